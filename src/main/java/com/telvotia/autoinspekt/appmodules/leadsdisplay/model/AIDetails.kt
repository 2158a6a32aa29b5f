/*
 * Holds company, city, billing and lead-source fields for a lead, mapped from JSON by Gson through
 * the snake_case names. Because every parameter has a default, absent keys leave empty strings or
 * zero.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.model

import com.google.gson.annotations.SerializedName

data class AIDetails(
    @SerializedName("ai_company_id") var aiCompanyId: String = "",
    @SerializedName("ai_company_name") var aiCompanyName: String = "",
    @SerializedName("city_name") var cityName: String = "",
    @SerializedName("customer_locality") var customerLocality: Int = 0,
    @SerializedName("vahan_api_status") var vahanApiStatus: Int = 0,
    @SerializedName("billing_vehicle_type") var billingVehicleType: Int = 0,
    @SerializedName("fees_type") var feesType: Int = 0,
    @SerializedName("client_city") val clientCity: String = "",
    @SerializedName("lead_source") val leadSource: String = "",
    @SerializedName("dealer_type") var dealerType: String = ""
)

/*
 * Carries field-inspection details that Gson decodes from snake_case JSON keys; LeadsData nests
 * one of these under fi_details.
 */
package com.telvotia.autoinspekt.appmodules.fieldinspection.model

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin emits a no-argument constructor and a key missing from
 * the JSON keeps its empty string or zero.
 */
data class FIDetails(

    @SerializedName("ai_comp_name") var aiCompanyName : String = "",
    @SerializedName("show_pop_details") var showPopDetails : Int = 0,
    @SerializedName("inspection_category") var inspectionCategory : Int = 0,
    @SerializedName("client_city_name") var clientCityName : String = "",
    @SerializedName("fi_case_type_details") var fiCaseTypeDetails : String = "",
    @SerializedName("fi_inspection_type") var fiInspectionType : String = "",
    @SerializedName("inspection_address") var inspectionAddress : String = "",
    @SerializedName("inspection_pin_code") val inspectionPinCode : String = "",
    @SerializedName("client_id") val clientId : String = ""
)

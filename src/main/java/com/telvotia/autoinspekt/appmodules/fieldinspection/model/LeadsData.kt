/*
 * Describes one lead decoded by Gson, with customer, appointment and vehicle fields plus a nested
 * FIDetails for its field inspection.
 */
package com.telvotia.autoinspekt.appmodules.fieldinspection.model

import com.google.gson.annotations.SerializedName

/**
 * Defaults mean a key missing from the JSON leaves zero, an empty string or an empty FIDetails;
 * leadId alone is var.
 */
data class LeadsData(

    @SerializedName("lead_id") var leadId : Int = 0,
    @SerializedName("customer_name") val customerName : String = "",
    @SerializedName("customer_mobile_no") val customerMobileNumber : String = "",
    @SerializedName("lead_reference_no") val leadReferenceNumber : String = "",
    @SerializedName("prospect_number") val prospectNumber : String = "",
    @SerializedName("appointment_on") val appointmentOn : String = "",
    @SerializedName("lead_inspection_type") val leadInspectionType : String = "",
    @SerializedName("vehicle_type") val vehicleType : String = "",
    @SerializedName("fi_details") val fiDetails : FIDetails = FIDetails()

)

/*
 * One lead from the leads array as Gson reads it, with the lead's own fields at top level and
 * ci_details and vehicle_details parsed into nested objects.
 */
package com.telvotia.autoinspekt.appmodules.claimsinvestigation.model

import com.google.gson.annotations.SerializedName

/**
 * Only leadId is var, so it alone can be reassigned after parsing. If the ci_details or
 * vehicle_details keys are absent, those fields keep newly built default objects.
 */
data class LeadsData(
    @SerializedName("lead_id")
    var leadId: String = "",

    @SerializedName("lead_request_no")
    val leadRequestNumber: String = "",

    @SerializedName("executive_mobile")
    val executiveMobile: String = "",

    @SerializedName("vehicle_category")
    val vehicleCategory: Int = 0,

    @SerializedName("step_status")
    val stepStatus: Int = 0,

    @SerializedName("appointment_on")
    val appointmentOn: String = "",

    @SerializedName("customer_mobile_no")
    val customerMobileNumber: String = "",

    @SerializedName("lead_inspection_type")
    val leadInspectionType: String = "",

    @SerializedName("ci_details")
    val ciDetails: CIDetails = CIDetails(),

    @SerializedName("vehicle_details")
    val vehicleDetails: VehicleDetails = VehicleDetails()
)

/*
 * Holds one job record as a Gson-mapped data class, where each property is read from or written to
 * the JSON key named in its SerializedName annotation, not from its Kotlin name. Because every
 * constructor parameter has a default, Kotlin also generates a no-argument constructor; Gson can
 * then build the object with these defaults and fill in only the keys present in the JSON. The
 * properties declared with var can be changed after the object is built, while those declared with
 * val keep their construction value unless Gson sets them by reflection.
 */
package com.telvotia.autoinspekt.appmodules.addjob.model

import com.google.gson.annotations.SerializedName

/**
 * Four properties are non-null with defaults: leadId, inspectionType and yardId start as empty
 * strings, and vehicleType and vehicleCategory start at 0. Every other property is nullable and
 * starts as null. With Gson's default settings, null properties are left out when the object is
 * serialized, so a record built with only leadId set produces JSON holding just the four non-null
 * defaults plus that id. Renaming a Kotlin property leaves the JSON unchanged, but editing an
 * annotation string changes the key that is read and written.
 */
data class AddJobRequestResponseModel(
    @SerializedName("lead_id")
    val leadId: String = "",

    @SerializedName("vehicle_type")
    val vehicleType: Int = 0,

    @SerializedName("vehicle_category")
    val vehicleCategory: Int = 0,

    @SerializedName("vehicle_registration_no")
    var vehicleRegistrationNo: String = "",

    @SerializedName("inspection_type")
    val inspectionType: String = "",

    @SerializedName("lead_refernce_no")
    val leadReferenceNo: String?=null,

    @SerializedName("step_status")
    val stepStatus: String? = null,

    @SerializedName("ai_company_id")
    var aiCompanyId: String? = null,

    @SerializedName("prospect_number")
    var prospectNumber: String? = null,

    @SerializedName("customer_name")
    var customerName: String? = null,

    @SerializedName("customer_mobile_no")
    var customerMobileNo: String? = null,

    @SerializedName("customer_address")
    var customerAddress: String? = null,

    @SerializedName("customer_state")
    var customerState: String? = null,

    @SerializedName("customer_city")
    var customerCity: String? = null,

    @SerializedName("client_city")
    var clientCity: String? = null,

    @SerializedName("customer_pincode")
    var customerPincode: String? = null,

    @SerializedName("agent_mobile_no")
    val agentMobileNo: String?=null,

    @SerializedName("agent_email")
    val agentEmail: String? = null,

    @SerializedName("insurer_id")
    var insurerId: Int? = null,

    @SerializedName("division_id")
    var divisionId: Int? = null,

    @SerializedName("branch_id")
    var branchId: Int? = null,

    @SerializedName("int_date")
    var intDate: String? = null,

    @SerializedName("insured_name")
    var insuredName: String? = null,

    @SerializedName("insured_address")
    val insuredAddress: String?=null,

    @SerializedName("insured_mobile")
    var insuredMobile: String? = null,

    @SerializedName("make_id")
    val makeId: String? = null,

    @SerializedName("model_id")
    val modelId: String? = null,

    @SerializedName("manufact_mon_year")
    val manufactMonYear: String? = null,

    @SerializedName("inspect_location")
    val inspectLocation: String?=null,

    @SerializedName("inspect_type")
    var inspectType: String? = null,

    @SerializedName("payment_mode")
    var paymentMode: String? = null,

    @SerializedName("fees_amount")
    var feesAmount: String? = null,

    @SerializedName("cash_convenience")
    var cashConvenience: String? = null,

    @SerializedName("cash_to_be_collected")
    var cashToBeCollected: String? = null,

    @SerializedName("creator_remarks")
    val creatorRemarks: String?=null,

    @SerializedName("created_by")
    var createdBy: String? = null,

    @SerializedName("inspection_mode")
    var inspectionMode: String? = null,

    @SerializedName("agent_name")
    var agentName: String? = null,

    @SerializedName("offuserid")
    val offuserid: String?=null,

    @SerializedName("mob_lead_id")
    var mobLeadId: String? = null,

    @SerializedName("intimator_mobile_no")
    var intimatorMobileNo: String? = null,

    @SerializedName("intimator_name")
    var intimatorName: String? = null,

    @SerializedName("intimator_email")
    var intimatorEmail: String? = null,

    @SerializedName("yard_id")
    var yardId: String = "",
)

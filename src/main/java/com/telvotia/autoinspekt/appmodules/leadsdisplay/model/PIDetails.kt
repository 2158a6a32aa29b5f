/*
 * Maps one lead's inspection details from JSON. Gson matches each property to the snake_case key
 * named in its @SerializedName. Every constructor parameter has a default, so Kotlin emits a
 * no-argument constructor, and keys missing from the payload keep these defaults.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.model

import com.google.gson.annotations.SerializedName

/**
 * Money fields are strings defaulting to "0", so any arithmetic needs parsing first. Optional
 * fields such as inspectType and the intimator contact stay null when absent. The intimator fields
 * and insurerReferenceNumber are val, so they cannot be reassigned after parsing, unlike the rest.
 */
data class PIDetails(
    @SerializedName("insurer_id")
    var insurerId: Int = 0,

    @SerializedName("insurer_name")
    var insurerName: String = "",

    @SerializedName("division_id")
    var divisionId: Int = 0,

    @SerializedName("branch_id")
    var branchId: Int = 0,

    @SerializedName("payment_mode")
    var paymentMode: String = "",

    @SerializedName("fees_amount")
    var feesAmount: String = "0",

    @SerializedName("cash_convenience")
    var cashConvenience: String = "0",

    @SerializedName("cash_to_be_collected")
    var cashToBeCollected: String = "0",

    @SerializedName("insured_name")
    var insuredName: String = "",

    @SerializedName("insured_mobile")
    var insuredMobile: String = "",

    @SerializedName("inspect_location")
    var inspectLocation: String = "",

    @SerializedName("inspect_type")
    var inspectType: String? = null,

    @SerializedName("mmv")
    var mmv: String = "",

    @SerializedName("insurer_division_name")
    var insurerDivisionName: String = "",

    @SerializedName("inspection_mode")
    var inspectionMode: String? = null,

    @SerializedName("location_type")
    var locationType: Int = 0,

    @SerializedName("intimator_mobile_no")
    val intimatorMobileNo: String? = null,

    @SerializedName("intimator_name")
    val intimatorName: String? = null,

    @SerializedName("intimator_email")
    val intimatorEmail: String? = null,

    @SerializedName("int_date")
    var intDate: String? = null,

    @SerializedName("created_by")
    var createdBy: String? = null,

    @SerializedName("agent_name")
    var agentName: String? = null,

    @SerializedName("insurer_refno")
    val insurerReferenceNumber: String = ""
)

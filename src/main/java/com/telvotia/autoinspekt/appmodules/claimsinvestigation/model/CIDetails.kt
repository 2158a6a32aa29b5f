/*
 * Claims-investigation details of one lead, filled by Gson from the SerializedName keys and nested
 * in LeadsData under ci_details.
 */
package com.telvotia.autoinspekt.appmodules.claimsinvestigation.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so there is a no-argument constructor and keys missing from the
 * JSON keep their defaults.
 */
data class CIDetails(
    @SerializedName("insurer_id")
    var insurerId: Int = 0,

    @SerializedName("inspect_type")
    var inspectType: Int = 0,

    @SerializedName("insurer_name")
    var insurerName: String = "",

    @SerializedName("insurer_refno")
    val insurerReferenceNumber: String = "",

    @SerializedName("investigation_type")
    var investigationType: Int = 0,

    @SerializedName("prefix_key")
    var prefix_key: String = ""
)

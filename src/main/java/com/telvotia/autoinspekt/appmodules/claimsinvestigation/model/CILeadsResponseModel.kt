/*
 * Top-level response for a lead list, in which Gson maps the leads array into LeadsData entries,
 * each carrying its own CIDetails and VehicleDetails.
 */
package com.telvotia.autoinspekt.appmodules.claimsinvestigation.model

import com.google.gson.annotations.SerializedName

data class CILeadsResponseModel(
    @SerializedName("leads")
    val listOfLeadResult: List<LeadsData> = listOf(),

    @SerializedName("mobile")
    val mobile: String = "",

    @SerializedName("version")
    val version: String = "",

    @SerializedName("check_version")
    val checkVersion: String = ""
)

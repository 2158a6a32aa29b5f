/*
 * Holds lead entries that Gson reads from the "lead_details" JSON array, left empty when that key
 * is absent.
 */
package com.telvotia.autoinspekt.appmodules.clientexecutivelogin.model

import com.google.gson.annotations.SerializedName

data class ClientTaskCompletedNumberOfLeadsResponseModel(
    @SerializedName("lead_details")
    val listOfLeadResult: List<LeadsData> = listOf()
)

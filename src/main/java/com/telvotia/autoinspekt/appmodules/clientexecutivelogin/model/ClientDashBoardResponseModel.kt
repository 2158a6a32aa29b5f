/*
 * Holds the client dashboard result list that Gson reads from the "client_details" JSON array.
 */
package com.telvotia.autoinspekt.appmodules.clientexecutivelogin.model

import com.google.gson.annotations.SerializedName

data class ClientDashBoardResponseModel(
    @SerializedName("client_details")
    val clientDashBoarListResult: List<ResultData> = listOf()
)

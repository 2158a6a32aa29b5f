/*
 * Holds four task counts that Gson reads from JSON under the keys open, progress, completed and
 * rejected.
 */
package com.telvotia.autoinspekt.appmodules.clientexecutivelogin.model

import com.google.gson.annotations.SerializedName

data class ClientTaskCompletedResponseModel(
    @SerializedName("open")
    val open: Int=0,
    @SerializedName("progress")
    val progress: Int=0,
    @SerializedName("completed")
    val completed: Int=0,
    @SerializedName("rejected")
    val rejected: Int=0
)

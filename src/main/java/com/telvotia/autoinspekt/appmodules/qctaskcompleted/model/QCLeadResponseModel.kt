/*
 * Wraps a response whose "leads" array fills qcLeads, which defaults to an empty list.
 */
package com.telvotia.autoinspekt.appmodules.qctaskcompleted.model

import com.google.gson.annotations.SerializedName

data class QCLeadResponseModel(
    @SerializedName("leads") val qcLeads: List<QCLead> = emptyList(),
    @SerializedName("app_name") val appName: Int = 0,
)

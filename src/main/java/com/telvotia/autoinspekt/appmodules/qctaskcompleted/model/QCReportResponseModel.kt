/*
 * Pairs a report with an inspection type string; both have defaults, allowing no-argument
 * construction.
 */
package com.telvotia.autoinspekt.appmodules.qctaskcompleted.model

import com.google.gson.annotations.SerializedName

data class QCReportResponseModel(
    @SerializedName("report") val report: Report = Report(),
    @SerializedName("inspection_type") val inspectionType: String = "",
)

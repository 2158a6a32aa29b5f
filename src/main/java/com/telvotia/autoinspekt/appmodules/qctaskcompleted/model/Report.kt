package com.telvotia.autoinspekt.appmodules.qctaskcompleted.model

import com.google.gson.annotations.SerializedName

/**
 * The month's report counts per QC status.
 */
data class Report(
    @SerializedName("qc_completed") val qcCompleted: Int = 0,
    @SerializedName("qc_approved") val qcApproved: Int = 0,
    @SerializedName("qc_pending") val qcPending: Int = 0,
    @SerializedName("qc_rejected") val qcRejected: Int = 0,
)

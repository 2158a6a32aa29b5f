/*
 * Holds one lead, each property bound by SerializedName to its JSON key. Every property defaults
 * to 0 or an empty string, so the class can be built with no arguments.
 */
package com.telvotia.autoinspekt.appmodules.qctaskcompleted.model

import com.google.gson.annotations.SerializedName

/**
 * Only vehicleType is a var, so only it can change after construction.
 */
data class QCLead(
    @SerializedName("lead_id") val leadId: Int = 0,
    @SerializedName("lead_reqno") val leadReqno: String = "",
    @SerializedName("vehicle_type") var vehicleType: Int = 0,
    @SerializedName("vehicle_cat") val vehicleCat: Int = 0,
    @SerializedName("val_comp_on") val valCompOn: String = "",
    @SerializedName("cus_veh_regno") val cusVehRegno: String = "",
    @SerializedName("qc_star") val qcStar: Int = 0,
    @SerializedName("ai_comp_name") val aiCompName: String = "",
    @SerializedName("auc_status") val aucStatus: String = "",
    @SerializedName("report_enabled") val reportEnabled: Int = 0,
    @SerializedName("reportlink") val reportlink: String = "",
    @SerializedName("report_download_link") val reportDownloadLink: String = "",
    @SerializedName("prospect_no") val prospectNo: String = "",
)

/*
 * Holds a leads response parsed by Gson, which maps JSON keys such as "leads" and
 * "vehicle_cat_count" onto these properties.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so JSON fields that are absent keep empty values rather than
 * null.
 */
data class LeadsDisplayResponseModel(
    @SerializedName("leads")
    val leadInfos: List<LeadInfo> = listOf(),
    @SerializedName("mobile")
    val mobile: String = "",
    @SerializedName("vehicle_cat_count")
    val vehicleCatCount: VehicleCatCount = VehicleCatCount(),
    @SerializedName("version")
    val version: String = "",
    @SerializedName("check_version")
    val checkVersion: String = "",
)

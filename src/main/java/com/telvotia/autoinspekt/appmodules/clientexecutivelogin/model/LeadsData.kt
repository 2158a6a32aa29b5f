/*
 * Holds one lead record as Gson deserializes it from JSON, with each property bound to its
 * snake_case key through @SerializedName, so renaming a Kotlin property does not change the wire
 * format.
 */
package com.telvotia.autoinspekt.appmodules.clientexecutivelogin.model

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor;
 * Gson can use it, and any key absent from the JSON keeps its default of 0 or an empty string.
 * Flags such as reportEnabled and isGps are Ints, not Booleans, so the JSON must carry numbers for
 * them.
 */
data class LeadsData(
    @SerializedName("lead_id") val leadId: Int = 0,
    @SerializedName("vehi_3w_type") val vehicleThreeWheelerType: Int = 0,
    @SerializedName("lead_status") val leadStatus: Int = 0,
    @SerializedName("lead_reqno") val leadRequestNumber: String = "",
    @SerializedName("vehicle_type") val vehicleType: Int = 0,
    @SerializedName("vehicle_cat") val vehicleCategory: Int = 0,
    @SerializedName("veh_year") val vehYear: String = "",
    @SerializedName("make_name") val makeName: String = "",
    @SerializedName("model_name") val modelName: String = "",
    @SerializedName("variant_name") val variantName: String = "",
    @SerializedName("city_id") val cityId: Int = 0,
    @SerializedName("city_name") val cityName: String = "",
    @SerializedName("val_comp_on") val vehicleCompanyNumber: String = "",
    @SerializedName("cus_veh_regno") val customerVehicleRegistrationNumber: String = "",
    @SerializedName("qc_star") val qcStar: Int = 0,
    @SerializedName("val_price") val valPrice: String = "",
    @SerializedName("auc_status") val aucStatus: String = "",
    @SerializedName("report_enabled") val reportEnabled: Int = 0,
    @SerializedName("ai_comp_name") val aiCompanyName: String = "",
    @SerializedName("is_gps") val isGps: Int = 0,
    @SerializedName("buyer_fees") val buyerFees: Int = 0,
    @SerializedName("reportlink") val reportLink: String = "",
    @SerializedName("report_download_link") val reportDownloadLink: String = ""
)

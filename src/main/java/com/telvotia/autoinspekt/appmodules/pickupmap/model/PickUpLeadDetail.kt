/*
 * Holds one pickup lead as Gson reads it from JSON, with each property mapped to its snake_case
 * key by @SerializedName. Every constructor parameter has a default, so Kotlin also generates a
 * no-argument constructor. As a result, a key missing from the JSON leaves that property at its
 * default of 0 or an empty string.
 */
package com.telvotia.autoinspekt.appmodules.pickupmap.model

import com.google.gson.annotations.SerializedName

data class PickUpLeadDetail(
    @SerializedName("lead_id")
    val leadId: Int = 0,
    @SerializedName("cus_veh_regno")
    val cusVehRegno: String = "",
    @SerializedName("lead_reqno")
    val leadReqno: String = "",
    @SerializedName("vehicle_type")
    val vehicleType: Int = 0,
    @SerializedName("vehicle_cat")
    val vehicleCat: Int = 0,
    @SerializedName("l_tat")
    val lTat: Int = 0,
    @SerializedName("latitude")
    val latitude: String = "",
    @SerializedName("longitude")
    val longitude: String = "",
    @SerializedName("cus_address")
    val cusAddress: String = "",
    @SerializedName("cus_city")
    val cusCity: String = "",
    @SerializedName("ai_comp_name")
    val aiCompName: String = "",
    @SerializedName("locality_name")
    val localityName: Any = Any(),
    @SerializedName("yms_api")
    val ymsApi: Int = 0,
    @SerializedName("msg_frm_yms")
    val msgFrmYms: String = "",
    @SerializedName("driving_distance")
    val drivingDistance: String = "",
    @SerializedName("time_duration")
    val timeDuration: String = "",
    @SerializedName("final_price")
    val finalPrice: Int = 0,
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("yard_id")
    val yardId: String = "",
    @SerializedName("yard_name")
    val yardName: String = "",
    @SerializedName("yard_location")
    val yardLocation: String = "",
    @SerializedName("distance")
    val distance: String = "",
)

/*
 * Maps a client and a vehicle category or type to a feature flag, read from JSON through Gson with
 * every field nullable. The store keys it by the parsed map id and gives it no name.
 */
package com.telvotia.autoinspekt.bl.dal.vo.stores

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talmeria.mfcrandroiddatastore.MasterDataRecord

class MasterDataRecordVideo : MasterDataRecord<Long, MasterDataRecordVideo> {
    @SerializedName("client_id")
    @Expose
    var clientId: String? = null

    @SerializedName("enable_feature")
    @Expose
    var enableFeature: String? = null

    @SerializedName("key_id")
    @Expose
    var keyId: String? = null

    @SerializedName("map_id")
    @Expose
    var mapId: String? = null

    @SerializedName("veh_cat")
    @Expose
    var vehicleCategory: String? = null

    @SerializedName("veh_type")
    @Expose
    var vehicleType: String? = null

    /**
     * Needs "map_id" to be present and numeric: a null value throws NullPointerException at !!,
     * and text like "12" yields 12L.
     */
    override fun getKey(): Long {
        return mapId!!.toLong()
    }

    override fun getData(): MasterDataRecordVideo {
        return this
    }

    /**
     * Every record returns the same empty name, so names cannot tell records apart.
     */
    override fun getName(): String {
        return ""
    }
}

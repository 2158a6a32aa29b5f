/*
 * Describes an inspection template read from JSON through Gson: the vehicle category, client,
 * variant and inspection type, plus the list of dynamic views to show. The vehicle category serves
 * as both its numeric key and its name in the data store.
 */
package com.telvotia.autoinspekt.bl.dal.vo.stores

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talmeria.mfcrandroiddatastore.MasterDataRecord
import com.telvotia.autoinspekt.common.model.DynamicViewInfo

class MasterDataRecordInspectionTemplate : MasterDataRecord<Long, MasterDataRecordInspectionTemplate> {
    @SerializedName("inspection_mode")
    @Expose
    var inspectionMode: Int? = null

    @SerializedName("remarks")
    @Expose
    var remarks: String? = null

    @SerializedName("vehicle_type")
    @Expose
    var vehicleType: String? = null

    @SerializedName("vehicle_category")
    @Expose
    var vehicleCategory: String = ""

    /**
     * Each JSON element under "views" becomes one DynamicViewInfo; without the key, the list stays
     * empty.
     */
    @SerializedName("views")
    @Expose
    var dynamicViewInfoList: ArrayList<DynamicViewInfo> = arrayListOf()

    @SerializedName("client_id")
    @Expose
    var clientId: String = ""

    @SerializedName("variant")
    @Expose
    var variantId: String = ""

    @SerializedName("inspection_type")
    @Expose
    var inspectionType: String = ""


    /**
     * Kept as "2" when the JSON has no "video_captured" key.
     */
    @SerializedName("video_captured")
    @Expose
    var videoCaptured: String = "2"

    /**
     * Parses the category text, so "3" gives 3L; blank or non-numeric text makes toLong throw
     * NumberFormatException.
     */
    override fun getKey(): Long {
        return vehicleCategory.toLong()
    }

    override fun getName(): String {
        return vehicleCategory
    }

    override fun getData(): MasterDataRecordInspectionTemplate {
        return this
    }

}

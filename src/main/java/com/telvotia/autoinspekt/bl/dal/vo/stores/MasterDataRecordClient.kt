/*
 * Holds one client company's settings, filled by Gson from JSON. These cover three lists of
 * allowed vehicle types, fee-type strings for several business lines, a watermark logo and a vahan
 * visibility flag. For the data store it is keyed by the company id parsed to a Long, named by the
 * company name, and returned as its own data.
 */
package com.telvotia.autoinspekt.bl.dal.vo.stores

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talmeria.mfcrandroiddatastore.MasterDataRecord

import java.util.ArrayList

class MasterDataRecordClient : MasterDataRecord<Long, MasterDataRecordClient> {
    /**
     * The setter is private, so outside code cannot assign a new list; only Gson fills it, by
     * reflection, and it stays null when the JSON lacks this key.
     */
    @SerializedName("allowed_vehicle_types_json")
    @Expose
    var allowedVehicleTypes: ArrayList<AllowedVehicleTypesJsonModel>? = null
        private set

    @SerializedName("allowed_vehicle_types_cando_json")
    @Expose
    var allowedVehicleTypesCanDo: ArrayList<AllowedVehicleTypesJsonModel>? = null
        private set

    @SerializedName("allowed_vehicle_types_ro_json")
    @Expose
    var allowedVehicleTypesRO: ArrayList<AllowedVehicleTypesJsonModel>? = null
        private set

    @SerializedName("ai_comp_id")
    @Expose
    var aiCompanyId: String = ""

    @SerializedName("ai_comp_name")
    @Expose
    var aiCompanyName: String = ""

    @SerializedName("retail_fees_type")
    @Expose
    var retailFeesType: String = ""

    @SerializedName("repo_fees_type")
    @Expose
    var repoFeesType: String = ""

    @SerializedName("b2c_fees_type")
    @Expose
    var b2CFeesType: String = ""

    @SerializedName("can_fees_type")
    @Expose
    var canDoFeesType: String = ""

    @SerializedName("proc_fees_type")
    @Expose
    var procurementFeesType: String = ""

    @SerializedName("watermark_logo")
    @Expose
    var watermarkLogo: String = ""

    @SerializedName("assetverif_fees_type")
    @Expose
    var assetVerificationFeesType: String = ""

    /**
     * Declared val, so Kotlin code can only read it; its value comes from Gson setting the field
     * by reflection during parsing.
     */
    @SerializedName("vahan_visible")
    @Expose
    val vahanVisible: String = ""

    /**
     * Parses aiCompanyId, so "12" gives 12L; an id that is not a decimal number makes Long.valueOf
     * throw NumberFormatException.
     */
    override fun getKey(): Long {
        return java.lang.Long.valueOf(aiCompanyId)
    }

    override fun getName(): String {
        return aiCompanyName
    }

    override fun getData(): MasterDataRecordClient {
        return this
    }
}

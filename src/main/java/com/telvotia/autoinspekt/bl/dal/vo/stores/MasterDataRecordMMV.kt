/*
 * Holds one make, model and variant row read from JSON through Gson, with its vehicle category and
 * its start and end year and month kept as strings. Both the store key and the name come from the
 * same "ibb_tb_id" value.
 */
package com.telvotia.autoinspekt.bl.dal.vo.stores

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talmeria.mfcrandroiddatastore.MasterDataRecord

class MasterDataRecordMMV : MasterDataRecord<Long, MasterDataRecordMMV> {
    @SerializedName("ibb_tb_id")
    @Expose
    var ibbId: String = ""

    @SerializedName("ibb_make")
    @Expose
    var ibbMake: String = ""

    @SerializedName("ibb_model")
    @Expose
    var ibbModel: String = ""

    @SerializedName("ibb_variant")
    @Expose
    var ibbVariant: String = ""

    @SerializedName("ibb_variant_id")
    @Expose
    var ibbVariantId: String = ""

    @SerializedName("vehicle_cate")
    @Expose
    var ibbVehicleCategory: String = ""

    /**
     * Years and months arrive as text and are neither parsed nor checked here.
     */
    @SerializedName("start_year")
    @Expose
    var ibbStartYear: String = ""

    @SerializedName("end_year")
    @Expose
    var ibbEndYear: String = ""

    @SerializedName("start_month")
    @Expose
    var ibbStartMonth: String = ""

    @SerializedName("end_month")
    @Expose
    var ibbEndMonth: String = ""


    /**
     * The id "105" gives the key 105L and the name "105"; a blank id makes toLong throw
     * NumberFormatException.
     */
    override fun getKey(): Long = ibbId.toLong()

    override fun getName(): String = ibbId

    override fun getData(): MasterDataRecordMMV = this
}

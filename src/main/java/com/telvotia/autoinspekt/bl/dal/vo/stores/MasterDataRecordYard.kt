/*
 * Maps one yard entry from Gson JSON (yard_id, yard_name) and exposes it as a master data record
 * keyed by the numeric yard id.
 */
package com.telvotia.autoinspekt.bl.dal.vo.stores

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talmeria.mfcrandroiddatastore.MasterDataRecord

class MasterDataRecordYard : MasterDataRecord<Long, MasterDataRecordYard> {
    @SerializedName("yard_id")
    @Expose
    var yardId: String = ""

    @SerializedName("yard_name")
    @Expose
    var yardName: String = ""

    /**
     * yardId starts empty, so this throws NumberFormatException until a numeric id has been set.
     */
    override fun getKey(): Long? = yardId.toLong()

    override fun getName(): String? = yardName

    override fun getData(): MasterDataRecordYard = this
}

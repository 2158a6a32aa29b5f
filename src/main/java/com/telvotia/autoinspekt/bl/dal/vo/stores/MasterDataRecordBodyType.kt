/*
 * Gson-mapped vehicle body type record exposed through MasterDataRecord, keyed by its parsed
 * numeric id and named by the body type name.
 */
package com.telvotia.autoinspekt.bl.dal.vo.stores

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talmeria.mfcrandroiddatastore.MasterDataRecord

class MasterDataRecordBodyType : MasterDataRecord<Long, MasterDataRecordBodyType> {
    @SerializedName("id")
    @Expose
    public var bodyTypeId: String = ""

    @SerializedName("btype_name")
    @Expose
    public var bodyTypeName: String = ""

    @SerializedName("vehicle_cat")
    @Expose
    public var vehicleCategory: String = ""

    /**
     * Parses bodyTypeId on each call, so an empty or non-numeric id throws NumberFormatException.
     */
    override fun getKey(): Long {
        return bodyTypeId.toLong()
    }

    override fun getName(): String {
        return bodyTypeName
    }

    override fun getData(): MasterDataRecordBodyType {
        return this;
    }
}

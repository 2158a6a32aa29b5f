/*
 * Holds one insurer division, with its insurer, a ro_id and a status, filled by Gson from JSON.
 * For the data store it is keyed by the division id parsed to a Long and named by the division
 * name.
 */
package com.telvotia.autoinspekt.bl.dal.vo.stores

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talmeria.mfcrandroiddatastore.MasterDataRecord

class MasterDataRecordDivision : MasterDataRecord<Long, MasterDataRecordDivision> {
    @SerializedName("insurer_id")
    @Expose
    var insurerId: String = ""

    @SerializedName("insurer_name")
    @Expose
    var insuranceCompanyName: String = ""

    @SerializedName("division_id")
    @Expose
    var divisionId: String = ""

    @SerializedName("insurer_division_name")
    @Expose
    var divisionName: String = ""

    @SerializedName("ro_id")
    @Expose
    var rOId: String = ""

    @SerializedName("division_status")
    @Expose
    var divisionStatus: String = ""

    /**
     * Parses divisionId, so "7" gives 7L; text that is not a decimal number, including the empty
     * default, makes Long.valueOf throw NumberFormatException.
     */
    override fun getKey(): Long {
        return java.lang.Long.valueOf(divisionId)
    }

    override fun getName(): String {
        return divisionName
    }

    override fun getData(): MasterDataRecordDivision {
        return this
    }
}

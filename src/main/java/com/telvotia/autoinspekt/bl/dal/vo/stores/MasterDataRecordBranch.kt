/*
 * Gson-mapped branch record that also carries insurer, division and ro_id fields. It is exposed
 * through MasterDataRecord, keyed by the parsed branch_id and named by branch_name. Every field is
 * a String defaulting to empty, including the numeric-looking ids and active_status.
 */
package com.telvotia.autoinspekt.bl.dal.vo.stores

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talmeria.mfcrandroiddatastore.MasterDataRecord

class MasterDataRecordBranch : MasterDataRecord<Long, MasterDataRecordBranch> {
    @SerializedName("insurer_id")
    @Expose
    public var insurerId: String = ""

    @SerializedName("insurer_name")
    @Expose
    public var insuranceCompanyName: String = ""

    @SerializedName("insurer_division_name")
    @Expose
    public var divisionName: String = ""

    @SerializedName("division_id")
    @Expose
    public var divisionId: String = ""

    @SerializedName("branch_id")
    @Expose
    public var branchId: String = ""

    @SerializedName("branch_name")
    @Expose
    public var branchName: String = ""

    @SerializedName("ro_id")
    @Expose
    public var rOId: String = ""

    @SerializedName("active_status")
    @Expose
    public var activeStatus: String = ""

    /**
     * Only branchId feeds the key, so "17" yields 17L, while an empty or non-numeric value throws
     * NumberFormatException. insurerId and divisionId are never parsed here.
     */
    override fun getKey(): Long {
        return branchId.toLong()
    }

    override fun getName(): String {
        return branchName
    }

    override fun getData(): MasterDataRecordBranch {
        return this
    }
}

/*
 * Gson-mapped buyer fee record exposed through MasterDataRecord and keyed by masterId. It mixes
 * numeric id, type and status fields with twelve amount fields kept as raw strings, one per amt_
 * JSON key, so no numeric parsing of amounts happens here. Its name is always empty.
 */
package com.telvotia.autoinspekt.bl.dal.vo.stores

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talmeria.mfcrandroiddatastore.MasterDataRecord

class MasterDataRecordBuyerFee : MasterDataRecord<Long, MasterDataRecordBuyerFee> {

    /**
     * Numeric fields default to zero when their key is absent, unlike the amount strings, which
     * default to empty.
     */
    @SerializedName("client_id")
    @Expose
    public var clientId: Long = 0L

    @SerializedName("fees_type")
    @Expose
    public var feesType: Int = 0

    @SerializedName("master_id")
    @Expose
    public var masterId: Long = 0L

    @SerializedName("status")
    @Expose
    public var status: Int = 0

    @SerializedName("vehicle_type")
    @Expose
    public var vehicleType: Int = 0

    /**
     * Kept as text, so an absent amount stays empty rather than becoming zero.
     */
    @SerializedName("amt_2w")
    @Expose
    public var amount2w: String = ""

    @SerializedName("amt_3w")
    @Expose
    public var amount3w: String = ""

    @SerializedName("amt_4w")
    @Expose
    public var amount4w: String = ""

    @SerializedName("amt_cv")
    @Expose
    public var amountcv: String = ""

    @SerializedName("amt_fe")
    @Expose
    public var amountfe: String = ""

    @SerializedName("amt_ce")
    @Expose
    public var amountce: String = ""

    /**
     * Each _p key maps to a property that adds a lowercase p to the matching amount name.
     */
    @SerializedName("amt_2w_p")
    @Expose
    public var amount2wp: String = ""

    @SerializedName("amt_3w_p")
    @Expose
    public var amount3wp: String = ""

    @SerializedName("amt_4w_p")
    @Expose
    public var amount4wp: String = ""

    @SerializedName("amt_cv_p")
    @Expose
    public var amountcvp: String = ""

    @SerializedName("amt_fe_p")
    @Expose
    public var amountfep: String = ""

    @SerializedName("amt_ce_p")
    @Expose
    public var amountcep: String = ""


    /**
     * Returns masterId as stored, with no parsing, so unlike the String-backed keys this cannot
     * throw. A record lacking master_id gets key 0.
     */
    override fun getKey(): Long {
        return masterId
    }

    override fun getData(): MasterDataRecordBuyerFee {
        return this;
    }

    /**
     * Always empty, so the name never tells buyer fee records apart.
     */
    override fun getName(): String {
        return ""
    }
}

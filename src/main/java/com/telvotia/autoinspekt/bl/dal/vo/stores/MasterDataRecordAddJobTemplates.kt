/*
 * Gson-mapped job template record exposed through MasterDataRecord, keyed by its numeric id and
 * named by the same id string. Its template field holds a nested inspection template that starts
 * as a fresh empty instance.
 */
package com.telvotia.autoinspekt.bl.dal.vo.stores

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talmeria.mfcrandroiddatastore.MasterDataRecord

class MasterDataRecordAddJobTemplates : MasterDataRecord<Long, MasterDataRecordAddJobTemplates> {
    @SerializedName("ro_confirmation_moving")
    @Expose
    public var roConfirmationMoving: Int = 0

    @SerializedName("usertype")
    @Expose
    public var userType: Int = 0

    @SerializedName("id")
    @Expose
    public var id: String = ""

    @SerializedName("allowed_companies")
    @Expose
    public val allowedCompanies: String = ""

    @SerializedName("template")
    @Expose
    public var template: MasterDataRecordInspectionTemplate = MasterDataRecordInspectionTemplate()

    /**
     * Parses id on each call, so "42" gives key 42, while the default empty id or any non-numeric
     * text makes toLong throw NumberFormatException.
     */
    override fun getKey() : Long {
        return id.toLong()
    }

    override fun getName(): String {
        return id
    }

    /**
     * Hands back this same instance, not a copy.
     */
    override fun getData(): MasterDataRecordAddJobTemplates {
        return this;
    }
}

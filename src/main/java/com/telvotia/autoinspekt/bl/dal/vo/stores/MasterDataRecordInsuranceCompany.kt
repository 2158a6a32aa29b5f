/*
 * Holds one insurer's settings as read from JSON through Gson: name, status, billing type, and the
 * upload flags for digital signature and short video, with a separate pair suffixed CI. The store
 * keys it by the insurer id parsed as a number and names it by the insurer name.
 */
package com.telvotia.autoinspekt.bl.dal.vo.stores

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talmeria.mfcrandroiddatastore.MasterDataRecord

class MasterDataRecordInsuranceCompany : MasterDataRecord<Long, MasterDataRecordInsuranceCompany> {
    @SerializedName("insurer_id")
    @Expose
    var insuranceCompanyID: String = ""

    @SerializedName("insurer_name")
    @Expose
    var insuranceCompanyName: String = ""

    @SerializedName("upload_digital_sign")
    @Expose
    var uploadDigitalSign: String = ""

    @SerializedName("upload_short_video")
    @Expose
    var uploadShortVideo: String = ""

    @SerializedName("upload_digital_sign_ci")
    @Expose
    var uploadDigitalSignCI: String = ""

    @SerializedName("upload_short_video_ci")
    @Expose
    var uploadShortVideoCI: String = ""

    @SerializedName("billing_type")
    @Expose
    var billingType: String = ""

    @SerializedName("ins_status")
    @Expose
    var insuranceCompanyStatus: String = ""

    /**
     * Stays "upload_digital_sign" when the JSON omits "create_permission".
     */
    @SerializedName("create_permission")
    @Expose
    var createPermissions: String = "upload_digital_sign"

    /**
     * The insurer id "17" gives the key 17L; an empty or non-numeric insurer id makes toLong throw
     * NumberFormatException.
     */
    override fun getKey(): Long = insuranceCompanyID.toLong()
    override fun getName(): String = insuranceCompanyName
    override fun getData(): MasterDataRecordInsuranceCompany = this

}

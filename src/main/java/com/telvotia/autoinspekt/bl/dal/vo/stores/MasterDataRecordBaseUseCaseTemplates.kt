/*
 * Gson-mapped base use-case template record exposed through MasterDataRecord with a String key. It
 * is keyed by checksum rather than by any id field, named by vehicleCategoryId, and reads its
 * nested template from the default_template JSON key.
 */
package com.telvotia.autoinspekt.bl.dal.vo.stores

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talmeria.mfcrandroiddatastore.MasterDataRecord

class MasterDataRecordBaseUseCaseTemplates :
    MasterDataRecord<String, MasterDataRecordBaseUseCaseTemplates> {
    @SerializedName("ro_confirmation_moving")
    @Expose
    public var roConfirmationMoving: Int = 0

    @SerializedName("inspection_type")
    @Expose
    public var inspectionType: String = ""

    @SerializedName("vehicle_category")
    @Expose
    public var vehicleCategory: String = ""

    @SerializedName("vehicle_category_id")
    @Expose
    public var vehicleCategoryId: String = ""

    @SerializedName("vehicle_type")
    @Expose
    public var vehicleType: String = ""

    @SerializedName("vehicle_type_id")
    @Expose
    public var vehicleTypeId: String = ""

    /**
     * Serves as the record key, so records with equal checksums share a key, and an absent
     * checksum leaves the key empty.
     */
    @SerializedName("checksum")
    @Expose
    public var checksum: String = ""

    /**
     * Mapping follows the JSON key default_template, not the property name, and a missing key
     * keeps the empty template instance.
     */
    @SerializedName("default_template")
    @Expose
    public var template: MasterDataRecordInspectionTemplate = MasterDataRecordInspectionTemplate()

    override fun getKey(): String {
        return checksum
    }

    override fun getName(): String {
        return vehicleCategoryId
    }

    override fun getData(): MasterDataRecordBaseUseCaseTemplates {
        return this;
    }
}

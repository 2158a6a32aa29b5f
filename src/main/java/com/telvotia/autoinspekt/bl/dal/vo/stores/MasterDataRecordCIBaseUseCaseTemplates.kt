/*
 * Holds one base inspection template for a use case, filled by Gson from JSON: each field takes
 * the value under its @SerializedName key, and the nested default_template object becomes the
 * template. For the data store the record is its own entry. Its key is the checksum string, its
 * name is the inspect type, and getData hands back the same instance.
 */
package com.telvotia.autoinspekt.bl.dal.vo.stores

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talmeria.mfcrandroiddatastore.MasterDataRecord

class MasterDataRecordCIBaseUseCaseTemplates :
    MasterDataRecord<String, MasterDataRecordCIBaseUseCaseTemplates> {
    @SerializedName("id")
    @Expose
    var id: Int = 0

    @SerializedName("ro_confirmation_moving")
    @Expose
    var roConfirmationMoving: Int = 0

    @SerializedName("vehicle_category_id")
    @Expose
    var vehicleCategoryId: String = ""

    @SerializedName("investigation_type")
    @Expose
    var investigationType: String = ""

    @SerializedName("investigation_type_id")
    @Expose
    var investigationTypeId: String = ""

    @SerializedName("inspect_type")
    @Expose
    var inspectType: String = ""

    @SerializedName("inspect_type_id")
    @Expose
    var inspectTypeId: String = ""

    @SerializedName("checksum")
    @Expose
    var checksum: String = ""

    /**
     * Filled from the default_template key; when the JSON lacks it, the freshly built empty
     * template stays.
     */
    @SerializedName("default_template")
    @Expose
    var template: MasterDataRecordInspectionTemplate = MasterDataRecordInspectionTemplate()

    /**
     * Two records with equal checksums get the same key, because the numeric id plays no part
     * here.
     */
    override fun getKey(): String {
        return checksum
    }

    override fun getName(): String {
        return inspectType
    }

    override fun getData(): MasterDataRecordCIBaseUseCaseTemplates {
        return this
    }
}

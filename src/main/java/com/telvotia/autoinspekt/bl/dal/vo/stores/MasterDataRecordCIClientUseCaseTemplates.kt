/*
 * Holds one client-specific inspection template for a use case, filled by Gson from JSON through
 * the @SerializedName keys. Its fields match the base variant except that the template comes from
 * custom_template. For the data store the record is keyed by the decimal text of its integer id
 * rather than by checksum, and it is named by inspect type and returned as its own data.
 */
package com.telvotia.autoinspekt.bl.dal.vo.stores

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talmeria.mfcrandroiddatastore.MasterDataRecord

class MasterDataRecordCIClientUseCaseTemplates :
    MasterDataRecord<String, MasterDataRecordCIClientUseCaseTemplates> {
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
     * Read from custom_template, whereas the base variant reads default_template into the same
     * field type.
     */
    @SerializedName("custom_template")
    @Expose
    var template: MasterDataRecordInspectionTemplate = MasterDataRecordInspectionTemplate()

    /**
     * The key is the id rendered as text, so id 305 gives "305"; when the JSON has no id the
     * default 0 gives "0".
     */
    override fun getKey(): String {
        return id.toString()
    }

    override fun getName(): String {
        return inspectType
    }

    override fun getData(): MasterDataRecordCIClientUseCaseTemplates {
        return this
    }
}

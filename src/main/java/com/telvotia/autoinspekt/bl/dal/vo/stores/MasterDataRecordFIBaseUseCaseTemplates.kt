/*
 * Holds one base inspection template for a vehicle category and type, filled by Gson from JSON,
 * with default_template as its template. For the data store it is keyed by its checksum string and
 * returned as its own data.
 */
package com.telvotia.autoinspekt.bl.dal.vo.stores

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talmeria.mfcrandroiddatastore.MasterDataRecord

class MasterDataRecordFIBaseUseCaseTemplates :
    MasterDataRecord<String, MasterDataRecordFIBaseUseCaseTemplates> {
    @SerializedName("inspection_type")
    @Expose
    var inspectionType: String = ""

    @SerializedName("vehicle_category")
    @Expose
    var vehicleCategory: String = ""

    @SerializedName("vehicle_category_id")
    @Expose
    var vehicleCategoryId: String = ""

    @SerializedName("vehicle_type")
    @Expose
    var vehicleType: String = ""

    @SerializedName("vehicle_type_id")
    @Expose
    var vehicleTypeId: String = ""

    @SerializedName("checksum")
    @Expose
    var checksum: String = ""

    @SerializedName("default_template")
    @Expose
    var template: MasterDataRecordInspectionTemplate = MasterDataRecordInspectionTemplate()

    /**
     * Records with equal checksums share a key, whatever their vehicle category or type.
     */
    override fun getKey(): String {
        return checksum
    }

    /**
     * The name returned is the vehicle category id, not a readable label, so lookups by name
     * compare id strings.
     */
    override fun getName(): String {
        return vehicleCategoryId
    }

    override fun getData(): MasterDataRecordFIBaseUseCaseTemplates {
        return this
    }
}

/*
 * Holds one client's use-case template record as read from JSON through Gson, with the inspection
 * template nested under "custom_template". It exposes the record to the data store through the
 * MasterDataRecord key, name and data accessors.
 */
package com.telvotia.autoinspekt.bl.dal.vo.stores

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talmeria.mfcrandroiddatastore.MasterDataRecord

class MasterDataRecordFIClientUseCaseTemplates : MasterDataRecord<String, MasterDataRecordFIClientUseCaseTemplates> {
    @SerializedName("id")
    @Expose
    var id: Int = 0

    @SerializedName("inspection_type")
    @Expose
    var inspectionType: String = ""

    @SerializedName("client_name")
    @Expose
    var clientName: String = ""

    @SerializedName("client_id")
    @Expose
    var clientId: String = ""

    @SerializedName("vehicle_category_id")
    @Expose
    var vehicleCategoryId: String = ""

    /**
     * Built from a nested JSON object; when the key is absent, the empty instance created here
     * stays in place.
     */
    @SerializedName("custom_template")
    @Expose
    var template: MasterDataRecordInspectionTemplate = MasterDataRecordInspectionTemplate()

    /**
     * The numeric id is turned into text, so id 42 gives the key "42" and an unset id gives "0".
     */
    override fun getKey(): String {
        return id.toString()
    }

    override fun getName(): String {
        return clientName
    }

    override fun getData(): MasterDataRecordFIClientUseCaseTemplates {
        return this
    }

}

/*
 * Holds one template that ties a client to a vehicle type and inspection type, filled by Gson from
 * JSON, with the nested custom_template object as its template. For the data store it is keyed by
 * the decimal text of its integer id and named by the client name rather than by any template
 * field. getData returns the record itself.
 */
package com.telvotia.autoinspekt.bl.dal.vo.stores

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talmeria.mfcrandroiddatastore.MasterDataRecord

class MasterDataRecordClientUseCaseTemplates :
    MasterDataRecord<String, MasterDataRecordClientUseCaseTemplates> {
    @SerializedName("id")
    @Expose
    var id: Int = 0

    @SerializedName("ro_confirmation_moving")
    @Expose
    var roConfirmationMoving: Int = 0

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

    @SerializedName("vehicle_type")
    @Expose
    var vehicleType: String = ""

    @SerializedName("vehicle_type_id")
    @Expose
    var vehicleTypeId: String = ""

    @SerializedName("custom_template")
    @Expose
    var template: MasterDataRecordInspectionTemplate = MasterDataRecordInspectionTemplate()

    /**
     * The id is turned into text for the String key, so id 17 gives "17", and a missing id leaves
     * the default 0, giving "0".
     */
    override fun getKey(): String {
        return id.toString()
    }

    /**
     * Several templates for one client share this name, so it does not pick out a single record;
     * the key does that.
     */
    override fun getName(): String {
        return clientName
    }

    override fun getData(): MasterDataRecordClientUseCaseTemplates {
        return this
    }
}

/*
 * Holds warranty options for one lead source, vehicle category and fuel type, read from JSON
 * through Gson, with the warranties as a list of WarrantiesJson. Records are keyed by their string
 * id and both named and ordered by lead source.
 */
package com.telvotia.autoinspekt.bl.dal.vo.stores

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talmeria.mfcrandroiddatastore.MasterDataRecord

class MasterDataRecordWarranty: MasterDataRecord<String, MasterDataRecordWarranty>, Comparable<MasterDataRecordWarranty> {
    @SerializedName("vehicle_category")
    @Expose
    var vehicleCategory: Int = 0

    /**
     * Null, not empty, when the JSON lacks "warranties_json", so readers must check it.
     */
    @SerializedName("warranties_json")
    @Expose
    var warrantiesJson: List<WarrantiesJson>? = null

    @SerializedName("id")
    @Expose
    var id: String = ""

    @SerializedName("lead_source")
    @Expose
    var leadSource: String = ""

    @SerializedName("fuel_type_id")
    @Expose
    var fuelTypeId: String = ""


    @SerializedName("fuel_type_name")
    @Expose
    var fuelTypeName: String = ""

    @SerializedName("dealer_type")
    @Expose
    var dealerType: String = ""


    override fun getKey(): String {
        return id
    }

    override fun getName(): String {
        return leadSource
    }

    /**
     * Uses String.compareTo, which compares by character code and is case-sensitive, so "Dealer"
     * sorts before "dealer". Equal lead sources compare as 0 even when the ids differ.
     */
    override fun compareTo(other: MasterDataRecordWarranty): Int {
        return this.leadSource.compareTo(other.leadSource)
    }

    override fun getData(): MasterDataRecordWarranty {
        return this
    }

}

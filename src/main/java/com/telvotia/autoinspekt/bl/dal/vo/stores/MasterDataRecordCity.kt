/*
 * Holds one city with its state, filled by Gson from JSON. For the data store it is keyed by the
 * city id parsed to a Long and named by the city name. It also gives an ordering by that name for
 * sorting.
 */
package com.telvotia.autoinspekt.bl.dal.vo.stores

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talmeria.mfcrandroiddatastore.MasterDataRecord

class MasterDataRecordCity : MasterDataRecord<Long, MasterDataRecordCity>,
    Comparable<MasterDataRecordCity> {
    @SerializedName("city_id")
    @Expose
    var cityID: String = ""

    @SerializedName("city_name")
    @Expose
    var cityName: String = ""

    @SerializedName("state_id")
    @Expose
    var stateID: String = ""

    @SerializedName("state_name")
    @Expose
    var stateName: String = ""

    /**
     * Parses the text id, so "42" gives 42L; text that is not a decimal number, including the
     * empty default, makes Long.valueOf throw NumberFormatException.
     */
    override fun getKey(): Long {
        return java.lang.Long.valueOf(cityID)
    }

    override fun getName(): String {
        return cityName
    }

    /**
     * Ordering is String.compareTo on names, which is case-sensitive, so "Zurich" sorts before
     * "agra".
     */
    override fun compareTo(other: MasterDataRecordCity): Int {
        return cityName.compareTo(other.cityName)
    }

    override fun getData(): MasterDataRecordCity {
        return this
    }
}

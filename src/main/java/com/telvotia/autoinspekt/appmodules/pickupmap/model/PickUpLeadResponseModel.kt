/*
 * Holds the pick-up lead payload that Gson fills from JSON. It carries the lead list, the count
 * per vehicle category and two version strings, and every field falls back to an empty default
 * when its key is absent.
 */
package com.telvotia.autoinspekt.appmodules.pickupmap.model

import com.google.gson.annotations.SerializedName
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.VehicleCatCount

data class PickUpLeadResponseModel (
    @SerializedName("lead_details") val pickUpLeadDetails: List<PickUpLeadDetail> = emptyList(),
    @SerializedName("vehicle_cat_count") val vehicleCatCount: VehicleCatCount = VehicleCatCount(),
    @SerializedName("version") val version: String="",
    @SerializedName("check_version") val checkVersion: String="",
)

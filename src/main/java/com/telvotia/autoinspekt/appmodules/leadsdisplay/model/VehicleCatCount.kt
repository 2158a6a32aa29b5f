/*
 * Maps per-category vehicle counts from short JSON keys onto Int fields, each zero when its key is
 * missing.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.model

import com.google.gson.annotations.SerializedName

data class VehicleCatCount(
    @SerializedName("2w")
    var twoWheeler: Int = 0,
    @SerializedName("3w")
    var threeWheeler: Int = 0,
    @SerializedName("4w")
    var fourWheeler: Int = 0,
    @SerializedName("cv")
    var cv: Int = 0,
    @SerializedName("fe")
    var fe: Int = 0,
    @SerializedName("ce")
    var ce: Int = 0
)

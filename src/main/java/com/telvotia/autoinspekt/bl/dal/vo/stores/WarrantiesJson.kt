/*
 * Holds one text/value pair that Gson reads from JSON.
 */
package com.telvotia.autoinspekt.bl.dal.vo.stores

import com.google.gson.annotations.SerializedName

data class WarrantiesJson(
    @SerializedName("text")
    val text:String = "",
    @SerializedName("value")
    val value: String = ""
)

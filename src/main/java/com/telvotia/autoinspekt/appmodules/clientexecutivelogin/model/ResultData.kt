/*
 * Carries a JSON result as eleven string properties, each bound to its JSON key by a Gson
 * SerializedName annotation.
 */
package com.telvotia.autoinspekt.appmodules.clientexecutivelogin.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor, and Gson leaves an
 * empty string, not null, for any missing key.
 */
data class ResultData(
    @SerializedName("result")val result:String = "",
    @SerializedName("openlead")val openLead:String = "",
    @SerializedName("progress")val progress:String = "",
    @SerializedName("rejected")val rejected:String = "",
    @SerializedName("closed")val closed:String = "",
    @SerializedName("retail")val retail:String = "",
    @SerializedName("repo")val repo:String = "",
    @SerializedName("serviceins")val serviceins:String = "",
    @SerializedName("mfcw")val mfcw:String = "",
    @SerializedName("insurance")val insurance:String = "",
    @SerializedName("assetver")val assetVer:String = "",
)

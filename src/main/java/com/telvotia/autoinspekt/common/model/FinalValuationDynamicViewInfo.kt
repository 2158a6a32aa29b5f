package com.telvotia.autoinspekt.common.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One template field as the valuation upload sends it: its key, its value and, for media, where
 * and when it was captured.
 */
class FinalValuationDynamicViewInfo {
    @Expose
    @SerializedName("api_key")
    var apiKey: String? = null

    @Expose
    @SerializedName("display_name")
    var displayName: String? = null

    @Expose
    @SerializedName("display_type")
    var displayType: String? = null

    @Expose
    @SerializedName("api_key_value")
    var apiKeyValue: String? = null

    @Expose
    @SerializedName("latitude")
    var latitude: String? = null

    @Expose
    @SerializedName("longitude")
    var longitude: String? = null

    @Expose
    @SerializedName("time_stamp")
    var timeStamp: String? = null

    @Expose
    @SerializedName("image_capture_angle")
    var imageCaptureAngle: String? = null
}

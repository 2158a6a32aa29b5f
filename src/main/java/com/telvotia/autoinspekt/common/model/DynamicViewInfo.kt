/*
 * Holds the settings and capture results for one inspection view, adding them to the fields
 * inherited from BasicDetailsResponse. Each field is tied to its JSON key through Gson's
 * SerializedName. Fields marked with Expose are the ones kept when Gson is set to handle only
 * exposed fields.
 */
package com.telvotia.autoinspekt.common.model

import android.graphics.Bitmap

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.daldelia.mfcformbuilder.datamodels.BasicDetailsResponse

class DynamicViewInfo : BasicDetailsResponse() {

    @Expose
    @SerializedName("latitude")
    var latitude: Double? = null

    @Expose
    @SerializedName("longitude")
    var longitude: Double? = null

    @Expose
    @SerializedName("image_path")
    var imagePath: String? = null

    @Expose
    @SerializedName("time_stamp")
    var timestamp: String? = null

    /**
     * Non-null with an empty default, so it is written as an empty string instead of being left
     * out like the unset nullable fields, which Gson skips unless told to serialize nulls.
     */
    @Expose
    @SerializedName("api_key_value")
    var apiKeyValue: String = ""

    @Expose
    @SerializedName("audio_text")
    var audioText: String = ""

    /**
     * Starts at 0, so it is written out even when never set, unlike the fields that start as null.
     */
    @Expose
    @SerializedName("is_portrait")
    var isPortrait: Int? = 0

    @Expose
    @SerializedName("image_capture_angle")
    var imageCaptureAngle: String? = null

    /**
     * Defaults to 1024 when the JSON carries no image_resolution key, since Gson fills this class
     * through its no-argument constructor.
     */
    @Expose
    @SerializedName("image_resolution")
    var imageResolution: Float = 1024F

    @Expose
    @SerializedName("page")
    var page: Int = 0

    // Filled in only by deserialization, so no public setter.
    @SerializedName("stencil_name")
    var stencilName: String? = null
        private set

    @Expose
    @SerializedName("report_section")
    var reportSection: String? = null

    @Expose
    @SerializedName("short_video_enabled")
    var shortVideoEnabled: Boolean? = null

    @Expose
    @SerializedName("short_video_duration")
    var shortVideoDuration: Int? = null

    @Expose
    @SerializedName("open_front_camera")
    var openFrontCamera: Boolean? = null

    @Expose
    @SerializedName("sample_images")
    var sampleImages: List<Bitmap>? = null
}

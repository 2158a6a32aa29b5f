package com.talmeria.camera_library2.models

import android.graphics.Bitmap
import android.location.Location
import com.google.gson.annotations.SerializedName

/**
 * One item to capture (photo, video or audio) and what the capture filled in. The JSON names are
 * those of the app's form model, which is converted to and from this one through Gson.
 */
class DynamicViewInfo {

    @SerializedName("api_key")
    var apiKey: String? = null

    @SerializedName("display_name")
    var displayName: String? = null

    @SerializedName("mandatory")
    var mandatory: Boolean = false

    @SerializedName("image_path")
    var imagePath: String? = null

    @SerializedName("original_image_path")
    var originalImagePath: String? = null

    @SerializedName("latitude")
    var latitude: Double? = null

    @SerializedName("longitude")
    var longitude: Double? = null

    @SerializedName("lat_lon_string")
    var latLonString: String? = null

    @SerializedName("time_stamp_string")
    var timeStampString: String? = null

    @SerializedName("time_stamp")
    var timestamp: String? = null

    @Transient
    var location: Location? = null

    @Transient
    var watermarkBitmap: Bitmap? = null

    @SerializedName("image_capture_angle")
    var imageCaptureAngle: Double? = null

    @SerializedName("hide_image_time_text")
    var hideImageTimeText: Boolean? = null

    @SerializedName("hide_image_lat_lon")
    var hideImageLatLon: Boolean? = null

    @SerializedName("image_resolution")
    var imageResolution: Float = 1024F

    @SerializedName("short_video_duration")
    var shortVideoDuration: Int? = null

    @SerializedName("short_video_enabled")
    var shortVideoEnabled: Boolean? = null

    @SerializedName("open_front_camera")
    var openFrontCamera: Boolean? = null
}

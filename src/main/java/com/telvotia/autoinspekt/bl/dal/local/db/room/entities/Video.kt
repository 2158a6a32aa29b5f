/*
 * Holds one video record for a lead as plain mutable fields, with Gson annotations mapping each
 * exposed property to a snake_case JSON key; it adds no methods of its own, so callers set and
 * read the status flags directly.
 */
package com.telvotia.autoinspekt.bl.dal.local.db.room.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Video(
        var id: Int = 0,

        var leadId: String,

        @Expose
        @SerializedName("api_key")
        var imageName: String,

        @Expose
        @SerializedName("image_path")
        var imageLocalPath: String,

        @Expose
        @SerializedName("api_key_value")
        var imageServerUrl: String,

        @Expose
        @SerializedName("latitude")
        var imageLatitude: Double,

        @Expose
        @SerializedName("longitude")
        var imageLongitude: Double,

        @Expose
        @SerializedName("time_stamp")
        var timestamp: String,


        @Expose
        @SerializedName("image_upload_status")
        var imageUploadStatus: Int = 0,

        @Expose
        @SerializedName("main_api_synced")
        var mainAPISynced: Int = 0,

        @Expose
        @SerializedName("lead_type")
        var leadInspectionType: String,

        @Expose
        @SerializedName("image_upload_timestamp")
        var imageUploadTimestamp: String? = null,

        @Expose
        @SerializedName("image_size")
        var imageSize: String? = null,

        @Expose
        @SerializedName("image_dimension")
        var imageDimension: String? = null,

        @Expose
        @SerializedName("network_type")
        var networkType: String? = null,

        @Expose
        @SerializedName("network_upload_speed")
        var networkUploadSpeed: String? = null,

        @Expose
        @SerializedName("network_download_speed")
        var networkDownloadSpeed: String? = null
)

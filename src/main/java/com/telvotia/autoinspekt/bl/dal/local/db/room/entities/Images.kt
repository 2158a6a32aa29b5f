/*
 * Room row for one captured image of a lead that also serializes through Gson, so each field has
 * both a column name and a separate JSON key.
 */
package com.telvotia.autoinspekt.bl.dal.local.db.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(tableName = "images")
data class Images(

    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,

    @ColumnInfo(name = "leadId")
    var leadId: String,

    @Expose
    @SerializedName("api_key")
    @ColumnInfo(name = "image_name")
    var imageName: String,

    @Expose
    @SerializedName("image_path")
    @ColumnInfo(name = "image_local_path")
    var imageLocalPath: String,

    @Expose
    @SerializedName("api_key_value")
    @ColumnInfo(name = "image_server_url")
    var imageServerUrl: String,

    @Expose
    @SerializedName("latitude")
    @ColumnInfo(name = "image_latitude")
    var imageLatitude: Double,

    @Expose
    @SerializedName("longitude")
    @ColumnInfo(name = "image_longitude")
    var imageLongitude: Double,

    @Expose
    @SerializedName("time_stamp")
    @ColumnInfo(name = "timestamp")
    var timestamp: String,

    @Expose
    @SerializedName("image_upload_status")
    @ColumnInfo(name = "image_upload_status")
    var imageUploadStatus: Int = 0,

    @Expose
    @SerializedName("lead_type")
    @ColumnInfo(name = "lead_insp_type")
    var leadInspectionType: String,

    @Expose
    @SerializedName("image_upload_timestamp")
    @ColumnInfo(name = "image_upload_timestamp")
    var imageUploadTimestamp: String? = null,

    @Expose
    @SerializedName("image_size")
    @ColumnInfo(name = "image_size")
    var imageSize: String? = null,

    @Expose
    @SerializedName("image_dimension")
    @ColumnInfo(name = "image_dimension")
    var imageDimension: String? = null,

    @Expose
    @SerializedName("network_type")
    @ColumnInfo(name = "network_type")
    var networkType: String? = null,

    @Expose
    @SerializedName("network_upload_speed")
    @ColumnInfo(name = "network_upload_speed")
    var networkUploadSpeed: String? = null,

    @Expose
    @SerializedName("network_download_speed")
    @ColumnInfo(name = "network_download_speed")
    var networkDownloadSpeed: String? = null
)

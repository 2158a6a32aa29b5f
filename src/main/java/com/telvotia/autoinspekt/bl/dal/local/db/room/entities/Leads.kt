package com.telvotia.autoinspekt.bl.dal.local.db.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * One lead (job) of the logged-in user, as the Leads table of AIRoomDatabase_Impl holds it. The
 * JSON names are the column names, which the request models share.
 */
@Entity(tableName = "Leads", indices = [Index(value = ["lead_id"], unique = true)])
data class Leads(
    @PrimaryKey(autoGenerate = true)
    @SerializedName("id")
    @ColumnInfo(name = "id")
    val id: Int = 0,

    @SerializedName("lead_id")
    @ColumnInfo(name = "lead_id")
    val leadId: String,

    @SerializedName("inspection_type")
    @ColumnInfo(name = "inspection_type")
    val inspectionType: String,

    @SerializedName("user_id")
    @ColumnInfo(name = "user_id")
    val userId: Int = 0,

    @SerializedName("lead_reference_no")
    @ColumnInfo(name = "lead_reference_no")
    val leadReferenceNo: String? = null,

    @SerializedName("template_json")
    @ColumnInfo(name = "template_json")
    var templateJson: String? = null,

    @get:JvmName("isTemplateAvailable")
    @SerializedName("is_template_available")
    @ColumnInfo(name = "is_template_available")
    var templateAvailable: Int = 0,

    @SerializedName("offline_completed")
    @ColumnInfo(name = "offline_completed")
    var offlineCompleted: Int = 0,

    @SerializedName("image_synced")
    @ColumnInfo(name = "image_synced")
    val imagesSynced: Int = 0,

    @SerializedName("main_api_synced")
    @ColumnInfo(name = "main_api_synced")
    val mainApiSynced: Int = 0,

    @SerializedName("offline_completed_timestamp")
    @ColumnInfo(name = "offline_completed_timestamp")
    var offlineCompletedTimestamp: String? = "",

    @SerializedName("main_api_response")
    @ColumnInfo(name = "main_api_response")
    val mainAPIResponse: String? = null,

    @SerializedName("main_api_response_timestamp")
    @ColumnInfo(name = "main_api_response_timestamp")
    val mainAPIResponseTimestamp: String? = null,

    @SerializedName("step_status")
    @ColumnInfo(name = "step_status")
    var stepStatus: Int = 0,

    @SerializedName("appointment_on")
    @ColumnInfo(name = "appointment_on")
    val appointmentOn: String? = null,

    @SerializedName("network_type")
    @ColumnInfo(name = "network_type")
    val networkType: String? = null,

    @SerializedName("network_upload_speed")
    @ColumnInfo(name = "network_upload_speed")
    val networkUploadSpeed: String? = null,

    @SerializedName("network_download_speed")
    @ColumnInfo(name = "network_download_speed")
    val networkDownloadSpeed: String? = null,

    @SerializedName("ai_details")
    @ColumnInfo(name = "ai_details")
    val aiLeadDetails: String? = null,

    @SerializedName("pi_details")
    @ColumnInfo(name = "pi_details")
    val piLeadDetails: String? = null,

    @SerializedName("fi_details")
    @ColumnInfo(name = "fi_details")
    val fiLeadDetails: String? = null,

    @SerializedName("ci_details")
    @ColumnInfo(name = "ci_details")
    val ciLeadDetails: String? = null,

    @SerializedName("vehicle_details")
    @ColumnInfo(name = "vehicle_details")
    val vehicleDetails: String? = null,

    @SerializedName("vehicle_type")
    @ColumnInfo(name = "vehicle_type")
    val vehicleType: Int = 0,

    @SerializedName("vehicle_category")
    @ColumnInfo(name = "vehicle_category")
    val vehicleCategory: Int = 0,

    @SerializedName("prospect_number")
    @ColumnInfo(name = "prospect_number")
    var prospectNumber: String? = null,

    @SerializedName("customer_name")
    @ColumnInfo(name = "customer_name")
    var customerName: String? = null,

    @SerializedName("customer_mobile_no")
    @ColumnInfo(name = "customer_mobile_no")
    var customerMobileNo: String? = null,

    @SerializedName("customer_address")
    @ColumnInfo(name = "customer_address")
    var customerAddress: String? = null,

    @SerializedName("customer_city")
    @ColumnInfo(name = "customer_city")
    var customerCity: String? = null,

    @SerializedName("customer_state")
    @ColumnInfo(name = "customer_state")
    var customerState: String? = null,

    @SerializedName("customer_pincode")
    @ColumnInfo(name = "customer_pincode")
    var customerPincode: String? = null,

    @SerializedName("yard_id")
    @ColumnInfo(name = "yard_id")
    val yardId: String? = null,

    @SerializedName("executive_mobile")
    @ColumnInfo(name = "executive_mobile")
    val executiveMobile: String? = null
)

/*
 * Collects the fixed names used by the Room storage layer: the database file and its export
 * folder, a version number, the Leads, Images and Video table names, and the column names of those
 * tables. Each value is a compile-time constant, so it can be used directly in annotations and in
 * SQL strings.
 */
package com.telvotia.autoinspekt.bl.dal.local.db.room

object AIDatabaseConstants {
    const val EXPORT_DB_DIRECTORY = "AIRoomDB"
    const val DB_NAME = "AIV3.db"
    /**
     * This is the same string that AIRoomDatabase.getDatabase passes to Room as the database file
     * name.
     */
    const val DB_AIROOMDB = "AIRoomDB"
    /**
     * In write-ahead-log mode, SQLite keeps two side files named after the database with -wal and
     * -shm suffixes; these two names follow that pattern for AIRoomDB.
     */
    const val DB_AIROOMDB_WAL = "AIRoomDB-wal"
    const val DB_AIROOMDB_SHM = "AIRoomDB-shm"
    const val DB_VERSION = 1
    const val ENTITY_NAME_LEADS = "Leads"
    const val ENTITY_LEADS_COLUMN_TEMPLATE_JSON = "template_json"
    const val ENTITY_LEADS_COLUMN_CUSTOMER_MOBILE_NO = "customer_mobile_no"
    const val ENTITY_LEADS_COLUMN_CUSTOMER_ADDRESS = "customer_address"
    const val ENTITY_LEADS_COLUMN_CUSTOMER_CITY = "customer_city"
    const val ENTITY_LEADS_COLUMN_CUSTOMER_STATE = "customer_state"
    const val ENTITY_LEADS_COLUMN_CUSTOMER_PINCODE = "customer_pincode"
    const val ENTITY_LEADS_COLUMN_OFFLINE_COMPLETED = "offline_completed"
    const val ENTITY_LEADS_OFFLINE_COMPLETED_TIMESTAMP = "offline_completed_timestamp"
    const val ENTITY_LEADS_COLUMN_REFERENCE_NO = "lead_reference_no"
    const val ENTITY_LEADS_COLUMN_PROSPECT_NUMBER = "prospect_number"
    const val ENTITY_LEADS_COLUMN_FI_DETAILS = "fi_details"
    const val ENTITY_LEADS_COLUMN_CI_DETAILS = "ci_details"
    const val ENTITY_LEADS_COLUMN_PI_DETAILS = "pi_details"
    const val ENTITY_LEADS_COLUMN_AI_DETAILS = "ai_details"
    const val ENTITY_LEADS_COLUMN_VEHICLE_DETAILS = "vehicle_details"
    const val ENTITY_LEADS_COLUMN_VEHICLE_CATEGORY = "vehicle_category"
    const val ENTITY_LEADS_COLUMN_VEHICLE_TYPE = "vehicle_type"
    const val ENTITY_LEADS_COLUMN_MAIN_API_RESPONSE = "main_api_response"
    const val ENTITY_LEADS_COLUMN_MAIN_API_RESPONSE_TIMESTAMP = "main_api_response_timestamp"
    const val ENTITY_LEADS_COLUMN_STEP_STATUS = "step_status"
    const val ENTITY_LEADS_COLUMN_IMAGES_SYNCED = "image_synced"
    const val ENTITY_LEADS_COLUMN_MAIN_API_SYNCED = "main_api_synced"
    const val ENTITY_LEADS_COLUMN_APPOINTMENT_ON = "appointment_on"
    const val ENTITY_LEADS_COLUMN_YARD_ID = "yard_id"
    const val ENTITY_LEADS_COLUMN_EXECUTIVE_MOBILE_NO = "executive_mobile"
    const val ENTITY_NAME_IMAGES = "Images"
    const val ENTITY_NAME_VIDEOS = "Video"
    /**
     * These ENTITY_COLUMN_ names carry no table in their prefix. lead_id, inspection_type, user_id
     * and the three network columns all appear in the Leads table built by the migrations.
     */
    const val ENTITY_COLUMN_LEAD_ID = "lead_id"
    const val ENTITY_COLUMN_LEAD_INSPECTION_TYPE = "inspection_type"
    const val ENTITY_COLUMN_LEAD_USER_ID = "user_id"
    const val ENTITY_COLUMN_LEAD_TYPE = "lead_type"
    const val ENTITY_COLUMN_NETWORK_TYPE = "network_type"
    const val ENTITY_COLUMN_NETWORK_UPLOAD_SPEED = "network_upload_speed"
    const val ENTITY_COLUMN_NETWORK_DOWNLOAD_SPEED = "network_download_speed"
    const val ENTITY_MEDIA_COLUMN_IMAGE_LOCAL_PATH = "image_local_path"
    const val ENTITY_MEDIA_COLUMN_IMAGE_SERVER_URL = "image_server_url"
    const val ENTITY_MEDIA_COLUMN_IMAGE_SIZE = "image_size"
    const val ENTITY_MEDIA_COLUMN_IMAGE_DIMENSION = "image_dimension"
    const val ENTITY_MEDIA_COLUMN_IMAGE_NAME = "image_name"
    const val ENTITY_MEDIA_COLUMN_IMAGE_UPLOAD_STATUS = "image_upload_status"
    /**
     * This holds the same string as ENTITY_LEADS_COLUMN_MAIN_API_SYNCED, so both constants name a
     * column called main_api_synced.
     */
    const val ENTITY_MEDIA_COLUMN_IMAGE_MAIN_API_STATUS = "main_api_synced"
    const val ENTITY_MEDIA_COLUMN_IMAGE_UPLOAD_TIMESTAMP = "image_upload_timestamp"
    /**
     * MIGRATION_4_5 adds this column to Leads as INTEGER NOT NULL with a default of 0.
     */
    const val ENTITY_LEADS_IS_TEMPLATE_AVAILABLE = "is_template_available"
}

/*
 * Holds the string constants the remote layer uses as request field names, fixed values and
 * configuration keys, so callers share one spelling. AIRetrofitFactory reads BACKEND_URL_PROPERTY
 * to choose its base URL.
 */
package com.telvotia.autoinspekt.bl.dal.remote.api

object AINetworkConstants {

    const val KEY_INVOICE = "invoice"

    const val KEY_USER_NAME = "username"

    const val KEY_PASSWORD = "password"

    const val KEY_OK = "ok"

    const val KEY_USER_TYPE = "usertype"

    const val KEY_ACCESS_TOKEN = "access_token"

    const val KEY_CITY_NAME = "city_name"

    const val KEY_FIELD = "field"

    const val KEY_LIST_TYPE = "listType"

    const val KEY_OTP = "otp"

    const val KEY_MOBILE_NO = "mobile_no"

    const val KEY_VERIFY_CODE = "verify_code"

    const val KEY_EMAIL_ID = "email_id"

    const val KEY_MOBILE_LEAD_ID = "mob_lead_id"

    const val KEY_USER_RANGE = "user_range"

    const val KEY_YARD_ID = "yard_id"

    const val KEY_NEW_PASSWORD = "newpassword"

    const val KEY_NEW_PASSWORD_CONFIRMATION = "newpassword_confirmation"

    const val KEY_EMPTY = ""

    /**
     * TDS and INV are short values next to the longer TDS_Deduction and Invoice below; each is a
     * distinct string, case included.
     */
    const val TDS = "TDS"

    const val INV = "INV"

    const val TDS_DEDUCTION = "TDS_Deduction"

    const val INVOICE = "Invoice"

    const val KEY_CLIENT_ID = "client_id"

    const val KEY_SURVEYOR_ID = "surveyor_id"

    const val KEY_MATRIX = "metrics"

    const val KEY_START_DATE = "start_date"

    const val KEY_END_DATE = "end_date"

    const val KEY_VEH_TYPE = "veh_type"

    const val KEY_PROSPECT_NO = "prospect_no"

    const val KEY_APPOINTMENT_ON = "appointment_on"

    const val KEY_FREE_BILLING_ID = "free_billing_id"

    /**
     * "lead_id" here and "leadId" in KEY_LEADID are different field names, so use the one the
     * target endpoint expects.
     */
    const val KEY_LEAD_ID = "lead_id"

    const val KEY_SCHEDULER_REMARKS = "scheduler_remarks"

    const val KEY_LATITUDE = "latitude"

    const val KEY_LONGITUDE = "longitude"

    const val KEY_REMARKS = "remarks"

    const val KEY_LEAD_KGM = "lead_kgm"

    const val KEY_INSPECTION_TYPE = "inspection_type"

    const val KEY_VEHICLE_TYPE = "vehicle_type"

    const val KEY_LEADID = "leadId"

    const val KEY_INT_ID = "int_id"

    /**
     * Its value repeats its own name instead of a lowercase field name, as do KEY_SALT through
     * KEY_USER_FIRST_NAME and KEY_BASE_URL.
     */
    const val KEY_DEPOSIT_AMOUNT = "KEY_DEPOSIT_AMOUNT"

    /**
     * KEY_REJECT_OR_REMARK_MODE holds the same "mode" string, so changing this value leaves that
     * one unchanged.
     */
    const val KEY_MODE = "mode"

    const val KEY_REQUEST_MONTH = "reqmonth"

    const val KEY_REQUEST_YEAR = "reqyear"

    const val KEY_REJECT_OR_REMARK_MODE = "mode"

    const val KEY_LEAD = "lead"

    const val KEY_RO_CONFIRMATION_MOVING = "ro_confirmation_moving"

    /**
     * Uses the plain "status" name, the same name as AIBaseResponse's reply flag.
     */
    const val KEY_JOB_STATUS = "status"

    const val KEY_VEHICLE_CATEGORY = "vehicle_category"

    const val KEY_LEAD_PRICE = "lead_price"

    /**
     * FAILED_URL and SUCCESS_URL share a host and differ only in the last path segment.
     */
    const val FAILED_URL = "https://payuresponse.firebaseapp.com/failure"

    const val SUCCESS_URL = "https://payuresponse.firebaseapp.com/success"

    const val KEY_SALT = "KEY_SALT"

    const val KEY_MERCHANT_KEY = "KEY_MERCHANT_KEY"

    const val KEY_USER_EMAIL = "KEY_USER_EMAIL"

    const val KEY_USER_PHONE = "KEY_USER_PHONE"

    const val KEY_USER_FIRST_NAME = "KEY_USER_FIRST_NAME"

    const val KEY_ONE = "1"

    /**
     * AIRetrofitFactory does not read this key for its base URL; it reads BACKEND_URL_PROPERTY.
     */
    const val KEY_BASE_URL = "KEY_BASE_URL"

    /**
     * System property with a base URL ending in "/" that replaces both BuildConfig.BASE_URL for REST
     * and the S3 endpoint, e.g. "http://127.0.0.1:8080/" for the stand-in in stubs/backend.
     */
    const val BACKEND_URL_PROPERTY = "autoinspekt.backend.url"

}

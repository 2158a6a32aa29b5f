/*
 * Holds the string keys used for analytics: PARAM_ constants name bundle parameters and EVENT_
 * constants name events, grouped by feature area. The string values, not the constant names, are
 * what gets recorded, so editing a value changes the name under which data is logged.
 */
package com.telvotia.autoinspekt.utils

object FireBaseConstants {
    //user parameters
    const val PARAM_USER_NAME = "user_name"
    const val PARAM_USER_ID = "user_id"
    const val PARAM_USER_TYPE = "user_type"
    const val PARAM_LOCATION = "location"
    const val PARAM_COMPANY_ID = "company_id"
    const val PARAM_INSPECTION_TYPE = "inspection_type"
    const val PARAM_LEAD_ID = "lead_id"
    const val PARAM_RESPONSE_TIME = "response_time"
    const val PARAM_NEW_USER_REGISTRATION_RESPONSE = "new_user_registration_response"
    /**
     * Mixed casing is part of the value; an all-lowercase spelling would be a different key.
     */
    const val PARAM_PAYMENT_INFORMATION_RESPONSE = "payment_Information_Response"
    const val PARAM_LEAD_REJECT_RESPONSE = "lead_reject_Response"
    const val PARAM_CHANGE_PASSWORD_RESPONSE = "change_Password_Response"
    const val PARAM_EDIT_ACCOUNT_INFO_RESPONSE = "edit_account_info_Response"
    const val PARAM_TROUBLE_LOGIN_RESPONSE = "trouble_login_response"
    const val PARAM_LOGIN_API_LATENCY = "login_api_latency"
    const val PARAM_MASTER_DOWNLOAD_LATENCY = "master_download_latency"
    /**
     * This parameter key differs from the event value in EVENT_IS_DEFAULT_CAMERA_ENABLED, even
     * though both refer to the default camera.
     */
    const val PARAM_DEFAULT_CAMERA_ENABLE_STATUS = "default_camera_enabled_status"

    //events
    const val EVENT_SPLASH_SCREEN_LAUNCH = "splash_screen_launch"
    const val EVENT_LOGIN_SUCCESSFUL = "login_successful"
    const val EVENT_CUSTOMER_CALL = "customer_call"
    const val EVENT_EXECUTIVE_CALL = "executive_call"
    const val EVENT_VIEW_REPORT = "view_report"
    const val EVENT_DOWNLOAD_REPORT  = "download_report"
    const val EVENT_EMAIL_REPORT = "email_report"
    const val EVENT_TROUBLE_LOGIN = "trouble_login"
    /**
     * The logged value is "logout_click", not "logout" as the constant name suggests.
     */
    const val EVENT_LOGOUT = "logout_click"
    const val EVENT_LONG_PRESS_CLICK = "long_press_click"
    const val EVENT_LONG_PRESS_REJECT_CLICK = "long_press_reject_click"
    const val EVENT_VALUATE_NOW_CLICK = "valuate_now_click"
    const val EVENT_MONTH_NAVIGATION_FORWARD = "month_navigation_forward"
    const val EVENT_MONTH_NAVIGATION_BACKWARD = "month_navigation_backward"
    /**
     * This value starts with a capital letter, unlike the other event values.
     */
    const val EVENT_OFFLINE_LEADS_CLICK = "Offline_leads_click"
    const val EVENT_MY_JOB_CLICK = "my_job_click"
    const val EVENT_MY_JOB_FI_CLICK = "my_job_fi_click"
    const val EVENT_MY_JOB_CI_CLICK = "my_job_ci_click"
    /**
     * The logged value carries a "_click" suffix that the constant name lacks.
     */
    const val EVENT_TASK_COMPLETED = "task_completed_click"
    const val EVENT_NEW_USER_REGISTRATION = "new_user_registration"
    const val EVENT_CALL_BUTTON_CLICK = "call_button_click"
    const val EVENT_QC_PENDING = "qc_pending"
    const val EVENT_QC_APPROVED = "qc_approved"
    const val EVENT_QC_HOLD = "qc_hold"
    const val EVENT_MY_ACCOUNT_CLICK = "my_account_click"
    const val EVENT_APP_FAQS = "app_faqs_click"
    const val EVENT_LOGIN_FAQS = "login_faqs"
    const val EVENT_CHANGE_PASSWORD = "change_password"
    const val EVENT_SYNC_MASTER_DATA = "sync_master_data"
    const val EVENT_IS_DEFAULT_CAMERA_ENABLED = "is_default_camera_enabled"

    // Appointment related event
    const val EVENT_APPOINTMENT_BUTTON_CLICK = "appointment_button_click"
    const val EVENT_RESCHEDULE_BUTTON_CLICK = "reschedule_button_click"

    // Reports related event
    const val EVENT_CLIENT_EXECUTIVE_REPORT_READY_CLICK = "client_executive_report_ready_click"
    const val EVENT_REPORT_COMPLETED = "report_completed"
    const val EVENT_FREELANCER_REGISTRATION = "freelancer_registration"
    const val EVENT_OFFLINE_LEAD_SYNC = "offline_lead_sync"
    const val EVENT_EDIT_ACCOUNT_INFO = "edit_account_info"

    // Mobile verification events
    const val EVENT_MOBILE_VERIFICATION_DIALOG_BUTTON_VERIFY = "mobile_verification_dialog_button_verify"
    const val EVENT_MOBILE_VERIFICATION_DIALOG_BUTTON_SKIP = "mobile_verification_dialog_button_skip"

    // OTP verification events
    const val EVENT_OTP_VERIFICATION_DIALOG_BUTTON_VERIFY = "otp_verification_dialog_button_verify"
    const val EVENT_OTP_VERIFICATION_DIALOG_BUTTON_SKIP = "otp_verification_dialog_button_skip"
}

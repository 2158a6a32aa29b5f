/*
 * Holds one lead record parsed from JSON with Gson, and binds each property to its snake_case key
 * through @SerializedName so the Kotlin names can differ from the wire names. Every parameter has
 * a default, so the class gets a no-argument constructor that Gson can use, and any property whose
 * key is absent keeps its default.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.model

import com.google.gson.annotations.SerializedName

/**
 * Fields typed Any (latitude, longitude, multiple_val_ids) accept any JSON shape, so Gson fills
 * them with its own generic types, such as a Double, String, list or map, and callers must check
 * the runtime type before use. Nested ai_details, pi_details and vehicle_details are parsed into
 * their own classes and default to freshly constructed instances when missing.
 */
data class LeadInfo(
    @SerializedName("lead_id") val leadId: String = "",
    @SerializedName("step_status")val stepStatus: String = "",
    @SerializedName("vehi_3w_type")val vehi3wType: Int = 0,
    @SerializedName("lead_request_no")val leadRequestNo: String = "",
    @SerializedName("engine_no")val engineNo: String = "",
    @SerializedName("chassis_no")val chassisNo: String = "",
    @SerializedName("vehicle_type")val vehicleType: Int = 0,
    @SerializedName("vehicle_category")val vehicleCategory: Int = 0,
    @SerializedName("lead_inspection_type")val leadInspectionType: String = "",
    @SerializedName("customer_name")val customerName: String = "",
    @SerializedName("appointment_on")val appointmentOn: String = "",
    @SerializedName("customer_mobile_no")val customerMobileNo: String = "",
    @SerializedName("latitude")         val latitude: Any = Any(),
    @SerializedName("longitude")        val longitude: Any = Any(),
    @SerializedName("executive_mobile") val executiveMobile: String = "",
    @SerializedName("city_id")          val cityId: Int = 0,
    @SerializedName("locality_name")    val localityName: String = "",
    @SerializedName("is_gps")           val isGps: Int = 0,
    @SerializedName("cus_state")        val customerState: Int = 0,
    @SerializedName("cus_city")         val customerCity: Int = 0,
    @SerializedName("cus_pincode")      val customerPincode: Int = 0,
    @SerializedName("rc_status")        val rcStatus: Int = 0,
    @SerializedName("manufacturing_year")val manufacturingYear: String = "",
    @SerializedName("lead_document")    val leadDocument: String = "",
    @SerializedName("registration_year")val registrationYear: String = "",
    @SerializedName("ownership")        val ownership: Int = 0,
    @SerializedName("report_video")     val reportVideo: Int = 0,
    @SerializedName("yard_id")          val yardId: Int = 0,
    @SerializedName("lead_source")      val leadSource: String = "",
    @SerializedName("customer_address") val customerAddress: String = "",
    @SerializedName("multiple_val_ids") val multipleValIds: Any = Any(),
    @SerializedName("ai_details")       val aiDetails: AIDetails = AIDetails(),
    @SerializedName("pi_details")       val piDetails: PIDetails = PIDetails(),
    @SerializedName("vehicle_details")  val vehicleDetails: VehicleDetails = VehicleDetails(),
)

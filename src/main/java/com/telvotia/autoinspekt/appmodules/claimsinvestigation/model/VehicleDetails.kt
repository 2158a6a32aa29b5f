/*
 * Holds a vehicle's identity, registration and manufacturer naming fields, which Gson maps from
 * the snake_case JSON keys given in each SerializedName annotation.
 */
package com.telvotia.autoinspekt.appmodules.claimsinvestigation.model

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to an empty string, so a no-argument constructor exists and a JSON key
 * that is absent keeps its field as "". The color field is the only val, so it cannot be
 * reassigned after construction.
 */
data class VehicleDetails(
    @SerializedName("engine_no")
    var engineNumber: String = "",
    @SerializedName("chassis_no")
    var chassisNumber: String = "",
    @SerializedName("vehicle_registration_no")
    var vehicleRegistrationNumber: String = "",
    @SerializedName("manufacturing_year")
    var manufacturingYear: String = "",
    @SerializedName("ownership")
    var ownership: String = "",
    @SerializedName("reg_month")
    var registrationMonth: String = "",
    @SerializedName("reg_year")
    var registrationYear: String = "",
    @SerializedName("color")
    val color: String = "",
    @SerializedName("mfc_make_name")
    var mfcMakeName: String = "",
    @SerializedName("mfc_model_name")
    var mfcModelName: String = "",
    @SerializedName("mfc_variant_name")
    var mfcVariantName: String = ""
)

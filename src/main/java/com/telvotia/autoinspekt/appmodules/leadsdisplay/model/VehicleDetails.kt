/*
 * Holds vehicle identity and registration details read from snake_case JSON keys via
 * @SerializedName into camelCase fields. Every field is a String that defaults to empty, so years
 * and months stay as text and absent keys leave blanks.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.model

import com.google.gson.annotations.SerializedName

/**
 * Only color is a val, and every other field is a var that callers can change after parsing.
 * Registration date is split into separate month and year strings, and the mfc-prefixed fields
 * keep a second make, model, variant and manufacture month and year apart from manufacturingYear.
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
    var mfcVariantName: String = "",

    @SerializedName("mfc_manufact_mon")
    var mfcManufactMonth: String = "",

    @SerializedName("mfc_manufact_year")
    var mfcManufactYear: String = ""

)

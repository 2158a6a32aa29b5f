/*
 * Holds the registration form that Gson maps to and from snake_case JSON keys; every field is a
 * String that defaults to empty, so when Gson uses the no-arg constructor a missing key leaves an
 * empty value rather than null.
 */
package com.telvotia.autoinspekt.appmodules.registration.model

import com.google.gson.annotations.SerializedName

class RegistrationRequestModel {

    @SerializedName("name")
    var name: String=""

    @SerializedName("email_id")
    var emailID: String=""

    @SerializedName("mobile_no")
    var mobileNumber: String=""

    @SerializedName("city_id")
    var cityID: String=""

    @SerializedName("state_id")
    var stateID: String=""

    @SerializedName("pincode")
    var pinCode: String=""

    @SerializedName("aadhar_no")
    var aadhar: String=""

    @SerializedName("pan_no")
    var pan: String=""

    @SerializedName("bank_accno")
    var bankAccount: String=""

    @SerializedName("bank_name")
    var bankName: String=""

    @SerializedName("ifsc_code")
    var ifscCode: String=""

    /**
     * These document fields carry local file paths; after upload, the JSON built from this model
     * gets remote URLs under the same keys.
     */
    @SerializedName("aadhar_doc")
    var aadharDocument: String=""

    @SerializedName("pan_doc")
    var panDocument: String=""

    @SerializedName("cancel_cheque")
    var cancelledCheck: String=""

    @SerializedName("driving_license")
    var drivingLicense: String=""

    @SerializedName("gst_number")
    var gst: String=""

    @SerializedName("freelancer_sign")
    var signature: String=""

    @SerializedName("gst_certificate")
    var gstCertificate: String=""

}

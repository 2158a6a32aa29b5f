/*
 * Names each uploadable document; every value matches a serialized key of the registration model,
 * so upload results overwrite those fields.
 */
package com.telvotia.autoinspekt.appmodules.registration.viewmodel

object RegistrationConstants {
    const val PAN_DOC = "pan_doc"
    const val AADHAR_DOC = "aadhar_doc"
    const val CANCEL_CHEQUE = "cancel_cheque"
    const val DRIVING_LICENSE = "driving_license"
    const val FREELANCER_SIGN = "freelancer_sign"
    const val GST_CERTIFICATE = "gst_certificate"
}

/*
 * Carries user, email, amount, transaction id, date, time and device fields under the JSON keys in
 * the annotations. Every field is mutable and starts empty, so a caller sets each one after
 * construction.
 */
package com.telvotia.autoinspekt.appmodules.termsandconditions.model

import com.google.gson.annotations.SerializedName

class PaymentRequestModel {
    @SerializedName("Username")
    var userName: String = ""

    @SerializedName("EmailId")
    var emailId: String = ""

    @SerializedName("UserId")
    var userId: String = ""

    @SerializedName("amount")
    var amount: String = ""

    @SerializedName("txnid")
    var txnId: String = ""

    @SerializedName("Transaction_date")
    var transactionDate: String = ""

    @SerializedName("Transaction_time")
    var transactionTime: String = ""

    @SerializedName("DeviceId")
    var deviceId: String = ""
}

/*
 * Holds a security deposit reply: the deposit as an Int defaulting to 0, plus a message, a target
 * mobile number and an SMS response string.
 */
package com.telvotia.autoinspekt.appmodules.termsandconditions.model

import com.google.gson.annotations.SerializedName

data class SecurityDepositPaymentUResponseModel(

    @SerializedName("security_deposit")
    var securityDeposit: Int = 0,

    @SerializedName("msg")
    val message: String = "",

    @SerializedName("toMobile")
    val toMobileNumber: String = "",

    @SerializedName("smsResponse")
    val smsResponse: String = "")

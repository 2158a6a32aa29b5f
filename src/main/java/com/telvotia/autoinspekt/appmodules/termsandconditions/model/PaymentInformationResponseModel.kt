/*
 * Holds the deposit amount and the encrypted merchant key, salt and base URL that PaymentActivity
 * decrypts before it opens the payment screen.
 */
package com.telvotia.autoinspekt.appmodules.termsandconditions.model

import com.google.gson.annotations.SerializedName

data class PaymentInformationResponseModel(
    @SerializedName("deposit_amount")
    var depositAmount: String = "",
    @SerializedName("mMerchantKey")
    val merchantKey: String = "",
    @SerializedName("mSalt")
    val salt: String = "",
    @SerializedName("mBaseURL")
    val baseUrl: String = "")

/*
 * Holds one wallet summary that Gson builds from snake_case JSON keys mapped through
 * SerializedName. Every property has a default, so Kotlin emits a no-argument constructor and any
 * key missing from the JSON keeps its default.
 */
package com.telvotia.autoinspekt.appmodules.mywallet.model

import com.google.gson.annotations.SerializedName

/**
 * The deposit amount and case count are Int, while the total, paid, unpaid and TDS amounts are
 * kept as the String received.
 */
data class FreelancerWalletResponseModel(
    @SerializedName("sec_transaction_no")
    val transactionNo: String = "",
    @SerializedName("sec_transaction_date")
    val transactionDate: String = "",
    @SerializedName("sec_transaction_mode")
    val transactionMode: Int = 0,
    @SerializedName("deposit_amount")
    val depositAmount: Int = 0,
    @SerializedName("no_of_cases")
    val noOfCases: Int = 0,
    @SerializedName("total_amount")
    val totalAmount: String = "",
    @SerializedName("paid_amount")
    val paidAmount: String = "",
    @SerializedName("un_paid_amount")
    val unPaidAmount: String = "",
    @SerializedName("tds_cal_amount")
    val tdsCalAmount: String = ""
)

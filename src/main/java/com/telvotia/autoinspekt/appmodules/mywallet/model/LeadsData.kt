/*
 * Describes one invoice row of the lead_details list, with snake_case JSON keys mapped to
 * properties; the defaults let missing keys parse as an empty string or zero.
 */
package com.telvotia.autoinspekt.appmodules.mywallet.model

import com.google.gson.annotations.SerializedName

data class LeadsData(
    @SerializedName("invoice_no")
    var invoiceNumber: String = "",
    @SerializedName("amount")
    val invoiceAmount: String = "",
    @SerializedName("bill_date")
    val invoiceDate: String = "",
    @SerializedName("invoice_url")
    val invoiceURL: String = "",
    @SerializedName("transaction_type")
    val transactionType: String = "",
    @SerializedName("lead_reqno")
    val leadRequestNumber: String = "",
    @SerializedName("bill_tds_amount")
    val billTdsAmount: String = "",
    @SerializedName("free_billing_id")
    val freeBillingId: Int = 0,
    @SerializedName("bill_status")
    val billingStatus: Int = 0,
    @SerializedName("datetime")
    val dateTime: String = ""
)

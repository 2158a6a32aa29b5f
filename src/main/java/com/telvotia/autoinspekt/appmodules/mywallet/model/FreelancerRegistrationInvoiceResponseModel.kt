/*
 * Wraps the "lead_details" JSON array as a list of LeadsData, which stays empty when the key is
 * absent.
 */
package com.telvotia.autoinspekt.appmodules.mywallet.model

import com.google.gson.annotations.SerializedName

data class FreelancerRegistrationInvoiceResponseModel(@SerializedName("lead_details") val listOfLeadResult: List<LeadsData> = listOf())

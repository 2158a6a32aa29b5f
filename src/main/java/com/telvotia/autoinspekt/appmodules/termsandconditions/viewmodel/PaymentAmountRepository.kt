/*
 * Wraps two payment endpoints of the shared Retrofit service: fetching payment information and
 * reporting a successful payment. Each request runs through the base repository's safeApiCall with
 * its own error message, and both functions return that result, which may be null.
 */
package com.telvotia.autoinspekt.appmodules.termsandconditions.viewmodel

import com.google.gson.Gson
import com.telvotia.autoinspekt.appmodules.termsandconditions.model.PaymentInformationResponseModel
import com.telvotia.autoinspekt.appmodules.termsandconditions.model.PaymentRequestModel
import com.telvotia.autoinspekt.appmodules.termsandconditions.model.SecurityDepositPaymentUResponseModel
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.bl.dal.remote.api.AIRetrofitFactory
import com.telvotia.autoinspekt.bl.repository.BaseRepository

import org.json.JSONObject

class PaymentAmountRepository : BaseRepository() {


    suspend fun fetchPaymentInfoAsync(): AIBaseResponse<PaymentInformationResponseModel>? {
        return safeApiCall(
            call = { AIRetrofitFactory.aiRetrofitService.fetchPaymentInfoAsync().await() },
            errorMessage = "Error fetching fetchPaymentAmountAsync"
        )
    }

    suspend fun sendPaymentSuccessInfoToServer(paymentRequestModel: PaymentRequestModel): AIBaseResponse<SecurityDepositPaymentUResponseModel>? {
        return safeApiCall(
            call = {
                val jsonObject = JSONObject(Gson().toJson(paymentRequestModel))
                AIRetrofitFactory.aiRetrofitService.sendPaymentSuccessInfoToServerAsync(
                    getRequestBody(jsonObject)
                ).await()
            },
            errorMessage = "Error fetching sendPaymentInfoAsync"
        )
    }

}

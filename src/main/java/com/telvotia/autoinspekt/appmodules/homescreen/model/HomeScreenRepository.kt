/*
 * Sends the mobile OTP requests to the remote API. Each method builds a JSONObject from its
 * arguments and wraps it with getRequestBody. It then awaits the deferred Retrofit service call
 * inside safeApiCall and returns a nullable AIBaseResponse.
 */
package com.telvotia.autoinspekt.appmodules.homescreen.model

import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.ValuationAPIResponse
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.bl.dal.remote.api.AIRetrofitFactory
import com.telvotia.autoinspekt.bl.repository.BaseRepository

import org.json.JSONObject

class HomeScreenRepository : BaseRepository() {

    /**
     * Requests an OTP for mobileNumber; the request body holds the single key mobile_no.
     */
    suspend fun getOTPForMobileVerification(mobileNumber: String): AIBaseResponse<ValuationAPIResponse>? {

        // The service call and its await sit inside the call lambda so they run under safeApiCall,
        // which also receives this method's errorMessage.
        return safeApiCall(
            call = {
                AIRetrofitFactory.aiRetrofitService.getOTPForMobileVerificationAsync(
                    getRequestBody(
                        JSONObject()
                            .put("mobile_no", mobileNumber)
                    )
                ).await()
            },
            errorMessage = "Error in getOTPForMobileVerification()"
        )
    }

    /**
     * Sends the number and the OTP entered for it, so the server can check the pair.
     */
    suspend fun verifyOTPForForGivenMobileNumber(mobileNumber: String, otp: String): AIBaseResponse<ValuationAPIResponse>? {

        return safeApiCall(
            call = {
                AIRetrofitFactory.aiRetrofitService.verifyOTPForForGivenMobileNumberAsync(
                    getRequestBody(
                        JSONObject().apply {
                            // apply puts both keys on one JSONObject, so the body carries
                            // mobile_no and otp together.
                            put("mobile_no", mobileNumber)
                            put("otp", otp)
                        }
                    )
                ).await()
            },
            errorMessage = "Error in verifyOTPForForGivenMobileNumberAsync()"
        )
    }
}

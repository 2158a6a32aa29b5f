/*
 * Fetches the freelancer wallet details by sending an empty JSON object as the request body to the
 * shared Retrofit service. safeApiCall runs the awaited call with an error message, so this
 * suspend method returns a nullable AIBaseResponse that callers must check.
 */
package com.telvotia.autoinspekt.appmodules.mywallet.viewModel

import com.telvotia.autoinspekt.appmodules.mywallet.model.FreelancerWalletResponseModel
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.bl.dal.remote.api.AIRetrofitFactory
import com.telvotia.autoinspekt.bl.repository.BaseRepository

import org.json.JSONObject

class MyWalletRepository : BaseRepository() {

    suspend fun fetchMyWalletInfoFromNetworkAsync(): AIBaseResponse<FreelancerWalletResponseModel>? {
        return safeApiCall(
            call = {
                AIRetrofitFactory.aiRetrofitService
                    .fetchMyWalletInfoFromNetworkAsync(
                        getRequestBody(
                            JSONObject()
                        )
                    )
                    .await()
            },
            errorMessage = "Error fetching fetchMyWalletInfoFromNetworkAsync"
        )
    }
}

/*
 * Requests the client dashboard data by sending an empty JSON object through the shared Retrofit
 * service. The call goes through BaseRepository.safeApiCall with a fixed error message, and the
 * nullable return type lets the caller receive null instead of a response.
 */
package com.telvotia.autoinspekt.appmodules.clientexecutivelogin.viewmodel

import com.telvotia.autoinspekt.appmodules.clientexecutivelogin.model.ClientDashBoardResponseModel
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.bl.dal.remote.api.AIRetrofitFactory
import com.telvotia.autoinspekt.bl.repository.BaseRepository

import org.json.JSONObject

class ClientDashBoardRepository : BaseRepository()  {
    suspend fun getClientDashBoardInfoAsync(): AIBaseResponse<ClientDashBoardResponseModel>? {
        return safeApiCall(
            call = {
                AIRetrofitFactory.aiRetrofitService.getClientDashBoardInfoAsync(
                    getRequestBody(
                        JSONObject()
                    )
                ).await()
            },
            errorMessage = "Error fetching ClientDashBoardInfoFromNetwork"
        )
    }
}

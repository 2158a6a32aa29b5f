/*
 * Fetches the client's task-completed lead summary from the remote API through BaseRepository's
 * safeApiCall wrapper.
 */
package com.telvotia.autoinspekt.appmodules.clientexecutivelogin.viewmodel

import com.telvotia.autoinspekt.appmodules.clientexecutivelogin.model.ClientTaskCompletedResponseModel
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.bl.dal.remote.api.AIRetrofitFactory
import com.telvotia.autoinspekt.bl.repository.BaseRepository
import org.json.JSONObject

class ClientLeadDetailsRepository : BaseRepository() {
    /**
     * Sends an empty JSON object as the request body and awaits the Retrofit deferred. The result
     * is returned nullable, as safeApiCall gives it, and the given error message labels its
     * failure case.
     */
    suspend fun getClientLeadDetailsInfoAsync(): AIBaseResponse<ClientTaskCompletedResponseModel>? {
        return safeApiCall(call = {
            AIRetrofitFactory.aiRetrofitService.getClientLeadDetailsInfoAsync(getRequestBody(JSONObject())).await()
        }, errorMessage = "Error fetching clientTaskCompletedInfoFromNetwork")
    }
}

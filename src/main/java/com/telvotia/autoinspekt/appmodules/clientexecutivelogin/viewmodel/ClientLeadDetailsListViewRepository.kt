/*
 * Fetches the leads for a given status by posting a JSON body that holds only that status. The
 * call runs through BaseRepository.safeApiCall with a fixed error message, and it returns a
 * nullable response that the view model passes on to the fragment.
 */
package com.telvotia.autoinspekt.appmodules.clientexecutivelogin.viewmodel

import com.telvotia.autoinspekt.appmodules.clientexecutivelogin.model.ClientTaskCompletedNumberOfLeadsResponseModel
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.bl.dal.remote.api.AIRetrofitFactory
import com.telvotia.autoinspekt.bl.repository.BaseRepository

import org.json.JSONObject

class ClientLeadDetailsListViewRepository : BaseRepository() {
    suspend fun getClientLeadDetailsListInfoAsync(
        status: String
    ): AIBaseResponse<ClientTaskCompletedNumberOfLeadsResponseModel>? {
        return safeApiCall(
            call = {
                AIRetrofitFactory.aiRetrofitService.getClientLeadDetailsListInfoAsync(
                    getRequestBody(
                        JSONObject().put(
                            "status",
                            status
                        )
                    )
                ).await()
            },
            errorMessage = "Error fetching getListOfTaskCompletedItemsInfo"
        )
    }
}

/*
 * Sends the finished registration JSON to the backend through the shared Retrofit service,
 * converting it to a request body and awaiting the deferred call.
 */
package com.telvotia.autoinspekt.appmodules.registration.viewmodel

import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.ValuationAPIResponse
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.bl.dal.remote.api.AIRetrofitFactory
import com.telvotia.autoinspekt.bl.repository.BaseRepository
import org.json.JSONObject

class RegistrationRepository : BaseRepository() {
    suspend fun sendRegistrationInformation(jsonObject: JSONObject): AIBaseResponse<ValuationAPIResponse>? {
        // safeApiCall wraps the call with the given error label, and the returned response may be
        // null.
        return safeApiCall(
            {AIRetrofitFactory.aiRetrofitService.sendRegistrationInformationAsync(getRequestBody(jsonObject)).await()},
            "Error fetching fetchRegistrationInfoFromNetwork"
        )
    }
}

/*
 * Builds JSON request bodies for freelancer invoice and wallet-history requests, sends each
 * through the shared Retrofit service and returns the parsed AIBaseResponse. Every method passes
 * its awaited call to safeApiCall as a lambda, together with its own error message. The result
 * type is nullable, so callers must handle null, and these suspend functions must run inside a
 * coroutine.
 */
package com.telvotia.autoinspekt.appmodules.mywallet.viewModel

import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.ValuationAPIResponse
import com.telvotia.autoinspekt.appmodules.mywallet.model.FreelancerRegistrationInvoiceResponseModel
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.bl.dal.remote.api.AIRetrofitFactory
import com.telvotia.autoinspekt.bl.repository.BaseRepository

import org.json.JSONObject

class FreelancerRepository : BaseRepository() {

    /**
     * Sends a confirmation for one billing id. The remarks and mode values are fixed strings, so
     * every call sends the same two values with the id, for example
     * {"free_billing_id":42,"remarks":"ok","mode":"1"}.
     */
    suspend fun fetchInvoicesConfirmationAsync(freeBillingId: Int): AIBaseResponse<ValuationAPIResponse>? {
        return safeApiCall(
            call = {
                AIRetrofitFactory.aiRetrofitService.fetchInvoicesConfirmationAsync(
                    getRequestBody(
                        JSONObject()
                            .put("free_billing_id", freeBillingId)
                            .put("remarks", "ok")
                            .put("mode", "1")
                    )
                ).await()
            },
            errorMessage = "Error fetching fetchInvoicesConfirmationAsync"
        )
    }

    suspend fun fetchInvoicesForApprovalAsync(): AIBaseResponse<FreelancerRegistrationInvoiceResponseModel>? {
        return safeApiCall(
            call = {
                AIRetrofitFactory.aiRetrofitService.fetchInvoicesForApprovalAsync(
                    getRequestBody(
                        JSONObject()
                            .put("listType", "invoice")
                    )
                ).await()
            },
            errorMessage = "Error fetching fetchInvoicesForApprovalAsync"
        )
    }

    /**
     * org.json removes a key whose value is null. A null startDate therefore sends only end_date,
     * and two null dates send an empty object.
     */
    suspend fun fetchWalletTransactionHistoryAsync(
        startDate: String?,
        endDate: String?
    ): AIBaseResponse<FreelancerRegistrationInvoiceResponseModel>? {
        return safeApiCall(
            call = {
                AIRetrofitFactory.aiRetrofitService.fetchInvoicesForApprovalAsync(
                    getRequestBody(
                        JSONObject()
                            .put("start_date", startDate)
                            .put("end_date", endDate)
                    )
                ).await()
            },
            errorMessage = "Error fetching fetchWalletTransactionHistoryAsync"
        )
    }
}

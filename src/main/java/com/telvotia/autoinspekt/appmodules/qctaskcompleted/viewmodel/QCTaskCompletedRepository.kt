/*
 * Sends the QC screen's three network requests: a monthly total report, the lead list for a month
 * and status, and an application-number update for one lead. Each method builds a JSONObject of
 * request fields and wraps it with getRequestBody. It then calls the matching async endpoint on
 * AIRetrofitFactory.aiRetrofitService and awaits the result. The call runs as a lambda passed to
 * safeApiCall, together with an error message naming the method. All three are suspend functions,
 * so they must be called from a coroutine.
 */
package com.telvotia.autoinspekt.appmodules.qctaskcompleted.viewmodel

import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.ValuationAPIResponse
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.model.QCLead
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.model.QCLeadResponseModel
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.model.QCLeadsContext
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.model.QCReportResponseModel
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.bl.dal.remote.api.AIRetrofitFactory
import com.telvotia.autoinspekt.bl.dal.vo.enums.InspectionType
import com.telvotia.autoinspekt.bl.repository.BaseRepository

import org.json.JSONObject

class QCTaskCompletedRepository : BaseRepository() {

    suspend fun requestForQCTotalReport(month : String,
                                        year: String,
                                        inspectionType: InspectionType) : AIBaseResponse<QCReportResponseModel>?{
        // month and year are sent as the given strings under reqmonth and reqyear, and the
        // inspection type is sent as its value property rather than the enum name.
        return safeApiCall(
            call = {
                val requestObject = JSONObject()
                requestObject.put("reqmonth",month)
                requestObject.put("reqyear",year)
                requestObject.put("inspection_type",inspectionType.value)

                val apiResponse = AIRetrofitFactory.aiRetrofitService
                    .requestForQCTotalReportAsync(getRequestBody(requestObject))
                apiResponse.await()
            },
            errorMessage = "Error in requestForQCTotalReport()"
        )

    }

    /**
     * Uses the same fields as the report request plus the status value, all read from
     * qcLeadsContext, so the returned leads match that context's month, year, type and status.
     */
    suspend fun requestForQCLeadsAsync(qcLeadsContext: QCLeadsContext) : AIBaseResponse<QCLeadResponseModel>?{
        return safeApiCall(
            call = {
                val requestObject = JSONObject()
                requestObject.put("reqmonth",qcLeadsContext.requestMonth)
                requestObject.put("reqyear",qcLeadsContext.requestYear)
                requestObject.put("inspection_type",qcLeadsContext.inspectionType.value)
                requestObject.put("status",qcLeadsContext.status.value)

                val apiResponse = AIRetrofitFactory.aiRetrofitService
                    .requestForQCLeadsAsync(getRequestBody(requestObject))
                apiResponse.await()
            },
            errorMessage = "Error in requestForQCLeadsAsync()"
        )
    }

    /**
     * Sends applicationNumber as prospect_no keyed by the lead's leadId; the response is typed as
     * ValuationAPIResponse, not a QC model.
     */
    suspend fun updateApplicationNumber(lead: QCLead, applicationNumber : String) : AIBaseResponse<ValuationAPIResponse>? {
        return safeApiCall(
            call = {
                val requestObject = JSONObject()
                requestObject.put("lead_id",lead.leadId)
                requestObject.put("prospect_no",applicationNumber)

                val apiResponse = AIRetrofitFactory.aiRetrofitService
                    .updateApplicationNumberAsync(getRequestBody(requestObject))
                apiResponse.await()
            },
            errorMessage = "Error in updateApplicationNumber()"
        )
    }
}

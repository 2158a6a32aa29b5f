/*
 * Backs the add-job screen: it saves leads locally through the injected DAO, calls the remote
 * service to download the job template and create leads, and fills offline dropdown data for
 * dynamic form fields. Each network call goes through the inherited safeApiCall with its own error
 * message, after the JSONObject payload is turned into a request body by getRequestBody. Offline
 * dropdown lists come from the inherited masterDataStoreQueries and are converted to JSON with
 * Gson. Login details from AILoginResultUtility decide the template request fields and which
 * client records are offered.
 */
package com.telvotia.autoinspekt.appmodules.addjob.viewmodel

import com.google.gson.Gson
import com.telvotia.autoinspekt.appmodules.addjob.model.AddJobRequestResponseModel
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.ValuationAPIResponse
import com.telvotia.autoinspekt.bl.dal.local.db.room.dao.LeadsDao
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.bl.dal.remote.api.AIRetrofitFactory
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordClient
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordInspectionTemplate
import com.telvotia.autoinspekt.bl.repository.BaseRepository
import com.telvotia.autoinspekt.common.model.DynamicViewInfo
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AILoginResultUtility
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.DialogListParamsData
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONObject

@Singleton
class AddJobRepository @Inject constructor(
    private val dao: LeadsDao
) : BaseRepository() {

    /**
     * Passes the lead straight to the DAO's insertWithIgnore, so conflict handling is whatever
     * that DAO method defines.
     */
    suspend fun insertLead(lead: Leads) {
        dao.insertWithIgnore(lead)
    }

    /**
     * Builds the request from the current login result on each call, sending its usertype and
     * roConfirmationMoving values. The nullable result is whatever safeApiCall returns for this
     * call.
     */
    suspend fun downloadAddJobTemplateJsonAsync(): AIBaseResponse<MasterDataRecordInspectionTemplate>? {
        return safeApiCall(
            call = {
                val loginResult = AILoginResultUtility().loginResult

                val requestObject = JSONObject()
                    .put("usertype", loginResult.usertype)
                requestObject.put("ro_confirmation_moving", loginResult.roConfirmationMoving)

                AIRetrofitFactory.aiRetrofitService.downloadAddJobTemplateJsonAsync(getRequestBody(requestObject))
                    .await()
            },
            errorMessage = "Error in downloadAddJobTemplateJsonAsync()"
        )
    }

    /**
     * The caller's JSON is sent unchanged, so it must already hold the complete lead payload.
     */
    suspend fun createLead(requestData: JSONObject): AIBaseResponse<AddJobRequestResponseModel>? {
        return safeApiCall(
            call = {
                AIRetrofitFactory.aiRetrofitService.createLeadAsync(getRequestBody(requestData))
                    .await()
            },
            errorMessage = "Error in createLead()"
        )
    }

    /**
     * Works like createLead but uses a different endpoint, and its response is parsed as a
     * ValuationAPIResponse.
     */
    suspend fun createLeadPushToAI(requestData: JSONObject): AIBaseResponse<ValuationAPIResponse>? {
        return safeApiCall(
            call = {
                AIRetrofitFactory.aiRetrofitService.createLeadPushToAIAsync(getRequestBody(requestData))
                    .await()
            },
            errorMessage = "Error in createLeadPushToAI()"
        )
    }

    /**
     * Fields whose dropdown is API-driven are returned untouched. For the others, the apiKey is
     * matched by a case-insensitive substring test, and the first branch that matches wins. For
     * example, "customer_city_code" contains "customer_city" and gets the city list. If no branch
     * matches, offlineDataJsonArray keeps its old value. The same dataParams object held by
     * viewInfo is changed and returned, not a copy.
     */
    fun setOfflineDataToDynamicUILibrary(viewInfo: DynamicViewInfo): DialogListParamsData {
        val dataParams = viewInfo.dropDownDataParams
        if (!dataParams.isApi_call) {
            if (viewInfo.apiKey.contains("ai_company_id", true)
                || viewInfo.apiKey.contains("vehicle_type", true)
                || viewInfo.apiKey.contains("vehicle_category", true)
            ) {
                val clientTypesData = getOfflineClientDataBasedOnLogin()
                // Gson turns the list into a JSON array tree, which asJsonArray then reads as the
                // dropdown's offline array.
                dataParams.offlineDataJsonArray = Gson().toJsonTree(clientTypesData).asJsonArray
            } else if (viewInfo.apiKey.contains("customer_city", true)
                || viewInfo.apiKey.contains("client_city", true)
                || viewInfo.apiKey.contains("customer_state", true)
            ) {
                val clientTypeCity = masterDataStoreQueries.masterStoreCity
                dataParams.offlineDataJsonArray = Gson().toJsonTree(clientTypeCity).asJsonArray
            } else if (viewInfo.apiKey.contains("yard_id", true)) {
                val clientTypesData = masterDataStoreQueries.masterStoreYard
                dataParams.offlineDataJsonArray = Gson().toJsonTree(clientTypesData).asJsonArray
            } else if (viewInfo.apiKey.contains("insurer_id", true)) {
                val clientTypesData = masterDataStoreQueries.masterActivePIInsurerRecords
                dataParams.offlineDataJsonArray = Gson().toJsonTree(clientTypesData).asJsonArray
            } else if (viewInfo.apiKey.contains("division_id", true)) {
                val clientTypeDivision = masterDataStoreQueries.masterStoreDivision
                dataParams.offlineDataJsonArray = Gson().toJsonTree(clientTypeDivision).asJsonArray
            } else if (viewInfo.apiKey.contains("branch_id", true)) {
                val clientTypeBranch = masterDataStoreQueries.masterStoreBranch
                dataParams.offlineDataJsonArray = Gson().toJsonTree(clientTypeBranch).asJsonArray
            }
        }
        return dataParams
    }

    /**
     * CAN logins and client-executive logins get only the client record looked up by
     * allowedCompanies. Every other login gets all stored clients that have allowed vehicle types.
     * Any exception is logged, and the list built so far is returned, which may be empty.
     */
    private fun getOfflineClientDataBasedOnLogin(): MutableList<MasterDataRecordClient> {
        val clientTypes = arrayListOf<MasterDataRecordClient>()

        try {

            val aiLoginResultUtility = AILoginResultUtility()
            if (aiLoginResultUtility.isCanDoLogin() || aiLoginResultUtility.isClientExecutiveLogin()) {
                clientTypes.add(
                    masterDataStoreQueries.getMasterClientForClientId(aiLoginResultUtility.loginResult.allowedCompanies)
                )
            } else {
                clientTypes.clear()
                clientTypes.addAll(masterDataStoreQueries.masterStoreClientsHavingAllowedVehicleTypeJsonObject)
            }
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }

        return clientTypes
    }

}

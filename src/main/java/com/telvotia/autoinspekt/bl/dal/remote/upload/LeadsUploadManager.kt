/*
 * Sends leads whose images are already synced to the server as valuation requests and records each
 * reply in the lead row. uploadLeads selects the leads and starts one IO coroutine per lead,
 * returning without waiting for them. Each coroutine builds the request JSON from the lead's
 * template, uploads it, and stores the response with a timestamp and network figures. Only a
 * response with status true sets main_api_synced, so other leads are selected again on the next
 * run.
 */
package com.telvotia.autoinspekt.bl.dal.remote.upload

import androidx.sqlite.db.SimpleSQLiteQuery
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvotia.autoinspekt.bl.dal.local.db.room.AIRoomDatabase
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.vo.enums.InspectionType
import com.telvotia.autoinspekt.bl.repository.ImageRepository
import com.telvotia.autoinspekt.bl.repository.LeadsRepository
import com.telvotia.autoinspekt.common.model.FinalValuationRequestModel
import com.telvotia.autoinspekt.startup.AIApplication
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AICommonUtils
import com.telvotia.autoinspekt.utils.AIGsonConverters
import com.telvotia.autoinspekt.utils.AINetworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class LeadsUploadManager : BaseUploadAndDownloadManager() {

    private val leadsRepository = LeadsRepository(AIRoomDatabase.getDatabase(AIApplication.instance).leadsDao())
    private val imageRepository = ImageRepository(AIRoomDatabase.getDatabase(AIApplication.instance).imagesDao())

    fun uploadLeads() {
        try {
            if (AINetworkUtils.isNetworkConnected()) {
                // Selects the state ImageUploadManager leaves behind: offline_completed = 1,
                // image_synced = 1, main_api_synced still 0, and no lead_id containing OFF.
                val query =
                    "select * from Leads where lead_id NOT LIKE '%%OFF%%' AND offline_completed = 1 AND image_synced = 1 AND main_api_synced = 0"
                val leads = leadsRepository.getLeadsByQuery(SimpleSQLiteQuery(query))

                AIAppLogger.d("Lead upload Count :: " + leads.size)

                for (lead in leads) {
                    uploadLead(lead)
                }
            } else {
                AIAppLogger.d(NO_INTERNET_MESSAGE)
            }
        } catch (ex: Exception) {
            AIAppLogger.e("Exception in LeadsUploadManager uploadLeads() :: " + ex.message)
        }
    }

    private fun uploadLead(lead: Leads) {
        // Each lead gets its own coroutine on Dispatchers.IO, so uploads can overlap, and their
        // exceptions are caught inside it rather than by uploadLeads.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val requestJson = getFinalValuationRequestForGivenLead(lead)
                val aiBaseResponse = leadsRepository.uploadLeadDetailsToServer(requestJson)

                // A null response throws IllegalStateException, which is logged below and leaves
                // the row untouched; a false status still records the response but does not set
                // main_api_synced.
                checkNotNull(aiBaseResponse)
                // Values are bound so that quotes inside the server response cannot break the statement
                val query = if (aiBaseResponse.status == true) {
                    "update Leads" +
                            " set main_api_synced = 1," +
                            " main_api_response = ?," +
                            " main_api_response_timestamp = ?," +
                            " network_type = ?," +
                            " network_upload_speed = ?," +
                            " network_download_speed = ?" +
                            " where lead_id = ?"
                } else {
                    "update Leads" +
                            " set main_api_response = ?," +
                            " main_api_response_timestamp = ?," +
                            " network_type = ?," +
                            " network_upload_speed = ?," +
                            " network_download_speed = ?" +
                            " where lead_id = ?"
                }
                // Both statements have the same six placeholders in the same order, so one
                // argument array serves either; network_type receives the value of
                // getNetworkSpeed.
                val args = arrayOf<Any?>(
                    Gson().toJson(aiBaseResponse),
                    AICommonUtils.getDateTimeSeconds().toString(),
                    AINetworkUtils.getNetworkSpeed().toString(),
                    AINetworkUtils.getNetworkUploadSpeed().toString(),
                    AINetworkUtils.getNetworkDownloadSpeed().toString(),
                    lead.leadId.toString()
                )
                leadsRepository.updateRawQuery(SimpleSQLiteQuery(query, args))
            } catch (ex: Exception) {
                AIAppLogger.e(ex.message)
            }
        }
    }

    /**
     * Gets new valuation request for a given lead.
     */
    private fun getFinalValuationRequestForGivenLead(leads: Leads): JSONObject {
        var objFinalRequestData = JSONObject()
        // A lead without template JSON yields an empty request object, which is still uploaded.
        if (leads.templateJson == null) {
            return objFinalRequestData
        }
        val inspectionType = leads.inspectionType

        // FI and CI templates are sent as stored, keeping every key; other types are passed
        // through FinalValuationRequestModel, so Gson keeps only the fields that model maps and
        // drops the rest.
        if (inspectionType == InspectionType.FI.value || inspectionType == InspectionType.CI.value) {
            objFinalRequestData = JSONObject(leads.templateJson!!)

            // put replaces any for, leadId or metrics keys already in the template, so these
            // values take precedence in both branches.
            objFinalRequestData.put("for", "valuation")
            objFinalRequestData.put("leadId", leads.leadId)
            objFinalRequestData.put(
                "metrics",
                imageRepository.getImageMatrixOfUploadedImages(leads)
            )
        } else {
            AIGsonConverters()
            val finalValuationRequestModelPreviousData = Gson().fromJson<FinalValuationRequestModel>(
                leads.templateJson,
                object : TypeToken<FinalValuationRequestModel>() {
                }.type
            )
            val objString = Gson().toJson(finalValuationRequestModelPreviousData)
            objFinalRequestData = JSONObject(objString)
            objFinalRequestData.put("for", "valuation")
            objFinalRequestData.put("leadId", leads.leadId)
            objFinalRequestData.put(
                "metrics",
                imageRepository.getImageMatrixOfUploadedImages(leads)
            )
        }
        return objFinalRequestData
    }
}

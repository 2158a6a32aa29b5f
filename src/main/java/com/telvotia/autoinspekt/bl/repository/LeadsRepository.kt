/*
 * Keeps the local Room table of leads in step with the backend and sends lead actions (remarks,
 * rejection, address change, appointment, category change, reassignment) to the server. Each
 * network call goes through safeApiCall with a JSON body built by getRequestBody, and a nullable
 * response comes back to the caller. Most local database work is launched in a fresh IO coroutine
 * that is not awaited, so a method usually returns before its Room update has run. Local rows
 * change only when the server reports success, and the template JSON stored on a lead comes from
 * the master store or the template API. Errors in database work are logged and swallowed rather
 * than rethrown.
 */
package com.telvotia.autoinspekt.bl.repository

import androidx.lifecycle.LiveData
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.LeadInfo
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.LeadsDisplayResponseModel
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.SurveyorModel
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.ValuationAPIResponse
import com.telvotia.autoinspekt.appmodules.login.model.LoginResult
import com.telvotia.autoinspekt.bl.dal.local.db.room.dao.LeadsDao
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.bl.dal.local.stores.query.MasterDataStoreTemplateFetchingQueries
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.bl.dal.remote.api.AIRetrofitFactory
import com.telvotia.autoinspekt.bl.dal.vo.enums.EvaluatorUserType
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordInspectionTemplate
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AIGsonConverters

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * A single injected instance shares the LeadsDao with every caller. Reads go straight to the DAO,
 * while writes mostly go through updateRawQuery and deleteLead, which log failures instead of
 * throwing.
 */
@Singleton
open class LeadsRepository @Inject constructor (private val dao: LeadsDao): BaseRepository() {

    /**
     * Parsed from the stored login each time it is read, so later changes to the stored login are
     * seen here. The address-change path reads the preference again instead of using this value.
     */
    val loginResult: LoginResult get() = Gson().fromJson(AIAppPreferences.getStringPreferenceValue("PREF_KEY_LOGIN_RESULT"), object : TypeToken<LoginResult>() {}.type)

    // get all Leads from backend
    suspend fun fetchLeadsFromNetworkAndInsertInDatabase(loggedInType: String): AIBaseResponse<LeadsDisplayResponseModel>? {
        // The response can be null. In that case the background work below gets a null list, and
        // both the delete and insert steps do nothing.
        val leadsDisplayAPIResponse = safeApiCall(
            call = {
                val requestObj = JSONObject()
                requestObj.put("inspection_type", loggedInType)
                AIRetrofitFactory.aiRetrofitService.getLeadDisplayDataAsync(getRequestBody(requestObj)).await()
            },
            errorMessage = "Error fetching leads"
        )

        // This runs detached from the caller, so the method returns the response before the rows
        // are deleted or inserted. Code that reads the table right after this call may still see
        // the old rows.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Deleting Leads from Room Database which got rejected from portal side
                deleteLeadFromRoomDataBaseIfLeadGetsRejectedFromPortal(leadsDisplayAPIResponse?.result?.leadInfos, loggedInType)

                // inserting leads into the Room Database
                insertAllLeadsInRoomDatabase(leadsDisplayAPIResponse?.result?.leadInfos)

            }catch (e: Exception){
                // Failures are only logged, and the response is returned unchanged. Deletion
                // launches its own coroutine, so it runs alongside the inserts and is not
                // guaranteed to finish before them.
                AIAppLogger.e(e.message)
            }
        }
        return leadsDisplayAPIResponse
    }

    // inserting leads into the Room Database
    private fun insertAllLeadsInRoomDatabase(listViewLeadInfo: List<LeadInfo>?){
        // A null list leaves the table untouched. An empty list builds two empty batches, so no
        // DAO insert is called.
        if(listViewLeadInfo != null){
            try {
                // Leads whose stored row is still unstarted (step_status 0) go to the replace
                // batch so their server data is refreshed. All others go to the ignore batch.
                val listViewInsertWithReplace : MutableList<Leads> = ArrayList()
                val listViewInsertWithIgnore : MutableList<Leads> = ArrayList()
                for (itemRes in listViewLeadInfo) {
                    // loginResult is parsed from preferences again for every lead. Nullable city,
                    // state, pincode and yard values pass through toString, so a null is stored as
                    // the text "null".
                    val leads = Leads(
                        0,
                        itemRes.leadId,
                        itemRes.leadInspectionType,
                        loginResult.userId,
                        itemRes.leadRequestNo,
                        "",
                        vehicleType = itemRes.vehicleType,
                        vehicleCategory = itemRes.vehicleCategory,
                        customerName = itemRes.customerName,
                        customerMobileNo = itemRes.customerMobileNo,
                        customerAddress = itemRes.customerAddress,
                        customerCity = itemRes.customerCity.toString(),
                        customerState = itemRes.customerState.toString(),
                        customerPincode = itemRes.customerPincode.toString(),
                        yardId = itemRes.yardId.toString(),
                        appointmentOn = itemRes.appointmentOn,
                        aiLeadDetails = Gson().toJson(itemRes.aiDetails),
                        piLeadDetails = Gson().toJson(itemRes.piDetails),
                        vehicleDetails = Gson().toJson(itemRes.vehicleDetails),
                        executiveMobile = itemRes.executiveMobile
                    )

                    // The template for the lead's type and category is looked up locally while the
                    // row is built. This lets a lead be saved with its template already filled in.
                    val json = MasterDataStoreTemplateFetchingQueries().getMasterInspectionTemplateJson(leads)
                    leads.templateJson = json
                    // The two checks together are true whenever json has at least one character.
                    // Only an empty string leaves templateAvailable at the value the Leads
                    // constructor gives it.
                    if (json.isNotEmpty() || json.isNotBlank()) {
                        leads.templateAvailable = 1
                    }

                    //Checking if lead is present in table or not
                    val rawQuery = "select lead_id, inspection_type, step_status from Leads where lead_id = ? "
                    // The lead id is bound as a parameter rather than placed into the SQL text.
                    // Only the first matching row is checked below.
                    val sQuery = SimpleSQLiteQuery(rawQuery, arrayOf(itemRes.leadId))
                    val existingDBLeads = dao.getDataByRawQuery(sQuery)

                    // Checking if Lead is already present in the Database but is in unstarted state
                    if(existingDBLeads.isNotEmpty() && existingDBLeads[0].stepStatus == 0){
                        //Lead is already present in DB with step status as 0
                        AIAppLogger.d("Lead is already present In DB with step status as 0. Replacing it :: ${existingDBLeads[0].leadId}")
                        // Example: a stored row with step_status 0 goes to the replace batch. A
                        // stored row with step_status 2, or no stored row at all, goes to the
                        // ignore batch.
                        listViewInsertWithReplace.add(leads)
                    }else{
                        listViewInsertWithIgnore.add(leads)
                    }

                }

                // adding leads in the list to update
                // this will update leads with step_status = 0
                if (listViewInsertWithReplace.isNotEmpty()) {
                    AIAppLogger.d("listViewInsertWithReplace Size :: ${listViewInsertWithReplace.size}")
                    // The replace batch is written first. Both batches are built only after the
                    // whole loop has finished.
                    dao.insertAllWithReplace(listViewInsertWithReplace)
                }

                // existingDBLeads is empty OR step status != 0
                // we are inserting these leads in the room Database
                if (listViewInsertWithIgnore.isNotEmpty()) {
                    AIAppLogger.d("listViewInsertWithIgnore Size :: ${listViewInsertWithIgnore.size}")
                    // This batch holds new leads and leads whose inspection has already started.
                    // It is passed to insertAllWithIgnore.
                    dao.insertAllWithIgnore(listViewInsertWithIgnore)
                }
            }catch (e: Exception){
                // An exception during the loop stops the whole batch. No inserts happen, because
                // both DAO calls come after the loop.
                AIAppLogger.e(e.message)
            }
        }

    }

    // Deleting Leads from Room Database which got rejected from portal side
    private fun deleteLeadFromRoomDataBaseIfLeadGetsRejectedFromPortal(listViewLeadInfo: List<LeadInfo>?, loggedInType: String){

        if(listViewLeadInfo != null){

            // This is a second detached coroutine, so the caller's try/catch does not see its
            // errors. The catch inside it does.
            CoroutineScope(Dispatchers.IO).launch {
                try {

                    // getting the leads from database excluding offline leads
                    // and leads whose inspection was completed offline
                    val existingDBLeadRawQuery = "select lead_id, inspection_type, step_status from Leads where lead_id NOT LIKE '%%OFF%%' AND offline_completed = '0' AND inspection_type = ?"
                    val existingDBLeadsQuery = SimpleSQLiteQuery(existingDBLeadRawQuery, arrayOf(loggedInType))
                    val existingDBLeadsList = dao.getDataByRawQuery(existingDBLeadsQuery)

                    // getting the leads from the backend and adding it in the list
                    val newLeadListLeadIds: MutableList<String?> = ArrayList ()
                    for(itemRes in listViewLeadInfo){
                        // Ids are collected as they are, including nulls, so they can be compared
                        // directly with leadId below.
                        newLeadListLeadIds.add(itemRes.leadId)
                    }

                    // matching the lead id from db with the lead id from backend
                    // to find if lead is present in the list getting from the backend or not
                    // if the lead is present in db and not in backend remove it from db
                    for (leads in existingDBLeadsList) {
                        // Example: the server returns ids A and B, and the table holds A, B and C
                        // for this type, so C is deleted. A non-null empty list from the server
                        // deletes every eligible row.
                        if (!newLeadListLeadIds.contains(leads.leadId)) {
                            deleteLead(leads)
                        }
                    }

                }catch (e: Exception){
                    AIAppLogger.e(e.message)
                }
            }
        }
    }

    /**
     * This is a direct pass-through. No local row is changed, whatever the result.
     */
    suspend fun uploadLeadDetailsToServer(body: JSONObject): AIBaseResponse<ValuationAPIResponse>? {
        return safeApiCall(
            call = {
                AIRetrofitFactory.aiRetrofitService.uploadLeadDetailsToServerAsync(getRequestBody(body)).await()
            },
            errorMessage = "Error in uploadLeadDetailsToServer()"
        )
    }

    /**
     * Only leads whose templateJson is an empty string and whose stepStatus is 0 are processed. A
     * null templateJson makes the safe-call comparison false, so that lead is skipped.
     */
    @Throws(Exception::class)
    suspend fun startDownloadingTemplatesForAllLeads(leads: List<Leads>, fromMasterStore: Boolean) {
        for (lead in leads) {
            if (lead.templateJson?.isEmpty() == true) {
                // only leads whose inspection has not started
                if (lead.stepStatus == 0) {
                    if (fromMasterStore) {
                        // This call only launches a coroutine, so the loop continues without
                        // waiting for the database update.
                        downloadTemplateJsonFromMasterStore(lead)
                    } else {
                        // Each API download is awaited before the next lead is handled, so leads
                        // are fetched one after another.
                        downloadTemplateJsonFromAPIAsync(lead)
                    }
                }
            }
        }
    }

    @Throws(Exception::class)
    private suspend fun downloadTemplateJsonFromAPIAsync(lead: Leads): AIBaseResponse<MasterDataRecordInspectionTemplate>? {

        // The template is requested by vehicle type, vehicle category and the logged-in client id.
        val masterDataTemplateAPIResponse = safeApiCall(
            call = {
                val requestObj = JSONObject()
                requestObj.put("vehicle_type", lead.vehicleType)
                requestObj.put("vehicle_category", lead.vehicleCategory)
                requestObj.put("client_id", loginResult.clientId)
                AIRetrofitFactory.aiRetrofitService.downloadTemplateJsonAsync(getRequestBody(requestObj)).await()
            },
            errorMessage = "Error in downloadTemplateJsonAsync()"
        )

        if (masterDataTemplateAPIResponse != null) {
            // A non-null response with a null status throws a NullPointerException here. This
            // happens before any update is launched.
            if(masterDataTemplateAPIResponse.status!!){
                // The update is launched and not awaited, so the returned response may arrive
                // before template_json is written.
                CoroutineScope(Dispatchers.IO).launch {
                    val rawQuery = "update Leads set template_json = ? where lead_id = ?"
                    updateRawQuery(SimpleSQLiteQuery(rawQuery, arrayOf(AIGsonConverters().getGSONWithoutExposeAnnotation().toJson(masterDataTemplateAPIResponse.result), lead.leadId)))
                }
            }
        }

        return masterDataTemplateAPIResponse
    }

    /**
     * The stored template_json is overwritten with whatever the master store returns, even an
     * empty string. The method returns right after launching the coroutine.
     */
    private fun downloadTemplateJsonFromMasterStore(lead: Leads){
        CoroutineScope(Dispatchers.IO).launch {
            AIAppLogger.d("Inside downloadTemplateJsonFromMasterStore()")
            val json = MasterDataStoreTemplateFetchingQueries().getMasterInspectionTemplateJson(lead)
            val rawQuery = "update Leads set template_json = ? where lead_id = ?"
            updateRawQuery(SimpleSQLiteQuery(rawQuery, arrayOf(json, lead.leadId)))
        }
    }

    suspend fun updateAppointmentDate(appointmentDate: String, lead: Leads) {
        val updateAppointmentResponse = safeApiCall(
            call = {
                val requestObj = JSONObject()
                requestObj.put("lead_id", lead.leadId)
                requestObj.put("appointment_on", appointmentDate)
                requestObj.put("inspection_type", lead.inspectionType)
                AIRetrofitFactory.aiRetrofitService.updateAppointmentAsync(getRequestBody(requestObj)).await()
            },
            errorMessage = "Error in updateAppointmentDate()"
        )

        // The local appointment is updated only after the server confirms the change.
        if (updateAppointmentResponse?.status == true) {
            // This runs within the caller's coroutine, not in a detached one.
            val rawQuery = "update Leads set appointment_on = ? where lead_id = ?"
            updateRawQuery(SimpleSQLiteQuery(rawQuery, arrayOf(appointmentDate, lead.leadId)))
        }
    }

    /**
     * This is read-only. The remarks come back in the response and nothing is stored.
     */
    suspend fun viewRemarks(lead: Leads): AIBaseResponse<ValuationAPIResponse>? {
        return safeApiCall(
            call = {
                val requestObj = JSONObject()
                requestObj.put("lead_id", lead.leadId)
                requestObj.put("inspection_type", lead.inspectionType)
                AIRetrofitFactory.aiRetrofitService.viewRemarksAsync(getRequestBody(requestObj)).await()
            },
            errorMessage = "Error in viewRemarks()"
        )
    }

    /**
     * For addressChange, the new address is read from the fields of the lead passed in. The caller
     * must set those fields on the lead before calling.
     */
    suspend fun updateRemarksRejectLocationData(lead: Leads, mode: String, remarks: String): AIBaseResponse<ValuationAPIResponse>? {
        val updateRemarksResponse = safeApiCall(
            call = {
                val requestObj = JSONObject()
                requestObj.put("lead_id", lead.leadId)
                requestObj.put("inspection_type", lead.inspectionType)
                requestObj.put("mode", mode)
                requestObj.put("remarks", remarks)

                if(mode.equals("addressChange", ignoreCase = true)){
                    requestObj.put("cus_state", lead.customerState)
                    requestObj.put("cus_city", lead.customerCity)
                    requestObj.put("cus_address", lead.customerAddress)
                    requestObj.put("cus_pincode", lead.customerPincode)
                }

                AIRetrofitFactory.aiRetrofitService.updateRemarksAsync(getRequestBody(requestObj)).await()
            },
            errorMessage = "Error in updateRemarksAndReject()"
        )

        // A null response skips every local change, and null is returned.
        if (updateRemarksResponse != null) {
            try {


                // On a successful reject, the lead is removed from the local table in the
                // background.
                if(mode.equals("reject", ignoreCase = true)){
                    if(updateRemarksResponse.status!!) {
                        CoroutineScope(Dispatchers.IO).launch {
                            deleteLead(lead)
                        }
                    }
                }

                // On a successful address change, the lead is either kept with its new address or
                // deleted, depending on the current login.
                if(mode.equals("addressChange", ignoreCase = true)){
                    if(updateRemarksResponse.status!!) {
                        CoroutineScope(Dispatchers.IO).launch {

                            // The login is read fresh from preferences inside the coroutine, not
                            // through the loginResult property.
                            val loginResult: LoginResult = Gson().fromJson(AIAppPreferences.getStringPreferenceValue("PREF_KEY_LOGIN_RESULT"), object : TypeToken<LoginResult>() {}.type)

                            // Only an AI_RO user with roConfirmationMoving equal to 1 keeps the
                            // lead locally with the updated address. Every other user loses the
                            // row.
                            if(loginResult.usertype == EvaluatorUserType.AI_RO.value && loginResult.roConfirmationMoving == 1) {
                                // save the changed address in the database
                                val rawQuery = "update Leads set customer_address = ?, customer_city = ?, customer_state = ?, customer_pincode = ? where lead_id = ?"
                                updateRawQuery(SimpleSQLiteQuery(rawQuery, arrayOf(lead.customerAddress, lead.customerCity, lead.customerState, lead.customerPincode, lead.leadId)))
                            }else {
                                deleteLead(lead)
                            }

                        }
                    }
                }

            }catch (e: Exception){
                // This catches only errors raised before a coroutine is launched, such as a null
                // status. Exceptions inside the launched blocks are not caught here.
                AIAppLogger.e(e.message)
            }
        }

        return updateRemarksResponse
    }

    suspend fun getSurveyorList(): AIBaseResponse<SurveyorModel>? {
        return safeApiCall(
            call = {
                val requestObj = JSONObject()
                AIRetrofitFactory.aiRetrofitService.getSurveyorListAsync(getRequestBody(requestObj)).await()
            },
            errorMessage = "Error in getSurveyorList()"
        )
    }

    /**
     * The lead id is sent under the key int_id, and no local row is changed.
     */
    suspend fun intimationReassignAsync(leadId: String, surveyorId: String, remark: String): AIBaseResponse<ValuationAPIResponse>? {
        return safeApiCall(
            call = {
                AIRetrofitFactory.aiRetrofitService.intimationReassignAsync(getRequestBody(JSONObject()
                    .put("int_id", leadId)
                    .put("surveyor_id", surveyorId)
                    .put("scheduler_remarks", remark)
                )).await()
            },
            errorMessage = "Error in intimationReassignAsync()"
        )
    }

    suspend fun changeVehicleCategoryAsync(lead: Leads, vehicleCategory: String): AIBaseResponse<ValuationAPIResponse>? {
        val changeVehicleCategoryAsyncResponse = safeApiCall(
            call = {
                AIRetrofitFactory.aiRetrofitService.changeVehicleCategoryAsync(getRequestBody(JSONObject()
                    .put("lead_id", lead.leadId)
                    .put("vehicle_category", vehicleCategory)
                )).await()
            },
            errorMessage = "Error fetching changeVehicleCategoryAsync"
        )
        CoroutineScope(Dispatchers.IO).launch {
            try {

                // Computed for the lead with its new category. This lookup runs even when the
                // server call fails.
                val json = MasterDataStoreTemplateFetchingQueries().getMasterInspectionTemplateJson(
                    lead.copy(vehicleCategory = vehicleCategory.toInt()))

                if(changeVehicleCategoryAsyncResponse != null) {
                    if (changeVehicleCategoryAsyncResponse.status!!) {
                        val rawQuery = "update Leads set vehicle_category = ?, template_json = ? where lead_id = ?"
                        // The category and its matching template are written in one statement, so
                        // the row never holds a new category with an old template.
                        updateRawQuery(SimpleSQLiteQuery(rawQuery, arrayOf(vehicleCategory, json, lead.leadId)))
                    }
                }
            }catch (e: Exception){
                AIAppLogger.e(e.message)
            }
        }

        // The response is returned before the launched update has run.
        return changeVehicleCategoryAsyncResponse
    }

    suspend fun updateLead(leads: Leads){
        try {
            // Failures are logged and not rethrown, so the caller cannot tell whether the row was
            // saved.
            dao.update(leads)
        }catch (e: Exception){
            AIAppLogger.e(e.message.toString())
        }
    }

    fun getLeadById(leadId: String): LiveData<Leads> {
        // This returns observable data that Room refreshes when the lead changes. It is not a
        // one-time read.
        return dao.getDistinctLeadById(leadId)
    }

    fun getLeadsByQuery(query: SupportSQLiteQuery): List<Leads> {
        // The query runs on the calling thread, and any error reaches the caller, unlike the
        // update helpers.
        return dao.getDataByRawQuery(query)
    }

    fun updateRawQuery(query: SupportSQLiteQuery){
        try {
            // Most local writes in this repository go through here, so their failures only show up
            // in the log.
            dao.updateRawQuery(query)
        }catch (e: Exception){
            AIAppLogger.e(e.message.toString())
        }
    }

    fun getLeadsByInspectionTypeAndUserId( type: String, userId: Int ): LiveData<List<Leads>>{
        // The list is observable and updates as rows of this type and user change.
        return dao.getLeadsByInspectionTypeAndUserId(type, userId)
    }

    fun getAll(): List<Leads>{
        return dao.getAll()
    }

    fun deleteLead(lead: Leads){
        try {
            // Rows are matched on both lead id and inspection type. A row with the same id but a
            // different type is kept.
            dao.deleteLeadByLeadId(lead.leadId, lead.inspectionType)
        }catch (exp: Exception){
            AIAppLogger.e(exp.message.toString())
        }
    }

}

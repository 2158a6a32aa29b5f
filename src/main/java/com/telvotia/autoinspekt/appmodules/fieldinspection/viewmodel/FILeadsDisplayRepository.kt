/*
 * Fetches field-inspection leads from the remote service and brings the local Room Leads table in
 * line with them. The suspend entry point makes one network call, then hands the same lead list
 * first to the deletion step and then to the insert step. The deletion step removes unfinished FI
 * rows that the server no longer returns. The insert step builds one Leads row per item, attaches
 * a master inspection template and writes the row. Both steps launch their database work on new IO
 * coroutines, so the suspend function returns before those writes finish, and a null response or
 * result gives both steps null, which they skip.
 */
package com.telvotia.autoinspekt.appmodules.fieldinspection.viewmodel

import androidx.sqlite.db.SimpleSQLiteQuery

import com.google.gson.Gson
import com.telvotia.autoinspekt.appmodules.fieldinspection.model.FieldInspectionLeadsResponseModel
import com.telvotia.autoinspekt.appmodules.fieldinspection.model.LeadsData
import com.telvotia.autoinspekt.bl.dal.local.db.room.dao.LeadsDao
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.local.stores.query.MasterDataStoreTemplateFetchingQueries
import com.telvotia.autoinspekt.bl.dal.remote.api.AIRetrofitFactory
import com.telvotia.autoinspekt.bl.repository.LeadsRepository
import com.telvotia.autoinspekt.utils.AIAppLogger

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

class FILeadsDisplayRepository @Inject constructor(private val dao: LeadsDao) :
    LeadsRepository(dao) {

    /**
     * The request body is built from an empty JSONObject, and the code handles a null response
     * below as an empty result.
     */
    suspend fun fetchLeadsFromNetworkAndInsertInDatabase() {
        //fetch leads from network and return response
        val response = safeApiCall(
            call = {
                AIRetrofitFactory.aiRetrofitService.getFieldInspectionLeadDisplayDataAsync(
                    getRequestBody(
                        JSONObject()
                    )
                ).await()
            },
            errorMessage = "Error fetching leads"
        )
        // Deletion is started before insertion, but each starts its own IO coroutine, so their
        // database work can overlap.
        deleteLeadFromRoomDataBaseIfLeadGetsRejectedFromPortal(((response?.result as FieldInspectionLeadsResponseModel?)?.listOfLeadResult))
        //insert leads in database
        insertAllLeadsInRoomDatabase((response?.result as FieldInspectionLeadsResponseModel?)?.listOfLeadResult)
    }

    /* Function to Insert All Leads present in IT Response LeadInfo into Room DB */
    internal suspend fun insertAllLeadsInRoomDatabase(leadInfoList: List<LeadsData>?) {
        try {
            leadInfoList?.let { itList ->
                for (data in itList) {
                    // An exception while building any row, such as from vehicleType.toInt(), jumps
                    // to the outer catch and skips every remaining lead in the list.
                    var leads = Leads(
                        leadId = data.leadId.toString(),
                        inspectionType = data.leadInspectionType,
                        userId = loginResult.userId,
                        leadReferenceNo = data.leadReferenceNumber,
                        fiLeadDetails = Gson().toJson(data.fiDetails),
                        appointmentOn = data.appointmentOn,
                        vehicleType = data.vehicleType.toInt(),
                        customerName = data.customerName,
                        customerMobileNo = data.customerMobileNumber,
                        prospectNumber = data.prospectNumber,
                        customerAddress = data.fiDetails.inspectionAddress
                    )
                    //fetch the template for particular Lead
                    val templateJson =
                        MasterDataStoreTemplateFetchingQueries().getMasterInspectionTemplateForFI(
                            leads
                        )
                    // The template comes from master data matched against the row just built.
                    leads.templateJson = templateJson
                    //set template flag
                    if (templateJson.isNotEmpty() || templateJson.isNotBlank()) {
                        // Without a template the flag keeps the Leads default, and a
                        // whitespace-only template such as "  " still sets it to 1 because it is
                        // not empty.
                        leads.templateAvailable = 1
                    }
                    //insert LeadData in local DB
                    CoroutineScope(Dispatchers.IO).launch {
                        // The existing row, if any, is looked up by lead id to pick the write
                        // mode.
                        val query =
                            SimpleSQLiteQuery(
                                "select lead_id, inspection_type, step_status from Leads " +
                                        "where lead_id = ? ",
                                arrayOf<Any?>(data.leadId.toString())
                            )
                        val dataByRawQuery = dao.getDataByRawQuery(query)
                        // Only a stored row with stepStatus 0 is overwritten with fresh server
                        // data; a new lead or a stored row with any other stepStatus goes through
                        // insertWithIgnore.
                        if (dataByRawQuery.isNotEmpty() && dataByRawQuery[0].stepStatus == 0) {
                            AIAppLogger.d("Lead is already present In DB with step status as 0. Replacing it :: ${dataByRawQuery[0].leadId}")
                            dao.insertWithReplace(leads)
                        } else {
                            dao.insertWithIgnore(leads)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Only the message is logged, and the leads written before the failure stay in the
            // table.
            AIAppLogger.e(e.message)
        }
    }

    /**
     * Example: the server returns ids 101 and 102, and the unfinished local FI rows are 101 and
     * 103, so only 103 is deleted.
     */
    private fun deleteLeadFromRoomDataBaseIfLeadGetsRejectedFromPortal(leadInfoList: List<LeadsData>?) {
        try {
            leadInfoList?.let { itList ->
                CoroutineScope(Dispatchers.IO).launch {
                    // Only FI rows not completed offline are candidates, so completed rows and
                    // other inspection types are never removed here.
                    val query =
                        SimpleSQLiteQuery(
                            "select lead_id, inspection_type, step_status from Leads where offline_completed = '0' " +
                                    "AND inspection_type = 'FI'"
                        )
                    val dataByRawQuery = dao.getDataByRawQuery(query)
                    // Server ids are turned into strings so they compare equal to the String
                    // leadId of the stored rows.
                    val list: MutableList<String> = mutableListOf()
                    for (i in itList) {
                        list.add(i.leadId.toString())
                    }

                    for (i in dataByRawQuery) {
                        if (!list.contains(i.leadId)) {
                            deleteLead(i)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }
}

/*
 * Uploads leads that were created offline and re-keys their local rows to the ids the server
 * returns. The public convertOfflineLeadToOnline starts an IO coroutine, skipping the launch while
 * the shared companion job is still active. That coroutine loads matching Leads rows and passes
 * each one, in turn, to the private overload. The overload copies the lead into a request model
 * through Gson, fills in fields for its inspection type from JSON text columns, and calls
 * createLead. Only when the response status is true are the Leads, Images and Video rows moved
 * from the offline lead id to the server lead id.
 */
package com.telvotia.autoinspekt.bl.dal.remote.upload

import androidx.sqlite.db.SimpleSQLiteQuery
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvotia.autoinspekt.appmodules.addjob.model.AddJobRequestResponseModel
import com.telvotia.autoinspekt.appmodules.addjob.viewmodel.AddJobRepository
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.AIDetails
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.PIDetails
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.VehicleDetails
import com.telvotia.autoinspekt.bl.dal.local.db.room.AIRoomDatabase
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.vo.enums.InspectionType
import com.telvotia.autoinspekt.bl.repository.ImageRepository
import com.telvotia.autoinspekt.bl.repository.LeadsRepository
import com.telvotia.autoinspekt.bl.repository.VideoRepository
import com.telvotia.autoinspekt.startup.AIApplication
import com.telvotia.autoinspekt.utils.AIAppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

class OfflineLeadCreateManager {
    /**
     * All four repositories get their DAOs from the database returned by
     * AIRoomDatabase.getDatabase for the application instance.
     */
    private val leadsRepository: LeadsRepository =
        LeadsRepository(AIRoomDatabase.getDatabase(AIApplication.instance).leadsDao())
    private val imageRepository: ImageRepository =
        ImageRepository(AIRoomDatabase.getDatabase(AIApplication.instance).imagesDao())
    private val videoRepository: VideoRepository =
        VideoRepository(AIRoomDatabase.getDatabase(AIApplication.instance).videosDao())
    private val addJobRepository = AddJobRepository(dao = AIRoomDatabase.getDatabase(AIApplication.instance).leadsDao())

    companion object {
        // Kept in the companion object, so one launched job is shared by every instance of the
        // manager and the running check below covers all of them.
        var job: Job?=null
    }
    fun convertOfflineLeadToOnline() {
        // A completed, failed or cancelled job is not active, so a later call launches a new pass.
        if (job?.isActive == true){
            AIAppLogger.d("OfflineLeadCreateManager is already running no need to launch new job. ${job.hashCode()}")
        } else {
            job = CoroutineScope(Dispatchers.IO).launch {
                try {
                    // In a LIKE pattern "%%" is two wildcards, so this matches any lead_id
                    // containing OFF, and SQLite's LIKE ignores ASCII case by default. Rows whose
                    // step_status is NULL are also left out, because comparing NULL with != is
                    // never true in SQL.
                    val supportSQLiteQuery = SimpleSQLiteQuery("select * from Leads where lead_id LIKE '%%OFF%%' and step_status != '1' and step_status != '2'")
                    val partialLeads = leadsRepository.getLeadsByQuery(supportSQLiteQuery)
                    AIAppLogger.d("Offline lead create count :: ${partialLeads.size}")
                    // Leads are sent one at a time. The private overload catches its own
                    // exceptions, so one failed lead does not stop the rest.
                    for (lead in partialLeads) {
                        convertOfflineLeadToOnline(lead)
                    }
                } catch (e :Exception) {
                    // This catch sees failures from the query itself, not from individual leads.
                    AIAppLogger.e("Exception in OfflineLeadCreateManager convertOfflineLeadToOnline() :: ${e.message}")
                }
            }
        }
    }

    private suspend fun convertOfflineLeadToOnline(leads: Leads) {
        try {
            // Serializing the entity and parsing the JSON back as AddJobRequestResponseModel
            // copies every field whose JSON name appears in both types. Fields that do not match
            // stay at the model's defaults.
            val leadJson = Gson().toJson(leads)
            var addJobRequestResponseModel = Gson().fromJson<AddJobRequestResponseModel>(
                leadJson, object : TypeToken<AddJobRequestResponseModel>() {}.type)
            // Sends the offline id along with the request in mobLeadId.
            addJobRequestResponseModel.mobLeadId =  leads.leadId
            // The AI value is compared without regard to case. Any other inspection type takes the
            // PI branch.
            if(leads.inspectionType.equals(InspectionType.AI.value, ignoreCase = true)){
                // aiLeadDetails holds JSON text. When the column is null, the details are null and
                // every field filled from them below becomes null.
                val aiLeadDetails = leads.aiLeadDetails?.let {
                    Gson().fromJson<AIDetails>(it, object : TypeToken<AIDetails>() {}.type) }
                addJobRequestResponseModel.aiCompanyId = aiLeadDetails?.aiCompanyId
                addJobRequestResponseModel.clientCity = aiLeadDetails?.clientCity
                addJobRequestResponseModel.customerName = leads.customerName
                addJobRequestResponseModel.customerMobileNo = leads.customerMobileNo
                addJobRequestResponseModel.customerAddress = leads.customerAddress
                addJobRequestResponseModel.customerCity = leads.customerCity
                addJobRequestResponseModel.customerState = leads.customerState
                addJobRequestResponseModel.customerPincode = leads.customerPincode
                addJobRequestResponseModel.prospectNumber = leads.prospectNumber
            } else {
                // The same rule applies to the PI JSON column: a null column leaves all the
                // intimator, insurer and payment fields null.
                val piDetails = leads.piLeadDetails?.let {
                    Gson().fromJson<PIDetails>(it, object : TypeToken<PIDetails>() {}.type) }
                addJobRequestResponseModel.intimatorMobileNo =  piDetails?.intimatorMobileNo
                addJobRequestResponseModel.intimatorEmail =  piDetails?.intimatorEmail
                addJobRequestResponseModel.intimatorName =  piDetails?.intimatorName
                addJobRequestResponseModel.insurerId =  piDetails?.insurerId
                addJobRequestResponseModel.divisionId =  piDetails?.divisionId
                addJobRequestResponseModel.branchId =  piDetails?.branchId
                addJobRequestResponseModel.intDate =  piDetails?.intDate
                addJobRequestResponseModel.insuredName =  piDetails?.insuredName
                addJobRequestResponseModel.insuredMobile =  piDetails?.insuredMobile
                addJobRequestResponseModel.feesAmount =  piDetails?.feesAmount
                addJobRequestResponseModel.cashConvenience =  piDetails?.cashConvenience
                addJobRequestResponseModel.cashToBeCollected =  piDetails?.cashToBeCollected
                addJobRequestResponseModel.createdBy =  piDetails?.createdBy
                addJobRequestResponseModel.agentName =  piDetails?.agentName
                addJobRequestResponseModel.paymentMode =  piDetails?.paymentMode
                addJobRequestResponseModel.inspectType =  piDetails?.inspectType
                addJobRequestResponseModel.inspectionMode =  piDetails?.inspectionMode
            }
            val vehicleCategory = leads.vehicleDetails?.let {
                Gson().fromJson<VehicleDetails>(it, object : TypeToken<VehicleDetails>() {}.type) }
            // When the vehicle details or the number are null, Kotlin's toString() on null yields
            // the text "null".
            addJobRequestResponseModel.vehicleRegistrationNo =  vehicleCategory?.vehicleRegistrationNumber.toString()
            val newLeadJson = Gson().toJson(addJobRequestResponseModel)
            // createLead takes an org.json JSONObject, so the model is serialized again with Gson
            // and parsed into one.
            val newLead = JSONObject(newLeadJson)
            val addJobResponse= addJobRepository.createLead(newLead)
            if (addJobResponse != null) {
                // Nothing local is changed unless the server reports success. A null response or a
                // false status leaves the offline rows as they are, so the next pass picks them up
                // again.
                if (addJobResponse.status!!) {
                    // The three updates below each match on the old id from the in-memory lead,
                    // not on anything read back from the table, so each one finds its rows.
                    val addJob = addJobResponse.result as AddJobRequestResponseModel?
                    updateLeadTable(leads, addJob)
                    updateImageTable(leads, addJob)
                    updateVideoTable(leads, addJob)
                }
            }
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    /**
     * Replaces the offline lead_id with the server's id and stores the server's reference number.
     * Both values are bound as strings.
     */
    private fun updateLeadTable(leads: Leads, addJobResponse: AddJobRequestResponseModel?) {
        val query = "update Leads " +
                "set lead_id = ?, " +
                "lead_reference_no = ? " +
                "where lead_id = ?"
        val localQuery = SimpleSQLiteQuery(query, arrayOf<Any?>(
            addJobResponse?.leadId.toString(),
            addJobResponse?.leadReferenceNo.toString(),
            leads.leadId.toString()))
        leadsRepository.updateRawQuery(localQuery)
    }

    /**
     * Moves the lead's image rows to the new id so they stay linked to the renamed lead.
     */
    private fun updateImageTable(leads: Leads, addJobResponse: AddJobRequestResponseModel?) {
        val query = "update Images " +
                "set lead_id = ? " +
                "where lead_id = ?"
        val localQuery = SimpleSQLiteQuery(query, arrayOf<Any?>(
            addJobResponse?.leadId.toString(),
            leads.leadId.toString()))
        imageRepository.updateRawQuery(localQuery)
    }

    /**
     * Does the same for the Video table, using the new id from the response and the old id from
     * the local lead.
     */
    private fun updateVideoTable(leads: Leads, addJobResponse: AddJobRequestResponseModel?) {
        val query = "update Video " +
                "set lead_id = ? " +
                "where lead_id = ?"
        val localQuery = SimpleSQLiteQuery(query, arrayOf<Any?>(
            addJobResponse?.leadId.toString(),
            leads.leadId.toString()))
        videoRepository.updateRawQuery(localQuery)
    }
}

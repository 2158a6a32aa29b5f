/*
 * Fetches claims-investigation leads from the remote service and stores each one as a Leads row in
 * Room. fetchLeadsFromNetworkAndInsertInDatabase requests leads of the CI inspection type and
 * passes the result list to insertAllLeadsInRoomDatabase. That method maps each lead to a Leads
 * entity and serialises its CI and vehicle details to JSON. It then looks up a CI inspection
 * template and rewrites that template through readTemplateJson, which prefixes view keys and
 * action ids with the lead's prefix_key. Each row is written in its own IO coroutine, which first
 * reads any stored row for that lead id to decide whether to replace it or to insert with ignore.
 */
package com.telvotia.autoinspekt.appmodules.claimsinvestigation.viewmodel

import androidx.sqlite.db.SimpleSQLiteQuery

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvotia.autoinspekt.appmodules.claimsinvestigation.model.CIDetails
import com.telvotia.autoinspekt.appmodules.claimsinvestigation.model.LeadsData
import com.telvotia.autoinspekt.bl.dal.local.db.room.dao.LeadsDao
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.local.stores.query.MasterDataStoreTemplateFetchingQueries
import com.telvotia.autoinspekt.bl.dal.remote.api.AIRetrofitFactory
import com.telvotia.autoinspekt.bl.dal.vo.enums.InspectionType
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordInspectionTemplate
import com.telvotia.autoinspekt.bl.repository.LeadsRepository
import com.telvotia.autoinspekt.utils.AIAppLogger

import org.json.JSONObject

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CILeadsDisplayRepository @Inject constructor(
	private val dao: LeadsDao
) : LeadsRepository(dao) {

	suspend fun fetchLeadsFromNetworkAndInsertInDatabase() {
		val response = safeApiCall(
			call = {
				val requestBody = JSONObject()
				requestBody.put("inspection_type", InspectionType.CI.value)
				AIRetrofitFactory.aiRetrofitService
					.getCILeadDisplayDataAsync(getRequestBody(requestBody)).await()
			},
			errorMessage = "Error fetching CI leads"
		)
		// A null response or a missing result gives null here, which the insert step treats as
		// nothing to store.
		val listOfLeadResult = response?.result?.listOfLeadResult
		insertAllLeadsInRoomDatabase(listOfLeadResult)
	}

	/**
	 * An exception thrown while building an entity is logged and stops the loop, so the leads
	 * after it are not processed.
	 */
	private suspend fun insertAllLeadsInRoomDatabase(leadsData: List<LeadsData>?) {
		try {
			if (leadsData != null) {
				for (i in leadsData.indices) {
					val leadId = leadsData[i].leadId
					val alloted_lead_id = leadsData[i].leadRequestNumber
					val executive_mobile_number = leadsData[i].executiveMobile
					val vehicle_type = leadsData[i].vehicleCategory
					val lead_step_status = leadsData[i].stepStatus
					val appointment_date_time = leadsData[i].appointmentOn
					val customer_mobile_no = leadsData[i].customerMobileNumber
					val inspection_type = leadsData[i].leadInspectionType
					val claims_investigation_details = Gson().toJson(leadsData[i].ciDetails)
					val vehicle_details = Gson().toJson(leadsData[i].vehicleDetails)
					// userId is taken from the current loginResult, so every stored row is tagged
					// with the signed-in user.
					val leadsDetails = Leads(
						0,
						leadId = leadId,
						inspectionType = inspection_type,
						userId = loginResult.userId,
						leadReferenceNo = alloted_lead_id,
						vehicleType = vehicle_type,
						stepStatus = lead_step_status,
						appointmentOn = appointment_date_time,
						ciLeadDetails = claims_investigation_details,
						vehicleDetails = vehicle_details,
						customerMobileNo = customer_mobile_no,
						executiveMobile = executive_mobile_number
					)
					// The lookup receives the fully built entity, so the fields above must be set
					// before this call; the returned string is the input to readTemplateJson.
					val inspectionTemplate = MasterDataStoreTemplateFetchingQueries()
						.getMasterInspectionTemplateForCI(leadsDetails)
					leadsDetails.templateJson =
						readTemplateJson(inspectionTemplate, leadsData[i].ciDetails)
					// templateAvailable is set to 1 only when a non-empty template string was
					// found; otherwise the entity keeps its default value.
					if (inspectionTemplate.isNotEmpty() || inspectionTemplate.isNotBlank()) {
						leadsDetails.templateAvailable = 1
					}

					// Each lead is written in a separate coroutine on the IO dispatcher, so this
					// function can return before the writes finish.
					CoroutineScope(Dispatchers.IO).launch {
						val query = SimpleSQLiteQuery(
							"select lead_id, inspection_type, step_status from Leads where lead_id = ?",
							arrayOf<Any?>(leadsData[i].leadId)
						)
						val databaseList = dao.getDataByRawQuery(query)
						// Only a stored row whose step status is 0 is replaced with the fresh
						// data; a missing row, or one with any other status, goes through
						// insertWithIgnore instead.
						if (databaseList.isNotEmpty() && databaseList[0].stepStatus == 0) {
							AIAppLogger.d("Lead is already present In DB with step status as 0. Replacing it :: ${databaseList[0].leadId}")
							dao.insertWithReplace(leadsDetails)
						} else
							dao.insertWithIgnore(leadsDetails)
					}
				}
			}
		} catch (exception: Exception) {
			AIAppLogger.e(exception.message)
		}
	}

	/*
	1. parses the template json and verifies if the dynamicViewInfoList is empty or not
	2. if not-empty then prefixes each view's apiKey, action.action_id and action.receivers_id
	   with the CI prefix key, where they don't carry it yet.
	3. on any failure the original template json is returned.
 */
	fun readTemplateJson(
		templateJson: String,
		ciDetails: CIDetails
	): String {
		try {
			// A malformed template makes Gson throw, which lands in the catch block, and the input
			// string is returned unchanged.
			val updateTemplateJson = Gson().fromJson<MasterDataRecordInspectionTemplate>(
				templateJson,
				object : TypeToken<MasterDataRecordInspectionTemplate>() {}.type
			)
			if (updateTemplateJson.dynamicViewInfoList.isNotEmpty()) {
				updateTemplateJson.dynamicViewInfoList.forEach {

					val apiKey = it.apiKey
					// The startsWith check keeps this repeatable: with prefix "P", "odo" becomes
					// "Podo", and a second pass leaves it as is.
					if (!apiKey.startsWith(ciDetails.prefix_key)) {
						it.apiKey = ciDetails.prefix_key + apiKey
					}

					if (it.action != null) {
						val actionId = it.action.action_id
						// The action id and receiver ids are tested with contains rather than
						// startsWith, so an id that holds the prefix anywhere in it is left as it
						// is.
						if (actionId != null && !actionId.contains(ciDetails.prefix_key)) {
							it.action.action_id = ciDetails.prefix_key + actionId
						}
						val receiversId = it.action.receivers_id
						if (receiversId != null && receiversId.isNotEmpty()) {
							val finalReceiverId = mutableListOf<String>()
							receiversId.forEach { id ->
								if (!id.contains(ciDetails.prefix_key))
									finalReceiverId.add(ciDetails.prefix_key + id)
								else
									finalReceiverId.add(id)
							}
							// The existing receivers_id list is cleared and refilled in place; for
							// example, with prefix "P", the list ["a", "Pb"] becomes ["Pa", "Pb"].
							if (finalReceiverId.isNotEmpty()) {
								it.action.receivers_id.clear()
								it.action.receivers_id.addAll(finalReceiverId)
							}
						}
					}
				}
				val inspectionTemplateJsonFinal = Gson().toJson(updateTemplateJson)
			}
			// The parsed object is serialised again even when dynamicViewInfoList is empty, so the
			// output is Gson's form of the input rather than the original string.
			return Gson().toJson(updateTemplateJson)
		} catch (exception: Exception) {
			AIAppLogger.e(exception.message)
		}
		return templateJson
	}
}

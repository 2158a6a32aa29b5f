/*
 * Backs the leads list screen. It reads the logged-in user type and login result from preferences
 * once at construction, and uses them to select the user's leads from the Room database through
 * LeadsRepository and to refresh those leads from the network. Lists handed in by the screen are
 * narrowed by sync state, search text or vehicle category, and per-category counts are posted to
 * vehicleCountLiveData. Remote actions such as remarks, surveyor lists, reassignment and category
 * changes run in viewModelScope and post their responses to LiveData fields for the view to
 * observe. Buyer fees come from master data when offline and from the lead's stored AI details
 * when online, with 18% added to any non-zero amount.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.viewmodel

import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.sqlite.db.SimpleSQLiteQuery
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.AIDetails
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.LeadsDisplayResponseModel
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.PIDetails
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.SurveyorModel
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.ValuationAPIResponse
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.VehicleCatCount
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.VehicleDetails
import com.telvotia.autoinspekt.appmodules.login.model.LoginResult
import com.telvotia.autoinspekt.bl.dal.local.db.room.AIRoomDatabase
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.bl.dal.remote.upload.CompositeUploadManager
import com.telvotia.autoinspekt.bl.dal.remote.upload.OfflineLeadCreateManager
import com.telvotia.autoinspekt.bl.dal.vo.enums.InspectionType
import com.telvotia.autoinspekt.bl.dal.vo.enums.LoginType
import com.telvotia.autoinspekt.bl.dal.vo.enums.VehicleCategory
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordCity
import com.telvotia.autoinspekt.bl.repository.LeadsRepository
import com.telvotia.autoinspekt.common.view.baseclasses.BaseViewModel
import com.telvotia.autoinspekt.common.view.customwidgets.OnItemClickListener
import com.telvotia.autoinspekt.common.view.dialogs.InspectionTypeSelectionDialogFragment
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AIGsonConverters
import com.telvotia.autoinspekt.utils.AINetworkUtils
import java.lang.reflect.Type
import java.text.DecimalFormat
import java.util.Locale
import java.util.TreeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class LeadsDisplayViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Assigned in the init block below; every data method in this class goes through this one
     * repository instance.
     */
    val leadsRepository: LeadsRepository


    init {
        leadsRepository = LeadsRepository(
            AIRoomDatabase.getDatabase(application).leadsDao()
        )
    }

    /**
     * Read once when the ViewModel is built, so a change of login type afterwards is not seen
     * until a new instance is created; it is passed as the inspection-type filter both for the
     * local query and for the network fetch.
     */
    private val loggedInType = AIAppPreferences.getStringPreferenceValue("PREF_KEY_LOGGED_IN_USER_TYPE")

    /**
     * Parsed from the JSON stored at login; its userId restricts the local leads query to the
     * current user.
     */
    val loginResult: LoginResult = AIGsonConverters().run {
        Gson().fromJson(
            AIAppPreferences.getStringPreferenceValue("PREF_KEY_LOGIN_RESULT"),
            object : TypeToken<LoginResult>() {}.type
        )
    }

    val leadsSearchList: ArrayList<Leads> = ArrayList()

    /**
     * Returns the repository's observable query, so the view gets updated lists whenever matching
     * rows change, including after fetchLeadsFromNetworkAndInsertInDatabase writes new rows.
     */
    fun getLeadsLiveData(): LiveData<List<Leads>>? {
        return leadsRepository.getLeadsByInspectionTypeAndUserId(
            loggedInType,
            loginResult.userId
        )
    }

    /**
     * Open so subclasses can replace the refresh; the whole response, success or failure, is
     * posted for the view to inspect.
     */
    open fun fetchLeadsFromNetworkAndInsertInDatabase() = viewModelScope.launch {
        leadsDisplayResponseModelLiveData.postValue(
            leadsRepository.fetchLeadsFromNetworkAndInsertInDatabase(
                loggedInType
            )
        )
    }

    /**
     * Keeps each lead that is not fully finished and synced and tallies the kept leads per vehicle
     * category in one pass, then posts the tally.
     */
    fun getFinalFilteredLeads(
        leadsList: ArrayList<Leads>
    ): List<Leads> {
        val finalLeadsList: MutableList<Leads> = ArrayList()
        val count = VehicleCatCount()
        for (lead in leadsList) {
            // A lead is dropped only when all three flags equal 1; for example offlineCompleted=1,
            // imagesSynced=1, mainApiSynced=0 keeps the lead, because its main API sync is still
            // pending.
            if (!(lead.offlineCompleted == 1 &&
                        lead.imagesSynced == 1 &&
                        lead.mainApiSynced == 1)
            ) {
                finalLeadsList.add(lead)
                // A kept lead whose category matches none of the six values stays in the result
                // but is added to no counter.
                if (lead.vehicleCategory == VehicleCategory.FOUR_WHEELER.value) {
                    count.fourWheeler = count.fourWheeler + 1
                } else if (lead.vehicleCategory ==
                    VehicleCategory.THREE_WHEELER.value
                ) {
                    count.threeWheeler = count.threeWheeler + 1
                } else if (lead.vehicleCategory ==
                    VehicleCategory.TWO_WHEELER.value
                ) {
                    count.twoWheeler = count.twoWheeler + 1
                } else if (lead.vehicleCategory ==
                    VehicleCategory.COMMERCIAL_EQUIPMENT.value
                ) {
                    count.ce = count.ce + 1
                } else if (lead.vehicleCategory ==
                    VehicleCategory.COMMERCIAL_VEHICLE.value
                ) {
                    count.cv = count.cv + 1
                } else if (lead.vehicleCategory ==
                    VehicleCategory.FARM_EQUIPMENT.value
                ) {
                    count.fe = count.fe + 1
                }
            }
        }
        // postValue lets this be called from a background thread; the counts always describe
        // exactly the list returned below.
        vehicleCountLiveData.postValue(count)
        return finalLeadsList
    }

    /**
     * Declared after the methods that use it, but it is a property initialised at construction, so
     * it exists before any of them can run.
     */
    val leadsDisplayResponseModelLiveData = MutableLiveData<AIBaseResponse<LeadsDisplayResponseModel>>()

    val vehicleCountLiveData = MutableLiveData<VehicleCatCount>()

    /**
     * Case-insensitive, so a stored type that differs from the enum value only in letter case
     * still counts as an AUTO_INSPECT login.
     */
    fun isLoginTypeAI(): Boolean {
        return loggedInType.equals(LoginType.AUTO_INSPECT.value, ignoreCase = true)
    }

    /**
     * Runs on the IO dispatcher in a standalone scope rather than viewModelScope, so the database
     * update is not cancelled when the ViewModel is cleared.
     */
    fun updateAppointmentDate(appointmentDate: String, lead: Leads) = CoroutineScope(Dispatchers.IO).launch{
        leadsRepository.updateAppointmentDate(appointmentDate,lead)
    }

    private val _viewRemarksDataLiveData: MutableLiveData<AIBaseResponse<ValuationAPIResponse>> =
        MutableLiveData()
    val viewRemarksDataLiveData: LiveData<AIBaseResponse<ValuationAPIResponse>>
        get() = _viewRemarksDataLiveData

    /**
     * Posts only a non-null response whose status is true; a failed or empty response leaves the
     * LiveData's previous value in place.
     */
    fun viewRemarks(lead: Leads) = viewModelScope.launch {
        val response = leadsRepository.viewRemarks(lead)
        if (response != null && response.status!!) {
            _viewRemarksDataLiveData.postValue(response)
        }
    }

    private val _updateRemarksRejectLocationLiveData: MutableLiveData<
            AIBaseResponse<ValuationAPIResponse>> = MutableLiveData()
    val updateRemarksRejectLocationLiveData: LiveData<AIBaseResponse<ValuationAPIResponse>>
        get() = _updateRemarksRejectLocationLiveData

    /**
     * The repository response is posted whatever its status, so observers must check the result
     * themselves.
     */
    fun updateRemarksRejectAndLocation(lead: Leads, mode: String, remarks: String) =
        viewModelScope.launch {
            _updateRemarksRejectLocationLiveData.postValue(
                leadsRepository.updateRemarksRejectLocationData(
                    lead,
                    mode,
                    remarks
                )
            )
        }

    private val _surveyorListLiveData: MutableLiveData<
            AIBaseResponse<SurveyorModel>> = MutableLiveData()

    val surveyorListLiveData: LiveData<AIBaseResponse<SurveyorModel>>
        get() = _surveyorListLiveData

    /**
     * Exceptions from the network call are logged and swallowed, and a response with a false
     * status is not posted, so on failure observers receive nothing.
     */
    fun getSurveyorList() = viewModelScope.launch {
        try {
            val response = leadsRepository.getSurveyorList()
            response?.run {
                if (response.status!!) {
                    _surveyorListLiveData.postValue(response)
                }
            }
        } catch (ex: Exception) {
            AIAppLogger.e(ex.message)
        }
    }

    /**
     * The lead id is bound as a query argument instead of being placed in the SQL text, and only
     * the three selected columns are loaded into the returned rows.
     */
    fun getLeadById(leadId: String): List<Leads?>? {
        val simpleQuery =
            SimpleSQLiteQuery(
                "select lead_id, inspection_type, step_status from Leads where lead_id = ? ",
                arrayOf<Any?>(leadId)
            )
        return leadsRepository.getLeadsByQuery(simpleQuery)
    }

    /**
     * Sorted map from state id to state name, taken from the master data store.
     */
    fun getMasterState(): TreeMap<String, String> {
        return masterDataStoreQueries.getStateIdAndStateNameMap()
    }

    fun getMasterCitiesForState(stateID: String): List<MasterDataRecordCity?>? {
        return masterDataStoreQueries.getMasterCitiesForState(stateID)
    }

    val intimationReassignAsyncResponseModelLiveData
                : MutableLiveData<AIBaseResponse<ValuationAPIResponse>> = MutableLiveData()

    /**
     * Returns the fee with tax applied as a formatted string, "0" when no non-zero amount is
     * found, and "" when any step throws, including JSON parsing, master-client lookup or number
     * conversion.
     */
    fun getBuyerFeeForAILead(lead: Leads): String? {
        try {
            var amount = ""
            val aiDetails = Gson().fromJson(lead.aiLeadDetails, AIDetails::class.java)
            // Offline, the billing inputs are worked out again from the company's master client
            // record, because the server-filled fields in aiDetails are used only when a network
            // is available.
            if (!AINetworkUtils.isNetworkConnected()) {
                val masterClient = masterDataStoreQueries.getMasterClientForClientId(
                    aiDetails.aiCompanyId
                )
                val vehicleType: Int
                val feeType: Int
                val vahanVisible = masterClient.vahanVisible
                var vahanStatus = 0
                // Each vehicle type picks its own fee-type field and is checked in the client's
                // vahanVisible text; for example vehicleType 2 with vahanVisible "1,2" uses
                // repoFeesType and sets vahanStatus to 1.
                if (lead.vehicleType.toString() == "1") {
                    vehicleType = 1
                    feeType = masterClient.retailFeesType.toInt()
                    vahanStatus = if (vahanVisible.contains("1")) 1 else 0
                } else if (lead.vehicleType.toString() == "2") {
                    vehicleType = 2
                    feeType = masterClient.repoFeesType.toInt()
                    vahanStatus = if (vahanVisible.contains("2")) 1 else 0
                } else if (lead.vehicleType.toString() == "4") {
                    vehicleType = 4
                    feeType = masterClient.canDoFeesType.toInt()
                    vahanStatus = if (vahanVisible.contains("4")) 1 else 0
                } else if (lead.vehicleType.toString() == "6") {
                    vehicleType = 6
                    feeType = masterClient.assetVerificationFeesType.toInt()
                    vahanStatus = if (vahanVisible.contains("6")) 1 else 0
                } else {
                    // Any other vehicle type falls back to type 0, fee type 0 and vahan status 0,
                    // which still goes through the amount lookup.
                    vehicleType = 0
                    feeType = 0
                }
                amount = getAmountTobeCollectedForAILead(
                    aiDetails.aiCompanyId,
                    vehicleType,
                    feeType,
                    lead.vehicleCategory.toString(),
                    vahanStatus
                )
            } else {
                // Online, the billing vehicle type, fee type and vahan status stored with the lead
                // are used as they are.
                amount = getAmountTobeCollectedForAILead(
                    aiDetails.aiCompanyId,
                    aiDetails.billingVehicleType,
                    aiDetails.feesType,
                    lead.vehicleCategory.toString(),
                    aiDetails.vahanApiStatus
                )
            }
            return amount
        } catch (ex: Exception) {
            AIAppLogger.e(ex.message)
            return ""
        }
    }

    /**
     * Uses the same offline and online split as getBuyerFeeForAILead; an unmatched vehicle type or
     * any exception gives 0.
     */
    fun getFeeTypeForAILead(lead: Leads): Int {
        try {
            var feesType = 0
            val aiDetails = Gson().fromJson(lead.aiLeadDetails, AIDetails::class.java)
            if (!AINetworkUtils.isNetworkConnected()) {
                val masterClient = masterDataStoreQueries.getMasterClientForClientId(
                    aiDetails.aiCompanyId
                )
                when (lead.vehicleType.toString()) {
                    "1" -> {
                        feesType = masterClient.retailFeesType.toInt()
                    }
                    "2" -> {
                        feesType = masterClient.repoFeesType.toInt()
                    }
                    "4" -> {
                        feesType = masterClient.canDoFeesType.toInt()
                    }
                    "6" -> {
                        feesType = masterClient.assetVerificationFeesType.toInt()
                    }
                }
            } else {
                feesType = aiDetails.feesType
            }
            return feesType

        } catch (ex: Exception) {
            AIAppLogger.e(ex.message)

            return 0
        }
    }

    /**
     * Looks up the fee rows for the company, vehicle type and fee type, and reads only the first
     * row.
     */
    private fun getAmountTobeCollectedForAILead(
        companyID: String, vehicleType: Int, feeType: Int, vehCategory: String, vahanStatus: Int
    ): String {
        var amount = "0"
        val amountList = masterDataStoreQueries.getAmountTobeCollectedForAILead(
            companyID, vehicleType, feeType
        )
        if (amountList.isNotEmpty()) {
            //On the basis of vehicle category get fee to be collected
            when (vehCategory) {
                "1" -> {
                    amount = if (vahanStatus == 1) {
                        amountList[0].data.amount2wp
                    } else {
                        amountList[0].data.amount2w
                    }
                }
                "2" -> {
                    amount = if (vahanStatus == 1) {
                        amountList[0].data.amount3wp
                    } else {
                        amountList[0].data.amount3w
                    }
                }
                "3" -> {
                    amount = if (vahanStatus == 1) {
                        amountList[0].data.amount4wp
                    } else {
                        amountList[0].data.amount4w
                    }
                }
                "4" -> {
                    amount = if (vahanStatus == 1) {
                        amountList[0].data.amountcvp
                    } else {
                        amountList[0].data.amountcv
                    }
                }
                "5" -> {
                    amount = if (vahanStatus == 1) {
                        amountList[0].data.amountfep
                    } else {
                        amountList[0].data.amountfe
                    }
                }
                "6" -> {
                    amount = if (vahanStatus == 1) {
                        amountList[0].data.amountcep
                    } else {
                        amountList[0].data.amountce
                    }
                }
            }
        }

        //If amount fetched is 0 then do not add tax and return 0
        return (if (amount != "0") {
            // Adds 18% and formats to two decimals; for example "500" becomes 590.0 and is
            // returned as "590.00". A non-numeric amount throws here, and getBuyerFeeForAILead
            // catches it and returns "".
            DecimalFormat("#.00").format(amount.toDouble() * 1.18)
                .toString()
        } else {
            "0"
        })
    }

    val changeVehicleCategoryResponseModelLiveData
                : MutableLiveData<AIBaseResponse<ValuationAPIResponse>> = MutableLiveData()

    /**
     * Short label for the vehicle category, using the same "1" to "6" codes as the amount lookup;
     * any other value gives "".
     */
    fun getVehicleTypeInText(lead: Leads): String? {
        return when (lead.vehicleCategory.toString()) {
            "1" -> {
                "2W"
            }
            "2" -> {
                "3W"
            }
            "3" -> {
                "4W"
            }
            "4" -> {
                "CV"
            }
            "5" -> {
                "FE"
            }
            "6" -> {
                "CE"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Label for the PI inspect type code; an unknown code gives "".
     */
    fun getPIInspectionInsurerType(piDetails: PIDetails): String {
        return when (piDetails.inspectType) {
            "1" -> {
                "BREAK-IN"
            }
            "2" -> {
                "ENDORSEMENT"
            }
            "3" -> {
                "TRANSFER"
            }
            "4" -> {
                "ADD ON COVER"
            }
            else -> {
                ""
            }
        }
    }


    /**
     * First converts offline-created leads to online ones, then starts the background upload and
     * returns its Job so the caller can follow or cancel it.
     */
    fun startUploadingInBackGround(): Job? {
        OfflineLeadCreateManager().convertOfflineLeadToOnline()
        return CompositeUploadManager().uploadInBackground()
    }

    fun startDownloadingTemplatesForAllLeads(lead: List<Leads>, fromMasterStore: Boolean) {
    }

    /**
     * Offers the fixed choices "AI" and "PI"; choosing one only logs the selected view's tag and
     * does nothing else.
     */
    fun showInspectionTypeSelectionDialog(activity: FragmentActivity) {
        InspectionTypeSelectionDialogFragment.newInstance(
            arrayListOf("AI", "PI"),
            object : OnItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    AIAppLogger.d("Selected ${view?.tag}")
                }
            }).show(activity.supportFragmentManager, InspectionTypeSelectionDialogFragment.TAG)
    }

    /**
     * Posts the repository response unchanged, so success and failure both reach observers.
     */
    fun intimationReassignAsync(leadId: String, surveyorId: String, remark: String) =
        viewModelScope.launch {
            intimationReassignAsyncResponseModelLiveData.postValue(
                leadsRepository.intimationReassignAsync(
                    leadId,
                    surveyorId,
                    remark
                )
            )
        }

    /**
     * Launched in viewModelScope, so the delete is cancelled if the ViewModel is cleared first.
     */
    fun deleteLead(
        lead: Leads
    ) = viewModelScope.launch {
        leadsRepository.deleteLead(lead)
    }

    /**
     * Posts whatever the repository returns for the category change, without checking its status.
     */
    fun changeVehicleCategoryAsync(lead: Leads, vehicleCategory: String) =
        viewModelScope.launch {
            changeVehicleCategoryResponseModelLiveData.postValue(
                leadsRepository.changeVehicleCategoryAsync(
                    lead,
                    vehicleCategory
                )
            )
        }


    /**
     * Open so subclasses can change the search. A lead matches when the entered text appears,
     * ignoring case, in its reference number, registration number, AI company name or city,
     * checked in that order. Checking stops at the first match, so a lead is added at most once,
     * and the input order is kept.
     */
    open fun sortTheLeadBasedOnEnteredText(
        leads : List<Leads>,
        enteredText: String) : List<Leads>
    {
        val filteredLeads: MutableList<Leads> = mutableListOf()

        for (leadsObj in leads) {

            // A null reference number is skipped here and matching moves on to the parsed JSON
            // fields; for example "mh12" matches a lead whose registration is "MH12AB1234".
            if (leadsObj.leadReferenceNo != null
                && leadsObj.leadReferenceNo.lowercase(Locale.getDefault()).contains(
                    enteredText.lowercase(Locale.getDefault())
                )) {

                filteredLeads.add(leadsObj)
            } else  if ( Gson().fromJson(
                    leadsObj.vehicleDetails,
                    VehicleDetails::class.java
                ).vehicleRegistrationNumber.lowercase(Locale.getDefault()).contains(
                    enteredText.lowercase(Locale.getDefault())
                )) {
                filteredLeads.add(leadsObj)
            } else if (Gson().fromJson(
                    leadsObj.aiLeadDetails,
                    AIDetails::class.java
                ).aiCompanyName.lowercase(Locale.getDefault()).contains(
                    enteredText.lowercase(
                        Locale.getDefault()
                    )
                )) {

                filteredLeads.add(leadsObj)
            } else if (Gson().fromJson(
                    leadsObj.aiLeadDetails,
                    AIDetails::class.java
                ).cityName.lowercase(Locale.getDefault()).contains(
                    enteredText.lowercase(
                        Locale.getDefault()
                    )
                )) {

                filteredLeads.add(leadsObj)
            }
        }
        return filteredLeads
    }

    /**
     * Keeps leads whose category equals the given code exactly, in their original order; an
     * unknown code returns an empty list.
     */
    fun filterLeadsBasedOnVehicleCategory(
        leads: List<Leads>,
        vehicleCategory: Int
    ) : List<Leads>
    {
        var filteredLeads: MutableList<Leads> = java.util.ArrayList()
        for (lead in leads) {
            if (lead.vehicleCategory == vehicleCategory) {
                filteredLeads.add(lead)
            }
        }

        return filteredLeads;
    }

    /**
     * Only PI leads can require a signature; the insurer name parsed from the lead's PI details
     * decides it through master data. Any other inspection type returns false without parsing,
     * while a PI lead must carry non-null PI details.
     */
    fun isDigitalSignatureRequiredInCaseOfPILead(lead: Leads): Boolean {
        if (lead.inspectionType == InspectionType.PI.value) {
            AIGsonConverters()
            val piLeadDetails = lead.piLeadDetails!!
            val myType: Type = object : TypeToken<PIDetails>() {}.type
            val leadDetails: PIDetails = Gson().fromJson(piLeadDetails, myType)
            return masterDataStoreQueries.isDigitalSignatureRequiredForPI(leadDetails.insurerName)
        }
        return false
    }
}

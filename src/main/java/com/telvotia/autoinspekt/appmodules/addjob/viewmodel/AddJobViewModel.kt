/*
 * Builds an add-job form from a template of field descriptions, collects the entered values into a
 * JSON request, and then either sends that request or saves it as an offline lead. The template
 * comes from a download or from the local master store, and both paths fill
 * dynamicViewInfoListForCurrentPage and post the template on addJobTemplateLiveData.
 * generateUIUsingDynamicLibrary turns each entry into a form element tagged with its index plus
 * TAG_VALUE, and buttonSubmitClick reads the elements back by those same tags, so the list must
 * not change between the two calls. With a network connection the request goes to the repository,
 * and the reply is posted on addJobResponseModelLiveData or pushToAIResponseLiveData. Without one,
 * the code builds an offline lead id, posts a locally built success response and writes a Leads
 * row.
 */
package com.telvotia.autoinspekt.appmodules.addjob.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvotia.autoinspekt.appmodules.addjob.model.AddJobRequestResponseModel
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.AIDetails
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.PIDetails
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.ValuationAPIResponse
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.VehicleDetails
import com.telvotia.autoinspekt.appmodules.login.model.LoginResult
import com.telvotia.autoinspekt.bl.dal.local.db.room.AIRoomDatabase
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.bl.dal.local.stores.query.MasterDataStoreTemplateFetchingQueries
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.bl.dal.vo.enums.EvaluatorUserType
import com.telvotia.autoinspekt.bl.dal.vo.enums.InspectionType
import com.telvotia.autoinspekt.bl.dal.vo.enums.LoginType
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordInspectionTemplate
import com.telvotia.autoinspekt.common.model.DynamicViewInfo
import com.telvotia.autoinspekt.common.view.baseclasses.BaseViewModel
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AINetworkUtils
import com.telvotia.autoinspekt.utils.AIVehicleTypeAndCategoryUtil
import com.telvotia.autoinspekt.utils.extensions.toast
import com.daldelia.mfcformbuilder.FormBuilder
import com.daldelia.mfcformbuilder.Utility.SpinnerManager
import com.daldelia.mfcformbuilder.model.BaseFormElement
import com.daldelia.mfcformbuilder.model.FormElementDialogList
import com.daldelia.mfcformbuilder.model.FormElementEditText
import com.daldelia.mfcformbuilder.model.FormElementPickerDate
import com.daldelia.mfcformbuilder.model.FormElementPickerMulti
import com.daldelia.mfcformbuilder.model.FormElementPickerSingle
import com.daldelia.mfcformbuilder.model.FormElementPickerTime

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

import unnamed.FormBuilderHelperMethods

/**
 * View model for the add-job screen. It keeps the logged-in user, the current template entries and
 * the built form elements between the build and submit calls.
 */
class AddJobViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        /**
         * Form element tags are template index plus this offset. For example, the third template
         * field (index 2) is tag 12.
         */
        private const val TAG_VALUE = 10
    }

    /**
     * Must be assigned from outside before generateUIUsingDynamicLibrary or buttonSubmitClick
     * runs, because reading an unassigned lateinit property throws.
     */
    lateinit var formBuilder: FormBuilder
    private val addJobRepository: AddJobRepository
    /**
     * Template entries for the screen, and their indices give the form tags. Each template load
     * replaces this list rather than merging into it, so building and submitting must both see the
     * same list.
     */
    private var dynamicViewInfoListForCurrentPage = arrayListOf<DynamicViewInfo>()
    val addJobTemplateLiveData = MutableLiveData<MasterDataRecordInspectionTemplate>()
    /**
     * Carries the create-lead reply when online, or the locally built success response when
     * offline.
     */
    val addJobResponseModelLiveData = MutableLiveData<AIBaseResponse<AddJobRequestResponseModel>?>()
    /**
     * Posted only when online and buttonSubmitClick was called with isPushToAI true.
     */
    val pushToAIResponseLiveData = MutableLiveData<AIBaseResponse<ValuationAPIResponse>?>()
    /**
     * Parsed once at construction; later code reads userId, usertype and clientId from it.
     */
    val loginResult: LoginResult
    /**
     * Rebuilt from an empty list on each generateUIUsingDynamicLibrary call.
     */
    private lateinit var formItems: ArrayList<BaseFormElement>

    init {
        // The repository wraps the leads DAO, so both template downloads and offline lead inserts
        // go through it.
        val reportDao = AIRoomDatabase.getDatabase(application).leadsDao()
        addJobRepository = AddJobRepository(reportDao)
        // The login result saved in preferences is parsed with a TypeToken so that Gson maps it to
        // LoginResult.
        val userDetailsString = AIAppPreferences.getStringPreferenceValue("PREF_KEY_LOGIN_RESULT")
        loginResult = Gson().fromJson(userDetailsString,
                object : TypeToken<LoginResult>() {}.type)
    }

    /**
     * Runs on viewModelScope, so it is cancelled when the view model is cleared. A null response
     * leaves the list and the live data unchanged, as does a false status. A null status, or a
     * true status with a null result, throws at the non-null assertions below.
     */
    fun downloadAddJobTemplate() = viewModelScope.launch {
        val response = addJobRepository.downloadAddJobTemplateJsonAsync()
        if (response != null) {
            when (response.status!!) {
                true -> {
                    // The list is stored before the post, so observers that build the form as soon
                    // as the template arrives see the new entries.
                    dynamicViewInfoListForCurrentPage = response.result?.dynamicViewInfoList!!
                    addJobTemplateLiveData.postValue(response.result)
                }
                false -> {
                }
            }
        }
    }

    /**
     * Reads the add-job template from the local master store instead of the network. If the query
     * returns null, nothing is set or posted. Otherwise it mirrors the success branch of
     * downloadAddJobTemplate.
     */
    fun downloadAddJobTemplateFromMasterTemplateStore() {
        val mDataRecordAddJobTemplates = MasterDataStoreTemplateFetchingQueries().getAddJobTemplateJson()
        mDataRecordAddJobTemplates?.let {
            AIAppLogger.d("AddJob Template: - ${Gson().toJson(it.template)}")
            dynamicViewInfoListForCurrentPage = it.template.dynamicViewInfoList
            addJobTemplateLiveData.postValue(it.template)
        }
    }

    /**
     * Maps each template entry to a form element according to its displayType, compared ignoring
     * case: dropdown, edit_text, dialog_list, datetime, options or time. An entry with any other
     * type gets no element, but the remaining elements keep index-based tags. For example, if
     * entry 1 is skipped, entries 0 and 2 still get tags 10 and 12, and submit reads the same
     * tags.
     */
    fun generateUIUsingDynamicLibrary(context: Context) {
        formItems = ArrayList()
        for (i in 0 until dynamicViewInfoListForCurrentPage.size) {
            val dynamicViewInfo = dynamicViewInfoListForCurrentPage[i]
            // Each block passes apiKey and apiKeyValue, so the element starts with the saved value
            // and can be read back under its request key.
            if (dynamicViewInfo.displayType.equals("dropdown", true)) {
                val pickerSingle = FormElementPickerSingle.createInstance().setTitle(dynamicViewInfo.displayName)
                pickerSingle.setHint("Select")
                pickerSingle.setRequired(dynamicViewInfo.mandatory)
                pickerSingle.setOptions(dynamicViewInfo.options)
                pickerSingle.setAction(dynamicViewInfo.action)
                pickerSingle.setTag(i + TAG_VALUE)
                pickerSingle.setApikey(dynamicViewInfo.apiKey)
                pickerSingle.setValue(dynamicViewInfo.apiKeyValue)
                pickerSingle.setEditable(dynamicViewInfo.isEditable)
                pickerSingle.setDefalutHidden(dynamicViewInfo.isDefaultHidden)
                formItems.add(pickerSingle)
            }

            if (dynamicViewInfo.displayType.equals("edit_text", true)) {
                val editText = FormElementEditText.createInstance()
                        .setTitle(dynamicViewInfo.displayName)
                editText.setRequired(dynamicViewInfo.mandatory)
                editText.setTag(i + TAG_VALUE)
                editText.setValidationMessage(dynamicViewInfo.validation_message)
                editText.setValidationRegex(dynamicViewInfo.validation_regex)
                editText.setInputType(dynamicViewInfo.input_type)
                editText.setActions(dynamicViewInfo.action)
                editText.setValue(dynamicViewInfo.apiKeyValue)
                editText.setApikey(dynamicViewInfo.apiKey)
                editText.setEditable(dynamicViewInfo.isEditable)
                editText.setDefalutHidden(dynamicViewInfo.isDefaultHidden)
                formItems.add(editText)
            }

            if (dynamicViewInfo.displayType.equals("dialog_list", true)) {
                // The repository builds the list parameters from the entry, and isApi_call tells
                // whether the list is fetched over the network.
                val dialogListParamsData = addJobRepository.setOfflineDataToDynamicUILibrary(dynamicViewInfo)
                // An online list sends the access token in its request, as on the inspection pages
                if (dialogListParamsData.isApi_call) {
                    dialogListParamsData.request_data?.addProperty("access_token",
                            AIAppPreferences.getStringPreferenceValue("PREF_KEY_ACCESS_TOKEN"))
                }
                val dialogListEditText = FormElementDialogList.createInstance()
                        .setTitle(dynamicViewInfo.displayName)
                dialogListEditText.setRequired(dynamicViewInfo.mandatory)
                dialogListEditText.setHint("Select")
                dialogListEditText.setAction(dynamicViewInfo.action)
                dialogListEditText.setApiKey(dynamicViewInfo.apiKey)
                dialogListEditText.setDialogListDataParams(dialogListParamsData)
                dialogListEditText.setPickerHint(dynamicViewInfo.picker_hint)
                dialogListEditText.setTag(i + TAG_VALUE)
                dialogListEditText.setValue(dynamicViewInfo.apiKeyValue)
                dialogListEditText.setEditable(dynamicViewInfo.isEditable)
                dialogListEditText.setDefalutHidden(dynamicViewInfo.isDefaultHidden)
                formItems.add(dialogListEditText)
            }
            if (dynamicViewInfo.displayType.equals("datetime", true)) {
                val datePickerSingle = FormElementPickerDate.createInstance()
                        .setTitle(dynamicViewInfo.displayName)
                datePickerSingle.setRequired(dynamicViewInfo.mandatory)
                datePickerSingle.setHint("Select Date")
                datePickerSingle.setAction(dynamicViewInfo.action)
                datePickerSingle.setEditable(true)
                datePickerSingle.setApiKey(dynamicViewInfo.apiKey)
                datePickerSingle.setTag(i + TAG_VALUE)
                datePickerSingle.setDateFormat(dynamicViewInfo.dateFormat)
                datePickerSingle.setSelectFutureDate(dynamicViewInfo.isSelectFutureDate)
                datePickerSingle.setValue(dynamicViewInfo.apiKeyValue)
                datePickerSingle.setEditable(dynamicViewInfo.isEditable)
                // A null template format falls back to the same pattern used for int_date. Because
                // this call comes after setDateFormat with the template value, it overrides the
                // null.
                if (null == dynamicViewInfo.dateFormat) {
                    datePickerSingle.setDateFormat("yyyy-MM-dd HH:mm:ss")
                }
                datePickerSingle.setCompareWithList(dynamicViewInfo.compareWith)
                datePickerSingle.setDefalutHidden(dynamicViewInfo.isDefaultHidden)
                formItems.add(datePickerSingle)
            }
            // Multi-select element; setSingleSelected(false) below lets the user pick more than
            // one option.
            if (dynamicViewInfo.displayType.equals("options", true)) {
                val pickerMulti = FormElementPickerMulti.createInstance().setTitle(dynamicViewInfo.displayName)
                pickerMulti.setapikey(dynamicViewInfo.apiKey)
                pickerMulti.setRequired(dynamicViewInfo.mandatory)
                pickerMulti.setOptions(dynamicViewInfo.options)
                pickerMulti.setTag(i + TAG_VALUE)
                pickerMulti.setLead_id("1234")
                pickerMulti.setValue(dynamicViewInfo.apiKeyValue)
                pickerMulti.setEditable(dynamicViewInfo.isEditable)
                pickerMulti.setSingleSelected(false)
                pickerMulti.setNoImage(dynamicViewInfo.isImageHidden)
                pickerMulti.setActions(dynamicViewInfo.action)
                pickerMulti.setDefalutHidden(dynamicViewInfo.isDefaultHidden)
                pickerMulti.setParentAppName("autoinspekt")
                formItems.add(pickerMulti)
            }
            // The time element takes its format from the same dateFormat field as the date picker.
            // Unlike the other types, it sets no hidden-by-default flag.
            if (dynamicViewInfo.displayType.equals("time", true)) {
                val timePickerSingle = FormElementPickerTime.createInstance()
                        .setTitle(dynamicViewInfo.displayName)
                timePickerSingle.setTimeFormat(dynamicViewInfo.dateFormat)
                timePickerSingle.setApikey(dynamicViewInfo.apiKey)
                timePickerSingle.setHint("Select Time")
                timePickerSingle.setRequired(dynamicViewInfo.mandatory)
                timePickerSingle.setTag(i + TAG_VALUE)
                timePickerSingle.setEditable(dynamicViewInfo.isEditable)
                timePickerSingle.setActions(dynamicViewInfo.action)
                timePickerSingle.setValue(dynamicViewInfo.apiKeyValue)
                formItems.add(timePickerSingle)
            }
        }
        // An empty form shows a toast instead of hiding the spinner, but buildForm below still
        // runs with the empty list.
        if (formItems.size != 0) {
            SpinnerManager.hideSpinner(context)
        } else {
            context.toast("Cannot able to load Screen please try again")
        }
        // Network data from the helper singleton is passed to buildForm together with the
        // elements.
        val formBuilderHelperMethods = FormBuilderHelperMethods.getInstance()
        val n = formBuilderHelperMethods.initNetworkData()
        formBuilder.buildForm(formItems, n)
    }

    @Throws(JSONException::class)
    fun buttonSubmitClick(isPushToAI: Boolean) {
        val requestData = JSONObject()
        for (i in 0 until dynamicViewInfoListForCurrentPage.size) {
            val dynamicViewInfo = dynamicViewInfoListForCurrentPage[i]
            val formElement = formBuilder.getFormElement(i + TAG_VALUE)
            try {
                // Fields picked by name are sent as their master data ids
                if (dynamicViewInfo.apiKey.contains("ai_company_id", true)) {
                    requestData.put(dynamicViewInfo.apiKey,
                            masterDataStoreQueries.getMasterClientIdForClientName(formElement.value))
                } else if (dynamicViewInfo.apiKey.contains("vehicle_type", true)) {
                    // Sends the element's dataKey, not the displayed text.
                    requestData.put(dynamicViewInfo.apiKey, formElement.dataKey)
                } else if (dynamicViewInfo.apiKey.contains("customer_city", true)
                        || dynamicViewInfo.apiKey.contains("client_city", true)) {
                    requestData.put(dynamicViewInfo.apiKey,
                            masterDataStoreQueries.getMasterCityIdForCityName(formElement.value))
                } else if (dynamicViewInfo.apiKey.contains("customer_state", true)) {
                    requestData.put(dynamicViewInfo.apiKey,
                            masterDataStoreQueries.getStateIdForStateName(formElement.value))
                } else if (dynamicViewInfo.apiKey.contains("yard", true)) {
                    requestData.put(dynamicViewInfo.apiKey,
                            masterDataStoreQueries.getMasterYarIdForYardName(formElement.value))
                } else if (dynamicViewInfo.apiKey.contains("insurer_id", true)) {
                    requestData.put(dynamicViewInfo.apiKey,
                            masterDataStoreQueries.getMasterInsurerIdForInsurerName(formElement.value))
                } else if (dynamicViewInfo.apiKey.contains("division_id", true)) {
                    requestData.put(dynamicViewInfo.apiKey,
                            masterDataStoreQueries.getMasterDivisionIdForDivisionName(formElement.value))
                } else if (dynamicViewInfo.apiKey.contains("branch_id", true)) {
                    requestData.put(dynamicViewInfo.apiKey,
                            masterDataStoreQueries.getMasterBranchIdForBranchName(formElement.value))
                } else if (dynamicViewInfo.displayType.equals("dialog_list", true)
                        && dynamicViewInfo.apiKey.contains("vehicle_category", true)) {
                    requestData.put(dynamicViewInfo.apiKey, formElement.dataKey)
                } else if (dynamicViewInfo.displayType.equals("dropdown", true)) {
                    // The cast relies on dropdown entries having been built as
                    // FormElementPickerSingle in generateUIUsingDynamicLibrary.
                    val formElementPickerSingle = formElement as FormElementPickerSingle
                    requestData.put(dynamicViewInfo.apiKey, formElementPickerSingle.optionValues)
                } else {
                    requestData.put(dynamicViewInfo.apiKey, formElement.value)
                }
            } catch (e: Exception) {
                // If a lookup or the cast fails, the field falls back to its displayed value, so
                // one bad field does not stop the whole request.
                requestData.put(dynamicViewInfo.apiKey, formElement.value)
            }
        }
        // The stored login type is sent as inspection_type. It also decides whether the
        // pre-inspection fields are added and which offline id format is used.
        val loginType = AIAppPreferences.getStringPreferenceValue("PREF_KEY_LOGGED_IN_USER_TYPE")
        requestData.put("inspection_type", loginType)
        putAdditionalFieldRequiredForPI(loginType, requestData)
        // Network state is checked once, at submit time.
        when (AINetworkUtils.isNetworkConnected()) {
            true -> {
                // This scope is created here and not tied to the view model, so the request runs
                // to completion even after the view model is cleared. Results are posted rather
                // than set because this runs off the main thread.
                CoroutineScope(Dispatchers.IO).launch {
                    if (isPushToAI) {
                        pushToAIResponseLiveData.postValue(addJobRepository.createLeadPushToAI(requestData))
                    } else {
                        addJobResponseModelLiveData.postValue(addJobRepository.createLead(requestData))
                    }
                }
            }
            false -> {
                // Offline, the same generated id is stored as both lead_id and mob_lead_id.
                val leadId = prepareOfflineLeadId(requestData, loginType)
                requestData.put("lead_id", leadId)
                requestData.put("mob_lead_id", leadId)
                val content = requestData.toString()

                // The request JSON is parsed into the response model by Gson. Only keys that match
                // the model's serialized field names are carried into the local lead.
                val addJobOfflineData: AddJobRequestResponseModel = Gson()
                        .fromJson(content,
                        object : TypeToken<AddJobRequestResponseModel>() {}.type)

                // A success response is built locally with the lead as its result, so observers
                // receive the same type as from the online call.
                val addJobResponse = AIBaseResponse<AddJobRequestResponseModel>(true, "",
                        addJobOfflineData, addJobOfflineData)

                // insertLead starts its own IO coroutine, so the response below may be posted
                // before the row is written.
                insertLead(addJobOfflineData)
                addJobResponseModelLiveData.postValue(addJobResponse)
            }
        }
    }

    @Throws(JSONException::class)
    private fun putAdditionalFieldRequiredForPI(loginType: String?, requestData: JSONObject) {
        if (loginType == LoginType.PRE_INSPECTION.value) {
            var feesAmount = 0
            var cashConvenience = 0
            if (requestData.has("fees_amount")
                    && requestData.get("fees_amount").
                            toString().isNotEmpty()) {
                feesAmount = requestData.get("fees_amount").
                        toString().toInt()
            }
            if (requestData.has("cash_convenience")
                    && requestData.get("cash_convenience").
                            toString().isNotEmpty()) {
                cashConvenience = requestData.get("cash_convenience").
                        toString().toInt()
            }
            requestData.put("cash_to_be_collected", (feesAmount + cashConvenience).toString())
            // Formats with the device's default locale and time zone.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val currentDate = Calendar.getInstance()
            requestData.put("int_date", sdf.format(currentDate.time))
            requestData.put("created_by", loginResult.userId)
        }
    }

    /**
     * Builds a Leads row from the offline model and writes it through the repository on a new IO
     * coroutine. The model is copied into AIDetails or PIDetails by a Gson round trip, chosen by
     * whether inspectionType equals the AI value ignoring case; the other details object stays at
     * its default. Any exception is logged and the lead is not stored.
     */
    private fun insertLead(addJobRequestResponseModel: AddJobRequestResponseModel) = CoroutineScope(Dispatchers.IO).launch {
        try {
            var aiDetails = AIDetails()
            var piDetails = PIDetails()
            if (addJobRequestResponseModel.inspectionType.equals(InspectionType.AI.value, true)) {
                aiDetails = Gson().fromJson(
                        Gson().toJson(addJobRequestResponseModel),
                        object : TypeToken<AIDetails>() {}.type
                )
                // The company name for the stored id is looked up so the saved details carry the
                // name as well as the id.
                masterDataStoreQueries.getMasterClientNameForClientId(aiDetails.aiCompanyId).also {
                    aiDetails.aiCompanyName = it
                }
            } else {
                piDetails = Gson().fromJson(
                        Gson().toJson(addJobRequestResponseModel),
                        PIDetails::class.java
                )
                // For the non-AI branch, the insurer name is looked up from insurerId in the same
                // way.
                masterDataStoreQueries.getMasterInsurerNameForInsurerId(
                        addJobRequestResponseModel.insurerId.toString()).also {
                    piDetails.insurerName = it
                }
            }
            // Vehicle details are copied by the same Gson round trip. The registration number is
            // then set by hand from vehicleRegistrationNo.
            val vehicleDetails = Gson().fromJson(Gson().toJson(addJobRequestResponseModel),
                    VehicleDetails::class.java)
            vehicleDetails.vehicleRegistrationNumber = addJobRequestResponseModel.vehicleRegistrationNo
            val leads = Leads(
                    leadId = addJobRequestResponseModel.leadId,
                    inspectionType = addJobRequestResponseModel.inspectionType,
                    userId = loginResult.userId,
                    aiLeadDetails = Gson().toJson(aiDetails),
                    piLeadDetails = Gson().toJson(piDetails),
                    vehicleDetails = Gson().toJson(vehicleDetails),
                    vehicleType = addJobRequestResponseModel.vehicleType,
                    vehicleCategory = addJobRequestResponseModel.vehicleCategory,
                    prospectNumber = addJobRequestResponseModel.prospectNumber,
                    customerName = addJobRequestResponseModel.customerName,
                    customerMobileNo = addJobRequestResponseModel.customerMobileNo,
                    customerAddress = addJobRequestResponseModel.customerAddress,
                    customerCity = addJobRequestResponseModel.customerCity,
                    customerState = addJobRequestResponseModel.customerState,
                    customerPincode = addJobRequestResponseModel.customerPincode,
                    yardId = addJobRequestResponseModel.yardId
            )
            // The inspection template matching the new lead is fetched from the master store and
            // saved with it. templateAvailable becomes 1 only when the returned text is not empty.
            val templateJson = MasterDataStoreTemplateFetchingQueries().
                    getMasterInspectionTemplateJson(leads)
            leads.templateJson = templateJson
            if (templateJson.isNotEmpty() || !templateJson.isBlank()) {
                leads.templateAvailable = 1
            }
            addJobRepository.insertLead(leads)
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    /**
     * Every id starts with "OFF". For the auto-inspect login type, the category text and then the
     * type text follow, each only if its key is in the request, and then the epoch time in
     * milliseconds. If an exception occurs, it is logged and the id built so far is returned, so
     * the result is never shorter than "OFF".
     */
    private fun prepareOfflineLeadId(jsonObject: JSONObject, loginType: String?): String {
        val offLeadStringBuilder = StringBuilder()
        offLeadStringBuilder.append("OFF")
        try {
            if (loginType == LoginType.AUTO_INSPECT.value) {
                if (jsonObject.has("vehicle_category")) {
                    val vehCategory = jsonObject.getString("vehicle_category")
                    offLeadStringBuilder.append(AIVehicleTypeAndCategoryUtil.getVehCategoryText(vehCategory))
                }
                if (jsonObject.has("vehicle_type")) {
                    val vehType = jsonObject.getString("vehicle_type")
                    offLeadStringBuilder.append(AIVehicleTypeAndCategoryUtil.getVehInspectionTypeText(vehType))
                }
                offLeadStringBuilder.append(System.currentTimeMillis())
            } else {  // PI
                // Other login types get year, then two-digit month, day, hour, minute and second,
                // e.g. day 5 appends "05".
                val currentDate = Calendar.getInstance()
                offLeadStringBuilder.append(currentDate[Calendar.YEAR])
                // Calendar months start at 0, hence the + 1; for example, March becomes "03".
                offLeadStringBuilder.append(getMonthFormat(currentDate[Calendar.MONTH] + 1))
                offLeadStringBuilder.append(getMonthFormat(currentDate[Calendar.DAY_OF_MONTH]))
                offLeadStringBuilder.append(getMonthFormat(currentDate[Calendar.HOUR_OF_DAY]))
                offLeadStringBuilder.append(getMonthFormat(currentDate[Calendar.MINUTE]))
                offLeadStringBuilder.append(getMonthFormat(currentDate[Calendar.SECOND]))
            }
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
        return offLeadStringBuilder.toString()
    }

    /**
     * Left-pads values below 10 with one zero and is used for every date and time part, not just
     * the month. For example, 7 gives "07" and 12 stays "12".
     */
    private fun getMonthFormat(month: Int): String {
        var monthStr = month.toString()
        if (month < 10) {
            monthStr = "0$monthStr"
        }
        return monthStr
    }

    /**
     * True only when the user type is AI_INTERNAL_EVALUATOR or AI_RO and, in addition, clientId is
     * 108.
     */
    fun isTVSCreditServiceLtdClient() = (loginResult.usertype == EvaluatorUserType.AI_INTERNAL_EVALUATOR.value
            || loginResult.usertype == EvaluatorUserType.AI_RO.value)
            && loginResult.clientId == 108
}

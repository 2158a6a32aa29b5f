/*
 * Fills, validates and saves a multi-page vehicle inspection form built from a template, extending
 * BaseTemplateFormBuilderViewModel. The override hooks get one DynamicViewInfo and its form
 * element at a time. They read the current lead in leadInfoToValuate, whose vehicle, PI and AI
 * details are JSON strings parsed with Gson each time they are needed. On submit,
 * buttonSubmitClick sends page 1 to a mandatory-media check that gathers captured images, and
 * sends later pages to a step that copies form values into
 * masterDataRecordInspectionTemplate.dynamicViewInfoList by apiKey; both paths end with updateLead
 * for that page. Most field rules test for a case-insensitive substring of apiKey, so one key can
 * trigger several rules.
 */
package com.telvotia.autoinspekt.appmodules.vehicleinspection.viewmodel

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.AIDetails
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.PIDetails
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.VehicleDetails
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Images
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.vo.enums.InspectionType
import com.telvotia.autoinspekt.bl.viewmodel.BaseTemplateFormBuilderViewModel
import com.telvotia.autoinspekt.common.model.DynamicViewInfo
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AICommonUtils
import com.telvotia.autoinspekt.utils.extensions.toast
import com.daldelia.mfcformbuilder.model.BaseFormElement
import com.daldelia.mfcformbuilder.model.FormElementPickerSingle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Declares no fields of its own: every method works on base-class state, mainly leadInfoToValuate,
 * masterDataRecordInspectionTemplate, the per-page view lists, formBuilder and
 * masterDataStoreQueries.
 */
class TemplateFormBuilderViewModel(application: Application) :
    BaseTemplateFormBuilderViewModel(application) {
    /**
     * Copies lead data into an empty form element, picking the source field from the view's
     * apiKey; payment fields are also locked against editing.
     */
    override fun preFillViewInformationFromMyJobAPIResponse(
        viewInfo: DynamicViewInfo,
        element: BaseFormElement
    ) {
        // Prefill runs only for views with no stored value yet, so a value already saved on the
        // view is never replaced by lead data.
        if (viewInfo.apiKeyValue.isEmpty()) {
            //Prefill customer name
            if (viewInfo.apiKey.contains("owner_name", true)) {
                element.value = leadInfoToValuate.value?.customerName
            }

            //Prefill vehicle details
            val myJobVehicleDetails = object : TypeToken<VehicleDetails>() {}
            // Both detail blobs are parsed for every such element, whatever its key. A lead with
            // null vehicleDetails throws here.
            val vehicleDetails = Gson()
                .fromJson<VehicleDetails>(leadInfoToValuate.value?.vehicleDetails!!, myJobVehicleDetails.type)

            // Prefill Vehicle Information
            if (viewInfo.apiKey.contains("engine_number", true)) {
                // Each check is a case-insensitive substring test and none returns early, so a key
                // that matches several patterns ends with the value from the last matching check;
                // for example "mfc_reg_year" matches only "reg_year" and gets registrationYear.
                element.value = vehicleDetails.engineNumber
            }

            if (viewInfo.apiKey.contains("chassis_number", true)) {
                element.value = vehicleDetails.chassisNumber
            }

            if (viewInfo.apiKey.contains("mfc_make_name", true)) {
                element.value = vehicleDetails.mfcMakeName
            }

            if (viewInfo.apiKey.contains("mfc_model_name", true)) {
                element.value = vehicleDetails.mfcModelName
            }

            if (viewInfo.apiKey.contains("mfc_variant_name", true)) {
                element.value = vehicleDetails.mfcVariantName
            }

            if (viewInfo.apiKey.contains("reg_number", true)) {
                element.value = vehicleDetails.vehicleRegistrationNumber
            }

            if (viewInfo.apiKey.contains("manufacturing_year", true)) {
                element.value = vehicleDetails.manufacturingYear
            }

            if (viewInfo.apiKey.contains("mfc_manufact_mon", true)) {
                element.value = vehicleDetails.mfcManufactMonth
            }

            if (viewInfo.apiKey.contains("mfc_manufact_year", true)) {
                element.value = vehicleDetails.mfcManufactYear
            }

            // "owners" is a substring test too, so "owner_name" does not match it and keeps the
            // customer name set above.
            if (viewInfo.apiKey.contains("owners", true)) {
                element.value = vehicleDetails.ownership
            }

            if (viewInfo.apiKey.contains("reg_month", true)) {
                element.value = vehicleDetails.registrationMonth
            }

            if (viewInfo.apiKey.contains("reg_year", true)) {
                element.value = vehicleDetails.registrationYear
            }

            if (viewInfo.apiKey.contains("color", true)) {
                element.value = vehicleDetails.color
            }

            //Prefill PI lead details
            val myJobPiLeadDetails = object : TypeToken<PIDetails>() {}
            // An AI lead stores its PI details as the JSON "null": its PI keys then prefill empty.
            val piLeadDetails = Gson()
                .fromJson<PIDetails?>(leadInfoToValuate.value?.piLeadDetails!!, myJobPiLeadDetails.type) ?: PIDetails()

            if (viewInfo.apiKey.contains("insured_name", true)) {
                element.value = piLeadDetails.insuredName
            }

            if (viewInfo.apiKey.contains("insured_mobile", true)) {
                element.value = piLeadDetails.insuredMobile
            }

            // Payment mode goes into the view's stored value, not the element's display value, and
            // the element becomes read-only.
            if (viewInfo.apiKey.contains("payment_mode", true)) {
                viewInfo.apiKeyValue = piLeadDetails.paymentMode
                element.isEditable = false
            }

            // Unlike the other checks this one needs the whole key to match, ignoring case;
            // paymentMode "1" forces the fee to "0", and any other mode shows the stored fee.
            if (viewInfo.apiKey.equals("fees_amount", true)) {
                element.value = if (piLeadDetails.paymentMode == "1") {
                    "0"
                } else {
                    piLeadDetails.feesAmount

                }
                element.isEditable = false
            }

            // Same rule as the fee: paymentMode "1" shows "0", any other mode shows the stored
            // convenience charge, and the field is locked.
            if (viewInfo.apiKey.contains("cash_convenience", true)) {
                element.value = if (piLeadDetails.paymentMode == "1") {
                    "0"
                } else {
                    piLeadDetails.cashConvenience

                }
                element.isEditable = false
            }

            if (viewInfo.apiKey.contains("cash_to_be_collected", true)) {
                // The amount to collect is fee plus convenience charge when both are present, e.g.
                // "500" and "50" give 550.0 and the text "550.0". paymentMode "1" gives "0", and
                // if either part is empty the result is "0" whatever the mode. A non-numeric part
                // makes toFloat throw NumberFormatException, which this method does not catch.
                if (piLeadDetails.feesAmount.isNotEmpty() && piLeadDetails.cashConvenience.isNotEmpty()) {
                    element.value = if (piLeadDetails.paymentMode == "1") {
                        "0"
                    } else {
                        val feesAmount = piLeadDetails.feesAmount.toFloat()
                        val conPlusFeesAmt =
                            feesAmount + piLeadDetails.cashConvenience.toFloat()
                        "$conPlusFeesAmt"
                    }
                } else {
                    element.value = "0"
                }
                element.isEditable = false
            }

        }

    }

    /**
     * Loads offline dropdown options for a view from master data picked by apiKey substring, and
     * turns a stored city or state id back into its display name.
     */
    override fun putOfflineDataForGivenDialogList(
        viewInfo: DynamicViewInfo,
        element: BaseFormElement
    ) {
        when {
            viewInfo.apiKey.contains("make", true) || viewInfo.apiKey.contains(
                "model",
                true
            ) || viewInfo.apiKey.contains(
                "variant",
                true
            ) || viewInfo.apiKey.contains(
                "location",
                true
            ) || viewInfo.apiKey.contains(
                "city",
                true
            ) || viewInfo.apiKey.contains(
                "state",
                true
            ) -> {
                // Make, model and variant share one master list. This test comes first, so a key
                // containing both "model" and "city" gets the make/model/variant list.
                if (viewInfo.apiKey.contains("make", true) || viewInfo.apiKey.contains(
                        "model",
                        true
                    ) || viewInfo.apiKey.contains(
                        "variant",
                        true
                    )
                ) {
                    viewInfo.dropDownDataParams.offlineDataJsonArray =
                        Gson().toJsonTree(mmvJSONArray).asJsonArray
                } else if (viewInfo.apiKey.contains("location", true) || viewInfo.apiKey.contains(
                        "city",
                        true
                    ) || viewInfo.apiKey.contains("state", true)
                ) {
                    // Location, city and state keys all get the master city list as their offline
                    // options.
                    viewInfo.dropDownDataParams.offlineDataJsonArray =
                        Gson().toJsonTree(masterDataStoreQueries.masterStoreCity)
                            .asJsonArray

                    // A stored value here is an id, so it is turned back into a name. A key
                    // containing "location" or "city" is treated as a city even if it also
                    // contains "state".
                    if (viewInfo.apiKeyValue.isNotEmpty()) {
                        if ((viewInfo.apiKey.contains(
                                "location",
                                true
                            )) || (viewInfo.apiKey.contains("city", true))
                        ) {
                            element.value =
                                masterDataStoreQueries.getMasterCityNameForCityId(viewInfo.apiKeyValue)
                        } else if (viewInfo.apiKey.contains("state", true)) {
                            masterDataStoreQueries.getAllStateName()
                            element.value =
                                masterDataStoreQueries.getStateNameForStateId(viewInfo.apiKeyValue)
                        }
                    }
                }
            }

        }

        // This check runs after the when block, so a key matching both groups ends with the list
        // from getWarrantiesListFromMaster. That list is built from the current lead, and a null
        // lead throws at the !!.
        if (viewInfo.apiKey.contains("warranty", true) || viewInfo.apiKey.contains("fuel", true)) {
            val warrantyListFromMaster = masterDataStoreQueries.getWarrantiesListFromMaster(leadInfoToValuate.value!!)
            viewInfo.dropDownDataParams.offlineDataJsonArray = Gson().toJsonTree(warrantyListFromMaster).asJsonArray
        }

    }

    /**
     * Only ever clears and hides the buyer fees field; when the master says the fee applies, the
     * element is left as it is, not un-hidden.
     */
    override fun showOrHideFieldsBasedOnCondition(
        viewInfo: DynamicViewInfo,
        element: BaseFormElement
    ) {
        //Hide buyer fees field if not applicable
        if (viewInfo.apiKey.contains("buyer_fees", true)) {
            if (!masterDataStoreQueries.isShowBuyerFees(leadInfoToValuate.value!!)) {
                element.value = ""
                element.isHidden = true
            }
        }
    }

    /**
     * Returns true only when the page was checked and saved. The page number decides the path;
     * nothing else is saved here.
     */
    override fun buttonSubmitClick(pageNumber: Int, context: Context): Boolean {

        var isSubmitBtnClicked = false
        // Page 1 holds media and is checked only for mandatory captures. Later pages must first
        // pass formBuilder.isValidForm, or false is returned without saving.
        if (pageNumber == 1) {
            //handle next click for page 1
            isSubmitBtnClicked = handleNextClickForPageOne(pageNumber, context)
        } else {
            //handle next click for page 2 and next page
            if (formBuilder.isValidForm) {
                isSubmitBtnClicked = handleNextClickForPageTwoAndThree(pageNumber)
            }
        }

        return isSubmitBtnClicked

    }

    /**
     * Checks that every mandatory image, video and audio on page 1 has a file, copies capture data
     * into the template and saves the lead and image rows. It shows a toast and returns false when
     * a mandatory item is missing.
     */
    private fun handleNextClickForPageOne(pageNumber: Int, context: Context): Boolean {
        try {
            var isAllMandatoryFieldsFilled = true
            val listImages = ArrayList<Images>()

            /*Check all mandatory photos are filled on current page*/
            for (viewInfo in dynamicViewInfoImageListForCurrentPage) {
                if (viewInfo.mandatory) {
                    // The first mandatory image without a path ends the loop, so images after it
                    // are not collected. The method then returns false before anything is saved.
                    if (viewInfo.imagePath.isNullOrEmpty()) {
                        isAllMandatoryFieldsFilled = false
                        break
                    }
                }

                //Make list of filled captured images
                var insertImage: Images? = null
                // Copies path, location and time from the page view onto the template entry with
                // the same apiKey, ignoring case; only the first matching entry is updated.
                for (dynamicViewInfo in masterDataRecordInspectionTemplate.dynamicViewInfoList) {
                    if (viewInfo.apiKey.equals(dynamicViewInfo.apiKey, true)) {
                        dynamicViewInfo.imagePath = viewInfo.imagePath
                        dynamicViewInfo.latitude = viewInfo.latitude
                        dynamicViewInfo.longitude = viewInfo.longitude
                        dynamicViewInfo.timestamp = viewInfo.timestamp

                        // An Images row is built only when path, latitude, longitude and timestamp
                        // are all present. A null lead turns leadId and inspectionType into the
                        // text "null".
                        if (viewInfo.imagePath != null && viewInfo.latitude != null &&
                            viewInfo.longitude != null && viewInfo.timestamp != null
                        ) {
                            val imageUrl = viewInfo.imagePath
                            val latitude = viewInfo.latitude
                            val longitude = viewInfo.longitude
                            val timestamp = viewInfo.timestamp
                            val leadId = leadInfoToValuate.value?.leadId.toString()
                            val inspectionType = leadInfoToValuate.value?.inspectionType.toString()
                            val apiKey = viewInfo.apiKey
                            val apiKeyValue = viewInfo.apiKeyValue
                            insertImage = Images(
                                leadId = leadId, imageName = apiKey!!, imageLocalPath = imageUrl!!,
                                imageLatitude = latitude!!, imageServerUrl = apiKeyValue,
                                imageLongitude = longitude!!,
                                timestamp = timestamp!!,
                                leadInspectionType = inspectionType
                            )
                        }
                        break
                    }
                }
                //insert captured image in list
                if (insertImage != null && viewInfo.imagePath != null) {
                    listImages.add(insertImage)
                }

            }

            // isVideoEnabledInTemplate also writes videoCaptured on the template, so calling it
            // here records the video flag even when a later check fails.
            if (isVideoEnabledInTemplate()) {
                /*Check all mandatory videos are filled on current page*/
                for (viewInfo in dynamicViewInfoVideoListForCurrentPage) {
                    if (viewInfo.mandatory) {
                        if (viewInfo.imagePath.isNullOrEmpty()) {
                            isAllMandatoryFieldsFilled = false
                            break
                        }
                    }
                }
            }

            /*Check all mandatory audios are filled on current page*/
            for (viewInfo in dynamicViewInfoAudioListForCurrentPage) {
                // Audio entries keep their file path in imagePath too. They are checked on every
                // call, with no template flag guarding them.
                if (viewInfo.mandatory) {
                    if (viewInfo.imagePath.isNullOrEmpty()) {
                        isAllMandatoryFieldsFilled = false
                        break
                    }
                }
            }

            //Show some error message if some mandatory images are not filled
            if (!isAllMandatoryFieldsFilled) {
                // When any mandatory item is missing, nothing is written: the lead and images are
                // saved only after all three checks pass.
                context.toast(context.getString(R.string.message_please_fill_all_mandatory_fields))
                return false

            }

            //update lead in table for current page
            updateLead(leadInfoToValuate.value!!, pageNumber)

            //insert list of images into table
            insertOrUpdateImageInTable(listImages)

            // updateLead runs before the image insert. insertOrUpdateImageInTable returns a Job
            // that is not awaited here, so true can come back before the image rows are written.
            return true

        } catch (ex: Exception) {
            // Any exception, including a null lead at the updateLead call, is logged and reported
            // as false.
            AIAppLogger.e(ex.message)
        }
        return false
    }

    /**
     * Copies every form value on the current page into the page views and the matching template
     * entries, then applies the per-page step and saves the lead. Returns false if any step
     * throws.
     */
    private fun handleNextClickForPageTwoAndThree(pageNumber: Int): Boolean {
        try {
            val size = dynamicViewInfoListForCurrentPage.size
            for (index in 0 until size) {
                val viewInfo = dynamicViewInfoListForCurrentPage[index]
                //Form element ids are the view index offset by 10
                val formElement = formBuilder.getFormElement(index + TAG_VALUE)
                // The page view keeps the text shown in the form. The template entry below gets
                // the value to send, which for master-backed fields is an id.
                viewInfo.apiKeyValue = formElement.value
                for (dynamicViewInfo in masterDataRecordInspectionTemplate.dynamicViewInfoList) {
                    if (viewInfo.apiKey.equals(dynamicViewInfo.apiKey, true)) {
                        // Dropdown is tested first, so a dropdown city or state stores the
                        // picker's optionValues and skips the name-to-id lookups. The cast throws
                        // if a dropdown view has another element type, and the catch turns that
                        // into false.
                        if (viewInfo.displayType.equals("dropdown", true)) {
                            //If dropdown, set the selected option value
                            dynamicViewInfo.apiKeyValue =
                                (formElement as FormElementPickerSingle).optionValues
                        } else if (viewInfo.apiKey.contains(
                                "location", true
                            ) || viewInfo.apiKey.contains("city", true)
                        ) {
                            dynamicViewInfo.apiKeyValue =
                                masterDataStoreQueries.getMasterCityIdForCityName(
                                    formElement.value
                                )
                        } else if (viewInfo.apiKey.contains("state", true)) {
                            dynamicViewInfo.apiKeyValue =
                                masterDataStoreQueries.getStateIdForStateName(
                                    formElement.value
                                )
                        } else if (viewInfo.apiKey.contains("fuel", true)) {
                            // Fuel names are stored as their master fuel id; the last branch keeps
                            // the plain text for every other field.
                            dynamicViewInfo.apiKeyValue =
                                masterDataStoreQueries.getFuelIdFromFuelTypeName(
                                    formElement.value
                                )
                        } else {
                            //Check if value is not dropdown
                            dynamicViewInfo.apiKeyValue = formElement.value
                        }
                        break
                    }
                }
            }

            // After completion of page 2, we have to set variant id.
            if(pageNumber == 2) {
                // Must run after the copy loop, because it reads make, model and variant names
                // from the page views' apiKeyValue set above.
                setVariantIdForGivenMMVFromMasterStore()
            }

            // The safe cast leaves the completion flag unset when the lead is not a Leads;
            // updateLead still runs.
            if (pageNumber == 3) {
                //For Page 3, offline completed flag is set as 1
                (leadInfoToValuate.value as? Leads)?.offlineCompleted = 1
                (leadInfoToValuate.value as? Leads)?.offlineCompletedTimestamp =
                    AICommonUtils.getDateTimeSeconds()
            }

            //update lead in table for current page
            updateLead(leadInfoToValuate.value!!, pageNumber)

            return true

        } catch (ex: Exception) {
            AIAppLogger.e("Error while submitting form :: ${ex.message}")
        }
        return false
    }

    /**
     * Saves a paper inspection with the given remarks as page 3 and marks it completed offline,
     * with no form or media checks. It always returns true; a null lead throws at the !!, which is
     * not caught here.
     */
    fun handleSubmitButtonOfPaperInspection(remarks: String): Boolean {
        //set remarks variable
        masterDataRecordInspectionTemplate.remarks = remarks /*Paper Inspection remarks */

        //set inspection mode
        masterDataRecordInspectionTemplate.inspectionMode = 1 /*Paper Inspection*/

        (leadInfoToValuate.value as? Leads)?.offlineCompleted = 1
        (leadInfoToValuate.value as? Leads)?.offlineCompletedTimestamp =
            AICommonUtils.getDateTimeSeconds()

        //update lead in table for current page
        updateLead(leadInfoToValuate.value!!, 3)

        return true

    }

    /**
     * Looks up the variant id from the make, model and variant names on the current page's views.
     */
    private fun setVariantIdForGivenMMVFromMasterStore() {
        var make = ""
        var model = ""
        var variant = ""
        for (viewInfo in dynamicViewInfoListForCurrentPage) {
            // Matching is by substring, so "mfc_make_name" counts as make.
            if (viewInfo.apiKey.contains("variant", true)) {
                variant = viewInfo.apiKeyValue
            }
            if (viewInfo.apiKey.contains("make", true)) {
                make = viewInfo.apiKeyValue
            }
            if (viewInfo.apiKey.contains("model", true)) {
                model = viewInfo.apiKeyValue
            }
            // The lookup sits inside the loop, so it runs again for each later view once all three
            // names are set, and the last lookup wins. If any name is never found, variantId keeps
            // its earlier value.
            if (make.isNotEmpty() && model.isNotEmpty() && variant.isNotEmpty()) {
                masterDataRecordInspectionTemplate.variantId = masterDataStoreQueries.getVariantIdForVariantName(make, model, variant)
            }
        }
    }

    /**
     * Parses the PI details of a PI lead and asks the master data whether its insurer needs a
     * digital signature.
     */
    fun isDigitalSignatureRequiredInCaseOfPILead(): Boolean {
        // Only a Leads instance of PI type is checked; any other lead, or no lead, gives false. A
        // PI lead with null piLeadDetails throws at the !!.
        if (((leadInfoToValuate.value as? Leads)?.inspectionType == InspectionType.PI.value)) {
            val myPIDetails = object : TypeToken<PIDetails>() {}
            val piLeadDetails = Gson()
                .fromJson<PIDetails>(
                    leadInfoToValuate.value?.piLeadDetails!!,
                    myPIDetails.type
                )

            return masterDataStoreQueries.isDigitalSignatureRequiredForPI(piLeadDetails.insurerName)

        }

        return false
    }

    /**
     * Adds a signature image to the template as a page-1 entry and writes its image row.
     */
    fun insertDigitalSignature(image: Images): Job {
        // The insert runs on a background coroutine; the returned Job completes once the row is
        // written.
        return CoroutineScope(Dispatchers.IO).launch {
            // The JSON round trip copies each Images field whose serialized name matches a
            // DynamicViewInfo field onto a new view entry; DynamicViewInfo fields with no match
            // get no value from the image.
            val jsonObject = Gson().toJson(image)
            val myDynamicViewInfo = object : TypeToken<DynamicViewInfo>() {}
            val dynamicViewInfo = Gson()
                .fromJson<DynamicViewInfo>(jsonObject, myDynamicViewInfo.type)

            // The entry is tagged to page 1 and added to the template list before the image row is
            // written.
            dynamicViewInfo.page = 1
            masterDataRecordInspectionTemplate.dynamicViewInfoList.add(dynamicViewInfo)

            val listImages = ArrayList<Images>()
            listImages.add(image)
            insertOrUpdateImageInTable(listImages).join()
        }
    }

    /**
     * Decides from master data whether the lead's inspection needs a video, records the answer on
     * the template and returns it.
     */
    fun isVideoEnabledInTemplate(): Boolean {
        var isVideoRequiredForAI = false
        leadInfoToValuate.value?.let { lead ->
            isVideoRequiredForAI = if (lead.inspectionType == InspectionType.AI.value) {
                val myAIDetails = object : TypeToken<AIDetails>() {}
                val aiLeadDetails = Gson()
                    .fromJson<AIDetails>(
                        leadInfoToValuate.value?.aiLeadDetails!!,
                        myAIDetails.type
                    )
                // AI leads are checked in the video master by company, vehicle type, vehicle
                // category and billing vehicle type. A null aiLeadDetails throws at the !!.
                masterDataStoreQueries.isVideoRequiredForAIInVideoMaster(
                    aiLeadDetails.aiCompanyId,
                    lead.vehicleType,
                    lead.vehicleCategory,
                    aiLeadDetails.billingVehicleType
                )
            } else {
                val myPIDetails = object : TypeToken<PIDetails>() {}
                val piLeadDetails = Gson()
                    .fromJson<PIDetails>(
                        leadInfoToValuate.value?.piLeadDetails!!,
                        myPIDetails.type
                    )
                masterDataStoreQueries.isVideoRequiredForPIInMasterInsuranceCompany(
                    piLeadDetails.insurerName
                )
            }

            // The result is stored as text, "1" for required and "2" for not required. With no
            // lead loaded the method returns false and leaves videoCaptured untouched.
            if (isVideoRequiredForAI) {
                //value 1 to true
                masterDataRecordInspectionTemplate.videoCaptured = "1"
            } else {
                //value 2 to false
                masterDataRecordInspectionTemplate.videoCaptured = "2"
            }
        }
        return isVideoRequiredForAI
    }

    /**
     * Uses the same lead-type split and the same two master queries as isVideoEnabledInTemplate,
     * and records its result in the same videoCaptured field as "1" or "2".
     */
    fun isAudioEnabledInTemplate(): Boolean {
        var isAudioRequiredForAI = false
        // With no lead loaded the method returns false and writes nothing to the template.
        leadInfoToValuate.value?.let { lead ->
            isAudioRequiredForAI = if (lead.inspectionType == InspectionType.AI.value) {
                val myAIDetails = object : TypeToken<AIDetails>() {}
                val aiLeadDetails = Gson()
                    .fromJson<AIDetails>(
                        leadInfoToValuate.value?.aiLeadDetails!!,
                        myAIDetails.type
                    )
                masterDataStoreQueries.isVideoRequiredForAIInVideoMaster(
                    aiLeadDetails.aiCompanyId,
                    lead.vehicleType,
                    lead.vehicleCategory,
                    aiLeadDetails.billingVehicleType
                )
            } else {
                val myPIDetails = object : TypeToken<PIDetails>() {}
                val piLeadDetails = Gson()
                    .fromJson<PIDetails>(
                        leadInfoToValuate.value?.piLeadDetails!!,
                        myPIDetails.type
                    )
                masterDataStoreQueries.isVideoRequiredForPIInMasterInsuranceCompany(
                    piLeadDetails.insurerName
                )
            }

            if (isAudioRequiredForAI) {
                //value 1 to true
                masterDataRecordInspectionTemplate.videoCaptured = "1"
            } else {
                //value 2 to false
                masterDataRecordInspectionTemplate.videoCaptured = "2"
            }
        }
        return isAudioRequiredForAI
    }

}

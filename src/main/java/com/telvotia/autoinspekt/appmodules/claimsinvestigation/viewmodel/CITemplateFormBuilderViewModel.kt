/*
 * A view model for a two-page claims-investigation inspection form. On page one it checks that
 * mandatory images, video and audio were captured. It then copies each image's path, location and
 * timestamp into the matching entry of masterDataRecordInspectionTemplate and saves the lead and
 * image rows. On page two it copies the form's field values into the same template and marks the
 * lead offline-completed. Helper methods parse the lead's ciLeadDetails JSON and look up the
 * insurer name to decide whether a digital signature or video is required.
 */
package com.telvotia.autoinspekt.appmodules.claimsinvestigation.viewmodel

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.claimsinvestigation.model.CIDetails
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

class CITemplateFormBuilderViewModel(application: Application) :
    BaseTemplateFormBuilderViewModel(application) {

    /**
     * Runs the base dropdown setup first, then replaces the offline options for insurer fields
     * with the active insurer records, so these values win over whatever super stored.
     */
    override fun putOfflineDataForGivenDialogList(
        viewInfo: DynamicViewInfo,
        element: BaseFormElement
    ) {
        super.putOfflineDataForGivenDialogList(viewInfo, element)
        // This is a case-insensitive substring test, so a key such as "claim_Insurer_ID" also
        // matches.
        if (viewInfo.apiKey.contains("insurer_id", true)) {
            viewInfo.dropDownDataParams.offlineDataJsonArray =
                Gson().toJsonTree(masterDataStoreQueries.masterActivePIInsurerRecords).asJsonArray
        }
    }

    /**
     * Page 1 is judged only by the media checks in handleNextClickForPageOne, not by
     * formBuilder.isValidForm. Page 2 needs a valid form. Any other page number returns false
     * without saving anything.
     */
    override fun buttonSubmitClick(pageNumber: Int, context: Context): Boolean {
        return if (pageNumber == 1) {
            handleNextClickForPageOne(pageNumber, context)
        } else {
            if (pageNumber == 2 && formBuilder.isValidForm) {
                handleNextClickForPageTwo(pageNumber)
            } else {
                false
            }
        }
    }

    private fun handleNextClickForPageOne(pageNumber: Int, context: Context): Boolean {
        return try {
            val imagesToBeStoredInInspectionImages = arrayListOf<Images>()
            var isValidForm = true

            // The break on the first missing mandatory image also stops copying for all later
            // images, but nothing is saved in that case because isValidForm is false.
            for (item in dynamicViewInfoImageListForCurrentPage) {
                // If the image is mandatory and image path is null, do not allow user to go to next page
                if (item.mandatory && (item.imagePath.isNullOrEmpty())) {
                    isValidForm = false
                    break
                }

                // Only the first template entry whose apiKey matches (ignoring case) is updated;
                // the break skips any later duplicates.
                for (element in masterDataRecordInspectionTemplate.dynamicViewInfoList) {
                    if (item.apiKey.equals(element.apiKey, true)) {
                        element.imagePath = item.imagePath
                        element.latitude = item.latitude
                        element.longitude = item.longitude
                        element.timestamp = item.timestamp

                        // A row is built only when path, latitude, longitude and timestamp are all
                        // non-null. An image with a path but no timestamp still has its path
                        // copied into the template but gets no Images row. If the lead is missing,
                        // leadId becomes the string "null".
                        val inspectionImages = if (
                            item.imagePath != null
                            && item.latitude != null
                            && item.longitude != null
                            && item.timestamp != null
                        ) Images(
                            leadId = leadInfoToValuate.value?.leadId.toString(),
                            imageName = item.apiKey,
                            imageLocalPath = item.imagePath!!,
                            imageServerUrl = item.apiKeyValue,
                            imageLatitude = item.latitude!!,
                            imageLongitude = item.longitude!!,
                            timestamp = item.timestamp!!,
                            leadInspectionType = leadInfoToValuate.value?.inspectionType.toString()
                        ) else null
                        if (inspectionImages != null && item.imagePath != null) {
                            imagesToBeStoredInInspectionImages.add(inspectionImages)
                        }
                        break
                    }
                }
            }

            // Check if video is enabled and validate mandatory video
            if (isVideoEnabledForCITemplate()) {
                for (item in dynamicViewInfoVideoListForCurrentPage) {
                    if (item.mandatory && (item.imagePath.isNullOrEmpty())) {
                        isValidForm = false
                        break
                    }
                }
            }
            // Validate mandatory audio
            for (item in dynamicViewInfoAudioListForCurrentPage) {
                if (item.mandatory && (item.imagePath.isNullOrEmpty())) {
                    isValidForm = false
                    break
                }
            }

            if (isValidForm) {
                // The lead is updated before the images are stored. If the lead is null, the !!
                // throws, the catch logs the error and the method returns false with no toast.
                updateLead(leadInfoToValuate.value!!, pageNumber)
                insertOrUpdateImageInTable(imagesToBeStoredInInspectionImages)
                true
            } else {
                context.toast(context.getString(R.string.message_please_fill_all_mandatory_fields))
                false
            }
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
            false
        }
    }

    private fun handleNextClickForPageTwo(pageNumber: Int): Boolean {
        try {
            for (i in dynamicViewInfoListForCurrentPage.indices) {
                val item = dynamicViewInfoListForCurrentPage[i]

                // Each element is looked up by its list index plus TAG_VALUE. For example, the
                // third item (i = 2) reads the element tagged 2 + TAG_VALUE. The form must
                // therefore be built in the same order as dynamicViewInfoListForCurrentPage.
                val viewField: BaseFormElement = formBuilder.getFormElement(i + TAG_VALUE)
                item.apiKeyValue = viewField.value

                for (element in masterDataRecordInspectionTemplate.dynamicViewInfoList) {
                    if (item.apiKey.equals(element.apiKey, true)) {

                        if (item.displayType.equals("dropdown", true)) {
                            // If a "dropdown" item is not backed by a FormElementPickerSingle,
                            // this cast throws and the catch returns false. For dropdowns the
                            // template receives optionValues, while item.apiKeyValue keeps the
                            // displayed value.
                            val dropDown = viewField as FormElementPickerSingle
                            element.apiKeyValue = dropDown.optionValues
                        } else {
                            element.apiKeyValue = viewField.value
                        }
                        break
                    }
                }
            }
            // buttonSubmitClick only reaches this method with pageNumber 2, so every successful
            // page-two submit marks the lead offline-completed with the current time.
            if (pageNumber == 2) {
                leadInfoToValuate.value?.offlineCompleted = 1
                leadInfoToValuate.value?.offlineCompletedTimestamp =
                    AICommonUtils.getDateTimeSeconds()

            }
            updateLead(leadInfoToValuate.value!!, pageNumber)
            return true
        } catch (e: Exception) {
            AIAppLogger.e("Error while submitting form :: ${e.message}")
        }
        return false
    }

    /**
     * The Images object is round-tripped through JSON into a DynamicViewInfo, so only fields whose
     * JSON names match carry over. The entry is then placed on page 1 of the template before the
     * row is written.
     */
    fun insertDigitalSignature(image: Images): Job {
        // The returned Job completes once the signature row is written.
        return CoroutineScope(Dispatchers.IO).launch {
            val imageJson = Gson().toJson(image)
            val typeToken = object : TypeToken<DynamicViewInfo>() {}.type
            val dynamicViewInfo: DynamicViewInfo =
                Gson().fromJson(imageJson, typeToken)
            dynamicViewInfo.page = 1
            masterDataRecordInspectionTemplate.dynamicViewInfoList.add(dynamicViewInfo)
            insertOrUpdateImageInTable(arrayListOf(image)).join()
        }
    }

    /**
     * Only CI inspection types are checked. A null ciLeadDetails makes the !! throw to the caller,
     * because there is no catch here.
     */
    fun isDigitalSignatureRequiredInCaseOfCILead(): Boolean {
        return if (leadInfoToValuate.value?.inspectionType == InspectionType.CI.value) {
            val ciDetails: CIDetails =
                Gson().fromJson(
                    leadInfoToValuate.value?.ciLeadDetails!!,
                    object : TypeToken<CIDetails>() {}.type
                )
            masterDataStoreQueries.isDigitalSignatureRequiredForCI(
                ciDetails.insurerName
            )
        } else {
            false
        }
    }

    /**
     * This getter has a side effect: every call writes videoCaptured as "1" when the insurer
     * requires video and "2" otherwise. It returns false without touching the flag when no lead is
     * loaded.
     */
    fun isVideoEnabledForCITemplate(): Boolean {
        return if (leadInfoToValuate.value != null) {
            val ciDetails: CIDetails =
                Gson().fromJson(
                    leadInfoToValuate.value?.ciLeadDetails!!,
                    object : TypeToken<CIDetails>() {}.type
                )
            val isVideoRequired = masterDataStoreQueries.isVideoRequiredForCIInMasterInsuranceCompany(
                ciDetails.insurerName
            )
            if (isVideoRequired) {
                masterDataRecordInspectionTemplate.videoCaptured = "1"
            } else {
                masterDataRecordInspectionTemplate.videoCaptured = "2"
            }
            isVideoRequired
        } else {
            false
        }
    }

    /**
     * This uses the same insurer video-requirement query and the same videoCaptured update as
     * isVideoEnabledForCITemplate, so both methods return the same value for the same lead.
     */
    fun isAudioEnabledInTemplate(): Boolean {
        return if (leadInfoToValuate.value != null) {
            val ciDetails: CIDetails =
                Gson().fromJson(
                    leadInfoToValuate.value?.ciLeadDetails!!,
                    object : TypeToken<CIDetails>() {}.type
                )
            val isVideoRequired = masterDataStoreQueries.isVideoRequiredForCIInMasterInsuranceCompany(
                ciDetails.insurerName
            )
            if (isVideoRequired) {
                masterDataRecordInspectionTemplate.videoCaptured = "1"
            } else {
                masterDataRecordInspectionTemplate.videoCaptured = "2"
            }
            isVideoRequired
        } else {
            false
        }
    }

}

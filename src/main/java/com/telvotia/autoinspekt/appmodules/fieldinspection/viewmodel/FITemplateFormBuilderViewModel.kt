/*
 * Handles the submit step of a two-page field inspection form. Page one copies each form element's
 * value into the current page's view info and into the matching entry of the shared master
 * template, then saves the lead. Page two copies captured image paths, coordinates and timestamps
 * into the template, builds Images rows, and checks that mandatory image, video and audio captures
 * are present. Only then does it mark the lead completed offline, save it and write the images.
 * The video check parses the lead's fiLeadDetails JSON, queries master data and also rewrites the
 * template's videoCaptured flag.
 */
package com.telvotia.autoinspekt.appmodules.fieldinspection.viewmodel

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.fieldinspection.model.FIDetails
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Images
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.viewmodel.BaseTemplateFormBuilderViewModel
import com.telvotia.autoinspekt.common.model.DynamicViewInfo
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AICommonUtils
import com.telvotia.autoinspekt.utils.extensions.toast
import com.daldelia.mfcformbuilder.model.BaseFormElement
import com.daldelia.mfcformbuilder.model.FormElementPickerSingle

class FITemplateFormBuilderViewModel(
    application: Application
) : BaseTemplateFormBuilderViewModel(application) {
    /**
     * Any exception, such as a failed cast of a dropdown element or of a null lead, is logged and
     * turned into false, so the caller treats the submit as failed.
     */
    private fun handleNextClickForPageOne(currentPage: Int): Boolean {
        try {
            var i = 0
            val size = dynamicViewInfoListForCurrentPage.size
            while (i < size) {
                val viewInfo = dynamicViewInfoListForCurrentPage[i]
                // Form element ids are offset by 10 from the view index
                val element =
                    formBuilder.getFormElement(i + TAG_VALUE)

                viewInfo.apiKeyValue = element.value

                for (view in masterDataRecordInspectionTemplate.dynamicViewInfoList) {
                    // Keys match ignoring case, and the break means only the first template entry
                    // with that key is updated.
                    if (viewInfo.apiKey.equals(view.apiKey, true)) {
                        if (viewInfo.displayType.equals(
                                "dropdown",
                                true
                            )
                        ) {
                            // For dropdowns the template stores optionValues, while the page's own
                            // view info keeps element.value.
                            val eleDropdown = element as FormElementPickerSingle
                            view.apiKeyValue = eleDropdown.optionValues
                        } else {
                            view.apiKeyValue = element.value
                        }
                        break
                    }
                }
                i++
            }
            // The lead is saved only after every value on the page has been copied into the
            // template.
            updateLead(leadInfoToValuate.value as Leads, currentPage)
            return true
        } catch (e: Exception) {
            AIAppLogger.e("Error while submitting form :: ${e.message}")
            return false
        }
    }

    /**
     * All three media lists keep their captured path in imagePath. The flag starts true, and a
     * missing mandatory item clears it. Each loop stops early, but the later lists are still
     * checked.
     */
    private fun handleNextClickForPageTwo(currentPage: Int, cxt: Context): Boolean {
        var mandatoryFiledAvailable = true
        try {
            val list = ArrayList<Images>()
            var i = 0
            val size = dynamicViewInfoImageListForCurrentPage.size
            while (i < size) {
                var img: Images? = null
                val viewInfo = dynamicViewInfoImageListForCurrentPage[i]
                // A mandatory image with a null or empty path ends the image loop. Rows collected
                // so far are dropped, because the method then returns false.
                if (viewInfo.mandatory && (viewInfo.imagePath == null || viewInfo.imagePath?.isEmpty() == true)) {
                    mandatoryFiledAvailable = false
                    break
                }

                for (view in masterDataRecordInspectionTemplate.dynamicViewInfoList) {
                    if (viewInfo.apiKey.equals(view.apiKey, true)) {
                        view.imagePath = viewInfo.imagePath
                        view.latitude = viewInfo.latitude
                        view.longitude = viewInfo.longitude
                        view.timestamp = viewInfo.timestamp
                        val imgToInsert = viewInfo.imagePath
                        val imgLat = viewInfo.latitude
                        val imgLng = viewInfo.longitude
                        val imgCreatedOn = viewInfo.timestamp

                        // A row is built only when path, latitude, longitude and timestamp are all
                        // non-null. Otherwise the template is still updated but nothing is
                        // inserted for this image.
                        if (imgToInsert != null && imgLat != null && imgLng != null && imgCreatedOn != null) {
                            img = Images(
                                0,
                                leadInfoToValuate.value?.leadId.toString(),
                                viewInfo.apiKey,
                                imgToInsert,
                                viewInfo.apiKeyValue,
                                imgLat,
                                imgLng,
                                imgCreatedOn,
                                0,
                                leadInfoToValuate.value?.inspectionType.toString()
                            )
                        }
                        break
                    }
                }
                // img stays null when no template entry has the same key, so unmatched images add
                // no row.
                if (img != null && viewInfo.imagePath != null){
                    list.add(img)
                }
                i++
            }

            // This call also sets videoCaptured on the template to "1" or "2" as a side effect.
            if(isVideoEnabledForFITemplate()){
                i = 0
                val size2 = dynamicViewInfoVideoListForCurrentPage.size
                while (i < size2) {
                    val viewInfo = dynamicViewInfoVideoListForCurrentPage[i]
                    if (viewInfo.mandatory && (viewInfo.imagePath == null || viewInfo.imagePath?.isEmpty() == true)
                    ) {
                        mandatoryFiledAvailable = false
                        break
                    }
                    i++
                }}



            // Audio items are checked on every submit, with no enabled check.
            i = 0
            val size3 = dynamicViewInfoAudioListForCurrentPage.size
            while (i < size3) {
                val viewInfo = dynamicViewInfoAudioListForCurrentPage[i]
                if (viewInfo.mandatory && (viewInfo.imagePath == null || viewInfo.imagePath?.isEmpty() == true)
                ) {
                    mandatoryFiledAvailable = false
                    break
                }
                i++
            }



            // Returning here happens before any saving, so neither the lead nor the images are
            // written.
            if (!mandatoryFiledAvailable) {
                toast(cxt, cxt.getString(R.string.message_please_fill_all_mandatory_fields))
                return false
            }

            // The completion fields are set before updateLead, so they are saved with the lead.
            if (currentPage == 2) {
                leadInfoToValuate.value?.offlineCompleted = 1
                leadInfoToValuate.value?.offlineCompletedTimestamp =
                    AICommonUtils.getDateTimeSeconds()
            }
            updateLead(leadInfoToValuate.value as Leads, currentPage)
            // Images are written after the lead has been updated.
            insertOrUpdateImageInTable(list)
            return true
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
            return false
        }
    }

    /**
     * Page 1 must also pass formBuilder.isValidForm, while page 2 runs its own mandatory checks.
     * For example, page 1 with an invalid form returns false without saving, and page 3 returns
     * false.
     */
    override fun buttonSubmitClick(pageNumber: Int, context: Context): Boolean {
        if (pageNumber == 1 && formBuilder.isValidForm) {
            return handleNextClickForPageOne(pageNumber)
        } else if (pageNumber == 2) {
            return handleNextClickForPageTwo(pageNumber, context)
        }
        return false
    }


    /**
     * With no lead it returns false and leaves videoCaptured unchanged. Otherwise the !! throws if
     * fiLeadDetails is null. The query result sets videoCaptured to "1" when video is required and
     * "2" when it is not.
     */
    fun isVideoEnabledForFITemplate(): Boolean {
        var isVideoClipOn = false
        leadInfoToValuate.value?.let {
            val fiDetails: FIDetails = Gson().fromJson(leadInfoToValuate.value?.fiLeadDetails!!,
                object : TypeToken<FIDetails>() {}.type
            )
            val isVideoRequired = masterDataStoreQueries.isVideoRequiredForFIInVideoMaster(
                fiDetails.clientId,
                it.vehicleType.toString(),
                fiDetails.inspectionCategory.toString()
            )
            isVideoClipOn = isVideoRequired
            if (isVideoRequired) masterDataRecordInspectionTemplate.videoCaptured = "1"
            else masterDataRecordInspectionTemplate.videoCaptured = "2"
        }
        return isVideoClipOn
    }

    /**
     * The body runs the same video master query as isVideoEnabledForFITemplate and sets
     * videoCaptured the same way.
     */
    fun isAudioEnabledInTemplate(): Boolean {
        var isVideoClipOn = false
        leadInfoToValuate.value?.let {
            val fiDetails: FIDetails = Gson().fromJson(leadInfoToValuate.value?.fiLeadDetails!!,
                object : TypeToken<FIDetails>() {}.type
            )
            val isVideoRequired = masterDataStoreQueries.isVideoRequiredForFIInVideoMaster(
                fiDetails.clientId,
                it.vehicleType.toString(),
                fiDetails.inspectionCategory.toString()
            )
            isVideoClipOn = isVideoRequired
            if (isVideoRequired) masterDataRecordInspectionTemplate.videoCaptured = "1"
            else masterDataRecordInspectionTemplate.videoCaptured = "2"
        }
        return isVideoClipOn
    }


    /**
     * A field is prefilled only when it has no value yet. Only keys containing "applicant_name",
     * ignoring case, get the lead's customerName.
     */
    override fun preFillViewInformationFromMyJobAPIResponse(
        viewInfo: DynamicViewInfo,
        element: BaseFormElement
    ) {
        if(viewInfo.apiKeyValue.isEmpty()) {
            if (viewInfo.apiKey.contains("applicant_name", true))
                element.value = leadInfoToValuate.value?.customerName
        }
    }
}

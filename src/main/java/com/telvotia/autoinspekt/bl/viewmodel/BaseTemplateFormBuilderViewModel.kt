/*
 * Turns a parsed inspection template into form pages and keeps each page's media state in step
 * with the camera library and the local database. After getLeadById and readTemplateJson,
 * generateUIUsingDynamicLibrary builds each page: it splits that page's template entries into
 * audio, video, image and field lists, then hands the field elements to formBuilder, which must be
 * assigned first. The image, video and audio lists are copied through JSON into the library's
 * DynamicViewInfo type and back, so the page lists hold what the camera screens returned. Captured
 * media is written to the database on IO coroutines, with videos compressed first. updateLead
 * stores the whole template JSON and the page reached on the lead, and subclasses supply pre-fill,
 * visibility, offline dialog data and submit handling through the open hooks.
 */
package com.telvotia.autoinspekt.bl.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.LiveData

import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import com.google.gson.Gson
import com.talmeria.camera_library2.models.DynamicViewInfo
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.AIDetails
import com.telvotia.autoinspekt.bl.dal.local.db.room.AIRoomDatabase
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Images
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Video
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.bl.dal.vo.enums.InspectionType
import com.telvotia.autoinspekt.bl.dal.vo.enums.VehicleCategory
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordInspectionTemplate
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordMMV
import com.telvotia.autoinspekt.bl.repository.ImageRepository
import com.telvotia.autoinspekt.bl.repository.LeadsRepository
import com.telvotia.autoinspekt.bl.repository.VideoRepository
import com.telvotia.autoinspekt.common.view.baseclasses.BaseViewModel
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AICommonUtils
import com.telvotia.autoinspekt.utils.AIGsonConverters
import com.telvotia.autoinspekt.utils.extensions.toast
import com.daldelia.mfcformbuilder.FormBuilder
import com.daldelia.mfcformbuilder.Utility.ConfigurationInfo
import com.daldelia.mfcformbuilder.Utility.SpinnerManager
import com.daldelia.mfcformbuilder.model.BaseFormElement
import com.daldelia.mfcformbuilder.model.FormElementDialogList
import com.daldelia.mfcformbuilder.model.FormElementEditText
import com.daldelia.mfcformbuilder.model.FormElementPickerDate
import com.daldelia.mfcformbuilder.model.FormElementPickerMulti
import com.daldelia.mfcformbuilder.model.FormElementPickerSingle
import com.daldelia.mfcformbuilder.model.FormElementPickerTime

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import unnamed.FormBuilderHelperMethods

/**
 * Base view model that builds the inspection template form pages.
 */

open class BaseTemplateFormBuilderViewModel(application: Application) : BaseViewModel(application) {
    private val leadsRepository = LeadsRepository(AIRoomDatabase.getDatabase(application).leadsDao())
    private val imageRepository = ImageRepository(AIRoomDatabase.getDatabase(application).imagesDao())
    private val videoRepository = VideoRepository(AIRoomDatabase.getDatabase(application).videosDao())
    /**
     * Room LiveData set by getLeadById; most methods read its current value, so they see null
     * until the lead has loaded.
     */
    lateinit var leadInfoToValuate: LiveData<Leads>
    lateinit var mmvJSONArray : ArrayList<MasterDataRecordMMV>
    lateinit var formBuilder: FormBuilder
    /**
     * Library-typed copies of the current page's image entries, filled and read back by the
     * convert methods.
     */
    val dynamicViewInfoListLibrary = ArrayList<DynamicViewInfo>()
    val dynamicViewInfoListLibraryForVideo = ArrayList<DynamicViewInfo>()
    val dynamicViewInfoListLibraryForAudio =  ArrayList<DynamicViewInfo>()
    /**
     * Field entries for the current page; any entry whose displayType is not audio, video or image
     * lands here, and only these become form elements.
     */
    var dynamicViewInfoListForCurrentPage = ArrayList<com.telvotia.autoinspekt.common.model.DynamicViewInfo>()
    var dynamicViewInfoVideoListForCurrentPage = ArrayList<com.telvotia.autoinspekt.common.model.DynamicViewInfo>()
    var dynamicViewInfoImageListForCurrentPage = ArrayList<com.telvotia.autoinspekt.common.model.DynamicViewInfo>()
    var dynamicViewInfoAudioListForCurrentPage = ArrayList<com.telvotia.autoinspekt.common.model.DynamicViewInfo>()
    /**
     * Whole parsed template; the page lists hold references to its entries, so changes made
     * through them are saved by updateLead.
     */
    var masterDataRecordInspectionTemplate = MasterDataRecordInspectionTemplate()
    private lateinit var formItems : ArrayList<BaseFormElement>

    /***
     * Fetches lead details by leadID
     * @param[leadId] lead ID
     */
    fun getLeadById(leadId: String) {
        // Replaces the LiveData reference, so observers attached to the previous one no longer
        // receive this lead.
        leadInfoToValuate = leadsRepository.getLeadById(leadId)
    }

    /***
     * Clears and separate different Dynamic view info to its list
     * @param[pageNumber] step position
     */
    fun getViewsListForGivenPage(pageNumber: Int) {
        // All four lists are cleared first, so calling this for a new page never leaves entries
        // from the previous page.
        dynamicViewInfoListForCurrentPage.clear()
        dynamicViewInfoVideoListForCurrentPage.clear()
        dynamicViewInfoImageListForCurrentPage.clear()
        dynamicViewInfoAudioListForCurrentPage.clear()

        for (viewInfo in masterDataRecordInspectionTemplate.dynamicViewInfoList) {
            if (viewInfo.page == pageNumber) {
                // Entries with a null displayType are skipped entirely and appear in none of the
                // lists.
                viewInfo.displayType?.let {
                    when (it) {
                        "audio" -> dynamicViewInfoAudioListForCurrentPage.add(viewInfo)
                        "video" -> dynamicViewInfoVideoListForCurrentPage.add(viewInfo)
                        "image" -> dynamicViewInfoImageListForCurrentPage.add(viewInfo)
                        else -> dynamicViewInfoListForCurrentPage.add(viewInfo)
                    }
                }
            }
        }
    }

    /**
     * Parses the inspection template json into [masterDataRecordInspectionTemplate]
     * @param[templateJson] template json
     */
    fun readTemplateJson(templateJson: String) {
        try {
            // On malformed JSON the exception is logged and the previous template, initially an
            // empty one, stays in place.
            masterDataRecordInspectionTemplate = Gson().fromJson(templateJson, MasterDataRecordInspectionTemplateTypeToken().type)
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    /***
     * Sets [mmvJSONArray] from local db
     * @see [applyVehicleCategoryFilterOnMMV]
     */
    fun setMMVJSONArray() {
        mmvJSONArray = applyVehicleCategoryFilterOnMMV()
    }

    /**
     * Fetch data based on vehicle category type
     * @return [ArrayList] of [MasterDataRecordMMV]
     * @see [setMMVJSONArray]
     */
    private fun applyVehicleCategoryFilterOnMMV(): ArrayList<MasterDataRecordMMV> {
        // Needs leadInfoToValuate to be set and loaded; with no value the category is null.
        var categoryValue = leadInfoToValuate.value?.vehicleCategory
        if (AICommonUtils.isNotEmptyOrNull(categoryValue.toString())) {
            // Private vehicles share the four-wheeler MMV data, so PRIVATE_VEHICLE is mapped to
            // FOUR_WHEELER before the query.
            if (categoryValue != null && categoryValue == VehicleCategory.PRIVATE_VEHICLE.value) {
                categoryValue = VehicleCategory.FOUR_WHEELER.value
            }
            val mmvJSONArray  = masterDataStoreQueries.getFilteredMMVs(categoryValue.toString()) as ArrayList<MasterDataRecordMMV>
            AIAppLogger.d("Category MMV count=${mmvJSONArray .size}")
            return mmvJSONArray
        } else {
            return ArrayList()
        }
    }


    /**
     * Create Form Elements And Add elements in form layout builder
     */
    fun generateUIUsingDynamicLibrary(context: Context, pageNumber: Int) {
        // Only the general field list is turned into form elements; the image, video and audio
        // lists are left for the camera flows.
        getViewsListForGivenPage(pageNumber)
        formItems = ArrayList()
        // Tags are the index in the field list plus TAG_VALUE, so the third field gets tag 12.
        // Entries with an unhandled displayType produce no element, but they still use up their
        // index.
        for (i in 0 until dynamicViewInfoListForCurrentPage.size) {
            val viewInfo = dynamicViewInfoListForCurrentPage[i]

            // displayType is compared without regard to case, and the checks below are separate
            // ifs, so each entry matches at most one of these distinct type names.
            if(viewInfo.displayType.equals("dropdown", true)){
                val baseFormElementDropdown = FormElementPickerSingle.createInstance()
                    .setTitle(viewInfo.displayName).setHint("Select").setRequired(viewInfo.mandatory)
                    .setOptions(viewInfo.options).setAction(viewInfo.action)
                    .setTag(i + TAG_VALUE).setApikey(viewInfo.apiKey)
                    .setEditable(viewInfo.isEditable)
                // The pre-fill hook runs before the option match below, so a matching apiKeyValue
                // option sets the shown text and option value after the hook.
                preFillViewInformationFromMyJobAPIResponse(viewInfo, baseFormElementDropdown)
                // The first option whose value equals apiKeyValue is selected. If none matches,
                // whatever the hook set is kept.
                for (option in viewInfo.options) {
                    if (option.value == viewInfo.apiKeyValue) {
                        baseFormElementDropdown.setValue(option.text)
                        baseFormElementDropdown.setOptionValue(option.value)
                        break
                    }
                }
                baseFormElementDropdown.setDefalutHidden(viewInfo.isDefaultHidden)
                showOrHideFieldsBasedOnCondition(viewInfo,baseFormElementDropdown)
                formItems.add(baseFormElementDropdown)
            }


            if(viewInfo.displayType.equals("edit_text", true)){
                val  baseFormElementEditText = FormElementEditText.createInstance().setTitle(viewInfo.displayName)
                    .setRequired(viewInfo.mandatory).setTag(i + TAG_VALUE).setValidationMessage(viewInfo.validation_message)
                    .setValidationRegex(viewInfo.validation_regex).setInputType(viewInfo.input_type).setActions(viewInfo.action).setValue(viewInfo.apiKeyValue).setApikey(viewInfo.apiKey)
                    .setEditable(viewInfo.isEditable)
                baseFormElementEditText.setDefalutHidden(viewInfo.isDefaultHidden)
                preFillViewInformationFromMyJobAPIResponse(viewInfo,baseFormElementEditText)
                showOrHideFieldsBasedOnCondition(viewInfo,baseFormElementEditText)
                formItems.add(baseFormElementEditText)
            }

            if(viewInfo.displayType.equals("dialog_list", true)){
                val dialogList = FormElementDialogList.createInstance().setTitle(viewInfo.displayName).setRequired(viewInfo.mandatory).setHint("Select").setAction(viewInfo.action).setApiKey(viewInfo.apiKey).setPickerHint(viewInfo.picker_hint).setTag(i + TAG_VALUE).setValue(viewInfo.apiKeyValue)
                // dropDownDataParams must be present for dialog lists; a null value throws here.
                if(!viewInfo.dropDownDataParams!!.isApi_call){
                    putOfflineDataForGivenDialogList(viewInfo,dialogList)
                }else{
                    // Add Access Token
                    var request_data = viewInfo.dropDownDataParams!!.request_data
                    // For API-backed lists the stored access token is added to the request data,
                    // and the data is written back onto the view info, so the template entry keeps
                    // the token.
                    if (request_data != null){
                        request_data.addProperty("access_token", AIAppPreferences.getStringPreferenceValue("PREF_KEY_ACCESS_TOKEN"))
                        viewInfo.dropDownDataParams!!.setRequest_data(request_data)
                    }
                }
                dialogList.setEditable(viewInfo.isEditable)
                dialogList.setDialogListDataParams(viewInfo.dropDownDataParams)
                dialogList.setDefalutHidden(viewInfo.isDefaultHidden)
                formItems.add(dialogList)
            }

            if(viewInfo.displayType.equals("datetime", true)){
                // setEditable(true) is overridden by the later setEditable(viewInfo.isEditable),
                // so the template flag is what applies.
                val baseFormElementDate = FormElementPickerDate.createInstance().setTitle(viewInfo.displayName).setRequired(viewInfo.mandatory).setHint("Select Date").setAction(viewInfo.action).setEditable(true).setApiKey(viewInfo.apiKey).setTag(i + TAG_VALUE).setDateFormat(
                    viewInfo.dateFormat).setSelectFutureDate(viewInfo.isSelectFutureDate).setValue(viewInfo.apiKeyValue).setEditable(viewInfo.isEditable)
                // A template without a date format falls back to a full date-time pattern, for
                // example 2024-01-31 14:05:00.
                if(viewInfo.dateFormat == null) {
                    baseFormElementDate.setDateFormat("yyyy-MM-dd HH:mm:ss")
                }
                baseFormElementDate.setCompareWithList(viewInfo.compareWith)
                baseFormElementDate.setDefalutHidden(viewInfo.isDefaultHidden)
                formItems.add(baseFormElementDate)
            }

            if (viewInfo.displayType.equals("options",true)){
                val baseFormElementPickerMulti = FormElementPickerMulti.createInstance()
                    .setTitle(viewInfo.displayName).setapikey(viewInfo.apiKey).setRequired(viewInfo.mandatory)
                    .setHint("Select").setOptions(viewInfo.options).setTag(i + TAG_VALUE).setValue(viewInfo.apiKeyValue)
                baseFormElementPickerMulti.setEditable(viewInfo.isEditable)
                // Forces multi-select behaviour for "options" entries.
                baseFormElementPickerMulti.setSingleSelected(false)
                baseFormElementPickerMulti.setNoImage(viewInfo.isImageHidden)
                baseFormElementPickerMulti.setDefalutHidden(viewInfo.isDefaultHidden)
                baseFormElementPickerMulti.setActions(viewInfo.action)
                baseFormElementPickerMulti.setLeadId(leadInfoToValuate.value?.leadId)
                baseFormElementPickerMulti.setParentAppName("autoinspekt")
                formItems.add(baseFormElementPickerMulti)
            }

            if(viewInfo.displayType.equals("time", true)) {
                // The time picker takes its format from the template's dateFormat field.
                val baseFormElementTime = FormElementPickerTime.createInstance().setTitle(viewInfo.displayName).setTimeFormat(viewInfo.dateFormat).setApikey(viewInfo.apiKey).setHint("Select Time").setRequired(viewInfo.mandatory).setTag(i + TAG_VALUE).setEditable(viewInfo.isEditable).setActions(viewInfo.action).setValue(viewInfo.apiKeyValue)
                formItems.add(baseFormElementTime)
            }

        }

        // The spinner is hidden only when at least one element was built; otherwise the user gets
        // a toast. The form is built in both cases, even when it is empty.
        if(formItems.size != 0) {
            SpinnerManager.hideSpinner(context)
        }else{
            context.toast("Cannot able to load Screen please try again")
        }

        buildForm(formItems, formBuilder)
    }

    /***
     * Puts offline data into a dialog list whose data is not loaded through an API call
     * @param[viewInfo] Dynamic view info of the dialog list
     * @param[element] Dialog list element; override as per your business implementation
     */
    open fun putOfflineDataForGivenDialogList(viewInfo: com.telvotia.autoinspekt.common.model.DynamicViewInfo, element: BaseFormElement){ /* Empty */ }
    /***
     * Generates view information from extra contents (json) which one pre fill from MyJobsAPI response
     * @param[viewInfo] Dynamic view info for information to fill by default in the view
     * @param[element] Form element; override as per your business implementation
     */
    open fun preFillViewInformationFromMyJobAPIResponse(viewInfo: com.telvotia.autoinspekt.common.model.DynamicViewInfo, element: BaseFormElement){ /* Empty */ }

    /***
     * Show or hide views view condition field
     * @param[viewInfo] Dynamic view info for information to fill by default in the view
     * @param[element] Form element; override as per your business implementation
     */
    open fun showOrHideFieldsBasedOnCondition(viewInfo: com.telvotia.autoinspekt.common.model.DynamicViewInfo, element: BaseFormElement){ /* Empty */ }

    /***
     * Build dynamic element view
     * @param[baseFormElements] Form elements to show in the form
     * @param[formBuilder] FormBuilder instance
     * @see [generateUIUsingDynamicLibrary]
     */
    private fun buildForm(baseFormElements : List<BaseFormElement>, formBuilder: FormBuilder){
        val configurationInfo =  ConfigurationInfo()
        configurationInfo.setNetworkData(FormBuilderHelperMethods.getInstance().initNetworkData())
        configurationInfo.baseFormElements = baseFormElements
        // Image standardisation is on only when the default-camera preference is false.
        configurationInfo.setImageStandardisationEnabled(!AIAppPreferences.getBooleanPreferenceValue("PREF_KEY_DEFAULT_CAMERA"))
        formBuilder.buildForm(configurationInfo)
    }
    
    fun destroyForm() {
    }

    /***
     * Perform action on submitting form (page)
     * @param[pageNumber] Step position
     * @param[context] current context
     * @return true for pass validation check, false for cancelling navigation flow
     */
    open fun buttonSubmitClick(pageNumber: Int, context: Context): Boolean { /* Empty */ return false}

    /**
     * Saves the current template json and step status to the lead in local db
     * @param lead lead
     * @param pageNumber pageNumber
     */
    fun updateLead(lead: Leads, pageNumber: Int) : Job {
        // Runs on the Main dispatcher and returns the Job, so callers can wait for the save to
        // finish before moving on.
        return CoroutineScope(Dispatchers.Main).launch {
            try {
                // The lead's inspection type is copied into the template before it is serialised,
                // so the stored JSON carries it.
                masterDataRecordInspectionTemplate.inspectionType = lead.inspectionType
                lead.templateJson = AIGsonConverters().getGSONWithoutExposeAnnotation().toJson(masterDataRecordInspectionTemplate)
                // The page number saved as the lead's step status records the step the inspection
                // has reached.
                lead.stepStatus = pageNumber
                leadsRepository.updateLead(lead)
            } catch (e: Exception) {
                // Failures are only logged, so the lead keeps its previous template and step.
                AIAppLogger.e(e.message)
            }
        }
    }

    /**
     * Insert or Update image in local db
     * @param[images] Image list to be added or updated in local db
     */
    fun insertOrUpdateImageInTable(images: ArrayList<Images>) : Job {
        // Returns the Job, so a caller can join before reading the images back.
        return CoroutineScope(Dispatchers.IO).launch {
            imageRepository.insertOrUpdateImageInTable(images)
        }
    }

    /**
     * Add Multiple Video data to Database
     */
    fun addMultipleVideoDataToDBTable() {
        try{
            // The page list is copied on the calling thread so a later page change cannot alter it
            // while the loop below runs.
            val videoList = ArrayList(dynamicViewInfoVideoListForCurrentPage)
            // The catch below only covers launching the coroutines; exceptions thrown inside them
            // are not caught here.
            CoroutineScope(Dispatchers.IO).launch {
                videoList.forEach {
                    // Each video gets its own coroutine, so compressions start independently and
                    // may finish in any order.
                    CoroutineScope(Dispatchers.IO).launch{
                        // The lead is read inside each coroutine; if it has not loaded, that video
                        // is skipped without logging.
                        val leadId  = leadInfoToValuate.value?.leadId
                        val inspectionType  = leadInfoToValuate.value?.inspectionType
                        if (leadId != null && inspectionType != null) {
                            invokeVideoCompression(it, leadId, inspectionType)
                        }
                    }
                }
            }
        }catch (e: Exception){
            AIAppLogger.e("addVideoDataToDBTable: "+e.message)

        }

    }

    /**
     * Compresses one captured video next to the original and, only on success, stores the
     * compressed path in the database.
     */
    private fun invokeVideoCompression(dynamicViewInfo: com.telvotia.autoinspekt.common.model.DynamicViewInfo, leadId: String, inspectionType: String) {

        try {
            if(dynamicViewInfo.imagePath != null) {
                AIAppLogger.e("Original Video path :: " + dynamicViewInfo.imagePath)
                val compressedFile: File =
                    File(dynamicViewInfo.imagePath!!.split(".mp4")[0] + "_compressed.mp4");
                VideoCompressor.start(
                    dynamicViewInfo.imagePath!!,
                    compressedFile.path!!,
                    object : CompressionListener {
                        override fun onProgress(percent: Float) {
                        }

                        override fun onStart() {
                            AIAppLogger.e("Video compression :: onStart()")
                            // Compression start
                        }

                        override fun onSuccess() {
                            // On Compression success
                            AIAppLogger.e("Video compression :: onSuccess()")
                            // The view info now points at the compressed file, so later reads of
                            // this entry use it instead of the original.
                            dynamicViewInfo.imagePath = compressedFile.path

                            insertVideoDataToDBTable(
                                dynamicViewInfo, leadId!!, inspectionType!!
                            )

                        }

                        // Failure and cancellation are only logged, so no database record is
                        // written for that video.
                        override fun onFailure(failureMessage: String) {
                            // On Failure

                            AIAppLogger.e(failureMessage)
                        }

                        override fun onCancelled() {
                            // On Cancelled
                            AIAppLogger.e("Video compression onCancelled()")
                        }
                    },
                    VideoQuality.VERY_HIGH, // => quality of final video
                    false,
                    false
                )
            }else{
                AIAppLogger.e("Path for video compression is empty or null")
            }

        }catch (e: Exception){
            AIAppLogger.e("Exception in invokeVideoCompression() :: " + e.message )
        }

    }

    /**
     * Insert Video Data To Database Table
     * @param dynamicViewInfo view info holding the video file path
     * @param leadId lead ID
     * @param inspectionType inspection type of the lead
     */
    fun insertVideoDataToDBTable(dynamicViewInfo: com.telvotia.autoinspekt.common.model.DynamicViewInfo, leadId: String, inspectionType: String) {
        try {
            val queryList = ArrayList<Video>()
            // The try only wraps the launch; a null apiKey throws inside the coroutine, outside
            // this catch.
            CoroutineScope(Dispatchers.IO).launch {
                AIAppLogger.d("Inserting Video in db :: " +dynamicViewInfo.imagePath)
                val imagePath = dynamicViewInfo.imagePath
                // With no path, an empty list is passed to the repository.
                val queryData = if (imagePath != null) {
                    Video(0, leadId
                        , dynamicViewInfo.apiKey!!
                        , imagePath
                        , ""
                        , 0.0
                        , 0.0
                        , AICommonUtils.getDateTimeSeconds()
                        , leadInspectionType = inspectionType
                    )
                } else {
                    null
                }

                if (queryData != null) {
                    queryList.add(queryData)
                }
                videoRepository.insertOrUpdateVideoInTable(queryList)
            }
        }catch (e: Exception){
            AIAppLogger.e("addVideoDataToDBTable: "+e.message)

        }

    }

    /**
     * Add Multiple Audio data to Database
     */
    fun addMultipleAudioDataToDBTable() {
        try {
            // Audio clips are saved as Video entities through the video repository.
            CoroutineScope(Dispatchers.IO).launch {
                val queryList = ArrayList<Video>()
                // Reads the live page list, not a copy, so a page change while this runs affects
                // which entries are saved.
                dynamicViewInfoAudioListForCurrentPage.forEach {
                    AIAppLogger.d("Inserting Audio in db :: " + it.imagePath)
                    val imagePath = it.imagePath
                    // Entries without a path, or read before the lead has loaded, produce no
                    // record.
                    var queryData: Video? = null
                    if (imagePath != null) {
                        val lead = leadInfoToValuate.value
                        if (lead != null) {
                            queryData = Video(0, lead.leadId
                                , it.apiKey!!
                                , imagePath
                                , ""
                                , 0.0
                                , 0.0
                                , AICommonUtils.getDateTimeSeconds()
                                , leadInspectionType = lead.inspectionType
                            )
                        }
                    }
                    if (queryData != null) {
                        queryList.add(queryData)
                    }
                    videoRepository.insertOrUpdateVideoInTable(queryList)
                }
            }
        }catch (e: Exception){
            AIAppLogger.e("addVideoDataToDBTable: "+e.message)

        }
    }

    /**
     * Fetches the videos already captured and stored in database for this current inspection
     * @return list of captured videos of the lead
     */
    fun getVideosUrlIfVideoCapturedFromDatabase() = videoRepository.getAllVideosByLeadId(leadInfoToValuate.value?.leadId!!)

    /**
     * Fetches the audios already captured and stored in database for this current inspection
     * @return list of captured media records of the lead
     */
    fun getAudiosUrlIfAudioCapturedFromDatabase() = videoRepository.getAllVideosByLeadId(leadInfoToValuate.value?.leadId!!)

    /**
     * Convert app DynamicViewInfo to [DynamicViewInfo] from Library
     */
    fun convertAppDynamicViewInfoToLibraryDynamicViewInfo() {
        // Copies are made by serialising each app entry to JSON and parsing it as the library
        // class, so only fields whose JSON names match carry over.
        val gson = Gson()
        // The library list is rebuilt from scratch each time, so repeated calls do not duplicate
        // entries.
        dynamicViewInfoListLibrary.clear()
        dynamicViewInfoImageListForCurrentPage.forEach {
            val json =  gson.toJson(it)
            val dynamicViewInfoLibrary = gson.fromJson(json, DynamicViewInfo::class.java)
            dynamicViewInfoListLibrary.add(dynamicViewInfoLibrary)
        }
    }

    /**
     * Clear and append camera library 2 data to dynamic view info app list, to from [dynamicViewInfoListLibrary] to [dynamicViewInfoImageListForCurrentPage]
     * [dynamicViewInfoImageListForCurrentPage]
     */
    fun convertCameraLib2ToDynamicViewInfo() {
        val gson = Gson()
        // The page list is cleared only when the library returned entries, so an empty library
        // list leaves the current image entries in place.
        if (dynamicViewInfoListLibrary.size > 0) {
            dynamicViewInfoImageListForCurrentPage.clear()
        }
        dynamicViewInfoListLibrary.forEach {
            try {
                val json =  gson.toJson(it)
                val dynamicViewInfoApp = gson.fromJson(json, com.telvotia.autoinspekt.common.model.DynamicViewInfo::class.java)
                // mandatory is copied explicitly after parsing, so it matches the library value
                // even if its JSON mapping differs between the two classes.
                dynamicViewInfoApp.mandatory = it.mandatory
                dynamicViewInfoImageListForCurrentPage.add(dynamicViewInfoApp)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Convert app DynamicViewInfo to [DynamicViewInfo] from Library for Video
     */
    fun convertVideoAppDynamicViewInfoToLibraryDynamicViewInfo()  {
        val gson = Gson()
        // Same JSON copy as for images, applied to the video list.
        dynamicViewInfoListLibraryForVideo.clear()
        dynamicViewInfoVideoListForCurrentPage.forEach {
            val json =  gson.toJson(it)
            val dynamicViewInfoLibrary = gson.fromJson(json, DynamicViewInfo::class.java)
            dynamicViewInfoListLibraryForVideo.add(dynamicViewInfoLibrary)
        }
    }

    /**
     * Clear and append camera library 2 data to dynamic view info app list, to from [dynamicViewInfoListLibraryForVideo] to [dynamicViewInfoVideoListForCurrentPage]
     * [dynamicViewInfoVideoListForCurrentPage]
     */
    fun convertVideoCameraLib2ToDynamicViewInfo() {
        val gson = Gson()
        // As for images, an empty library video list keeps the existing page entries.
        if (dynamicViewInfoListLibraryForVideo.size > 0) {
            dynamicViewInfoVideoListForCurrentPage.clear()
        }
        dynamicViewInfoListLibraryForVideo.forEach {
            try {
                val json =  gson.toJson(it)
                val dynamicViewInfoApp = gson.fromJson(json, com.telvotia.autoinspekt.common.model.DynamicViewInfo::class.java)
                dynamicViewInfoApp.mandatory = it.mandatory
                dynamicViewInfoVideoListForCurrentPage.add(dynamicViewInfoApp)
            } catch (e: Exception) {
                AIAppLogger.e(e.message)
            }
        }
    }

    /**
     * Convert app DynamicViewInfo to [DynamicViewInfo] from Library for Audio
     */
    fun convertAudioAppDynamicViewInfoToLibraryDynamicViewInfo()  {
        val gson = Gson()
        // Same JSON copy as for images, applied to the audio list.
        dynamicViewInfoListLibraryForAudio.clear()
        dynamicViewInfoAudioListForCurrentPage.forEach {
            val json =  gson.toJson(it)
            val dynamicViewInfoLibrary = gson.fromJson(json, DynamicViewInfo::class.java)
            dynamicViewInfoListLibraryForAudio.add(dynamicViewInfoLibrary)
        }
    }

    /**
     * Clear and append camera library 2 data to dynamic view info app list, to from [dynamicViewInfoListLibraryForAudio] to [dynamicViewInfoAudioListForCurrentPage]
     * [dynamicViewInfoAudioListForCurrentPage]
     */
    fun convertAudioCameraLib2ToDynamicViewInfo() {
        val gson = Gson()
        // As for images, an empty library audio list keeps the existing page entries.
        if (dynamicViewInfoListLibraryForAudio.size > 0) {
            dynamicViewInfoAudioListForCurrentPage.clear()
        }
        dynamicViewInfoListLibraryForAudio.forEach {
            try {
                val json =  gson.toJson(it)
                val dynamicViewInfoApp = gson.fromJson(json, com.telvotia.autoinspekt.common.model.DynamicViewInfo::class.java)
                dynamicViewInfoApp.mandatory = it.mandatory
                dynamicViewInfoAudioListForCurrentPage.add(dynamicViewInfoApp)
            } catch (e: Exception) {
                AIAppLogger.e(e.message)
            }
        }
    }

    /**
     * True only for leads whose inspection type is AI; false when the lead has not loaded.
     */
    fun isFrontCameraRequired(): Boolean {
        return  leadInfoToValuate.value?.inspectionType ==  InspectionType.AI.value
    }

    /**
     * For AI leads, parses aiLeadDetails to get the company ID and returns that client's watermark
     * logo from master data, which may itself be null. Non-AI leads, missing details or ID, and
     * lookup exceptions all fall back to the default logo name.
     */
    fun getWaterMarkLogo() : String? {
        val inspectionType = leadInfoToValuate.value?.inspectionType
        if (inspectionType == InspectionType.AI.value) {
            val aiLeadDetailsString = leadInfoToValuate.value?.aiLeadDetails
            val aiCompanyId = if (aiLeadDetailsString  != null)  {
                val aiDetails : AIDetails = Gson().fromJson(aiLeadDetailsString, AIDetailsTypeToken().type)
                aiDetails.aiCompanyId
            }else{
                null
            }
            try {
               aiCompanyId?.let {
                    return  masterDataStoreQueries.getMasterClientForClientId(it).watermarkLogo
                }
            }catch (e:Exception) {
                AIAppLogger.e(e.message)
            }
        }
        return "autoinspekt_watermark_logo"
    }

    companion object {
        /**
         * Offset added to a field's list index to form its form-element tag, so index 0 gets tag
         * 10.
         */
        const val TAG_VALUE = 10
    }

}

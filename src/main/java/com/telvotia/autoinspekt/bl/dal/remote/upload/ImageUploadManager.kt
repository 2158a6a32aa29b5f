/*
 * Uploads a lead's captured images to S3 and saves each returned url in the images table. Once no
 * image is left pending, it writes every url into the lead's stored inspection template and marks
 * the lead image-synced. After each saved url the pending list is queried again, so the last
 * successful upload triggers the lead update. Progress is posted as notification events on the
 * default EventBus, and failures are logged and leave the lead unsynced, so a later run selects it
 * again.
 */
package com.telvotia.autoinspekt.bl.dal.remote.upload

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvotia.autoinspekt.bl.dal.local.db.room.AIRoomDatabase
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Images
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.remote.aws.S3ImageUploader
import com.telvotia.autoinspekt.bl.dal.vo.enums.EventBusPostType
import com.telvotia.autoinspekt.bl.dal.vo.enums.InspectionType
import com.telvotia.autoinspekt.bl.dal.vo.model.EventBusDataModel
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordInspectionTemplate
import com.telvotia.autoinspekt.bl.repository.ImageRepository
import com.telvotia.autoinspekt.bl.repository.LeadsRepository
import com.telvotia.autoinspekt.startup.AIApplication
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AIGsonConverters
import com.telvotia.autoinspekt.utils.AINetworkUtils
import androidx.sqlite.db.SimpleSQLiteQuery
import org.greenrobot.eventbus.EventBus
import java.io.File

class ImageUploadManager : AbstractMediaUploadAndDownloadManager() {

    private val leadsRepository = LeadsRepository(AIRoomDatabase.getDatabase(AIApplication.instance).leadsDao())
    private val imageRepository = ImageRepository(
        AIRoomDatabase.getDatabase(
            AIApplication.instance
        ).imagesDao()
    )

    /**
     * Leads to upload images which have completed offline and images are not synced
     */
    override fun getAllLeadsForPendingMediaUpload(): List<Leads> {
        // Selects leads with offline_completed = 1 and image_synced still 0, skipping any lead_id
        // that contains OFF; in SQLite LIKE the doubled % wildcards match the same as a single
        // one.
        val query =
            "select distinct * from Leads where lead_id NOT LIKE '%%OFF%%' AND offline_completed = 1 AND image_synced = 0 "
        return leadsRepository.getLeadsByQuery(SimpleSQLiteQuery(query))
    }

    /**
     * All pending Images :: Upload for a specific lead id
     * It will first check for image to upload for a lead and will upload
     * If no image to pending then it will update the leads table for further processing
     */
    override fun uploadMediaForSpecificLead(lead: Leads) {
        try {
            if (AINetworkUtils.isNetworkConnected()) {
                // The returned list is used as the images still awaiting upload: a non-empty list
                // is uploaded now, and an empty one means the lead only needs its final update.
                val allImages = imageRepository.isAllImageUploadCompleteForGivenLead(lead)
                if (allImages.isNotEmpty()) {
                    sendNotification("Inspection for lead ${lead.leadId} is completed. Images are uploading")
                    AIAppLogger.d("Image upload count for lead Id " + lead.leadId + " :: " + allImages.size)

                    for (image in allImages) {
                        AIAppLogger.d(
                            "uploadImageForSpecificLead:leadRefNo: " + lead.leadReferenceNo + " :: leadId: " + lead
                                .leadId + " :: imgName: " + image.imageName + " :: localPath: " + image.imageLocalPath
                        )
                        // Each image is tried on its own; a failure is logged inside uploadAWS and
                        // the loop moves on to the next image.
                        uploadAWS(lead, image)
                    }
                } else {
                    // Covers a lead whose images were all uploaded earlier but whose lead row was
                    // never marked synced.
                    updateImageSyncedAndTemplateJsonWithAWSUrlInLeadsTable(lead)
                }
            } else {
                AIAppLogger.d(NO_INTERNET_MESSAGE)
            }
        } catch (ex: Exception) {
            AIAppLogger.e(ex.message)
        }
    }

    /**
     * Upload image to AWS
     */
    private fun uploadAWS(leads: Leads, image: Images) {
        try {
            val file = File(image.imageLocalPath)
            // A missing local file is skipped without logging, so no url is saved for that image.
            if (file.exists()) {
                try {
                    // AI, PI, PI_CAN_DO, MFC and CI inspections go through upload, and every other
                    // inspection type goes through uploadPrivate.
                    val imageUrl = if (leads.inspectionType == InspectionType.AI.value
                        || leads.inspectionType == InspectionType.PI.value
                        || leads.inspectionType == InspectionType.PI_CAN_DO.value
                        || leads.inspectionType == InspectionType.MFC.value
                        || leads.inspectionType == InspectionType.CI.value
                    ) {
                        S3ImageUploader().upload(leads, image)
                    } else {
                        S3ImageUploader().uploadPrivate(leads, image)
                    }
                    updateUrlIntoDB(imageUrl, image, leads)
                    AIAppLogger.d("imageUrl:: $imageUrl")
                } catch (ex: Exception) {
                    AIAppLogger.e("uploadAWS() Exception:: " + ex.message)
                }
            }
        } catch (ex: Exception) {
            AIAppLogger.e("upload to AWS failed for lead " + leads.leadId + " :" + ex.message)
        }
    }

    /**
     * Update image url into DB
     * If all images are synced + lead data is updated for parameters with image url
     */
    private fun updateUrlIntoDB(imageUrl: String?, image: Images, leads: Leads) {
        // Only a url other than NA or empty is saved; otherwise the image row is not updated and
        // the lead is not finalized.
        if ("NA" != imageUrl && "" != imageUrl) {
            imageRepository.updateImageSeverUrlIntoImagesTable(imageUrl, image, leads)
            // Re-querying after each save means only the upload that clears the last pending image
            // finalizes the lead.
            if (imageRepository.isAllImageUploadCompleteForGivenLead(leads).isEmpty()) {
                updateImageSyncedAndTemplateJsonWithAWSUrlInLeadsTable(leads)
            }
        }
    }

    /**
     * When an image is uploaded to AWS
     * It will update the parameter table with server image url for each image
     */
    private fun updateImageSyncedAndTemplateJsonWithAWSUrlInLeadsTable(leads: Leads) {
        try {
            val images = imageRepository.getAllImagesByLeadId(leads.leadId)
            var templateData: MasterDataRecordInspectionTemplate? = null
            // With no template, templateData stays null, the mandatory count below is 0 and the
            // size check always passes.
            if (leads.templateJson != null) {
                AIGsonConverters()
                templateData = Gson().fromJson(
                    leads.templateJson,
                        object : TypeToken<MasterDataRecordInspectionTemplate>() {}.type
                )
            }
            // Blocks finalizing until enough image rows exist: with 3 mandatory image fields and
            // only 2 image rows for the lead, it logs and changes nothing.
            if (images.size >= getCountOfMandatoryImages(templateData)) {
                for (image in images) {
                    if (templateData != null) {
                        for (dynamicViewInfo in templateData.dynamicViewInfoList) {
                            // An image is matched to a template field by comparing imageName with
                            // apiKey, ignoring case; an image with no matching field changes
                            // nothing in the template.
                            if (dynamicViewInfo.apiKey.equals(image.imageName, ignoreCase = true)) {
                                // A mandatory field whose image has no server url aborts the whole
                                // update, so image_synced stays 0 and the lead is retried on a
                                // later run.
                                if (dynamicViewInfo.isMandatory && image.imageServerUrl.isEmpty()) {
                                    AIAppLogger.e("Image data is incomplete..")
                                    return
                                }
                                // Stores the server url as the field's value, so the template
                                // saved below carries the image urls.
                                dynamicViewInfo.apiKeyValue = image.imageServerUrl
                                break
                            }
                        }
                    }
                }
                // Values are bound so that quotes inside the template JSON cannot break the statement
                val query =
                    "update Leads set image_synced = 1, template_json = ? where lead_id = ?"
                // Setting image_synced = 1 is what makes LeadsUploadManager.uploadLeads select
                // this lead.
                leadsRepository.updateRawQuery(
                    SimpleSQLiteQuery(
                        query,
                        arrayOf<Any?>(AIGsonConverters().getGSONWithoutExposeAnnotation().toJson(templateData), leads.leadId)
                    )
                )
                sendNotification("Images are uploaded for the lead ${leads.leadId}. Parameters are getting uploaded. You can push this data by going to Offline Leads page and clicking on Sync button")
            } else {
                AIAppLogger.e("All images are not inserted in local db..")
            }
        } catch (ex: Exception) {
            AIAppLogger.e(ex.message)
        }
    }

    /**
     * Get mandatory image count from the inspection template
     */
    private fun getCountOfMandatoryImages(masterDataRecordInspectionTemplate: MasterDataRecordInspectionTemplate?): Int {
        // Counts template fields that are mandatory and whose displayType is image, ignoring case;
        // a null template gives 0.
        val mandatoryImagesList: MutableList<String?> = ArrayList()
        if (masterDataRecordInspectionTemplate != null) {
            for (dynamicViewInfo in masterDataRecordInspectionTemplate.dynamicViewInfoList) {
                if (dynamicViewInfo.displayType.equals("image", ignoreCase = true)) {
                    if (dynamicViewInfo.isMandatory) {
                        mandatoryImagesList.add(dynamicViewInfo.apiKey)
                    }
                }
            }
        }
        return mandatoryImagesList.size
    }

    /**
     * Posts a NOTIFICATION_EVENT model carrying the message to the default EventBus.
     */
    private fun sendNotification(message: String) {
        val eventBusDataModel = EventBusDataModel()
        eventBusDataModel.eventBusPostType = EventBusPostType.NOTIFICATION_EVENT
        eventBusDataModel.message = message
        EventBus.getDefault().post(eventBusDataModel)
    }

}

/*
 * Uploads inspection images and documents to S3, and each call builds its own client from
 * ClientsFactory with keys read from the inherited secretsManager. The public upload writes a
 * public-read object under a dated path. The private upload picks the folder from the lead's
 * inspection type and writes with bucket-owner control, and registration documents use the
 * caller's name as the key. Each method blocks until putObject finishes, then returns the object's
 * URL, or an empty string on any exception.
 */
package com.telvotia.autoinspekt.bl.dal.remote.aws

import android.os.StrictMode

import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.PutObjectRequest
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Images
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.remote.upload.BaseUploadAndDownloadManager
import com.telvotia.autoinspekt.bl.dal.vo.enums.InspectionType
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AICommonUtils

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class S3ImageUploader : BaseUploadAndDownloadManager() {
    fun upload(lead: Leads, image: Images): String {
        try {
            // permitAll lifts StrictMode thread checks, so the blocking network call does not trip
            // the network-on-main-thread check when called there.
            val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
            StrictMode.setThreadPolicy(policy)

            // The extension is the text after the last dot, e.g. "/x/car.jpg" gives "jpg"; without
            // a dot lastIndexOf is -1 and the whole path is kept.
            val type = image.imageLocalPath!!.substring(image.imageLocalPath!!.lastIndexOf(".") + 1)
            // The folder date is the upload time. "yyyy_MMM_dd" splits into year, month
            // abbreviation and day.
            val getFolder = YYYY_MMM_DD_FORMAT.format(Calendar.getInstance().time)
            val folderArray = getFolder.split("_").toTypedArray()
            val path: String
            // Key layout: autoinspekt/<year>/<month>/<day>/<leadId>/original/<imageName>.<ext>,
            // all in the public bucket.
            path = "autoinspekt/" + folderArray[0] + "/" + folderArray[1] + "/" + folderArray[2] + "/" + lead.leadId + "/original/" + image.imageName + "." + type
            val s3 = ClientsFactory().createS3ClientFrom(secretsManager.get(AIAWSConstants.BUCKET_KEY), secretsManager.get(AIAWSConstants.BUCKET_SECRET))
            // PublicRead makes the object readable by anyone, so the returned URL works without
            // signing.
            s3.putObject(PutObjectRequest(secretsManager.get(AIAWSConstants.BUCKET_NAME), path, File(image.imageLocalPath)).withCannedAcl(CannedAccessControlList.PublicRead))
            return s3.getResourceUrl(secretsManager.get(AIAWSConstants.BUCKET_NAME), path)
        } catch (e: Exception) {
            AIAppLogger.e("Exception: ${e.message}")
        }
        return ""
    }

    fun uploadPrivate(lead: Leads, image: Images): String {
        try {
            val type = image.imageLocalPath!!.substring(image.imageLocalPath!!.lastIndexOf(".") + 1)
            val getFolder = YYYY_MMM_DD_FORMAT.format(Calendar.getInstance().time)
            val folderArray = getFolder.split("_").toTypedArray()
            // The stored file name is AICommonUtils.getBase64 of leadId plus imageName, followed
            // by the extension with leading and trailing whitespace and control characters
            // trimmed.
            val imageNameBase64 = AICommonUtils.getBase64(lead.leadId + image.imageName) + "." + type.trim{ it <= ' '}
            var path = ""
            // These five inspection types share one layout:
            // AutoInspekt/<year>/<month>/<day>/[<leadId>/]original/<name>.
            if (lead.inspectionType == InspectionType.AI.value || lead.inspectionType == InspectionType.PI.value || lead.inspectionType == InspectionType.MFC.value || lead.inspectionType == InspectionType.PI_CAN_DO.value || lead.inspectionType == InspectionType.CI.value) {
                // An empty leadId drops that folder segment rather than leaving an empty one.
                if (lead.leadId == "") {
                    path = String.format("AutoInspekt/%s/%s/%s/original/%s",
                        folderArray[0],
                        folderArray[1],
                        folderArray[2],
                        imageNameBase64
                    )
                } else {
                    path = String.format("AutoInspekt/%s/%s/%s/%s/original/%s",
                        folderArray[0],
                        folderArray[1],
                        folderArray[2],
                        lead.leadId,
                        imageNameBase64
                    )
                }
            } else if (lead.inspectionType == InspectionType.FI.value) {
                if (lead.leadId == "") {
                    path = String.format("AutoInspekt/FI/%s/%s/%s/original/%s",
                        folderArray[0],
                        folderArray[1],
                        folderArray[2],
                        imageNameBase64
                    )
                } else {
                    path = String.format("AutoInspekt/FI/%s/%s/%s/%s/original/%s",
                        folderArray[0],
                        folderArray[1],
                        folderArray[2],
                        lead.leadId,
                        imageNameBase64
                    )
                }
            } else if (lead.inspectionType == "") {
                if (lead.leadId == "") {
                    path = String.format("AutoInspekt/freelancer/%s/%s/%s/%s",
                        folderArray[0],
                        folderArray[1],
                        folderArray[2],
                        imageNameBase64
                    )
                } else {
                    path = String.format("AutoInspekt/freelancer/%s/%s/%s/%s/%s",
                        folderArray[0],
                        folderArray[1],
                        folderArray[2],
                        lead.leadId,
                        imageNameBase64
                    )
                }
            }
            // Here the thread policy is relaxed only after the path is built, just before the
            // network calls.
            val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
            StrictMode.setThreadPolicy(policy)

            val s3 = ClientsFactory().createS3ClientFrom(
                secretsManager.get(AIAWSConstants.PRIVATE_BUCKET_KEY),
                secretsManager.get(AIAWSConstants.PRIVATE_BUCKET_SECRET)
            )
            s3.putObject(
                PutObjectRequest(
                    secretsManager.get(AIAWSConstants.PRIVATE_BUCKET_NAME),
                    path,
                    File(image.imageLocalPath)
                ).withCannedAcl(CannedAccessControlList.BucketOwnerFullControl)
            )
            return s3.getResourceUrl(secretsManager.get(AIAWSConstants.PRIVATE_BUCKET_NAME), path)
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
        return ""
    }

    /**
     * Stores a file in the private bucket with imageDisplayName used directly as the object key,
     * so the caller supplies the full path; returns its URL or an empty string on failure.
     */
    fun uploadRegistrationDocsToPrivate(filePath: String, imageDisplayName: String): String {
        try {
            val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
            StrictMode.setThreadPolicy(policy)

            val s3 = ClientsFactory().createS3ClientFrom(
                secretsManager.get(AIAWSConstants.PRIVATE_BUCKET_KEY),
                secretsManager.get(AIAWSConstants.PRIVATE_BUCKET_SECRET)
            )
            s3.putObject(
                PutObjectRequest(
                    secretsManager.get(AIAWSConstants.PRIVATE_BUCKET_NAME),
                    imageDisplayName,
                    File(filePath)
                ).withCannedAcl(CannedAccessControlList.BucketOwnerFullControl)
            )
            return s3.getResourceUrl(secretsManager.get(AIAWSConstants.PRIVATE_BUCKET_NAME), imageDisplayName)
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
        return ""
    }

    companion object {

        /**
         * Locale.ENGLISH keeps month abbreviations such as Jan in English whatever the device
         * locale, so folder names stay the same across devices.
         */
        private val YYYY_MMM_DD_FORMAT = SimpleDateFormat("yyyy_MMM_dd", Locale.ENGLISH)
    }
}

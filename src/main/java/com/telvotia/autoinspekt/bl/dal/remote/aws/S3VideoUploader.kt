/*
 * Uploads a local video file to S3 under a date-based key for each lead, and reports progress,
 * errors and the final public URL to the AWSUploadListener given at construction. Each upload call
 * builds a new S3 client and AWSTransferManager from stored secrets, starts the transfer, and
 * attaches a listener that forwards its callbacks asynchronously.
 */
package com.telvotia.autoinspekt.bl.dal.remote.aws

import android.os.StrictMode
import android.webkit.MimeTypeMap
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.ObjectMetadata
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Video
import com.telvotia.autoinspekt.bl.dal.remote.upload.BaseUploadAndDownloadManager
import com.telvotia.autoinspekt.startup.AIApplication
import com.telvotia.autoinspekt.utils.AIAppLogger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class S3VideoUploader(private val uploadListener: AWSUploadListener) :
    BaseUploadAndDownloadManager() {
    private lateinit var awsTransferManager: AWSTransferManager


    /**
     * Returns without any listener callback if the file is missing. It also ends silently if the
     * transfer utility is null, because no observer then exists to report through.
     */
    fun upload(video: Video, lead: Leads) {
        val file = File(video.imageLocalPath)

        if (!file.exists()) {
            AIAppLogger.e("the provided file does not exist $file")
            return;
        }
        // Turns off StrictMode checks for the calling thread, so the client setup and upload start
        // below are not flagged when run on the main thread.
        val policy: StrictMode.ThreadPolicy =
            StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        val clientsFactory = ClientsFactory()
        val s3Client: AmazonS3Client = clientsFactory.createS3ClientFrom(
            secretsManager.get("KEY_S3"),
            secretsManager.get("SECRET_S3")
        )
        awsTransferManager =
            AWSTransferManager(
                AIApplication.instance,
                s3Client,
                secretsManager.get("bucketName")
            )

        val videoExtractPath = this.generateVideoUploadDirectory(lead.leadId) + file.name
        val objectMetadata = ObjectMetadata()
        // The MIME type comes from the file extension, for example mp4 gives video/mp4. Unknown
        // extensions fall back to a generic binary type.
        objectMetadata.contentType =
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)
                ?: "application/octet-stream"
        objectMetadata.addUserMetadata("lead-type", lead.inspectionType)
        val uploadObserver: TransferObserver? = awsTransferManager.getTransferUtility()?.upload(
            secretsManager.get("bucketName"),
            videoExtractPath,
            file, objectMetadata, CannedAccessControlList.PublicRead
        )
        // Attach a listener to the observer to get state update and progress notifications
        uploadObserver?.setTransferListener(object : TransferListener {
            override fun onStateChanged(id: Int, state: TransferState) {
                // Only COMPLETED leads to onSuccess; this listener ignores every other state
                // change.
                if (TransferState.COMPLETED == state) {
                    // Handle a completed upload.
                    val remoteUrl =
                        "https://" + this@S3VideoUploader.secretsManager
                            .get("bucketName") + ".s3.amazonaws.com/" + uploadObserver.key
                    // The URL is built in virtual-hosted form from the bucket name and the
                    // observer's object key, which matches the PublicRead ACL set on upload.
                    uploadListener.onSuccess(remoteUrl, lead, video, null)

                }
            }

            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                uploadListener.onProgress(id, bytesCurrent, bytesTotal)
            }

            override fun onError(id: Int, e: Exception) {
                uploadListener.onError(id, e)
            }
        })


    }

    /**
     * Keeps only the first three underscore-separated fields of the formatted time (year, month,
     * day). All uploads for a lead on one day therefore share a folder such as
     * autoinspekt/<year>/<month>/<day>/<leadId>/original/.
     */
    private fun generateVideoUploadDirectory(leadId: String): String {
        val dtf = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault())
        val calendar: Calendar = Calendar.getInstance()
        val now: String = dtf.format(calendar.time)
        val nowSplit = now.split("_").toTypedArray()
        return String.format(
            "autoinspekt/%s/%s/%s/%s/original/",
            nowSplit[0],
            nowSplit[1],
            nowSplit[2],
            leadId
        )
    }

}

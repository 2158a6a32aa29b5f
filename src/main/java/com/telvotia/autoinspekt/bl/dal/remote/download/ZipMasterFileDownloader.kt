/*
 * Checks whether the master-data zip in S3 has changed by comparing a remote SHA-256 file with a
 * hash saved in preferences, and downloads the zip only when they differ. downloadMasterStoreZip
 * reads the remote hash, keeps it in pendingRemoteHash and starts a transfer. That transfer's
 * listener saves the hash once the download completes and then reports the local zip path.
 * Progress and errors are passed on to the AWSDownloadListener given to the constructor.
 */
package com.telvotia.autoinspekt.bl.dal.remote.download

import android.os.StrictMode

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.bl.dal.remote.aws.AWSTransferManager
import com.telvotia.autoinspekt.bl.dal.remote.aws.ClientsFactory
import com.telvotia.autoinspekt.bl.dal.remote.aws.S3RemoteObjectDownloader
import com.telvotia.autoinspekt.bl.dal.remote.upload.BaseUploadAndDownloadManager
import com.telvotia.autoinspekt.startup.AIApplication
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AICommonUtils

import java.io.File

class ZipMasterFileDownloader(private val downloadListener: AWSDownloadListener) :
        BaseUploadAndDownloadManager() {

    private lateinit var awsTransferManager: AWSTransferManager
    private val s3RemoteObjectDownloader : S3RemoteObjectDownloader = S3RemoteObjectDownloader()
    /**
     * Remote hash held from the start of the transfer until it completes. It is written to
     * preferences only on COMPLETED, so a failed download leaves the old local hash and a later
     * call compares again.
     */
    private var pendingRemoteHash: String? = null

    fun downloadMasterStoreZip() {
        try {
            val remoteToken: String? = secretsManager.get("MASTER_KEY")
            val remoteSecret: String? = secretsManager.get("MASTER_SECRET")
            val bucketName: String? = secretsManager.get("MASTER_BUCKET")
            val folderName: String? = secretsManager.get("MASTER_FOLDER")
            val hashPath = "$folderName/master-data.json.sha256"
            val remoteHashCode = s3RemoteObjectDownloader.getObjectContents(
                    remoteToken, remoteSecret, bucketName, hashPath)

            val localHashCode = AIAppPreferences.getStringPreferenceValue("PREF_MASTER_ZIP_LOCAL_HASH")

            AIAppLogger.d("Zip remote Hash Code got = $remoteHashCode")
            AIAppLogger.d("Zip local Hash Code got = $localHashCode")

            if (!isHashCodeMatch(localHashCode, remoteHashCode)) {
                pendingRemoteHash = remoteHashCode
                initiateDownloadMasterStoreZip()
            } else {
                // On a match the listener receives the text "Hash code match" in place of a file
                // path, so callers cannot use this argument as a file location in this case.
                downloadListener.onAWSDownloadSuccess("Hash code match")
                AIAppLogger.d("HashCodes matched for zip")
            }
        } catch (e: Exception) {
            // Failures here are logged and handed to the listener as a download error.
            AIAppLogger.e(e.message)
            // Id 0 is passed because no transfer has been started when this step fails.
            downloadListener.onError(0, e)
        }
    }

    private fun initiateDownloadMasterStoreZip() {
        // Relaxes StrictMode for the calling thread so the client setup and transfer start are not
        // flagged by the thread policy.
        val policy: StrictMode.ThreadPolicy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        val awsClient = ClientsFactory().createS3ClientFrom(secretsManager.get("MASTER_KEY"),secretsManager.get("MASTER_SECRET"))
        awsTransferManager = AWSTransferManager(AIApplication.instance, awsClient, secretsManager.get("MASTER_BUCKET"))
        val file = File(AICommonUtils.getBaseDirectoryPath(AIApplication.instance,"MasterZip") + "/master-data.zip")

        val zipKey = "${secretsManager.get("MASTER_FOLDER")}/master-data.zip"
        // If getTransferUtility returns null, no download starts and the listener receives no
        // callback.
        awsTransferManager.getTransferUtility()?.download(zipKey, file, object : TransferListener {
            override fun onStateChanged(id: Int, state: TransferState) {
                // Only the COMPLETED state is handled here; failures reach the caller through
                // onError below.
                if (state == TransferState.COMPLETED) {
                    AIAppPreferences.setValueFromPreference(
                            "PREF_MASTER_ZIP_LOCAL_HASH", pendingRemoteHash ?: "")
                    downloadListener.onAWSDownloadSuccess(file.absolutePath)
                }
            }

            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                AIAppLogger.d(String.format("Zip Download onProgressChanged: %d, total: %d, current: %d", id, bytesTotal, bytesCurrent))
                downloadListener.onProgress(id, bytesCurrent, bytesTotal)
            }

            override fun onError(id: Int, ex: Exception?) {
                AIAppLogger.e("Zip Download Error :: ${ex?.message}")
                downloadListener.onError(id, ex)
            }
        })
    }


    /**
     * Examples: a blank or null remote hash returns true, so nothing is downloaded. A null local
     * hash with remote "abc" returns false. Local " abc" and remote "abc\n" both trim to "abc", so
     * they match.
     */
    private fun isHashCodeMatch(localHash: String?, remoteHash: String?): Boolean {

        return if (remoteHash == null || remoteHash.trim { it <= ' ' }.isEmpty()) {
            AIAppLogger.d("We will assume match as no remote hash available for zip")
            true
        } else if (localHash == null || localHash.trim { it <= ' ' }.isEmpty()) {
            AIAppLogger.d("We don't have local hash for zip")
            false
        } else {
            localHash.trim() == remoteHash.trim()
        }
    }
}

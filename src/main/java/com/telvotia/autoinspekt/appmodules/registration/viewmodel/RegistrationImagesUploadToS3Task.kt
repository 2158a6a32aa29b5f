/*
 * Uploads one local document file through S3ImageUploader and records the returned path. execute
 * repeats the attempt until the recorded path starts with http, so it returns only once an upload
 * has produced such a path.
 */
package com.telvotia.autoinspekt.appmodules.registration.viewmodel

import com.talmeria.mfcandroidbackgroundtasks.AlmostFireAndForgetBackgroundTask
import com.telvotia.autoinspekt.bl.dal.remote.aws.S3ImageUploader
import com.telvotia.autoinspekt.utils.AIAppLogger

class RegistrationImagesUploadToS3Task (private val fileLocalPath: String,
                                        val fileName: String) :
    AlmostFireAndForgetBackgroundTask {

    /**
     * Stays empty until an attempt returns a path starting with http; it can be read from outside
     * but set only here.
     */
    var s3UploadPath:String  = ""
        private set

    private fun doExecute() {

        try {

            val localImageUploadPath = S3ImageUploader().uploadRegistrationDocsToPrivate(
                fileLocalPath, fileName
            )

            AIAppLogger.d("AWSImageSender gave me this path :: $localImageUploadPath")

            // A return value without the http prefix is not stored; the thread sleeps 2000 ms
            // before the next attempt.
            if (localImageUploadPath.startsWith(EXPECTED_S3_PATH_PREFIX)) {
                s3UploadPath = localImageUploadPath
            } else {
                AIAppLogger.d("After upload, this path should have started with $EXPECTED_S3_PATH_PREFIX")
                AIAppLogger.d("Indicates something bad happened.. though we are supposed to have connectivity.. ")
                AIAppLogger.d("Pause for a while and retry")
                try {
                    Thread.sleep(PAUSE_INTERVAL)
                } catch (e: Exception) {
                    AIAppLogger.e("Ignoring Pause interval exception.. there is nothing to do " + e.message)
                }

            }
        } catch (e: Exception) {
            // A thrown exception is logged and the loop retries at once, with no pause.
            AIAppLogger.e("doInBackground: " + e.message)
        }

    }

    // Keeps retrying until the upload yields a remote path
    override fun execute() {
        while (!s3UploadPath.startsWith(EXPECTED_S3_PATH_PREFIX)) {
            doExecute()
        }
    }

    companion object {
        private const val PAUSE_INTERVAL: Long = 2000
        private const val EXPECTED_S3_PATH_PREFIX = "http"
    }
}

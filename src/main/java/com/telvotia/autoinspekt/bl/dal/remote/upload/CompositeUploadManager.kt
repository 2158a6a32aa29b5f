package com.telvotia.autoinspekt.bl.dal.remote.upload

import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AINetworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * This manager will trigger all Upload managers one by one.
 * Triggering order will be:
 * 1. Video upload manager
 * 2. Image upload manager - triggered a few seconds after the video upload manager (AWS S3)
 * 3. Leads upload manager - triggered a few seconds after the image upload manager (to the server)
 */
class CompositeUploadManager : BaseUploadAndDownloadManager() {

    /**
     * Call upload all at a time
     */
    fun upload() {
        // Blocks the calling thread, about nine seconds in sleeps alone (1 + 6 + 2). Leads go last
        // because LeadsUploadManager only picks leads with image_synced = 1, which the image step
        // sets.
        try {
            Thread.sleep(1 * 1000.toLong())
            AIAppLogger.d("Uploading all videos... ")
            VideoUploadManager().uploadAllPendingMedia()

            Thread.sleep(6 * 1000.toLong())
            AIAppLogger.d("Uploading all images... ")
            ImageUploadManager().uploadAllPendingMedia()

            Thread.sleep(2 * 1000.toLong())
            AIAppLogger.d("Uploading leads after Image upload check... ")
            LeadsUploadManager().uploadLeads()
        } catch (ex: java.lang.Exception) {
            AIAppLogger.e("Exception in CompositeUploadManager upload():: " + ex.message)
        }
    }

    /**
     * Call all upload in background with coroutines in IO Thread
     */
    fun uploadInBackground(): Job? {
        // The network is checked here only to decide whether to launch; each manager checks again.
        // A null return means nothing was started; otherwise the Job can be joined or cancelled.
        return if (AINetworkUtils.isNetworkConnected()) {
            CoroutineScope(Dispatchers.IO).launch {
                upload()
            }
        } else {
            AIAppLogger.d(NO_INTERNET_MESSAGE)
            null
        }
    }
}

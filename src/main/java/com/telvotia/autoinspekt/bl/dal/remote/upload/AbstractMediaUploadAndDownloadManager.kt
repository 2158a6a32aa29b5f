/*
 * Runs the shared media upload pass: when the network is connected, it asks the subclass for leads
 * with pending media and hands each one, in list order, to the subclass's per-lead upload. Without
 * a connection it only logs. Any exception stops the remaining leads and is logged, not rethrown.
 */
package com.telvotia.autoinspekt.bl.dal.remote.upload

import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AINetworkUtils

/**
 * Abstract class for Media (image, video)
 */
abstract class AbstractMediaUploadAndDownloadManager : BaseUploadAndDownloadManager() {

    fun uploadAllPendingMedia() {
        try {
            if (AINetworkUtils.isNetworkConnected()) {
                val leads = getAllLeadsForPendingMediaUpload()
                for (lead in leads) {
                    uploadMediaForSpecificLead(lead)
                }
            } else {
                AIAppLogger.d(NO_INTERNET_MESSAGE)
            }
        } catch (ex: Exception) {
            AIAppLogger.e("Exception in uploadAllPendingMedia ${ex.message}")
        }
    }

    /**
     *  Get all leads to upload pending media
     */
    protected abstract fun getAllLeadsForPendingMediaUpload(): List<Leads>

    /**
     * Upload media for a specific lead
     */
    protected abstract fun uploadMediaForSpecificLead(lead: Leads)
}

/*
 * Starts the background refresh of master data stores for offline use when the device reports a
 * network connection, and otherwise only logs. It builds a MasterDataStoresUpdateGovernor with
 * MAX_THREADS and passes itself as the callback, so onComplete runs when the governor reports its
 * tasks done. Any exception while starting is logged and swallowed.
 */
package com.telvotia.autoinspekt.bl.dal.local.stores

import com.talmeria.mfcandroidbackgroundtasks.PostExecutionCallback
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AINetworkUtils

class MasterDataDownloadManager : PostExecutionCallback<Void> {

    companion object {
        private const val NO_INTERNET_MESSAGE = "No Internet Connection Detected... giving up."
        private const val MAX_THREADS = 4
    }

    fun initiateMasterDataDownloadForOfflineUse() {
        try {
            if (AINetworkUtils.isNetworkConnected()) {
                val governor = MasterDataStoresUpdateGovernor<MasterDataDownloadManager>(MAX_THREADS)
                governor.executeAllTasks(this)
            } else {
                AIAppLogger.d(NO_INTERNET_MESSAGE)
            }
        } catch (e: Exception) {
            AIAppLogger.e("Exception in initiateMasterDataDownloadForOfflineUse ${e.message}")
        }
    }

    override fun onComplete(args: Void?) {
        AIAppLogger.d("MasterDataStoresUpdateGovernor has reported completion of tasks... ")
    }
}

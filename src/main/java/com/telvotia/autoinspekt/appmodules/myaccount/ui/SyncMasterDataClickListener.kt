/*
 * Starts a master data sync when online: it shows the progress bar in place of the sync icon, then
 * works on an IO-dispatcher coroutine. That coroutine logs a "sync_master_data" analytics event
 * and starts a master zip download. The download listener forwards a success path to
 * fragment.onAWSDownloadComplete and any error to fragment.onAWSDownloadError. When offline, only
 * a connectivity toast is shown.
 */
package com.telvotia.autoinspekt.appmodules.myaccount.ui

import android.os.Bundle
import android.view.View
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.bl.dal.remote.download.AWSDownloadListener
import com.telvotia.autoinspekt.bl.dal.remote.download.ZipMasterFileDownloader
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AINetworkUtils
import com.telvotia.autoinspekt.utils.FirebaseEventTracking
import com.telvotia.autoinspekt.utils.extensions.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class SyncMasterDataClickListener(private val fragment: MyAccountFragment) : View.OnClickListener {
    override fun onClick(v: View?) {

        if (!AINetworkUtils.isNetworkConnected()) {
            fragment.requireContext().toast(fragment.getString(R.string.Kindly_check_internet_connection))
        } else {
            // The UI switches before the coroutine starts, so the indicator appears immediately on
            // the main thread.
            fragment.binding.progressBar.visibility = View.VISIBLE
            fragment.binding.imageViewSyncMaster.visibility = View.GONE

            // The scope is created on the spot and not tied to the fragment's lifecycle. The
            // Deferred from async is discarded, so failures are handled only by the try inside.
            CoroutineScope(Dispatchers.IO).async {
                try {
                    // bundleTracking is written here from an IO thread, not the main thread.
                    fragment.bundleTracking = Bundle()
                    fragment.createEventBundle()
                    FirebaseEventTracking.trackEvent("sync_master_data", fragment.bundleTracking, fragment.requireActivity())
                    ZipMasterFileDownloader(object : AWSDownloadListener {
                        override fun onAWSDownloadSuccess(path: String) {
                            fragment.onAWSDownloadComplete(path)
                        }

                        override fun onError(id: Int, e: Exception?) {
                            // The error id and exception are dropped; the fragment is only told
                            // that the download failed.
                            fragment.onAWSDownloadError()
                        }
                    }).downloadMasterStoreZip()
                } catch (ex: Exception) {
                    // Catches exceptions from tracking or from starting the download; failures
                    // reported through onError go to the listener instead.
                    AIAppLogger.e("Exception ${ex.message}")
                }
            }
        }
    }
}

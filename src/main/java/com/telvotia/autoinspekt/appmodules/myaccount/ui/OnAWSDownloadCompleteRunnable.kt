/*
 * Reports a finished master data download by posting UI work to the activity's main thread, which
 * shows a toast, hides the progress bar and shows the sync icon.
 */
package com.telvotia.autoinspekt.appmodules.myaccount.ui

import android.view.View
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.extensions.toast

class OnAWSDownloadCompleteRunnable(private val fragment: MyAccountFragment) : Runnable {

    override fun run() {
        // requireActivity throws when the fragment is not attached, so return early.
        if (!fragment.isAdded) {
            return
        }
        fragment.requireActivity().runOnUiThread(object : Runnable {
            override fun run() {
                // Checked again because the fragment can detach before the posted block runs.
                if (!fragment.isAdded) {
                    return
                }
                AIAppLogger.d("This means onDatabasePopulated check complete. In My account sync button")
                fragment.requireContext().toast("Master data updated successfully!!")
                fragment.binding.progressBar.visibility = View.GONE
                fragment.binding.imageViewSyncMaster.visibility = View.VISIBLE
            }
        })
    }

}

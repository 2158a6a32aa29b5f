/*
 * Handles a dialog button click. When online, it asks the fragment's view model to check the
 * fragment's mobile number field together with the dialog's field, waits on the view model's
 * LiveData for the answer, and toasts the answer's message. The observer skips the value held
 * before the request and detaches after the first new one, so each click toasts at most once.
 */
package com.telvotia.autoinspekt.appmodules.myaccount.ui

import android.content.DialogInterface
import android.widget.EditText
import androidx.lifecycle.Observer
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.ValuationAPIResponse
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.utils.AINetworkUtils
import com.telvotia.autoinspekt.utils.extensions.toast

class MobileVerificationOTPClickListener(
    val fragment: MyAccountFragment,
    private val editTextData: EditText,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (AINetworkUtils.isNetworkConnected()) {
            // LiveData hands its current value to a newly added observer, so the value from before
            // the request is kept here to tell that replay apart. The check compares by identity,
            // so a new response object counts as fresh even if its content is equal.
            val staleResponse = fragment.viewModel.mobileNumberVerificationThroughOTPResponseModelLiveData.value
            fragment.viewModel.checkMobileVerificationThroughOTP(
                fragment.binding.editTextMobileNo, editTextData
            )
            // Tied to viewLifecycleOwner, so updates stop once the fragment's view is destroyed.
            fragment.viewModel.mobileNumberVerificationThroughOTPResponseModelLiveData.removeObservers(fragment.viewLifecycleOwner)
            fragment.viewModel.mobileNumberVerificationThroughOTPResponseModelLiveData.observe(
                fragment.viewLifecycleOwner, object : Observer<AIBaseResponse<ValuationAPIResponse>> {
                    override fun onChanged(response: AIBaseResponse<ValuationAPIResponse>?) {
                        if (response === staleResponse) return
                        // Detaching before the message is shown keeps later updates from toasting
                        // again. The removeObservers call above drops observers that earlier
                        // clicks left behind.
                        fragment.viewModel.mobileNumberVerificationThroughOTPResponseModelLiveData.removeObserver(this)
                        // A null response shows nothing.
                        response?.let {
                            // Both outcomes just toast the server message. A null or false status
                            // takes the else branch.
                            if (it.status == true) {
                                it.message?.let { it1 -> fragment.requireContext().toast(it1) }
                            } else {
                                it.message?.let { it1 -> fragment.requireContext().toast(it1) }
                            }
                        }
                    }
                })
        } else {
            // Offline, no request is made; only the hint is shown.
            fragment.requireContext().toast(fragment.getString(R.string.Kindly_check_internet_connection))
        }
    }
}

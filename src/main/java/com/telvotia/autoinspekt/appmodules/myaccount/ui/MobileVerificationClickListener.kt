/*
 * Requests mobile number verification through the view model when online, passing the EditText
 * view. It then re-subscribes to the response LiveData. A new response always has its message
 * toasted, and a successful one also opens the fragment's mobile verification dialog. When
 * offline, only a connectivity toast is shown. Exceptions thrown while issuing the request or
 * registering the observer are logged.
 */
package com.telvotia.autoinspekt.appmodules.myaccount.ui

import android.view.View
import androidx.lifecycle.Observer
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AINetworkUtils
import com.telvotia.autoinspekt.utils.extensions.toast

class MobileVerificationClickListener(private val fragment : MyAccountFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (AINetworkUtils.isNetworkConnected()){
            try {
                // Read before the request so the current value, replayed to the observer
                // registered below, fails the identity check and is ignored.
                val previous = fragment.viewModel.mobileNumberVerificationResponseModelLiveData.value
                fragment.viewModel.verifyingMobileNumber(fragment.binding.editTextMobileNo)
                // The observer is bound to the view lifecycle, so it stops receiving once the
                // fragment view is destroyed. Null data and the response held before this request are ignored.
                fragment.viewModel.mobileNumberVerificationResponseModelLiveData.removeObservers(fragment.viewLifecycleOwner)
                fragment.viewModel.mobileNumberVerificationResponseModelLiveData.observe(fragment.viewLifecycleOwner, Observer{ data ->
                    if (data != null && data !== previous){
                        if (data.status == true){
                            data.message?.let { fragment.requireContext().toast(it) }
                            // Opened only when status is exactly true; false or null status shows
                            // the message alone.
                            fragment.showMobileVerificationDialog()
                        }else{
                            data.message?.let { fragment.requireContext().toast(it) }
                        }
                    }
                })
            }catch (e :Exception){
                // Covers the request and observer setup only; the observer's callback runs later,
                // outside this try.
                AIAppLogger.e(e.message)
            }

        }else{
            // Nothing is sent and no observer is registered while offline.
            fragment.requireContext().toast(fragment.getString(R.string.Kindly_check_internet_connection))
        }
    }
}

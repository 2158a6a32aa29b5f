/*
 * When the network is connected, asks the view model to verify the email, passing the EditText
 * view itself. It then re-subscribes to the verification response LiveData so the server's message
 * is toasted once a new response arrives. When offline, only a connectivity toast is shown and no
 * request is made.
 */
package com.telvotia.autoinspekt.appmodules.myaccount.ui

import android.view.View
import androidx.lifecycle.Observer
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.utils.AINetworkUtils
import com.telvotia.autoinspekt.utils.extensions.toast

class EmailVerificationClickListener(private val fragment : MyAccountFragment) : View.OnClickListener{
    override fun onClick(view: View?) {
        if(AINetworkUtils.isNetworkConnected()){
            // Taken before the request so the value LiveData replays to the new observer can be
            // recognised by identity and ignored.
            val previous = fragment.viewModel.emailIdVerificationResponseModelLiveData.value
            // The view, not its text, is handed over, so reading and checking the email happens in
            // the view model.
            fragment.viewModel.verifyingEmailId(fragment.binding.editTextEmailID)
            // Success and failure behave the same here: only the server message is shown. Null
            // data, a null message or the response held before this request shows nothing.
            fragment.viewModel.emailIdVerificationResponseModelLiveData.removeObservers(fragment.viewLifecycleOwner)
            fragment.viewModel.emailIdVerificationResponseModelLiveData.observe(fragment.viewLifecycleOwner, Observer{ data ->
                if (data != null && data !== previous){
                    if (data.status == true){
                        data.message?.let { fragment.requireContext().toast(it) }
                    }else{
                        data.message?.let { fragment.requireContext().toast(it) }
                    }
                }
            })
        }else{
            // Offline clicks leave the LiveData and its observers untouched.
            fragment.requireContext().toast(fragment.getString(R.string.Kindly_check_internet_connection))
        }
    }
}

/*
 * Toggles the change-password field between view and edit mode, using the field's enabled flag as
 * the mode. A click while disabled only opens the field for editing. A click while enabled
 * validates the text, sends it through the view model and switches back to view mode. It then
 * re-subscribes to the response LiveData to toast the server message and log a "change_password"
 * analytics event, skipping the value already held before the request.
 */
package com.telvotia.autoinspekt.appmodules.myaccount.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.utils.FirebaseEventTracking
import com.telvotia.autoinspekt.utils.extensions.toast

class ChangePasswordClickListener(private val fragment: MyAccountFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The enabled flag is the only mode state: enabled means the user is editing and the tick
        // icon is shown.
        if (fragment.binding.editTextChangePassword.isEnabled) {
            // Password must have more than 6 characters once control characters and spaces are trimmed
            if (fragment.binding.editTextChangePassword.text.toString().trim { it <= ' ' }
                    .isNotEmpty() && fragment.binding.editTextChangePassword.text.toString()
                    .trim { it <= ' ' }.count() > 6
            ) {
                // Captured before the request because LiveData replays its current value to a new
                // observer. The identity check below skips that replay, so an old response is not
                // toasted again.
                val previousResponse = fragment.viewModel.changePasswordResponseModelLiveData.value
                fragment.viewModel.getCommonApiForEditData(
                    fragment.getString(R.string.ChangePassword),
                    fragment.binding.editTextChangePassword.text.toString()
                )
                // Clearing this owner's observers first keeps repeated clicks from stacking
                // observers that would each toast and track the same response.
                fragment.viewModel.changePasswordResponseModelLiveData.removeObservers(fragment.viewLifecycleOwner)
                fragment.viewModel.changePasswordResponseModelLiveData.observe(
                    fragment.viewLifecycleOwner,
                    Observer { data ->
                        if (data != null && data !== previousResponse) {
                            if (data.status == true) {
                                data.message?.let { fragment.requireContext().toast(it) }
                            } else {
                                data.message?.let { fragment.requireContext().toast(it) }
                            }
                            // Replaced with an empty Bundle before createEventBundle runs, so keys
                            // put for an earlier event are not carried into this one.
                            fragment.bundleTracking = Bundle()
                            fragment.createEventBundle()
                            fragment.bundleTracking.putString(
                                "change_Password_Response", data.message
                            )
                            fragment.bundleTracking.putString(
                                "response_time", AIAppPreferences.getStringPreferenceValue(
                                    "PREF_RESPONSE_TIME"
                                )
                            )
                            FirebaseEventTracking.trackEvent(
                                "change_password", fragment.bundleTracking,
                                fragment.requireActivity()
                            )
                        }
                    })
                // This runs right after the request is issued, not when the response arrives, so
                // the field returns to view mode whatever the outcome. The untrimmed text is what
                // was sent: "  abcdefg " passes as 7 characters but goes out with its spaces.
                fragment.binding.editTextChangePassword.isEnabled = false
                fragment.binding.imageViewChangePassword.setImageResource(R.drawable.edit)
            } else {
                fragment.requireContext()
                    .toast(fragment.getString(R.string.enter_Password_min_7_character))
            }
        } else {
            // First click on a disabled field sends nothing; it only enables editing.
            fragment.binding.editTextChangePassword.isEnabled = true
            fragment.binding.imageViewChangePassword.setImageResource(R.drawable.tick_svg)
        }
    }
}

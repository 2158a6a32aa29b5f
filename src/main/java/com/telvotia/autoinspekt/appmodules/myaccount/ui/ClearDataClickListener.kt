/*
 * Clears the database and image folder through the view model, but only after the user confirms in
 * a dialog that cannot be dismissed by tapping outside or pressing back. "Yes" clears and toasts;
 * "No" just dismisses.
 */
package com.telvotia.autoinspekt.appmodules.myaccount.ui

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.extensions.toast

class ClearDataClickListener(private val fragment: MyAccountFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        try {
            val builder = AlertDialog.Builder(fragment.requireActivity())
            builder.setMessage(fragment.getString(R.string.are_you_sure_you_want_to_clear_data))
                .setCancelable(false)
                .setPositiveButton("Yes") { dialog, id ->
                    fragment.viewModel.clearDatabaseAndImageFolder()
                    // The toast follows the call directly and is not tied to any result from the
                    // clearing.
                    fragment.requireContext().toast("App data cleared successfully!!")
                }
                .setNegativeButton("No") { dialog, id ->
                    dialog.dismiss()
                }
            val alert = builder.create()
            alert.show()
        } catch (ex: Exception) {
            // Only building and showing the dialog are covered here; the button callbacks run
            // later, outside this try.
            AIAppLogger.e(ex.message)
        }
    }
}

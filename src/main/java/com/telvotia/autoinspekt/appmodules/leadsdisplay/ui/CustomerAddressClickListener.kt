/*
 * Shows an alert dialog titled Customer Address whose message is the bound PIDetails'
 * insurerDivisionName. Its one positive button uses a handler that does nothing, so the button
 * only closes the dialog.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.ui

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.PIDetails

class CustomerAddressClickListener(
    private val viewHolder: LeadsDisplayDataAdapterPI.LeadsDisplayViewHolderPI,
    private val piDetails: PIDetails
) : View.OnClickListener {

    override fun onClick(view: View?) {

        // setIcon is called twice, and the later call replaces the earlier one, so the system
        // alert icon is the one shown.
        AlertDialog.Builder(viewHolder.context)
            .setTitle("Customer Address")
            .setIcon(R.mipmap.ic_launcher_round)
            .setMessage(piDetails.insurerDivisionName)
            .setPositiveButton(
                android.R.string.yes,
                CustomerAddressDialogClickListener
            )
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show()
    }
}

/*
 * Dialog button handler that closes the dialog first. It then asks the view holder to navigate and
 * start valuation for the bound lead, using the view captured when this listener was built.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.ui

import android.content.DialogInterface
import android.view.View
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads

class PendingLeadConfirmListener(
    private val viewHolder: LeadsDisplayDataAdapterPI.LeadsDisplayViewHolderPI,
    private val lead: Leads,
    private val view: View
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
        viewHolder.navigateAndStartValuation(lead,view)
    }
}

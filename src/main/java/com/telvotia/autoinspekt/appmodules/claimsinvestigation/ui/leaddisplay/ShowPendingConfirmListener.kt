/*
 * Confirm handler for the pending-lead dialog. It dismisses the dialog, then hands the lead and
 * the originally clicked view to the holder to navigate and start the valuation.
 */
package com.telvotia.autoinspekt.appmodules.claimsinvestigation.ui.leaddisplay

import android.content.DialogInterface
import android.view.View
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads

/**
 * Class to dismiss the pending lead dialog and start the valuation
 */
class ShowPendingConfirmListener(
    private val holder: CILeadsDisplayDataAdapter.LeadsDisplayViewHolderCI,
    private val lead: Leads,
    private val view: View
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
        holder.navigateAndStartValuation(lead, view)
    }
}

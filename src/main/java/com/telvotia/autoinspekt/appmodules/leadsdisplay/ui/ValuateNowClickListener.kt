/*
 * Forwards a click on the valuate-now control to the view holder, with the bound lead and the
 * clicked view. Any exception is logged by its message rather than rethrown.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.ui

import android.view.View
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.utils.AIAppLogger

class ValuateNowClickListener(
    private val viewHolder: LeadsDisplayDataAdapterPI.LeadsDisplayViewHolderPI,
    private val lead: Leads
) : View.OnClickListener {

    override fun onClick(view: View?) {
        try {
            viewHolder.handleValuateNowButtonClick(lead, view!!)
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }
}

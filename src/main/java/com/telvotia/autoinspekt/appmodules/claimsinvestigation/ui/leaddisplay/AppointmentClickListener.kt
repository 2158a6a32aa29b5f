/*
 * Passes an appointment button click, with the bound lead, to the row's view holder. Any exception
 * from the holder is only logged, so it never leaves the click handler.
 */
package com.telvotia.autoinspekt.appmodules.claimsinvestigation.ui.leaddisplay

import android.view.View
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.utils.AIAppLogger

/**
 * Class to set the click listener for appointment button
 */
class AppointmentClickListener(
    private val holder: CILeadsDisplayDataAdapter.LeadsDisplayViewHolderCI,
    private val lead: Leads
) : View.OnClickListener {

    override fun onClick(view: View?) {
        try {
            holder.handleAppointmentButtonClick(lead)
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }
}

/*
 * Forwards a click on the appointment button to the view holder's handler for the bound lead. Any
 * exception is logged by its message and is not rethrown to the click dispatcher.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.ui

import android.view.View
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.utils.AIAppLogger

class AppointmentClickListener(
    private val viewHolder: LeadsDisplayDataAdapterPI.LeadsDisplayViewHolderPI,
    private val lead: Leads,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        try {
            viewHolder.handleAppointmentButtonClick(lead)
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }
}

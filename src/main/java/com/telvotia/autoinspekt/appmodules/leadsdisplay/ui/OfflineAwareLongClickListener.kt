/*
 * Handles long presses on a lead row only while AINetworkUtils reports a connection; otherwise it
 * shows an offline toast. The returned flag tells Android whether the long press was consumed.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.ui

import android.view.View
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AINetworkUtils
import com.telvotia.autoinspekt.utils.extensions.toast

class OfflineAwareLongClickListener(
    private val viewHolder: LeadsDisplayDataAdapterPI.LeadsDisplayViewHolderPI,
    private val lead: Leads
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        try {
            // Online, the view holder's own result is returned. Offline, false leaves the press
            // unconsumed.
            return if (AINetworkUtils.isNetworkConnected()) {
                viewHolder.handleLongClickListener(lead)
            } else {
                viewHolder.context.toast(viewHolder.context.getString(R.string.message_you_are_offline))
                false
            }
        } catch (e: Exception) {
            // Any exception is logged by its message and the press is reported as not consumed.
            AIAppLogger.e(e.message)
            return false
        }
    }
}

/*
 * Passes valuate button clicks, with the bound lead, to the holder. A null view makes the !!
 * throw; that exception, like any other from the holder, is only logged.
 */
package com.telvotia.autoinspekt.appmodules.claimsinvestigation.ui.leaddisplay

import android.view.View
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.utils.AIAppLogger

/**
 * Class to call the valuate button for investigation
 */
class ValuateNowClickListener(
    private val holder: CILeadsDisplayDataAdapter.LeadsDisplayViewHolderCI,
    private val lead: Leads
) : View.OnClickListener {

    override fun onClick(view: View?) {
        try {
            holder.handleValuateNowButtonClick(lead, view!!)
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }
}

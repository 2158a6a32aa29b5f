/*
 * Dialog button handler that dismisses the confirmation first. It then asks the view holder to
 * open the reject-remark dialog for the bound lead.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.ui

import android.content.DialogInterface
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads

class RejectRemarkConfirmListener(
    private val viewHolder: LeadsDisplayDataAdapterPI.LeadsDisplayViewHolderPI,
    private val lead: Leads
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        viewHolder.openRejectRemarkDialog(lead)
    }
}

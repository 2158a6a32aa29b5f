/*
 * Dialog option handler that closes the current dialog first and then asks the holder to open the
 * reject remark dialog for the bound lead.
 */
package com.telvotia.autoinspekt.appmodules.claimsinvestigation.ui.leaddisplay

import android.content.DialogInterface
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads

/**
 * Class to handle the reject option of the lead dialog
 */
class RejectDialogClickListener(
    private val holder: CILeadsDisplayDataAdapter.LeadsDisplayViewHolderCI,
    private val lead: Leads
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        holder.openRejectRemarkDialog(lead)
    }
}

/*
 * Opens a category-change dialog for the bound lead when clicked. The dialog gets the view
 * holder's context and view model, plus the activity found from the clicked view.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.ui

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.common.view.dialogs.ChangeCategoryDialog
import com.telvotia.autoinspekt.utils.extensions.getParentActivity

class ChangeCategoryClickListener(
    private val viewHolder: LeadsDisplayDataAdapterPI.LeadsDisplayViewHolderPI,
    private val lead: Leads
) : View.OnClickListener {

    override fun onClick(view: View?) {
        ChangeCategoryDialog(
            viewHolder.context,
            lead,
            viewHolder.viewModel,
            view!!.getParentActivity() as Activity
        ).apply {
                // A transparent window background means only the dialog's own layout is drawn,
                // with no default frame colour behind it.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            .show()
    }
}

/*
 * A dialog-button listener that closes the dialog and asks the view model of the view holder to
 * fetch remarks for the lead. Each non-null reply is shown in the holder's remarks dialog.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.ui

import android.content.DialogInterface
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.ValuationAPIResponse
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse

internal class ShowAddOrViewDialogClickListener(
    private val viewHolder: LeadsDisplayDataAdapterAI.LeadsDisplayViewHolderAI,
    private val lead: Leads
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, i: Int) {
        dialog.dismiss()
        viewHolder.viewModel.viewRemarks(lead)
        // The observer is attached only when none exists, with the item view's context as its
        // lifecycle owner. This keeps repeated clicks from adding more observers.
        if (!viewHolder.viewModel.viewRemarksDataLiveData.hasObservers()) {
            viewHolder.viewModel.viewRemarksDataLiveData
                .observe(viewHolder.itemView.context as LifecycleOwner, object : Observer<AIBaseResponse<ValuationAPIResponse>> {
                    override fun onChanged(response: AIBaseResponse<ValuationAPIResponse>?) {
                        if (response != null) {
                            viewHolder.showViewRemarksResponseDialog(response.message)
                        }
                    }
                })
        }
    }
}

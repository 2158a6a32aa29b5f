/*
 * Sends the reject remark chosen from the list, read from the clicked item's tag, to the view
 * model for the bound lead. The first time, it also registers a RejectRemarkObserver on the result
 * LiveData.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.common.view.customwidgets.OnItemClickListener
import com.telvotia.autoinspekt.utils.AIAppLogger

class RejectRemarkItemClickListener(
    val viewHolder: LeadsDisplayDataAdapterPI.LeadsDisplayViewHolderPI,
    private val lead: Leads
) : OnItemClickListener {
    override fun onItemClick(view: View?, position: Int) {

        AIAppLogger.d("Selected :: ${view?.tag}")
        // With a null view or tag, the remark sent is the text "null", since toString on a null
        // value yields it.
        viewHolder.viewModel.updateRemarksRejectAndLocation(lead, "remark", view?.tag.toString())
        // Only one observer is ever added while others exist. Later clicks reuse the observer
        // built with the first click's listener.
        if (!viewHolder.viewModel.updateRemarksRejectLocationLiveData.hasObservers()) {
            viewHolder.viewModel.updateRemarksRejectLocationLiveData.observe(
                viewHolder.itemView.context as LifecycleOwner,
                RejectRemarkObserver(this)
            )
        }
    }
}

/*
 * Sends the tapped remark to the view model as a reject remark for the lead. The response message
 * is then shown in a dialog. The remark text is carried in the tapped view's tag.
 */
package com.telvotia.autoinspekt.appmodules.claimsinvestigation.ui.leaddisplay

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.common.view.customwidgets.OnItemClickListener
import com.telvotia.autoinspekt.utils.AIAppLogger

/**
 * Class to submit the selected reject remark for the lead
 */
class RemarkItemClickListener(
    private val holder: CILeadsDisplayDataAdapter.LeadsDisplayViewHolderCI,
    private val lead: Leads
) : OnItemClickListener {

    override fun onItemClick(view: View?, position: Int) {
        AIAppLogger.d("Selected :: ${view?.tag}")
        // When the view or its tag is null, view?.tag.toString() yields the string "null", and
        // that string is sent.
        holder.viewModel.updateRemarksRejectAndLocation(lead, "remark", view?.tag.toString())
        // The observer is added only once and outlives this lead, so it shows the message of every
        // later response on this LiveData.
        if (!holder.viewModel.updateRemarksRejectLocationLiveData.hasObservers()) {
            holder.viewModel.updateRemarksRejectLocationLiveData.observe(
                holder.itemView.context as LifecycleOwner,
                Observer { itResponse ->
                    if (itResponse != null) {
                        holder.showViewRemarksResponseDialog(itResponse.message)
                    }
                }
            )
        }
    }
}

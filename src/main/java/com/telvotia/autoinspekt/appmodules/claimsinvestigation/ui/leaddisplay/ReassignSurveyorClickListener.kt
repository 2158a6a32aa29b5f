package com.telvotia.autoinspekt.appmodules.claimsinvestigation.ui.leaddisplay

import android.content.DialogInterface
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads

/**
 * Class to load the surveyor list and show the reassign dialog
 */
class ReassignSurveyorClickListener(
    private val holder: CILeadsDisplayDataAdapter.LeadsDisplayViewHolderCI,
    private val lead: Leads
) : DialogInterface.OnClickListener {

    private companion object {
        // Lead of the most recent reassign click, read by the single shared observer
        var pendingLead: Leads? = null
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        pendingLead = lead
        // Surveyor list API call
        holder.viewModel.getSurveyorList()
        // The hasObservers check keeps a single observer on the shared LiveData, so repeated
        // clicks add no duplicates. A response without surveyors shows no dialog. The item's
        // context must be a LifecycleOwner or the cast throws.
        if (!holder.viewModel.surveyorListLiveData.hasObservers()) {
            holder.viewModel.surveyorListLiveData.observe(
                holder.itemView.context as LifecycleOwner,
                Observer { response ->
                    response.result?.surveyors?.let { itResult ->
                        holder.showReassignDialog(pendingLead ?: lead, itResult)
                    }
                }
            )
        }
    }
}

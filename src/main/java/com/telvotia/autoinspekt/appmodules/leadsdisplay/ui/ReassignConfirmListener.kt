package com.telvotia.autoinspekt.appmodules.leadsdisplay.ui

import android.content.DialogInterface
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.SurveyorModel
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse

class ReassignConfirmListener(
    private val viewHolder: LeadsDisplayDataAdapterPI.LeadsDisplayViewHolderPI,
    private val lead: Leads
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        // The list of an earlier click, which the new observer would get at once, is skipped.
        val previousList = viewHolder.viewModel.surveyorListLiveData.value
        // The fetch starts on every click, even when an observer is already registered.
        viewHolder.viewModel.getSurveyorList()
        // Observers from earlier clicks are removed so the dialog opens for this lead, and
        // registering only when there are no observers stops repeated clicks from stacking
        // observers.
        viewHolder.viewModel.surveyorListLiveData.removeObservers(viewHolder.itemView.context as LifecycleOwner)
        if (!viewHolder.viewModel.surveyorListLiveData.hasObservers()) {
            // The item view's context must be a LifecycleOwner, or the cast throws.
            viewHolder.viewModel.surveyorListLiveData.observe(viewHolder.itemView.context as LifecycleOwner,
                object : Observer<AIBaseResponse<SurveyorModel>> {
                    override fun onChanged(response: AIBaseResponse<SurveyorModel>) {
                        if (response === previousList) return

                        // A response without a result or surveyor list shows nothing.
                        response.result?.surveyors?.let {
                            viewHolder.showReassignDialog(lead, it)
                        }
                    }
                })
        }
    }
}

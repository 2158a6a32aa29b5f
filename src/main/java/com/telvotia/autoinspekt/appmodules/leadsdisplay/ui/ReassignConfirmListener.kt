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
        // The fetch starts on every click, even when an observer is already registered.
        viewHolder.viewModel.getSurveyorList()
        // Registering only when there are no observers stops repeated clicks from stacking
        // observers.
        if (!viewHolder.viewModel.surveyorListLiveData.hasObservers()) {
            // The item view's context must be a LifecycleOwner, or the cast throws.
            viewHolder.viewModel.surveyorListLiveData.observe(viewHolder.itemView.context as LifecycleOwner,
                object : Observer<AIBaseResponse<SurveyorModel>> {
                    override fun onChanged(response: AIBaseResponse<SurveyorModel>) {

                        // A response without a result or surveyor list shows nothing.
                        response.result?.surveyors?.let {
                            viewHolder.showReassignDialog(lead, it)
                        }
                    }
                })
        }
    }
}

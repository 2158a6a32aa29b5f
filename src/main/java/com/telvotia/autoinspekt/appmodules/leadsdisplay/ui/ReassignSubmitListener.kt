/*
 * Submits a lead reassignment from the reassign dialog. It requires a typed remark, maps the
 * spinner's chosen name to a surveyor id, asks the view model to reassign, and closes the dialog.
 * The result comes back through a view model LiveData. A single observer, registered on the first
 * submit, toasts the server message and, on success, deletes the reassigned lead on an IO
 * coroutine. That observer learns which lead to delete from a companion field set before each
 * request.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.ui

import android.app.Dialog
import android.view.View
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.Surveyor
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.ValuationAPIResponse
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.extensions.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReassignSubmitListener(
    private val viewHolder: LeadsDisplayDataAdapterPI.LeadsDisplayViewHolderPI,
    private val customView: Dialog,
    private val surveyorList: List<Surveyor>,
    private val lead: Leads
) : View.OnClickListener {

    override fun onClick(view: View?) {
        try {
            // The spinner's selected entry, as text, is what gets matched against surveyor
            // usernames below.
            val surveyorName = customView.findViewById<Spinner>(R.id.spinnerValueId).selectedItem.toString()
            // An empty remark stops here with a toast and leaves the dialog open.
            if (customView.findViewById<AppCompatEditText>(R.id.editTextRemark).text.toString() == "") {
                viewHolder.context.toast(viewHolder.context.getString(R.string.Please_enter_remarks))
                return
            }
            var surveyorId = ""
            // Every match overwrites the id, so the last surveyor with that username wins. With no
            // match, the id stays empty.
            for (surveyor in surveyorList) {
                if (surveyor.username == surveyorName)
                    surveyorId = surveyor.id.toString()
            }
            // The request goes out when either the lead id or the resolved surveyor id is
            // non-empty.
            if (lead.leadId != "" || surveyorId != "") {
                // The lead is stored before the call so that the shared observer, which may have
                // been created by an earlier submit, deletes this lead.
                pendingLead = lead
                viewHolder.viewModel.intimationReassignAsync(
                    lead.leadId,
                    surveyorId,
                    customView.findViewById<AppCompatEditText>(R.id.editTextRemark).text.toString()
                )
                // The observer is added only when none exists, so repeated submits do not stack
                // observers. Every later response reaches the observer registered first, owned by
                // the item view's context.
                if (!viewHolder.viewModel.intimationReassignAsyncResponseModelLiveData.hasObservers()) {
                    viewHolder.viewModel.intimationReassignAsyncResponseModelLiveData.observe(
                        viewHolder.itemView.context as LifecycleOwner,
                        object : Observer<AIBaseResponse<ValuationAPIResponse>> {
                            override fun onChanged(response: AIBaseResponse<ValuationAPIResponse>?) {
                                try {
                                    response?.let {
                                        // Only a status of exactly true counts as success; false
                                        // or null falls to the else branch, which only toasts the
                                        // message.
                                        if (it.status == true) {
                                            it.message?.let { message ->
                                                viewHolder.context.toast(message)
                                            }
                                            // Copying the lead before launching pins this response
                                            // to its lead, even if a later submit replaces
                                            // pendingLead while the coroutine waits.
                                            val reassignedLead = pendingLead
                                            // The delete runs on a new IO scope that is not tied
                                            // to any lifecycle, so it keeps going after the screen
                                            // is gone.
                                            CoroutineScope(Dispatchers.IO).launch {
                                                reassignedLead?.let { lead ->
                                                    viewHolder.viewModel.deleteLead(lead)
                                                }
                                            }
                                        } else {
                                            it.message?.let { message ->
                                                viewHolder.context.toast(message)
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    AIAppLogger.e(e.message)
                                }

                            }
                        })
                }
            }
            // Reached whether or not a request was sent, so the dialog closes in both cases.
            customView.dismiss()
        } catch (e: Exception) {
            // An exception before dismiss is logged and leaves the dialog open.
            AIAppLogger.e(e.message)
        }
    }

    /**
     * Being in the companion, the field is shared by every instance, so a submit from any row
     * overwrites it.
     */
    private companion object {
        // The lead of the latest reassign request, read by the single shared observer.
        var pendingLead: Leads? = null
    }
}

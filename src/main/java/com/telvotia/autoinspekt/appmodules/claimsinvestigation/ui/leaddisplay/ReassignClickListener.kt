/*
 * Checks the reassign dialog's remark and the selected surveyor, then sends the reassignment
 * through the view model. When the response succeeds, the lead is deleted locally. The response
 * observer is registered only on the first click that finds the LiveData without observers, and
 * later clicks reuse it. The lead that observer deletes comes from the companion's pendingLead,
 * which each submitted request overwrites.
 */
package com.telvotia.autoinspekt.appmodules.claimsinvestigation.ui.leaddisplay

import android.app.Dialog
import android.view.View
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.Surveyor
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.extensions.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click listener submitting the surveyor reassignment of the lead
 */
class ReassignClickListener(
    private val holder: CILeadsDisplayDataAdapter.LeadsDisplayViewHolderCI,
    private val customView: Dialog,
    private val surveyorList: List<Surveyor>,
    private val lead: Leads
) : View.OnClickListener {
    override fun onClick(view: View?) {
        try {
            val spinner: Spinner = customView.findViewById(R.id.spinnerValueId)
            // This text is matched against surveyor usernames. If nothing matches, surveyorId
            // stays empty and no request is sent.
            val selectedSurveyor = spinner.selectedItem.toString()
            val remark: AppCompatEditText = customView.findViewById(R.id.editTextRemark)

            // Check remark for blank value
            if (remark.text.toString() == "") {
                toast(holder.context, holder.context.getString(R.string.Please_enter_remarks))
                return
            }

            // Match the surveyor name to get the id
            var surveyorId = ""
            // The loop does not stop at the first match, so if usernames repeat, the last match
            // wins.
            surveyorList.forEach { itSurveyor ->
                if (itSurveyor.username == selectedSurveyor) {
                    surveyorId = itSurveyor.id.toString()
                }
            }

            if (lead.leadId != "" && surveyorId != "") {
                // Set before the request because the observer may have been registered on an
                // earlier click for another row, and it reads the lead from here.
                pendingLead = lead
                holder.viewModel.intimationReassignAsync(
                    lead.leadId,
                    surveyorId,
                    customView.findViewById<AppCompatEditText>(R.id.editTextRemark).text.toString()
                )
                // The item view's context must be a LifecycleOwner; otherwise the cast throws and
                // the catch only logs it.
                if (!holder.viewModel.intimationReassignAsyncResponseModelLiveData.hasObservers()) {
                    holder.viewModel.intimationReassignAsyncResponseModelLiveData.observe(
                        holder.itemView.context as LifecycleOwner,
                        Observer { itResponse ->
                            if (itResponse.status == true) {
                                itResponse.message?.let { toast(holder.context, it) }
                                val reassignedLead = pendingLead
                                if (reassignedLead != null) {
                                    // The local delete runs in a new coroutine on the IO
                                    // dispatcher, off the main thread.
                                    CoroutineScope(Dispatchers.IO).launch {
                                        holder.viewModel.deleteLead(reassignedLead)
                                    }
                                }
                            } else {
                                itResponse.message?.let { toast(holder.context, it) }
                            }
                        }
                    )
                }
            }
            // The dialog closes after sending and also when either id is not set. It stays open only
            // for a blank remark or an exception.
            customView.dismiss()
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    /**
     * Companion state is shared by all instances, which matches the single observer they all rely
     * on.
     */
    private companion object {
        // Lead of the most recent reassignment request, read by the shared observer
        private var pendingLead: Leads? = null
    }
}

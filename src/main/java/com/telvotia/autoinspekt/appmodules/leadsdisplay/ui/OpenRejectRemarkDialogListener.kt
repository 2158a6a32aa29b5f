/*
 * Handles the choice of a reject remark for a lead. It sends the tag of the selected view as the
 * remark through the view model of the view holder. The server reply is shown in a dialog and
 * logged as a Firebase event. Only one observer is ever attached to the shared LiveData, so a
 * companion field holds the listener of the latest click, and the observer reads that listener's
 * holder and lead. The field is cleared when a reply is handled, so each click reports at most one
 * reply, and later emissions without a new click do nothing.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.ValuationAPIResponse
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.common.view.customwidgets.OnItemClickListener
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.FirebaseEventTracking
import android.app.Activity

internal class OpenRejectRemarkDialogListener(
    private val viewHolder: LeadsDisplayDataAdapterAI.LeadsDisplayViewHolderAI,
    private val lead: Leads,
    private val popupType: String
) : OnItemClickListener {
    override fun onItemClick(view: View?, position: Int) {
        AIAppLogger.d("Selected :: ${view?.tag}")
        latest = this
        // The tag of the clicked view carries the remark. A null tag is sent as the text "null".
        viewHolder.viewModel.updateRemarksRejectAndLocation(lead, popupType, "${view?.tag}")
        // Only the first click attaches the observer, with the item view's context as its
        // lifecycle owner. Later clicks only update the latest field.
        if (!viewHolder.viewModel.updateRemarksRejectLocationLiveData.hasObservers()) {
            viewHolder.viewModel.updateRemarksRejectLocationLiveData
                .observe(viewHolder.itemView.context as LifecycleOwner, object : Observer<AIBaseResponse<ValuationAPIResponse>> {
                    override fun onChanged(response: AIBaseResponse<ValuationAPIResponse>?) {
                        val current = latest
                        if (response != null && current != null) {
                            latest = null
                            val holder = current.viewHolder
                            holder.showViewRemarksResponseDialog(response.message)
                            // Each reply gets a new bundle, so keys from earlier events are not
                            // carried over. createEventBundle runs with this lead's ID before the
                            // reply keys are added.
                            holder.bundleTracking = Bundle()
                            holder.createEventBundle(current.lead.leadId)
                            holder.bundleTracking.putString("lead_reject_Response", response.message)
                            holder.bundleTracking.putString("response_time", AIAppPreferences.getStringPreferenceValue("PREF_RESPONSE_TIME"))
                            FirebaseEventTracking.trackEvent("long_press_reject_click", holder.bundleTracking, holder.context as Activity)
                        }
                    }
                })
        }
    }

    companion object {
        // The listener of the latest click; the single observer reports against its holder and lead.
        private var latest: OpenRejectRemarkDialogListener? = null
    }
}

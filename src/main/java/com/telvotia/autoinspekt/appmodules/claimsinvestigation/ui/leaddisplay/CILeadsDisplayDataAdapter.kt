/*
 * Shows claims-investigation leads. For each row, bindView parses the lead's CI and vehicle JSON
 * with Gson, fills the texts, sets the appointment label and aging text, and attaches click
 * listeners. The Valuate, appointment, reassign and remark flows then run through the holder's
 * public methods. The appointment button's text doubles as state: handleAppointmentButton writes
 * it and both click handlers read it back, so all three must use the same strings. Each holder
 * receives the full lead list so Valuate can look for another lead already in progress.
 */
package com.telvotia.autoinspekt.appmodules.claimsinvestigation.ui.leaddisplay

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.claimsinvestigation.model.CIDetails
import com.telvotia.autoinspekt.appmodules.claimsinvestigation.viewmodel.CILeadsDisplayViewModel
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.Surveyor
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.VehicleDetails
import com.telvotia.autoinspekt.appmodules.leadsdisplay.ui.RejectRemarksDialogFragment
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.vo.enums.InspectionType
import com.telvotia.autoinspekt.common.view.baseclasses.BaseAdapter
import com.telvotia.autoinspekt.common.view.customwidgets.AICustomDatePicker
import com.telvotia.autoinspekt.common.view.customwidgets.AICustomTimePicker
import com.telvotia.autoinspekt.databinding.FragmentLeadsDisplayListViewItemCiBinding
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AINetworkUtils
import com.telvotia.autoinspekt.utils.FirebaseEventTracking
import com.telvotia.autoinspekt.utils.extensions.toast

import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * Adapter for claims-investigation leads. Its holders hand their clicks to the listener classes
 * of this package, which call back into the holder.
 */
class CILeadsDisplayDataAdapter(
    private val leads: List<Leads>,
    private val viewModel: CILeadsDisplayViewModel
) : BaseAdapter<CILeadsDisplayDataAdapter.LeadsDisplayViewHolderCI>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): LeadsDisplayViewHolderCI {
        val binding: FragmentLeadsDisplayListViewItemCiBinding = DataBindingUtil.inflate(
            LayoutInflater.from(viewGroup.context),
            R.layout.fragment_leads_display_list_view_item_ci,
            viewGroup,
            false
        )
        // The whole list goes to each holder because handleValuateNowButtonClick scans every lead,
        // not only its own row.
        return LeadsDisplayViewHolderCI(binding, viewModel, leads)
    }

    override fun onBindViewHolder(holder: LeadsDisplayViewHolderCI, position: Int) {
        // The binding gets the lead before bindView, so the layout's own expressions show the same
        // lead.
        holder.binding.lead = leads[position]
        holder.bindView(leads[position])
    }

    override fun getItemCount(): Int = leads.size

    /**
     * Binds one CI lead row. The binding root's context must be a FragmentActivity that is also
     * the LifecycleOwner the listeners observe with.
     */
    class LeadsDisplayViewHolderCI(
        val binding: FragmentLeadsDisplayListViewItemCiBinding,
        val viewModel: CILeadsDisplayViewModel,
        private val leads: List<Leads>
    ) : RecyclerView.ViewHolder(binding.root) {
        val context = binding.root.context
        /**
         * Rebuilt by every trackEvent call before it is read; nothing else reads it.
         */
        private lateinit var bundleTracking: Bundle

        fun bindView(lead: Leads) {
            try {
                // A null or malformed JSON field throws here, and the catch below leaves this row
                // without any of the texts or listeners set after this point.
                val ciDetails: CIDetails = Gson().fromJson(lead.ciLeadDetails!!, BindViewCIDetailsToken().type)
                val vehicleDetails: VehicleDetails =
                    Gson().fromJson(lead.vehicleDetails!!, BindViewVehicleDetailsToken().type)

                binding.textViewLeadId.text = lead.leadReferenceNo
                binding.textViewRegistrationId.text = vehicleDetails.vehicleRegistrationNumber
                binding.textViewClient.text = ciDetails.insurerName
                // Each part is printed as given: make "A", model "B" and variant "C" give "A B C",
                // and a null part shows as "null".
                binding.textViewMMV.text = String.format(
                    "%s %s %s",
                    vehicleDetails.mfcMakeName,
                    vehicleDetails.mfcModelName,
                    vehicleDetails.mfcVariantName
                )
                // Runs before the listeners exist; the appointment and Valuate handlers compare
                // against the labels it sets.
                handleAppointmentButton(lead)

                binding.buttonValuate.setOnClickListener(ValuateNowClickListener(this, lead))
                binding.buttonAppointment.setOnClickListener(AppointmentClickListener(this, lead))
                // The event is recorded before the number is checked, so it is logged even when no
                // number exists.
                binding.buttonCall.setOnClickListener {
                    trackEvent("call_button_click", lead.leadId)
                    makeCall(lead.customerMobileNo)
                }
                binding.buttonShuffle.setOnClickListener { openLeadOptionsDialog(lead) }
                // The shuffle button and a long press open the same options; the long press is
                // left unconsumed when the dialog refuses to open offline.
                binding.root.setOnLongClickListener { openLeadOptionsDialog(lead) }
            } catch (e: Throwable) {
                // Throwable also catches errors, so a bad row is only logged.
                AIAppLogger.e(e.message)
            }
        }

        private fun trackEvent(event: String, leadId: String) {
            bundleTracking = Bundle()
            // Each id is turned into text, so a null value is sent as the text "null".
            bundleTracking.putString("user_id", viewModel.loginResult.userId.toString())
            bundleTracking.putString("user_type", viewModel.loginResult.usertype.toString())
            bundleTracking.putString("company_id", viewModel.loginResult.clientId.toString())
            bundleTracking.putString("inspection_type", InspectionType.CI.value)
            bundleTracking.putString("lead_id", leadId)
            // The context cast fails if the row is not inside an activity.
            FirebaseEventTracking.trackEvent(event, bundleTracking, context as Activity)
        }

        /**
         * The label and aging text follow the appointment, then the step status, then the
         * offline-completed flag; handleValuateNowButtonClick reads the label back.
         */
        private fun handleAppointmentButton(lead: Leads) {
            val appointmentDate = lead.appointmentOn
            binding.buttonAppointment.visibility = View.VISIBLE
            // Empty, missing, or the default placeholder (compared without case) all mean no
            // appointment yet. Any other value is shown as the aging text, and the button offers a
            // reschedule.
            if (appointmentDate.isNullOrEmpty() ||
                appointmentDate.equals(context.getString(R.string.default_appointment_value), true)
            ) {
                binding.textViewAging.text = context.getString(R.string.not_yet_started)
                binding.buttonAppointment.text = context.getString(R.string.button_appointment_name)
            } else {
                binding.textViewAging.text = appointmentDate
                binding.buttonAppointment.text = context.getString(R.string.button_reschedule_name)
            }
            // Step 1 and then the offline-completed flag override what was set above. A lead with
            // an appointment, step 1 and offlineCompleted 1 ends with the button hidden, the
            // completed online or offline text, and Valuate reading completed.
            if (lead.stepStatus == 1) {
                binding.buttonAppointment.visibility = View.INVISIBLE
                binding.textViewAging.text = context.getString(R.string.step_two_pending)
            }
            if (lead.offlineCompleted == 1) {
                binding.buttonAppointment.visibility = View.INVISIBLE
                // The online or offline wording follows the network state at bind time, not when
                // the lead was completed.
                binding.textViewAging.text = context.getString(
                    if (AINetworkUtils.isNetworkConnected()) R.string.completed_online else R.string.completed_offline
                )
                binding.buttonValuate.text = context.getString(R.string.completed)
            }
        }

        fun handleAppointmentButtonClick(lead: Leads) {
            // The label from handleAppointmentButton picks the event name: reschedule when a date
            // is set, appointment otherwise.
            if (binding.buttonAppointment.text == context.getString(R.string.button_reschedule_name)) {
                trackEvent("reschedule_button_click", lead.leadId)
            } else {
                trackEvent("appointment_button_click", lead.leadId)
            }
            // The Ref boxes are shared. The date and time watchers write into them, and
            // DateTimeConfirmClickListener reads the same boxes when OK is tapped; they start from
            // the current date and time if nothing is changed.
            val calendar = Ref.ObjectRef<Calendar>()
            calendar.element = Calendar.getInstance()
            val hour = Ref.IntRef()
            hour.element = calendar.element.get(Calendar.HOUR_OF_DAY)
            val min = Ref.IntRef()
            min.element = calendar.element.get(Calendar.MINUTE)

            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_datetime)
            dialog.findViewById<Button>(R.id.buttonOk)
                .setOnClickListener(DateTimeConfirmClickListener(this, calendar, hour, min, lead, dialog))
            val datePicker: AICustomDatePicker = dialog.findViewById(R.id.datePicker)
            datePicker.setDateChangedListener(DateSelectedWatcher(calendar))
            // Dates are limited to this year and next; a current year Y allows Y to Y + 1.
            val year = calendar.element.get(Calendar.YEAR)
            datePicker.setStartYear(year)
            datePicker.setEndYear(year + 1)
            val timePicker: AICustomTimePicker = dialog.findViewById(R.id.timePicker)
            timePicker.setTimeChangedListener(TimeSelectedWatcher(hour, min))
            timePicker.setCurrentTimeFormat(24)
            timePicker.setAMPMVisible(true)
            // A finishing activity cannot show a dialog, so the dialog is skipped then.
            if (!(context as Activity).isFinishing) {
                dialog.show()
            }
        }

        /**
         * The checks run in order: already synced, completed offline, another lead mid-way,
         * appointment not fixed, template missing.
         */
        fun handleValuateNowButtonClick(selectedLead: Leads, view: View) {
            // Each check that fails shows a toast and returns, so later checks run only when
            // earlier ones pass.
            if (selectedLead.mainApiSynced == 1) {
                toast(context, context.getString(R.string.message_valuation_completed_refresh_page))
                return
            } else if (selectedLead.offlineCompleted == 1) {
                toast(context, "Lead :: ${selectedLead.leadId} already completed")
                return
            }
            // Only another lead at step 1 blocks, and the first one found in list order is offered
            // in the dialog.
            for (pendingLead in leads) {
                // The selected lead is excluded, so continuing one's own step-1 lead is allowed.
                if (pendingLead.stepStatus == 1 && selectedLead.leadId != pendingLead.leadId) {
                    showPendingLeadDialog(pendingLead, view)
                    return
                }
            }
            // If the appointment label is still showing, no date was ever set; the reschedule
            // label passes.
            if (binding.buttonAppointment.text.toString()
                    .equals(context.getString(R.string.button_appointment_name), true)
            ) {
                toast(context, context.getString(R.string.message_fix_appointment_first))
                return
            }
            if (selectedLead.templateAvailable == 0) {
                toast(context, context.getString(R.string.step_template_is_not_ready_to_render))
                return
            }
            // Tracked only after every check passes.
            trackEvent("valuate_now_click", selectedLead.leadId)
            navigateAndStartValuation(selectedLead, view)
        }

        private fun showPendingLeadDialog(lead: Leads, view: View) {
            val vehicleDetails: VehicleDetails =
                Gson().fromJson(lead.vehicleDetails!!, ShowPendingVehicleDetailsToken().type)
            // The title is the reference number followed by the pending text. The positive button
            // passes the pending lead and the view to ShowPendingConfirmListener.
            AlertDialog.Builder(context)
                .setIcon(R.mipmap.ic_launcher_round)
                .setTitle(lead.leadReferenceNo + context.getString(R.string.message_ref_no_is_pending))
                .setMessage(
                    context.getString(R.string.dialog_message_complete_pending_lead_first) +
                            vehicleDetails.vehicleRegistrationNumber + " )"
                )
                .setPositiveButton("Valuation", ShowPendingConfirmListener(this, lead, view))
                .setNegativeButton(context.getString(R.string.cancel), DismissClickListener)
                .show()
        }

        fun navigateAndStartValuation(lead: Leads, view: View) {
            try {
                // The form-builder destination receives the lead id and the insurer id as a
                // string.
                val ciDetails: CIDetails = Gson().fromJson(lead.ciLeadDetails!!, NavigateCIDetailsToken().type)
                val bundle = bundleOf("leadId" to lead.leadId, "client_id" to ciDetails.insurerId.toString())
                val navController = Navigation.findNavController(view)
                // Navigation runs only from the list destination, so a second tap after the first
                // navigation finds another destination and does nothing.
                if (navController.currentDestination?.id == R.id.nav_leads_display_ci) {
                    navController.navigate(
                        R.id.action_nav_leads_display_ci_to_nav_ci_page_one_template_form_builder,
                        bundle
                    )
                }
            } catch (ex: Exception) {
                AIAppLogger.e(ex.message)
            }
        }

        private fun makeCall(mobileNumber: String?) {
            // An empty or null number counts as missing, and so does the literal "null".
            if (mobileNumber.isNullOrEmpty() || mobileNumber == "null") {
                toast(context, context.getString(R.string.message_mobile_no_not_available))
            } else {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$mobileNumber")))
            }
        }

        /**
         * Online only, and only before the lead is completed: reassign the surveyor or reject.
         */
        private fun openLeadOptionsDialog(lead: Leads): Boolean {
            // Returning false while offline leaves the long press unconsumed.
            if (!AINetworkUtils.isNetworkConnected()) {
                toast(context, context.getString(R.string.message_you_are_offline))
                return false
            }
            trackEvent("long_press_click", lead.leadId)
            // A lead at step 2 or later, or completed offline, only gets a toast; returning true
            // still consumes the long press.
            if (lead.stepStatus >= 2 || lead.offlineCompleted == 1) {
                toast(context, context.getString(R.string.message_You_have_already_completed_lead))
                return true
            }
            // Reassign, reject and cancel map to the positive, negative and neutral buttons.
            AlertDialog.Builder(context)
                .setIcon(R.mipmap.ic_launcher_round)
                .setTitle(context.getString(R.string.dialog_title_remove_from_my_job))
                .setMessage(
                    context.getString(R.string.dialog_message_do_you_want_to_remove_for) +
                            lead.leadReferenceNo + " ? \n"
                )
                .setPositiveButton(
                    context.getString(R.string.dialog_button_reassign),
                    ReassignSurveyorClickListener(this, lead)
                )
                .setNegativeButton(
                    context.getString(R.string.dialog_button_reject),
                    RejectDialogClickListener(this, lead)
                )
                .setNeutralButton(context.getString(R.string.cancel), DismissClickListener)
                .show()
            return true
        }

        fun showReassignDialog(lead: Leads, surveyors: List<Surveyor>) {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_reassign_surveyor)
            val spinner: Spinner = dialog.findViewById(R.id.spinnerValueId)
            // The spinner lists usernames in the order of surveyors, so a selected position
            // indexes the same surveyor in the list handed to ReassignClickListener.
            spinner.adapter = ArrayAdapter(
                context,
                android.R.layout.simple_spinner_dropdown_item,
                surveyors.map { it.username }
            )
            dialog.findViewById<Button>(R.id.buttonSubmit)
                .setOnClickListener(ReassignClickListener(this, dialog, surveyors, lead))
            // Same guard as the date-time dialog.
            if (!(context as Activity).isFinishing) {
                dialog.show()
            }
        }

        fun openRejectRemarkDialog(lead: Leads) {
            // Opened in "reject" mode, with a RemarkItemClickListener bound to this holder and
            // lead.
            RejectRemarksDialogFragment.newInstance(
                lead.inspectionType,
                "reject",
                lead.leadId,
                RemarkItemClickListener(this, lead)
            ).show((context as FragmentActivity).supportFragmentManager, RejectRemarksDialogFragment.TAG)
        }

        fun showViewRemarksResponseDialog(message: String?) {
            // Displays whatever text it is given, with only an OK button that dismisses.
            AlertDialog.Builder(context)
                .setIcon(R.mipmap.ic_launcher_round)
                .setTitle(context.getString(R.string.dialog_title_remark_from_my_job))
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.ok), DismissClickListener)
                .show()
        }
    }
}

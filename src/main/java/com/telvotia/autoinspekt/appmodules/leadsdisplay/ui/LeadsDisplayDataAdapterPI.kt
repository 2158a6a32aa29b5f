/*
 * Binds PI leads. bindView parses the lead's PI and vehicle JSON and fills the texts, partly
 * through the view model. It derives the appointment label and aging text from the appointment,
 * the step status (0 to 3) and the offline flag, then hands clicks to listener classes. Those
 * listeners call the holder's public methods: Valuate runs ordered checks before picking a form
 * page from the inspection mode and step, the appointment button opens a date-time dialog, and a
 * long press leads to remarks or reassignment. Every event first goes through createEventBundle,
 * which fills the shared bundleTracking that the tracking call right after reads.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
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
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.PIDetails
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.Surveyor
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.VehicleDetails
import com.telvotia.autoinspekt.appmodules.leadsdisplay.viewmodel.LeadsDisplayViewModel
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.vo.enums.InspectionType
import com.telvotia.autoinspekt.common.view.baseclasses.BaseAdapter
import com.telvotia.autoinspekt.common.view.customwidgets.AICustomDatePicker
import com.telvotia.autoinspekt.common.view.customwidgets.AICustomTimePicker
import com.telvotia.autoinspekt.databinding.FragmentLeadsDisplayListViewItemPiBinding
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AINetworkUtils
import com.telvotia.autoinspekt.utils.FirebaseEventTracking
import com.telvotia.autoinspekt.utils.extensions.toast
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * The My Jobs list for a PI login. It mirrors LeadsDisplayDataAdapterAI; the row's clicks are
 * handled by the listener classes of this package, which call back into the view holder.
 */
class LeadsDisplayDataAdapterPI(
    private val leads: MutableList<Leads>,
    private val viewModel: LeadsDisplayViewModel
) : BaseAdapter<LeadsDisplayDataAdapterPI.LeadsDisplayViewHolderPI>() {
    /** One view type per row, as in the AI list, so a holder never carries another lead's state. */
    override fun getItemViewType(position: Int): Int {
        // No row view is reused across positions: the pool keeps holders per type, so each
        // position gets its own holder.
        return position
    }

    /**
     * viewType is the position here and is not needed to build the holder.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): LeadsDisplayViewHolderPI {
        val binding = DataBindingUtil.inflate<FragmentLeadsDisplayListViewItemPiBinding>(
            LayoutInflater.from(viewGroup.context),
            R.layout.fragment_leads_display_list_view_item_pi,
            viewGroup,
            false
        )
        // The holder gets every lead because the Valuate check scans the whole list.
        return LeadsDisplayViewHolderPI(binding, viewModel, leads)
    }

    override fun onBindViewHolder(holder: LeadsDisplayViewHolderPI, position: Int) {
        // binding.lead is set first, so the layout expressions and bindView see the same lead.
        holder.binding.lead = leads[position]
        holder.bindView(leads[position])
    }

    override fun getItemCount(): Int {
        return leads.size
    }

    class LeadsDisplayViewHolderPI(
        val binding: FragmentLeadsDisplayListViewItemPiBinding,
        val viewModel: LeadsDisplayViewModel,
        private val leads: List<Leads>
    ) : RecyclerView.ViewHolder(binding.root) {
        val context: Context = binding.root.context
        /**
         * Set only by createEventBundle and read right after by the tracking calls; reading it
         * before the first createEventBundle would throw.
         */
        private lateinit var bundleTracking: Bundle

        @SuppressLint("SetTextI18n")
        fun bindView(lead: Leads) {
            // As in the AI list, a bad row is logged and left without listeners.
            try {
                val piDetails: PIDetails =
                    Gson().fromJson(lead.piLeadDetails!!, BindViewPIDetailsTypeToken().type)
                val vehicleDetails: VehicleDetails =
                    Gson().fromJson(lead.vehicleDetails!!, BindViewVehicleDetailsTypeToken().type)

                binding.textViewClient.text = piDetails.insurerName
                binding.textViewRegistrationId.text = vehicleDetails.vehicleRegistrationNumber
                binding.textViewLocation.text = piDetails.inspectLocation
                // Make, model and variant come already joined in the PI details.
                binding.textViewMMV.text = piDetails.mmv
                binding.textViewVehicleType.text = viewModel.getVehicleTypeInText(lead)
                binding.textViewPIInspectionInsuranceType.text =
                    viewModel.getPIInspectionInsurerType(piDetails)
                // Plain concatenation: the prefix and an amount of 500 give the prefix followed by
                // "500", and a null amount prints "null".
                binding.textViewAmountToBeCollected.text =
                    context.getString(R.string.title_amount_to_be_collected) + piDetails.cashToBeCollected

                // Must run before the clicks are wired, since the Valuate and appointment handlers
                // read the labels it sets.
                handleAppointmentButton(lead)

                binding.buttonValuate.setOnClickListener(ValuateNowClickListener(this, lead))
                binding.buttonAppointment.setOnClickListener(AppointmentClickListener(this, lead))
                binding.buttonCall.setOnClickListener {
                    try {
                        // The click runs after bindView returns, outside its try, so it needs its
                        // own.
                        handleCallButtonClick(lead)
                    } catch (e: Exception) {
                        AIAppLogger.e(e.message)
                    }
                }
                binding.buttonShuffle.setOnClickListener(ChangeCategoryClickListener(this, lead))
                binding.root.setOnLongClickListener(OfflineAwareLongClickListener(this, lead))
                // The address click gets the PIDetails parsed here at bind time.
                binding.textViewLocation.setOnClickListener(CustomerAddressClickListener(this, piDetails))
            } catch (tr: Throwable) {
                AIAppLogger.e(tr.message)
            }
        }

        private fun createEventBundle(leadId: String) {
            // A new bundle on each call, so an event never carries the previous lead's id.
            bundleTracking = Bundle()
            bundleTracking.putString("user_id", viewModel.loginResult.userId.toString())
            bundleTracking.putString("user_type", viewModel.loginResult.usertype.toString())
            bundleTracking.putString("company_id", viewModel.loginResult.clientId.toString())
            bundleTracking.putString("inspection_type", InspectionType.PI.value)
            bundleTracking.putString("lead_id", leadId)
        }

        /** The same checks, in the same order, as the AI list's Valuate button. */
        fun handleValuateNowButtonClick(selectedLead: Leads, view: View) {
            if (selectedLead.mainApiSynced == 1) {
                context.toast(context.getString(R.string.message_valuation_completed_refresh_page))
                return
            }
            if (selectedLead.offlineCompleted == 1) {
                context.toast("Lead :: " + selectedLead.leadId + " already completed")
                return
            }
            for (itLead in leads) {
                // Another lead at step 1 or 2 blocks, and the first such lead in list order is the
                // one offered; the selected lead itself never blocks.
                if (selectedLead.leadId != itLead.leadId && (itLead.stepStatus == 1 || itLead.stepStatus == 2)) {
                    showPendingLeadDialog(itLead, view)
                    return
                }
            }
            // The appointment label remains only when appointmentOn is the default placeholder and
            // the step status is 0, since any nonzero step switches it to reschedule.
            if (binding.buttonAppointment.text.toString().equals(
                    context.getString(R.string.button_appointment_name), ignoreCase = true
                )
            ) {
                context.toast(context.getString(R.string.message_fix_appointment_first))
                return
            }
            if (selectedLead.templateAvailable == 0) {
                context.toast(context.getString(R.string.step_template_is_not_ready_to_render))
                return
            }
            // The bundle is built only once every check has passed.
            createEventBundle(selectedLead.leadId)
            FirebaseEventTracking.trackEvent("valuate_now_click", bundleTracking, context as Activity)
            navigateAndStartValuation(selectedLead, view)
        }

        fun handleAppointmentButtonClick(lead: Leads) {
            createEventBundle(lead.leadId)
            // Comparing the text with the reschedule label selects the event;
            // handleAppointmentButton set that label.
            if (binding.buttonAppointment.text == context.getString(R.string.button_reschedule_name)) {
                FirebaseEventTracking.trackEvent("reschedule_button_click", bundleTracking, context as Activity)
            } else {
                FirebaseEventTracking.trackEvent("appointment_button_click", bundleTracking, context as Activity)
            }
            openDateTimeDialog(lead)
        }

        private fun handleAppointmentButton(lead: Leads) {
            binding.buttonAppointment.visibility = View.VISIBLE
            // A null appointmentOn does not equal the default, so it takes the else branch: the
            // aging text is empty and the button says reschedule.
            if (lead.appointmentOn.equals(context.getString(R.string.default_appointment_value), ignoreCase = true)) {
                binding.textViewAging.text = context.getString(R.string.not_yet_started)
                binding.buttonAppointment.text = context.getString(R.string.button_appointment_name)
            } else {
                binding.textViewAging.text = lead.appointmentOn
                binding.buttonAppointment.text = context.getString(R.string.button_reschedule_name)
            }
            // Any nonzero step hides the button and forces the reschedule label, so the Valuate
            // check for a missing appointment passes for such a lead. Step 1 shows step two
            // pending, step 2 shows step three pending, and 3 or any other value shows the
            // completed text.
            if (lead.stepStatus != 0) {
                binding.buttonAppointment.visibility = View.INVISIBLE
                binding.buttonAppointment.text = context.getString(R.string.button_reschedule_name)
                when (lead.stepStatus) {
                    1 -> binding.textViewAging.text = context.getString(R.string.step_two_pending)
                    2 -> binding.textViewAging.text = context.getString(R.string.step_three_pending)
                    else -> setOfflineCompletedText()
                }
            }
            // The offline flag wins over the step text set just above.
            if (lead.offlineCompleted == 1) {
                binding.buttonAppointment.visibility = View.INVISIBLE
                setOfflineCompletedText()
            }
            // Valuate reads the aging text back. For example, step 3 while online gives completed
            // online, so Valuate shows completed; step 1 does not change it.
            if (binding.textViewAging.text.toString().equals(context.getString(R.string.completed_offline), ignoreCase = true)
                || binding.textViewAging.text.toString().equals(context.getString(R.string.completed_online), ignoreCase = true)) {
                binding.buttonValuate.text = context.getString(R.string.completed)
            }
        }

        private fun setOfflineCompletedText() {
            // The online or offline wording reflects the network at bind time.
            binding.textViewAging.text = context.getString(
                if (AINetworkUtils.isNetworkConnected()) R.string.completed_online else R.string.completed_offline
            )
        }

        /** Today and now until the pickers change them; DateTimeConfirmClickListener reads them. */
        private fun openDateTimeDialog(lead: Leads) {
            try {
                val calendar = Ref.ObjectRef<Calendar>()
                calendar.element = Calendar.getInstance()
                val hour = Ref.IntRef()
                hour.element = calendar.element.get(Calendar.HOUR_OF_DAY)
                val min = Ref.IntRef()
                min.element = calendar.element.get(Calendar.MINUTE)

                val dialog = Dialog(context)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_datetime)
                dialog.findViewById<Button>(R.id.buttonSubmit)
                    .setOnClickListener(DateTimeConfirmClickListener(this, calendar, hour, min, lead, dialog))
                val datePicker = dialog.findViewById<AICustomDatePicker>(R.id.datePicker)
                datePicker.setDateChangedListener(DatePickerDateWatcher(calendar))
                val currentYear = calendar.element.get(Calendar.YEAR)
                datePicker.setStartYear(currentYear)
                // Years run from the current one to the next, Y to Y + 1.
                datePicker.setEndYear(currentYear + 1)
                val timePicker = dialog.findViewById<AICustomTimePicker>(R.id.timePicker)
                timePicker.setTimeChangedListener(TimePickerTimeWatcher(hour, min))
                timePicker.setCurrentTimeFormat(24)
                timePicker.setAMPMVisible(true)
                // A finishing activity cannot show a dialog, so the dialog is skipped then.
                if (!(context as Activity).isFinishing) {
                    dialog.show()
                }
            } catch (e: Exception) {
                // Any failure while building the dialog is logged, and no dialog appears.
                AIAppLogger.e(e.message)
            }
        }

        private fun showPendingLeadDialog(lead: Leads, view: View) {
            val vehicleDetails: VehicleDetails =
                Gson().fromJson(lead.vehicleDetails!!, ShowPendingLeadVehicleDetailsTypeToken().type)
            // Valuation hands the pending lead and the view to PendingLeadConfirmListener; cancel
            // uses the shared PendingLeadDismissListener.
            val builder = AlertDialog.Builder(context)
                .setIcon(R.mipmap.ic_launcher_round)
                .setTitle(lead.leadReferenceNo + context.getString(R.string.message_ref_no_is_pending))
                .setMessage(
                    context.getString(R.string.dialog_message_complete_pending_lead_first) +
                            vehicleDetails.vehicleRegistrationNumber + " )"
                )
                .setPositiveButton("Valuation", PendingLeadConfirmListener(this, lead, view))
                .setNegativeButton(context.getString(R.string.cancel), PendingLeadDismissListener)
            if (!(context as Activity).isFinishing) {
                builder.show()
            }
        }

        fun navigateAndStartValuation(lead: Leads, view: View) {
            try {
                // A lead no longer found through the view model asks for a refresh instead of
                // opening a form.
                if (viewModel.getLeadById(lead.leadId).isNullOrEmpty()) {
                    context.toast(context.getString(R.string.kindly_refresh_page))
                    return
                }
                val piDetails: PIDetails =
                    Gson().fromJson(lead.piLeadDetails!!, NavigateAndStartValuationPIDetailsTypeToken().type)
                // A paper inspection (inspection mode 1) is done on the one paper page
                val navigateToStepNo = if (piDetails.inspectionMode == "1") {
                    R.id.action_nav_leads_display_to_nav_paper_inspection_template_form_builder
                } else when (lead.stepStatus) {
                    1 -> R.id.action_nav_leads_display_to_nav_page_two_template_form_builder
                    2 -> R.id.action_nav_leads_display_to_nav_page_three_template_form_builder
                    else -> R.id.action_nav_leads_display_to_nav_page_one_template_form_builder
                }
                // The form destination receives the lead id and the insurer id as a string.
                val bundle = bundleOf(
                    "leadId" to lead.leadId,
                    "client_id" to piDetails.insurerId.toString()
                )
                // As in the AI list, a second quick tap finds another destination and does nothing.
                val destination = Navigation.findNavController(binding.root).currentDestination
                // The destination is read from the row's controller, while navigation uses the
                // clicked view's controller; only the list destination may navigate.
                if (destination != null && destination.id == R.id.nav_leads_display) {
                    Navigation.findNavController(view).navigate(navigateToStepNo, bundle)
                }
            } catch (e: Exception) {
                AIAppLogger.e(e.message)
            }
        }

        private fun handleCallButtonClick(lead: Leads) {
            // One bundle serves all three events: the call click and whichever button is chosen.
            createEventBundle(lead.leadId)
            FirebaseEventTracking.trackEvent("call_button_click", bundleTracking, context as Activity)
            // Customer is the positive button and executive the negative; each tracks its own
            // event before dialing.
            AlertDialog.Builder(context)
                .setIcon(R.mipmap.ic_launcher_round)
                .setTitle(context.getString(R.string.dialog_title_call))
                .setMessage(context.getString(R.string.message_do_you_want_to_call))
                .setPositiveButton(context.getString(R.string.dialog_button_customer)) { dialog, _ ->
                    dialog.dismiss()
                    FirebaseEventTracking.trackEvent("customer_call", bundleTracking, context as Activity)
                    makeCall(lead.customerMobileNo)
                }
                .setNegativeButton(context.getString(R.string.dialog_button_executive)) { dialog, _ ->
                    dialog.dismiss()
                    FirebaseEventTracking.trackEvent("executive_call", bundleTracking, context as Activity)
                    makeCall(lead.executiveMobile)
                }
                .show()
        }

        private fun makeCall(mobileNumber: String?) {
            // Null, empty, or the literal "null" counts as no number.
            if (mobileNumber != null && mobileNumber != "null" && mobileNumber.isNotEmpty()) {
                // ACTION_DIAL fills in the dialer and leaves placing the call to the user.
                context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$mobileNumber")))
            } else {
                context.toast(context.getString(R.string.message_mobile_no_not_available))
            }
        }

        /** A lead not yet completed can get a remark or be handed to another surveyor. */
        fun handleLongClickListener(lead: Leads): Boolean {
            // Tracked on every long press, even when the lead is already completed.
            createEventBundle(lead.leadId)
            FirebaseEventTracking.trackEvent("long_press_click", bundleTracking, context as Activity)
            // Only a step status of 3 or above is refused; there is no network or
            // offline-completed check here, and the press is always consumed.
            if (lead.stepStatus < 3) {
                AlertDialog.Builder(context)
                    .setIcon(R.mipmap.ic_launcher_round)
                    .setTitle(context.getString(R.string.dialog_title_remove_from_my_job))
                    .setMessage(
                        context.getString(R.string.dialog_message_do_you_want_to_remove_for)
                                + lead.leadReferenceNo + " ? \n"
                    )
                    .setPositiveButton(context.getString(R.string.dialog_button_add), RejectRemarkConfirmListener(this, lead))
                    .setNegativeButton(context.getString(R.string.dialog_button_reassign), ReassignConfirmListener(this, lead))
                    .show()
            } else {
                context.toast(context.getString(R.string.message_You_have_already_completed_lead))
            }
            return true
        }

        fun openRejectRemarkDialog(lead: Leads) {
            // Opened in "remark" mode, with a RejectRemarkItemClickListener bound to this holder
            // and lead.
            RejectRemarksDialogFragment.newInstance(
                lead.inspectionType,
                "remark",
                lead.leadId,
                RejectRemarkItemClickListener(this, lead)
            ).show((context as FragmentActivity).supportFragmentManager, RejectRemarksDialogFragment.TAG)
        }

        /**
         * Builds a new dialog on each call; ReassignSubmitListener gets the dialog, the list and
         * the lead.
         */
        fun showReassignDialog(lead: Leads, surveyorList: List<Surveyor>) {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_reassign_surveyor)
            // simple_spinner_item draws the closed spinner and the dropdown layout draws the open
            // list; positions match the order of surveyorList.
            val adapter = ArrayAdapter(
                context, android.R.layout.simple_spinner_item, surveyorList.map { it.username }
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            dialog.findViewById<Spinner>(R.id.spinnerValueId).adapter = adapter
            dialog.findViewById<Button>(R.id.buttonSubmit)
                .setOnClickListener(ReassignSubmitListener(this, dialog, surveyorList, lead))
            // Widens the dialog to the screen width while its height follows the content.
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.show()
        }
    }
}

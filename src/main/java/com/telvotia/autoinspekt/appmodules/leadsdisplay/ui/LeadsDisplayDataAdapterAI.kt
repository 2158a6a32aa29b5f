/*
 * Shows a list of inspection leads in a RecyclerView, one row per lead, and turns taps on a row
 * into dialogs, analytics events, view-model updates or navigation to a step form. The adapter
 * owns one mutable list and hands the same list object to every holder, so `setLeadsList` changes
 * what each holder sees. Each holder's `bindView` clears the row, parses the lead's JSON detail
 * strings, fills the texts, and sets the appointment and status state through
 * `handleAppointmentButton`. It then attaches the click listeners, whose handlers read that state
 * back from the button and aging labels. Every tracking call must first get a fresh
 * `bundleTracking` filled by `createEventBundle`.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.AIDetails
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.VehicleDetails
import com.telvotia.autoinspekt.appmodules.leadsdisplay.viewmodel.LeadsDisplayViewModel
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.local.stores.query.MasterDataStoreQueries
import com.telvotia.autoinspekt.bl.dal.vo.enums.InspectionType
import com.telvotia.autoinspekt.bl.dal.vo.enums.VehicleType
import com.telvotia.autoinspekt.common.view.baseclasses.BaseAdapter
import com.telvotia.autoinspekt.common.view.customwidgets.AICustomDatePicker
import com.telvotia.autoinspekt.common.view.customwidgets.AICustomTimePicker
import com.telvotia.autoinspekt.common.view.customwidgets.OnItemClickListener
import com.telvotia.autoinspekt.databinding.FragmentLeadsDisplayListViewItemAiBinding
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AIGsonConverters
import com.telvotia.autoinspekt.utils.AILoginResultUtility
import com.telvotia.autoinspekt.utils.AINetworkUtils
import com.telvotia.autoinspekt.utils.FirebaseEventTracking
import com.telvotia.autoinspekt.utils.extensions.toast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Adapter over a caller-supplied mutable list of leads. The view model is passed into each holder
 * and serves lead lookups, fee rules, master data and all updates.
 */
class LeadsDisplayDataAdapterAI(
    private val leads: MutableList<Leads>,
    private val viewModel: LeadsDisplayViewModel
) : BaseAdapter<LeadsDisplayDataAdapterAI.LeadsDisplayViewHolderAI>() {
    /**
     * Each position is its own view type, so the recycled pool only hands a holder back to the
     * same position it was created for. A holder is never reused for a row at a different
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * The row layout is inflated through data binding. The holder gets the adapter's own `leads`
     * reference rather than a copy, so the pending-lead scan in the valuate handler sees the list
     * as refreshed by `setLeadsList`.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): LeadsDisplayViewHolderAI {
        val binding = DataBindingUtil.inflate<FragmentLeadsDisplayListViewItemAiBinding>(
            LayoutInflater.from(viewGroup.context),
            R.layout.fragment_leads_display_list_view_item_ai,
            viewGroup,
            false
        )
        return LeadsDisplayViewHolderAI(binding, viewModel, leads)
    }

    override fun onBindViewHolder(holder: LeadsDisplayViewHolderAI, position: Int) {
        // The `lead` binding variable is set before `bindView`, and `bindView` then overwrites the
        // text fields it manages by hand.
        holder.binding.lead = leads[position]
        holder.bindView(leads[position])
    }

    override fun getItemCount(): Int {
        return leads.size
    }

    /**
     * Holds one row's binding and every click and dialog flow for that row. `leads` is only read,
     * when it looks for another pending lead.
     */
    class LeadsDisplayViewHolderAI(
        val binding: FragmentLeadsDisplayListViewItemAiBinding,
        internal val viewModel: LeadsDisplayViewModel,
        private val leads: List<Leads>
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Shared by all handlers of this row. Each handler assigns a new Bundle before calling
         * `createEventBundle`; otherwise the lateinit property throws on first access.
         */
        internal lateinit var bundleTracking: Bundle

        internal val context = binding.root.context

        /**
         * The valuate button's text is captured from the inflated layout so that
         * `handleAppointmentButton` can restore it when a row no longer shows as completed.
         */
        private val valuateLabel: CharSequence = binding.buttonValuate.text

        @SuppressLint("SetTextI18n")
        fun bindView(lead: Leads) {
            // Texts and listeners are cleared first, so a rebound holder keeps nothing from its
            // previous bind. If any later step throws, the outer catch leaves the row blank and
            // without listeners.
            try {
                binding.textViewClient.text = ""
                binding.textViewRegistrationId.text = ""
                binding.textViewLocation.text = ""
                binding.textViewAging.text = ""
                binding.buttonValuate.setOnClickListener(null)
                binding.buttonAppointment.setOnClickListener(null)
                binding.buttonCall.setOnClickListener(null)
                binding.root.setOnLongClickListener(null)
                binding.textViewLocation.setOnClickListener(null)
                AIGsonConverters()
                // The `!!` makes a null `aiLeadDetails` throw, and the outer Throwable catch then
                // ends the bind. The same applies to `vehicleDetails` below.
                val aiDetails: AIDetails =
                    Gson().fromJson(lead.aiLeadDetails!!, object : TypeToken<AIDetails>() {}.type)

                AIGsonConverters()
                val vehicleDetails: VehicleDetails =
                    Gson().fromJson(lead.vehicleDetails!!, object : TypeToken<VehicleDetails>() {}.type)

                binding.textViewClient.text = aiDetails.aiCompanyName
                binding.textViewRegistrationId.text = vehicleDetails.vehicleRegistrationNumber
                // REPO rows show the yard name as their location, show the chassis number, and
                // hide the amount line. Every other row shows either the lead source for MFC
                // logins or the city name looked up from `customerCity`.
                if (lead.vehicleType == VehicleType.REPO.value) {
                    binding.textViewLocation.text =
                        lead.yardId?.let { MasterDataStoreQueries().getMasterYarNameForYardId(it) }
                    binding.textViewChassisNumber.visibility = View.VISIBLE
                    binding.textViewChassisNumber.text = vehicleDetails.chassisNumber
                    binding.textViewAmountToBeCollected.visibility = View.GONE
                } else {
                    // In the non-MFC branch, a null `customerCity` throws through `!!`, so the row
                    // stops here before any listener is attached.
                    if (AILoginResultUtility().isMFCLogin()) {
                        binding.textViewLocation.text = aiDetails.leadSource
                    } else
                        binding.textViewLocation.text =
                            MasterDataStoreQueries().getMasterCityNameForCityId(lead.customerCity!!)
                }

                // The amount line is shown only for fee type 1 when the login is not CanDo. Its
                // text is the label string followed by the fee, for example the label then 500 if
                // `getBuyerFeeForAILead` returns 500.
                if (viewModel.getFeeTypeForAILead(lead) == 1 && !AILoginResultUtility().isCanDoLogin()) {
                    val amount =
                        viewModel.getBuyerFeeForAILead(lead)
                    // Visibility is restored here only for non-REPO rows. A REPO row hidden above
                    // stays hidden even when a fee applies.
                    if (lead.vehicleType != VehicleType.REPO.value)
                        binding.textViewAmountToBeCollected.visibility = View.VISIBLE
                    binding.textViewAmountToBeCollected.text =
                        context.getString(R.string.title_amount_to_be_collected) + amount
                } else
                    binding.textViewAmountToBeCollected.visibility = View.GONE

                // Must run before the listeners are used, because the valuate and appointment
                // handlers decide by the labels this call sets.
                handleAppointmentButton(lead)

                // Each handler is wrapped in its own try, so an exception during a click is logged
                // and the app keeps running.
                binding.buttonValuate.setOnClickListener {
                    try {
                        handleValuateNowButtonClick(lead, it)
                    } catch (e: Exception) {
                        AIAppLogger.e(e.message)
                    }
                }
                binding.buttonAppointment.setOnClickListener {
                    try {
                        handleAppointmentButtonClick(lead)
                    } catch (e: Exception) {
                        AIAppLogger.e(e.message)
                    }
                }
                binding.buttonCall.setOnClickListener {
                    try {
                        // Builds the bundle and tracks the tap. `handleCallButtonClick` then
                        // builds a new bundle for the customer or executive event.
                        bundleTracking = Bundle()
                        createEventBundle(lead.leadId)
                        FirebaseEventTracking.trackEvent("call_button_click",
                            bundleTracking, context as Activity)

                        handleCallButtonClick(lead)
                    } catch (e: Exception) {
                        AIAppLogger.e(e.message)
                    }
                }

                // Returns true only when `handleLongClickListener` ran. Offline, or after an
                // exception, it returns false, so the long press is not consumed, and when offline
                // it also shows a toast.
                binding.root.setOnLongClickListener {
                    var handled = false
                    try {
                        if (AINetworkUtils.isNetworkConnected()) {
                            handled = handleLongClickListener(lead)
                        } else {
                            context.toast(context.getString(R.string.message_you_are_offline))
                        }
                    } catch (e: Exception) {
                        AIAppLogger.e(e.message)
                    }
                    handled
                }
                // This listener has no try block of its own, unlike the others.
                binding.textViewLocation.setOnClickListener {
                    handleLocationTextClick(lead)
                }
            } catch (tr: Throwable) {
                AIAppLogger.e(tr.message)
            }
        }

        /**
         * Writes the user id, user type, company id, the AI inspection type and the given lead id
         * into the current `bundleTracking`. Null ids are stored as the text "null" because of
         * `toString()`.
         */
        fun createEventBundle(leadId: String){
            bundleTracking.putString("user_id", viewModel.loginResult.userId.toString())
            bundleTracking.putString("user_type", viewModel.loginResult.usertype.toString())
            bundleTracking.putString(
                "company_id",
                viewModel.loginResult.clientId.toString()
            )
            bundleTracking.putString(
                "inspection_type",
                InspectionType.AI.value
            )
            bundleTracking.putString(
                "lead_id",
                leadId
            )
        }

        @SuppressLint("SetTextI18n")
        private fun handleValuateNowButtonClick(selectedLead: Leads, view: View) {

            if (selectedLead.mainApiSynced == 1) {
                context.toast(context.getString(R.string.message_valuation_completed_refresh_page))
                return
            }
            if (selectedLead.offlineCompleted == 1) {
                context.toast("Lead :: " + selectedLead.leadId + " already completed")
                return
            }
            //Checking if anyone pending Lead is available
            for (itLead in leads) {
                if (selectedLead.leadId != itLead.leadId && (itLead.stepStatus == 1 || itLead.stepStatus == 2)) {
                    showPendingLeadDialog(itLead, view)
                    return
                }
            }
            // Whether an appointment is fixed is read from the button label. That label equals the
            // "appointment" string only when `handleAppointmentButton` found the default
            // appointment value, so that method and this check have to stay in step.
            if (binding.buttonAppointment.text.toString().equals(
                    context.getString(R.string.button_appointment_name), ignoreCase = true
                )
            ) {
                context.toast(context.getString(R.string.message_fix_appointment_first))
                return
            }

            if (selectedLead.templateAvailable == 0) {
                context.toast(context.getString(R.string.step_template_is_not_ready_to_render))
                AIAppLogger.d(
                    context.getString(
                        R.string.step_template_is_not_ready_to_render
                    )
                )
                return
            }
            bundleTracking = Bundle()
            createEventBundle(selectedLead.leadId)
            FirebaseEventTracking.trackEvent("valuate_now_click",
                bundleTracking, context as Activity)
            navigateAndStartValuation(selectedLead, view)

        }

        /**
         * The event name depends on the current label: "reschedule" after an appointment exists,
         * "appointment" otherwise. Both paths then open the same date-time dialog.
         */
        private fun handleAppointmentButtonClick(lead: Leads) {
            bundleTracking = Bundle()
            createEventBundle(lead.leadId)
            if (binding.buttonAppointment.text == context.getString(R.string.button_reschedule_name)) {
                FirebaseEventTracking.trackEvent("reschedule_button_click",
                    bundleTracking, context as Activity)
            } else {
                FirebaseEventTracking.trackEvent("appointment_button_click",
                    bundleTracking, context as Activity
                )
            }
            openDateTimeDialog(lead)
        }

        @SuppressLint("SetTextI18n")
        private fun handleAppointmentButton(lead: Leads) {
            binding.buttonAppointment.visibility = View.VISIBLE
            binding.buttonValuate.text = valuateLabel
            // A lead whose `appointmentOn` equals the default value counts as having no
            // appointment: the aging text shows "not yet started" and the button offers a new
            // appointment.
            if (lead.appointmentOn.equals(context.getString(R.string.default_appointment_value), ignoreCase = true)) {
                binding.textViewAging.text = context.getString(R.string.not_yet_started)
                binding.buttonAppointment.text = context.getString(R.string.button_appointment_name)
            } else {
                binding.textViewAging.text = lead.appointmentOn
                binding.buttonAppointment.text = context.getString(R.string.button_reschedule_name)
            }

            if (lead.stepStatus != 0) {
                // INVISIBLE rather than GONE keeps the button's space in the row layout. The label
                // is still set to reschedule, so a status row never reads as lacking an
                // appointment.
                binding.buttonAppointment.visibility = View.INVISIBLE
                binding.buttonAppointment.text = context.getString(R.string.button_reschedule_name)
                when (lead.stepStatus) {
                    1 -> binding.textViewAging.text =
                        context.getString(R.string.step_two_pending)
                    2 -> binding.textViewAging.text =
                        context.getString(R.string.step_three_pending)
                    else -> setOfflineCompletedText()
                }
            }

            if (lead.offlineCompleted == 1) {
                binding.buttonAppointment.visibility = View.INVISIBLE
                setOfflineCompletedText()
            }
            if (AILoginResultUtility().isMFCCanDoLogin()) {
                binding.buttonAppointment.text = context.getString(R.string.button_reschedule_name)
                binding.buttonAppointment.visibility = View.GONE
                binding.textViewAging.visibility = View.GONE
            }


            // The decision compares against the displayed text, so it covers every path above that
            // calls `setOfflineCompletedText`.
            if (binding.textViewAging.text.toString().equals(context.getString(R.string.completed_offline),ignoreCase = true)
                || binding.textViewAging.text.toString().equals(context.getString(R.string.completed_online),ignoreCase = true)) {
                binding.buttonValuate.text = context.getString(R.string.completed)
            }
        }

        private fun setOfflineCompletedText() {
            // The wording depends on connectivity at bind time, not on any field stored on the
            // lead.
            if(AINetworkUtils.isNetworkConnected()) {
                binding.textViewAging.text = context.getString(R.string.completed_online)
            } else {
                binding.textViewAging.text = context.getString(R.string.completed_offline)
            }
        }

        @SuppressLint("SetTextI18n")
        private fun openDateTimeDialog(lead: Leads) {
            try {
                var mDate = Calendar.getInstance()
                var mHour = mDate.get(Calendar.HOUR_OF_DAY)
                var mMinute = mDate.get(Calendar.MINUTE)

                val dialog = Dialog(context)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_datetime)
                dialog.findViewById<Button>(R.id.buttonSubmit)
                    .setOnClickListener {

                        val finalDate = SimpleDateFormat(
                            context.getString(R.string.date_format_yyyy_mm_dd),
                            Locale.getDefault()
                        ).format(mDate.time)
                        // Hour and minute are zero-padded by hand. For example, hour 9 and minute
                        // 5 give "<date> 09:05:00", and hour 14 and minute 30 give "<date>
                        // 14:30:00".
                        val finalTime = if (mHour < 10 && mMinute < 10) {
                            "$finalDate 0$mHour:0$mMinute:00"
                        } else {
                            if (mHour < 10) {
                                "$finalDate 0$mHour:$mMinute:00"
                            } else if (mMinute < 10) "$finalDate $mHour:0$mMinute:00" else "$finalDate $mHour:$mMinute:00"
                        }

                        val simpleDateFormat = SimpleDateFormat(
                            context.getString(R.string.date_format_yyyy_MM_dd_HH_mm),
                            Locale.getDefault()
                        )
                        // Both the chosen time and the current time go through the same formatter,
                        // so they are compared at that pattern's precision. The `!!` throws if
                        // parsing returns null, and the exception reaches the click listener's
                        // caller.
                        val appointmentFixTime = simpleDateFormat.parse(finalTime)
                        val currentTimeStamp =
                            simpleDateFormat.parse(simpleDateFormat.format(Calendar.getInstance().time))
                        // A past time only shows a toast and keeps the dialog open for another
                        // choice.
                        if (appointmentFixTime!! < currentTimeStamp) {
                            context.toast("appointment date and time cannot be less then current date and time")
                            return@setOnClickListener
                        }

                        // The row shows the new time and the reschedule label, and the progress
                        // bar appears, before `updateAppointmentDate` is called.
                        binding.textViewAging.text = finalTime
                        binding.buttonAppointment.text =
                            context.getString(R.string.button_reschedule_name)

                        binding.progressBar.visibility = View.VISIBLE
                        viewModel.updateAppointmentDate(finalTime, lead)
                        dialog.dismiss()
                    }
                val aiCustomDatePicker =
                    dialog.findViewById<AICustomDatePicker>(R.id.datePicker)
                // The picked day replaces mDate; its time fields are not read, only mHour and
                // mMinute.
                aiCustomDatePicker.setDateChangedListener { c ->
                    mDate = c!!
                }
                // Only the current year and the next one can be picked.
                val currentYear = mDate.get(Calendar.YEAR)
                aiCustomDatePicker.setStartYear(currentYear)
                aiCustomDatePicker.setEndYear(currentYear + 1)
                val aiCustomTimePicker =
                    dialog.findViewById<AICustomTimePicker>(R.id.timePicker)
                aiCustomTimePicker.setTimeChangedListener { hourOfDay, minute, _ ->
                    mHour = hourOfDay
                    mMinute = minute
                }
                // The time picker is set to the 24-hour format, and its AM/PM control is made
                // visible.
                aiCustomTimePicker.setCurrentTimeFormat(24)
                aiCustomTimePicker.setAMPMVisible(true)
                // The dialog is shown only while the host activity is not finishing. Any
                // non-Activity context throws on the cast, and the catch below logs it.
                if (!(context as Activity).isFinishing) {
                    dialog.show()
                }
            } catch (e: Exception) {
                AIAppLogger.e(e.message)
            }
        }

        /**
         * `lead` here is the other, pending lead. The "Valuation" button opens that lead's step
         * form, using the clicked row's view to find the nav controller.
         */
        private fun showPendingLeadDialog(lead: Leads, view: View) {
            val builder =
                AlertDialog.Builder(context)
            builder.apply {
                setIcon(R.mipmap.ic_launcher_round)
                setTitle(lead.leadReferenceNo + context.getString(R.string.message_ref_no_is_pending))
                val title =
                    context.getString(R.string.dialog_message_complete_pending_lead_first)
                AIGsonConverters()
                val vehicleDetails: VehicleDetails =
                    Gson().fromJson(lead.vehicleDetails!!, object : TypeToken<VehicleDetails>() {}.type)
                setMessage(
                    title + vehicleDetails.vehicleRegistrationNumber + " )"
                )
                setPositiveButton("Valuation") { dialog, _ ->
                    dialog.dismiss()
                    navigateAndStartValuation(lead, view)
                }
                setNegativeButton(
                    context.getString(R.string.cancel)
                ) { dialog, _ ->
                    dialog.dismiss()
                }
                if (!(this@LeadsDisplayViewHolderAI.context as Activity).isFinishing) {
                    show()
                }
            }

        }

        /**
         * Shows the customer address in a plain dialog. The second `setIcon` replaces the first,
         * because the builder keeps the last icon set.
         */
        private fun handleLocationTextClick(lead: Leads) {
            AlertDialog.Builder(context)
                .setTitle("Customer Address")
                .setIcon(R.mipmap.ic_launcher_round)
                .setMessage(lead.customerAddress)
                .setPositiveButton(android.R.string.yes) { dialog, _ ->
                    dialog.dismiss()
                }
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show()
        }

        /**
         * Aborts with a refresh hint when `getLeadById` finds nothing for this id. Otherwise the
         * step status picks the action: 1 opens page two, 2 opens page three, and any other value
         * opens page one.
         */
        private fun navigateAndStartValuation(lead: Leads, view: View) {
            try {
                if (viewModel.getLeadById(lead.leadId).isNullOrEmpty()) {
                    context.toast(context.getString(R.string.kindly_refresh_page))
                } else {

                    var navigateToStepNo =
                        R.id.action_nav_leads_display_to_nav_page_one_template_form_builder
                    if (lead.stepStatus == 1) {
                        navigateToStepNo =
                            R.id.action_nav_leads_display_to_nav_page_two_template_form_builder
                    } else if (lead.stepStatus == 2) {
                        navigateToStepNo =
                            R.id.action_nav_leads_display_to_nav_page_three_template_form_builder
                    }

                    AIGsonConverters()
                    val aiDetails: AIDetails =
                        Gson().fromJson(lead.aiLeadDetails!!, object : TypeToken<AIDetails>() {}.type)

                    // The target form receives the lead id and the company id parsed from the
                    // lead's AI details.
                    val bundle = bundleOf(
                        "leadId" to lead.leadId,
                        "client_id" to aiDetails.aiCompanyId
                    )

                    val controller =
                        Navigation.findNavController(binding.root)
                    val destination = controller.currentDestination
                    // Navigation happens only while the leads list is the current destination. A
                    // second tap after navigation has started finds another destination and does
                    // nothing.
                    if (destination != null && destination.id == R.id.nav_leads_display) {
                        val navController = Navigation.findNavController(view)
                        navController.navigate(navigateToStepNo, bundle)
                    }
                }
            } catch (e: Exception) {
                AIAppLogger.e(e.message)
            }
        }

        /**
         * Asks whether to call the customer or the executive. Each choice sends its own event with
         * the bundle built here, then dials that number.
         */
        private fun handleCallButtonClick(lead: Leads) {
            bundleTracking = Bundle()
            createEventBundle(lead.leadId)

            val builder =
                AlertDialog.Builder(context)
            builder.apply {
                setIcon(R.mipmap.ic_launcher_round)
                setTitle(context.getString(R.string.dialog_title_call))
                setMessage(
                    context.resources.getString(R.string.message_do_you_want_to_call)
                )
                setPositiveButton(
                    context.getString(R.string.dialog_button_customer)
                ) { dialog, _ ->
                    dialog.dismiss()
                    FirebaseEventTracking.trackEvent("customer_call",
                        bundleTracking, this@LeadsDisplayViewHolderAI.context as Activity)
                    makeCall(lead.customerMobileNo)
                }
                setNegativeButton(context.getString(R.string.dialog_button_executive)) { dialog, _ ->
                    dialog.dismiss()
                    FirebaseEventTracking.trackEvent("executive_call",
                        bundleTracking, this@LeadsDisplayViewHolderAI.context as Activity)
                    makeCall(lead.executiveMobile)
                }
                if (!(this@LeadsDisplayViewHolderAI.context as Activity).isFinishing) {
                    show()
                }
            }
        }

        private fun makeCall(mobileNumber: String?) {
            // Treats null, the literal text "null" and an empty string as missing. `ACTION_DIAL`
            // only opens the dialer with the number filled in; the user still has to place the
            // call.
            if (mobileNumber != null && mobileNumber != "null" && mobileNumber.isNotEmpty()) {
                val callIntent = Intent(Intent.ACTION_DIAL)
                callIntent.data = Uri.parse("tel:$mobileNumber")
                context.startActivity(callIntent)
            } else {
                context.toast(context.getString(R.string.message_mobile_no_not_available))
            }
        }

        /**
         * Rows with step status below 3 get a menu with remark, reject and location change.
         * Completed rows get a toast. Either way the long press counts as handled.
         */
        private fun handleLongClickListener(lead: Leads): Boolean {
            bundleTracking = Bundle()
            createEventBundle(lead.leadId)
            FirebaseEventTracking.trackEvent("long_press_click",
                bundleTracking, context as Activity)
            if (lead.stepStatus < 3) {
                val mDialog =
                    AlertDialog.Builder(context)
                mDialog.apply {
                    setIcon(R.mipmap.ic_launcher_round)
                    setTitle(context.getString(R.string.dialog_title_remove_from_my_job))
                    setMessage(
                        context.getString(R.string.dialog_message_do_you_want_to_remove_for)
                                + lead.leadReferenceNo
                                + " ? \n"
                    )
                    // The positive button goes to the add-or-view remark choice, the negative
                    // button opens the reject form, and the neutral button opens the address
                    // editor.
                    setPositiveButton(context.getString(R.string.dialog_add_view_remark)) { dialog, _ ->
                        dialog.dismiss()
                        showAddOrViewDialog(lead)
                    }
                    setNegativeButton(context.getString(R.string.dialog_button_reject)) { dialog, _ ->
                        dialog.dismiss()
                        openRejectRemarkDialog(lead, "reject")
                    }
                    setNeutralButton(context.getString(R.string.dialog_button_location_change)) { dialog, _ ->
                        dialog.cancel()
                        showLocationChangeDialog(lead)
                    }
                    show()
                }
            } else {
                context.toast(context.getString(R.string.message_You_have_already_completed_lead))
            }

            return true
        }

        private fun showAddOrViewDialog(lead: Leads) {
            val mViewDialog =
                AlertDialog.Builder(context)
            mViewDialog.apply {
                setIcon(R.mipmap.ic_launcher_round)
                setTitle(context.getString(R.string.dialog_title_remark_from_my_job))
                setMessage("Lead ID : " + lead.leadId)
                // "Add" opens the remark form in "remark" mode. "View" is handled by
                // `ShowAddOrViewDialogClickListener`, which receives this holder and the lead.
                setPositiveButton(context.getString(R.string.dialog_button_add)) { dialog, _ ->
                    dialog.dismiss()
                    openRejectRemarkDialog(lead, "remark")
                }
                setNegativeButton(
                    context.getString(R.string.dialog_button_view),
                    ShowAddOrViewDialogClickListener(this@LeadsDisplayViewHolderAI, lead)
                )
                show()
            }
        }

        /**
         * Edits the lead's state, city, address and pincode. The state spinner is filled from the
         * view model's state map. Choosing a state loads that state's cities into the city
         * spinner. Submit validates the input, writes it onto the lead and sends an
         * "addressChange" update.
         */
        private fun showLocationChangeDialog(lead: Leads) {
            try {
                val dialog =
                    Dialog(context)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_location_change)
                dialog.setCancelable(false)
                val spinnerState = dialog.findViewById<Spinner>(R.id.spinnerState)
                val spinnerCity = dialog.findViewById<Spinner>(R.id.spinnerCity)
                val editTextAddress = dialog.findViewById<EditText>(R.id.editTextAddress)
                val editTextPincode = dialog.findViewById<EditText>(R.id.editTextPincode)
                // `mapState` and `mapCity` map spinner positions to the values stored on the lead.
                // The spinners themselves show the display names in `stateStr` and `cityStr`.
                val mapCity = HashMap<Int, String?>()
                val mapState = HashMap<Int, String>()

                var mState = ""
                var mCity = ""
                var currentCity = ""

                val masterState = viewModel.getMasterState()
                val stateStr = arrayOfNulls<String>(masterState.size)
                var i = 0
                // Spinner order follows the map's iteration order. Map keys become the shown
                // names, and map values are stored under the same index in `mapState`.
                for ((key, value) in masterState) {
                    mapState[i] = value
                    stateStr[i] = key
                    i++
                }

                if (masterState.isEmpty()) {
                    context.toast("No state(s) found.")
                }

                val stateAdapter =
                    ArrayAdapter(
                        context,
                        android.R.layout.simple_spinner_item,
                        stateStr
                    )
                stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                spinnerState.adapter = stateAdapter

                spinnerState.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // A position without an entry gives the text "null", which then goes to
                        // the city lookup.
                        mState = mapState[position].toString()
                        try {
                            // Null city lists and null entries are dropped. Indices 0 to n-1 of
                            // `mapCity` are written for the n cities of the chosen state.
                            val mastorCity = viewModel.getMasterCitiesForState(mState).orEmpty().filterNotNull()
                            val cityStr = arrayOfNulls<String>(mastorCity.size)
                            if (mastorCity.isNotEmpty()) {
                                var i = 0
                                for (mst in mastorCity) {
                                    mapCity[i] = mst.cityID
                                    cityStr[i] = mst.cityName
                                    i++
                                }
                            } else {
                                context.toast("No city found")
                            }
                            val cityAdapter =
                                ArrayAdapter(
                                    context,
                                    android.R.layout.simple_spinner_item,
                                    cityStr
                                )
                            cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                            spinnerCity.adapter = cityAdapter
                            // Preselects the lead's city by comparing city ids. `currentCity` is
                            // assigned further down, and this loop reads it whenever the listener
                            // runs.
                            for (city in cityStr.indices) {
                                if (currentCity == mapCity[city]) {
                                    spinnerCity.setSelection(city)
                                }
                            }
                        } catch (e: Exception) {
                            AIAppLogger.e(e.message)
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }
                spinnerCity.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        mCity = mapCity[position].toString()
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }

                val customerState = lead.customerState.toString()
                currentCity = lead.customerCity.toString()

                // Preselecting the lead's state starts the state listener, which loads that
                // state's cities.
                for (s in mapState.keys) {
                    if (customerState == mapState[s]) {
                        spinnerState.setSelection(s)
                    }
                }
                // This only matches if `mapCity` already holds entries. Otherwise the city is
                // preselected inside the state listener.
                for (city in mapCity.keys) {
                    if (currentCity == mapCity[city]) {
                        spinnerCity.setSelection(city)
                    }
                }

                dialog.findViewById<View>(R.id.buttonSubmit).setOnClickListener {
                    // State, city and pincode are required; the address may be left empty.
                    if (mState == "" || mCity == "" || editTextPincode.text.toString() == "") {
                        context.toast("Please select all fields")
                        return@setOnClickListener
                    }
                    // Only a length under 6 is rejected, so "12345" fails while longer input
                    // passes unchecked.
                    if (editTextPincode.text.toString().length < 6) {
                        context.toast("Please enter valid Pincode.")
                        return@setOnClickListener
                    }
                    // The lead object from the shared list is changed in place before it goes to
                    // the view model, so the row shows the new values on its next bind.
                    lead.customerCity = mCity
                    lead.customerState = mState
                    lead.customerAddress = editTextAddress.text.toString()
                    lead.customerPincode = editTextPincode.text.toString()
                    viewModel.updateRemarksRejectAndLocation(
                        lead,
                        "addressChange",
                        "Address Change"
                    )
                    dialog.dismiss()
                }
                dialog.findViewById<View>(R.id.buttonCancel).setOnClickListener {
                    dialog.dismiss()
                }
                // Stretches the dialog to full width, since a Dialog otherwise wraps its content.
                val window = dialog.window
                if (window != null) {
                    window.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                dialog.setCancelable(false)
                dialog.show()
            } catch (e: Exception) {
                AIAppLogger.e(e.message)
            }
        }

        /**
         * popupType ("reject" or "remark") sets the dialog mode and is also passed as the
         * update type along with the item's text.
         */
        private fun openRejectRemarkDialog(lead: Leads, popupType: String) {
            // The context must be a FragmentActivity for the cast to its fragment manager. The
            // listener gets this holder, the lead and the popup type.
            val rejectRemarksDialogFragment =
                RejectRemarksDialogFragment.newInstance(
                    lead.inspectionType,
                    popupType,
                    lead.leadId,
                    OpenRejectRemarkDialogListener(this, lead, popupType)
                )
            rejectRemarksDialogFragment.show(
                (context as FragmentActivity).supportFragmentManager,
                RejectRemarksDialogFragment.TAG
            )
        }

        /**
         * Uses the framework AlertDialog rather than AppCompat. It has no buttons, so the user
         * dismisses it with back or by touching outside.
         */
        fun showViewRemarksResponseDialog(message: String?) {
            val mViewDialog =
                android.app.AlertDialog.Builder(context)
            mViewDialog.apply {
                setIcon(R.mipmap.ic_launcher_round)
                setTitle(context.getString(R.string.dialog_title_remark_from_my_job))
                setMessage(message)
                show()
            }
        }
    }

    /**
     * Replaces the contents of the same list object that the holders share, then rebinds every
     * row. Template downloads for the new leads then start on a new IO scope, which is not tied to
     * any lifecycle.
     */
    fun setLeadsList(leads: List<Leads>) {
        this.leads.clear()
        this.leads.addAll(leads)
        this.notifyDataSetChanged()
        CoroutineScope(Dispatchers.IO).launch {
            viewModel.startDownloadingTemplatesForAllLeads(leads, true)
        }
    }
}

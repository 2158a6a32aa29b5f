/*
 * Binds field-inspection leads into a RecyclerView list and handles every per-row action: fixing
 * an appointment, starting or resuming a valuation, calling the customer, and adding remarks or
 * rejecting on long press. The adapter owns a mutable lead list and passes that same list object
 * to each holder, so a holder's pending-lead scan sees the adapter's current contents. Each holder
 * decodes the lead's fiLeadDetails JSON into FIDetails whenever it needs client or address fields.
 * handleAppointmentButton writes the row labels, and the Valuate click later reads those labels
 * back to decide whether an appointment is fixed. Replies from the view model arrive through
 * LiveData observers registered with the hosting activity as lifecycle owner, and analytics events
 * use a Bundle field that must be recreated before createEventBundle fills it.
 */
package com.telvotia.autoinspekt.appmodules.fieldinspection.ui.leaddisplay

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.fieldinspection.model.FIDetails
import com.telvotia.autoinspekt.appmodules.fieldinspection.viewmodel.FILeadsDisplayViewModel
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.ValuationAPIResponse
import com.telvotia.autoinspekt.appmodules.leadsdisplay.ui.RejectRemarksDialogFragment
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.bl.dal.vo.enums.InspectionType
import com.telvotia.autoinspekt.common.view.baseclasses.BaseAdapter
import com.telvotia.autoinspekt.common.view.customwidgets.AICustomDatePicker
import com.telvotia.autoinspekt.common.view.customwidgets.AICustomTimePicker
import com.telvotia.autoinspekt.common.view.customwidgets.OnItemClickListener
import com.telvotia.autoinspekt.databinding.FragmentLeadsDisplayListViewItemFiBinding
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AIGsonConverters
import com.telvotia.autoinspekt.utils.AINetworkUtils
import com.telvotia.autoinspekt.utils.FirebaseEventTracking
import com.telvotia.autoinspekt.utils.extensions.toast

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Keeps the list it was built with and changes it in place in setLeadsList, never replacing the
 * reference, because every holder holds that same list object.
 */
class FILeadsDisplayDataAdapter internal constructor(
    private var leads: MutableList<Leads>,
    private val viewModel: FILeadsDisplayViewModel
) :
    BaseAdapter<FILeadsDisplayDataAdapter.LeadsDisplayViewHolderFI>() {

    /**
     * The second parameter receives the view type, which getItemViewType sets to the position, so
     * here it equals the position. Each holder gets the adapter's list itself, not a copy.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): LeadsDisplayViewHolderFI {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val binding: FragmentLeadsDisplayListViewItemFiBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_leads_display_list_view_item_fi,
            viewGroup,
            false
        )
        return LeadsDisplayViewHolderFI(
            binding,
            viewModel,
            leads,
        )
    }

    /**
     * Sets the data-binding variable first so layout expressions see the lead, then bindView sets
     * texts and listeners that capture this lead.
     */
    override fun onBindViewHolder(holder: LeadsDisplayViewHolderFI, position: Int) {
        holder.binding.lead = leads[position]
        holder.bindView(leads[position])
    }

    override fun getItemCount(): Int = leads.size

    /**
     * Clears and refills the existing list so holders that captured it see the new rows;
     * notifyDataSetChanged then rebinds every visible row.
     */
    fun setLeadsList(leads: List<Leads>) {
        this.leads.clear()
        this.leads.addAll(leads)
        notifyDataSetChanged()
    }

    /**
     * Each position has its own view type, so RecyclerView only reuses a holder for the same
     * position and creates a new holder for each distinct row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * One per row; it keeps the view model for appointment, remark and navigation calls, and the
     * shared lead list for the pending-lead check in the Valuate handler.
     */
    class LeadsDisplayViewHolderFI internal constructor(
        val binding: FragmentLeadsDisplayListViewItemFiBinding,
        val viewModel: FILeadsDisplayViewModel,
        private val leads: List<Leads>,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Handlers cast this context to Activity, FragmentActivity and LifecycleOwner, so the list
         * has to be inflated inside an activity that is all three.
         */
        val context = binding.root.context
        /**
         * Every event path assigns a fresh Bundle here before calling createEventBundle; reading
         * it before any assignment throws UninitializedPropertyAccessException.
         */
        lateinit var bundleTracking: Bundle

        companion object {
            /**
             * Lives in the companion, so one slot is shared by every holder of every adapter. It
             * holds the only observer this class keeps on updateRemarksRejectLocationLiveData, so
             * a newer request from any row detaches the older row's observer.
             */
            private var remarksRejectObserver: Observer<AIBaseResponse<ValuationAPIResponse>?>? = null
        }

        fun bindView(lead: Leads) {
            // Any Throwable during binding is only logged. fiLeadDetails is decoded first, so a
            // null or unparsable value stops the method before any text or listener is set for
            // this row.
            try {
                val converters = AIGsonConverters()
                val fiDetailsString = lead.fiLeadDetails!!
                val fiDetails = Gson().fromJson(fiDetailsString, FIDetails::class.java)

                binding.textViewClient.text = lead.customerName
                binding.textViewLocation.text = fiDetails.clientCityName
                binding.textViewLeadId.text = lead.leadReferenceNo
                binding.textViewRegistrationId.text = fiDetails.aiCompanyName

                // Must run before the Valuate button can be tapped, because that handler compares
                // the appointment button text set here.
                handleAppointmentButton(lead)

                binding.buttonValuate.setOnClickListener(View.OnClickListener {
                    try {
                        handleValuateNowButtonClick(lead, it)
                    } catch (ex: Exception) {
                        AIAppLogger.e(ex.message)
                    }
                })

                binding.buttonAppointment.setOnClickListener {
                    try {
                        handleAppointmentButtonClick(lead)
                    } catch (ex: Exception) {
                        AIAppLogger.e(ex.message)
                    }
                }

                // Logs call_button_click here; handleCallButtonClick then builds a fresh bundle
                // for the later customer_call event.
                binding.buttonCall.setOnClickListener {
                    try {
                        bundleTracking = Bundle()
                        createEventBundle(lead.leadId)
                        FirebaseEventTracking.trackEvent("call_button_click",bundleTracking,context as Activity)
                        handleCallButtonClick(lead)
                    } catch (ex: Exception) {
                        AIAppLogger.e(ex.message)
                    }
                }

                // A true result from handleLongClickListener consumes the long press. When
                // offline, or when an exception is thrown, false is returned so the press is not
                // consumed.
                binding.root.setOnLongClickListener {
                    try {
                        when {
                            AINetworkUtils.isNetworkConnected() -> {
                                handleLongClickListener(lead)
                            }
                            else -> {
                                toast(context, context.getString(R.string.message_you_are_offline))
                                return@setOnLongClickListener false
                            }
                        }
                    } catch (ex: Exception) {
                        AIAppLogger.e(ex.message)
                        return@setOnLongClickListener false
                    }
                }

                // Shows lead.customerAddress, not the FIDetails inspection address that the
                // verification sheet uses.
                binding.textViewLocation.setOnClickListener {
                    handleLocationTextClick(lead)
                }
            } catch (e: Throwable) {
                AIAppLogger.e(e.message)
            }
        }

        /**
         * Fills the current bundleTracking with user, type and company keys from the view model's
         * login result, plus the FI inspection type and the lead ID. Callers may add keys
         * afterwards, as the reject observer does.
         */
        fun createEventBundle(leadId: String) {
            bundleTracking.putString("user_id", viewModel.loginResult.userId.toString())
            bundleTracking.putString("user_type", viewModel.loginResult.usertype.toString())
            bundleTracking.putString("company_id", viewModel.loginResult.clientId.toString())
            bundleTracking.putString("inspection_type", InspectionType.FI.value)
            bundleTracking.putString("lead_id", leadId)
        }

        /**
         * The checks run in a fixed order, and the first one that matches shows a toast and
         * returns: already synced, completed offline, another lead in progress, no appointment, no
         * template. Only after all of them does stepStatus choose between the verification sheet
         * and direct navigation.
         */
        private fun handleValuateNowButtonClick(selectedLead: Leads, view: View) {
            if (selectedLead.mainApiSynced == 1) {
                toast(
                    context,
                    context.getString(R.string.message_valuation_completed_refresh_page)
                )
                return
            } else if (selectedLead.offlineCompleted == 1) {
                toast(context, "Lead :: ${selectedLead.leadId} already completed")
                return
            }

            // Scans the whole shared list, so the first other lead with stepStatus 1 blocks this
            // one and the dialog offers to resume that lead instead. The selected lead is
            // excluded, so a lead that is itself in progress can still be resumed.
            for (leads in leads) {
                if ((leads.stepStatus == 1) && (selectedLead.leadId != leads.leadId)) {
                    showPendingLeadDialog(leads)
                    return
                }
            }

            // Reads the label set by handleAppointmentButton or by the date dialog: while it still
            // shows the appointment name, no date has been fixed. For clientId 207 or 254 the
            // label was set to reschedule, so those rows pass even though their button is gone.
            if (binding.buttonAppointment.text.toString().equals(
                    context.getString(R.string.button_appointment_name),
                    true
                )
            ) {
                toast(context, context.getString(R.string.message_fix_appointment_first))
                return
            }

            // A templateAvailable of 0 stops the valuation with a toast and a debug log entry.
            if (selectedLead.templateAvailable == 0) {
                toast(context, context.getString(R.string.step_template_is_not_ready_to_render))
                AIAppLogger.d(context.getString(R.string.step_template_is_not_ready_to_render))
                return
            }

            // A stepStatus of 0 means not started, so the verification sheet is shown and its
            // Start button navigates. Any other value logs valuate_now_click and goes straight to
            // the matching form page.
            if (selectedLead.stepStatus == 0) {
                openCustomerDetailsVerificationDialog(selectedLead)
            } else {
                bundleTracking = Bundle()
                createEventBundle(selectedLead.leadId)
                FirebaseEventTracking.trackEvent("valuate_now_click",bundleTracking,context as Activity)
                navigateAndStartValuation(selectedLead, view)
            }
        }

        /**
         * The event name follows the button label at tap time: reschedule_button_click once a date
         * is shown, appointment_button_click otherwise.
         */
        private fun handleAppointmentButtonClick(lead: Leads) {
            bundleTracking = Bundle()
            createEventBundle(lead.leadId)

            if (binding.buttonAppointment.text == context.getString(R.string.button_reschedule_name)) {
                FirebaseEventTracking.trackEvent("reschedule_button_click",bundleTracking,context as Activity)
            } else {
                FirebaseEventTracking.trackEvent("appointment_button_click",bundleTracking,context as Activity)
            }
            openDateTimeDialog(lead)
        }

        /**
         * Later steps overwrite earlier ones, so their order matters. Example: a lead with a date
         * and stepStatus 1 first gets the date and the reschedule label; then the button is hidden
         * and the aging text becomes step-two pending.
         */
        private fun handleAppointmentButton(lead: Leads) {
            val appointmentDate = lead.appointmentOn
            // Reset to visible on every bind, because the checks below can only hide it.
            binding.buttonAppointment.visibility = View.VISIBLE

            // The default placeholder (matched case-insensitively) or an empty string both count
            // as no appointment yet.
            if (appointmentDate.equals(
                    context.getString(R.string.default_appointment_value),
                    true
                ) || appointmentDate?.isEmpty() == true
            ) {
                binding.textViewAging.text = context.getString(R.string.not_yet_started)
                binding.buttonAppointment.text = context.getString(R.string.button_appointment_name)
            } else {
                binding.textViewAging.text = lead.appointmentOn
                binding.buttonAppointment.text = context.getString(R.string.button_reschedule_name)
            }

            // Any started lead hides the appointment button. Values 1 and 2 show which step is
            // pending, and every other non-zero value is shown as completed.
            if (lead.stepStatus != 0) {
                binding.buttonAppointment.visibility = View.INVISIBLE

                when (lead.stepStatus) {
                    1 -> {
                        binding.textViewAging.text = context.getString(R.string.step_two_pending)
                    }

                    2 -> {
                        binding.textViewAging.text = context.getString(R.string.step_three_pending)
                    }
                    else -> {
                        setOfflineCompletedText()
                    }
                }
            }

            // offlineCompleted replaces the step text and hides the button, even when stepStatus
            // is 0.
            if (lead.offlineCompleted == 1) {
                binding.buttonAppointment.visibility = View.INVISIBLE
                setOfflineCompletedText()
            }

            val converters = AIGsonConverters()
            val fiDetailsString = lead.fiLeadDetails!!
            val fiDetails = Gson().fromJson(fiDetailsString, FIDetails::class.java)
            // For clientId 207 or 254 the appointment button and the aging text are removed. The
            // label is still set to reschedule, so the Valuate check does not ask for an
            // appointment.
            if (fiDetails.clientId.equals("207", true) || fiDetails.clientId.equals(
                    "254",
                    true
                )
            ) {
                binding.buttonAppointment.text =
                    context.getString(R.string.button_reschedule_name)
                binding.buttonAppointment.visibility = View.GONE
                binding.textViewAging.visibility = View.GONE
            }

            // Both completed labels are compared because setOfflineCompletedText picks one of them
            // by connectivity. Either label sets the Valuate button text to completed.
            if (binding.textViewAging.text.toString()
                    .equals(context.getString(R.string.completed_offline), true) ||
                binding.textViewAging.text.toString()
                    .equals(context.getString(R.string.completed_online), true)
            ) {
                binding.buttonValuate.text = context.getString(R.string.completed)
            }
        }

        /**
         * The label depends on network state at bind time, not on any field of the lead.
         */
        private fun setOfflineCompletedText() {
            if (AINetworkUtils.isNetworkConnected()) {
                binding.textViewAging.text = context.getString(R.string.completed_online)
            } else {
                binding.textViewAging.text = context.getString(R.string.completed_offline)
            }
        }

        /**
         * calendar, currentHour and currentMinute start at now and are updated by the picker
         * listeners. The OK handler reads them when it is pressed, so it saves whatever the
         * pickers hold at that moment.
         */
        private fun openDateTimeDialog(lead: Leads) {
            try {
                var currentHour: Int
                var currentMinute: Int
                var calendar: Calendar = Calendar.getInstance()
                currentHour = calendar.get(Calendar.HOUR_OF_DAY)
                currentMinute = calendar.get(Calendar.MINUTE)

                val dialog = Dialog(context)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_datetime)
                dialog.findViewById<Button>(R.id.buttonOk).setOnClickListener {
                    val displayDateFormat = SimpleDateFormat(
                        context.getString(R.string.date_format_yyyy_mm_dd),
                        Locale.getDefault()
                    )
                    // Only the date part comes from calendar; the time is appended from the hour
                    // and minute with zero padding. Example: 9 and 5 give " 09:05:00", 14 and 7
                    // give " 14:07:00", and 9 and 30 give " 09:30:00".
                    var dateAndTime = displayDateFormat.format(calendar.time)
                    if (currentHour < 10 && currentMinute < 10) {
                        dateAndTime += " 0$currentHour:0$currentMinute:00"
                    } else if (currentHour < 10) {
                        dateAndTime += " 0$currentHour:$currentMinute:00"
                    } else if (currentMinute < 10) {
                        dateAndTime += " $currentHour:0$currentMinute:00"
                    } else {
                        dateAndTime += " $currentHour:$currentMinute:00"
                    }

                    val simpleDateFormat = SimpleDateFormat(
                        context.getString(R.string.date_format_yyyy_MM_dd_HH_mm),
                        Locale.getDefault()
                    )
                    // The built string is parsed with the second format, and the current time is
                    // formatted and parsed through the same format, so both dates have the same
                    // precision before they are compared. An earlier choice shows a toast and
                    // keeps the dialog open.
                    val strDate: Date = simpleDateFormat.parse(dateAndTime) as Date
                    val c: Calendar = Calendar.getInstance()
                    val currentDate = simpleDateFormat.parse(simpleDateFormat.format(c.time))
                    if (strDate.compareTo(currentDate) < 0) {
                        toast(
                            context,
                            "appointment date and time cannot be less then current date and time"
                        )
                        return@setOnClickListener
                    }

                    // The row shows the new date, the reschedule label and a progress bar straight
                    // away, before updateAppointmentDate reports back.
                    binding.textViewAging.text = dateAndTime
                    binding.buttonAppointment.text = context.getString(R.string.button_reschedule_name)
                    binding.progressBar.visibility = View.VISIBLE

                    viewModel.updateAppointmentDate(dateAndTime, lead)
                    dialog.dismiss()
                }

                // Each date change replaces the calendar that the OK handler reads.
                val datePicker: AICustomDatePicker = dialog.findViewById(R.id.datePicker)
                datePicker.setDateChangedListener(object : AICustomDatePicker.DateWatcher {
                    override fun onDateChanged(c: Calendar?) {
                        calendar = c!!
                    }
                })
                // The year range offered runs from the current year to the next one.
                val year = calendar.get(Calendar.YEAR)
                datePicker.setStartYear(year)
                datePicker.setEndYear(year + 1)

                val timePicker: AICustomTimePicker = dialog.findViewById(R.id.timePicker)
                timePicker.setTimeChangedListener(object : AICustomTimePicker.TimeWatcher {
                    override fun onTimeChanged(hour: Int, minute: Int, am_pm: Int) {
                        currentHour = hour
                        currentMinute = minute
                    }
                })
                timePicker.setCurrentTimeFormat(24)
                timePicker.setAMPMVisible(true)

                // The dialog is only shown while the activity is not finishing, so no window is
                // attached to an activity that is closing.
                if (!(context as Activity).isFinishing) {
                    dialog.show()
                }
            } catch (ex: java.lang.Exception) {
                AIAppLogger.e(ex.message)
            }
        }

        /**
         * Offers to resume the pending lead, not the one that was tapped. The Valuation button
         * navigates for that lead and uses this row's view to find the nav controller.
         */
        private fun showPendingLeadDialog(lead: Leads) {
            val builder = AlertDialog.Builder(context)
            builder.setIcon(R.mipmap.ic_launcher_round)
            builder.setTitle(lead.leadReferenceNo + context.getString(R.string.message_ref_no_is_pending))
            builder.setMessage(context.getString(R.string.dialog_message_complete_pending_lead_first) + lead.leadReferenceNo + " )")
            builder.setPositiveButton(
                "Valuation",
                DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    navigateAndStartValuation(
                        lead,
                        binding.root
                    )
                })
            builder.setNegativeButton(
                context.getString(R.string.cancel),
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                })

            if (!(context as Activity).isFinishing) {
                builder.show()
            }
        }

        /**
         * The positive button only closes the dialog. The second setIcon call replaces the
         * launcher icon with the alert icon.
         */
        private fun handleLocationTextClick(lead: Leads) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            builder.setTitle("Customer Address")
                .setIcon(R.mipmap.ic_launcher_round)
                .setMessage(lead.customerAddress)
                .setPositiveButton(android.R.string.yes,
                    DialogInterface.OnClickListener { dialog, which ->
                        // yes clicked
                    })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show()
        }

        /**
         * Decodes FIDetails only for clientId, which is passed with leadId in the navigation
         * bundle. A stepStatus of 1 opens page two of the form; every other value opens page one.
         */
        private fun navigateAndStartValuation(lead: Leads, view: View) {
            try {
                val converters = AIGsonConverters()
                val fiDetailsString = lead.fiLeadDetails!!
                val fiDetails = Gson().fromJson(fiDetailsString, FIDetails::class.java)

                val bundle = bundleOf("leadId" to lead.leadId, "client_id" to fiDetails.clientId)

                var fragmentToLaunch = R.id.action_nav_leads_display_fi_to_nav_fi_page_one_template_form_builder
                if (lead.stepStatus == 1) {
                    fragmentToLaunch = R.id.action_nav_leads_display_fi_to_nav_fi_page_two_template_form_builder
                }

                // Navigates only while the lead list is the current destination, so a repeated tap
                // after the first navigation has left the list does nothing.
                with(Navigation.findNavController(view)) {
                    val currentDestination = currentDestination
                    if (currentDestination != null) {
                        if (currentDestination.id == R.id.nav_leads_display_fi) {
                            Navigation.findNavController(view)
                                .navigate(fragmentToLaunch, bundle)
                        }
                    }
                }
            } catch (ex: Exception) {
                AIAppLogger.e(ex.message)
            }
        }

        /**
         * The dialog has only a Customer button. Closing it any other way places no call and logs
         * no customer_call event.
         */
        private fun handleCallButtonClick(lead: Leads) {

            bundleTracking = Bundle()
            createEventBundle(lead.leadId)

            val builder = AlertDialog.Builder(context)
            builder.setIcon(R.mipmap.ic_launcher_round)
            builder.setTitle(context.getString(R.string.dialog_title_call))
            builder.setMessage(context.resources.getString(R.string.message_do_you_want_to_call))

            builder.setPositiveButton(context.getString(R.string.dialog_button_customer),
                DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()

                    FirebaseEventTracking.trackEvent("customer_call", bundleTracking,context as Activity)
                    makeCall(lead.customerMobileNo)
                })

            if (!(context as Activity).isFinishing) {
                builder.show()
            }
        }

        /**
         * null, the literal text null and an empty string all count as no number. ACTION_DIAL
         * opens the dialer with the number filled in and leaves placing the call to the user.
         */
        private fun makeCall(mobileNumber: String?) {
            if (mobileNumber == null || mobileNumber == "null" || mobileNumber == "") {
                toast(context, context.getString(R.string.message_mobile_no_not_available))

            } else {
                val dialIntent = Intent(Intent.ACTION_DIAL)
                dialIntent.data = Uri.parse("tel:$mobileNumber")
                context.startActivity(dialIntent)
            }
        }

        /**
         * Logs long_press_click on every long press, then offers remark or reject only while
         * stepStatus is below 2 (0 or 1). From 2 upward it only shows a toast. It always returns
         * true, so the press counts as handled.
         */
        private fun handleLongClickListener(lead: Leads): Boolean {
            bundleTracking = Bundle()
            createEventBundle(lead.leadId)
            FirebaseEventTracking.trackEvent("long_press_click", bundleTracking,context as Activity)
            if (lead.stepStatus < 2) {
                val builder = AlertDialog.Builder(context)
                builder.setIcon(R.mipmap.ic_launcher_round)
                builder.setTitle(context.getString(R.string.dialog_title_remove_from_my_job_fi))
                builder.setMessage(
                    context.getString(R.string.dialog_message_do_you_want_to_remove_for) +
                            lead.leadReferenceNo + " ? \n"
                )

                builder.setPositiveButton(context.getString(R.string.dialog_add_view_remark),
                    DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                        showAddOrViewDialog(lead)
                    })

                builder.setNegativeButton(context.getString(R.string.dialog_button_reject),
                    DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()

                        openRejectRemarkDialog(lead, "reject")
                    })

                builder.show()
            } else {
                toast(context, context.getString(R.string.message_You_have_already_completed_lead))
            }
            return true
        }

        /**
         * Add opens the reject-remark fragment in remark mode. View asks the view model for the
         * lead's remarks and shows the reply through viewRemarksDataLiveData.
         */
        private fun showAddOrViewDialog(lead: Leads) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            builder.setIcon(R.mipmap.ic_launcher_round)
            builder.setTitle(context.getString(R.string.dialog_title_remark_from_my_job_fi))
            builder.setMessage("Lead ID : ${lead.leadId}")

            builder.setPositiveButton(context.getString(R.string.dialog_button_add),
                DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    openRejectRemarkDialog(lead, "remark")

                })

            builder.setNegativeButton(context.getString(R.string.dialog_button_view),
                DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()

                    viewModel.viewRemarks(lead)
                    // The observer is attached only while the LiveData has none. Later View
                    // presses from any row reuse that first observer, which shows the reply
                    // through the holder that registered it and stays attached for the activity's
                    // lifetime.
                    if (!viewModel.viewRemarksDataLiveData.hasObservers()) {
                        viewModel.viewRemarksDataLiveData.observe(
                            itemView.context as LifecycleOwner,
                            Observer<AIBaseResponse<ValuationAPIResponse>?> { response ->
                                response?.let { showViewRemarksResponseDialog(response.message) }
                            })
                    }
                })

            builder.show()
        }

        /**
         * The dialog fragment reports the chosen option through view.tag. That tag goes to the
         * view model with the lead and popupType, which is "reject" or "remark".
         */
        private fun openRejectRemarkDialog(lead: Leads, popupType: String) {
            val rejectDialog = RejectRemarksDialogFragment.newInstance(lead.inspectionType,
                popupType,
                lead.leadId,
                object : OnItemClickListener {
                    override fun onItemClick(view: View?, position: Int) {
                        AIAppLogger.d("Selected :: ${view?.tag}")

                        viewModel.updateRemarksRejectAndLocation(
                            lead,
                            popupType,
                            view?.tag.toString()
                        )
                        // Each click replaces the previous observer, so the response is handled
                        // with this click's lead and holder. A value held before this request is
                        // skipped.
                        remarksRejectObserver?.let {
                            viewModel.updateRemarksRejectLocationLiveData.removeObserver(it)
                        }
                        // observe() passes the LiveData's current value to an active owner at
                        // once. Keeping this reference lets the === check below drop that replay
                        // and react only to a new response object.
                        val lastResponse = viewModel.updateRemarksRejectLocationLiveData.value
                        run {
                            val observer =
                                Observer<AIBaseResponse<ValuationAPIResponse>?> { response ->
                                    if (response === lastResponse) return@Observer
                                    // On a new reply this shows the message and logs
                                    // long_press_reject_click with the reply text and the stored
                                    // response time added to the usual keys. It runs for both
                                    // popup types, including remark.
                                    response?.let {
                                        showViewRemarksResponseDialog(response.message)

                                        bundleTracking = Bundle()
                                        createEventBundle(lead.leadId)

                                        bundleTracking.putString("lead_reject_Response", response.message)
                                        bundleTracking.putString("response_time",AIAppPreferences.getStringPreferenceValue(
                                            "PREF_RESPONSE_TIME"))
                                        FirebaseEventTracking.trackEvent("long_press_reject_click",
                                            bundleTracking,
                                            context as Activity)
                                    }
                                }
                            remarksRejectObserver = observer
                            viewModel.updateRemarksRejectLocationLiveData.observe(
                                itemView.context as LifecycleOwner,
                                observer
                            )
                        }
                    }
                })
            rejectDialog.show(
                (context as FragmentActivity).supportFragmentManager,
                RejectRemarksDialogFragment.TAG
            )
        }

        /**
         * Uses the platform android.app.AlertDialog, unlike the AppCompat builder used by the
         * other dialogs in this class.
         */
        fun showViewRemarksResponseDialog(message: String?) {
            val builder: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(context)
            builder.setIcon(R.mipmap.ic_launcher_round)
            builder.setTitle(context.getString(R.string.dialog_title_remark_from_my_job))
            builder.setMessage(message)
            builder.show()
        }

        /**
         * Shown only for a lead with stepStatus 0. It lists customer and inspection details, and
         * its Start button navigates to page one of the form.
         */
        private fun openCustomerDetailsVerificationDialog(selectedLead: Leads) {

            val converters = AIGsonConverters()
            val fiDetailsString = selectedLead.fiLeadDetails!!
            val mrhflDetails = Gson().fromJson(fiDetailsString, FIDetails::class.java)

            val dialogView = (context as FragmentActivity).layoutInflater
                .inflate(R.layout.fragment_buttom_sheet_dialog_mrhfl_field_inspection, null)

            val dialog = BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme)
            dialog.setContentView(dialogView)

            // The sheet is shown before its fields are filled; the views already exist once
            // setContentView has run.
            dialog.show()

            val textViewCustomerName = dialogView.findViewById<TextView>(R.id.textViewCustomerName)
            textViewCustomerName.text = selectedLead.customerName

            val textViewAddress = dialogView.findViewById<TextView>(R.id.textViewAddress)
            // Joins the address and pin code as "address, pin"; a null field prints as the text
            // null.
            textViewAddress.text = String.format(
                "%s, %s",
                mrhflDetails.inspectionAddress,
                mrhflDetails.inspectionPinCode
            )

            val textViewAgreementId = dialogView.findViewById<TextView>(R.id.textViewAgreementId)
            textViewAgreementId.text = selectedLead.prospectNumber

            val textViewInspectionType =
                dialogView.findViewById<TextView>(R.id.textViewInspectionType)
            textViewInspectionType.text = mrhflDetails.fiInspectionType

            val textViewCaseType = dialogView.findViewById<TextView>(R.id.textViewCaseType)
            textViewCaseType.text = mrhflDetails.fiCaseTypeDetails

            // Start navigates using the row's root view to find the nav controller, then closes
            // the sheet.
            val buttonStart: AppCompatButton = dialogView.findViewById(R.id.buttonStart)
            buttonStart.setOnClickListener {
                navigateAndStartValuation(selectedLead, binding.root)
                dialog.dismiss()
            }
        }
    }

}

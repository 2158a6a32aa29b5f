/*
 * Shows a month's QC report counts in four tiles, lets the user step between months, and opens the
 * job list for one status. initView fills the month and year labels from today's date and wires
 * the arrows, tiles and observer. It then picks the inspection type from the login's app name and
 * company access and asks the activity-scoped view model for the report. Each request reads month
 * and year back from the two labels, so those labels are the shared state for navigation, requests
 * and the arguments passed on. Results arrive through the observer, which fills the counts, stores
 * the model and sets whether the tiles respond.
 */
package com.telvotia.autoinspekt.appmodules.qctaskcompleted.ui

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation

import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.enums.QCJobStatus
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.model.QCReportResponseModel
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.viewmodel.QCTaskCompletedViewModel
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.bl.dal.vo.enums.InspectionType
import com.telvotia.autoinspekt.common.view.baseclasses.BaseFragment
import com.telvotia.autoinspekt.databinding.FragmentQcTaskCompletedBinding
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AILoginResultUtility
import com.telvotia.autoinspekt.utils.AINetworkUtils
import com.telvotia.autoinspekt.utils.FirebaseEventTracking
import com.telvotia.autoinspekt.utils.extensions.toast

import java.util.Calendar

class QCTaskCompletedFragment : BaseFragment() {

    /**
     * Taken from the activity's ViewModelProvider, so it lives as long as the activity and not
     * just this view.
     */
    private lateinit var viewModel: QCTaskCompletedViewModel
    private lateinit var binding: FragmentQcTaskCompletedBinding
    /**
     * Last successful report. It is cleared to null when a response fails, which lets tile clicks
     * go past the zero-count check.
     */
    private var qcReportResponseModel: QCReportResponseModel? = null
    /**
     * Type reused when the month arrows ask for the report again; each requestForQCTotalReport
     * call replaces it.
     */
    private var inspectionType: InspectionType = InspectionType.AI


    /**
     * Shared by every trackEvent call here, so it must be built in initView before any listener
     * can fire.
     */
    private lateinit var bundleTracking :Bundle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            // The cast holds only if the base class inflated the layout from getLayoutId. Any
            // failure here or in initView is logged and the screen is left unwired.
            binding = viewDataBinding as FragmentQcTaskCompletedBinding
            viewModel = ViewModelProvider(requireActivity()).get(QCTaskCompletedViewModel::class.java)
            initView()
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_qc_task_completed
    }

    override fun initView() {
        try {
            // The bundle is filled before the listeners below are set, because each of them sends
            // it.
            bundleTracking = Bundle()
            createEventBundle()
            setMonthYearText()
            binding.imageButtonCalendarNext.setOnClickListener {

                FirebaseEventTracking.trackEvent("month_navigation_forward",bundleTracking,requireActivity())

                // The forward arrow acts on the shown year: current year, earlier year, or later
                // year. Example: if the shown year is the current one and the current month is
                // number 5, shown month 4 moves to 5, while shown month 5 toasts and hides the
                // arrow.
                if (binding.textViewYear.text.toString().toInt() == Calendar.getInstance()
                        .get(Calendar.YEAR)
                ) {
                    // A null month number makes the click do nothing.
                    val month = viewModel.getMonthNumber(binding.textViewMonth.text.toString())?.toInt()
                    if (month != null) {
                        // Calendar.MONTH is zero-based, hence the +1 to compare it with the month
                        // number.
                        if (month < Calendar.getInstance().get(Calendar.MONTH) + 1) {
                            binding.textViewMonth.text =
                                viewModel.getMonthNext(binding.textViewMonth.text.toString())
                            requestForQCTotalReport(inspectionType)
                        } else {
                            requireContext().toast(resources.getString(R.string.message_you_cannot_select_future_Date))
                            binding.imageButtonCalendarNext.visibility = View.INVISIBLE
                        }
                    }
                } else if (binding.textViewYear.text.toString()
                        .toInt() < Calendar.getInstance().get(Calendar.YEAR)
                ) {
                    // In an earlier year, stepping from DEC raises the year first and then the
                    // month wraps. The literal check depends on the month text being in this
                    // upper-case short form.
                    if (binding.textViewMonth.text.toString() == "DEC") {
                        binding.textViewYear.text =
                            (binding.textViewYear.text.toString().toInt() + 1).toString()
                    }
                    binding.textViewMonth.text =
                        viewModel.getMonthNext(binding.textViewMonth.text.toString())
                    requestForQCTotalReport(inspectionType)
                } else {

                    // Reached only when the shown year is later than the current one.
                    requireContext().toast(resources.getString(R.string.message_you_cannot_select_future_Date))
                }
            }
            binding.imageButtonCalendarBack.setOnClickListener {
                FirebaseEventTracking.trackEvent("month_navigation_backward",bundleTracking,requireActivity())
                // Going back always makes a later month reachable again, so the forward arrow is
                // shown.
                binding.imageButtonCalendarNext.visibility = View.VISIBLE
                // From JAN the year drops by one before the month wraps, so JAN of year N becomes
                // DEC of N-1.
                if (binding.textViewMonth.text.toString() == "JAN") {
                    binding.textViewYear.text =
                        (binding.textViewYear.text.toString().toInt() - 1).toString()
                }
                binding.textViewMonth.text =
                    viewModel.getMonthPre(binding.textViewMonth.text.toString())
                requestForQCTotalReport(inspectionType)

            }
            binding.cardViewQCCompleted.setOnClickListener {
                // The click returns early only when a report is held and this tile's count is 0.
                // With no stored model the click goes on to navigate.
                qcReportResponseModel?.let { qcReportResponseModel_ ->

                    run {
                        qcReportResponseModel_.report?.let {
                            if (it.qcCompleted == 0) {
                                return@setOnClickListener
                            }
                        }
                    }
                }
                FirebaseEventTracking.trackEvent("report_completed",bundleTracking,requireActivity())
                navigateToQCLeadsScreen(it, QCJobStatus.COMPLETED)
            }
            binding.cardViewQCApproved.setOnClickListener {

                // Same zero-count guard as the completed tile, here on qcApproved.
                qcReportResponseModel?.let { qcReportResponseModel_ ->
                    run {
                        qcReportResponseModel_.report?.let {
                            if (it.qcApproved == 0) {
                                return@setOnClickListener
                            }
                        }
                    }
                }
                FirebaseEventTracking.trackEvent("qc_approved",bundleTracking,requireActivity())
                navigateToQCLeadsScreen(it, QCJobStatus.APPROVED)
            }
            binding.cardViewQCPending.setOnClickListener {
                // Same zero-count guard, here on qcPending.
                qcReportResponseModel?.let { qcReportResponseModel_ ->
                    run {
                        qcReportResponseModel_.report?.let {
                            if (it.qcPending == 0) {
                                return@setOnClickListener
                            }
                        }
                    }
                }
                FirebaseEventTracking.trackEvent("qc_pending",bundleTracking,requireActivity())
                navigateToQCLeadsScreen(it, QCJobStatus.PENDING)
            }
            binding.cardViewQCHold.setOnClickListener {
                // The hold tile checks qcRejected and opens the REJECTED list.
                qcReportResponseModel?.let { qcReportResponseModel_ ->
                    run {
                        qcReportResponseModel_.report?.let {
                            if (it.qcRejected == 0) {
                                return@setOnClickListener
                            }
                        }
                    }
                }
                FirebaseEventTracking.trackEvent("qc_hold",bundleTracking,requireActivity())
                navigateToQCLeadsScreen(it, QCJobStatus.REJECTED)
            }
            // Bound to the view lifecycle, so updates stop when the view is destroyed.
            viewModel.qcReportModelLiveData
                .observe(viewLifecycleOwner, object : Observer<AIBaseResponse<QCReportResponseModel>> {
                    override fun onChanged(response: AIBaseResponse<QCReportResponseModel>?) {

                        // The tiles are enabled only when the response has a result and status
                        // is true. Any other response, a null one included, clears the counts and
                        // disables the tiles, and the spinner is hidden in every case.
                        if (response?.result != null && response.status!!) {
                            // Stores the model and fills the counts, then makes the four tiles
                            // clickable.
                            updateUI(response.result!!)
                            enableDisableTileClick(false)
                        } else {
                            qcReportResponseModel = null
                            binding.textViewQCApprovedValue.text = ""
                            binding.textViewQCCompletedValue.text = ""
                            binding.textViewQCPendingValue.text = ""
                            binding.textViewQCHoldValue.text = ""
                            enableDisableTileClick(true)
                        }

                        binding.progressBar.visibility = View.GONE
                    }


                })



            // MFC logins keep only the completed tile. A later
            // showOrHideTabsAndCallForReportAPI(true, ...) from the spinner makes approved and
            // hold visible again.
            if(AILoginResultUtility().isMFCCanDoLogin()){
                binding.cardViewQCApproved.visibility = View.GONE
                binding.cardViewQCPending.visibility = View.GONE
                binding.cardViewQCHold.visibility = View.GONE
            }

            // The app name picks the first request: "2" hides approved and hold and asks for PI,
            // "4" asks for PI_CAN_DO, and any other value asks for AI.
            // showInspectionTypeSpinnerOrNot may then send another request with a different type.
            when (viewModel.loginResult.appName.toString()) {
                "2" -> {
                    showOrHideTabsAndCallForReportAPI(false,InspectionType.PI)
                    activity?.let {
                        binding.textViewQCApproved.text =
                            requireContext().getString(R.string.qc_approved_text)
                    }


                }
                "4" -> {

                    requestForQCTotalReport(InspectionType.PI_CAN_DO)
                }
                else -> {
                    requestForQCTotalReport(InspectionType.AI)
                }
            }
            showInspectionTypeSpinnerOrNot()
            // The request above is still sent when offline; here the tiles are only made
            // unclickable and the snackbar is shown.
            if(!AINetworkUtils.isNetworkConnected()){
                enableDisableTileClick(true)
                showOfflineSnackBar()
            }
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    /**
     * The parameter reads inverted from the calls: true sets all four tiles unclickable, and false
     * sets them clickable.
     */
    private fun enableDisableTileClick(isDisable:Boolean){
        if(isDisable){
            binding.cardViewQCHold.isClickable = false
            binding.cardViewQCApproved.isClickable = false
            binding.cardViewQCPending.isClickable = false
            binding.cardViewQCCompleted.isClickable = false
        }else{
            binding.cardViewQCHold.isClickable = true
            binding.cardViewQCApproved.isClickable = true
            binding.cardViewQCPending.isClickable = true
            binding.cardViewQCCompleted.isClickable = true
        }
    }

    private fun showInspectionTypeSpinnerOrNot(){
        try {
            // companyAccess is a comma-separated list; a single "2" means final inspection only
            val inspectionTypeArray = viewModel.loginResult.companyAccess.split(",").toTypedArray()
            // Exactly two access entries show the spinner. Position 1 requests FI with approved
            // and hold hidden; any other position requests AI with them shown.
            if(inspectionTypeArray.size==2){
                binding.linLaySelectInspectionType.visibility=View.VISIBLE
                ArrayAdapter.createFromResource(requireContext(),R.array.task_completed_inspection_type,android.R.layout.simple_spinner_item).also { adapter ->
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    binding.spinnerInspectionType.adapter = adapter
                }
                binding.spinnerInspectionType.setSelection(0)

                binding.spinnerInspectionType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        if(position==1){
                            showOrHideTabsAndCallForReportAPI(false,InspectionType.FI)
                        }else{
                            showOrHideTabsAndCallForReportAPI(true,InspectionType.AI)
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {

                    }
                }
            }else{
                // Covers every entry count except two, and only a first entry of "2" sends a
                // request, for FI. An empty companyAccess splits to one empty entry, so no request
                // is sent here.
                if(inspectionTypeArray[0] == "2"){
                    showOrHideTabsAndCallForReportAPI(false,InspectionType.FI)
                }
            }
        }catch (e:Exception){
            AIAppLogger.e(e.message)
        }
    }

    /**
     * Sets the type, shows or hides the approved and hold tiles together, then sends the request.
     * The completed and pending tiles keep their visibility.
     */
    private fun showOrHideTabsAndCallForReportAPI(isShow:Boolean,type :InspectionType){

        inspectionType = type
        if(isShow){
            binding.cardViewQCApproved.visibility=View.VISIBLE
            binding.cardViewQCHold.visibility=View.VISIBLE

        }else{
            binding.cardViewQCApproved.visibility=View.GONE
            binding.cardViewQCHold.visibility=View.GONE

        }

        requestForQCTotalReport(type)
    }

    /**
     * Shows the progress bar until the observer hides it. The label texts are sent as they are, so
     * the view model gets the month in its display form.
     */
    private fun requestForQCTotalReport(type:InspectionType){
        binding.progressBar.visibility = View.VISIBLE
        inspectionType = type
        viewModel.requestForQCTotalReport(
            binding.textViewMonth.text.toString(),
            binding.textViewYear.text.toString(),
            inspectionType
        )
    }

    private fun setMonthYearText() {
        val calendar: Calendar = Calendar.getInstance()
        // Calendar.MONTH is 0 for January, so the list from monthInfo() is indexed from 0 in month
        // order.
        binding.textViewMonth.text = viewModel.monthInfo().get(calendar.get(Calendar.MONTH))
        binding.textViewYear.text = calendar.get(Calendar.YEAR).toString()
    }

    private fun updateUI(qcReportResponseModel: QCReportResponseModel) {
        this.qcReportResponseModel = qcReportResponseModel
        qcReportResponseModel.let {
            // Each count is shown as, for example, "3 - Report(s)".
            binding.textViewQCApprovedValue.text = "${it.report.qcApproved} - Report(s)"
            binding.textViewQCCompletedValue.text = "${it.report.qcCompleted} - Report(s)"
            binding.textViewQCPendingValue.text = "${it.report.qcPending} - Report(s)"
            binding.textViewQCHoldValue.text = "${it.report.qcRejected} - Report(s)"
        }
    }

    private fun navigateToQCLeadsScreen(view: View, status: QCJobStatus) {
        try {
            // reqmonth comes from getMonthNumber and may be null; status and inspection type are
            // passed as enum values.
            val args = bundleOf(
                "reqyear" to binding.textViewYear.text.toString(),
                "reqmonth" to viewModel.getMonthNumber(binding.textViewMonth.text.toString()),
                "status" to status,
                "inspection_type" to inspectionType
            )
            // Navigating only from this destination stops a second quick tap from running the
            // action again from the job screen, where the action would not resolve.
            if (Navigation.findNavController(view).currentDestination?.id == R.id.nav_qc_task_completed) {
                Navigation.findNavController(view)
                    .navigate(R.id.action_nav_qc_task_completed_to_nav_qc_job_parent, args)
            }
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }
    private fun createEventBundle(){
        // The same three login fields go with every event sent from this screen.
        bundleTracking.putString("user_id",viewModel.loginResult.userId.toString())
        bundleTracking.putString("user_type",viewModel.loginResult.usertype.toString())
        bundleTracking.putString("company_id",viewModel.loginResult.clientId.toString())

    }

}

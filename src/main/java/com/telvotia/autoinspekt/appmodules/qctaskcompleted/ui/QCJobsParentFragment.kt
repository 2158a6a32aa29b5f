/*
 * Shows the completed QC leads for one status, inspection type, month and year, split into TODAY,
 * THIS WEEK and MONTH tabs with a search box above them. The arguments feed a request on the
 * activity-scoped view model. Each successful response is copied into the view model's leadList
 * and rebuilds the pager. Each search keystroke filters that same leadList and rebuilds the pager
 * again. The fragment-level currentTabPosition and the single stored pager and tab listeners carry
 * the selected tab across these rebuilds.
 */
package com.telvotia.autoinspekt.appmodules.qctaskcompleted.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.tabs.TabLayout
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.enums.QCJobStatus
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.model.QCLead
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.model.QCLeadsContext
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.viewmodel.QCTaskCompletedViewModel
import com.telvotia.autoinspekt.bl.dal.vo.enums.InspectionType
import com.telvotia.autoinspekt.common.view.baseclasses.BaseFragment
import com.telvotia.autoinspekt.databinding.FragmentQcJobParentBinding
import com.telvotia.autoinspekt.utils.AIAppLogger

class QCJobsParentFragment : BaseFragment() {

    private lateinit var viewModel: QCTaskCompletedViewModel
    private lateinit var binding: FragmentQcJobParentBinding
    private var currentTabPosition = 0
    private var pageChangeListener: TabLayout.TabLayoutOnPageChangeListener? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    override fun getLayoutId(): Int = R.layout.fragment_qc_job_parent

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            binding = viewDataBinding as FragmentQcJobParentBinding
            // Scoped to the activity, not the fragment, so leadList and qcLeadsContext are shared
            // with anything else that takes this view model from the same activity.
            viewModel = ViewModelProvider(requireActivity()).get(QCTaskCompletedViewModel::class.java)
            initView()
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }

    }

    override fun initView() {

        try {
            // Tabs are added before any adapter exists, so their order (0, 1, 2) must match the
            // positions handled by QCPeriodChildTabsAdapter.getItem.
            setTabLayout()

            // Only a fragment started with arguments sends a request; the observer below is
            // attached either way.
            if (arguments != null) {
                binding.progressBar.visibility = View.VISIBLE
                //set data received from bundle.
                val status = arguments?.getSerializable("status") as QCJobStatus
                val type = arguments?.getSerializable("inspection_type") as InspectionType
                val month = arguments?.getString("reqmonth")!!
                val year = arguments?.getString("reqyear")!!

                viewModel.requestForQCLeads(QCLeadsContext(status, type, month, year))

            }

            // The progress bar is hidden for every emission, including a null response, a null
            // result or a false status, but the list and pager change only when status is true.
            viewModel.qcLeadsLiveData.observe(viewLifecycleOwner, Observer { response ->
                response?.let {
                    if (response.result != null) {
                        if (response.status!!) { // when response come true
                            // Cleared rather than replaced, so leadList holds only the latest
                            // results and the search filter never mixes old and new leads.
                            viewModel.leadList.clear()
                            viewModel.leadList.addAll(response.result!!.qcLeads!!)
                            initializeViewWithData(response.result!!.qcLeads)
                        }
                    }
                }

                binding.progressBar.visibility = View.GONE
            })

            binding.editTextSearchButton.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                // Each change filters the full leadList, not the last filtered result, so deleting
                // characters widens the list again.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    try {
                        val list = viewModel.sortTheLeadBasedOnEnteredText(viewModel.leadList, binding.editTextSearchButton.text.toString())
                        initializeViewWithData(list)
                    } catch (e: Exception) {
                        AIAppLogger.e(e.message)
                    }
                }
            })
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }

    }

    /**
     * GRAVITY_FILL spreads the three tabs across the full width.
     */
    private fun setTabLayout() {
        binding.tabLayoutQC.addTab(binding.tabLayoutQC.newTab().setText(TODAY))
        binding.tabLayoutQC.addTab(binding.tabLayoutQC.newTab().setText(THIS_WEEK))
        binding.tabLayoutQC.addTab(binding.tabLayoutQC.newTab().setText(MONTH))
        binding.tabLayoutQC.tabGravity = TabLayout.GRAVITY_FILL
    }

    /**
     * Each call builds a new adapter with three new child fragments over the given list, whether
     * that is the full response or a search result.
     */
    private fun initializeViewWithData(qcLeads: List<QCLead>) {

        try {
            //Set adapter with tabs, today, this week, this month
            binding.viewPagerQC.adapter = QCPeriodChildTabsAdapter(childFragmentManager, qcLeads, viewModel.qcLeadsContext)

            //Keep the tab layout in sync with page swipes
            pageChangeListener?.let { binding.viewPagerQC.removeOnPageChangeListener(it) }
            // The previous listener is removed first, so repeated rebuilds leave exactly one swipe
            // listener attached.
            pageChangeListener = TabLayout.TabLayoutOnPageChangeListener(binding.tabLayoutQC)
            binding.viewPagerQC.addOnPageChangeListener(pageChangeListener!!)

            //set child tab current selected
            binding.viewPagerQC.currentItem = currentTabPosition

            // Removed and re-added for the same reason; because currentItem was just set from
            // currentTabPosition, a tab picked before a search stays open afterwards.
            tabSelectedListener?.let { binding.tabLayoutQC.removeOnTabSelectedListener(it) }
            tabSelectedListener = object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Saved so the next rebuild reopens this page; a swipe alone moves the tab via
                    // the page listener, which also calls onTabSelected.
                    currentTabPosition = tab.position
                    binding.viewPagerQC!!.currentItem = tab.position
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {

                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }
            }
            binding.tabLayoutQC.addOnTabSelectedListener(tabSelectedListener!!)
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }

    }

    /**
     * Tab labels, in the same order as the pager positions.
     */
    companion object {
        const val TODAY = "TODAY"
        const val THIS_WEEK = "THIS WEEK"
        const val MONTH = "MONTH"
    }
}

/*
 * Lists the QC leads passed to the constructor after the shared view model filters them down to
 * one display period. The list is a vertical RecyclerView with dividers, and its adapter gets the
 * filtered list, the leads context and the view model. onViewCreated must set the binding and the
 * view model before it calls initView, because initView reads both lateinit fields. Any exception
 * in either step is logged and not rethrown.
 */
package com.telvotia.autoinspekt.appmodules.qctaskcompleted.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.enums.QCDisplayPeriod
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.model.QCLead
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.model.QCLeadsContext
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.viewmodel.QCTaskCompletedViewModel
import com.telvotia.autoinspekt.common.view.baseclasses.BaseFragment
import com.telvotia.autoinspekt.databinding.FragmentQcPeriodTabChildBinding
import com.telvotia.autoinspekt.utils.AIAppLogger

/**
 * This is fragment for qc task completed
 * it lists the leads filtered by the given display period
 */
class QCPeriodTabChildFragment(
    private val displayPeriod: QCDisplayPeriod, private val qcLeads: List<QCLead>,
    private val context: QCLeadsContext
) :
    BaseFragment() {
    /**
     * Set in onViewCreated from the base class's viewDataBinding. Any access before that throws.
     */
    private lateinit var binding: FragmentQcPeriodTabChildBinding
    private lateinit var viewModel: QCTaskCompletedViewModel

    override fun getLayoutId(): Int = R.layout.fragment_qc_period_tab_child

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            binding = viewDataBinding as FragmentQcPeriodTabChildBinding
            // The view model is scoped to the host activity, so every fragment that asks through
            // requireActivity() gets the same instance.
            viewModel = ViewModelProvider(requireActivity()).get(QCTaskCompletedViewModel::class.java)
            initView()
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    override fun initView() {
        try {
            // The view model does the filtering. This fragment only shows whatever list comes
            // back.
            val filteredList = viewModel.filterDataBasedOnDisplayPeriod(qcLeads, displayPeriod)
            val layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerViewTodayPending.layoutManager = layoutManager

            val dividerItemDecoration = DividerItemDecoration(requireContext(),
                DividerItemDecoration.VERTICAL)
            binding.recyclerViewTodayPending.addItemDecoration(dividerItemDecoration)
            binding.recyclerViewTodayPending.itemAnimator = DefaultItemAnimator()
            // The adapter receives the view model so its rows can call back into it.
            binding.recyclerViewTodayPending.adapter =
                QCLeadsListingRecyclerViewAdapter(
                    filteredList,
                    context,
                    viewModel
                )
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }
}

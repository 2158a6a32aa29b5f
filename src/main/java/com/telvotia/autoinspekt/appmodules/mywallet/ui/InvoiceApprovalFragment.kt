/*
 * Shows the invoices awaiting approval. Once the view exists, it takes the generated binding and
 * an activity-scoped FreelancerViewModel, starts the fetch and observes the result LiveData. Each
 * successful response builds a new InvoiceApprovalListViewAdapter over the returned leads and puts
 * it in the RecyclerView. A failed response shows its message as a toast.
 */
package com.telvotia.autoinspekt.appmodules.mywallet.ui

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.mywallet.viewModel.FreelancerViewModel
import com.telvotia.autoinspekt.common.view.baseclasses.BaseFragment
import com.telvotia.autoinspekt.databinding.FragmentInvoiceApprovalBinding
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.extensions.toast

class InvoiceApprovalFragment : BaseFragment() {
    private lateinit var binding : FragmentInvoiceApprovalBinding
    private lateinit var viewModel: FreelancerViewModel
    /**
     * Stays null until a successful response arrives. Each later response replaces it rather than
     * updating it, and it becomes null again when a successful result carries no lead list.
     */
    private var invoiceApprovalListViewAdapter: InvoiceApprovalListViewAdapter?= null

    override fun getLayoutId() = R.layout.fragment_invoice_approval

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = invoiceApprovalListViewAdapter

        // The request starts before the observer is attached. If the shared LiveData already holds
        // an earlier value, observe delivers that value at once, so the list can first show it.
        viewModel.fetchInvoicesForApprovalAsync()
        viewModel.fetchInvoicesForApprovalResponseModelLiveData.observe(viewLifecycleOwner){
            it?.let{
                if(it.status == true){
                    invoiceApprovalListViewAdapter = it.result?.listOfLeadResult?.let { results -> InvoiceApprovalListViewAdapter(results, viewModel) }
                    binding.recyclerView.adapter = invoiceApprovalListViewAdapter
                }else{
                    it.message?.let{ errorMessage -> requireContext().toast(errorMessage)}
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            // binding and viewModel are lateinit and initView reads them, so both must be set
            // before it runs. A failure anywhere in this block, including this cast, is only
            // logged.
            binding = viewDataBinding as FragmentInvoiceApprovalBinding
            // Scoped to the activity, so this instance and its LiveData are the ones handed to
            // every list row through the adapter.
            viewModel = ViewModelProvider(requireActivity())[FreelancerViewModel::class.java]
            initView()
        }catch (ex : Exception){
            AIAppLogger.e(ex.message)
        }
    }
}

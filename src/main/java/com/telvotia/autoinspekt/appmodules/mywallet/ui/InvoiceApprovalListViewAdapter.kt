/*
 * Binds each invoice lead to a row showing its number, amount and date, a button that opens the
 * invoice URL with ACTION_VIEW, and an approval control. Rows whose billing status is 5 offer a
 * button that sends a confirmation request through the shared FreelancerViewModel and switch to
 * the approved state on a successful reply. Every other status shows the approved state directly.
 * The lead list is fixed at construction, so new data needs a new adapter.
 */
package com.telvotia.autoinspekt.appmodules.mywallet.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.mywallet.model.LeadsData
import com.telvotia.autoinspekt.appmodules.mywallet.viewModel.FreelancerViewModel
import com.telvotia.autoinspekt.common.view.baseclasses.BaseAdapter
import com.telvotia.autoinspekt.databinding.FragmentInvoiceApprovalListItemViewBinding
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.extensions.toast

class InvoiceApprovalListViewAdapter(
    private val leadsData: List<LeadsData>, private val viewModel: FreelancerViewModel
) : BaseAdapter<InvoiceApprovalListViewAdapter.InvoiceApprovalViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int):
            InvoiceApprovalViewHolder {
        val itemBinding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(viewGroup.context),
            R.layout.fragment_invoice_approval_list_item_view, viewGroup, false
        )
        val binding = itemBinding as FragmentInvoiceApprovalListItemViewBinding
        return InvoiceApprovalViewHolder(binding, viewModel)
    }

    override fun getItemCount(): Int {
        return leadsData.size
    }

    override fun onBindViewHolder(invoiceApprovalViewHolder: InvoiceApprovalViewHolder, position: Int) {
        // Sets the layout's data-binding variable and also fills the views by hand in bindView,
        // both from the same lead.
        invoiceApprovalViewHolder.binding.lead = leadsData[position]
        invoiceApprovalViewHolder.bindView(leadsData[position])
    }

    class InvoiceApprovalViewHolder(val binding: FragmentInvoiceApprovalListItemViewBinding,
                        val viewModel: FreelancerViewModel)
        : RecyclerView.ViewHolder(binding.root) {
        private val context : Context = binding.root.context
        fun bindView(lead : LeadsData){
            try {
                binding.textViewInvoiceNumber.text = lead.invoiceNumber
                binding.textViewInvoiceAmount.text = lead.invoiceAmount
                binding.textViewInvoiceDate.text = lead.dateTime
                // A parse or launch failure, such as no app able to handle the URL, is logged
                // rather than thrown.
                binding.buttonInvoiceViewReport.setOnClickListener {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(lead.invoiceURL))
                        it.context.startActivity(intent)
                    } catch (ex: Exception) {
                        AIAppLogger.e(ex.message)
                    }
                }
                // Rows are recycled, so every bind sets the visibility of both buttons instead of
                // relying on the layout defaults.
                if (lead.billingStatus == 5) {
                    binding.buttonInvoiceStatus.visibility = View.VISIBLE
                    binding.buttonInvoiceStatusApproved.visibility = View.GONE
                    binding.buttonInvoiceStatus.setOnClickListener {
                        // Read before the request starts, so the observer below can tell the old
                        // reply from the one this tap produces.
                        val previousResponse = viewModel.fetchInvoicesConfirmationResponseModelLiveData.value
                        viewModel.fetchInvoicesConfirmationAsync(lead.freeBillingId)
                        // Every row shares the confirmation LiveData. Removing the host's earlier
                        // observers first means only the row tapped last reacts to the reply,
                        // rather than every previously tapped row.
                        viewModel.fetchInvoicesConfirmationResponseModelLiveData.removeObservers(itemView.context
                                as LifecycleOwner)
                        // observe hands over the current value straight away. Unless the new reply
                        // has already arrived, that value is previousResponse, and the identity
                        // check drops it.
                        viewModel.fetchInvoicesConfirmationResponseModelLiveData.observe(itemView.context
                                as LifecycleOwner) { receivedResponse ->
                            // The response held before this tap belongs to an earlier invoice.
                            receivedResponse?.takeIf { it !== previousResponse }?.let{
                                // Only this row's views change. lead.billingStatus keeps its
                                // value, and a later rebind decides visibility from that field
                                // again.
                                if(it.status == true){
                                    binding.buttonInvoiceStatus.visibility = View.GONE
                                    binding.buttonInvoiceStatusApproved.visibility = View.VISIBLE
                                }else{
                                    it.message?.let{ message -> context.toast(message)}
                                }
                            }
                        }
                    }
                }else{
                    binding.buttonInvoiceStatus.visibility = View.GONE
                    binding.buttonInvoiceStatusApproved.visibility = View.VISIBLE
                }
            }catch (ex : Exception){
                AIAppLogger.e(ex.message)
            }
        }
    }
}

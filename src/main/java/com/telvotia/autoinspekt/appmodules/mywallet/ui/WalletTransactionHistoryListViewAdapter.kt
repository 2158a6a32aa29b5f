/*
 * Shows a fixed list of LeadsData as wallet transaction rows. onCreateViewHolder inflates a
 * data-bound item layout. onBindViewHolder gives the row's lead both to the binding's lead
 * variable and to bindView, which sets the texts directly and picks the colours and a short label
 * from the transaction type.
 */
package com.telvotia.autoinspekt.appmodules.mywallet.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.mywallet.model.LeadsData
import com.telvotia.autoinspekt.common.view.baseclasses.BaseAdapter
import com.telvotia.autoinspekt.databinding.FragmentWalletTransactionHistoryListItemViewBinding
import com.telvotia.autoinspekt.utils.AIAppLogger

/**
 * The list is fixed at construction; the fragment builds a new adapter for each response instead
 * of updating this one.
 */
class WalletTransactionHistoryListViewAdapter(private val leadsData: List<LeadsData>) :
    BaseAdapter<WalletTransactionHistoryListViewAdapter.TransactionHistoryViewHolder>() {

    class TransactionHistoryViewHolder(val binding: FragmentWalletTransactionHistoryListItemViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val context: Context = binding.root.context

        fun bindView(lead: LeadsData) {

            // Any exception is logged, and the row keeps whatever was bound before the failure.
            try {
                var product = ""

                // Rows without a lead request number show the invoice number instead.
                binding.textViewLeadRefId.text = if (lead.leadRequestNumber == "") {
                    lead.invoiceNumber
                } else {
                    lead.leadRequestNumber
                }

                binding.textViewTransactionType.text = lead.transactionType
                binding.textViewTransactionAmount.text = lead.invoiceAmount
                binding.textViewTransactionDate.text = lead.invoiceDate

                // Invoice and TDS_Deduction rows get a red icon and red amount; every other type
                // is green.
                when (lead.transactionType) {
                    "Invoice" -> {
                        product = "INV"
                        binding.image.setBackgroundResource(R.drawable.red_round)
                        binding.textViewTransactionAmount.setTextColor(ContextCompat.getColor(context, R.color.red))
                    }
                    "TDS_Deduction" -> {
                        product = "TDS"
                        binding.image.setBackgroundResource(R.drawable.red_round)
                        binding.textViewTransactionAmount.setTextColor(ContextCompat.getColor(context, R.color.red))
                    }
                    else -> {
                        // Takes at most two leading characters: "AB123" gives "AB", and "A" stays
                        // "A".
                        product = if (lead.leadRequestNumber.length > 2)
                            lead.leadRequestNumber.substring(0, 2)
                        else
                            lead.leadRequestNumber
                        binding.image.setBackgroundResource(R.drawable.green_round)
                        binding.textViewTransactionAmount.setTextColor(ContextCompat.getColor(context, R.color.green))
                    }
                }
                binding.textViewVehicleCategory.text = product

            } catch (ex: Exception) {
                AIAppLogger.e(ex.message)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): TransactionHistoryViewHolder {
        val binding: FragmentWalletTransactionHistoryListItemViewBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.context),
                R.layout.fragment_wallet_transaction_history_list_item_view, viewGroup, false
            )
        return TransactionHistoryViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return leadsData.size
    }

    override fun onBindViewHolder(transactionHistoryViewHolder: TransactionHistoryViewHolder, position: Int) {
        // The same item goes to the binding variable and then to bindView, whose direct view
        // settings run after the variable is set.
        transactionHistoryViewHolder.binding.lead = leadsData[position]
        transactionHistoryViewHolder.bindView(leadsData[position])
    }
}

/*
 * Shows the freelancer's wallet summary. Once the view exists, it binds the layout, gets a
 * MyWalletViewModel scoped to the host activity and calls initView. initView asks the ViewModel to
 * fetch wallet data, then observes its LiveData to fill the text fields or toast the server
 * message. Two rows open the transaction history and invoice approval screens. binding and
 * viewModel must be set before initView runs, since it uses both.
 */
package com.telvotia.autoinspekt.appmodules.mywallet.ui

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation

import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.mywallet.model.FreelancerWalletResponseModel
import com.telvotia.autoinspekt.appmodules.mywallet.viewModel.MyWalletViewModel
import com.telvotia.autoinspekt.common.view.baseclasses.BaseFragment
import com.telvotia.autoinspekt.databinding.FragmentMyWalletBinding
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.extensions.toast

class MyWalletFragment : BaseFragment() {

    private lateinit var binding: FragmentMyWalletBinding
    private lateinit var viewModel: MyWalletViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            // The cast only succeeds if viewDataBinding was inflated from fragment_my_wallet, the
            // layout that getLayoutId returns.
            binding = viewDataBinding as FragmentMyWalletBinding
            viewModel =
                ViewModelProvider(requireActivity())[MyWalletViewModel::class.java]

            initView()
        } catch (e: Exception) {
            // Only the message is logged, and initView is skipped, so the screen gets no observer
            // and no click listeners.
            AIAppLogger.e(e.message)
        }
    }

    override fun initView() {
        viewModel.fetchMyWalletInfoFromNetworkAsync()

        viewModel.myWalletResponseModelLiveData.observe(
            viewLifecycleOwner
        ) {
            // A null response or a status that is not true takes the error branch; if there is no
            // message, nothing is shown.
            if (it?.status == true) {
                val data = it.result
                data?.let {
                    updateView(data)
                }
            } else {
                val errorMessage = it?.message
                errorMessage?.let {
                    requireContext().toast(errorMessage)
                }
            }

        }

        binding.relativeLayoutTransactionsHistory.setOnClickListener {
            Navigation.findNavController(it).navigate(R.id.action_nav_my_wallet_to_nav_wallet_transaction_history)
        }

        binding.relativeLayoutApproveInvoice.setOnClickListener {
            Navigation.findNavController(it).navigate(R.id.action_nav_my_wallet_to_nav_invoice_approval)

        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_my_wallet

    private fun updateView(freelancerWalletResponseModel: FreelancerWalletResponseModel) {
        binding.textViewTransactionId.text =
            String.format(getString(R.string.text_Txn_No_format), freelancerWalletResponseModel.transactionNo)
        binding.textViewTransactionDate.text =
            String.format(getString(R.string.text_date_format), freelancerWalletResponseModel.transactionDate)

        binding.textViewDepositedAmount.text = freelancerWalletResponseModel.depositAmount.toString()
        binding.textViewTotalAmountEarned.text = freelancerWalletResponseModel.totalAmount
        binding.textViewAmountPaidTillDate.text = freelancerWalletResponseModel.paidAmount
        binding.textViewAmountTobePaid.text = freelancerWalletResponseModel.unPaidAmount
        binding.textViewTDSDeducted.text = freelancerWalletResponseModel.tdsCalAmount
        binding.textViewTotalCasesCompleted.text = freelancerWalletResponseModel.noOfCases.toString()
    }
}

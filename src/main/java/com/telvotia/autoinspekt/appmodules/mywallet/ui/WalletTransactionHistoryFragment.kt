/*
 * Lists wallet transactions for a period the user picks: today, or the last week, month or year.
 * onViewCreated gets the binding and an activity-scoped FreelancerViewModel. It then calls
 * initView, which sets up the list, requests the default range and attaches one observer to the
 * history LiveData. Each popup choice relabels the date control, computes a past date with
 * getSelectedDate and asks the view model for a new fetch. Results arrive only through that
 * observer, which replaces the list adapter.
 */
package com.telvotia.autoinspekt.appmodules.mywallet.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.mywallet.viewModel.FreelancerViewModel
import com.telvotia.autoinspekt.common.view.baseclasses.BaseFragment
import com.telvotia.autoinspekt.databinding.FragmentWalletTransactionsHistoryBinding
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.extensions.toast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class WalletTransactionHistoryFragment : BaseFragment() {

    /**
     * Today's date, formatted once in initView; menu clicks reuse it as the later end of every
     * range.
     */
    private lateinit var startDate: String
    /**
     * Rebuilt on each successful response, and null when the response has no lead list.
     */
    private var walletTransactionHistoryListViewAdapter: WalletTransactionHistoryListViewAdapter? = null
    private lateinit var viewModel: FreelancerViewModel
    private lateinit var binding: FragmentWalletTransactionsHistoryBinding

    override fun initView() {

        val dateFormat = SimpleDateFormat(getString(R.string.date_format_yyyy_mm_dd), Locale.getDefault())
        val calendar: Calendar = Calendar.getInstance()
        startDate = dateFormat.format(calendar.time)

        binding.recyclerViewTransactions.setHasFixedSize(true)
        // use a linear layout manager
        binding.recyclerViewTransactions.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewTransactions.addItemDecoration(
                DividerItemDecoration(
                        context,
                        DividerItemDecoration.VERTICAL
                )
        )
        binding.recyclerViewTransactions.itemAnimator = DefaultItemAnimator()

        binding.textViewSelectDate.text = getString(R.string.TODAY)
        // The label shows TODAY, but the range is built with the DAY key, which getSelectedDate
        // turns into yesterday. The variable named endDate holds that past date and is passed
        // first, with today second.
        var endDate = getSelectedDate(getString(R.string.DAY), startDate)

        // Fetching wallet transaction history
        fetchWalletTransactionHistory(endDate, startDate)

        binding.textViewSelectDate.setOnClickListener { view -> showPopupMenu(view) }

        // Observers
        if (!viewModel.fetchWalletTransactionHistoryResponseModelLiveData.hasObservers()) {
            // The view model is scoped to the activity, so its LiveData can outlive this view; the
            // hasObservers check keeps a second observer from being attached.
            viewModel.fetchWalletTransactionHistoryResponseModelLiveData.observe(
                    viewLifecycleOwner,
                    { response ->
                        if (response != null) {
                            // A null response is ignored. On success, a null listOfLeadResult
                            // yields a null adapter and empties the list. On failure, the message
                            // is toasted when present.
                            if (response.status == true) {
                                walletTransactionHistoryListViewAdapter =
                                    response.result?.listOfLeadResult?.let { WalletTransactionHistoryListViewAdapter(it) }
                                binding.recyclerViewTransactions.adapter =
                                    walletTransactionHistoryListViewAdapter
                            } else {
                                response.message?.let { requireContext().toast(it) }
                            }
                        }
                    }
            )
        }
    }

    /**
     * Items are matched by title against string resources, so a menu title that equals none of
     * TODAY, WEEK, MONTH or YEAR does nothing.
     */
    private fun showPopupMenu(view: View) {
        val popup = PopupMenu(view.context, view, Gravity.CENTER)
        popup.menuInflater.inflate(R.menu.transaction_options_menu, popup.menu)

        popup.setOnMenuItemClickListener { item ->
            var nMenuItem = item.title
            if (nMenuItem == getString(R.string.TODAY)) {
                binding.textViewSelectDate.text = getString(R.string.TODAY)
                var endDate = getSelectedDate(getString(R.string.DAY), startDate)
                fetchWalletTransactionHistory(endDate, startDate)
            } else if (nMenuItem == getString(R.string.WEEK)) {
                binding.textViewSelectDate.text = getString(R.string.WEEK)
                var endDate = getSelectedDate(getString(R.string.WEEK), startDate)
                fetchWalletTransactionHistory(endDate, startDate)
            } else if (nMenuItem == getString(R.string.MONTH)) {
                binding.textViewSelectDate.text = getString(R.string.MONTH)
                var endDate = getSelectedDate(getString(R.string.MONTH), startDate)
                fetchWalletTransactionHistory(endDate, startDate)
            } else if (nMenuItem == getString(R.string.YEAR)) {
                binding.textViewSelectDate.text = getString(R.string.YEAR)
                var endDate = getSelectedDate(getString(R.string.YEAR), startDate)
                fetchWalletTransactionHistory(endDate, startDate)
            }
            false
        }
        popup.show()
    }

    /**
     * Arguments pass through unchanged, so the parameter named startDate receives the earlier,
     * computed date.
     */
    private fun fetchWalletTransactionHistory(startDate: String, endDate: String) {
        viewModel.fetchWalletTransactionHistoryAsync(startDate, endDate)
    }

    /**
     * Counts back from the current time, not from currentDate: YEAR, MONTH, WEEK and DAY step back
     * 365, 30, 7 and 1 days. For WEEK, the calendar moves back 7 days and that day is formatted.
     * currentDate comes back only when no label matches.
     */
    private fun getSelectedDate(dateString: String, currentDate: String): String {
        var date = currentDate
        val c: Calendar = Calendar.getInstance()
        val dateFormat = SimpleDateFormat(getString(R.string.date_format_yyyy_mm_dd), Locale.getDefault())
        if (dateString == getString(R.string.YEAR)) {
            c.add(Calendar.DATE, -365)
            date = dateFormat.format(c.time)
        } else if (dateString == getString(R.string.MONTH)) {
            c.add(Calendar.DATE, -30)
            date = dateFormat.format(c.time)
        } else if (dateString == getString(R.string.WEEK)) {
            c.add(Calendar.DATE, -7)
            date = dateFormat.format(c.time)
        } else if (dateString == getString(R.string.DAY)) {
            c.add(Calendar.DATE, -1)
            date = dateFormat.format(c.time)
        }

        return date
    }

    /**
     * binding and viewModel must be set before initView, which uses both. Any exception, including
     * a failed cast of viewDataBinding, is only logged and leaves the screen unset.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)

            // Binding the created view to the binding variable
            binding = viewDataBinding as FragmentWalletTransactionsHistoryBinding
            viewModel = ViewModelProvider(requireActivity()).get(FreelancerViewModel::class.java)

            initView()
        } catch (ex: Exception) {
            AIAppLogger.e(ex.message)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallet_transactions_history
    }
}

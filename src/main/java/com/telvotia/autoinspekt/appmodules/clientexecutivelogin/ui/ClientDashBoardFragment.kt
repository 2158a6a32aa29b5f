/*
 * Shows a client dashboard of lead counts for four periods: overall, today, this month and last
 * month. When the view is created, the fragment takes its data binding, gets a
 * ClientDashBoardViewModel and calls initView. initView hides the city and state sections for
 * client-executive logins, asks the view model to load the dashboard and observes its LiveData. A
 * successful response is copied into a column of text views per period, and a failed one shows its
 * message as a toast. binding and viewModel are lateinit and must be set in onViewCreated before
 * initView runs.
 */
package com.telvotia.autoinspekt.appmodules.clientexecutivelogin.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.clientexecutivelogin.model.ResultData
import com.telvotia.autoinspekt.appmodules.clientexecutivelogin.viewmodel.ClientDashBoardViewModel
import com.telvotia.autoinspekt.bl.dal.vo.enums.EvaluatorUserType
import com.telvotia.autoinspekt.common.view.baseclasses.BaseFragment
import com.telvotia.autoinspekt.databinding.FragmentClientDashboardBinding
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.extensions.toast

class ClientDashBoardFragment : BaseFragment() {

    private lateinit var binding: FragmentClientDashboardBinding
    /**
     * Scoped to the activity, so it is shared with other fragments of that activity and keeps its
     * LiveData value when this fragment is recreated.
     */
    private lateinit var viewModel: ClientDashBoardViewModel

    override fun getLayoutId(): Int {
        return R.layout.fragment_client_dashboard
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        try {
            super.onViewCreated(view, savedInstanceState)
            binding = viewDataBinding as FragmentClientDashboardBinding
            viewModel = ViewModelProvider(requireActivity()).get(ClientDashBoardViewModel::class.java)
            initView()
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }

    }

    override fun initView() {
        // User type 8 has no city and state sections
        if (viewModel.getUserTypeForLogin() == EvaluatorUserType.AI_CLIENT_EXECUTIVE.value) {
            binding.tableLayoutCity.visibility = View.GONE
            binding.textViewCity.visibility = View.GONE
            binding.tableLayoutState.visibility = View.GONE
            binding.textViewState.visibility = View.GONE
        }

        // The load starts before the observer is attached, but LiveData still hands the latest
        // value to a newly active observer. viewLifecycleOwner stops updates once the view is
        // destroyed.
        viewModel.getClientDashBoardInfoAsync()
        viewModel.clientDashBoardRepositoryResponseModelLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                // status is compared with true, so a null status takes the failure branch, and it
                // shows a toast only if message is non-null.
                if (it.status == true) {
                    it.result?.let {
                        // A success with a null list leaves every text view unchanged.
                        if(it.clientDashBoarListResult != null){
                            updateClientDashBoard(it.clientDashBoarListResult!!)
                        }
                    }
                } else {
                    it.message?.let {
                        requireContext().toast(it)
                    }
                }
            }
        })
    }

    /**
     * Each row's result string picks one period column of six text views. A row with any other
     * value is skipped, and if two rows share a value, the later row overwrites the earlier one.
     */
    private fun updateClientDashBoard(data: List<ResultData>) {
        try {
            for (list in data) {
                if (list.result == "ovreall") {
                    binding.textViewNewLeadCurrent.setText(list.openLead)
                    binding.textViewProgressCurrent.setText(list.progress)
                    binding.textViewRejectedCurrent.setText(list.rejected)
                    binding.textViewReportReadyCurrent.setText(list.closed)
                    binding.textViewRetailLeadCurrent.setText(list.retail)
                    binding.textViewRepoLeadCurrent.setText(list.repo)
                }

                if (list.result == "today") {
                    binding.textViewNewLeadToday.setText(list.openLead)
                    binding.textViewProgressToday.setText(list.progress)
                    binding.textViewRejectedToday.setText(list.rejected)
                    binding.textViewReportReadyToday.setText(list.closed)
                    binding.textViewRetailLeadToday.setText(list.retail)
                    binding.textViewRepoLeadToday.setText(list.repo)
                }
                if (list.result == "this_month") {
                    binding.textViewNewLeadThisMonth.setText(list.openLead)
                    binding.textViewProgressThisMonth.setText(list.progress)
                    binding.textViewRejectedThisMonth.setText(list.rejected)
                    binding.textViewReportReadyThisMonth.setText(list.closed)
                    binding.textViewRetailLeadThisMonth.setText(list.retail)
                    binding.textViewRepoLeadThisMonth.setText(list.repo)
                }
                if (list.result == "last_month") {
                    binding.textViewNewLeadLastMonth.setText(list.openLead)
                    binding.textViewProgressLastMonth.setText(list.progress)
                    binding.textViewRejectedLastMonth.setText(list.rejected)
                    binding.textViewReportReadyLastMonth.setText(list.closed)
                    binding.textViewRetailLeadLastMonth.setText(list.retail)
                    binding.textViewRepoLeadLastMonth.setText(list.repo)
                }
            }
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }
}

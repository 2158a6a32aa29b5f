/*
 * Shows the leads that match a status passed in the fragment arguments, and filters them as the
 * user types. onViewCreated binds the layout, gets the view model and reads "status", then
 * initView attaches the search watcher and calls updateView. updateView asks the view model to
 * load leads for that status and observes its LiveData. On a successful, non-empty response it
 * copies the leads into viewModel.leadList and shows them. Search then filters that cached list,
 * so typing before the first successful response has nothing to filter, and exceptions are only
 * logged.
 */
package com.telvotia.autoinspekt.appmodules.clientexecutivelogin.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.clientexecutivelogin.model.ClientTaskCompletedNumberOfLeadsResponseModel
import com.telvotia.autoinspekt.appmodules.clientexecutivelogin.viewmodel.ClientLeadDetailsListViewViewModel
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.common.view.baseclasses.BaseFragment
import com.telvotia.autoinspekt.databinding.FragmentClientLeadDetailsListViewDisplayBinding
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.extensions.toast

class ClientLeadDetailsListViewFragment : BaseFragment() {

    private lateinit var binding: FragmentClientLeadDetailsListViewDisplayBinding
    private lateinit var viewModel: ClientLeadDetailsListViewViewModel
    private lateinit var leadDetailsAdapterLeadDetails: ClientLeadDetailsListViewAdapter
    /**
     * Set only from the "status" argument and sent to the backend in updateView, so it must be
     * assigned before initView runs.
     */
    private lateinit var status: String

    override fun getLayoutId(): Int {
        return R.layout.fragment_client_lead_details_list_view_display
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            // The cast relies on the base class having inflated the layout returned by
            // getLayoutId.
            binding = viewDataBinding as FragmentClientLeadDetailsListViewDisplayBinding
            viewModel = ViewModelProvider(this).get(ClientLeadDetailsListViewViewModel::class.java)

            if (arguments != null) {
                // If the key is missing, "!!" throws; the catch below logs it, and initView is
                // then never called.
                status = requireArguments().getString("status")!!
            }

            // Runs after binding and viewModel are assigned, because initView and updateView use
            // both.
            initView()

        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    override fun initView() {
        binding.leadRecyclerView.layoutManager = LinearLayoutManager(context)

        // Each change to the text rebuilds the adapter, so the list always reflects the current
        // query.
        binding.editTextSearchButton.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Filter the leads by the entered search text
                try {
                    // Reads the whole field rather than the changed segment, and always filters
                    // the full cached leadList, not the list shown now.
                    val responseList =
                        viewModel.sortTheLeadBasedOnEnteredText(
                            viewModel.leadList,
                            binding.editTextSearchButton.text.toString()
                        )
                    // Show the filtered leads through a new adapter
                    leadDetailsAdapterLeadDetails =
                        ClientLeadDetailsListViewAdapter(
                            responseList,
                            viewModel
                        )

                    binding.leadRecyclerView.adapter = leadDetailsAdapterLeadDetails

                } catch (e: Exception) {
                    AIAppLogger.e(e.message)
                }
            }

        })

        //Update the view with data received from Backend
        updateView()
    }

    private fun updateView() {
        //Update the view with data received from Backend
        try {
            // The request starts before the observer is registered; LiveData still passes its
            // latest value to an observer once it becomes active.
            viewModel.getClientLeadDetailsListInfoAsync(status)
            // Bound to viewLifecycleOwner so updates stop when the fragment's view is destroyed.
            viewModel.clientLeadDetailsListResponseModelLiveData.observe(
                viewLifecycleOwner,
                object :
                    Observer<AIBaseResponse<ClientTaskCompletedNumberOfLeadsResponseModel>> {
                    override fun onChanged(response: AIBaseResponse<ClientTaskCompletedNumberOfLeadsResponseModel>?) {
                        if (response != null) {
                            if (response.status == true) {
                                // A null result or an empty list leaves both the adapter and
                                // leadList as they were.
                                if (response.result != null && !response.result.listOfLeadResult.isNullOrEmpty()) {
                                    // Clearing first keeps leadList equal to the latest response
                                    // only, which is the list search filters.
                                    viewModel.leadList.clear()
                                    viewModel.leadList.addAll(response.result.listOfLeadResult!!)
                                    leadDetailsAdapterLeadDetails =
                                        ClientLeadDetailsListViewAdapter(
                                            response.result.listOfLeadResult,
                                            viewModel
                                        )
                                    binding.leadRecyclerView.adapter = leadDetailsAdapterLeadDetails
                                }
                            } else {
                                val message = response.message
                                // A failed status with no message shows nothing to the user.
                                if (message != null) {
                                    requireContext().toast(message)
                                }
                            }
                        }
                    }
                })

        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }
}

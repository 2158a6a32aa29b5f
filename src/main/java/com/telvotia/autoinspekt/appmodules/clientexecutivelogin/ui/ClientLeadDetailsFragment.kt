/*
 * Shows a client executive four lead counts (open, in progress, report ready, rejected) and opens
 * the lead list for any count that is not zero. onViewCreated takes the binding from the base
 * class and an activity-scoped view model, then initView attaches the tile listeners and starts
 * loading the counts. The observer writes the counts into the four text views, and the click
 * guards read those same text views back, so a tile does nothing while its text is "0". A tap on
 * report ready also logs an analytics event built from the view model's login result.
 */
package com.telvotia.autoinspekt.appmodules.clientexecutivelogin.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.clientexecutivelogin.model.ClientTaskCompletedResponseModel
import com.telvotia.autoinspekt.appmodules.clientexecutivelogin.viewmodel.ClientLeadDetailsViewModel
import com.telvotia.autoinspekt.common.view.baseclasses.BaseFragment
import com.telvotia.autoinspekt.databinding.FragmentClientLeadDetailsBinding
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.FirebaseEventTracking
import com.telvotia.autoinspekt.utils.extensions.toast

class ClientLeadDetailsFragment : BaseFragment() {
    private lateinit var binding: FragmentClientLeadDetailsBinding
    private lateinit var viewModel: ClientLeadDetailsViewModel

    override fun getLayoutId(): Int {
        return R.layout.fragment_client_lead_details
    }

    /**
     * Everything after super runs inside one try, so if the cast or the view model lookup throws,
     * the error is only logged and initView never runs, which leaves the tiles without listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            binding = viewDataBinding as FragmentClientLeadDetailsBinding
            // The view model is scoped to the activity, so fragments of the same activity share
            // this instance and its LiveData, and it survives a return to this screen.
            viewModel = ViewModelProvider(requireActivity()).get(ClientLeadDetailsViewModel::class.java)
            initView()
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    override fun initView() {
        binding.linearLayoutOpen.setOnClickListener {
            // The displayed text doubles as the count, so the comparison is on the string: a
            // reported count of 0 makes the tap a no-op.
            if (binding.textViewOpen.text.toString() != "0") {
                navigate(it, "open")
            }
        }
        binding.linearLayoutProgress.setOnClickListener {
            if (binding.textViewProgress.text.toString() != "0") {
                navigate(it, "progress")
            }
        }
        binding.linearLayoutReportReady.setOnClickListener {
            try {
                if (binding.textViewReportReady.text.toString() != "0") {
                    // This try also covers the cast of context to Activity, and any exception here
                    // is logged and skips navigation.
                    val bundle = createEventBundle()
                    FirebaseEventTracking.trackEvent("client_executive_report_ready_click",
                            bundle, context as Activity)
                    navigate(it, "completed")
                }
            } catch (e: Exception) {
                AIAppLogger.e(e.message)
            }
        }
        binding.linearLayoutReject.setOnClickListener {
            if (binding.textViewReject.text.toString() != "0") {
                navigate(it, "rejected")
            }
        }
        // Load the lead counts and observe the response
       viewModel.getClientLeadDetailsInfoAsync()
       // Observing with viewLifecycleOwner ties the observer to the view, and LiveData redelivers
       // its last value on re-observe. A null response is ignored, status true with a null result
       // changes nothing, and any other status, including null, shows the message when one is
       // present.
       viewModel.clientLeadDetailsResponseModelLiveData.observe(viewLifecycleOwner,
                { clientLeadDetailsResponseModel ->
                    if (clientLeadDetailsResponseModel != null) {
                        if (clientLeadDetailsResponseModel.status == true) {
                            if (clientLeadDetailsResponseModel.result != null) {
                                updateTextView(clientLeadDetailsResponseModel.result!!)
                            }
                        } else {
                            clientLeadDetailsResponseModel.message?.let { msg ->
                                requireContext().toast(msg)
                            }
                        }
                    }
                })
    }

    /**
     * If any of these login fields is null, Kotlin's toString stores the text "null" under its
     * key.
     */
    private fun createEventBundle(): Bundle {
        return Bundle().apply {
            putString("user_id", viewModel.loginResult.userId.toString())
            putString("user_type", viewModel.loginResult.usertype.toString())
            putString("company_id", viewModel.loginResult.clientId.toString())
        }
    }

    @SuppressLint("LogNotTimber")
    private fun updateTextView(clientTaskCompletedResponseModel: ClientTaskCompletedResponseModel) {
        try {
            // The click listeners read these texts back, so each tile's tap behaviour follows the
            // last counts written here. If one assignment throws, the views after it keep their
            // old text.
            binding.textViewOpen.text = clientTaskCompletedResponseModel.open.toString()
            binding.textViewProgress.text = clientTaskCompletedResponseModel.progress.toString()
            binding.textViewReportReady.text = clientTaskCompletedResponseModel.completed.toString()
            binding.textViewReject.text = clientTaskCompletedResponseModel.rejected.toString()
        } catch (e: Exception) {
            AIAppLogger.e(e.message)

        }

    }

    private fun navigate(it: View, status: String) {
        // The key comes from a string resource, and the value is one of "open", "progress",
        // "completed" or "rejected". The report ready tile passes "completed". The nav controller
        // is found from the tapped view.
        val bundle: Bundle = bundleOf(getString(R.string.status) to status)
        Navigation.findNavController(it).navigate(R.id.action_nav_client_lead_details_to_nav_client_task_completed_lead_display, bundle)
    }

}

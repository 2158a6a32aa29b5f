/*
 * Screen for creating a job from a dynamic form: it wraps the form container in a FormBuilder,
 * shows a shimmer while the template downloads and renders the form when addJobTemplateLiveData
 * emits. Every submit button goes through onButtonClick, which validates the form, shows a spinner
 * and asks the view model to submit. The matching response observer hides the spinner and either
 * navigates away or toasts the server message. The view model is scoped to the activity, so its
 * form builder and LiveData outlive this fragment's view.
 */
package com.telvotia.autoinspekt.appmodules.addjob.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.addjob.viewmodel.AddJobViewModel
import com.telvotia.autoinspekt.common.view.baseclasses.BaseFragment
import com.telvotia.autoinspekt.databinding.FragmentAddJobBinding
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AILoginResultUtility
import com.telvotia.autoinspekt.utils.AINetworkUtils
import com.telvotia.autoinspekt.utils.extensions.toast
import com.daldelia.mfcformbuilder.FormBuilder
import com.daldelia.mfcformbuilder.Utility.SpinnerManager

class AddJobFragment : BaseFragment(), View.OnClickListener {

    private lateinit var binding: FragmentAddJobBinding

    override fun getLayoutId(): Int {
        return com.telvotia.autoinspekt.R.layout.fragment_add_job
    }

    private lateinit var viewModel: AddJobViewModel
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            binding = viewDataBinding as FragmentAddJobBinding
            viewModel = ViewModelProvider(requireActivity()).get(AddJobViewModel::class.java)
            initView()
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    override fun initView() {
        try {
            // Both plain submit buttons call the same non-push path, so this choice only changes
            // which layout the user sees.
            if (viewModel.isTVSCreditServiceLtdClient()) {
                binding.linLayButtonFooter.visibility = View.VISIBLE
                binding.buttonSubmit.visibility = View.GONE
            } else {
                binding.linLayButtonFooter.visibility = View.GONE
                binding.buttonSubmit.visibility = View.VISIBLE
            }

            binding.buttonSubmit.setOnClickListener(this)
            binding.buttonSubmit1.setOnClickListener(this)
            binding.buttonPushToAI.setOnClickListener(this)
            // Stored on the view model because generateUIUsingDynamicLibrary and onButtonClick
            // both reach it there; it must be assigned before the template observer fires.
            viewModel.formBuilder = FormBuilder(
                    context,
                    binding.dynamicFormRecyclerContainer
            )
            // Keeps up to 200 off-screen form rows cached instead of rebinding them when they
            // scroll back into view.
            binding.dynamicFormRecyclerContainer.recyclerView.setItemViewCacheSize(200)
            showShimmer(
                    binding.shimmerFrameLayout,
                    binding.dynamicFormRecyclerContainer.recyclerView
            )
            // The download starts before the observer below is registered, but a LiveData observer
            // still receives the latest value once it becomes active, so a fast response is not
            // missed.
            viewModel.downloadAddJobTemplateFromMasterTemplateStore()

            viewModel.addJobTemplateLiveData.observe(viewLifecycleOwner,
                    Observer {
                        viewModel.generateUIUsingDynamicLibrary(requireContext())
                        hideShimmer(
                            binding.shimmerFrameLayout,
                            binding.dynamicFormRecyclerContainer.recyclerView
                        )
                    })
            // The spinner is hidden on every delivery, even a null one, because onButtonClick
            // showed it before submitting.
            viewModel.addJobResponseModelLiveData.observe(viewLifecycleOwner,
                    Observer { addJobResponseModel ->
                        SpinnerManager.hideSpinner(requireContext())
                        if (addJobResponseModel != null) {
                            // On success, client-executive logins go to client lead details and
                            // every other login goes to the leads list.
                            if (addJobResponseModel.status!!) {
                                if (AILoginResultUtility().isClientExecutiveLogin()) {
                                    Navigation.findNavController(binding.root).navigate(com.telvotia.autoinspekt.R.id.action_nav_add_job_to_nav_client_lead_details)
                                } else {
                                    // Navigate only if the login result is not of Client Executive
                                    Navigation.findNavController(binding.root).navigate(com.telvotia.autoinspekt.R.id.action_nav_add_job_to_nav_leads_display)
                                }
                            } else {
                                requireContext().toast(addJobResponseModel.message!!)
                            }
                        }
                    })

            // On success, a push response always returns to the leads list, with no
            // client-executive branch.
            viewModel.pushToAIResponseLiveData.observe(viewLifecycleOwner,
                    Observer { apiResponse ->
                        SpinnerManager.hideSpinner(requireContext())
                        if (apiResponse != null) {
                            if (apiResponse.status!!) {
                                Navigation.findNavController(binding.root).navigate(com.telvotia.autoinspekt.R.id.action_nav_add_job_to_nav_leads_display)
                            } else {
                                requireContext().toast(apiResponse.message!!)
                            }
                        }
                    })
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Both plain submit buttons submit without pushing and without a network check.
            R.id.buttonSubmit, R.id.buttonSubmit1 -> {
                onButtonClick(false)
            }
            R.id.buttonPushToAI -> {
                // Only the push path is gated on connectivity; without a network nothing is
                // submitted and a toast is shown.
                if (AINetworkUtils.isNetworkConnected()) {
                    onButtonClick(true)
                } else {
                    requireContext().toast(resources.getString(R.string.message_kindly_check_your_internet_connection))
                }
            }
        }
    }

    /**
     * isPushToAI is passed straight to buttonSubmitClick; an invalid form returns without showing
     * the spinner or submitting.
     */
    private fun onButtonClick(isPushToAI: Boolean) {
        try {
            if (viewModel.formBuilder.isValidForm()) {
                SpinnerManager.showSpinner(requireContext(), "Please wait...")
                viewModel.buttonSubmitClick(isPushToAI)
            }
        } catch (e: Exception) {
            // Hiding the spinner here covers a failure thrown after showSpinner, which would
            // otherwise leave it showing because no response would arrive.
            SpinnerManager.hideSpinner(requireContext())
            AIAppLogger.e("Error while preparing json data ${e.message}")
        }
    }
}

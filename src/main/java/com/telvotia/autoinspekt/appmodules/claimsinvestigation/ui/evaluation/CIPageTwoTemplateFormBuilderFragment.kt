/*
 * Loads a claims investigation lead, builds the page-two form from its template, and routes the
 * user onward once the form validates. The view model is scoped to the activity, so the lead,
 * parsed template and form builder held there are shared with other screens rather than owned by
 * this fragment. onViewCreated requests the lead by its id and then calls initView, which wires
 * the submit button, attaches a form builder to the recycler container and observes the lead to
 * parse its template and generate the UI. After validation, submit either opens a signature
 * consent dialog or navigates straight to the leads display page.
 */
package com.telvotia.autoinspekt.appmodules.claimsinvestigation.ui.evaluation

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation

import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.claimsinvestigation.viewmodel.CITemplateFormBuilderViewModel
import com.telvotia.autoinspekt.appmodules.vehicleinspection.ui.digitalsign.DigitalSignatureConsentDialogFragment
import com.telvotia.autoinspekt.appmodules.vehicleinspection.ui.digitalsign.IDigitalSignatureListener
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Images
import com.telvotia.autoinspekt.common.view.baseclasses.BaseFragment
import com.telvotia.autoinspekt.common.view.dialogs.InspectionTypeSelectionDialogFragment
import com.telvotia.autoinspekt.databinding.FragmentCiPageTwoTemplateFormBuilderBinding
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.daldelia.mfcformbuilder.FormBuilder
import kotlinx.coroutines.launch

/**
 * This fragment shows the second page of the claims investigation form
 * using the form builder library. On submit it opens the digital signature
 * consent form when required, otherwise it navigates to the CI leads display page.
 * @property binding FragmentCiPageTwoTemplateFormBuilderBinding
 * @property viewModel CITemplateFormBuilderViewModel
 */
class CIPageTwoTemplateFormBuilderFragment: BaseFragment() {
    private lateinit var binding: FragmentCiPageTwoTemplateFormBuilderBinding
    private lateinit var viewModel: CITemplateFormBuilderViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showOrHideBackButtonFromToolBar(false)
        binding = viewDataBinding as FragmentCiPageTwoTemplateFormBuilderBinding

        // Scoping to requireActivity() makes this the same view model instance that other
        // fragments in the activity get, not a fresh one for this page.
        viewModel = ViewModelProvider(requireActivity())[CITemplateFormBuilderViewModel::class.java]

        // Fetch the lead by its id
        if (arguments != null) {
            // The !! means arguments without a "leadId" string throw here, and nothing in
            // onViewCreated catches it.
            val currentLeadId: String = requireArguments().getString("leadId")!!
            viewModel.getLeadById(currentLeadId)
        }
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_ci_page_two_template_form_builder
    }

    override fun initView() {
        try {
            binding.buttonNext.setOnClickListener {
                // A false result leaves the user on this page; only a validated form goes on to
                // signature or navigation.
                val isFormValidated = viewModel.buttonSubmitClick(2,requireContext())
                if (isFormValidated) {
                    if (viewModel.isDigitalSignatureRequiredInCaseOfCILead()) {
                        openDigitalSignatureConsentAndCanvasForm()
                    } else {
                        navigateToLeadDisplayCIPage()
                    }
                }
            }

            // The builder is created before the observer below is registered, so it already exists
            // when the lead first arrives.
            viewModel.formBuilder = FormBuilder(context, binding.dynamicFormRecyclerContainer)
            // Keeps up to 200 off-screen item views in the cache instead of rebinding them when
            // they scroll back.
            binding.dynamicFormRecyclerContainer.recyclerView.setItemViewCacheSize(200)

            viewModel.leadInfoToValuate.observe(viewLifecycleOwner) { leadInfoToValuate ->
                leadInfoToValuate?.let {
                    try {
                        // A null templateJson skips parsing, but the UI is still generated from
                        // whatever template the view model already holds.
                        leadInfoToValuate.templateJson?.let { it1 ->
                            viewModel.readTemplateJson(it1)
                        }
                        viewModel.generateUIUsingDynamicLibrary(requireContext(),1)
                    } catch (exc: Exception) {
                        AIAppLogger.e(exc.message)
                    }
                }
            }
        } catch (exc: Exception) {
            AIAppLogger.e(exc.message)
        }

    }
    /**
     * Open Digital signature Fragment
     */
    private fun openDigitalSignatureConsentAndCanvasForm() {
        // Assumes the lead has already loaded; tapping submit before leadInfoToValuate has a value
        // throws here.
        val leadsClaimData = viewModel.leadInfoToValuate.value!!
        val digitalSignatureConsentDialogFragment = DigitalSignatureConsentDialogFragment
            .newInstance(
                leadsClaimData,
                object : IDigitalSignatureListener {
                    override fun onOkayClicked(image: Images) {
                        // The coroutine is tied to the view lifecycle, so it is cancelled if the
                        // view is destroyed before the insert finishes.
                        viewLifecycleOwner.lifecycleScope.launch {
                            // join() suspends until the insert job completes, so navigation only
                            // happens after the signature image is stored.
                            viewModel.insertDigitalSignature(image).join()
                            navigateToLeadDisplayCIPage()
                        }
                    }
                })

        val fm: FragmentManager = requireActivity().supportFragmentManager

        digitalSignatureConsentDialogFragment.show(fm, InspectionTypeSelectionDialogFragment.TAG)
    }

    private fun navigateToLeadDisplayCIPage() {
        //Navigate to CI Leads Display Page
        val navController = Navigation.findNavController(binding.root)
        // This action must start from the current navigation destination; otherwise navigate()
        // throws an IllegalArgumentException.
        navController.navigate(R.id.action_nav_ci_page_two_template_form_builder_to_nav_leads_display_ci)
    }

}

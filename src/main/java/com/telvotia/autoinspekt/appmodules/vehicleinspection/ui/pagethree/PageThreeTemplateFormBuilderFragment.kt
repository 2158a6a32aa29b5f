/*
 * Runs the third page of a template-driven inspection form for one lead. The view model is scoped
 * to the activity, so it is shared with the other pages; it loads the lead whose id comes from the
 * arguments. When the lead LiveData emits, the page reads the template and builds the form, then
 * starts a background upload. On Next, page 3 is validated, and an optional digital signature
 * dialog is shown before navigating to the completed screen. The view model must be set before
 * initView, and the FormBuilder must exist before the observer builds the form.
 */
package com.telvotia.autoinspekt.appmodules.vehicleinspection.ui.pagethree

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation

import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.vehicleinspection.ui.digitalsign.DigitalSignatureConsentDialogFragment
import com.telvotia.autoinspekt.appmodules.vehicleinspection.ui.digitalsign.IDigitalSignatureListener
import com.telvotia.autoinspekt.appmodules.vehicleinspection.viewmodel.TemplateFormBuilderViewModel
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Images
import com.telvotia.autoinspekt.bl.dal.remote.upload.CompositeUploadManager
import com.telvotia.autoinspekt.common.view.baseclasses.BaseFragment
import com.telvotia.autoinspekt.common.view.dialogs.InspectionTypeSelectionDialogFragment
import com.telvotia.autoinspekt.databinding.FragmentPageThreeTemplateFormBuilderBinding
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.daldelia.mfcformbuilder.FormBuilder
import kotlinx.coroutines.launch

class PageThreeTemplateFormBuilderFragment : BaseFragment() {

    /**
     * It is lateinit because it is assigned in onViewCreated, which is why onDestroy checks
     * isInitialized.
     */
    private lateinit var viewModel : TemplateFormBuilderViewModel
    private lateinit var binding: FragmentPageThreeTemplateFormBuilderBinding

    override fun getLayoutId(): Int {
        return R.layout.fragment_page_three_template_form_builder
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)

            showOrHideBackButtonFromToolBar(false);

            // viewDataBinding comes from BaseFragment, which inflates the layout returned by
            // getLayoutId.
            binding = viewDataBinding as FragmentPageThreeTemplateFormBuilderBinding
            viewModel = ViewModelProvider(requireActivity()).get(TemplateFormBuilderViewModel::class.java)
            arguments?.let {
                // If arguments exist but hold no leadId, !! throws, the exception is logged, and
                // initView never runs, leaving the page without handlers.
                viewModel.getLeadById(it.getString("leadId")!!)
            }
            initView()
        }catch (e : Exception){
            AIAppLogger.e(e.message)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guards against onDestroy running when onViewCreated failed or never reached the
        // assignment.
        if (::viewModel.isInitialized) {
            viewModel.destroyForm()
        }
    }

    override fun initView() {
        try {
            binding.buttonNext.setOnClickListener {
                // The flow continues only when submitting page 3 returns true; otherwise the user
                // stays on this page.
                if(viewModel.buttonSubmitClick(3,requireContext())) {
                    if(viewModel.isDigitalSignatureRequiredInCaseOfPILead()){
                        openDigitalSignatureConsentAndCanvasForm()
                    } else {
                        navigateToLeadDisplayPage()
                    }
                }
            }
            // The form builder is stored on the view model before observing, so the form
            // generation triggered by the observer can use it.
            viewModel.formBuilder = FormBuilder(context, binding.dynamicFormRecyclerContainer)
            // Keeps up to 200 off-screen form rows without rebinding them when they scroll back
            // into view.
            binding.dynamicFormRecyclerContainer.recyclerView.setItemViewCacheSize(200)
            viewModel.leadInfoToValuate.observe(viewLifecycleOwner, Observer {
                try {
                    it?.let { lead ->
                        lead.templateJson?.let { viewModel.readTemplateJson(it) }
                        viewModel.generateUIUsingDynamicLibrary(requireContext(), 3)
                    }
                    // The upload starts on every emission, including a null lead.
                    CompositeUploadManager().uploadInBackground()
                } catch (e: Exception) {
                    AIAppLogger.e(e.message)
                }
            })

        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    private fun openDigitalSignatureConsentAndCanvasForm(){
        // The lead must already be loaded; a null value throws here.
        val dialog = DigitalSignatureConsentDialogFragment.newInstance(viewModel.leadInfoToValuate.value!!,object :
            IDigitalSignatureListener {
            override fun onOkayClicked(image: Images) {
                // The signature is stored before navigating, without blocking the main thread.
                viewLifecycleOwner.lifecycleScope.launch {
                    // join waits for the signature insert to finish, so navigation happens only
                    // after it is stored.
                    viewModel.insertDigitalSignature(image).join()
                    navigateToLeadDisplayPage()
                }
            }
        })
        // The tag of another dialog class is reused to register this dialog.
        dialog.show(requireActivity().supportFragmentManager, InspectionTypeSelectionDialogFragment.TAG)
    }

    private fun navigateToLeadDisplayPage(){
        // The inspection ends on the completed screen, whose buttons lead to My Jobs or the offline leads
        Navigation.findNavController(binding.root)
            .navigate(R.id.action_nav_page_three_template_form_builder_to_nav_inspection_completed)
    }
}

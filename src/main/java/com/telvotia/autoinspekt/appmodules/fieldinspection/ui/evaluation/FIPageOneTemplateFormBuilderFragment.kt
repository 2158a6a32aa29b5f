/*
 * Shows page one of a template-driven inspection form for the lead whose id arrives in the
 * fragment arguments. The form view model is shared at activity scope, so page one and page two
 * work on the same form state. On view creation the fragment asks the view model for the lead,
 * then attaches a FormBuilder to the recycler container and observes the lead. Each emitted lead
 * has its template JSON parsed and page 1 generated. Next validates page 1 before moving to page
 * two with the lead id, and the form is destroyed with the fragment.
 */
package com.telvotia.autoinspekt.appmodules.fieldinspection.ui.evaluation

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.fieldinspection.viewmodel.FITemplateFormBuilderViewModel
import com.telvotia.autoinspekt.common.view.baseclasses.BaseFragment
import com.telvotia.autoinspekt.databinding.FragmentFiPageOneTemplateFormBuilderBinding
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.daldelia.mfcformbuilder.FormBuilder

class FIPageOneTemplateFormBuilderFragment : BaseFragment() {
    private lateinit var viewModel: FITemplateFormBuilderViewModel
    private lateinit var binding: FragmentFiPageOneTemplateFormBuilderBinding

    override fun getLayoutId(): Int {
        return R.layout.fragment_fi_page_one_template_form_builder
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        try {
            super.onViewCreated(view, savedInstanceState)

            showOrHideBackButtonFromToolBar(false)
            binding = viewDataBinding as FragmentFiPageOneTemplateFormBuilderBinding
            // The activity as owner makes the page two fragment get this same view model instance.
            viewModel = ViewModelProvider(requireActivity())[FITemplateFormBuilderViewModel::class.java]
            if (arguments != null) {
                val leadId = arguments?.getString("leadId")
                // The !! throws when arguments exist without "leadId"; the catch below then logs
                // it and initView is never reached.
                viewModel.getLeadById(leadId!!)
            }

            initView()

        } catch (ex: Exception) {
            AIAppLogger.e(ex.message)
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard covers a fragment whose onViewCreated failed before the view model was
        // assigned, or never ran.
        if (this::viewModel.isInitialized)
            viewModel.destroyForm()
    }

    override fun initView() {
        try {
            binding.buttonNext.setOnClickListener { v ->
                val isDataValid: Boolean = viewModel.buttonSubmitClick(1, requireContext())
                if (isDataValid) {
                    val bundle = bundleOf(
                        "leadId" to viewModel.leadInfoToValuate.value?.leadId,
                    )
                    Navigation.findNavController(v)
                        .navigate(R.id.action_nav_fi_page_one_template_form_builder_to_nav_fi_page_two_template_form_builder, bundle)
                }
            }

            // This is assigned before the observer is registered, because LiveData hands an
            // already stored lead to the observer as soon as the view lifecycle starts.
            viewModel.formBuilder = FormBuilder(context, binding.dynamicFormRecyclerContainer)
            // Keeps up to 200 off-screen rows attached without rebinding, so scrolled-away form
            // views are not recreated.
            binding.dynamicFormRecyclerContainer.recyclerView.setItemViewCacheSize(200)
            viewModel.leadInfoToValuate.observe(viewLifecycleOwner) { output ->
                try {
                    if (output != null) {
                        // A lead without template JSON skips parsing, but page 1 generation still
                        // runs on whatever template the view model already holds.
                        if (output.templateJson != null) {
                            viewModel.readTemplateJson(output.templateJson!!)
                        }
                        viewModel.generateUIUsingDynamicLibrary(requireContext(), 1)
                    }
                } catch (ex: Exception) {
                    AIAppLogger.e(ex.message)
                }
            }
        } catch (ex: Exception) {
            AIAppLogger.e(ex.message)
        }
    }


}

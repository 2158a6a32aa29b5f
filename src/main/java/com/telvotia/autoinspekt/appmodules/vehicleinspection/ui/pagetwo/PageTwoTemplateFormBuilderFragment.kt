/*
 * Shows page two of a template-driven inspection form and moves on to page three once its submit
 * check passes. The form state lives in a TemplateFormBuilderViewModel scoped to the activity, so
 * any fragment that asks the same activity gets the same instance. onViewCreated asks that
 * ViewModel to load the lead named by the "leadId" argument. initView attaches a FormBuilder to
 * the recycler container and builds the page-two fields when the lead arrives through
 * leadInfoToValuate. onDestroy tears the form down again.
 */
package com.telvotia.autoinspekt.appmodules.vehicleinspection.ui.pagetwo

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.vehicleinspection.viewmodel.TemplateFormBuilderViewModel
import com.telvotia.autoinspekt.bl.dal.remote.upload.CompositeUploadManager
import com.telvotia.autoinspekt.common.view.baseclasses.BaseFragment
import com.telvotia.autoinspekt.databinding.FragmentPageTwoTemplateFormBuilderBinding
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.daldelia.mfcformbuilder.FormBuilder

class PageTwoTemplateFormBuilderFragment : BaseFragment() {

    private lateinit var binding: FragmentPageTwoTemplateFormBuilderBinding
    private lateinit var viewModel: TemplateFormBuilderViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            showOrHideBackButtonFromToolBar(false)
            binding = viewDataBinding as FragmentPageTwoTemplateFormBuilderBinding
            viewModel = ViewModelProvider(requireActivity())[TemplateFormBuilderViewModel::class.java]
            if (arguments != null) {
                // A bundle without "leadId" makes the !! throw; the catch below logs it, and
                // initView is then skipped.
                val leadId = arguments?.getString("leadId")!!
                viewModel.getLeadById(leadId)
            }
            initView()
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_page_two_template_form_builder
    }

    override fun onDestroy() {
        super.onDestroy()
        // This check covers a view that was never created, or whose setup failed before the
        // ViewModel was assigned.
        if (::viewModel.isInitialized)
            viewModel.destroyForm()
    }

    override fun initView() {
        try {
            binding.buttonNext.setOnClickListener {
                // Page number 2 goes to the ViewModel's check, and navigation happens only when it
                // returns true. The bundle carries the current lead's id, which is null if no lead
                // has been loaded yet.
                if (viewModel.buttonSubmitClick(2, requireContext())) {
                    val id = viewModel.leadInfoToValuate.value
                    val data = bundleOf("leadId" to id?.leadId)
                    Navigation.findNavController(it).navigate(
                        R.id.action_nav_page_two_template_form_builder_to_nav_page_three_template_form_builder,
                        data
                    )
                }
            }
            // The builder is set before observing, so it already exists when the observer
            // generates the page; the cache below keeps up to 200 off-screen field views instead
            // of rebinding them.
            viewModel.formBuilder = FormBuilder(requireContext(), binding.dynamicFormRecyclerContainer)

            //setting the view to increase the cache size
            binding.dynamicFormRecyclerContainer.recyclerView.setItemViewCacheSize(200)
            // Each non-null emission rebuilds page 2, while the background upload starts on every
            // emission, including a null one.
            viewModel.leadInfoToValuate.observe(viewLifecycleOwner) {
                try {
                    if (it != null) {
                        viewModel.setMMVJSONArray()
                        val temp = it.templateJson
                        temp?.let {json ->
                            viewModel.readTemplateJson(json)
                        }
                        viewModel.generateUIUsingDynamicLibrary(requireContext(), 2)
                    }
                    CompositeUploadManager().uploadInBackground()
                } catch (e: Exception) {
                    AIAppLogger.e(e.message)
                }
            }
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }
}

/*
 * This fragment shows the first page of a claims-investigation template form as three lists: an
 * image grid, a video list and an audio list, all filled from a lead loaded through the view
 * model. onViewCreated takes the lead id from the arguments and requests the lead. initView then
 * builds empty adapters and observes leadInfoToValuate. When a lead arrives, its template is
 * parsed, the view model fills its current-page lists, and those same list objects go to the
 * adapters. Capture results come back through the update callbacks, which rebuild the view model
 * lists and refresh the adapters, and Next validates the page before moving to page two.
 */
package com.telvotia.autoinspekt.appmodules.claimsinvestigation.ui.evaluation

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmeria.camera_library2.models.CaptureImageInfo
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.claimsinvestigation.viewmodel.CITemplateFormBuilderViewModel
import com.telvotia.autoinspekt.appmodules.vehicleinspection.ui.pageone.AudioViewAdapter
import com.telvotia.autoinspekt.appmodules.vehicleinspection.ui.pageone.BasePageOneFragment
import com.telvotia.autoinspekt.appmodules.vehicleinspection.ui.pageone.PageOneVideoAdapter
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.common.view.customwidgets.OnItemClickListener
import com.telvotia.autoinspekt.databinding.FragmentCiPageOneTemplateFormBuilderBinding
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.extensions.WrapContentGridLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The fragment is its own OnItemClickListener: each of the three adapters receives `this`, and
 * onItemClick decides by view tag which capture flow to open.
 */
class CIPageOneTemplateFormBuilderFragment : BasePageOneFragment(),
    OnItemClickListener {

    private lateinit var binding: FragmentCiPageOneTemplateFormBuilderBinding
    private lateinit var ciPageOneImageAdapter: CIPageOneImageAdapter
    private lateinit var pageOneVideoAdapter: PageOneVideoAdapter
    private lateinit var audioViewAdapter: AudioViewAdapter
    private lateinit var viewModel: CITemplateFormBuilderViewModel

    override fun getLayoutId(): Int {
        return R.layout.fragment_ci_page_one_template_form_builder
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            showOrHideBackButtonFromToolBar(isShow = false)
            binding = viewDataBinding as FragmentCiPageOneTemplateFormBuilderBinding

            // Scoping the view model to the activity rather than the fragment keeps one instance
            // for every fragment that asks with the same activity, so captured data survives
            // navigating between pages.
            viewModel = ViewModelProvider(requireActivity()).get(CITemplateFormBuilderViewModel::class.java)
            // Without arguments no lead is requested here. If the bundle lacks "leadId", the `!!`
            // throws, the catch below logs it, and initView is skipped, leaving no adapters or
            // click listeners set up.
            arguments?.let { bundle ->
                viewModel.getLeadById(bundle.getString("leadId")!!)
            }
            initView()
        }catch (e:Exception){
            AIAppLogger.e(e.message)
        }
    }


    override fun initView() {
        super.initView()

        // The shimmer covers the image grid until the first leadInfoToValuate emission hides it.
        showShimmer(binding.shimmerFrameLayout,binding.recyclerView)
        // Every adapter starts with an empty list; real rows arrive only from the observer or the
        // capture callbacks.
        ciPageOneImageAdapter = CIPageOneImageAdapter(ArrayList(),this)
        pageOneVideoAdapter=PageOneVideoAdapter(ArrayList(),this)
        audioViewAdapter=AudioViewAdapter(ArrayList(),this)

        binding.recyclerView.apply {
            // This sets a two-column vertical grid, so image tiles sit in pairs.
            layoutManager = WrapContentGridLayoutManager(
                this@CIPageOneTemplateFormBuilderFragment.context,
                2,
                RecyclerView.VERTICAL,
                false
            )
            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(true)
            adapter = ciPageOneImageAdapter
        }
        binding.recyclerViewVideo.apply {
            layoutManager = LinearLayoutManager(this@CIPageOneTemplateFormBuilderFragment.context)
            setHasFixedSize(true)
            adapter = pageOneVideoAdapter
        }
        binding.recyclerViewAudio.apply {
            layoutManager = LinearLayoutManager(this@CIPageOneTemplateFormBuilderFragment.context)
            setHasFixedSize(true)
            adapter = audioViewAdapter
        }




        // The shortcut camera card is shown only when the "PREF_KEY_DEFAULT_CAMERA" preference is
        // false. It opens the continuous camera starting at position 0, whereas tapping a tile
        // opens single capture at that tile.
        if(!AIAppPreferences.getBooleanPreferenceValue("PREF_KEY_DEFAULT_CAMERA")){
            binding.cardViewCamera.visibility = View.VISIBLE
            binding.cardViewCamera.setOnClickListener {
                openCameraLibrary2(clickedPosition = 0, isContinuousCamera = true, viewModel = viewModel)
            }
        }

        binding.buttonNext.setOnClickListener {
            // Navigation happens only when the view model's page-1 check returns true. The lead id
            // passed on is null if no lead has been loaded.
            if (viewModel.buttonSubmitClick(1,requireContext())) {
                Navigation.findNavController(it)
                    .navigate(
                        R.id.action_nav_ci_page_one_template_form_builder_to_nav_ci_page_two_template_form_builder,
                        bundleOf("leadId" to viewModel.leadInfoToValuate.value?.leadId)
                    )
            }
        }

        viewModel.leadInfoToValuate.observe(viewLifecycleOwner, Observer {
            // The shimmer is hidden on every emission, including a null one, which then leaves the
            // lists empty.
            hideShimmer(binding.shimmerFrameLayout,binding.recyclerView)
            it?.let { lead ->
                lead.templateJson?.let { templateJson ->
                    viewModel.readTemplateJson(templateJson)
                }
                // Page index 2 selects which template views fill the three current-page lists read
                // just below.
                viewModel.getViewsListForGivenPage(2)
                ciPageOneImageAdapter.setViewList(viewModel.dynamicViewInfoImageListForCurrentPage)
                pageOneVideoAdapter.setViewList(viewModel.dynamicViewInfoVideoListForCurrentPage)
                audioViewAdapter.setViewList(viewModel.dynamicViewInfoAudioListForCurrentPage)

                if(viewModel.isVideoEnabledForCITemplate()){
                    binding.recyclerViewVideo.visibility = View.VISIBLE
                }
                // Restoring saved paths has to happen after the video list is built, because it
                // writes into those same item objects and then re-sets the adapter.
                setVideoPathsIfAlreadyExist()

                if(viewModel.isAudioEnabledInTemplate()){
                    binding.recyclerViewAudio.visibility = View.VISIBLE
                }
                setAudioPathsIfAlreadyExist()

            }
        })

    }
    override fun onItemClick(view: View?, position: Int) {
        if (view != null) {
            // The tag is compared with `==` against string literals. Any other tag, or no tag at
            // all, falls through to single-image capture at the clicked position.
            if(view.getTag(R.string.key_id) == "video") {
                videoClickedPosition = position
                openVideoCameraLibrary2(videoClickedPosition, viewModel = viewModel)
            }else if (view.getTag(R.string.key_id) == "audio") {
                audioClickedPosition = position
                openAudioCameraLibrary2(audioClickedPosition, viewModel = viewModel)
            }else {
                openCameraLibrary2(clickedPosition = position, isContinuousCamera = false, viewModel = viewModel)
            }
        }
    }
    /**
     * For each stored record, the first video item whose apiKey equals the record's imageName
     * takes its local path; the break stops at that first match. For example, a record named "v1"
     * fills only the first item keyed "v1", and records with no matching key are ignored.
     */
    private fun setVideoPathsIfAlreadyExist() {
        viewModel.getVideosUrlIfVideoCapturedFromDatabase().forEach { databaseVideo ->
            for (dynamicVideo in viewModel.dynamicViewInfoVideoListForCurrentPage) {
                if (databaseVideo.imageName == dynamicVideo.apiKey) {
                    dynamicVideo.imagePath = databaseVideo.imageLocalPath
                    break
                }
            }
        }
        pageOneVideoAdapter.setViewList(viewModel.dynamicViewInfoVideoListForCurrentPage)
    }
    /**
     * This uses the same first-match rule as setVideoPathsIfAlreadyExist, applied to audio records
     * and audio items.
     */
    private fun setAudioPathsIfAlreadyExist() {
        viewModel.getAudiosUrlIfAudioCapturedFromDatabase().forEach { databaseAudio ->
            for (audioInfo in viewModel.dynamicViewInfoAudioListForCurrentPage) {
                if (databaseAudio.imageName == audioInfo.apiKey) {
                    audioInfo.imagePath = databaseAudio.imageLocalPath
                    break
                }
            }
        }
        audioViewAdapter.setViewList(viewModel.dynamicViewInfoAudioListForCurrentPage)
    }
    override fun updateRecyclerViewAdapter(captureImageInfo: CaptureImageInfo) {
        // Running on Dispatchers.Main keeps the adapter update on the UI thread. The callback's
        // captureImageInfo argument is not read; the view model's own captured data drives the
        // conversion.
        GlobalScope.launch(Dispatchers.Main) {
            viewModel.convertCameraLib2ToDynamicViewInfo()
            ciPageOneImageAdapter.setViewList(viewModel.dynamicViewInfoImageListForCurrentPage)
        }
    }
    override fun updateListViewVideoAdapter(captureImageInfo: CaptureImageInfo) {
        GlobalScope.launch(Dispatchers.Main) {
            viewModel.convertVideoCameraLib2ToDynamicViewInfo()
            pageOneVideoAdapter.setViewList(viewModel.dynamicViewInfoVideoListForCurrentPage)
            // Video rows are written to the database only after the adapter shows the converted
            // list.
            viewModel.addMultipleVideoDataToDBTable()
        }
    }

    override fun updateListViewAudioAdapter(captureImageInfo: CaptureImageInfo) {
        GlobalScope.launch(Dispatchers.Main) {
            viewModel.convertAudioCameraLib2ToDynamicViewInfo()
            audioViewAdapter.setViewList(viewModel.dynamicViewInfoAudioListForCurrentPage)
            // As with video, audio rows are saved after the adapter refresh, in the same
            // coroutine.
            viewModel.addMultipleAudioDataToDBTable()
        }
    }

}

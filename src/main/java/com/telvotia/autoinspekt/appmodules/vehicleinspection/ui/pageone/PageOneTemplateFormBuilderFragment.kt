/*
 * Shows page one of a template-driven inspection form for one lead. It lays out image slots in a
 * two-column grid, plus optional video and audio lists, and each adapter sends its clicks back to
 * onItemClick. The lead id from the arguments makes the activity-scoped view model load the lead.
 * When the lead arrives, its template JSON is parsed, page 1's views are built and stored video
 * and audio paths are merged into them. Capture results come back through the update callbacks,
 * which rebuild the view model's lists and refresh the matching adapter, and the next button only
 * moves to page two after the view model accepts page 1.
 */
package com.telvotia.autoinspekt.appmodules.vehicleinspection.ui.pageone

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
import com.telvotia.autoinspekt.appmodules.vehicleinspection.viewmodel.TemplateFormBuilderViewModel
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.common.view.customwidgets.OnItemClickListener
import com.telvotia.autoinspekt.databinding.FragmentPageOneTemplateFormBuilderBinding
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.extensions.WrapContentGridLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PageOneTemplateFormBuilderFragment : BasePageOneFragment(), OnItemClickListener {

    private lateinit var viewModel: TemplateFormBuilderViewModel
    private lateinit var binding: FragmentPageOneTemplateFormBuilderBinding
    private lateinit var pageOneImageAdapter: PageOneImageAdapter
    private lateinit var pageOneVideoAdapter: PageOneVideoAdapter
    private lateinit var audioViewAdapter: AudioViewAdapter

    override fun getLayoutId() = R.layout.fragment_page_one_template_form_builder

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            showOrHideBackButtonFromToolBar(false)
            binding = viewDataBinding as FragmentPageOneTemplateFormBuilderBinding
            viewModel =
                ViewModelProvider(requireActivity()).get(TemplateFormBuilderViewModel::class.java)
            // A missing "leadId" argument makes the !! throw; the catch below logs the message and
            // initView never runs, so none of the lists or listeners are set up.
            arguments?.let { viewModel.getLeadById(it.getString("leadId")!!) }

            initView()
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    override fun initView() {
        super.initView()

        // The shimmer covers the image grid until the observer below receives its first emission
        // of leadInfoToValuate.
        showShimmer(binding.shimmerFrameLayout, binding.recyclerView)
        // All three adapters start with empty lists and only receive the page's views once the
        // lead has loaded.
        pageOneImageAdapter = PageOneImageAdapter(arrayListOf(), this)
        pageOneVideoAdapter = PageOneVideoAdapter(arrayListOf(), this)
        audioViewAdapter = AudioViewAdapter(arrayListOf(), this)

        binding.recyclerView.layoutManager = WrapContentGridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = pageOneImageAdapter

        binding.recyclerViewVideo.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewVideo.setHasFixedSize(true)
        binding.recyclerViewVideo.adapter = pageOneVideoAdapter

        binding.recyclerViewAudio.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewAudio.setHasFixedSize(true)
        binding.recyclerViewAudio.adapter = audioViewAdapter

        // The extra camera card appears only when the default-camera preference is false; it opens
        // the library at position 0 with the flag true, while item clicks pass false.
        if (!AIAppPreferences.getBooleanPreferenceValue("PREF_KEY_DEFAULT_CAMERA")) {
            binding.cardViewCamera.visibility = View.VISIBLE
            binding.cardViewCamera.setOnClickListener {
                openCameraLibrary2(0, true, viewModel)
            }
        }

        // on click listener of next button on page one
        binding.buttonNext.setOnClickListener { view ->
            // if method return true then navigate to next page.
            if (viewModel.buttonSubmitClick(1, requireContext())) {
                // leadId is read from whatever the live data currently holds, so it is null in the
                // bundle if no lead has been emitted.
                val dataBundle =
                    bundleOf("leadId" to viewModel.leadInfoToValuate.value?.leadId)

                val navController = Navigation.findNavController(view)
                // let runs even when there is no current destination, and a null id simply fails
                // the comparison. Navigating only while still on page one keeps a repeated tap
                // from firing an action from a destination that has already changed.
                navController.currentDestination?.id.let { currentFragmentId ->
                    if (currentFragmentId == R.id.nav_page_one_template_form_builder) {
                        Navigation.findNavController(view).navigate(
                            R.id.action_nav_page_one_template_form_builder_to_nav_page_two_template_form_builder,
                            dataBundle
                        )

                    }
                }
            }
        }

        viewModel.leadInfoToValuate.observe(viewLifecycleOwner, Observer { leadUIModelInfo ->
            hideShimmer(binding.shimmerFrameLayout, binding.recyclerView)
            leadUIModelInfo?.let {
                // Removing the observer after the first non-null lead makes the setup below run
                // once, so later updates to the lead do not rebuild the page lists again.
                viewModel.leadInfoToValuate.removeObservers(viewLifecycleOwner)

                // The template has to be parsed before getViewsListForGivenPage(1) builds the
                // per-page lists that the three adapters read.
                leadUIModelInfo.templateJson?.let {
                    viewModel.readTemplateJson(it)
                }
                viewModel.getViewsListForGivenPage(1)
                pageOneImageAdapter.setViewList(viewModel.dynamicViewInfoImageListForCurrentPage)
                pageOneVideoAdapter.setViewList(viewModel.dynamicViewInfoVideoListForCurrentPage)
                audioViewAdapter.setViewList(viewModel.dynamicViewInfoAudioListForCurrentPage)
                if (viewModel.isVideoEnabledInTemplate()) {
                    binding.recyclerViewVideo.visibility = View.VISIBLE
                }
                // This must run after the video list is filled, because it writes stored paths
                // into those entries.
                setVideoPathsIfAlreadyExist()
                if (viewModel.isAudioEnabledInTemplate()) {
                    binding.recyclerViewAudio.visibility = View.VISIBLE
                }
                setAudioPathsIfAlreadyExist()
            }
        })
    }

    override fun onItemClick(view: View?, position: Int) {
        // on camera open
        if (view != null) {
            // The tag stored under R.string.key_id picks the media type; any other tag, or none,
            // is treated as an image slot, and a null view is ignored.
            when {
                view.getTag(R.string.key_id) == "video" -> {
                    videoClickedPosition = position
                    openVideoCameraLibrary2(videoClickedPosition, viewModel)
                }
                view.getTag(R.string.key_id) == "audio" -> {
                    audioClickedPosition = position
                    openAudioCameraLibrary2(audioClickedPosition, viewModel)
                }
                else -> {
                    openCameraLibrary2(position, false, viewModel)
                }
            }
        }

    }

    private fun setVideoPathsIfAlreadyExist() {

        // Each stored video is matched to a slot whose apiKey equals its imageName. The break
        // stops at the first match, so if two slots shared an apiKey only the first would get the
        // path, and stored videos with no match are ignored.
        viewModel.getVideosUrlIfVideoCapturedFromDatabase().forEach { video ->
            for (viewInfo in viewModel.dynamicViewInfoVideoListForCurrentPage) {
                if (video.imageName == viewInfo.apiKey) {
                    viewInfo.imagePath = video.imageLocalPath
                    break
                }
            }
        }
        // Setting the list again makes the adapter show the merged paths.
        pageOneVideoAdapter.setViewList(viewModel.dynamicViewInfoVideoListForCurrentPage)
    }

    private fun setAudioPathsIfAlreadyExist() {

        // Matching works the same way as for videos: audio.imageName against apiKey, with only the
        // first matching slot updated.
        viewModel.getAudiosUrlIfAudioCapturedFromDatabase().forEach { audio ->
            for (viewInfo in viewModel.dynamicViewInfoAudioListForCurrentPage) {
                if (audio.imageName == viewInfo.apiKey) {
                    viewInfo.imagePath = audio.imageLocalPath
                    break
                }
            }
        }
        audioViewAdapter.setViewList(viewModel.dynamicViewInfoAudioListForCurrentPage)
    }

    // update recycler view data set after closing camera
    override fun updateRecyclerViewAdapter(captureImageInfo: CaptureImageInfo) {
        // The work runs on the main thread because the adapter refresh touches views, and the
        // conversion comes first so the adapter reads the rebuilt image list.
        GlobalScope.launch(Dispatchers.Main) {
            viewModel.convertCameraLib2ToDynamicViewInfo()

            // set updated image path to adapter
            pageOneImageAdapter.setViewList(viewModel.dynamicViewInfoImageListForCurrentPage)
        }
    }

    override fun updateListViewVideoAdapter(captureImageInfo: CaptureImageInfo) {

        GlobalScope.launch(Dispatchers.Main) {
            viewModel.convertVideoCameraLib2ToDynamicViewInfo()

            // set updated image path to adapter
            pageOneVideoAdapter.setViewList(viewModel.dynamicViewInfoVideoListForCurrentPage)
            // The database write happens after the adapter refresh, so the new video is already
            // shown before its entries are saved.
            viewModel.addMultipleVideoDataToDBTable()
        }
    }

    // update audio list data set after closing camera
    override fun updateListViewAudioAdapter(captureImageInfo: CaptureImageInfo) {

        GlobalScope.launch(Dispatchers.Main) {
            viewModel.convertAudioCameraLib2ToDynamicViewInfo()

            // set updated image path to adapter
            audioViewAdapter.setViewList(viewModel.dynamicViewInfoAudioListForCurrentPage)
            // The order matches the video case: convert, refresh the audio adapter, then save the
            // audio entries.
            viewModel.addMultipleAudioDataToDBTable()
        }
    }

}

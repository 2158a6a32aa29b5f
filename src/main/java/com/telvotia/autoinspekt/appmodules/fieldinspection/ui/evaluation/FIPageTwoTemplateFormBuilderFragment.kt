/*
 * Shows page two of a field-inspection template as an image grid, a video list and an audio list,
 * all filled from a view model shared with the host activity. onViewCreated asks the view model
 * for the lead named by the "leadId" argument, and initView builds empty adapters and observes
 * leadInfoToValuate. When a lead arrives, its template is parsed, the page-2 lists are built and
 * handed to the adapters, and saved video and audio paths are matched back onto them. Taps open
 * capture screens, and the update callbacks refresh the lists afterwards, also saving video and
 * audio to the database.
 */
package com.telvotia.autoinspekt.appmodules.fieldinspection.ui.evaluation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmeria.camera_library2.models.CaptureImageInfo
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.fieldinspection.viewmodel.FITemplateFormBuilderViewModel
import com.telvotia.autoinspekt.appmodules.vehicleinspection.ui.pageone.AudioViewAdapter
import com.telvotia.autoinspekt.appmodules.vehicleinspection.ui.pageone.BasePageOneFragment
import com.telvotia.autoinspekt.appmodules.vehicleinspection.ui.pageone.PageOneVideoAdapter
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.common.view.customwidgets.OnItemClickListener
import com.telvotia.autoinspekt.databinding.FragmentFiPageTwoTemplateFormBuilderBinding
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.extensions.WrapContentGridLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FIPageTwoTemplateFormBuilderFragment : BasePageOneFragment(), OnItemClickListener {
    private lateinit var viewModel: FITemplateFormBuilderViewModel
    private lateinit var binding: FragmentFiPageTwoTemplateFormBuilderBinding
    private lateinit var fiPageTwoImageAdapter: FIPageTwoImageAdapter
    private lateinit var pageOneVideoAdapter: PageOneVideoAdapter
    private lateinit var audioViewAdapter: AudioViewAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_fi_page_two_template_form_builder
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Any exception, including the `!!` on a missing "leadId", is logged here and ends setup
        // early, so initView is not reached.
        try {
            super.onViewCreated(view, savedInstanceState)
            showOrHideBackButtonFromToolBar(false)

            binding =
                viewDataBinding as FragmentFiPageTwoTemplateFormBuilderBinding
            // Scoped to the activity, so other fragments of the same activity that request this
            // class get this instance and its page lists.
            viewModel = ViewModelProvider(requireActivity())
                .get(FITemplateFormBuilderViewModel::class.java)

            // Without arguments no lead is requested, and the observer set up in initView only
            // reacts to whatever leadInfoToValuate emits.
            if (arguments != null) {
                viewModel.getLeadById(arguments?.getString("leadId")!!)
            }
            initView()
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    override fun initView() {
        super.initView()
        // The shimmer stays until the first leadInfoToValuate emission, which hides it even when
        // that emission is null.
        showShimmer(binding.shimmerFrameLayout, binding.recyclerView)

        // All three adapters start with empty lists and are filled later through setViewList;
        // passing `this` routes their item clicks to onItemClick.
        fiPageTwoImageAdapter =
            FIPageTwoImageAdapter(arrayListOf(), this)
        pageOneVideoAdapter = PageOneVideoAdapter(arrayListOf(), this)
        audioViewAdapter = AudioViewAdapter(arrayListOf(), this)

        binding.recyclerView.layoutManager =
            WrapContentGridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = fiPageTwoImageAdapter

        binding.recyclerViewVideo.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewVideo.setHasFixedSize(true)
        binding.recyclerViewVideo.adapter = pageOneVideoAdapter

        binding.recyclerViewAudio.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewAudio.setHasFixedSize(true)
        binding.recyclerViewAudio.adapter = audioViewAdapter

        // The camera card is shown only when this preference is false; otherwise it keeps its
        // layout visibility and has no click handler.
        if (!AIAppPreferences.getBooleanPreferenceValue("PREF_KEY_DEFAULT_CAMERA")) {
            binding.cardViewCamera.visibility = View.VISIBLE
            binding.cardViewCamera.setOnClickListener {
                openCameraLibrary2(0, true, viewModel)
            }
        }

        binding.buttonNext.setOnClickListener {
            // Page number 2 matches the getViewsListForGivenPage(2) call below; navigation happens
            // only when the view model accepts the page.
            if (viewModel.buttonSubmitClick(2, requireContext())) {
                Navigation.findNavController(it).navigate(
                    R.id.action_nav_fi_page_two_template_form_builder_to_nav_leads_display_fi
                )
            }
        }

        viewModel.leadInfoToValuate.observe(viewLifecycleOwner, Observer {
            hideShimmer(binding.shimmerFrameLayout, binding.recyclerView)
            if (it != null) {
                val templateJson = it.templateJson
                if (templateJson != null) {
                    // Parsing must come before getViewsListForGivenPage so the page lists reflect
                    // this lead's template; a null templateJson skips parsing, but the lists are
                    // still requested.
                    viewModel.readTemplateJson(templateJson)
                }
                viewModel.getViewsListForGivenPage(2)

                fiPageTwoImageAdapter.setViewList(viewModel.dynamicViewInfoImageListForCurrentPage)
                pageOneVideoAdapter.setViewList(viewModel.dynamicViewInfoVideoListForCurrentPage)
                audioViewAdapter.setViewList(viewModel.dynamicViewInfoAudioListForCurrentPage)

                // Visibility is only ever set to VISIBLE here, never hidden again by this code.
                if (viewModel.isVideoEnabledForFITemplate()) {
                    binding.recyclerViewVideo.visibility = View.VISIBLE
                }
                // Saved paths are restored whether or not video is enabled for the template.
                setVideoPathsIfAlreadyExist()
                if (viewModel.isAudioEnabledInTemplate()) {
                    binding.recyclerViewAudio.visibility = View.VISIBLE
                }
                setAudioPathsIfAlreadyExist()
            }
        })
    }

    // The view's key_id tag tells whether a video, audio or image capture was requested
    override fun onItemClick(view: View?, position: Int) {
        if (view != null) {
            when {
                view.getTag(R.string.key_id) == "video" -> {
                    videoClickedPosition = position
                    // The local copy reads back the inherited field just set, so the same position
                    // is passed on.
                    val videoClickedPosition = videoClickedPosition
                    openVideoCameraLibrary2(videoClickedPosition, viewModel)
                }
                view.getTag(R.string.key_id) == "audio" -> {
                    audioClickedPosition = position
                    val audioClickedPosition = audioClickedPosition
                    openAudioCameraLibrary2(audioClickedPosition, viewModel)
                }
                else -> {
                    openCameraLibrary2(position, false, viewModel)
                }
            }
        }
    }

    /**
     * Stored videos are matched to page items by name. For each one, the first item whose apiKey
     * equals its imageName gets its local path; the break means that if two items share an apiKey
     * "front", only the first is filled. The adapter is then refreshed with the updated list.
     */
    private fun setVideoPathsIfAlreadyExist() {
        for (item in viewModel.getVideosUrlIfVideoCapturedFromDatabase()) {
            for (element in viewModel.dynamicViewInfoVideoListForCurrentPage) {
                if (item.imageName == element.apiKey) {
                    element.imagePath = item.imageLocalPath
                    break
                }
            }
        }
        pageOneVideoAdapter.setViewList(
            viewModel.dynamicViewInfoVideoListForCurrentPage
        )
    }

    /**
     * Same matching as setVideoPathsIfAlreadyExist, applied to stored audio and the audio list.
     */
    private fun setAudioPathsIfAlreadyExist() {
        for (item in viewModel.getAudiosUrlIfAudioCapturedFromDatabase()) {
            for (element in viewModel.dynamicViewInfoAudioListForCurrentPage) {
                if (item.imageName == element.apiKey) {
                    element.imagePath = item.imageLocalPath
                    break
                }
            }
        }
        audioViewAdapter.setViewList(
            viewModel.dynamicViewInfoAudioListForCurrentPage
        )
    }

    /**
     * The captureImageInfo argument is not read; the image list is rebuilt from capture data held
     * by the view model.
     */
    override fun updateRecyclerViewAdapter(captureImageInfo: CaptureImageInfo) {
        // Runs on the main dispatcher so the adapter is updated on the UI thread.
        GlobalScope.launch(Dispatchers.Main) {
            viewModel.convertCameraLib2ToDynamicViewInfo()
            fiPageTwoImageAdapter.setViewList(viewModel.dynamicViewInfoImageListForCurrentPage)
        }
    }

    override fun updateListViewVideoAdapter(captureImageInfo: CaptureImageInfo) {
        GlobalScope.launch(Dispatchers.Main) {
            viewModel.convertVideoCameraLib2ToDynamicViewInfo()
            pageOneVideoAdapter.setViewList(
                viewModel.dynamicViewInfoVideoListForCurrentPage
            )
            // The database write comes after the list is converted and shown, so it works from the
            // refreshed list.
            viewModel.addMultipleVideoDataToDBTable()
        }
    }

    override fun updateListViewAudioAdapter(captureImageInfo: CaptureImageInfo) {
        GlobalScope.launch(Dispatchers.Main) {
            viewModel.convertAudioCameraLib2ToDynamicViewInfo()
            audioViewAdapter.setViewList(
                viewModel.dynamicViewInfoAudioListForCurrentPage
            )
            // Runs after the audio list is converted and shown, in the same order as the video
            // callback.
            viewModel.addMultipleAudioDataToDBTable()
        }
    }
}

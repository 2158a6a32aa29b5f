/*
 * Drives page one of a paper inspection. It loads a lead by the id passed in the arguments into a
 * view model shared at activity scope, then waits for that lead to arrive as LiveData. It then
 * reads the lead's template JSON, fills an image grid plus video and audio lists for page 1, and
 * restores video and audio paths already stored in the database. Capture results come back through
 * the update overrides, which convert camera output into view entries and refresh the matching
 * adapter. The Next button needs a remark and a passing page-1 check, and may collect a digital
 * signature before moving to the inspection-completed destination.
 */
package com.telvotia.autoinspekt.appmodules.vehicleinspection.ui.pageone

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talmeria.camera_library2.models.CaptureImageInfo
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.vehicleinspection.ui.digitalsign.DigitalSignatureConsentDialogFragment
import com.telvotia.autoinspekt.appmodules.vehicleinspection.ui.digitalsign.IDigitalSignatureListener
import com.telvotia.autoinspekt.appmodules.vehicleinspection.viewmodel.TemplateFormBuilderViewModel
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Images
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.common.view.customwidgets.OnItemClickListener
import com.telvotia.autoinspekt.common.view.dialogs.InspectionTypeSelectionDialogFragment
import com.telvotia.autoinspekt.databinding.FragmentPaperInspectionTemplateFormBuilderBinding
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.extensions.WrapContentGridLayoutManager
import com.telvotia.autoinspekt.utils.extensions.toast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Each of the three adapters receives this fragment as its click listener, so every tile click in
 * the image grid and the video and audio lists comes through onItemClick.
 */
class PaperInspectionTemplateFormBuilderFragment : BasePageOneFragment(), OnItemClickListener {
    private lateinit var binding: FragmentPaperInspectionTemplateFormBuilderBinding
    private lateinit var viewModel: TemplateFormBuilderViewModel
    private lateinit var paperInspectionImageAdapter: PaperInspectionImageAdapter
    private lateinit var pageOneVideoAdapter: PageOneVideoAdapter
    private lateinit var audioViewAdapter: AudioViewAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_paper_inspection_template_form_builder
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            showOrHideBackButtonFromToolBar(false)
            binding =
                viewDataBinding as FragmentPaperInspectionTemplateFormBuilderBinding
            // Scoping to the activity means any other fragment in the same activity that asks for
            // this view model gets the same instance and the same lead and page lists.
            viewModel =
                ViewModelProvider(requireActivity()).get(TemplateFormBuilderViewModel::class.java)
            if (arguments != null) {
                val leadId = arguments?.getString("leadId")
                // A missing "leadId" makes the !! throw, which jumps to the catch below and logs
                // it, so initView is never reached in that case.
                viewModel.getLeadById(leadId!!)
            }
            initView()

        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    override fun initView() {
        super.initView()
        // The shimmer stays until leadInfoToValuate first emits, and it is hidden on that emission
        // even when the value is null.
        showShimmer(binding.shimmerFrameLayout, binding.recyclerView)
        paperInspectionImageAdapter =
            PaperInspectionImageAdapter(ArrayList(), this)
        pageOneVideoAdapter = PageOneVideoAdapter(ArrayList(), this)
        audioViewAdapter = AudioViewAdapter(ArrayList(), this)

        binding.recyclerView.layoutManager =
            WrapContentGridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = paperInspectionImageAdapter

        binding.recyclerViewVideo.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewVideo.setHasFixedSize(true)
        binding.recyclerViewVideo.adapter = pageOneVideoAdapter

        binding.recyclerViewAudio.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewAudio.setHasFixedSize(true)
        binding.recyclerViewAudio.adapter = audioViewAdapter
        val isDefaultCamera =
            AIAppPreferences.getBooleanPreferenceValue("PREF_KEY_DEFAULT_CAMERA")
        // The extra camera card appears only when the default-camera preference is false, and it
        // always opens the camera with position 0 and the flag set to true.
        if (isDefaultCamera.not()) {
            binding.cardViewCamera.visibility = View.VISIBLE
            binding.cardViewCamera.setOnClickListener {
                openCameraLibrary2(0, true, viewModel)
            }
        }
        binding.buttonNext.setOnClickListener {
            // isEmpty lets a remark of only spaces through, and
            // handleSubmitButtonOfPaperInspection later receives that same text.
            if (binding.editTextRemark.text.toString().isEmpty()) {
                requireContext().toast(getString(R.string.message_please_enter_remarks))
            } else {
                // Page number 1 matches the page built in the observer below, and nothing happens
                // unless this check returns true.
                if (viewModel.buttonSubmitClick(1, requireContext())) {
                    if (viewModel.isDigitalSignatureRequiredInCaseOfPILead()) {
                        openDigitalSignatureConsentAndCanvasForm()
                    } else {
                        navigateToLeadDisplayPage()
                    }
                }
            }
        }

        viewModel.leadInfoToValuate.observe(viewLifecycleOwner, {
            hideShimmer(
                binding.shimmerFrameLayout,
                binding.recyclerView
            )
            if (it != null) {
                // Observation stops after the first non-null lead, so the page lists are built
                // once. Null emissions keep the observer attached.
                viewModel.leadInfoToValuate.removeObservers(viewLifecycleOwner)
                it.templateJson?.let { templateJsonData ->
                    viewModel.readTemplateJson(templateJsonData)
                }

                // The adapters below are given the view model's page lists only after this call,
                // so they show page 1 entries.
                viewModel.getViewsListForGivenPage(1)
                paperInspectionImageAdapter.setViewList(viewModel.dynamicViewInfoImageListForCurrentPage)
                pageOneVideoAdapter.setViewList(viewModel.dynamicViewInfoVideoListForCurrentPage)

                audioViewAdapter.setViewList(viewModel.dynamicViewInfoAudioListForCurrentPage)
                if (viewModel.isVideoEnabledInTemplate()) {
                    binding.recyclerViewVideo.visibility = View.VISIBLE
                }
                // Stored video paths are copied in whether or not the video list is visible, and
                // the same holds for audio below.
                setVideoPathsIfAlreadyExist()
                if (viewModel.isAudioEnabledInTemplate()) {
                    binding.recyclerViewAudio.visibility = View.VISIBLE
                }
                setAudioPathsIfAlreadyExist()
            }
        })
    }

    /**
     * This method is used to open the digital signature form which will capture the consent and digital signature from the person.
     */
    private fun openDigitalSignatureConsentAndCanvasForm() {
        // Assumes the lead has already been loaded, because the !! throws if the LiveData still
        // holds null.
        val leadInfo = viewModel.leadInfoToValuate.value!!
        val digitalSignatureConsentDialogFragment =
            DigitalSignatureConsentDialogFragment.newInstance(
                leadInfo,
                object : IDigitalSignatureListener {
                    override fun onOkayClicked(image: Images) {
                        viewLifecycleOwner.lifecycleScope.launch {
                            // join waits for the signature insert to finish before navigating, so
                            // the signature is saved first.
                            viewModel.insertDigitalSignature(image).join()
                            navigateToLeadDisplayPage()
                        }
                    }
                })
        digitalSignatureConsentDialogFragment.show(
            requireActivity().supportFragmentManager, InspectionTypeSelectionDialogFragment.TAG
        )
    }

    /**
     * This method is used to navigate the user to the LeadsDisplayFragment.
     */
    private fun navigateToLeadDisplayPage() {
        try {
            // The remark text goes to the view model, and navigation happens only if it returns
            // true.
            if (viewModel.handleSubmitButtonOfPaperInspection(binding.editTextRemark.text.toString())) {
                // Navigation throws when an action is not defined from the current destination, so
                // this guard skips a second navigate after the first has already left this page,
                // for example on a double tap.
                if (Navigation.findNavController(binding.root).currentDestination?.id == R.id.nav_paper_inspection_template_form_builder) {
                    Navigation.findNavController(binding.root)
                        .navigate(R.id.action_nav_paper_inspection_template_form_builder_to_nav_inspection_completed)
                }
            }
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    /**
     * This method is used to open the video, audio or image camera lib depending on the clicked item.
     */
    override fun onItemClick(view: View?, position: Int) {
        if (view != null) {
            // The adapters tag their item views under R.string.key_id. "video" and "audio" pick
            // the matching recorder, and every other view is treated as an image tile.
            if (view.getTag(R.string.key_id) == "video") {
                // The position is stored in the base-class field before the call so the later
                // video result can be tied to this entry. Audio below does the same.
                videoClickedPosition = position
                val videoClickedPosition = this.videoClickedPosition
                openVideoCameraLibrary2(videoClickedPosition, viewModel)
            } else if (view.getTag(R.string.key_id) == "audio") {
                audioClickedPosition = position
                val audioClickedPosition = this.audioClickedPosition
                openAudioCameraLibrary2(audioClickedPosition, viewModel)
            } else {
                openCameraLibrary2(position, false, viewModel)
            }
        }
    }

    /**
     * This method is used to set the video path if already existing in the db table.
     */
    private fun setVideoPathsIfAlreadyExist() {
        // Each stored video is matched to the first entry whose apiKey equals its imageName, and
        // break stops after that one. A row named like an entry's apiKey gives that entry its
        // local path, and rows with no match are ignored.
        for (video in viewModel.getVideosUrlIfVideoCapturedFromDatabase()) {
            for (dynamicViewInfo in viewModel.dynamicViewInfoVideoListForCurrentPage) {
                if (video.imageName == dynamicViewInfo.apiKey) {
                    dynamicViewInfo.imagePath = video.imageLocalPath
                    break
                }
            }

        }
        // The list is set on the adapter again so the restored paths are shown.
        pageOneVideoAdapter.setViewList(viewModel.dynamicViewInfoVideoListForCurrentPage)
    }

    /**
     * This method is used to set the Audio path if already existing in the db table.
     */
    private fun setAudioPathsIfAlreadyExist() {
        for (audio in viewModel.getAudiosUrlIfAudioCapturedFromDatabase()) {
            for (dynamicViewInfo in viewModel.dynamicViewInfoAudioListForCurrentPage) {
                if (audio.imageName == dynamicViewInfo.apiKey) {
                    dynamicViewInfo.imagePath = audio.imageLocalPath
                    break
                }
            }

        }
        audioViewAdapter.setViewList(viewModel.dynamicViewInfoAudioListForCurrentPage)
    }

    override fun updateRecyclerViewAdapter(captureImageInfo: CaptureImageInfo) {
        // Launched on the main dispatcher so the adapter update touches views on the UI thread.
        GlobalScope.launch(Dispatchers.Main) {
            viewModel.convertCameraLib2ToDynamicViewInfo()
            paperInspectionImageAdapter.setViewList(viewModel.dynamicViewInfoImageListForCurrentPage)
        }
    }

    override fun updateListViewVideoAdapter(captureImageInfo: CaptureImageInfo) {
        GlobalScope.launch(Dispatchers.Main) {
            viewModel.convertVideoCameraLib2ToDynamicViewInfo()
            pageOneVideoAdapter.setViewList(viewModel.dynamicViewInfoVideoListForCurrentPage)
            // The database write comes after the adapter refresh, so the list is updated before
            // the captured video data is stored. Audio below follows the same order.
            viewModel.addMultipleVideoDataToDBTable()
        }
    }

    override fun updateListViewAudioAdapter(captureImageInfo: CaptureImageInfo) {
        GlobalScope.launch(Dispatchers.Main) {
            viewModel.convertAudioCameraLib2ToDynamicViewInfo()
            audioViewAdapter.setViewList(viewModel.dynamicViewInfoAudioListForCurrentPage)
            viewModel.addMultipleAudioDataToDBTable()
        }
    }
}

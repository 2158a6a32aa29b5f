/*
 * Base for page-one fragments that launch the camera library for photos, video or audio and
 * receive the results. Each open method first has the view model convert its items for the
 * library. It then builds a CaptureImageInfo with that list, the clicked position, the lead's
 * media folder and this fragment as callback, and hands it to a new CameraTransactionManager. The
 * library reports back through imageAdded, videoAdded and audioCaptured, which forward to open
 * hooks that subclasses override to refresh their lists. By default those hooks do nothing, and
 * setup errors are caught and logged.
 */
package com.telvotia.autoinspekt.appmodules.vehicleinspection.ui.pageone

import android.graphics.BitmapFactory
import com.talmeria.camera_library2.audiocapture.interfaces.AudioCaptureCallback
import com.talmeria.camera_library2.camera.CameraTransactionManager
import com.talmeria.camera_library2.interfaces.ImageCaptureCallback
import com.talmeria.camera_library2.models.CaptureImageInfo
import com.talmeria.camera_library2.videocapture.interfaces.VideoCaptureCallback
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.bl.viewmodel.BaseTemplateFormBuilderViewModel
import com.telvotia.autoinspekt.common.view.baseclasses.BaseFragment
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AICommonUtils

abstract class BasePageOneFragment : BaseFragment(), ImageCaptureCallback,
    VideoCaptureCallback, AudioCaptureCallback {

    /**
     * Both start at -1, which is outside any list index, and nothing in this class changes them.
     */
    protected var videoClickedPosition = -1
    protected var audioClickedPosition = -1

    override fun getLayoutId(): Int {
        TODO("Not yet implemented")
    }

    override fun initView() {}

    /**
     * Hook called from imageAdded. It is empty here, so photo results are ignored unless a
     * subclass overrides it.
     */
    open fun updateRecyclerViewAdapter(captureImageInfo: CaptureImageInfo) {
    }

    fun openCameraLibrary2(
        clickedPosition: Int,
        isContinuousCamera: Boolean,
        viewModel: BaseTemplateFormBuilderViewModel
    ) {
        try {
            // Runs before the builder reads dynamicViewInfoListLibrary, so the library receives
            // that list as it stands after this conversion.
            viewModel.convertAppDynamicViewInfoToLibraryDynamicViewInfo()
            // A null LiveData value or a null leadId leads to the early return below.
            val leadInfoToValuate = viewModel.leadInfoToValuate.value as Leads?
            val leadId = leadInfoToValuate?.leadId
            // The camera is not opened when no lead is loaded.
            val imageFolderPath =
                leadId?.let { AICommonUtils.getMediaDirectoryPath(requireContext(), it) } ?: return
            // This fragment implements ImageCaptureCallback, so it registers itself to receive
            // imageAdded.
            val ic = this

            // Watermark logo shown by the camera library
            val bitmap = BitmapFactory.decodeResource(
                resources, AICommonUtils.getResourceIdOfDrawable(
                    requireContext(),
                    viewModel.getWaterMarkLogo().orEmpty()
                )
            )

            // The default camera comes from the PREF_KEY_DEFAULT_CAMERA boolean preference, and
            // isContinuousCamera is passed through unchanged.
            val captureImageInfo = CaptureImageInfo.Builder()
                .setImageDataList(viewModel.dynamicViewInfoListLibrary)
                .setCaptureImageCallback_2(ic)
                .setPosition(clickedPosition)
                .setDefaultCamera(AIAppPreferences.getBooleanPreferenceValue("PREF_KEY_DEFAULT_CAMERA"))
                .cameraImageFolderPath(imageFolderPath.toString())
                .frontCameraRequired(viewModel.isFrontCameraRequired())
                .setWatermarkBitmap_2(bitmap)
                .continuousCamera(isContinuousCamera)
                .build()
            // The library is invoked only while the fragment has a context. The requireContext
            // calls above throw when the fragment is detached, and the catch logs that.
            context?.let {
                CameraTransactionManager()
                    .invokeCamera(
                        captureImageInfo = captureImageInfo,
                        context = it
                    )
            }
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }


    /**
     * Photo result callback from the library, handed straight to the subclass hook.
     */
    override fun imageAdded(captureImageInfo: CaptureImageInfo) {
        updateRecyclerViewAdapter(captureImageInfo)
    }

    fun openVideoCameraLibrary2(
        clickedPosition: Int,
        viewModel: BaseTemplateFormBuilderViewModel
    ) {
        try {
            // Same flow as the photo path, but it uses the video list and callback and has no
            // watermark, front-camera or continuous options.
            viewModel.convertVideoAppDynamicViewInfoToLibraryDynamicViewInfo()
            val leadInfoToValuate = viewModel.leadInfoToValuate.value as Leads?
            val leadId = leadInfoToValuate?.leadId
            // Unlike the photo path, there is no early return when no lead is loaded.
            val imageFolderPath =
                leadId?.let { AICommonUtils.getMediaDirectoryPath(requireContext(), it) }
            val ic = this

            val captureImageInfo = CaptureImageInfo.Builder()
                .setImageDataList(viewModel.dynamicViewInfoListLibraryForVideo)
                .setCaptureVideoCallback_2(ic)
                .setPosition(clickedPosition)
                .cameraImageFolderPath(imageFolderPath.toString())
                .build()
            context?.let {
                CameraTransactionManager()
                    .invokeVideoCamera(
                        captureImageInfo = captureImageInfo,
                        context = it
                    )
            }
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    /**
     * Hook called from videoAdded, and a no-op unless overridden.
     */
    open fun updateListViewVideoAdapter(captureImageInfo: CaptureImageInfo) {}
    /**
     * Mirrors openVideoCameraLibrary2 for audio, using the audio list, AudioCaptureCallback and
     * invokeAudioCapture.
     */
    fun openAudioCameraLibrary2(
        clickedPosition: Int,
        viewModel: BaseTemplateFormBuilderViewModel
    ) {
        try {
            viewModel.convertAudioAppDynamicViewInfoToLibraryDynamicViewInfo()
            val leadInfoToValuate = viewModel.leadInfoToValuate.value as Leads?
            val leadId = leadInfoToValuate?.leadId
            val imageFolderPath =
                leadId?.let { AICommonUtils.getMediaDirectoryPath(requireContext(), it) }
            val ic = this

            val captureImageInfo = CaptureImageInfo.Builder()
                .setImageDataList(viewModel.dynamicViewInfoListLibraryForAudio)
                .setCaptureAudioCallback_2(ic)
                .setPosition(clickedPosition)
                .cameraImageFolderPath(imageFolderPath.toString())
                .build()
            context?.let {
                CameraTransactionManager()
                    .invokeAudioCapture(
                        captureImageInfo = captureImageInfo,
                        context = it
                    )
            }
        } catch (e: Exception) {
            AIAppLogger.e(e.message)
        }
    }

    override fun videoAdded(captureImageInfo: CaptureImageInfo) {
        updateListViewVideoAdapter(captureImageInfo)
    }

    open fun updateListViewAudioAdapter(captureImageInfo: CaptureImageInfo) {}


    /**
     * Audio result callback from the library, forwarded to updateListViewAudioAdapter.
     */
    override fun audioCaptured(captureImageInfo: CaptureImageInfo) {
        updateListViewAudioAdapter(captureImageInfo)
    }
}

/*
 * Runs one video capture for the shared request. On a fresh start, onCreate launches the camera
 * app and points it at a new file in the request's folder through a FileProvider URI.
 * onActivityResult then stores that file's path and the time in the current item, publishes the
 * request again and finishes the activity. The target file survives recreation through the saved
 * state, so a result that arrives after the fragment is rebuilt still finds it. Missing data, a
 * launch error or a cancelled capture each show a toast and finish.
 */
package com.talmeria.camera_library2.videocapture.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.talmeria.camera_library2.R
import com.talmeria.camera_library2.fragments.PermissionsFragment
import com.talmeria.camera_library2.viewmodel.ImageDataViewModel
import java.io.File
import java.text.DateFormat
import java.util.Date

/**
 * Records the current item's video with the device's camera app, limited to the item's
 * short-video duration (60 s when unset), into the request's folder as "<millis>_<apiKey>.mp4".
 * The path and time go into the item and the request is set again, which the host reports.
 */
class VideoFragment : Fragment() {

    private var imageDataViewModel: ImageDataViewModel? = null
    private var videoFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the request is the same object the host screen holds.
        imageDataViewModel = ViewModelProvider(requireActivity()).get(ImageDataViewModel::class.java)
        // On recreation the camera app has already been launched, so only the file path is
        // restored.
        if (savedInstanceState == null) recordVideo()
        else videoFile = savedInstanceState.getString(KEY_VIDEO_FILE)?.let { File(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_VIDEO_FILE, videoFile?.absolutePath)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume; without the permissions, the screen moves to the permissions
        // destination.
        if (!PermissionsFragment.hasPermissions(requireContext())) {
            findNavController().navigate(VideoFragmentDirections.actionCameraToPermissions())
        }
    }

    private fun recordVideo() {
        val captureImageInfo = imageDataViewModel?.captureImageInfo?.value
        val position = captureImageInfo?.position
        val item = position?.let { captureImageInfo.imageList?.getOrNull(it) }
        val folder = captureImageInfo?.cameraImageFolderPath
        // No position, a position past the end of the list, or a blank folder ends the capture.
        if (item == null || folder.isNullOrBlank()) {
            notCaptured()
            return
        }
        val directory = File(folder)
        if (!directory.exists()) directory.mkdirs()
        // For example, apiKey "front" at 1000 ms gives "1000_front.mp4".
        val file = File(directory, "${System.currentTimeMillis()}_${item.apiKey}.mp4")
        videoFile = file
        // Null or 0 falls back to 60 seconds; 15 stays 15.
        val duration = item.shortVideoDuration?.takeIf { it != 0 } ?: 60
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            .putExtra(MediaStore.EXTRA_DURATION_LIMIT, duration)
            .putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        try {
            // The authority must be the package name plus ".fileprovider". A file outside the
            // provider's paths, or a missing camera app, throws, and the catch turns that into
            // notCaptured.
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".fileprovider", file))
            startActivityForResult(intent, REQUEST_VIDEO_CAPTURE)
        } catch (e: Exception) {
            e.printStackTrace()
            notCaptured()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_VIDEO_CAPTURE) return
        val file = videoFile
        // A cancelled capture, or a file lost across recreation, counts as not captured.
        if (resultCode != Activity.RESULT_OK || file == null) {
            notCaptured()
            return
        }
        val captureImageInfo = imageDataViewModel?.captureImageInfo?.value
        val item = captureImageInfo?.position?.let { captureImageInfo.imageList?.getOrNull(it) }
        item?.imagePath = file.absolutePath
        item?.timestamp = DateFormat.getDateTimeInstance().format(Date())
        imageDataViewModel?.setCaptureImageInfo(captureImageInfo)
        activity?.finish()
    }

    private fun notCaptured() {
        Toast.makeText(context, R.string.picture_not_captured, Toast.LENGTH_SHORT).show()
        activity?.finish()
    }

    companion object {
        private const val REQUEST_VIDEO_CAPTURE = 201
        private const val KEY_VIDEO_FILE = "video_file"
    }
}

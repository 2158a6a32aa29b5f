package com.talmeria.camera_library2.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.talmeria.camera_library2.CameraLibraryDefaultCameraActivity
import com.talmeria.camera_library2.audiocapture.ui.AudioCaptureActivity
import com.talmeria.camera_library2.models.CaptureImageInfo
import com.talmeria.camera_library2.models.CaptureInfoSingleton
import com.talmeria.camera_library2.videocapture.ui.VideoCaptureActivity

/**
 * Entry point of the library: keeps the request for the capture screen and starts it. The result
 * comes back through the request's image, video or audio callback.
 */
class CameraTransactionManager {

    /** Takes a photo with the device's camera app. */
    fun invokeCamera(captureImageInfo: CaptureImageInfo, context: Context) =
        start(captureImageInfo, context, CameraLibraryDefaultCameraActivity::class.java)

    fun invokeVideoCamera(captureImageInfo: CaptureImageInfo, context: Context) =
        start(captureImageInfo, context, VideoCaptureActivity::class.java)

    fun invokeAudioCapture(captureImageInfo: CaptureImageInfo, context: Context) =
        start(captureImageInfo, context, AudioCaptureActivity::class.java)

    private fun start(captureImageInfo: CaptureImageInfo, context: Context, screen: Class<out Activity>) {
        CaptureInfoSingleton.getInstance().captureImageInfo = captureImageInfo
        val intent = Intent(context, screen)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}

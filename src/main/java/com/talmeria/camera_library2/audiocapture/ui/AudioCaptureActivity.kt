package com.talmeria.camera_library2.audiocapture.ui

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.talmeria.camera_library2.R
import com.talmeria.camera_library2.models.CaptureInfoSingleton
import com.talmeria.camera_library2.viewmodel.ImageDataViewModel

/**
 * Hosts [AudioFragment] (after the permissions screen) for the request kept in
 * [CaptureInfoSingleton]; the recording's update of the request is reported through its
 * audio callback.
 */
class AudioCaptureActivity : AppCompatActivity() {

    private var activityOpeningFirstTime: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imageDataViewModel: ImageDataViewModel by viewModels()
        imageDataViewModel.setCaptureImageInfo(CaptureInfoSingleton.getInstance().captureImageInfo)
        // The first value is the request itself; only the recording's update is reported.
        imageDataViewModel.captureImageInfo.observe(this, Observer {
            try {
                if (!activityOpeningFirstTime) {
                    it?.captureAudioCallback?.audioCaptured(it)
                } else {
                    activityOpeningFirstTime = false
                }
            } catch (exception: Exception) {
                Log.e("AudioCaptureActivity", exception.message.toString())
            }
        })
        setContentView(R.layout.activity_audio_capture)
    }
}

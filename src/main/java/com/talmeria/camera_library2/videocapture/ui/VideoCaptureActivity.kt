/*
 * Full-screen activity that hands capture settings from CaptureInfoSingleton to an activity-scoped
 * ImageDataViewModel and passes later captureImageInfo changes to the callback stored in that
 * data. onCreate sets the info on the view model before observing it. It then reads imageData once
 * to cache the current position and its list entry. onResume reapplies immersive flags after a
 * delay each time the activity returns to the foreground.
 */
package com.talmeria.camera_library2.videocapture.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.talmeria.camera_library2.R
import com.talmeria.camera_library2.models.CaptureImageInfo
import com.talmeria.camera_library2.models.CaptureInfoSingleton
import com.talmeria.camera_library2.models.DynamicViewInfo
import com.talmeria.camera_library2.viewmodel.ImageDataViewModel

class VideoCaptureActivity : AppCompatActivity() {

    private var imageDataViewModel: ImageDataViewModel? = null

    private var captureImageInfo: CaptureImageInfo? = null
    private var currentImageData: DynamicViewInfo? = null

    private var currentPosition: Int? = null

    /**
     * Cleared by the first observer delivery, so the value present when observation starts is not
     * reported as an added video.
     */
    private var activityOpeningFirstTime: Boolean = true

    companion object {
        /**
         * Delay in milliseconds before onResume applies the full-screen flags.
         */
        private const val IMMERSIVE_FLAG_TIMEOUT = 500L
        const val FLAGS_FULLSCREEN =
                View.SYSTEM_UI_FLAG_LOW_PROFILE or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    private lateinit var container: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_capture)

        container = findViewById<FrameLayout>(R.id.fragment_container)!!

        val captureImageInfoLocal: CaptureImageInfo? = CaptureInfoSingleton.getInstance().captureImageInfo
        val imageDataViewModelLocal: ImageDataViewModel by viewModels()
        imageDataViewModelLocal.setCaptureImageInfo(captureImageInfoLocal)
        imageDataViewModel = imageDataViewModelLocal

        // Only deliveries after the first one call videoAdded, and the call is skipped when the
        // value or its callback is null; an exception from the callback is logged, not rethrown.
        imageDataViewModelLocal.captureImageInfo.observe(this, Observer {
            try {
                if(!activityOpeningFirstTime) {
                    it?.captureVideoCallback?.videoAdded(it)
                }else {
                    activityOpeningFirstTime = false
                }
            }catch (exception: Exception) {
                Log.e("VideoCaptureActivity",exception.message.toString())
            }
        })

        captureImageInfo = imageDataViewModel?.imageData?.value
        currentPosition = captureImageInfo?.position
        // Null when position is null; otherwise the imageList entry at that index.
        currentImageData = currentPosition?.let { captureImageInfo?.imageList?.get(it) }
    }

    override fun onResume() {
        super.onResume()
        // Apply the full screen flags after a short delay
        container.postDelayed({
            // The post runs on the main thread after the delay, and each resume queues another
            // post.
            container.systemUiVisibility = FLAGS_FULLSCREEN
        }, IMMERSIVE_FLAG_TIMEOUT)
    }
}

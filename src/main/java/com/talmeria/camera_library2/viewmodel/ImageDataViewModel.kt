package com.talmeria.camera_library2.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talmeria.camera_library2.models.CaptureImageInfo

/**
 * Shares the capture request between a capture screen and its fragments; setting it again after
 * a capture is the change the screen reports through the request's callback.
 */
class ImageDataViewModel : ViewModel() {

    private val captureImageInfoData = MutableLiveData<CaptureImageInfo>()

    val captureImageInfo: LiveData<CaptureImageInfo> get() = captureImageInfoData

    val imageData: LiveData<CaptureImageInfo> get() = captureImageInfoData

    fun setCaptureImageInfo(captureImageInfo: CaptureImageInfo?) {
        captureImageInfoData.value = captureImageInfo
    }
}

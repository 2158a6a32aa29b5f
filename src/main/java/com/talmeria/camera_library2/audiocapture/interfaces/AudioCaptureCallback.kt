package com.talmeria.camera_library2.audiocapture.interfaces

import com.talmeria.camera_library2.models.CaptureImageInfo

/** Told when audio was recorded into the request's current item. */
interface AudioCaptureCallback {
    fun audioCaptured(captureImageInfo: CaptureImageInfo)
}

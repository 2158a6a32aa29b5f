package com.talmeria.camera_library2.videocapture.interfaces

import com.talmeria.camera_library2.models.CaptureImageInfo

/** Told when a video was recorded into the request's current item. */
interface VideoCaptureCallback {
    fun videoAdded(captureImageInfo: CaptureImageInfo)
}

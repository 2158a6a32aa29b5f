package com.talmeria.camera_library2.interfaces

import com.talmeria.camera_library2.models.CaptureImageInfo

/** Told when a photo was captured into the request's current item. */
interface ImageCaptureCallback {
    fun imageAdded(captureImageInfo: CaptureImageInfo)
}

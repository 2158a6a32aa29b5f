/*
 * Holds string keys and two integer values in a companion object, so callers read them as
 * CamConstant members without creating an instance.
 */
package com.talmeria.camera_library2.utils

class CamConstant {
    companion object{

        val SCREEN_NAME = "screenName"
        val CLICKED_POSITION = "placeHolderPosition"
        val DEFAULT_CAMERA = "defaultCamera"
        val FILE_DIRECTORY = "fileDirectory"
        val CONTINUOUS_CAMERA = "continuousCamera"
        val SELFI_CAMERA_REQUIRED = "isSelfiCameraRequired"

        val ACTION_IMAGE_DETAILS = "imageInfo"
        val RESULT = "result"

        val REQUEST_CODE = 200
        val DELAY_MILLISECONDS = 100

        val WATERMARK_RESOURCE_ID = "watermarkResourceId"
        val STENCIL_NAME = "stencil"
        val IMAGE_NAME = "imageName"
    }
}

/*
 * Collects the settings for one capture session into a single CaptureImageInfo: an image list,
 * callbacks for image, video and audio capture, a watermark bitmap, camera and gallery flags, and
 * a position. The nested Builder starts from its own defaults, and its chained setters change one
 * field each. build() then passes every field positionally to the constructor, with no validation
 * along the way.
 */
package com.talmeria.camera_library2.models

import android.graphics.Bitmap

import com.talmeria.camera_library2.audiocapture.interfaces.AudioCaptureCallback
import com.talmeria.camera_library2.interfaces.ImageCaptureCallback
import com.talmeria.camera_library2.videocapture.interfaces.VideoCaptureCallback

import java.util.ArrayList

/**
 * All fifteen properties are nullable vars with no defaults. Direct construction must therefore
 * pass every argument, and any field can still be reassigned after build.
 */
class CaptureImageInfo(var imageList: ArrayList<DynamicViewInfo>?,
                            var captureImageCallback: ImageCaptureCallback?,
                            var captureVideoCallback: VideoCaptureCallback?,
                            var captureAudioCallback: AudioCaptureCallback?,
                            var watermarkBitmap: Bitmap?,
                            var defaultCamera: Boolean?,
                            var frontCameraRequired:Boolean?,
                            var cameraImageFolderPath:String?,
                            var continuousCamera:Boolean?,
                            var hideImageTimeText:Boolean?,
                            var hideImageLatLon:Boolean?,
                            var hideGallery:Boolean?,
                            var galleryImageDelete:Boolean?,
                            var galleryImageShare:Boolean?,
                            var position:Int?
) {


    /**
     * Defaults are frontCameraRequired true, hideGallery false, galleryImageDelete false and
     * galleryImageShare true, with the rest null. As a data class, builders with equal fields
     * compare equal, and copy() can fork an already configured builder.
     */
    data class Builder(
        var imageList: ArrayList<DynamicViewInfo>? = null,
        var captureImageCallback: ImageCaptureCallback? = null,
        var captureVideoCallback: VideoCaptureCallback? = null,
        var captureAudioCallback: AudioCaptureCallback? = null,
        var watermarkBitmap: Bitmap? = null,
        var defaultCamera: Boolean? = null,
        var frontCameraRequired:Boolean = true,
        var cameraImageFolderPath:String?= null,
        var continuousCamera:Boolean?= null,
        var hideImageTimeText:Boolean?= null,
        var hideImageLatLon:Boolean?= null,
        var hideGallery:Boolean? = false,
        var galleryImageDelete:Boolean?= false,
        var galleryImageShare:Boolean? = true,
        var position:Int?= null


    ) {

        // Named apart from the property setters of the same name
        fun setCaptureImageCallback_2(captureImageCallback: ImageCaptureCallback) =
            apply { this.captureImageCallback = captureImageCallback }

        fun setCaptureVideoCallback_2(captureVideoCallback: VideoCaptureCallback) =
            apply { this.captureVideoCallback = captureVideoCallback }

        fun setCaptureAudioCallback_2(captureAudioCallback: AudioCaptureCallback) =
            apply { this.captureAudioCallback = captureAudioCallback }

        /**
         * The list is stored by reference, so later edits to it by the caller show in the builder
         * and in every CaptureImageInfo built from it.
         */
        fun setImageDataList(imageList: ArrayList<DynamicViewInfo>) =
            apply { this.imageList = imageList }

        fun setPosition(position: Int)=
            apply { this.position = position }

        /**
         * Unlike the other setters, this one accepts null, so a watermark set earlier can be
         * cleared.
         */
        fun setWatermarkBitmap_2(watermarkBitmap: Bitmap?) =
            apply { this.watermarkBitmap = watermarkBitmap }

        fun setDefaultCamera(defaultCamera: Boolean) =
            apply { this.defaultCamera = defaultCamera }

        fun continuousCamera(continuousCamera: Boolean) =
            apply { this.continuousCamera = continuousCamera }

        fun hideImageTimeText(hideImageTimeText: Boolean) =
            apply { this.hideImageTimeText = hideImageTimeText }

        fun hideImageLatLon(hideImageLatLon: Boolean) =
            apply { this.hideImageLatLon = hideImageLatLon }

        fun galleryImageDelete(imageDelete: Boolean) =
            apply { this.galleryImageDelete = imageDelete }

        fun galleryImageShare(imageShare: Boolean) =
            apply { this.galleryImageShare = imageShare }

        fun hideGallery(hideGallery: Boolean) =
            apply { this.hideGallery = hideGallery }

        /**
         * The builder holds this flag as a non-null Boolean, so a built instance starts with a
         * non-null value even though the property type allows null.
         */
        fun frontCameraRequired(frontCameraRequired: Boolean) =
            apply { this.frontCameraRequired = frontCameraRequired }

        fun cameraImageFolderPath(cameraImageFolderPath: String) =
            apply { this.cameraImageFolderPath = cameraImageFolderPath }


        /**
         * Arguments are positional and many neighbours share a type, so reordering this list or
         * the constructor's parameters would silently swap values such as hideImageTimeText and
         * hideImageLatLon. The builder stays usable afterwards, and each call returns a new
         * instance.
         */
        fun build() = CaptureImageInfo(
            imageList,
            captureImageCallback,
            captureVideoCallback,
            captureAudioCallback,
            watermarkBitmap,
            defaultCamera,
            frontCameraRequired,
            cameraImageFolderPath,
            continuousCamera,
            hideImageTimeText,
            hideImageLatLon,
            hideGallery,
            galleryImageDelete,
            galleryImageShare,
            position,
            )
    }
}

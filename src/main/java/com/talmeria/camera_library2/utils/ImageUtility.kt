/*
 * Rewrites a captured photo in place. compressImage reads the file's bounds and picks a target
 * size from imageResolution and the source's reduced aspect ratio. It then decodes a subsampled
 * bitmap and scales it onto a new canvas of that size. rotateImageIfRequired applies the EXIF
 * rotation, and addWaterMarkAndTimeStamp draws text and a watermark before overwriting imagePath
 * as JPEG at quality 100. One BitmapFactory.Options object carries state across these steps:
 * bounds first, then sample size, then the real decode. Most failures are caught, printed and
 * shown to the user as the picture_not_captured toast.
 */
package com.talmeria.camera_library2.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.Log
import android.widget.Toast

import androidx.exifinterface.media.ExifInterface

import com.talmeria.camera_library2.R
import com.talmeria.camera_library2.models.DynamicViewInfo

import java.io.File
import java.io.FileOutputStream

class ImageUtility {

    companion object {
        var TAG: String? = ImageUtility::class.qualifiedName
    }

    fun compressImage(context: Context?, dynamicViewInfoModel: DynamicViewInfo?) {
        try {
            val waterMark = dynamicViewInfoModel?.watermarkBitmap
            var imagePath = dynamicViewInfoModel?.imagePath
            // A null or empty path ends the call silently, without a toast.
            if (imagePath == null || imagePath.isEmpty()) return

            var scaledBitmap: Bitmap? = null
            var decodedBitmap: Bitmap? = null
            val options = BitmapFactory.Options()

            options.inJustDecodeBounds = true
            try {
                val bm = BitmapFactory.decodeFile(imagePath, options)
                decodedBitmap = bm
                if (decodedBitmap == null) decodedBitmap = decodeBitmapWithOption(imagePath, options)
            } catch (e: Exception) {
                decodedBitmap = decodeBitmapWithOption(imagePath, options)
            }

            var actualHeight = options.outHeight
            var actualWidth = options.outWidth

            Log.d(TAG, "Image actual Width - $actualWidth" + " Image actual Height - $actualHeight")

            // This default is used only when both bounds are 0, that is, when the file could not
            // be read as an image.
            var ratio = "16:9"

            if (actualHeight != 0 || actualWidth != 0) {
                ratio = getImageRatio(actualHeight, actualWidth)
            }

            val width: Float = dynamicViewInfoModel!!.imageResolution
            val mRatio = ratio.split(":".toRegex())
            val wRatio = mRatio[0].toInt()
            val hRatio = mRatio[1].toInt()
            // The ratio is width:height, so the output keeps the source orientation.
            // Example: a 4000x3000 landscape with imageResolution 1280 gives "4:3", and
            // 1280 * 3 / 4 = 960. The result is 1280x960. The value is truncated to an integer
            // only after the multiply and divide.
            val height = (width * hRatio / wRatio).toInt()

            actualWidth = dynamicViewInfoModel.imageResolution.toInt()
            actualHeight = height

            Log.d(TAG, "Compress image to width: " + actualWidth
                    + " Compress image to height: " + actualHeight)

            // The bounds still hold the full source size here, so the sample size is worked out
            // against the original pixels.
            options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight)

            options.inJustDecodeBounds = false
            // This supplies a 16 KB scratch buffer for the decoder.
            options.inTempStorage = ByteArray(16 * 1024)

            try {
                // If this throws OutOfMemoryError, the original file is left untouched and a
                // toast is shown.
                decodedBitmap = BitmapFactory.decodeFile(imagePath, options)
            } catch (exception: OutOfMemoryError) {
                exception.printStackTrace()
                Toast.makeText(context, context?.getString(R.string.picture_not_captured), Toast.LENGTH_SHORT).show()
                return
            }

            try {
                scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888)
            } catch (exception: OutOfMemoryError) {
                exception.printStackTrace()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            // After the real decode, outWidth and outHeight describe the subsampled bitmap. For
            // example, a 2000x1500 decode into a 1280x960 target gives ratioX = ratioY = 0.64.
            val ratioX = actualWidth / options.outWidth.toFloat()
            val ratioY = actualHeight / options.outHeight.toFloat()
            val middleX = actualWidth / 2.0f
            val middleY = actualHeight / 2.0f

            val scaleMatrix = Matrix()
            // The bitmap is drawn centred on the middle and then scaled about that same point, so
            // its edges land exactly on the target's edges. A 2000-pixel width drawn from -360 to
            // 1640 maps to 0 to 1280.
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)

            val canvas = Canvas(scaledBitmap!!)
            canvas.setMatrix(scaleMatrix)
            if (decodedBitmap != null) {
                canvas.drawBitmap(decodedBitmap, middleX - decodedBitmap.width / 2, middleY - decodedBitmap.height / 2,
                        Paint(Paint.FILTER_BITMAP_FLAG))
            }

            // Rotation comes before stamping, so the text and watermark sit at the top of the
            // upright image.
            addWaterMarkAndTimeStamp(context, rotateImageIfRequired(scaledBitmap, dynamicViewInfoModel), waterMark, dynamicViewInfoModel)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, context?.getString(R.string.picture_not_captured), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * This changes the caller's options in place and returns null if decoding throws.
     */
    private fun decodeBitmapWithOption(imagePath: String, options: BitmapFactory.Options): Bitmap? {
        var scaledBitmap: Bitmap?
        try {
            options.inSampleSize = 2
            scaledBitmap = BitmapFactory.decodeFile(imagePath, options)
        } catch (ex: Exception) {
            ex.printStackTrace()
            scaledBitmap = null
        }

        return scaledBitmap
    }

    /**
     * Example: 3000x4000 (width x height) has gcd 1000, giving "3:4" with the width first.
     */
    private fun getImageRatio(height: Int, width: Int): String {
        // Both parts are divided by the same divisor, so the pair is in lowest terms.
        val gcd = gcd(height, width)
        val hRation = height / gcd
        val wRation = width / gcd

        return "$wRation:$hRation"
    }

    private fun gcd(p: Int, q: Int): Int {
        // This is Euclid's algorithm, and gcd(p, 0) is p. gcd(0, 0) would be 0 and cause a
        // division by zero, but compressImage calls this only when at least one dimension is
        // nonzero.
        return if (q == 0) p else gcd(q, p % q)
    }

    private fun rotateImageIfRequired(scaledBitmap: Bitmap?, dynamicViewInfoModel: DynamicViewInfo): Bitmap? {
        var img: Bitmap? = scaledBitmap
        var ei: ExifInterface?
        var orientation: Int? = null

        try {
            // The EXIF data comes from the file at imagePath, which has not been overwritten yet
            // at this point.
            ei = if (dynamicViewInfoModel.imagePath != null) ExifInterface(dynamicViewInfoModel.imagePath!!) else null
            if (ei != null) orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
            Log.d(TAG, "Exif: $orientation")

            val matrix = Matrix()
            // Any orientation other than the three rotations, such as flips, normal or undefined,
            // leaves an identity matrix, so the result is an unrotated copy.
            when {
                orientation != null && orientation == ExifInterface.ORIENTATION_ROTATE_90 -> {
                    matrix.postRotate(90f)
                    Log.d(TAG, "Exif: $orientation")
                }
                orientation != null && orientation == ExifInterface.ORIENTATION_ROTATE_180 -> {
                    matrix.postRotate(180f)
                    Log.d(TAG, "Exif: $orientation")
                }
                orientation != null && orientation == ExifInterface.ORIENTATION_ROTATE_270 -> {
                    matrix.postRotate(270f)
                    Log.d(TAG, "Exif: $orientation")
                }
            }

            if (scaledBitmap != null) {
                // A 90 or 270 degree matrix swaps width and height, so a 1280x960 bitmap comes
                // back as 960x1280. Filtering is enabled. If an exception occurs, the input bitmap
                // is returned unchanged.
                img = Bitmap.createBitmap(scaledBitmap, 0, 0,
                        scaledBitmap.width, scaledBitmap.height, matrix,
                        true)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return img
    }

    /**
     * For a 4000x3000 source and a 1280x960 target, both ratios round 3.125 to 3. The pixel check
     * then gives 12,000,000 / 9 = 1,333,333, which is within the cap of 2,457,600, so the result
     * is 3.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        var inSampleSize = 1
        try {
            val height = options.outHeight
            val width = options.outWidth
            if (height > reqHeight || width > reqWidth) {
                val heightRatio = Math.round(height.toFloat() / reqHeight.toFloat())
                val widthRatio = Math.round(width.toFloat() / reqWidth.toFloat())
                inSampleSize = Math.min(heightRatio, widthRatio)
            }

            val totalPixels = width * height
            val totalReqPixelsCap = reqWidth * reqHeight * 2
            // This raises the sample size until the decoded pixel count is at most twice the
            // target's pixel count.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) inSampleSize++
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return inSampleSize
    }

    /**
     * The text is drawn twice at the same spot: first as a white 8-pixel stroke, then as a black
     * fill. The outline keeps it readable on light or dark backgrounds.
     */
    private fun addWaterMarkAndTimeStamp(context: Context?, scaledBitmap: Bitmap?, waterMark: Bitmap?, dynamicViewInfoModel: DynamicViewInfo) {
        var out: FileOutputStream? = null
        try {
            val mGisLocationStr = dynamicViewInfoModel.latLonString
            val mCurrentDateTimeString = dynamicViewInfoModel.timeStampString

            val canvas = Canvas(scaledBitmap!!)
            val paint = Paint()
            paint.strokeWidth = 8f
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)

            // If context is null, the paint keeps its default text size.
            val textSize = context?.resources?.getDimensionPixelSize(R.dimen.ai_timestamp_text_size)
            if (textSize != null) paint.textSize = textSize.toFloat()
            paint.isFakeBoldText = true
            paint.color = Color.WHITE
            paint.style = Paint.Style.STROKE
            // A null hide flag counts as "show", because only an explicit true hides the text. The
            // timestamp goes at y=38 and the location line at y=70.
            if (mCurrentDateTimeString != null && dynamicViewInfoModel.hideImageTimeText != true) canvas.drawText(mCurrentDateTimeString, 12.0f, 38.0f, paint)
            if (mGisLocationStr != null && dynamicViewInfoModel.hideImageLatLon != true) canvas.drawText(mGisLocationStr, 12.0f, 70.0f, paint)

            paint.style = Paint.Style.FILL
            paint.color = Color.BLACK
            if (mCurrentDateTimeString != null && dynamicViewInfoModel.hideImageTimeText != true) canvas.drawText(mCurrentDateTimeString, 12.0f, 38.0f, paint)
            if (mGisLocationStr != null && dynamicViewInfoModel.hideImageLatLon != true) canvas.drawText(mGisLocationStr, 12.0f, 70.0f, paint)
            // The watermark's right edge sits flush with the image's right edge, 12 pixels from
            // the top.
            if (waterMark != null) canvas.drawBitmap(waterMark, (scaledBitmap.width - waterMark.width).toFloat(), 12.0f, null)

            val imgPath = dynamicViewInfoModel.imagePath
            if (imgPath != null && !imgPath.isEmpty()) {
                val file = File(imgPath)
                // FileOutputStream truncates the existing file, so the original capture is
                // replaced by the processed bitmap.
                out = FileOutputStream(file)
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, context?.getString(R.string.picture_not_captured), Toast.LENGTH_SHORT).show()
        } finally {
            try {
                if (out != null) {
                    out.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}

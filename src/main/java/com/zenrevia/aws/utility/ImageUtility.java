/*
 * Corrects photo orientation on disk, tells whether a photo is portrait, asks the media scanner to
 * index a file and returns a pictures folder path. getRightAngleImage reads the EXIF orientation
 * through getExifOrientation and hands the angle to rotateImage, which rewrites the file in place.
 * isImagePortrait uses the same EXIF helper before falling back to decoding pixels. Instances hold
 * no state, so getInstance simply makes a new one per call.
 */
package com.zenrevia.aws.utility;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtility {

    /**
     * Degrees returned by getExifOrientation; every other EXIF value maps to -1.
     */
    private static final int ANGLE_90 = 90;
    private static final int ANGLE_270 = 270;
    private static final int ANGLE_180 = 180;

    private ImageUtility() {
    }

    public static ImageUtility getInstance() {
        return new ImageUtility();

    }

    public void getRightAngleImage(String photoPath) {
        try {
            int degree = getExifOrientation(photoPath);
            rotateImage(degree, photoPath);
        } catch (Exception e) {
            // Failures while reading or rewriting are only printed, so the caller gets no signal
            // that the file was left unchanged.
            e.printStackTrace();
        }
    }

    /**
     * A 90 or 270 EXIF rotation counts as portrait, since a quarter turn swaps width and height;
     * otherwise the pixels decide. Null, empty or undecodable paths give false, as do square
     * images.
     */
    public boolean isImagePortrait(String filePath) {
        if (filePath != null && !filePath.isEmpty()) {
            int degree = getExifOrientation(filePath);
            if (degree == ANGLE_270 || degree == ANGLE_90) {
                return true;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decoding at a quarter of each side saves memory while keeping the shape, e.g.
            // 4000x3000 decodes to about 1000x750, still landscape.
            options.inSampleSize = 4;
            options.inJustDecodeBounds = false;

            Bitmap captureImage = BitmapFactory.decodeFile(filePath, options);

            if (captureImage == null) {
                return false;
            }

            if (captureImage.getWidth() < captureImage.getHeight()) {
                return true;
            }
        } else {
            return false;
        }

        return false;
    }

    /**
     * Converts the EXIF orientation tag to degrees; a missing tag defaults to normal, and normal,
     * mirrored or unreadable files all yield -1.
     */
    private int getExifOrientation(String fileName) {
        ExifInterface exif;

        try {
            exif = new ExifInterface(fileName);
            int exifOrientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
                return ANGLE_180;
            } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
                return ANGLE_90;
            } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
                return ANGLE_270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    private void rotateImage(int degree, String imgPath) {
        if (imgPath == null || imgPath.isEmpty()) {
            return;
        }

        // The -1 from getExifOrientation stops here, so files without a rotation tag are never
        // rewritten.
        if (degree <= 0) {
            return;
        }
        try {
            Bitmap b = BitmapFactory.decodeFile(imgPath);
            Matrix matrix = new Matrix();
            // Only landscape bitmaps are rotated; a portrait bitmap skips rotation but is still
            // re-encoded below if its extension passes the check.
            if (b.getWidth() > b.getHeight()) {
                matrix.setRotate(degree);
                b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(),
                        matrix, true);
            }
            // The extension is whatever follows the last dot of the name, e.g. photo.JPG gives
            // JPG, compared case-insensitively; any other type is recycled and the file left
            // untouched.
            String imageName = imgPath
                    .substring(imgPath.lastIndexOf("/") + 1);
            String imageType = imageName.substring(imageName.lastIndexOf(".") + 1);
            if (!imageType.equalsIgnoreCase("png") && !imageType.equalsIgnoreCase("jpeg")
                    && !imageType.equalsIgnoreCase("jpg")) {
                b.recycle();
                return;
            }
            FileOutputStream fOut = new FileOutputStream(imgPath);
            FileOutputStream out = new FileOutputStream(imgPath);
            if (imageType.equalsIgnoreCase("png")) {
                // Quality 100 is passed for both formats; PNG is lossless and ignores it.
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            } else if (imageType.equalsIgnoreCase("jpeg") || imageType.equalsIgnoreCase("jpg")) {
                b.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            fOut.flush();
            fOut.close();
            out.flush();
            out.close();
            b.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void galleryAddPic(Context context, String currentPhotoPath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(currentPhotoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * Get output directory
     */
    public String getOutputDirectory() {
        // mkdir creates only the last folder, not missing parents, and its result is not checked;
        // the absolute path is returned either way.
        File mediaStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "IBB_VALUATION_PRO_CAMERA");
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdir();
        }
        return mediaStorageDir.getAbsolutePath();
    }

}

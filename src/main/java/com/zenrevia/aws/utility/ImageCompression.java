/*
 * Makes a compressed JPEG copy of a local image for upload. compressImage first copies the file
 * into the public Pictures directory. A portrait copy is then rotated by its EXIF orientation, and
 * the copy is decoded with subsampling, scaled to fit 612 by 816 and overwritten as JPEG. The
 * copy's path is the usual result. It returns an empty string for empty input or a failed copy,
 * and the input path when the target bitmap cannot be allocated. The copy's path is still returned
 * when a later step throws. All work is blocking file I/O and bitmap decoding on the calling
 * thread.
 */
package com.zenrevia.aws.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Environment;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

public class ImageCompression {
    private static final String TAG = "ImageCompression";

    public String compressImage(String imageUri) throws IOException {
        Log.e(TAG, "" + imageUri);

        // A null or empty path returns an empty string with no file work.
        if (imageUri == null || imageUri.equalsIgnoreCase("")) {
            return "";
        }

        // Copy the source image into the public Pictures directory and work on the copy
        File f = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String filePath;
        try {
            if (!f.exists()) {
                f.mkdirs();
            }
            // Keeps only the file name, so "/a/b/photo.jpg" becomes Pictures/photo.jpg. A later
            // image with the same name overwrites that copy.
            filePath = new File(f, imageUri.substring(imageUri.lastIndexOf("/") + 1)).getPath();
            File b = new File(filePath);
            // Any exception while creating the directory or copying returns an empty string.
            copyFile(new File(imageUri), b);
        } catch (Exception e) {
            return "";
        }

        try {
            // Rotation runs before bounds are read, so the sizes below describe the rotated file.
            rotateImageIfRequired(filePath);
            float maxHeight = 816.0f;
            float maxWidth = 612.0f;
            Bitmap scaledBitmap = null;

            BitmapFactory.Options options = new BitmapFactory.Options();

            // A bounds-only decode returns no bitmap but fills outWidth and outHeight.
            options.inJustDecodeBounds = true;
            Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

            int actualHeight = options.outHeight;
            int actualWidth = options.outWidth;
            float imgRatio = (float) actualWidth / actualHeight;
            float maxRatio = maxWidth / maxHeight;

            // Fit the image into maxWidth x maxHeight keeping its aspect ratio
            if (actualHeight > maxHeight || actualWidth > maxWidth) {
                if (imgRatio < maxRatio) {
                    imgRatio = maxHeight / actualHeight;
                    actualWidth = (int) (imgRatio * actualWidth);
                    actualHeight = (int) maxHeight;
                } else if (imgRatio > maxRatio) {
                    imgRatio = maxWidth / actualWidth;
                    actualHeight = (int) (imgRatio * actualHeight);
                    actualWidth = (int) maxWidth;
                } else {
                    actualHeight = (int) maxHeight;
                    actualWidth = (int) maxWidth;

                }
            }

            // For the 3000 by 2000 example, the 612 by 408 target gives round(2000/408) = 5 and
            // round(3000/612) = 5, so the sample size is 5.
            options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16 * 1024];

            try {
                bmp = BitmapFactory.decodeFile(filePath, options);
            } catch (OutOfMemoryError exception) {
                exception.printStackTrace();
            }
            try {
                // If the target bitmap cannot be allocated, the original input path is returned
                // instead of the copy.
                scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
            }
            if (scaledBitmap == null) {
                return imageUri;
            }
            // After a real decode, outWidth and outHeight hold the subsampled size. These ratios
            // therefore stretch the decoded bitmap onto the exact target size.
            float ratioX = actualWidth / (float) options.outWidth;
            float ratioY = actualHeight / (float) options.outHeight;
            float middleX = actualWidth / 2.0f;
            float middleY = actualHeight / 2.0f;

            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(scaleMatrix);
            // The bitmap is drawn centred on the canvas, and the matrix scales it about that
            // centre, so it fills the target.
            canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

            Matrix matrix = new Matrix();

            // An identity matrix makes this a plain same-size copy of the drawn bitmap.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
            FileOutputStream out;
            try {
                out = new FileOutputStream(new File(filePath));
                try {
                    // Quality 100 JPEG overwrites the copy in place. Write errors are only
                    // printed, and the path is still returned.
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } finally {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }

    /**
     * A null or missing source returns without creating the destination. Otherwise the destination
     * is created if needed and the whole source is transferred from position 0.
     */
    private void copyFile(File sourceFile, File destFile) throws IOException {
        if(sourceFile == null || destFile == null) {
            return;
        }
        if(!sourceFile.exists()){
            return;
        }

        FileChannel source = new FileInputStream(sourceFile).getChannel();

        if (!destFile.exists())	{
            if (!destFile.createNewFile()) {
                throw new IOException("Cant able to create file");
            }
        }

        FileChannel destination = new FileOutputStream(destFile).getChannel();

        if(source != null){
            destination.transferFrom(source, 0, source.size());
        }

        if(source != null){
            source.close();
        }

        if(destination.isOpen()){
            destination.close();
        }
    }

    /**
     * Decodes the full image only to compare height with width, and rotates only when the image is
     * taller than wide. Errors are printed and the copy is left as it was.
     */
    private void rotateImageIfRequired(String filePath) {
        try {
            File mediaFile = new File(filePath);
            InputStream is = new FileInputStream(mediaFile);
            Bitmap curBitmap;
            try {
                curBitmap = BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
            if(curBitmap.getHeight() > curBitmap.getWidth()) {
                rotateImage(filePath);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 1 when the image already fits. Otherwise it returns the smaller of the rounded
     * height and width ratios. Example: 2000 by 1000 into 816 by 408 gives min(round(2.45),
     * round(2.45)) = 2.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        if (height <= reqHeight && width <= reqWidth) {
            return 1;
        }
        return Math.min(Math.round((float) height / reqHeight),
                Math.round((float) width / reqWidth));
    }

    /**
     * EXIF orientations 6, 3 and 8 map to 90, 180 and 270 degree rotations. Any other value leaves
     * the matrix as identity. The bounds-only decode returns null, so without a rotation the
     * bitmap stays null and the file is not rewritten.
     */
    private void rotateImage(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (options.outHeight > options.outWidth) {
            ExifInterface exif;
            try {
                exif = new ExifInterface(imagePath);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

                Matrix matrix = new Matrix();
                if (orientation == 6) {
                    matrix.postRotate(90);
                } else if (orientation == 3) {
                    matrix.postRotate(180);
                } else if (orientation == 8) {
                    matrix.postRotate(270);
                }
                if (!matrix.isIdentity()) {
                    options.inJustDecodeBounds = false;
                    bitmap = BitmapFactory.decodeFile(imagePath, options);
                }
                if (bitmap != null) {
                    Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    FileOutputStream out = new FileOutputStream(imagePath);
                    try {
                        rotated.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } finally {
                        out.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

package com.zenrevia.aws.image_upload.bl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;

import com.talmeria.patterns.pub_sub.SimplePublisherImpl;
import com.talmeria.patterns.pub_sub.Subscriber;
import com.zenrevia.aws.image_upload.model.ImageData;
import com.zenrevia.aws.image_upload.model.ImageUploadResponse;
import com.zenrevia.aws.utility.FileUtils;
import com.zenrevia.aws.utility.ImageUtility;
import com.zenrevia.aws.utility.OptionGalleryCamera;
import com.zenrevia.aws.utility.UIUtils;
import com.zenrevia.s3imageuploadercomponent.R;

import java.io.File;
import java.io.IOException;

/**
 * Responsibility
 * 1. Receive {@link ImageData} which contains the {@link Intent} of the image pick result.
 * 2. Image is prepared via {@link AWSImageViewController#handleImageData(ImageData)}
 * 3. Image is uploaded via {@link AWSImageUploaderController}
 * 4. Published data is forwarded to the registered subscriber.
 */
public class AWSImageViewController extends SimplePublisherImpl<ImageData, Void> implements Subscriber<ImageData, Void> {

    // Constructor to initialize
    public AWSImageViewController(Subscriber<ImageData, Void> subscriber) {
        // This subscriber receives everything republished by onDataPublished.
        register(subscriber);
    }

    /**
     * @param data {@link ImageData}
     */
    public void publishImageData(ImageData data) {
        try {
            // An IOException is reported to the subscriber as an error, so publishImageData never throws it.
            handleImageData(data);
        } catch (IOException e) {
            e.printStackTrace();
            Context context = data.getContext();
            setError(context, new ImageUploadResponse(), data,
                    context.getString(R.string.error),
                    context.getString(R.string.unable_to_pick_image));
            publish(data, null);
        }
    }

    /***
     * use to prepare the image and put it to upload
     * @param imageData imageData
     */
    private void handleImageData(final ImageData imageData) throws IOException {
        if (imageData == null)
            return;
        final Context activity = imageData.getContext();
        if (activity == null)
            return;

        // Any result other than RESULT_OK skips preparation but still reaches the upload call
        // below.
        int resultCode = imageData.getResultCode();
        Intent data = imageData.getData();

        //get the image path from existence general implementations
        if (resultCode == Activity.RESULT_OK) {
            // Fires before the source checks, so it runs even when a gallery pick returns early
            // below with no upload.
            imageData.getImageUploadingStartCallback().imageUploadStart();

            //get the image path
            //if image from gallery and camera
            if (OptionGalleryCamera.getInstance().getWhichImage() == OptionGalleryCamera.ImageSource.GALLERY) {
                // Returning here skips the upload entirely, unlike the error paths, which still
                // reach it.
                if (data == null)
                    return;
                Uri selectedImageUri = data.getData();
                if (selectedImageUri == null)
                    return;

                imageData.setGalleryImage(true);
                String selectedPhotoPath = FileUtils.getPath(activity, selectedImageUri);
                ImageUploadResponse imageUploadResponse = new ImageUploadResponse();

                try {
                    if (selectedPhotoPath != null && !selectedPhotoPath.isEmpty()) {

                        // With standardisation enabled, a portrait image is rejected
                        if (imageData.getData() != null &&
                                imageData.getData().getBooleanExtra("image_standardisation_enable", false)
                                && ImageUtility.getInstance().isImagePortrait(selectedPhotoPath)) {
                            // Errors are recorded on imageData instead of thrown, and uploadFile
                            // later sees the flag and reports "Inappropriate Image".
                            setError(activity, imageUploadResponse, imageData,
                                    activity.getString(R.string.image_standardization_title),
                                    activity.getString(R.string.image_standardization_message));
                        } else {
                            imageData.setImagePath(new File(selectedPhotoPath).getPath());
                        }
                    } else {
                        setError(activity, imageUploadResponse, imageData,
                                activity.getString(R.string.error),
                                activity.getString(R.string.unable_to_pick_image));
                    }
                } catch (CursorIndexOutOfBoundsException e) {
                    // A failed cursor lookup is treated like an empty path.
                    e.printStackTrace();
                    setError(activity, imageUploadResponse, imageData,
                            activity.getString(R.string.error),
                            activity.getString(R.string.unable_to_pick_image));
                }
            } else if (OptionGalleryCamera.getInstance().getWhichImage() == OptionGalleryCamera.ImageSource.CAMERA) {
                imageData.setCameraImage(true);

                // If the image is already standardised, skip the orientation based correction
                if (imageData.getData() != null && imageData.getData().getBooleanExtra("image_standardisation_enable", false)) {
                    // The intent's data string is used as the file path; the uploader skips
                    // compression for the same flag.
                    imageData.setImagePath(imageData.getData().getDataString());
                } else {
                    //what to do if the picture need to be rotated
                    ImageUtility.getInstance().getRightAngleImage(imageData.getCameraImageFile().getPath());
                    imageData.setImagePath(imageData.getCameraImageFile().getPath());
                    //add a picture in the gallery
                    ImageUtility.getInstance().galleryAddPic(activity, imageData.getCameraImageFile().getPath());
                }

            }
        }
        // After image capture put it to upload image
        new AWSImageUploaderController(this).uploadImage(imageData, null);
    }

    /**
     * @param context             context
     * @param imageUploadResponse {@link ImageUploadResponse}
     * @param imageData           {@link ImageData}
     * @param title               title string
     * @param message             message string
     */
    private void setError(Context context, ImageUploadResponse imageUploadResponse, ImageData imageData,
                          String title, String message) {
        UIUtils.getInstance().showDialog(context, title, message);
        // Only the error flag is set, and the dialog is shown at once on the given context.
        imageUploadResponse.error = true;
        imageData.setImageUploadResponse(imageUploadResponse);
    }

    /**
     * @param imageChangedPublicModel {@link ImageData}
     */
    @Override
    public void onDataPublished(ImageData imageChangedPublicModel, Void userData) {
        // Forwards to the subscriber registered in the constructor, with userData always null.
        publish(imageChangedPublicModel, null);
    }
}

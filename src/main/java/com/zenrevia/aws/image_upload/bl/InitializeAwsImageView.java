package com.zenrevia.aws.image_upload.bl;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import com.zenrevia.aws.image_upload.model.AWSCredentialData;
import com.zenrevia.aws.image_upload.model.ImageData;
import com.zenrevia.aws.image_upload.model.ImageUploadResponse;
import com.zenrevia.aws.image_upload.view.AWSImageUploaderView;

/**
 * Joins a host (dialog or screen) to its {@link AWSImageUploaderView}s, keyed by request code:
 * a pick result goes to the view of that code for upload, and each finished upload comes back
 * to the host as {@link ImageData} carrying the code, the S3 url and the error flag.
 */
public class InitializeAwsImageView {

    private static InitializeAwsImageView instance;

    /** Told of each finished upload. */
    public interface ImageUploadedCallback {
        void imageUploaded(ImageData imageData);
    }

    private InitializeAwsImageView() {
    }

    public static synchronized InitializeAwsImageView getInstance() {
        if (instance == null) {
            instance = new InitializeAwsImageView();
        }
        return instance;
    }

    /**
     * Each view opens the picker for its host under its request code and reports its finished
     * upload to the host.
     */
    public void initImages(SparseArray<AWSImageUploaderView> views, final ImageUploadedCallback callback) {
        if (views == null) {
            return;
        }
        for (int i = 0; i < views.size(); i++) {
            final int requestCode = views.keyAt(i);
            AWSImageUploaderView view = views.valueAt(i);
            if (view == null) {
                continue;
            }
            view.initialize(callback, requestCode);
            view.setImageUploadFinished((imgUrl, error) -> {
                ImageUploadResponse response = new ImageUploadResponse();
                response.imageUrl = imgUrl;
                response.error = error != null && error;
                ImageData result = new ImageData(view.getContext(), requestCode, Activity.RESULT_OK, null,
                        null, null, null, null);
                result.setImageUploadResponse(response);
                if (callback != null) {
                    callback.imageUploaded(result);
                }
            });
        }
    }

    /**
     * Hands a camera, gallery or custom-camera result to the view for preparation and upload to
     * s3Path with the given credentials.
     */
    public void onImageReceived(int requestCode, int resultCode, Intent data, AWSImageUploaderView view,
                                String s3Path, AWSCredentialData awsCredentialData, Activity activity,
                                ImageUploadedCallback callback) {
        if (view == null || activity == null) {
            return;
        }
        ImageData imageData = new ImageData(activity, requestCode, resultCode, data, s3Path, awsCredentialData,
                view.getCaptureImage().file, view.getImageUploadingStartCallBack());
        view.getAwsImageViewController().publishImageData(imageData);
    }
}

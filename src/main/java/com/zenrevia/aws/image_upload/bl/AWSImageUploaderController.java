package com.zenrevia.aws.image_upload.bl;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.talmeria.patterns.pub_sub.SimplePublisherImpl;
import com.talmeria.patterns.pub_sub.Subscriber;
import com.zenrevia.aws.image_upload.S3UploadCallback;
import com.zenrevia.aws.image_upload.S3Uploader;
import com.zenrevia.aws.image_upload.model.ImageData;
import com.zenrevia.aws.image_upload.model.ImageUploadResponse;

import java.io.IOException;

/**
 * Uploads a prepared {@link ImageData} through {@link S3Uploader} and publishes it to the
 * subscriber on every state change and on error, with the outcome in its ImageUploadResponse.
 */
public class AWSImageUploaderController extends SimplePublisherImpl<ImageData, Void> {

    public AWSImageUploaderController(Subscriber<ImageData, Void> subscriber) {
        register(subscriber);
    }

    /**
     * @param listener optional, also told of each state, progress and error
     */
    public void uploadImage(final ImageData imageData, final S3UploadCallback listener) {
        try {
            S3Uploader.getInstance().getAWSImageUrl(imageData, new S3UploadCallback() {
                @Override
                public void onStateChanged(int id, TransferState transferState, String url) {
                    ImageUploadResponse response = new ImageUploadResponse();
                    response.transferState = transferState;
                    response.imageUrl = url;
                    response.error = transferState == TransferState.FAILED;
                    imageData.setImageUploadResponse(response);
                    publish(imageData, null);
                    if (listener != null) listener.onStateChanged(id, transferState, url);
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                    if (listener != null) listener.onProgressChanged(id, bytesCurrent, bytesTotal);
                }

                @Override
                public void onError(int id, Exception ex) {
                    ImageUploadResponse response = new ImageUploadResponse();
                    response.error = true;
                    response.exception = ex;
                    imageData.setImageUploadResponse(response);
                    publish(imageData, null);
                    if (listener != null) listener.onError(id, ex);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            ImageUploadResponse response = new ImageUploadResponse();
            response.error = true;
            response.exception = e;
            imageData.setImageUploadResponse(response);
            publish(imageData, null);
            if (listener != null) listener.onError(-1, e);
        }
    }
}

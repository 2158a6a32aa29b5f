package com.zenrevia.aws.image_upload.model;

import android.content.Context;
import android.content.Intent;

import com.zenrevia.aws.image_upload.view.AWSImageUploaderView;

import java.io.File;

/**
 * One picked image on its way to S3: the pick result, where it goes, and how the upload went.
 */
public class ImageData {
    private final Context context;
    private final int requestCode;
    private final int resultCode;
    private final Intent data;
    private final String s3ImagePath;
    private final AWSCredentialData awsCredentials;
    private final File cameraImageFile;
    private final AWSImageUploaderView.ImageUploadingStart imageUploadingStartCallback;
    private String imagePath;
    private boolean cameraImage;
    private boolean galleryImage;
    private ImageUploadResponse imageUploadResponse;

    public ImageData(Context context, int requestCode, int resultCode, Intent data, String s3ImagePath,
                     AWSCredentialData awsCredentials, File cameraImageFile,
                     AWSImageUploaderView.ImageUploadingStart imageUploadingStartCallback) {
        this.context = context;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
        this.s3ImagePath = s3ImagePath;
        this.awsCredentials = awsCredentials;
        this.cameraImageFile = cameraImageFile;
        this.imageUploadingStartCallback = imageUploadingStartCallback;
    }

    public Context getContext() {
        return context;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }

    public String getS3ImagePath() {
        return s3ImagePath;
    }

    public AWSCredentialData getAwsCredentials() {
        return awsCredentials;
    }

    public File getCameraImageFile() {
        return cameraImageFile;
    }

    public AWSImageUploaderView.ImageUploadingStart getImageUploadingStartCallback() {
        return imageUploadingStartCallback;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isCameraImage() {
        return cameraImage;
    }

    public void setCameraImage(boolean cameraImage) {
        this.cameraImage = cameraImage;
    }

    public void setGalleryImage(boolean galleryImage) {
        this.galleryImage = galleryImage;
    }

    public ImageUploadResponse getImageUploadResponse() {
        return imageUploadResponse;
    }

    public void setImageUploadResponse(ImageUploadResponse imageUploadResponse) {
        this.imageUploadResponse = imageUploadResponse;
    }

    /** The S3 url once the upload completed, else null. */
    public String getS3ImageUrl() {
        return imageUploadResponse == null ? null : imageUploadResponse.imageUrl;
    }

    /** True when the upload failed or never got a response. */
    public boolean isImageUploadError() {
        return imageUploadResponse == null || imageUploadResponse.error;
    }
}

package com.zenrevia.aws.image_upload.model;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

/**
 * Outcome of an upload as far as it has gone: state, S3 url once completed, or the error.
 */
public class ImageUploadResponse {
    public boolean error;
    public TransferState transferState;
    public Exception exception;
    public String imageUrl;
}

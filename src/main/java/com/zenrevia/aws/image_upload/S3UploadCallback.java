package com.zenrevia.aws.image_upload;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

/**
 * Progress of one {@link S3Uploader} transfer; the url is set only when the state is COMPLETED.
 */
public interface S3UploadCallback {
    void onStateChanged(int id, TransferState transferState, String url);

    void onProgressChanged(int id, long bytesCurrent, long bytesTotal);

    void onError(int id, Exception ex);
}

package com.daldelia.mfcformbuilder.Interface;

import com.daldelia.mfcformbuilder.aws_media.S3TaskResult;

/** Progress and outcome of a video upload (in KB). */
public interface S3VideoUploadCallBack {
    void onSuccess(S3TaskResult result);

    void onProgress(Integer progress);

    void onSetMax(int max);

    void onFailure(String message);
}

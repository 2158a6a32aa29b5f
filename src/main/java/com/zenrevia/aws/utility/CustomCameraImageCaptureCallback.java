package com.zenrevia.aws.utility;

import android.content.Intent;

/**
 * Implemented by the host of a {@link CaptureImage} to receive the custom camera's photo: the
 * intent's data is the compressed image path, its extras the original path and the
 * standardisation flag.
 */
public interface CustomCameraImageCaptureCallback {
    void imageCaptured(Intent data, int requestCode);
}

package com.daldelia.mfcformbuilder.videoAppSpecific;

import android.content.Intent;
import android.util.Log;

import com.daldelia.mfcformbuilder.constants.MFCConstants;

import java.io.File;

import videoCapture.VideoCaptureIntentHandler;

/**
 * To manipulate the file path where the video to be saved in the mobile local file system
 * This class is extending to the VideoCaptureIntentHandler to override the getFilePath() method
 * according to the application's specific requirement
 */
final class VideoCaptureIntentHandlerOverrideForFilePath extends VideoCaptureIntentHandler {

    private static final String TAG = "VideoCaptureIntentHandlerOverrideForFilePath";
    private final Intent intent;
    private String localVideoPath;

    /**
     * A path is chosen and published as soon as the handler is built, before any recording starts.
     */
    VideoCaptureIntentHandlerOverrideForFilePath(Intent intent) {
        super(intent);
        this.intent = intent;
        generateNewFilePath();
    }

    /**
     * An intent with "lead" gets a timestamped path under the capture directory. Without it the
     * path is the relative "dummy.mp4", and with a null intent the previous path (null at first)
     * is kept. The chosen path is also written to the shared MFCConstants fields, so the last
     * handler to run decides what they hold.
     */
    private void generateNewFilePath() {
        if (intent != null) {
            if (intent.hasExtra("lead")) {
                localVideoPath = new
                        VideoCaptureFileLocationGenerator().generateVideoCaptureFileName("");
            } else
                localVideoPath = "dummy.mp4";
        }

        try {
            Log.i(TAG, "generateNewFilePath: " + localVideoPath);
            MFCConstants.VIDEO_URL = localVideoPath;
            MFCConstants.URL = localVideoPath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(TAG, "Requested localVideoPath=" + localVideoPath);
    }

    /**
     * When asked to delete, the file at the current path is removed and a new path is generated.
     * The new path differs from the old one only if the millisecond has changed.
     */
    public String getFilePath(boolean shouldDeleteRecordingIfExists) {
        if (shouldDeleteRecordingIfExists) {
            deleteRecordingIfExists(localVideoPath);
            generateNewFilePath();
        }
        return localVideoPath;
    }

    /**
     * Deletes a file.
     *
     * @param filePath - Specifies the file to be deleted.
     */
    private void deleteRecordingIfExists(String filePath) {
        // Errors are logged and never thrown, and a failed delete is silent, so callers cannot
        // tell whether the file is gone.
        try {
            File file = new File(filePath);
            if (file.exists()) {
                if (file.delete())
                    Log.d(TAG, "Partially captured video is deleted " + filePath);
            }
        } catch (Exception e) {
            Log.e(TAG, "When deleting file= " + filePath + " error=" + e.getMessage());
        }
    }

}

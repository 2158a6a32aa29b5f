/*
 * Builds output paths for recorded videos under an mfc/Video folder on external storage. The
 * static initializer sets the folder path once and creates the folder if it is missing. Each call
 * to generateVideoCaptureFileName then appends a millisecond-timestamped .mp4 name to that path.
 */
package com.daldelia.mfcformbuilder.videoAppSpecific;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * To generate the local file system location for video capture
 */
final class VideoCaptureFileLocationGenerator {

    private static final String TAG = "VideoCaptureFileLocationGenerator";

    private static final String VIDEO = "/Video";
    private static final String mfc = "/mfc";
    private static final String VIDEO_FILE_EXTENSION = ".mp4";
    private static final SimpleDateFormat DATE_FORMAT;
    private static File VIDEO_CAPTURE_DIRECTORY;

    static {
        DATE_FORMAT = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault());
        try {
            File externalDirectory = Environment.getExternalStorageDirectory();
            // The path is assigned before the folder is created, so a failed mkdirs still leaves
            // it set; it stays null only if an exception is thrown before this assignment.
            VIDEO_CAPTURE_DIRECTORY = new File(externalDirectory.getAbsolutePath() + mfc + VIDEO);

            if (!VIDEO_CAPTURE_DIRECTORY.isDirectory()) { //If the directory the GUI requires doesn't yet exist...
                if (!VIDEO_CAPTURE_DIRECTORY.mkdirs()) {
                    Log.e(TAG, "Video Capture Directory was not created");
                } else { 
                    Log.i(TAG, "Video Capture Directory is: " + VIDEO_CAPTURE_DIRECTORY.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    String generateVideoCaptureFileName(String leadId) {
        StringBuffer stringBuffer = new StringBuffer(VIDEO_CAPTURE_DIRECTORY.getAbsolutePath());
        stringBuffer.append("/");
        // The name depends only on the clock: a time of 123456 gives video_123456.mp4, and two
        // calls in the same millisecond give the same path.
        stringBuffer.append("video_" +  System.currentTimeMillis());
        stringBuffer.append(VIDEO_FILE_EXTENSION);
        Log.i(TAG, "VideoCaptureActivity location: " + stringBuffer);
        return stringBuffer.toString();
    }

}

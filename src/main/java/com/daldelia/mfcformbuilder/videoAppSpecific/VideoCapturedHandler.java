/*
 * Reports the end of a capture to the activity it was built with. On success it reads the result
 * extra, fills a VideoMetadata record from it and sets RESULT_OK with the capture intent;
 * otherwise it sets RESULT_CANCELED with that intent. The activity finishes afterwards only when
 * shouldFinish is true.
 */
package com.daldelia.mfcformbuilder.videoAppSpecific;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import videoCapture.VideoCapturedEventHandler;

/**
 * This class specifies what to do once capturing happens:
 * sets the activity result and finishes the activity when requested.
 */

final class VideoCapturedHandler implements VideoCapturedEventHandler {

    private static final String TAG = "VideoCapturedHandler";
    private final Activity activity;

    VideoCapturedHandler(Activity activity) {
        this.activity = activity;
    }


    /**
     * Exceptions from the metadata setters are caught and logged, so a failure here does not stop
     * the activity result from being set.
     */
    private void addVideoDataToDBTable(String localVideoPath, String lead, String leadType) {
        Log.i(TAG, " addVideoDataToDBTable: ");
        try {
            VideoMetadata videoMetadata = new VideoMetadata();
            videoMetadata.setImageName("short_video");
            videoMetadata.setLocalVideoFileName(localVideoPath);
            videoMetadata.setLeadType(leadType);
            videoMetadata.setLead(lead);

        } catch (Exception e) {
            Log.e(TAG, "addVideoDataToDBTable: " + e.getMessage());
        }
    }

    public void onCapture(Intent intent, boolean wasCaptureSuccessful, boolean shouldFinish) {

        if (wasCaptureSuccessful) {
            // A missing result extra is recorded as NoImg; the lead 766 and the lead type mfc are
            // fixed values.
            String resultImgName = intent.hasExtra("result") ? intent.getStringExtra("result") : "NoImg";
            addVideoDataToDBTable(resultImgName, "766",  "mfc");
            Log.d(TAG, "onCapture... SUCCESS... setting activity result");
            activity.setResult(Activity.RESULT_OK, intent);
        } else {
            Log.d(TAG, "Video Capture was interrupted.");
            activity.setResult(Activity.RESULT_CANCELED, intent);
        }

        if (shouldFinish) {
            Log.d(TAG, "onCapture... finishing activity");
            activity.finish();
        }
    }

}

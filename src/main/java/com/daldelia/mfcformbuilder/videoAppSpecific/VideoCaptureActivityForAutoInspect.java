/*
 * Video capture screen for the auto-inspect flow. It hands the base activity a
 * VideoCapturedHandler that sets the result and can close this activity. It also supplies an
 * intent handler whose intent carries a 30-second duration, unmuted audio and the lead extra
 * copied from the intent that started this screen. Creating that handler also picks the output
 * file path and stores it in MFCConstants.
 */
package com.daldelia.mfcformbuilder.videoAppSpecific;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import videoCapture.VideoCaptureActivity;
import videoCapture.VideoCaptureIntentHandler;
import videoCapture.VideoCapturedEventHandler;

public final class VideoCaptureActivityForAutoInspect extends VideoCaptureActivity {

    /**
     * Recording length in milliseconds, sent as the durationInMillis extra; 30000 ms is 30
     * seconds.
     */
    private int duration = 30000;

    public VideoCapturedEventHandler getVideoCapturedEventHandler() {

        Log.i("VideoCEH", "VideoCapturedEventHandler");
        return new VideoCapturedHandler(VideoCaptureActivityForAutoInspect.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("VideoCEH", "onResume");
    }

    /**
     * Integer division truncates, so every value from 0 to 60 seconds gets the label and anything
     * else gets an empty string. For example, 45000 ms gives 45 and the label, 61000 ms gives 61
     * and an empty string, and -500 ms truncates to 0 and still gets the label.
     */
    public String getTimerText(long timeRemainingInMillis) {
        long totalSeconds = timeRemainingInMillis / 1000;
        if (totalSeconds <= 60 && totalSeconds > 54) {
            return "Video Recording...";

        } else if (totalSeconds <= 54 && totalSeconds > 48) {
            return "Video Recording...";

        } else if (totalSeconds <= 48 && totalSeconds > 42) {
            return "Video Recording...";

        } else if (totalSeconds <= 42 && totalSeconds > 36) {
            return "Video Recording...";

        } else if (totalSeconds <= 36 && totalSeconds > 30) {
            return "Video Recording...";

        } else if (totalSeconds <= 30 && totalSeconds > 24) {
            return "Video Recording...";

        } else if (totalSeconds <= 24 && totalSeconds > 18) {
            return "Video Recording...";

        } else if (totalSeconds <= 18 && totalSeconds > 12) {
            return "Video Recording...";

        } else if (totalSeconds <= 12 && totalSeconds > 6) {
            return "Video Recording...";

        } else if (totalSeconds <= 6 && totalSeconds > -1) {
            return "Video Recording...";

        }
        return "";
    }

    public VideoCaptureIntentHandler getIntentHandler(Intent intent) {
        intent.putExtra("durationInMillis", duration);
        intent.putExtra("lead", getIntent().getStringExtra("lead"));
        intent.putExtra("muteAudio",false);
        return new VideoCaptureIntentHandlerOverrideForFilePath(intent);
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }


    public Activity getActivity() {
        return this;
    }
}

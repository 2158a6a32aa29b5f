package videoCapture;

import android.content.Intent;

/**
 * Stand-in for the video recorder library's request reader, which no registry serves: gives the
 * file to record into; subclasses choose it.
 */
public class VideoCaptureIntentHandler {

    private final Intent intent;

    public VideoCaptureIntentHandler(Intent intent) {
        this.intent = intent;
    }

    /**
     * @param shouldDeleteRecordingIfExists whether a partial earlier recording is to be dropped
     * @return the path of the file to record into; here the request's "filePath" extra
     */
    public String getFilePath(boolean shouldDeleteRecordingIfExists) {
        return intent == null ? null : intent.getStringExtra("filePath");
    }
}

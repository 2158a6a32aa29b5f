package videoCapture;

import android.content.Intent;

/**
 * Stand-in for the video recorder library's result hook, which no registry serves: told when a
 * recording ended, with the result intent ("result" = the video path).
 */
public interface VideoCapturedEventHandler {
    void onCapture(Intent intent, boolean wasCaptureSuccessful, boolean shouldFinish);
}

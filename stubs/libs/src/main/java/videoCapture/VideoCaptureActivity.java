package videoCapture;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Stand-in for the video recorder library's screen, which no registry serves. It records through
 * the device's camera app into the file its intent handler names, for the request's
 * "durationInMillis" (30 s when unset), then reports to its captured-event handler with the path
 * as "result". Subclasses supply both handlers.
 */
public abstract class VideoCaptureActivity extends Activity {

    private static final int REQUEST_VIDEO = 1;
    private String filePath;

    public abstract VideoCapturedEventHandler getVideoCapturedEventHandler();

    public abstract VideoCaptureIntentHandler getIntentHandler(Intent intent);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = new Intent(getIntent());
        VideoCaptureIntentHandler handler = getIntentHandler(request);
        filePath = handler.getFilePath(true);
        if (savedInstanceState != null) {
            return;
        }
        int seconds = Math.max(1, request.getIntExtra("durationInMillis", 30000) / 1000);
        Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                .putExtra(MediaStore.EXTRA_DURATION_LIMIT, seconds)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            File file = new File(filePath);
            File directory = file.getParentFile();
            if (directory != null && !directory.exists()) {
                directory.mkdirs();
            }
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(capture, REQUEST_VIDEO);
        } catch (RuntimeException e) {
            e.printStackTrace();
            getVideoCapturedEventHandler().onCapture(new Intent(), false, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_VIDEO) {
            return;
        }
        boolean success = resultCode == RESULT_OK && filePath != null && new File(filePath).exists();
        Intent result = new Intent();
        if (success) {
            result.putExtra("result", filePath);
        }
        getVideoCapturedEventHandler().onCapture(result, success, true);
    }
}

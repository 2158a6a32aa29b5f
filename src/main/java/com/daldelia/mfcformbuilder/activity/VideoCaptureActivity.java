/*
 * Shows one video field of a form: the user records a short clip through a camera library, plays
 * it back, types a remark and taps Done. onCreate reads the row position, key, lead and title from
 * the intent extras, plus any saved JSON value. The field videoUrl is the shared state: it starts
 * as the saved URL, and videoAdded replaces it with the local recording path. uploadVideo sends an
 * http value straight to prepareJson, or uploads a local file to S3 with this activity as the
 * progress and result callback. prepareJson posts the JSON to the form row and closes the screen.
 */
package com.daldelia.mfcformbuilder.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talmeria.camera_library2.camera.CameraTransactionManager;
import com.talmeria.camera_library2.models.CaptureImageInfo;
import com.talmeria.camera_library2.models.DynamicViewInfo;
import com.talmeria.camera_library2.videocapture.interfaces.VideoCaptureCallback;
import com.daldelia.mfcformbuilder.Interface.InternetCheckCallBack;
import com.daldelia.mfcformbuilder.Interface.S3VideoUploadCallBack;
import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.Utility.InternetCheck;
import com.daldelia.mfcformbuilder.Utility.SpinnerManager;
import com.daldelia.mfcformbuilder.aws_media.AWSVideoManager;
import com.daldelia.mfcformbuilder.aws_media.S3TaskResult;
import com.daldelia.mfcformbuilder.constants.MFCConstants;
import com.daldelia.mfcformbuilder.viewholder.FormElementVideoViewHolder;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Both callback interfaces are met by this instance itself: it is passed as the upload callback in
 * uploadVideo and as the capture callback in openVideoCamera.
 */
public class VideoCaptureActivity extends BaseActivity implements S3VideoUploadCallBack, VideoCaptureCallback {

    private Button mButtonDone;
    private EditText mRemarks;
    private ImageButton playVideoImageButton;
    private ImageView videoThumbImageView;
    private int position;
    private String APIKEY, leadId, title;
    private ProgressDialog dialog;
    private Context mContext;
    /**
     * Holds either the first URL of the saved value or the path of a new recording. Both
     * uploadVideo and playVideo decide local versus remote by whether it contains "http".
     */
    private String videoUrl = "";
    private final String TAG = VideoCaptureActivity.class.getSimpleName();

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.play_video) {
                playVideo(videoUrl);
            } else if (v.getId() == R.id.record_video) {
                // The camera opens only when CAMERA is already granted. Without it, tapping record
                // requests the permission.
                if (ContextCompat.checkSelfPermission(mContext,
                        Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    openVideoCamera();
                } else {
                    // Only the permission is requested in this branch and the camera is not
                    // opened; once CAMERA is granted, a later tap reaches openVideoCamera.
                    ActivityCompat.requestPermissions(VideoCaptureActivity.this,
                            new String[]{Manifest.permission.CAMERA},
                            50);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.video_with_remarks);
        mContext = this;
        // getExtras() is dereferenced directly, so the launching intent must carry extras. A
        // missing "itemposition" yields 0 from getInt.
        this.APIKEY = getIntent().getExtras().getString("apikey", "");
        this.position = getIntent().getExtras().getInt("itemposition");
        String mUserSelectedData = getIntent().getExtras().getString("selecteddata");
        leadId = getIntent().getExtras().getString("leadId");
        title = getIntent().getExtras().getString(MFCConstants.TITTLE, "");
        // Upload progress is shown in the horizontal dialog, so this inline bar stays hidden.
        ProgressBar progressBar = findViewById(R.id.uploading_text);
        progressBar.setVisibility(View.GONE);
        dialog = new ProgressDialog(mContext);
        Log.i(TAG, "onCreate: Video URl " + MFCConstants.VIDEO_URL);
        dialog.setMessage("Uploading");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The dialog cannot be dismissed by the user; it is closed only by onSuccess (dismiss) or
        // onFailure (cancel).
        dialog.setCancelable(false);
        initViews();
        videoUrl = "";
        if (mUserSelectedData != null && !mUserSelectedData.equalsIgnoreCase("")) {
            try {
                JSONObject jsonObj = new JSONObject(mUserSelectedData);
                videoUrl = jsonObj.getJSONArray("urls").get(0).toString();

                playVideoImageButton.setVisibility(View.VISIBLE);
                // Glide's frame option takes microseconds, so the thumbnail is the frame 1000 µs
                // into the remote video.
                RequestOptions requestOptions = new RequestOptions()
                        .frame(1000);
                Glide.with(this)
                        .asBitmap()
                        .load(videoUrl)
                        .apply(requestOptions)
                        .into(videoThumbImageView);
                mRemarks.setText(jsonObj.getString("remark"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Done is the only path that writes a value back to the form.
        mButtonDone.setOnClickListener(view -> {
            uploadVideo();
        });
    }

    //init the components
    private void initViews() {
        ProgressBar progressBar = findViewById(R.id.content_loading);
        mButtonDone = findViewById(R.id.buttondone);
        videoThumbImageView = findViewById(R.id.thumbnail_image);
        playVideoImageButton = findViewById(R.id.play_video);
        ImageButton recordVideoImageButton = findViewById(R.id.record_video);

        mRemarks = findViewById(R.id.editremarks);

        playVideoImageButton.setOnClickListener(onClickListener);
        recordVideoImageButton.setOnClickListener(onClickListener);

        TextView titletxt = findViewById(R.id.titleViewTool);
        titletxt.setText(title);
    }

    //checking the internet connection
    private boolean checkInternetConnection(Context context) {
        // Only the boolean from isOnline is used; both dialog handlers of the callback do nothing
        // here.
        return InternetCheck.getInstance().isOnline(context, new InternetCheckCallBack() {
            @Override
            public void internetCheckedDialogNeutral() {

            }

            @Override
            public void internetCheckedDialogPositive() {

            }
        });
    }

    //upload the video to s3
    private void uploadVideo() {
        // When offline the method returns without a message of its own, and the screen stays open.
        if (!checkInternetConnection(VideoCaptureActivity.this))
            return;

         // A value with "http" counts as already on the server, so it is passed to prepareJson
         // without uploading.
         if (videoUrl.contains("http")){
             prepareJson(videoUrl);
        } else {
            // An empty videoUrl, where nothing was saved or recorded, also reaches this branch and
            // is passed to the uploader. onSetMax and onProgress then drive the dialog shown here.
            dialog.show();
            new AWSVideoManager(videoUrl, this, leadId).
                    uploadVideo(videoUrl, mContext, leadId, APIKEY, this);
        }
    }

    //open the video camera
    private void openVideoCamera() {
        // Builds a one-entry capture request: mandatory, short video enabled with a duration of
        // 10. Position 0 points at this single entry.
        ArrayList<DynamicViewInfo> list = new ArrayList<>();
        DynamicViewInfo info = new DynamicViewInfo();
        info.setApiKey(APIKEY);
        info.setMandatory(true);
        info.setDisplayName(title);
        info.setShortVideoDuration(10);
        info.setShortVideoEnabled(true);
        list.add(info);
        CaptureImageInfo captureImageInfo = new CaptureImageInfo.Builder()
                .setImageDataList(list)
                .setPosition(0)
                .frontCameraRequired(false)
                .cameraImageFolderPath(getOutputDirectory(this, "IBB Pro"))
                .build();
        // The finished recording comes back through videoAdded, not through an activity result.
        captureImageInfo.setCaptureVideoCallback(this);
        CameraTransactionManager cameraTransactionManager = new CameraTransactionManager();
        cameraTransactionManager.invokeVideoCamera(captureImageInfo, this);
    }

    //get the folder path for the captured video
    private String getOutputDirectory(Context context, String other) {
        Context appContext = context.getApplicationContext();

        // Get the first available media directory ...

        File[] mediaDirs = context.getExternalMediaDirs();
        // Takes the first external media directory and makes a named subfolder inside it.
        File mediaDir = mediaDirs[0];
        mediaDir = new File(mediaDir, other);

        // mkdirs also returns false when the folder already exists, so this error is logged on
        // every run after the first. The exists() check below is what picks the path.
        boolean isCreated = mediaDir.mkdirs();
        if (!isCreated) {
            Log.e(TAG, "getOutputDirectory: Directory creation failed");
        }
        // If the folder is still absent, the app's internal files directory is used instead.
        if (mediaDir.exists()) return mediaDir.getAbsolutePath();
        else return appContext.getFilesDir().getAbsolutePath();
    }

    //create the json for api
    public void prepareJson(String url) {
        SpinnerManager.hideSpinner(mContext);
        Log.i("video with remarks", "onClick: " + url);
        JSONObject video = new JSONObject();
        JSONArray videoArray = new JSONArray();
        try {
            video.put("urls", videoArray.put(url));
            video.put("key", APIKEY);
            video.put("remark", mRemarks.getText().toString().trim());
        } catch (Exception e) {
            Log.e(TAG, "Prepare json: ", e);
        }
        // The JSON string reaches the form through the static listener of the video row, keyed by
        // the row index from the extras. The update runs before finish so the row has its value
        // when the screen closes.
        FormElementVideoViewHolder.mReloadListener.updateValue(position, video.toString());
        Log.i(TAG, "video Json: " + video.toString());
        finish();
    }

    //set the thumbnail for the video
    private void setThumbnail(String videoCaptureUri) {
        // Only paths to files that exist on the device are loaded here. An http URL fails exists()
        // and keeps the frame loaded in onCreate.
        if (videoCaptureUri != null && !videoCaptureUri.isEmpty()) {
            File imgFile = new File(videoCaptureUri);
            Log.i(TAG, "setThumbnail: " + videoCaptureUri);
            if (imgFile.exists()) {
                Glide.with(mContext)
                        .load(videoCaptureUri)
                        .placeholder(ContextCompat.getDrawable(mContext, R.drawable.ic_personal_video_black_24dp))
                        .into(videoThumbImageView);
            }
        }
    }

    //play video from the given path
    private void playVideo(String videoUri) {
        try {
            // A local recording is handed to the player through the app's file provider.
            Uri video = videoUri.contains("http") ? Uri.parse(videoUri)
                    : FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(videoUri));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(video, "video/*");
            // The FileProvider content URI can be read by the external player only with this grant
            // flag.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "Unable to find the video Player", Toast.LENGTH_SHORT).show();
        }
    }

    //api call back for the s3
    @Override
    public void onSuccess(S3TaskResult result) {
        Log.i(TAG, "onSuccess: " + result.getUploadedPath());
        // Clears the shared static recording path that is also read elsewhere in the app.
        MFCConstants.VIDEO_URL = "";
        dialog.dismiss();
        // A null uploaded path closes the screen without updating the form row.
        if (result.getUploadedPath() != null) {
            prepareJson(result.getUploadedPath());
            MFCConstants.VIDEO_URL = "";
        } else {
            finish();
        }
    }

    @Override
    public void onProgress(Integer localProgress) {
        Log.i(TAG, "onProgress: " + localProgress);
        // The value is relative to the maximum set earlier through onSetMax.
        dialog.setProgress(localProgress);
    }

    @Override
    public void onSetMax(int max) {
        Log.i(TAG, "onSetMax: " + max);
        dialog.setMax(max);
    }

    @Override
    public void onFailure(String msg) {
        Log.i(TAG, "onFailure: " + msg);
        // After a failure the screen stays open with videoUrl unchanged, so Done can retry the
        // upload.
        dialog.cancel();
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void videoAdded(CaptureImageInfo captureImageInfo) {
        // Only the first captured item is used. Its local path replaces any saved URL, so the next
        // Done uploads it instead of reusing the old value.
        videoUrl = captureImageInfo.getImageList().get(0).getImagePath();
        setThumbnail(videoUrl);
        playVideoImageButton.setVisibility(View.VISIBLE);
    }
}

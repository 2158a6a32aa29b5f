/*
 * Edits one video field of a form, much like VideoCaptureActivity, but recording happens in
 * VideoCaptureActivityForAutoInspect. Results travel through static MFCConstants fields instead of
 * the returned intent. VIDEO_URL carries a new recording path and PREVIOUS_VIDEO keeps a backup
 * taken before each recording. videoUrl holds the saved value parsed in onCreate. onActivityResult
 * and onResume reconcile these three to pick what is shown and played. uploadVideo uploads
 * VIDEO_URL to S3 when it is set, else re-posts the saved URL through prepareJson. onStart asks
 * for camera, audio and storage permissions, and back navigation clears VIDEO_URL.
 */
package com.daldelia.mfcformbuilder.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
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
import com.daldelia.mfcformbuilder.Interface.InternetCheckCallBack;
import com.daldelia.mfcformbuilder.Interface.S3VideoUploadCallBack;
import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.Utility.InternetCheck;
import com.daldelia.mfcformbuilder.Utility.SpinnerManager;
import com.daldelia.mfcformbuilder.aws_media.AWSVideoManager;
import com.daldelia.mfcformbuilder.aws_media.S3TaskResult;
import com.daldelia.mfcformbuilder.constants.MFCConstants;
import com.daldelia.mfcformbuilder.videoAppSpecific.VideoCaptureActivityForAutoInspect;
import com.daldelia.mfcformbuilder.viewholder.FormElementVideoViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Only the upload callback is implemented here; the recorder's result arrives through
 * onActivityResult.
 */
public class VideoWithRemarksActivity extends BaseActivity
        implements S3VideoUploadCallBack {

    private EditText mRemarks;
    /**
     * Raw JSON of the saved field value, parsed once in onCreate.
     */
    private String mUserSelectedData;
    private Button mButtonDone;

    private Uri fileUri;
    private String APIKEY;
    private ProgressBar progressBar;
    private int position;
    private ImageButton playVideoImageButton, recordVideoImageButton;
    private ImageView videoThumbImageView;
    /**
     * Previously saved value from "selecteddata". It is cleared when a recording result arrives.
     */
    private String videoUrl = "";
    String TAG = VideoWithRemarksActivity.class.getSimpleName();
    private String leadId, title;
    private ProgressBar muploading;
    ProgressDialog dialog;
    TextView titletxt;
    Context mContext = this;

    /**
     * Play chooses its source in order: the saved value when VIDEO_URL is empty; VIDEO_URL when it
     * is http or a non-empty file; the saved value; PREVIOUS_VIDEO if it is recorded; otherwise a
     * toast. For example, VIDEO_URL "/a.mp4" with zero length, videoUrl "" and PREVIOUS_VIDEO
     * "/b.mp4" with data plays "/b.mp4".
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.play_video) {

                if (MFCConstants.VIDEO_URL.equalsIgnoreCase("")) {
                    playVideo(videoUrl);
                } else if (videoIsRecorded(MFCConstants.VIDEO_URL)) {
                    playVideo(MFCConstants.VIDEO_URL);
                } else if (!videoIsRecorded(MFCConstants.VIDEO_URL) && !videoUrl.equalsIgnoreCase("")) {
                    playVideo(videoUrl);
                } else if (!videoIsRecorded(MFCConstants.VIDEO_URL) && !MFCConstants.PREVIOUS_VIDEO.equalsIgnoreCase("")
                        && videoIsRecorded(MFCConstants.PREVIOUS_VIDEO)) {
                    playVideo(MFCConstants.PREVIOUS_VIDEO);
                } else {
                    Toast.makeText(getApplicationContext(), "please record the video to play", Toast.LENGTH_SHORT).show();
                }


            } else if (v.getId() == R.id.record_video) {
                // The saved value is kept until a recording result arrives.
                if (ContextCompat.checkSelfPermission(mContext,
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(VideoWithRemarksActivity.this,
                            new String[]{Manifest.permission.CAMERA},
                            50);
                } else {
                    // Backs up the current recording path before the recorder can overwrite
                    // VIDEO_URL, so a cancelled recording can restore it in onActivityResult.
                    if (MFCConstants.VIDEO_URL != null && !MFCConstants.VIDEO_URL.isEmpty()) {
                        MFCConstants.PREVIOUS_VIDEO = MFCConstants.VIDEO_URL;
                    }
                    Intent intent = new Intent(VideoWithRemarksActivity.this, VideoCaptureActivityForAutoInspect.class);
                    intent.putExtra("lead", leadId);
                    // onActivityResult does not check this request code.
                    startActivityForResult(intent, 3000);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.video_with_remarks);
        // As in VideoCaptureActivity, getExtras() must be non-null, and a missing "itemposition"
        // becomes 0.
        this.APIKEY = getIntent().getExtras().getString("apikey", "");
        this.position = getIntent().getExtras().getInt("itemposition");
        this.mUserSelectedData = getIntent().getExtras().getString("selecteddata");
        leadId = getIntent().getExtras().getString("leadId");
        title = getIntent().getExtras().getString(MFCConstants.TITTLE, "");
        muploading = findViewById(R.id.uploading_text);
        muploading.setVisibility(View.GONE);
        dialog = new ProgressDialog(mContext);
        Log.i(TAG, "onCreate: Video URl " + MFCConstants.VIDEO_URL);
        dialog.setMessage("Uploading");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(false);
        initViews();
        videoUrl = "";
        // Same parse as VideoCaptureActivity: the first entry of "urls" becomes videoUrl, and
        // "remark" fills the text box. A missing key is caught and printed.
        if (mUserSelectedData != null && !mUserSelectedData.equalsIgnoreCase("")) {
            try {
                JSONObject jsonObj = new JSONObject(mUserSelectedData);
                videoUrl = jsonObj.getJSONArray("urls").get(0).toString();

                playVideoImageButton.setVisibility(View.VISIBLE);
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

        mButtonDone.setOnClickListener(view -> {

            uploadVideo();

        });
    }

    //api call back for the s3
    @Override
    public void onSuccess(S3TaskResult result) {
        Log.i(TAG, "onSuccess: " + result.getUploadedPath());
        // The dialog is closed before prepareJson, which finishes the activity.
        dialog.dismiss();
        // Once the file is uploaded, VIDEO_URL is emptied, so onResume and uploadVideo no longer
        // treat that path as a pending recording.
        MFCConstants.VIDEO_URL = "";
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
        dialog.cancel();
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    //checking the internet connection
    private boolean checkInternetConnection(Context context) {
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
        // Offline taps return silently and leave all state unchanged.
        if (!checkInternetConnection(VideoWithRemarksActivity.this))
            return;

        Log.i(TAG, "uploadVideo: " + MFCConstants.URL);
        if (MFCConstants.VIDEO_URL.trim().equalsIgnoreCase("") && videoUrl.isEmpty()) {
            Toast.makeText(mContext, "Please record the Video", Toast.LENGTH_LONG).show();
        } else if (MFCConstants.VIDEO_URL != null && !MFCConstants.VIDEO_URL.equalsIgnoreCase("")) {
            dialog.show();
            new AWSVideoManager(MFCConstants.VIDEO_URL, this, leadId).
                    uploadVideo(MFCConstants.VIDEO_URL, mContext, leadId, APIKEY, this);
        } else if (videoUrl != null && !videoUrl.equalsIgnoreCase("")) {
            if (videoUrl != null && !videoUrl.equalsIgnoreCase("")) {
                prepareJson(videoUrl);
            } else {
                finish();
            }
        } else {
            dialog.show();
            new AWSVideoManager(MFCConstants.VIDEO_URL, this, leadId).
                    uploadVideo(MFCConstants.VIDEO_URL, mContext, leadId, APIKEY, this);
        }
    }

    //create the json for api
    public void prepareJson(String url) {
        // Output has the same shape as in VideoCaptureActivity:
        // {"urls":[url],"key":APIKEY,"remark":trimmed remark}.
        SpinnerManager.hideSpinner(mContext);
        Log.i("video with remarks", "onClick: " + url);
        JSONObject video = new JSONObject();
        JSONArray videoArray = new JSONArray();
        try {
            video.put("urls", videoArray.put(url));
            video.put("key", APIKEY);
            video.put("remark", mRemarks.getText().toString().trim());
        } catch (Exception e) {
            Log.e("video upload", "uploadVideo: ", e);
        }
        // The static row listener receives the JSON for the row index from the extras before the
        // screen finishes.
        FormElementVideoViewHolder.mReloadListener.updateValue(position, video.toString());
        Log.i("json", "video Json: " + video.toString());
        finish();
    }

    //init the components
    private void initViews() {
        progressBar = findViewById(R.id.content_loading);
        mButtonDone = findViewById(R.id.buttondone);
        videoThumbImageView = findViewById(R.id.thumbnail_image);
        playVideoImageButton = findViewById(R.id.play_video);
        recordVideoImageButton = findViewById(R.id.record_video);

        mRemarks = findViewById(R.id.editremarks);

        playVideoImageButton.setOnClickListener(onClickListener);
        recordVideoImageButton.setOnClickListener(onClickListener);

        titletxt = findViewById(R.id.titleViewTool);
        titletxt.setText(title);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runtime permissions exist only from API 23 (M), so older versions skip the check.
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.M) {

            int isCameraPermitted = checkSelfPermission(Manifest.permission.CAMERA);
            int isRecordAudioPermitted = checkSelfPermission(Manifest.permission.RECORD_AUDIO);
            int isWriteStoragePermitted = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int isReadStoragePermitted = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

            // Collects only the missing permissions, in the order camera, read storage, audio,
            // write storage. They are requested in one dialog with code 111, and this repeats on
            // every onStart until all are granted.
            List<String> permissionList = new ArrayList<>();

            if (isCameraPermitted != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
            }

            if (isReadStoragePermitted != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (isRecordAudioPermitted != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.RECORD_AUDIO);
            }

            if (isWriteStoragePermitted != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (!permissionList.isEmpty()) {
                requestPermissions(permissionList.toArray(new String[permissionList.size()]), 111);
            }

        }
    }

    private boolean videoIsRecorded(String url) {
        // An http value counts as recorded without any file check.
        if (url.contains("http")) return true;
        File f = new File(url);
        // A local path counts only if its file has data; File.length() is 0 for a missing file as
        // well as an empty one, so either case is false.
        return f.length() != 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for code 111 are only printed, not acted on. Other codes, such as 50 from the
        // record button, go to the superclass.
        if (requestCode == 111) {
            for (int item = 0; item < permissions.length; item++) {
                if (grantResults[item] == PackageManager.PERMISSION_GRANTED) {
                    System.out.println("Permissions --> Permission Granted: " + permissions[item]);
                } else if (grantResults[item] == PackageManager.PERMISSION_DENIED) {
                    System.out.println("Permissions --> Permission Denied: " + permissions[item]);
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither requestCode nor resultCode is checked; only whether data is null decides the
        // branch.
        try {
            Log.i(TAG, "onActivityResult: data " + data);
            Log.i(TAG, "onActivityResult: prev video " + MFCConstants.PREVIOUS_VIDEO);
            // Null data counts as a cancel: with a saved value VIDEO_URL is emptied, so Done sends
            // the saved value again; else VIDEO_URL is restored from PREVIOUS_VIDEO. Non-null data
            // means the recorder filled VIDEO_URL. Its thumbnail is shown and the saved value
            // dropped, so Done uploads the new file.
            if (data == null) {
                if (videoUrl != null && !videoUrl.isEmpty()) {
                    MFCConstants.VIDEO_URL = "";
                    playVideoImageButton.setVisibility(View.VISIBLE);
                }else if (MFCConstants.PREVIOUS_VIDEO != null && !MFCConstants.PREVIOUS_VIDEO.isEmpty()){
                    MFCConstants.VIDEO_URL = MFCConstants.PREVIOUS_VIDEO;
                    playVideoImageButton.setVisibility(View.VISIBLE);
                }
            } else if (data != null) {
                // A thumbnail is drawn only if VIDEO_URL names a file that exists.
                setThumbnail(MFCConstants.VIDEO_URL);
                playVideoImageButton.setVisibility(View.VISIBLE);
                videoUrl = "";
            } else {
                MFCConstants.VIDEO_URL = MFCConstants.PREVIOUS_VIDEO;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onResume runs after onActivityResult when returning from the recorder, so the thumbnail
     * follows the state settled there. A non-empty VIDEO_URL wins over the saved value.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (MFCConstants.VIDEO_URL != null && !MFCConstants.VIDEO_URL.isEmpty()){
            setThumbnail(MFCConstants.VIDEO_URL);
        }else if (videoUrl != null && !videoUrl.isEmpty()){
            setThumbnail(videoUrl);
        }
    }

    //set the thumbnail for the video
    private void setThumbnail(String videoCaptureUri) {
        // Only existing local files get a thumbnail; an http saved value keeps the frame loaded in
        // onCreate.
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
    private void playVideo(String videoUrl) {
        try {
            // A local recording is handed to the player through the app's file provider.
            Uri video = videoUrl.contains("http") ? Uri.parse(videoUrl)
                    : FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(videoUrl));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(video, "video/*");
            // The external player needs this grant to read a FileProvider content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (Exception e) {
            // Any failure to build the URI or start a player shows this toast instead of crashing.
            Toast.makeText(this, "Unable to find the video Player", Toast.LENGTH_SHORT).show();
        }
    }

    private JSONArray prepareImageUrl() {
        JSONArray array = new JSONArray();

        if (videoUrl != null && videoUrl.equalsIgnoreCase("")) {
            array.put(videoUrl);
        }

        return array;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving with back empties VIDEO_URL, so a recording not yet submitted is not picked up
        // by a later screen. PREVIOUS_VIDEO is left as it was.
        MFCConstants.VIDEO_URL = "";
    }
}

/*
 * Uploads one file to an S3 bucket as a private object in the background and reports progress to a
 * progress dialog and to the calling context. The constructor reads the access key, secret and
 * bucket name from shared preferences, and onPreExecute takes the context as the
 * S3VideoUploadCallBack and prepares the dialog. doInBackground builds the object key, sends the
 * file and records either the resource URL or an error message in an S3TaskResult. onPostExecute
 * closes the UI and hands the result to onSuccess or onFailure. The file path and lead id come
 * from AWSVideoManager's static state, not from the task's parameters.
 */
package com.daldelia.mfcformbuilder.aws_media;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.ProgressEvent;
import com.amazonaws.services.s3.model.ProgressListener;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.daldelia.mfcformbuilder.Interface.InternetCheckCallBack;
import com.daldelia.mfcformbuilder.Interface.S3VideoUploadCallBack;
import com.daldelia.mfcformbuilder.Utility.AppSharedPreference;
import com.daldelia.mfcformbuilder.Utility.CommonMethods;
import com.daldelia.mfcformbuilder.Utility.InternetCheck;
import com.daldelia.mfcformbuilder.Utility.SpinnerManager;

import java.io.File;

public class S3PutObjectTask extends AsyncTask<String, Integer, S3TaskResult> {

    private String TAG = S3PutObjectTask.class.getSimpleName();
    private ProgressDialog dialog;
    private S3VideoUploadCallBack mS3VideoUploadCallBack;
    private String AWS_BUCKET_NAME;
    private String mImageUrl;
    private String AWS_KEY;
    private String AWS_SECRET;
    private Context context;
    private String apikey;


    /**
     * Package-private, so tasks are started from within this package, as
     * AWSVideoManager.uploadVideo does; apikey becomes the base name in the object key.
     */
    S3PutObjectTask(Context context, String apikey) {

        AppSharedPreference appSharedPreference = new AppSharedPreference();
        AWS_KEY = appSharedPreference.loadStringPreference("api_key",context );
        AWS_SECRET = appSharedPreference.loadStringPreference("aws_secret",context );
        AWS_BUCKET_NAME = appSharedPreference.loadStringPreference("aws_bucket_name",context);
        this.context = context;
        this.apikey = apikey;

    }


    /**
     * A new credentials object is built on each call from the key and secret loaded in the
     * constructor.
     */
    private AWSCredentials getAWSCredentials() {
        return new BasicAWSCredentials(AWS_KEY, AWS_SECRET);
    }


    /**
     * Asks InternetCheck whether the device is online; the dialog callbacks do nothing here, so
     * only the returned flag matters.
     */
    private boolean checkInternetConnection(Context context) {
        return InternetCheck.getInstance().isOnline(context, new InternetCheckCallBack() {
            @Override
            public void internetCheckedDialogPositive() {

            }

            @Override
            public void internetCheckedDialogNeutral() {

            }
        });

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The context must implement S3VideoUploadCallBack, or this cast throws ClassCastException
        // before any upload starts.
        mS3VideoUploadCallBack = (S3VideoUploadCallBack) context;
        dialog = new ProgressDialog(context);
        dialog.setMessage("Uploading");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(false);
    }

    @Override
    protected S3TaskResult doInBackground(String... params) {

        final S3TaskResult result = new S3TaskResult();

        ClientConfiguration clientConfiguration = AWSVideoManager.getClientConfiguration();

        // Takes the text after the last dot as the extension: "/sdcard/clip.mp4" gives "mp4" and a
        // name of apikey + ".mp4". A path with no dot yields the whole path, because lastIndexOf
        // returns -1 and the substring starts at 0.
        String filename = AWSVideoManager.getFilePath().substring(AWSVideoManager.getFilePath().lastIndexOf(".") + 1);

        String name = apikey + "." + filename;
        String date = CommonMethods.getCurrentTime();
        // The current time string must split on underscores into at least three parts, or this
        // line throws ArrayIndexOutOfBoundsException. Those parts become three folder levels
        // between the fixed prefix and the lead id: for parts a_b_c and lead 42 the key is
        // prefix/a/b/c/42/original/name.
        String filePath = "IBBTRADE_EVALUATION"+"/" +date.split("_")[0] +"/"+ date.split("_")[1] + "/" + date.split("_")[2] + "/" + AWSVideoManager.getLeadid() + "/" + "original" + "/" + name;
        File videoFile = new File(AWSVideoManager.getFilePath());

        Log.i(TAG, "doInBackground: " + videoFile.length());

        Log.i(TAG, "videoFile: " + videoFile);
        Log.i(TAG, "path: " + filePath);

        dialog.setMax((int) videoFile.length());
        // The callback's maximum is the file size in KB, which matches the KB totals later sent to
        // onProgress; a 2048000-byte file gives 2000.
        mS3VideoUploadCallBack.onSetMax((int) videoFile.length()/1024);
        // params[0] is kept only as the result's URI; the file actually sent is read from
        // AWSVideoManager's static path.
        result.setUri(params[0]);

        AWSCredentials myCredentials = getAWSCredentials();

        AmazonS3Client s3 = new AmazonS3Client(myCredentials, Region.getRegion(Regions.AP_SOUTH_1), clientConfiguration);
        s3.setRegion(Region.getRegion(Regions.AP_SOUTH_1));
        // The app's backend setting also names the S3 endpoint; buckets are then addressed by path.
        String endpoint = System.getProperty("autoinspekt.backend.url");
        if (endpoint != null) {
            s3.setEndpoint(endpoint.replaceAll("/$", ""));
            s3.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        }

        try {

            PutObjectRequest por = new PutObjectRequest(AWS_BUCKET_NAME, filePath, new File(AWSVideoManager.getFilePath()))
                    .withCannedAcl(CannedAccessControlList.Private);

            por.setProgressListener(new ProgressListener() {
                // Running total in KB. Each event's byte count is divided by 1024 with integer
                // division before it is added, so an event of 1500 bytes adds 1 and one of 800
                // bytes adds 0.
                int total = 0;

                @Override
                public void progressChanged(ProgressEvent progressEvent) {
                    total += (int)(progressEvent.getBytesTransferred())/1024;
                    // The total goes to publishProgress, which updates the dialog on the main
                    // thread, and also straight to the callback on the thread the listener runs
                    // on.
                    publishProgress(total);
                    mS3VideoUploadCallBack.onProgress(total);


                }
            });

            // putObject blocks until the upload finishes or throws; the resource URL is stored
            // only after it returns, so a failed upload leaves the uploaded path unset.
            s3.putObject(por);

            mImageUrl = s3.getResourceUrl(AWS_BUCKET_NAME, filePath);
            result.setUploadedPath(mImageUrl);

        } catch (Exception e) {

            // The error message names connectivity when the device is offline after the failure,
            // and otherwise describes the exception.
            if (!checkInternetConnection(context)) {
                result.setErrorMessage("Connectivity error");
            } else {
                result.setErrorMessage(e.toString());
            }
            Log.e(TAG, "doInBackground: upload failed", e);

            Log.i(TAG, "doInBackground: internet");
        }
        Log.i(TAG, "doInBackground: " + mImageUrl);
        dialog.dismiss();
        return result;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {

        dialog.setProgress(values[0]);
    }


    @Override
    protected void onPostExecute(S3TaskResult mResult) {

        dialog.dismiss();
        SpinnerManager.hideSpinner(context);

        // An error message is set only in the catch block, so in that case the callback gets
        // onFailure with that text; otherwise onSuccess receives the whole result, including the
        // uploaded path.
        if (mResult.getErrorMessage() != null) {
            Log.i(TAG, "onPostExecute: " + mResult.getErrorMessage());
            mS3VideoUploadCallBack.onFailure(mResult.getErrorMessage());
        } else {
            mS3VideoUploadCallBack.onSuccess(mResult);
            Log.i(TAG, "onPostExecute: " + mImageUrl);
        }
    }
}

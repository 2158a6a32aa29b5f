/*
 * Keeps upload state in static fields (the source file path, context and lead id) and starts an
 * S3PutObjectTask, which reads that state from its background thread. The constructor and
 * uploadVideo both overwrite the same statics, so every instance and every task sees whichever
 * values were set last. It also builds the S3 client settings each upload uses and exposes static
 * getters and setters for the shared values.
 */
package com.daldelia.mfcformbuilder.aws_media;

import android.app.Activity;
import android.content.Context;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.Protocol;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AWSVideoManager {
    private static final SimpleDateFormat YYYY_MMM_DD_FORMAT = new SimpleDateFormat("yyyy_MMM_dd", Locale.ENGLISH);
    private static final Calendar CALENDAR = Calendar.getInstance();

    /**
     * These are static, not per instance. S3PutObjectTask reads filePath and Leadid through the
     * static getters when its background work runs, so they must keep their values until then.
     */
    static String filePath,ImgName,mImageUrl;
    static Context cxt;
    static String Leadid;
    static String TAG = AWSVideoManager.class.getSimpleName();

    public AWSVideoManager(String filePath, Context context, String leadid) {
        AWSVideoManager.filePath = filePath;
        AWSVideoManager.cxt = context;
        Leadid = leadid;
    }

    /**
     * Sets the shared path, context and lead id, then runs the upload. The context must implement
     * S3VideoUploadCallBack, because the task casts it to report progress and the result. The
     * apikey becomes the base name of the uploaded file.
     */
    public void uploadVideo(String filepath, Context context, String leadid, String apikey, Activity activity) {

        AWSVideoManager.filePath = filepath;
        AWSVideoManager.cxt = context;
        AWSVideoManager.Leadid = leadid;
        new S3PutObjectTask(cxt,apikey).execute(filePath);
    }

    /**
     * Returns a new configuration on every call: HTTPS, up to ten retries on error, up to 500
     * connections, and connection and socket timeouts of 300000 ms.
     */
    public static ClientConfiguration getClientConfiguration() {
        ClientConfiguration configuration = new ClientConfiguration();
        configuration.setConnectionTimeout(1000 * 60 * 5);  // 5 minutes
        configuration.setMaxErrorRetry(10);
        configuration.setSocketTimeout(1000 * 60 * 5);  // 5 minutes
        configuration.setMaxConnections(500);
        configuration.setProtocol(Protocol.HTTPS);
        return configuration;
    }

    /**
     * This getter and getCALENDAR return the shared static instances, not copies, so changes made
     * through them affect every caller.
     */
    public static SimpleDateFormat getYyyyMmmDdFormat() {
        return YYYY_MMM_DD_FORMAT;
    }

    public static Calendar getCALENDAR() {
        return CALENDAR;
    }

    public static String getFilePath() {
        return filePath;
    }

    public static void setFilePath(String filePath) {
        AWSVideoManager.filePath = filePath;
    }

    public static String getLeadid() {
        return Leadid;
    }

    public static void setLeadid(String leadid) {
        Leadid = leadid;
    }

    public static String getImgName() {
        return ImgName;
    }

    public static void setImgName(String imgName) {
        ImgName = imgName;
    }

    public static String getmImageUrl() {
        return mImageUrl;
    }

    public static void setmImageUrl(String mImageUrl) {
        AWSVideoManager.mImageUrl = mImageUrl;
    }

    public static Context getCxt() {
        return cxt;
    }

    public static void setCxt(Context cxt) {
        AWSVideoManager.cxt = cxt;
    }

    public static String getTAG() {
        return TAG;
    }

    public static void setTAG(String TAG) {
        AWSVideoManager.TAG = TAG;
    }
}

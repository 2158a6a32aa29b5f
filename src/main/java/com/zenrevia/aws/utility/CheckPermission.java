package com.zenrevia.aws.utility;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks a permission the picker needs and, when it is missing, asks for it.
 */
public class CheckPermission {

    public static final int CAMERA_PERMISSION_REQUEST_CODE = 101;
    public static final int STORAGE_PERMISSION_REQUEST_CODE = 102;

    private static CheckPermission instance;

    private CheckPermission() {
    }

    public static synchronized CheckPermission getInstance() {
        if (instance == null) {
            instance = new CheckPermission();
        }
        return instance;
    }

    public boolean checkCameraPermission(Activity activity) {
        return check(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
    }

    public boolean checkStoragePermission(Activity activity) {
        return check(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST_CODE);
    }

    private boolean check(Activity activity, String[] permissions, int requestCode) {
        if (activity == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return false;
            }
        }
        return true;
    }
}

/*
 * Reports whether an active network is connected and, when it is not, posts a dialog to the main
 * thread whose Retry and Cancel buttons call back the caller. The boolean is returned at once and
 * the dialog appears later, so a caller acts on false and then waits for one of the callbacks.
 */
package com.daldelia.mfcformbuilder.Utility;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.daldelia.mfcformbuilder.Interface.InternetCheckCallBack;
import com.daldelia.mfcformbuilder.R;

/**
 * Connectivity check; when offline it offers Retry (positive) and Cancel (neutral) to the caller.
 */
public class InternetCheck {

    private static InternetCheck instance;

    private InternetCheck() {
    }

    public static synchronized InternetCheck getInstance() {
        if (instance == null) {
            instance = new InternetCheck();
        }
        return instance;
    }

    public boolean isOnline(Context context, InternetCheckCallBack callBack) {
        // With no context there is nothing to ask, so the result is offline and no dialog is
        // shown.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated like having no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        // The dialog needs an activity window, so an application context or a null callback gets
        // false with no dialog.
        if (callBack != null && context instanceof Activity) {
            // Posted: callers may check from a background thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                // The activity may start finishing between the post and its run; showing a dialog
                // then would attach it to a window that is going away.
                if (((Activity) context).isFinishing()) {
                    return;
                }
                // The dialog cannot be cancelled, so the user must pick Retry or Cancel. Each
                // button only calls back; the connection check is not repeated here.
                new AlertDialog.Builder(context)
                        .setTitle(R.string.no_internet_title)
                        .setMessage(R.string.check_internet_connection)
                        .setCancelable(false)
                        .setPositiveButton(R.string.retry, (dialog, which) -> callBack.internetCheckedDialogPositive())
                        .setNeutralButton(R.string.cancel, (dialog, which) -> callBack.internetCheckedDialogNeutral())
                        .show();
            });
        }
        return false;
    }
}

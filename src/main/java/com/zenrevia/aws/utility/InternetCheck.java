/*
 * Lazily created singleton whose isOnline asks ConnectivityManager for the active network and,
 * only when offline, first shows a short toast if showAlert is set and then runs the callback
 * before returning false.
 */
package com.zenrevia.aws.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.zenrevia.s3imageuploadercomponent.R;

/**
 * Connectivity check of the uploader; with showAlert it tells the user when offline.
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

    /**
     * @param callback run when offline, if given
     */
    public boolean isOnline(Context context, Runnable callback, boolean showAlert) {
        // Without a context nothing can be asked, so this reports offline without the toast or the
        // callback.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean online = info != null && info.isConnected();
        if (!online) {
            if (showAlert) {
                Toast.makeText(context, R.string.no_internet_title, Toast.LENGTH_SHORT).show();
            }
            if (callback != null) {
                callback.run();
            }
        }
        return online;
    }
}

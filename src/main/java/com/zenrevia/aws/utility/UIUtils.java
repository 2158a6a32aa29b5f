/*
 * Lazily created singleton whose showDialog builds an AppCompat alert with one OK button.
 */
package com.zenrevia.aws.utility;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Small UI helpers of the uploader.
 */
public class UIUtils {

    private static UIUtils instance;

    private UIUtils() {
    }

    public static synchronized UIUtils getInstance() {
        if (instance == null) {
            instance = new UIUtils();
        }
        return instance;
    }

    /** Shows a message with an OK button. */
    public void showDialog(Context context, String title, String message) {
        // A null context skips the dialog without error.
        if (context == null) {
            return;
        }
        // The OK handler only dismisses; the method returns at once and tells the caller nothing
        // about the tap.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }
}

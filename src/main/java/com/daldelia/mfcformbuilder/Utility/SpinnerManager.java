package com.daldelia.mfcformbuilder.Utility;

import android.content.Context;

/**
 * Static access to the one {@link com.telvotia.autoinspekt.appmodules.termsandconditions.ui.SpinnerManager}
 * of the process, so the form builder and its callers show and hide the same counted wait dialog.
 */
public final class SpinnerManager {

    private static final com.telvotia.autoinspekt.appmodules.termsandconditions.ui.SpinnerManager SPINNER_MANAGER =
            new com.telvotia.autoinspekt.appmodules.termsandconditions.ui.SpinnerManager();

    private SpinnerManager() {
    }

    public static void showSpinner(Context context, String text) {
        SPINNER_MANAGER.showSpinner(context, text);
    }

    public static void hideSpinner(Context context) {
        SPINNER_MANAGER.hideSpinner(context);
    }
}

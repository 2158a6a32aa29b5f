package com.talmeria.application.core.startup;

import android.content.Context;
import android.util.Log;

import java.io.File;

/**
 * Subclasses return their own instance from createStartupManager() to change startup work.
 */
public class StartupManager {
    private static final String TAG = "StartupManager";

    /** Initialization Operations to perform that are specific to this application
     * can be placed here. The application can create an inheriting class and override
     * us, returning the instance of its inheriting class.
     *
     * @param ctx - The application context
     * @param filesDir - The applications files directory
     */
    public void init(Context ctx, File filesDir) {
        // filesDir must be non-null, since getAbsolutePath() is called on it.
        Log.d(TAG, "initializing with filesDir=" + filesDir.getAbsolutePath());
        // A new Trackers is made on every call. Its work runs on another thread, so init returns
        // before tracker setup finishes.
        Trackers trackers = new Trackers();
        trackers.init(ctx);
    }
}

/*
 * Starts analytics trackers off the calling thread; both tasks share one single-thread executor,
 * so they run in submission order.
 */
package com.talmeria.application.core.startup;

import android.content.Context;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class Trackers {
    private static final String TAG = "Trackers";

    void init(Context ctx) {
        try {
            ExecutorService pool = Executors.newSingleThreadExecutor();
            pool.execute(()->googleAnalytics(ctx));
            pool.execute(()->fabric(ctx));
            // Shutdown lets the queued tasks finish but accepts no new ones; exceptions thrown
            // inside the tasks occur on the pool thread and are not caught below.
            pool.shutdown();
        } catch(Exception e) {
            Log.e(TAG, "Analytics Trackers experienced exception " + e.getMessage());
        }
    }

    private void googleAnalytics(Context ctx) {
        Log.d(TAG, "Initializing Google Analytics (fire base)");
        FirebaseAnalytics.getInstance(ctx);
    }

    private void fabric(Context ctx) {
        Log.d(TAG, "Initializing fabric.io");
    }
}

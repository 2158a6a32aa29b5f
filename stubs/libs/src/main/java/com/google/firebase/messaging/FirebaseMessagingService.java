package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's service base class, which no registry here serves: a
 * plain Service that no server ever reaches, so no token or message arrives.
 */
public abstract class FirebaseMessagingService extends Service {

    /** Called with a new registration token; the stand-in never issues one. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

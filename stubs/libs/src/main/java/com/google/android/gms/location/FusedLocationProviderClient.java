package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google Play services Location (no registry serves it): the last location is the
 * newest one the platform's enabled providers know, or null.
 */
public class FusedLocationProviderClient {

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<Location> getLastLocation() {
        return new Task<>(LocationServices.lastKnownLocation(context));
    }
}

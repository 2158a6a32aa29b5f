package com.google.android.gms.location;

import android.location.Location;

/**
 * Stand-in for Google Play services Location (no registry serves it): told each location update.
 */
public interface LocationListener {
    void onLocationChanged(Location location);
}

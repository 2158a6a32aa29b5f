package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for Google Play services Maps (no registry serves it): a marker placed on the map.
 */
public final class Marker {

    private final LatLng position;
    private final Bitmap icon;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.icon = options.icon == null ? null : options.icon.bitmap;
    }

    public LatLng getPosition() {
        return position;
    }

    /** The icon the map draws, or null for the plain pin. */
    public Bitmap getIcon() {
        return icon;
    }
}

package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services Maps (no registry serves it): where a marker goes and its icon.
 */
public final class MarkerOptions {

    LatLng position;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng latLng) {
        this.position = latLng;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor iconDescriptor) {
        this.icon = iconDescriptor;
        return this;
    }
}

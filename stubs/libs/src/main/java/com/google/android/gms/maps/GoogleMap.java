/*
 * Unlike the Maps SDK, there is no pinch or double-tap zoom and no info window, the blue dot is
 * the last known fix read at each redraw rather than live tracking, and setMyLocationEnabled
 * checks no location permission, where the SDK throws SecurityException without one.
 */
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services Maps (no registry serves it). It draws no map tiles: a plain
 * Web-Mercator plane with a grid, on which the markers' icons stand at their positions (anchored at
 * the bottom centre), the camera moves and zooms, a drag pans, and a tap on a marker goes to the
 * marker-click listener; when that returns false the camera centres on the marker. With the
 * my-location layer on, the device's last known position shows as a blue dot.
 */
public class GoogleMap {

    /** Called when a marker is tapped; true means the tap was handled. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private static final float TILE_DP = 256f;

    private final MapCanvas view;
    private final List<Marker> markers = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2f;
    private boolean myLocationEnabled;
    private OnMarkerClickListener onMarkerClickListener;

    GoogleMap(Context context) {
        view = new MapCanvas(context);
    }

    View getView() {
        return view;
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        // Any zoom is taken as given, while the SDK clamps it to the map's minimum and maximum
        // zoom levels.
        zoom = update.zoom;
        view.invalidate();
    }

    /**
     * Jumps at once to the new camera, where the SDK animates the move.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    private float worldSize() {
        return TILE_DP * view.getResources().getDisplayMetrics().density * (float) Math.pow(2, zoom);
    }

    private double worldX(double longitude) {
        return (longitude + 180) / 360 * worldSize();
    }

    private double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
    }

    private LatLng fromWorld(double x, double y) {
        double n = Math.PI - 2 * Math.PI * y / worldSize();
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), x / worldSize() * 360 - 180);
    }

    private float screenX(double longitude) {
        return (float) (worldX(longitude) - worldX(target.longitude)) + view.getWidth() / 2f;
    }

    private float screenY(double latitude) {
        return (float) (worldY(latitude) - worldY(target.latitude)) + view.getHeight() / 2f;
    }

    private final class MapCanvas extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int touchSlop;
        private float downX;
        private float downY;
        private boolean dragging;

        MapCanvas(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            setBackgroundColor(Color.rgb(0xE8, 0xEE, 0xE4));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float tile = TILE_DP * getResources().getDisplayMetrics().density;
            paint.setColor(Color.rgb(0xC8, 0xD2, 0xC0));
            paint.setStrokeWidth(1);
            float startX = screenX(-180) % tile;
            float startY = screenY(85) % tile;
            for (float x = startX; x < getWidth(); x += tile) {
                canvas.drawLine(x, 0, x, getHeight(), paint);
            }
            for (float y = startY; y < getHeight(); y += tile) {
                canvas.drawLine(0, y, getWidth(), y, paint);
            }
            for (Marker marker : markers) {
                float x = screenX(marker.getPosition().longitude);
                float y = screenY(marker.getPosition().latitude);
                Bitmap icon = marker.getIcon();
                if (icon != null) {
                    canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight(), null);
                } else {
                    paint.setColor(Color.RED);
                    canvas.drawCircle(x, y - 12, 12, paint);
                }
            }
            if (myLocationEnabled) {
                Location location = LocationServices.lastKnownLocation(getContext());
                if (location != null) {
                    paint.setColor(Color.rgb(0x1A, 0x73, 0xE8));
                    canvas.drawCircle(screenX(location.getLongitude()), screenY(location.getLatitude()), 10, paint);
                }
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (dragging || Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                        dragging = true;
                        target = fromWorld(worldX(target.longitude) - (event.getX() - downX),
                                worldY(target.latitude) - (event.getY() - downY));
                        downX = event.getX();
                        downY = event.getY();
                        invalidate();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!dragging) {
                        Marker tapped = markerAt(event.getX(), event.getY());
                        if (tapped != null && (onMarkerClickListener == null
                                || !onMarkerClickListener.onMarkerClick(tapped))) {
                            // Only the camera centres here, while the SDK's default for a tap the
                            // listener does not handle also opens the marker's info window.
                            moveCamera(CameraUpdateFactory.newLatLngZoom(tapped.getPosition(), zoom));
                        }
                        performClick();
                    }
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }

        /** The topmost marker whose icon covers the point, or null. */
        private Marker markerAt(float x, float y) {
            for (int i = markers.size() - 1; i >= 0; i--) {
                Marker marker = markers.get(i);
                float mx = screenX(marker.getPosition().longitude);
                float my = screenY(marker.getPosition().latitude);
                Bitmap icon = marker.getIcon();
                float halfWidth = icon != null ? icon.getWidth() / 2f : 12;
                float height = icon != null ? icon.getHeight() : 24;
                if (x >= mx - halfWidth && x <= mx + halfWidth && y >= my - height && y <= my) {
                    return marker;
                }
            }
            return null;
        }
    }
}

/*
 * Feeds location fixes to a CameraLocationUpdated callback. startLocationUpdates goes through GPS,
 * then the network, first passing on each provider's cached fix and then registering this object
 * for live fixes, which onLocationChanged forwards. stopLocationUpdates unregisters both providers
 * in one call.
 */
package com.talmeria.camera_library2.utils

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import com.talmeria.camera_library2.interfaces.CameraLocationUpdated

/**
 * Reports the device location to a capture screen, from GPS and the network, starting with the
 * last known fix. Without the location permission it reports nothing.
 */
class CameraLocationTracker(context: Context, private val callback: CameraLocationUpdated) : LocationListener {

    private val locationManager = context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager?

    fun startLocationUpdates() {
        // With no location service, the call does nothing.
        val manager = locationManager ?: return
        try {
            for (provider in PROVIDERS) {
                // A provider the device lacks is skipped rather than requested.
                if (!manager.allProviders.contains(provider)) continue
                manager.getLastKnownLocation(provider)?.let { callback.locationUpdated(it) }
                // Fixes arrive on the main thread at most once a second, with no minimum movement.
                manager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this, Looper.getMainLooper())
            }
        } catch (e: SecurityException) {
            // A missing permission ends the loop here, and no fix is reported.
            e.printStackTrace()
        }
    }

    fun stopLocationUpdates() {
        // One listener serves both providers, so this single call stops both.
        locationManager?.removeUpdates(this)
    }

    override fun onLocationChanged(location: Location) {
        callback.locationUpdated(location)
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {}

    companion object {
        private val PROVIDERS = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        private const val MIN_TIME_MS = 1000L
        private const val MIN_DISTANCE_M = 0f
    }
}

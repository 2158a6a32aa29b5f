package com.talmeria.camera_library2.interfaces

import android.location.Location

/** Told of each location fix while a capture screen tracks the location. */
interface CameraLocationUpdated {
    fun locationUpdated(location: Location)
}

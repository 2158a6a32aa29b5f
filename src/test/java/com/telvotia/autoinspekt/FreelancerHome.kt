package com.telvotia.autoinspekt

import android.Manifest
import android.os.Looper
import com.telvotia.autoinspekt.appmodules.homescreen.loggedInHome
import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Home for the seeded freelancer as after a paid deposit. The deposit gate stays in the app and the
 * stand-in; only this test code marks the stand-in's user record paid before the login, so the
 * stored login result carries security_deposit 1. The location permissions are granted.
 */
fun freelancerHome(): HomeActivity {
    Backend.standIn.state().user("freelancer").addProperty("security_deposit", 1)
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
    )
    return loggedInHome("freelancer")
}

/** Runs the main looper until the condition holds or seconds pass, for the app's background calls. */
fun waitUntil(seconds: Int = 15, condition: () -> Boolean): Boolean {
    for (i in 0 until seconds * 20) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return true
        Thread.sleep(50)
    }
    return false
}

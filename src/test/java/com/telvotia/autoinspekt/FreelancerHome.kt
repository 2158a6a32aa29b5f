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


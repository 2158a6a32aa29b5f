package com.telvotia.autoinspekt.appmodules.myaccount

import android.os.Looper
import com.talmeria.camera_library2.fragments.PERMISSIONS_REQUIRED
import com.telvotia.autoinspekt.Launcher
import com.telvotia.autoinspekt.appmodules.homescreen.loggedInHome
import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import org.robolectric.Shadows.shadowOf
import standin.DeviceCamera

/**
 * The app as a user starts it: the splash (which brings the AWS settings and the master data),
 * then the login as username and Home; the device has its camera and gallery apps and the app
 * holds its permissions.
 */
fun startedHome(username: String): HomeActivity {
    Launcher.nextStarted(Launcher.launch())
    val home = loggedInHome(username)
    DeviceCamera.install()
    shadowOf(home.application).grantPermissions(*PERMISSIONS_REQUIRED,
        android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    return home
}


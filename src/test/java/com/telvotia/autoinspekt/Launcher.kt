package com.telvotia.autoinspekt

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.startup.InitializationProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the app's launcher activity as Android does, with the stand-in backend behind it. */
object Launcher {
    private val permissions = arrayOf(
        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
    )
    private var providersStarted = false

    /** The manifest's launcher activity, started with its permissions granted. */
    fun launch(): Activity {
        Backend.standIn
        val app = RuntimeEnvironment.getApplication()
        if (!providersStarted) {
            // Android starts the manifest's providers (WorkManager's start among them) with the app
            Robolectric.setupContentProvider(InitializationProvider::class.java)
            providersStarted = true
        }
        shadowOf(app).grantPermissions(*permissions)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(launcher, intent).setup().get()
    }

    /** The next activity that activity starts, waiting up to seconds for the app's background work. */
    fun nextStarted(activity: Activity, seconds: Int = 30): Intent? {
        for (i in 0 until seconds * 10) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(100)
        }
        return null
    }
}

/** Runs the main looper until the condition holds or seconds pass, while the app's background work runs. */
fun awaitTrue(seconds: Int = 20, condition: () -> Boolean): Boolean {
    for (i in 0 until seconds * 20) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return true
        Thread.sleep(50)
    }
    return false
}

/** As awaitTrue, failing the test when the condition does not come to hold. */
fun waitFor(condition: () -> Boolean) {
    if (!awaitTrue(10, condition)) throw AssertionError("timed out")
}

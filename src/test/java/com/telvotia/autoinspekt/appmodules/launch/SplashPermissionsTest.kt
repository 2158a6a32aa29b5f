/*
 * Checks how SplashScreenActivity handles permissions. A first build with no permissions sets the
 * progress bar's maximum to the number of splash stores. It requests the six permissions in the
 * list and posts no sticky String event. After the permissions are granted on the application, a
 * second build requests nothing. Within about 5 s, the store check posts a sticky String on the
 * default EventBus.
 */
package com.telvotia.autoinspekt.appmodules.launch

import android.Manifest
import android.widget.ProgressBar
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.launch.ui.SplashScreenActivity
import com.telvotia.autoinspekt.bl.dal.local.stores.MasterDataStoresAPIConstants
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The launcher activity asks for its permissions, and starts the launch once it has them. */
@RunWith(RobolectricTestRunner::class)
class SplashPermissionsTest {

    /**
     * The request must contain all six; containsAll lets the activity ask for more than these.
     */
    private val permissions = arrayOf(
        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
    )

    @Test
    fun splashAsksForPermissionsAndLaunchesOnceGranted() {
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val progressBar = activity.findViewById<ProgressBar>(R.id.progressBarHorizontal)
        // The progress maximum equals the number of entries in METHOD_CLASS_MAP_ON_SPLASH, one
        // step per store.
        assertEquals(MasterDataStoresAPIConstants.METHOD_CLASS_MAP_ON_SPLASH.size, progressBar.max)
        val requested = shadowOf(activity).lastRequestedPermission
        assertNotNull(requested)
        assertTrue(requested.requestedPermissions.toList().containsAll(permissions.toList()))
        // No sticky String before the permissions are granted shows the store check has not
        // started yet.
        assertNull(EventBus.getDefault().getStickyEvent(String::class.java))

        // Permissions are granted on the application, so only a newly built activity sees them;
        // the first activity is not reused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        val granted = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        assertNull(shadowOf(granted).lastRequestedPermission)
        // the launch view model's store check posts the count of ready stores
        var count: String? = null
        // Polls up to 50 times with 100 ms sleeps, because the sticky count is posted off the main
        // thread.
        for (i in 0 until 50) {
            count = EventBus.getDefault().getStickyEvent(String::class.java)
            if (count != null) break
            Thread.sleep(100)
        }
        assertNotNull(count)
    }
}

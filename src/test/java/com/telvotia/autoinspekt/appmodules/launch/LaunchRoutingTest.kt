/*
 * Checks the launch routing for a user who is already logged in. The splash goes straight to
 * HomeActivity without unpacking a master zip. Once the server's check_version is raised, the next
 * launch also starts UpdateAlertDialogActivity, whose okay button opens the store page. startedBy
 * collects the activities a splash starts, because a single read of nextStartedActivity may come
 * before the second start.
 */
package com.telvotia.autoinspekt.appmodules.launch

import android.content.Intent
import android.os.Looper
import android.widget.Button
import com.telvotia.autoinspekt.Backend
import com.telvotia.autoinspekt.Launcher
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import com.telvotia.autoinspekt.appmodules.launch.ui.UpdateAlertDialogActivity
import com.telvotia.autoinspekt.appmodules.launch.viewmodel.FreshInstallOrLoggedInCheck
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A logged-in user goes home; a newer server version asks for the update. */
@RunWith(RobolectricTestRunner::class)
class LaunchRoutingTest {

    @Test
    fun loggedInUserGoesHomeAndANewerVersionAsksForTheUpdate() {
        // Recording a launch and a login makes the check treat this as a returning, logged-in
        // user.
        FreshInstallOrLoggedInCheck.recordLaunch()
        FreshInstallOrLoggedInCheck.recordLogIn()
        val splash = Launcher.launch()
        assertEquals(HomeActivity::class.java.name, Launcher.nextStarted(splash)?.component?.className)
        val masterZip = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "AutoInspekt/MasterZip")
        // The MasterZip folder is not created when a logged-in launch goes home.
        assertFalse(masterZip.exists())

        // Setting check_version in Backend.standIn's version data is what makes the next launch
        // ask for the update.
        Backend.standIn.state().versions().addProperty("check_version", "1.0.22")
        val started = startedBy(Launcher.launch())
        assertTrue(started.map { it.component?.className }.contains(UpdateAlertDialogActivity::class.java.name))

        // The dialog activity is built directly, so its button can be tested apart from the
        // splash.
        val update = Robolectric.buildActivity(UpdateAlertDialogActivity::class.java).setup().get()
        update.findViewById<Button>(R.id.button_okay).performClick()
        val store = shadowOf(update).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The okay button sends an ACTION_VIEW intent to the market details URI for the app's
        // package.
        assertEquals("market://details?id=com.telvotia.autoinspekt", store.dataString)
    }

    /** Every activity the splash starts until it finishes. */
    private fun startedBy(splash: android.app.Activity): List<Intent> {
        // The loop polls up to 300 times with 100 ms sleeps, about 30 s, idling the main looper
        // each time so queued starts take place.
        val started = mutableListOf<Intent>()
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(splash).nextStartedActivity?.let { started.add(it) }
            // The loop stops at two intents, the most this test waits for; if fewer arrive it
            // returns what it has after the last try.
            if (started.size == 2) break
            Thread.sleep(100)
        }
        return started
    }
}

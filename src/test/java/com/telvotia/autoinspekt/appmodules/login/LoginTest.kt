/*
 * Logs in through LoginActivity against Backend.standIn and checks both the next screen and what
 * was stored. logIn grants permissions, builds the activity with a launch duration, fills both
 * fields and clicks Get Started. nextScreen then polls for the started intent. Assertions read the
 * login request body from the standIn log, the tokens and the LoginResult JSON kept in
 * AIAppPreferences, and FreshInstallOrLoggedInCheck. The success, terms and failure paths differ
 * in which screen starts and what gets stored.
 */
package com.telvotia.autoinspekt.appmodules.login

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.widget.EditText
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telvotia.autoinspekt.Backend
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import com.telvotia.autoinspekt.appmodules.launch.viewmodel.FreshInstallOrLoggedInCheck
import com.telvotia.autoinspekt.appmodules.login.model.LoginResult
import com.telvotia.autoinspekt.appmodules.login.ui.login.LoginActivity
import com.telvotia.autoinspekt.appmodules.termsandconditions.ui.TermsAndConditionActivity
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Log in from LoginActivity as the splash screen starts it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * The same log the app's requests reach, read back to inspect the login body.
     */
    private val standIn = Backend.standIn

    /**
     * Returns the activity as soon as the click is made; the reply arrives later and must be
     * polled.
     */
    private fun logIn(username: String, password: String): LoginActivity {
        // the splash screen had these granted before it opened the login screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)
            .putExtra("launching_time_duration", 1200L)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.username).setText(username)
        activity.findViewById<EditText>(R.id.password).setText(password)
        activity.findViewById<android.view.View>(R.id.button_get_started).performClick()
        return activity
    }

    /**
     * Polls up to 100 times at 100 ms, idling the main looper, and returns the first started
     * intent, or null after about ten seconds.
     */
    private fun nextScreen(activity: LoginActivity): Intent? {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity removes the intent it returns, so each intent is seen only once.
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    @Test
    fun evaluatorLogsInAndGoesHome() {
        // The token is set before logging in, because it travels in the login body as
        // push_notification_token.
        AIAppPreferences.setValueFromPreference("FCM_TOKEN", "fcm-1")
        val activity = logIn("ai.evaluator", "inspekt123")
        val next = nextScreen(activity)
        assertEquals(HomeActivity::class.java.name, next?.component?.className)
        assertEquals("Welcome ai.evaluator", ShadowToast.getTextOfLatestToast())
        val sent = JsonParser.parseString(standIn.requests("login").last().body()).asJsonObject
        assertEquals("ai.evaluator", sent["username"].asString)
        assertEquals("inspekt123", sent["password"].asString)
        assertEquals("fcm-1", sent["push_notification_token"].asString)
        assertEquals(1200L, sent["launch_duration"].asLong)
        val androidId = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
        // "NA" is expected when no Android id is set for the device.
        assertEquals(androidId ?: "NA", sent["device_id"].asString)

        val user = standIn.state().user("ai.evaluator")
        // Both stored tokens must resolve to the same user record in the standIn state.
        assertEquals(user, standIn.state().userByToken(AIAppPreferences.getStringPreferenceValue("PREF_KEY_ACCESS_TOKEN")))
        assertEquals(user, standIn.state().userByToken(AIAppPreferences.getStringPreferenceValue("PREF_KEY_REFRESH_TOKEN")))
        // The whole login result is kept as JSON and parsed back with Gson.
        val stored = Gson().fromJson(AIAppPreferences.getStringPreferenceValue("PREF_KEY_LOGIN_RESULT"), LoginResult::class.java)
        assertEquals(1001, stored.userId)
        // usertype 5 goes with the stored user type "AI".
        assertEquals(5, stored.usertype)
        assertEquals("AI", AIAppPreferences.getStringPreferenceValue("PREF_KEY_LOGGED_IN_USER_TYPE"))
        // the splash screen's check reads this as logged in (the check's name is inverted)
        assertFalse(FreshInstallOrLoggedInCheck.isLoggedIn())
    }

    @Test
    fun unpaidFreelancerGoesToTerms() {
        // A freelancer logging in lands on the terms screen instead of home.
        val next = nextScreen(logIn("freelancer", "inspekt123"))
        assertEquals(TermsAndConditionActivity::class.java.name, next?.component?.className)
        // the login is not recorded until the deposit is paid
        assertTrue(FreshInstallOrLoggedInCheck.isLoggedIn())
        // The result is stored even so, with usertype 14.
        assertEquals(14, Gson().fromJson(AIAppPreferences.getStringPreferenceValue("PREF_KEY_LOGIN_RESULT"), LoginResult::class.java).usertype)
    }

    @Test
    fun wrongPasswordShowsTheServerMessage() {
        // A wrong password gets a reply that is shown as a toast, polled the same way as
        // nextScreen.
        val activity = logIn("ai.evaluator", "wrong")
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ShadowToast.getTextOfLatestToast() != null) break
            Thread.sleep(100)
        }
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast())
        // No screen starts after a refused login.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("", AIAppPreferences.getStringPreferenceValue("PREF_KEY_ACCESS_TOKEN"))
    }
}

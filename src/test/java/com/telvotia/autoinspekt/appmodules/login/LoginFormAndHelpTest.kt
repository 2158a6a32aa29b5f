/*
 * Builds LoginActivity directly with Robolectric, the way the splash screen starts it, and checks
 * field validation, the trouble-in-login request and the FAQ link. loginScreen grants runtime
 * permissions and sets launching_time_duration before setup() brings the activity to resumed.
 * Results that arrive from the network are polled by idling the main looper in a bounded loop. The
 * FAQ case follows the started intent into WebViewActivity.
 */
package com.telvotia.autoinspekt.appmodules.login

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.EditText
import com.telvotia.autoinspekt.Backend
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.login.ui.login.LoginActivity
import com.telvotia.autoinspekt.appmodules.termsandconditions.ui.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** LoginActivity as the splash screen starts it: field errors, trouble logging in, FAQ. */
@RunWith(RobolectricTestRunner::class)
class LoginFormAndHelpTest {

    /**
     * This is the request log shared with the app, read here to prove when nothing was sent.
     */
    private val standIn = Backend.standIn

    private fun loginScreen(): LoginActivity {
        // The permissions are granted on the shadow application before the activity is built,
        // matching what the splash screen had obtained.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)
            .putExtra("launching_time_duration", 900L)
        // setup() drives the activity through create, start and resume, so its listeners are
        // attached before the fields are touched.
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    @Test
    fun fieldErrorsShowAsTheUserTypesAndOnAnEmptyField() {
        val activity = loginScreen()
        val username = activity.findViewById<EditText>(R.id.username)
        val password = activity.findViewById<EditText>(R.id.password)
        username.text.append("ai")
        // Errors follow text changes: typing and then erasing leaves the username empty and raises
        // invalid_username.
        username.text.clear()
        assertEquals(activity.getString(R.string.invalid_username), username.error?.toString())

        // A valid username with the password still empty moves the error to the password field.
        username.text.append("ai.evaluator")
        assertEquals(activity.getString(R.string.invalid_password), password.error?.toString())

        // with the password still empty, Get Started sends nothing
        password.error = null
        // The password error was cleared just before this click, so the assertion proves the click
        // set it again.
        activity.findViewById<android.view.View>(R.id.button_get_started).performClick()
        assertEquals(activity.getString(R.string.invalid_password), password.error?.toString())
        // The looper is idled so any request queued by the click would already be logged before
        // the empty check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(standIn.requests("login").isEmpty())
    }

    @Test
    fun troubleLoggingInToastsTheServerMessage() {
        val activity = loginScreen()
        activity.findViewById<EditText>(R.id.username).setText("pi.ro")
        activity.findViewById<android.view.View>(R.id.textViewTroubleInLogin).performClick()
        // This polls up to 100 times, 100 ms apart (about ten seconds), idling the main looper
        // each time so the reply posted from the background is delivered.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ShadowToast.getTextOfLatestToast() != null) break
            Thread.sleep(100)
        }
        // The server's message echoes the username typed above.
        assertEquals("Login help for pi.ro sent to the mobile ending 0003", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun loginFaqOpensInTheWebViewScreen() {
        val activity = loginScreen()
        activity.findViewById<android.view.View>(R.id.textViewLoginFaq).performClick()
        // nextStartedActivity takes the intent the FAQ click started, which is then used to build
        // the web page screen.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, next.component?.className)
        val page = Robolectric.buildActivity(WebViewActivity::class.java, next).setup().get()
        val webView = page.findViewById<WebView>(R.id.webView)
        // lastLoadedUrl on the shadow WebView shows the URL passed to the page matches the
        // login_faq_link string.
        assertEquals(activity.getString(R.string.login_faq_link), shadowOf(webView).lastLoadedUrl)
    }
}

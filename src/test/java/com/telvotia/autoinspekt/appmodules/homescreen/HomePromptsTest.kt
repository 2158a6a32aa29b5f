/*
 * Checks prompts and session handling on the home screen. It covers the COVID self-declaration
 * sheet after login and the mobile OTP verification that follows agreeing. It also covers the help
 * desk sheet, the offline snackbar, the start of offline lead upload when the network returns, and
 * logout after a refused access token. Most tests first agree through agreeToCovidDeclaration to
 * get the sheet out of the way. Two private View helpers walk the view tree depth first: one finds
 * the first view of a given type, the other a TextView with given text.
 */
package com.telvotia.autoinspekt.appmodules.homescreen

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import com.telvotia.autoinspekt.Backend
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.covidpage.CovidSelfDeclarationBottomSheetDialogFragment
import com.telvotia.autoinspekt.appmodules.helpdesk.HelpBottomSheetFragment
import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import com.telvotia.autoinspekt.appmodules.login.ui.login.LoginActivity
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.bl.dal.remote.upload.OfflineLeadCreateManager
import com.telvotia.autoinspekt.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The help desk, the daily COVID sheet, the mobile verification prompt and the base-class session work. */
@RunWith(RobolectricTestRunner::class)
class HomePromptsTest {

    /**
     * single() requires exactly one declaration fragment; its dialog holds the agree checkbox and
     * the submit button.
     */
    private fun covidSheet(home: HomeActivity): Dialog =
        home.supportFragmentManager.fragments.filterIsInstance<CovidSelfDeclarationBottomSheetDialogFragment>().single().dialog!!

    /**
     * Returns the view itself if it is of the type, otherwise the first match among its children
     * in order, or null.
     */
    private fun <T : View> View.first(type: Class<T>): T? {
        if (type.isInstance(this)) return type.cast(this)
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).first(type)?.let { return it }
        return null
    }

    private fun agreeToCovidDeclaration(home: HomeActivity) {
        val sheet = covidSheet(home)
        sheet.findViewById<AppCompatCheckBox>(R.id.selfDeclarationAgree).performClick()
        sheet.findViewById<AppCompatButton>(R.id.buttonSubmit).performClick()
        // Runs the work the submit posted, including whatever follows agreeing.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun agreeingStoresTodayThenTheMobileIsVerifiedWithTheIssuedOtp() {
        val home = loggedInHome("ai.evaluator")
        agreeToCovidDeclaration(home)
        // The expected value is today formatted with the app's own date format string and the
        // default locale, the same way the stored value is compared.
        val today = SimpleDateFormat(home.getString(R.string.date_format_yyyy_mm_dd), Locale.getDefault())
            .format(Calendar.getInstance().time)
        assertEquals(today, AIAppPreferences.getStringPreferenceValue("consent_acceptance_time"))

        // Request count before confirming, so the +1 below shows exactly one verification request
        // was sent.
        val sent = Backend.standIn.requests("api/verification/mobile_verification").size
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // !== compares identity, so this waits until a different dialog, the OTP one, is the
        // latest.
        waitFor { ShadowDialog.getLatestDialog() !== prompt }
        assertEquals(sent + 1, Backend.standIn.requests("api/verification/mobile_verification").size)
        val otpDialog = ShadowDialog.getLatestDialog() as AlertDialog
        otpDialog.window!!.decorView.first(EditText::class.java)!!.setText(Backend.standIn.state().otp("9800000001"))
        otpDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { !otpDialog.isShowing }
        assertEquals("Mobile number verified", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun disagreeingLogsOut() {
        val home = loggedInHome("ai.ro")
        // Submitting without ticking the agree box counts as disagreeing.
        covidSheet(home).findViewById<AppCompatButton>(R.id.buttonSubmit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Logging out clears the stored login result and starts LoginActivity.
        assertEquals("", AIAppPreferences.getStringPreferenceValue("PREF_KEY_LOGIN_RESULT"))
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test
    fun helpDeskOpensTheHelpSheetWhenNoLeadWasJustCompletedOffline() {
        val home = loggedInHome("ai.ro")
        agreeToCovidDeclaration(home)
        home.tapDrawer(R.id.nav_help_desk)
        waitFor { home.supportFragmentManager.fragments.any { it is HelpBottomSheetFragment } }
    }

    @Test
    fun offlineShowsTheSnackbarAndBackOnlineStartsTheOfflineLeadUpload() {
        val home = loggedInHome("ai.ro")
        agreeToCovidDeclaration(home)
        val manager = home.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = manager.getNetworkCapabilities(manager.activeNetwork)
        // Swaps the active network's capabilities for an empty set so the app sees no
        // connectivity; the broadcast makes it check again.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance())
        home.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        val offline = home.getString(R.string.message_you_are_offline)
        // The snackbar text is found by walking the window's decor view, not by a layout id.
        assertNotNull(home.window.decorView.findViewWithText(offline))

        // Restores the saved capabilities and broadcasts again, so the app sees the network
        // return.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, online)
        home.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        // Once back online, the offline lead upload job must have been started.
        assertNotNull(OfflineLeadCreateManager.job)
    }

    @Test
    fun aRefusedTokenLogsOutWithAccessDenied() {
        val home = loggedInHome("ai.evaluator")
        agreeToCovidDeclaration(home)
        // With the token replaced, confirming the pending mobile verification prompt sends a
        // request that the server refuses.
        AIAppPreferences.setValueFromPreference("PREF_KEY_ACCESS_TOKEN", "expired")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { home.isFinishing }
        assertEquals("Access denied", ShadowToast.getTextOfLatestToast())
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    /**
     * Depth-first search for a TextView whose text equals the given string; returns null when none
     * does.
     */
    private fun View.findViewWithText(text: String): TextView? {
        if (this is TextView && this.text.toString() == text) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findViewWithText(text)?.let { return it }
        return null
    }
}

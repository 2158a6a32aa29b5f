package com.telvotia.autoinspekt.appmodules.registration

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.text.Html
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonParser
import com.telvotia.autoinspekt.Backend
import com.telvotia.autoinspekt.Launcher
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import com.telvotia.autoinspekt.appmodules.login.ui.login.LoginActivity
import com.telvotia.autoinspekt.appmodules.termsandconditions.ui.PayUMoneyActivity
import com.telvotia.autoinspekt.appmodules.termsandconditions.ui.PaymentActivity
import com.telvotia.autoinspekt.appmodules.termsandconditions.ui.TermsAndConditionActivity
import com.telvotia.autoinspekt.awaitTrue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The freelancer's deposit gate after login: terms, deposit amount, payment page. */
@RunWith(RobolectricTestRunner::class)
class DepositGateTest {

    private val freelancer get() = Backend.standIn.state().user("freelancer")

    /** The seeded freelancer (deposit unpaid) logs in from the login screen the launcher opens. */
    private fun terms(): TermsAndConditionActivity {
        // Launcher.launch() starts the app, and nextStarted yields the intent of the screen it
        // opens, which is used here as the login screen's intent.
        val login = Robolectric.buildActivity(LoginActivity::class.java, Launcher.nextStarted(Launcher.launch())).setup().get()
        login.findViewById<EditText>(R.id.username).setText("freelancer")
        login.findViewById<EditText>(R.id.password).setText("inspekt123")
        login.findViewById<View>(R.id.button_get_started).performClick()
        // (a splash screen of an earlier test in this JVM may have queued another login screen)
        var next: Intent? = null
        // awaitTrue polls while background work runs; it skips intents for LoginActivity and keeps
        // the first other intent in next.
        assertTrue(awaitTrue { shadowOf(login).nextStartedActivity?.takeIf { it.component?.className != LoginActivity::class.java.name }
            ?.also { next = it } != null })
        // With the deposit unpaid, login must lead to the terms screen and not to Home.
        assertEquals(TermsAndConditionActivity::class.java.name, next!!.component?.className)
        val terms = Robolectric.buildActivity(TermsAndConditionActivity::class.java, next).setup().get()
        // Drains the intents the terms screen started during setup, so a caller's
        // nextStartedActivity returns only what its own click starts.
        while (shadowOf(terms).nextStartedActivity != null) continue
        return terms
    }

    private fun payment(): PaymentActivity {
        val terms = terms()
        // Accept must both start the payment screen and finish the terms screen, as the next
        // checks require.
        terms.findViewById<View>(R.id.accept).performClick()
        val next = shadowOf(terms).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, next.component?.className)
        assertTrue(terms.isFinishing)
        val payment = Robolectric.buildActivity(PaymentActivity::class.java, next).setup().get()
        // The amount comes back from the get-security-deposit-master request in the background, so
        // the text stays empty until that request returns.
        assertTrue(awaitTrue { payment.findViewById<TextView>(R.id.textViewPaymentAmount).text.isNotEmpty() })
        return payment
    }

    /** Pays: the payment screen opens the payment page, whose form the web view posts (as a browser would). */
    private fun payAtThePage(): Pair<PayUMoneyActivity, String> {
        val payment = payment()
        payment.findViewById<View>(R.id.buttonPayNow).performClick()
        val next = shadowOf(payment).nextStartedActivity
        val page = Robolectric.buildActivity(PayUMoneyActivity::class.java, next).setup().get()
        // The web view gets its HTML through loadData and not from a URL, so the shadow's
        // lastLoadData holds the form markup.
        val html = shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadData.data
        // Expects single-quoted attributes; !! fails the test if the markup has no action.
        val action = Regex("action='([^']*)'").find(html)!!.groupValues[1]
        // Each hidden input becomes a name-to-value pair; Html.fromHtml unescapes entities in the
        // value, for example &amp; back to &, before the value is URL-encoded again.
        val form = Regex("name='([^']*)' type='hidden' value='([^']*)'").findAll(html)
            .associate { it.groupValues[1] to Html.fromHtml(it.groupValues[2], 0).toString() }
        val post = URL(action).openConnection() as HttpURLConnection
        post.instanceFollowRedirects = false
        post.doOutput = true
        // Sends a form-encoded body: key=value pairs joined by &, with values encoded as UTF-8 and
        // keys sent as they are.
        post.outputStream.write(form.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }.toByteArray())
        assertEquals(302, post.responseCode)
        // getValue throws if the form has no txnid field, so a page without a transaction id fails
        // here.
        return page to form.getValue("txnid")
    }

    /**
     * Acts as if the web view had finished loading: the app's WebViewClient reacts only to the URL
     * passed in.
     */
    private fun finishPage(page: PayUMoneyActivity, url: String) {
        val webView = page.findViewById<WebView>(R.id.webView)
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
    }

    @Test
    fun acceptingTheTermsShowsTheDepositAmount() {
        val payment = payment()
        // 2000 is also the deposit_amount that aPaidDepositIsRecordedAndOpensHome expects to be
        // recorded.
        assertEquals("Rs. 2000", payment.findViewById<TextView>(R.id.textViewPaymentAmount).text.toString())
        assertEquals("GET", Backend.standIn.requests("get-security-deposit-master").last().method())
    }

    @Test
    fun decliningTheTermsCloses() {
        val terms = terms()
        terms.findViewById<View>(R.id.decline).performClick()
        assertTrue(terms.isFinishing)
        assertEquals(null, shadowOf(terms).nextStartedActivity)
    }

    @Test
    fun thePaymentPageAnswersUnpaidAndTheGateHolds() {
        val (page, txnId) = payAtThePage()
        assertEquals("failure", Backend.standIn.state().payments().getValue(txnId).get("status").asString)
        finishPage(page, "https://payuresponse.firebaseapp.com/failure")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(page.getString(R.string.transaction_failed_msg), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the work the button queued before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PaymentActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
        assertEquals(0, freelancer.get("security_deposit").asInt)
        // a success page reached without the payment service's word records nothing
        finishPage(page, "https://payuresponse.firebaseapp.com/success")
        assertTrue(awaitTrue { ShadowToast.getTextOfLatestToast() == "No payment received for transaction $txnId" })
        assertEquals(0, freelancer.get("security_deposit").asInt)
        assertEquals(null, shadowOf(page).nextStartedActivity)
    }

    @Test
    fun aPaidDepositIsRecordedAndOpensHome() {
        val (page, txnId) = payAtThePage()
        try {
            // only this test makes the payment service answer paid
            Backend.standIn.state().payments().getValue(txnId).addProperty("status", "success")
            // With the record marked success, the success URL must open Home and report the
            // response to api/securityDptPayUResponse.
            finishPage(page, "https://payuresponse.firebaseapp.com/success")
            var next: Intent? = null
            assertTrue(awaitTrue { shadowOf(page).nextStartedActivity?.also { next = it } != null })
            assertEquals(HomeActivity::class.java.name, next!!.component?.className)
            // Parses the body of the last request sent to that endpoint; its txnid must match the
            // one taken from the form.
            val sent = JsonParser.parseString(Backend.standIn.requests("api/securityDptPayUResponse").last().body()).asJsonObject
            assertEquals(txnId, sent.get("txnid").asString)
            assertEquals(1, freelancer.get("security_deposit").asInt)
            assertEquals(txnId, freelancer.get("sec_transaction_no").asString)
            assertEquals(2000, freelancer.get("deposit_amount").asInt)
        } finally {
            // Resets the shared freelancer so later tests in this JVM find the deposit unpaid
            // again; it runs even when an assertion above fails.
            freelancer.addProperty("security_deposit", 0)
        }
    }
}

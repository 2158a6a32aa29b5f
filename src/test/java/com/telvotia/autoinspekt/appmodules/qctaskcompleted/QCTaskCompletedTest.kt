/*
 * Tests the QC task completed screen as qc.kotak, who may do both AI and FI. Each test logs in,
 * fills the client master store from master-data.json and opens the screen from the drawer. It
 * then steps the month back to the seeded months of 2026 and checks the tile counts, the lead
 * lists in the MONTH tab, the application-number dialog, and viewing, downloading and mailing a
 * report. Backend answers arrive asynchronously, so the steps wait through waitFor on texts, the
 * progress bar and the request bodies recorded by Backend.standIn. The file also declares
 * top-level helpers: Activity.text and RecyclerView.row for reading views, and assertWebViewShows
 * and assertDownloadOf for checking the report flows.
 */
package com.telvotia.autoinspekt.appmodules.qctaskcompleted

import android.app.Activity
import android.content.DialogInterface
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.webkit.WebView
import com.telvotia.autoinspekt.appmodules.homescreen.loggedEvents
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.ui.CustomWebViewActivity
import com.telvotia.autoinspekt.waitFor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.net.URL
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonParser
import com.talmeria.mfcrandroiddatastore.MasterDataLocalPersistenceManager
import com.telvotia.autoinspekt.Backend
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.homescreen.loggedInHome
import com.telvotia.autoinspekt.appmodules.homescreen.tapDrawer
import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.ui.QCPeriodChildTabsAdapter
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordClient
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Calendar

/**
 * Text of the TextView with that id, as a String.
 */
fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

/** The row of a list shown by a RecyclerView, once laid out. */
fun RecyclerView.row(position: Int): View {
    // Laying out at 1080x5000 gives every row a view holder; the !! throws for a position that
    // still has none.
    measure(0, 0)
    layout(0, 0, 1080, 5000)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** QC task completed as qc.kotak (a Kotak valuator who may do AI and FI) opens it from the drawer. */
@RunWith(RobolectricTestRunner::class)
class QCTaskCompletedTest {

    private fun openTaskCompleted(): HomeActivity {
        // Each test starts its own login and does not share a Home.
        val home = loggedInHome("qc.kotak")
        // the client master store, as the master-data download fills it, names each lead's company
        val masterData = JsonParser.parseString(File("stubs/backend/data/master-data.json").readText()).asJsonObject
        // Wraps the file's ai_client_comp entry in a status/result envelope and stores it under
        // "qc", so list rows can show company names. The file path is resolved against the working
        // directory.
        MasterDataLocalPersistenceManager.getPersistenceManager(MasterDataRecordClient::class.java).persist(
            JSONObject("""{"status":"true","result":${masterData.get("ai_client_comp")}}"""), "qc")
        home.tapDrawer(R.id.nav_qc_task_completed)
        // Polls until the completed tile has text, meaning the first month's report has been
        // bound.
        waitFor { home.text(R.id.textViewQCCompletedValue).isNotEmpty() }
        return home
    }

    /** Steps the month back to that month of 2026 (the seeded QC leads are of October to December). */
    private fun showSeededMonth(home: HomeActivity, month: Int = 12) {
        val now = Calendar.getInstance()
        // The step count is the number of months from the current month back to the target.
        // Calendar.MONTH is zero-based, so in the year after 2026 with MONTH 2 and target 12, it
        // is 12 + 2 + 1 - 12 = 3 steps. If the count is zero or negative, nothing is clicked.
        repeat((now.get(Calendar.YEAR) - 2026) * 12 + now.get(Calendar.MONTH) + 1 - month) {
            // one step at a time, as a user waits for each month's tiles
            home.findViewById<View>(R.id.imageButtonCalendarBack).performClick()
            waitFor { !progress(home) }
        }
        // Earlier steps each send a report request, so the wait insists that the last one is for
        // the target month and that loading has ended.
        waitFor { lastReport().contains("\"reqmonth\":\"$month\"") && !progress(home) }
    }

    private fun lastReport() = Backend.standIn.requests("api/totalreport_c").last().body()
    private fun progress(home: HomeActivity) = home.findViewById<View>(R.id.progressBar).visibility == View.VISIBLE

    @Test
    fun monthTilesMoveBackAndForwardRefuseTheFutureAndFollowTheInspectionType() {
        val home = openTaskCompleted()
        home.findViewById<View>(R.id.imageButtonCalendarNext).performClick()
        // From the current month, Next is refused with a toast and the button is hidden.
        assertEquals("You cannot select future Date", ShadowToast.getTextOfLatestToast())
        assertEquals(View.INVISIBLE, home.findViewById<View>(R.id.imageButtonCalendarNext).visibility)

        showSeededMonth(home)
        assertEquals("DEC", home.text(R.id.textViewMonth))
        // The December tiles of the seeded leads: 2 completed and 1 each approved, pending and on
        // hold.
        waitFor { home.text(R.id.textViewQCCompletedValue) == "2 - Report(s)" }
        assertEquals("1 - Report(s)", home.text(R.id.textViewQCApprovedValue))
        assertEquals("1 - Report(s)", home.text(R.id.textViewQCPendingValue))
        assertEquals("1 - Report(s)", home.text(R.id.textViewQCHoldValue))

        home.findViewById<View>(R.id.imageButtonCalendarBack).performClick()
        waitFor { home.text(R.id.textViewQCCompletedValue) == "1 - Report(s)" }
        assertEquals("NOV", home.text(R.id.textViewMonth))
        assertEquals("0 - Report(s)", home.text(R.id.textViewQCHoldValue))
        // The request body carries the month, the year and the inspection type in that order;
        // contains depends on that exact serialisation.
        assertTrue(lastReport().contains("\"reqmonth\":\"11\",\"reqyear\":\"2026\",\"inspection_type\":\"AI\""))
        home.findViewById<View>(R.id.imageButtonCalendarNext).performClick()
        waitFor { home.text(R.id.textViewQCCompletedValue) == "2 - Report(s)" }
        assertEquals("DEC", home.text(R.id.textViewMonth))

        // company access "1,2" shows the type spinner; FI hides the Approved and Hold tiles
        val spinner = home.findViewById<Spinner>(R.id.spinnerInspectionType)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.linLaySelectInspectionType).visibility)
        // Spinner position 1 is FI; the report is fetched again with that type.
        spinner.setSelection(1)
        waitFor { lastReport().contains("\"inspection_type\":\"FI\"") && home.text(R.id.textViewQCCompletedValue) == "1 - Report(s)" }
        assertEquals(View.GONE, home.findViewById<View>(R.id.cardViewQCApproved).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.cardViewQCHold).visibility)
    }

    /** Opens the list of a tile and shows its MONTH tab (every lead of the month). */
    private fun openTile(home: HomeActivity, tile: Int, month: Int = 12): RecyclerView {
        showSeededMonth(home, month)
        return openShownTile(home, tile)
    }

    private fun openShownTile(home: HomeActivity, tile: Int): RecyclerView {
        // a month's report answered late can still show when the tiles are ready, so the tile is
        // tapped again until it opens, as a user would
        waitFor {
            // The lambda clicks the tile only while the screen is still elsewhere, and returns
            // true once the job screen is showing.
            val opened = home.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.nav_qc_job_parent
            if (!opened) home.findViewById<View>(tile).performClick()
            opened
        }
        val pager = home.findViewById<ViewPager>(R.id.viewPagerQC)
        // The pager's adapter is set after the navigation, so it is awaited before monthList uses
        // it.
        waitFor { pager.adapter != null }
        return monthList(home)
    }

    private fun monthList(home: HomeActivity): RecyclerView {
        val pager = home.findViewById<ViewPager>(R.id.viewPagerQC)
        val tabs = home.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayoutQC)
        // Tab index 2 is the MONTH tab; the page fragment is taken from the adapter at that index.
        tabs.getTabAt(2)!!.select()
        waitFor { pager.currentItem == 2 }
        val page = (pager.adapter as QCPeriodChildTabsAdapter).getItem(2)
        // The page's list gets its adapter only after its leads arrive.
        waitFor { page.view?.findViewById<RecyclerView>(R.id.recyclerViewTodayPending)?.adapter != null }
        return page.requireView().findViewById(R.id.recyclerViewTodayPending)
    }

    @Test
    fun tileOpensItsLeadsInTheTabsAndSearchFiltersThem() {
        val home = openTaskCompleted()
        val list = openTile(home, R.id.cardViewQCCompleted)
        // The completed tile asks for leads with status "5".
        assertTrue(Backend.standIn.requests("api/qcleads_c").last().body().contains("\"status\":\"5\""))
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("ID :: REQ-5101", list.row(0).findViewById<TextView>(R.id.textViewId).text.toString())
        assertEquals("Kotak Finance", list.row(0).findViewById<TextView>(R.id.textViewClientName).text.toString())

        home.findViewById<TextView>(R.id.editTextSearchButton).text = "qc5102"
        // The list is looked up again after the search text is set, so its new adapter is read.
        val found = monthList(home)
        assertEquals(1, found.adapter!!.itemCount)
        assertEquals("MH12QC5102", found.row(0).findViewById<TextView>(R.id.textViewRegNo).text.toString())
    }

    private fun submitApplicationNumber(list: RecyclerView, number: String): android.app.AlertDialog {
        // Opens the row's prospect-number dialog, types the number into its EditText and presses
        // the positive button. The dialog is returned so the caller can wait for a different one.
        list.row(0).findViewById<View>(R.id.buttonProspectNumber).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(dialog).view as EditText).setText(number)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun applicationNumberOfTheRightFormatMovesTheLeadOnHoldToCompleted() {
        val home = openTaskCompleted()
        val list = openTile(home, R.id.cardViewQCHold, 10)
        assertEquals("MH12QC5107", list.row(0).findViewById<TextView>(R.id.textViewRegNo).text.toString())
        assertEquals(View.VISIBLE, list.row(0).findViewById<View>(R.id.buttonProspectNumber).visibility)

        // Kotak, a 2-wheeler: three letters and seven digits
        submitApplicationNumber(list, "KF12345678")
        // The rejected number brings up an alert and a toast, and no completion request is sent.
        assertEquals("Kotak enter valid application number repo", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertEquals("Please enter valid prospect number", ShadowToast.getTextOfLatestToast())
        assertTrue(Backend.standIn.requests("api/V2/cando_complete_valuation").isEmpty())

        // The same format in lower case is accepted, and the request carries it in upper case.
        val asked = submitApplicationNumber(list, "kfp1234567")
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != asked }
        // The body is cut before the access token, so only the lead and prospect fields are
        // compared.
        assertEquals("{\"lead_id\":5107,\"prospect_no\":\"KFP1234567\"",
            Backend.standIn.requests("api/V2/cando_complete_valuation").single().body().substringBefore(",\"access_token"))
        val answer = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Application number KFP1234567 saved for REQ-5107", shadowOf(answer).message.toString())
        answer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the saved-number alert returns to the task completed screen.
        waitFor { home.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.nav_qc_task_completed }

        showSeededMonth(home, 10)
        // After completion, the October hold count drops to 0 and the completed count rises to 1.
        waitFor { home.text(R.id.textViewQCHoldValue) == "0 - Report(s)" }
        assertEquals("1 - Report(s)", home.text(R.id.textViewQCCompletedValue))
        openShownTile(home, R.id.cardViewQCCompleted)
        waitFor { monthList(home).row(0).findViewById<TextView>(R.id.textViewProspectNo).text.toString() == "KFP1234567" }
    }

    @Test
    fun completedReportIsViewedDownloadedAndMailed() {
        val home = openTaskCompleted()
        val row = openTile(home, R.id.cardViewQCCompleted).row(0)
        // Base link of report 5101; the view uses its .html form and the download and mail use its
        // .pdf form.
        val report = "${Backend.standIn.url()}autoinspekt-media/reports/5101"

        row.findViewById<View>(R.id.imageButtonViewReport).performClick()
        // nextStartedActivity consumes the intent, so the next call returns the mail intent.
        val view = shadowOf(home).nextStartedActivity
        assertEquals("$report.html", view.getStringExtra("url"))
        assertWebViewShows(view, "MH12QC5101")

        row.findViewById<View>(R.id.imageButtonDownload).performClick()
        assertDownloadOf("$report.pdf", "5101.pdf")

        // the mail goes to Gmail when it is installed
        val gmail = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.google.android.gm"; name = "ComposeActivityGmail" } }
        // Registers an activity in the Gmail package for a text/html send, so the app can find it
        // and address the mail there.
        shadowOf(home.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/html"), gmail)
        row.findViewById<View>(R.id.imageButtonSendReport).performClick()
        val mail = shadowOf(home).nextStartedActivity
        assertEquals("com.google.android.gm", mail.component?.packageName)
        assertEquals("Autoinspekt - MH12QC5101 - REQ-5101", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("PDF Link : $report.pdf"))
        // The three report actions must each have logged its analytics event.
        assertTrue(listOf("view_report", "download_report", "email_report").all { it in loggedEvents() })
    }
}

/** Starts the report screen from the intent the app sent and checks the page it loads shows the text. */
fun assertWebViewShows(intent: Intent, text: String) {
    // Builds and sets up the web view screen with the intent the app started; the URL it loaded
    // must be the one in the intent.
    val screen = Robolectric.buildActivity(CustomWebViewActivity::class.java, intent).setup().get()
    val url = shadowOf(screen.findViewById<WebView>(R.id.webView)).lastLoadedUrl
    assertEquals(intent.getStringExtra("url"), url)
    // Fetches the page over HTTP from that URL and checks its content.
    assertTrue(URL(url).readText().contains(text))
}

/** The one download handed to Android's DownloadManager: that link into the app's AutoInspekt_ZIP folder. */
fun assertDownloadOf(link: String, file: String) {
    val app = RuntimeEnvironment.getApplication()
    val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
    // Exactly one request must be queued with DownloadManager.
    assertEquals(1, downloads.requestCount)
    // The request is found by trying ids 0 to 9; firstNotNullOf throws if none of them matches.
    val request = shadowOf((0L..9L).firstNotNullOf { downloads.getRequest(it) })
    assertEquals(link, request.uri.toString())
    // Compared as Files, so the destination URI's path must name the file inside AutoInspekt_ZIP
    // under the app's external AutoInspekt directory.
    assertEquals(File(app.getExternalFilesDir("AutoInspekt"), "AutoInspekt_ZIP/$file"), File(request.destination.path!!))
}

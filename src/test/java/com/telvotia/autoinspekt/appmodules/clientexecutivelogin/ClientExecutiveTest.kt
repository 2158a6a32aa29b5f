package com.telvotia.autoinspekt.appmodules.clientexecutivelogin

import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.telvotia.autoinspekt.Backend
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.homescreen.loggedEvents
import com.telvotia.autoinspekt.appmodules.homescreen.loggedInHome
import com.telvotia.autoinspekt.appmodules.homescreen.tapDrawer
import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.assertDownloadOf
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.assertWebViewShows
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.row
import com.telvotia.autoinspekt.appmodules.qctaskcompleted.text
import com.telvotia.autoinspekt.waitFor
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** client.exec (company Asset Finance Ltd) on its dashboard and lead details. */
@RunWith(RobolectricTestRunner::class)
class ClientExecutiveTest {

    /**
     * Each call logs client.exec in again and returns a new HomeActivity, so tests never share one
     * screen.
     */
    private fun home() = loggedInHome("client.exec")

    @Test
    fun dashboardShowsTheCompanysLeadCounts() {
        val home = home()
        // The count texts fill in asynchronously, so the asserts below first wait until the
        // current report-ready text is no longer empty.
        waitFor { home.text(R.id.textViewReportReadyCurrent).isNotEmpty() }
        // two of the company's leads have their report ready, none is rejected
        assertEquals("2", home.text(R.id.textViewReportReadyCurrent))
        assertEquals("0", home.text(R.id.textViewRejectedCurrent))
        // For this user both the city table and the state table are expected to be hidden.
        assertEquals(View.GONE, home.findViewById<View>(R.id.tableLayoutCity).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.tableLayoutState).visibility)
    }

    /**
     * Opens lead details from the drawer and returns only once the report-ready tile reads "2", so
     * callers always see loaded counts.
     */
    private fun leadDetails(): HomeActivity {
        val home = home()
        home.tapDrawer(R.id.nav_client_lead_details)
        waitFor { home.text(R.id.textViewReportReady) == "2" }
        return home
    }

    /**
     * Waits twice after the tap: first until the navigation controller reaches the completed-lead
     * list destination, then until the RecyclerView has an adapter, because rows cannot be read
     * before that.
     */
    private fun reportReadyList(home: HomeActivity): RecyclerView {
        home.findViewById<View>(R.id.linearLayoutReportReady).performClick()
        waitFor { home.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.nav_client_task_completed_lead_display }
        val list = home.findViewById<RecyclerView>(R.id.leadRecyclerView)
        waitFor { list.adapter != null }
        return list
    }

    @Test
    fun statusTileOpensItsListButATileOfZeroDoesNot() {
        val home = leadDetails()
        // Number of list requests taken before the zero tile is tapped, so an unchanged count
        // afterwards proves that tap sent none.
        val lists = Backend.standIn.requests("api/qcLeadsForClients").size
        assertEquals("0", home.text(R.id.textViewReject))
        home.findViewById<View>(R.id.linearLayoutReject).performClick()
        waitFor { true }
        // A tile showing 0 must leave navigation on the lead details page.
        assertEquals(R.id.nav_client_lead_details, home.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        assertEquals(lists, Backend.standIn.requests("api/qcLeadsForClients").size)

        reportReadyList(home)
        assertTrue("client_executive_report_ready_click" in loggedEvents())
        // The last list request is the one the report-ready tile sent, and its JSON body must
        // carry the completed status.
        assertTrue(Backend.standIn.requests("api/qcLeadsForClients").last().body().contains("\"status\":\"completed\""))
    }

    @Test
    fun listShowsTheLeadsOfTheStatusAndSearchFiltersThem() {
        val home = leadDetails()
        val list = reportReadyList(home)
        // Two rows, matching the tile count of 2 that leadDetails() waited for.
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("REQ-5201", list.row(0).findViewById<TextView>(R.id.textViewLeadId).text.toString())
        assertEquals("MH12CL5202", list.row(1).findViewById<TextView>(R.id.textViewRegistrationId).text.toString())
        // a report that is not enabled shows no report buttons
        assertEquals(View.GONE, list.row(1).findViewById<View>(R.id.imageButtonViewReport).visibility)

        // The search text is lower case while the shown registration is MH12CL5202, so the filter
        // must match regardless of case; only REQ-5202 remains.
        home.findViewById<TextView>(R.id.editTextSearchButton).text = "cl5202"
        waitFor { list.adapter!!.itemCount == 1 }
        assertEquals("REQ-5202", list.row(0).findViewById<TextView>(R.id.textViewLeadId).text.toString())
    }

    @Test
    fun reportIsViewedDownloadedAndMailed() {
        val home = leadDetails()
        val row = reportReadyList(home).row(0)
        // Base address of lead 5201's report; viewing and mailing expect the .html form,
        // downloading the .pdf form.
        val report = "${Backend.standIn.url()}autoinspekt-media/reports/5201"

        row.findViewById<View>(R.id.imageButtonViewReport).performClick()
        // Robolectric records started activities instead of launching them, and
        // nextStartedActivity hands back the intent the view button fired.
        val view = shadowOf(home).nextStartedActivity
        assertEquals("$report.html", view.getStringExtra("url"))
        assertWebViewShows(view, "MH12CL5201")

        row.findViewById<View>(R.id.imageButtonDownload).performClick()
        assertDownloadOf("$report.pdf", "5201.pdf")

        row.findViewById<View>(R.id.imageButtonSendReport).performClick()
        // The send button starts a second activity; this takes the next recorded intent after the
        // view one.
        val mail = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        // The subject joins a fixed prefix, the registration and the lead id with " - ".
        assertEquals("Autoinspekt - MH12CL5201 - REQ-5201", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Report Link : $report.html"))
    }
}

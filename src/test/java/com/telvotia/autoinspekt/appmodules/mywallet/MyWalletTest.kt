/*
 * Drives the freelancer's wallet screens under Robolectric and checks what they show against the
 * bills that Backend.standIn serves. Before each test, openWallet builds a fresh freelancer Home
 * and opens the wallet from the drawer. The test then reads the summary, or opens the transaction
 * history or invoice approval screen and checks its rows and the JSON body the app sent. The
 * helpers share the `home` field. fragmentView looks up the nav host's current fragment on every
 * call, so it returns the new screen after each navigation. After each click the main looper is
 * idled, so that navigation and menu handling finish before the next view lookup.
 */
package com.telvotia.autoinspekt.appmodules.mywallet

import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.telvotia.autoinspekt.Backend
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.homescreen.tapDrawer
import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import com.telvotia.autoinspekt.awaitTrue
import com.telvotia.autoinspekt.freelancerHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** The freelancer's wallet from the drawer, computed by the stand-in from the seeded bills. */
@RunWith(RobolectricTestRunner::class)
class MyWalletTest {

    /**
     * Set in openWallet before every test; reading it earlier throws, because it is lateinit.
     */
    private lateinit var home: HomeActivity

    @Before
    fun openWallet() {
        home = freelancerHome()
        home.tapDrawer(R.id.nav_my_wallet)
        // Polls until the earned total has text, meaning the summary response has been bound;
        // setup fails if awaitTrue gives false.
        assertTrue(awaitTrue { text(R.id.textViewTotalAmountEarned).isNotEmpty() })
    }

    /**
     * The two !! throw if the nav host or its primary child fragment is missing, for example while
     * a navigation is still pending.
     */
    private fun fragmentView() = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!.requireView()

    private fun text(id: Int) = fragmentView().findViewById<TextView>(id).text.toString()

    /**
     * Clicks the tile, idles the main looper so the navigation runs, then checks that the
     * NavController reached the expected destination.
     */
    private fun open(id: Int, destination: Int) {
        fragmentView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(destination, home.findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }

    /**
     * A RecyclerView creates view holders only during layout. Measuring with 0,0 (UNSPECIFIED) and
     * laying out at 480x1600 makes the rows exist. A row outside that height would have no holder,
     * and the !! would throw.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0)
        list.layout(0, 0, 480, 1600)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /**
     * Opens the period popup from the date text and clicks the entry whose title equals the given
     * string resource.
     */
    private fun pickPeriod(title: Int) {
        fragmentView().findViewById<View>(R.id.textViewSelectDate).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the popup menu's list, in the window it opened
        val window = Shadow.extract<ShadowWindowManagerImpl>(home.windowManager).views.last()
        // The popup's window is searched for its ListView; the !! fails the test if none is found.
        val list = listIn(window)!!
        // first throws NoSuchElementException when no menu entry has the wanted title.
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title == home.getString(title) }
        // The clicked view is passed as null; the list's item-click handling works from the
        // position and id.
        list.performItemClick(null, position, list.adapter.getItemId(position))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first search over children in order; it returns the first ListView found, or null when
     * no branch holds one.
     */
    private fun listIn(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { listIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun summaryIsComputedFromInvoicesAndPayments() {
        // The expected figures agree with each other: 2400 earned minus 810 paid minus 240 TDS
        // leaves the 1350 still to be paid.
        assertEquals("2400", text(R.id.textViewTotalAmountEarned))
        assertEquals("810", text(R.id.textViewAmountPaidTillDate))
        assertEquals("240", text(R.id.textViewTDSDeducted))
        assertEquals("1350", text(R.id.textViewAmountTobePaid))
        assertEquals("2", text(R.id.textViewTotalCasesCompleted))
    }

    @Test
    fun periodWithNoTransactionsShowsTheMessageAndNoRows() {
        open(R.id.relativeLayoutTransactionsHistory, R.id.nav_wallet_transaction_history)
        val today = LocalDate.now()
        // The default period is one day, so the toast spans yesterday to today, both as LocalDate
        // ISO strings.
        assertTrue(awaitTrue { ShadowToast.getTextOfLatestToast() == "No transactions from ${today.minusDays(1)} to $today" })
        assertEquals(home.getString(R.string.TODAY), text(R.id.textViewSelectDate))
        // With no transactions, the list is never given an adapter; that is different from an
        // empty adapter.
        assertEquals(null, fragmentView().findViewById<RecyclerView>(R.id.recyclerViewTransactions).adapter)
    }

    @Test
    fun historyOfAWeekAndOfAMonthColoursInvoiceAndTdsRowsRed() {
        open(R.id.relativeLayoutTransactionsHistory, R.id.nav_wallet_transaction_history)
        val list = fragmentView().findViewById<RecyclerView>(R.id.recyclerViewTransactions)
        pickPeriod(R.string.WEEK)
        assertTrue(awaitTrue { list.adapter?.itemCount == 2 })
        // The last recorded history request is parsed to check the date range the app asked for.
        val week = JsonParser.parseString(Backend.standIn.requests("api/freelancer-wallet-transaction-history").last().body()).asJsonObject
        // A WEEK period starts seven days before today.
        assertEquals(LocalDate.now().minusDays(7).toString(), week.get("start_date").asString)
        pickPeriod(R.string.MONTH)
        assertTrue(awaitTrue { list.adapter?.itemCount == 5 })
        val red = ContextCompat.getColor(home, R.color.red)
        val green = ContextCompat.getColor(home, R.color.green)
        // associate keeps only the last row for each type, so the five MONTH rows reduce to one
        // colour per transaction type. The equality check then also requires exactly these three
        // types.
        val byType = rows(list).associate {
            it.findViewById<TextView>(R.id.textViewTransactionType).text.toString() to
                it.findViewById<TextView>(R.id.textViewTransactionAmount).currentTextColor
        }
        assertEquals(mapOf("Invoice" to red, "TDS_Deduction" to red, "Payment" to green), byType)
    }

    @Test
    fun confirmingAnInvoiceShowsItApproved() {
        open(R.id.relativeLayoutApproveInvoice, R.id.nav_invoice_approval)
        val list = fragmentView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(awaitTrue { list.adapter?.itemCount == 2 })
        // INV-301 is the pending invoice that gets confirmed; INV-303 is already approved.
        val row = rows(list).first { it.findViewById<TextView>(R.id.textViewInvoiceNumber).text == "INV-301" }
        // an invoice already approved shows Approved alone
        val approved = rows(list).first { it.findViewById<TextView>(R.id.textViewInvoiceNumber).text == "INV-303" }
        assertEquals(View.GONE, approved.findViewById<View>(R.id.buttonInvoiceStatus).visibility)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.buttonInvoiceStatus).visibility)
        // Confirming sends the bill's id, 301, to the confirmation endpoint, and the row swaps its
        // pending button for the Approved one.
        row.findViewById<View>(R.id.buttonInvoiceStatus).performClick()
        assertTrue(awaitTrue { row.findViewById<View>(R.id.buttonInvoiceStatusApproved).visibility == View.VISIBLE })
        assertEquals(View.GONE, row.findViewById<View>(R.id.buttonInvoiceStatus).visibility)
        val sent = JsonParser.parseString(Backend.standIn.requests("api/freelancer-bill-confirmation").last().body()).asJsonObject
        assertEquals(301, sent.get("free_billing_id").asInt)
    }
}

/*
 * Checks the My Jobs list as the AI and PI evaluators see it after logging in. myJobs opens the
 * list for a user name, and the tests read its rows, the count tiles and the search box. Requests
 * to api/myjobs_c recorded by Backend.standIn show the inspection type each user sends. One test
 * changes Backend.standIn's lead assignments and refreshes to reach the empty state.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.gson.JsonParser
import com.telvotia.autoinspekt.Backend
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import com.telvotia.autoinspekt.awaitTrue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The My Jobs list of the AI and PI evaluators. */
@RunWith(RobolectricTestRunner::class)
class MyJobsListTest {

    /**
     * Each vehicle count tile is an included layout, found by its include id.
     */
    private fun HomeActivity.tile(id: Int): View = findViewById(id)
    /**
     * The count text is looked up inside the given tile, because every tile has its own
     * textViewVehicleCount with the same id.
     */
    private fun HomeActivity.count(id: Int) = tile(id).findViewById<TextView>(R.id.textViewVehicleCount).text.toString()

    @Test
    fun aiEvaluatorSeesItsLeadsAndTheirCounts() {
        val home = myJobs("ai.evaluator")
        // Only the last request body is parsed, so it belongs to the fetch made for this user.
        val sent = JsonParser.parseString(Backend.standIn.requests("api/myjobs_c").last().body()).asJsonObject
        assertEquals("AI", sent.get("inspection_type").asString)
        // The leads are sorted before comparing, because only the set shown is checked here, not
        // its order.
        assertEquals(listOf("REQ-5001", "REQ-5002"), home.shownLeads().sorted())
        assertEquals(View.GONE, home.findViewById<View>(R.id.shimmerFrameLayout).visibility)
        // One 2W lead and one 3W lead give the counts 1, 1 and 0; the 3W one is REQ-5002, as the
        // tile filter test shows.
        assertEquals("1", home.count(R.id.layout_vehicle_count_two_wheeler))
        assertEquals("1", home.count(R.id.layout_vehicle_count_three_wheeler))
        assertEquals("0", home.count(R.id.layout_vehicle_count_four_wheeler))
        assertFalse(home.findViewById<View>(R.id.layout_not_available).isShown)
    }

    @Test
    fun leadTheServerNoLongerListsLeavesAndNoneLeftShowsNotAvailable() {
        val home = myJobs("ai.ro")
        assertTrue("REQ-5003" in home.shownLeads())
        // the portal hands each of ai.ro's leads to someone else
        Backend.standIn.state().leads().map { it.asJsonObject }.filter { it.get("assigned_to").asString == "ai.ro" }
            .forEach { it.addProperty("assigned_to", "ai.evaluator.2") }
        // The clear button makes the list fetch again, now with no leads assigned to ai.ro.
        home.findViewById<View>(R.id.imageButtonClear).performClick()
        assertTrue(awaitTrue { home.findViewById<View>(R.id.layout_not_available).isShown })
        assertEquals(View.GONE, home.leadList().visibility)
        // The tile count is awaited separately, because it may update after the empty layout
        // appears.
        assertTrue(awaitTrue { home.count(R.id.layout_vehicle_count_two_wheeler) == "0" })
    }

    @Test
    fun categoryTileFiltersTheList() {
        val home = myJobs("ai.evaluator")
        // Tapping the tile's image filters the list to that category.
        home.tile(R.id.layout_vehicle_count_three_wheeler).findViewById<View>(R.id.relLayVehicleImage).performClick()
        assertEquals(listOf("REQ-5002"), home.shownLeads())
        // The selected tile's background turns brown.
        assertEquals(ContextCompat.getColor(home, R.color.brown),
            (home.tile(R.id.layout_vehicle_count_three_wheeler).findViewById<View>(R.id.relLayVehicleImage).background as ColorDrawable).color)
        home.tile(R.id.layout_vehicle_count_cv).findViewById<View>(R.id.relLayVehicleImage).performClick()
        // The commercial vehicle tile matches no lead, so the list is empty, not unfiltered.
        assertEquals(emptyList<String>(), home.shownLeads())
    }

    @Test
    fun textSearchFindsByRegistrationNumberAndClient() {
        val home = myJobs("ai.evaluator")
        // The lowercase "ab5002" still finds the registration MH12AB5002 style text, so the search
        // ignores case and matches part of the text.
        home.findViewById<EditText>(R.id.editTextSearchButton).setText("ab5002")
        assertEquals(listOf("REQ-5002"), home.shownLeads())
        // "asset fin" matches part of the client name Asset Finance Ltd, which both leads share.
        home.findViewById<EditText>(R.id.editTextSearchButton).setText("asset fin")
        assertEquals(listOf("REQ-5001", "REQ-5002"), home.shownLeads().sorted())
    }

    @Test
    fun aiRowShowsClientRegistrationLocationFeeAndAging() {
        val home = myJobs("ai.evaluator")
        val row = home.row("5001")
        assertEquals("Asset Finance Ltd", row.text(R.id.textViewClient))
        assertEquals("MH12AB5001", row.text(R.id.textViewRegistrationId))
        assertEquals("Pune", row.text(R.id.textViewLocation))
        // buyer fee of the client's billing row for a 2W, with 18 % tax
        assertEquals("Amount to be collected: 354.00", row.text(R.id.textViewAmountToBeCollected))
        assertEquals("2026-12-18 10:30:00", row.text(R.id.textViewAging))
        // A lead with no start time shows "Not yet started" in the aging field, and its button
        // reads Appointment.
        assertEquals("Not yet started", home.row("5002").text(R.id.textViewAging))
        assertEquals("Appointment", home.row("5002").text(R.id.buttonAppointment))
    }

    @Test
    fun piRowShowsVehicleTypeInsurerTypeAndDivision() {
        val home = myJobs("pi.ro")
        val sent = JsonParser.parseString(Backend.standIn.requests("api/myjobs_c").last().body()).asJsonObject
        // A PI user sends the inspection type "PI" instead of "AI".
        assertEquals("PI", sent.get("inspection_type").asString)
        val row = home.row("6001")
        assertEquals("Safe Motor Insurance", row.text(R.id.textViewClient))
        assertEquals("MH12AB6001", row.text(R.id.textViewRegistrationId))
        assertEquals("Maruti Swift VXI", row.text(R.id.textViewMMV))
        assertEquals("2W", row.text(R.id.textViewVehicleType))
        assertEquals("BREAK-IN", row.text(R.id.textViewPIInspectionInsuranceType))
        // The PI amount is shown as given, with no decimals added, unlike the AI fee.
        assertEquals("Amount to be collected: 500", row.text(R.id.textViewAmountToBeCollected))
        assertEquals("Kothrud, Pune", row.text(R.id.textViewLocation))
        // Tapping the location shows the lead's division in an alert.
        row.findViewById<View>(R.id.textViewLocation).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("West Division", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}

/*
 * Checks the long-press menu on an AI row: adding and viewing a remark, rejecting, and changing
 * the location. A long press opens an AlertDialog, and its positive, negative and neutral buttons
 * choose remark, reject and location change. Remarks and rejects go through
 * RejectRemarksDialogFragment, whose reason list has to be measured and laid out before its rows
 * can be tapped. The tests judge each step by the requests Backend.standIn records, above all the
 * last body sent to api/remarks_update, and by the dialogs and toasts that follow.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.telvotia.autoinspekt.Backend
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import com.telvotia.autoinspekt.appmodules.leadsdisplay.ui.RejectRemarksDialogFragment
import com.telvotia.autoinspekt.awaitTrue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.telvotia.autoinspekt.bl.dal.local.db.room.AIRoomDatabase
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The long-press menu of an AI row: remarks, reject and location change. */
@RunWith(RobolectricTestRunner::class)
class MyJobsLongPressTest {

    /**
     * Counts the requests so far, so a test can take a baseline and later check that a new request
     * was made.
     */
    private fun asked(path: String) = Backend.standIn.requests(path).size

    /**
     * Parses only the most recent body sent to the path.
     */
    private fun sent(path: String): JsonObject =
        JsonParser.parseString(Backend.standIn.requests(path).last().body()).asJsonObject

    /**
     * Casting to the androidx AlertDialog fails if the latest dialog is of any other type.
     */
    private fun alert() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * The awaitTrue call with a condition that already holds adds no check of its own; it is there
     * only for what awaitTrue does before returning.
     */
    private fun AlertDialog.press(which: Int) {
        getButton(which).performClick()
        awaitTrue { true }
    }

    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    /** The remark / reject sheet as shown, with its list laid out. */
    private fun HomeActivity.sheet(): RejectRemarksDialogFragment {
        // The sheet is shown as a fragment, which may not be added yet, so its tag is awaited
        // before it is looked up.
        awaitTrue { supportFragmentManager.findFragmentByTag(RejectRemarksDialogFragment.TAG) != null }
        return supportFragmentManager.findFragmentByTag(RejectRemarksDialogFragment.TAG) as RejectRemarksDialogFragment
    }

    /**
     * Measuring and laying out at exactly 1080 × 4000 makes the RecyclerView create its rows;
     * before that childCount is 0 and no row can be tapped.
     */
    private fun RejectRemarksDialogFragment.items(): List<View> {
        val list = requireView().findViewById<RecyclerView>(R.id.list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Only rows that fit in the laid-out height are returned, which covers the 9 reject
        // reasons.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun RejectRemarksDialogFragment.tap(index: Int) {
        // The click goes on the row's inner layout, which holds the click listener.
        items()[index].findViewById<View>(R.id.linearLayoutDialog).performClick()
        awaitTrue { true }
    }

    @Test
    fun remarkIsAddedThenViewedAndAnEmptyOneIsNotSent() {
        val home = myJobs("ai.evaluator")
        home.row("5001").performLongClick()
        // The first positive button chooses add or view remark, and the second chooses add.
        alert().press(DialogInterface.BUTTON_POSITIVE)   // Add / view remark
        alert().press(DialogInterface.BUTTON_POSITIVE)   // Add
        val sheet = home.sheet()
        // The count taken before submitting shows later whether the empty submit sent anything.
        val updates = asked("api/remarks_update")
        assertEquals("Lead Id : 5001", sheet.requireView().findViewById<TextView>(R.id.textView).text.toString())
        // an empty remark: nothing is sent and the reasons stay
        sheet.requireView().findViewById<View>(R.id.buttonSubmit).performClick()
        // An empty submit keeps the 5 first-level reasons on the sheet.
        assertEquals(5, sheet.items().size)
        assertEquals(updates, asked("api/remarks_update"))

        assertEquals("1. Customer number not reachable", sheet.items()[0].findViewById<TextView>(R.id.text).text.toString())
        // Tapping a first-level reason replaces the list with 3 second-level choices.
        sheet.tap(0)
        assertEquals(3, sheet.items().size)
        // The second tap sends the remark, made of both levels joined by ". ".
        sheet.tap(0)
        assertTrue(awaitTrue { asked("api/remarks_update") > updates })
        assertEquals("remark", sent("api/remarks_update").get("mode").asString)
        assertEquals("Customer number not reachable. Inform to executive", sent("api/remarks_update").get("remarks").asString)
        // The confirmation is a framework android.app.AlertDialog, not the androidx one alert()
        // casts to.
        awaitTrue { ShadowDialog.getLatestDialog() is android.app.AlertDialog }
        assertEquals("Remark added", (ShadowDialog.getLatestDialog() as android.app.AlertDialog)
            .findViewById<TextView>(android.R.id.message).text.toString())

        home.row("5001").performLongClick()
        alert().press(DialogInterface.BUTTON_POSITIVE)   // Add / view remark
        val views = asked("api/appt_remarks")
        // The negative button of the add-or-view dialog views the remarks, fetching them with the
        // lead id.
        alert().press(DialogInterface.BUTTON_NEGATIVE)   // View
        assertTrue(awaitTrue { asked("api/appt_remarks") > views })
        assertEquals("5001", sent("api/appt_remarks").get("lead_id").asString)
        // The condition waits until the remark text itself is showing, not just any alert.
        awaitTrue { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text.toString().startsWith("Customer") }
        assertEquals("Customer number not reachable. Inform to executive", (ShadowDialog.getLatestDialog() as android.app.AlertDialog)
            .findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun rejectedLeadLeavesTheList() {
        val home = myJobs("ai.evaluator")
        // The item count before the reject is the baseline for the list getting shorter by one.
        val before = home.leadList().adapter!!.itemCount
        home.row("5002").performLongClick()
        // The negative button of the first menu chooses reject, which shows 9 reasons.
        alert().press(DialogInterface.BUTTON_NEGATIVE)   // Reject
        val sheet = home.sheet()
        assertEquals(9, sheet.items().size)
        // The third reason, then the second choice under it, give "Customer is out of station. Not
        // informed".
        sheet.tap(2)
        sheet.tap(1)
        // A body containing "reject" marks the reject request among the remark updates.
        assertTrue(awaitTrue { Backend.standIn.requests("api/remarks_update").any { it.body().contains("\"reject\"") } })
        assertEquals("Customer is out of station. Not informed", sent("api/remarks_update").get("remarks").asString)
        assertTrue(awaitTrue { home.leadList().adapter!!.itemCount == before - 1 })
        // The lead is no longer assigned to ai.evaluator on the backend as well as in the list.
        assertTrue(Backend.standIn.state().leads().none { it.asJsonObject.get("lead_id").asString == "5002" && it.asJsonObject.get("assigned_to").asString == "ai.evaluator" })
    }

    @Test
    fun locationChangeSendsTheNewAddressAndAnROKeepsTheLead() {
        val home = myJobs("ai.ro")
        home.row("5003").performLongClick()
        // The neutral button opens the location-change dialog, with the state already picked.
        alert().press(DialogInterface.BUTTON_NEUTRAL)    // Location change
        val dialog = ShadowDialog.getLatestDialog()
        val city = dialog.findViewById<Spinner>(R.id.spinnerCity)
        assertEquals("Maharashtra", dialog.findViewById<Spinner>(R.id.spinnerState).selectedItem)
        // Position 1 is Mumbai, but the city is sent as the id "2", so position and id differ.
        city.setSelection(1)
        awaitTrue { city.selectedItem == "Mumbai" }
        dialog.findViewById<EditText>(R.id.editTextAddress).setText("9 Marine Drive, Mumbai")
        // A 4-digit pincode is refused with a toast and nothing is sent; 6 digits pass.
        dialog.findViewById<EditText>(R.id.editTextPincode).setText("4000")
        dialog.findViewById<View>(R.id.buttonSubmit).performClick()
        assertEquals("Please enter valid Pincode.", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<EditText>(R.id.editTextPincode).setText("400020")
        val updates = asked("api/remarks_update")
        dialog.findViewById<View>(R.id.buttonSubmit).performClick()
        assertTrue(awaitTrue { asked("api/remarks_update") > updates })
        val body = sent("api/remarks_update")
        assertEquals("addressChange", body.get("mode").asString)
        assertEquals("2", body.get("cus_city").asString)
        assertEquals("1", body.get("cus_state").asString)
        assertEquals("400020", body.get("cus_pincode").asString)
        assertEquals("9 Marine Drive, Mumbai", body.get("cus_address").asString)
        // an RO who confirms moves keeps the lead, now in Mumbai
        val dao = AIRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).leadsDao()
        // The local lead takes the new city id, so an RO keeps the lead rather than losing it.
        assertTrue(awaitTrue { dao.getAll().single { it.leadId == "5003" }.customerCity == "2" })
        home.findViewById<View>(R.id.imageButtonClear).performClick()
        // After a refresh the row shows the city name, not its id.
        assertTrue(awaitTrue { home.row("5003").text(R.id.textViewLocation) == "Mumbai" })
    }

    @Test
    fun locationChangeOpensOnTheSavedCity() {
        // The backend lead has city 2 set before login, so the dialog should open on the saved
        // city.
        Backend.standIn.state().leads().map { it.asJsonObject }.single { it.get("lead_id").asString == "5003" }
            .addProperty("cus_city", 2)
        val home = myJobs("ai.ro")
        home.row("5003").performLongClick()
        alert().press(DialogInterface.BUTTON_NEUTRAL)    // Location change
        val city = ShadowDialog.getLatestDialog().findViewById<Spinner>(R.id.spinnerCity)
        // The spinner may be filled later, so the Mumbai selection is awaited.
        assertTrue(awaitTrue { city.selectedItem == "Mumbai" })
    }
}

/*
 * Provides shared helpers for the CI tests and tests the My Jobs CI list. await() is the waiting
 * primitive: it idles the main looper, runs a probe and retries every 100 ms until the probe
 * answers non-null. Yes-or-no probes are therefore written with takeIf or as if-true-else-null.
 * currentFragment, onScreen and ciRow reach into the fragment the nav host shows. roomLead and
 * standInLead read the same lead from the app's Room database and from the backend state, so tests
 * can check that both sides agree. The tests tap rows, dialogs and sheets, then await both the
 * screen and the recorded requests.
 */
package com.telvotia.autoinspekt.appmodules.claimsinvestigation

import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.telvotia.autoinspekt.Backend
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.vehicleinspection.inspectorHome
import com.telvotia.autoinspekt.appmodules.homescreen.tapDrawer
import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import com.telvotia.autoinspekt.appmodules.leadsdisplay.ui.RejectRemarksDialogFragment
import com.telvotia.autoinspekt.bl.dal.local.db.room.AIRoomDatabase
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** A fresh install: the splash brings the master data, ci.evaluator logs in and opens My Jobs CI from the drawer. */
fun ciJobs(): HomeActivity {
    val home = inspectorHome("ci.evaluator")
    home.tapDrawer(R.id.nav_leads_display_ci)
    return home
}

/** Idles the main looper until probe answers non-null (the app works on IO threads too). */
fun <T> await(seconds: Int = 20, probe: () -> T?): T {
    // seconds * 10 tries with 100 ms sleeps: the default 20 gives 200 tries, about 20 seconds plus
    // idle time.
    for (i in 0 until seconds * 10) {
        shadowOf(Looper.getMainLooper()).idle()
        // Any non-null answer ends the wait, false included; only null keeps it polling.
        probe()?.let { return it }
        Thread.sleep(100)
    }
    throw AssertionError("not reached in $seconds s")
}

/** The fragment the nav host shows now. */
fun HomeActivity.currentFragment(): Fragment =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

/**
 * Waits until the current fragment, looked up afresh on each try, has a view with that id.
 */
fun <T : View> HomeActivity.onScreen(id: Int): T = await { currentFragment().view?.findViewById<T>(id) }

/** The CI list row showing that request number. */
fun HomeActivity.ciRow(requestNo: String): View = await {
    // Null while the list is absent keeps await polling. Only rows with a bound view holder are
    // searched, so a row out of view is not found.
    val list = currentFragment().view?.findViewById<RecyclerView>(R.id.leadRecyclerView) ?: return@await null
    (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
        .firstOrNull { it.findViewById<TextView>(R.id.textViewLeadId).text.toString() == requestNo }
}

/**
 * Scans every stored lead; null once the lead is gone, which the reassign tests wait for.
 */
fun roomLead(leadId: String): Leads? =
    AIRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).leadsDao().getAll().firstOrNull { it.leadId == leadId }

/**
 * first throws NoSuchElementException when the backend holds no such lead.
 */
fun standInLead(leadId: String): JsonObject =
    Backend.standIn.state().leads().map { it.asJsonObject }.first { it.get("lead_id").asString == leadId }

/** The claims-investigation My Jobs list and what its rows offer. */
@RunWith(RobolectricTestRunner::class)
class CILeadsDisplayTest {

    @Test
    fun listShowsTheCILeadsWithTheirPrefixedTemplates() {
        val home = ciJobs()
        assertEquals(R.id.nav_leads_display_ci, home.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        val row = home.ciRow("REQ-8001")
        assertEquals("MH12AB8001", row.findViewById<TextView>(R.id.textViewRegistrationId).text)
        assertEquals("Claims Assure Insurance", row.findViewById<TextView>(R.id.textViewClient).text)
        assertEquals("Safe Motor Insurance", home.ciRow("REQ-8002").findViewById<TextView>(R.id.textViewClient).text)
        // The list request must ask for inspection_type CI.
        assertTrue(Backend.standIn.requests("api/myjobs_c").any { it.body().contains("\"inspection_type\":\"CI\"") })
        // the CI template of the master store, its keys prefixed with the lead's prefix_key
        val template = roomLead("8001")!!.templateJson!!
        assertTrue(template.contains("\"api_key\":\"ci_odometer\"") && template.contains("\"api_key\":\"ci_front_image\""))
    }

    @Test
    fun appointmentMovesToTheDayPicked() {
        val home = ciJobs()
        home.ciRow("REQ-8001").findViewById<Button>(R.id.buttonAppointment).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Tomorrow, so the picked date differs from today on whatever day the test runs.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        (dialog.findViewById<ViewGroup>(R.id.datePicker).getChildAt(0) as DatePicker)
            .updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH))
        dialog.findViewById<Button>(R.id.buttonOk).performClick()
        // The yyyy-MM-dd form that the row's aging text and both stored appointment_on values are
        // expected to start with.
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(tomorrow.time)
        val row = home.ciRow("REQ-8001")
        assertTrue(row.findViewById<TextView>(R.id.textViewAging).text.startsWith(day))
        assertEquals(home.getString(R.string.button_reschedule_name), row.findViewById<Button>(R.id.buttonAppointment).text)
        // takeIf yields null until the new date reaches the backend, and on the next line until it
        // reaches Room.
        await { standInLead("8001").get("appointment_on").asString.takeIf { it.startsWith(day) } }
        await { roomLead("8001")?.appointmentOn?.takeIf { it.startsWith(day) } }
    }

    /** Long press on the row, Reassign: the surveyor dialog as the stand-in's list fills it. */
    private fun openReassignDialog(home: HomeActivity, requestNo: String): Dialog {
        home.ciRow(requestNo).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button is Reassign. The surveyor dialog shows up later, so await takes the
        // latest dialog once it holds the spinner.
        return await { ShadowDialog.getLatestDialog().takeIf { it.findViewById<View>(R.id.spinnerValueId) != null } }
    }

    @Test
    fun reassignWithoutARemarkIsRefused() {
        val home = ciJobs()
        val dialog = openReassignDialog(home, "REQ-8001")
        dialog.findViewById<Button>(R.id.buttonSubmit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Please enter remarks", ShadowToast.getTextOfLatestToast())
        // Refused: the dialog stays open, no request is sent and the lead keeps its assignee.
        assertTrue(dialog.isShowing)
        assertTrue(Backend.standIn.requests("api/intimationReassign").isEmpty())
        assertEquals("ci.evaluator", standInLead("8001").get("assigned_to").asString)
    }

    @Test
    fun reassignHandsTheLeadToTheSurveyorChosen() {
        val home = ciJobs()
        val dialog = openReassignDialog(home, "REQ-8002")
        val spinner = dialog.findViewById<Spinner>(R.id.spinnerValueId)
        // first throws if qc.kotak is not among the spinner's items.
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == "qc.kotak" })
        dialog.findViewById<AppCompatEditText>(R.id.editTextRemark).setText("Customer moved to the field team's area")
        dialog.findViewById<Button>(R.id.buttonSubmit).performClick()
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Lead reassigned to qc.kotak" } }
        assertEquals("qc.kotak", standInLead("8002").get("assigned_to").asString)
        // The handed-over lead drops out of Room; the if-else turns its absence into a non-null
        // answer.
        await { if (roomLead("8002") == null) true else null }
        // The other lead's row is still found in the list.
        home.ciRow("REQ-8001")
    }

    @Test
    fun reassignTwiceHandsOverEachLeadPicked() {
        val leads = listOf("8001", "8002")
        // Both leads are set back to ci.evaluator before and after the test, so every test sees
        // them assigned there whatever ran earlier.
        leads.forEach { standInLead(it).addProperty("assigned_to", "ci.evaluator") }
        try {
            val home = ciJobs()
            // 8002 first, then 8001, each with the spinner left at its default choice.
            for (leadId in listOf("8002", "8001")) {
                val dialog = openReassignDialog(home, "REQ-$leadId")
                dialog.findViewById<AppCompatEditText>(R.id.editTextRemark).setText("Customer moved to the field team's area")
                dialog.findViewById<Button>(R.id.buttonSubmit).performClick()
                await { if (roomLead(leadId) == null) true else null }
            }
            // The last two reassign requests must name the leads by int_id in the order they were
            // handed over.
            val sent = Backend.standIn.requests("api/intimationReassign").takeLast(2)
            assertEquals(listOf("8002", "8001"), sent.map { JsonParser.parseString(it.body()).asJsonObject.get("int_id").asString })
        } finally {
            leads.forEach { standInLead(it).addProperty("assigned_to", "ci.evaluator") }
        }
    }

    @Test
    fun rejectDialogSendsTheRemarkChosenAndShowsTheAnswer() {
        val home = ciJobs()
        home.ciRow("REQ-8001").performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The negative button opens the reject-remarks sheet; await waits until its list exists.
        val sheet = await {
            home.supportFragmentManager.findFragmentByTag(RejectRemarksDialogFragment.TAG)?.view?.findViewById<RecyclerView>(R.id.list)
        }
        // Waits for a bound row whose text ends with the given text, then taps its
        // linearLayoutDialog.
        fun tapItem(text: String) = await {
            (0 until sheet.adapter!!.itemCount).mapNotNull { sheet.findViewHolderForAdapterPosition(it)?.itemView }
                .firstOrNull { it.findViewById<TextView>(R.id.text).text.endsWith(text) }
        }.findViewById<View>(R.id.linearLayoutDialog).performClick()
        // The two picks are sent joined as "Lead cancelled by executive. Not informed".
        tapItem("Lead cancelled by executive")
        tapItem("Not informed")
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text == "Remark added" } }
        // single() requires exactly one remarks_update request.
        val sent = Backend.standIn.requests("api/remarks_update").single().body()
        assertTrue(sent.contains("\"mode\":\"remark\"") && sent.contains("Lead cancelled by executive. Not informed"))
        // The joined remark is the last entry of the lead's remarks_log.
        assertEquals("Lead cancelled by executive. Not informed", standInLead("8001").getAsJsonArray("remarks_log").last().asString)
    }
}

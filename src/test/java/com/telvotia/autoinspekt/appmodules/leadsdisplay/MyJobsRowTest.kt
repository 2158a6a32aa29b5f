/*
 * Drives single rows of the My Jobs list in a HomeActivity reached through myJobs. Each test taps
 * a row's buttons and checks the resulting toasts, dialogs, navigation destinations, Room-driven
 * row text and the requests Backend.standIn logged. row() re-lays out the list and retries until a
 * row with the lead id appears. Effects that finish off the main thread are polled with awaitTrue
 * before the assertions. awaitTrue returns a Boolean; where that result is ignored, the assertion
 * that follows does the real check.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay

import android.app.Dialog
import android.content.Intent
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.TimePicker
import androidx.navigation.findNavController
import com.google.gson.JsonParser
import com.telvotia.autoinspekt.Backend
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.awaitTrue
import com.telvotia.autoinspekt.bl.dal.local.db.room.AIRoomDatabase
import com.telvotia.autoinspekt.bl.repository.LeadsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** What a row of the AI list offers. */
@RunWith(RobolectricTestRunner::class)
class MyJobsRowTest {

    /**
     * Returns the text of the latest toast shown so far in the test, whichever action produced it.
     */
    private fun lastToast() = ShadowToast.getTextOfLatestToast()

    /**
     * Valuate first checks the appointment guard. Only a lead that passes every guard navigates,
     * carrying its id as the leadId argument.
     */
    @Test
    fun valuateNowChecksItsGuardsThenOpensThePageOfTheStep() {
        val home = myJobs("ai.evaluator")
        // 5002 has no appointment yet
        home.row("5002").findViewById<android.view.View>(R.id.buttonValuate).performClick()
        assertEquals("Fix appointment first", lastToast())

        // 5001 has its appointment and its template from the master store: page one opens
        home.row("5001").findViewById<android.view.View>(R.id.buttonValuate).performClick()
        // Navigation to the form page happens after asynchronous checks, so the destination is
        // polled before being asserted.
        awaitTrue { home.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.nav_page_one_template_form_builder }
        val navController = home.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.nav_page_one_template_form_builder, navController.currentDestination?.id)
        // The back-stack entry's leadId argument shows which lead the page opened for.
        assertEquals("5001", navController.currentBackStackEntry?.arguments?.getString("leadId"))
    }

    @Test
    fun anotherLeadHalfDoneOffersToResumeIt() {
        val home = myJobs("ai.evaluator")
        // page one of 5001 saved, as the inspection page stores it
        val dao = AIRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).leadsDao()
        val lead = dao.getAll().single { it.leadId == "5001" }
        // With stepStatus 1 the row's aging text becomes "Step two pending", which the wait below
        // depends on.
        lead.stepStatus = 1
        runBlocking { LeadsRepository(dao).updateLead(lead) }
        awaitTrue { home.row("5001").text(R.id.textViewAging) == "Step two pending" }
        assertEquals("Step two pending", home.row("5001").text(R.id.textViewAging))

        // Valuate on 5002 while 5001 is half done does not navigate. It opens a dialog whose title
        // begins with 5001's reference.
        home.row("5002").findViewById<android.view.View>(R.id.buttonValuate).performClick()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString().startsWith("REQ-5001"))
        // The positive button resumes 5001 at page two, not 5002 at page one.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        awaitTrue { home.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.nav_page_two_template_form_builder }
        val navController = home.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.nav_page_two_template_form_builder, navController.currentDestination?.id)
        assertEquals("5001", navController.currentBackStackEntry?.arguments?.getString("leadId"))
    }

    @Test
    fun appointmentIsSentAndTheRowOffersReschedule() {
        val home = myJobs("ai.evaluator")
        home.row("5002").findViewById<android.view.View>(R.id.buttonAppointment).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        // A date one day in the past is refused on the device: the dialog stays open and nothing
        // is sent to api/appointment_c.
        datePicker(dialog).updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH))
        dialog.findViewById<android.view.View>(R.id.buttonSubmit).performClick()
        assertEquals("appointment date and time cannot be less then current date and time", lastToast())
        assertTrue(dialog.isShowing)
        assertTrue(Backend.standIn.requests("api/appointment_c").isEmpty())

        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        datePicker(dialog).updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH))
        // Each picker sits as child 0 of a FrameLayout with id datePicker or timePicker, so the
        // cast reaches the real widget.
        val timePicker = (dialog.findViewById<FrameLayout>(R.id.timePicker)).getChildAt(0) as TimePicker
        timePicker.hour = 11
        timePicker.minute = 30
        dialog.findViewById<android.view.View>(R.id.buttonSubmit).performClick()
        // %tF renders the Calendar as year-month-day with dashes, and the time is fixed to the
        // 11:30 set above, with seconds 00.
        val slot = String.format("%tF 11:30:00", tomorrow)
        assertTrue(awaitTrue { Backend.standIn.requests("api/appointment_c").isNotEmpty() })
        // single() also proves that exactly one appointment request was sent, so the refused past
        // date produced none.
        val sent = JsonParser.parseString(Backend.standIn.requests("api/appointment_c").single().body()).asJsonObject
        assertEquals("5002", sent.get("lead_id").asString)
        assertEquals(slot, sent.get("appointment_on").asString)
        // After a successful send, the row's aging text shows the slot and the appointment button
        // reads Reschedule.
        assertEquals(slot, home.row("5002").text(R.id.textViewAging))
        assertEquals("Reschedule", home.row("5002").text(R.id.buttonAppointment))
        assertTrue(!dialog.isShowing)
        // with its appointment fixed, 5002 (a 3W repo lead) still has no template in the master store
        home.row("5002").findViewById<android.view.View>(R.id.buttonValuate).performClick()
        // Passing the appointment guard exposes the next guard: no template for this lead's type.
        assertEquals("Step template is not ready to render", lastToast())
    }

    @Test
    fun callOpensTheDialerForTheCustomerOrTheExecutive() {
        val home = myJobs("ai.evaluator")
        home.row("5001").findViewById<android.view.View>(R.id.buttonCall).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        awaitTrue { true }
        // nextStartedActivity removes the intent it returns, so the later read sees only the
        // intent from the second click.
        var intent = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, intent.action)
        // The positive button dials this number; the negative button, below, dials the other one.
        assertEquals("tel:9900000001", intent.dataString)
        home.row("5001").findViewById<android.view.View>(R.id.buttonCall).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        awaitTrue { true }
        intent = shadowOf(home).nextStartedActivity
        assertEquals("tel:9811111111", intent.dataString)
    }

    @Test
    fun locationShowsTheCustomerAddress() {
        val home = myJobs("ai.evaluator")
        // The row shows only the city, and the full address appears in the dialog.
        assertEquals("Pune", home.row("5001").text(R.id.textViewLocation))
        home.row("5001").findViewById<android.view.View>(R.id.textViewLocation).performClick()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Customer Address", dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals("4 MG Road, Pune", dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
    }

    /**
     * The date picker is child 0 of the FrameLayout with id datePicker.
     */
    private fun datePicker(dialog: Dialog) = dialog.findViewById<FrameLayout>(R.id.datePicker).getChildAt(0) as DatePicker
}

package com.telvotia.autoinspekt.appmodules.fieldinspection

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.navigation.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telvotia.autoinspekt.awaitTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.widget.TextView
import com.telvotia.autoinspekt.Backend
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.homescreen.tapDrawer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The FI jobs list of fi.evaluator. */
@RunWith(RobolectricTestRunner::class)
class FILeadsDisplayTest {

    @Test
    fun listShowsTheServersLeadsSearchNarrowsItAndDroppedLeadsGo() {
        val home = fiJobs()
        assertTrue(awaitTrue { home.shownRefs().size == 3 })
        assertEquals(setOf("FI-7001", "FI-7002", "FI-7003"), home.shownRefs().toSet())
        // The list was filled from the my-jobs endpoint.
        assertTrue(Backend.standIn.requests("api/fi/my-jobs").isNotEmpty())

        // a late refresh of the list shows it whole again, as the app does: the text is typed again then
        val search = home.findViewById<EditText>(R.id.editTextSearchButton)
        // setText runs inside the polled block, so the search is applied again if a late refresh
        // restores the whole list; only FI-7002 matches "mumbai".
        assertTrue(awaitTrue { search.setText("mumbai"); home.shownRefs() == listOf("FI-7002") })

        // the server stops listing 7003: the next opening of the list drops it
        val leads = Backend.standIn.state().leads()
        val dropped = leads.first { it.asJsonObject.get("lead_id").asString == "7003" }
        leads.remove(dropped)
        try {
            // Switching to the offline page and back reopens the FI list, which loads from the
            // server again.
            home.tapDrawer(R.id.nav_offline_lead)
            home.tapDrawer(R.id.nav_leads_display_fi)
            assertTrue(awaitTrue { home.shownRefs().toSet() == setOf("FI-7001", "FI-7002") })
        } finally {
            // The lead is put back even when an assert above fails.
            leads.add(dropped)
        }
    }

    @Test
    fun rowsShowCustomerCityCompanyAndAppointmentState() {
        val home = fiJobs()
        assertTrue(awaitTrue { home.shownRefs().size == 3 })
        val fixed = home.row("FI-7001")
        assertEquals("Customer 7001", fixed.text(R.id.textViewClient))
        assertEquals("Pune", fixed.text(R.id.textViewLocation))
        assertEquals("Field Check Finance", fixed.text(R.id.textViewRegistrationId))
        // FI-7001 has an appointment, so its aging text shows the slot and its button reads
        // reschedule; FI-7002 below has none.
        assertEquals("2026-12-18 10:30:00", fixed.text(R.id.textViewAging))
        assertEquals(home.getString(R.string.button_reschedule_name), fixed.text(R.id.buttonAppointment))
        val open = home.row("FI-7002")
        assertEquals(home.getString(R.string.not_yet_started), open.text(R.id.textViewAging))
        assertEquals(home.getString(R.string.button_appointment_name), open.text(R.id.buttonAppointment))
    }

    @Test
    fun valuateNowNeedsAnAppointmentThenShowsTheVerificationSheetAndOpensPageOne() {
        val home = fiJobs()
        assertTrue(awaitTrue { home.shownRefs().size == 3 })
        home.row("FI-7002").findViewById<View>(R.id.buttonValuate).performClick()
        // Without an appointment, valuate only shows a toast and opens no sheet.
        assertEquals(home.getString(R.string.message_fix_appointment_first), ShadowToast.getTextOfLatestToast())

        home.row("FI-7001").findViewById<View>(R.id.buttonValuate).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertEquals("Customer 7001", sheet.findViewById<TextView>(R.id.textViewCustomerName)!!.text.toString())
        // The address line joins street, city and PIN code with ", ".
        assertEquals("7 FC Road, Pune, 411004", sheet.findViewById<TextView>(R.id.textViewAddress)!!.text.toString())
        assertEquals("PR-7001", sheet.findViewById<TextView>(R.id.textViewAgreementId)!!.text.toString())
        assertEquals("Residence", sheet.findViewById<TextView>(R.id.textViewInspectionType)!!.text.toString())
        assertEquals("New loan", sheet.findViewById<TextView>(R.id.textViewCaseType)!!.text.toString())
        sheet.findViewById<View>(R.id.buttonStart)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Start on the sheet navigates to FI page one.
        assertEquals(R.id.nav_fi_page_one_template_form_builder,
            home.findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }
}

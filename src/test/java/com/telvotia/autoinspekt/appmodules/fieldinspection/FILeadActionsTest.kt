package com.telvotia.autoinspekt.appmodules.fieldinspection

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.telvotia.autoinspekt.Backend
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.leadsdisplay.ui.RejectRemarksDialogFragment
import com.telvotia.autoinspekt.awaitTrue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** Appointment, call, address and the long-press reject on FI rows, as My Jobs does them. */
@RunWith(RobolectricTestRunner::class)
class FILeadActionsTest {

    @Test
    fun appointmentCallAddressAndRejectFromTheRows() {
        val home = fiJobs()
        assertTrue(awaitTrue { home.shownRefs().size == 3 })

        // appointment for 7002, which has none yet
        home.row("FI-7002").findViewById<View>(R.id.buttonAppointment).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Tomorrow is taken from the current date, so the slot stays in the future whatever day
        // the test runs.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        (dialog.findViewById<FrameLayout>(R.id.datePicker).getChildAt(0) as DatePicker)
            .updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH))
        // Each picker sits inside a FrameLayout in the dialog as its first child.
        val timePicker = dialog.findViewById<FrameLayout>(R.id.timePicker).getChildAt(0) as TimePicker
        timePicker.hour = 11
        timePicker.minute = 30
        dialog.findViewById<View>(R.id.buttonOk).performClick()
        // %tF formats the calendar as year-month-day, giving a slot such as "<tomorrow> 11:30:00"
        // that both the request and the row must show.
        val slot = String.format("%tF 11:30:00", tomorrow)
        assertTrue(awaitTrue { Backend.standIn.requests("api/appointment_c").isNotEmpty() })
        // single() also asserts that exactly one appointment request was sent.
        val sent = JsonParser.parseString(Backend.standIn.requests("api/appointment_c").single().body()).asJsonObject
        assertEquals("7002", sent.get("lead_id").asString)
        assertEquals(slot, sent.get("appointment_on").asString)
        // After booking, the row's aging text shows the slot and its button switches to the
        // reschedule label.
        assertEquals(slot, home.row("FI-7002").text(R.id.textViewAging))
        assertEquals(home.getString(R.string.button_reschedule_name), home.row("FI-7002").text(R.id.buttonAppointment))

        // call: the dialer with the customer's number
        home.row("FI-7001").findViewById<View>(R.id.buttonCall).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitTrue { true }
        val dial = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial intent carries the customer's number as a tel: uri.
        assertEquals("tel:9900000001", dial.dataString)

        // address: the inspection address
        home.row("FI-7001").findViewById<View>(R.id.textViewLocation).performClick()
        // The address appears as the message of an AlertDialog.
        assertEquals("7 FC Road, Pune", (ShadowDialog.getLatestDialog() as AlertDialog)
            .findViewById<TextView>(android.R.id.message)!!.text.toString())

        // long press → reject 7003: the server drops it and so does the list
        home.row("FI-7003").performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(awaitTrue { home.supportFragmentManager.findFragmentByTag(RejectRemarksDialogFragment.TAG) != null })
        val sheet = home.supportFragmentManager.findFragmentByTag(RejectRemarksDialogFragment.TAG) as RejectRemarksDialogFragment
        // Taps two reason rows, index 2 and then index 1, before the reject request is expected.
        sheet.tapReason(2)
        sheet.tapReason(1)
        assertTrue(awaitTrue { Backend.standIn.requests("api/remarks_update").any { it.body().contains("\"reject\"") } })
        // Once the lead is rejected the list is down to FI-7001 and FI-7002.
        assertTrue(awaitTrue { home.shownRefs().toSet() == setOf("FI-7001", "FI-7002") })
        assertTrue(Backend.standIn.state().leads().none { it.asJsonObject.get("lead_id").asString == "7003" && it.asJsonObject.get("assigned_to").asString == "fi.evaluator" })
    }

    /**
     * Lays the list out 4000 pixels tall so every reason row is created, clicks the row at the
     * given index, then lets the click's work run.
     */
    private fun RejectRemarksDialogFragment.tapReason(index: Int) {
        val list = requireView().findViewById<RecyclerView>(R.id.list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        list.getChildAt(index).findViewById<View>(R.id.linearLayoutDialog).performClick()
        awaitTrue { true }
    }
}

/*
 * Checks what PI rows offer: changing the vehicle category, reassigning to another surveyor,
 * remarks and Valuate now. Each test logs in through myJobs and acts on a row by its lead id. It
 * then waits with awaitTrue for the request Backend.standIn records and for the toast or list
 * change that follows. The category test also counts refreshes and toasts, so a second change must
 * not replay the first one. Another test adds two copies of lead 6003 to check that each reassign
 * sends the lead picked for it.
 */
package com.telvotia.autoinspekt.appmodules.leadsdisplay

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.telvotia.autoinspekt.Backend
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.awaitTrue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.telvotia.autoinspekt.appmodules.leadsdisplay.ui.RejectRemarksDialogFragment
import org.robolectric.RuntimeEnvironment
import com.telvotia.autoinspekt.bl.dal.local.db.room.AIRoomDatabase
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The PI side of Valuate now and the long-press menu, and what a PI row adds: change of vehicle category and reassignment to another surveyor. */
@RunWith(RobolectricTestRunner::class)
class MyJobsPITest {

    /**
     * Parses the last body sent to the given path.
     */
    private fun sent(path: String): JsonObject =
        JsonParser.parseString(Backend.standIn.requests(path).last().body()).asJsonObject

    @Test
    fun vehicleCategoryChangeIsSentAndTheRowFollows() {
        val home = myJobs("pi.ro")
        assertEquals("2W", home.row("6001").text(R.id.textViewVehicleType))
        // The shuffle button opens the category picker.
        home.row("6001").findViewById<View>(R.id.buttonShuffle).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.textViewFourWheeler).performClick()
        assertTrue(awaitTrue { Backend.standIn.requests("api/ChangeVehicleCategory").isNotEmpty() })
        assertEquals("6001", sent("api/ChangeVehicleCategory").get("lead_id").asString)
        // The category 4W is sent as the value "3".
        assertEquals("3", sent("api/ChangeVehicleCategory").get("vehicle_category").asString)
        assertTrue(awaitTrue { ShadowToast.getTextOfLatestToast() == "Vehicle category changed to 4W" })
        assertTrue(awaitTrue { home.row("6001").text(R.id.textViewVehicleType) == "4W" })
        // The 4W tile count becomes 1 after the list follows the change.
        assertEquals("1", home.findViewById<View>(R.id.layout_vehicle_count_four_wheeler)
            .findViewById<TextView>(R.id.textViewVehicleCount).text.toString())

        // a second change (back to 2W) gets one refresh and one message, none replayed from the first
        awaitTrue(2) { false }
        val fetches = Backend.standIn.requests("api/myjobs_c").size
        val toasts = ShadowToast.shownToastCount()
        home.row("6001").findViewById<View>(R.id.buttonShuffle).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.textViewTwoWheeler).performClick()
        assertTrue(awaitTrue { ShadowToast.getTextOfLatestToast() == "Vehicle category changed to 2W" })
        awaitTrue(2) { false }
        // The second change must add exactly one myjobs fetch and one toast.
        assertEquals(fetches + 1, Backend.standIn.requests("api/myjobs_c").size)
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
    }

    @Test
    fun leadIsReassignedToAnotherSurveyorOnceARemarkIsGiven() {
        val home = myJobs("pi.cando")
        home.row("6003").performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(awaitTrue { ShadowDialog.getLatestDialog().findViewById<Spinner>(R.id.spinnerValueId) != null })
        val dialog = ShadowDialog.getLatestDialog()
        // pi.ro is the surveyor picked by default.
        assertEquals("pi.ro", dialog.findViewById<Spinner>(R.id.spinnerValueId).selectedItem)
        dialog.findViewById<View>(R.id.buttonSubmit).performClick()
        // Without a remark a toast appears and no reassign request is sent.
        assertEquals("Please enter remarks", ShadowToast.getTextOfLatestToast())
        assertTrue(Backend.standIn.requests("api/intimationReassign").isEmpty())

        dialog.findViewById<EditText>(R.id.editTextRemark).setText("Customer moved to Kothrud")
        dialog.findViewById<View>(R.id.buttonSubmit).performClick()
        assertTrue(awaitTrue { Backend.standIn.requests("api/intimationReassign").isNotEmpty() })
        assertEquals("6003", sent("api/intimationReassign").get("int_id").asString)
        // The request carries the surveyor id 1003 for pi.ro, not the user name.
        assertEquals("1003", sent("api/intimationReassign").get("surveyor_id").asString)
        assertTrue(awaitTrue { ShadowToast.getTextOfLatestToast() == "Lead reassigned to pi.ro" })
        val dao = AIRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).leadsDao()
        // The reassigned lead is removed from the local database.
        assertTrue(awaitTrue { dao.getAll().none { it.leadId == "6003" } })
        // the next refresh finds no lead left for pi.cando
        home.findViewById<View>(R.id.imageButtonClear).performClick()
        assertTrue(awaitTrue { home.findViewById<View>(R.id.layout_not_available).isShown })
    }

    @Test
    fun aSecondReassignMovesTheLeadPickedThen() {
        // two more PI leads of pi.cando, made like 6003
        val like = Backend.standIn.state().leads().map { it.asJsonObject }.single { it.get("lead_id").asString == "6003" }
        // The leads are added before myJobs logs in, so the first fetch already includes them.
        for (id in listOf("6004", "6005")) Backend.standIn.state().leads().add(like.deepCopy().apply {
            addProperty("lead_id", id); addProperty("lead_request_no", "REQ-$id"); addProperty("assigned_to", "pi.cando")
        })
        val home = myJobs("pi.cando")
        val dao = AIRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).leadsDao()
        for (id in listOf("6004", "6005")) {
            home.row(id).performLongClick()
            val confirm = ShadowDialog.getLatestDialog() as AlertDialog
            confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            // The reassign dialog is awaited as a new dialog object, since the menu dialog stays
            // the latest until it is replaced.
            assertTrue(awaitTrue { ShadowDialog.getLatestDialog() !== confirm })
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<EditText>(R.id.editTextRemark).setText("Customer moved to Kothrud")
            dialog.findViewById<View>(R.id.buttonSubmit).performClick()
            assertTrue(awaitTrue { dao.getAll().none { it.leadId == id } })
            // Each request must carry the id of the lead long-pressed in its own pass, so the
            // second reassign cannot reuse the first lead.
            assertEquals(id, sent("api/intimationReassign").get("int_id").asString)
        }
    }

    @Test
    fun piRemarkIsSentAndItsAnswerShown() {
        val home = myJobs("pi.ro")
        home.row("6001").performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(awaitTrue { home.supportFragmentManager.findFragmentByTag(RejectRemarksDialogFragment.TAG) != null })
        val sheet = home.supportFragmentManager.findFragmentByTag(RejectRemarksDialogFragment.TAG) as RejectRemarksDialogFragment
        // Free text is typed in the other-remark field before submitting.
        sheet.requireView().findViewById<EditText>(R.id.editTextOther).setText("Customer asked for Monday")
        sheet.requireView().findViewById<View>(R.id.buttonSubmit).performClick()
        // The list has to be measured and laid out before its first row exists to tap.
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        list.getChildAt(0).findViewById<View>(R.id.linearLayoutDialog).performClick()
        assertTrue(awaitTrue { Backend.standIn.requests("api/remarks_update").isNotEmpty() })
        assertEquals("remark", sent("api/remarks_update").get("mode").asString)
        // The typed text is joined with the chosen option by ". ".
        assertEquals("Customer asked for Monday. Inform to executive", sent("api/remarks_update").get("remarks").asString)
        // On a PI row the confirmation is a toast.
        assertTrue(awaitTrue { ShadowToast.getTextOfLatestToast() == "Remark added" })
    }

    @Test
    fun valuateNowOpensPageOneWithTheInsurer() {
        val home = myJobs("pi.ro")
        home.row("6001").findViewById<View>(R.id.buttonValuate).performClick()
        val navController = home.findNavController(R.id.nav_host_fragment)
        assertTrue(awaitTrue { navController.currentDestination?.id == R.id.nav_page_one_template_form_builder })
        // Valuate now passes the lead id and the insurer's client id as navigation arguments to
        // page one.
        assertEquals("6001", navController.currentBackStackEntry?.arguments?.getString("leadId"))
        assertEquals("201", navController.currentBackStackEntry?.arguments?.getString("client_id"))
    }
}

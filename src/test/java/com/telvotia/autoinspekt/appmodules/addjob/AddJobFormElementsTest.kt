/*
 * Exercises the form builder inside the app's add-job screen: each test logs in with master data
 * loaded, opens the form and drives rows by adapter position through the AddJobScreen helpers. The
 * positions come from the template the backend serves, so position 8 is the inspection-mode
 * dropdown, 11 and 12 the date and time pickers, 13 the documents dialog and 14 and 15 the make
 * and model lists. A submission is detected by counting the backend's createLead_c requests before
 * and after, and sent parses the latest body.
 */
package com.telvotia.autoinspekt.appmodules.addjob

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.text.InputType
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import com.daldelia.mfcformbuilder.R as FB
import com.google.gson.JsonParser
import com.telvotia.autoinspekt.Backend
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.awaitTrue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The form builder through the add-job form: each element type it builds, and the template's actions. */
@RunWith(RobolectricTestRunner::class)
class AddJobFormElementsTest {

    /**
     * Parses the body of the newest createLead_c request; last() throws NoSuchElementException
     * when none was sent, so call it only after a submission has been seen.
     */
    private fun sent() = JsonParser.parseString(Backend.standIn.requests("api/createLead_c").last().body()).asJsonObject

    @Test
    fun eachElementTakesInputAndYieldsItsValue() {
        val home = homeWithMasterData("ai.evaluator")
        val form = home.openAddJob()
        // Counted before the form is filled, so a later rise can only come from this test's
        // submit.
        val sentBefore = Backend.standIn.requests("api/createLead_c").size
        home.fillAIForm(form, "Element Customer")
        // Masking with TYPE_MASK_CLASS drops variation flags, so the check passes for any numeric
        // input type on the phone row.
        assertEquals(InputType.TYPE_CLASS_NUMBER, form.row(4).value().inputType and InputType.TYPE_MASK_CLASS)

        form.row(11).value().performClick()
        val date = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months start at 0, so month 0 with day 15 is shown as 2027-01-15.
        date.updateDate(2027, 0, 15)
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("2027-01-15", form.row(11).value().text.toString())

        form.row(12).value().performClick()
        val time = ShadowDialog.getLatestDialog() as TimePickerDialog
        // Hour 9 is shown zero-padded as 09:45.
        time.updateTime(9, 45)
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("09:45", form.row(12).value().text.toString())

        form.row(13).findViewById<View>(FB.id.formElementlabel).performClick()
        idle()
        val dialog = home.shownDialog("MultipleSelectionDialog")!!.requireView()
        val boxes = dialog.findViewById<LinearLayout>(FB.id.optionitems)
        (0 until boxes.childCount).map { boxes.getChildAt(it) as CheckBox }
            .filter { it.text.toString() in setOf("RC", "Keys") }.forEach { it.isChecked = true }
        dialog.findViewById<View>(FB.id.button_done).performClick()
        idle()
        // The tick image on the row shows that done stored a selection.
        assertEquals(View.VISIBLE, form.row(13).findViewById<View>(FB.id.ticimage).visibility)

        home.findViewById<View>(R.id.buttonSubmit).performClick()
        // The submit runs in the background, so awaitTrue polls, by default for up to 20 seconds,
        // until a new request has been recorded.
        assertTrue(awaitTrue { Backend.standIn.requests("api/createLead_c").size > sentBefore })
        assertEquals("2027-01-15", sent().get("appointment_date").asString)
        assertEquals("09:45", sent().get("appointment_time").asString)
        // documents arrives as a JSON string inside the body, so it is parsed a second time; its
        // value lists the ticked option texts in dialog order.
        val documents = JsonParser.parseString(sent().get("documents").asString).asJsonObject
        assertEquals(listOf("RC", "Keys"), documents.getAsJsonArray("value").map { it.asString })
    }

    @Test
    fun templateActionsHideShowChangeResetAndOpenTheNext() {
        val home = homeWithMasterData("ai.evaluator")
        val form = home.openAddJob()
        val sentBefore = Backend.standIn.requests("api/createLead_c").size
        home.fillAIForm(form, "Action Customer")
        // Self inspection: the address row hides and leaves validation, the remark is filled in
        form.choose(8, "Self")
        assertEquals(View.GONE, form.row(9).visibility)
        assertEquals("Self inspection by the customer", form.row(10).value().text.toString())
        // Physical again: the address shows, empty and required
        form.choose(8, "Physical")
        assertEquals(View.VISIBLE, form.row(9).visibility)
        assertEquals("", form.row(10).value().text.toString())
        home.findViewById<View>(R.id.buttonSubmit).performClick()
        idle()
        // The address row is visible, required and empty after switching back, so submit sends
        // nothing.
        assertEquals(sentBefore, Backend.standIn.requests("api/createLead_c").size)
        // done in the documents dialog opens the next one its action names: the inspection mode
        form.row(13).findViewById<View>(FB.id.formElementlabel).performClick()
        idle()
        val documents = home.shownDialog("MultipleSelectionDialog")!!.requireView()
        (documents.findViewById<LinearLayout>(FB.id.optionitems).getChildAt(0) as CheckBox).isChecked = true
        documents.findViewById<View>(FB.id.button_done).performClick()
        idle()
        // The inspection-mode dropdown opens as an AlertDialog, so the latest dialog after done is
        // the one the documents action named.
        val next = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(next.isShowing)
        assertEquals("Please Select -->  Inspection mode", next.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        next.dismiss()
        // another client resets the vehicle type and category picked for the first
        home.pickFromList(form, 0, "CanDo Motors")
        assertEquals("", form.row(1).value().text.toString())
        assertEquals("", form.row(2).value().text.toString())
    }

    @Test
    fun onlineDialogListAsksTheBackendWithTheAccessToken() {
        val home = homeWithMasterData("ai.evaluator")
        val form = home.openAddJob()
        // the model list needs a make first: it shows the element's message and asks nothing
        form.row(15).value().performClick()
        assertTrue(awaitTrue { home.shownDialog("DialogListScreen")?.view?.findViewById<android.widget.TextView>(FB.id.no_item_found)
            ?.let { it.visibility == View.VISIBLE && it.text.isNotEmpty() } == true })
        // No getmmv request at all proves the empty model list came from the element's own
        // message.
        assertTrue(Backend.standIn.requests("api/getmmv").isEmpty())
        home.shownDialog("DialogListScreen")!!.dismiss()
        idle()

        home.pickFromList(form, 14, "Maruti")
        home.pickFromList(form, 15, "Swift")
        assertEquals("Swift", form.row(15).value().text.toString())
        // The latest getmmv body carries the make picked at row 14 as ibb_make.
        val asked = JsonParser.parseString(Backend.standIn.requests("api/getmmv").last().body()).asJsonObject
        assertEquals("Maruti", asked.get("ibb_make").asString)
        assertEquals(com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
            .getStringPreferenceValue("PREF_KEY_ACCESS_TOKEN"), asked.get("access_token").asString)
    }
}

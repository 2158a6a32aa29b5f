/*
 * Walks a claims-investigation lead through its evaluation pages with the vehicle-inspection test
 * helpers. pageOne() logs ci.evaluator in, opens My Jobs CI and taps Valuate now on lead 8001.
 * passPageOne() takes the single photo and moves on to page 2. The tests check the page shown, the
 * stored lead's step and completion flags, and the image rows in the database. They finish by
 * checking that the background upload reaches the backend. Each wait goes through waitUntil with a
 * label naming what is awaited.
 */
package com.telvotia.autoinspekt.appmodules.claimsinvestigation

import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvotia.autoinspekt.Backend
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.homescreen.tapDrawer
import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import com.telvotia.autoinspekt.appmodules.vehicleinspection.database
import com.telvotia.autoinspekt.appmodules.vehicleinspection.destination
import com.telvotia.autoinspekt.appmodules.vehicleinspection.formFields
import com.telvotia.autoinspekt.appmodules.vehicleinspection.idle
import com.telvotia.autoinspekt.appmodules.vehicleinspection.inspectorHome
import com.telvotia.autoinspekt.appmodules.vehicleinspection.pageView
import com.telvotia.autoinspekt.appmodules.vehicleinspection.rows
import com.telvotia.autoinspekt.appmodules.vehicleinspection.storedLead
import com.telvotia.autoinspekt.appmodules.vehicleinspection.takePhoto
import com.telvotia.autoinspekt.appmodules.vehicleinspection.valuateNow
import com.telvotia.autoinspekt.appmodules.vehicleinspection.waitUntil
import com.telvotia.autoinspekt.appmodules.vehicleinspection.ui.digitalsign.DigitalSignatureConsentDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Valuate now, page 1 (media) and page 2 (form and the insurer's signature) of a CI lead. */
@RunWith(RobolectricTestRunner::class)
class CIEvaluationTest {

    /** My Jobs CI of ci.evaluator, Valuate now on lead 8001 (its appointment is fixed). */
    private fun pageOne(): HomeActivity {
        val home = inspectorHome("ci.evaluator")
        home.tapDrawer(R.id.nav_leads_display_ci)
        home.valuateNow("8001")
        waitUntil("CI page 1") { home.destination() == R.id.nav_ci_page_one_template_form_builder }
        return home
    }

    /**
     * Rows of the page's photo list, read afresh on each call.
     */
    private fun HomeActivity.photoRows() = (pageView(R.id.recyclerView) as RecyclerView).rows()

    private fun HomeActivity.passPageOne() {
        // The rows must be there before the first one is tapped.
        waitUntil("the photo rows") { photoRows().isNotEmpty() }
        photoRows()[0].performClick()
        // Completes, for lead 8001, the capture that the row tap opened.
        takePhoto("8001")
        pageView(R.id.buttonNext).performClick()
        waitUntil("CI page 2") { destination() == R.id.nav_ci_page_two_template_form_builder }
    }

    @Test
    fun pageOneAsksForItsPhotoThenOpensPageTwo() {
        val home = pageOne()
        // the media of the template's page 2: one photo, mandatory
        waitUntil("the photo rows") { home.photoRows().size == 1 }
        // The trailing * marks the photo as mandatory.
        assertEquals("Front view*", home.photoRows()[0].findViewById<TextView>(R.id.textView).text.toString())
        // Next before any photo is refused with the mandatory-fields toast, and the page stays
        // put.
        home.pageView(R.id.buttonNext).performClick()
        idle()
        assertEquals("Please fill all mandatory fields", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.nav_ci_page_one_template_form_builder, home.destination())

        home.passPageOne()
        // stepStatus is 1 after page 1; completing page 2 raises it to 2.
        assertEquals(1, storedLead("8001")!!.stepStatus)
        // single() requires exactly one image row for the lead.
        val photo = database.imagesDao().getAllImagesByLeadId("8001").single()
        assertEquals("ci_front_image", photo.imageName)
        assertEquals(18.52, photo.imageLatitude.toDouble(), 0.001)
    }

    @Test
    fun pageTwoFormWithTheInsurersSignatureCompletesTheLeadAndUploadsIt() {
        val home = pageOne()
        home.passPageOne()
        // Page 2 has two fields, filled below with an amount and a remark.
        waitUntil("the CI form") { home.formFields().size == 2 }
        home.formFields()[0].setText("42000")
        home.formFields()[1].setText("Vehicle found at the yard")
        home.pageView(R.id.buttonNext).performClick()
        idle()

        // the insurer of 8001 asks for the signature on CI leads
        val dialog = home.supportFragmentManager.fragments.filterIsInstance<DigitalSignatureConsentDialogFragment>().single()
        // The root's children are used by position: 0 is the consent box, 1 the signature pad and
        // 3 the submit button.
        val root = dialog.requireView() as ViewGroup
        (root.getChildAt(0) as CheckBox).isChecked = true
        val pad = root.getChildAt(1)
        // The pad gets a 400x240 size by hand so the stroke from x 10 to x 200 at y 100 lies
        // inside it.
        pad.layout(0, 0, 400, 240)
        // Down, move and up at y 100 make one horizontal stroke across the pad.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_UP to 200f)) {
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 100f, 0))
        }
        root.getChildAt(3).performClick()
        waitUntil("My Jobs CI") { home.destination() == R.id.nav_leads_display_ci }

        val lead = storedLead("8001")!!
        assertEquals(1, lead.offlineCompleted)
        assertEquals(2, lead.stepStatus)
        // The entered 42000 is saved into the lead's templateJson as its api_key_value.
        assertTrue(lead.templateJson!!.contains("\"api_key_value\":\"42000\""))
        waitUntil("the signature row") {
            database.imagesDao().getAllImagesByLeadId("8001").any { it.imageName == DigitalSignatureConsentDialogFragment.API_KEY }
        }
        // the list starts the background upload: photos to S3, then the valuation
        waitUntil("the valuation of 8001", 40) {
            Backend.standIn.state().leads().map { it.asJsonObject }.first { it.get("lead_id").asString == "8001" }.has("valuation")
        }
        // A PUT whose path holds the lead id and the prefixed photo key shows the photo itself was
        // sent.
        assertTrue(Backend.standIn.requests().any { it.method() == "PUT" && it.path().contains("/8001/original/ci_front_image") })
    }
}

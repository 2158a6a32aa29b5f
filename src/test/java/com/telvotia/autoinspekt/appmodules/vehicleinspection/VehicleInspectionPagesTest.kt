/*
 * Robolectric tests that drive HomeActivity through the inspection pages that valuateNow opens for
 * a lead, signed in as ai.evaluator for lead 5001 or as pi.ro for leads 6001 and 6004. Each test
 * then checks the navigation destination, the stored lead, its image rows in imagesDao and the
 * templateJson saved for it. The asserted stepStatus rises with the pages: 0 while page one is not
 * passed, 1 after page one, 2 after page two and 3 once the signature completes the lead, when
 * offlineCompleted is also 1. Results that can arrive after a click are polled with waitUntil
 * instead of being asserted at once. previewOfATakenPhoto and recreated are shared setup: the
 * first leaves Home with the preview sheet of a taken photo open, and the second returns the
 * HomeActivity that recreate() puts in place of its receiver.
 */
package com.telvotia.autoinspekt.appmodules.vehicleinspection

import android.widget.EditText
import android.widget.ImageView
import com.talmeria.camera_library2.CameraLibraryDefaultCameraActivity
import com.telvotia.autoinspekt.common.view.dialogs.PreviewDialogBottomSheetFragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.view.View
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import androidx.lifecycle.ViewModelProvider
import com.daldelia.mfcformbuilder.model.FormElementDialogList
import com.google.gson.JsonParser
import com.telvotia.autoinspekt.Backend
import com.telvotia.autoinspekt.appmodules.vehicleinspection.ui.digitalsign.DigitalSignatureConsentDialogFragment
import com.telvotia.autoinspekt.appmodules.vehicleinspection.viewmodel.TemplateFormBuilderViewModel
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.homescreen.tapDrawer
import com.telvotia.autoinspekt.appmodules.leadsdisplay.row
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The inspection pages of AI and PI leads, from My Jobs' Valuate now. */
@RunWith(RobolectricTestRunner::class)
class VehicleInspectionPagesTest {

    @Test
    fun pageOneTakesThePhotosThenGoesToPageTwo() {
        val home = inspectorHome("ai.evaluator")
        home.valuateNow("5001")
        assertEquals(R.id.nav_page_one_template_form_builder, home.destination())
        val photos = home.pageView(R.id.recyclerView) as RecyclerView
        // Lead 5001 is expected to list exactly two photo rows, and the page also shows the video
        // list.
        waitUntil("the photo rows") { photos.rows().size == 2 }
        assertEquals(View.VISIBLE, home.pageView(R.id.recyclerViewVideo).visibility)

        photos.rows()[0].performClick()
        home.takePhoto("5001")
        // Waits until the row's ImageView holds a drawable, so Next is pressed only after the
        // taken photo is bound to its row.
        waitUntil("the photo in its row") { storedLead("5001") != null && photos.rows()[0].findViewById<android.widget.ImageView>(R.id.imageView).drawable != null }
        home.pageView(R.id.buttonNext).performClick()
        waitUntil("page two") { home.destination() == R.id.nav_page_two_template_form_builder }
        waitUntil("step 1 and the photo row") {
            // The step and the image row are polled, not asserted, because the test expects them
            // only after page two is reached.
            storedLead("5001")?.stepStatus == 1 && database.imagesDao().getAllImagesByLeadId("5001").isNotEmpty()
        }
        // single() fails on zero or on more than one row, so a duplicate insert for the same photo
        // fails the test.
        val image = database.imagesDao().getAllImagesByLeadId("5001").single()
        assertEquals("front_image", image.imageName)
        // The stored latitude must be 18.52 within 0.001: 18.5205 passes and 18.522 fails.
        assertEquals(18.52, image.imageLatitude, 0.001)
        assertTrue(java.io.File(image.imageLocalPath).exists())
    }

    @Test
    fun pageOneWithoutTheMandatoryPhotoStays() {
        val home = inspectorHome("ai.evaluator")
        home.valuateNow("5001")
        waitUntil("the photo rows") { (home.pageView(R.id.recyclerView) as RecyclerView).rows().size == 2 }
        // Next is pressed without taking the mandatory photo.
        home.pageView(R.id.buttonNext).performClick()
        idle()
        // The latest toast must be the mandatory-fields message, while the destination stays page
        // one and stepStatus stays 0.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.message_please_fill_all_mandatory_fields),
            ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.nav_page_one_template_form_builder, home.destination())
        assertEquals(0, storedLead("5001")!!.stepStatus)
    }

    @Test
    fun pageTwoShowsTheVehicleFormPrefilledWithTheMasterListsThenGoesToPageThree() {
        val home = inspectorHome("ai.evaluator")
        home.valuateNow("5001")
        home.passPageOne("5001")
        waitUntil("the vehicle form") { home.formFields().size == 3 }
        // The first field is prefilled from the lead, so lead 5001 shows its customer name.
        assertEquals("Customer 5001", home.formFields()[0].text.toString())
        // ViewModelProvider(home) returns the TemplateFormBuilderViewModel stored for the
        // activity, so the form elements are read from its formBuilder and not from the views.
        val viewModel = ViewModelProvider(home)[TemplateFormBuilderViewModel::class.java]
        // Form element 12's offline array begins with Maruti for this lead; the PI test expects
        // Hyundai after moving its lead to 4W.
        val makes = (viewModel.formBuilder.getFormElement(12) as FormElementDialogList).dialogListDataParams.offlineDataJsonArray
        assertEquals("Maruti", makes[0].asJsonObject["ibb_make"].asString)
        val fuels = (viewModel.formBuilder.getFormElement(14) as FormElementDialogList).dialogListDataParams.offlineDataJsonArray
        assertEquals("6 months", fuels[0].asJsonObject["warranties_json"].asJsonArray[0].asJsonObject["text"].asString)

        // The third field takes the odometer reading, which is later found under the api_key
        // odometer.
        home.formFields()[2].setText("45000")
        home.pageView(R.id.buttonNext).performClick()
        waitUntil("page three") { home.destination() == R.id.nav_page_three_template_form_builder }
        waitUntil("step 2") { storedLead("5001")?.stepStatus == 2 }
        // associate maps each view's api_key to its api_key_value; a view without api_key_value
        // maps to null, and with a repeated api_key the last view wins.
        val views = JsonParser.parseString(storedLead("5001")!!.templateJson).asJsonObject["views"].asJsonArray
            .associate { it.asJsonObject["api_key"].asString to it.asJsonObject["api_key_value"]?.asString }
        assertEquals("45000", views["odometer"])
        assertEquals("Customer 5001", views["owner_name"])
    }

    @Test
    fun pageThreeCompletesTheLeadOfflineWithThePISignatureAndStartsTheUpload() {
        val home = inspectorHome("pi.ro")
        // moved to 4W first: page two lists the makes of that category
        home.row("6001").findViewById<View>(R.id.buttonShuffle).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.textViewFourWheeler).performClick()
        // 4W is stored as vehicleCategory 3.
        waitUntil("the lead in 4W") { storedLead("6001")?.vehicleCategory == 3 }
        home.valuateNow("6001")
        home.passPageOne("6001")
        waitUntil("the vehicle form") { home.formFields().size == 3 }
        // The second field is prefilled with the lead's registration number.
        assertEquals("MH12AB6001", home.formFields()[1].text.toString())
        val makes = (ViewModelProvider(home)[TemplateFormBuilderViewModel::class.java].formBuilder.getFormElement(12) as FormElementDialogList).dialogListDataParams.offlineDataJsonArray
        assertEquals("Hyundai", makes[0].asJsonObject["ibb_make"].asString)
        home.passPageTwo()
        waitUntil("the final form") { home.formFields().size == 1 }
        home.formFields()[0].setText("Clean car")
        home.pageView(R.id.buttonNext).performClick()
        idle()

        // Next on the final page leads to the consent dialog, which signConsent answers before the
        // completed screen appears.
        home.signConsent()
        waitUntil("the inspection completed screen") { home.destination() == R.id.nav_inspection_completed }
        waitUntil("the signature row") {
            // The signature is saved as an image row named by
            // DigitalSignatureConsentDialogFragment.API_KEY.
            database.imagesDao().getAllImagesByLeadId("6001").any { it.imageName == DigitalSignatureConsentDialogFragment.API_KEY }
        }
        val lead = storedLead("6001")!!
        assertEquals(1, lead.offlineCompleted)
        assertEquals(3, lead.stepStatus)
        // The test expects the photo upload to start after completion without any further tap: a
        // PUT whose path contains /6001/original/front_image must appear among the requests that
        // Backend.standIn records.
        waitUntil("the background upload of the photo") {
            Backend.standIn.requests().any { it.method() == "PUT" && it.path().contains("/6001/original/front_image") }
        }
        home.pageView(R.id.goHomeButton).performClick()
        waitUntil("My Jobs") { home.destination() == R.id.nav_leads_display }
    }

    @Test
    fun paperInspectionTakesPhotosAndARemarkOnOnePage() {
        val home = inspectorHome("pi.ro")
        home.valuateNow("6004")
        // Lead 6004 opens the paper inspection page, which has both the photo rows and the remark
        // field.
        assertEquals(R.id.nav_paper_inspection_template_form_builder, home.destination())
        val photos = home.pageView(R.id.recyclerView) as RecyclerView
        waitUntil("the photo rows") { photos.rows().size == 2 }
        photos.rows()[0].performClick()
        home.takePhoto("6004")
        (home.pageView(R.id.editTextRemark) as EditText).setText("Paper form signed by the owner")
        home.pageView(R.id.buttonNext).performClick()
        idle()
        home.signConsent()
        waitUntil("the inspection completed screen") { home.destination() == R.id.nav_inspection_completed }
        waitUntil("the lead completed") { storedLead("6004")?.stepStatus == 3 }
        val lead = storedLead("6004")!!
        assertEquals(1, lead.offlineCompleted)
        val template = JsonParser.parseString(lead.templateJson).asJsonObject
        // The remark is stored at the top level of templateJson under remarks, not in its views
        // array.
        assertEquals("Paper form signed by the owner", template["remarks"].asString)
        assertEquals(1, template["inspection_mode"].asInt)
        waitUntil("the photo and signature rows") {
            // Comparing sets means the names must be exactly front_image and digital_signature; a
            // repeated name collapses in toSet and does not change the result.
            database.imagesDao().getAllImagesByLeadId("6004").map { it.imageName }.toSet() == setOf("front_image", "digital_signature")
        }
    }

    @Test
    fun turningTheDeviceWhileTheSignatureIsAskedClosesTheRestoredDialogAndThePageAsksAgain() {
        val home = inspectorHome("pi.ro")
        home.valuateNow("6004")
        val photos = home.pageView(R.id.recyclerView) as RecyclerView
        waitUntil("the photo rows") { photos.rows().size == 2 }
        photos.rows()[0].performClick()
        home.takePhoto("6004")
        (home.pageView(R.id.editTextRemark) as EditText).setText("Paper form signed by the owner")
        home.pageView(R.id.buttonNext).performClick()
        idle()
        // Before the rotation, the consent dialog is among Home's fragments.
        assertTrue(home.supportFragmentManager.fragments.any { it is DigitalSignatureConsentDialogFragment })
        // the restored dialog has no lead or listener to sign for: OK on it would crash
        val turned = home.recreated()
        // On the re-created Home, no consent dialog fragment survives the rotation.
        assertTrue(turned.supportFragmentManager.fragments.none { it is DigitalSignatureConsentDialogFragment })
        // the page, restored with the activity, asks for the signature again
        (turned.pageView(R.id.editTextRemark) as EditText).setText("Paper form signed by the owner")
        turned.pageView(R.id.buttonNext).performClick()
        idle()
        assertTrue(turned.supportFragmentManager.fragments.any { it is DigitalSignatureConsentDialogFragment })
    }

    /** Home on page one of lead 5001, its first photo taken and the preview of it opened; the photo rows with it. */
    private fun previewOfATakenPhoto(): Pair<HomeActivity, RecyclerView> {
        val home = inspectorHome("ai.evaluator")
        home.valuateNow("5001")
        val photos = home.pageView(R.id.recyclerView) as RecyclerView
        waitUntil("the photo rows") { photos.rows().size == 2 }
        photos.rows()[0].performClick()
        home.takePhoto("5001")
        // A second tap on the row, which now holds a photo, opens a dialog offering Preview and
        // Retake.
        photos.rows()[0].performClick()
        idle()
        // ShadowDialog.getLatestDialog() gives the most recently shown dialog, here the one from
        // the tap above.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.textViewPreview).performClick()
        idle()
        // The rows are returned too, because the retake test taps the first row again after the
        // sheet closes.
        return home to photos
    }

    /** The Home that a rotation re-creates in place of this one. */
    private fun HomeActivity.recreated(): HomeActivity {
        // recreate() destroys this activity and builds a new instance, so the receiver itself is
        // not returned.
        recreate()
        idle()
        // single() fails unless exactly one HomeActivity is resumed after the re-creation.
        return ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<HomeActivity>().single()
    }

    @Test
    fun tappingACapturedPhotoOffersPreviewAndRetake() {
        val (home, photos) = previewOfATakenPhoto()
        val preview = home.supportFragmentManager.fragments.filterIsInstance<PreviewDialogBottomSheetFragment>().single()
        // The preview sheet's dialog must contain the preview ImageView.
        assertNotNull(preview.dialog!!.findViewById<ImageView>(R.id.imageViewPreview))
        preview.dialog!!.findViewById<View>(R.id.buttonClose).performClick()
        idle()

        photos.rows()[0].performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.textViewRetake).performClick()
        idle()
        // peekNextStartedActivity reads the next started intent without removing it, so the intent
        // stays queued for takePhoto.
        assertEquals(CameraLibraryDefaultCameraActivity::class.java.name, shadowOf(home).peekNextStartedActivity().component?.className)
        home.takePhoto("5001")
        // The retake adds a second file ending in _front_image.jpg to the lead's folder instead of
        // replacing the first: one file from the first photo plus one from the retake gives 2.
        assertEquals(2, java.io.File(storedImageFolder("5001")).listFiles()!!.count { it.name.endsWith("_front_image.jpg") })
    }

    @Test
    fun previewOpenWhenHomeIsRecreatedShowsThePhotoAgainAndCloses() {
        val (home, _) = previewOfATakenPhoto()
        // a rotation re-creates Home and the sheet open on it
        val restored = home.recreated()
        val preview = restored.supportFragmentManager.fragments.filterIsInstance<PreviewDialogBottomSheetFragment>().single()
        // The restored sheet loads its photo again, so the test waits until the ImageView holds a
        // drawable.
        waitUntil("the photo in the sheet") { preview.dialog!!.findViewById<ImageView>(R.id.imageViewPreview).drawable != null }
        preview.dialog!!.findViewById<View>(R.id.buttonClose).performClick()
        idle()
        // After Close, no preview sheet remains among the fragments of the restored activity.
        assertTrue(restored.supportFragmentManager.fragments.none { it is PreviewDialogBottomSheetFragment })
    }

    @Test
    fun resumingALeadOpensThePageOfItsStepWithWhatWasSaved() {
        val home = inspectorHome("ai.evaluator")
        home.valuateNow("5001")
        home.passPageOne("5001")
        home.passPageTwo()
        // The drawer takes Home back to the leads list, from which the same lead is opened again.
        home.tapDrawer(R.id.nav_leads_display)
        home.valuateNow("5001")
        // A lead reopened after passing two pages opens straight on page three.
        assertEquals(R.id.nav_page_three_template_form_builder, home.destination())
        waitUntil("the final form") { home.formFields().size == 1 }
        val views = JsonParser.parseString(storedLead("5001")!!.templateJson).asJsonObject["views"].asJsonArray
            .associate { it.asJsonObject["api_key"].asString to it.asJsonObject["api_key_value"]?.asString }
        assertEquals("45000", views["odometer"])
        // Reopening the lead keeps a single image row, still front_image.
        assertEquals("front_image", database.imagesDao().getAllImagesByLeadId("5001").single().imageName)
    }
}

package com.telvotia.autoinspekt.appmodules.fieldinspection

import android.os.Looper
import com.talmeria.camera_library2.audiocapture.ui.AudioCaptureActivity
import com.telvotia.autoinspekt.awaitTrue
import org.robolectric.Robolectric
import java.time.Duration
import org.robolectric.shadows.ShadowToast
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.EditText
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telvotia.autoinspekt.Backend
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.vehicleinspection.database
import com.telvotia.autoinspekt.appmodules.vehicleinspection.recordVideo
import com.telvotia.autoinspekt.appmodules.vehicleinspection.storedLead
import com.telvotia.autoinspekt.appmodules.vehicleinspection.takePhoto
import com.telvotia.autoinspekt.appmodules.vehicleinspection.waitUntil
import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import com.telvotia.autoinspekt.bl.dal.local.db.room.AIRoomDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The two FI inspection pages of lead 7001, started from the FI jobs list. */
@RunWith(RobolectricTestRunner::class)
class FIInspectionTest {

    /** Each test starts lead 7001 afresh: the app's Room database outlives a test in this JVM. */
    @Before
    fun forgetEarlierTests() {
        // The same database instance the app itself uses, reached through the Robolectric
        // application.
        val db = AIRoomDatabase.getDatabase(RuntimeEnvironment.getApplication())
        // Leads and images are emptied so that stored lead 7001 and its photos start from nothing.
        db.leadsDao().deleteAll()
        db.imagesDao().deleteAll()
    }

    @Test
    fun pageOneFormSavesStepOneAndOpensPageTwo() {
        val home = pageTwoOf7001()
        // Step status 1 marks page one as saved; the write is asynchronous, so awaitTrue polls
        // until it appears.
        assertTrue(awaitTrue { lead7001()?.stepStatus == 1 })
        // The value typed on page one must end up in the stored template JSON.
        assertTrue(lead7001()!!.templateJson!!.contains("42000"))
    }

    @Test
    fun pageTwoRefusesSubmitWithoutTheMandatoryPhotoThenCompletesAndUploadsTheLead() {
        val home = pageTwoOf7001()
        val photos = home.findViewById<RecyclerView>(R.id.recyclerView)
        // Page two's photo list is expected to hold two items; layOut is needed because nothing
        // else measures the RecyclerView in this test.
        assertTrue(awaitTrue { photos.layOut().childCount == 2 })
        val videos = home.findViewById<RecyclerView>(R.id.recyclerViewVideo)
        assertEquals(View.VISIBLE, videos.visibility)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.recyclerViewAudio).visibility)

        // Submitting before any capture must show the mandatory-fields toast and stay on page two.
        home.findViewById<View>(R.id.buttonNext).performClick()
        // idle() runs everything queued on the main looper, so the toast and any navigation have
        // settled before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(home.getString(R.string.message_please_fill_all_mandatory_fields), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.nav_fi_page_two_template_form_builder,
            home.findNavController(R.id.nav_host_fragment).currentDestination?.id)

        // Taps the first photo item, then takePhoto completes the capture for lead 7001.
        photos.getChildAt(0).performClick()
        home.takePhoto("7001")
        videos.layOut().getChildAt(0).performClick()
        home.recordVideo("7001")
        home.findViewById<RecyclerView>(R.id.recyclerViewAudio).layOut().getChildAt(0).performClick()
        // The audio item fired an intent; building AudioCaptureActivity from that recorded intent
        // runs the recorder inside the test.
        val recorder = Robolectric.buildActivity(AudioCaptureActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        recorder.findViewById<View>(com.talmeria.camera_library2.R.id.fabRecordAudio).performClick()
        // Advances the main looper's clock by 65 seconds, so the recorder's posted work within
        // that span runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65))
        // After the video and the audio are captured, the videos table is expected to hold two
        // entries for 7001.
        assertTrue(awaitTrue { database.videosDao().getAllVideosByLeadId("7001").size == 2 })
        home.findViewById<View>(R.id.buttonNext).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A complete submit leaves page two and returns to the FI jobs list with step status 2.
        assertEquals(R.id.nav_leads_display_fi, home.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        assertEquals(2, lead7001()!!.stepStatus)
        // Only the front photo was taken, so it is the only stored image.
        assertEquals(listOf("front_image"), database.imagesDao().getAllImagesByLeadId("7001").map { it.imageName })

        // the list starts the background upload: photo and video to S3, then the valuation
        waitUntil("the lead synced", 60) { lead7001()?.mainApiSynced == 1 }
        val image = database.imagesDao().getAllImagesByLeadId("7001").single()
        assertTrue(image.imageServerUrl, image.imageServerUrl.startsWith(Backend.standIn.url()))
        val server = Backend.standIn.state().leads().map { it.asJsonObject }.single { it["lead_id"].asString == "7001" }
        val views = server["valuation"].asJsonObject["views"].asJsonArray.map { it.asJsonObject }
        // Each valuation view pairs an api_key with a value: front_image carries the uploaded url,
        // and odometer carries the 42000 typed on page one.
        assertEquals(image.imageServerUrl, views.single { it["api_key"].asString == "front_image" }["api_key_value"].asString)
        assertEquals("42000", views.single { it["api_key"].asString == "odometer" }["api_key_value"].asString)
        // The video details are checked separately, waiting until the server's lead has a videos
        // entry.
        waitUntil("the video details sent", 30) { server.has("videos") }
    }

    @Test
    fun pageTwoShowsTheCameraIconOnPhotosNotYetTaken() {
        val photos = pageTwoOf7001().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(awaitTrue { photos.layOut().childCount == 2 })
        for (i in 0 until photos.childCount) {
            // Every photo item must have a drawable set, including photos not yet taken.
            assertNotNull(photos.getChildAt(i).findViewById<ImageView>(R.id.imageView).drawable)
        }
    }

    private fun lead7001() = storedLead("7001")

    private fun pageTwoOf7001(): HomeActivity {
        val home = startLead7001()
        val form = home.findViewById<RecyclerView>(R.id.dynamic_form_recycler_view)
        // Page one's form is built at run time; this waits until laying it out yields exactly two
        // EditTexts.
        assertTrue(awaitTrue { form.layOut().editTexts().size == 2 })
        // The first field, in depth-first order, gets 42000, which later checks find in the
        // template and the valuation.
        form.editTexts()[0].setText("42000")
        home.findViewById<View>(R.id.buttonNext).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.nav_fi_page_two_template_form_builder,
            home.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        return home
    }

    private fun startLead7001(): HomeActivity {
        val home = fiJobs()
        // The FI jobs list shows three leads once it has loaded.
        assertTrue(awaitTrue { home.shownRefs().size == 3 })
        home.row("FI-7001").findViewById<View>(R.id.buttonValuate).performClick()
        // Idles so the bottom sheet opened by the click exists before it is fetched as the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.buttonStart)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }
}

/**
 * Measures and lays out with exact 1080×1920 specs, because a RecyclerView creates its child views
 * only on layout; it returns itself so calls can chain.
 */
private fun RecyclerView.layOut(): RecyclerView {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    return this
}

/**
 * An EditText yields itself, a ViewGroup yields its children's EditTexts in child order, and
 * anything else yields nothing, so index 0 is the first field in layout order.
 */
private fun View.editTexts(): List<EditText> = when (this) {
    is EditText -> listOf(this)
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).editTexts() }
    else -> emptyList()
}

package com.telvotia.autoinspekt.appmodules.fieldinspection

import android.app.Activity
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import java.io.File
import android.provider.MediaStore
import com.talmeria.camera_library2.CameraLibraryDefaultCameraActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import com.telvotia.autoinspekt.bl.dal.local.db.room.AIRoomDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** FI5, FI6: the two FI inspection pages of lead 7001, started from the FI jobs list. */
@RunWith(RobolectricTestRunner::class)
class FIInspectionTest {

    /** Each test starts lead 7001 afresh: the app's Room database outlives a test in this JVM. */
    @Before
    fun forgetEarlierTests() {
        val db = AIRoomDatabase.getDatabase(RuntimeEnvironment.getApplication())
        db.leadsDao().deleteAll()
        db.imagesDao().deleteAll()
    }

    @Test
    fun pageOneFormSavesStepOneAndOpensPageTwo() {
        val home = pageTwoOf7001()
        assertTrue(awaitTrue { lead7001()?.stepStatus == 1 })
        assertTrue(lead7001()!!.templateJson!!.contains("42000"))
    }

    @Test
    fun pageTwoRefusesSubmitWithoutTheMandatoryPhotoThenCompletesTheLead() {
        val home = pageTwoOf7001()
        val photos = home.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(awaitTrue { photos.layOut().childCount == 2 })
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.recyclerViewVideo).visibility)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.recyclerViewAudio).visibility)

        home.findViewById<View>(R.id.buttonNext).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(home.getString(R.string.message_please_fill_all_mandatory_fields), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.nav_fi_page_two_template_form_builder,
            home.findNavController(R.id.nav_host_fragment).currentDestination?.id)

        photos.getChildAt(0).performClick()
        takePhoto(home)
        assertTrue(awaitTrue { lead7001()?.stepStatus == 1 })
        home.findViewById<View>(R.id.buttonNext).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.nav_leads_display_fi, home.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        assertTrue(awaitTrue { lead7001()?.offlineCompleted == 1 && lead7001()?.stepStatus == 2 })
        val images = AIRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).imagesDao().getAllImagesByLeadId("7001")
        assertEquals(listOf("front_image"), images.map { it.imageName })
    }

    /** The camera screen the app started takes a photo through the device's camera app. */
    private fun takePhoto(home: HomeActivity) {
        val app = RuntimeEnvironment.getApplication()
        val location = app.getSystemService(LocationManager::class.java)
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(location).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 18.5204
            longitude = 73.8567
            time = System.currentTimeMillis()
        })
        val started = shadowOf(home).nextStartedActivity
        assertEquals(CameraLibraryDefaultCameraActivity::class.java.name, started.component?.className)
        val camera = Robolectric.buildActivity(CameraLibraryDefaultCameraActivity::class.java, started).setup().get()
        val capture = shadowOf(camera).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        val output = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // the file behind the app's FileProvider uri (root "media" = external storage)
        val file = File(Environment.getExternalStorageDirectory(), output.path!!.removePrefix("/media/"))
        file.outputStream().use {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun lead7001() = AIRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).leadsDao().getAll()
        .firstOrNull { it.leadId == "7001" }

    private fun pageTwoOf7001(): HomeActivity {
        val home = startLead7001()
        val form = home.findViewById<RecyclerView>(R.id.dynamic_form_recycler_view)
        assertTrue(awaitTrue { form.layOut().editTexts().size == 2 })
        form.editTexts()[0].setText("42000")
        home.findViewById<View>(R.id.buttonNext).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.nav_fi_page_two_template_form_builder,
            home.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        return home
    }

    private fun startLead7001(): HomeActivity {
        val home = fiJobs()
        assertTrue(awaitTrue { home.shownRefs().size == 3 })
        home.row("FI-7001").findViewById<View>(R.id.buttonValuate).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.buttonStart)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }
}

private fun RecyclerView.layOut(): RecyclerView {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    return this
}

private fun View.editTexts(): List<EditText> = when (this) {
    is EditText -> listOf(this)
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).editTexts() }
    else -> emptyList()
}

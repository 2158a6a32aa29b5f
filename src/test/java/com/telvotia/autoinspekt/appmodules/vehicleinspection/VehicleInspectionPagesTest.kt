package com.telvotia.autoinspekt.appmodules.vehicleinspection

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvotia.autoinspekt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** V1–V5: the inspection pages of AI and PI leads, from My Jobs' Valuate now. */
@RunWith(RobolectricTestRunner::class)
class VehicleInspectionPagesTest {

    @Test
    fun pageOneTakesThePhotosThenGoesToPageTwo() {
        val home = inspectorHome("ai.evaluator")
        home.valuateNow("5001")
        assertEquals(R.id.nav_page_one_template_form_builder, home.destination())
        val photos = home.pageView(R.id.recyclerView) as RecyclerView
        waitUntil("the photo rows") { photos.rows().size == 2 }
        assertEquals(View.VISIBLE, home.pageView(R.id.recyclerViewVideo).visibility)

        photos.rows()[0].performClick()
        home.takePhoto("5001")
        waitUntil("the photo in its row") { storedLead("5001") != null && photos.rows()[0].findViewById<android.widget.ImageView>(R.id.imageView).drawable != null }
        home.pageView(R.id.buttonNext).performClick()
        waitUntil("page two") { home.destination() == R.id.nav_page_two_template_form_builder }
        waitUntil("step 1 and the photo row") {
            storedLead("5001")?.stepStatus == 1 && database.imagesDao().getAllImagesByLeadId("5001").isNotEmpty()
        }
        val image = database.imagesDao().getAllImagesByLeadId("5001").single()
        assertEquals("front_image", image.imageName)
        assertEquals(18.52, image.imageLatitude, 0.001)
        assertTrue(java.io.File(image.imageLocalPath).exists())
    }

    @Test
    fun pageOneWithoutTheMandatoryPhotoStays() {
        val home = inspectorHome("ai.evaluator")
        home.valuateNow("5001")
        waitUntil("the photo rows") { (home.pageView(R.id.recyclerView) as RecyclerView).rows().size == 2 }
        home.pageView(R.id.buttonNext).performClick()
        idle()
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.message_please_fill_all_mandatory_fields),
            ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.nav_page_one_template_form_builder, home.destination())
        assertEquals(0, storedLead("5001")!!.stepStatus)
    }
}

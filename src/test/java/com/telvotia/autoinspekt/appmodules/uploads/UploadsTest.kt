package com.telvotia.autoinspekt.appmodules.uploads

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.telvotia.autoinspekt.Backend
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import com.telvotia.autoinspekt.appmodules.vehicleinspection.database
import com.telvotia.autoinspekt.appmodules.vehicleinspection.destination
import com.telvotia.autoinspekt.appmodules.vehicleinspection.formFields
import com.telvotia.autoinspekt.appmodules.vehicleinspection.inspectorHome
import com.telvotia.autoinspekt.appmodules.vehicleinspection.pageView
import com.telvotia.autoinspekt.appmodules.vehicleinspection.passPageTwo
import com.telvotia.autoinspekt.appmodules.vehicleinspection.recordVideo
import com.telvotia.autoinspekt.appmodules.vehicleinspection.rows
import com.telvotia.autoinspekt.appmodules.vehicleinspection.storedLead
import com.telvotia.autoinspekt.appmodules.vehicleinspection.takePhoto
import com.telvotia.autoinspekt.appmodules.vehicleinspection.valuateNow
import com.telvotia.autoinspekt.appmodules.vehicleinspection.waitUntil
import com.telvotia.autoinspekt.bl.dal.remote.upload.CompositeUploadManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** U1–U4: the background upload of leads completed through the inspection pages, and the offline leads page. */
@RunWith(RobolectricTestRunner::class)
class UploadsTest {

    private fun serverLead(leadId: String): JsonObject =
        Backend.standIn.state().leads().map { it.asJsonObject }.single { it["lead_id"].asString == leadId }

    /** Valuate now on the AI lead, its photo and video taken, the forms filled, Next on page three. */
    private fun completeInspection(home: HomeActivity, leadId: String) {
        home.valuateNow(leadId)
        val photos = home.pageView(R.id.recyclerView) as RecyclerView
        waitUntil("the photo rows") { photos.rows().isNotEmpty() }
        photos.rows()[0].performClick()
        home.takePhoto(leadId)
        (home.pageView(R.id.recyclerViewVideo) as RecyclerView).rows()[0].performClick()
        home.recordVideo(leadId)
        waitUntil("the video row") { database.videosDao().getAllVideosByLeadId(leadId).isNotEmpty() }
        home.pageView(R.id.buttonNext).performClick()
        waitUntil("page two") { home.destination() == R.id.nav_page_two_template_form_builder }
        home.passPageTwo()
        waitUntil("the final form") { home.formFields().size == 1 }
        home.formFields()[0].setText("Clean car")
        home.pageView(R.id.buttonNext).performClick()
    }

    @Test
    fun completedLeadUploadsItsVideoImagesAndValuation() {
        val home = inspectorHome("ai.evaluator")
        completeInspection(home, "5001")
        waitUntil("the lead synced", 60) { storedLead("5001")?.mainApiSynced == 1 }

        val lead = storedLead("5001")!!
        assertEquals(1, lead.imagesSynced)
        val image = database.imagesDao().getAllImagesByLeadId("5001").single()
        assertTrue(image.imageServerUrl, image.imageServerUrl.startsWith(Backend.standIn.url()))
        val key = image.imageServerUrl.removePrefix(Backend.standIn.url())
        assertTrue(key, key.matches(Regex("autoinspekt-media/autoinspekt/\\d{4}/\\w{3}/\\d{2}/5001/original/front_image\\.jpg")))
        assertNotNull(Backend.standIn.state().`object`("autoinspekt-media", key.substringAfter('/')))

        val views = serverLead("5001")["valuation"].asJsonObject["views"].asJsonArray.map { it.asJsonObject }
        assertEquals(image.imageServerUrl, views.single { it["api_key"].asString == "front_image" }["api_key_value"].asString)
        assertEquals("Clean car", views.single { it["api_key"].asString == "remarks" }["api_key_value"].asString)

        waitUntil("the video details sent", 30) { database.videosDao().getAllVideosByLeadId("5001").all { it.mainAPISynced == 1 } }
        val video = serverLead("5001")["videos"].asJsonArray.single().asJsonObject
        assertEquals("short_video", video["short_video_type"].asString)
        assertEquals(database.videosDao().getAllVideosByLeadId("5001").single().imageServerUrl, video["short_video"].asString)
    }

    @Test
    fun refusedValuationLeavesTheLeadUnsyncedAndGoesOnTheNextRun() {
        val home = inspectorHome("ai.evaluator")
        completeInspection(home, "5001")
        // the back office hands the lead to another evaluator while it is uploading: the stand-in refuses it
        serverLead("5001").addProperty("assigned_to", "ai.ro")
        waitUntil("the refusal", 60) { storedLead("5001")?.mainAPIResponse?.contains("not assigned to you") == true }
        assertEquals(0, storedLead("5001")!!.mainApiSynced)
        assertEquals(1, storedLead("5001")!!.imagesSynced)

        serverLead("5001").addProperty("assigned_to", "ai.evaluator")
        CompositeUploadManager().upload()
        waitUntil("the lead synced on the next run") { storedLead("5001")?.mainApiSynced == 1 }
        assertTrue(serverLead("5001").has("valuation"))
    }
}

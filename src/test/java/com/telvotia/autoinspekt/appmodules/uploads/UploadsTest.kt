package com.telvotia.autoinspekt.appmodules.uploads

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.telvotia.autoinspekt.appmodules.addjob.fillAIForm
import com.telvotia.autoinspekt.appmodules.addjob.openAddJob
import com.telvotia.autoinspekt.appmodules.homescreen.loggedEvents
import com.telvotia.autoinspekt.appmodules.homescreen.tapDrawer
import com.telvotia.autoinspekt.appmodules.vehicleinspection.passPageOne
import com.telvotia.autoinspekt.appmodules.vehicleinspection.passPageThree
import com.telvotia.autoinspekt.appmodules.vehicleinspection.setOnline
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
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

/** The background upload of leads completed through the inspection pages, and the offline leads page. */
@RunWith(RobolectricTestRunner::class)
class UploadsTest {

    private fun serverLead(leadId: String): JsonObject =
        Backend.standIn.state().leads().map { it.asJsonObject }.single { it["lead_id"].asString == leadId }

    /** Valuate now on the AI lead, its photo and video taken, the forms filled, Next on page three. */
    private fun completeInspection(home: HomeActivity, leadId: String) {
        home.valuateNow(leadId)
        val photos = home.pageView(R.id.recyclerView) as RecyclerView
        // The photo rows appear once the page has loaded; tapping the first one opens the camera
        // that takePhoto answers.
        waitUntil("the photo rows") { photos.rows().isNotEmpty() }
        photos.rows()[0].performClick()
        home.takePhoto(leadId)
        (home.pageView(R.id.recyclerViewVideo) as RecyclerView).rows()[0].performClick()
        // The first video row starts the recorder, which recordVideo answers with a 2048-byte
        // file.
        home.recordVideo(leadId)
        // Goes on only after the recorded video has a row in the local database for this lead.
        waitUntil("the video row") { database.videosDao().getAllVideosByLeadId(leadId).isNotEmpty() }
        home.pageView(R.id.buttonNext).performClick()
        waitUntil("page two") { home.destination() == R.id.nav_page_two_template_form_builder }
        home.passPageTwo()
        home.passPageThree()
    }

    @Test
    fun completedLeadUploadsItsVideoImagesAndValuation() {
        val home = inspectorHome("ai.evaluator")
        completeInspection(home, "5001")
        // The upload runs in the background, so this waits up to 60 seconds for the lead's main
        // API flag.
        waitUntil("the lead synced", 60) { storedLead("5001")?.mainApiSynced == 1 }

        val lead = storedLead("5001")!!
        assertEquals(1, lead.imagesSynced)
        val image = database.imagesDao().getAllImagesByLeadId("5001").single()
        assertTrue(image.imageServerUrl, image.imageServerUrl.startsWith(Backend.standIn.url()))
        val key = image.imageServerUrl.removePrefix(Backend.standIn.url())
        // The key must read: bucket, app folder, four-digit year, three-letter month, two-digit
        // day, lead id, original, then front_image.jpg.
        assertTrue(key, key.matches(Regex("autoinspekt-media/autoinspekt/\\d{4}/\\w{3}/\\d{2}/5001/original/front_image\\.jpg")))
        assertNotNull(Backend.standIn.state().`object`("autoinspekt-media", key.substringAfter('/')))

        // The valuation's views are api_key/api_key_value pairs: the photo's entry holds the
        // uploaded URL, and the remarks entry holds the text typed on page three.
        val views = serverLead("5001")["valuation"].asJsonObject["views"].asJsonArray.map { it.asJsonObject }
        assertEquals(image.imageServerUrl, views.single { it["api_key"].asString == "front_image" }["api_key_value"].asString)
        assertEquals("Clean car", views.single { it["api_key"].asString == "remarks" }["api_key_value"].asString)

        // Video details are sent in their own step; every video row must reach mainAPISynced 1
        // before the server's videos are read.
        waitUntil("the video details sent", 30) { database.videosDao().getAllVideosByLeadId("5001").all { it.mainAPISynced == 1 } }
        val video = serverLead("5001")["videos"].asJsonArray.single().asJsonObject
        assertEquals("short_video", video["short_video_type"].asString)
        // The server lists the video under the URL stored locally after the upload.
        assertEquals(database.videosDao().getAllVideosByLeadId("5001").single().imageServerUrl, video["short_video"].asString)
    }

    @Test
    fun refusedValuationLeavesTheLeadUnsyncedAndGoesOnTheNextRun() {
        val home = inspectorHome("ai.evaluator")
        completeInspection(home, "5001")
        // the back office hands the lead to another evaluator while it is uploading: the stand-in refuses it
        serverLead("5001").addProperty("assigned_to", "ai.ro")
        // The refusal text lands in the lead's mainAPIResponse; the flags below show the images
        // were uploaded but the lead itself was not.
        waitUntil("the refusal", 60) { storedLead("5001")?.mainAPIResponse?.contains("not assigned to you") == true }
        assertEquals(0, storedLead("5001")!!.mainApiSynced)
        assertEquals(1, storedLead("5001")!!.imagesSynced)

        // Restores the assignment, then starts a new upload run directly in place of the app's
        // next run.
        serverLead("5001").addProperty("assigned_to", "ai.evaluator")
        CompositeUploadManager().upload()
        waitUntil("the lead synced on the next run") { storedLead("5001")?.mainApiSynced == 1 }
        assertTrue(serverLead("5001").has("valuation"))
    }

    @Test
    fun leadCompletedOfflineIsListedFromTheCompletedScreenAndSyncs() {
        val home = inspectorHome("ai.evaluator")
        // My Jobs must list rows before the device goes offline, so the lead is already stored
        // locally.
        waitUntil("My Jobs") { home.findViewById<RecyclerView>(R.id.leadRecyclerView)?.rows()?.isNotEmpty() == true }
        // Going offline before Valuate now keeps the completed lead from uploading.
        setOnline(false)
        home.valuateNow("5001")
        home.passPageOne("5001")
        home.passPageTwo()
        home.passPageThree()
        waitUntil("the inspection completed screen") { home.destination() == R.id.nav_inspection_completed }

        // The completed screen's status button leads to the offline leads page.
        home.pageView(R.id.checkLeadStatusButton).performClick()
        waitUntil("the offline leads page") { home.destination() == R.id.nav_offline_lead }
        val list = home.pageView(R.id.leadRecyclerView) as RecyclerView
        waitUntil("the offline lead row") { list.rows().size == 1 }
        val row = list.rows().single()
        val app = RuntimeEnvironment.getApplication()
        // Each label is a string resource followed by a space and the value; 0/1 reads as none of
        // the lead's one image uploaded.
        assertEquals("${app.getString(R.string.offline_screen_lead_id)} 5001", row.findViewById<TextView>(R.id.textViewLeadId).text.toString())
        assertEquals("${app.getString(R.string.offline_screen_images_uploaded)} 0/1",
            row.findViewById<TextView>(R.id.textViewImagesUploaded).text.toString())

        row.findViewById<View>(R.id.buttonSync).performClick()
        // While offline, Sync only shows the internet message.
        assertEquals(app.getString(R.string.message_kindly_check_your_internet_connection), ShadowToast.getTextOfLatestToast())
        setOnline(true)
        row.findViewById<View>(R.id.buttonSync).performClick()
        // The online Sync must log the offline_lead_sync event.
        assertTrue("offline_lead_sync" in loggedEvents())
        waitUntil("the lead synced", 60) { storedLead("5001")?.mainApiSynced == 1 }
        // Leaving the page and opening it again reloads the list, which must be empty once the
        // lead has synced.
        home.tapDrawer(R.id.nav_leads_display)
        home.tapDrawer(R.id.nav_offline_lead)
        waitUntil("the empty page") { home.pageView(R.id.layout_not_available).visibility == View.VISIBLE }
    }

    @Test
    fun leadAddedOfflineIsCreatedOnTheServerAndTakesItsId() {
        val home = inspectorHome("ai.evaluator")
        val form = home.openAddJob()
        home.fillAIForm(form, "Offline Customer")
        // The network goes off after the form is filled and before Submit, so the new lead is kept
        // locally under an OFF id.
        setOnline(false)
        home.findViewById<View>(R.id.buttonSubmit).performClick()
        waitUntil("My Jobs") { home.destination() == R.id.nav_leads_display }

        // My Jobs starts the offline-lead upload: the OFF lead is created on the server and takes its id
        waitUntil("the lead re-keyed") { database.leadsDao().getAll().none { it.leadId.startsWith("OFF") } }
        // The create request carries the local OFF id as mob_lead_id.
        val sent = JsonParser.parseString(Backend.standIn.requests("api/createLead_c").last().body()).asJsonObject
        assertTrue(sent["mob_lead_id"].asString.startsWith("OFF"))
        // Finds the created server lead by customer name; it must be assigned to the evaluator who
        // added it.
        val created = Backend.standIn.state().leads().map { it.asJsonObject }.single { it["customer_name"]?.asString == "Offline Customer" }
        assertEquals("ai.evaluator", created["assigned_to"].asString)
        // My Jobs opened again lists it under the server's id
        setOnline(true)
        // Opening the offline page and then My Jobs reloads My Jobs while online.
        home.tapDrawer(R.id.nav_offline_lead)
        home.tapDrawer(R.id.nav_leads_display)
        waitUntil("the lead under its server id") {
            database.leadsDao().getAll().any { it.leadId == created["lead_id"].asString && it.customerName == "Offline Customer" }
        }
    }
}

/*
 * Checks the add-job form built from the master store's template end to end: row counts per user,
 * lists filled from master stores, and submitting online, offline, with a required field empty,
 * and through push-to-AI. Each test logs in a seeded user with homeWithMasterData and fills the
 * form with the AddJobScreen helpers. Success is judged from the backend's recorded createLead_c
 * or createLead_sc requests and its leads list filtered by assigned_to, then from the matching row
 * in My Jobs once navigation reaches nav_leads_display.
 */
package com.telvotia.autoinspekt.appmodules.addjob

import android.content.Context
import android.net.ConnectivityManager
import androidx.navigation.findNavController
import com.google.gson.JsonParser
import com.telvotia.autoinspekt.Backend
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.leadsdisplay.row
import com.telvotia.autoinspekt.appmodules.leadsdisplay.text
import com.telvotia.autoinspekt.awaitTrue
import com.telvotia.autoinspekt.bl.dal.local.db.room.AIRoomDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The add-job form from the master store's template, submitted online and offline. */
@RunWith(RobolectricTestRunner::class)
class AddJobTest {

    /**
     * Filters the backend's leads by assigned_to; the tests treat last() as the lead just created.
     */
    private fun leadsOf(user: String) = Backend.standIn.state().leads()
        .map { it.asJsonObject }.filter { it.get("assigned_to").asString == user }

    @Test
    fun formComesFromTheTemplateWithItsOfflineLists() {
        val home = homeWithMasterData("ai.evaluator")
        val form = home.openAddJob()
        // ai.evaluator's template gives 16 rows, while pi.ro below gets 9, so the row count
        // depends on the user who logs in.
        assertEquals(16, form.adapter!!.itemCount)
        assertEquals("Client *", form.row(0).title())
        home.pickFromList(form, 0, "Asset Finance Ltd")
        assertEquals("Asset Finance Ltd", form.row(0).value().text.toString())
        // Here row 1 is "2 Wheeler" and row 2 "Bike", unlike fillAIForm's "4 Wheeler" and "Car",
        // so the lists work for more than one pair.
        home.pickFromList(form, 1, "2 Wheeler")
        home.pickFromList(form, 2, "Bike")
        assertEquals("Bike", form.row(2).value().text.toString())
    }

    @Test
    fun piFormListsInsurersDivisionsAndBranchesFromTheMasterStores() {
        val home = homeWithMasterData("pi.ro")
        val form = home.openAddJob()
        assertEquals(9, form.adapter!!.itemCount)
        home.pickFromList(form, 0, "Safe Motor Insurance")
        home.pickFromList(form, 1, "West Division")
        home.pickFromList(form, 2, "Pune Branch")
        assertEquals("Pune Branch", form.row(2).value().text.toString())
        form.type(3, "Insured Rao")
        form.type(4, "9876543210")
        form.type(5, "MH12PI4321")
        home.pickFromList(form, 6, "Pune")
        // The two amounts typed, 500 and 50, appear in My Jobs as their sum, 550.
        form.type(7, "500")
        form.type(8, "50")
        home.findViewById<android.view.View>(R.id.buttonSubmit).performClick()
        // Reaching the leads screen is the sign that the submit finished; the row is looked up
        // only after that.
        assertTrue(awaitTrue { home.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.nav_leads_display })
        // the new row in My Jobs shows the cash to be collected that was sent
        val row = home.row(leadsOf("pi.ro").last().get("lead_id").asString)
        assertEquals("Amount to be collected: 550", row.text(R.id.textViewAmountToBeCollected))
    }

    @Test
    fun submitOnlineCreatesTheLeadAmongTheUsersJobs() {
        val home = homeWithMasterData("ai.evaluator")
        val before = leadsOf("ai.evaluator").size
        val form = home.openAddJob()
        val sentBefore = Backend.standIn.requests("api/createLead_c").size
        home.fillAIForm(form, "Nikhil Rao")
        home.findViewById<android.view.View>(R.id.buttonSubmit).performClick()
        assertTrue(awaitTrue { home.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.nav_leads_display })
        val sent = JsonParser.parseString(Backend.standIn.requests("api/createLead_c").last().body()).asJsonObject
        // The body carries ids, not the names picked; these are the ids the master data gives for
        // the choices fillAIForm makes.
        assertEquals("101", sent.get("ai_company_id").asString)
        assertEquals("4", sent.get("vehicle_type").asString)
        assertEquals("1", sent.get("vehicle_category").asString)
        assertEquals("2", sent.get("customer_city").asString)
        assertEquals("1", sent.get("inspection_mode").asString)
        val leads = leadsOf("ai.evaluator")
        // Exactly one new lead for this user, and it is the newest, with the typed name and the
        // client's company name.
        assertEquals(before + 1, leads.size)
        assertEquals("Nikhil Rao", leads.last().get("customer_name").asString)
        assertEquals("Asset Finance Ltd", leads.last().getAsJsonObject("ai_details").get("ai_company_name").asString)
        // its row in My Jobs shows the registration number typed and no appointment yet
        val row = home.row(leads.last().get("lead_id").asString)
        assertEquals("MH12XY4321", row.text(R.id.textViewRegistrationId))
        // The appointment button shows its default label because no appointment was set.
        assertEquals(home.getString(R.string.button_appointment_name), row.text(R.id.buttonAppointment))
    }

    @Test
    fun submitWithARequiredFieldEmptySendsNothing() {
        val home = homeWithMasterData("ai.evaluator")
        val form = home.openAddJob()
        val sentBefore = Backend.standIn.requests("api/createLead_c").size
        // An empty customer name leaves row 3 empty while the field is required.
        home.fillAIForm(form, "")
        home.findViewById<android.view.View>(R.id.buttonSubmit).performClick()
        idle()
        assertEquals(sentBefore, Backend.standIn.requests("api/createLead_c").size)
        // The app stays on the add-job destination, so the form is still open for correction.
        assertEquals(R.id.nav_add_job, home.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        // The invalid row's background is the edit_text_focus drawable, checked by the resource it
        // was created from.
        assertEquals(R.drawable.edit_text_focus,
            shadowOf(form.row(3).value().background).createdFromResId)
    }

    @Test
    fun submitOfflineKeepsAnOffLeadInRoom() {
        val home = homeWithMasterData("ai.evaluator")
        val form = home.openAddJob()
        val sentBefore = Backend.standIn.requests("api/createLead_c").size
        home.fillAIForm(form, "Offline Customer")
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A NetworkCapabilities with no capabilities or transports makes the active network look
        // unusable, so the submit goes the offline way.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        home.findViewById<android.view.View>(R.id.buttonSubmit).performClick()
        assertTrue(awaitTrue { home.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.nav_leads_display })
        // the row is written with an "OFF" id, which the offline-lead upload (once the leads list
        // opens) sends as mob_lead_id
        val dao = AIRoomDatabase.getDatabase(home).leadsDao()
        // Either outcome passes, since the OFF row may already have been uploaded and removed by
        // the time the check runs.
        assertTrue(awaitTrue(20) {
            dao.getAll().any { it.leadId.startsWith("OFF") && it.customerName == "Offline Customer" } ||
                Backend.standIn.requests("api/createLead_c").drop(sentBefore).any {
                    JsonParser.parseString(it.body()).asJsonObject.let { sent ->
                        sent.get("mob_lead_id")?.asString.orEmpty().startsWith("OFF") &&
                            sent.get("customer_name").asString == "Offline Customer" } }
        })
    }

    @Test
    fun pushToAIForTheClientThatHasItCreatesAndPushesTheLead() {
        // ai.tvs gets a template whose client has push-to-AI: the plain submit button is GONE and
        // buttonPushToAI sends the lead.
        val home = homeWithMasterData("ai.tvs")
        val form = home.openAddJob()
        assertEquals(android.view.View.GONE, home.findViewById<android.view.View>(R.id.buttonSubmit).visibility)
        home.fillAIForm(form, "Pushed Customer")
        home.findViewById<android.view.View>(R.id.buttonPushToAI).performClick()
        assertTrue(awaitTrue { home.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.nav_leads_display })
        // single() requires exactly one createLead_sc request; none or a repeat fails the test.
        val sent = JsonParser.parseString(Backend.standIn.requests("api/createLead_sc").single().body()).asJsonObject
        assertEquals("Pushed Customer", sent.get("customer_name").asString)
        val lead = leadsOf("ai.tvs").last()
        assertEquals("Pushed Customer", lead.get("customer_name").asString)
        // The backend's stored lead records the push as pushed_to_ai true.
        assertTrue(lead.get("pushed_to_ai").asBoolean)
    }
}

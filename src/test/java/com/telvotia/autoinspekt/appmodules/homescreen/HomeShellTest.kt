/*
 * Runs the home shell after a real login for several user names and checks what HomeActivity shows
 * and does. loggedInHome logs in, seeds the menu store and starts HomeActivity. The tests then
 * read the drawer, the add-job button and the navigation controller, or act through tapDrawer.
 * loggedEvents reads back the analytics events those actions logged. Each test builds its own
 * activity, so no state passes between tests except what the login and the stores leave behind.
 */
package com.telvotia.autoinspekt.appmodules.homescreen

import android.os.Looper
import android.widget.ImageView
import androidx.navigation.findNavController
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonParser
import com.talmeria.mfcrandroiddatastore.MasterDataLocalPersistenceManager
import com.telvotia.autoinspekt.Backend
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import com.telvotia.autoinspekt.appmodules.login.ui.login.LoginActivity
import com.telvotia.autoinspekt.appmodules.login.viewmodel.LoginRepository
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordMenu
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Logs in through the app's LoginRepository against the stand-in, fills the menu store, starts Home. */
fun loggedInHome(username: String): HomeActivity {
    // The value is discarded; the line is evaluated only for whatever reading Backend.standIn sets
    // up before the login call needs it.
    Backend.standIn
    // runBlocking lets the test wait for the login coroutine, so the login result is stored before
    // HomeActivity reads it.
    runBlocking { LoginRepository().login(username, "inspekt123", 0) }
    // Only the menu_master part of the stub file is used; it is wrapped below in the status/result
    // envelope that persist takes.
    val masterData = JsonParser.parseString(File("stubs/backend/data/master-data.json").readText()).asJsonObject
    // The menu rows are stored under the key "home", which is where the drawer is expected to find
    // the row for the user type and company.
    MasterDataLocalPersistenceManager.getPersistenceManager(MasterDataRecordMenu::class.java).persist(
        JSONObject("""{"status":"true","result":${masterData.get("menu_master")}}"""), "home")
    // setup() drives the activity through create, start and resume, so the drawer and navigation
    // graph exist before any assertion.
    val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
    // Runs every task posted to the main looper, such as navigation and menu updates queued during
    // startup.
    shadowOf(Looper.getMainLooper()).idle()
    return controller.get()
}

/** Taps a drawer item as NavigationView hands it to HomeActivity, and lets the 300 ms delay pass. */
fun HomeActivity.tapDrawer(itemId: Int) {
    // The flags value 0 asks for no special handling, so the item goes through the same selection
    // listener a real tap would reach.
    findViewById<NavigationView>(R.id.navView).menu.performIdentifierAction(itemId, 0)
    // Advancing the clock 400 ms, past the 300 ms delay, lets the delayed navigation or logout run
    // before the caller asserts.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
}

/**
 * Returns only the names of the logged events, in the order they were logged, so tests can check
 * with "in".
 */
fun loggedEvents() = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loggedEvents.map { it.name }

/** The home shell as HomeActivity opens after a login against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeShellTest {

    /**
     * fi.evaluator's menu row turns off the AI jobs, CI jobs and QC items, and it hides the
     * add-job button.
     */
    @Test
    fun drawerFollowsTheMenuRowOfTheUserTypeAndCompany() {
        val home = loggedInHome("fi.evaluator")
        val menu = home.findViewById<NavigationView>(R.id.navView).menu
        // fi.evaluator's company 301 has its own row: FI jobs only, no AI jobs, no add job
        assertFalse(menu.findItem(R.id.nav_leads_display).isVisible)
        assertTrue(menu.findItem(R.id.nav_leads_display_fi).isVisible)
        assertFalse(menu.findItem(R.id.nav_leads_display_ci).isVisible)
        assertFalse(menu.findItem(R.id.nav_qc_task_completed).isVisible)
        assertTrue(menu.findItem(R.id.nav_help_desk).isVisible)
        // isOrWillBeHidden is also true while the hide animation is still running, so the check
        // does not depend on animation timing.
        assertTrue(home.findViewById<FloatingActionButton>(R.id.floatingButton).isOrWillBeHidden)
        val picture = home.findViewById<NavigationView>(R.id.navView).getHeaderView(0)
            .findViewById<ImageView>(R.id.imageViewProfilePic).drawable
        // createdFromResId shows which resource the header picture was made from, here the default
        // user icon.
        assertEquals(R.drawable.ic_user, shadowOf(picture).createdFromResId)
    }

    @Test
    fun clientExecutiveStartsOnTheDashboard() {
        val home = loggedInHome("client.exec")
        val navController = home.findNavController(R.id.nav_host_fragment)
        // Both the graph's start destination and the current destination are checked, so a later
        // jump to the dashboard after start would not pass.
        assertEquals(R.id.nav_client_dashboard, navController.graph.startDestination)
        assertEquals(R.id.nav_client_dashboard, navController.currentDestination?.id)
    }

    @Test
    fun drawerItemNavigatesAndLogsItsEvent() {
        val home = loggedInHome("ai.evaluator")
        val navController = home.findNavController(R.id.nav_host_fragment)
        // The AI evaluator starts on the leads list, which is the baseline for the drawer tap
        // below.
        assertEquals(R.id.nav_leads_display, navController.currentDestination?.id)
        home.tapDrawer(R.id.nav_offline_lead)
        assertEquals(R.id.nav_offline_lead, navController.currentDestination?.id)
        // The tap must log Offline_leads_click as well as navigate.
        assertTrue("Offline_leads_click" in loggedEvents())
    }

    @Test
    fun addJobButtonOpensAddJobAndHidesThere() {
        val home = loggedInHome("ai.evaluator")
        val button = home.findViewById<FloatingActionButton>(R.id.floatingButton)
        // The button has to be shown first, so the later hidden state shows the move to add job
        // hid it.
        assertTrue(button.isOrWillBeShown)
        button.performClick()
        // The click posts its navigation to the main looper, and idling runs it before the
        // destination is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.nav_add_job, home.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        assertTrue(button.isOrWillBeHidden)
    }

    @Test
    fun logoutClearsTheLoginAndOpensLogin() {
        val home = loggedInHome("ai.ro")
        home.tapDrawer(R.id.nav_logout)
        // After logout the stored login result is the empty string.
        assertEquals("", AIAppPreferences.getStringPreferenceValue("PREF_KEY_LOGIN_RESULT"))
        assertTrue("logout_click" in loggedEvents())
        // nextStartedActivity takes the intent HomeActivity started, which must target
        // LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        // HomeActivity also finishes itself, so back does not return to the home shell.
        assertTrue(home.isFinishing)
    }
}

/*
 * Exercises the My account fragment inside HomeActivity after a login against Backend.standIn. It
 * covers the profile view, inline edits sent to api/editaccount, password change, OTP and email
 * verification, the default camera switch, the profile picture, master data sync, clearing local
 * data and logout. myAccount opens the fragment from the drawer and waits until the user name is
 * filled in; tap clicks and then idles the main looper so handlers run before the next step. Tests
 * read back what the app sent through sent() or the standIn state. One test alters that state and
 * restores it in finally.
 */
package com.telvotia.autoinspekt.appmodules.myaccount

import android.os.Looper
import android.view.View
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ToggleButton
import androidx.appcompat.app.AlertDialog
import com.google.android.material.navigation.NavigationView
import com.telvotia.autoinspekt.appmodules.homescreen.loggedEvents
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.waitFor
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import standin.DeviceCamera
import java.io.File
import java.time.Duration
import com.talmeria.mfcrandroiddatastore.MasterDataLocalPersistenceManager
import com.telvotia.autoinspekt.appmodules.launch.viewmodel.FreshInstallOrLoggedInCheck
import com.telvotia.autoinspekt.bl.dal.local.db.room.AIRoomDatabase
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Images
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordCity
import com.telvotia.autoinspekt.utils.AICommonUtils
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.JsonParser
import com.telvotia.autoinspekt.Backend
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.homescreen.loggedInHome
import com.telvotia.autoinspekt.appmodules.homescreen.tapDrawer
import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import com.telvotia.autoinspekt.appmodules.myaccount.ui.MyAccountFragment
import com.telvotia.autoinspekt.appmodules.login.viewmodel.LoginRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** My account, opened from the drawer after a login against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MyAccountTest {

    /**
     * The account screen is looked up among the child fragments of the activity's primary
     * navigation fragment. single() fails unless exactly one MyAccountFragment is there.
     */
    private fun HomeActivity.myAccount(): MyAccountFragment {
        tapDrawer(R.id.nav_my_account)
        val fragment = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<MyAccountFragment>().single()
        // A non-empty user name shows the profile has been loaded into the view.
        waitFor { fragment.requireView().findViewById<TextView>(R.id.textViewUserName).text.isNotEmpty() }
        return fragment
    }

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    /**
     * Idling after the click lets posted work, such as dialogs and toasts, appear before the
     * caller checks for it.
     */
    private fun Fragment.tap(id: Int) {
        requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Parses the body of the last request logged for the path; last() throws if none was sent.
     */
    private fun sent(path: String) = JsonParser.parseString(Backend.standIn.requests(path).last().body()).asJsonObject

    @Test
    fun profileShowsTheUserRecord() {
        val account = loggedInHome("ai.evaluator").myAccount()
        assertEquals("Asha Evaluator", account.text(R.id.textViewUserName))
        assertEquals("ai.evaluator@standin.local", account.text(R.id.editTextEmailID))
        assertEquals("9800000001", account.text(R.id.editTextMobileNo))
        assertEquals("Pune", account.text(R.id.textViewBaseLocation))
        // A user with no range set shows "0".
        assertEquals("0", account.text(R.id.editTextRange))
        // The verified marks differ per field: hidden for this user's mobile, shown for the email.
        assertEquals(View.GONE, account.requireView().findViewById<View>(R.id.imageViewVerifiedMobNo).visibility)
        assertEquals(View.VISIBLE, account.requireView().findViewById<View>(R.id.imageViewVerifiedEmailID).visibility)
    }

    private fun Fragment.type(id: Int, text: String) = requireView().findViewById<EditText>(id).setText(text)

    @Test
    fun editsOfRangeBaseLocationEmailAndMobileReachTheProfile() {
        val home = startedHome("fi.evaluator")
        val account = home.myAccount()
        // Each field follows the same pattern: tap its icon, type, tap the icon again. The checks
        // below find one api/editaccount request per field.
        account.tap(R.id.imageViewRange)
        account.type(R.id.editTextRange, "25")
        account.tap(R.id.imageViewRange)
        // the base location is picked from the master store's cities
        account.tap(R.id.imageViewBaseLocation)
        account.tap(R.id.textViewBaseLocation)
        val cities = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.lvDeatils)
        // Mumbai is found by matching each item's value rather than by a fixed position in the
        // city list.
        shadowOf(cities).performItemClick((0 until cities.count).first { cities.getItemAtPosition(it) == "Mumbai" })
        account.tap(R.id.imageViewBaseLocation)
        account.tap(R.id.imageViewEditEmailID)
        account.type(R.id.editTextEmailID, "farah.field@standin.local")
        account.tap(R.id.imageViewEditEmailID)
        account.tap(R.id.imageViewEditMobileNo)
        account.type(R.id.editTextMobileNo, "9811111105")
        account.tap(R.id.imageViewEditMobileNo)
        // This waits for all four edit requests and a toast, so the toast checked is the one from
        // the edits.
        waitFor { Backend.standIn.requests("api/editaccount").size == 4 && ShadowToast.shownToastCount() > 0 }
        assertEquals("Account updated successfully", ShadowToast.getTextOfLatestToast())
        // The set ignores the order in which the four requests arrived.
        assertEquals(setOf("range", "city", "email", "mobile"),
            Backend.standIn.requests("api/editaccount").map { JsonParser.parseString(it.body()).asJsonObject.get("field").asString }.toSet())

        // Leaving for another screen and reopening My account makes the fields show what was
        // saved.
        home.tapDrawer(R.id.nav_offline_lead)
        val again = home.myAccount()
        // The mobile number was edited last, so waiting on it covers the other fields as well.
        waitFor { again.text(R.id.editTextMobileNo) == "9811111105" }
        assertEquals("25", again.text(R.id.editTextRange))
        assertEquals("Mumbai", again.text(R.id.textViewBaseLocation))
        assertEquals("farah.field@standin.local", again.text(R.id.editTextEmailID))
    }

    @Test
    fun passwordOfSixCharactersIsRefusedAndTheChangedOneLogsIn() {
        val account = loggedInHome("pi.cando").myAccount()
        account.tap(R.id.imageViewChangePassword)
        account.type(R.id.editTextChangePassword, "short6")
        account.tap(R.id.imageViewChangePassword)
        // Six characters are refused on the device, with the min-7 message and no request sent.
        assertEquals(account.getString(R.string.enter_Password_min_7_character), ShadowToast.getTextOfLatestToast())
        assertTrue(Backend.standIn.requests("api/changepassword").isEmpty())

        account.type(R.id.editTextChangePassword, "longer-secret")
        account.tap(R.id.imageViewChangePassword)
        waitFor { ShadowToast.getTextOfLatestToast() == "Password changed successfully" }
        // The request's "password" field carries the login's former password, inspekt123.
        assertEquals("inspekt123", sent("api/changepassword").get("password").asString)
        // Logging in directly through LoginRepository proves the old password now fails and the
        // new one works.
        assertEquals(false, runBlocking { LoginRepository().login("pi.cando", "inspekt123", 0) }?.status)
        assertEquals(true, runBlocking { LoginRepository().login("pi.cando", "longer-secret", 0) }?.status)
    }

    @Test
    fun mobileIsVerifiedWithTheIssuedOtpAndTheEmailGetsItsLink() {
        val account = loggedInHome("ai.ro").myAccount()
        // Tapping the mobile's verify mark asks for an OTP and then shows a dialog to enter it.
        account.tap(R.id.imageViewVerifiedMobNo)
        waitFor { ShadowToast.getTextOfLatestToast() == "OTP sent to 9800000002" }
        val otpDialog = ShadowDialog.getLatestDialog() as AlertDialog
        (otpDialog.window!!.decorView.findViewsOfType(EditText::class.java).single())
            .setText(Backend.standIn.state().otp("9800000002"))
        // The OTP typed in is the one the standIn state issued for that mobile number.
        otpDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Mobile number verified" }
        // The check request names the mobile number being verified.
        assertEquals("9800000002", sent("api/verification/check-mobile-verification").get("mobile_no").asString)

        account.tap(R.id.imageViewVerifiedEmailID)
        waitFor { ShadowToast.getTextOfLatestToast() == "Verification link sent to ai.ro@standin.local" }
    }

    @Test
    fun defaultCameraSwitchIsKeptForTheCameraLibrary() {
        val home = loggedInHome("ai.evaluator")
        val account = home.myAccount()
        val toggle = account.requireView().findViewById<ToggleButton>(R.id.toggleButtonDefaultCamera)
        // The switch starts off for this user.
        assertFalse(toggle.isChecked)
        toggle.performClick()
        // Turning it on stores the preference and logs the is_default_camera_enabled event.
        assertTrue(AIAppPreferences.getBooleanPreferenceValue("PREF_KEY_DEFAULT_CAMERA"))
        assertTrue("is_default_camera_enabled" in loggedEvents())
        home.tapDrawer(R.id.nav_offline_lead)
        // Reopening the screen reads the stored preference, so the switch stays on.
        assertTrue(home.myAccount().requireView().findViewById<ToggleButton>(R.id.toggleButtonDefaultCamera).isChecked)
    }

    @Test
    fun profilePictureFromTheCameraIsShownHereAndInTheDrawerHeader() {
        val home = startedHome("ai.evaluator")
        val account = home.myAccount()
        account.tap(R.id.imageViewProfilePic)
        DeviceCamera.answer(home)
        shadowOf(Looper.getMainLooper()).idle()
        // The picture's file path is kept in PREF_KEY_PROFILE_PIC, and the file must hold data.
        val picture = File(AIAppPreferences.getStringPreferenceValue("PREF_KEY_PROFILE_PIC"))
        assertTrue(picture.length() > 0)

        // the drawer header of Home, as the app opens it next
        val next = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // A newly built HomeActivity loads the saved picture into its drawer header. The header
        // counts as loaded once it holds a BitmapDrawable.
        val header = next.findViewById<NavigationView>(R.id.navView).getHeaderView(0).findViewById<ImageView>(R.id.imageViewProfilePic)
        waitFor { header.drawable is BitmapDrawable }
    }

    @Test
    fun syncBringsTheChangedMasterZipAndRefillsTheStores() {
        val home = startedHome("ai.evaluator")
        val account = home.myAccount()
        account.tap(R.id.imageViewSyncMaster)
        // With nothing changed on the server, the first sync reports it is up to date.
        waitFor { ShadowToast.getTextOfLatestToast() == "Master data is already up to date!!" }

        val masterData = Backend.standIn.state().masterData()
        // A new city is added to the server's master data, and publishMasterData makes the change
        // visible to the next sync.
        masterData.getAsJsonArray("ai_master_cities").add(JsonParser.parseString(
            """{"city_id": 4, "city_name": "Nagpur", "state_id": 1, "state_name": "Maharashtra"}"""))
        Backend.standIn.state().publishMasterData()
        account.tap(R.id.imageViewSyncMaster)
        // The progress bar shows while the sync is running.
        assertEquals(View.VISIBLE, account.requireView().findViewById<View>(R.id.progressBar).visibility)
        val cities = MasterDataLocalPersistenceManager.getPersistenceManager(MasterDataRecordCity::class.java)
        // This waits until the local city store holds the added city.
        waitFor { cities.getAll().any { (it as MasterDataRecordCity).cityName == "Nagpur" } }
        // Advancing the main looper's clock by seven seconds runs the posts delayed until then,
        // and the success toast is checked after them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        assertEquals("Master data updated successfully!!", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, account.requireView().findViewById<View>(R.id.imageViewSyncMaster).visibility)
    }

    @Test
    fun syncWhoseHashCannotBeReadSaysSoAndShowsTheSyncButtonAgain() {
        val account = startedHome("ai.evaluator").myAccount()
        val state = Backend.standIn.state()
        // The hash object stored beside the master data, under MASTER_BUCKET and MASTER_FOLDER, is
        // replaced with content that cannot be read as a hash.
        state.putObject(state.aws().get("MASTER_BUCKET").asString, state.aws().get("MASTER_FOLDER").asString +
            "/master-data.json.sha256", ByteArray(0), "text/plain", "private")
        try {
            account.tap(R.id.imageViewSyncMaster)
            waitFor { ShadowToast.getTextOfLatestToast() == "Master data download failed!!" }
            assertEquals(View.VISIBLE, account.requireView().findViewById<View>(R.id.imageViewSyncMaster).visibility)
        } finally {
            // Republishing in finally puts back a readable hash for any test that runs after this
            // one.
            state.publishMasterData()
        }
    }

    @Test
    fun clearDataEmptiesTheLocalTablesAndTheImageFolder() {
        val home = loggedInHome("ai.ro")
        // A photo file in the lead's media folder and a matching Images row are created so that
        // clearing has something to remove.
        val photo = File(AICommonUtils.getMediaDirectoryPath(home, "AI1002"), "front_view.jpg")
        photo.writeBytes(DeviceCamera.picture())
        AIRoomDatabase.getDatabase(home).imagesDao().insertAllWithReplace(listOf(Images(leadId = "AI1002",
            imageName = "front_view", imageLocalPath = photo.path, imageServerUrl = "", imageLatitude = 18.52,
            imageLongitude = 73.85, timestamp = "", leadInspectionType = "AI")))
        val account = home.myAccount()
        account.tap(R.id.imageViewClearDb)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling lets the clearing run after the dialog's confirm button before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(account.getString(R.string.database_cleared), ShadowToast.getTextOfLatestToast())
        assertTrue(AIRoomDatabase.getDatabase(home).imagesDao().getAllImagesByLeadId("AI1002").isEmpty())
        // Both the table rows and the image file itself are gone.
        assertFalse(photo.exists())
    }

    @Test
    fun logoutEndsTheSessionAndClosesHome() {
        val home = loggedInHome("client.exec")
        home.myAccount().tap(R.id.imageViewButtonLogout)
        // isLoggedIn() answers true when no one is logged in
        assertTrue(FreshInstallOrLoggedInCheck.isLoggedIn())
        // Logout also clears the stored consent acceptance time.
        assertEquals("", AIAppPreferences.getStringPreferenceValue("consent_acceptance_time"))
        // Logout finishes Home.
        assertTrue(home.isFinishing)
    }

    /**
     * Searches depth-first, including the view itself, for every view of the given type. Here it
     * finds the single EditText in the OTP dialog.
     */
    private fun <T : View> View.findViewsOfType(type: Class<T>): List<T> =
        (if (type.isInstance(this)) listOf(type.cast(this)) else emptyList()) +
            (if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).findViewsOfType(type) } else emptyList())
}

package com.telvotia.autoinspekt.appmodules.registration

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.FileProvider
import com.google.gson.JsonParser
import com.telvotia.autoinspekt.Backend
import com.telvotia.autoinspekt.Launcher
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.login.ui.login.LoginActivity
import com.telvotia.autoinspekt.appmodules.registration.ui.RegistrationPageActivity
import com.telvotia.autoinspekt.awaitTrue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** A new freelancer registers from the login screen's Register link. */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {

    /**
     * Set in openRegistration before each test; every helper works on this activity.
     */
    private lateinit var page: RegistrationPageActivity

    /** The device's gallery (MediaStore), holding the documents the freelancer scanned. */
    class Gallery : ContentProvider() {
        /**
         * Maps each picked content URI to the file written for it; because it lives in the
         * companion object it outlasts a test, and a later put for the same URI overwrites the
         * earlier one.
         */
        companion object { val files = mutableMapOf<Uri, File>() }
        override fun onCreate() = true
        /**
         * Answers any query with a one-column DATA cursor: one row holding the file's absolute
         * path if the URI is registered, and no rows otherwise. Projection, selection and sort are
         * ignored.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { files[uri]?.let { addRow(arrayOf(it.absolutePath)) } }
        /**
         * The other operations do nothing: they return no MIME type and no inserted URI, and
         * report zero rows deleted or updated.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Before
    fun openRegistration() {
        // Registers Gallery under MediaStore's authority, so the app's gallery queries resolve to
        // the files that attach() registers.
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        // FileProvider keeps the files root of the first test's sandbox; each test has its own
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val login = Robolectric.buildActivity(LoginActivity::class.java, Launcher.nextStarted(Launcher.launch())).setup().get()
        // The Register link must start the registration page directly; that intent builds the
        // activity under test.
        login.findViewById<View>(R.id.textViewRegister).performClick()
        val next = shadowOf(login).nextStartedActivity
        assertEquals(RegistrationPageActivity::class.java.name, next.component?.className)
        page = Robolectric.buildActivity(RegistrationPageActivity::class.java, next).setup().get()
    }

    private fun type(id: Int, text: String) = page.findViewById<EditText>(id).setText(text)

    /** Picks the entry from the searchable list the row opens. */
    private fun pick(row: Int, entry: String) {
        page.findViewById<View>(row).performClick()
        // Idling lets the click's dialog open before ShadowAlertDialog is queried.
        shadowOf(Looper.getMainLooper()).idle()
        val list = ShadowAlertDialog.getLatestAlertDialog().findViewById<ListView>(R.id.lvDeatils)
        // Takes the first adapter position whose item equals the entry; first throws if the list
        // does not offer it.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == entry }
        // Clicks the row the way a user would, with a null view and the position used as the row
        // id.
        list.performItemClick(null, position, position.toLong())
        // Idles again so the selection is handled before the next pick opens another dialog.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Attaches a document from the gallery: the row's picker, then the gallery's answer. */
    private fun attach(row: Int, name: String) {
        page.findViewById<View>(row).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The latest dialog is the row's picker; its gallery option must start an activity for
        // result on MediaStore's external images URI.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.text_view_gallery).performClick()
        val request = shadowOf(page).nextStartedActivityForResult
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, request.intent.data)
        // the device's gallery holds the scanned document
        val file = File(page.getExternalFilesDir(null), "$name.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // The document name is appended to the external content URI and used as the key in
        // Gallery.files, so the app's query on the returned URI finds the file path.
        val picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, name)
        Gallery.files[picked] = file
        // Delivers RESULT_OK with the picked URI, as if the gallery had answered the original
        // request.
        shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
    }

    private fun fillForm(pan: String) {
        type(R.id.editTextName, "Nisha Freelance")
        type(R.id.editTextMailId, "nisha@standin.local")
        type(R.id.editTextMobileNo, "9811122233")
        type(R.id.editTextPinCode, "411002")
        type(R.id.editTextAdharNo, "123412341234")
        type(R.id.editTextPanNo, pan)
        type(R.id.editTextBankAccNo, "00112233")
        type(R.id.editTextBankName, "Deccan Bank")
        type(R.id.editTextIFSCCode, "DECB0001234")
        pick(R.id.linearLayoutState, "Maharashtra")
        pick(R.id.linearLayoutCity, "Pune")
        attach(R.id.linearLayoutAdhaar, "aadhaar")
        attach(R.id.linearLayoutPan, "pan")
        attach(R.id.linearLayoutCancelledCheck, "cheque")
        attach(R.id.linearLayoutDrivingLicense, "licence")
        attach(R.id.linearLayoutFreelancerSign, "signature")
        // Sets the box directly, without a click.
        page.findViewById<AppCompatCheckBox>(R.id.confirmation).isChecked = true
    }

    @Test
    fun registrationUploadsTheDocumentsAndAddsTheFreelancer() {
        fillForm("ABCDE1234F")
        // The tick shows for ABCDE1234F, which is five letters, four digits and one letter.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.imageViewTickPan).visibility)
        assertEquals("Pune", page.findViewById<TextView>(R.id.textViewCity).text.toString())
        page.findViewById<View>(R.id.buttonSubmit).performClick()
        // Uploading and registering run in the background, so the test waits up to 30 seconds for
        // the page to finish.
        assertTrue(awaitTrue(30) { page.isFinishing })
        val sent = JsonParser.parseString(Backend.standIn.requests("freelancer-register").last().body()).asJsonObject
        val bucket = Backend.standIn.state().aws().get("pvt_bucketName").asString
        // The request carries the document's location, which ends with the private bucket's name
        // and the pan_doc key.
        assertTrue(sent.get("pan_doc").asString.endsWith("/$bucket/pan_doc"))
        assertEquals(64, Backend.standIn.state().`object`(bucket, "pan_doc").bytes().size)
        // The new user is looked up by the mail id typed in fillForm; its usertype and deposit
        // flag are then checked as stored.
        val user = Backend.standIn.state().user("nisha@standin.local")
        assertNotNull(user)
        assertEquals(14, user.get("usertype").asInt)
        assertEquals(0, user.get("security_deposit").asInt)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Registered"))
    }

    @Test
    fun panInTheWrongFormatIsRefused() {
        fillForm("ABC123")
        // Counts the register requests made so far, so the comparison below is not thrown off by
        // earlier tests in the JVM.
        val sent = Backend.standIn.requests("freelancer-register").size
        page.findViewById<View>(R.id.buttonSubmit).performClick()
        // ABC123 fails the PAN check, and the toast is already shown when the click returns.
        assertEquals(page.getString(R.string.Please_enter_valid_pan_number), ShadowToast.getTextOfLatestToast())
        // Idles so that any posted submission would have run before the request count is compared.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(sent, Backend.standIn.requests("freelancer-register").size)
        assertEquals(false, page.isFinishing)
    }
}

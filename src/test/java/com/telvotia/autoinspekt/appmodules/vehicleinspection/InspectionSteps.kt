package com.telvotia.autoinspekt.appmodules.vehicleinspection

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.talmeria.camera_library2.CameraLibraryDefaultCameraActivity
import com.talmeria.camera_library2.videocapture.ui.VideoCaptureActivity
import com.telvotia.autoinspekt.Launcher
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.homescreen.loggedInHome
import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import com.telvotia.autoinspekt.bl.dal.local.db.room.AIRoomDatabase
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.utils.AICommonUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Waits, letting the main looper and the app's background work run, until the condition holds. */
fun waitUntil(what: String, seconds: Int = 30, condition: () -> Boolean) {
    if (!com.telvotia.autoinspekt.awaitTrue(seconds, condition)) throw AssertionError("Timed out waiting for $what")
}

val database get() = AIRoomDatabase.getDatabase(RuntimeEnvironment.getApplication())

fun storedLead(leadId: String): Leads? = database.leadsDao().getAll().firstOrNull { it.leadId == leadId }

/** The splash as the app starts (it brings the master data from the stand-in's S3), then a login and Home. */
fun inspectorHome(user: String): HomeActivity {
    val app = RuntimeEnvironment.getApplication()
    val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    // FileProvider keeps the roots it resolved in a static map: drop the previous test's storage folders
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        .get(null) as MutableMap<*, *>).clear()
    // The Room database outlives a test in this JVM: each test starts as a fresh install
    database.clearAllTables()
    Launcher.nextStarted(Launcher.launch())
    return loggedInHome(user)
}

fun HomeActivity.destination() = findNavController(R.id.nav_host_fragment).currentDestination?.id

fun HomeActivity.page(): Fragment =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.first()

fun HomeActivity.pageView(id: Int): View = page().requireView().findViewById(id)

/** The row views a list shows, laid out as on the screen. */
fun RecyclerView.rows(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, measuredHeight)
    return (0 until childCount).map { getChildAt(it) }
}

/** Taps Valuate now on the lead's row of My Jobs once the list shows it. */
fun HomeActivity.valuateNow(leadId: String) {
    var row: View? = null
    waitUntil("the row of lead $leadId") {
        row = findViewById<RecyclerView>(R.id.leadRecyclerView)?.rows()?.firstOrNull { rowLead(it)?.leadId == leadId }
        row != null
    }
    row!!.findViewById<View>(R.id.buttonValuate).performClick()
    idle()
}

private fun rowLead(row: View): Leads? {
    val binding = DataBindingUtil.getBinding<ViewDataBinding>(row) ?: return null
    return binding.javaClass.getMethod("getLead").invoke(binding) as Leads?
}

/** Answers the camera library's request as the device's camera app does: the photo lands in EXTRA_OUTPUT. */
fun HomeActivity.takePhoto(leadId: String, latitude: Double = 18.52, longitude: Double = 73.85): Activity {
    val camera = Robolectric.buildActivity(CameraLibraryDefaultCameraActivity::class.java, shadowOf(this).nextStartedActivity).setup().get()
    val location = Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis() }
    shadowOf(camera.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(location)
    idle()
    val request = shadowOf(camera).nextStartedActivityForResult
    writeOutput(leadId, request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!) { file ->
        file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
            .compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }
    shadowOf(camera).receiveResult(request.intent, Activity.RESULT_OK, null)
    idle()
    return camera
}

/** Answers the video recorder's request as the device's camera app does. */
fun HomeActivity.recordVideo(leadId: String) {
    val recorder = Robolectric.buildActivity(VideoCaptureActivity::class.java, shadowOf(this).nextStartedActivity).setup().get()
    val request = shadowOf(recorder).nextStartedActivityForResult
    writeOutput(leadId, request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!) { it.writeBytes(ByteArray(2048) { i -> i.toByte() }) }
    shadowOf(recorder).receiveResult(request.intent, Activity.RESULT_OK, null)
    idle()
}

private fun writeOutput(leadId: String, uri: Uri, write: (File) -> Unit) {
    write(File(AICommonUtils.getMediaDirectoryPath(RuntimeEnvironment.getApplication(), leadId), uri.lastPathSegment!!))
}

/** The form builder's edit texts in the order the page shows them. */
fun View.editTexts(): List<EditText> = if (this is EditText) listOf(this)
    else if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).editTexts() } else emptyList()

/** The form builder's fields of the page, laid out as on the screen. */
fun HomeActivity.formFields(): List<EditText> {
    val form = pageView(R.id.dynamicFormRecyclerContainer) as com.daldelia.mfcformbuilder.views.DynamicFormRecyclerView
    form.recyclerView.rows()
    return form.editTexts()
}

/** Page 1 as a user passes it: the mandatory photo taken, then Next. */
fun HomeActivity.passPageOne(leadId: String) {
    val photos = pageView(R.id.recyclerView) as RecyclerView
    waitUntil("the photo rows") { photos.rows().isNotEmpty() }
    photos.rows()[0].performClick()
    takePhoto(leadId)
    pageView(R.id.buttonNext).performClick()
    waitUntil("page two") { destination() == R.id.nav_page_two_template_form_builder }
}

/** Page 2 as a user passes it: the odometer typed, then Next. */
fun HomeActivity.passPageTwo() {
    waitUntil("the vehicle form") { formFields().size >= 3 }
    formFields().last().setText("45000")
    pageView(R.id.buttonNext).performClick()
    waitUntil("page three") { destination() == R.id.nav_page_three_template_form_builder }
}

/** Page 3 as a user passes it: the remark typed, then Next. */
fun HomeActivity.passPageThree() {
    waitUntil("the final form") { formFields().size == 1 }
    formFields()[0].setText("Clean car")
    pageView(R.id.buttonNext).performClick()
}

/** Takes the device off the network, or back onto it. */
fun setOnline(online: Boolean) {
    val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
    val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
    if (online) shadowOf(capabilities).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
}

fun storedImageFolder(leadId: String) = AICommonUtils.getMediaDirectoryPath(RuntimeEnvironment.getApplication(), leadId)

/** Gives the consent and draws a signature on the digital-signature dialog, then OK. */
fun HomeActivity.signConsent() {
    val dialog = supportFragmentManager.fragments
        .filterIsInstance<com.telvotia.autoinspekt.appmodules.vehicleinspection.ui.digitalsign.DigitalSignatureConsentDialogFragment>().single()
    val root = dialog.requireView() as ViewGroup
    (root.getChildAt(0) as android.widget.CheckBox).isChecked = true
    val pad = root.getChildAt(1)
    pad.layout(0, 0, 400, 240)
    for ((action, x) in listOf(android.view.MotionEvent.ACTION_DOWN to 10f, android.view.MotionEvent.ACTION_MOVE to 200f,
            android.view.MotionEvent.ACTION_UP to 200f)) {
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, 100f, 0))
    }
    root.getChildAt(3).performClick()
}

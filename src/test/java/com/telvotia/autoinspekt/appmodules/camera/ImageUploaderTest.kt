/*
 * Exercises the upload path of a form's image element. imageDialog builds a one-element form in a
 * RecyclerView on the home screen and taps its label to open ImageWithRemarksDialog. upload() then
 * opens the AWSImageUploaderView chooser and picks camera or gallery, and DeviceCamera answers the
 * request that follows. uploaded() polls until the view is idle and the object exists under key(),
 * then checks its ACL and the URL the dialog holds. PREF_KEY_DEFAULT_CAMERA is read when the form
 * is built and picks which camera takes the photo. The stored width tells the two apart: 612 after
 * the uploader's compression, 1024 from the library screen.
 */
package com.telvotia.autoinspekt.appmodules.camera

import android.app.Dialog
import android.graphics.BitmapFactory
import android.location.LocationManager
import android.net.Uri
import com.daldelia.mfcformbuilder.Utility.ConfigurationInfo
import com.talmeria.camera_library2.CameraLibraryDefaultCameraActivity
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import org.robolectric.Robolectric
import java.io.File
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daldelia.mfcformbuilder.FormBuilder
import com.daldelia.mfcformbuilder.component_dialog_fragments.single_image_component.ImageWithRemarksDialog
import com.daldelia.mfcformbuilder.model.FormElementImageWithRemarks
import com.telvotia.autoinspekt.Backend
import com.telvotia.autoinspekt.appmodules.homescreen.ui.HomeActivity
import com.telvotia.autoinspekt.appmodules.myaccount.startedHome
import com.telvotia.autoinspekt.waitFor
import com.zenrevia.aws.image_upload.view.AWSImageUploaderView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.DeviceCamera
import unnamed.FormBuilderHelperMethods
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The S3 image view of a form's image element: camera or gallery, compression, upload, URL back. */
@RunWith(RobolectricTestRunner::class)
class ImageUploaderTest {

    /** A form with one image-with-remark element, built as the inspection pages build theirs, opened at its dialog. */
    private fun imageDialog(home: HomeActivity): ImageWithRemarksDialog {
        val recycler = RecyclerView(home)
        // The recycler must sit in the activity's content, filling it (-1 is MATCH_PARENT). That
        // way it lays out and the view holder at position 0 exists for the click below.
        home.findViewById<ViewGroup>(android.R.id.content).addView(recycler, ViewGroup.LayoutParams(-1, -1))
        val element = FormElementImageWithRemarks.createInstance().setapikey("chassis_photo")
            .setTitle("Chassis photo").setLeadId("AI1001").setValue("")
        // Standardisation is on exactly when the default-camera preference is off, so the
        // preference must be set before imageDialog runs.
        val configuration = ConfigurationInfo().apply {
            baseFormElements = listOf(element)
            networkData = FormBuilderHelperMethods.getInstance().initNetworkData()
            // as BaseTemplateFormBuilderViewModel sets it from My Account's default-camera switch
            isImageStandardisationEnabled = !AIAppPreferences.getBooleanPreferenceValue("PREF_KEY_DEFAULT_CAMERA")
        }
        FormBuilder(home, recycler).buildForm(configuration)
        shadowOf(Looper.getMainLooper()).idle()
        recycler.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(com.daldelia.mfcformbuilder.R.id.formElementlabel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Found by TAG only after the idle above has let the dialog's fragment transaction run.
        return home.supportFragmentManager.findFragmentByTag(ImageWithRemarksDialog.TAG) as ImageWithRemarksDialog
    }

    private fun upload(home: HomeActivity, source: Int): AWSImageUploaderView {
        val dialog = imageDialog(home)
        val view = dialog.requireView().findViewById<AWSImageUploaderView>(com.daldelia.mfcformbuilder.R.id.awsimage_one)
        // Tapping the parent layout opens the source chooser, picked up next as the latest dialog.
        view.findViewById<View>(com.zenrevia.s3imageuploadercomponent.R.id.parent_layout).performClick()
        val chooser = ShadowDialog.getLatestDialog() as Dialog
        chooser.findViewById<View>(source).performClick()
        return view
    }

    /**
     * Built from today's date, lead AI1001 and api key chassis_photo with suffix _1.jpg, so it
     * must match the day the upload ran.
     */
    private fun key() = "IBBTRADE_EVALUATION/" + SimpleDateFormat("yyyy/MM/dd", Locale.US).format(Date()) +
        "/AI1001/original/chassis_photo_1.jpg"

    /**
     * A getter, so the bucket name is read from the backend's aws settings on every use.
     */
    private val bucket get() = Backend.standIn.state().aws().get("bucketName").asString

    /** Waits for the upload; answers the stored object's width and the URL the dialog was handed. */
    private fun uploaded(home: HomeActivity, view: AWSImageUploaderView): Pair<Int, Any?> {
        // Waits for both the view to stop uploading and the object to exist under key().
        waitFor { !view.isUploadInProgress && Backend.standIn.state().`object`(bucket, key()) != null }
        val stored = Backend.standIn.state().`object`(bucket, key())
        assertEquals("private", stored.acl())
        val dialog = home.supportFragmentManager.findFragmentByTag(ImageWithRemarksDialog.TAG) as ImageWithRemarksDialog
        // imageUrlOne is private to the dialog, so it is read by reflection; a renamed field fails
        // here with NoSuchFieldException.
        val url = ImageWithRemarksDialog::class.java.getDeclaredField("imageUrlOne").apply { isAccessible = true }.get(dialog)
        return BitmapFactory.decodeByteArray(stored.bytes(), 0, stored.bytes().size).width to url
    }

    @Test
    fun deviceCameraPhotoIsCompressedUploadedAndItsUrlHandedBack() {
        val home = startedHome("ai.evaluator")
        // Set before upload() builds the form, so standardisation is off and select_camera goes to
        // the device camera.
        AIAppPreferences.setValueFromPreference("PREF_KEY_DEFAULT_CAMERA", true)
        val view = upload(home, com.zenrevia.s3imageuploadercomponent.R.id.select_camera)
        // The device-camera request is started from home, so home is what gets answered.
        DeviceCamera.answer(home)
        // ImageCompression fits the 640x480 picture into 612x816
        assertEquals(612 to "https://s3-ap-south-1.amazonaws.com/$bucket/${key()}", uploaded(home, view))
    }

    @Test
    fun galleryPictureIsUploaded() {
        val home = startedHome("ai.evaluator")
        val picture = File(home.cacheDir, "gallery.jpg").apply { writeBytes(DeviceCamera.picture()) }
        val view = upload(home, com.zenrevia.s3imageuploadercomponent.R.id.select_gallery)
        // The saved picture's file Uri is handed back as the gallery choice.
        DeviceCamera.answer(home, picked = Uri.fromFile(picture))
        assertEquals(612, uploaded(home, view).first)
    }

    @Test
    fun withoutTheDefaultCameraThePhotoIsTakenOnTheLibraryScreenStampedAndUploadedAsIs() {
        val home = startedHome("ai.evaluator")
        // GPS is enabled without pushing a fix. The default-camera preference is left unset, so
        // the camera choice opens the library screen.
        shadowOf(home.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val view = upload(home, com.zenrevia.s3imageuploadercomponent.R.id.select_camera)
        val camera = Robolectric.buildActivity(CameraLibraryDefaultCameraActivity::class.java,
            shadowOf(home).nextStartedActivity).setup().get()
        DeviceCamera.answer(camera)
        // the library's 1024-pixel stamped picture goes up without the uploader's compression
        assertEquals(1024, uploaded(home, view).first)
    }
}

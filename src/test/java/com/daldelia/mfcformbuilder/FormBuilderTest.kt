/*
 * Drives the form builder library from a bare AppCompatActivity that holds a RecyclerView, under
 * Robolectric, and checks that each element type renders and writes its result back into its
 * element. build creates the host, attaches a FormBuilder and builds the given elements with
 * network settings read from the test backend's AWS state. open taps a row's label so its dialog
 * or screen comes up. photo and clipUploaded poll until the backend holds the uploaded object.
 * device runs before every test, and build must run before row, open, dialog or form are used,
 * since it sets the lateinit fields. Results are read as form.getFormElement(tag).value, a JSON
 * string for images, sliders and videos.
 */
package com.daldelia.mfcformbuilder

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.widget.SwitchCompat
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.daldelia.mfcformbuilder.Utility.NetworkData
import com.daldelia.mfcformbuilder.activity.VideoCaptureActivity
import com.daldelia.mfcformbuilder.activity.VideoWithRemarksActivity
import com.daldelia.mfcformbuilder.constants.MFCConstants
import com.daldelia.mfcformbuilder.datamodels.OptionsData
import com.daldelia.mfcformbuilder.model.BaseFormElement
import com.daldelia.mfcformbuilder.model.FormElementImages
import com.daldelia.mfcformbuilder.model.FormElementSlider
import com.daldelia.mfcformbuilder.model.FormElementSwitch
import com.daldelia.mfcformbuilder.model.FormElementVideo
import com.daldelia.mfcformbuilder.model.FormHeader
import com.daldelia.mfcformbuilder.model.FromElementLabel
import com.daldelia.mfcformbuilder.videoAppSpecific.VideoCaptureActivityForAutoInspect
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvotia.autoinspekt.Backend
import com.telvotia.autoinspekt.bl.dal.remote.aws.AIAWSConstants
import com.telvotia.autoinspekt.waitFor
import com.zenrevia.aws.image_upload.view.AWSImageUploaderView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import standin.DeviceCamera
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The form builder as a caller of the library uses it, from a plain activity holding a RecyclerView. */
@RunWith(RobolectricTestRunner::class)
class FormBuilderTest {

    /**
     * Set only by build, and replaced on each call; reading these before build throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var host: AppCompatActivity
    private lateinit var recycler: RecyclerView
    private lateinit var form: FormBuilder
    /**
     * A getter, not a stored value, so each use reads the backend's current AWS state, and bucket
     * always names the bucket the backend serves.
     */
    private val aws get() = Backend.standIn.state().aws()
    private val bucket get() = aws.get("bucketName").asString

    @Before
    fun device() {
        // Touching the object runs its initializer, which starts the backend and points the app at
        // its URL; this has to happen before FormBuilder or an uploader creates an S3 client.
        Backend.standIn
        DeviceCamera.install()
        // the app's media folders lie in the device's shared storage
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().path)
        // Granted up front so the camera, recording, storage and location steps of the flows below
        // are not stopped by runtime permission checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * NetworkData is given the key, backend URL, secret, bucket, zone URL and region in that
     * order, all from the backend's state, so uploads land in the bucket that photo and
     * clipUploaded poll.
     */
    private fun build(vararg elements: BaseFormElement) {
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        recycler = RecyclerView(host)
        host.setContentView(recycler)
        form = FormBuilder(host, recycler)
        form.buildForm(elements.toList(), NetworkData(aws.get("KEY_S3").asString, Backend.standIn.url(),
            aws.get("SECRET_S3").asString, bucket, AIAWSConstants.ZONE_URL, AIAWSConstants.S3_REGION))
        // Runs the queued main-looper work so the adapter has bound its view holders; without it
        // row could find no holder and its !! would throw.
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Only bound positions have a holder; for any other position this throws a
     * NullPointerException.
     */
    private fun row(position: Int): View = recycler.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Idling after the click lets the dialog fragment's transaction commit, so dialog(tag) can
     * find it right after.
     */
    private fun open(position: Int) {
        row(position).findViewById<View>(R.id.formElementlabel).performClick()
        idle()
    }

    /**
     * The cast throws if no fragment with that tag has been added, so a flow that did not open its
     * dialog fails here.
     */
    private fun dialog(tag: String) = host.supportFragmentManager.findFragmentByTag(tag) as DialogFragment

    /**
     * Expected S3 key of an image slot, built from the current date, so apiKey "rc" and slot 1
     * give IBBTRADE_EVALUATION/<yyyy/MM/dd>/L77/original/rc_1.jpg; L77 matches the lead id every
     * test sets on its element.
     */
    private fun key(apiKey: String, slot: Int) = "IBBTRADE_EVALUATION/" +
        SimpleDateFormat("yyyy/MM/dd", Locale.US).format(Date()) + "/L77/original/${apiKey}_$slot.jpg"

    /** Takes a photo for an image slot of a dialog with the device's camera and waits for its upload. */
    private fun photo(dialog: DialogFragment, slot: Int, key: String): String {
        // slot is the view id of one AWSImageUploaderView inside the dialog, such as
        // R.id.awsimage_one.
        val view = dialog.requireView().findViewById<AWSImageUploaderView>(slot)
        // Tapping the uploader opens a source chooser dialog, and the camera entry is picked from
        // the latest dialog shown.
        view.findViewById<View>(com.zenrevia.s3imageuploadercomponent.R.id.parent_layout).performClick()
        (ShadowDialog.getLatestDialog() as Dialog).findViewById<View>(com.zenrevia.s3imageuploadercomponent.R.id.select_camera).performClick()
        DeviceCamera.answer(host)
        // waitFor polls for up to 10 seconds while idling the main looper; it needs both the
        // upload flag cleared and the object present, so the returned URL is already written into
        // the uploader.
        waitFor { !view.isUploadInProgress && Backend.standIn.state().`object`(bucket, key) != null }
        // The zone URL, bucket and key joined; this is the form the tests expect in the element's
        // value.
        return AIAWSConstants.ZONE_URL + bucket + "/" + key
    }

    /**
     * The switch starts with value "No", the second of its texts, and shows unchecked; each click
     * flips the stored value between the two texts.
     */
    @Test
    fun headerLabelAndSwitchRowsShowAndTheSwitchYieldsItsTexts() {
        build(FormHeader.createInstance("Vehicle"), FromElementLabel.createInstance().setTitle("Odometer checked"),
            FormElementSwitch.createInstance().setTag(3).setTitle("Spare wheel").setSwitchTexts("Yes", "No").setValue("No"))
        assertEquals("Vehicle", row(0).findViewById<TextView>(R.id.formElementTitle).text.toString())
        assertEquals("Odometer checked", row(1).findViewById<TextView>(R.id.formElementlabel).text.toString())
        val switch = row(2).findViewById<SwitchCompat>(R.id.formElementSwitch)
        assertFalse(switch.isChecked)
        switch.performClick()
        assertEquals("Yes", form.getFormElement(3).value)
        switch.performClick()
        assertEquals("No", form.getFormElement(3).value)
    }

    @Test
    fun imagePairDoneYieldsBothUploadedUrls() {
        build(FormElementImages.createInstance().setTag(1).setapikey("rc").setTitle("RC front and back").setLeadID("L77").setValue(""))
        open(0)
        val dialog = dialog("DoubleImageDialog")
        val first = photo(dialog, R.id.awsimage_one, key("rc", 1))
        val second = photo(dialog, R.id.awsimage_two, key("rc", 2))
        dialog.requireView().findViewById<View>(R.id.buttondone).performClick()
        idle()
        val value = JSONObject(form.getFormElement(1).value)
        // The URLs are compared by index, so the check also proves slot one comes before slot two.
        assertEquals(listOf(first, second), (0 until 2).map { value.getJSONArray("urls").getString(it) })
        assertEquals("rc", value.getString("key"))
        assertTrue(form.isValidForm())
    }

    @Test
    fun imagePairDoneWithNoImageAsksForOneAndKeepsTheValueEmpty() {
        build(FormElementImages.createInstance().setTag(1).setapikey("rc").setTitle("RC").setLeadID("L77").setValue("")
            .setRequired(true))
        open(0)
        val dialog = dialog("DoubleImageDialog")
        dialog.requireView().findViewById<View>(R.id.buttondone).performClick()
        idle()
        assertEquals("Please Upload image", ShadowToast.getTextOfLatestToast())
        // The dialog is still added, so done did not dismiss it when the check failed.
        assertTrue(dialog.isAdded)
        assertEquals("", form.getFormElement(1).value)
        assertFalse(form.isValidForm())
    }

    @Test
    fun seekBarDoneYieldsOptionsLevelPhotoAndRemark() {
        val options: List<OptionsData> = Gson().fromJson("""[{"text":"All ok","value":"0","all_ok":true},
            {"text":"Worn","value":"1"},{"text":"Cut","value":"2"}]""", object : TypeToken<List<OptionsData>>() {}.type)
        build(FormElementSlider.createInstance().setTag(2).setapikey("tyre").setTitle("Front tyre").setLeadId("L77")
            .setOptions(options).setValue(""))
        open(0)
        val dialog = dialog("MultipleSelectionDialog")
        val view = dialog.requireView()
        (view.findViewById<LinearLayout>(R.id.optionitems).getChildAt(1) as CheckBox).performClick()
        // The progress is set directly without a drag and still reaches the value as tyre_value
        // [40].
        view.findViewById<SeekBar>(R.id.bubbleSeekbar).progress = 40
        val url = photo(dialog, R.id.awsimage_one, key("tyre", 1))
        view.findViewById<EditText>(R.id.editremarks).setText("inner edge")
        view.findViewById<View>(R.id.button_done).performClick()
        idle()
        // org.json escapes "/" as "\/" in toString, so the replace is needed before the URL can be
        // compared as written.
        assertEquals("""{"value":["Worn"],"tyre_value":[40],"remarks":"inner edge","images":{"urls":["$url"],"key":"tyre"}}""",
            JSONObject(form.getFormElement(2).value).toString().replace("\\/", "/"))
    }

    @Test
    fun seekBarPhotosKeepTheirSlotsWhenTheFormIsOpenedAgain() {
        val options: List<OptionsData> = Gson().fromJson("""[{"text":"Worn","value":"1"}]""", object : TypeToken<List<OptionsData>>() {}.type)
        build(FormElementSlider.createInstance().setTag(2).setapikey("tyre").setTitle("Front tyre").setLeadId("L77")
            .setOptions(options).setValue(""))
        open(0)
        var dialog = dialog("MultipleSelectionDialog")
        (dialog.requireView().findViewById<LinearLayout>(R.id.optionitems).getChildAt(0) as CheckBox).performClick()
        val first = photo(dialog, R.id.awsimage_one, key("tyre", 1))
        val third = photo(dialog, R.id.awsimage_three, key("tyre", 3))
        dialog.requireView().findViewById<View>(R.id.button_done).performClick()
        idle()
        val urls = JSONObject(form.getFormElement(2).value).getJSONObject("images").getJSONArray("urls")
        // The null in the middle keeps the third photo at index 2 rather than moving it up next to
        // the first.
        assertEquals(listOf(first, null, third), (0 until urls.length()).map { if (urls.isNull(it)) null else urls.getString(it) })
        open(0)
        dialog = dialog("MultipleSelectionDialog")
        // The add-image text is VISIBLE on an empty slot and INVISIBLE once the slot holds an
        // image, so it shows which slots were restored.
        fun addText(slot: Int) = dialog.requireView().findViewById<AWSImageUploaderView>(slot).addImageTextView.visibility
        assertEquals(View.VISIBLE, addText(R.id.awsimage_two))
        assertEquals(View.INVISIBLE, addText(R.id.awsimage_three))
    }

    /** The uploaded clip's key: IBBTRADE_EVALUATION/<yyyy_MM_dd as folders>/<lead>/original/<apikey>.mp4 */
    private fun clipUploaded(apiKey: String): String {
        // Unlike an image key there is no slot suffix: apikey "walkaround" gives
        // .../L77/original/walkaround.mp4.
        val key = "IBBTRADE_EVALUATION/" + SimpleDateFormat("yyyy/MM/dd", Locale.US).format(Date()) +
            "/L77/original/$apiKey.mp4"
        // Also waits for element 4 to get a value, the tag both video forms use, so the row has
        // been updated before the test reads it.
        waitFor { Backend.standIn.state().`object`(bucket, key) != null && form.getFormElement(4).value.isNotEmpty() }
        assertEquals("private", Backend.standIn.state().`object`(bucket, key).acl())
        // The expected URL here is built from the backend URL, not the zone URL photo uses; a
        // trailing slash is removed so the path has a single separator.
        return Backend.standIn.url().removeSuffix("/") + "/$bucket/$key"
    }

    private fun videoForm() = build(FormElementVideo.createInstance().setTag(4).setapikey("walkaround")
        .setTitle("Walkaround video").setLeadId("L77").setValue(""))

    @Test
    fun videoIsRecordedUploadedAndItsUrlAndRemarkWrittenIntoTheRow() {
        videoForm()
        open(0)
        // Built from the intent the host recorded as started, so the extras the row passed reach
        // the capture screen.
        val screen = Robolectric.buildActivity(VideoCaptureActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        screen.findViewById<View>(R.id.record_video).performClick()
        // The record button starts the camera library's own capture activity, which is built from
        // the screen's started intent and answered by the device camera.
        val recorder = Robolectric.buildActivity(com.talmeria.camera_library2.videocapture.ui.VideoCaptureActivity::class.java,
            shadowOf(screen).nextStartedActivity).setup().get()
        idle()
        DeviceCamera.answer(recorder)
        idle()
        // the recording plays from the app's file provider
        screen.findViewById<View>(R.id.play_video).performClick()
        // The play button's intent carries a content: URI rather than a file path.
        assertEquals("content", shadowOf(screen).nextStartedActivity.data!!.scheme)
        screen.findViewById<EditText>(R.id.editremarks).setText("engine on")
        // Done starts the upload; clipUploaded then waits for the object and for the row's value.
        screen.findViewById<View>(R.id.buttondone).performClick()
        val url = clipUploaded("walkaround")
        assertEquals("""{"urls":["$url"],"key":"walkaround","remark":"engine on"}""",
            JSONObject(form.getFormElement(4).value).toString().replace("\\/", "/"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun videoWithRemarksScreenRecordsUploadsAndHandsItsResultToTheRow() {
        videoForm()
        val screen = Robolectric.buildActivity(VideoWithRemarksActivity::class.java, Intent(host, VideoWithRemarksActivity::class.java)
            .putExtra("apikey", "walkaround").putExtra("itemposition", 0).putExtra("leadId", "L77")
            .putExtra(MFCConstants.TITTLE, "Walkaround video")).setup().get()
        screen.findViewById<View>(R.id.record_video).performClick()
        val started = shadowOf(screen).nextStartedActivityForResult
        val recorder = Robolectric.buildActivity(VideoCaptureActivityForAutoInspect::class.java, started.intent).setup().get()
        DeviceCamera.answer(recorder)
        // Robolectric does not pass results back between activities by itself, so the recorder's
        // result code and intent are handed to the screen here.
        shadowOf(screen).receiveResult(started.intent, shadowOf(recorder).resultCode, shadowOf(recorder).resultIntent)
        screen.findViewById<EditText>(R.id.editremarks).setText("cold start")
        screen.findViewById<View>(R.id.buttondone).performClick()
        val url = clipUploaded("walkaround")
        assertEquals("""{"urls":["$url"],"key":"walkaround","remark":"cold start"}""",
            JSONObject(form.getFormElement(4).value).toString().replace("\\/", "/"))
    }

    @Test
    fun videoAlreadyUploadedIsHandedBackWithTheEditedRemark() {
        val url = Backend.standIn.url().removeSuffix("/") + "/$bucket/walkaround.mp4"
        build(FormElementVideo.createInstance().setTag(4).setapikey("walkaround").setTitle("Walkaround video").setLeadId("L77")
            .setValue("""{"urls":["$url"],"key":"walkaround","remark":"engine on"}"""))
        open(0)
        val screen = Robolectric.buildActivity(VideoCaptureActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        screen.findViewById<EditText>(R.id.editremarks).setText("engine off")
        screen.findViewById<View>(R.id.buttondone).performClick()
        assertEquals("""{"urls":["$url"],"key":"walkaround","remark":"engine off"}""",
            JSONObject(form.getFormElement(4).value).toString().replace("\\/", "/"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun videoWithRemarksRecordingCancelledKeepsTheSavedVideo() {
        val url = Backend.standIn.url().removeSuffix("/") + "/$bucket/walkaround.mp4"
        videoForm()
        val screen = Robolectric.buildActivity(VideoWithRemarksActivity::class.java, Intent(host, VideoWithRemarksActivity::class.java)
            .putExtra("apikey", "walkaround").putExtra("itemposition", 0).putExtra("leadId", "L77")
            .putExtra("selecteddata", """{"urls":["$url"],"key":"walkaround","remark":"engine on"}""")).setup().get()
        screen.findViewById<View>(R.id.record_video).performClick()
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        screen.findViewById<EditText>(R.id.editremarks).setText("engine off")
        screen.findViewById<View>(R.id.buttondone).performClick()
        assertEquals("""{"urls":["$url"],"key":"walkaround","remark":"engine off"}""",
            JSONObject(form.getFormElement(4).value).toString().replace("\\/", "/"))
    }
}

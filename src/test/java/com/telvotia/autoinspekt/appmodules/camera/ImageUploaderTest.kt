package com.telvotia.autoinspekt.appmodules.camera

import android.app.Dialog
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
import com.telvotia.autoinspekt.appmodules.myaccount.waitFor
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

/** C3: the S3 image view of a form's image element: camera or gallery, compression, upload, URL back. */
@RunWith(RobolectricTestRunner::class)
class ImageUploaderTest {

    /** A form with one image-with-remark element, built as the inspection pages build theirs, opened at its dialog. */
    private fun imageDialog(home: HomeActivity): ImageWithRemarksDialog {
        val recycler = RecyclerView(home)
        home.findViewById<ViewGroup>(android.R.id.content).addView(recycler, ViewGroup.LayoutParams(-1, -1))
        val element = FormElementImageWithRemarks.createInstance().setapikey("chassis_photo")
            .setTitle("Chassis photo").setLeadId("AI1001").setValue("")
        FormBuilder(home, recycler).buildForm(listOf(element), FormBuilderHelperMethods.getInstance().initNetworkData())
        shadowOf(Looper.getMainLooper()).idle()
        recycler.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(com.daldelia.mfcformbuilder.R.id.formElementlabel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return home.supportFragmentManager.findFragmentByTag(ImageWithRemarksDialog.TAG) as ImageWithRemarksDialog
    }

    private fun upload(home: HomeActivity, source: Int): AWSImageUploaderView {
        val dialog = imageDialog(home)
        val view = dialog.requireView().findViewById<AWSImageUploaderView>(com.daldelia.mfcformbuilder.R.id.awsimage_one)
        view.findViewById<View>(com.zenrevia.s3imageuploadercomponent.R.id.parent_layout).performClick()
        val chooser = ShadowDialog.getLatestDialog() as Dialog
        chooser.findViewById<View>(source).performClick()
        return view
    }

    private fun key() = "IBBTRADE_EVALUATION/" + SimpleDateFormat("yyyy/MM/dd", Locale.US).format(Date()) +
        "/AI1001/original/chassis_photo_1.jpg"

    @Test
    fun cameraPhotoIsCompressedUploadedAndItsUrlHandedBack() {
        val home = startedHome("ai.evaluator")
        val view = upload(home, com.zenrevia.s3imageuploadercomponent.R.id.select_camera)
        DeviceCamera.answer(home)
        val bucket = Backend.standIn.state().aws().get("bucketName").asString
        waitFor { !view.isUploadInProgress && Backend.standIn.state().`object`(bucket, key()) != null }
        // ImageCompression fits the 640x480 picture into 612x816
        val stored = Backend.standIn.state().`object`(bucket, key())
        val size = android.graphics.BitmapFactory.decodeByteArray(stored.bytes(), 0, stored.bytes().size)
        assertEquals(612, size.width)
        assertEquals("private", stored.acl())
        val dialog = home.supportFragmentManager.findFragmentByTag(ImageWithRemarksDialog.TAG) as ImageWithRemarksDialog
        val url = ImageWithRemarksDialog::class.java.getDeclaredField("imageUrlOne").apply { isAccessible = true }.get(dialog)
        assertEquals("https://s3-ap-south-1.amazonaws.com/$bucket/${key()}", url)
    }
}

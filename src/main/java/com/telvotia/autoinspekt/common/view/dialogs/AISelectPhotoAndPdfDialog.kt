/*
 * Lets the user pick an image source (camera or gallery) or a PDF document, and launches the
 * matching system activity. A caller creates it with newInstance, which stores the context in the
 * companion for the FileProvider and storage calls. It then optionally sets visibility flags
 * through showHideDialogButtons and a listener through setICameraImageUriListener, and shows the
 * dialog. onCreateDialog builds the alert from those flags, and onClick routes taps to openCamera,
 * selectImage or selectPDF. Each of these starts an activity for result on the target fragment if
 * one is set, else on the hosting activity, so results arrive there under the companion's request
 * codes rather than in this dialog.
 */
package com.telvotia.autoinspekt.common.view.dialogs

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.utils.AIAppLogger
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AISelectPhotoAndPdfDialog : DialogFragment(), View.OnClickListener {
    /**
     * These visibility flags are read only in onCreateDialog, so showHideDialogButtons must run
     * before the dialog is shown; all options start visible and the PDF title starts off.
     */
    private var bCamera = true
    private var bGallery = true
    private var bFile = true
    private var bDrive = true
    private var bIsPDF = false

    /**
     * Held weakly so the dialog does not keep the listener alive; it is lateinit, so openCamera
     * needs setICameraImageUriListener to have run first.
     */
    private lateinit var mICameraImageUriListener: WeakReference<ICameraImageUri>
    private lateinit var photoFile: File
    private lateinit var pdfFile: File
    /**
     * Absolute path of the latest temp file made by createImageFile or createPDFFile; openCamera
     * hands it to the listener.
     */
    private lateinit var imageFilePath: String

    private lateinit var mAlertDialog: AlertDialog

    companion object {
        private lateinit var mContext: Context
        fun newInstance(context: Context): AISelectPhotoAndPdfDialog {
            // The context lives in the companion, so it is shared by all instances and replaced by
            // each newInstance call.
            mContext = context;
            return AISelectPhotoAndPdfDialog()
        }

        /**
         * Request codes under which results reach the target fragment or activity: gallery picks
         * use REQUEST_CAPTURE_IMAGE (100), camera shots REQUEST_CAMERA (1) and PDFs
         * SELECT_PDF_FILE (3).
         */
        const val REQUEST_CAPTURE_IMAGE = 100
        const val REQUEST_CODE_RESOLUTION = 105
        const val KEY_FILENAME = "FILEPATH"
        const val REQUEST_CAMERA = 1
        const val SELECT_FILE = 2
        private const val SELECT_PDF_FILE = 3
    }

    fun setICameraImageUriListener(listener: ICameraImageUri) {
        this.mICameraImageUriListener = WeakReference(listener)
    }

    interface ICameraImageUri {
        fun setImageUri(uri: String)
    }


    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        try {
            val mBuilder = AlertDialog.Builder(activity)
            val mInflater = LayoutInflater.from(activity)
            val mView = mInflater.inflate(R.layout.layout_select_photo_pdf_dialog, null)
            mBuilder.setView(mView)
            mBuilder.setCancelable(false)
            mView.findViewById<View>(R.id.text_view_camera).setOnClickListener(this)
            mView.findViewById<View>(R.id.text_view_gallery).setOnClickListener(this)
            mView.findViewById<View>(R.id.text_view_google_drive).setOnClickListener(this)
            mView.findViewById<View>(R.id.text_view_pdf_file).setOnClickListener(this)
            mView.findViewById<View>(R.id.text_view_cancel).setOnClickListener(this)

            // Each false flag hides its row with GONE, so the layout closes the gap instead of
            // leaving blank space.
            if (!bCamera) {
                mView.findViewById<View>(R.id.text_view_camera).visibility = View.GONE

            }
            if (!bGallery) {
                mView.findViewById<View>(R.id.text_view_gallery).visibility = View.GONE
            }

            if (!bFile) {
                mView.findViewById<View>(R.id.text_view_pdf_file).visibility = View.GONE
            }

            if (!bDrive) {
                mView.findViewById<View>(R.id.text_view_google_drive).visibility = View.GONE
            }
            // bIsPDF holds the isImage argument of showHideDialogButtons; when it is true the
            // title becomes the PDF upload text.
            if (bIsPDF){
                (mView.findViewById<View>(R.id.text_view_title) as TextView).text = getString(R.string.text_upload_pdf)
            }
            //then finally create and show the alert dialog
            mAlertDialog = mBuilder.create()
            mAlertDialog.setCancelable(false)
            mAlertDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mAlertDialog

    }

    override fun onClick(v: View) {
        try {
            when (v.id) {
                R.id.text_view_camera -> {
                    openCamera(true)
                }
                R.id.text_view_gallery -> {
                    selectImage(true)
                }
                R.id.text_view_pdf_file -> {
                    selectPDF()
                }
                R.id.text_view_cancel -> {
                    mAlertDialog.dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /* Show & Hide Button*/
    fun showHideDialogButtons(
        bCamera: Boolean, bFile: Boolean, bGallery: Boolean, bDrive: Boolean, isImage: Boolean,
    ) {
        try {
            this.bFile = bFile
            this.bCamera = bCamera
            this.bGallery = bGallery
            this.bDrive = bDrive
            bIsPDF = isImage
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /* Select PDF File*/
    private fun selectPDF() {
        try {
            // A temp PDF is created and its content URI set as the intent data with the PDF MIME
            // type; the chooser's result comes back under SELECT_PDF_FILE (3).
            pdfFile = createPDFFile()
            val mImageUri: Uri = FileProvider.getUriForFile(
                mContext, "com.telvotia.autoinspekt.provider", pdfFile
            )
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.setDataAndType(mImageUri, "application/pdf")
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            if (targetFragment == null) {
                requireActivity().startActivityForResult(
                    Intent.createChooser(intent, "Select File"),
                    SELECT_PDF_FILE
                )
            } else {
                targetFragment!!.startActivityForResult(
                    Intent.createChooser(intent, "Select File"),
                    SELECT_PDF_FILE
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Outside the try, so the alert closes even when creating the file or starting the chooser
        // throws.
        mAlertDialog.dismiss()
    }


    /* Select Image from Gallery*/
    private fun selectImage(isAlertDialogCall: Boolean) {
        try {
            photoFile = createImageFile()
            val photoURI: Uri = FileProvider.getUriForFile(
                mContext, "com.telvotia.autoinspekt.provider", photoFile
            )
            // ACTION_PICK on external image content lets the user choose an existing image, which
            // returns as result data under REQUEST_CAPTURE_IMAGE (100).
            val intent = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            if (targetFragment == null) {
                requireActivity()
                    .startActivityForResult(intent, REQUEST_CAPTURE_IMAGE)
            } else {
                targetFragment!!
                    .startActivityForResult(
                        intent,
                        REQUEST_CAPTURE_IMAGE
                    )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs whether or not the launch succeeded; passing false leaves the alert open.
        if (isAlertDialogCall) {
            mAlertDialog.dismiss()
        }
    }

    /*  Open Default Camera and Save Images*/
    fun openCamera(isAlertDialogCall: Boolean) {
        try {
            var cameraUri: Uri
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // When no app can handle image capture, nothing is created or launched, though the
            // alert is still dismissed below.
            if (cameraIntent.resolveActivity(mContext.packageManager) != null) {
                photoFile = createImageFile()
                cameraUri = FileProvider.getUriForFile(
                    mContext, "com.telvotia.autoinspekt.provider", photoFile
                )
                // The listener gets the new file's path before the camera starts, because with
                // EXTRA_OUTPUT the camera app writes the image into that file.
                if (mICameraImageUriListener.get() != null)
                    mICameraImageUriListener.get()!!.setImageUri(imageFilePath)
                AIAppLogger.d("PhotoFile :: " + photoFile.absolutePath)
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                if (targetFragment == null) {
                    requireActivity()
                        .startActivityForResult(cameraIntent, REQUEST_CAMERA)
                } else {
                    targetFragment!!
                        .startActivityForResult(cameraIntent, REQUEST_CAMERA)
                }
            }
            if (isAlertDialogCall) {
                mAlertDialog.dismiss()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /* Create  And Return Image File Path*/
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // The name is IMG_ plus the yyyyMMdd_HHmmss time plus an underscore, and createTempFile
        // appends random digits and .jpg, so two calls within the same second still get distinct
        // files.
        val timeStamp: String =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "IMG_" + timeStamp + "_"
        // getExternalFilesDir returns null when that storage is unavailable, and createTempFile
        // then uses the system temp directory.
        val storageDir: File? =
            mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        )
        imageFilePath = image.absolutePath
        return image
    }

    /* Create  And Return PDF File Path*/
    @Throws(IOException::class)
    private fun createPDFFile(): File {
        val timeStamp: String =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "PDF_" + timeStamp + "_"
        // Same naming scheme as createImageFile, with a PDF_ prefix and .pdf suffix, under the
        // app's documents directory.
        val storageDir: File? = mContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        val image = File.createTempFile(
            imageFileName,  /* prefix */
            ".pdf",  /* suffix */
            storageDir /* directory */
        )
        imageFilePath = image.absolutePath
        return image
    }
}

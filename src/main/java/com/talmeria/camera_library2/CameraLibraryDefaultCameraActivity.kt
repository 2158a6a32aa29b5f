/*
 * Runs one photo capture through the device's own camera app and returns the result through a
 * callback. onPostCreate loads the shared CaptureImageInfo into the view model, observes it,
 * checks permissions and GPS, and then captureDefaultCameraImage starts the camera with a
 * FileProvider URI for a new JPEG. onActivityResult checks GPS again and calls
 * updateImageDataViewModel, which fills the chosen list entry with path, location, time and angle,
 * compresses it and sets the info back into the view model. The observer treats that second change
 * as the finished capture: it calls imageAdded and closes. Meanwhile a location tracker and a
 * local broadcast receiver keep mLocation and angleWithDirection current, and the photo path
 * survives activity recreation through the saved state.
 */
package com.talmeria.camera_library2

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.talmeria.camera_library2.fragments.PermissionsFragment
import com.talmeria.camera_library2.fragments.PERMISSIONS_REQUIRED
import com.talmeria.camera_library2.interfaces.CameraLocationUpdated
import com.talmeria.camera_library2.models.CaptureImageInfo
import com.talmeria.camera_library2.models.CaptureInfoSingleton
import com.talmeria.camera_library2.service.DeviceAngleService
import com.talmeria.camera_library2.utils.CamConstant
import com.talmeria.camera_library2.utils.CameraLocationTracker
import com.talmeria.camera_library2.utils.CheckLocationEnable
import com.talmeria.camera_library2.utils.ImageUtility
import com.talmeria.camera_library2.viewmodel.ImageDataViewModel

import java.io.File
import java.text.DateFormat
import java.text.DecimalFormat
import java.util.Date

class CameraLibraryDefaultCameraActivity : AppCompatActivity() {
    private var imageDataViewModel: ImageDataViewModel? = null
    private var defaultCameraPhotoFile: File? = null
    private var mLocation: Location? = null
    private lateinit var mContext: Context
    private var cameraLocationTracker: CameraLocationTracker? = null
    /**
     * The first observer call comes from the value set in onPostCreate and is skipped by this
     * flag; every later call is treated as a finished capture.
     */
    private var activityOpeningFirstTime: Boolean = true
    private var degreeServiceIntent: Intent? = null
    private var angleWithDirection: Double? = null

    private val degreeBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Defaults to 0.0 when the broadcast has no "angle" extra; the latest value is copied
            // into the entry when the photo is stored.
            angleWithDirection = intent.getDoubleExtra("angle", 0.0)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        mContext = this
        val captureImageInfo = CaptureInfoSingleton.instance.captureImageInfo
        imageDataViewModel = this.viewModels<ImageDataViewModel>().value
        imageDataViewModel?.setCaptureImageInfo(captureImageInfo)
        imageDataViewModel?.captureImageInfo?.observe(this as LifecycleOwner, object : Observer<CaptureImageInfo> {
            override fun onChanged(captureImageInfo: CaptureImageInfo?) {
                if (!activityOpeningFirstTime) {
                    captureImageInfo?.captureImageCallback?.imageAdded(captureImageInfo)
                    finishActivity()
                } else {
                    activityOpeningFirstTime = false
                }
            }
        })
        degreeServiceIntent = Intent(this, DeviceAngleService::class.java)
        initLocationTracker()
        if (savedInstanceState != null) {
            // The camera result can reach a recreated instance, so the saved path is restored
            // here; otherwise onActivityResult would pass a null path on.
            defaultCameraPhotoFile = savedInstanceState.getString("defaultCameraPhotoFile")?.let { File(it) }
        } else if (!PermissionsFragment.hasPermissions(this)) {
            // Request the required permissions
            requestPermissions(PERMISSIONS_REQUIRED, 10)
        } else {
            // The camera starts only when isGPSEnable returns true; both callbacks just close the
            // screen.
            if (CheckLocationEnable().isGPSEnable(this, object : CheckLocationEnable.LocationCheckCallBack {
                    override fun cancel() {
                        finishActivity()
                    }

                    override fun okay() {
                        finishActivity()
                    }
                })) {
                captureDefaultCameraImage()
            }
        }
        initDeviceAngleListener()
        Log.i("CAMERA_LIB","onPostCreate()")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        defaultCameraPhotoFile?.let { outState.putString("defaultCameraPhotoFile", it.absolutePath) }
    }


    private fun captureDefaultCameraImage() {
        try {
            val imageDataValue = imageDataViewModel?.captureImageInfo?.value
            // With no position in the capture info, the method returns without starting the camera
            // or closing the screen.
            val imageListPosition = imageDataValue?.position ?: return
            if (imageDataValue.imageList?.isEmpty() == true) {
                pictureNotCaptureToast()
                finishActivity()
            }
            val dynamicViewInfo = imageDataValue.imageList?.get(imageListPosition)
            val cameraImageFolderPath = imageDataValue.cameraImageFolderPath
            if (cameraImageFolderPath.isNullOrBlank()) {
                pictureNotCaptureToast()
                finish()
            }
            val photoFile = File(cameraImageFolderPath!!)
            if (!photoFile.exists()) {
                photoFile.mkdir()
            }
            // The name joins the current millis and the entry's apiKey, e.g. 1700000000000 and
            // "front" give "1700000000000_front.jpg"; a null apiKey becomes "_null.jpg".
            defaultCameraPhotoFile = File(photoFile, "${System.currentTimeMillis()}_${dynamicViewInfo?.apiKey}.jpg")
            val captureImageIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (defaultCameraPhotoFile != null)
                // The authority, package name plus ".fileprovider", has to match a FileProvider
                // declared for this app, or getUriForFile throws and the catch below closes the
                // screen.
                captureImageIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(
                        this,
                        applicationContext.packageName + ".fileprovider",
                        defaultCameraPhotoFile!!
                    )
                )
            // Any exception on the way here is printed, a toast is shown and the screen closes.
            startActivityForResult(captureImageIntent, CamConstant.REQUEST_CODE)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            pictureNotCaptureToast()
            finishActivity()
        }
    }

    private fun pictureNotCaptureToast() {
        Toast.makeText(this, getString(R.string.picture_not_captured), Toast.LENGTH_SHORT).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // GPS is checked again before the result is used; if the check fails, this returns without
        // a toast, and the callback decides what happens.
        if(!CheckLocationEnable().isGPSEnable(this,locationCheckCallBack)){
            return
        }
        // A result counts only for this request code with RESULT_OK, so a cancelled capture shows
        // the toast and closes.
        if (requestCode == CamConstant.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            updateImageDataViewModel(defaultCameraPhotoFile?.absolutePath)
        } else {
            Toast.makeText(this, getString(R.string.picture_not_captured), Toast.LENGTH_SHORT).show()
            finishActivity()
        }
    }

    private fun updateImageDataViewModel(absolutePath: String?) {
        runOnUiThread(object : Runnable {
            override fun run() {
                // Keeps the capture info LiveData active; changes are not handled here
                imageDataViewModel?.captureImageInfo?.observe(this@CameraLibraryDefaultCameraActivity, Observer<CaptureImageInfo> { })
                // The entry is read from imageData, not from the captureImageInfo LiveData
                // observed above.
                val captureImageInfo = imageDataViewModel?.imageData?.value
                val position = captureImageInfo?.position
                // position indexes imageList, so an out-of-range position throws here on the UI
                // thread.
                val dynamicViewInfo = if (position != null) captureImageInfo?.imageList?.get(position) else null
                dynamicViewInfo?.imagePath = absolutePath
                // The pattern gives two to six decimals: 12.5 becomes "12.50", 12.3456789 becomes
                // "12.345679", and 0.5 becomes ".50".
                val formatter = DecimalFormat("#.00####")
                // A latitude of exactly 0.0 counts as no fix, so the GPS text and coordinates stay
                // unset, but the Location itself is still stored below.
                if (mLocation != null && mLocation!!.latitude != 0.0) {
                    dynamicViewInfo?.latLonString =
                        "GPS  -  " + formatter.format(mLocation?.latitude ?: 0.0) + "  ,  " + formatter.format(mLocation?.longitude ?: 0.0)
                    dynamicViewInfo?.longitude = mLocation?.longitude
                    dynamicViewInfo?.latitude = mLocation?.latitude
                }
                // Uses the device's default locale and format, so the stored text differs between
                // devices.
                val dateFormat: DateFormat = DateFormat.getDateTimeInstance()
                val date = Date()
                val timeStamp = dateFormat.format(date)
                dynamicViewInfo?.timeStampString = timeStamp
                dynamicViewInfo?.location = mLocation
                dynamicViewInfo?.imagePath = absolutePath
                dynamicViewInfo?.timestamp = timeStamp
                dynamicViewInfo?.imageCaptureAngle = angleWithDirection
                dynamicViewInfo?.hideImageTimeText = captureImageInfo?.hideImageTimeText
                dynamicViewInfo?.hideImageLatLon = captureImageInfo?.hideImageLatLon
                dynamicViewInfo?.watermarkBitmap = captureImageInfo?.watermarkBitmap
                dynamicViewInfo?.imageCaptureAngle = angleWithDirection
                // Compression runs before the info is set back, so the callback receives the entry
                // after compressImage has run.
                ImageUtility().compressImage(mContext, dynamicViewInfo)
                // Setting the info fires the observer from onPostCreate; since the first-open flag
                // is cleared by then, it calls imageAdded and finishes.
                imageDataViewModel?.setCaptureImageInfo(captureImageInfo)
            }
        })
    }

    private fun initLocationTracker() {
        // Each update replaces mLocation; an entry gets whichever fix arrived last before the
        // result.
        cameraLocationTracker = CameraLocationTracker(this, object : CameraLocationUpdated {
            override fun locationUpdated(location: Location) {
                mLocation = location
            }
        })
    }

    private fun updateDeviceAngleServiceForSensors(status: Boolean) {
        // The Handler uses the calling thread's looper and runs the change 500 ms later: true
        // stops the angle listener, false starts it.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                if (status) {
                    DeviceAngleService.instance.stopAngleListener()
                } else {
                    DeviceAngleService.instance.startAngleListener(mContext)
                }
            }
        }, 500)
    }

    override fun onResume() {
        super.onResume()
        // The listener is started on every resume but stopped only in onDestroy, so it keeps
        // running while the camera app is in front.
        updateDeviceAngleServiceForSensors(false)
        if (cameraLocationTracker != null) {
            cameraLocationTracker?.startLocationUpdates()
        }
    }

    /**
     * A permission counts as refused if a rationale should be shown or if, without one, it is
     * still not granted, which is logged as "never ask again". Any refusal opens the settings
     * dialog. An empty permissions array leaves show false and goes straight to the GPS check.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        var show = false
        for (permission in permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                // denied
                Log.e("denied", permission)
                show = true
            } else {
                if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                    // allowed
                    Log.e("allowed", permission)
                } else {
                    show = true
                    Log.e("set to never ask again", permission)
                }
            }
        }
        if (show) {
            showPermissionDialog()
        }else{
            val isGpsEnabled = CheckLocationEnable().isGPSEnable(this, locationCheckCallBack)
            if(isGpsEnabled){
                captureDefaultCameraImage()
            }
        }
    }

    private fun showPermissionDialog() {
        val alertDialogBuilder = AlertDialog.Builder(mContext)
        alertDialogBuilder.setPositiveButton(R.string.ok, DialogInterface.OnClickListener { dialog, _ ->
            val i = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + mContext.packageName)
            )
            i.addCategory(Intent.CATEGORY_DEFAULT)
            // NEW_TASK lets the settings screen open apart from this activity, which finishes
            // right after.
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mContext.startActivity(i)
            dialog.dismiss()
            finish()
        })
        alertDialogBuilder.setNegativeButton(R.string.cancel, DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
            finish()
        })
        alertDialogBuilder.setTitle(mContext.getString(R.string.permission_required))
        alertDialogBuilder.setMessage(mContext.getString(R.string.permission_message))
        alertDialogBuilder.create()
        alertDialogBuilder.show()
    }

    private fun initDeviceAngleListener() {
        degreeServiceIntent = Intent(this, DeviceAngleService::class.java)
        // The action string must match the one DeviceAngleService broadcasts through
        // LocalBroadcastManager; the receiver is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(degreeBroadcastReceiver, IntentFilter("com.talmeria.camera_library2.service.ON_SENSOR_CHANGED"))
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(degreeBroadcastReceiver)
        if (cameraLocationTracker != null) {
            cameraLocationTracker?.stopLocationUpdates()
        }
        // Stopping goes through the same 500 ms delay, so it runs after this activity is
        // destroyed.
        updateDeviceAngleServiceForSensors(true)
    }

    /**
     * Shared by onActivityResult and onRequestPermissionsResult; both choices close the screen.
     */
    private val locationCheckCallBack = object: CheckLocationEnable.LocationCheckCallBack{
        override fun cancel() {
            finishActivity()
        }

        override fun okay() {
            finishActivity()
        }
    }

    private fun finishActivity() {
        // finish is posted 1 ms later on the current looper, so the callback that asked for it
        // finishes running first.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                finish()
            }
        }, 1)
    }
}

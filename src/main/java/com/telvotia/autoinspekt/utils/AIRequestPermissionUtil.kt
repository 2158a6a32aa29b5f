/*
 * Checks and requests six fixed runtime permissions for a host Activity. checkPermissions adds up
 * the checkSelfPermission results, and a nonzero total means at least one permission is denied.
 * requestPermissions then looks at the first denied permission: if a rationale should be shown, it
 * opens a non-cancellable dialog that leads to app settings; otherwise it requests the whole list
 * with the code given at construction. The host passes the grant array from its permission
 * callback to processPermissionsResult, which applies the same zero-sum test.
 */
package com.telvotia.autoinspekt.utils

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class AIRequestPermissionUtil
{
    // Used for every permission check, for the dialog, and to launch and then finish on the
    // settings path.
    private var activity: Activity
    // Request code handed to ActivityCompat.requestPermissions, which comes back in the host's
    // permission-result callback.
    private var code: Int

    constructor(activity: Activity, code: Int)
    {
        this.activity = activity
        this.code = code
    }

    private val permissionList = listOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    fun checkPermissions()
    {
        // The sum is 0 only when every entry is granted; for example, two denied permissions give
        // -2, which triggers a request.
        if (isPermissionsGranted(permissionList) != PackageManager.PERMISSION_GRANTED)
            requestPermissions()
        else
        {
            AIAppLogger.d("Permissions already granted.")
        }
    }

    // Returns the sum of the per-permission results rather than a single grant constant; an empty
    // list returns 0, which reads as granted.
    fun isPermissionsGranted(permissionList: List<String>): Int
    {
        // PERMISSION_GRANTED : Constant Value: 0
        // PERMISSION_DENIED : Constant Value: -1
        var counter = 0
        for (it in permissionList)
            counter += ContextCompat.checkSelfPermission(activity, it)
        return counter
    }

    // Find the first denied permission
    private fun deniedPermission(): String
    {
        for (it in permissionList)
            // Only reached after checkPermissions found a denial, so this loop normally returns
            // the first denied entry in list order.
            if (ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_DENIED) {
                return it
            }
        return ""
    }

    private fun showOpenAppSettingsDialog()
    {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("Change Permissions in Settings")
        builder.setMessage("Click OPEN SETTINGS to manually set permissions to use Device Location, Camera, Device Storage, Phone & Microphone")
            .setCancelable(false)
            .setPositiveButton("OPEN SETTINGS"
            ) { dialog, id ->
            val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", activity.packageName, null)
                intent.data = uri
                // The host activity is finished right after the app-details settings screen opens,
                // so the user comes back by relaunching it.
                activity.startActivityForResult(intent, 1000)
                activity.finish()
        }

        val alert = builder.create()
        alert.show()
    }

    private fun requestPermissions()
    {
        val perm = deniedPermission()
        // The rationale flag is checked only for the first denied permission; when it is true, the
        // user is sent to settings instead of being asked again.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this.activity, perm)) {
            showOpenAppSettingsDialog()
        } else {
            // Ask for the permission
            ActivityCompat.requestPermissions(
                activity,
                permissionList.toTypedArray(),
                code
            )
        }
    }

    // Uses the same sum rule as isPermissionsGranted: [0, 0] returns true and [0, -1] returns
    // false; an empty array leaves the counter at 0 and returns true.
    fun processPermissionsResult(grantResults: IntArray) : Boolean
    {
        var counter = 0
        if (grantResults.isNotEmpty())
            for (item in grantResults)
                counter += item
        return (counter == PackageManager.PERMISSION_GRANTED)
    }
}

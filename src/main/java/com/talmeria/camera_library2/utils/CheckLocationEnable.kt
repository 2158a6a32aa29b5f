package com.talmeria.camera_library2.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.talmeria.camera_library2.R

/**
 * Tells whether GPS is on. When it is off and the context is a screen, it asks the user to turn it
 * on: OK opens the location settings, and the callback hears which button was chosen.
 */
class CheckLocationEnable {

    interface LocationCheckCallBack {
        fun cancel()
        fun okay()
    }

    fun isGPSEnable(context: Context, callBack: LocationCheckCallBack?): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (manager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true) {
            return true
        }
        if (context is Activity && !context.isFinishing) {
            AlertDialog.Builder(context)
                .setTitle(R.string.gps_disabled_title)
                .setMessage(R.string.gps_disabled_message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    callBack?.okay()
                }
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                    callBack?.cancel()
                }
                .show()
        }
        return false
    }
}

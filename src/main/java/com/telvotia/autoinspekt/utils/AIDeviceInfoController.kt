/*
 * Answers device and app detail lookups by string key through the get operator, with the companion
 * constants as the accepted keys. Most keys read Build fields directly, while the ID, screen and
 * IP keys go to private helpers. An unknown or null key matches no branch and yields an empty
 * string.
 */
package com.telvotia.autoinspekt.utils

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager
import com.talmeria.application.core.services.ServiceWrapper
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale

class AIDeviceInfoController : ServiceWrapper {
    operator fun get(activity: Context, key: String?): String {
        var value = ""
        when (key) {
            DEVICE_MODEL -> value = Build.MODEL
            DEVICE_MANUFACTURER -> value = Build.MANUFACTURER
            DEVICE_VARIANT -> value = Build.DEVICE
            IMEI -> value = getIMEI(activity)
            SCREEN_RESOLUTION -> value = getScreenDetails(activity)
            VERSION_NAME -> value =  Build.VERSION.RELEASE
            OS_VERSION -> value = Build.VERSION.SDK_INT.toString()
            // APP_CODE and APP_VERSION return fixed literals, not values read from the installed
            // package.
            APP_CODE -> value = 48.toString()
            APP_VERSION -> value = "1.0.21"
            IP_ADDRESS -> value = getIPAddress()
        }
        return value
    }

    companion object {
        const val DEVICE_MODEL = "deviceModel"
        const val DEVICE_MANUFACTURER = "deviceMake"
        const val IMEI = "IMEI"
        const val SCREEN_RESOLUTION = "screenResolution"
        const val DEVICE_VARIANT = "deviceVariant"
        const val VERSION_NAME = "versionName"
        const val OS_VERSION= "versionCode"
        const val APP_CODE = "appCode"
        const val APP_VERSION = "appVersion"
        const val IP_ADDRESS = "ipAddress"
    }

    /**
     * Reads the Secure ANDROID_ID setting. A null or empty value, or any exception while reading
     * it, leaves the result as NA.
     */
    private fun getIMEI(context: Context): String {
        var imeiNumber = "NA"
        try {
            val imei = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            if (imei != null && "" != imei) {
                imeiNumber = imei
            }
        } catch (e: Exception) {
            AIAppLogger.d("getIMEI: ${e.message}")
        }
        return imeiNumber
    }

    /**
     * Builds a multi-line report of the default display's pixel size and densities. trimIndent
     * strips the shared leading indentation, and a null context gives an empty string.
     */
    private fun getScreenDetails(activity: Context?): String {
        val result = StringBuilder()
        if (activity != null) {
            val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            result.append(
                """
            Width : Height -> ${metrics.widthPixels}:${metrics.heightPixels}
            densityDpi: ${metrics.densityDpi}
            density: ${metrics.density}
            scaledDensity: ${metrics.scaledDensity}
            xdpi: ${metrics.xdpi}
            ydpi: ${metrics.ydpi}
            """
            )
        } else {
            result.append("")
        }
        return result.toString().trimIndent()
    }

    /**
     * Returns the first non-loopback address found while walking every interface, whichever
     * address family comes first. IPv4 text is returned as is. IPv6 text loses any zone suffix
     * after % and is uppercased, so fe80::1%wlan0 becomes FE80::1. Finding no such address, or any
     * exception, gives an empty string.
     */
    private fun getIPAddress(): String {
        try {
            for (intf in Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (address in Collections.list(intf.inetAddresses)) {
                    if (!address.isLoopbackAddress) {
                        var sAddr = address.hostAddress
                        val isIPv4 = sAddr.indexOf(':') < 0
                        if (isIPv4) return sAddr
                        else {
                            val delim = sAddr.indexOf('%')
                            return if (delim < 0) sAddr.uppercase(Locale.ROOT) else sAddr.substring(0, delim)
                                .uppercase(Locale.ROOT)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AIAppLogger.e("Exception in getIPAddress: ${e.message}")
        }
        return ""
    }
}

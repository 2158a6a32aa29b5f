/*
 * Reports connectivity, bandwidth estimates and a connection label for the active network, always
 * using AIApplication.instance as the context. isNetworkConnected gives a yes or no answer. The
 * upload and download methods return labelled kbps figures. getNetworkSpeed first asks
 * getNetworkType for WIFI or MOBILE, then returns either the Wi-Fi link speed or a mobile
 * generation label. The speed and type methods catch their own failures and fall back to a default
 * string.
 */
package com.telvotia.autoinspekt.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import com.telvotia.autoinspekt.startup.AIApplication

object AINetworkUtils {

    /**
     * To check network connected or not
     *
     * @return Network availability as a Boolean (true or false)
     */
    fun isNetworkConnected(): Boolean {
        val context = AIApplication.instance
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        var isConnected = false // Initial Value
        // On M and later the active network's capabilities decide: a Wi-Fi, cellular or Ethernet
        // transport counts as connected, and any other transport, such as Bluetooth, does not.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager?.let { manager ->
                val network = manager.activeNetwork
                val capabilities = manager.getNetworkCapabilities(network)
                capabilities?.let {
                    if (it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    ) {
                        isConnected = true
                    }
                }
            } ?: return false

        } else {
            // Before M the NetworkInfo type decides, and only Wi-Fi and mobile count, so Ethernet
            // reads as disconnected on this branch.
            connectivityManager?.let {
                val activeNetwork = it.activeNetworkInfo
                if (activeNetwork != null)
                    if (activeNetwork.type == ConnectivityManager.TYPE_WIFI || activeNetwork.type == ConnectivityManager.TYPE_MOBILE) {
                        isConnected = true
                    }
            } ?: return false
        }
        return isConnected
    }

    /**
     * Returns the active network's upstream estimate as text, for example upSpeed 5000 for 5000
     * kbps. Null capabilities make the cast throw; the exception is logged and speed stays 0,
     * giving upSpeed 0.
     */
    fun getNetworkUploadSpeed(): String {
        var speed = 0
        try {
            val context = AIApplication.instance
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val network = connectivityManager.activeNetwork
                    val capabilities =
                        connectivityManager.getNetworkCapabilities(network) as NetworkCapabilities
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        speed = capabilities.linkUpstreamBandwidthKbps
                    }
                } else {
                    TODO("VERSION.SDK_INT < M")
                }
            } else {
                TODO("VERSION.SDK_INT < LOLLIPOP")
            }
        } catch (e: Exception) {
            AIAppLogger.e("Exception in getNetworkUploadSpeed :: ${e.message}")
        }finally {
            // A return inside finally overrides anything thrown, so the caller always gets this
            // string.
            return "upSpeed $speed"
        }
    }

    @Suppress("DEPRECATION")
    private fun getNetworkSpeedWifi(): String {
        val mWifi = AIApplication.instance.applicationContext
            ?.getSystemService(Context.WIFI_SERVICE) as WifiManager

        return mWifi.connectionInfo?.linkSpeed?.toString() ?: ""
    }

    /**
     * Follows the same flow as the upload method but reads the downstream estimate, producing text
     * such as downSpeed 20000. Failures leave it at downSpeed 0.
     */
    fun getNetworkDownloadSpeed(): String {
        var speed = 0
        try {
            val context = AIApplication.instance
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val network = connectivityManager.activeNetwork
                    val capabilities =
                        connectivityManager.getNetworkCapabilities(network) as NetworkCapabilities
                    speed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        capabilities.linkDownstreamBandwidthKbps
                    } else {
                        TODO("VERSION.SDK_INT < LOLLIPOP")
                    }
                } else {
                    TODO("VERSION.SDK_INT < M")
                }
            } else {
                TODO("VERSION.SDK_INT < LOLLIPOP")
            }
        } catch (e: Exception) {
            AIAppLogger.e("Exception in getNetworkDownloadSpeed :: ${e.message}")
        } finally {
            return "downSpeed $speed"
        }
    }

    /**
     * Classifies the active connection as WIFI or MOBILE through NetworkInfo. A connected network
     * of any other type gives an empty string. So does having no active network, because the cast
     * to NetworkInfo then throws and is caught.
     */
    private fun getNetworkType(): String {
        var networkType = ""
        try {
            val connectivityManager = AIApplication.instance.
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo as NetworkInfo

            if (activeNetwork.isConnected) {
                when (activeNetwork.type) {
                    ConnectivityManager.TYPE_WIFI -> networkType = "WIFI"
                    ConnectivityManager.TYPE_MOBILE -> networkType = "MOBILE"
                }
            }
        } catch (e: Exception) {
            AIAppLogger.e("Exception in getNetworkType :: ${e.message}")
        }finally {
            return networkType
        }
    }

    /**
     * Get Network Speed
     * Wi-Fi link speed, or the mobile network generation otherwise
     * @return String
     */
    fun getNetworkSpeed(): String {

        return try {
            // Anything other than WIFI or MOBILE, including the empty string from a failed lookup,
            // falls to the BandWidth Not available branch.
            when (getNetworkType()) {
                "WIFI" -> getNetworkSpeedWifi()
                "MOBILE" -> {
                    val telephonyManager = AIApplication.instance
                        .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    // Maps the telephony network type to a generation label; any type not listed
                    // here, such as NR, falls to NA.
                    when (telephonyManager.networkType) {
                        TelephonyManager.NETWORK_TYPE_GPRS -> "2.5G"
                        TelephonyManager.NETWORK_TYPE_EDGE -> "2.75G"
                        TelephonyManager.NETWORK_TYPE_UMTS,
                        TelephonyManager.NETWORK_TYPE_EVDO_0,
                        TelephonyManager.NETWORK_TYPE_EVDO_A,
                        TelephonyManager.NETWORK_TYPE_EVDO_B -> "3G"
                        TelephonyManager.NETWORK_TYPE_CDMA,
                        TelephonyManager.NETWORK_TYPE_1xRTT,
                        TelephonyManager.NETWORK_TYPE_IDEN -> "2G"
                        TelephonyManager.NETWORK_TYPE_HSDPA,
                        TelephonyManager.NETWORK_TYPE_HSUPA,
                        TelephonyManager.NETWORK_TYPE_HSPA -> "3G+(H)"
                        TelephonyManager.NETWORK_TYPE_LTE,
                        TelephonyManager.NETWORK_TYPE_IWLAN -> "4G"
                        TelephonyManager.NETWORK_TYPE_EHRPD,
                        TelephonyManager.NETWORK_TYPE_HSPAP,
                        TelephonyManager.NETWORK_TYPE_TD_SCDMA -> {
                            "3G++(H+)"
                        }
                        TelephonyManager.NETWORK_TYPE_GSM -> "GSM"
                        TelephonyManager.NETWORK_TYPE_UNKNOWN -> "UNKNOWN"
                        else -> "NA"
                    }
                }
                else -> {
                    "BandWidth Not available"
                }
            }
        } catch (e: Exception) {
            // Any exception from the system services or the telephony lookup ends as NA.
            AIAppLogger.e("Exception in getNetworkSpeed :: ${e.message}")
            "NA"
        }
    }
}

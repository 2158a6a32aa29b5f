/*
 * Adds version and device headers to each outgoing request and reports lost connectivity and 401
 * or 403 replies through EventBus without stopping the call. Subclasses supply the connectivity
 * check and the offline reaction. Each round-trip time is stored in preferences, and the response
 * is returned unchanged.
 */
package com.telvotia.autoinspekt.bl.dal.remote.api

import android.os.Build
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.bl.dal.vo.enums.EventBusPostType
import com.telvotia.autoinspekt.bl.dal.vo.model.EventBusDataModel
import com.telvotia.autoinspekt.utils.AIAppLogger
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import org.greenrobot.eventbus.EventBus

abstract class NetworkCheckAndHeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only notifies when offline; the request still goes to chain.proceed.
        if (!isInternetAvailable()) {
            onInternetUnavailable()
        }
        // The app_version value is a fixed string written in this line.
        val newAIRequest = request.newBuilder().addHeader("app_version", "1.0.21")
                .addHeader("device_name", getDeviceName())
                .addHeader("device_type", "Android: " + Build.VERSION.SDK_INT)
                .build()
        val response =  chain.proceed(newAIRequest)
        // Posts UNAUTHORISED_ACCESS_EXCEPTION, but the 401 or 403 response is still returned to
        // the caller.
        if (response.code == 401 || response.code == 403) {
            AIAppLogger.e("Unauthorised access :: ${response.code}")
            val eventBusDataModel = EventBusDataModel().apply {
                eventBusPostType = EventBusPostType.UNAUTHORISED_ACCESS_EXCEPTION
            }
            EventBus.getDefault().post(eventBusDataModel)
        }
        // Sent and received times come from OkHttp; each response overwrites PREF_RESPONSE_TIME
        // with the latest difference in milliseconds.
        val t1: Long = response.sentRequestAtMillis
        val t2: Long = response.receivedResponseAtMillis
        AIAppLogger.i("response time : ${(t2 - t1)}")
        AIAppPreferences.setValueFromPreference("PREF_RESPONSE_TIME", (t2 - t1).toString())
        return response
    }

    /**
     * Capitalises the first letter only. For manufacturer "maker": model "maker M1" gives "Maker
     * M1", and model "M1" gives "Maker M1". The prefix test is case-sensitive.
     */
    private fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model.startsWith(manufacturer)) {
            Character.toUpperCase(model[0]).toString() + model.substring(1)
        } else {
            val capManufacturer = Character.toUpperCase(manufacturer[0]).toString() + manufacturer.substring(1)
            "$capManufacturer $model"
        }
    }

    abstract fun isInternetAvailable(): Boolean

    abstract fun onInternetUnavailable()

}

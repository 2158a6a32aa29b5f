/*
 * Builds the Retrofit client for AIRetrofitService: OkHttp with 60-second timeouts, a header and
 * connectivity interceptor, a logging interceptor, Gson conversion and a coroutine adapter that
 * returns Deferred results. A shared instance is built once; getAIRetrofitService can be called
 * again with another base URL to get a separate one.
 */
package com.telvotia.autoinspekt.bl.dal.remote.api

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.telvotia.autoinspekt.BuildConfig
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AINetworkUtils
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AIRetrofitFactory {

    /**
     * Builds a new client on each call. Interceptors run in the order they are added, so the
     * header interceptor acts first and the logging interceptor sees the extra headers.
     */
    private fun getOkHttpClient(): OkHttpClient = OkHttpClient.Builder().connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS).addInterceptor(getNetworkInterceptor())
            .addInterceptor(getLoggingInterceptor())
            .build()

    /**
     * Built when the object is first used, with the default base URL, so the system property only
     * takes effect if it is set before that first access.
     */
    val aiRetrofitService: AIRetrofitService = getAIRetrofitService()

    /**
     * baseUrl must end with "/" or Retrofit rejects it. It defaults to BuildConfig.BASE_URL unless
     * the system property AINetworkConstants.BACKEND_URL_PROPERTY is set.
     */
    fun getAIRetrofitService(baseUrl: String = System.getProperty(AINetworkConstants.BACKEND_URL_PROPERTY, BuildConfig.BASE_URL)): AIRetrofitService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(getOkHttpClient())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .build()
        .create(AIRetrofitService::class.java)

    private fun getNetworkInterceptor(): NetworkCheckAndHeaderInterceptor {
        return object : NetworkCheckAndHeaderInterceptor() {
            override fun onInternetUnavailable() {
                try {
                    // Posts a plain true to the default EventBus; a failure to post is only
                    // logged, so the request continues.
                    EventBus.getDefault().post(true)
                } catch (exception: Exception) {
                    AIAppLogger.e(exception.message)
                }
            }

            override fun isInternetAvailable(): Boolean {
                return AINetworkUtils.isNetworkConnected()
            }
        }
    }

    private fun getLoggingInterceptor(): HttpLoggingInterceptor {
        val loggingInterceptor = HttpLoggingInterceptor()
        // Level NONE, so nothing is logged.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        return loggingInterceptor
    }

}

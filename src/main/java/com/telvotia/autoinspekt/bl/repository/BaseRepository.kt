/*
 * Shared base for repositories that unwraps Retrofit responses into a body or null, and builds
 * JSON request bodies carrying the stored access token. safeApiCall delegates to
 * autoInspektApiOutput, which yields Output.Success only for a successful status with a non-null
 * body. Failures are logged, and an UnknownHostException is also posted on the default EventBus so
 * listeners can react to lost connectivity. Construction creates a MasterDataStoreQueries and
 * takes a SecretsManager from the application's system services.
 */
package com.telvotia.autoinspekt.bl.repository

import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.bl.dal.local.stores.query.MasterDataStoreQueries
import com.telvotia.autoinspekt.bl.dal.remote.api.Output
import com.telvotia.autoinspekt.bl.dal.remote.aws.SecretsManager
import com.telvotia.autoinspekt.bl.dal.vo.enums.EventBusPostType
import com.telvotia.autoinspekt.bl.dal.vo.model.EventBusDataModel
import com.telvotia.autoinspekt.startup.AIApplication
import com.telvotia.autoinspekt.utils.AIAppLogger

import java.net.UnknownHostException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import retrofit2.Response

open class BaseRepository {
    protected var masterDataStoreQueries: MasterDataStoreQueries

    var secretsManager: SecretsManager

    init {
        masterDataStoreQueries = MasterDataStoreQueries()

        // fall back to a new instance when the application does not provide one
        secretsManager = AIApplication.instance
            .getSystemService(SecretsManager::class.java.simpleName) as? SecretsManager
            ?: SecretsManager()
    }

    /**
     * Returns null on any failure. A failed or empty response logs errorMessage, while an
     * exception thrown by the call is caught here and logs its own message instead.
     */
    suspend fun <T : Any> safeApiCall(call: suspend () -> Response<T>, errorMessage: String): T? {
        try {
            val response = autoInspektApiOutput(call)
            if (response is Output.Success) {
                return response.output
            } else if (response is Output.Error) {
                AIAppLogger.e(errorMessage)
            }
        } catch (ex: java.lang.Exception) {
            AIAppLogger.e(ex.message)
            if (ex is UnknownHostException) {
                val eventBusDataModel = EventBusDataModel()
                eventBusDataModel.eventBusPostType = EventBusPostType.UNKNOWN_HOST_EXCEPTION
                EventBus.getDefault().post(eventBusDataModel)
            }
        }
        return null
    }

    suspend fun <T : Any> autoInspektApiOutput(call: suspend () -> Response<T>): Output<T> {
        val response = call.invoke()
        val result: Output<T>
        val body = response.body()
        // A 2xx response with no body (for example 204) still counts as an error, which is also
        // why body!! below cannot throw.
        val isStatusOk: Boolean = response.isSuccessful && body != null
        result = if (isStatusOk) {
            Output.Success(body!!)
        } else {
            Output.Error(java.lang.Exception(""))
        }

        return result
    }

    /**
     * Changes the caller's JSONObject by adding access_token before serialising it, so the same
     * object reused later still carries the token.
     */
    fun getRequestBody(body: JSONObject): RequestBody {

        //add access token into payload
        body.put(
            "access_token",
            AIAppPreferences.getStringPreferenceValue("PREF_KEY_ACCESS_TOKEN")
        )

        return RequestBody.create(
            "application/json".toMediaTypeOrNull(),
            body.toString()
        )
    }
}

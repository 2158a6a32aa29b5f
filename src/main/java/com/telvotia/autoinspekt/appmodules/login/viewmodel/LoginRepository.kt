/*
 * Logs a user in against the remote service and records the result both in memory and in app
 * preferences. login gathers device identifiers and the push token, builds a request model,
 * serializes it through Gson and JSONObject into a request body, and sends it via safeApiCall from
 * BaseRepository. A non-null data payload then goes to setLoggedInUser, which persists the tokens,
 * the full login result and a login type chosen by isAIType. A separate call fetches
 * troubleshooting data for a username without touching login state.
 */
package com.telvotia.autoinspekt.appmodules.login.viewmodel

import com.google.gson.Gson
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.ValuationAPIResponse
import com.telvotia.autoinspekt.appmodules.login.model.LoginRequestModel
import com.telvotia.autoinspekt.appmodules.login.model.LoginResponseModel
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.bl.dal.remote.api.AIRetrofitFactory
import com.telvotia.autoinspekt.bl.dal.vo.enums.EvaluatorUserType
import com.telvotia.autoinspekt.bl.dal.vo.enums.LoginType
import com.telvotia.autoinspekt.bl.repository.BaseRepository
import com.telvotia.autoinspekt.startup.AIApplication
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AIDeviceInfoController

import org.json.JSONObject
import java.util.concurrent.CancellationException

class LoginRepository : BaseRepository() {
    /**
     * Held only in memory and set only by setLoggedInUser, so it starts null for every new
     * instance even if preferences still hold an earlier login.
     */
    private var user: LoginResponseModel? = null

    val isLoggedIn: Boolean
        get() = user != null

    /**
     * launchingTimeDuration is taken in milliseconds: 2500 is saved to preferences as "2.5" but
     * sent unchanged in the request.
     */
    suspend fun login(username: String, password: String, launchingTimeDuration: Long): AIBaseResponse<LoginResponseModel>? {

        try {
            val systemService =
                AIApplication.instance.getSystemService(AIDeviceInfoController::class.java.simpleName)
            if (systemService !is AIDeviceInfoController) {
                AIAppLogger.d("DeviceInfoController is not available")
            }
            val deviceInfoController = systemService as AIDeviceInfoController

            val androidId = deviceInfoController.get(AIApplication.instance, "IMEI")

            // launch duration is stored in seconds
            AIAppPreferences.setValueFromPreference(
                "launchDuration",
                (launchingTimeDuration / 1000.0).toString()
            )
            // Device id and username are joined with no separator, so a device id "abc" and user
            // "u1" give "abcu1", sent as the sim field.
            val reportID = "$androidId$username"
            val loginRequestModel =
                LoginRequestModel(
                    userName = username,
                    password = password,
                    ip = deviceInfoController.get(AIApplication.instance, "ipAddress"),
                    deviceId = androidId,
                    sim = reportID,
                    pushNotificationToken = AIAppPreferences.getStringPreferenceValue("FCM_TOKEN"),
                    launchDuration = launchingTimeDuration
                )
            // The body is built by turning the model into a JSON string with Gson and then into a
            // JSONObject before getRequestBody wraps it.
            val loginResponse = safeApiCall(
                call = {
                    AIRetrofitFactory.aiRetrofitService.loginUserAsync(
                        getRequestBody(
                            JSONObject(
                                Gson().toJson(loginRequestModel)
                            )
                        )
                    ).await()
                },
                errorMessage = "Error in login()"
            )

            // When the response or its data is null, nothing is stored and earlier login state
            // stays as it was, yet the response is still returned to the caller.
            setLoggedInUser(loginResponse?.data,username,password)
            return loginResponse
        } catch (e: Exception) {
            // Rethrowing cancellation lets the calling coroutine stop normally; any other
            // exception is only logged and the method returns null.
            if (e is CancellationException) throw e
            AIAppLogger.e("Exception in login(() :: " + e.message)
        }
        return null
    }

    private fun setLoggedInUser(loggedInUser: LoginResponseModel?, username: String, password: String) {
        if (loggedInUser != null) {
            // The username and password are written into the result before it is serialized, so
            // the stored login-result JSON contains them.
            user = loggedInUser
            loggedInUser.loginLoginResult.username = username
            loggedInUser.loginLoginResult.password = password
            AIAppPreferences.setValueFromPreference(
                "PREF_KEY_LOGIN_RESULT",
                Gson().toJson(loggedInUser.loginLoginResult)
            )
            AIAppPreferences.setValueFromPreference(
                "PREF_KEY_ACCESS_TOKEN",
                loggedInUser.loginLoginResult.accessToken
            )
            AIAppPreferences.setValueFromPreference(
                "PREF_KEY_REFRESH_TOKEN",
                loggedInUser.loginLoginResult.refreshToken
            )
            // Only the user type decides which LoginType value is stored; any type that isAIType
            // rejects falls back to PRE_INSPECTION.
            if (isAIType(loggedInUser.loginLoginResult.usertype)) {
                AIAppPreferences.setValueFromPreference(
                    "PREF_KEY_LOGGED_IN_USER_TYPE",
                    LoginType.AUTO_INSPECT.value
                )
            } else {
                AIAppPreferences.setValueFromPreference(
                    "PREF_KEY_LOGGED_IN_USER_TYPE",
                    LoginType.PRE_INSPECTION.value
                )
            }
        }
    }

    /**
     * @param userType is usertype from login response
     * @return true if user is AI type, else false
     */
    private fun isAIType(userType: Int): Boolean {
        // Four evaluator types map to true; PI_RO, PI_CAN_DO and any unknown value give false.
        return when (userType) {
            EvaluatorUserType.AI_INTERNAL_EVALUATOR.value ->
                true
            EvaluatorUserType.AI_RO.value ->
                true
            EvaluatorUserType.AI_FREELANCER.value ->
                true
            EvaluatorUserType.AI_CLIENT_EXECUTIVE.value ->
                true
            EvaluatorUserType.PI_RO.value ->
                false
            EvaluatorUserType.PI_CAN_DO.value ->
                false
            else -> false
        }
    }

    /**
     * Sends a body with a single "username" key and returns whatever safeApiCall yields, including
     * null.
     */
    suspend fun getTroubleShootForUserNameAsync(userName: String): AIBaseResponse<ValuationAPIResponse>? {
        return safeApiCall(
            call = {
                AIRetrofitFactory.aiRetrofitService.getTroubleShootForUserNameAsync(
                    getRequestBody(
                        JSONObject().put(
                            "username",
                            userName
                        )
                    )
                ).await()
            },
            errorMessage = "Error in getTroubleShootForUserNameAsync()"
        )

    }



}

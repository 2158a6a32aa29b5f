/*
 * Wraps the account screen's server calls and local data cleanup. Each suspend method builds a
 * JSON object, turns it into a request body with getRequestBody, awaits the matching
 * AIRetrofitService call, and passes that call and an error message to safeApiCall from
 * BaseRepository, whose nullable result it returns. The edit and change-password calls share
 * createCommonRequestBody, which maps a type string to request keys. The verification calls build
 * their small bodies inline. dropAllTables empties the leads, images and videos tables in the Room
 * database.
 */
package com.telvotia.autoinspekt.appmodules.myaccount.viewmodel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.ValuationAPIResponse
import com.telvotia.autoinspekt.appmodules.login.model.LoginResult
import com.telvotia.autoinspekt.appmodules.myaccount.model.MyAccountResponseModel
import com.telvotia.autoinspekt.bl.dal.local.db.room.AIRoomDatabase
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.bl.dal.remote.api.AIRetrofitFactory
import com.telvotia.autoinspekt.bl.repository.BaseRepository
import com.telvotia.autoinspekt.startup.AIApplication
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AIGsonConverters
import javax.inject.Singleton
import org.json.JSONException
import org.json.JSONObject

@Singleton
class MyAccountRepository : BaseRepository() {

    /**
     * Sends an empty JSON object as the body, so the client supplies no account fields.
     */
    suspend fun fetchMyAccountInfoFromNetwork(): AIBaseResponse<MyAccountResponseModel>? {
        return safeApiCall(
                call = {AIRetrofitFactory.aiRetrofitService.getMyAccountInfoAsync(getRequestBody(JSONObject())).await()},
                errorMessage = "Error fetching fetchMyAccountInfoFromNetwork")
    }

    /**
     * With type "ChangePassword", the body holds the stored current password, plus editTextData as
     * both the new password and its confirmation.
     */
    suspend fun changePasswordApiCall(type: String, editTextData: String): AIBaseResponse<ValuationAPIResponse>? {
        return safeApiCall(
                call = {AIRetrofitFactory.aiRetrofitService.changePasswordAsync(getRequestBody(createCommonRequestBody(type, editTextData))).await()},
                errorMessage = "Error fetching changePasswordApiCall")
    }

    /**
     * type picks the edited field. For example, ("Range", "50") sends
     * {"field":"range","user_range":"50"}, and any type not listed in createCommonRequestBody
     * sends an empty object.
     */
    suspend fun editAccountApiCall(type: String, editTextData: String): AIBaseResponse<ValuationAPIResponse>? {
        return safeApiCall(
                call = {AIRetrofitFactory.aiRetrofitService.editAccountAsync(getRequestBody(createCommonRequestBody(type, editTextData))).await()},
                errorMessage = "Error fetching editAccountApiCall")
    }

    /**
     * The body is {"mobile_no": value}. checkMobileVerificationThroughOTP sends the number under
     * the same key so the code can be paired with it.
     */
    suspend fun getMobileNumberVerification(mobileNumberEditTextValue: String): AIBaseResponse<ValuationAPIResponse>? {
        return safeApiCall(
                call = {AIRetrofitFactory.aiRetrofitService.getMobileNumberVerificationAsync(
                        getRequestBody(JSONObject().put("mobile_no", mobileNumberEditTextValue))).await()},
                errorMessage = "Error fetching getMobileNumberVerification")
    }

    /**
     * The body is {"email_id": value}, the same key editAccountApiCall uses for "EmailID".
     */
    suspend fun getEmailIdVerification(emailIdEditTextValue: String): AIBaseResponse<ValuationAPIResponse>? {
        return safeApiCall(
                call = {AIRetrofitFactory.aiRetrofitService.getEmailIdVerificationAsync(
                        getRequestBody(JSONObject().put("email_id", emailIdEditTextValue))).await()},
                errorMessage = "Error fetching getEmailIdVerification")
    }

    /**
     * Sends the number and the typed code together, under "mobile_no" and "verify_code".
     */
    suspend fun checkMobileVerificationThroughOTP(mobileNumberEditTextValue: String, mobileNumberOTPEditTextValue: String): AIBaseResponse<ValuationAPIResponse>? {
        return safeApiCall(
                call = {AIRetrofitFactory.aiRetrofitService.checkMobileVerificationThroughOTPAsync(
                        getRequestBody(JSONObject().put("mobile_no", mobileNumberEditTextValue).put("verify_code", mobileNumberOTPEditTextValue))).await()},
                errorMessage = "Error fetching checkMobileVerificationThroughOTP")
    }

    private fun createCommonRequestBody(type: String, editTextValue: String): JSONObject {
        val aiGsonConverters = AIGsonConverters()
        // The saved login result is read and parsed on every call, even for types that never use
        // it.
        val stringPreferenceValue = AIAppPreferences.getStringPreferenceValue("PREF_KEY_LOGIN_RESULT")
        val loginResult : LoginResult? = Gson().fromJson(stringPreferenceValue, object : TypeToken<LoginResult>() {}.type)
        val jsonObject = JSONObject()
        try {
            // Matching is exact and case-sensitive, and there is no else branch, so an unknown
            // type returns the object still empty.
            when (type) {
                "MobileNo" -> {
                    jsonObject.put("field", "mobile")
                    jsonObject.put("mobile_no", editTextValue)
                }
                "EmailID" -> {
                    jsonObject.put("field", "email")
                    jsonObject.put("email_id", editTextValue)
                }
                "Range" -> {
                    jsonObject.put("field", "range")
                    jsonObject.put("user_range", editTextValue)
                }
                "BaseLoc" -> {
                    jsonObject.put("field", "city")
                    jsonObject.put("city_name", editTextValue)
                }
                "ChangePassword" -> {
                    // Needs a stored login result. If parsing yields null, !! throws a
                    // NullPointerException, which the JSONException catch below does not handle.
                    jsonObject.put("password", loginResult!!.password)
                    // The same value goes to both keys, so the confirmation always matches the new
                    // password.
                    jsonObject.put("newpassword", editTextValue)
                    jsonObject.put("newpassword_confirmation", editTextValue)
                }
            }
        } catch (e: JSONException) {
            // On a JSON error, keys put before the failure stay in the returned object.
            AIAppLogger.e(e.message)
        }
        return jsonObject

    }

    /**
     * Fetches the database for each table and clears leads, then images, then videos. Preferences
     * are left untouched here.
     */
    fun dropAllTables() {
        AIRoomDatabase.getDatabase(AIApplication.instance).leadsDao().deleteAll()
        AIRoomDatabase.getDatabase(AIApplication.instance).imagesDao().deleteAll()
        AIRoomDatabase.getDatabase(AIApplication.instance).videosDao().deleteAll()
    }

}

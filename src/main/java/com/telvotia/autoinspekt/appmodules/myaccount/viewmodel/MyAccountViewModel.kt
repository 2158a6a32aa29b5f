/*
 * Runs the account screen's requests as coroutines in viewModelScope. Each request calls
 * MyAccountRepository and posts its result to a MutableLiveData used only for that kind of
 * request, so observers get only the answers they care about. Text is read from the EditText views
 * at the moment a method is called, not later. Apart from the network calls, the class reads the
 * stored login result from preferences and can wipe the local tables and the media folder.
 */
package com.telvotia.autoinspekt.appmodules.myaccount.viewmodel

import android.app.Application
import android.widget.EditText

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.ValuationAPIResponse
import com.telvotia.autoinspekt.appmodules.login.model.LoginResult
import com.telvotia.autoinspekt.appmodules.myaccount.model.MyAccountResponseModel
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.common.view.baseclasses.BaseViewModel
import com.telvotia.autoinspekt.startup.AIApplication
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AICommonUtils
import com.telvotia.autoinspekt.utils.AIGsonConverters

import java.io.File

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.apache.commons.io.FileUtils

class MyAccountViewModel(application: Application) : BaseViewModel(application) {

    private var myAccountRepository: MyAccountRepository = MyAccountRepository()
    /**
     * Calls of the same kind share one LiveData, so when calls overlap, the value posted last is
     * the one observers end up with.
     */
    val myAccountResponseModelLiveData = MutableLiveData<AIBaseResponse<MyAccountResponseModel>>()
    val changePasswordResponseModelLiveData = MutableLiveData<AIBaseResponse<ValuationAPIResponse>>()
    val editAccountInfoResponseModelLiveData = MutableLiveData<AIBaseResponse<ValuationAPIResponse>>()
    val emailIdVerificationResponseModelLiveData = MutableLiveData<AIBaseResponse<ValuationAPIResponse>>()
    val mobileNumberVerificationResponseModelLiveData = MutableLiveData<AIBaseResponse<ValuationAPIResponse>>()
    val mobileNumberVerificationThroughOTPResponseModelLiveData = MutableLiveData<AIBaseResponse<ValuationAPIResponse>>()


    /**
     * The Job returned here is cancelled when the ViewModel is cleared, and a cancelled call never
     * posts its result.
     */
    fun fetchMyAccountInfoFromNetwork() = viewModelScope.launch {
        myAccountResponseModelLiveData.postValue(myAccountRepository.fetchMyAccountInfoFromNetwork())
    }

    fun verifyingMobileNumber(mobileNumberEditText: EditText) = viewModelScope.launch {
        mobileNumberVerificationResponseModelLiveData.postValue(myAccountRepository.getMobileNumberVerification(mobileNumberEditText.text.toString()))
    }

    fun verifyingEmailId(emailIdEditText: EditText) = viewModelScope.launch {
        emailIdVerificationResponseModelLiveData.postValue(myAccountRepository.getEmailIdVerification(emailIdEditText.text.toString()))
    }

    /**
     * Both fields are read before the repository call, so typing after this call does not change
     * the request.
     */
    fun checkMobileVerificationThroughOTP(mobileNumberEditText: EditText, mobileNumberOTPEditText: EditText) = viewModelScope.launch {
        mobileNumberVerificationThroughOTPResponseModelLiveData.postValue(
            myAccountRepository.checkMobileVerificationThroughOTP(
                mobileNumberEditText.text.toString(),
                mobileNumberOTPEditText.text.toString()
            )
        )
    }

    /**
     * Only the exact string "ChangePassword" goes to changePasswordApiCall and
     * changePasswordResponseModelLiveData. Any other type, such as "changepassword" or an empty
     * string, goes to editAccountApiCall and posts to editAccountInfoResponseModelLiveData.
     */
    fun getCommonApiForEditData(type: String, editTextData: String) = viewModelScope.launch {
        if (type != "ChangePassword") {
            val response = myAccountRepository.editAccountApiCall(type, editTextData)
            editAccountInfoResponseModelLiveData.postValue(response)
        } else {
            var response = myAccountRepository.changePasswordApiCall(type, editTextData)
            changePasswordResponseModelLiveData.postValue(response)
        }
    }

    /**
     * Parses the JSON saved under PREF_KEY_LOGIN_RESULT into a LoginResult, using a TypeToken to
     * supply the target type.
     */
    fun getLoginResult(): LoginResult {
        val aiGsonConverters = AIGsonConverters()
        val loginResultString =
            AIAppPreferences.getStringPreferenceValue("PREF_KEY_LOGIN_RESULT")
        return Gson().fromJson(
            loginResultString, object : TypeToken<LoginResult>() {}.type
        )

    }

    /**
     * Runs on the caller's thread, dropping the tables before deleting the folder. If
     * FileUtils.deleteDirectory throws an IOException, the tables are already gone when the
     * exception reaches the caller.
     */
    fun clearDatabaseAndImageFolder(){
        myAccountRepository.dropAllTables()
        val deleteFolder= File(AICommonUtils.getMediaDirectoryPath(AIApplication.instance, ""))
        AIAppLogger.d("Delete folder path == $deleteFolder")
        FileUtils.deleteDirectory(deleteFolder)

    }

}

/*
 * Drives the login screen: it turns form input into a LoginFormState, authenticates through
 * LoginRepository, and fetches troubleshoot data for a user name. Results reach observers through
 * LiveData. The login and troubleshoot calls run in viewModelScope, so they are cancelled when the
 * ViewModel is cleared. Separately, it can start a master data download for offline use and read
 * the stored login result from preferences.
 */
package com.telvotia.autoinspekt.appmodules.login.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.ValuationAPIResponse
import com.telvotia.autoinspekt.appmodules.login.model.LoggedInUserView
import com.telvotia.autoinspekt.appmodules.login.model.LoginFormState
import com.telvotia.autoinspekt.appmodules.login.model.LoginResponseModel
import com.telvotia.autoinspekt.appmodules.login.model.LoginResult
import com.telvotia.autoinspekt.appmodules.login.model.LoginStatusResult
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.bl.dal.local.stores.MasterDataDownloadManager
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.common.view.baseclasses.BaseViewModel
import com.telvotia.autoinspekt.utils.AIAppLogger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LoginViewModel(application: Application) : BaseViewModel(application) {

    private val _loginForm = MutableLiveData<LoginFormState>()
    val loginFormState: LiveData<LoginFormState> = _loginForm

    private val _loginStatusResult = MutableLiveData<LoginStatusResult>()
    val loginStatusResult: LiveData<LoginStatusResult> = _loginStatusResult

    /**
     * Public and mutable, so callers can also write it; it holds null whenever the repository
     * returns null.
     */
    val getTroubleShootForUserNameAsyncResponseModelLiveData = MutableLiveData<AIBaseResponse<ValuationAPIResponse>?>()
    private val loginRepository: LoginRepository = LoginRepository()

    /**
     * Returns the launched Job so the caller can wait on or cancel it; launchingTimeDuration is
     * passed to the repository unchanged.
     */
    fun login(username: String, password: String, launchingTimeDuration: Long): Job {

        return viewModelScope.launch {
            try {
                val loginResponseModelAIBaseResponse: AIBaseResponse<LoginResponseModel>? =
                    loginRepository.login(username, password, launchingTimeDuration)
                // A null response or null status is treated as a failure and published as such.
                if (loginResponseModelAIBaseResponse?.status == true) {
                    // Only the username from the nested login result is exposed; if any link in
                    // that chain is null, the LoggedInUserView gets a null username.
                    _loginStatusResult.value = LoginStatusResult(LoggedInUserView(loginResponseModelAIBaseResponse?.data?.loginLoginResult?.username))
                } else {
                    val msg: String? = loginResponseModelAIBaseResponse?.message
                    // The message may itself be null when the response or its message is missing.
                    _loginStatusResult.value = LoginStatusResult(null, msg) //Failure

                }
            } catch (e: Exception) {
                // Exceptions are only logged and loginStatusResult is not updated, so observers
                // get no result for that attempt.
                AIAppLogger.e(e.message)
            }
        }
    }

    /**
     * Emits exactly one of three states, checking the username first: an empty username with an
     * empty password yields only usernameError.
     */
    fun loginDataChanged(username: String, password: String) {
        // The username is checked with the same non-empty rule as the password.
        if (!isPasswordValid(username)) {
            _loginForm.value = LoginFormState(usernameError = R.string.invalid_username)
        } else if (!isPasswordValid(password)) {
            _loginForm.value = LoginFormState(passwordError = R.string.invalid_password)
        } else {
            _loginForm.value = LoginFormState(null, null, true)
        }
    }

    // A placeholder password validation check
    private fun isPasswordValid(password: String): Boolean {
        return password.isNotEmpty()
    }

    fun startDownloadingRemainingMasterStores() {
        try {
            // Uses a new scope on the IO dispatcher rather than viewModelScope, so the download is
            // not cancelled when this ViewModel is cleared.
            CoroutineScope(Dispatchers.IO).launch {
                AIAppLogger.d("startDownloadingRemainingMasterStores .. ")
                MasterDataDownloadManager().initiateMasterDataDownloadForOfflineUse()
            }
        } catch (e: Exception) {
            AIAppLogger.e("Exception in startDownloadingRemainingMasterStores() :: " + e.message)
        }
    }

    fun getTroubleShootForUserNameAsync(userName: String): Job {

        return viewModelScope.launch {
            // postValue hands the result to the main thread, so this can be called from any
            // dispatcher.
            getTroubleShootForUserNameAsyncResponseModelLiveData.postValue(
                loginRepository.getTroubleShootForUserNameAsync(
                    userName
                )
            )
        }
    }

    /**
     * Recomputed on every access: it reads the JSON stored under this key and parses it with Gson,
     * with no caching.
     */
    val loginResult: LoginResult get() {
        val prefKeyLoginResult = "PREF_KEY_LOGIN_RESULT"
        val loginResultPrefValue = AIAppPreferences.getStringPreferenceValue(prefKeyLoginResult)
        return Gson().fromJson(
            loginResultPrefValue,
            object : TypeToken<LoginResult>() {}.type
        )
    }

}

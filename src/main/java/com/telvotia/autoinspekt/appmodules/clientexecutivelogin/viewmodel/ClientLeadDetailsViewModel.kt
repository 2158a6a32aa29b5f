/*
 * Reads the signed-in user's stored login result once, at construction. It then fetches the
 * client's lead summary into LiveData, running the repository call in a coroutine tied to this
 * ViewModel.
 */
package com.telvotia.autoinspekt.appmodules.clientexecutivelogin.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvotia.autoinspekt.appmodules.clientexecutivelogin.model.ClientTaskCompletedResponseModel
import com.telvotia.autoinspekt.appmodules.login.model.LoginResult
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.common.view.baseclasses.BaseViewModel
import com.telvotia.autoinspekt.utils.AIGsonConverters
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ClientLeadDetailsViewModel(application: Application) : BaseViewModel(application) {
    val loginResult: LoginResult
    private var clientLeadDetailsRepository = ClientLeadDetailsRepository()
    val clientLeadDetailsResponseModelLiveData = MutableLiveData<AIBaseResponse<ClientTaskCompletedResponseModel>>()

    init {
        AIGsonConverters()
        val loginResultString = AIAppPreferences.getStringPreferenceValue("PREF_KEY_LOGIN_RESULT")
        // The JSON stored under PREF_KEY_LOGIN_RESULT is parsed only here, so a login change saved
        // later is not seen by this instance.
        loginResult = Gson().fromJson(loginResultString, object : TypeToken<LoginResult?>() {}.type)
    }

    fun getClientLeadDetailsInfoAsync(): Job {
        // The Job is cancelled with viewModelScope when the ViewModel is cleared. postValue hands
        // the possibly null result to observers on the main thread.
        return viewModelScope.launch {
            val result = clientLeadDetailsRepository.getClientLeadDetailsInfoAsync()
            clientLeadDetailsResponseModelLiveData.postValue(result)
        }
    }
}

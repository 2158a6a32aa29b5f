/*
 * Loads the client dashboard data and exposes it to the UI, and also reads the logged-in user's
 * type. getClientDashBoardInfoAsync runs the repository call in viewModelScope and posts the
 * result, which may be null, to a LiveData that observers read. getUserTypeForLogin parses the
 * login result stored in preferences.
 */
package com.telvotia.autoinspekt.appmodules.clientexecutivelogin.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvotia.autoinspekt.appmodules.clientexecutivelogin.model.ClientDashBoardResponseModel
import com.telvotia.autoinspekt.appmodules.login.model.LoginResult
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.common.view.baseclasses.BaseViewModel
import com.telvotia.autoinspekt.utils.AIGsonConverters

import kotlinx.coroutines.launch

class ClientDashBoardViewModel(application: Application) :
    BaseViewModel(application) {
    private var clientDashBoardRepository: ClientDashBoardRepository =
        ClientDashBoardRepository()
    val clientDashBoardRepositoryResponseModelLiveData = MutableLiveData<AIBaseResponse<ClientDashBoardResponseModel>>()

    /**
     * The coroutine is cancelled together with the view model, and postValue hands the result over
     * to the main thread.
     */
    fun getClientDashBoardInfoAsync() = viewModelScope.launch {
        clientDashBoardRepositoryResponseModelLiveData.postValue(
            clientDashBoardRepository.getClientDashBoardInfoAsync()
        )
    }

    // Reads the user type from the stored login result
    fun getUserTypeForLogin(): Int {
        val deSerializer = AIGsonConverters()
        val loginResult =
            AIAppPreferences.getStringPreferenceValue("PREF_KEY_LOGIN_RESULT")
        // The TypeToken gives Gson the target type; the stored JSON is turned into a LoginResult,
        // and its usertype is returned.
        return Gson().fromJson<LoginResult>(loginResult, object : TypeToken<LoginResult>() {}.type).usertype
    }
}

/*
 * Exposes two server calls and the stored login record to the UI. Each call runs in a coroutine
 * tied to the ViewModel, awaits the repository and publishes the wrapped response through its own
 * LiveData pair. Screens observe the public read-only LiveData and trigger work through the fetch
 * or send methods; the login lookup reads saved JSON synchronously.
 */
package com.telvotia.autoinspekt.appmodules.termsandconditions.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvotia.autoinspekt.appmodules.login.model.LoginResult
import com.telvotia.autoinspekt.appmodules.termsandconditions.model.PaymentInformationResponseModel
import com.telvotia.autoinspekt.appmodules.termsandconditions.model.PaymentRequestModel
import com.telvotia.autoinspekt.appmodules.termsandconditions.model.SecurityDepositPaymentUResponseModel
import com.telvotia.autoinspekt.bl.dal.local.preferences.AIAppPreferences
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.common.view.baseclasses.BaseViewModel
import com.telvotia.autoinspekt.utils.AIGsonConverters
import kotlinx.coroutines.launch

class PaymentAmountViewModel(application: Application) : BaseViewModel(application) {

    private var paymentAmountRepository = PaymentAmountRepository()
    /**
     * Kept private and mutable so only this ViewModel can post results, while observers get the
     * read-only view below.
     */
    private val _paymentInformationResponseModelLiveData: MutableLiveData<AIBaseResponse<PaymentInformationResponseModel>> =
        MutableLiveData()
    val paymentInformationResponseModelLiveData: LiveData<AIBaseResponse<PaymentInformationResponseModel>>
        get() = _paymentInformationResponseModelLiveData

    private val _paymentCredentialsResponseModelLiveData: MutableLiveData<AIBaseResponse<SecurityDepositPaymentUResponseModel>> =
        MutableLiveData()
    val paymentCredentialsResponseModelLiveData: LiveData<AIBaseResponse<SecurityDepositPaymentUResponseModel>>
        get() = _paymentCredentialsResponseModelLiveData

    // Fetching Payment Information from server
    fun fetchPaymentInfo() = viewModelScope.launch {
        // viewModelScope runs on the main dispatcher, so setting value directly is allowed; each
        // call replaces the previous result, and a cleared ViewModel cancels the launch before it
        // posts.
        _paymentInformationResponseModelLiveData.value =
            paymentAmountRepository.fetchPaymentInfoAsync()
    }

    // Sending success information to server
    fun sendPaymentSuccessInfoToServer(paymentRequestModel: PaymentRequestModel) =
        viewModelScope.launch {
            // Overlapping calls each launch their own coroutine, so observers see whichever
            // response finishes last.
            _paymentCredentialsResponseModelLiveData.value =
                paymentAmountRepository.sendPaymentSuccessInfoToServer(paymentRequestModel)
        }

    //Fetching login object from shared prefs
    fun getLoginResult(): LoginResult? {
        val aiGsonConverters = AIGsonConverters()
        val loginObjectJson = AIAppPreferences.getStringPreferenceValue("PREF_KEY_LOGIN_RESULT")
        // Gson returns null for a null JSON string, hence the nullable return; the TypeToken
        // subclass supplies the target type.
        return Gson().fromJson(
            loginObjectJson,
            object : TypeToken<LoginResult>() {}.type
        )
    }
}

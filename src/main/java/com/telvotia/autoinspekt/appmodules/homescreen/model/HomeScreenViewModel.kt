/*
 * Exposes the two OTP requests to the UI. Each public method launches a coroutine in
 * viewModelScope, calls HomeScreenRepository, and posts the result to a private MutableLiveData.
 * Observers watch the matching read-only LiveData property.
 */
package com.telvotia.autoinspekt.appmodules.homescreen.model

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.ValuationAPIResponse
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.common.view.baseclasses.BaseViewModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeScreenViewModel(application: Application) : BaseViewModel(application) {

    private val _getOTPForMobileVerification = MutableLiveData<AIBaseResponse<ValuationAPIResponse>>()
    val getOTPForMobileVerification: LiveData<AIBaseResponse<ValuationAPIResponse>> = _getOTPForMobileVerification

    /**
     * postValue hands the result to the main thread for observers; a null repository result is
     * posted as a null value, so observers must handle null.
     */
    fun getOTPForMobileVerification(mobileNumber: String) = viewModelScope.launch {
        _getOTPForMobileVerification.postValue(
            homeScreenRepository.getOTPForMobileVerification(mobileNumber)
        )
    }

    /**
     * Declared after the launch functions, but it is still set during construction, before either
     * function can run.
     */
    private val homeScreenRepository = HomeScreenRepository()

    private val _verifyOTPForForGivenMobileNumber = MutableLiveData<AIBaseResponse<ValuationAPIResponse>>()
    val verifyOTPForForGivenMobileNumber: LiveData<AIBaseResponse<ValuationAPIResponse>> = _verifyOTPForForGivenMobileNumber

    /**
     * Each call starts a new coroutine, and its result replaces whatever value the LiveData held
     * before.
     */
    fun verifyOTPForForGivenMobileNumber(mobileNumber: String, otp: String) = viewModelScope.launch {
        _verifyOTPForForGivenMobileNumber.postValue(
            homeScreenRepository.verifyOTPForForGivenMobileNumber(mobileNumber, otp)
        )
    }
}

/*
 * Drives registration submission: the form model is turned into Gson JSON, its document paths are
 * uploaded and replaced with remote URLs, and the resulting JSON goes to the repository. The
 * server response is posted to a LiveData exposed through the getter.
 */
package com.telvotia.autoinspekt.appmodules.registration.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.ValuationAPIResponse
import com.telvotia.autoinspekt.appmodules.registration.model.RegistrationRequestModel
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.common.view.baseclasses.BaseViewModel
import com.telvotia.autoinspekt.utils.AIGsonConverters
import org.json.JSONObject

class RegistrationPageViewModel(application: Application) : BaseViewModel(application) {

    private var registrationRepository: RegistrationRepository

    private val registrationResponseModelLiveData = MutableLiveData<AIBaseResponse<ValuationAPIResponse>>()

    init {
        registrationRepository = RegistrationRepository()
    }

    fun getRegistrationResponseModelLiveData(): MutableLiveData<AIBaseResponse<ValuationAPIResponse>> {
        return registrationResponseModelLiveData
    }

    suspend fun sendRegistrationInformation(registrationRequestModel: RegistrationRequestModel) {
        val gsonConverter = AIGsonConverters()
        var jsonObject = Gson().toJson(registrationRequestModel)
        // A JSONObject is needed because the upload manager edits keys on an org.json object in
        // place.
        var fileUrlJsonObject = JSONObject(jsonObject)
        fileUrlJsonObject = OnlineOnlyUploadImagesToS3Manager.uploadImagesToS3AssumingOnlineOnly(fileUrlJsonObject)
        // postValue may be called from a background thread; a null from the repository is posted
        // as is.
        registrationResponseModelLiveData.postValue(registrationRepository.sendRegistrationInformation(fileUrlJsonObject))
    }
}

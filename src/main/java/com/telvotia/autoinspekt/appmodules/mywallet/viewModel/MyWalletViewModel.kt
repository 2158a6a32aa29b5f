/*
 * Publishes the wallet fetch result to observers. Each call launches a coroutine in the view
 * model's scope, which is cancelled when the view model is cleared, and posts the repository's
 * response to myWalletResponseModelLiveData.
 */
package com.telvotia.autoinspekt.appmodules.mywallet.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telvotia.autoinspekt.appmodules.mywallet.model.FreelancerWalletResponseModel
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.common.view.baseclasses.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MyWalletViewModel (application: Application) : BaseViewModel(application) {

    private var myWalletRepository = MyWalletRepository()

    val myWalletResponseModelLiveData = MutableLiveData<AIBaseResponse<FreelancerWalletResponseModel>>()

    fun fetchMyWalletInfoFromNetworkAsync(): Job = viewModelScope.launch {
        // postValue lets this run on any dispatcher, but if it is called several times before the
        // main thread runs, only the last value is delivered.
        myWalletResponseModelLiveData.postValue(myWalletRepository.fetchMyWalletInfoFromNetworkAsync())
    }

}

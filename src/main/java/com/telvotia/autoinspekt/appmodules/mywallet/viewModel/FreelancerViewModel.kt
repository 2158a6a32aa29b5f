/*
 * Exposes the freelancer repository requests to observers. Each fetch method launches a coroutine
 * in viewModelScope, waits for the repository result and posts it to its own MutableLiveData
 * field. One repository instance is shared by all three fetches. The returned Job lets a caller
 * cancel or join the request, and every launch is cancelled when the ViewModel is cleared.
 */
package com.telvotia.autoinspekt.appmodules.mywallet.viewModel

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.ValuationAPIResponse
import com.telvotia.autoinspekt.appmodules.mywallet.model.FreelancerRegistrationInvoiceResponseModel
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.common.view.baseclasses.BaseViewModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FreelancerViewModel(application: Application) : BaseViewModel(application) {

    private var freelancerRepository = FreelancerRepository()

    val fetchInvoicesConfirmationResponseModelLiveData =
        MutableLiveData<AIBaseResponse<ValuationAPIResponse>>()

    fun fetchInvoicesConfirmationAsync(freeBillingId: Int): Job {
        return viewModelScope.launch {
            // postValue delivers the result on the main thread. A null repository result is posted
            // too, so observers must expect null. If two calls finish before delivery, observers
            // see only the later value.
            fetchInvoicesConfirmationResponseModelLiveData.postValue(
                freelancerRepository.fetchInvoicesConfirmationAsync(
                    freeBillingId
                )
            )
        }
    }


    val fetchInvoicesForApprovalResponseModelLiveData =
        MutableLiveData<AIBaseResponse<FreelancerRegistrationInvoiceResponseModel>>()

    fun fetchInvoicesForApprovalAsync(): Job {
        return viewModelScope.launch {
            fetchInvoicesForApprovalResponseModelLiveData.postValue(
                freelancerRepository.fetchInvoicesForApprovalAsync()
            )
        }
    }

    val fetchWalletTransactionHistoryResponseModelLiveData =
        MutableLiveData<AIBaseResponse<FreelancerRegistrationInvoiceResponseModel>>()

    fun fetchWalletTransactionHistoryAsync(
        startDate: String,
        endDate: String
    ): Job {
        return viewModelScope.launch {
            fetchWalletTransactionHistoryResponseModelLiveData.postValue(
                freelancerRepository.fetchWalletTransactionHistoryAsync(
                    startDate,
                    endDate
                )
            )
        }
    }
}

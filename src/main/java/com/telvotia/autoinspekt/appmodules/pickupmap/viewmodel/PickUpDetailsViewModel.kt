/*
 * Fetches pickup leads, pickup yards and add-to-job results through a repository and hands each
 * result to observers as LiveData. Every public method launches a coroutine in viewModelScope and
 * waits for the repository call. It then sets the result on the matching LiveData. Because
 * viewModelScope runs on the main dispatcher, setting value directly is allowed.
 */
package com.telvotia.autoinspekt.appmodules.pickupmap.viewmodel

import android.app.Application
import android.location.Location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.telvotia.autoinspekt.appmodules.leadsdisplay.model.ValuationAPIResponse
import com.telvotia.autoinspekt.appmodules.pickupmap.model.PickUpLeadDetail
import com.telvotia.autoinspekt.appmodules.pickupmap.model.PickUpLeadResponseModel
import com.telvotia.autoinspekt.bl.dal.remote.api.AIBaseResponse
import com.telvotia.autoinspekt.common.view.baseclasses.BaseViewModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PickUpDetailsViewModel(application: Application) : BaseViewModel(application) {

    private var pickUpDetailsRepository: PickUpDetailsRepository = PickUpDetailsRepository()

    /**
     * Shared by getPickUpLeads and getLeadsForYardId, so whichever request finishes last replaces
     * the other's result.
     */
    private val _pickUpLeadsLiveData = MutableLiveData<AIBaseResponse<PickUpLeadResponseModel>>()
    val pickUpLeadsLiveData: LiveData<AIBaseResponse<PickUpLeadResponseModel>> = _pickUpLeadsLiveData

    private val _pickUpYardsLiveData = MutableLiveData<AIBaseResponse<PickUpLeadResponseModel>>()
    val pickUpYardsLiveData: LiveData<AIBaseResponse<PickUpLeadResponseModel>> = _pickUpYardsLiveData

    private val _addToJobLiveData = MutableLiveData<AIBaseResponse<ValuationAPIResponse>>()
    val addToJobLiveData: LiveData<AIBaseResponse<ValuationAPIResponse>> = _addToJobLiveData

    /**
     * Returns the launched Job so a caller can cancel it; viewModelScope also cancels it when the
     * view model is cleared.
     */
    fun getPickUpLeads(location: Location, vehicleType: Int) = viewModelScope.launch {
        _pickUpLeadsLiveData.value = pickUpDetailsRepository.getPickUpLeads(location, vehicleType)
    }

    fun getPickUpYards(location: Location, vehicleType: Int) = viewModelScope.launch {
        _pickUpYardsLiveData.value = pickUpDetailsRepository.getPickUpYards(location, vehicleType)
    }

    fun callAddToJob(pickUpLeadDetail: PickUpLeadDetail) = viewModelScope.launch {
        _addToJobLiveData.value = pickUpDetailsRepository.callAddToJob(pickUpLeadDetail)
    }

    /**
     * Writes into the same leads LiveData as getPickUpLeads, passing coordinates as strings rather
     * than a Location.
     */
    fun getLeadsForYardId(lat: String, long: String, yardId: String) = viewModelScope.launch {
        _pickUpLeadsLiveData.value =
            pickUpDetailsRepository.getLeadsForYardId(lat, long, yardId)
    }

}

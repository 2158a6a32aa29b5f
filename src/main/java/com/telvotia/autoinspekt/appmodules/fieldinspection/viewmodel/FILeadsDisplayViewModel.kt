/*
 * Drives the field-inspection leads screen on top of the shared leads-display ViewModel. It
 * exposes the logged-in user's FI leads as LiveData, runs the network refresh in viewModelScope,
 * and filters a list of leads by text the user types.
 */
package com.telvotia.autoinspekt.appmodules.fieldinspection.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.telvotia.autoinspekt.appmodules.fieldinspection.model.FIDetails
import com.telvotia.autoinspekt.appmodules.leadsdisplay.viewmodel.LeadsDisplayViewModel
import com.telvotia.autoinspekt.bl.dal.local.db.room.AIRoomDatabase
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.vo.enums.InspectionType

import java.util.Locale

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FILeadsDisplayViewModel(application: Application) :
    LeadsDisplayViewModel(application) {

    /**
     * This repository does the network refresh and supplies the user id, while the FI list itself
     * is read through the inherited leadsRepository, and each read of fiLeadsLiveData runs that
     * query again.
     */
    private val fieldInspectionLeadsDisplayRepository =
        FILeadsDisplayRepository(AIRoomDatabase.getDatabase(application).leadsDao())

    //get leads for fi
    val fiLeadsLiveData: LiveData<List<Leads>>
        get() = leadsRepository.getLeadsByInspectionTypeAndUserId(
            InspectionType.FI.value,
            fieldInspectionLeadsDisplayRepository.loginResult.userId
        )

    /**
     * The Job is returned so callers can wait on or cancel the refresh, and viewModelScope cancels
     * it when the ViewModel is cleared.
     */
    override fun fetchLeadsFromNetworkAndInsertInDatabase(): Job {
        return viewModelScope.launch {
            fieldInspectionLeadsDisplayRepository.fetchLeadsFromNetworkAndInsertInDatabase()
        }
    }

    override fun sortTheLeadBasedOnEnteredText(
        leads: List<Leads>,
        enteredText: String
    ): List<Leads> {
        // Despite the name, this filters rather than sorts: matching leads keep their input order
        // and each is added once, at its first matching field.
        val sortedList: MutableList<Leads> = mutableListOf()
        for (lead in leads) {
            // Matching is case-insensitive, so "ab" matches reference "XAB12", and empty text
            // matches almost every lead because any string contains "".
            if (lead.leadReferenceNo?.lowercase(Locale.getDefault())
                    ?.contains(enteredText.lowercase(Locale.getDefault())) == true
            ) {
                sortedList.add(lead)
            } else if (Gson().fromJson(lead.fiLeadDetails, FIDetails::class.java).inspectionAddress.lowercase(Locale.getDefault())
                    .contains(enteredText.lowercase(Locale.getDefault()))
            ) {
                // fiLeadDetails is parsed again for each later check, so a lead can be parsed up
                // to three times.
                sortedList.add(lead)
            } else if (Gson().fromJson(lead.fiLeadDetails, FIDetails::class.java).aiCompanyName.lowercase(Locale.getDefault())
                    .contains(enteredText.lowercase(Locale.getDefault()))
            ) {
                sortedList.add(lead)
            } else if (Gson().fromJson(lead.fiLeadDetails, FIDetails::class.java).clientCityName.lowercase(Locale.getDefault())
                    .contains(enteredText.lowercase(Locale.getDefault()))
            ) {
                sortedList.add(lead)
            }
        }
        return sortedList
    }
}

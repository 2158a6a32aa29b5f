/*
 * Supplies claims-investigation leads to the UI and triggers their refresh. The list comes from
 * the inherited leadsRepository, filtered by the CI type and by the user id read from the CI
 * repository's loginResult.
 */
package com.telvotia.autoinspekt.appmodules.claimsinvestigation.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.telvotia.autoinspekt.appmodules.leadsdisplay.viewmodel.LeadsDisplayViewModel
import com.telvotia.autoinspekt.bl.dal.local.db.room.AIRoomDatabase
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.vo.enums.InspectionType

import kotlinx.coroutines.launch

class CILeadsDisplayViewModel(application: Application) : LeadsDisplayViewModel(application) {

	private val claimsInvestigationLeadsDisplayRepository =
		CILeadsDisplayRepository(AIRoomDatabase.getDatabase(application).leadsDao())

	fun getCiLeadsLiveData(): LiveData<List<Leads>> {
		return leadsRepository.getLeadsByInspectionTypeAndUserId(
			InspectionType.CI.value,
			claimsInvestigationLeadsDisplayRepository.loginResult.userId
		)
	}

	/**
	 * The fetch runs in viewModelScope, so it is cancelled when the view model is cleared.
	 */
	override fun fetchLeadsFromNetworkAndInsertInDatabase() = viewModelScope.launch {
		claimsInvestigationLeadsDisplayRepository.fetchLeadsFromNetworkAndInsertInDatabase()
	}
}

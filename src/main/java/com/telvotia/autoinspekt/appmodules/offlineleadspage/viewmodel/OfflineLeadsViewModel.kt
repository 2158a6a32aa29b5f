/*
 * Builds the offline-leads list from the local Room database. getLeadsByQuery returns the
 * completed lead rows that have not been synced. getFinalFilteredLeads then pairs each of those
 * rows with its stored images and videos. The init block creates the three repositories from one
 * database's DAOs, so callers fetch the leads first and then pass that list on for the media join.
 */
package com.telvotia.autoinspekt.appmodules.offlineleadspage.viewmodel

import android.app.Application

import androidx.sqlite.db.SimpleSQLiteQuery

import com.telvotia.autoinspekt.appmodules.offlineleadspage.model.OfflineLeadModel
import com.telvotia.autoinspekt.bl.dal.local.db.room.AIRoomDatabase
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.repository.ImageRepository
import com.telvotia.autoinspekt.bl.repository.LeadsRepository
import com.telvotia.autoinspekt.bl.repository.VideoRepository
import com.telvotia.autoinspekt.common.view.baseclasses.BaseViewModel

class OfflineLeadsViewModel(application: Application) : BaseViewModel(application) {

    private val leadsRepository: LeadsRepository
    private val imageRepository: ImageRepository
    private val videoRepository: VideoRepository

    init {
        leadsRepository = LeadsRepository(AIRoomDatabase.getDatabase(application).leadsDao())
        imageRepository = ImageRepository(AIRoomDatabase.getDatabase(application).imagesDao())
        videoRepository = VideoRepository(
            AIRoomDatabase.getDatabase(application).videosDao()
        )
    }

    // Leads completed offline that are not yet synced to the main API, excluding leads whose id contains "OFF"
    fun getLeadsByQuery(): List<Leads> {
        // In LIKE, '%%' is just two wildcards in a row, so '%%OFF%%' matches the same ids as
        // '%OFF%'. The query is fixed text with no bind arguments, and it selects only five
        // columns.
        val query = "select lead_id, inspection_type, main_api_synced, image_synced, step_status from Leads where lead_id NOT LIKE '%%OFF%%' AND offline_completed = 1 AND main_api_synced = 0"
        return leadsRepository.getLeadsByQuery(SimpleSQLiteQuery(query))
    }

    fun getFinalFilteredLeads(leadsList: ArrayList<Leads>): List<OfflineLeadModel> {

        val offlineFilteredLeads: ArrayList<OfflineLeadModel> = ArrayList()

        for (i in leadsList.indices) {
            val leads = leadsList[i]
            // Two lookups run for each lead, so 10 leads cost 20 queries. The output keeps the
            // input order, and an empty input gives an empty list.
            val imagesNew = imageRepository.getAllImagesByLeadId(leads.leadId)
            val videoNew = videoRepository.getAllVideosByLeadId(leads.leadId)
            offlineFilteredLeads.add(
                OfflineLeadModel(
                    leads,
                    imagesNew,
                    videoNew
                )
            )
        }

        return offlineFilteredLeads
    }

}

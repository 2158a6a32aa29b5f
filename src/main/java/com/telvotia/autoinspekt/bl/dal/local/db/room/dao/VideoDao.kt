/*
 * Reads a lead's video rows and wipes the video table, on top of the inherited operations.
 */
package com.telvotia.autoinspekt.bl.dal.local.db.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Video

@Dao
interface VideoDao : BaseDao<Video> {

    @Query("SELECT * FROM video WHERE leadId =:leadID")
    fun getAllVideosByLeadId(leadID: String): List<Video>

    /**
     * Removes all video rows for every lead.
     */
    @Query("DELETE FROM video")
    fun deleteAll()

}

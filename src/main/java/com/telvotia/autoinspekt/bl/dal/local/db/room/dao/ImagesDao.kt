/*
 * Adds lead-scoped image reads and a wipe of the images table to the inherited operations.
 */
package com.telvotia.autoinspekt.bl.dal.local.db.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Images

@Dao
interface ImagesDao : BaseDao<Images> {

    @Query("SELECT * FROM images WHERE leadId =:leadID")
    fun getAllImagesByLeadId(leadID: String): List<Images>

    /**
     * Clears every image row for all leads.
     */
    @Query("DELETE FROM images")
    fun deleteAll()

}

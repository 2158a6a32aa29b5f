/*
 * Single-lead and per-user lookups return LiveData that Room refreshes when the leads table
 * changes, while getAll and the deletes run synchronously.
 */
package com.telvotia.autoinspekt.bl.dal.local.db.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.utils.extensions.getDistinct

@Dao
interface LeadsDao : BaseDao<Leads> {

    @Query("SELECT * FROM leads WHERE leadID =:leadID")
    fun getLeadById(leadID: String): LiveData<Leads>

    /**
     * Same lookup as getLeadById, with the LiveData passed through getDistinct.
     */
    fun getDistinctLeadById(id: String): LiveData<Leads> = getLeadById(id).getDistinct()

    @Query("SELECT * FROM leads")
    fun getAll(): List<Leads>

    /**
     * Filters on both inspection type and user, with the highest lead_priority first.
     */
    @Query("SELECT * FROM leads WHERE inspectionType =:name AND user_id =:userId ORDER BY lead_priority DESC")
    fun getLeadsByInspectionTypeAndUserId(
        name: String,
        userId: Int
    ): LiveData<List<Leads>>

    /**
     * Both columns must match, so a lead with the same leadID under another inspection type stays.
     */
    @Query("DELETE FROM leads WHERE leadID =:leadID AND inspectionType = :inspectionType")
    fun deleteLeadByLeadId(leadID: String, inspectionType: String)

    @Query("DELETE FROM leads")
    fun deleteAll()

}

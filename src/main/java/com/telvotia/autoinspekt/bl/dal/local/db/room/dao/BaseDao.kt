/*
 * Generic Room operations that each entity DAO inherits by extending this with its own entity
 * type.
 */
package com.telvotia.autoinspekt.bl.dal.local.db.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
interface BaseDao<T> {

    /**
     * REPLACE deletes any row with a clashing key and then inserts, while IGNORE skips that row
     * and keeps the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWithReplace(vararg obj: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllWithReplace(obj: List<T>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertWithIgnore(vararg obj: T)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAllWithIgnore(obj: List<T>)

    @Delete
    suspend fun delete(vararg obj: T)

    @Update
    suspend fun update(vararg obj: T)

    /**
     * The query is built at runtime, so Room cannot check its SQL at compile time.
     */
    @RawQuery
    fun updateRawQuery(query: SupportSQLiteQuery): Int

    @RawQuery
    fun getDataByRawQuery(query: SupportSQLiteQuery): List<T>
}

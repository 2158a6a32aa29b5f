/*
 * Room DAO for master_data_store, offering only the inherited BaseDao operations.
 */
package com.telvotia.autoinspekt.bl.dal.local.db.room.dao

import androidx.room.Dao
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.MasterDataStore

@Dao
interface MasterDataStoreDao : BaseDao<MasterDataStore>

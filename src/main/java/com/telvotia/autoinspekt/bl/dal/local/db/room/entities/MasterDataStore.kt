/*
 * Room row pairing a string id with content, a hash and an update time.
 */
package com.telvotia.autoinspekt.bl.dal.local.db.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "master_data_store")
data class MasterDataStore(
        @PrimaryKey(autoGenerate = true)
        var index: Int = 0,
        var id: String,
        var content: String,
        var store_hash: String,
        var lastUpdated: String
)

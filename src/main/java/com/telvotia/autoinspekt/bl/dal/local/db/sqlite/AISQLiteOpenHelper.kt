package com.telvotia.autoinspekt.bl.dal.local.db.sqlite

import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.telvotia.autoinspekt.startup.AIApplication
import com.telvotia.autoinspekt.utils.AIAppLogger

/**
 * One helper for "AIV3.db" at schema version 1. Raising that number makes Android call onUpgrade
 * on existing installs.
 */
class AISQLiteOpenHelper private constructor() : SQLiteOpenHelper(
    AIApplication.instance.applicationContext,
    "AIV3.db",
    null,
    1
) {
    // This method is called by Android SDK when database is getting created first time.
    public override fun onCreate(db: SQLiteDatabase) {
        try {
            // A failure is logged and not rethrown, so creation still completes.
            db.execSQL(DATABASE_CREATE_MASTER_DATA_STORE)
        } catch (e: SQLException) {
            AIAppLogger.e(e.message)
        }
    }

    // Called by Android when the stored database version is older than the current one
    public override fun onUpgrade(
        db: SQLiteDatabase,
        oldVersion: Int,
        newVersion: Int
    ) {
        AIAppLogger.d("onUpgrade: oldVersion $oldVersion $newVersion")

        // Runs one step per version crossed, in ascending order. For example, going from 1 to 3
        // runs steps 2 and then 3.
        for (i in oldVersion + 1..newVersion)
            upgradeFromPreviousVersion(i, db)
    }

    // Step for a single version of the upgrade; currently only logs the version
    private fun upgradeFromPreviousVersion(dbVersion: Int, sqliteDatabase: SQLiteDatabase) {
        AIAppLogger.d("upgradeFromPreviousVersion: $dbVersion")
    }

    companion object {
        /**
         * No primary key or unique constraint. storeMasterDataRecord checks for an existing id
         * before choosing insert or update.
         */
        private val DATABASE_CREATE_MASTER_DATA_STORE =
            String.format(
                "CREATE TABLE %s(%s TEXT, %s TEXT, %s TEXT, %s TEXT);",
                "MasterDataStore",
                "id", "contents", "store_hash", "lastUpdated"
            )
        val DATABASE_HELPER_INSTANCE = AISQLiteOpenHelper()
    }
}

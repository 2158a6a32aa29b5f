/*
 * Reads and writes rows of the MasterDataStore table for the persistence library, through the
 * three interfaces it implements. Each row is keyed by id and holds the store's contents, its hash
 * and a lastUpdated timestamp as text. Lookups build a SELECT with the key escaped and read one
 * String through the cursor helper. Writes insert or update depending on whether the id already
 * exists.
 */
package com.telvotia.autoinspekt.bl.dal.local.stores

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import com.talmeria.mfcandroidlocalpersistence.MasterDataStoreDbFileNameRetriever
import com.talmeria.mfcandroidlocalpersistence.MasterDataStoreDbFileNameUpdateHelper
import com.talmeria.mfcandroidlocalpersistence.MasterDataStoreHashCodeHelper
import com.talmeria.mfcandroidlocalpersistence.SimpleCursorIteratorForSqliteDatabase
import com.telvotia.autoinspekt.bl.dal.local.db.sqlite.AIDatabaseQueryHelper
import com.telvotia.autoinspekt.utils.AIAppLogger

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MasterDataStoreDbFileNameHelper(private val db: SQLiteDatabase) : MasterDataStoreDbFileNameRetriever, MasterDataStoreDbFileNameUpdateHelper,
    MasterDataStoreHashCodeHelper {

    companion object {
        /**
         * A fixed-width, year-first format, so lastUpdated text sorts in time order.
         * Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
         */
        private val FORMAT : DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
    }

    /**
     * Returns the contents column of the row whose id equals key, cast to String. Quotes in key
     * are doubled, so a key like a'b is matched as the literal text a'b.
     */
    override fun retrieveFileNameForMasterDataRecord(key: String): String {
        // Single quotes are doubled so the key stays one SQL string literal
        val query = String.format("SELECT %s FROM %s WHERE %s='%s'", "contents", "MasterDataStore", "id", key.replace("'", "''"))
        val iterator = SimpleCursorIteratorForSqliteDatabase<Any>()
        val res = iterator.executeAndReturnSingleValue(String::class.java, db, query, null, 0, null, "")
        return res as String
    }

    override fun storeMasterDataRecord(key : String, record: String, hashCode: String, timeStamp: Date) {
        try {
            val contentValues = ContentValues()
            contentValues.put("id", key)
            contentValues.put("contents", record)
            contentValues.put("store_hash", hashCode)
            contentValues.put("lastUpdated", FORMAT.format(timeStamp))
            // The existence check goes through AIDatabaseQueryHelper, which uses its own handle
            // from the shared open helper rather than db. With no matching row it inserts.
            // Otherwise it updates every row with that id, binding key as a parameter. Exceptions
            // from either path are caught and only logged.
            if (!AIDatabaseQueryHelper.instance.isAvailableInTable("MasterDataStore", "id", key)) {
                db.insert("MasterDataStore", null, contentValues)
            } else {
                val whereClause = String.format("%s=?", "id")
                db.update("MasterDataStore", contentValues, whereClause, arrayOf(key))
            }
        } catch (e: Exception) {
            AIAppLogger.e("storeMasterDataRecord:Exception" + e.message)
        }
    }

    /**
     * Reads the store_hash column for key in the same way the contents are read, with the result
     * cast to String.
     */
    override fun getDataStoreHashCode(key: String): String {
        // Single quotes are doubled so the key stays one SQL string literal
        val query = String.format("SELECT %s FROM %s WHERE %s='%s'", "store_hash", "MasterDataStore", "id", key.replace("'", "''"))
        val iterator = SimpleCursorIteratorForSqliteDatabase<Any>()
        val res = iterator.executeAndReturnSingleValue(String::class.java, db, query, null, 0, null, "")
        return res as String
    }
}

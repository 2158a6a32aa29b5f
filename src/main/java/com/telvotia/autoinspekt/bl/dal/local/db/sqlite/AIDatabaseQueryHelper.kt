/*
 * Answers whether a table in the app's SQLite database holds any row whose given column equals a
 * string value. The query is formatted, handed to the cursor helper for a row count, and any count
 * above zero means true. The single shared instance takes the writable database from the open
 * helper when the companion is first accessed.
 */
package com.telvotia.autoinspekt.bl.dal.local.db.sqlite

import android.database.sqlite.SQLiteDatabase

import com.talmeria.mfcandroidlocalpersistence.SimpleCursorIteratorForSqliteDatabase

class AIDatabaseQueryHelper private constructor() {
    private val db: SQLiteDatabase


    fun isAvailableInTable(tableName: String, pkId: String, id: String): Boolean {
        return isAvailableInTableCommon(tableName, pkId, id)
    }

    /**
     * Only the value is quoted and escaped. The table and column names go into the SQL text as
     * given, so callers must pass valid identifiers.
     */
    private fun isAvailableInTableCommon(
        tbName: String,
        key: String,
        value: String
    ): Boolean {
        // Single quotes are doubled so the value stays one SQL string literal
        val query = String.format("SELECT * FROM %s WHERE %s='%s'", tbName, key, value.replace("'", "''"))
        return checkWhetherAConditionIsTrueInDatabase(query)
    }

    private fun checkWhetherAConditionIsTrueInDatabase(query: String): Boolean {
        val iterator = SimpleCursorIteratorForSqliteDatabase<Any>()
        val count = iterator.executeAndReturnCountForSelectQuery(db, query)
        return count > 0
    }

    companion object {
        val instance = AIDatabaseQueryHelper()
    }

    init {
        db = AISQLiteOpenHelper.DATABASE_HELPER_INSTANCE.writableDatabase
    }
}

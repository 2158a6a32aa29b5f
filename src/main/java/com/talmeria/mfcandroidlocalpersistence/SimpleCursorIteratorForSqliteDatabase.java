package com.talmeria.mfcandroidlocalpersistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

/**
 * Runs a select on a SQLiteDatabase and reads one value from its first row, or counts its rows.
 * The cursor is always closed.
 */
public class SimpleCursorIteratorForSqliteDatabase<T> {

    /**
     * Reads the given column of the first row as the given type (String, Long, Integer or Double),
     * or returns defaultValue when there is no row or the value is null.
     */
    public Object executeAndReturnSingleValue(Class<?> valueType, SQLiteDatabase db, String query,
                                              String[] selectionArgs, int columnIndex,
                                              CancellationSignal cancellationSignal,
                                              Object defaultValue) {
        try (Cursor cursor = db.rawQuery(query, selectionArgs, cancellationSignal)) {
            if (!cursor.moveToFirst() || cursor.isNull(columnIndex)) {
                return defaultValue;
            }
            if (valueType == Long.class) {
                return cursor.getLong(columnIndex);
            } else if (valueType == Integer.class) {
                return cursor.getInt(columnIndex);
            } else if (valueType == Double.class) {
                return cursor.getDouble(columnIndex);
            }
            return cursor.getString(columnIndex);
        }
    }

    public int executeAndReturnCountForSelectQuery(SQLiteDatabase db, String query) {
        try (Cursor cursor = db.rawQuery(query, null)) {
            return cursor.getCount();
        }
    }
}

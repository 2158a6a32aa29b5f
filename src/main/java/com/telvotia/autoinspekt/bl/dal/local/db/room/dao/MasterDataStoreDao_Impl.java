/*
 * Four statement adapters built in the constructor carry the SQL, and the two inserts and the
 * update share one helper that binds the five columns in table order. The array-taking methods are
 * Kotlin suspend functions that run their write through inTransaction on Room's coroutine
 * executor. The list inserts and the raw queries block the calling thread. Raw reads map each
 * cursor row to a MasterDataStore by column name.
 */
package com.telvotia.autoinspekt.bl.dal.local.db.room.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.MasterDataStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the MasterDataStore table, in the form Room generates for BaseDao: the key is
 * `index`, written backquoted because it is an SQL keyword.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MasterDataStoreDao_Impl implements MasterDataStoreDao {
  private final RoomDatabase __db;

  // Backs the ignore inserts: a row whose key or unique value already exists is skipped, not
  // changed.
  private final EntityInsertionAdapter<MasterDataStore> __insertionAdapterOfMasterDataStore;

  // Backs the replace inserts: a clashing row is deleted and the new one is written in its place.
  private final EntityInsertionAdapter<MasterDataStore> __insertionAdapterOfMasterDataStore_1;

  private final EntityDeletionOrUpdateAdapter<MasterDataStore> __deletionAdapterOfMasterDataStore;

  private final EntityDeletionOrUpdateAdapter<MasterDataStore> __updateAdapterOfMasterDataStore;

  public MasterDataStoreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMasterDataStore = new EntityInsertionAdapter<MasterDataStore>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a zero index into NULL, so index 0 is sent as NULL while index 7 is stored
        // as 7; for an integer primary key, SQLite then picks the key itself.
        return "INSERT OR IGNORE INTO `MasterDataStore` (`index`,`id`,`content`,`store_hash`,`lastUpdated`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MasterDataStore value) {
        bindAll(stmt, value);
      }
    };
    this.__insertionAdapterOfMasterDataStore_1 = new EntityInsertionAdapter<MasterDataStore>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MasterDataStore` (`index`,`id`,`content`,`store_hash`,`lastUpdated`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MasterDataStore value) {
        bindAll(stmt, value);
      }
    };
    this.__deletionAdapterOfMasterDataStore = new EntityDeletionOrUpdateAdapter<MasterDataStore>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by index alone; the entity's other fields play no part.
        return "DELETE FROM `MasterDataStore` WHERE `index` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MasterDataStore value) {
        stmt.bindLong(1, value.getIndex());
      }
    };
    this.__updateAdapterOfMasterDataStore = new EntityDeletionOrUpdateAdapter<MasterDataStore>(__db) {
      @Override
      public String createQuery() {
        // All five columns are rewritten on the row whose index matches. An entity with no
        // matching row changes nothing, and a constraint failure aborts the statement.
        return "UPDATE OR ABORT `MasterDataStore` SET `index` = ?,`id` = ?,`content` = ?,`store_hash` = ?,`lastUpdated` = ? WHERE `index` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MasterDataStore value) {
        bindAll(stmt, value);
        // The sixth parameter is the WHERE key. The same index is also written in the SET clause,
        // so the key itself stays unchanged.
        stmt.bindLong(6, value.getIndex());
      }
    };
  }

  // Parameters 1 to 5 follow the column lists of the inserts and the SET clause of the update;
  // null strings are bound as SQL NULL.
  private static void bindAll(SupportSQLiteStatement stmt, MasterDataStore value) {
    stmt.bindLong(1, value.getIndex());
    if (value.getId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getId());
    }
    if (value.getContent() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getContent());
    }
    if (value.getStore_hash() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getStore_hash());
    }
    if (value.getLastUpdated() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getLastUpdated());
    }
  }

  // The write and the commit run together: if the write throws, setTransactionSuccessful is
  // skipped, endTransaction rolls everything back, and the exception reaches the suspended caller.
  private Object inTransaction(final Runnable write, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          write.run();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertWithReplace(final MasterDataStore[] obj,
      Continuation<? super Unit> continuation) {
    // The whole array goes in one transaction, so either every row is written or none is.
    return inTransaction(() -> __insertionAdapterOfMasterDataStore_1.insert(obj), continuation);
  }

  @Override
  public void insertAllWithReplace(List<? extends MasterDataStore> obj) {
    // Throws when called from inside a suspending transaction; otherwise the list is inserted in
    // its own blocking transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterDataStore_1.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertWithIgnore(final MasterDataStore[] obj,
      Continuation<? super Unit> continuation) {
    return inTransaction(() -> __insertionAdapterOfMasterDataStore.insert(obj), continuation);
  }

  @Override
  public void insertAllWithIgnore(List<? extends MasterDataStore> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterDataStore.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object delete(final MasterDataStore[] obj, Continuation<? super Unit> continuation) {
    return inTransaction(() -> __deletionAdapterOfMasterDataStore.handleMultiple(obj), continuation);
  }

  @Override
  public Object update(final MasterDataStore[] obj, Continuation<? super Unit> continuation) {
    // Entities are updated one after another in one transaction, so an abort on any of them also
    // undoes the updates already made for earlier ones.
    return inTransaction(() -> __updateAdapterOfMasterDataStore.handleMultiple(obj), continuation);
  }

  @Override
  public int updateRawQuery(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // The query is run as a read, and its answer is taken from the first column of the first
      // row; with no rows the result is 0.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<MasterDataStore> getDataByRawQuery(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // getColumnIndex gives -1 for a column the query did not select, and such fields fall back
      // to 0 or null; for example, SELECT id yields rows with index 0 and null content.
      final int _cursorIndexOfIndex = _cursor.getColumnIndex("index");
      final int _cursorIndexOfId = _cursor.getColumnIndex("id");
      final int _cursorIndexOfContent = _cursor.getColumnIndex("content");
      final int _cursorIndexOfStoreHash = _cursor.getColumnIndex("store_hash");
      final int _cursorIndexOfLastUpdated = _cursor.getColumnIndex("lastUpdated");
      final List<MasterDataStore> _result = new ArrayList<MasterDataStore>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new MasterDataStore(
            _cursorIndexOfIndex == -1 ? 0 : _cursor.getInt(_cursorIndexOfIndex),
            _cursorIndexOfId == -1 ? null : _cursor.getString(_cursorIndexOfId),
            _cursorIndexOfContent == -1 ? null : _cursor.getString(_cursorIndexOfContent),
            _cursorIndexOfStoreHash == -1 ? null : _cursor.getString(_cursorIndexOfStoreHash),
            _cursorIndexOfLastUpdated == -1 ? null : _cursor.getString(_cursorIndexOfLastUpdated)));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}

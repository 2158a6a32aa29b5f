/*
 * Maps rows of the SQLite table `Video` to and from `Video` objects through a Room database. The
 * constructor builds five reusable statement objects: two inserts that differ only in how they
 * handle conflicts, a delete by id, an update by id, and a delete of every row. Each write wraps
 * its batch in one transaction on the shared `__db`, so a batch either commits whole or rolls
 * back. The array-based writes run as suspending calls through `CoroutinesRoom`, while the
 * list-based writes and the queries block the calling thread. Reads build `Video` objects column
 * by column: a strict path for the fixed `SELECT *` and a lenient path for caller-supplied
 * queries.
 */
package com.telvotia.autoinspekt.bl.dal.local.db.room.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Video;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every member works through the one `RoomDatabase` passed in, so all writes here share its
 * transaction state and its statement cache.
 */
public final class VideoDao_Impl implements VideoDao {
  /**
   * Database that supplies connections and transactions for every statement and query in this
   * class.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter with the `OR IGNORE` conflict clause, used by `insertWithIgnore` and
   * `insertAllWithIgnore`.
   */
  private final EntityInsertionAdapter<Video> __insertionAdapterOfVideo;

  /**
   * Insert adapter with the `OR REPLACE` conflict clause, used by `insertWithReplace` and
   * `insertAllWithReplace`.
   */
  private final EntityInsertionAdapter<Video> __insertionAdapterOfVideo_1;

  /**
   * Deletes one row per object, matched only by its id.
   */
  private final EntityDeletionOrUpdateAdapter<Video> __deletionAdapterOfVideo;

  /**
   * Rewrites all 17 columns of the row whose id matches the object's id.
   */
  private final EntityDeletionOrUpdateAdapter<Video> __updateAdapterOfVideo;

  /**
   * Reusable compiled `DELETE FROM Video`, borrowed and returned by `deleteAll`.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Each adapter's `bind` must fill placeholders in exactly the column order of its `createQuery`
   * text; changing one without the other silently shifts values into the wrong columns.
   */
  public VideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideo = new EntityInsertionAdapter<Video>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` stores NULL instead of 0 for the id, so an object built with id 0 does
        // not claim the literal id 0 and the database can assign one if the column is an
        // auto-assigned key. `OR IGNORE` makes any row that would break a constraint be skipped
        // without an error, while the rest of the batch is still inserted.
        return "INSERT OR IGNORE INTO `Video` (`id`,`lead_id`,`image_name`,`image_local_path`,`image_server_url`,`img_latitude`,`img_longitude`,`timestamp`,`image_upload_status`,`main_api_synced`,`lead_type`,`image_upload_timestamp`,`image_size`,`image_dimension`,`network_type`,`network_upload_speed`,`network_download_speed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Video value) {
        // Bound into the `nullif` placeholder: an id of 7 is stored as 7, an id of 0 becomes NULL.
        stmt.bindLong(1, value.getId());
        // Nullable text fields bind SQL NULL when the getter returns null; calling `bindString`
        // with null would not store a NULL.
        if (value.getLeadId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLeadId());
        }
        if (value.getImageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageName());
        }
        if (value.getImageLocalPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageLocalPath());
        }
        if (value.getImageServerUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageServerUrl());
        }
        // Latitude and longitude are primitive doubles, so they never bind NULL; an unset position
        // is stored as whatever number the object holds.
        stmt.bindDouble(6, value.getImageLatitude());
        stmt.bindDouble(7, value.getImageLongitude());
        if (value.getTimestamp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTimestamp());
        }
        // Upload status and sync flag are ints widened to long and always bound, never NULL.
        stmt.bindLong(9, value.getImageUploadStatus());
        stmt.bindLong(10, value.getMainAPISynced());
        if (value.getLeadInspectionType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLeadInspectionType());
        }
        if (value.getImageUploadTimestamp() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImageUploadTimestamp());
        }
        if (value.getImageSize() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getImageSize());
        }
        if (value.getImageDimension() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getImageDimension());
        }
        if (value.getNetworkType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getNetworkType());
        }
        if (value.getNetworkUploadSpeed() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNetworkUploadSpeed());
        }
        if (value.getNetworkDownloadSpeed() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getNetworkDownloadSpeed());
        }
      }
    };
    // Same 17-column binding as the ignoring adapter; only the conflict clause differs.
    this.__insertionAdapterOfVideo_1 = new EntityInsertionAdapter<Video>(__db) {
      @Override
      public String createQuery() {
        // With `OR REPLACE`, an existing row that conflicts (for example one with the same id) is
        // deleted and the new row written in its place, so every column of the old row is
        // overwritten, including ones the new object leaves null.
        return "INSERT OR REPLACE INTO `Video` (`id`,`lead_id`,`image_name`,`image_local_path`,`image_server_url`,`img_latitude`,`img_longitude`,`timestamp`,`image_upload_status`,`main_api_synced`,`lead_type`,`image_upload_timestamp`,`image_size`,`image_dimension`,`network_type`,`network_upload_speed`,`network_download_speed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Video value) {
        stmt.bindLong(1, value.getId());
        if (value.getLeadId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLeadId());
        }
        if (value.getImageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageName());
        }
        if (value.getImageLocalPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageLocalPath());
        }
        if (value.getImageServerUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageServerUrl());
        }
        stmt.bindDouble(6, value.getImageLatitude());
        stmt.bindDouble(7, value.getImageLongitude());
        if (value.getTimestamp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTimestamp());
        }
        stmt.bindLong(9, value.getImageUploadStatus());
        stmt.bindLong(10, value.getMainAPISynced());
        if (value.getLeadInspectionType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLeadInspectionType());
        }
        if (value.getImageUploadTimestamp() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImageUploadTimestamp());
        }
        if (value.getImageSize() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getImageSize());
        }
        if (value.getImageDimension() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getImageDimension());
        }
        if (value.getNetworkType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getNetworkType());
        }
        if (value.getNetworkUploadSpeed() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNetworkUploadSpeed());
        }
        if (value.getNetworkDownloadSpeed() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getNetworkDownloadSpeed());
        }
      }
    };
    this.__deletionAdapterOfVideo = new EntityDeletionOrUpdateAdapter<Video>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row; other field values of the passed object play no part,
        // and an id with no row deletes nothing.
        return "DELETE FROM `Video` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Video value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfVideo = new EntityDeletionOrUpdateAdapter<Video>(__db) {
      @Override
      public String createQuery() {
        // `OR ABORT` makes a constraint violation undo this statement and raise an error, which
        // escapes before `setTransactionSuccessful` in `update` and so rolls back the whole batch.
        return "UPDATE OR ABORT `Video` SET `id` = ?,`lead_id` = ?,`image_name` = ?,`image_local_path` = ?,`image_server_url` = ?,`img_latitude` = ?,`img_longitude` = ?,`timestamp` = ?,`image_upload_status` = ?,`main_api_synced` = ?,`lead_type` = ?,`image_upload_timestamp` = ?,`image_size` = ?,`image_dimension` = ?,`network_type` = ?,`network_upload_speed` = ?,`network_download_speed` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Video value) {
        stmt.bindLong(1, value.getId());
        if (value.getLeadId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLeadId());
        }
        if (value.getImageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageName());
        }
        if (value.getImageLocalPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageLocalPath());
        }
        if (value.getImageServerUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageServerUrl());
        }
        stmt.bindDouble(6, value.getImageLatitude());
        stmt.bindDouble(7, value.getImageLongitude());
        if (value.getTimestamp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTimestamp());
        }
        stmt.bindLong(9, value.getImageUploadStatus());
        stmt.bindLong(10, value.getMainAPISynced());
        if (value.getLeadInspectionType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLeadInspectionType());
        }
        if (value.getImageUploadTimestamp() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImageUploadTimestamp());
        }
        if (value.getImageSize() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getImageSize());
        }
        if (value.getImageDimension() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getImageDimension());
        }
        if (value.getNetworkType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getNetworkType());
        }
        if (value.getNetworkUploadSpeed() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNetworkUploadSpeed());
        }
        if (value.getNetworkDownloadSpeed() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getNetworkDownloadSpeed());
        }
        // The id is bound a second time for the `WHERE`; because both come from `getId()`, the row
        // is found by its current id and its id stays the same.
        stmt.bindLong(18, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No `WHERE` clause: every row of the table is removed.
        final String _query = "DELETE FROM Video";
        return _query;
      }
    };
  }

  @Override
  public Object insertWithIgnore(final Video[] obj,
      Continuation<? super Unit> $completion) {
    // The `true` flag asks Room to run the callable inside a transaction context, and the
    // `Continuation` lets the Kotlin caller suspend until it finishes; the `Object` returned
    // follows the suspend-function convention.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Begin, mark successful, end in `finally`: if `insert` throws, `endTransaction` runs
        // without the success mark and every row of this array is rolled back.
        __db.beginTransaction();
        try {
          // Inserts each element in array order with one reused statement; rows skipped by `OR
          // IGNORE` do not raise an error.
          __insertionAdapterOfVideo.insert(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void insertAllWithIgnore(List<? extends Video> list) {
    // Room raises an error here if the caller is inside a coroutine-based transaction, because a
    // blocking call there could wait on a connection the transaction already holds.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All elements of the list go in one transaction; conflicting rows are skipped and the rest
      // kept.
      __insertionAdapterOfVideo.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllWithReplace(List<? extends Video> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Conflicting rows are replaced rather than skipped; the whole list commits or none of it
      // does.
      __insertionAdapterOfVideo_1.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertWithReplace(final Video[] obj,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Same transaction pattern as `insertWithIgnore`, but existing rows with a clashing key
          // are overwritten.
          __insertionAdapterOfVideo_1.insert(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Video[] obj, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the delete once per element; elements whose id matches no row change nothing and
          // raise no error.
          __deletionAdapterOfVideo.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Video[] obj, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the update once per element; an element whose id matches no row is a no-op, and
          // the count of changed rows is discarded.
          __updateAdapterOfVideo.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement must be borrowed with `acquire` and given back with `release`; while
    // borrowed, another caller is handed a separate one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in `finally` after the transaction ends, so the statement is returned even when
      // the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Video> getAllVideosByLeadId(String leadId) {
    // `==` against a NULL argument is never true in SQL, so a null `leadId` returns an empty list
    // rather than the rows whose `lead_id` is NULL.
    final String _sql = "SELECT * FROM Video WHERE lead_id == ?";
    // Borrowed from Room's pool with room for one argument and returned by `release` in the
    // `finally` below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (leadId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, leadId);
    }
    // Same guard as the blocking writes: this query must not run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // `SELECT *` must yield every column, so a missing one throws here instead of producing a
      // half-filled `Video`.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLeadId = CursorUtil.getColumnIndexOrThrow(_cursor, "lead_id");
      final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "image_name");
      final int _cursorIndexOfImageLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_local_path");
      final int _cursorIndexOfImageServerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_server_url");
      final int _cursorIndexOfImageLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "img_latitude");
      final int _cursorIndexOfImageLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "img_longitude");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfImageUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "image_upload_status");
      final int _cursorIndexOfMainAPISynced = CursorUtil.getColumnIndexOrThrow(_cursor, "main_api_synced");
      final int _cursorIndexOfLeadInspectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "lead_type");
      final int _cursorIndexOfImageUploadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "image_upload_timestamp");
      final int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "image_size");
      final int _cursorIndexOfImageDimension = CursorUtil.getColumnIndexOrThrow(_cursor, "image_dimension");
      final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "network_type");
      final int _cursorIndexOfNetworkUploadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "network_upload_speed");
      final int _cursorIndexOfNetworkDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "network_download_speed");
      // Pre-sized to the row count so the list does not grow while the loop adds rows.
      final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Video _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpLeadId;
        _tmpLeadId = _cursor.getString(_cursorIndexOfLeadId);
        final String _tmpImageName;
        _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
        final String _tmpImageLocalPath;
        _tmpImageLocalPath = _cursor.getString(_cursorIndexOfImageLocalPath);
        final String _tmpImageServerUrl;
        _tmpImageServerUrl = _cursor.getString(_cursorIndexOfImageServerUrl);
        final double _tmpImageLatitude;
        _tmpImageLatitude = _cursor.getDouble(_cursorIndexOfImageLatitude);
        final double _tmpImageLongitude;
        _tmpImageLongitude = _cursor.getDouble(_cursorIndexOfImageLongitude);
        final String _tmpTimestamp;
        _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        final int _tmpImageUploadStatus;
        _tmpImageUploadStatus = _cursor.getInt(_cursorIndexOfImageUploadStatus);
        final int _tmpMainAPISynced;
        _tmpMainAPISynced = _cursor.getInt(_cursorIndexOfMainAPISynced);
        final String _tmpLeadInspectionType;
        _tmpLeadInspectionType = _cursor.getString(_cursorIndexOfLeadInspectionType);
        final String _tmpImageUploadTimestamp;
        _tmpImageUploadTimestamp = _cursor.getString(_cursorIndexOfImageUploadTimestamp);
        final String _tmpImageSize;
        _tmpImageSize = _cursor.getString(_cursorIndexOfImageSize);
        final String _tmpImageDimension;
        _tmpImageDimension = _cursor.getString(_cursorIndexOfImageDimension);
        final String _tmpNetworkType;
        _tmpNetworkType = _cursor.getString(_cursorIndexOfNetworkType);
        final String _tmpNetworkUploadSpeed;
        _tmpNetworkUploadSpeed = _cursor.getString(_cursorIndexOfNetworkUploadSpeed);
        final String _tmpNetworkDownloadSpeed;
        _tmpNetworkDownloadSpeed = _cursor.getString(_cursorIndexOfNetworkDownloadSpeed);
        // Arguments follow the constructor's parameter order, which matches the table's column
        // order; reordering the constructor requires the same change here and in the lenient
        // converter.
        _item = new Video(_tmpId,_tmpLeadId,_tmpImageName,_tmpImageLocalPath,_tmpImageServerUrl,_tmpImageLatitude,_tmpImageLongitude,_tmpTimestamp,_tmpImageUploadStatus,_tmpMainAPISynced,_tmpLeadInspectionType,_tmpImageUploadTimestamp,_tmpImageSize,_tmpImageDimension,_tmpNetworkType,_tmpNetworkUploadSpeed,_tmpNetworkDownloadSpeed);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, on both the normal and
      // the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Video> getDataByRawQuery(SupportSQLiteQuery query) {
    // Runs whatever SQL the caller built, so rows may hold any subset of the columns; each row is
    // mapped by the lenient converter below.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Empty result gives an empty list, never null.
      final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Video _item;
        // The converter looks up the column positions again for each row.
        _item = __entityCursorConverter_comTelvotiaAutoinspektBlDalLocalDbRoomEntitiesVideo(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Only the cursor is closed here; the passed query is not borrowed from a pool and is not
      // released.
      _cursor.close();
    }
  }

  /**
   * Runs the caller's SQL as a query and reads the first column of the first row as an int: a
   * result row whose first column holds 5 gives 5, and a query returning no rows gives 0. The
   * statement runs without the begin/commit wrapping used by the writes above.
   */
  @Override
  public int updateRawQuery(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      // Only the first row is read; any further rows are ignored.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Lenient row mapper for caller-built queries: columns the cursor lacks are filled with defaults
   * instead of raising an error, unlike the strict lookups in `getAllVideosByLeadId`.
   */
  private Video __entityCursorConverter_comTelvotiaAutoinspektBlDalLocalDbRoomEntitiesVideo(
      final Cursor cursor) {
    final Video _entity;
    // `getColumnIndex` returns -1 for a column the result set does not have; each field below
    // checks for -1 before reading.
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfLeadId = cursor.getColumnIndex("lead_id");
    final int _cursorIndexOfImageName = cursor.getColumnIndex("image_name");
    final int _cursorIndexOfImageLocalPath = cursor.getColumnIndex("image_local_path");
    final int _cursorIndexOfImageServerUrl = cursor.getColumnIndex("image_server_url");
    final int _cursorIndexOfImageLatitude = cursor.getColumnIndex("img_latitude");
    final int _cursorIndexOfImageLongitude = cursor.getColumnIndex("img_longitude");
    final int _cursorIndexOfTimestamp = cursor.getColumnIndex("timestamp");
    final int _cursorIndexOfImageUploadStatus = cursor.getColumnIndex("image_upload_status");
    final int _cursorIndexOfMainAPISynced = cursor.getColumnIndex("main_api_synced");
    final int _cursorIndexOfLeadInspectionType = cursor.getColumnIndex("lead_type");
    final int _cursorIndexOfImageUploadTimestamp = cursor.getColumnIndex("image_upload_timestamp");
    final int _cursorIndexOfImageSize = cursor.getColumnIndex("image_size");
    final int _cursorIndexOfImageDimension = cursor.getColumnIndex("image_dimension");
    final int _cursorIndexOfNetworkType = cursor.getColumnIndex("network_type");
    final int _cursorIndexOfNetworkUploadSpeed = cursor.getColumnIndex("network_upload_speed");
    final int _cursorIndexOfNetworkDownloadSpeed = cursor.getColumnIndex("network_download_speed");

    final int _tmpId;
    if (_cursorIndexOfId != -1) {
      _tmpId = cursor.getInt(_cursorIndexOfId);
    } else {
      // A missing id defaults to 0, the same value the inserts turn into NULL, so a Video read
      // without its id is stored under a new id if written back through an insert.
      _tmpId = 0;
    }
    final String _tmpLeadId;
    if (_cursorIndexOfLeadId != -1) {
      _tmpLeadId = cursor.getString(_cursorIndexOfLeadId);
    } else {
      _tmpLeadId = null;
    }
    final String _tmpImageName;
    if (_cursorIndexOfImageName != -1) {
      _tmpImageName = cursor.getString(_cursorIndexOfImageName);
    } else {
      _tmpImageName = null;
    }
    final String _tmpImageLocalPath;
    if (_cursorIndexOfImageLocalPath != -1) {
      _tmpImageLocalPath = cursor.getString(_cursorIndexOfImageLocalPath);
    } else {
      _tmpImageLocalPath = null;
    }
    final String _tmpImageServerUrl;
    if (_cursorIndexOfImageServerUrl != -1) {
      _tmpImageServerUrl = cursor.getString(_cursorIndexOfImageServerUrl);
    } else {
      _tmpImageServerUrl = null;
    }
    // Missing coordinates default to 0.0, and missing ints such as upload status and sync flag
    // default to 0. For example, `SELECT id, lead_id FROM Video` yields objects with only id and
    // lead id set, every text field null and every number zero.
    final double _tmpImageLatitude;
    if (_cursorIndexOfImageLatitude != -1) {
      _tmpImageLatitude = cursor.getDouble(_cursorIndexOfImageLatitude);
    } else {
      _tmpImageLatitude = 0.0;
    }
    final double _tmpImageLongitude;
    if (_cursorIndexOfImageLongitude != -1) {
      _tmpImageLongitude = cursor.getDouble(_cursorIndexOfImageLongitude);
    } else {
      _tmpImageLongitude = 0.0;
    }
    final String _tmpTimestamp;
    if (_cursorIndexOfTimestamp != -1) {
      _tmpTimestamp = cursor.getString(_cursorIndexOfTimestamp);
    } else {
      _tmpTimestamp = null;
    }
    final int _tmpImageUploadStatus;
    if (_cursorIndexOfImageUploadStatus != -1) {
      _tmpImageUploadStatus = cursor.getInt(_cursorIndexOfImageUploadStatus);
    } else {
      _tmpImageUploadStatus = 0;
    }
    final int _tmpMainAPISynced;
    if (_cursorIndexOfMainAPISynced != -1) {
      _tmpMainAPISynced = cursor.getInt(_cursorIndexOfMainAPISynced);
    } else {
      _tmpMainAPISynced = 0;
    }
    final String _tmpLeadInspectionType;
    if (_cursorIndexOfLeadInspectionType != -1) {
      _tmpLeadInspectionType = cursor.getString(_cursorIndexOfLeadInspectionType);
    } else {
      _tmpLeadInspectionType = null;
    }
    final String _tmpImageUploadTimestamp;
    if (_cursorIndexOfImageUploadTimestamp != -1) {
      _tmpImageUploadTimestamp = cursor.getString(_cursorIndexOfImageUploadTimestamp);
    } else {
      _tmpImageUploadTimestamp = null;
    }
    final String _tmpImageSize;
    if (_cursorIndexOfImageSize != -1) {
      _tmpImageSize = cursor.getString(_cursorIndexOfImageSize);
    } else {
      _tmpImageSize = null;
    }
    final String _tmpImageDimension;
    if (_cursorIndexOfImageDimension != -1) {
      _tmpImageDimension = cursor.getString(_cursorIndexOfImageDimension);
    } else {
      _tmpImageDimension = null;
    }
    final String _tmpNetworkType;
    if (_cursorIndexOfNetworkType != -1) {
      _tmpNetworkType = cursor.getString(_cursorIndexOfNetworkType);
    } else {
      _tmpNetworkType = null;
    }
    final String _tmpNetworkUploadSpeed;
    if (_cursorIndexOfNetworkUploadSpeed != -1) {
      _tmpNetworkUploadSpeed = cursor.getString(_cursorIndexOfNetworkUploadSpeed);
    } else {
      _tmpNetworkUploadSpeed = null;
    }
    final String _tmpNetworkDownloadSpeed;
    if (_cursorIndexOfNetworkDownloadSpeed != -1) {
      _tmpNetworkDownloadSpeed = cursor.getString(_cursorIndexOfNetworkDownloadSpeed);
    } else {
      _tmpNetworkDownloadSpeed = null;
    }
    // Same constructor argument order as the strict mapper in `getAllVideosByLeadId`.
    _entity = new Video(_tmpId,_tmpLeadId,_tmpImageName,_tmpImageLocalPath,_tmpImageServerUrl,_tmpImageLatitude,_tmpImageLongitude,_tmpTimestamp,_tmpImageUploadStatus,_tmpMainAPISynced,_tmpLeadInspectionType,_tmpImageUploadTimestamp,_tmpImageSize,_tmpImageDimension,_tmpNetworkType,_tmpNetworkUploadSpeed,_tmpNetworkDownloadSpeed);
    return _entity;
  }
}

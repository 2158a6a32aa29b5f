/*
 * Stores and reads rows of the `Images` SQLite table for the `ImagesDao` interface through a Room
 * `RoomDatabase`. The constructor builds five reusable statement holders that the public methods
 * share: two insert adapters that differ only in conflict policy, a delete-by-id adapter, a
 * full-row update adapter and a delete-all statement. Methods that take arrays suspend: each runs
 * its own transaction inside `CoroutinesRoom.execute` and completes through the `Continuation`.
 * Methods that take lists, `deleteAll` and the read methods block the calling thread, and each
 * first asserts that it is not inside a suspending transaction. Reads build each `Images` from
 * cursor columns, either by requiring every column or, for caller-supplied queries, by defaulting
 * any column that is absent.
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

import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Images;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ImagesDao_Impl implements ImagesDao {
  // Every adapter, shared statement and transaction in this class is bound to this database, so
  // all writes begin and end their transactions on it.
  private final RoomDatabase __db;

  // Its statement skips any row that collides with an existing key or unique constraint (INSERT OR
  // IGNORE), so an existing row is left untouched; both `insertWithIgnore` and
  // `insertAllWithIgnore` use it.
  private final EntityInsertionAdapter<Images> __insertionAdapterOfImages;

  // Same column list and binding as `__insertionAdapterOfImages`, but the statement uses INSERT OR
  // REPLACE, so a colliding row is removed and the new one is written; the two WithReplace methods
  // use it.
  private final EntityInsertionAdapter<Images> __insertionAdapterOfImages_1;

  // Deletes by primary key alone; no field of the passed entity other than its id is read.
  private final EntityDeletionOrUpdateAdapter<Images> __deletionAdapterOfImages;

  // Rewrites all sixteen columns of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<Images> __updateAdapterOfImages;

  // A statement with no parameters that empties the table; each `deleteAll` call acquires it and
  // releases it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ImagesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImages = new EntityInsertionAdapter<Images>(__db) {
      @Override
      public String createQuery() {
        // The first value is wrapped in nullif(?, 0), so an entity with id 0 is inserted with a
        // NULL id rather than 0; any other id, for example 7, is inserted as 7. Parameter
        // positions 1 to 16 follow this column order, so adding a column means changing both the
        // query and `bind`.
        return "INSERT OR IGNORE INTO `Images` (`id`,`lead_id`,`image_name`,`image_local_path`,`image_server_url`,`img_latitude`,`img_longitude`,`timestamp`,`image_upload_status`,`lead_type`,`image_upload_timestamp`,`image_size`,`image_dimension`,`network_type`,`network_upload_speed`,`network_download_speed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Images entity) {
        // Id, latitude, longitude and upload status are bound directly with no null check; each
        // String column binds NULL when its getter returns null and uses bindString only when a
        // value exists.
        stmt.bindLong(1, entity.getId());
        if (entity.getLeadId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getLeadId());
        }
        if (entity.getImageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getImageName());
        }
        if (entity.getImageLocalPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getImageLocalPath());
        }
        if (entity.getImageServerUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getImageServerUrl());
        }
        // Coordinates go in as doubles with no NULL branch, so these two columns always receive a
        // number from this adapter.
        stmt.bindDouble(6, entity.getImageLatitude());
        stmt.bindDouble(7, entity.getImageLongitude());
        if (entity.getTimestamp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getTimestamp());
        }
        stmt.bindLong(9, entity.getImageUploadStatus());
        if (entity.getLeadInspectionType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getLeadInspectionType());
        }
        if (entity.getImageUploadTimestamp() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getImageUploadTimestamp());
        }
        if (entity.getImageSize() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getImageSize());
        }
        if (entity.getImageDimension() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getImageDimension());
        }
        if (entity.getNetworkType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getNetworkType());
        }
        if (entity.getNetworkUploadSpeed() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getNetworkUploadSpeed());
        }
        if (entity.getNetworkDownloadSpeed() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.getNetworkDownloadSpeed());
        }
      }
    };
    // Binds exactly as the IGNORE adapter does; only the conflict clause in `createQuery` differs.
    this.__insertionAdapterOfImages_1 = new EntityInsertionAdapter<Images>(__db) {
      @Override
      public String createQuery() {
        // REPLACE deletes the row that conflicts on a key or unique column before inserting, so
        // the new entity's values fully overwrite the old ones; nullif still turns an id of 0 into
        // NULL.
        return "INSERT OR REPLACE INTO `Images` (`id`,`lead_id`,`image_name`,`image_local_path`,`image_server_url`,`img_latitude`,`img_longitude`,`timestamp`,`image_upload_status`,`lead_type`,`image_upload_timestamp`,`image_size`,`image_dimension`,`network_type`,`network_upload_speed`,`network_download_speed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Images entity) {
        stmt.bindLong(1, entity.getId());
        if (entity.getLeadId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getLeadId());
        }
        if (entity.getImageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getImageName());
        }
        if (entity.getImageLocalPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getImageLocalPath());
        }
        if (entity.getImageServerUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getImageServerUrl());
        }
        stmt.bindDouble(6, entity.getImageLatitude());
        stmt.bindDouble(7, entity.getImageLongitude());
        if (entity.getTimestamp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getTimestamp());
        }
        stmt.bindLong(9, entity.getImageUploadStatus());
        if (entity.getLeadInspectionType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getLeadInspectionType());
        }
        if (entity.getImageUploadTimestamp() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getImageUploadTimestamp());
        }
        if (entity.getImageSize() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getImageSize());
        }
        if (entity.getImageDimension() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getImageDimension());
        }
        if (entity.getNetworkType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getNetworkType());
        }
        if (entity.getNetworkUploadSpeed() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getNetworkUploadSpeed());
        }
        if (entity.getNetworkDownloadSpeed() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.getNetworkDownloadSpeed());
        }
      }
    };
    this.__deletionAdapterOfImages = new EntityDeletionOrUpdateAdapter<Images>(__db) {
      @Override
      public String createQuery() {
        // `handleMultiple` runs this once per entity, binding only that entity's id.
        return "DELETE FROM `Images` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Images entity) {
        stmt.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfImages = new EntityDeletionOrUpdateAdapter<Images>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: parameter 1 sets it and parameter 17 picks the row in WHERE, both
        // from `getId`, so the key is never changed. For example, an entity with id 12 runs SET
        // `id` = 12, ... WHERE `id` = 12. OR ABORT makes a constraint violation abort the
        // statement.
        return "UPDATE OR ABORT `Images` SET `id` = ?,`lead_id` = ?,`image_name` = ?,`image_local_path` = ?,`image_server_url` = ?,`img_latitude` = ?,`img_longitude` = ?,`timestamp` = ?,`image_upload_status` = ?,`lead_type` = ?,`image_upload_timestamp` = ?,`image_size` = ?,`image_dimension` = ?,`network_type` = ?,`network_upload_speed` = ?,`network_download_speed` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Images entity) {
        stmt.bindLong(1, entity.getId());
        if (entity.getLeadId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getLeadId());
        }
        if (entity.getImageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getImageName());
        }
        if (entity.getImageLocalPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getImageLocalPath());
        }
        if (entity.getImageServerUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getImageServerUrl());
        }
        stmt.bindDouble(6, entity.getImageLatitude());
        stmt.bindDouble(7, entity.getImageLongitude());
        if (entity.getTimestamp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getTimestamp());
        }
        stmt.bindLong(9, entity.getImageUploadStatus());
        if (entity.getLeadInspectionType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getLeadInspectionType());
        }
        if (entity.getImageUploadTimestamp() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getImageUploadTimestamp());
        }
        if (entity.getImageSize() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getImageSize());
        }
        if (entity.getImageDimension() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getImageDimension());
        }
        if (entity.getNetworkType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getNetworkType());
        }
        if (entity.getNetworkUploadSpeed() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getNetworkUploadSpeed());
        }
        if (entity.getNetworkDownloadSpeed() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.getNetworkDownloadSpeed());
        }
        // This feeds the WHERE clause; an entity whose id matches no row updates nothing and
        // raises no error.
        stmt.bindLong(17, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM Images";
        return _query;
      }
    };
  }

  // Suspends until all given images are inserted in one transaction, skipping any that conflict.
  // The second argument of `execute` asks Room to run the Callable inside a transaction, and
  // `Unit.INSTANCE` completes the continuation.
  @Override
  public Object insertWithIgnore(final Images[] images,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction is marked successful only after every row is written; `endTransaction`
        // in finally commits in that case and rolls back if `insert` threw, so a failure part way
        // through leaves no rows from this batch.
        __db.beginTransaction();
        try {
          __insertionAdapterOfImages.insert(images);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Blocking counterpart of `insertWithIgnore` for a list. The assertion stops it from running
  // where a suspending transaction is open, and the explicit transaction makes the whole list
  // commit or roll back together.
  @Override
  public void insertAllWithIgnore(List<? extends Images> imagesSet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfImages.insert(imagesSet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking list insert with REPLACE semantics. It uses the same transaction pattern as
  // `insertAllWithIgnore`, so either every row is written or none is.
  @Override
  public void insertAllWithReplace(List<? extends Images> imagesSet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfImages_1.insert(imagesSet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending array insert with REPLACE semantics: existing rows that conflict with the given
  // images are overwritten within one transaction.
  @Override
  public Object insertWithReplace(final Images[] images, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfImages_1.insert(images);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspends while it deletes, in one transaction, every row whose id matches one of the given
  // images. Ids with no row are passed over, and the count of deleted rows from `handleMultiple`
  // is not returned.
  @Override
  public Object delete(final Images[] images, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfImages.handleMultiple(images);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspends while it rewrites, in one transaction, each row matching a given image's id. Images
  // with no matching row change nothing, and the count of updated rows is discarded.
  @Override
  public Object update(final Images[] images, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfImages.handleMultiple(images);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Blocking removal of every row. The shared statement is acquired before the transaction and
  // released in finally after `endTransaction`, so it goes back to its holder even when the delete
  // throws.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns every row whose `lead_id` equals `leadId`, blocking the caller. A null `leadId` binds
  // NULL, and `lead_id == NULL` is never true in SQL, so a null argument yields an empty list.
  @Override
  public List<Images> getAllImagesByLeadId(String leadId) {
    final String _sql = "SELECT * FROM Images WHERE lead_id == ?";
    // Takes a pooled query object sized for one argument; it must be released in finally, and it
    // is.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (leadId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, leadId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the bound query with no result copying and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These lookups throw when a column is missing from the result. `SELECT *` over this table
      // always supplies all sixteen columns, which is why this method can require them while the
      // raw-query converter cannot.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLeadId = CursorUtil.getColumnIndexOrThrow(_cursor, "lead_id");
      final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "image_name");
      final int _cursorIndexOfImageLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_local_path");
      final int _cursorIndexOfImageServerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_server_url");
      final int _cursorIndexOfImageLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "img_latitude");
      final int _cursorIndexOfImageLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "img_longitude");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfImageUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "image_upload_status");
      final int _cursorIndexOfLeadInspectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "lead_type");
      final int _cursorIndexOfImageUploadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "image_upload_timestamp");
      final int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "image_size");
      final int _cursorIndexOfImageDimension = CursorUtil.getColumnIndexOrThrow(_cursor, "image_dimension");
      final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "network_type");
      final int _cursorIndexOfNetworkUploadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "network_upload_speed");
      final int _cursorIndexOfNetworkDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "network_download_speed");
      // The list is presized to the cursor's row count, so it holds exactly as many entities as
      // there are matching rows.
      final List<Images> _result = new ArrayList<Images>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Images _item;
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
        // Constructor arguments follow the same sixteen-column order as the insert statements: id
        // first, network download speed last.
        _item = new Images(_tmpId,_tmpLeadId,_tmpImageName,_tmpImageLocalPath,_tmpImageServerUrl,_tmpImageLatitude,_tmpImageLongitude,_tmpTimestamp,_tmpImageUploadStatus,_tmpLeadInspectionType,_tmpImageUploadTimestamp,_tmpImageSize,_tmpImageDimension,_tmpNetworkType,_tmpNetworkUploadSpeed,_tmpNetworkDownloadSpeed);
        _result.add(_item);
      }
      // When no row matches, the list is empty; it is never null.
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, and both happen even if
      // building an entity throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Runs a query the caller builds in full and maps each row through the tolerant converter below.
  // The projection may omit columns: for example, a query selecting only `id` and `image_name`
  // yields entities with those two set, null strings elsewhere and 0 for the other numbers.
  @Override
  public List<Images> getDataByRawQuery(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The caller's query is used as given; this method binds nothing itself and does not release
    // it.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<Images> _result = new ArrayList<Images>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Images _item;
        _item = __entityCursorConverter_comTelvotiaAutoinspektBlDalLocalDbRoomEntitiesImages(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Runs the caller's query as a read and returns the first column of the first row as an int, or
  // 0 when the cursor has no rows. The number comes only from a value the query itself selects.
  @Override
  public int updateRawQuery(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      // Only the first row and first column are read; any further rows or columns are ignored.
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

  // Builds one `Images` from the current cursor row using `getColumnIndex`, which gives -1 for a
  // column absent from the projection. Each -1 falls back to 0 for the numeric fields and null for
  // the String fields instead of throwing.
  private Images __entityCursorConverter_comTelvotiaAutoinspektBlDalLocalDbRoomEntitiesImages(
      Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfLeadId = cursor.getColumnIndex("lead_id");
    final int _cursorIndexOfImageName = cursor.getColumnIndex("image_name");
    final int _cursorIndexOfImageLocalPath = cursor.getColumnIndex("image_local_path");
    final int _cursorIndexOfImageServerUrl = cursor.getColumnIndex("image_server_url");
    final int _cursorIndexOfImageLatitude = cursor.getColumnIndex("img_latitude");
    final int _cursorIndexOfImageLongitude = cursor.getColumnIndex("img_longitude");
    final int _cursorIndexOfTimestamp = cursor.getColumnIndex("timestamp");
    final int _cursorIndexOfImageUploadStatus = cursor.getColumnIndex("image_upload_status");
    final int _cursorIndexOfLeadInspectionType = cursor.getColumnIndex("lead_type");
    final int _cursorIndexOfImageUploadTimestamp = cursor.getColumnIndex("image_upload_timestamp");
    final int _cursorIndexOfImageSize = cursor.getColumnIndex("image_size");
    final int _cursorIndexOfImageDimension = cursor.getColumnIndex("image_dimension");
    final int _cursorIndexOfNetworkType = cursor.getColumnIndex("network_type");
    final int _cursorIndexOfNetworkUploadSpeed = cursor.getColumnIndex("network_upload_speed");
    final int _cursorIndexOfNetworkDownloadSpeed = cursor.getColumnIndex("network_download_speed");
    int _tmpId;
    // A missing id column gives 0, the same value the insert statements turn into NULL through
    // nullif.
    if (_cursorIndexOfId == -1) {
      _tmpId = 0;
    } else {
      _tmpId = cursor.getInt(_cursorIndexOfId);
    }
    String _tmpLeadId;
    if (_cursorIndexOfLeadId == -1) {
      _tmpLeadId = null;
    } else {
      _tmpLeadId = cursor.getString(_cursorIndexOfLeadId);
    }
    String _tmpImageName;
    if (_cursorIndexOfImageName == -1) {
      _tmpImageName = null;
    } else {
      _tmpImageName = cursor.getString(_cursorIndexOfImageName);
    }
    String _tmpImageLocalPath;
    if (_cursorIndexOfImageLocalPath == -1) {
      _tmpImageLocalPath = null;
    } else {
      _tmpImageLocalPath = cursor.getString(_cursorIndexOfImageLocalPath);
    }
    String _tmpImageServerUrl;
    if (_cursorIndexOfImageServerUrl == -1) {
      _tmpImageServerUrl = null;
    } else {
      _tmpImageServerUrl = cursor.getString(_cursorIndexOfImageServerUrl);
    }
    // A missing coordinate column gives 0.0, which the caller cannot tell apart from a stored
    // coordinate of 0.0.
    double _tmpImageLatitude;
    if (_cursorIndexOfImageLatitude == -1) {
      _tmpImageLatitude = 0;
    } else {
      _tmpImageLatitude = cursor.getDouble(_cursorIndexOfImageLatitude);
    }
    double _tmpImageLongitude;
    if (_cursorIndexOfImageLongitude == -1) {
      _tmpImageLongitude = 0;
    } else {
      _tmpImageLongitude = cursor.getDouble(_cursorIndexOfImageLongitude);
    }
    String _tmpTimestamp;
    if (_cursorIndexOfTimestamp == -1) {
      _tmpTimestamp = null;
    } else {
      _tmpTimestamp = cursor.getString(_cursorIndexOfTimestamp);
    }
    int _tmpImageUploadStatus;
    // A missing upload status column gives 0, the same as a stored status of 0.
    if (_cursorIndexOfImageUploadStatus == -1) {
      _tmpImageUploadStatus = 0;
    } else {
      _tmpImageUploadStatus = cursor.getInt(_cursorIndexOfImageUploadStatus);
    }
    String _tmpLeadInspectionType;
    if (_cursorIndexOfLeadInspectionType == -1) {
      _tmpLeadInspectionType = null;
    } else {
      _tmpLeadInspectionType = cursor.getString(_cursorIndexOfLeadInspectionType);
    }
    String _tmpImageUploadTimestamp;
    if (_cursorIndexOfImageUploadTimestamp == -1) {
      _tmpImageUploadTimestamp = null;
    } else {
      _tmpImageUploadTimestamp = cursor.getString(_cursorIndexOfImageUploadTimestamp);
    }
    String _tmpImageSize;
    if (_cursorIndexOfImageSize == -1) {
      _tmpImageSize = null;
    } else {
      _tmpImageSize = cursor.getString(_cursorIndexOfImageSize);
    }
    String _tmpImageDimension;
    if (_cursorIndexOfImageDimension == -1) {
      _tmpImageDimension = null;
    } else {
      _tmpImageDimension = cursor.getString(_cursorIndexOfImageDimension);
    }
    String _tmpNetworkType;
    if (_cursorIndexOfNetworkType == -1) {
      _tmpNetworkType = null;
    } else {
      _tmpNetworkType = cursor.getString(_cursorIndexOfNetworkType);
    }
    String _tmpNetworkUploadSpeed;
    if (_cursorIndexOfNetworkUploadSpeed == -1) {
      _tmpNetworkUploadSpeed = null;
    } else {
      _tmpNetworkUploadSpeed = cursor.getString(_cursorIndexOfNetworkUploadSpeed);
    }
    String _tmpNetworkDownloadSpeed;
    if (_cursorIndexOfNetworkDownloadSpeed == -1) {
      _tmpNetworkDownloadSpeed = null;
    } else {
      _tmpNetworkDownloadSpeed = cursor.getString(_cursorIndexOfNetworkDownloadSpeed);
    }
    // The constructor order must match the order in `getAllImagesByLeadId`, so both read paths
    // produce entities shaped the same way.
    final Images _entity = new Images(_tmpId,_tmpLeadId,_tmpImageName,_tmpImageLocalPath,_tmpImageServerUrl,_tmpImageLatitude,_tmpImageLongitude,_tmpTimestamp,_tmpImageUploadStatus,_tmpLeadInspectionType,_tmpImageUploadTimestamp,_tmpImageSize,_tmpImageDimension,_tmpNetworkType,_tmpNetworkUploadSpeed,_tmpNetworkDownloadSpeed);
    return _entity;
  }
}

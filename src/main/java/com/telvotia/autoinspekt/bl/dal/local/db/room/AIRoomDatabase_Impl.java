/*
 * Declares a local SQLite database with four tables (Leads, Images, Video and MasterDataStore) and
 * opens it through a RoomOpenHelper whose delegate creates, drops and checks the schema. On open,
 * the helper either runs createAllTables on an empty file or runs onValidateSchema and rejects the
 * file at the first table whose actual layout differs from the expected one. onOpen then stores
 * the database handle and starts the invalidation tracker, which watches the same four table
 * names, before the registered callbacks run. DAO objects are created lazily on first request and
 * then shared. clearAllTables empties every table inside one transaction and then shrinks the
 * file.
 */
package com.telvotia.autoinspekt.bl.dal.local.db.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.telvotia.autoinspekt.bl.dal.local.db.room.dao.ImagesDao;
import com.telvotia.autoinspekt.bl.dal.local.db.room.dao.ImagesDao_Impl;
import com.telvotia.autoinspekt.bl.dal.local.db.room.dao.LeadsDao;
import com.telvotia.autoinspekt.bl.dal.local.db.room.dao.LeadsDao_Impl;
import com.telvotia.autoinspekt.bl.dal.local.db.room.dao.MasterDataStoreDao;
import com.telvotia.autoinspekt.bl.dal.local.db.room.dao.MasterDataStoreDao_Impl;
import com.telvotia.autoinspekt.bl.dal.local.db.room.dao.VideoDao;
import com.telvotia.autoinspekt.bl.dal.local.db.room.dao.VideoDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database class: the SQL strings in createAllTables, the column maps in onValidateSchema
 * and the table list in createInvalidationTracker describe the same four tables and must be edited
 * together, or opening an existing file fails validation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AIRoomDatabase_Impl extends AIRoomDatabase {
  // Cached DAO instance, null until leadsDao() first runs; volatile so a thread reading it outside
  // the lock sees the fully constructed object.
  private volatile LeadsDao _leadsDao;

  // Cached Images DAO, filled once by imagesDao() under the same lock as the other DAO fields.
  private volatile ImagesDao _imagesDao;

  // Cached Video DAO, filled once by videosDao(); the accessor name and the field name differ.
  private volatile VideoDao _videoDao;

  // Cached MasterDataStore DAO, filled once by masterDataStoreDao().
  private volatile MasterDataStoreDao _masterDataStoreDao;

  // Builds the SQLite open helper for the configured file name, wiring in the callback below so
  // that create, open, migrate and validate steps all pass through this delegate.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 5 passed to the delegate is the schema version compared with the file's stored version
    // to decide whether migrations run; the first hash string given after the delegate must match
    // the value written into room_master_table in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      // Runs only when the database file has no schema yet; every statement uses IF NOT EXISTS, so
      // a repeated call leaves existing tables and rows untouched.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT on id means deleted row ids are not handed out again; columns without NOT
        // NULL here are the ones validated below with notNull false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Leads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lead_id` TEXT NOT NULL, `inspection_type` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `lead_reference_no` TEXT, `template_json` TEXT, `is_template_available` INTEGER NOT NULL, `offline_completed` INTEGER NOT NULL, `image_synced` INTEGER NOT NULL, `main_api_synced` INTEGER NOT NULL, `offline_completed_timestamp` TEXT, `main_api_response` TEXT, `main_api_response_timestamp` TEXT, `step_status` INTEGER NOT NULL, `appointment_on` TEXT, `network_type` TEXT, `network_upload_speed` TEXT, `network_download_speed` TEXT, `ai_details` TEXT, `pi_details` TEXT, `fi_details` TEXT, `ci_details` TEXT, `vehicle_details` TEXT, `vehicle_type` INTEGER NOT NULL, `vehicle_category` INTEGER NOT NULL, `prospect_number` TEXT, `customer_name` TEXT, `customer_mobile_no` TEXT, `customer_address` TEXT, `customer_city` TEXT, `customer_state` TEXT, `customer_pincode` TEXT, `yard_id` TEXT, `executive_mobile` TEXT)");
        // Unique index on lead_id: a second row with the same lead_id violates the constraint, and
        // the DAO's conflict strategy decides whether that insert fails, is ignored or replaces
        // the old row.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Leads_lead_id` ON `Leads` (`lead_id`)");
        // Images has no foreign key to Leads, so deleting a lead leaves its image rows in place;
        // lead_id here is plain text with no index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Images` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lead_id` TEXT NOT NULL, `image_name` TEXT NOT NULL, `image_local_path` TEXT NOT NULL, `image_server_url` TEXT NOT NULL, `img_latitude` REAL NOT NULL, `img_longitude` REAL NOT NULL, `timestamp` TEXT NOT NULL, `image_upload_status` INTEGER NOT NULL, `lead_type` TEXT NOT NULL, `image_upload_timestamp` TEXT, `image_size` TEXT, `image_dimension` TEXT, `network_type` TEXT, `network_upload_speed` TEXT, `network_download_speed` TEXT)");
        // Same layout as Images plus a main_api_synced flag, which the validation map for Video
        // also lists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Video` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lead_id` TEXT NOT NULL, `image_name` TEXT NOT NULL, `image_local_path` TEXT NOT NULL, `image_server_url` TEXT NOT NULL, `img_latitude` REAL NOT NULL, `img_longitude` REAL NOT NULL, `timestamp` TEXT NOT NULL, `image_upload_status` INTEGER NOT NULL, `main_api_synced` INTEGER NOT NULL, `lead_type` TEXT NOT NULL, `image_upload_timestamp` TEXT, `image_size` TEXT, `image_dimension` TEXT, `network_type` TEXT, `network_upload_speed` TEXT, `network_download_speed` TEXT)");
        // The primary key column is named index, an SQL keyword, which is why every name is
        // wrapped in backticks.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MasterDataStore` (`index` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `content` TEXT NOT NULL, `store_hash` TEXT NOT NULL, `lastUpdated` TEXT NOT NULL)");
        // Bookkeeping table holding a single row with the schema identity hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row under the same id even if this step runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ce688cb28bed75c71418270f4d9313f9')");
      }

      // Used for destructive migration: drops every table and then notifies callbacks;
      // createAllTables is expected to rebuild the schema afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // DROP order does not matter here because none of the tables declare foreign keys.
        _db.execSQL("DROP TABLE IF EXISTS `Leads`");
        _db.execSQL("DROP TABLE IF EXISTS `Images`");
        _db.execSQL("DROP TABLE IF EXISTS `Video`");
        _db.execSQL("DROP TABLE IF EXISTS `MasterDataStore`");
        // mCallbacks is null when no callbacks were registered, so the loop is guarded rather than
        // iterating an empty list.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after the tables are first created, handing the fresh database to each registered
      // callback in registration order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or migration and validation have succeeded.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the handle before anything else so code run by the tracker or callbacks can reach
        // the open database.
        mDatabase = _db;
        // Sets up change tracking before user callbacks run, so writes made inside those callbacks
        // are already observed.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes any full-text-search sync triggers before migrations alter tables; onPostMigrate
      // below does nothing afterwards.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each expected table against the layout read from the file, checking Leads,
      // Images, Video and MasterDataStore in that order and returning at the first mismatch, so
      // later tables are not checked once one fails.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Map sized for the 34 columns of Leads; each Column holds name, SQL type, not-null flag,
        // position in the primary key (1 for id, 0 otherwise), default value and origin.
        final HashMap<String, TableInfo.Column> _columnsLeads = new HashMap<String, TableInfo.Column>(34);
        // A primary-key position of 1 marks id as the only key column, matching PRIMARY KEY on id
        // in the CREATE statement.
        _columnsLeads.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("lead_id", new TableInfo.Column("lead_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("inspection_type", new TableInfo.Column("inspection_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("lead_reference_no", new TableInfo.Column("lead_reference_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("template_json", new TableInfo.Column("template_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("is_template_available", new TableInfo.Column("is_template_available", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("offline_completed", new TableInfo.Column("offline_completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("image_synced", new TableInfo.Column("image_synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("main_api_synced", new TableInfo.Column("main_api_synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("offline_completed_timestamp", new TableInfo.Column("offline_completed_timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("main_api_response", new TableInfo.Column("main_api_response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("main_api_response_timestamp", new TableInfo.Column("main_api_response_timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("step_status", new TableInfo.Column("step_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("appointment_on", new TableInfo.Column("appointment_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("network_type", new TableInfo.Column("network_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("network_upload_speed", new TableInfo.Column("network_upload_speed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("network_download_speed", new TableInfo.Column("network_download_speed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("ai_details", new TableInfo.Column("ai_details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("pi_details", new TableInfo.Column("pi_details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("fi_details", new TableInfo.Column("fi_details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("ci_details", new TableInfo.Column("ci_details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("vehicle_details", new TableInfo.Column("vehicle_details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("vehicle_type", new TableInfo.Column("vehicle_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("vehicle_category", new TableInfo.Column("vehicle_category", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("prospect_number", new TableInfo.Column("prospect_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("customer_name", new TableInfo.Column("customer_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("customer_mobile_no", new TableInfo.Column("customer_mobile_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("customer_address", new TableInfo.Column("customer_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("customer_city", new TableInfo.Column("customer_city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("customer_state", new TableInfo.Column("customer_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("customer_pincode", new TableInfo.Column("customer_pincode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("yard_id", new TableInfo.Column("yard_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("executive_mobile", new TableInfo.Column("executive_mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLeads = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLeads = new HashSet<TableInfo.Index>(1);
        // The expected unique index must match the one created in createAllTables by name,
        // uniqueness and column list, or validation fails even when the columns match.
        _indicesLeads.add(new TableInfo.Index("index_Leads_lead_id", true, Arrays.asList("lead_id")));
        final TableInfo _infoLeads = new TableInfo("Leads", _columnsLeads, _foreignKeysLeads, _indicesLeads);
        // Reads the table's actual columns, foreign keys and indexes from the open file for
        // comparison.
        final TableInfo _existingLeads = TableInfo.read(_db, "Leads");
        // On a mismatch the result carries both the expected and the found layout in its message,
        // which is the quickest way to spot which column differs.
        if (! _infoLeads.equals(_existingLeads)) {
          return new RoomOpenHelper.ValidationResult(false, "Leads(com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads).\n"
                  + " Expected:\n" + _infoLeads + "\n"
                  + " Found:\n" + _existingLeads);
        }
        // Images expects 16 columns, no foreign keys and no indexes.
        final HashMap<String, TableInfo.Column> _columnsImages = new HashMap<String, TableInfo.Column>(16);
        _columnsImages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImages.put("lead_id", new TableInfo.Column("lead_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImages.put("image_name", new TableInfo.Column("image_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImages.put("image_local_path", new TableInfo.Column("image_local_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImages.put("image_server_url", new TableInfo.Column("image_server_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImages.put("img_latitude", new TableInfo.Column("img_latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImages.put("img_longitude", new TableInfo.Column("img_longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImages.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImages.put("image_upload_status", new TableInfo.Column("image_upload_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImages.put("lead_type", new TableInfo.Column("lead_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImages.put("image_upload_timestamp", new TableInfo.Column("image_upload_timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImages.put("image_size", new TableInfo.Column("image_size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImages.put("image_dimension", new TableInfo.Column("image_dimension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImages.put("network_type", new TableInfo.Column("network_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImages.put("network_upload_speed", new TableInfo.Column("network_upload_speed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImages.put("network_download_speed", new TableInfo.Column("network_download_speed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImages = new TableInfo("Images", _columnsImages, _foreignKeysImages, _indicesImages);
        final TableInfo _existingImages = TableInfo.read(_db, "Images");
        if (! _infoImages.equals(_existingImages)) {
          return new RoomOpenHelper.ValidationResult(false, "Images(com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Images).\n"
                  + " Expected:\n" + _infoImages + "\n"
                  + " Found:\n" + _existingImages);
        }
        // Video expects 17 columns: the 16 of Images plus main_api_synced.
        final HashMap<String, TableInfo.Column> _columnsVideo = new HashMap<String, TableInfo.Column>(17);
        _columnsVideo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("lead_id", new TableInfo.Column("lead_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("image_name", new TableInfo.Column("image_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("image_local_path", new TableInfo.Column("image_local_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("image_server_url", new TableInfo.Column("image_server_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("img_latitude", new TableInfo.Column("img_latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("img_longitude", new TableInfo.Column("img_longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("image_upload_status", new TableInfo.Column("image_upload_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("main_api_synced", new TableInfo.Column("main_api_synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("lead_type", new TableInfo.Column("lead_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("image_upload_timestamp", new TableInfo.Column("image_upload_timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("image_size", new TableInfo.Column("image_size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("image_dimension", new TableInfo.Column("image_dimension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("network_type", new TableInfo.Column("network_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("network_upload_speed", new TableInfo.Column("network_upload_speed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("network_download_speed", new TableInfo.Column("network_download_speed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideo = new TableInfo("Video", _columnsVideo, _foreignKeysVideo, _indicesVideo);
        final TableInfo _existingVideo = TableInfo.read(_db, "Video");
        if (! _infoVideo.equals(_existingVideo)) {
          return new RoomOpenHelper.ValidationResult(false, "Video(com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Video).\n"
                  + " Expected:\n" + _infoVideo + "\n"
                  + " Found:\n" + _existingVideo);
        }
        // MasterDataStore expects 5 columns with index as the integer primary key and id as an
        // ordinary required text column.
        final HashMap<String, TableInfo.Column> _columnsMasterDataStore = new HashMap<String, TableInfo.Column>(5);
        _columnsMasterDataStore.put("index", new TableInfo.Column("index", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterDataStore.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterDataStore.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterDataStore.put("store_hash", new TableInfo.Column("store_hash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterDataStore.put("lastUpdated", new TableInfo.Column("lastUpdated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterDataStore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterDataStore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterDataStore = new TableInfo("MasterDataStore", _columnsMasterDataStore, _foreignKeysMasterDataStore, _indicesMasterDataStore);
        final TableInfo _existingMasterDataStore = TableInfo.read(_db, "MasterDataStore");
        if (! _infoMasterDataStore.equals(_existingMasterDataStore)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterDataStore(com.telvotia.autoinspekt.bl.dal.local.db.room.entities.MasterDataStore).\n"
                  + " Expected:\n" + _infoMasterDataStore + "\n"
                  + " Found:\n" + _existingMasterDataStore);
        }
        // Reached only when all four tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ce688cb28bed75c71418270f4d9313f9", "30e0ca5c0ccf708814bd3bed11fcc753");
    // The file name comes from the configuration; the callback built above is what drives
    // creation, migration and validation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration decides which SQLite helper implementation is used.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Tracks changes by table name; there are no shadow tables or views, so both maps are empty.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these four names are watched, so a new table must be added here for observers of it to
    // be notified.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Leads","Images","Video","MasterDataStore");
  }

  // Empties every table while keeping the schema, then reclaims file space.
  @Override
  public void clearAllTables() {
    // Checks that the caller is not on the main thread before doing this blocking work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so either every table is emptied or, if one fails,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Leads`");
      _db.execSQL("DELETE FROM `Images`");
      _db.execSQL("DELETE FROM `Video`");
      _db.execSQL("DELETE FROM `MasterDataStore`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes pending log pages into the main file before VACUUM, and the
      // cursor is closed at once since no rows are read.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so when the caller already held an outer
      // transaction the deletes stand but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Lazily creates the Leads DAO: the unlocked read returns at once after the first call, and the
  // second null check inside the lock stops two racing threads from each building an instance.
  @Override
  public LeadsDao leadsDao() {
    if (_leadsDao != null) {
      return _leadsDao;
    } else {
      // Locks on the database object itself, shared with the other DAO accessors, so first-time
      // creation of different DAOs is also serialized.
      synchronized(this) {
        // Rechecked under the lock because another thread may have created the DAO between the
        // first check and acquiring the lock.
        if(_leadsDao == null) {
          _leadsDao = new LeadsDao_Impl(this);
        }
        return _leadsDao;
      }
    }
  }

  // Same lazy, single-instance pattern as leadsDao(), for the Images DAO.
  @Override
  public ImagesDao imagesDao() {
    if (_imagesDao != null) {
      return _imagesDao;
    } else {
      synchronized(this) {
        if(_imagesDao == null) {
          _imagesDao = new ImagesDao_Impl(this);
        }
        return _imagesDao;
      }
    }
  }

  // Same lazy, single-instance pattern, returning the DAO held in _videoDao.
  @Override
  public VideoDao videosDao() {
    if (_videoDao != null) {
      return _videoDao;
    } else {
      synchronized(this) {
        if(_videoDao == null) {
          _videoDao = new VideoDao_Impl(this);
        }
        return _videoDao;
      }
    }
  }

  // Same lazy, single-instance pattern, for the MasterDataStore DAO.
  @Override
  public MasterDataStoreDao masterDataStoreDao() {
    if (_masterDataStoreDao != null) {
      return _masterDataStoreDao;
    } else {
      synchronized(this) {
        if(_masterDataStoreDao == null) {
          _masterDataStoreDao = new MasterDataStoreDao_Impl(this);
        }
        return _masterDataStoreDao;
      }
    }
  }
}

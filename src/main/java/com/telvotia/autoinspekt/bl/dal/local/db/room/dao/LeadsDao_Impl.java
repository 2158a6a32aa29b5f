/*
 * Maps Leads objects to and from a SQLite table named Leads through Room. The constructor builds
 * two insert adapters (one skips rows that hit a constraint, one replaces them), a delete-by-id
 * adapter, an update-by-id adapter and two shared delete statements, all tied to the RoomDatabase
 * kept in __db. Each write method wraps its statement in a transaction, either on the calling
 * thread or inside a coroutine via CoroutinesRoom. Read methods build one Leads per cursor row,
 * either once or as LiveData that re-queries when the Leads table changes. Raw queries go through
 * a converter that tolerates absent columns by defaulting them.
 */
package com.telvotia.autoinspekt.bl.dal.local.db.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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

import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every adapter and shared statement is built against the one RoomDatabase passed to the
 * constructor, so all reads and writes here go to that database and are seen by its invalidation
 * tracker.
 */
@SuppressWarnings("unchecked")
public final class LeadsDao_Impl implements LeadsDao {
  /**
   * Used for transactions, for running queries and for the invalidation tracker that drives the
   * LiveData results; the adapters hold their own reference to the same object.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR IGNORE adapter, used by insertWithIgnore and insertAllWithIgnore. A row that breaks
   * a unique or primary-key constraint is skipped without error, and the existing row is kept
   * unchanged.
   */
  private final EntityInsertionAdapter<Leads> __insertionAdapterOfLeads;

  /**
   * INSERT OR REPLACE adapter, used by both WithReplace methods. On a constraint conflict SQLite
   * deletes the existing row and writes the new one, so every column of that row then comes from
   * the passed object.
   */
  private final EntityInsertionAdapter<Leads> __insertionAdapterOfLeads_1;

  /**
   * Deletes by id only; the other fields of the passed Leads are never read.
   */
  private final EntityDeletionOrUpdateAdapter<Leads> __deletionAdapterOfLeads;

  /**
   * Rewrites all 34 columns of the row whose id matches. It uses UPDATE OR ABORT, so a constraint
   * conflict throws and the enclosing transaction is rolled back.
   */
  private final EntityDeletionOrUpdateAdapter<Leads> __updateAdapterOfLeads;

  /**
   * Reusable compiled statement for deleteLeadByLeadId. Each acquire must be paired with a release
   * so that the cached statement can be handed to the next caller.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLeadByLeadId;

  /**
   * Reusable statement that empties the whole table, used by deleteAll.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only sets up the SQL providers. Room compiles each adapter's statement from createQuery when
   * the statement is first acquired, not here.
   */
  public LeadsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each adapter pairs a SQL string from createQuery with a bind method that fills its
    // placeholders from one Leads.
    this.__insertionAdapterOfLeads = new EntityInsertionAdapter<Leads>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 34 placeholders are positional: placeholder n receives whatever
        // bind() puts at index n. Adding a column therefore means changing this list, this bind
        // order, and the replace and update adapters together. nullif(?, 0) turns an id of 0 into
        // NULL. When id is the integer primary key, SQLite then picks a fresh id, so a Leads built
        // with id 0 is stored as a new row.
        return "INSERT OR IGNORE INTO `Leads` (`id`,`lead_id`,`inspection_type`,`user_id`,`lead_reference_no`,`template_json`,`is_template_available`,`offline_completed`,`image_synced`,`main_api_synced`,`offline_completed_timestamp`,`main_api_response`,`main_api_response_timestamp`,`step_status`,`appointment_on`,`network_type`,`network_upload_speed`,`network_download_speed`,`ai_details`,`pi_details`,`fi_details`,`ci_details`,`vehicle_details`,`vehicle_type`,`vehicle_category`,`prospect_number`,`customer_name`,`customer_mobile_no`,`customer_address`,`customer_city`,`customer_state`,`customer_pincode`,`yard_id`,`executive_mobile`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Leads value) {
        // Index 1 feeds nullif, so an id of 0 lets SQLite choose the id. Any other id, for example
        // 12, is written as 12, and under OR IGNORE the row is dropped if 12 collides with an
        // existing key.
        stmt.bindLong(1, value.getId());
        // Each nullable String getter is checked first: null is bound as SQL NULL and any other
        // value as text, because bindString does not accept null.
        if (value.getLeadId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLeadId());
        }
        if (value.getInspectionType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInspectionType());
        }
        // user_id comes from an int getter, so it is always written as a number and never as NULL.
        stmt.bindLong(4, value.getUserId());
        if (value.getLeadReferenceNo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLeadReferenceNo());
        }
        if (value.getTemplateJson() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTemplateJson());
        }
        // The columns at indexes 7 to 10 come from int getters and are stored as plain integers.
        // No 0/1 range is enforced here, so whatever int the entity holds is written.
        stmt.bindLong(7, value.isTemplateAvailable());
        stmt.bindLong(8, value.getOfflineCompleted());
        stmt.bindLong(9, value.getImagesSynced());
        stmt.bindLong(10, value.getMainApiSynced());
        if (value.getOfflineCompletedTimestamp() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOfflineCompletedTimestamp());
        }
        if (value.getMainAPIResponse() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMainAPIResponse());
        }
        if (value.getMainAPIResponseTimestamp() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMainAPIResponseTimestamp());
        }
        // step_status sits at index 14, between the response timestamp and appointment_on. Binding
        // it at any other index would shift later values into the wrong columns.
        stmt.bindLong(14, value.getStepStatus());
        if (value.getAppointmentOn() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAppointmentOn());
        }
        if (value.getNetworkType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNetworkType());
        }
        if (value.getNetworkUploadSpeed() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getNetworkUploadSpeed());
        }
        if (value.getNetworkDownloadSpeed() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getNetworkDownloadSpeed());
        }
        if (value.getAiLeadDetails() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAiLeadDetails());
        }
        if (value.getPiLeadDetails() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPiLeadDetails());
        }
        if (value.getFiLeadDetails() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFiLeadDetails());
        }
        if (value.getCiLeadDetails() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCiLeadDetails());
        }
        if (value.getVehicleDetails() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getVehicleDetails());
        }
        // vehicle_type and vehicle_category are the only int columns after user_id and
        // step_status, bound at 24 and 25.
        stmt.bindLong(24, value.getVehicleType());
        stmt.bindLong(25, value.getVehicleCategory());
        if (value.getProspectNumber() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getProspectNumber());
        }
        if (value.getCustomerName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getCustomerName());
        }
        if (value.getCustomerMobileNo() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getCustomerMobileNo());
        }
        if (value.getCustomerAddress() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCustomerAddress());
        }
        if (value.getCustomerCity() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getCustomerCity());
        }
        if (value.getCustomerState() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getCustomerState());
        }
        if (value.getCustomerPincode() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getCustomerPincode());
        }
        if (value.getYardId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getYardId());
        }
        // executive_mobile is the last of the 34 values. bind() fills every placeholder on each
        // call, so a statement reused for the next entity carries no value over from the previous
        // one.
        if (value.getExecutiveMobile() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getExecutiveMobile());
        }
      }
    };
    // Same 34 bindings as the ignore adapter; only the conflict clause in the SQL differs.
    this.__insertionAdapterOfLeads_1 = new EntityInsertionAdapter<Leads>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, an incoming Leads whose id, or any unique column, matches an existing
        // row replaces that whole row. nullif still maps id 0 to NULL, so id 0 never selects an
        // existing row by id.
        return "INSERT OR REPLACE INTO `Leads` (`id`,`lead_id`,`inspection_type`,`user_id`,`lead_reference_no`,`template_json`,`is_template_available`,`offline_completed`,`image_synced`,`main_api_synced`,`offline_completed_timestamp`,`main_api_response`,`main_api_response_timestamp`,`step_status`,`appointment_on`,`network_type`,`network_upload_speed`,`network_download_speed`,`ai_details`,`pi_details`,`fi_details`,`ci_details`,`vehicle_details`,`vehicle_type`,`vehicle_category`,`prospect_number`,`customer_name`,`customer_mobile_no`,`customer_address`,`customer_city`,`customer_state`,`customer_pincode`,`yard_id`,`executive_mobile`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Leads value) {
        // A non-zero id such as 12 targets row 12 and overwrites it if present; 0 inserts a fresh
        // row when id is the integer key.
        stmt.bindLong(1, value.getId());
        if (value.getLeadId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLeadId());
        }
        if (value.getInspectionType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInspectionType());
        }
        stmt.bindLong(4, value.getUserId());
        if (value.getLeadReferenceNo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLeadReferenceNo());
        }
        if (value.getTemplateJson() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTemplateJson());
        }
        stmt.bindLong(7, value.isTemplateAvailable());
        stmt.bindLong(8, value.getOfflineCompleted());
        stmt.bindLong(9, value.getImagesSynced());
        stmt.bindLong(10, value.getMainApiSynced());
        if (value.getOfflineCompletedTimestamp() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOfflineCompletedTimestamp());
        }
        if (value.getMainAPIResponse() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMainAPIResponse());
        }
        if (value.getMainAPIResponseTimestamp() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMainAPIResponseTimestamp());
        }
        stmt.bindLong(14, value.getStepStatus());
        if (value.getAppointmentOn() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAppointmentOn());
        }
        if (value.getNetworkType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNetworkType());
        }
        if (value.getNetworkUploadSpeed() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getNetworkUploadSpeed());
        }
        if (value.getNetworkDownloadSpeed() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getNetworkDownloadSpeed());
        }
        if (value.getAiLeadDetails() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAiLeadDetails());
        }
        if (value.getPiLeadDetails() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPiLeadDetails());
        }
        if (value.getFiLeadDetails() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFiLeadDetails());
        }
        if (value.getCiLeadDetails() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCiLeadDetails());
        }
        if (value.getVehicleDetails() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getVehicleDetails());
        }
        stmt.bindLong(24, value.getVehicleType());
        stmt.bindLong(25, value.getVehicleCategory());
        if (value.getProspectNumber() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getProspectNumber());
        }
        if (value.getCustomerName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getCustomerName());
        }
        if (value.getCustomerMobileNo() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getCustomerMobileNo());
        }
        if (value.getCustomerAddress() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCustomerAddress());
        }
        if (value.getCustomerCity() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getCustomerCity());
        }
        if (value.getCustomerState() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getCustomerState());
        }
        if (value.getCustomerPincode() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getCustomerPincode());
        }
        if (value.getYardId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getYardId());
        }
        if (value.getExecutiveMobile() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getExecutiveMobile());
        }
      }
    };
    // Bound once per element by handleMultiple, which runs the same compiled DELETE for each
    // object in turn.
    this.__deletionAdapterOfLeads = new EntityDeletionOrUpdateAdapter<Leads>(__db) {
      @Override
      public String createQuery() {
        // A Leads whose id matches no row deletes nothing and raises no error.
        return "DELETE FROM `Leads` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Leads value) {
        // Only id is bound, so two objects with the same id target the same row, and the second
        // one removes nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    // Built like the delete adapter but binds every column plus the key, so an update writes the
    // full object, not only the fields that changed.
    this.__updateAdapterOfLeads = new EntityDeletionOrUpdateAdapter<Leads>(__db) {
      @Override
      public String createQuery() {
        // Index 1 sets id to itself and index 35 selects the row, both taken from getId(). For id
        // 7 this reads SET id = 7, ... WHERE id = 7, so the key is unchanged, and an object whose
        // id is in no row updates nothing.
        return "UPDATE OR ABORT `Leads` SET `id` = ?,`lead_id` = ?,`inspection_type` = ?,`user_id` = ?,`lead_reference_no` = ?,`template_json` = ?,`is_template_available` = ?,`offline_completed` = ?,`image_synced` = ?,`main_api_synced` = ?,`offline_completed_timestamp` = ?,`main_api_response` = ?,`main_api_response_timestamp` = ?,`step_status` = ?,`appointment_on` = ?,`network_type` = ?,`network_upload_speed` = ?,`network_download_speed` = ?,`ai_details` = ?,`pi_details` = ?,`fi_details` = ?,`ci_details` = ?,`vehicle_details` = ?,`vehicle_type` = ?,`vehicle_category` = ?,`prospect_number` = ?,`customer_name` = ?,`customer_mobile_no` = ?,`customer_address` = ?,`customer_city` = ?,`customer_state` = ?,`customer_pincode` = ?,`yard_id` = ?,`executive_mobile` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Leads value) {
        // Indexes 1 to 34 mirror the insert bindings in the same order; the WHERE value is
        // appended separately at index 35.
        stmt.bindLong(1, value.getId());
        if (value.getLeadId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLeadId());
        }
        if (value.getInspectionType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInspectionType());
        }
        stmt.bindLong(4, value.getUserId());
        if (value.getLeadReferenceNo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLeadReferenceNo());
        }
        if (value.getTemplateJson() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTemplateJson());
        }
        stmt.bindLong(7, value.isTemplateAvailable());
        stmt.bindLong(8, value.getOfflineCompleted());
        stmt.bindLong(9, value.getImagesSynced());
        stmt.bindLong(10, value.getMainApiSynced());
        if (value.getOfflineCompletedTimestamp() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOfflineCompletedTimestamp());
        }
        if (value.getMainAPIResponse() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMainAPIResponse());
        }
        if (value.getMainAPIResponseTimestamp() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMainAPIResponseTimestamp());
        }
        stmt.bindLong(14, value.getStepStatus());
        if (value.getAppointmentOn() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAppointmentOn());
        }
        if (value.getNetworkType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNetworkType());
        }
        if (value.getNetworkUploadSpeed() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getNetworkUploadSpeed());
        }
        if (value.getNetworkDownloadSpeed() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getNetworkDownloadSpeed());
        }
        if (value.getAiLeadDetails() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAiLeadDetails());
        }
        if (value.getPiLeadDetails() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPiLeadDetails());
        }
        if (value.getFiLeadDetails() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFiLeadDetails());
        }
        if (value.getCiLeadDetails() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCiLeadDetails());
        }
        if (value.getVehicleDetails() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getVehicleDetails());
        }
        stmt.bindLong(24, value.getVehicleType());
        stmt.bindLong(25, value.getVehicleCategory());
        if (value.getProspectNumber() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getProspectNumber());
        }
        if (value.getCustomerName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getCustomerName());
        }
        if (value.getCustomerMobileNo() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getCustomerMobileNo());
        }
        if (value.getCustomerAddress() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCustomerAddress());
        }
        if (value.getCustomerCity() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getCustomerCity());
        }
        if (value.getCustomerState() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getCustomerState());
        }
        if (value.getCustomerPincode() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getCustomerPincode());
        }
        if (value.getYardId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getYardId());
        }
        if (value.getExecutiveMobile() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getExecutiveMobile());
        }
        // The WHERE id comes from the same getter as index 1, so update cannot move a row to a
        // different id.
        stmt.bindLong(35, value.getId());
      }
    };
    // Both parameters take part in the match: a row is removed only when lead_id and
    // inspection_type both equal the bound values.
    this.__preparedStmtOfDeleteLeadByLeadId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null argument is bound as NULL, and in SQLite a comparison with NULL is never true, so
        // passing null for either parameter deletes no row.
        final String _query = "DELETE FROM Leads WHERE lead_id = ? AND inspection_type == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of Leads is removed while the table itself stays.
        final String _query = "DELETE FROM Leads";
        return _query;
      }
    };
  }

  /**
   * Suspending insert of an array. CoroutinesRoom.execute with true runs the Callable on Room's
   * transaction executor. The returned Object follows the Kotlin suspend convention: it is either
   * Unit or the suspension marker.
   */
  @Override
  public Object insertWithIgnore(final Leads[] list, Continuation<? super Unit> $completion) {
    // The Callable holds the whole write, so it runs off the caller's coroutine thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the whole array atomic. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back rows already inserted
        // from this array. Conflicts skipped by OR IGNORE are not failures.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLeads.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction runs in finally, so a thrown exception never leaves the transaction
          // open.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Blocking version of insertWithIgnore that takes a List and runs the whole write on the calling
   * thread.
   */
  @Override
  public void insertAllWithIgnore(List<? extends Leads> leads) {
    // Throws if this blocking call is made from inside a coroutine transaction that Room is
    // running. There, a blocking call could wait on the connection that transaction already holds.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list inserts nothing and still commits an empty transaction.
      __insertionAdapterOfLeads.insert(leads);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking replace-insert of a List in one transaction, so a batch is either fully applied or,
   * if any row throws, fully rolled back.
   */
  @Override
  public void insertAllWithReplace(List<? extends Leads> leads) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLeads_1.insert(leads);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspending counterpart of insertAllWithReplace that takes an array. It follows the same
   * transaction pattern as insertWithIgnore but uses the OR REPLACE adapter.
   */
  @Override
  public Object insertWithReplace(final Leads[] list, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLeads_1.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspending delete of each array element by its id, inside one transaction. handleMultiple
   * returns the count of removed rows, which is not passed on, so callers cannot tell how many ids
   * matched.
   */
  @Override
  public Object delete(final Leads[] list, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfLeads.handleMultiple(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspending update of each element by id within one transaction. Because the SQL is UPDATE OR
   * ABORT, a conflict on any element throws. The finally block then rolls back every earlier
   * update from the same array, and the exception reaches the caller's coroutine.
   */
  @Override
  public Object update(final Leads[] list, Continuation<? super Unit> $completion) {
    // true asks CoroutinesRoom to run the Callable on the transaction executor, just as for the
    // insert and delete methods.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfLeads.handleMultiple(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Blocking delete keyed by both lead_id and inspection_type. The shared statement is acquired
   * before binding, so the same compiled statement is reused across calls.
   */
  @Override
  public void deleteLeadByLeadId(String leadId, String inspectionType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLeadByLeadId.acquire();
    // Arguments are bound by position: index 1 for lead_id and index 2 for inspection_type,
    // matching their order in the SQL.
    int _argIndex = 1;
    if (leadId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, leadId);
    }
    _argIndex = 2;
    if (inspectionType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, inspectionType);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of removed rows, which is ignored here; zero
      // matches is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens after endTransaction and inside finally, so the shared statement is
      // returned even when the delete throws. Without it, later callers would each get a freshly
      // compiled statement instead of the shared one.
      __preparedStmtOfDeleteLeadByLeadId.release(_stmt);
    }
  }

  /**
   * Blocking wipe of the table in its own transaction. Once it commits, the invalidation tracker
   * marks Leads as changed, so active LiveData queries on this table re-run.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before beginTransaction and released after endTransaction, so it
    // stays held for the whole transaction.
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

  /**
   * Blocking read of every row and every column into full Leads objects. It returns an empty list,
   * never null, when the table is empty.
   */
  @Override
  public List<Leads> getAll() {
    final String _sql = "SELECT * FROM Leads";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for 0 arguments. It goes back to
    // the pool in the finally block, so the object must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no
    // CancellationSignal. The cursor is read fully inside this method and closed afterwards.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException for a missing name, so the result set must contain all 34 columns
      // listed here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLeadId = CursorUtil.getColumnIndexOrThrow(_cursor, "lead_id");
      final int _cursorIndexOfInspectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "inspection_type");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfLeadReferenceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "lead_reference_no");
      final int _cursorIndexOfTemplateJson = CursorUtil.getColumnIndexOrThrow(_cursor, "template_json");
      final int _cursorIndexOfIsTemplateAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_template_available");
      final int _cursorIndexOfOfflineCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_completed");
      final int _cursorIndexOfImageSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "image_synced");
      final int _cursorIndexOfMainApiSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "main_api_synced");
      final int _cursorIndexOfOfflineCompletedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_completed_timestamp");
      final int _cursorIndexOfMainAPIResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "main_api_response");
      final int _cursorIndexOfMainAPIResponseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "main_api_response_timestamp");
      final int _cursorIndexOfStepStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "step_status");
      final int _cursorIndexOfAppointmentOn = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_on");
      final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "network_type");
      final int _cursorIndexOfNetworkUploadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "network_upload_speed");
      final int _cursorIndexOfNetworkDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "network_download_speed");
      final int _cursorIndexOfAiLeadDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_details");
      final int _cursorIndexOfPiLeadDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "pi_details");
      final int _cursorIndexOfFiLeadDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "fi_details");
      final int _cursorIndexOfCiLeadDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "ci_details");
      final int _cursorIndexOfVehicleDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_details");
      final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_type");
      final int _cursorIndexOfVehicleCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_category");
      final int _cursorIndexOfProspectNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "prospect_number");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfCustomerMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_mobile_no");
      final int _cursorIndexOfCustomerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_address");
      final int _cursorIndexOfCustomerCity = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_city");
      final int _cursorIndexOfCustomerState = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_state");
      final int _cursorIndexOfCustomerPincode = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_pincode");
      final int _cursorIndexOfYardId = CursorUtil.getColumnIndexOrThrow(_cursor, "yard_id");
      final int _cursorIndexOfExecutiveMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "executive_mobile");
      // The list is pre-sized to the cursor's row count, so it does not grow while rows are added.
      final List<Leads> _result = new ArrayList<Leads>(_cursor.getCount());
      // One Leads per row, in whatever order SQLite returns them, since the query has no ORDER BY.
      while (_cursor.moveToNext()) {
        final Leads _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpLeadId;
        _tmpLeadId = _cursor.getString(_cursorIndexOfLeadId);
        final String _tmpInspectionType;
        _tmpInspectionType = _cursor.getString(_cursorIndexOfInspectionType);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpLeadReferenceNo;
        _tmpLeadReferenceNo = _cursor.getString(_cursorIndexOfLeadReferenceNo);
        final String _tmpTemplateJson;
        _tmpTemplateJson = _cursor.getString(_cursorIndexOfTemplateJson);
        final int _tmpIsTemplateAvailable;
        _tmpIsTemplateAvailable = _cursor.getInt(_cursorIndexOfIsTemplateAvailable);
        final int _tmpOfflineCompleted;
        _tmpOfflineCompleted = _cursor.getInt(_cursorIndexOfOfflineCompleted);
        final int _tmpImagesSynced;
        _tmpImagesSynced = _cursor.getInt(_cursorIndexOfImageSynced);
        final int _tmpMainApiSynced;
        _tmpMainApiSynced = _cursor.getInt(_cursorIndexOfMainApiSynced);
        final String _tmpOfflineCompletedTimestamp;
        _tmpOfflineCompletedTimestamp = _cursor.getString(_cursorIndexOfOfflineCompletedTimestamp);
        final String _tmpMainAPIResponse;
        _tmpMainAPIResponse = _cursor.getString(_cursorIndexOfMainAPIResponse);
        final String _tmpMainAPIResponseTimestamp;
        _tmpMainAPIResponseTimestamp = _cursor.getString(_cursorIndexOfMainAPIResponseTimestamp);
        final int _tmpStepStatus;
        _tmpStepStatus = _cursor.getInt(_cursorIndexOfStepStatus);
        final String _tmpAppointmentOn;
        _tmpAppointmentOn = _cursor.getString(_cursorIndexOfAppointmentOn);
        final String _tmpNetworkType;
        _tmpNetworkType = _cursor.getString(_cursorIndexOfNetworkType);
        final String _tmpNetworkUploadSpeed;
        _tmpNetworkUploadSpeed = _cursor.getString(_cursorIndexOfNetworkUploadSpeed);
        final String _tmpNetworkDownloadSpeed;
        _tmpNetworkDownloadSpeed = _cursor.getString(_cursorIndexOfNetworkDownloadSpeed);
        final String _tmpAiLeadDetails;
        _tmpAiLeadDetails = _cursor.getString(_cursorIndexOfAiLeadDetails);
        final String _tmpPiLeadDetails;
        _tmpPiLeadDetails = _cursor.getString(_cursorIndexOfPiLeadDetails);
        final String _tmpFiLeadDetails;
        _tmpFiLeadDetails = _cursor.getString(_cursorIndexOfFiLeadDetails);
        final String _tmpCiLeadDetails;
        _tmpCiLeadDetails = _cursor.getString(_cursorIndexOfCiLeadDetails);
        final String _tmpVehicleDetails;
        _tmpVehicleDetails = _cursor.getString(_cursorIndexOfVehicleDetails);
        final int _tmpVehicleType;
        _tmpVehicleType = _cursor.getInt(_cursorIndexOfVehicleType);
        final int _tmpVehicleCategory;
        _tmpVehicleCategory = _cursor.getInt(_cursorIndexOfVehicleCategory);
        final String _tmpProspectNumber;
        _tmpProspectNumber = _cursor.getString(_cursorIndexOfProspectNumber);
        final String _tmpCustomerName;
        _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
        final String _tmpCustomerMobileNo;
        _tmpCustomerMobileNo = _cursor.getString(_cursorIndexOfCustomerMobileNo);
        final String _tmpCustomerAddress;
        _tmpCustomerAddress = _cursor.getString(_cursorIndexOfCustomerAddress);
        final String _tmpCustomerCity;
        _tmpCustomerCity = _cursor.getString(_cursorIndexOfCustomerCity);
        final String _tmpCustomerState;
        _tmpCustomerState = _cursor.getString(_cursorIndexOfCustomerState);
        final String _tmpCustomerPincode;
        _tmpCustomerPincode = _cursor.getString(_cursorIndexOfCustomerPincode);
        final String _tmpYardId;
        _tmpYardId = _cursor.getString(_cursorIndexOfYardId);
        final String _tmpExecutiveMobile;
        _tmpExecutiveMobile = _cursor.getString(_cursorIndexOfExecutiveMobile);
        // The constructor arguments follow the same order as the insert column list. Swapping two
        // arguments of the same type here would still compile but would put values in the wrong
        // fields.
        _item = new Leads(_tmpId,_tmpLeadId,_tmpInspectionType,_tmpUserId,_tmpLeadReferenceNo,_tmpTemplateJson,_tmpIsTemplateAvailable,_tmpOfflineCompleted,_tmpImagesSynced,_tmpMainApiSynced,_tmpOfflineCompletedTimestamp,_tmpMainAPIResponse,_tmpMainAPIResponseTimestamp,_tmpStepStatus,_tmpAppointmentOn,_tmpNetworkType,_tmpNetworkUploadSpeed,_tmpNetworkDownloadSpeed,_tmpAiLeadDetails,_tmpPiLeadDetails,_tmpFiLeadDetails,_tmpCiLeadDetails,_tmpVehicleDetails,_tmpVehicleType,_tmpVehicleCategory,_tmpProspectNumber,_tmpCustomerName,_tmpCustomerMobileNo,_tmpCustomerAddress,_tmpCustomerCity,_tmpCustomerState,_tmpCustomerPincode,_tmpYardId,_tmpExecutiveMobile);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if building an entity throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable lookup by lead_id. The query object is bound once here and reused by every re-run
   * of the Callable. A re-run happens when the invalidation tracker reports a change to Leads
   * while the LiveData has active observers.
   */
  @Override
  public LiveData<Leads> getLeadById(String leadId) {
    final String _sql = "SELECT * FROM Leads WHERE lead_id == ?";
    // Acquired with one argument slot, matching the single ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null leadId binds NULL. Since lead_id == NULL is never true in SQLite, the LiveData then
    // always emits null.
    if (leadId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, leadId);
    }
    // Only Leads is listed, so changes to other tables do not trigger a re-query; false means the
    // Callable does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Leads"}, false, new Callable<Leads>() {
      @Override
      public Leads call() throws Exception {
        // This runs on Room's query executor each time the LiveData refreshes, not on the thread
        // that called getLeadById.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLeadId = CursorUtil.getColumnIndexOrThrow(_cursor, "lead_id");
          final int _cursorIndexOfInspectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "inspection_type");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfLeadReferenceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "lead_reference_no");
          final int _cursorIndexOfTemplateJson = CursorUtil.getColumnIndexOrThrow(_cursor, "template_json");
          final int _cursorIndexOfIsTemplateAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_template_available");
          final int _cursorIndexOfOfflineCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_completed");
          final int _cursorIndexOfImageSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "image_synced");
          final int _cursorIndexOfMainApiSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "main_api_synced");
          final int _cursorIndexOfOfflineCompletedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_completed_timestamp");
          final int _cursorIndexOfMainAPIResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "main_api_response");
          final int _cursorIndexOfMainAPIResponseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "main_api_response_timestamp");
          final int _cursorIndexOfStepStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "step_status");
          final int _cursorIndexOfAppointmentOn = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_on");
          final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "network_type");
          final int _cursorIndexOfNetworkUploadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "network_upload_speed");
          final int _cursorIndexOfNetworkDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "network_download_speed");
          final int _cursorIndexOfAiLeadDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_details");
          final int _cursorIndexOfPiLeadDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "pi_details");
          final int _cursorIndexOfFiLeadDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "fi_details");
          final int _cursorIndexOfCiLeadDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "ci_details");
          final int _cursorIndexOfVehicleDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_details");
          final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_type");
          final int _cursorIndexOfVehicleCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_category");
          final int _cursorIndexOfProspectNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "prospect_number");
          final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
          final int _cursorIndexOfCustomerMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_mobile_no");
          final int _cursorIndexOfCustomerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_address");
          final int _cursorIndexOfCustomerCity = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_city");
          final int _cursorIndexOfCustomerState = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_state");
          final int _cursorIndexOfCustomerPincode = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_pincode");
          final int _cursorIndexOfYardId = CursorUtil.getColumnIndexOrThrow(_cursor, "yard_id");
          final int _cursorIndexOfExecutiveMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "executive_mobile");
          final Leads _result;
          // Only the first row is used. If several rows share this lead_id, which one is returned
          // depends on SQLite's row order, and the rest are ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpLeadId;
            _tmpLeadId = _cursor.getString(_cursorIndexOfLeadId);
            final String _tmpInspectionType;
            _tmpInspectionType = _cursor.getString(_cursorIndexOfInspectionType);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpLeadReferenceNo;
            _tmpLeadReferenceNo = _cursor.getString(_cursorIndexOfLeadReferenceNo);
            final String _tmpTemplateJson;
            _tmpTemplateJson = _cursor.getString(_cursorIndexOfTemplateJson);
            final int _tmpIsTemplateAvailable;
            _tmpIsTemplateAvailable = _cursor.getInt(_cursorIndexOfIsTemplateAvailable);
            final int _tmpOfflineCompleted;
            _tmpOfflineCompleted = _cursor.getInt(_cursorIndexOfOfflineCompleted);
            final int _tmpImagesSynced;
            _tmpImagesSynced = _cursor.getInt(_cursorIndexOfImageSynced);
            final int _tmpMainApiSynced;
            _tmpMainApiSynced = _cursor.getInt(_cursorIndexOfMainApiSynced);
            final String _tmpOfflineCompletedTimestamp;
            _tmpOfflineCompletedTimestamp = _cursor.getString(_cursorIndexOfOfflineCompletedTimestamp);
            final String _tmpMainAPIResponse;
            _tmpMainAPIResponse = _cursor.getString(_cursorIndexOfMainAPIResponse);
            final String _tmpMainAPIResponseTimestamp;
            _tmpMainAPIResponseTimestamp = _cursor.getString(_cursorIndexOfMainAPIResponseTimestamp);
            final int _tmpStepStatus;
            _tmpStepStatus = _cursor.getInt(_cursorIndexOfStepStatus);
            final String _tmpAppointmentOn;
            _tmpAppointmentOn = _cursor.getString(_cursorIndexOfAppointmentOn);
            final String _tmpNetworkType;
            _tmpNetworkType = _cursor.getString(_cursorIndexOfNetworkType);
            final String _tmpNetworkUploadSpeed;
            _tmpNetworkUploadSpeed = _cursor.getString(_cursorIndexOfNetworkUploadSpeed);
            final String _tmpNetworkDownloadSpeed;
            _tmpNetworkDownloadSpeed = _cursor.getString(_cursorIndexOfNetworkDownloadSpeed);
            final String _tmpAiLeadDetails;
            _tmpAiLeadDetails = _cursor.getString(_cursorIndexOfAiLeadDetails);
            final String _tmpPiLeadDetails;
            _tmpPiLeadDetails = _cursor.getString(_cursorIndexOfPiLeadDetails);
            final String _tmpFiLeadDetails;
            _tmpFiLeadDetails = _cursor.getString(_cursorIndexOfFiLeadDetails);
            final String _tmpCiLeadDetails;
            _tmpCiLeadDetails = _cursor.getString(_cursorIndexOfCiLeadDetails);
            final String _tmpVehicleDetails;
            _tmpVehicleDetails = _cursor.getString(_cursorIndexOfVehicleDetails);
            final int _tmpVehicleType;
            _tmpVehicleType = _cursor.getInt(_cursorIndexOfVehicleType);
            final int _tmpVehicleCategory;
            _tmpVehicleCategory = _cursor.getInt(_cursorIndexOfVehicleCategory);
            final String _tmpProspectNumber;
            _tmpProspectNumber = _cursor.getString(_cursorIndexOfProspectNumber);
            final String _tmpCustomerName;
            _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
            final String _tmpCustomerMobileNo;
            _tmpCustomerMobileNo = _cursor.getString(_cursorIndexOfCustomerMobileNo);
            final String _tmpCustomerAddress;
            _tmpCustomerAddress = _cursor.getString(_cursorIndexOfCustomerAddress);
            final String _tmpCustomerCity;
            _tmpCustomerCity = _cursor.getString(_cursorIndexOfCustomerCity);
            final String _tmpCustomerState;
            _tmpCustomerState = _cursor.getString(_cursorIndexOfCustomerState);
            final String _tmpCustomerPincode;
            _tmpCustomerPincode = _cursor.getString(_cursorIndexOfCustomerPincode);
            final String _tmpYardId;
            _tmpYardId = _cursor.getString(_cursorIndexOfYardId);
            final String _tmpExecutiveMobile;
            _tmpExecutiveMobile = _cursor.getString(_cursorIndexOfExecutiveMobile);
            _result = new Leads(_tmpId,_tmpLeadId,_tmpInspectionType,_tmpUserId,_tmpLeadReferenceNo,_tmpTemplateJson,_tmpIsTemplateAvailable,_tmpOfflineCompleted,_tmpImagesSynced,_tmpMainApiSynced,_tmpOfflineCompletedTimestamp,_tmpMainAPIResponse,_tmpMainAPIResponseTimestamp,_tmpStepStatus,_tmpAppointmentOn,_tmpNetworkType,_tmpNetworkUploadSpeed,_tmpNetworkDownloadSpeed,_tmpAiLeadDetails,_tmpPiLeadDetails,_tmpFiLeadDetails,_tmpCiLeadDetails,_tmpVehicleDetails,_tmpVehicleType,_tmpVehicleCategory,_tmpProspectNumber,_tmpCustomerName,_tmpCustomerMobileNo,_tmpCustomerAddress,_tmpCustomerCity,_tmpCustomerState,_tmpCustomerPincode,_tmpYardId,_tmpExecutiveMobile);
          } else {
            // No match emits null rather than throwing, so observers must handle a null value.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays alive because the next refresh
          // reuses it.
          _cursor.close();
        }
      }

      // The pooled query is handed back only when the Callable itself is garbage-collected, since
      // the LiveData may re-run the query at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observable list of rows matching both an inspection type and a user id. It reads only a subset
   * of the columns and re-runs whenever Leads changes while observed.
   */
  @Override
  public LiveData<List<Leads>> getLeadsByInspectionTypeAndUserId(String inspectionType, int userId) {
    // This SELECT leaves out template_json, main_api_response, main_api_response_timestamp,
    // network_type, network_upload_speed and network_download_speed, so those values are never
    // read by this query.
    final String _sql = "SELECT id, lead_id, user_id, lead_reference_no, inspection_type, lead_reference_no, is_template_available, appointment_on, prospect_number, image_synced, main_api_synced, offline_completed_timestamp, offline_completed, ai_details, ci_details, pi_details, fi_details, vehicle_category, vehicle_details, vehicle_type, executive_mobile, customer_address, customer_city, customer_mobile_no, customer_name, customer_pincode, customer_state, step_status, yard_id FROM Leads WHERE inspection_type == ? AND user_id == ?";
    // Two argument slots, filled below in the same order as the two ? in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null inspectionType binds NULL and matches no row, so the list comes out empty. userId is
    // an int and is always bound as a number.
    if (inspectionType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, inspectionType);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Leads"}, false, new Callable<List<Leads>>() {
      @Override
      public List<Leads> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name in this SELECT's result set. Every name here must appear
          // in the column list above, or getColumnIndexOrThrow throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLeadId = CursorUtil.getColumnIndexOrThrow(_cursor, "lead_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfLeadReferenceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "lead_reference_no");
          final int _cursorIndexOfInspectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "inspection_type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "lead_reference_no");
          final int _cursorIndexOfIsTemplateAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_template_available");
          final int _cursorIndexOfAppointmentOn = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_on");
          final int _cursorIndexOfProspectNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "prospect_number");
          final int _cursorIndexOfImagesSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "image_synced");
          final int _cursorIndexOfMainApiSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "main_api_synced");
          final int _cursorIndexOfOfflineCompletedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_completed_timestamp");
          final int _cursorIndexOfOfflineCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_completed");
          final int _cursorIndexOfAiLeadDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_details");
          final int _cursorIndexOfCiLeadDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "ci_details");
          final int _cursorIndexOfPiLeadDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "pi_details");
          final int _cursorIndexOfFiLeadDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "fi_details");
          final int _cursorIndexOfVehicleCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_category");
          final int _cursorIndexOfVehicleDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_details");
          final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_type");
          final int _cursorIndexOfExecutiveMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "executive_mobile");
          final int _cursorIndexOfCustomerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_address");
          final int _cursorIndexOfCustomerCity = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_city");
          final int _cursorIndexOfCustomerMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_mobile_no");
          final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
          final int _cursorIndexOfCustomerPincode = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_pincode");
          final int _cursorIndexOfCustomerState = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_state");
          final int _cursorIndexOfStepStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "step_status");
          final int _cursorIndexOfYardId = CursorUtil.getColumnIndexOrThrow(_cursor, "yard_id");
          // An empty result gives an empty list, never null.
          final List<Leads> _result = new ArrayList<Leads>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Leads _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpLeadId;
            _tmpLeadId = _cursor.getString(_cursorIndexOfLeadId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpLeadReferenceNo;
            _tmpLeadReferenceNo = _cursor.getString(_cursorIndexOfLeadReferenceNo);
            final String _tmpInspectionType;
            _tmpInspectionType = _cursor.getString(_cursorIndexOfInspectionType);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final int _tmpIsTemplateAvailable;
            _tmpIsTemplateAvailable = _cursor.getInt(_cursorIndexOfIsTemplateAvailable);
            final String _tmpAppointmentOn;
            _tmpAppointmentOn = _cursor.getString(_cursorIndexOfAppointmentOn);
            final String _tmpProspectNumber;
            _tmpProspectNumber = _cursor.getString(_cursorIndexOfProspectNumber);
            final int _tmpImagesSynced;
            _tmpImagesSynced = _cursor.getInt(_cursorIndexOfImagesSynced);
            final int _tmpMainApiSynced;
            _tmpMainApiSynced = _cursor.getInt(_cursorIndexOfMainApiSynced);
            final String _tmpOfflineCompletedTimestamp;
            _tmpOfflineCompletedTimestamp = _cursor.getString(_cursorIndexOfOfflineCompletedTimestamp);
            final int _tmpOfflineCompleted;
            _tmpOfflineCompleted = _cursor.getInt(_cursorIndexOfOfflineCompleted);
            final String _tmpAiLeadDetails;
            _tmpAiLeadDetails = _cursor.getString(_cursorIndexOfAiLeadDetails);
            final String _tmpCiLeadDetails;
            _tmpCiLeadDetails = _cursor.getString(_cursorIndexOfCiLeadDetails);
            final String _tmpPiLeadDetails;
            _tmpPiLeadDetails = _cursor.getString(_cursorIndexOfPiLeadDetails);
            final String _tmpFiLeadDetails;
            _tmpFiLeadDetails = _cursor.getString(_cursorIndexOfFiLeadDetails);
            final int _tmpVehicleCategory;
            _tmpVehicleCategory = _cursor.getInt(_cursorIndexOfVehicleCategory);
            final String _tmpVehicleDetails;
            _tmpVehicleDetails = _cursor.getString(_cursorIndexOfVehicleDetails);
            final int _tmpVehicleType;
            _tmpVehicleType = _cursor.getInt(_cursorIndexOfVehicleType);
            final String _tmpExecutiveMobile;
            _tmpExecutiveMobile = _cursor.getString(_cursorIndexOfExecutiveMobile);
            final String _tmpCustomerAddress;
            _tmpCustomerAddress = _cursor.getString(_cursorIndexOfCustomerAddress);
            final String _tmpCustomerCity;
            _tmpCustomerCity = _cursor.getString(_cursorIndexOfCustomerCity);
            final String _tmpCustomerMobileNo;
            _tmpCustomerMobileNo = _cursor.getString(_cursorIndexOfCustomerMobileNo);
            final String _tmpCustomerName;
            _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
            final String _tmpCustomerPincode;
            _tmpCustomerPincode = _cursor.getString(_cursorIndexOfCustomerPincode);
            final String _tmpCustomerState;
            _tmpCustomerState = _cursor.getString(_cursorIndexOfCustomerState);
            final int _tmpStepStatus;
            _tmpStepStatus = _cursor.getInt(_cursorIndexOfStepStatus);
            final String _tmpYardId;
            _tmpYardId = _cursor.getString(_cursorIndexOfYardId);
            // null is passed for the template JSON, the main API response and its timestamp, and
            // the three network values, because they are not selected. Objects from this list
            // therefore do not carry those stored values.
            _item = new Leads(_tmpId,_tmpLeadId,_tmpInspectionType,_tmpUserId,_tmpLeadReferenceNo,null,_tmpIsTemplateAvailable,_tmpOfflineCompleted,_tmpImagesSynced,_tmpMainApiSynced,_tmpOfflineCompletedTimestamp,null,null,_tmpStepStatus,_tmpAppointmentOn,null,null,null,_tmpAiLeadDetails,_tmpPiLeadDetails,_tmpFiLeadDetails,_tmpCiLeadDetails,_tmpVehicleDetails,_tmpVehicleType,_tmpVehicleCategory,_tmpProspectNumber,_tmpCustomerName,_tmpCustomerMobileNo,_tmpCustomerAddress,_tmpCustomerCity,_tmpCustomerState,_tmpCustomerPincode,_tmpYardId,_tmpExecutiveMobile);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed after each refresh; the bound statement itself is released by finalize below.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs a query built by the caller and maps each row with the tolerant converter, so the query
   * may select any subset of Leads columns. The caller owns rawQuery; this method never releases
   * it. Unlike the LiveData reads, the result is a one-time snapshot.
   */
  @Override
  public List<Leads> getDataByRawQuery(SupportSQLiteQuery rawQuery) {
    __db.assertNotSuspendingTransaction();
    // Rows become Leads only by column name. For example, SELECT lead_id, step_status FROM Leads
    // yields objects with those two values set, id and the other int fields at 0, and the other
    // strings null.
    final Cursor _cursor = DBUtil.query(__db, rawQuery, false, null);
    try {
      // Pre-sized from the row count; row order is whatever the caller's query produces.
      final List<Leads> _result = new ArrayList<Leads>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Leads _item = __entityCursorConverter_comTelvotiaAutoinspektBlDalLocalDbRoomEntitiesLeads(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Runs a caller-built statement through the query path and returns the int in the first column
   * of the first result row. If the statement produces no row, it returns 0. For example, a
   * statement whose single result row starts with 3 yields 3.
   */
  @Override
  public int updateRawQuery(SupportSQLiteQuery updateQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, updateQuery, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // Column 0 is read by position, so whatever the statement puts first is what gets
        // returned.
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
   * Delegates to the body declared in the Kotlin interface, which Kotlin compiles into
   * LeadsDao.DefaultImpls. Passing this lets that body call the queries implemented here.
   */
  @Override
  public LiveData<Leads> getDistinctLeadById(String leadId) {
    return LeadsDao.DefaultImpls.getDistinctLeadById(this, leadId);
  }

  /**
   * Builds a Leads from the cursor's current row using getColumnIndex, which returns -1 for an
   * absent column instead of throwing. Each absent int field becomes 0 and each absent String
   * field becomes null. The cursor must already be positioned on a row.
   */
  private Leads __entityCursorConverter_comTelvotiaAutoinspektBlDalLocalDbRoomEntitiesLeads(
      Cursor cursor) {
    final Leads entity;
    // Names are looked up again on every call, that is once per row, since this helper receives
    // only the cursor.
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfLeadId = cursor.getColumnIndex("lead_id");
    final int _cursorIndexOfInspectionType = cursor.getColumnIndex("inspection_type");
    final int _cursorIndexOfUserId = cursor.getColumnIndex("user_id");
    final int _cursorIndexOfLeadReferenceNo = cursor.getColumnIndex("lead_reference_no");
    final int _cursorIndexOfTemplateJson = cursor.getColumnIndex("template_json");
    final int _cursorIndexOfIsTemplateAvailable = cursor.getColumnIndex("is_template_available");
    final int _cursorIndexOfOfflineCompleted = cursor.getColumnIndex("offline_completed");
    final int _cursorIndexOfImageSynced = cursor.getColumnIndex("image_synced");
    final int _cursorIndexOfMainApiSynced = cursor.getColumnIndex("main_api_synced");
    final int _cursorIndexOfOfflineCompletedTimestamp = cursor.getColumnIndex("offline_completed_timestamp");
    final int _cursorIndexOfMainAPIResponse = cursor.getColumnIndex("main_api_response");
    final int _cursorIndexOfMainAPIResponseTimestamp = cursor.getColumnIndex("main_api_response_timestamp");
    final int _cursorIndexOfStepStatus = cursor.getColumnIndex("step_status");
    final int _cursorIndexOfAppointmentOn = cursor.getColumnIndex("appointment_on");
    final int _cursorIndexOfNetworkType = cursor.getColumnIndex("network_type");
    final int _cursorIndexOfNetworkUploadSpeed = cursor.getColumnIndex("network_upload_speed");
    final int _cursorIndexOfNetworkDownloadSpeed = cursor.getColumnIndex("network_download_speed");
    final int _cursorIndexOfAiLeadDetails = cursor.getColumnIndex("ai_details");
    final int _cursorIndexOfPiLeadDetails = cursor.getColumnIndex("pi_details");
    final int _cursorIndexOfFiLeadDetails = cursor.getColumnIndex("fi_details");
    final int _cursorIndexOfCiLeadDetails = cursor.getColumnIndex("ci_details");
    final int _cursorIndexOfVehicleDetails = cursor.getColumnIndex("vehicle_details");
    final int _cursorIndexOfVehicleType = cursor.getColumnIndex("vehicle_type");
    final int _cursorIndexOfVehicleCategory = cursor.getColumnIndex("vehicle_category");
    final int _cursorIndexOfProspectNumber = cursor.getColumnIndex("prospect_number");
    final int _cursorIndexOfCustomerName = cursor.getColumnIndex("customer_name");
    final int _cursorIndexOfCustomerMobileNo = cursor.getColumnIndex("customer_mobile_no");
    final int _cursorIndexOfCustomerAddress = cursor.getColumnIndex("customer_address");
    final int _cursorIndexOfCustomerCity = cursor.getColumnIndex("customer_city");
    final int _cursorIndexOfCustomerState = cursor.getColumnIndex("customer_state");
    final int _cursorIndexOfCustomerPincode = cursor.getColumnIndex("customer_pincode");
    final int _cursorIndexOfYardId = cursor.getColumnIndex("yard_id");
    final int _cursorIndexOfExecutiveMobile = cursor.getColumnIndex("executive_mobile");

    final int _tmpId;
    // A missing id gives 0, the value nullif maps to NULL on insert. Writing such an object
    // through an insert adapter therefore creates a new row when id is the integer key.
    if (_cursorIndexOfId != -1) {
      _tmpId = cursor.getInt(_cursorIndexOfId);
    } else {
      _tmpId = 0;
    }
    final String _tmpLeadId;
    if (_cursorIndexOfLeadId != -1) {
      _tmpLeadId = cursor.getString(_cursorIndexOfLeadId);
    } else {
      _tmpLeadId = null;
    }
    final String _tmpInspectionType;
    if (_cursorIndexOfInspectionType != -1) {
      _tmpInspectionType = cursor.getString(_cursorIndexOfInspectionType);
    } else {
      _tmpInspectionType = null;
    }
    final int _tmpUserId;
    if (_cursorIndexOfUserId != -1) {
      _tmpUserId = cursor.getInt(_cursorIndexOfUserId);
    } else {
      _tmpUserId = 0;
    }
    final String _tmpLeadReferenceNo;
    if (_cursorIndexOfLeadReferenceNo != -1) {
      _tmpLeadReferenceNo = cursor.getString(_cursorIndexOfLeadReferenceNo);
    } else {
      _tmpLeadReferenceNo = null;
    }
    final String _tmpTemplateJson;
    if (_cursorIndexOfTemplateJson != -1) {
      _tmpTemplateJson = cursor.getString(_cursorIndexOfTemplateJson);
    } else {
      _tmpTemplateJson = null;
    }
    // Flag and counter fields default to 0 when absent, which cannot be told apart from a stored
    // 0.
    final int _tmpIsTemplateAvailable;
    if (_cursorIndexOfIsTemplateAvailable != -1) {
      _tmpIsTemplateAvailable = cursor.getInt(_cursorIndexOfIsTemplateAvailable);
    } else {
      _tmpIsTemplateAvailable = 0;
    }
    final int _tmpOfflineCompleted;
    if (_cursorIndexOfOfflineCompleted != -1) {
      _tmpOfflineCompleted = cursor.getInt(_cursorIndexOfOfflineCompleted);
    } else {
      _tmpOfflineCompleted = 0;
    }
    final int _tmpImagesSynced;
    if (_cursorIndexOfImageSynced != -1) {
      _tmpImagesSynced = cursor.getInt(_cursorIndexOfImageSynced);
    } else {
      _tmpImagesSynced = 0;
    }
    final int _tmpMainApiSynced;
    if (_cursorIndexOfMainApiSynced != -1) {
      _tmpMainApiSynced = cursor.getInt(_cursorIndexOfMainApiSynced);
    } else {
      _tmpMainApiSynced = 0;
    }
    final String _tmpOfflineCompletedTimestamp;
    if (_cursorIndexOfOfflineCompletedTimestamp != -1) {
      _tmpOfflineCompletedTimestamp = cursor.getString(_cursorIndexOfOfflineCompletedTimestamp);
    } else {
      _tmpOfflineCompletedTimestamp = null;
    }
    final String _tmpMainAPIResponse;
    if (_cursorIndexOfMainAPIResponse != -1) {
      _tmpMainAPIResponse = cursor.getString(_cursorIndexOfMainAPIResponse);
    } else {
      _tmpMainAPIResponse = null;
    }
    final String _tmpMainAPIResponseTimestamp;
    if (_cursorIndexOfMainAPIResponseTimestamp != -1) {
      _tmpMainAPIResponseTimestamp = cursor.getString(_cursorIndexOfMainAPIResponseTimestamp);
    } else {
      _tmpMainAPIResponseTimestamp = null;
    }
    // step_status also defaults to 0 when the query does not select it.
    final int _tmpStepStatus;
    if (_cursorIndexOfStepStatus != -1) {
      _tmpStepStatus = cursor.getInt(_cursorIndexOfStepStatus);
    } else {
      _tmpStepStatus = 0;
    }
    final String _tmpAppointmentOn;
    if (_cursorIndexOfAppointmentOn != -1) {
      _tmpAppointmentOn = cursor.getString(_cursorIndexOfAppointmentOn);
    } else {
      _tmpAppointmentOn = null;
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
    final String _tmpAiLeadDetails;
    if (_cursorIndexOfAiLeadDetails != -1) {
      _tmpAiLeadDetails = cursor.getString(_cursorIndexOfAiLeadDetails);
    } else {
      _tmpAiLeadDetails = null;
    }
    final String _tmpPiLeadDetails;
    if (_cursorIndexOfPiLeadDetails != -1) {
      _tmpPiLeadDetails = cursor.getString(_cursorIndexOfPiLeadDetails);
    } else {
      _tmpPiLeadDetails = null;
    }
    final String _tmpFiLeadDetails;
    if (_cursorIndexOfFiLeadDetails != -1) {
      _tmpFiLeadDetails = cursor.getString(_cursorIndexOfFiLeadDetails);
    } else {
      _tmpFiLeadDetails = null;
    }
    final String _tmpCiLeadDetails;
    if (_cursorIndexOfCiLeadDetails != -1) {
      _tmpCiLeadDetails = cursor.getString(_cursorIndexOfCiLeadDetails);
    } else {
      _tmpCiLeadDetails = null;
    }
    final String _tmpVehicleDetails;
    if (_cursorIndexOfVehicleDetails != -1) {
      _tmpVehicleDetails = cursor.getString(_cursorIndexOfVehicleDetails);
    } else {
      _tmpVehicleDetails = null;
    }
    final int _tmpVehicleType;
    if (_cursorIndexOfVehicleType != -1) {
      _tmpVehicleType = cursor.getInt(_cursorIndexOfVehicleType);
    } else {
      _tmpVehicleType = 0;
    }
    final int _tmpVehicleCategory;
    if (_cursorIndexOfVehicleCategory != -1) {
      _tmpVehicleCategory = cursor.getInt(_cursorIndexOfVehicleCategory);
    } else {
      _tmpVehicleCategory = 0;
    }
    final String _tmpProspectNumber;
    if (_cursorIndexOfProspectNumber != -1) {
      _tmpProspectNumber = cursor.getString(_cursorIndexOfProspectNumber);
    } else {
      _tmpProspectNumber = null;
    }
    final String _tmpCustomerName;
    if (_cursorIndexOfCustomerName != -1) {
      _tmpCustomerName = cursor.getString(_cursorIndexOfCustomerName);
    } else {
      _tmpCustomerName = null;
    }
    final String _tmpCustomerMobileNo;
    if (_cursorIndexOfCustomerMobileNo != -1) {
      _tmpCustomerMobileNo = cursor.getString(_cursorIndexOfCustomerMobileNo);
    } else {
      _tmpCustomerMobileNo = null;
    }
    final String _tmpCustomerAddress;
    if (_cursorIndexOfCustomerAddress != -1) {
      _tmpCustomerAddress = cursor.getString(_cursorIndexOfCustomerAddress);
    } else {
      _tmpCustomerAddress = null;
    }
    final String _tmpCustomerCity;
    if (_cursorIndexOfCustomerCity != -1) {
      _tmpCustomerCity = cursor.getString(_cursorIndexOfCustomerCity);
    } else {
      _tmpCustomerCity = null;
    }
    final String _tmpCustomerState;
    if (_cursorIndexOfCustomerState != -1) {
      _tmpCustomerState = cursor.getString(_cursorIndexOfCustomerState);
    } else {
      _tmpCustomerState = null;
    }
    final String _tmpCustomerPincode;
    if (_cursorIndexOfCustomerPincode != -1) {
      _tmpCustomerPincode = cursor.getString(_cursorIndexOfCustomerPincode);
    } else {
      _tmpCustomerPincode = null;
    }
    final String _tmpYardId;
    if (_cursorIndexOfYardId != -1) {
      _tmpYardId = cursor.getString(_cursorIndexOfYardId);
    } else {
      _tmpYardId = null;
    }
    final String _tmpExecutiveMobile;
    if (_cursorIndexOfExecutiveMobile != -1) {
      _tmpExecutiveMobile = cursor.getString(_cursorIndexOfExecutiveMobile);
    } else {
      _tmpExecutiveMobile = null;
    }
    // Same argument order as in getAll, so a row read here with all columns present gets the same
    // constructor arguments getAll would pass for it.
    entity = new Leads(_tmpId,_tmpLeadId,_tmpInspectionType,_tmpUserId,_tmpLeadReferenceNo,_tmpTemplateJson,_tmpIsTemplateAvailable,_tmpOfflineCompleted,_tmpImagesSynced,_tmpMainApiSynced,_tmpOfflineCompletedTimestamp,_tmpMainAPIResponse,_tmpMainAPIResponseTimestamp,_tmpStepStatus,_tmpAppointmentOn,_tmpNetworkType,_tmpNetworkUploadSpeed,_tmpNetworkDownloadSpeed,_tmpAiLeadDetails,_tmpPiLeadDetails,_tmpFiLeadDetails,_tmpCiLeadDetails,_tmpVehicleDetails,_tmpVehicleType,_tmpVehicleCategory,_tmpProspectNumber,_tmpCustomerName,_tmpCustomerMobileNo,_tmpCustomerAddress,_tmpCustomerCity,_tmpCustomerState,_tmpCustomerPincode,_tmpYardId,_tmpExecutiveMobile);
    return entity;
  }
}

/*
 * Defines the app's Room database over the Leads, Images, Video and MasterDataStore entities and
 * hands out one shared instance of it. getDatabase builds that instance lazily under a lock,
 * points Room at the AIRoomDB file and registers four migrations, which Room chains to lift an
 * older file to schema version 5. Two of the migrations add a column to Leads in place. The other
 * two rebuild Leads through a Leads_backup table: they copy every row into it, drop the old table
 * and rename the new one. The DAO accessors are abstract, and the code Room generates for this
 * class implements them.
 */
package com.telvotia.autoinspekt.bl.dal.local.db.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.telvotia.autoinspekt.bl.dal.local.db.room.dao.ImagesDao
import com.telvotia.autoinspekt.bl.dal.local.db.room.dao.LeadsDao
import com.telvotia.autoinspekt.bl.dal.local.db.room.dao.MasterDataStoreDao
import com.telvotia.autoinspekt.bl.dal.local.db.room.dao.VideoDao
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Images
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.MasterDataStore
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Video
import com.telvotia.autoinspekt.utils.AIAppLogger

/**
 * Room compares version 5 with the version stored in the file and runs the registered migrations
 * in between. exportSchema = false turns off writing the schema to a JSON file at build time.
 */
@Database(
    entities = [Leads::class, Images::class, Video::class, MasterDataStore::class],
    version = 5,
    exportSchema = false
)
abstract class AIRoomDatabase : RoomDatabase() {

    /**
     * Room generates the bodies of these DAO getters; call them on the instance returned by
     * getDatabase.
     */
    abstract fun leadsDao(): LeadsDao
    abstract fun imagesDao(): ImagesDao
    abstract fun videosDao(): VideoDao
    abstract fun masterDataStoreDao(): MasterDataStoreDao

    companion object {

        // For Singleton instantiation
        @Volatile
        private var INSTANCE: AIRoomDatabase? = null

        // Adds the ci_details column to Leads
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            // SQLite accepts an added NOT NULL column only when it has a non-null default, so
            // every existing row gets an empty string here.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE Leads ADD COLUMN ci_details TEXT NOT NULL DEFAULT ''")
            }
        }

        /**
         * Rebuilds Leads as a new table and copies the rows across. vehicle_details is filled with
         * a literal '' for each row rather than read from the old table, so every migrated lead
         * starts with empty vehicle details.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // If any statement fails, the catch logs the error and rethrows it, so the
                // exception still reaches Room and the upgrade fails rather than being swallowed.
                try {
                    // 1. Create the new table
                    database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `Leads_backup` (" +
                                "`id` INTEGER PRIMARY KEY NOT NULL, " +
                                "`lead_id` TEXT NOT NULL, " +
                                "`inspection_type` TEXT NOT NULL, " +
                                "`lead_reference_no` TEXT NOT NULL, " +
                                "`user_id` INTEGER NOT NULL, " +
                                "`template_json` TEXT NOT NULL, " +
                                "`offline_completed` INTEGER NOT NULL, " +
                                "`image_synced` INTEGER NOT NULL, " +
                                "`main_api_synced` INTEGER NOT NULL, " +
                                "`offline_completed_timestamp` TEXT NOT NULL, " +
                                "`main_api_response` TEXT NOT NULL, " +
                                "`main_api_response_timestamp` TEXT NOT NULL, " +
                                "`step_status` INTEGER NOT NULL, " +
                                "`appointment_on` TEXT NOT NULL, " +
                                "`network_type` TEXT NOT NULL, " +
                                "`network_upload_speed` TEXT NOT NULL, " +
                                "`network_download_speed` TEXT NOT NULL, " +
                                "`ai_details` TEXT NOT NULL, " +
                                "`pi_details` TEXT NOT NULL, " +
                                "`fi_details` TEXT NOT NULL, " +
                                "`ci_details` TEXT NOT NULL, " +
                                "`vehicle_details` TEXT NOT NULL, " +
                                "`vehicle_type` INTEGER NOT NULL, " +
                                "`vehicle_category` INTEGER NOT NULL, " +
                                "`prospect_number` TEXT, " +
                                "`customer_name` TEXT, " +
                                "`customer_mobile_no` TEXT, " +
                                "`customer_address` TEXT, " +
                                "`customer_city` TEXT, " +
                                "`customer_state` TEXT, " +
                                "`customer_pincode` TEXT, " +
                                "`yard_id` TEXT NOT NULL, " +
                                "`executive_mobile` TEXT NOT NULL)"
                    )
                    // With this unique index in place, two old rows that share a lead_id make the
                    // INSERT below fail and abort the migration. SQLite keeps the index's name
                    // when the table is renamed, so after step 4 Leads carries an index called
                    // index_Leads_backup_lead_id.
                    database.execSQL("CREATE UNIQUE INDEX index_Leads_backup_lead_id ON Leads_backup (lead_id)")

                    // 2. Copy data from the old 'Leads' table into 'Leads_backup'
                    database.execSQL(
                        "INSERT INTO Leads_backup(" +
                                "id, lead_id, inspection_type, lead_reference_no, user_id, template_json, " +
                                "offline_completed, image_synced, main_api_synced, offline_completed_timestamp, " +
                                "main_api_response, main_api_response_timestamp, step_status, appointment_on, " +
                                "network_type, network_upload_speed, network_download_speed, ai_details, " +
                                "pi_details, fi_details, ci_details, vehicle_details, vehicle_type, " +
                                "vehicle_category, prospect_number, customer_name, customer_mobile_no, " +
                                "customer_address, customer_city, customer_state, customer_pincode, yard_id, executive_mobile" +
                                ") " +
                                "SELECT " +
                                "id, lead_id, inspection_type, lead_reference_no, user_id, template_json, " +
                                "offline_completed, image_synced, main_api_synced, offline_completed_timestamp, " +
                                "main_api_response, main_api_response_timestamp, step_status, appointment_on, " +
                                "network_type, network_upload_speed, network_download_speed, ai_details, " +
                                "pi_details, fi_details, ci_details, '', vehicle_type, " + // Insert empty string for vehicle_details
                                "vehicle_category, prospect_number, customer_name, customer_mobile_no, " +
                                "customer_address, customer_city, customer_state, customer_pincode, yard_id, executive_mobile " +
                                "FROM Leads"
                    )

                    // 3. Drop the old table
                    database.execSQL("DROP TABLE Leads")

                    // 4. Rename the new table to the original 'Leads' table name
                    database.execSQL("ALTER TABLE Leads_backup RENAME TO Leads")

                } catch (e: Exception) {
                    // The error is logged and then rethrown, so the failed step still aborts the
                    // upgrade.
                    AIAppLogger.e(e.message)
                    throw e
                }
            }
        }

        /**
         * Rebuilds Leads again with the same columns. Every text column except lead_id and
         * inspection_type now accepts NULL, and the integer columns stay NOT NULL. Every column,
         * vehicle_details included, is copied over unchanged.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    // Create a backup table with updated schema where nullable columns are not marked NOT NULL
                    database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `Leads_backup` (" +
                                "`id` INTEGER PRIMARY KEY NOT NULL, " +
                                "`lead_id` TEXT NOT NULL, " +
                                "`inspection_type` TEXT NOT NULL, " +
                                "`lead_reference_no` TEXT, " +
                                "`user_id` INTEGER NOT NULL, " +
                                "`template_json` TEXT, " +
                                "`offline_completed` INTEGER NOT NULL, " +
                                "`image_synced` INTEGER NOT NULL, " +
                                "`main_api_synced` INTEGER NOT NULL, " +
                                "`offline_completed_timestamp` TEXT, " +
                                "`main_api_response` TEXT, " +
                                "`main_api_response_timestamp` TEXT, " +
                                "`step_status` INTEGER NOT NULL, " +
                                "`appointment_on` TEXT, " +
                                "`network_type` TEXT, " +
                                "`network_upload_speed` TEXT, " +
                                "`network_download_speed` TEXT, " +
                                "`ai_details` TEXT, " +
                                "`pi_details` TEXT, " +
                                "`fi_details` TEXT, " +
                                "`ci_details` TEXT, " +
                                "`vehicle_details` TEXT, " +
                                "`vehicle_type` INTEGER NOT NULL, " +
                                "`vehicle_category` INTEGER NOT NULL, " +
                                "`prospect_number` TEXT, " +
                                "`customer_name` TEXT, " +
                                "`customer_mobile_no` TEXT, " +
                                "`customer_address` TEXT, " +
                                "`customer_city` TEXT, " +
                                "`customer_state` TEXT, " +
                                "`customer_pincode` TEXT, " +
                                "`yard_id` TEXT, " +
                                "`executive_mobile` TEXT)"
                    )
                    // Index names are unique per database. After MIGRATION_2_3 the current Leads
                    // table already owns index_Leads_backup_lead_id, so creating that index on the
                    // new table would fail unless the old one is dropped first. IF EXISTS keeps
                    // the drop from failing when no such index exists.
                    database.execSQL("DROP INDEX IF EXISTS index_Leads_backup_lead_id")
                    // Recreated on the new table, this index covers Leads.lead_id again once the
                    // rename below runs, and a duplicate lead_id aborts the copy.
                    database.execSQL("CREATE UNIQUE INDEX index_Leads_backup_lead_id ON Leads_backup (lead_id)")
                    // Copy data from old Leads table to Leads_backup
                    database.execSQL(
                        "INSERT INTO Leads_backup(" +
                                "id, lead_id, inspection_type, lead_reference_no, user_id, template_json, " +
                                "offline_completed, image_synced, main_api_synced, offline_completed_timestamp, " +
                                "main_api_response, main_api_response_timestamp, step_status, appointment_on, " +
                                "network_type, network_upload_speed, network_download_speed, ai_details, " +
                                "pi_details, fi_details, ci_details, vehicle_details, vehicle_type, " +
                                "vehicle_category, prospect_number, customer_name, customer_mobile_no, " +
                                "customer_address, customer_city, customer_state, customer_pincode, yard_id, executive_mobile) " +
                                "SELECT id, lead_id, inspection_type, lead_reference_no, user_id, template_json, " +
                                "offline_completed, image_synced, main_api_synced, offline_completed_timestamp, " +
                                "main_api_response, main_api_response_timestamp, step_status, appointment_on, " +
                                "network_type, network_upload_speed, network_download_speed, ai_details, " +
                                "pi_details, fi_details, ci_details, vehicle_details, vehicle_type, " +
                                "vehicle_category, prospect_number, customer_name, customer_mobile_no, " +
                                "customer_address, customer_city, customer_state, customer_pincode, yard_id, executive_mobile " +
                                "FROM Leads"
                    )
                    // Drop old table and rename backup table
                    database.execSQL("DROP TABLE Leads")
                    // Renaming after the drop leaves one table named Leads, with the relaxed
                    // constraints and the unique lead_id index.
                    database.execSQL("ALTER TABLE Leads_backup RENAME TO Leads")
                } catch (e: Exception) {
                    // Same log-and-rethrow as in MIGRATION_2_3.
                    AIAppLogger.e(e.message)
                    throw e
                }
            }
        }

        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Existing rows get 0 for is_template_available; the NOT NULL column is accepted
                // because it has a default.
                db.execSQL("ALTER TABLE Leads ADD COLUMN is_template_available INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * The volatile field is read once into a local for the lock-free fast path. When it is
         * null, the synchronized block checks again, so two threads racing on first use build only
         * one database, and the second thread returns the first one's instance.
         */
        fun getDatabase(context: Context): AIRoomDatabase {
            val inst = INSTANCE
            if (inst != null)
                return inst
            return synchronized(this) {
                // The application context keeps the singleton from holding an Activity, and
                // allowMainThreadQueries lifts Room's check against queries on the main thread.
                // The migration list gives Room a path from versions 1 through 4 up to 5; a file
                // at version 2, for example, runs 2_3, 3_4 and 4_5 in that order. With no fallback
                // set, a version that has no path makes Room throw when it opens the database.
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AIRoomDatabase::class.java,
                    "AIRoomDB"
                ).allowMainThreadQueries()
                    .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5).build()
                    .also { INSTANCE = it }
                // The instance the block found or built is returned, and it is the same one stored
                // in INSTANCE by also.
                instance
            }
        }
    }
}

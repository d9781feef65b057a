/*
 * Defines the Room database that stores CallLog rows, created once as a shared instance and
 * upgraded in steps from schema 10 to 14. initDatabase must run before getInstance, because
 * getInstance assumes the instance exists. All queries go through the DAO returned by callLogDao.
 */
package com.norroria.flycall.call.database

import com.norroria.R

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.norroria.flycall.call.database.converters.TypeConverter
import com.norroria.flycall.call.database.dao.CallLogDao
import com.norroria.flycall.call.database.model.CallLog

/**
 * The version must match the highest migration target. Raising it needs a matching Migration in
 * the builder, or Room fails to open an existing older database.
 */
@Database(entities = [CallLog::class], version = 14, exportSchema = false)
@TypeConverters(TypeConverter::class)
abstract class CallLogRoomDatabase : RoomDatabase() {

    abstract fun callLogDao(): CallLogDao

    companion object {

        /**
         * Volatile so that the unsynchronized first null check sees an instance fully published by
         * another thread.
         */
        @Volatile
        private var instance: CallLogRoomDatabase? = null

        fun initDatabase(context: Context): CallLogRoomDatabase {
            if (instance == null) {
                // The second null check stops two threads that both passed the first check from
                // each building a database.
                synchronized(CallLogRoomDatabase::class.java) {
                    if (instance == null) {
                        // The file name is built from the app title string, so changing that
                        // resource opens a different file. allowMainThreadQueries lets the
                        // manager's synchronous DAO calls run on the UI thread.
                        instance = Room.databaseBuilder(
                            context.applicationContext,
                            CallLogRoomDatabase::class.java,
                            "New " + context.resources.getString(R.string.title_app_name)
                        )
                            .allowMainThreadQueries()
                            .addMigrations(MIGRATION_10_11,MIGRATION_11_12, MIGRATION_12_13, MIGRATION_13_14)
                            .build()
                    }
                }
            }
            return instance!!
        }

        /**
         * Throws NullPointerException if initDatabase has not run yet.
         */
        fun getInstance(): CallLogRoomDatabase {
            return instance!!
        }

        private val MIGRATION_10_11: Migration = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Adding the new column with default value 1 for isDisplay
                database.execSQL(
                    "ALTER TABLE CallLog ADD COLUMN isDisplay INTEGER DEFAULT 1 NOT NULL"
                )
            }
        }

        /**
         * Existing rows get 0 in the new non-null column.
         */
        private val MIGRATION_11_12: Migration = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE CallLog ADD COLUMN isCarbonAnswered INTEGER DEFAULT 0 NOT NULL"
                )
            }
        }

        /**
         * As in the previous step, existing rows receive 0 in the new non-null column.
         */
        private val MIGRATION_12_13: Migration = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE CallLog ADD COLUMN isDeleted INTEGER DEFAULT 0 NOT NULL"
                )
            }
        }

        /**
         * Unlike the three earlier integer columns, this text column is left nullable.
         */
        private val MIGRATION_13_14: Migration = object : Migration(13, 14) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE CallLog ADD COLUMN callMetadata TEXT DEFAULT ''"
                )
            }
        }

    }
}

/*
 * Builds and evolves the app's SQLite schema through greenDAO. The static create and drop helpers
 * run each DAO's table statement against a given database. OpenHelper creates every table on first
 * open at SCHEMA_VERSION, and DevOpenHelper brings older databases forward through a chain of
 * per-version migration steps. Once a database is open, the DaoMaster constructor registers the
 * same DAO classes in the inherited config map, and each newSession call hands that map and the
 * database to a fresh DaoSession. Callers therefore open the database through a helper, then build
 * a DaoMaster on it, then ask it for sessions.
 */
package com.norroria.flydatabase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.annotation.Keep;

import com.norroria.flydatabase.dao.AvailableFeaturesDao;
import com.norroria.flydatabase.dao.BackupDao;
import com.norroria.flydatabase.dao.BusyStatusDao;
import com.norroria.flydatabase.dao.CallLogsDao;
import com.norroria.flydatabase.dao.ChatTagDao;
import com.norroria.flydatabase.dao.ContactMessageDao;
import com.norroria.flydatabase.dao.EditMessageDao;
import com.norroria.flydatabase.dao.GroupUserDao;
import com.norroria.flydatabase.dao.LocationMessageDao;
import com.norroria.flydatabase.dao.MediaDetailDao;
import com.norroria.flydatabase.dao.MeetingMessageDao;
import com.norroria.flydatabase.dao.MessageDao;
import com.norroria.flydatabase.dao.MessageDetailDao;
import com.norroria.flydatabase.dao.MsgAttributesDao;
import com.norroria.flydatabase.dao.MsgStatusDao;
import com.norroria.flydatabase.dao.MuteStatusDao;
import com.norroria.flydatabase.dao.OfflineActionDao;
import com.norroria.flydatabase.dao.OfflineReceiptDao;
import com.norroria.flydatabase.dao.RecentDao;
import com.norroria.flydatabase.dao.ReplyParentMessageDao;
import com.norroria.flydatabase.dao.RosterDao;
import com.norroria.flydatabase.dao.StatusDao;
import com.norroria.flydatabase.dao.TempMessageDao;
import com.norroria.flydatabase.dao.VcardDao;
import com.norroria.flydatabase.dao.WebLoginDao;
import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 It is used for database creation and upgrade.
 */

@Keep
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed both to SQLiteOpenHelper and to AbstractDaoMaster. When a stored database carries a
     * lower version, Android calls onUpgrade with the stored number as oldVersion and 34 as
     * newVersion, so raising this value changes existing tables only through onUpgrade blocks that
     * fire for the old value.
     */
    public static final int SCHEMA_VERSION = 34;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // The ifNotExists flag is handed to each DAO, which in greenDAO turns it into CREATE TABLE
        // IF NOT EXISTS. With false, a table that already exists makes the statement fail, so
        // onCreate relies on an empty database.
        VcardDao.createTable(db, ifNotExists);
        RosterDao.createTable(db, ifNotExists);
        GroupUserDao.createTable(db, ifNotExists);
        StatusDao.createTable(db, ifNotExists);
        MessageDao.createTable(db, ifNotExists);
        MessageDetailDao.createTable(db, ifNotExists);
        LocationMessageDao.createTable(db, ifNotExists);
        ContactMessageDao.createTable(db, ifNotExists);
        MediaDetailDao.createTable(db, ifNotExists);
        MsgStatusDao.createTable(db, ifNotExists);
        MsgAttributesDao.createTable(db, ifNotExists);
        RecentDao.createTable(db, ifNotExists);
        TempMessageDao.createTable(db, ifNotExists);
        OfflineReceiptDao.createTable(db, ifNotExists);
        WebLoginDao.createTable(db, ifNotExists);
        CallLogsDao.createTable(db, ifNotExists);
        OfflineActionDao.createTable(db, ifNotExists);
        BackupDao.createTable(db, ifNotExists);
        ChatTagDao.createTable(db, ifNotExists);
        AvailableFeaturesDao.createTable(db, ifNotExists);
        ReplyParentMessageDao.createTable(db, ifNotExists);
        MeetingMessageDao.createTable(db, ifNotExists);
        BusyStatusDao.createTable(db, ifNotExists);
        EditMessageDao.createTable(db, ifNotExists);
        MuteStatusDao.createTable(db, ifNotExists);
    }

    /**
     * Touches only the message table and is the counterpart of dropMigrationNeededTable. Running
     * the drop and then this create rebuilds that one table empty while every other table keeps
     * its rows.
     */
    public static void createMigrationNeededTable(SQLiteDatabase db, boolean ifNotExists) {
        MessageDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Drops the same 25 tables that createAllTables builds. With ifExists true, a missing
        // table is skipped instead of raising an error.
        VcardDao.dropTable(db, ifExists);
        RosterDao.dropTable(db, ifExists);
        GroupUserDao.dropTable(db, ifExists);
        StatusDao.dropTable(db, ifExists);
        MessageDao.dropTable(db, ifExists);
        MessageDetailDao.dropTable(db, ifExists);
        LocationMessageDao.dropTable(db, ifExists);
        ContactMessageDao.dropTable(db, ifExists);
        MediaDetailDao.dropTable(db, ifExists);
        MsgStatusDao.dropTable(db, ifExists);
        MsgAttributesDao.dropTable(db, ifExists);
        RecentDao.dropTable(db, ifExists);
        TempMessageDao.dropTable(db, ifExists);
        OfflineReceiptDao.dropTable(db, ifExists);
        WebLoginDao.dropTable(db, ifExists);
        CallLogsDao.dropTable(db, ifExists);
        OfflineActionDao.dropTable(db, ifExists);
        BackupDao.dropTable(db, ifExists);
        ChatTagDao.dropTable(db, ifExists);
        AvailableFeaturesDao.dropTable(db, ifExists);
        ReplyParentMessageDao.dropTable(db, ifExists);
        MeetingMessageDao.dropTable(db, ifExists);
        BusyStatusDao.dropTable(db, ifExists);
        EditMessageDao.dropTable(db, ifExists);
        MuteStatusDao.dropTable(db, ifExists);
    }

    public static void dropMigrationNeededTable(SQLiteDatabase db, boolean ifExists){
        MessageDao.dropTable(db, ifExists);
    }

    /**
     * Abstract because it implements only onCreate; a subclass such as DevOpenHelper must supply
     * onUpgrade, which SQLiteOpenHelper declares abstract.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {
        //constructor
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Fixes the helper's target version to SCHEMA_VERSION. The version comparison that
            // chooses between onCreate and onUpgrade happens on the first getWritableDatabase or
            // getReadableDatabase call, not here.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("FlyDatabase", "Creating tables for schema version " + SCHEMA_VERSION);
            // Runs only for a database with no stored version, so plain CREATE TABLE is used.
            // SQLiteOpenHelper then records version 34, and later opens skip onCreate.
            createAllTables(db, false);
        }
    }

    /** Upgrades the schema step by step by migrating the affected tables. */

    public static class DevOpenHelper extends OpenHelper {
        //constructor
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The blocks below are independent ifs, not else-ifs, so every block whose bound is at
            // or above oldVersion runs, in source order. For example, oldVersion 29 runs the
            // blocks for 29, 30, 31, 32, 33 and 34: messageMigrate, recentMigrate, rosterMigrate
            // twice, the mute status create and migrate, then the location migrate.
            Log.i("FlyDatabase", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by altering required tables");
            //migration for media detail

            if (oldVersion <= 2) {
                // Media detail is the table migrated most often. The same call recurs at the 6,
                // 19, 20, 21, 24 and 26 bounds, so a version 2 database runs mediaDetailMigrate
                // seven times in one upgrade.
                MigrationHelper.getInstance().mediaDetailMigrate(db,MediaDetailDao.class);
            }

            if (oldVersion <= 3) {
                MigrationHelper.getInstance().webLoginMigrate(db,WebLoginDao.class);
            }

            if (oldVersion <= 4) {
                // Created with ifNotExists true, so a database that already has the attributes
                // table is left as it is.
                MsgAttributesDao.createTable(db,true);
            }

            if (oldVersion <= 5) {
                MigrationHelper.getInstance().rosterMigrate(db,RosterDao.class);
                MigrationHelper.getInstance().recentMigrate(db,RecentDao.class);
            }

            if(oldVersion<=6)
            {
                MigrationHelper.getInstance().mediaDetailMigrate(db,MediaDetailDao.class);
            }


            // The bounds are not sorted, so a database at version 7 or 8 runs this chat tag step
            // before the AvailableFeatures table is created below. A database at 10 or lower
            // passes through chatTagMigrate here and again in the later oldVersion<=13 block.
            if (oldVersion<=10) {
                MigrationHelper.getInstance().chatTagMigrate(db,ChatTagDao.class);

            }

            if (oldVersion<=8) {
                AvailableFeaturesDao.createTable(db,true);
            }

            if(oldVersion<=12)
            {
                MigrationHelper.getInstance().messageDetailMigrate(db,MessageDetailDao.class);
            }

            if(oldVersion<=13)
            {
                MigrationHelper.getInstance().vcardMigrate(db,VcardDao.class);
            }

            // Placed after the 12 and 13 steps, so for a database at 11 or lower the group user
            // step runs after the message detail and vcard steps.
            if (oldVersion<=11) {
                MigrationHelper.getInstance().groupUserMigrate(db,GroupUserDao.class);
            }
            if (oldVersion<=13) {
                MigrationHelper.getInstance().chatTagMigrate(db,ChatTagDao.class);
            }
            // Message, roster and recent are migrated together here. messageMigrate is reached
            // again at the 23, 27, 28 and 29 bounds, so a database at 16 or lower passes through
            // it five times.
            if(oldVersion<=16)
            {
                MigrationHelper.getInstance().messageMigrate(db,MessageDao.class);
                MigrationHelper.getInstance().rosterMigrate(db,RosterDao.class);
                MigrationHelper.getInstance().recentMigrate(db,RecentDao.class);
            }
            if(oldVersion<=17)
            {
                MigrationHelper.getInstance().replyParentMessage(db,ReplyParentMessageDao.class);
            }

            if (oldVersion<=18) {
                Log.i("FlyDatabase", "Migrating tables for schema version "+ SCHEMA_VERSION);
                // The meeting message table is created first and message detail is migrated after
                // it. The log text above reports SCHEMA_VERSION, not the version this step belongs
                // to.
                MeetingMessageDao.createTable(db, true);
                MigrationHelper.getInstance().messageDetailMigrate(db,MessageDetailDao.class);
            }

            if (oldVersion<=19) {
                MigrationHelper.getInstance().mediaDetailMigrate(db, MediaDetailDao.class);
            }
            if (oldVersion<=20) {
                MigrationHelper.getInstance().mediaDetailMigrate(db, MediaDetailDao.class);
            }
            if (oldVersion<=21) {
                MigrationHelper.getInstance().mediaDetailMigrate(db, MediaDetailDao.class);
            }
            if (oldVersion<=22) {
                Log.i("FlyDatabase", "Migrating tables for schema version "+ SCHEMA_VERSION);
                MigrationHelper.getInstance().busyStatusMigrate(db, BusyStatusDao.class);
            }
            if (oldVersion<=23) {
                MigrationHelper.getInstance().messageDetailMigrate(db,MessageDetailDao.class);
                MigrationHelper.getInstance().messageMigrate(db,MessageDao.class);
            }
            if (oldVersion<=24) {
                MigrationHelper.getInstance().mediaDetailMigrate(db,MediaDetailDao.class);
            }
            if (oldVersion<=25) {
                MigrationHelper.getInstance().editMessageMigrate(db,EditMessageDao.class);
            }
            if (oldVersion<=26) {
                MigrationHelper.getInstance().messageDetailMigrate(db,MessageDetailDao.class);
                MigrationHelper.getInstance().mediaDetailMigrate(db,MediaDetailDao.class);

            }

            if (oldVersion<=27) {
                MigrationHelper.getInstance().editMessageMigrate(db,EditMessageDao.class);
                MigrationHelper.getInstance().messageMigrate(db,MessageDao.class);

            }
            if (oldVersion<=28) {
                MigrationHelper.getInstance().messageMigrate(db,MessageDao.class);
            }
            if (oldVersion<=29) {
                MigrationHelper.getInstance().messageMigrate(db,MessageDao.class);

            }
            if (oldVersion<=30) {
                MigrationHelper.getInstance().recentMigrate(db,RecentDao.class);
            }
            if (oldVersion<=31) {
                MigrationHelper.getInstance().rosterMigrate(db,RosterDao.class);
            }
            if (oldVersion<=32) {
                MigrationHelper.getInstance().rosterMigrate(db,RosterDao.class);
            }
            if (oldVersion<=33) {
                // The mute status table is created with ifNotExists true before muteStatusMigrate
                // runs, so the migrate call has a table to work on even in a database that never
                // had one.
                MuteStatusDao.createTable(db, true);
                MigrationHelper.getInstance().muteStatusMigrate(db,MuteStatusDao.class);
            }
            // SQLiteOpenHelper calls onUpgrade only when oldVersion is below newVersion, which is
            // 34 here. This bound therefore holds on every upgrade, and the location step runs
            // each time onUpgrade is called.
            if (oldVersion<=34) {
                MigrationHelper.getInstance().locationDetailMigrate(db,LocationMessageDao.class);
            }
        }
    }

    /**
     * Registers all DAO classes for the given database.
     * */
    public DaoMaster(SQLiteDatabase db) {
        // super stores the database and version. Each registerDaoClass call then adds a config for
        // that DAO to daoConfigMap, which newSession hands to DaoSession, so a DAO left out here
        // is not in the map that sessions receive. The same 25 classes as createAllTables are
        // registered, with ReplyParentMessageDao placed earlier in the order.
        super(db, SCHEMA_VERSION);
        registerDaoClass(VcardDao.class);
        registerDaoClass(RosterDao.class);
        registerDaoClass(GroupUserDao.class);
        registerDaoClass(StatusDao.class);
        registerDaoClass(MessageDao.class);
        registerDaoClass(ReplyParentMessageDao.class);
        registerDaoClass(MessageDetailDao.class);
        registerDaoClass(LocationMessageDao.class);
        registerDaoClass(ContactMessageDao.class);
        registerDaoClass(MediaDetailDao.class);
        registerDaoClass(MsgStatusDao.class);
        registerDaoClass(MsgAttributesDao.class);
        registerDaoClass(RecentDao.class);
        registerDaoClass(TempMessageDao.class);
        registerDaoClass(OfflineReceiptDao.class);
        registerDaoClass(WebLoginDao.class);
        registerDaoClass(CallLogsDao.class);
        registerDaoClass(OfflineActionDao.class);
        registerDaoClass(BackupDao.class);
        registerDaoClass(ChatTagDao.class);
        registerDaoClass(AvailableFeaturesDao.class);
        registerDaoClass(MeetingMessageDao.class);
        registerDaoClass(BusyStatusDao.class);
        registerDaoClass(EditMessageDao.class);
        registerDaoClass(MuteStatusDao.class);
    }

    //method to create a new database session.
    @Override
    public DaoSession newSession() {
        // Uses IdentityScopeType.Session, so within one session greenDAO returns the same object
        // when the same key is loaded twice. Each session shares this master's database and config
        // map.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    //method to create a new database session with identity scope type
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example IdentityScopeType.None to skip
        // the per-session entity cache.
        return new DaoSession(db, type, daoConfigMap);
    }

}

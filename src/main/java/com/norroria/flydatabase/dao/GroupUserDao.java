/*
 * Persists GroupUser entities in the GROUP_USER table through greenDAO's AbstractDao, using a Long
 * primary key stored in the _id column. bindValues writes an entity with bind indexes that follow
 * the column order, and readEntity reads it back from a cursor at an offset the caller gives.
 * After an insert, updateKeyAfterInsert copies the SQLite row id into the entity. When the DAO is
 * built with a DaoSession, attachEntity hands that session to each entity it attaches. The admin
 * flag is the only column declared NOT NULL and is stored as the integer 1 or 0.
 */
package com.norroria.flydatabase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.model.GroupUser;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "GROUP_USER".
*/
@Keep
public class GroupUserDao extends AbstractDao<GroupUser, Long> {

    public static final String TABLENAME = "GROUP_USER";

    /**
     * Properties of entity GroupUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Jid = new Property(1, String.class, "jid", false, "JID");
        public final static Property UserJid = new Property(2, String.class, "userJid", false, "USER_JID");
        public final static Property ItemId = new Property(3, String.class, "itemId", false, "ITEM_ID");
        /**
         * A primitive boolean, so it has no null state and fits the NOT NULL IS_ADMIN column.
         */
        public final static Property IsAdmin = new Property(4, boolean.class, "isAdmin", false, "IS_ADMIN");
        public final static Property Affiliation = new Property(5, String.class, "affiliation", false, "AFFILIATION");

        private Properties() {}
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null to
     * each entity.
     */
    private DaoSession daoSession;

    public GroupUserDao(DaoConfig config) {
        super(config);
    }

    public GroupUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY, so SQLite treats it as the row id and assigns one when
        // the column is inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "'GROUP_USER' (" + //
                "'_id' INTEGER PRIMARY KEY," + // 0: id
                "'JID' TEXT," + // 1: jid
                "'USER_JID' TEXT," + // 2: userJid
                "'ITEM_ID' TEXT," + // 3: itemId
                "'IS_ADMIN' INTEGER NOT NULL," + // 4: isAdmin
                "'AFFILIATION' TEXT);"); // 5: affiliation
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GROUP_USER'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, GroupUser entity) {
        stmt.clearBindings();
        Long vId = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite picks the row id; an id that is set
        // targets that exact row.
        if (vId != null) {
            stmt.bindLong(1, vId);
        }
        String vJid = entity.getJid();
        if (vJid != null) {
            stmt.bindString(2, vJid);
        }
        String vUserJid = entity.getUserJid();
        if (vUserJid != null) {
            stmt.bindString(3, vUserJid);
        }
        String vItemId = entity.getItemId();
        if (vItemId != null) {
            stmt.bindString(4, vItemId);
        }
        // Always bound, as 1 for true and 0 for false, because the column rejects NULL.
        stmt.bindLong(5, entity.getIsAdmin() ? 1L : 0L);
        String vAffiliation = entity.getAffiliation();
        if (vAffiliation != null) {
            stmt.bindString(6, vAffiliation);
        }
    }

    @Override
    protected final void attachEntity(GroupUser entity) {
        super.attachEntity(entity);
        // Runs after the base class registers the entity and gives it the session this DAO was
        // built with.
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long getKey(GroupUser entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GroupUser readEntity(Cursor cursor, int offset) {
        GroupUser entity = new GroupUser();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupUser entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserJid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setItemId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // There is no null check because the column is NOT NULL; any nonzero value reads as true,
        // so 1 gives true and 0 gives false.
        entity.setIsAdmin(cursor.getShort(offset + 4) != 0);
        entity.setAffiliation(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(GroupUser entity, long rowId) {
        // Example: inserting an entity with a null id that SQLite stores as row 7 sets the
        // entity's id to 7 and returns 7 as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

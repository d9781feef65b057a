/*
 * Stores ChatTagModel entities in a seven-column table keyed by a text tag id, with a member id
 * list flattened into one TEXT column. bindValues converts the ArrayList of member ids to text
 * with ListToStringConverter. readEntity converts the text back and copies it into a new
 * ArrayList, because the entity setter takes that type. The recommended-tag flag and the order are
 * wrapper types, so each can be NULL in the table and null on the entity. This DAO passes its
 * session only to the base class and never sets it on entities.
 */
package com.norroria.flydatabase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.model.ChatTagModel;
import com.norroria.flydatabase.ListToStringConverter;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CHAT_TAG".
*/
@Keep
public class ChatTagDao extends AbstractDao<ChatTagModel, String> {

    public static final String TABLENAME = "CHAT_TAG";

    /**
     * Properties of entity ChatTagModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * The tag id string is the key, so greenDAO looks tags up and deletes them by this value.
         */
        public final static Property Tagid = new Property(0, String.class, "tagid", true, "TAGID");
        public final static Property Tagname = new Property(1, String.class, "tagname", false, "TAGNAME");
        public final static Property Taginfo = new Property(2, String.class, "taginfo", false, "TAGINFO");
        /**
         * Typed String for the stored text; the entity holds an ArrayList that is converted on
         * each bind and read.
         */
        public final static Property Memberidlist = new Property(3, String.class, "memberidlist", false, "MEMBERIDLIST");
        /**
         * A Boolean wrapper has three states, true, false and null, stored as 1, 0 and NULL.
         */
        public final static Property IsRecomendedTag = new Property(4, Boolean.class, "isRecomendedTag", false, "IS_RECOMENDED_TAG");
        public final static Property CurrentUserId = new Property(5, String.class, "currentUserId", false, "CURRENT_USER_ID");
        /**
         * ORDER is an SQL keyword; it works as a column name here because createTable quotes every
         * name, and any hand-written SQL naming it needs quoting too.
         */
        public final static Property Order = new Property(6, Integer.class, "order", false, "ORDER");

        private Properties() {}
    }

    public ChatTagDao(DaoConfig config) {
        super(config);
    }

    public ChatTagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only TAGID is NOT NULL; the other six columns accept NULL and read back as null.
        db.execSQL("CREATE TABLE " + constraint + "'CHAT_TAG' (" + //
                "'TAGID' TEXT PRIMARY KEY NOT NULL," + // 0: tagid
                "'TAGNAME' TEXT," + // 1: tagname
                "'TAGINFO' TEXT," + // 2: taginfo
                "'MEMBERIDLIST' TEXT," + // 3: memberidlist
                "'IS_RECOMENDED_TAG' INTEGER," + // 4: isRecomendedTag
                "'CURRENT_USER_ID' TEXT," + // 5: currentUserId
                "'ORDER' INTEGER);"); // 6: order
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CHAT_TAG'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, ChatTagModel entity) {
        // Clearing the reused statement makes each skipped null field bind as NULL instead of a
        // previous tag's value.
        stmt.clearBindings();
        String vTagid = entity.getTagid();
        if (vTagid != null) {
            stmt.bindString(1, vTagid);
        }
        String vTagname = entity.getTagname();
        if (vTagname != null) {
            stmt.bindString(2, vTagname);
        }
        String vTaginfo = entity.getTaginfo();
        if (vTaginfo != null) {
            stmt.bindString(3, vTaginfo);
        }
        java.util.ArrayList<String> vMemberidlist = entity.getMemberidlist();
        if (vMemberidlist != null) {
            // A fresh converter encodes the member list into one string; a null list leaves the
            // column NULL.
            stmt.bindString(4, new ListToStringConverter().convertToDatabaseValue(vMemberidlist));
        }
        Boolean vIsRecomendedTag = entity.isRecomendedTag();
        if (vIsRecomendedTag != null) {
            // A null flag leaves the column NULL; otherwise true binds 1L and false binds 0L.
            stmt.bindLong(5, vIsRecomendedTag ? 1L : 0L);
        }
        String vCurrentUserId = entity.getCurrentUserId();
        if (vCurrentUserId != null) {
            stmt.bindString(6, vCurrentUserId);
        }
        Integer vOrder = entity.getOrder();
        if (vOrder != null) {
            // The Integer widens to a long, so order 3 binds 3L; a null order stays NULL.
            stmt.bindLong(7, vOrder);
        }
    }

    @Override
    public String getKey(ChatTagModel entity) {
        if (entity != null) {
            return entity.getTagid();
        } else {
            return null;
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ChatTagModel readEntity(Cursor cursor, int offset) {
        ChatTagModel entity = new ChatTagModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatTagModel entity, int offset) {
        entity.setTagid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTagname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTaginfo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Whenever the column is not NULL, the converter's result is copied into a new ArrayList,
        // so the entity gets an ArrayList whatever List type the converter returns; NULL stays a
        // null list.
        entity.setMemberidlist(cursor.isNull(offset + 3) ? null : new java.util.ArrayList<>(new ListToStringConverter().convertToEntityProperty(cursor.getString(offset + 3))));
        // NULL keeps the flag null; otherwise a stored 1 reads as true and 0 as false.
        entity.setRecomendedTag(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setCurrentUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // NULL gives a null order rather than 0, preserving the difference between unset and zero.
        entity.setOrder(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
    }

    @Override
    protected final String updateKeyAfterInsert(ChatTagModel entity, long rowId) {
        // The tag id is the key, so the SQLite row id from the insert is ignored.
        return entity.getTagid();
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Maps Vcard objects to rows of the VCARD SQLite table through the greenDAO AbstractDao base
 * class, keyed by the jid string rather than a numeric row id. The base class calls createTable
 * and dropTable for the schema, bindValues to fill write statements, readKey and readEntity to
 * rebuild objects from cursor rows, attachEntity to hand each entity the stored session, and
 * updateKeyAfterInsert after an insert. Property ordinal n is table column n, statement parameter
 * n+1 and cursor column offset+n for all sixteen columns. Because the key comes from the entity, a
 * Vcard must carry a non-null jid before it is inserted.
 */
package com.norroria.flydatabase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.model.Vcard;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "VCARD".
*/
@Keep
public class VcardDao extends AbstractDao<Vcard, String> {

    /**
     * Spelled literally again in createTable and dropTable, so the three must match.
     */
    public static final String TABLENAME = "VCARD";

    /**
     * Properties of entity Vcard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Jid is the only key property. All sixteen properties are strings, so every column is
         * TEXT.
         */
        public final static Property Jid = new Property(0, String.class, "jid", true, "JID");
        public final static Property NickName = new Property(1, String.class, "nickName", false, "NICK_NAME");
        public final static Property Image = new Property(2, String.class, "image", false, "IMAGE");
        public final static Property UnSentMessage = new Property(3, String.class, "unSentMessage", false, "UN_SENT_MESSAGE");
        public final static Property Email = new Property(4, String.class, "email", false, "EMAIL");
        public final static Property GroupType = new Property(5, String.class, "groupType", false, "GROUP_TYPE");
        public final static Property ServerUserName = new Property(6, String.class, "serverUserName", false, "SERVER_USER_NAME");
        public final static Property ImagePrivacyFlag = new Property(7, String.class, "imagePrivacyFlag", false, "IMAGE_PRIVACY_FLAG");
        public final static Property StatusPrivacyFlag = new Property(8, String.class, "statusPrivacyFlag", false, "STATUS_PRIVACY_FLAG");
        public final static Property LastSeenPrivacyFlag = new Property(9, String.class, "lastSeenPrivacyFlag", false, "LAST_SEEN_PRIVACY_FLAG");
        public final static Property MobileNumberPrivacyFlag = new Property(10, String.class, "mobileNumberPrivacyFlag", false, "MOBILE_NUMBER_PRIVACY_FLAG");
        public final static Property Status = new Property(11, String.class, "status", false, "STATUS");
        public final static Property MobileNo = new Property(12, String.class, "mobileNo", false, "MOBILE_NO");
        public final static Property CreatedAt = new Property(13, String.class, "createdAt", false, "CREATED_AT");
        public final static Property ThumbImage = new Property(14, String.class, "thumbImage", false, "THUMB_IMAGE");
        public final static Property UnSentMentionedUsersIds = new Property(15, String.class, "unSentMentionedUsersIds", false, "UN_SENT_MENTIONED_USERS_IDS");

        private Properties() {}
    }

    /**
     * Null unless the two-argument constructor was used; attachEntity passes it to each attached
     * Vcard.
     */
    private DaoSession daoSession;

    public VcardDao(DaoConfig config) {
        super(config);
    }

    public VcardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS makes creation a no-op when VCARD already exists; without it SQLite raises
        // an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // JID is a TEXT primary key, not a rowid alias, so SQLite never generates it. An insert
        // needs a non-null jid or fails on NOT NULL, and a second insert with the same jid
        // violates the key. All other columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "'VCARD' (" + //
                "'JID' TEXT PRIMARY KEY NOT NULL," + // 0: jid
                "'NICK_NAME' TEXT," + // 1: nickName
                "'IMAGE' TEXT," + // 2: image
                "'UN_SENT_MESSAGE' TEXT," + // 3: unSentMessage
                "'EMAIL' TEXT," + // 4: email
                "'GROUP_TYPE' TEXT," + // 5: groupType
                "'SERVER_USER_NAME' TEXT," + // 6: serverUserName
                "'IMAGE_PRIVACY_FLAG' TEXT," + // 7: imagePrivacyFlag
                "'STATUS_PRIVACY_FLAG' TEXT," + // 8: statusPrivacyFlag
                "'LAST_SEEN_PRIVACY_FLAG' TEXT," + // 9: lastSeenPrivacyFlag
                "'MOBILE_NUMBER_PRIVACY_FLAG' TEXT," + // 10: mobileNumberPrivacyFlag
                "'STATUS' TEXT," + // 11: status
                "'MOBILE_NO' TEXT," + // 12: mobileNo
                "'CREATED_AT' TEXT," + // 13: createdAt
                "'THUMB_IMAGE' TEXT," + // 14: thumbImage
                "'UN_SENT_MENTIONED_USERS_IDS' TEXT);"); // 15: unSentMentionedUsersIds
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, execSQL throws if VCARD is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'VCARD'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Vcard entity) {
        // clearBindings sets every parameter back to NULL, so a skipped null field is stored as
        // NULL instead of a value left from the previous Vcard on the reused statement. For the
        // key, this means a null jid runs into the NOT NULL constraint.
        stmt.clearBindings();
        String vJid = entity.getJid();
        if (vJid != null) {
            // Parameters are 1-based: ordinal 0 (jid) binds at 1 and ordinal 15
            // (unSentMentionedUsersIds) at 16.
            stmt.bindString(1, vJid);
        }
        String vNickName = entity.getNickName();
        if (vNickName != null) {
            stmt.bindString(2, vNickName);
        }
        String vImage = entity.getImage();
        if (vImage != null) {
            stmt.bindString(3, vImage);
        }
        String vUnSentMessage = entity.getUnSentMessage();
        if (vUnSentMessage != null) {
            stmt.bindString(4, vUnSentMessage);
        }
        String vEmail = entity.getEmail();
        if (vEmail != null) {
            stmt.bindString(5, vEmail);
        }
        String vGroupType = entity.getGroupType();
        if (vGroupType != null) {
            stmt.bindString(6, vGroupType);
        }
        String vServerUserName = entity.getServerUserName();
        if (vServerUserName != null) {
            stmt.bindString(7, vServerUserName);
        }
        String vImagePrivacyFlag = entity.getImagePrivacyFlag();
        if (vImagePrivacyFlag != null) {
            stmt.bindString(8, vImagePrivacyFlag);
        }
        String vStatusPrivacyFlag = entity.getStatusPrivacyFlag();
        if (vStatusPrivacyFlag != null) {
            stmt.bindString(9, vStatusPrivacyFlag);
        }
        String vLastSeenPrivacyFlag = entity.getLastSeenPrivacyFlag();
        if (vLastSeenPrivacyFlag != null) {
            stmt.bindString(10, vLastSeenPrivacyFlag);
        }
        String vMobileNumberPrivacyFlag = entity.getMobileNumberPrivacyFlag();
        if (vMobileNumberPrivacyFlag != null) {
            stmt.bindString(11, vMobileNumberPrivacyFlag);
        }
        String vStatus = entity.getStatus();
        if (vStatus != null) {
            stmt.bindString(12, vStatus);
        }
        String vMobileNo = entity.getMobileNo();
        if (vMobileNo != null) {
            stmt.bindString(13, vMobileNo);
        }
        String vCreatedAt = entity.getCreatedAt();
        if (vCreatedAt != null) {
            stmt.bindString(14, vCreatedAt);
        }
        String vThumbImage = entity.getThumbImage();
        if (vThumbImage != null) {
            stmt.bindString(15, vThumbImage);
        }
        String vUnSentMentionedUsersIds = entity.getUnSentMentionedUsersIds();
        if (vUnSentMentionedUsersIds != null) {
            stmt.bindString(16, vUnSentMentionedUsersIds);
        }
    }

    @Override
    protected final void attachEntity(Vcard entity) {
        super.attachEntity(entity);
        // Hands the entity this DAO's session through __setDaoSession once the base class has
        // registered it; the value is null with the one-argument constructor.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String getKey(Vcard entity) {
        // The key is the jid itself, so a null entity or a Vcard with no jid gives null.
        if (entity != null) {
            return entity.getJid();
        } else {
            return null;
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the JID column at offset as the key; it is a string, so no numeric conversion
        // happens.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Vcard readEntity(Cursor cursor, int offset) {
        // A new Vcard is filled by the overload below, so both read paths share the column
        // mapping.
        Vcard entity = new Vcard();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Vcard entity, int offset) {
        // Each property n is read from column offset + n; with offset 2, for example, the nickname
        // comes from column 3 and the thumbnail image from column 16. The isNull checks keep NULL
        // columns as null.
        entity.setJid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNickName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUnSentMessage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEmail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroupType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setServerUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImagePrivacyFlag(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatusPrivacyFlag(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLastSeenPrivacyFlag(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMobileNumberPrivacyFlag(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStatus(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMobileNo(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreatedAt(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setThumbImage(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUnSentMentionedUsersIds(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    protected final String updateKeyAfterInsert(Vcard entity, long rowId) {
        // The row id SQLite assigned is ignored, because the key is the jid already set on the
        // entity, which the insert does not change.
        return entity.getJid();
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class update and refresh Vcard rows by jid.
        return true;
    }
}

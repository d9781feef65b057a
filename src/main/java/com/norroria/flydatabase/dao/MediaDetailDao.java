/*
 * Maps MediaDetail objects to rows of the MEDIA_DETAIL SQLite table through greenDAO's
 * AbstractDao, keyed by the text column MID. The static createTable and dropTable methods manage
 * the schema. bindValues writes an entity's fields into a prepared statement's 32 parameters in
 * column order. The two readEntity overloads, each split across a helper, rebuild fields from a
 * cursor at the same positions shifted by a start offset. Property ordinals, the CREATE TABLE
 * column order, bind indices (ordinal + 1) and cursor offsets must all agree, so adding or moving
 * a column means editing every one of these places.
 */
package com.norroria.flydatabase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.model.MediaDetail;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MEDIA_DETAIL".
 */
@Keep
public class MediaDetailDao extends AbstractDao<MediaDetail, String> {

    /**
     * Must equal the table name written literally in createTable and dropTable, since those
     * methods build their SQL without reading this constant.
     */
    public static final String TABLENAME = "MEDIA_DETAIL";

    /**
     * Properties of entity MediaDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, property name, a primary-key flag and its
         * column name; MId is the only entry flagged as primary key. The ordinal is the column's
         * cursor offset and its bind index minus one, so MId is offset 0 and bind index 1.
         */
        public final static Property MId = new Property(0, String.class, "mid", true, "MID");
        public final static Property Duration = new Property(1, Long.class, "duration", false, "DURATION");
        public final static Property FileSize = new Property(2, Long.class, "file_size", false, "FILE_SIZE");
        public final static Property FileType = new Property(3, String.class, "file_type", false, "FILE_TYPE");
        public final static Property FileUrl = new Property(4, String.class, "file_url", false, "FILE_URL");
        public final static Property IsDownloaded = new Property(5, Long.class, "is_downloaded", false, "IS_DOWNLOADED");
        public final static Property IsUploading = new Property(6, Long.class, "is_uploading", false, "IS_UPLOADING");
        public final static Property LocalPath = new Property(7, String.class, "local_path", false, "LOCAL_PATH");
        public final static Property ThumbImage = new Property(8, String.class, "thumb_image", false, "THUMB_IMAGE");
        public final static Property WebWidth = new Property(9, Long.class, "web_width", false, "WEB_WIDTH");
        public final static Property WebHeight = new Property(10, Long.class, "web_height", false, "WEB_HEIGHT");
        public final static Property AndroidWidth = new Property(11, Long.class, "android_width", false, "ANDROID_WIDTH");
        public final static Property AndroidHeight = new Property(12, Long.class, "android_height", false, "ANDROID_HEIGHT");
        public final static Property Caption = new Property(13, String.class, "caption", false, "CAPTION");
        public final static Property FileName = new Property(14, String.class, "fileName", false, "FILE_NAME");
        public final static Property ProgressStatus = new Property(15, Long.class, "progressStatus", false, "PROGRESS_STATUS");
        public final static Property DataTransferred = new Property(16, Long.class, "dataTransferred", false, "DATA_TRANSFERRED");
        public final static Property IsMultipleShare = new Property(17, Boolean.class, "isMultipleShare", false, "IS_MULTIPLE_SHARE");
        /**
         * The constant's name differs from its property name and column; queries built from
         * AudioRecorded address the AUDIO_TYPE column.
         */
        public final static Property AudioRecorded = new Property(18, String.class, "audioType", false, "AUDIO_TYPE");
        public final static Property UsersJIDForShare = new Property(19, String.class, "usersJIDForShare", false, "USERS_JID_FOR_SHARE");
        public final static Property FileKey = new Property(20, String.class, "file_key", false, "FILE_KEY");
        /**
         * The column is UPLOADED_PART, not a name derived from the property, so raw SQL must use
         * the column string shown here.
         */
        public final static Property UploadedFilePart = new Property(21, Long.class, "uploadedFilePart", false, "UPLOADED_PART");
        public final static Property UploadedDataTransferred = new Property(22, Long.class, "uploadedDataTransferred", false, "UPLOADED_DATA_TRANSFERRED");
        public final static Property UploadRequestResponse = new Property(23, String.class, "uploadRequestResponse", false, "UPLOAD_REQUEST_RESPONSE");
        /**
         * The column name is spelled with a single R in TRANSFERED both here and in createTable;
         * any raw SQL must use that exact spelling.
         */
        public final static Property DownloadedDataTransferred = new Property(24, Long.class, "DownloadedDataTransferred", false, "DOWNLOADED_DATA_TRANSFERED");
        public final static Property FileUploadEncryptState = new Property(25, String.class, "fileuploadEncryptState", false, "FILE_UPLOAD_ENCRYPT_STATE");
        public final static Property FileDownloadDecryptState = new Property(26, String.class, "filedownloadDecryptState", false, "FILE_DOWNLOAD_DECRYPT_STATE");
        public final static Property IsLargeFile = new Property(27, Boolean.class, "isLargeFile", false, "IS_LARGE_FILE");
        public final static Property AwsUploadedRequestResponse = new Property(28, String.class, "awsUploadedFileRequestResponse", false, "AWS_UPLOADED_FILE_REQUEST_RESPONSE");
        public final static Property DownloadUrlRequestResponse = new Property(29, String.class, "downloadUrlRequestResponse", false, "DOWNLOAD_URL_REQUEST_RESPONSE");
        public final static Property UploadFileEncryptedPath = new Property(30, String.class, "uploadFileEncryptedPath", false, "UPLOAD_ENCRYPTED_FILE_PATH");
        public final static Property UploadProcessTotalProgressValue = new Property(31, Long.class, "uploadProcessTotalProgressValue", false, "UPLOAD_PROCESS_TOTAL_PROGRESS");

        /**
         * Private constructor: the class only holds the column constants and is never
         * instantiated.
         */
        private Properties() {}
    }

    /**
     * Set only by the two-argument constructor; it stays null when the one-argument constructor is
     * used.
     */
    private DaoSession daoSession;


    /**
     * With this constructor daoSession stays null, so attachEntity hands null to every entity it
     * attaches.
     */
    public MediaDetailDao(DaoConfig config) {
        super(config);
    }

    public MediaDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement can run on a database that already has the table
        // without failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The DEFAULT values apply only to inserts that leave a column out. Because bindValues
        // binds every parameter, a null field arrives as NULL rather than the default. The read
        // methods map NULL in ANDROID_WIDTH and ANDROID_HEIGHT to 250 and in most other integer
        // columns to 0 to mirror these defaults.
        db.execSQL("CREATE TABLE " + constraint + "'MEDIA_DETAIL' (" + //
                "'MID' TEXT PRIMARY KEY NOT NULL ," + // 0: mid
                "'DURATION' INTEGER DEFAULT(0)," + // 1: duration
                "'FILE_SIZE' INTEGER DEFAULT(0)," + // 2: file_size
                "'FILE_TYPE' TEXT," + // 3: file_type
                "'FILE_URL' TEXT," + // 4: file_url
                "'IS_DOWNLOADED' INTEGER DEFAULT(0)," + // 5: is_downloaded
                "'IS_UPLOADING' INTEGER DEFAULT(0)," + // 6: is_uploading
                "'LOCAL_PATH' TEXT," + // 7: local_path
                "'THUMB_IMAGE' TEXT," + // 8: thumb_image
                "'WEB_WIDTH' INTEGER DEFAULT(0)," + // 9: web_width
                "'WEB_HEIGHT' INTEGER DEFAULT(0)," + // 10: web_height
                "'ANDROID_WIDTH' INTEGER DEFAULT(250)," + // 11: android_width
                "'ANDROID_HEIGHT' INTEGER DEFAULT(250)," + // 12: android_height
                "'CAPTION' TEXT," + // 13: caption
                "'FILE_NAME' TEXT," + // 14: fileName
                "'PROGRESS_STATUS' INTEGER DEFAULT(0)," + // 15: progressStatus
                "'DATA_TRANSFERRED' INTEGER DEFAULT(0)," + // 16: dataTransferred
                "'IS_MULTIPLE_SHARE' INTEGER DEFAULT(0)," + // 17: isMultipleShare
                "'AUDIO_TYPE' TEXT," + // 18: audioType
                "'USERS_JID_FOR_SHARE' TEXT," + // 19: usersJIDForShare
                "'FILE_KEY' TEXT," + // 20: file_key
                "'UPLOADED_PART' INTEGER DEFAULT(0)," + // 21: uploadedFilePart
                "'UPLOADED_DATA_TRANSFERRED' INTEGER DEFAULT(0)," + // 22: uploadedDataTransferred
                "'UPLOAD_REQUEST_RESPONSE' TEXT," + // 23: uploadRequestResponse
                "'DOWNLOADED_DATA_TRANSFERED' INTEGER DEFAULT(0)," + // 24: DownloadedDataTransferred
                "'FILE_UPLOAD_ENCRYPT_STATE' TEXT," + // 25: fileuploadEncryptState
                "'FILE_DOWNLOAD_DECRYPT_STATE' TEXT," + // 26: filedownloadDecryptState
                "'IS_LARGE_FILE' INTEGER DEFAULT(0)," + // 27: isLargeFile
                "'AWS_UPLOADED_FILE_REQUEST_RESPONSE' TEXT," + // 28: awsUploadedFileRequestResponse
                "'DOWNLOAD_URL_REQUEST_RESPONSE' TEXT," + // 29: downloadUrlRequestResponse
                "'UPLOAD_ENCRYPTED_FILE_PATH' TEXT," + // 30: uploadFileEncryptedPath
                "'UPLOAD_PROCESS_TOTAL_PROGRESS' INTEGER DEFAULT(0));"); // 31: uploadProcessTotalProgressValue
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Quotes the table name with single quotes, the same way createTable does, so both
        // statements address the same table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MEDIA_DETAIL'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, MediaDetail entity) {
        // Resetting every parameter to NULL matters when the statement is reused. A field skipped
        // below because it is null must not keep the previous entity's value.
        stmt.clearBindings();

        // SQLite parameters are 1-based, so MID binds at index 1. If mid is null the parameter
        // stays NULL, and the NOT NULL primary key makes the insert fail.
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(1, mid);
        }

        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(2, duration);
        }

        Long file_size = entity.getFileSize();
        if (file_size != null) {
            stmt.bindLong(3, file_size);
        }

        String file_type = entity.getFileType();
        if (file_type != null) {
            stmt.bindString(4, file_type);
        }

        String file_url = entity.getFileUrl();
        if (file_url != null) {
            stmt.bindString(5, file_url);
        }
        // IS_DOWNLOADED and IS_UPLOADING are bound from the download and upload status getters
        // with no null check, so these columns are always written explicitly.
        stmt.bindLong(6, entity.getMediaDownloadStatus());
        stmt.bindLong(7, entity.getMediaUploadStatus());

        String local_path = entity.getLocalPath();
        if (local_path != null) {
            stmt.bindString(8, local_path);
        }

        String thumb_image = entity.getThumbImage();
        if (thumb_image != null) {
            stmt.bindString(9, thumb_image);
        }
        // Widths and heights are bound without null checks, so every write stores the entity's
        // current values and the DEFAULT(250) never applies to rows written here.
        stmt.bindLong(10, entity.getWebWidth());
        stmt.bindLong(11, entity.getWebHeight());
        stmt.bindLong(12, entity.getAndroidWidth());
        stmt.bindLong(13, entity.getAndroidHeight());

        String caption = entity.getCaption();
        if (caption != null) {
            stmt.bindString(14, caption);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(15, fileName);
        }

        Long progressStatus = entity.getProgressStatus();
        if (progressStatus != null) {
            stmt.bindLong(16, progressStatus);
        }

        Long dataTransferred = entity.getDataTransferred();
        if (dataTransferred != null) {
            stmt.bindLong(17, dataTransferred);
        }

        // The boolean is stored as 1 or 0 in an INTEGER column. The read side treats any nonzero
        // value as true, so a stored 2 also reads back as true.
        boolean isMultipleShare = entity.isMultipleShare();
        stmt.bindLong(18, isMultipleShare ? 1L : 0L);

        String audioType = entity.getAudioType();
        if (audioType != null) {
            stmt.bindString(19, audioType);
        }

        String usersJIDForShare = entity.getUsersJIDForShare();
        if (usersJIDForShare != null) {
            stmt.bindString(20, usersJIDForShare);
        }

        String file_key = entity.getFileKey();
        if (file_key != null) {
            stmt.bindString(21, file_key);
        }
        // UPLOADED_PART is always bound from the entity, unlike the nullable counters around it.
        stmt.bindLong(22, entity.getUploadedFilePart());

        Long uploadedDataTransferred = entity.getUploadedDataTransferred();
        if (uploadedDataTransferred != null) {
            stmt.bindLong(23, uploadedDataTransferred);
        }

        String uploadRequestResponse = entity.getUploadRequestResponse();
        if (uploadRequestResponse != null) {
            stmt.bindString(24, uploadRequestResponse);
        }

        Long DownloadedDataTransferred = entity.getDownloadedDataTransferred();
        if (DownloadedDataTransferred != null) {
            stmt.bindLong(25, DownloadedDataTransferred);
        }

        String fileuploadEncryptState = entity.getFileuploadEncryptState();
        if (fileuploadEncryptState != null) {
            stmt.bindString(26, fileuploadEncryptState);
        }

        String filedownloadDecryptState = entity.getFiledownloadDecryptState();
        if (filedownloadDecryptState != null) {
            stmt.bindString(27, filedownloadDecryptState);
        }

        // Stored as 1 or 0. On read, a NULL column becomes a null Boolean and any nonzero value
        // becomes true.
        Boolean isLargeFile = entity.getIsLargeFile();
        stmt.bindLong(28, isLargeFile ? 1L : 0L);

        String awsUploadedFileRequestResponse = entity.getAwsUploadedFileRequestResponse();
        if (awsUploadedFileRequestResponse != null) {
            stmt.bindString(29, awsUploadedFileRequestResponse);
        }

        String downloadUrlRequestResponse = entity.getDownloadUrlRequestResponse();
        if (downloadUrlRequestResponse != null) {
            stmt.bindString(30, downloadUrlRequestResponse);
        }

        String uploadFileEncryptedPath = entity.getUploadFileEncryptedPath();
        if (uploadFileEncryptedPath != null) {
            stmt.bindString(31, uploadFileEncryptedPath);
        }
        // Index 32 is the last column; the prepared statement must have exactly 32 parameters in
        // the CREATE TABLE order for these indices to line up.
        stmt.bindLong(32, entity.getUploadProcessTotalProgressValue());
    }

    @Override
    public void attachEntity(MediaDetail entity) {
        // After the base class step, the entity receives this DAO's session; that session is null
        // if the DAO was built with the one-argument constructor.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 of the entity's block; a NULL value there yields a null key instead
        // of a string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public MediaDetail readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity. The offset lets the same mapping read a MediaDetail block that
        // starts mid-row: with offset 5, MID is column 5 and UPLOAD_PROCESS_TOTAL_PROGRESS is
        // column 36. Columns 0 through 10 are read here and the rest in mediaDetailReadEntity.
        MediaDetail entity = new MediaDetail();
        // Unlike every other column, MID is read without an isNull check.
        entity.setMid(cursor.getString(offset + 0)); // mid
        entity.setDuration(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1)); // duration
        entity.setFileSize(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2)); // file_size
        entity.setFileType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)); // file_type
        entity.setFileUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4)); // file_url
        // NULL maps to 0 rather than null, matching the column's DEFAULT(0).
        entity.setMediaDownloadStatus(cursor.isNull(offset + 5) ? 0 : cursor.getInt(offset + 5)); // is_downloaded
        entity.setMediaUploadStatus(cursor.isNull(offset + 6) ? 0 : cursor.getInt(offset + 6)); // is_uploading
        entity.setLocalPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7)); // local_path
        entity.setThumbImage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8)); // thumb_image
        entity.setWebWidth(cursor.isNull(offset + 9) ? 0 : cursor.getInt(offset + 9)); // web_width
        entity.setWebHeight(cursor.isNull(offset + 10) ? 0 : cursor.getInt(offset + 10)); // web_height
        // The helper must run after the fields above and fill offsets 11 through 31 of the same
        // block.
        mediaDetailReadEntity(entity, cursor, offset);
        return entity;
    }

    /**
     * Completes readEntity's new-entity path for columns 11 through 31. Its split point differs
     * from remReadEntity, which starts at column 10, so a column change must be made in both
     * helpers.
     */
    public void mediaDetailReadEntity(com.norroria.flydatabase.model.MediaDetail entity, Cursor cursor, int offset) {
        // NULL maps to 250, matching DEFAULT(250); a row whose ANDROID_WIDTH is NULL yields an
        // entity width of 250.
        entity.setAndroidWidth(cursor.isNull(offset + 11) ? 250 : cursor.getInt(offset + 11)); // android_width
        entity.setAndroidHeight(cursor.isNull(offset + 12) ? 250 : cursor.getInt(offset + 12)); // android_height
        entity.setCaption(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13)); // caption
        entity.setFileName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14)); // fileName
        // progressStatus and dataTransferred keep NULL as null. By contrast, the uploaded and
        // downloaded transfer counters below turn NULL into 0, so writing a null
        // uploadedDataTransferred and reading it back gives 0.
        entity.setProgressStatus(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15)); // progressStatus
        entity.setDataTransferred(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16)); // dataTransferred
        // A NULL column reads as false, not null. Otherwise the short value decides, so 0 gives
        // false and 1 gives true.
        entity.setMultipleShare(!cursor.isNull(offset + 17) && ((int) cursor.getShort(offset + 17)) != 0); // isMultipleShare
        entity.setAudioType(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18)); // audioType
        entity.setUsersJIDForShare(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19)); // usersJIDForShare
        entity.setFileKey(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20)); // file_key
        entity.setUploadedFilePart(cursor.isNull(offset + 21) ? 0 : cursor.getInt(offset + 21)); // uploadedFilePart
        entity.setUploadedDataTransferred(cursor.isNull(offset + 22) ? 0 : cursor.getLong(offset + 22)); // uploadedDataTransferred
        entity.setUploadRequestResponse(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23)); // uploadRequestResponse
        entity.setDownloadedDataTransferred(cursor.isNull(offset + 24) ? 0 : cursor.getLong(offset + 24)); // DownloadedDataTransferred
        entity.setFileuploadEncryptState(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25)); // fileuploadEncryptState
        entity.setFiledownloadDecryptState(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26)); // filedownloadDecryptState
        // Unlike isMultipleShare, a NULL here yields a null Boolean, so the entity can hold three
        // states for this flag.
        entity.setIsLargeFile(cursor.isNull(offset + 27) ? null : ((int) cursor.getShort(offset + 27)) != 0); // isLargeFile
        entity.setAwsUploadedFileRequestResponse(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28)); // awsUploadedFileRequestResponse
        entity.setDownloadUrlRequestResponse(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29)); // downloadUrlRequestResponse
        entity.setUploadFileEncryptedPath(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30)); // uploadFileEncryptedPath
        // The column is declared Long in Properties but is read with getInt; NULL maps to 0.
        entity.setUploadProcessTotalProgressValue(cursor.isNull(offset + 31) ? 0 : cursor.getInt(offset + 31)); // uploadProcessTotalProgressValue
    }

    @Override
    public void readEntity(Cursor cursor, MediaDetail entity, int offset) {
        // Refills an existing entity in place from the cursor, overwriting every mapped field
        // including the key. Columns 0 through 9 are read here and the rest in remReadEntity.
        entity.setMid(cursor.getString(offset + 0));
        entity.setDuration(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFileSize(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setFileType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMediaDownloadStatus(cursor.isNull(offset + 5) ? 0 : cursor.getInt(offset + 5));
        entity.setMediaUploadStatus(cursor.isNull(offset + 6) ? 0 : cursor.getInt(offset + 6));
        entity.setLocalPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setThumbImage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWebWidth(cursor.isNull(offset + 9) ? 0 : cursor.getInt(offset + 9));
        // The helper continues at offset 10, so every column from WEB_HEIGHT onward is set there.
        remReadEntity(cursor, entity, offset);
    }

    /**
     * Completes the in-place readEntity for columns 10 through 31, with the same NULL rules as
     * mediaDetailReadEntity: 250 for the Android dimensions, 0 for most integer columns, null for
     * strings and for IS_LARGE_FILE.
     */
    public void remReadEntity(Cursor cursor, com.norroria.flydatabase.model.MediaDetail entity, int offset) {
        entity.setWebHeight(cursor.isNull(offset + 10) ? 0 : cursor.getInt(offset + 10));
        entity.setAndroidWidth(cursor.isNull(offset + 11) ? 250 : cursor.getInt(offset + 11));
        entity.setAndroidHeight(cursor.isNull(offset + 12) ? 250 : cursor.getInt(offset + 12));
        entity.setCaption(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFileName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setProgressStatus(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setDataTransferred(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setMultipleShare(!cursor.isNull(offset + 17) && ((int) cursor.getShort(offset + 17)) != 0);
        entity.setAudioType(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUsersJIDForShare(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setFileKey(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setUploadedFilePart(cursor.isNull(offset + 21) ? 0 : cursor.getInt(offset + 21));
        entity.setUploadedDataTransferred(cursor.isNull(offset + 22) ? 0 : cursor.getLong(offset + 22));
        entity.setUploadRequestResponse(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDownloadedDataTransferred(cursor.isNull(offset + 24) ? 0 : cursor.getLong(offset + 24));
        entity.setFileuploadEncryptState(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setFiledownloadDecryptState(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setIsLargeFile(cursor.isNull(offset + 27) ? null : ((int) cursor.getShort(offset + 27)) != 0);
        entity.setAwsUploadedFileRequestResponse(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setDownloadUrlRequestResponse(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setUploadFileEncryptedPath(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setUploadProcessTotalProgressValue(cursor.isNull(offset + 31) ? 0 : cursor.getInt(offset + 31));
    }

    @Override
    public String updateKeyAfterInsert(MediaDetail entity, long rowId) {
        // The key is the text MID that the caller set before inserting. The SQLite rowId is
        // ignored because it is not the primary key.
        return entity.getMid();
    }

    @Override
    public String getKey(MediaDetail entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getMid();
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        // Returning true permits AbstractDao's update operations on this entity type; updates
        // reuse the column binding from bindValues.
        return true;
    }

}

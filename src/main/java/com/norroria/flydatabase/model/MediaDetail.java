/*
 * Holds the state of one media attachment keyed by the string mid: file type, name, local path,
 * URL, thumbnail, caption, key, size and duration, byte counters for transfers, stored server
 * responses, encryption states, upload and download status codes, three sets of dimensions and
 * flags for multiple sharing and large files. Every field is set through its own setter with no
 * validation or cross-field check, and the only constructors take nothing or mid. delete, refresh
 * and update reach the database through the MediaDetailDao set by setDaoSession and throw
 * DaoException until one is set.
 */
package com.norroria.flydatabase.model;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.dao.MediaDetailDao;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;

import java.io.Serializable;

@Keep
public class MediaDetail implements Serializable {

    private String mid;
    private String file_type;
    private String fileName;
    private String local_path;
    private String thumb_image;
    private String caption;
    private String file_url;
    /**
     * file_key is stored and returned as given, with no transformation here.
     */
    private String file_key;
    /**
     * file_size, duration and the transfer counters are Long wrappers that start null; unboxing
     * one into a long before it is set throws NullPointerException.
     */
    private Long file_size;
    private Long duration;
    /**
     * dataTransferred, downloadedDataTransferred and uploadedDataTransferred are independent; no
     * code here adds them up or caps them at file_size, so keeping them consistent is up to the
     * callers.
     */
    private Long dataTransferred;
    private Long downloadedDataTransferred;
    private Long uploadedDataTransferred;
    private String usersJIDForShare;
    /**
     * Server responses are kept as raw strings; nothing here parses them.
     */
    private String uploadRequestResponse;
    private Long progressStatus;
    private String downloadUrlRequestResponse;
    private String uploadFileEncryptedPath;
    /**
     * uploadProcessTotalProgressValue and uploadedFilePart are plain ints starting at 0, stored
     * without range checks.
     */
    private int uploadProcessTotalProgressValue;
    private int uploadedFilePart;
    private boolean isMultipleShare;
    /**
     * Both status codes are plain unchecked ints and start at 0 after construction.
     */
    private int mediaDownloadStatus;
    private int mediaUploadStatus;
    private String audioType;
    private String awsUploadedFileRequestResponse;
    /**
     * Three independent width and height pairs: width/height, androidWidth/androidHeight and
     * webWidth/webHeight. Setting one pair never changes another, so a caller that resizes an
     * image must set each pair it needs.
     */
    private int width;
    private int height;
    private int androidWidth;
    private int androidHeight;
    private int webWidth;
    private int webHeight;
    /**
     * Encryption and decryption states are free strings, not enums, so any value is accepted.
     */
    private String fileuploadEncryptState;
    private String filedownloadDecryptState;
    private boolean isLargeFile;

    /**
     * Used for active entity operations.
     */
    private transient MediaDetailDao mediaDetailDao;

    /**
     * Leaves every field at its default: null for objects, 0 for ints, false for booleans.
     */
    public MediaDetail() {
    }

    /**
     * Only mid is set; strings and Long fields stay null, ints stay 0 and both booleans stay
     * false.
     */
    public MediaDetail(String mid) {
        this.mid = mid;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (mediaDetailDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        mediaDetailDao.delete(this);
    }

    public int getAndroidHeight() {
        return this.androidHeight;
    }

    public int getAndroidWidth() {
        return this.androidWidth;
    }

    public String getAudioType() {
        return this.audioType;
    }

    public String getAwsUploadedFileRequestResponse() {
        return this.awsUploadedFileRequestResponse;
    }

    public String getCaption() {
        return this.caption;
    }

    public Long getDataTransferred() {
        return this.dataTransferred;
    }

    public String getDownloadUrlRequestResponse() {
        return this.downloadUrlRequestResponse;
    }

    public Long getDownloadedDataTransferred() {
        return this.downloadedDataTransferred;
    }

    public Long getDuration() {
        return this.duration;
    }

    public String getFileKey() {
        return this.file_key;
    }

    public String getFileName() {
        return this.fileName;
    }

    public Long getFileSize() {
        return this.file_size;
    }

    public String getFileType() {
        return this.file_type;
    }

    public String getFileUrl() {
        return this.file_url;
    }

    public String getFiledownloadDecryptState() {
        return this.filedownloadDecryptState;
    }

    public String getFileuploadEncryptState() {
        return this.fileuploadEncryptState;
    }

    public int getHeight() {
        return this.height;
    }

    public boolean getIsLargeFile() {
        return this.isLargeFile;
    }

    public String getLocalPath() {
        return this.local_path;
    }

    public int getMediaDownloadStatus() {
        return this.mediaDownloadStatus;
    }

    public int getMediaUploadStatus() {
        return this.mediaUploadStatus;
    }

    public String getMid() {
        return this.mid;
    }

    public Long getProgressStatus() {
        return this.progressStatus;
    }

    public String getThumbImage() {
        return this.thumb_image;
    }

    public String getUploadFileEncryptedPath() {
        return this.uploadFileEncryptedPath;
    }

    public int getUploadProcessTotalProgressValue() {
        return this.uploadProcessTotalProgressValue;
    }

    public String getUploadRequestResponse() {
        return this.uploadRequestResponse;
    }

    public Long getUploadedDataTransferred() {
        return this.uploadedDataTransferred;
    }

    public int getUploadedFilePart() {
        return this.uploadedFilePart;
    }

    public String getUsersJIDForShare() {
        return this.usersJIDForShare;
    }

    public int getWebHeight() {
        return this.webHeight;
    }

    public int getWebWidth() {
        return this.webWidth;
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * The getter is isMultipleShare while the setter is setMultipleShare.
     */
    public boolean isMultipleShare() {
        return this.isMultipleShare;
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (mediaDetailDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // refresh overwrites the in-memory fields with the stored row, so unsaved setter changes
        // are lost unless update runs first.
        mediaDetailDao.refresh(this);
    }

    public void setAndroidHeight(int androidHeight) {
        this.androidHeight = androidHeight;
    }

    public void setAndroidWidth( int androidWidth) {
        this.androidWidth = androidWidth;
    }

    public void setAudioType(final String audioType) {
        this.audioType = audioType;
    }

    public void setAwsUploadedFileRequestResponse(final String awsUploadedFileRequestResponse) {
        this.awsUploadedFileRequestResponse = awsUploadedFileRequestResponse;
    }

    public void setCaption(final String caption) {
        this.caption = caption;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setDaoSession(DaoSession daoSession) {
        // A null session clears the DAO so delete, refresh and update then throw; a deserialized
        // copy also starts with it null because the field is transient.
        mediaDetailDao = daoSession != null ? daoSession.getMediaDetailDao() : null;
    }

    public void setDataTransferred(final Long dataTransferred) {
        this.dataTransferred = dataTransferred;
    }

    public void setDownloadUrlRequestResponse(final String downloadUrlRequestResponse) {
        this.downloadUrlRequestResponse = downloadUrlRequestResponse;
    }

    public void setDownloadedDataTransferred(final Long downloadedDataTransferred) {
        this.downloadedDataTransferred = downloadedDataTransferred;
    }

    public void setDuration(final Long duration) {
        this.duration = duration;
    }

    public void setFileKey(final String file_key) {
        this.file_key = file_key;
    }

    public void setFileName(final String fileName) {
        this.fileName = fileName;
    }

    /**
     * Accepts null, which getFileSize later returns unchanged.
     */
    public void setFileSize(final Long file_size) {
        this.file_size = file_size;
    }

    public void setFileType(final String file_type) {
        this.file_type = file_type;
    }

    public void setFileUrl(final String file_url) {
        this.file_url = file_url;
    }

    public void setFiledownloadDecryptState(final String filedownloadDecryptState) {
        this.filedownloadDecryptState = filedownloadDecryptState;
    }

    public void setFileuploadEncryptState(final String fileuploadEncryptState) {
        this.fileuploadEncryptState = fileuploadEncryptState;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Takes a Boolean but stores a primitive boolean: passing null unboxes and throws
     * NullPointerException, while Boolean.TRUE stores true.
     */
    public void setIsLargeFile(final Boolean isLargeFile) {
        this.isLargeFile = isLargeFile;
    }

    public void setLocalPath(final String local_path) {
        this.local_path = local_path;
    }

    /**
     * Any int is accepted as a status; no order of transitions between codes is enforced here.
     */
    public void setMediaDownloadStatus(int mediaDownloadStatus) {
        this.mediaDownloadStatus = mediaDownloadStatus;
    }

    public void setMediaUploadStatus(int mediaUploadStatus) {
        this.mediaUploadStatus = mediaUploadStatus;
    }

    public void setMid(final String mid) {
        this.mid = mid;
    }

    public void setMultipleShare(boolean multipleShare) {
        isMultipleShare = multipleShare;
    }

    public void setProgressStatus(final Long progressStatus) {
        this.progressStatus = progressStatus;
    }

    public void setThumbImage(final String thumb_image) {
        this.thumb_image = thumb_image;
    }

    public void setUploadFileEncryptedPath(final String uploadFileEncryptedPath) {
        this.uploadFileEncryptedPath = uploadFileEncryptedPath;
    }

    /**
     * Stored without checking against uploadedFilePart or any total, so a negative value is kept
     * as is.
     */
    public void setUploadProcessTotalProgressValue(int uploadProcessTotalProgressValue) {
        this.uploadProcessTotalProgressValue = uploadProcessTotalProgressValue;
    }

    public void setUploadRequestResponse(final String uploadRequestResponse) {
        this.uploadRequestResponse = uploadRequestResponse;
    }

    public void setUploadedDataTransferred(final Long uploadedDataTransferred) {
        this.uploadedDataTransferred = uploadedDataTransferred;
    }

    public void setUploadedFilePart(int uploadedFilePart) {
        this.uploadedFilePart = uploadedFilePart;
    }

    public void setUsersJIDForShare(final String usersJIDForShare) {
        this.usersJIDForShare = usersJIDForShare;
    }

    public void setWebHeight(int webHeight) {
        this.webHeight = webHeight;
    }

    public void setWebWidth(int webWidth) {
        this.webWidth = webWidth;
    }

    /**
     * No dimension setter checks its value, so zero or negative sizes are stored as given.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (mediaDetailDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // update writes the whole entity, all the fields above at once, through the DAO.
        mediaDetailDao.update(this);
    }

}

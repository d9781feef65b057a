/*
 * Carries one media item's server fields and local transfer state as a Gson bean. Fields with
 * SerializedName map to snake_case JSON keys such as file_size and is_downloaded, and the others
 * map under their field names. Sizes, durations and progress are kept as strings, and the class
 * does no parsing or checking, so callers decide the format of each value.
 */
package com.norroria.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class MediaDetail {

    @SerializedName("file_size")
    private String fileSize;
    @SerializedName("file_url")
    private String fileUrl;
    @SerializedName("thumb_image")
    private String thumbImage;
    @SerializedName("local_path")
    private String localPath;
    private String fileName;

    @SerializedName("file_type")
    private String fileType;
    @SerializedName("is_downloaded")
    private int isDownloaded = 0;
    @SerializedName("is_uploading")
    private int isUploading = 0;
    /**
     * progressStatus and dataTransferred are set only by callers. Nothing here derives them from
     * fileSize.
     */
    private String progressStatus;
    private String caption;
    private String duration;
    private String dataTransferred;
    private boolean isMultipleShare;
    private String usersJIDForShare;

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public int getIsUploading() {
        return isUploading;
    }

    public void setIsUploading(int isUploading) {
        this.isUploading = isUploading;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public int getIsDownloaded() {
        return isDownloaded;
    }

    public void setIsDownloaded(int isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    public String getProgressStatus() {
        return progressStatus;
    }

    public void setProgressStatus(String progressStatus) {
        this.progressStatus = progressStatus;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDataTransferred() {
        return dataTransferred;
    }

    public void setDataTransferred(String dataTransferred) {
        this.dataTransferred = dataTransferred;
    }

    public boolean isMultipleShare() {
        return isMultipleShare;
    }

    /**
     * The setter name drops the "is" prefix but writes isMultipleShare, which is also the JSON key
     * Gson uses.
     */
    public void setMultipleShare(boolean multipleShare) {
        isMultipleShare = multipleShare;
    }

    public String getUsersJIDForShare() {
        return usersJIDForShare;
    }

    public void setUsersJIDForShare(String usersJIDForShare) {
        this.usersJIDForShare = usersJIDForShare;
    }
}

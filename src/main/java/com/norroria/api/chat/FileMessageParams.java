/*
 * A mutable holder for a media message's file. Only the caption has a default, an empty string;
 * every other field starts null. The size and duration are boxed Longs, so they can stay unset
 * rather than read as zero.
 */
package com.norroria.api.chat;

import java.io.File;

/**
 * The file of a media message: a local file to upload, or a file already uploaded (its URL, name,
 * size, local copy, thumbnail and duration), with its caption.
 */
public class FileMessageParams {

    private File file;
    private String caption = "";
    private String fileUrl;
    private String fileName;
    private String localFilePath;
    /**
     * A null size, or a null duration, throws a NullPointerException when a caller unboxes it into
     * a long.
     */
    private Long fileSize;
    private String thumbImage;
    private Long duration;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getCaption() {
        return caption;
    }

    /**
     * The value is stored as given, so getCaption can return null after this call even though the
     * caption starts empty.
     */
    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }
}

/*
 * Copies the values of a native team-chat file object into plain fields, so chat screens can keep
 * the file and pass it around as a Serializable value. The static factory reads each value of the
 * native object once. It then hands that object to the file content manager to be destroyed. After
 * that, the getters return only the copied values, so later changes on the native side do not show
 * here. Four setters (local path, name, type, downloaded) let callers change the copy; nothing is
 * written back to any native object.
 */
package us.zoom.zmsg.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import us.zoom.proguard.FileUtils;
import us.zoom.proguard.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;

/**
 * A shared file of the team chat with its values read out of the native file object, so the screens
 * keep it after the native object is released.
 */
public class MMZoomFile implements Serializable {
    /**
     * Part of the serialized form's identity: changing it makes data written with the current
     * value fail to deserialize as this class.
     */
    private static final long serialVersionUID = 1L;

    @Nullable
    private String webID;
    @Nullable
    private String fileName;
    private long fileSize;
    private int fileType;
    @Nullable
    private String localPath;
    @Nullable
    private String ownerJid;
    private long timeStamp;
    @Nullable
    private String messageID;
    @Nullable
    private String sessionID;
    private long fileIndex;
    private boolean isGiphy;
    private boolean whiteboardPreview;
    @Nullable
    private String whiteboardLink;
    private boolean docs;
    @Nullable
    private String docsLink;
    private int fileStorageSource;
    @Nullable
    private String locationLink;
    @Nullable
    private String fileIntegrationUrl;
    private boolean containForwardedMsgAction;
    private boolean fileDownloaded;
    private boolean fileDownloading;
    @Nullable
    private String picturePreviewPath;
    @Nullable
    private String previewPath;
    /**
     * Stays -1 until the factory copies the native object's state; an instance built any other way
     * keeps -1.
     */
    private int fileTransferState = -1;
    private boolean expired;
    private boolean playableVideoInMixMsg;

    /** Reads the values of the native file object, then releases it through the manager. */
    @NonNull
    public static MMZoomFile initWithZoomFileAndDestroyZoomFile(@NonNull ZoomFile file, @Nullable MMFileContentMgr mgr,
            @Nullable MessengerInstance messengerInst) {
        // Built with the implicit constructor, so every field starts at its Java default except
        // fileTransferState.
        MMZoomFile f = new MMZoomFile();
        // Every read happens before the release at the end, since the native object must not be
        // touched once it is destroyed.
        f.webID = file.getWebFileID();
        f.fileName = file.getFileName();
        f.fileSize = file.getFileSize();
        f.fileType = file.getFileType();
        f.localPath = file.getLocalPath();
        f.ownerJid = file.getOwner();
        f.timeStamp = file.getTimeStamp();
        f.messageID = file.getMessageID();
        f.sessionID = file.getSessionID();
        f.fileIndex = file.getFileIndex();
        f.isGiphy = file.isGiphy();
        f.whiteboardPreview = file.isWhiteboardPreview();
        f.whiteboardLink = file.getWhiteboardLink();
        f.docs = file.isDocs();
        f.docsLink = file.getDocsLink();
        f.fileStorageSource = file.getFileStorageSource();
        f.locationLink = file.getLocationLink();
        f.fileIntegrationUrl = file.getFileIntegrationUrl();
        f.containForwardedMsgAction = file.containForwardedMsgAction();
        f.fileDownloaded = file.isFileDownloaded();
        f.fileDownloading = file.isFileDownloading();
        f.picturePreviewPath = file.getPicturePreviewPath();
        f.previewPath = file.getPreviewPath();
        // Replaces the -1 default with the state the native object reports.
        f.fileTransferState = file.getFileTransferState();
        f.expired = file.isExpired();
        f.playableVideoInMixMsg = file.isPlayableVideoInMixMsg();
        // With no manager the native object is not released here, and the copy is still returned.
        if (mgr != null) {
            mgr.destroyFileObject(file);
        }
        return f;
    }

    @Nullable
    public String getWebID() {
        return webID;
    }

    @Nullable
    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getFileType() {
        return fileType;
    }

    @Nullable
    public String getLocalPath() {
        return localPath;
    }

    /**
     * Changes only this copy; nothing is written back to a native object.
     */
    public void setLocalPath(@Nullable String localPath) {
        this.localPath = localPath;
    }

    public void setFileName(@Nullable String fileName) {
        this.fileName = fileName;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    /**
     * The copied value, unless setFileDownloaded changed it later; fileDownloading has no setter,
     * so it keeps its copied value.
     */
    public boolean isFileDownloaded() {
        return fileDownloaded;
    }

    public void setFileDownloaded(boolean fileDownloaded) {
        this.fileDownloaded = fileDownloaded;
    }

    public int getFileTransferState() {
        return fileTransferState;
    }

    public boolean isFileDownloading() {
        return fileDownloading;
    }

    @Nullable
    public String getPicturePreviewPath() {
        return picturePreviewPath;
    }

    @Nullable
    public String getPreviewPath() {
        return previewPath;
    }

    public boolean isExpired() {
        return expired;
    }

    /** The extension of the file name, without the dot, lower case; "" when it has none. */
    @NonNull
    public String getFileExt() {
        // Computed from the current fileName on each call, so it follows setFileName; a null name
        // is passed to FileUtils as is.
        return FileUtils.getFileSuffix(fileName);
    }

    @Nullable
    public String getOwnerJid() {
        return ownerJid;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    @Nullable
    public String getMessageID() {
        return messageID;
    }

    @Nullable
    public String getSessionID() {
        return sessionID;
    }

    public long getFileIndex() {
        return fileIndex;
    }

    /**
     * Copied from the native object's isGiphy().
     */
    public boolean getIsGiphy() {
        return isGiphy;
    }

    public boolean isWhiteboardPreview() {
        return whiteboardPreview;
    }

    @Nullable
    public String getWhiteboardLink() {
        return whiteboardLink;
    }

    public boolean isDocs() {
        return docs;
    }

    @Nullable
    public String getDocsLink() {
        return docsLink;
    }

    public int getFileStorageSource() {
        return fileStorageSource;
    }

    @Nullable
    public String getLocationLink() {
        return locationLink;
    }

    @Nullable
    public String getFileIntegrationUrl() {
        return fileIntegrationUrl;
    }

    public boolean containForwardedMsgAction() {
        return containForwardedMsgAction;
    }

    /** Whether the file is a video played in place among a message's other content. */
    public boolean isPlayableVideoInMixMsg() {
        return playableVideoInMixMsg;
    }
}

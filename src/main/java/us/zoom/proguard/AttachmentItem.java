package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.File;

/**
 * A file sent with a text message (SMS/MMS) as the phone system reports it: the image or document,
 * where its copy and preview are on this device and how far its transfer got.
 */
public class AttachmentItem {
    /** fileState of a file whose transfer runs now. */
    public static final int STATE_TRANSFERRING = 1;
    /** fileState of a file whose copy is on this device. */
    public static final int STATE_DOWNLOADED = 2;

    @NonNull
    private final PhoneProtos.PBXFile file;
    @Nullable
    private PhoneProtos.PBXMessageContact fromContact;

    private AttachmentItem(@NonNull PhoneProtos.PBXFile file) {
        this.file = file;
    }

    /** The first file of a message, with the message's sender; null for a message without files. */
    @Nullable
    public static AttachmentItem create(@Nullable PhoneProtos.PBXMessage message) {
        if (message == null || message.getAllFilesCount() == 0) {
            return null;
        }
        AttachmentItem item = new AttachmentItem(message.getAllFiles(0));
        item.fromContact = message.hasFromContact() ? message.getFromContact() : null;
        return item;
    }

    /** A file without an id: nothing to show or fetch. */
    public boolean isInvalid() {
        return StringUtils.isEmpty(file.getFileId());
    }

    /** Who sent the message the file came with; null when not known. */
    @Nullable
    public PhoneProtos.PBXMessageContact getFromContact() {
        return fromContact;
    }

    /** The attachment of a file; null for a file without an id (nothing to show or fetch). */
    @Nullable
    public static AttachmentItem fromPBXFile(@Nullable PhoneProtos.PBXFile file) {
        if (file == null || StringUtils.isEmpty(file.getFileId())) {
            return null;
        }
        return new AttachmentItem(file);
    }

    /** A file the account hides (e.g. held back by a policy): it is listed but not opened. */
    public boolean isHidden() {
        return file.getIsHidden();
    }

    @NonNull
    public String getFileId() {
        return file.getFileId();
    }

    @NonNull
    public String getMessageId() {
        return file.getMessageID();
    }

    @NonNull
    public String getSessionId() {
        return file.getSessionId();
    }

    public int getFileType() {
        return file.getFileType();
    }

    @NonNull
    public String getFileName() {
        return file.getFileName();
    }

    public long getFileSize() {
        return file.getFileSize();
    }

    public long getTimestamp() {
        return file.getTimestamp();
    }

    @NonNull
    public String getLocalPath() {
        return file.getLocalPath();
    }

    @NonNull
    public String getPreviewPath() {
        return file.getPreviewPath();
    }

    @NonNull
    public String getThumbnailPath() {
        return file.getThumbnailPath();
    }

    public int getFileState() {
        return file.getFileState();
    }

    public int getPreviewDownloadState() {
        return file.getPreviewDownloadState();
    }

    public long getTransferredSize() {
        return file.getTransferredSize();
    }

    public boolean isTransferring() {
        return file.getFileState() == STATE_TRANSFERRING;
    }

    /** Whether the copy on this device is there. */
    public boolean isFileExist() {
        String path = file.getLocalPath();
        return !StringUtils.isEmpty(path) && new File(path).exists();
    }

    public boolean isDownloaded() {
        return file.getFileState() == STATE_DOWNLOADED && isFileExist();
    }

    /** Percent of the file transferred (0 for an empty file). */
    public int getProgress() {
        long size = file.getFileSize();
        return size <= 0 ? 0 : (int) Math.min(100, file.getTransferredSize() * 100 / size);
    }
}

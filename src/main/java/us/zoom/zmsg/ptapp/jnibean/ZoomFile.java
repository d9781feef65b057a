package us.zoom.zmsg.ptapp.jnibean;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import us.zoom.proguard.Logger2;

/**
 * A shared file of the team chat (content) as the native core holds it; MMFileContentMgr hands it out
 * and destroys it. The object carries only the native handle; each property is read from the core.
 */
public class ZoomFile {
    private static final String TAG = "ZoomFile";

    private final long nativeHandle;

    public ZoomFile(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return nativeHandle;
    }

    @Nullable
    public String getWebFileID() {
        return getWebFileIDImpl(nativeHandle);
    }

    @Nullable
    public String getFileName() {
        return getFileNameImpl(nativeHandle);
    }

    public long getFileSize() {
        return getFileSizeImpl(nativeHandle);
    }

    /** The kind of file (image, video, ...; 7: a whiteboard, 100: a file sent by SMS). */
    public int getFileType() {
        return getFileTypeImpl(nativeHandle);
    }

    @Nullable
    public String getLocalPath() {
        return getLocalPathImpl(nativeHandle);
    }

    /** The JID of the contact who shared the file. */
    @Nullable
    public String getOwner() {
        return getOwnerImpl(nativeHandle);
    }

    public long getTimeStamp() {
        return getTimeStampImpl(nativeHandle);
    }

    @Nullable
    public String getMessageID() {
        return getMessageIDImpl(nativeHandle);
    }

    @Nullable
    public String getSessionID() {
        return getSessionIDImpl(nativeHandle);
    }

    public long getFileIndex() {
        return getFileIndexImpl(nativeHandle);
    }

    public boolean isWhiteboardPreview() {
        return isWhiteboardPreviewImpl(nativeHandle);
    }

    @Nullable
    public String getWhiteboardLink() {
        return getWhiteboardLinkImpl(nativeHandle);
    }

    public boolean isDocs() {
        return isDocsImpl(nativeHandle);
    }

    @Nullable
    public String getDocsLink() {
        return getDocsLinkImpl(nativeHandle);
    }

    /** Where the file is stored: 0 in the chat, else a third-party storage the file links to. */
    public int getFileStorageSource() {
        return getFileStorageSourceImpl(nativeHandle);
    }

    @Nullable
    public String getLocationLink() {
        return getLocationLinkImpl(nativeHandle);
    }

    @Nullable
    public String getFileIntegrationUrl() {
        return getFileIntegrationUrlImpl(nativeHandle);
    }

    public boolean isGiphy() {
        return isGiphyImpl(nativeHandle);
    }

    public boolean isPlayableVideoInMixMsg() {
        return isPlayableVideoInMixMsgImpl(nativeHandle);
    }

    public boolean containForwardedMsgAction() {
        return containForwardedMsgActionImpl(nativeHandle);
    }

    /** Whether the whole file is on the device (at getLocalPath). */
    public boolean isFileDownloaded() {
        return isFileDownloadedImpl(nativeHandle);
    }

    /** Whether a download of the file is running. */
    public boolean isFileDownloading() {
        return isFileDownloadingImpl(nativeHandle);
    }

    /** The local path of the file's preview picture (an image's thumbnail). */
    @Nullable
    public String getPicturePreviewPath() {
        return getPicturePreviewPathImpl(nativeHandle);
    }

    /** The local path of the file's preview (a document's rendered copy). */
    @Nullable
    public String getPreviewPath() {
        return getPreviewPathImpl(nativeHandle);
    }

    /** The state of the file's transfer as the core reports it. */
    public int getFileTransferState() {
        return getFileTransferStateImpl(nativeHandle);
    }

    /** Whether the file is past the account's retention and can no longer be fetched or shared. */
    public boolean isExpired() {
        return isExpiredImpl(nativeHandle);
    }

    /** The third-party storage share details; null when the file has none. */
    @Nullable
    public ZMsgProtos.FileIntegrationShareInfo getFileIntegrationShareInfo() {
        byte[] data = getFileIntegrationShareInfoImpl(nativeHandle);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return ZMsgProtos.FileIntegrationShareInfo.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "bad file integration share info");
            return null;
        }
    }

    private native String getWebFileIDImpl(long handle);

    private native String getFileNameImpl(long handle);

    private native long getFileSizeImpl(long handle);

    private native int getFileTypeImpl(long handle);

    private native String getLocalPathImpl(long handle);

    private native String getOwnerImpl(long handle);

    private native long getTimeStampImpl(long handle);

    private native String getMessageIDImpl(long handle);

    private native String getSessionIDImpl(long handle);

    private native long getFileIndexImpl(long handle);

    private native boolean isWhiteboardPreviewImpl(long handle);

    private native String getWhiteboardLinkImpl(long handle);

    private native boolean isDocsImpl(long handle);

    private native String getDocsLinkImpl(long handle);

    private native int getFileStorageSourceImpl(long handle);

    private native String getLocationLinkImpl(long handle);

    private native String getFileIntegrationUrlImpl(long handle);

    private native boolean isGiphyImpl(long handle);

    private native boolean isPlayableVideoInMixMsgImpl(long handle);

    private native boolean containForwardedMsgActionImpl(long handle);

    private native byte[] getFileIntegrationShareInfoImpl(long handle);

    private native boolean isFileDownloadedImpl(long handle);

    private native boolean isFileDownloadingImpl(long handle);

    private native String getPicturePreviewPathImpl(long handle);

    private native boolean isExpiredImpl(long handle);

    private native String getPreviewPathImpl(long handle);

    private native int getFileTransferStateImpl(long handle);
}

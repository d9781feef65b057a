package us.zoom.zmsg.ptapp.mgr;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.FileDeleteResult;
import us.zoom.zmsg.model.MMZoomFile;

import us.zoom.zmsg.ptapp.jnibean.ZoomFile;

/**
 * The team chat's shared files in the native core (ZoomMessenger getFileContentMgr() gives its handle):
 * a file by its web file id or by its message and index, whether the user may share it, and the release
 * of a file object once its values are read.
 */
public class MMFileContentMgr {
    private final long mNativeHandle;

    public MMFileContentMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /** The file with this web file id; null when the core knows none. Release it with destroyFileObject. */
    @Nullable
    public ZoomFile getFileWithWebFileID(@Nullable String webFileId) {
        if (mNativeHandle == 0 || webFileId == null || webFileId.isEmpty()) {
            return null;
        }
        long handle = getFileWithWebFileIDImpl(mNativeHandle, webFileId);
        return handle == 0 ? null : new ZoomFile(handle);
    }

    /** The file at this index of a message; null when the core knows none. Release it with destroyFileObject. */
    @Nullable
    public ZoomFile getFileWithMsgIDAndFileIndex(@Nullable String sessionId, @Nullable String messageId, long fileIndex) {
        if (mNativeHandle == 0 || sessionId == null || messageId == null) {
            return null;
        }
        long handle = getFileWithMsgIDAndFileIndexImpl(mNativeHandle, sessionId, messageId, fileIndex);
        return handle == 0 ? null : new ZoomFile(handle);
    }

    public void destroyFileObject(@Nullable ZoomFile file) {
        if (mNativeHandle != 0 && file != null && file.getNativeHandle() != 0) {
            destroyFileObjectImpl(mNativeHandle, file.getNativeHandle());
        }
    }

    public boolean isFileHaveShareAccess(@Nullable ZoomFile file) {
        return mNativeHandle != 0 && file != null && isFileHaveShareAccessImpl(mNativeHandle, file.getNativeHandle());
    }

    /**
     * Asks the core for the user's files; the web file ids come to Indicate_QueryAllFilesResponse under the request id
     * returned (null when nothing was asked).
     */
    @Nullable
    public String queryAllFiles() {
        return mNativeHandle == 0 ? null : queryAllFilesImpl(mNativeHandle);
    }

    /** How the account manages shared content (1: files are kept as a backup). */
    public int getFileContentMgmtOption() {
        return mNativeHandle == 0 ? 0 : getFileContentMgmtOptionImpl(mNativeHandle);
    }

    /**
     * Asks for the chat files downloaded to this device; the list comes to FT_OnCleanDownloadedFilesResult
     * (the caller deletes them, then calls cleanupDownloadedFiles).
     */
    public void queryDownloadedFilesInfo() {
        if (mNativeHandle != 0) {
            queryDownloadedFilesInfoImpl(mNativeHandle);
        }
    }

    /** Tells the core the downloaded chat files are gone (it forgets their local paths). */
    public void cleanupDownloadedFiles() {
        if (mNativeHandle != 0) {
            cleanupDownloadedFilesImpl(mNativeHandle);
        }
    }

    /** Asks for the size of the chat files downloaded to this device; it comes to FT_OnQueryDownloadedFileTotalSize. */
    public void queryDownloadedFilesTotalSize() {
        if (mNativeHandle != 0) {
            queryDownloadedFilesTotalSizeImpl(mNativeHandle);
        }
    }

    /** Deletes the shared file from the session; the core reports the result to Indicate_FileActionStatus. */
    public boolean deleteFile(@Nullable String webFileId, @Nullable String sessionId) {
        if (mNativeHandle == 0 || webFileId == null || webFileId.isEmpty() || sessionId == null) {
            return false;
        }
        return deleteFileImpl(mNativeHandle, webFileId, sessionId);
    }

    /** Deletes the file from the session as deleteFile(String, String) does; the core hands back no request id. */
    @NonNull
    public FileDeleteResult deleteFile(@NonNull MMZoomFile file, @Nullable String sessionId) {
        return new FileDeleteResult(deleteFile(file.getWebID(), sessionId), null);
    }

    private native void queryDownloadedFilesInfoImpl(long handle);

    private native void cleanupDownloadedFilesImpl(long handle);

    private native void queryDownloadedFilesTotalSizeImpl(long handle);

    private native long getFileWithWebFileIDImpl(long handle, String webFileId);

    private native String queryAllFilesImpl(long handle);

    private native long getFileWithMsgIDAndFileIndexImpl(long handle, String sessionId, String messageId, long fileIndex);

    private native void destroyFileObjectImpl(long handle, long fileHandle);

    private native boolean isFileHaveShareAccessImpl(long handle, long fileHandle);

    private native int getFileContentMgmtOptionImpl(long handle);

    private native boolean deleteFileImpl(long handle, String webFileId, String sessionId);
}

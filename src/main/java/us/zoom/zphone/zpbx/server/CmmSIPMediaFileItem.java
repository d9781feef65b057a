/*
 * Read-only Java view over a native media-file record, identified by a long handle given at
 * construction. Every public getter copies the handle into a local. If the handle is zero, the
 * getter returns a fixed fallback without entering native code. Otherwise it passes the handle to
 * the matching private native method and returns that result unchanged. The object keeps no other
 * state, so each call reflects what the native side reports at that moment.
 */
package us.zoom.zphone.zpbx.server;

import androidx.annotation.Nullable;

public class CmmSIPMediaFileItem {
    /**
     * Native pointer to the record, where zero means there is no record. Only the constructor
     * assigns it, so an instance built with zero returns fallbacks for its whole life.
     */
    private long nativeHandle;

    /**
     * Any value is accepted here, including zero; the zero check happens only inside each getter.
     */
    public CmmSIPMediaFileItem(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    private native String getAttachmentLocalFilePathImpl(long handle);

    private native int getFileDownloadPercentImpl(long handle);

    private native int getFileDurationImpl(long handle);

    @Nullable
    private native String getIDImpl(long handle);

    @Nullable
    private native String getLocalFileNameImpl(long handle);

    private native int getMediaFileFormatImpl(long handle);

    @Nullable
    private native String getOwnerIDImpl(long handle);

    private native int getOwnerTypeImpl(long handle);

    private native boolean isAttachmentFileInLocalImpl(long handle);

    private native boolean isFileDownloadingImpl(long handle);

    private native boolean isFileInLocalImpl(long handle);

    @Nullable
    public String getAttachmentLocalFilePath() {
        // Copying the field into a local makes the zero test and the native call use the same
        // value.
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        return getAttachmentLocalFilePathImpl(handle);
    }

    public int getFileDownloadPercent() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0;
        }
        return getFileDownloadPercentImpl(handle);
    }

    public int getFileDuration() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0;
        }
        return getFileDurationImpl(handle);
    }

    @Nullable
    public String getID() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        return getIDImpl(handle);
    }

    @Nullable
    public String getLocalFileName() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        return getLocalFileNameImpl(handle);
    }

    public int getMediaFileFormat() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            // Most int getters here fall back to 0, but a missing handle yields 3 here. A caller
            // therefore cannot treat 0 as the sign of a missing handle.
            return 3;
        }
        return getMediaFileFormatImpl(handle);
    }

    @Nullable
    public String getOwnerID() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        return getOwnerIDImpl(handle);
    }

    public int getOwnerType() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            // A missing handle gives 3, the same fallback as getMediaFileFormat, not the 0 used by
            // the other int getters.
            return 3;
        }
        return getOwnerTypeImpl(handle);
    }

    public boolean isAttachmentFileInLocal() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return isAttachmentFileInLocalImpl(handle);
    }

    public boolean isFileDownloading() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return isFileDownloadingImpl(handle);
    }

    /**
     * Works like isAttachmentFileInLocal but asks a different native method, so the two can
     * disagree for the same handle.
     */
    public boolean isFileInLocal() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return isFileInLocalImpl(handle);
    }
}

/*
 * Gives a read-only view of a native fax file record addressed by a long handle. Each getter
 * returns 0, null or false for a zero handle and otherwise asks the matching native method.
 */
package us.zoom.zphone.zpbx.efax;

import androidx.annotation.Nullable;

public class PBXFaxFileItem {
    /**
     * Set once; 0 stands for no native object.
     */
    private final long nativeHandle;

    public PBXFaxFileItem(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    private native long getFileSizeImpl(long nativeHandle);

    private native String getIDImpl(long nativeHandle);

    private native String getLocalFileNameImpl(long nativeHandle);

    private native String getLocalFilePathImpl(long nativeHandle);

    private native boolean isFileDownloadedImpl(long nativeHandle);

    private native boolean isFileDownloadingImpl(long nativeHandle);

    /**
     * A zero handle gives 0L, the same value a real empty file would report, so the size alone
     * can't tell the two apart.
     */
    public long getFileSize() {
        if (this.nativeHandle == 0) {
            return 0L;
        }
        return getFileSizeImpl(this.nativeHandle);
    }

    @Nullable
    public String getId() {
        if (this.nativeHandle == 0) {
            return null;
        }
        return getIDImpl(this.nativeHandle);
    }

    @Nullable
    public String getLocalFileName() {
        if (this.nativeHandle == 0) {
            return null;
        }
        return getLocalFileNameImpl(this.nativeHandle);
    }

    @Nullable
    public String getLocalFilePath() {
        if (this.nativeHandle == 0) {
            return null;
        }
        return getLocalFilePathImpl(this.nativeHandle);
    }

    /**
     * Both download flags read false for a zero handle, so such an item looks neither downloaded
     * nor in progress.
     */
    public boolean isFileDownloaded() {
        if (this.nativeHandle == 0) {
            return false;
        }
        return isFileDownloadedImpl(this.nativeHandle);
    }

    public boolean isFileDownloading() {
        if (this.nativeHandle == 0) {
            return false;
        }
        return isFileDownloadingImpl(this.nativeHandle);
    }
}

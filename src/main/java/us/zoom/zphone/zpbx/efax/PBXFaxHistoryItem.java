/*
 * Wraps one fax history record held by native code through a long handle. Every public method
 * returns 0, 0L, false or null when the handle is 0, and otherwise forwards the handle to its
 * private native counterpart. getFileItem is the one accessor that builds another wrapper, turning
 * the native file handle into a PBXFaxFileItem. applyPeerNameAndJid is the one method that passes
 * caller strings to native code.
 */
package us.zoom.zphone.zpbx.efax;

import androidx.annotation.Nullable;

public class PBXFaxHistoryItem {
    /**
     * 0 means there is no native record. The field is final, so the zero check in each method
     * depends only on the value given at construction.
     */
    private final long nativeHandle;

    @Nullable
    public String getAccountId() {
        if (this.nativeHandle == 0) {
            return null;
        }
        return getAccountIDImpl(this.nativeHandle);
    }

    /**
     * Only the handle is checked; a null name or jid is forwarded to native code as it is. false
     * comes back either for a zero handle or from the native result.
     */
    public boolean applyPeerNameAndJid(@Nullable String name, @Nullable String jid) {
        if (this.nativeHandle == 0) {
            return false;
        }
        return applyPeerNameAndJidImpl(this.nativeHandle, name, jid);
    }

    /**
     * Accepts any handle, including 0, without validation.
     */
    public PBXFaxHistoryItem(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    private native boolean applyPeerNameAndJidImpl(long nativeHandle, String name, String jid);

    private native String getAccountIDImpl(long nativeHandle);

    private native String getCoverIDImpl(long nativeHandle);

    private native long getCreateTimeImpl(long nativeHandle);

    private native int getDirectionImpl(long nativeHandle);

    private native String getExtensionIDImpl(long nativeHandle);

    private native long getFileItemImpl(long nativeHandle);

    private native int getFilePageCountImpl(long nativeHandle);

    private native String getIDImpl(long nativeHandle);

    private native long getModifyTimeImpl(long nativeHandle);

    private native int getReadStatusImpl(long nativeHandle);

    private native long getStatusImpl(long nativeHandle);

    private native boolean isItemCanBlockImpl(long nativeHandle);

    private native boolean isSendFailedImpl(long nativeHandle);

    private native boolean isDraftImpl(long nativeHandle);

    private native int getSendStatusImpl(long nativeHandle);

    private native int getForwardTypeImpl(long nativeHandle);

    private native boolean isActionEnabledImpl(long nativeHandle);

    private native boolean isCancelDisabledImpl(long nativeHandle);

    private native String getPeerLocationImpl(long nativeHandle);

    private native boolean isFollowUpViewedImpl(long nativeHandle);

    private native boolean isFollowUpDoneImpl(long nativeHandle);

    private native boolean isDeletedImpl(long nativeHandle);

    private native boolean isSharedImpl(long nativeHandle);

    private native boolean isSharedLineImpl(long nativeHandle);

    private native boolean canDownloadImpl(long nativeHandle);

    private native int getSentPageCountImpl(long nativeHandle);

    private native String getPreviewLocalPathImpl(long nativeHandle);

    @Nullable
    public String getCoverId() {
        if (this.nativeHandle == 0) {
            return null;
        }
        return getCoverIDImpl(this.nativeHandle);
    }

    public long getCreateTime() {
        if (this.nativeHandle == 0) {
            return 0L;
        }
        return getCreateTimeImpl(this.nativeHandle);
    }

    /**
     * A zero handle gives 0, the same number a native result of 0 would give. The int getters
     * below (read status, send status, forward type and both page counts) follow the same rule.
     */
    public int getDirection() {
        if (this.nativeHandle == 0) {
            return 0;
        }
        return getDirectionImpl(this.nativeHandle);
    }

    @Nullable
    public String getExtensionId() {
        if (this.nativeHandle == 0) {
            return null;
        }
        return getExtensionIDImpl(this.nativeHandle);
    }

    /**
     * Checks twice: a zero handle of its own and a zero file handle from getFileItemImpl both give
     * null, so a PBXFaxFileItem is never built around 0. Each call creates a new wrapper around
     * the returned handle.
     */
    @Nullable
    public PBXFaxFileItem getFileItem() {
        if (this.nativeHandle == 0) {
            return null;
        }
        long nativeHandle = getFileItemImpl(this.nativeHandle);
        if (nativeHandle == 0) {
            return null;
        }
        return new PBXFaxFileItem(nativeHandle);
    }

    /**
     * Read from getFilePageCountImpl, separately from getSentPageCount further down; both give 0
     * for a zero handle.
     */
    public int getFilePageCount() {
        if (this.nativeHandle == 0) {
            return 0;
        }
        return getFilePageCountImpl(this.nativeHandle);
    }

    @Nullable
    public String getId() {
        if (this.nativeHandle == 0) {
            return null;
        }
        return getIDImpl(this.nativeHandle);
    }

    public long getModifyTime() {
        if (this.nativeHandle == 0) {
            return 0L;
        }
        return getModifyTimeImpl(this.nativeHandle);
    }

    public int getReadStatus() {
        if (this.nativeHandle == 0) {
            return 0;
        }
        return getReadStatusImpl(this.nativeHandle);
    }

    /**
     * Returns a long, while getSendStatus returns an int, so the two status values have different
     * types.
     */
    public long getStatus() {
        if (this.nativeHandle == 0) {
            return 0L;
        }
        return getStatusImpl(this.nativeHandle);
    }

    public boolean isItemCanBlock() {
        if (this.nativeHandle == 0) {
            return false;
        }
        return isItemCanBlockImpl(this.nativeHandle);
    }

    public boolean isSendFailed() {
        if (this.nativeHandle == 0) {
            return false;
        }
        return isSendFailedImpl(this.nativeHandle);
    }

    public boolean isDraft() {
        if (this.nativeHandle == 0) {
            return false;
        }
        return isDraftImpl(this.nativeHandle);
    }

    public int getSendStatus() {
        if (this.nativeHandle == 0) {
            return 0;
        }
        return getSendStatusImpl(this.nativeHandle);
    }

    public int getForwardType() {
        if (this.nativeHandle == 0) {
            return 0;
        }
        return getForwardTypeImpl(this.nativeHandle);
    }

    /**
     * The boolean flags from here down all read false for a zero handle. Such an item therefore
     * reports actions as not enabled, cancel as not disabled, and itself as not deleted, not
     * shared and not downloadable.
     */
    public boolean isActionEnabled() {
        if (this.nativeHandle == 0) {
            return false;
        }
        return isActionEnabledImpl(this.nativeHandle);
    }

    public boolean isCancelDisabled() {
        if (this.nativeHandle == 0) {
            return false;
        }
        return isCancelDisabledImpl(this.nativeHandle);
    }

    /**
     * Null for a zero handle; otherwise the string comes straight from native code.
     */
    @Nullable
    public String getPeerLocation() {
        if (this.nativeHandle == 0) {
            return null;
        }
        return getPeerLocationImpl(this.nativeHandle);
    }

    public boolean isFollowUpViewed() {
        if (this.nativeHandle == 0) {
            return false;
        }
        return isFollowUpViewedImpl(this.nativeHandle);
    }

    public boolean isFollowUpDone() {
        if (this.nativeHandle == 0) {
            return false;
        }
        return isFollowUpDoneImpl(this.nativeHandle);
    }

    public boolean isDeleted() {
        if (this.nativeHandle == 0) {
            return false;
        }
        return isDeletedImpl(this.nativeHandle);
    }

    public boolean isShared() {
        if (this.nativeHandle == 0) {
            return false;
        }
        return isSharedImpl(this.nativeHandle);
    }

    public boolean isSharedLine() {
        if (this.nativeHandle == 0) {
            return false;
        }
        return isSharedLineImpl(this.nativeHandle);
    }

    public boolean canDownload() {
        if (this.nativeHandle == 0) {
            return false;
        }
        return canDownloadImpl(this.nativeHandle);
    }

    public int getSentPageCount() {
        if (this.nativeHandle == 0) {
            return 0;
        }
        return getSentPageCountImpl(this.nativeHandle);
    }

    /**
     * Null for a zero handle; otherwise the path comes straight from native code, and nothing here
     * checks that a file exists at it.
     */
    @Nullable
    public String getPreviewLocalPath() {
        if (this.nativeHandle == 0) {
            return null;
        }
        return getPreviewLocalPathImpl(this.nativeHandle);
    }
}

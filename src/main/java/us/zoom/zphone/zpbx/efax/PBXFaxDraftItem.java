/*
 * Wraps one fax draft held by native code through a long handle that is fixed at construction.
 * Every public method first checks the handle. When the handle is 0, the method returns 0, false
 * or null without a native call; otherwise it forwards the handle to its private native
 * counterpart. update is the only method that passes a protobuf across, and it sends it as
 * serialized bytes.
 */
package us.zoom.zphone.zpbx.efax;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

public class PBXFaxDraftItem {
    /**
     * 0 means there is no backing native object. The field is final, so a wrapper built with 0
     * stays inert for its whole life.
     */
    private final long nativeHandle;

    /**
     * Returns the long from fromEntityImpl as it comes, not wrapped in any Java type.
     */
    public long getEntity() {
        if (this.nativeHandle == 0) {
            return 0;
        }
        return fromEntityImpl(this.nativeHandle);
    }

    public boolean matchesFilter(int filter) {
        if (this.nativeHandle == 0) {
            return false;
        }
        return testFilterImpl(this.nativeHandle, filter);
    }

    /**
     * Returns false, without calling native code, when the handle is 0 or item is null. Otherwise
     * the result is whatever updateDraftImpl reports for the serialized item.
     */
    public boolean update(@Nullable PhoneProtos.CmmPBXFaxInputProto item) {
        if (this.nativeHandle == 0 || item == null) {
            return false;
        }
        return updateDraftImpl(this.nativeHandle, item.toByteArray());
    }

    /**
     * Performs no validation; a zero handle is accepted and makes every accessor return its
     * default.
     */
    public PBXFaxDraftItem(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    private native long fromEntityImpl(long nativeHandle);

    private native String getCoverIDImpl(long nativeHandle);

    private native long getCreateTimeImpl(long nativeHandle);

    private native List<Long> getFileItemImpl(long nativeHandle);

    private native String getIDImpl(long nativeHandle);

    private native long getModifyTimeImpl(long nativeHandle);

    private native String getNoteImpl(long nativeHandle);

    private native List<String> getOriginFilesPathImpl(long nativeHandle);

    private native String getPreviewPathImpl(long nativeHandle);

    private native int getSendStatusImpl(long nativeHandle);

    private native long getStatusImpl(long nativeHandle);

    private native boolean isUploadedImpl(long nativeHandle);

    private native boolean isValidImpl(long nativeHandle);

    private native boolean testFilterImpl(long nativeHandle, int filter);

    private native List<Long> toEntityImpl(long nativeHandle);

    private native boolean updateDraftImpl(long nativeHandle, byte[] item);

    @Nullable
    public String getCoverId() {
        if (this.nativeHandle == 0) {
            return null;
        }
        return getCoverIDImpl(this.nativeHandle);
    }

    public long getCreateTime() {
        if (this.nativeHandle == 0) {
            return 0;
        }
        return getCreateTimeImpl(this.nativeHandle);
    }

    /**
     * Returns the native list of longs as it is. Unlike PBXFaxHistoryItem.getFileItem, nothing
     * here wraps them in PBXFaxFileItem objects.
     */
    @Nullable
    public List<Long> getFileItems() {
        if (this.nativeHandle == 0) {
            return null;
        }
        return getFileItemImpl(this.nativeHandle);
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
            return 0;
        }
        return getModifyTimeImpl(this.nativeHandle);
    }

    @Nullable
    public String getNote() {
        if (this.nativeHandle == 0) {
            return null;
        }
        return getNoteImpl(this.nativeHandle);
    }

    @Nullable
    public List<String> getOriginFilesPath() {
        if (this.nativeHandle == 0) {
            return null;
        }
        return getOriginFilesPathImpl(this.nativeHandle);
    }

    @Nullable
    public String getPreviewPath() {
        if (this.nativeHandle == 0) {
            return null;
        }
        return getPreviewPathImpl(this.nativeHandle);
    }

    public int getSendStatus() {
        if (this.nativeHandle == 0) {
            return 0;
        }
        return getSendStatusImpl(this.nativeHandle);
    }

    public long getStatus() {
        if (this.nativeHandle == 0) {
            return 0;
        }
        return getStatusImpl(this.nativeHandle);
    }

    public boolean isUploaded() {
        if (this.nativeHandle == 0) {
            return false;
        }
        return isUploadedImpl(this.nativeHandle);
    }

    public boolean isValid() {
        if (this.nativeHandle == 0) {
            return false;
        }
        return isValidImpl(this.nativeHandle);
    }

    /**
     * Delegates to toEntityImpl, where getEntity uses fromEntityImpl. For a zero handle it returns
     * null rather than an empty list.
     */
    @Nullable
    public List<Long> getEntityIds() {
        if (this.nativeHandle == 0) {
            return null;
        }
        return toEntityImpl(this.nativeHandle);
    }
}

/*
 * Java view over a native call-recording record, addressed by a long handle, that exposes its
 * metadata, permissions, media file and transcript. Each public method returns a fixed fallback
 * (null, 0, 0L or false) when the handle is zero. Otherwise it forwards the handle to a private
 * native method. Two methods do more: getMediaFileItem wraps a second native handle in a
 * CmmSIPMediaFileItem, and getTranscript decodes a protobuf byte array into a
 * CmmRecordingTranscriptBean. Nothing is cached besides the handle, so every call reads fresh
 * values from native code.
 */
package us.zoom.zphone.zpbx.server;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.Logger2;
import us.zoom.zphone.zpbx.CmmRecordingTranscriptBean;

public class CmmSIPRecordingItem {
    private static final String TAG = "CmmSIPRecordingItem";
    /**
     * Native pointer to the recording, where zero means none. Only the constructor sets it.
     */
    private long nativeHandle;

    public CmmSIPRecordingItem(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    private native long getCreateTimeImpl(long handle);

    @Nullable
    private native String getExtensionIDImpl(long handle);

    private native int getFromNumberTypeImpl(long handle);

    @Nullable
    private native String getFromPhoneNumberImpl(long handle);

    @Nullable
    private native String getFromUserNameImpl(long handle);

    @Nullable
    private native String getIDImpl(long handle);

    /**
     * Returns a raw handle to the child media-file object. The caller treats zero as having no
     * media file.
     */
    private native long getMediaFileItemImpl(long handle);

    private native String getOwnerIDImpl(long handle);

    /**
     * Receives the permission code from hasPermission unchanged.
     */
    private native boolean getPermissionImpl(long handle, int permission);

    private native int getRecordingTransStatusImpl(long handle);

    private native int getRecordingTypeImpl(long handle);

    private native int getToNumberTypeImpl(long handle);

    @Nullable
    private native String getToPhoneNumberImpl(long handle);

    @Nullable
    private native String getToUserNameImpl(long handle);

    @Nullable
    private native String getTransLangImpl(long handle);

    /**
     * Serialized transcript message, which getTranscript decodes.
     */
    private native byte[] getTranscriptImpl(long handle);

    private native int getTranscriptStatusImpl(long handle);

    private native boolean isCompleteImpl(long handle);

    private native boolean isDeletePendingImpl(long handle);

    private native boolean isInboundImpl(long handle);

    private native boolean isRestrictedRecordingImpl(long handle);

    @Nullable
    public String getExtensionID() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        return getExtensionIDImpl(handle);
    }

    public int getFromNumberType() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0;
        }
        return getFromNumberTypeImpl(handle);
    }

    @Nullable
    public String getFromPhoneNumber() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        return getFromPhoneNumberImpl(handle);
    }

    @Nullable
    public String getFromUserName() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        return getFromUserNameImpl(handle);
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
    public CmmSIPMediaFileItem getMediaFileItem() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        // Two zero checks are needed, one for this recording and one for the child handle. Because
        // of the second, a recording without a media file returns null instead of a wrapper that
        // would only produce fallbacks.
        long mediaFileItemImpl = getMediaFileItemImpl(handle);
        if (mediaFileItemImpl == 0) {
            return null;
        }
        // A new wrapper is built on every call. Results of two calls are therefore distinct
        // objects, even when they wrap the same native handle.
        return new CmmSIPMediaFileItem(mediaFileItemImpl);
    }

    @Nullable
    public String getOwnerID() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        // getOwnerIDImpl is declared without @Nullable, unlike the other String natives, yet this
        // wrapper still returns null for a zero handle.
        return getOwnerIDImpl(handle);
    }

    public int getRecordingTransStatus() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0;
        }
        return getRecordingTransStatusImpl(handle);
    }

    public int getRecordingType() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0;
        }
        return getRecordingTypeImpl(handle);
    }

    public int getToNumberType() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0;
        }
        return getToNumberTypeImpl(handle);
    }

    @Nullable
    public String getToPhoneNumber() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        return getToPhoneNumberImpl(handle);
    }

    @Nullable
    public String getToUserName() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        return getToUserNameImpl(handle);
    }

    @Nullable
    public String getTransLang() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        return getTransLangImpl(handle);
    }

    @Nullable
    public CmmRecordingTranscriptBean getTranscript() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        byte[] transcriptImpl = getTranscriptImpl(handle);
        // A null array and an empty array both mean no transcript. The length check matters
        // because protobuf parses zero bytes into a default message, which would otherwise become
        // an empty bean instead of null.
        if (transcriptImpl == null || transcriptImpl.length <= 0) {
            return null;
        }
        try {
            // parseFrom decodes the bytes as a PhoneProtos.CmmRecordingTranscript, and
            // transcriptProtoToBean converts that message into the app-side bean.
            return CmmRecordingTranscriptBean.transcriptProtoToBean(PhoneProtos.CmmRecordingTranscript.parseFrom(transcriptImpl));
        } catch (InvalidProtocolBufferException e) {
            Logger2.error("CmmSIPRecordingItem", e.getMessage());
            return null;
        }
    }

    public int getTranscriptStatus() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return 0;
        }
        return getTranscriptStatusImpl(handle);
    }

    /**
     * Checks one permission code per call. A zero handle denies every permission without asking
     * native code.
     */
    public boolean hasPermission(int permission) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return getPermissionImpl(handle, permission);
    }

    public boolean isComplete() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return isCompleteImpl(handle);
    }

    public boolean isDeletePending() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return isDeletePendingImpl(handle);
    }

    public boolean isInbound() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return isInboundImpl(handle);
    }

    public boolean isRestrictedRecording() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return isRestrictedRecordingImpl(handle);
    }

    public long getCreateTime() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            // A missing handle reports 0L rather than throwing.
            return 0L;
        }
        return getCreateTimeImpl(handle);
    }
}

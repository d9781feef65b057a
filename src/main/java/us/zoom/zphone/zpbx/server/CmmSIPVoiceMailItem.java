package us.zoom.zphone.zpbx.server;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import us.zoom.proguard.Logger2;

/**
 * Wraps a native voicemail entry by handle (CmmVoicemailService.getVoiceMailItemBy*). A handle of 0
 * makes every accessor return its fallback (null or false) without calling native code.
 */
public class CmmSIPVoiceMailItem {
    private static final String TAG = "CmmSIPVoiceMailItem";

    private final long nativeHandle;

    public CmmSIPVoiceMailItem(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    private native boolean isAnonymousImpl(long handle);

    @Nullable
    private native String getFromUserNameImpl(long handle);

    /** The caller hid their number. */
    public boolean isAnonymous() {
        return nativeHandle != 0 && isAnonymousImpl(nativeHandle);
    }

    /** The caller's name as the phone system knows it. */
    @Nullable
    public String getFromUserName() {
        return nativeHandle == 0 ? null : getFromUserNameImpl(nativeHandle);
    }

    @Nullable
    private native String getIdImpl(long handle);

    @Nullable
    private native String getTranscriptImpl(long handle);

    private native int getAsrEngineTypeImpl(long handle);

    @Nullable
    private native byte[] getTranscriptTaskImpl(long handle);

    private native int getTaskMainTypeImpl(long handle);

    private native void setTaskShownImpl(long handle, boolean shown);

    private native boolean isSharingRestrictedImpl(long handle);

    private native boolean isPostQuantumEncryptedImpl(long handle);

    @Nullable
    private native byte[] getIntentResultsImpl(long handle);

    @Nullable
    public String getId() {
        return nativeHandle == 0 ? null : getIdImpl(nativeHandle);
    }

    /** The voicemail's text as the speech recognizer wrote it; null until transcribed. */
    @Nullable
    public String getTranscript() {
        return nativeHandle == 0 ? null : getTranscriptImpl(nativeHandle);
    }

    /** Which speech recognizer wrote the transcript (0 when unknown). */
    public int getAsrEngineType() {
        return nativeHandle == 0 ? 0 : getAsrEngineTypeImpl(nativeHandle);
    }

    /** The task the phone system drew from the voicemail; null when it has none or its data does not parse. */
    @Nullable
    public PhoneProtos.CmmSIPCallTranscriptTaskProto getTranscriptTask() {
        byte[] data = nativeHandle == 0 ? null : getTranscriptTaskImpl(nativeHandle);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.CmmSIPCallTranscriptTaskProto.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "[getTranscriptTask]");
            return null;
        }
    }

    /** The kind of the task (0 and 1 are the kinds the task views show; -1 without a voicemail). */
    public int getTaskMainType() {
        return nativeHandle == 0 ? -1 : getTaskMainTypeImpl(nativeHandle);
    }

    /** Remembers whether the user opened the task panel of this voicemail. */
    public void setTaskShown(boolean shown) {
        if (nativeHandle != 0) {
            setTaskShownImpl(nativeHandle, shown);
        }
    }

    /** The phone system does not let this voicemail be shared (its owner's policy). */
    public boolean isSharingRestricted() {
        return nativeHandle != 0 && isSharingRestrictedImpl(nativeHandle);
    }

    /** The topics (intents) the AI Companion found in the voicemail, with their scores; null when none or unreadable. */
    @Nullable
    public PhoneProtos.CmmSIPCallIntentResultProtoList getIntentResults() {
        byte[] data = nativeHandle == 0 ? null : getIntentResultsImpl(nativeHandle);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.CmmSIPCallIntentResultProtoList.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "[getIntentResults]");
            return null;
        }
    }

    /** The voicemail is end-to-end encrypted with a post-quantum key exchange. */
    public boolean isPostQuantumEncrypted() {
        return nativeHandle != 0 && isPostQuantumEncryptedImpl(nativeHandle);
    }

    @Nullable
    private native String getFromPhoneNumberImpl(long handle);

    private native long getCreateTimeImpl(long handle);

    private native int getMaskPiiFlagImpl(long handle);

    /** The caller's number. */
    @Nullable
    public String getFromPhoneNumber() {
        return nativeHandle == 0 ? null : getFromPhoneNumberImpl(nativeHandle);
    }

    /** When the voicemail was left, in seconds. */
    public long getCreateTime() {
        return nativeHandle == 0 ? 0 : getCreateTimeImpl(nativeHandle);
    }

    /** 1 while the caller's personal details are masked (their partial info can be requested). */
    public int getMaskPiiFlag() {
        return nativeHandle == 0 ? 0 : getMaskPiiFlagImpl(nativeHandle);
    }
}

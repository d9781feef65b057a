package us.zoom.zphone.zpbx.server;

import androidx.annotation.Nullable;

/**
 * Wraps a native voicemail entry by handle (CmmVoicemailService.getVoiceMailItemBy*). A handle of 0
 * makes every accessor return its fallback (null or false) without calling native code.
 */
public class CmmSIPVoiceMailItem {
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
}

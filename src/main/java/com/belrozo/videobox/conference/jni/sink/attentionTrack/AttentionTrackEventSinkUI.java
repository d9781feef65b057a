package com.belrozo.videobox.conference.jni.sink.attentionTrack;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.Logger2;

/**
 * The process's attention-tracking sink: registered with the native core on first use, it receives the users'
 * attention changes and passes them to the screens (see {@link ZmAbsAttentionTrackEventSinkUI}).
 */
public class AttentionTrackEventSinkUI extends ZmAbsAttentionTrackEventSinkUI {
    private static final String TAG = "AttentionTrackEventSinkUI";
    @Nullable
    private static AttentionTrackEventSinkUI sInstance;
    private long mNativeHandle = 0;

    private AttentionTrackEventSinkUI() {
        init();
    }

    @NonNull
    public static synchronized AttentionTrackEventSinkUI getInstance() {
        if (sInstance == null) {
            sInstance = new AttentionTrackEventSinkUI();
        }
        return sInstance;
    }

    /** Registers the sink with the native core; a failed try leaves the handle 0 and the next call tries again. */
    public void init() {
        if (mNativeHandle != 0) {
            return;
        }
        try {
            mNativeHandle = nativeInit();
        } catch (Throwable e) {
            Logger2.error(TAG, e, "init AttentionTrackEventSinkUI failed");
        }
    }

    @Override
    protected void finalize() throws Throwable {
        if (mNativeHandle != 0) {
            nativeUninit(mNativeHandle);
        }
        super.finalize();
    }

    private native long nativeInit();

    private native void nativeUninit(long handle);
}

package us.zoom.zmsg.ptapp.mgr;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The third-party file storages (cloud drives) linked to chat in the native core (the message app
 * API's getEmbeddedFileIntegrationMgr() gives its handle).
 */
public class EmbeddedFileIntegrationMgr {

    private final long mNativeHandle;

    public EmbeddedFileIntegrationMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    /** The link to open for a stored file's location link (the storage's own form of it); the link itself without the core. */
    @Nullable
    public String getCorrectLink(@Nullable String link) {
        if (mNativeHandle == 0 || link == null) {
            return link;
        }
        String correct = getCorrectLinkImpl(mNativeHandle, link);
        return correct == null || correct.isEmpty() ? link : correct;
    }

    private native String getCorrectLinkImpl(long handle, @NonNull String link);
}

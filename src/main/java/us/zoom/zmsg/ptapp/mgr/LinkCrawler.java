package us.zoom.zmsg.ptapp.mgr;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The native core's crawler of the links in messages (the unfurled preview of a link: title, description, image);
 * the object carries only the native handle.
 */
public class LinkCrawler {
    private final long mNativeHandle;

    public LinkCrawler(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /**
     * Asks the core to fetch the preview of a link of the session's message, with its image; the request id, or null
     * when nothing was asked.
     */
    @Nullable
    public String downloadLinkPreview(@NonNull String sessionId, @NonNull String link, long timeout) {
        if (mNativeHandle == 0) {
            return null;
        }
        return downloadLinkPreviewImpl(mNativeHandle, sessionId, link, timeout);
    }

    private native String downloadLinkPreviewImpl(long handle, @NonNull String sessionId, @NonNull String link,
            long timeout);
}

package us.zoom.zmsg.ptapp.jnibean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The bot message templates of the native core: a template's markdown shown as plain text, and the streamed
 * bot replies (a reply being written may be stopped). The object carries only the native handle.
 */
public class ZoomMessageTemplate {
    private final long mNativeHandle;

    public ZoomMessageTemplate(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /** The markdown text without its markup; null when the core gives none. */
    @Nullable
    public String convertMarkdownToNormalText(@NonNull String markdown) {
        if (mNativeHandle == 0) {
            return null;
        }
        return convertMarkdownToNormalTextImpl(mNativeHandle, markdown);
    }

    /** Stops the streamed reply of the request (requestId) in the message of the session; false when the core refused. */
    public boolean stopStreaming(@NonNull String sessionId, @NonNull String messageId, @NonNull String requestId) {
        if (mNativeHandle == 0) {
            return false;
        }
        return stopStreamingImpl(mNativeHandle, sessionId, messageId, requestId);
    }

    private native String convertMarkdownToNormalTextImpl(long handle, String markdown);

    private native boolean stopStreamingImpl(long handle, String sessionId, String messageId, String requestId);
}

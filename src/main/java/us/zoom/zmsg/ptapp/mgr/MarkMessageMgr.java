/*
 * Asks native code for the unread mentions in a thread. It passes the manager handle, the thread
 * id and the handle of the ZoomMarkMessageUI singleton.
 */
package us.zoom.zmsg.ptapp.mgr;

import androidx.annotation.Nullable;

import us.zoom.proguard.Logger2;
import us.zoom.zmsg.ptapp.callback.ZoomMarkMessageUI;

public class MarkMessageMgr {
    private static final String TAG = "MarkMessageMgr";
    private final long mNativeHandle;

    public MarkMessageMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    // The UI handle is fetched again on every call
    private native String fetchUnreadMentionsImpl(long nativeHandle, long uiHandle, long threadId);
    @Nullable
    public String fetchUnreadMentions(long threadId) {
        // A 0 manager handle returns null before the UI handle is read.
        if (mNativeHandle == 0L) {
            return null;
        }
        long uiHandle = ZoomMarkMessageUI.getInstance().getNativeHandle();
        // Logs the UI handle in both decimal and hexadecimal form before the native call.
        Logger2.d(TAG, "fetchUnreadMentionsImpl native callback " + uiHandle + " or " + Long.toHexString(uiHandle));
        return fetchUnreadMentionsImpl(mNativeHandle, uiHandle, threadId);
    }
}

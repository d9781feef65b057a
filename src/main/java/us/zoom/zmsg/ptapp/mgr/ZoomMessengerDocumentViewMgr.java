/*
 * Adds and removes document-view UI sinks on a native manager, identifying each sink by its own
 * native handle. Both calls do nothing when the manager handle is 0 or the sink is null.
 */
package us.zoom.zmsg.ptapp.mgr;

import androidx.annotation.Nullable;

import us.zoom.zmsg.ptapp.callback.ZoomMessengerDocumentViewSinkUI;

public class ZoomMessengerDocumentViewMgr {
    /**
     * Set once at construction. A value of 0 turns both methods into no-ops.
     */
    private final long mNativeHandle;

    public ZoomMessengerDocumentViewMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    private native void AddUISinkImpl(long nativePtr, long nativeUISinkHandle);
    public void addUISink(@Nullable ZoomMessengerDocumentViewSinkUI uicallback) {
        if (mNativeHandle == 0) {
            return;
        }
        if (uicallback != null) {
            AddUISinkImpl(mNativeHandle, uicallback.getNativeHandle());
        }
    }

    private native void RemoveUISinkImpl(long nativePtr, long nativeUISinkHandle);
    /**
     * Removal identifies the sink by the same getNativeHandle() value that addUISink passed, so
     * the handle must not change between the two calls.
     */
    public void removeUISink(@Nullable ZoomMessengerDocumentViewSinkUI uicallback) {
        if (mNativeHandle == 0) {
            return;
        }
        if (uicallback != null) {
            RemoveUISinkImpl(mNativeHandle, uicallback.getNativeHandle());
        }
    }

}

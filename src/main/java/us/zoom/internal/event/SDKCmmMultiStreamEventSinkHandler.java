/*
 * Holds a single instance that owns a native handle and a list of multi-stream listeners.
 * initialize and unInit create and release the handle, with zero meaning none is held.
 * onSmartNameTagChanged does not call listeners directly: it posts the event to a Handler taken
 * from HandlerProvider. The posted task then delivers the event to every registered listener on
 * that Handler's thread, so the caller returns before any listener runs.
 */
package us.zoom.internal.event;

import android.os.Handler;

import us.zoom.proguard.HandlerProvider;
import us.zoom.proguard.ListenerList;
import us.zoom.proguard.EventListener2;

public class SDKCmmMultiStreamEventSinkHandler {
    private static final String TAG = "SDKCmmMultiStreamEventSinkHandler";
    /**
     * Lazily set in getInstance under the class lock; volatile so the double-checked read sees a
     * fully built object.
     */
    private static volatile SDKCmmMultiStreamEventSinkHandler instance;

    private long mNativeHandle = 0;
    private ListenerList mListenerList = new ListenerList();
    /**
     * Fetched once when the singleton is built. Every smart name tag event is delivered through
     * it.
     */
    private Handler handler = HandlerProvider.getHandler();

    private SDKCmmMultiStreamEventSinkHandler() {

    }

    public static SDKCmmMultiStreamEventSinkHandler getInstance() {
        if (null == instance) {
            synchronized (SDKCmmMultiStreamEventSinkHandler.class) {
                if (null == instance) {
                    instance = new SDKCmmMultiStreamEventSinkHandler();
                }
            }
        }

        return instance;
    }

    /**
     * Resets the handle to 0 after release, so repeated unInit calls do nothing and initialize can
     * later make a new handle.
     */
    private void nativeUninit() {
        if (mNativeHandle != 0) {
            nativeUninit(mNativeHandle);
            mNativeHandle = 0;
        }
    }

    // uninit
    private native void nativeUninit(long handle);

    // init
    private native long nativeInit();

    public void initialize() {
        if (!initialized()) {
            init();
        }
    }

    public void unInit() {
        nativeUninit();
    }
    // init native handler
    private void init() {
        // If nativeInit throws, the handle stays 0 and the next initialize call tries again.
        try {
            mNativeHandle = nativeInit();
        } catch (Throwable t) {
        }
    }

    private boolean initialized() {
        return mNativeHandle != 0;
    }

    public void addListener(ICmmMultiStreamEventSink listener) {
        if (listener == null) {
            return;
        }

        // Entries that are the same reference as the new listener are removed before the add, so
        // one listener is not registered twice.
        EventListener2[] listeners = mListenerList.getAll();
        int count = listeners.length;
        for(int i = 0; i < count; ++i) {
            EventListener2 l = listeners[i];
            if(l == listener) {
                removeListener((ICmmMultiStreamEventSink)l);
            }
        }
        mListenerList.add(listener);
    }

    public void removeListener(ICmmMultiStreamEventSink listener) {
        mListenerList.remove(listener);
    }

    // callback
    private void notifySmartNameTagChanged(long userId, int enabled) {
        // The list is read when the posted task runs, not when the event arrives.
        EventListener2[] listeners = mListenerList.getAll();
        if (listeners != null) {
            for (EventListener2 l : listeners) {
                ((ICmmMultiStreamEventSink) l).onSmartNameTagChanged(userId, enabled);
            }
        }
    }

    public void onSmartNameTagChanged(long userId, int enabled) {
        // The lambda captures userId and enabled, so listeners see the values from this call even
        // though they run later.
        handler.post(() -> notifySmartNameTagChanged(userId, enabled));
    }

    public interface ICmmMultiStreamEventSink extends EventListener2 {
        void onSmartNameTagChanged(long userId, int enabled);

    }

    /**
     * The empty body lets callers subclass and override only what they need.
     */
    public static class SimpleCmmMultiStreamEventListener implements ICmmMultiStreamEventSink {

        @Override
        public void onSmartNameTagChanged(long userId, int enabled) {

        }

    }
}

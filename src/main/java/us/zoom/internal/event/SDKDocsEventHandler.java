/*
 * Forwards native document events to registered listeners, split by payload kind: a byte array, a
 * string, a long, or none. getInstance lazily creates the single handler. initialize obtains a
 * native handle once, and unInit releases it and resets it to 0. Each dispatch method walks the
 * listener list and calls only the entries that implement SDKDocEventListener, passing the event
 * code and payload through unchanged.
 */
package us.zoom.internal.event;

import androidx.annotation.NonNull;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.ListenerList;
import us.zoom.proguard.EventListener2;

public class SDKDocsEventHandler {
    private static final String TAG = "SDKDocsEventHandler";
    /**
     * Assigned only inside the class-locked block in getInstance.
     */
    private static SDKDocsEventHandler sInstance;
    /**
     * Zero means no native handle is held. It starts at 0 by default, so the first initialize call
     * goes ahead.
     */
    private long mNativeHandle;
    private final ListenerList mListenerList = new ListenerList();

    //impl callback begin
    private void onNotifyEventWithBytes(int event, @NonNull byte[] data) {
        for (EventListener2 l : mListenerList.getAll()) {
            // The instanceof check skips any entry of another type instead of failing on a cast.
            // The other three dispatch methods do the same.
            if (l instanceof SDKDocEventListener) {
                ((SDKDocEventListener) l).onNotifyEventWithBytes(event, data);
            }
        }
    }

    private void onNotifyEventWithString(int event, @NonNull String data) {
        for (EventListener2 l : mListenerList.getAll()) {
            if (l instanceof SDKDocEventListener) {
                ((SDKDocEventListener) l).onNotifyEventWithString(event, data);
            }
        }
    } 

    private void onNotifyEventWithLong(int event, long data) {
        for (EventListener2 l : mListenerList.getAll()) {
            if (l instanceof SDKDocEventListener) {
                ((SDKDocEventListener) l).onNotifyEventWithLong(event, data);
            }
        }
    } 

    private void onNotifyEventWithVoid(int event) {
        for (EventListener2 l : mListenerList.getAll()) {
            if (l instanceof SDKDocEventListener) {
                ((SDKDocEventListener) l).onNotifyEventWithVoid(event);
            }
        }
    }
    //impl callback end

    private native long nativeInit();
    private native void nativeUninit(long handle);

    /**
     * The lock is taken only while no instance exists, and the second check inside it prevents a
     * second construction.
     */
    public static SDKDocsEventHandler getInstance() {
        if(null == sInstance) {
            synchronized(SDKDocsEventHandler.class) {
                if (null == sInstance) {
                    sInstance = new SDKDocsEventHandler();
                }
            }
        }
        return sInstance;
    }

    /**
     * Does nothing while a handle is already held. Otherwise a successful call stores the new
     * handle, and on failure the error is logged.
     */
    public void initialize() {
        if (mNativeHandle != 0) {
            return;
        }
        try {
            mNativeHandle = nativeInit();
        } catch (Throwable throwable) {
            Logger2.error(TAG, throwable, "initialize failed");
        }
    }

    /**
     * Clearing the handle after release makes a repeated unInit do nothing and lets initialize run
     * again.
     */
    public void unInit() {
        if (mNativeHandle != 0) {
            nativeUninit(mNativeHandle);
            mNativeHandle = 0;
        }
    }

    /**
     * Null is ignored. Unlike addListener in the other handlers of this package, no scan removes
     * an existing same-reference entry first.
     */
    public void addListener(SDKDocEventListener listener) {
        if (listener == null) {
            return;
        }
        mListenerList.add(listener);
    }

    public void removeListener(SDKDocEventListener listener) {
        mListenerList.remove(listener);
    }


    /**
     * Every callback receives an int event code. The method that is called tells which payload
     * type goes with that code.
     */
    public interface SDKDocEventListener extends EventListener2 {
        void onNotifyEventWithBytes(int event, @NonNull byte[] data);
        void onNotifyEventWithString(int event, @NonNull String message); 
        void onNotifyEventWithLong(int event, long payload);
        void onNotifyEventWithVoid(int event);
    } 
}

/*
 * Keeps one process-wide registry of conference app listeners tied to a native handle. getInstance
 * lazily builds the single object. initialize asks native code for a handle, and unInit hands it
 * back and clears it; a zero handle means not initialized. Listeners go into a shared list through
 * addListener and removeListener. onConfAppListUpdated fans that event out to every registered
 * listener on the caller's thread. Of the four listener methods, this class invokes only the
 * list-updated one.
 */
package us.zoom.internal.event;

import androidx.annotation.Nullable;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.ListenerList;
import us.zoom.proguard.EventListener2;

public class NewSDKConfAppEventHandler {
    private static final String TAG = "NewSDKConfAppEventHandler";

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object
     * to other threads.
     */
    private static volatile NewSDKConfAppEventHandler instance;
    /**
     * Zero means no native peer is held. Only init and the private nativeUninit write this field.
     */
    private long mNativeHandle = 0;
    private ListenerList mListenerList = new ListenerList();

    //region Callback

    public interface ISDKConfAppEventListener extends EventListener2 {
        /**
         * conf app list updated
         */
        void onConfAppListUpdated();

        /**
         * request conf app list callback
         * @param success	is request success
         */
        void onRequestConfAppList(boolean success);

        /**
         * conf app icon updated callback
         * @param success	is request success
         */
        void onConfAppIconUpdated(boolean success, @Nullable String appID, @Nullable String iconPath);

        void onRequestConfAppLearnMoreLink(boolean success, @Nullable String appID, @Nullable String hlpLink);
    }

    /**
     * empty implementation of the conf app event listener
     */
    public static class SimpleSDKConfAppEventListener implements ISDKConfAppEventListener {
        /**
         * The empty bodies let a caller subclass this and override only the callbacks it cares
         * about.
         */
        @Override
        public void onConfAppListUpdated() {
        }

        @Override
        public void onRequestConfAppList(boolean success) {
        }

        @Override
        public void onConfAppIconUpdated(boolean success, @Nullable String appID, @Nullable String iconPath) {

        }

        @Override
        public void onRequestConfAppLearnMoreLink(boolean success, @Nullable String appID, @Nullable String hlpLink) {

        }
    }
    //endregion

    //region native
    private native long nativeInit();

    private native void nativeUninit(long hander);
    //endregion

    // notify
    //region callback implement
    private void onConfAppListUpdatedImpl() {
        // Each entry is cast to ISDKConfAppEventListener. Entries added through addListener are
        // always of that type, so the cast holds for them.
        EventListener2[] listeners = mListenerList.getAll();
        if (listeners != null) {
            for (EventListener2 l : listeners) {
                ((ISDKConfAppEventListener) l).onConfAppListUpdated();
            }
        }
    }

    //endregion

    public static NewSDKConfAppEventHandler getInstance() {
        if (null == instance) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building an instance.
            synchronized (NewSDKConfAppEventHandler.class) {
                if (null == instance) {
                    instance = new NewSDKConfAppEventHandler();
                }
            }
        }

        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private NewSDKConfAppEventHandler() {

    }

    public void addListener(ISDKConfAppEventListener listener) {
        if(listener == null) {
            return;
        }
        // Any entry that is the same reference as the new listener is removed before the add, so
        // registering it again does not stack a second copy.
        EventListener2[] listeners = mListenerList.getAll();
        int count = listeners.length;
        for(int i = 0; i < count; ++i) {
            EventListener2 l = listeners[i];
            if(l == listener) {
                removeListener((ISDKConfAppEventListener)l);
            }
        }
        mListenerList.add(listener);
    }

    public void removeListener(ISDKConfAppEventListener listener) {
        mListenerList.remove(listener);
    }

    /**
     * While a handle is held, a repeated call does nothing.
     */
    public void initialize() {
        if (!initialized()) {
            init();
        }
    }

    /**
     * Releases the native handle if one is held. A second call finds zero and does nothing, and
     * initialize may afterwards create a fresh handle.
     */
    public void unInit() {
        nativeUninit();
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    // init native handler
    private void init() {
        // If nativeInit throws, the error is logged and the handle stays 0, so a later initialize
        // call tries again.
        try {
            mNativeHandle = nativeInit();
        } catch (Throwable t) {
            Logger2.error(TAG, t, "init NewSDKConfAppEventHandler failed");
        }
    }

    private boolean initialized() {
        return mNativeHandle != 0;
    }

    // uninit native handler
    private void nativeUninit() {
        if (mNativeHandle != 0) {
            nativeUninit(mNativeHandle);
            mNativeHandle = 0;
        }
    }

    /**
     * Public entry for the list-updated event. Listeners run synchronously on whatever thread
     * calls this.
     */
    public void onConfAppListUpdated() {
        onConfAppListUpdatedImpl();
    }
}

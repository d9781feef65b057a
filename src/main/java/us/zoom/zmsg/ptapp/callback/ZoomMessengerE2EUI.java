/*
 * Dispatches native CSE key events to registered listeners, with one instance for the whole
 * process. getInstance creates that instance lazily under the class lock and calls nativeInit
 * again whenever the handle is still 0. Each public E2E_ method hands off to a private Impl that
 * logs, calls the same method on every listener, and logs again. The public wrapper passes any
 * Throwable to the default uncaught-exception handler rather than letting it escape to the caller.
 * The native handle is released in finalize; there is no explicit release method.
 */
package us.zoom.zmsg.ptapp.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.ListenerList;
import us.zoom.proguard.EventListener2;

/**
 * Dispatches native E2E encryption callbacks to registered listeners
 */
public class ZoomMessengerE2EUI {
    private static final String TAG = "ZoomMessengerE2EUI";

    /**
     * The single shared object; only getInstance assigns it, and it does so while holding the
     * class lock.
     */
    @Nullable
    private static ZoomMessengerE2EUI instance;

    // handle of native peer
    private long mNativeHandle;

    // listener list
    @NonNull
    private ListenerList mListenerList = new ListenerList();

    private ZoomMessengerE2EUI() {
        init();
    }

    /**
     * 获取ZoomMessengerE2EUI需单例调用
     *
     * @return ZoomMessengerE2EUI
     */
    @NonNull
    public static synchronized ZoomMessengerE2EUI getInstance() {
        if (instance == null) {
            instance = new ZoomMessengerE2EUI();
        }
        // A handle of 0 means an earlier nativeInit failed. Each getInstance call therefore tries
        // again before returning, and the object may still come back uninitialized.
        if (!instance.initialized()) {
            instance.init();
        }
        return instance;
    }

    private boolean initialized() {
        return (mNativeHandle != 0);
    }

    private void init() {
        try {
            // Any Throwable is logged and leaves mNativeHandle at 0, which lets a later
            // getInstance call retry.
            this.mNativeHandle = nativeInit();
        } catch (Throwable e) {
            Logger2.logError(TAG, e, "init ZoomMessengerE2EUI failed");
        }
    }

    private void E2E_NotifyToLoginCSEKeyConnectorImpl(int reason) {
        Logger2.log(TAG, "E2E_NotifyToLoginCSEKeyConnectorImpl begin reason:%s ", reason);
        // Listeners are called synchronously on the calling thread, in the order of the array
        // returned by getListeners.
        EventListener2[] listeners = mListenerList.getListeners();
        for (EventListener2 listener : listeners) {
            ((IZoomMessengerE2EUIListener) listener).E2E_NotifyToLoginCSEKeyConnector(reason);
        }
        Logger2.log(TAG, "E2E_NotifyToLoginCSEKeyConnectorImpl end");
    }

    /**
     * The public method's errorCode arrives here as result and is passed on unchanged, together
     * with both flags.
     */
    private void E2E_OnCreateCSEDataKeyFailedImpl(@Nullable String requestId, int result, boolean bForce, boolean bDisableCancel) {
        Logger2.log(TAG, "E2E_OnCreateCSEDataKeyFailedImpl begin errorCode:%s ", result);
        EventListener2[] listeners = mListenerList.getListeners();
        for (EventListener2 listener : listeners) {
            ((IZoomMessengerE2EUIListener) listener).E2E_OnCreateCSEDataKeyFailed(requestId, result, bForce, bDisableCancel);
        }
        Logger2.log(TAG, "E2E_OnCreateCSEDataKeyFailedImpl end");
    }

    private void E2E_OnFetchCSEDataKeyFailedImpl(@Nullable String requestId, int result, boolean bDisableCancel) {
        Logger2.log(TAG, "E2E_OnFetchCSEDataKeyFailedImpl begin errorCode:%s ", result);
        EventListener2[] listeners = mListenerList.getListeners();
        for (EventListener2 listener : listeners) {
            ((IZoomMessengerE2EUIListener) listener).E2E_OnFetchCSEDataKeyFailed(requestId, result, bDisableCancel);
        }
        Logger2.log(TAG, "E2E_OnFetchCSEDataKeyFailedImpl end");
    }

    private void E2E_OnLoginCSEKeyConnectorResultImpl(int result) {
        Logger2.log(TAG, "E2E_OnLoginCSEKeyConnectorResultImpl begin result:%s ", result);
        EventListener2[] listeners = mListenerList.getListeners();
        for (EventListener2 listener : listeners) {
            ((IZoomMessengerE2EUIListener) listener).E2E_OnLoginCSEKeyConnectorResult(result);
        }
        Logger2.log(TAG, "E2E_OnLoginCSEKeyConnectorResultImpl end");
    }

    /**
     * called when notifying to log in CSE key connector,
     */
    public void E2E_NotifyToLoginCSEKeyConnector(int result) {
        // The try/catch stops a listener exception from reaching the caller; the exception goes to
        // the default uncaught-exception handler instead.
        try {
            E2E_NotifyToLoginCSEKeyConnectorImpl(result);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    /**
     * called when creating a CSE data key failed
     */
    public void E2E_OnCreateCSEDataKeyFailed(@Nullable String requestId, int errorCode, boolean bForce, boolean bDisableCancel) {
        try {
            E2E_OnCreateCSEDataKeyFailedImpl(requestId, errorCode, bForce, bDisableCancel);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    /**
     * called when notifying fetch CSE data failed
     */
    public void E2E_OnFetchCSEDataKeyFailed(@Nullable String requestId, int errorCode, boolean bDisableCancel) {
        try {
            E2E_OnFetchCSEDataKeyFailedImpl(requestId, errorCode, bDisableCancel);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    /**
     * called when log in to a CSE key connector result is back
     */
    public void E2E_OnLoginCSEKeyConnectorResult(int errorCode) {
        try {
            E2E_OnLoginCSEKeyConnectorResultImpl(errorCode);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    /**
     * Adds a listener to this class
     */
    public void addListener(@Nullable IZoomMessengerE2EUIListener iListener) {
        if (iListener == null) {
            return;
        }

        // check for duplicates
        EventListener2[] listeners = mListenerList.getListeners();
        // Comparison is by identity. A listener that is already registered is removed before it is
        // added again, so it ends up with one entry.
        for (int i = 0; i < listeners.length; i++) {
            EventListener2 listener = listeners[i];
            if (listener == iListener) {
                removeListener((IZoomMessengerE2EUIListener) listener);
            }
        }
        mListenerList.add(iListener);
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    /**
     * Removes a listener from this class
     */
    public void removeListener(@Nullable IZoomMessengerE2EUIListener iListener) {
        mListenerList.remove(iListener);
    }

    @Override
    public void finalize() throws Throwable {
        // Only a non-zero handle is released. The field is not reset here because the object is
        // being finalized.
        if (mNativeHandle != 0) {
            nativeUninit(mNativeHandle);
        }
        super.finalize();
    }


    /**
     * interface IZoomMessengerE2EUIListener
     */
    public interface IZoomMessengerE2EUIListener extends EventListener2 {
        /**
         * called when notifying to log in CSE key connector,
         */
        void E2E_NotifyToLoginCSEKeyConnector(int result);

        /**
         * called when creating a CSE data key failed
         */
        void E2E_OnCreateCSEDataKeyFailed(@Nullable String requestId, int errorCode, boolean bForce, boolean bDisableCancel);

        /**
         * called when notifying fetch CSE data failed
         */
        void E2E_OnFetchCSEDataKeyFailed(@Nullable String requestId, int errorCode, boolean bDisableCancel);

        /**
         * called when log in to a CSE key connector result is back
         */
        void E2E_OnLoginCSEKeyConnectorResult(int errorCode);


    }


    /**
     * Simple adapter class of IZoomMessengerE2EUIListener
     */
    public abstract static class SimpleZoomMessengerE2EUIListener implements IZoomMessengerE2EUIListener {
        /**
         * These empty defaults let subclasses override only the events they need while still
         * satisfying IZoomMessengerE2EUIListener, so addListener accepts them.
         */
        @Override
        public void E2E_NotifyToLoginCSEKeyConnector(int result) {
        }

        @Override
        public void E2E_OnCreateCSEDataKeyFailed(@Nullable String requestId, int errorCode, boolean bForce, boolean bDisableCancel) {
        }

        @Override
        public void E2E_OnFetchCSEDataKeyFailed(@Nullable String requestId, int errorCode, boolean bDisableCancel) {
        }

        @Override
        public void E2E_OnLoginCSEKeyConnectorResult(int errorCode) {
        }
    }

    // /////////////////////////////
    // JNI function
    // /////////////////////////////

    private native long nativeInit();

    private native void nativeUninit(long nativeHandle);

}

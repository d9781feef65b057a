/*
 * Relays a single native notification, that schedule-message data has loaded, to every registered
 * listener. The public OnScheduleMessageLoaded entry point runs its Impl counterpart inside a
 * catch-all that forwards any Throwable to the default uncaught-exception handler, so nothing is
 * thrown back into native code. One lazily created instance owns the native handle created by
 * nativeInit and released by nativeUninit.
 */
package us.zoom.zphone.zpbx.server;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.EventListener2;
import us.zoom.zphone.server.ISIPBaseListenerUI;

@Keep
public class IPBXScheduleMessageDataStorageSinkUI extends ISIPBaseListenerUI {
    private static final String TAG = "IPBXScheduleMessageDataStorageSinkUI";

    // ------------------------ Singleton Instance Begin ----------------------

    @Nullable
    private static IPBXScheduleMessageDataStorageSinkUI instance;

    /**
     * Synchronized so that concurrent first calls still produce a single shared instance.
     */
    public static synchronized IPBXScheduleMessageDataStorageSinkUI getInstance() {
        if (instance == null) {
            instance = new IPBXScheduleMessageDataStorageSinkUI();
        }
        return instance;
    }
    private IPBXScheduleMessageDataStorageSinkUI() {

    }

    // ------------------------ Singleton Instance End ----------------------

    /* ---------- SDK Import Start ----------*/
    @Override
    public void nativeUninit() {
        // The native release runs only when the base class reports an initialized state. Resetting
        // the handle to 0 afterwards keeps the released value from being held.
        if (initialized()) {
            nativeUninitImpl(getMNativeHandler());
            setMNativeHandler(0);
        }
    }

    @Override
    public long nativeInit() {
        return nativeInitImpl();
    }

    private native long nativeInitImpl();

    private native void nativeUninitImpl(long nativeHandle);

    /* ---------- SDK Import End ----------*/

    /* ---------- SDK Callback Begin ----------*/
    public void OnScheduleMessageLoaded() {
        try {
            // Any Throwable from dispatch, such as a failed listener cast, is caught here. It is
            // passed to the default handler if one is set, and otherwise dropped.
            OnScheduleMessageLoadedImpl();
        } catch (Throwable throwable) {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            }
        }

    }

    /* ---------- Implementation Begin ----------*/
    private void OnScheduleMessageLoadedImpl() {
        Logger2.log(TAG, "OnScheduleMessageLoadedImpl begin");
        EventListener2[] listeners = getMListenerList().getAll();
        // Each entry is cast to ScheduleMessageLoadedListener without a check, so every registered
        // listener must implement it. A failed cast ends the loop, and the listeners after it are
        // not notified.
        for (EventListener2 listener : listeners) {
            ((ScheduleMessageLoadedListener)listener).onScheduleMessageLoaded();
        }
        Logger2.log(TAG, "OnScheduleMessageLoadedImpl end");
    }
    /* ---------- Implementation End ----------*/

    /**
     * Schedule Message Listener
     */

    public interface ScheduleMessageLoadedListener extends EventListener2 {

        void onScheduleMessageLoaded();
    }

    /**
     * Empty implementation that subscribers can extend, overriding the callback only when they
     * need it.
     */
    public static class DefaultScheduleMessageLoadedListener implements ScheduleMessageLoadedListener {
        @Override
        public void onScheduleMessageLoaded() {

        }
    }

}

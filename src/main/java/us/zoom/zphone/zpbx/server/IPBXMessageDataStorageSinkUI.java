package us.zoom.zphone.zpbx.server;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.EventListener2;
import us.zoom.zphone.server.ISIPBaseListenerUI;

@Keep
public class IPBXMessageDataStorageSinkUI extends ISIPBaseListenerUI {
    private static final String TAG = "IPBXMessageDataStorageSinkUI";
    @Nullable
    private static IPBXMessageDataStorageSinkUI instance;

    public interface IPBXMessageDataStorageSinkListener extends EventListener2 {
        void onAllSessionsLoaded();

        void onSessionMessagesLoaded(@Nullable String str);
    }

    /**
     * No-op adapter, so a listener can override only the callback it cares about.
     */
    public static class IPBXMessageDataStorageSinkEmptyListener implements IPBXMessageDataStorageSinkListener {
        @Override // us.zoom.zphone.zpbx.server.IPBXMessageDataStorageSinkUI.IPBXMessageDataStorageSinkListener
        public void onAllSessionsLoaded() {
        }

        @Override // us.zoom.zphone.zpbx.server.IPBXMessageDataStorageSinkUI.IPBXMessageDataStorageSinkListener
        public void onSessionMessagesLoaded(@Nullable String str) {
        }
    }

    private native long nativeInitImpl();

    private native void nativeUninitImpl(long nativeHandle);

    private IPBXMessageDataStorageSinkUI() {
    }

    /**
     * Lazily creates the single shared sink. Creation and read happen under the class lock, so
     * concurrent callers all get the same instance.
     */
    public static synchronized IPBXMessageDataStorageSinkUI getInstance() {
        IPBXMessageDataStorageSinkUI iPBXMessageDataStorageSinkUI;
        synchronized (IPBXMessageDataStorageSinkUI.class) {
            if (instance == null) {
                instance = new IPBXMessageDataStorageSinkUI();
            }
            iPBXMessageDataStorageSinkUI = instance;
        }
        return iPBXMessageDataStorageSinkUI;
    }

    @Override // us.zoom.zphone.server.ISIPBaseListenerUI
    public long nativeInit() {
        return nativeInitImpl();
    }

    @Override // us.zoom.zphone.server.ISIPBaseListenerUI
    public void nativeUninit() {
        // Releases the native peer only when one exists. The stored handler is then reset to 0, so
        // a second call does not release it again.
        if (initialized()) {
            nativeUninitImpl(getMNativeHandler());
            setMNativeHandler(0L);
        }
    }

    /**
     * Entry point called from native code. Any Throwable is caught so it never unwinds back into
     * the native caller. It goes to the default uncaught-exception handler if one is set, and is
     * dropped otherwise.
     */
    public void OnSessionMessagesLoaded(String str) {
        try {
            OnSessionMessagesLoadedImpl(str);
        } catch (Throwable th) {
            if (Thread.getDefaultUncaughtExceptionHandler() == null) {
                return;
            }
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }

    /**
     * Same containment as OnSessionMessagesLoaded: an exception from a listener never reaches
     * native code.
     */
    public void OnAllSessionsLoaded() {
        try {
            OnAllSessionsLoadedImpl();
        } catch (Throwable th) {
            if (Thread.getDefaultUncaughtExceptionHandler() == null) {
                return;
            }
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }

    private void OnSessionMessagesLoadedImpl(@Nullable String str) {
        Logger2.log(TAG, "OnSessionMessagesLoadedImpl begin");
        // Every registered listener is cast to IPBXMessageDataStorageSinkListener. A listener of
        // another type throws ClassCastException, which the calling wrapper catches and forwards,
        // and any later listeners are skipped.
        EventListener2[] listeners = getMListenerList().getAll();
        for (EventListener2 eventListener : listeners) {
            ((IPBXMessageDataStorageSinkListener) eventListener).onSessionMessagesLoaded(str);
        }
        Logger2.log(TAG, "OnSessionMessagesLoadedImpl end");
    }

    private void OnAllSessionsLoadedImpl() {
        Logger2.log(TAG, "OnAllSessionsLoadedImpl begin");
        EventListener2[] listeners = getMListenerList().getAll();
        for (EventListener2 eventListener : listeners) {
            ((IPBXMessageDataStorageSinkListener) eventListener).onAllSessionsLoaded();
        }
        Logger2.log(TAG, "OnAllSessionsLoadedImpl end");
    }
}

/*
 * Receives resource download progress and completion events through its public entry points and
 * passes each one to every registered ResourceListener. There is a single instance, created lazily
 * by getInstance. Each public On... method wraps its private Impl method so that any Throwable
 * goes to the thread's default uncaught-exception handler and does not propagate to the caller.
 * nativeInit and nativeUninit bind the object to a native handle, and nativeUninit resets the
 * stored handle to 0 after releasing it.
 */
package us.zoom.zphone.zpbx.server;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import us.zoom.proguard.EventListener2;
import us.zoom.proguard.Logger2;
import us.zoom.zphone.server.ISIPBaseListenerUI;

@Keep
public class IPBXCameraEffectResourceSinkUI extends ISIPBaseListenerUI {
    private static final String TAG = "IPBXCameraEffectResourceSinkUI";
    /**
     * Null until the first getInstance call; nothing in this class sets it back to null.
     */
    @Nullable
    private static IPBXCameraEffectResourceSinkUI instance;

    public interface ResourceListener extends EventListener2 {
        void onResourceDownloadProgress(String str, int progress);
        void onResourceDownloaded(String str, boolean z);
    }

    /**
     * A no-op implementation, so a subclass can override only the callback it cares about.
     */
    public static class EmptyResourceListener implements ResourceListener {
        @Override // us.zoom.zphone.zpbx.server.IPBXCameraEffectResourceSinkUI.ResourceListener
        public void onResourceDownloadProgress(String str, int progress) {
        }

        @Override // us.zoom.zphone.zpbx.server.IPBXCameraEffectResourceSinkUI.ResourceListener
        public void onResourceDownloaded(String str, boolean z) {
        }
    }

    private void OnResourceDownloadProgressImpl(String str, int progress) {
        Logger2.e(TAG, "OnResourceDownloadProgressImpl begin %s, %d", str, Integer.valueOf(progress));
        // The array is taken once per event, so the loop works on the listeners registered at that
        // moment.
        EventListener2[] listeners = getMListenerList().getAll();
        // A null array means no listeners, and the event is only logged.
        if (listeners != null) {
            // Every entry is cast to ResourceListener. A listener of any other EventListener2 type
            // throws ClassCastException, which stops the loop and reaches the catch in the public
            // wrapper.
            for (EventListener2 eventListener2 : listeners) {
                ((ResourceListener) eventListener2).onResourceDownloadProgress(str, progress);
            }
        }
        Logger2.e(TAG, "OnResourceDownloadProgressImpl end", new Object[0]);
    }

    private void OnResourceDownloadedImpl(String str, boolean z) {
        Logger2.e(TAG, "OnResourceDownloadedImpl begin %s, %b", str, Boolean.valueOf(z));
        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (EventListener2 eventListener2 : listeners) {
                ((ResourceListener) eventListener2).onResourceDownloaded(str, z);
            }
        }
        Logger2.e(TAG, "OnResourceDownloadedImpl end", new Object[0]);
    }

    /**
     * Creation runs under the class lock, so concurrent first calls still produce a single shared
     * instance.
     */
    public static synchronized IPBXCameraEffectResourceSinkUI getInstance() {
        IPBXCameraEffectResourceSinkUI iPBXCameraEffectResourceSinkUI;
        synchronized (IPBXCameraEffectResourceSinkUI.class) {
            if (instance == null) {
                instance = new IPBXCameraEffectResourceSinkUI();
            }
            iPBXCameraEffectResourceSinkUI = instance;
        }
        return iPBXCameraEffectResourceSinkUI;
    }

    /**
     * A private constructor makes getInstance the only way to obtain the object.
     */
    private IPBXCameraEffectResourceSinkUI() {
    }

    public void OnResourceDownloadProgress(String str, int progress) {
        try {
            OnResourceDownloadProgressImpl(str, progress);
        } catch (Throwable th) {
            // If no default handler is installed, the Throwable is dropped silently.
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
            }
        }
    }

    public void OnResourceDownloaded(String str, boolean z) {
        try {
            OnResourceDownloadedImpl(str, z);
        } catch (Throwable th) {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
            }
        }
    }

    @Override // us.zoom.zphone.server.ISIPBaseListenerUI
    public long nativeInit() {
        return nativeInitImpl();
    }

    @Override // us.zoom.zphone.server.ISIPBaseListenerUI
    public void nativeUninit() {
        // The handle is released only when initialized, and is then set to 0 so the released value
        // is not passed again.
        if (initialized()) {
            nativeUninitImpl(getMNativeHandler());
            setMNativeHandler(0L);
        }
    }

    private native long nativeInitImpl();
    private native void nativeUninitImpl(long nativeHandle);
}

/*
 * Receives shortcut events as protobuf bytes and fans them out to registered listeners. A single
 * lazily created instance owns one native listener handle. nativeInit creates that handle, and
 * nativeUninit frees it and resets it to 0. Each public Notify method runs its Impl, which parses
 * the bytes and passes the resulting proto to every listener as a ShortcutListener. Any throwable
 * raised along the way goes to the default uncaught exception handler instead of propagating.
 */
package us.zoom.zphone.zpbx.shortcut;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.EventListener2;
import us.zoom.proguard.Logger2;
import us.zoom.zphone.server.ISIPBaseListenerUI;

@Keep
public class IPhoneAppShortcutEventSinkUI extends ISIPBaseListenerUI {
    private static final String TAG = "IPhoneAppShortcutEventSinkUI + IPhoneAppShortcutAPI";

    /**
     * Created on the first getInstance call and shared afterwards. API registration and the
     * manager's listener methods both work on this same object.
     */
    @Nullable
    private static IPhoneAppShortcutEventSinkUI instance = null;

    private IPhoneAppShortcutEventSinkUI() {
    }

    private native long nativeInitImpl();

    @Override
    public long nativeInit() {
        return nativeInitImpl();
    }

    private native void nativeUninitImpl(long nativeHandle);

    /**
     * This is a no-op when not initialized. After the native release the handle is reset to 0, so
     * the freed value is not kept.
     */
    @Override
    public void nativeUninit() {
        if (!this.initialized()) {
            return;
        }
        nativeUninitImpl(this.getMNativeHandler());
        this.setMNativeHandler(0);
    }

    /**
     * The throwable is caught here and reported on the current thread. It does not propagate out
     * of this method, and listeners after a failing one are skipped.
     */
    public void NotifyShortcutIconDownloaded(byte[] data) {
        try {
            NotifyShortcutIconDownloadedImpl(data);
        } catch (Throwable e) {
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            handler.uncaughtException(Thread.currentThread(), e);
        }
    }

    public void NotifyMessageShortcutsUpdate(byte[] data) {
        try {
            NotifyMessageShortcutsUpdateImpl(data);
        } catch (Throwable e) {
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            handler.uncaughtException(Thread.currentThread(), e);
        }
    }

    private void NotifyShortcutIconDownloadedImpl(@Nullable byte[] data) {
        Logger2.info(TAG, "NotifyShortcutIconDownloadedImpl begin");
        // Null or empty data returns before the "end" log line is written.
        if (data == null || data.length == 0) {
            return;
        }
        PhoneProtos.PBXZAppShortcutIconProto iconProto = null;
        try {
            iconProto = PhoneProtos.PBXZAppShortcutIconProto.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "NotifyShortcutIconDownloadedImpl exception");
        }
        // parseFrom does not return null, so this branch only runs after a parse exception.
        if (iconProto == null) {
            Logger2.error(TAG, "NotifyShortcutIconDownloadedImpl: proto is null");
            return;
        }
        for (EventListener2 listener2 : this.getMListenerList().getAll()) {
            // Each listener is cast unchecked. A listener of another type throws
            // ClassCastException, which the public wrapper hands to the default handler.
            ShortcutListener listener = (ShortcutListener) listener2;
            listener.onShortcutIconUpdated(iconProto);
        }
        Logger2.info(TAG, "NotifyShortcutIconDownloadedImpl end");
    }

    private void NotifyMessageShortcutsUpdateImpl(@Nullable byte[] data) {
        Logger2.info(TAG, "NotifyMessageShortcutsUpdateImpl begin");
        if (data == null || data.length == 0) {
            return;
        }
        PhoneProtos.PBXZAppShortcutListProto listProto = null;
        try {
            listProto = PhoneProtos.PBXZAppShortcutListProto.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "NotifyMessageShortcutsUpdateImpl exception");
        }
        if (listProto == null) {
            Logger2.error(TAG, "NotifyMessageShortcutsUpdateImpl: proto is null");
            return;
        }
        for (EventListener2 listener2 : this.getMListenerList().getAll()) {
            ShortcutListener listener = (ShortcutListener) listener2;
            listener.onShortcutListUpdated(listProto);
        }
        Logger2.info(TAG, "NotifyMessageShortcutsUpdateImpl end");
    }

    /**
     * Both callbacks run synchronously inside the Notify call, on whatever thread delivered the
     * event.
     */
    public interface ShortcutListener extends EventListener2 {
        void onShortcutListUpdated(@Nullable PhoneProtos.PBXZAppShortcutListProto listProto);

        void onShortcutIconUpdated(@Nullable PhoneProtos.PBXZAppShortcutIconProto iconProto);
    }

    /**
     * Empty implementations let a subclass override just one of the two callbacks.
     */
    public static class NoOpShortcutListener implements ShortcutListener {

        @Override
        public void onShortcutListUpdated(@Nullable PhoneProtos.PBXZAppShortcutListProto listProto) {
        }

        @Override
        public void onShortcutIconUpdated(@Nullable PhoneProtos.PBXZAppShortcutIconProto iconProto) {
        }
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    synchronized public static @NonNull IPhoneAppShortcutEventSinkUI getInstance() {
        if (instance == null) {
            instance = new IPhoneAppShortcutEventSinkUI();
        }
        return instance;
    }
}

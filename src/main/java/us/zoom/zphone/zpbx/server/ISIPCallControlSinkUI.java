/*
 * Process-wide singleton that receives call-control events from native code and passes each one to
 * every registered CallControlListener. Each public On* entry point wraps a private *Impl method,
 * which logs, takes the base class's listener array, and calls the matching listener method on
 * every element. Any throwable is passed to the default uncaught exception handler instead of
 * being thrown to the caller. Command events arrive as protobuf bytes, and one parsed object is
 * shared by all listeners. nativeInit and nativeUninit manage the native handler that
 * ISIPCallControlAPI registers and clears.
 */
package us.zoom.zphone.zpbx.server;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.EventListener2;
import us.zoom.proguard.Logger2;
import us.zoom.zphone.server.ISIPBaseListenerUI;

/**
 * Tells the Android code shrinker to keep this class and its members.
 */
@Keep
public class ISIPCallControlSinkUI extends ISIPBaseListenerUI {
    private static final String TAG = "ISIPCallControlSinkUI";
    /**
     * Created lazily by getInstance and never reset, so all callers share one listener list and
     * one native handler.
     */
    @Nullable
    private static ISIPCallControlSinkUI instance;

    /**
     * Every listener in the base list must implement this interface, because each dispatch casts
     * every element to it. A listener of another type throws ClassCastException, which stops the
     * remaining listeners from being called.
     */
    public static interface CallControlListener extends EventListener2 {
        void onCallControlCommand(PhoneProtos.CmmPbxDirectCallControlProto info);

        void onSetDefaultDeviceForAppServerCallResult(String appId, String appDeviceId, boolean isSuccess);

        void onResetDefaultDeviceForAppServerCallResult(boolean isSuccess);

        void onDismissDirectCallRequest(String  callId);
    }

    /**
     * No-op implementations, so a listener can override only the events it cares about.
     */
    public static class DefaultCallControlListener implements CallControlListener {
        @Override
        public void onCallControlCommand(PhoneProtos.CmmPbxDirectCallControlProto info) {
        }

        @Override
        public void onSetDefaultDeviceForAppServerCallResult(String appId, String appDeviceId, boolean isSuccess) {
        }

        @Override
        public void onResetDefaultDeviceForAppServerCallResult(boolean isSuccess) {
        }

        @Override
        public void onDismissDirectCallRequest(String callId) {
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    @NonNull
    public static synchronized ISIPCallControlSinkUI getInstance() {
        if (instance == null) {
            instance = new ISIPCallControlSinkUI();
        }
        return instance;
    }

    private ISIPCallControlSinkUI() {

    }

    @Override
    public long nativeInit() {
        return nativeInitImpl();
    }

    /**
     * Does nothing unless initialized. It zeroes the stored handler after freeing it, so the freed
     * value is not passed to native code again.
     */
    @Override
    public void nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(getMNativeHandler());
            setMNativeHandler(0);
        }
    }

    private native long nativeInitImpl();

    private native void nativeUninitImpl(long memberID);

    private void OnSetDefaultDeviceForAppServerCallResultImpl(String appId, String appDeviceId, boolean isSuccess) {
        Logger2.info(TAG, "OnSetDefaultDeviceForAppServerCallResultImpl begin, %s,%s，%b", appId, appDeviceId, isSuccess);
        // Listeners run in the order of the array returned by getAll(); a null array skips
        // dispatch, but the end is still logged.
        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (EventListener2 listener : listeners) {
                ((CallControlListener) listener).onSetDefaultDeviceForAppServerCallResult(appId, appDeviceId, isSuccess);
            }
        }
        Logger2.info(TAG, "OnSetDefaultDeviceForAppServerCallResultImpl end");
    }

    private void OnResetDefaultDeviceForAppServerCallResultImpl(boolean isSuccess) {
        Logger2.info(TAG, "OnResetDefaultDeviceForAppServerCallResultImpl begin , %b", isSuccess);
        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (EventListener2 listener : listeners) {
                ((CallControlListener) listener).onResetDefaultDeviceForAppServerCallResult(isSuccess);
            }
        }
        Logger2.info(TAG, "OnNotifyShowLocationPermissonSettingsImpl end");
    }

    private void OnCallControlCommandImpl(@Nullable byte[] info) throws InvalidProtocolBufferException {
        Logger2.info(TAG, "OnCallControlCommandImpl start");
        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            // The bytes are checked and parsed only when the listener array is non-null. Null or
            // empty bytes return early without the end log, and no listener is called.
            if (info == null || info.length <= 0) {
                Logger2.info(TAG, "OnCallControlCommandImpl, byte[] info empty ");
                return;
            }
            // Malformed bytes make parseFrom throw before any listener runs; the exception goes to
            // the public wrapper.
            PhoneProtos.CmmPbxDirectCallControlProto data = PhoneProtos.CmmPbxDirectCallControlProto.parseFrom(info);
            Logger2.info(TAG, "OnCallControlCommandImpl, %s, %d", data.getCallId(),  data.getCmd());
            for (EventListener2 listener : listeners) {
                ((CallControlListener) listener).onCallControlCommand(data);
            }
        }
        Logger2.info(TAG, "OnCallControlCommandImpl end");
    }

    private void OnDismissDirectCallRequestImpl(String callId) {
        Logger2.info(TAG, "OnDismissDirectCallRequestImpl begin, %s", callId);
        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (EventListener2 listener : listeners) {
                ((CallControlListener) listener).onDismissDirectCallRequest(callId);
            }
        }
        Logger2.info(TAG, "OnDismissDirectCallRequestImpl end");
    }

    /**
     * Catches every Throwable, including Errors. If a default uncaught exception handler is set it
     * receives the throwable; otherwise the throwable is dropped. Either way this method returns
     * normally.
     */
    public void OnSetDefaultDeviceForAppServerCallResult(String appId, String appDeviceId, boolean isSuccess) {
        try {
            OnSetDefaultDeviceForAppServerCallResultImpl(appId, appDeviceId, isSuccess);
        } catch (Throwable exception) {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
            }
        }
    }

    public void OnResetDefaultDeviceForAppServerCallResult(boolean isSuccess) {
        try {
            OnResetDefaultDeviceForAppServerCallResultImpl(isSuccess);
        } catch (Throwable exception) {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
            }
        }
    }

    /**
     * Parse failures and listener exceptions are passed to the default uncaught exception handler
     * rather than thrown to the caller.
     */
    public void OnCallControlCommand(byte[] info) {
        try {
            OnCallControlCommandImpl(info);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    /**
     * Passes the call id through unchanged. Exceptions go to the default handler only if one is
     * set.
     */
    public void OnDismissDirectCallRequest(String callId) {
        try {
            OnDismissDirectCallRequestImpl(callId);
        } catch (Throwable e) {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }
    }
}

/*
 * Dispatches call-forwarding events, entered through the public On... methods, to every listener
 * registered on the base class's listener list, cast to CallForwardingListener. Events that carry
 * configuration arrive as serialized bytes; the private Impl methods parse them into a
 * CmmPBXCallForwardingConfigDataProto, wrap that in one CallForwardingInfo and hand the same
 * object to each listener. The four byte- or result-carrying entry points run their Impl inside a
 * try/catch that passes any Throwable to the thread's default uncaught-exception handler instead
 * of throwing back into the caller. One shared instance is created lazily by getInstance, and
 * nativeInit/nativeUninit bind it to and release it from a native handle.
 */
package us.zoom.zphone.zpbx.server;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.CallForwardingInfo;
import us.zoom.proguard.EventListener2;
import us.zoom.zphone.server.ISIPBaseListenerUI;

@Keep
public class CmmPBXCallForwardingEventSinkUI extends ISIPBaseListenerUI {

    private static final String TAG = "CmmPBXCallForwardingEventSinkUI";
    /**
     * Lazily created shared instance; only getInstance assigns it, under the class lock.
     */
    @Nullable
    private static CmmPBXCallForwardingEventSinkUI instance;

    /**
     * Has no try/catch, unlike the byte-array callbacks, so a listener's exception, or a
     * ClassCastException from a listener that is not a CallForwardingListener, propagates to the
     * caller and the remaining listeners are not reached.
     */
    public void OnCurrentForwardingCountDownFinish() {
        // getAll may return null, which the check below treats as no listeners.
        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (EventListener2 listener : listeners) {
                ((CallForwardingListener) listener).onCountDownFinish();
            }
        }
    }

    /**
     * The already-built CallForwardingInfo is passed through without parsing, with the same
     * unguarded dispatch as the countdown callback.
     */
    public void OnCurrentForwardingInActive(@NonNull CallForwardingInfo info) {
        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (EventListener2 listener : listeners) {
                ((CallForwardingListener) listener).onCurrentForwardingInactive(info);
            }
        }
    }

    public void OnUpdateForwardingConfigDone(int result, @Nullable byte[] info) {
        try {
            OnUpdateForwardingConfigDoneImpl(result, info);
        } catch (Throwable ex) {
            // Sends the failure, for example an InvalidProtocolBufferException from malformed
            // bytes, to the process-wide handler rather than letting it escape to the caller.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ex);
        }
    }

    public void OnQueryForwardingConfigDone(int result, @Nullable byte[] info) {
        try {
            OnQueryForwardingConfigDoneImpl(result, info);
        } catch (Throwable ex) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ex);
        }
    }

    public void OnTurnOffCallForwardingDone(int result) {
        try {
            OnTurnOffCallForwardingDoneImpl(result);
        } catch (Throwable ex) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ex);
        }
    }

    public void OnCallForwardingConfigChanged(@Nullable byte[] info) {
        try {
            OnCallForwardingConfigChangedImpl(info);
        } catch (Throwable ex) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ex);
        }
    }

    /**
     * The payload is checked and parsed only when the listener array is non-null, so with no
     * listeners the bytes are never read.
     */
    private void OnCallForwardingConfigChangedImpl(@Nullable byte[] info) throws InvalidProtocolBufferException {
        Logger2.log(TAG, "OnCallForwardingConfigChangedImpl start");
        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            // An empty or null payload returns before the end log, and no listener hears about the
            // change.
            if (info == null || info.length <= 0) {
                Logger2.log(TAG, "OnCallForwardingConfigChangedImpl, byte[] info empty ");
                return;
            }
            // Throws InvalidProtocolBufferException on malformed bytes, which the public wrapper
            // catches; no listener is called in that case.
            PhoneProtos.CmmPBXCallForwardingConfigDataProto data = PhoneProtos.CmmPBXCallForwardingConfigDataProto.parseFrom(info);
            CallForwardingInfo callforwardingInfo = new CallForwardingInfo(data);
            for (EventListener2 listener : listeners) {
                ((CallForwardingListener) listener).onConfigChanged(callforwardingInfo);
            }
        }
        Logger2.log(TAG, "OnCallForwardingConfigChangedImpl end");
    }

    /**
     * Same parse-and-dispatch steps as the config-changed path, plus the result code; if the bytes
     * are empty the result code is not delivered either.
     */
    private void OnUpdateForwardingConfigDoneImpl(int result, @Nullable byte[] info) throws InvalidProtocolBufferException {
        Logger2.log(TAG, "OnUpdateForwardingConfigDoneImpl start");
        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            if (info == null || info.length <= 0) {
                Logger2.log(TAG, "OnUpdateForwardingConfigDoneImpl, byte[] info empty ");
                return;
            }
            PhoneProtos.CmmPBXCallForwardingConfigDataProto data = PhoneProtos.CmmPBXCallForwardingConfigDataProto.parseFrom(info);
            CallForwardingInfo callforwardingInfo = new CallForwardingInfo(data);
            for (EventListener2 listener : listeners) {
                ((CallForwardingListener) listener).onUpdateConfigDone(result, callforwardingInfo);
            }
        }
        Logger2.log(TAG, "OnUpdateForwardingConfigDoneImpl end");
    }

    /**
     * Mirrors the update path, but calls onQueryConfigDone; empty bytes drop the result code as
     * well.
     */
    private void OnQueryForwardingConfigDoneImpl(int result, @Nullable byte[] info) throws InvalidProtocolBufferException {
        Logger2.log(TAG, "OnQueryForwardingConfigDoneImpl start");
        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            if (info == null || info.length <= 0) {
                Logger2.log(TAG, "OnQueryForwardingConfigDoneImpl, byte[] info empty ");
                return;
            }
            PhoneProtos.CmmPBXCallForwardingConfigDataProto data = PhoneProtos.CmmPBXCallForwardingConfigDataProto.parseFrom(info);
            CallForwardingInfo callforwardingInfo = new CallForwardingInfo(data);
            for (EventListener2 listener : listeners) {
                ((CallForwardingListener) listener).onQueryConfigDone(result, callforwardingInfo);
            }
        }
        Logger2.log(TAG, "OnQueryForwardingConfigDoneImpl end");
    }

    /**
     * Carries no payload, so nothing is parsed here despite the declared exception.
     */
    private void OnTurnOffCallForwardingDoneImpl(int result) throws InvalidProtocolBufferException {
        Logger2.log(TAG, "OnTrunOffCallForwardingDoneImpl start");
        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (EventListener2 listener : listeners) {
                ((CallForwardingListener) listener).onTurnOffDone(result);
            }
        }
        Logger2.log(TAG, "OnTrunOffCallForwardingDoneImpl end");
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    @NonNull
    public static synchronized CmmPBXCallForwardingEventSinkUI getInstance() {
        if (instance == null) {
            instance = new CmmPBXCallForwardingEventSinkUI();
        }
        return instance;
    }

    @Override
    public long nativeInit() {
        // Returns the handle from nativeInitImpl as is; no handle is stored in this method.
        return nativeInitImpl();
    }

    @Override
    public void nativeUninit() {
        // Skips release when not initialized, so the native side is never given a handle that was
        // not obtained.
        if (!initialized()) {
            return;
        }
        nativeUninitImpl(getMNativeHandler());
        // Zeroing the stored handle after release keeps a later call from passing the released
        // handle again.
        setMNativeHandler(0L);
    }

    /**
     * Implements every callback as a no-op, so a subclass overrides only the events it needs.
     */
    public static class EmptyListener implements CallForwardingListener {

        @Override
        public void onQueryConfigDone(int result, CallForwardingInfo callForwardingInfo) {

        }

        @Override
        public void onUpdateConfigDone(int result, CallForwardingInfo callForwardingInfo) {

        }

        @Override
        public void onConfigChanged(CallForwardingInfo callForwardingInfo) {

        }

        @Override
        public void onCurrentForwardingInactive(@NonNull CallForwardingInfo callForwardingInfo) {

        }

        @Override
        public void onTurnOffDone(int result) {

        }

        @Override
        public void onCountDownFinish() {

        }
    }

    /**
     * Contract every registered listener must satisfy; each dispatch loop casts to it without
     * checking.
     */
    public interface CallForwardingListener extends EventListener2 {

        void onTurnOffDone(int result);
        void onCountDownFinish();
        void onQueryConfigDone(int result, CallForwardingInfo callForwardingInfo);
        void onUpdateConfigDone(int result, CallForwardingInfo callForwardingInfo);
        void onConfigChanged(CallForwardingInfo callForwardingInfo);
        void onCurrentForwardingInactive(@NonNull CallForwardingInfo callForwardingInfo);
    }

    private native long nativeInitImpl();
    private native void nativeUninitImpl(long nativeHandle);
}

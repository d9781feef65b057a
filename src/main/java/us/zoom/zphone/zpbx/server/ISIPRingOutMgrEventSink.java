/*
 * Receives ring-out events from native code and relays them to RingOutListener instances held in
 * the inherited listener list. A single lazily created instance is shared, and ISIPRingOutMgrAPI
 * initializes it, registers its native handle with the manager and later releases it. Each event
 * with a byte payload is decoded into its protobuf message first. On a decode failure the error is
 * logged and listeners get null.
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

@Keep
public class ISIPRingOutMgrEventSink extends ISIPBaseListenerUI {

    private static final String TAG = "ISIPRingOutMgrEventSink";

    @Nullable
    private static ISIPRingOutMgrEventSink instance;
    /**
     * Synchronized lazy creation, so there is only one sink and one native handle at a time.
     */
    public static synchronized @NonNull
    ISIPRingOutMgrEventSink getInstance() {
        if (instance == null) {
            instance = new ISIPRingOutMgrEventSink();
        }
        return instance;
    }

    private ISIPRingOutMgrEventSink() {
        super();
    }

    private native long nativeInitImpl();

    private native void nativeUninitImpl(long nativeHandle);

    /**
     * Any Throwable from the Impl method, including a failed RingOutListener cast, goes to the
     * default uncaught-exception handler.
     */
    public void OnRingOutActionResult(byte[] data) {
        try {
            OnRingOutActionResultImpl(data);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }

    private void OnRingOutActionResultImpl(byte[] data) {
        Logger2.log(TAG, "OnRingOutActionResultImpl begin");
        PhoneProtos.RingOutParam ringOutParam = null;
        try {
            // If this fails, ringOutParam stays null and every listener still receives it.
            ringOutParam = PhoneProtos.RingOutParam.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.logError(TAG, e, "[OnRingOutActionResultImpl]exception");
        }
        // A null array skips notification. Each element is cast to RingOutListener.
        EventListener2[] list = getMListenerList().getAll();
        if (list != null) {
            for (EventListener2 l : list) {
                ((RingOutListener) l).onRingOutActionResult(ringOutParam);
            }
        }
        Logger2.log(TAG, "OnRingOutActionResultImpl end");
    }

    /**
     * Unlike the other callbacks, this one has no wrapper, so an exception from a listener
     * propagates to whoever called it. The status string and error code are passed on as received.
     */
    public void OnRingOutResult(String status, int errorCode) {
        Logger2.log(TAG, "OnRingOutResult begin");
        EventListener2[] list = getMListenerList().getAll();
        if (list != null) {
            for (EventListener2 l : list) {
                ((RingOutListener) l).onRingOutResult(status, errorCode);
            }
        }
        Logger2.log(TAG, "OnRingOutResult end");
    }

    public void OnRingOutResultStatusUpdate(byte[] data) {
        try {
            OnRingOutResultStatusUpdateImpl(data);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }

    private void OnRingOutResultStatusUpdateImpl(byte[] data) {
        Logger2.log(TAG, "OnRingOutResultStatusUpdateImpl begin");
        PhoneProtos.RingOutStatus status = null;
        try {
            // A malformed update leaves status null, and it is still delivered to every listener.
            status = PhoneProtos.RingOutStatus.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.logError(TAG, e, "[OnRingOutResultStatusUpdateImpl]exception");
        }
        EventListener2[] list = getMListenerList().getAll();
        if (list != null) {
            for (EventListener2 l : list) {
                ((RingOutListener) l).onRingOutStatusUpdate(status);
            }
        }
        Logger2.log(TAG, "OnRingOutResultStatusUpdateImpl end");

    }

    @Override
    public long nativeInit() {
        return nativeInitImpl();
    }

    @Override
    public void nativeUninit() {
        // The native side is released only once it exists, and the stored handle then becomes 0.
        if (initialized()) {
            nativeUninitImpl(getMNativeHandler());
            setMNativeHandler(0L);
        }
    }

    /**
     * onRingOutActionResult and onRingOutStatusUpdate may receive null when decoding failed.
     */
    public interface RingOutListener extends EventListener2 {
        void onRingOutActionResult(PhoneProtos.RingOutParam param);

        void onRingOutStatusUpdate(PhoneProtos.RingOutStatus status);

        /**
         * Receives the status string first and the error code second.
         */
        void onRingOutResult(String conf, int web);
    }

    /**
     * No-op adapter for listeners that need only some of the callbacks.
     */
    public static class EmptyRingOutListener implements RingOutListener {
        @Override
        public void onRingOutActionResult(PhoneProtos.RingOutParam param) {

        }

        @Override
        public void onRingOutStatusUpdate(PhoneProtos.RingOutStatus status) {

        }

        @Override
        public void onRingOutResult(String conf, int web) {

        }
    }
}

package us.zoom.zphone.zpbx.server;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import us.zoom.proguard.EventListener2;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.SipRegisterResult;
import us.zoom.zphone.server.ISIPBaseListenerUI;

/**
 * Singleton sink of the line manager (ISIPLineMgrAPI): native code reports line registration and
 * line setting changes here and the sink hands them to every registered Listener.
 */
@Keep
public class ISIPLineMgrEventSinkUI extends ISIPBaseListenerUI {
    private static final String TAG = "ISIPLineMgrEventSinkUI";

    @Nullable
    private static ISIPLineMgrEventSinkUI instance;

    public static synchronized ISIPLineMgrEventSinkUI getInstance() {
        if (instance == null) {
            instance = new ISIPLineMgrEventSinkUI();
        }
        return instance;
    }

    private ISIPLineMgrEventSinkUI() {
    }

    private native long nativeInitImpl();

    private native void nativeUninitImpl(long nativeHandle);

    @Override
    public long nativeInit() {
        return nativeInitImpl();
    }

    @Override
    public void nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(getMNativeHandler());
            setMNativeHandler(0);
        }
    }

    /** Every listener on this sink must implement this interface. */
    public interface Listener extends EventListener2 {
        /** A line's registration changed; result is never null (an unreadable report has no status). */
        void onRegisterResult(String lineId, SipRegisterResult result);

        /** The settings of the user's lines changed (profileId: the line profile the core updated). */
        void onSipLineUpdated(long profileId);
    }

    /** Does nothing on every event; override the ones needed. */
    public static class LineMgrEventSink implements Listener {
        @Override
        public void onRegisterResult(String lineId, SipRegisterResult result) {
        }

        @Override
        public void onSipLineUpdated(long profileId) {
        }
    }

    // Called by native code; failures go to the default handler, not back into native code.
    protected void OnRegisterResult(String lineId, @Nullable byte[] data) {
        PhoneProtos.CmmSIPCallRegResultProto proto = null;
        if (data != null && data.length > 0) {
            try {
                proto = PhoneProtos.CmmSIPCallRegResultProto.parseFrom(data);
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(TAG, e, "OnRegisterResult");
            }
        }
        SipRegisterResult result = new SipRegisterResult(proto);
        Logger2.info(TAG, "OnRegisterResult line=%s status=%d", lineId, result.getRegStatus());
        try {
            for (EventListener2 listener : getMListenerList().getAll()) {
                ((Listener) listener).onRegisterResult(lineId, result);
            }
        } catch (Throwable throwable) {
            uncaught(throwable);
        }
    }

    protected void OnSipLineUpdated(long profileId) {
        try {
            for (EventListener2 listener : getMListenerList().getAll()) {
                ((Listener) listener).onSipLineUpdated(profileId);
            }
        } catch (Throwable throwable) {
            uncaught(throwable);
        }
    }

    private static void uncaught(Throwable throwable) {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(Thread.currentThread(), throwable);
        }
    }
}

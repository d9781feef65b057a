/*
 * Wraps a native ring-out manager identified by the handle given to the constructor, and each
 * method does nothing, or returns null, while that handle is 0. Monitoring links the manager to
 * the shared ISIPRingOutMgrEventSink singleton. startMonitoring initializes the sink on demand and
 * registers its native handle. stopMonitoring detaches the sink and releases it.
 */
package us.zoom.zphone.zpbx.server;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.Logger2;

public class ISIPRingOutMgrAPI {

    private final static String TAG = "ISIPRingOutMgrAPI";

    /**
     * Never reassigned after construction, so a manager built with 0 stays inert.
     */
    private long nativeHandle;

    public ISIPRingOutMgrAPI(long handle) {
        nativeHandle = handle;
    }

    public void startMonitoring() {
        if (nativeHandle == 0) {
            return;
        }

        ISIPRingOutMgrEventSink sink = ISIPRingOutMgrEventSink.getInstance();
        if (!sink.initialized()) {
            // A zero result from init() is treated as failure, and the sink is then not
            // registered.
            if (sink.init() == 0) {
                return;
            }
        }

        setMonitorEventSinkImpl(nativeHandle, sink.getMNativeHandler());
    }

    public void stopMonitoring() {
        if (nativeHandle == 0) {
            return;
        }
        ISIPRingOutMgrEventSink sink = ISIPRingOutMgrEventSink.getInstance();
        if (sink.initialized()) {
            // The sink is detached from the manager before its native side is released.
            removeMonitorEventSinkImpl(nativeHandle);
            sink.nativeUninit();
        }
    }

    public void ringOut(String phoneNumber, String siteId) {
        if (nativeHandle == 0) {
            return;
        }

        ringOutImpl(nativeHandle, phoneNumber, siteId);
    }

    @Nullable
    public List<PhoneProtos.RingOutStatus> getRingOutStatuses() {
        if (nativeHandle == 0) {
            return null;
        }
        // A decode failure is logged and leaves list null, so null is returned both when the
        // handle is 0 and when the data cannot be decoded.
        byte[] data = getRingOutDataRawImpl(nativeHandle);
        PhoneProtos.RingOutStatusList list = null;
        try {
            list = PhoneProtos.RingOutStatusList.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.logError(TAG, e, "[OnRingOutResultStatusUpdateImpl]exception");
        }
        if (list == null) {
            return null;
        }
        return list.getRingOutStatusMembersList();
    }

    private native void setMonitorEventSinkImpl(long nativeHandle,
            long sinkHandle);

    private native void removeMonitorEventSinkImpl(long nativeHandle);

    private native void ringOutImpl(long nativeHandle, String number,
            String siteId);

    private native byte[] getRingOutDataRawImpl(long nativeHandle);
}

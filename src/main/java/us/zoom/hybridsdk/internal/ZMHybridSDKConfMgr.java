/*
 * Wraps a native conference-manager handle behind the public conference API. The owning SDK sets
 * the handle, and each operation checks it first; at 0 it logs and returns without native calls,
 * returning a failure code where a result is expected. UI sinks are registered natively, and their
 * returned handles are kept in a map keyed by sink so one sink or all of them can be removed. Join
 * params are serialized to protobuf bytes before they cross into native code.
 */
package us.zoom.hybridsdk.internal;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import us.zoom.ZoomHybridSDK.android.proto.ZoomHybridSDKProtos;
import us.zoom.hybridsdk.api.IZMHybridSDKConfMgr;
import us.zoom.hybridsdk.api.IZMHybridSDKConfUISink;
import us.zoom.hybridsdk.enums.ZoomHybridSDKError;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessageRouter;

public class ZMHybridSDKConfMgr implements IZMHybridSDKConfMgr {
    private static final String LOG_TAG = "ZMHybridConfMgr";

    /**
     * 0 means no native manager; removeAllConfUISinks resets it to 0.
     */
    long nativeHandle = 0;
    /**
     * A single router reused across calls; getUIMessageRouter only refreshes its handle.
     */
    private final ZMHybridSDKConfUIMessageRouter uiMessageRouter = new ZMHybridSDKConfUIMessageRouter();
    @NonNull
    private final Map<IZMHybridSDKConfUISink, Long> sinkHandles = new HashMap<>();

    public void setNativeHandle(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public void removeAllConfUISinks() {
        // Each stored sink is unregistered natively while the handle is live. The map is cleared
        // and the handle zeroed regardless, so later calls fail until setNativeHandle is called
        // again.
        for (Map.Entry<IZMHybridSDKConfUISink, Long> entry : sinkHandles.entrySet()) {
            if (nativeHandle != 0) {
                removeConfUISinkImpl(nativeHandle, entry.getValue());
            }
        }
        sinkHandles.clear();
        nativeHandle = 0;
    }

    private native long addConfUISinkImpl(long handle, IZMHybridSDKConfUISink uiSink);

    private native boolean removeConfUISinkImpl(long handle, long sinkHandle);

    private native long getUIMessageRouterImpl(long handle);

    private native ZoomHybridSDKError joinHybridConferenceImpl(long handle, byte[] param);

    private native ZoomHybridSDKError joinHybridVideoSDKConferenceImpl(long handle, byte[] param);

    private native ZoomHybridSDKError leaveHybridConferenceImpl(long handle, boolean isEndConf);

    @Override
    public void addConfUISink(@NonNull IZMHybridSDKConfUISink uiSink) {
        if (nativeHandle == 0) {
            Logger2.error(LOG_TAG, "add conf ui sink failed");
            return;
        }
        // A sink already present is not registered twice, keeping one native handle per sink;
        // matching follows the sink's equals and hashCode.
        if (sinkHandles.containsKey(uiSink) && sinkHandles.get(uiSink) != null) {
            Logger2.warn(LOG_TAG, "this sink has been added already");
            return;
        }
        long sinkHandle = addConfUISinkImpl(nativeHandle, uiSink);
        // A 0 handle means native registration failed, so nothing is stored.
        if (sinkHandle == 0) {
            Logger2.error(LOG_TAG, "add sink failed, addConfUISinkImpl returned 0");
            return;
        }
        sinkHandles.put(uiSink, sinkHandle);
    }

    @Override
    public void removeConfUISink(@NonNull IZMHybridSDKConfUISink uiSink) {
        Long sinkHandle = sinkHandles.get(uiSink);
        if (sinkHandle == null) {
            Logger2.error(LOG_TAG, "remove conf ui sink failed, sink not found in map");
            return;
        }
        // The entry is removed before the handle check, so with a 0 manager handle the sink is
        // dropped locally while native removal is skipped.
        sinkHandles.remove(uiSink);

        if (nativeHandle == 0) {
            Logger2.error(LOG_TAG, "remove conf ui sink failed, cause the mHandler is null");
            return;
        }
        if (!removeConfUISinkImpl(nativeHandle, sinkHandle)) {
            Logger2.error(LOG_TAG, "remove conf ui sink failed in native");
        }
    }

    @Override
    public @NonNull
    MessageRouter getUIMessageRouter() {
        if (nativeHandle != 0) {
            // The router handle is fetched again on each call; with a 0 manager handle the router
            // is set to 0, so its methods refuse work.
            uiMessageRouter.setRouterHandle(getUIMessageRouterImpl(nativeHandle));
        } else {
            Logger2.error(LOG_TAG, "getUIMessageRouter failed, cause mHandle = 0");
            uiMessageRouter.setRouterHandle(0);
        }
        return uiMessageRouter;
    }

    @Override
    public ZoomHybridSDKError joinHybridConference(@NonNull ZoomHybridSDKProtos.ZoomHybridSDKDefaultConfJoinParam param) {
        if (nativeHandle == 0) {
            Logger2.error(LOG_TAG, "joinHybridConference failed, mHandle is 0");
            return ZoomHybridSDKError.ZoomHybridSDKError_ConfMgr_JoinConf_Failed;
        }
        try {
            // A serialization failure is caught and reported with the same join failure code as a
            // missing handle.
            byte[] paramBuffer = param.toByteArray();
            return joinHybridConferenceImpl(nativeHandle, paramBuffer);
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "joinHybridConference failed to serialize param: " + e.getMessage());
            return ZoomHybridSDKError.ZoomHybridSDKError_ConfMgr_JoinConf_Failed;
        }
    }

    @Override
    public ZoomHybridSDKError joinHybridVideoSDKConference(@NonNull ZoomHybridSDKProtos.ZoomHybridVideoSDKConfJoinParam param) {
        if (nativeHandle == 0) {
            Logger2.error(LOG_TAG, "joinHybridVideoSDKConference failed, mHandle is 0");
            return ZoomHybridSDKError.ZoomHybridSDKError_ConfMgr_JoinConf_Failed;
        }
        try {
            byte[] paramBuffer = param.toByteArray();
            return joinHybridVideoSDKConferenceImpl(nativeHandle, paramBuffer);
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "joinHybridVideoSDKConference failed to serialize param: " + e.getMessage());
            return ZoomHybridSDKError.ZoomHybridSDKError_ConfMgr_JoinConf_Failed;
        }
    }

    @Override
    public ZoomHybridSDKError leaveHybridConference(boolean isEndConf) {
        // isEndConf picks the failure code: for example, false with no handle returns
        // LeaveConf_Failed, and true returns EndConf_Failed.
        if (nativeHandle == 0) {
            Logger2.error(LOG_TAG, "leaveHybridConference failed, mHandle is 0");
            if (isEndConf) {
                return ZoomHybridSDKError.ZoomHybridSDKError_ConfMgr_EndConf_Failed;
            } else {
                return ZoomHybridSDKError.ZoomHybridSDKError_ConfMgr_LeaveConf_Failed;
            }
        }
        return leaveHybridConferenceImpl(nativeHandle, isEndConf);
    }
}

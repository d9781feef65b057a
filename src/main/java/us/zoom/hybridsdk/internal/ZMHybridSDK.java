/*
 * Java side of a native hybrid SDK instance. It loads two native libraries, creates a native
 * handle from serialized init params, and hands out one conf manager whose native handle is
 * refreshed on each getConfMgr call. It also owns the IPC plumbing kept in SdkState.
 * initializePorts makes this object the sender for both ports, routeMessage picks a port by the
 * direction flag, and sendIpcMessage forwards outgoing bytes through the bound MessageService.
 * cleanup has no effect until initialize has run; it then detaches UI sinks, frees the native
 * handle and stops PTService.
 */
package us.zoom.hybridsdk.internal;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.PowerManager;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import us.zoom.ZoomHybridSDK.android.proto.ZoomHybridSDKProtos;
import us.zoom.component.blbase.blcore.ipc.IPCPort;
import us.zoom.hybridsdk.api.IZMHybridSDK;
import us.zoom.hybridsdk.api.IZMHybridSDKConfMgr;
import us.zoom.hybridsdk.internal.ipc.PT2MeetingIPCPort;
import us.zoom.hybridsdk.internal.ipc.ZHybridServer2ClientPort;
import us.zoom.hybridsdk.internal.service.PTService;
import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.HybridConfUISink;
import us.zoom.proguard.HybridHost;
import us.zoom.proguard.MessageService;
import us.zoom.proguard.ServiceCallback;
import us.zoom.proguard.Logger2;

public class ZMHybridSDK implements IZMHybridSDK, HybridHost {

    private static final String LOG_TAG = "ZMHybridSDK";

    /**
     * Set to -1 here, but the constructor always overwrites it.
     */
    private int sdkType = -1;

    @NonNull
    private HybridConfUISink uiSink = new HybridConfUISink();

    @NonNull
    private final ZMHybridSDKConfMgr confMgr = new ZMHybridSDKConfMgr();

    /**
     * 0 means no native instance; initialize sets it and cleanup resets it.
     */
    private long nativeHandle = 0;
    private boolean initialized = false;
    @NonNull
    private final SdkState state = new SdkState();

    static {
        // Both libraries load once, when the class is first initialized, before any native method
        // here can run; a missing library makes class loading fail.
        System.loadLibrary("zHybridSDK");
        System.loadLibrary("ZoomMeetingBridge");
    }

    public int getSdkType() {
        return sdkType;
    }

    public void notifyConnected() {
        for (IPCPort port : state.ipcPorts) {
            port.onConnected();
        }
    }

    /**
     * exitMode goes to each port unchanged, and both port kinds get this object as sender so their
     * outgoing data reaches sendIpcMessage.
     */
    public void initializePorts(int exitMode) {
        for (IPCPort port : state.ipcPorts) {
            port.initialize(exitMode);
            if (port instanceof PT2MeetingIPCPort) {
                ((PT2MeetingIPCPort) port).setMessageSender(this);
            }
            if (port instanceof ZHybridServer2ClientPort) {
                ((ZHybridServer2ClientPort) port).setMessageSender(this);
            }
        }
    }

    public void uninitializePorts(int exitMode) {
        for (IPCPort port : state.ipcPorts) {
            port.uninitialize(exitMode);
        }
    }

    public void routeMessage(boolean isFromPT, byte[] data) {
        for (IPCPort port : state.ipcPorts) {
            // isFromPT true goes to the ZHybridServer2ClientPort and false to the
            // PT2MeetingIPCPort; with the two default ports each message reaches exactly one port.
            if (isFromPT && port instanceof ZHybridServer2ClientPort) {
                port.onMessageReceived(data);
                continue;
            }
            if (!isFromPT && port instanceof PT2MeetingIPCPort) {
                port.onMessageReceived(data);
            }
        }
    }

    public void setServiceConnection(ServiceConnection service) {
        state.serviceConnection = service;
    }

    @Override
    public void sendIpcMessage(boolean isFromPT, byte[] data) {
        // With no bound MessageService the data is dropped without a log; a RemoteException is
        // logged and not rethrown.
        try {
            MessageService service = this.state.messageService;
            if (service != null) {
                service.sendMessage(isFromPT, data);
            }
        } catch (RemoteException e) {
            Logger2.logException(LOG_TAG, e, "send ipc message failed");
        }
    }

    /**
     * The callback is kept so unbindMessageService can later unregister the same one.
     */
    public void setMessageService(MessageService messageService, ServiceCallback callback) {
        state.messageService = messageService;
        state.callback = callback;
    }

    /**
     * With keep true, the lock is created on first use (tagged with the class name) and acquired
     * if not held. With keep false, a held lock is released and dropped, and nothing happens if no
     * lock exists. Any exception is only logged.
     */
    public void keepPartialWake(boolean keep) {
        Logger2.info(LOG_TAG, "keepPartialWake, keep=" + keep);
        try {
            PowerManager pm = (PowerManager) AppContextHolder.getContext().getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                if (state.wakeLock == null) {
                    if (!keep) {
                        return;
                    }
                    state.wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                            getClass().getName());
                    if (state.wakeLock == null) {
                        return;
                    }
                }
                if (!keep) {
                    if (state.wakeLock.isHeld()) {
                        state.wakeLock.release();
                    }
                    // Dropping the reference means the next keep=true call builds a fresh lock.
                    state.wakeLock = null;
                } else {
                    if (!state.wakeLock.isHeld()) {
                        state.wakeLock.acquire();
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logException(LOG_TAG, e, "keepPartialWake failed");
        }
    }

    public ZMHybridSDK(int sdkType) {
        this.sdkType = sdkType;
    }

    private native long initializeImpl(int sdkType, byte[] param);

    private native long getConfMgrImpl(long handle);

    private native boolean cleanUpImpl(long handle);

    public void unbindMessageService() {
        try {
            if (state.messageService != null) {
                state.messageService.unregisterCallback(state.callback);
            }
        } catch (RemoteException e) {
            Logger2.logException(LOG_TAG, e, "unbind send message service failed");
        }
        // Both fields are cleared even if unregistering threw, so a later setMessageService starts
        // from a clean state.
        state.messageService = null;
        state.callback = null;
    }

    public void unbindServiceConnection() {
        AppContextHolder.getContext().unbindService(state.serviceConnection);
        state.serviceConnection = null;
    }

    @Override
    public void cleanup() {
        // Returns at once unless initialize has completed.
        if (!initialized) {
            return;
        }
        IZMHybridSDKConfMgr confMgr = getConfMgr();
        // The single-sink removal must come first: removeAllConfUISinks clears the map and zeroes
        // the handle, after which removeConfUISink would find nothing.
        if (confMgr instanceof ZMHybridSDKConfMgr) {
            ((ZMHybridSDKConfMgr) confMgr).removeConfUISink(this.uiSink);
            ((ZMHybridSDKConfMgr) confMgr).removeAllConfUISinks();
        }
        // Native cleanup runs only with a live handle, while PTService is stopped either way.
        if (nativeHandle != 0) {
            cleanUpImpl(nativeHandle);
        }
        AppContextHolder.getContext().stopService(new Intent(AppContextHolder.getContext(), PTService.class));
        nativeHandle = 0;
        initialized = false;
    }

    @Override
    public @NonNull
    IZMHybridSDKConfMgr getConfMgr() {
        // With no native instance, the manager handle is forced to 0 so its calls fail fast with
        // error codes instead of reaching native code.
        if (nativeHandle == 0) {
            confMgr.setNativeHandle(0);
            return confMgr;
        }
        long confMgrHandle = getConfMgrImpl(nativeHandle);
        // A 0 result leaves the manager's previous handle in place.
        if (confMgrHandle != 0) {
            confMgr.setNativeHandle(confMgrHandle);
        }
        return confMgr;
    }

    @Override
    public void initialize(ZoomHybridSDKProtos.ZMHybridSDKSplitModeInitParams param) {
        if (initialized) {
            return;
        }
        // Params cross to native code as protobuf bytes. If the returned handle is 0, the manager
        // stays at 0 and addConfUISink only logs, yet initialized still becomes true.
        nativeHandle = initializeImpl(sdkType, param.toByteArray());

        IZMHybridSDKConfMgr confMgr = getConfMgr();
        if (confMgr instanceof ZMHybridSDKConfMgr) {
            ((ZMHybridSDKConfMgr) confMgr).addConfUISink(uiSink);
        }

        initialized = true;
    }

    /**
     * Per-SDK state shared by the IPC, service and wake-lock methods; the port list is fixed at
     * construction, with one port per direction.
     */
    public static class SdkState {
        List<IPCPort> ipcPorts = new ArrayList<>();
        ServiceConnection serviceConnection = null;
        PowerManager.WakeLock wakeLock = null;
        MessageService messageService = null;
        ServiceCallback callback;

        public SdkState() {
            ipcPorts.add(new PT2MeetingIPCPort());
            ipcPorts.add(new ZHybridServer2ClientPort());
        }
    }
}

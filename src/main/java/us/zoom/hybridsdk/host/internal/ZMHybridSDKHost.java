/*
 * Drives the native hybrid conference runtime inside this process. On its first call, loadModule
 * binds PTService, loads the native libraries and initializes the two IPC ports with this object
 * as listener, then starts the mainboard with the given modules. unloadModule stops the mainboard.
 * shutdown releases the conf manager, uninitializes the ports and unbinds the service. Outgoing
 * IPC messages go through whichever MessageService was last set, and all mutable per-host state
 * lives in one HostState.
 */
package us.zoom.hybridsdk.host.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.hybridsdk.host.api.IZMHybridSDKHostConfMgr;
import us.zoom.hybridsdk.host.export.HybridSDKHostFactory;
import us.zoom.hybridsdk.host.internal.ipc.Meeting2PTIPCPort;
import us.zoom.hybridsdk.host.internal.ipc.ZHybridClient2ServerPort;
import us.zoom.hybridsdk.host.internal.view.RenderContainerLayout;
import us.zoom.hybridsdk.internal.service.PTService;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.HybridHost;
import us.zoom.proguard.MessageService;
import us.zoom.proguard.Logger2;

public class ZMHybridSDKHost implements HybridHost {
    private static final String logTag = "ZMHybridSDKHost";
    @NonNull
    private ZMHybridSDKHost.HostState state = new HostState();
    private boolean initialized = false;

    public void loadModule(@NonNull String modulesList) {
        // Reloading first tears down the running mainboard, so initMainboardImpl is never called
        // twice without termMainboardImpl in between.
        if (state.moduleLoaded) {
            unloadModule();
        }
        initializeOnce();
        Logger2.info(logTag, "loadModule: " + modulesList);
        // Splits on runs of whitespace: "a  b" gives [a, b], but a leading space gives an empty
        // first entry.
        String[] modules = modulesList.split("\\s+");
        // moduleLoaded records the native result, so a failed start leaves it false and a later
        // unloadModule does nothing.
        state.moduleLoaded = this.initMainboardImpl(AppContextHolder.getContext().getPackageName(), "hybridconf", modules, 33);
    }

    public void unloadModule() {
        if (!state.moduleLoaded) {
            return;
        }
        this.termMainboardImpl();
        state.moduleLoaded = false;
    }

    private void bindPtService() {
        // The connection is created once and reused, and its callbacks are empty. With
        // BIND_AUTO_CREATE, the binding alone creates PTService and keeps it alive while bound.
        if (state.serviceConnection == null) {
            state.serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder binder) {
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            };
        }

        Intent intent = new Intent();
        intent.setClass(AppContextHolder.getContext(), PTService.class);
        int flag = Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT;
        if (ZmOsUtils.isAtLeastU()) {
            // Android 14 requires opting in before the bound service may start activities
            flag = Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT | Context.BIND_ALLOW_ACTIVITY_STARTS;
        }
        AppContextHolder.getContext().bindService(intent, state.serviceConnection, flag);
    }

    private void unbindPtService() {
        if (state.serviceConnection == null) {
            return;
        }
        // Clearing the field afterwards stops a second call from unbinding again, which Android
        // rejects with an exception.
        AppContextHolder.getContext().unbindService(state.serviceConnection);
        state.serviceConnection = null;
    }

    private void initializeOnce() {
        if (initialized) {
            return;
        }
        // The flag is set before any work, so later calls skip setup even if a library load below
        // threw.
        initialized = true;

        bindPtService();

        // Libraries load in the listed order; the first missing one throws UnsatisfiedLinkError,
        // and the rest are not loaded.
        loadLibraries("crypto_sb", "ssl_sb", "cmmlib", "ZoomTask", "cmmbiz");
        loadLibraries("zoom_tp", "zNet", "ZoomTelemetry", "zWebService", "zData");
        loadLibraries("zUnifyWebView", "zReflection", "zPSApp", "viper", "mcm");
        loadLibraries("ZMDB", "zLoader", "ZoomMeetingBridge", "zVideoApp", "zHybridSDKHost");
        
        System.loadLibrary("ZoomHybridConf");

        // Each port is initialized with this process id, given this host as listener, and then
        // told it is connected, in that order.
        ZHybridClient2ServerPort.getInstance().initialize(Process.myPid());
        ZHybridClient2ServerPort.getInstance().setListener(this);
        ZHybridClient2ServerPort.getInstance().onConnected();

        Meeting2PTIPCPort.getInstance().initialize(Process.myPid());
        Meeting2PTIPCPort.getInstance().setListener(this);
        Meeting2PTIPCPort.getInstance().onConnected();
    }

    /**
     * initialized is cleared, so a later loadModule rebinds the service and reinitializes the
     * ports.
     */
    public void shutdown() {
        IZMHybridSDKHostConfMgr confMgr = HybridSDKHostFactory.getConfMgr();
        if (confMgr instanceof ZMHybridSDKHostConfMgr) {
            ((ZMHybridSDKHostConfMgr) confMgr).release();
        }

        // The ports are uninitialized with the same process id used in initializeOnce.
        ZHybridClient2ServerPort.getInstance().uninitialize(Process.myPid());
        Meeting2PTIPCPort.getInstance().uninitialize(Process.myPid());

        unbindPtService();
        initialized = false;
    }

    @Override
    public void sendIpcMessage(boolean isWaitAck, byte[] messageData) {
        try {
            // Reading the listener once into a local keeps a concurrent clearIpcListener from
            // nulling it between the check and the call. Failures are logged, not rethrown, and
            // with no listener the message is dropped.
            MessageService listener = state.listener;
            if (listener != null) {
                listener.sendMessage(isWaitAck, messageData);
            }
        } catch (RemoteException e) {
            Logger2.error(logTag, e, "send IPC message failed");
        }
    }

    public void setIpcListener(MessageService messageService) {
        state.listener = messageService;
    }
    public void clearIpcListener() {
        state.listener = null;
    }

    public void forceLeaveSession() {
        // Returns early once hasLeft is set; otherwise it asks the conf manager to leave, passing
        // false.
        if (state.hasLeft) {
            Logger2.info(logTag, "forceLeaveSession: has left session already");
            return;
        }

        HybridSDKHostFactory.getConfMgr().leaveHybridConference(false);
    }

    private void loadLibraries(String... libraryNames) {
        for (String libraryName : libraryNames) {
            System.loadLibrary(libraryName);
        }
    }

    /**
     * The private constructor means only the enclosing ZMHybridSDKHost can create this state.
     */
    public static class HostState {
        ServiceConnection serviceConnection;
        boolean hasLeft;
        MessageService listener;
        boolean moduleLoaded;

        @Nullable
        private RenderContainerLayout renderContainer;

        private HostState() {
            serviceConnection = null;
            hasLeft = false;
            listener = null;
            moduleLoaded = false;
        }
    }


    public native boolean initMainboardImpl(String packageName, String moduleAlias, String[] moduleList, int loadFlags);
    
    public native boolean termMainboardImpl();
}

/*
 * Singleton IPC endpoint for meeting-side traffic. It passes 3 to the IPCPort base, and its
 * outgoing messages carry the flag false. Outgoing bytes are wrapped by IPCMessageEncoder with the
 * business and peer process ids, then handed to the HybridHost set through setListener. Incoming
 * bytes reach this port through onMessageReceived, called by the service binder in
 * HybridSDKConfServiceBase when isClient is false. setListener must run before sends succeed.
 */
package us.zoom.hybridsdk.host.internal.ipc;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.blbase.blcore.ipc.IPCPort;
import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.AppUtils2;
import us.zoom.proguard.IPCMessageEncoder;
import us.zoom.proguard.HybridHost;
import us.zoom.proguard.Logger2;

public class Meeting2PTIPCPort extends IPCPort {
    private static final String TAG = "Meeting2PTIPCPort";
    @Nullable
    private static Meeting2PTIPCPort instance;
    private HybridHost listener;

    public void setListener(HybridHost ipcListener) {
        this.listener = ipcListener;
    }

    @NonNull
    public static synchronized Meeting2PTIPCPort getInstance() {
        Meeting2PTIPCPort meeting2PTIPCPort;
        // Lazily creates the one instance under the class lock, so concurrent first calls still
        // share a single port.
        synchronized (Meeting2PTIPCPort.class) {
            if (instance == null) {
                instance = new Meeting2PTIPCPort();
            }
            meeting2PTIPCPort = instance;
        }
        return meeting2PTIPCPort;
    }

    @Override // us.zoom.component.blbase.blcore.ipc.IPCPort
    public boolean doSendMessage(@NonNull byte[] bArr) {
        // Encoding happens before the listener check, so when no listener is set the encoded bytes
        // are built and then dropped, and false is returned.
        byte[] encoded = IPCMessageEncoder.encode(getBusinessPID(), getCurPeerPid(), bArr);
        HybridHost ipcListener = this.listener;
        if (ipcListener == null) {
            return false;
        }
        // The false flag marks meeting-side traffic. It matches the isClient=false branch the
        // service binder uses to route incoming data here.
        ipcListener.sendIpcMessage(false, encoded);
        return true;
    }

    @Override // us.zoom.component.blbase.blcore.ipc.IPCPort
    public int getCurPeerPid() {
        // Looks up the pid of the process named after the app package on every call. Both
        // doSendMessage and onConnected use this value.
        return AppUtils2.getProcessPid(AppContextHolder.getContext(), AppContextHolder.getContext().getPackageName());
    }

    @Override // us.zoom.component.blbase.blcore.ipc.IPCPort
    @NonNull
    public String getTag() {
        return TAG;
    }

    @Override // us.zoom.component.blbase.blcore.ipc.IPCPort
    public void initialize(int i) {
        super.initialize(i);
        Logger2.log(TAG, "initialize with pid %d", Integer.valueOf(i));
    }

    @Override // us.zoom.component.blbase.blcore.ipc.IPCPort
    public void onConnected() {
        super.onConnected();
        Logger2.log(TAG, "connected with pid %d", Integer.valueOf(getCurPeerPid()));
    }

    @Keep
    public boolean sendMessage(@Nullable byte[] bArr) {
        // Returns true whatever _sendMessage does, so callers cannot learn of a failed send from
        // this result.
        _sendMessage(bArr);
        return true;
    }

    @Keep
    public void setNativePortReady(boolean z) {
        _setNativePortReady(z);
    }

    public Meeting2PTIPCPort() {
        // 3 sets this port apart from the client-to-server port, which passes 5.
        super(3);
    }
}

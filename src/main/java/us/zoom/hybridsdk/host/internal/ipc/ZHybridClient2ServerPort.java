/*
 * Singleton IPC endpoint for client-to-server traffic, the counterpart of Meeting2PTIPCPort. It
 * passes 5 to the IPCPort base, and its outgoing messages carry the flag true. Outgoing bytes are
 * framed by IPCMessageEncoder with this port's business pid and the current peer pid, then passed
 * to the HybridHost listener. Incoming data arrives through onMessageReceived, which the service
 * binder calls when isClient is true. Without a listener, sends return false and the data is lost.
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

public class ZHybridClient2ServerPort extends IPCPort {
    private static final String TAG = "ZHybridClient2ServerPort";
    @Nullable
    private static ZHybridClient2ServerPort instance;
    private HybridHost listener;

    public void setListener(HybridHost ipcListener) {
        this.listener = ipcListener;
    }

    @NonNull
    public static synchronized ZHybridClient2ServerPort getInstance() {
        ZHybridClient2ServerPort zHybridClient2ServerPort;
        // The static method is already synchronized on the class. This block takes the same
        // monitor, so the null check and the creation happen atomically.
        synchronized (ZHybridClient2ServerPort.class) {
            if (instance == null) {
                instance = new ZHybridClient2ServerPort();
            }
            zHybridClient2ServerPort = instance;
        }
        return zHybridClient2ServerPort;
    }

    @Override // us.zoom.component.blbase.blcore.ipc.IPCPort
    public boolean doSendMessage(@NonNull byte[] bArr) {
        // Framing uses the business id from the base class and the peer pid computed below. The
        // bytes are encoded even if the listener turns out to be null.
        byte[] encoded = IPCMessageEncoder.encode(getBusinessPID(), getCurPeerPid(), bArr);
        HybridHost ipcListener = this.listener;
        if (ipcListener == null) {
            return false;
        }
        // true routes this traffic as client traffic. It mirrors the isClient=true branch in the
        // service binder, which delivers to this port.
        ipcListener.sendIpcMessage(true, encoded);
        return true;
    }

    @Override // us.zoom.component.blbase.blcore.ipc.IPCPort
    public int getCurPeerPid() {
        // The peer is whichever process carries the package name. The pid is fetched again for
        // each message and each connect log.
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
        // Always reports true. Whether the message was actually sent is decided inside the base
        // class.
        _sendMessage(bArr);
        return true;
    }

    @Keep
    public void setNativePortReady(boolean z) {
        _setNativePortReady(z);
    }

    public ZHybridClient2ServerPort() {
        // Business id 5 sets this port apart from the meeting port's 3.
        super(5);
    }
}

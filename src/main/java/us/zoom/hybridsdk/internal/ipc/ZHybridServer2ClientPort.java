/*
 * Singleton IPC port that prefixes each outgoing payload with this process's pid and the business
 * pid of its peer. It forwards the result to a HybridHost sender with true as the sendIpcMessage
 * flag, where PT2MeetingIPCPort passes false. Until setMessageSender is called, doSendMessage
 * returns false. initialize supplies the pid used as the peer.
 */
package us.zoom.hybridsdk.internal.ipc;

import android.os.Process;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.blbase.blcore.ipc.IPCPort;
import us.zoom.proguard.IPCMessageEncoder;
import us.zoom.proguard.HybridHost;
import us.zoom.proguard.Logger2;

public class ZHybridServer2ClientPort extends IPCPort {
    private static final String TAG = "ZHybridServer2ClientPort";

    @Nullable
    private static ZHybridServer2ClientPort instance = null;

    private HybridHost messageSender;

    @Keep
    public boolean sendMessage(@Nullable byte[] data) {
        _sendMessage(data);
        return true;
    }

    @Keep
    public void setNativePortReady(boolean ready) {
        _setNativePortReady(ready);
    }

    public void setMessageSender(HybridHost messageSender) {
        this.messageSender = messageSender;
    }

    @NonNull
    public synchronized static ZHybridServer2ClientPort getInstance() {
        if (instance == null) {
            instance = new ZHybridServer2ClientPort();
        }
        return instance;
    }

    public ZHybridServer2ClientPort() {
        super(6);
    }

    @Override
    public boolean doSendMessage(@NonNull byte[] data) {
        // Encoding happens before the sender check, so without a sender the encoded buffer is
        // simply dropped.
        byte[] bufData = IPCMessageEncoder.encode(Process.myPid(), getCurPeerPid(), data);
        if (messageSender != null) {
            messageSender.sendIpcMessage(true, bufData);
            return true;
        }
        // Returned only when no sender is set; whatever sendIpcMessage does with the buffer is not
        // reflected in the result.
        return false;
    }


    @Override
    public int getCurPeerPid() {
        return getBusinessPID();
    }

    @Override
    @NonNull
    public String getTag() {
        return TAG;
    }

    @Override
    public void initialize(int businessPID) {
        super.initialize(businessPID);
        Logger2.i(TAG, "initialize with pid %d", businessPID);
    }

    @Override
    public void onConnected() {
        super.onConnected();
        Logger2.i(TAG, "connected to pid %d", getBusinessPID());
    }
}

/*
 * Singleton IPC port that frames outgoing payloads with this process's pid and the peer pid, then
 * passes them to a HybridHost sender with false as the sendIpcMessage flag. The peer pid is the
 * business pid given to initialize. Sends fail until setMessageSender has supplied a sender.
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

public class PT2MeetingIPCPort extends IPCPort {
    private static final String TAG = "PT2MeetingIPCPort";

    @Nullable
    private static PT2MeetingIPCPort instance = null;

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
    public synchronized static PT2MeetingIPCPort getInstance() {
        if (instance == null) {
            instance = new PT2MeetingIPCPort();
        }
        return instance;
    }

    public PT2MeetingIPCPort() {
        super(4);
    }

    @Override
    public boolean doSendMessage(@NonNull byte[] data) {
        // The frame is built even when no sender is set, and is then discarded while false is
        // returned.
        byte[] bufData = IPCMessageEncoder.encode(Process.myPid(), getCurPeerPid(), data);
        if (messageSender != null) {
            messageSender.sendIpcMessage(false, bufData);
            return true;
        }
        // A false result covers only the missing-sender case; sendIpcMessage's own outcome is not
        // checked.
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

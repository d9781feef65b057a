/*
 * Provides the single port between the Meeting line and the PT service, marked @Keep so code
 * shrinking leaves the class in place. It uses IPCPort for buffering and native delivery.
 * doSendMessage reaches the PT service over AIDL and sends the message tagged with the Meeting
 * line's pid as sender and the messenger's receiver pid as receiver. A missing service, a missing
 * pid or an exception while sending returns false, so the base class keeps the message for a later
 * retry. The messenger's receiver pid is also reported as the current peer, so incoming messages
 * are delivered only when their header's sender matches it.
 */
package us.zoom.component.blbase.blcore.ipc.meeting;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.blbase.blcore.IZmBusinessLine;
import us.zoom.component.blbase.blcore.ipc.IPCPort;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode;
import us.zoom.proguard.BusinessLineManager;
import us.zoom.proguard.BusinessLineMessenger;
import us.zoom.proguard.IPCMessageEncoder;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PtServiceProxy;

/**
 * the port between Meeting & PT
 */
@Keep
public class Meeting2PTIPCPort extends IPCPort {
    private static final String TAG = "Meeting2PTIPCPort";

    private Meeting2PTIPCPort() {
        // Port type 3 identifies this port in every native call the base class makes.
        super(3); // port type
    }

    @Nullable
    private static Meeting2PTIPCPort instance = null;

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    @NonNull
    public static synchronized Meeting2PTIPCPort getInstance() {
        if (instance == null) {
            instance = new Meeting2PTIPCPort();
        }
        return instance;
    }

    @Override
    public boolean doSendMessage(@NonNull byte[] message) {
        PtServiceProxy ptService = BusinessLineManager.INSTANCE.getPtService();

        if (ptService == null) {
            Logger2.warning(TAG, "doSendMessage failed, ptService not ready");
            return false;
        }

        BusinessLineMessenger messenger = BusinessLineManager.INSTANCE.getMessenger();
        Integer senderPid = messenger.getPidForLine(IZmBusinessLine.Meeting.ordinal());
        Integer receiverPid = BusinessLineManager.INSTANCE.getMessenger().getReceiverPid();
        // A null pid means the messenger has no pid for that side yet, and the method falls
        // through to return false so the message is cached.
        if (senderPid != null && receiverPid != null) {
            try {
                // 在 message 前端加上 sender & receiver 信息
                message = IPCMessageEncoder.encode(senderPid.intValue(), receiverPid.intValue(), message);
                Logger2.debug(this.getTag(), "doSendMessage, senderPid=%d, receiverPid=%d, encodedMessage.length=%d", senderPid.intValue(), receiverPid.intValue(), message.length);
                ptService.sendMessage(IZmBusinessLine.Meeting.ordinal(), message, IZmBusinessLineIPCMode.AIDL.ordinal(), IZmBusinessLineThreadMode.Unspecified.ordinal());
                // True means ptService.sendMessage returned without throwing.
                return true;
            } catch (Exception e) {
                Logger2.warning(getTag(), e, "doSendMessage, exception");
            }
        } else {
            Logger2.warning(TAG, "doSendMessage failed, cannot get pid");
        }

        return false;
    }

    @Override
    public int getCurPeerPid() {
        Integer receiverPID = BusinessLineManager.INSTANCE.getMessenger().getReceiverPid();
        if (receiverPID == null) {
            // -1 is not above 0, so the base class treats the peer as not ready and caches
            // incoming messages.
            return -1;
        }

        return receiverPID.intValue();
    }

    @Override
    @NonNull
    public String getTag() {
        return TAG;
    }

    /**
     * Null returns false and is never cached.
     */
    public boolean sendMessage(@Nullable byte[] message) {
        return _sendMessage(message);
    }


    /**
     * Passing true also flushes the cached incoming messages through the base class.
     */
    public void setNativePortReady(boolean ready) {
        _setNativePortReady(ready);
    }
}

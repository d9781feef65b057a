/*
 * Provides one shared port per process that sends byte messages to the Clips business line's
 * process over AIDL. Callers use getInstance, then sendMessage or setNativePortReady, which
 * forward to IPCPort. doSendMessage, the overridden send step, fetches the Clips sender and both
 * pids from BusinessLineManager, encodes them with the payload, and sends. Any lookup miss or
 * exception yields false.
 */
package us.zoom.component.blbase.blcore.ipc.platform;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.blbase.blcore.IZmBusinessLine;
import us.zoom.component.blbase.blcore.ipc.IPCPort;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode;
import us.zoom.proguard.BusinessLineManager;
import us.zoom.proguard.BusinessLineMessageSender;
import us.zoom.proguard.IPCMessageEncoder;
import us.zoom.proguard.Logger2;

public class PT2ZClipsIPCPort extends IPCPort {
    private static final String TAG = "PT2ZClipsIPCPort";

    @Nullable
    private static PT2ZClipsIPCPort instance;

    /**
     * Lazily builds the single instance. The class-level lock keeps concurrent first calls from
     * creating two ports.
     */
    @NonNull
    public static synchronized PT2ZClipsIPCPort getInstance() {
        if (instance == null) {
            instance = new PT2ZClipsIPCPort();
        }
        return instance;
    }

    private PT2ZClipsIPCPort() {
        super(2);
    }

    @Override
    public boolean doSendMessage(@NonNull byte[] message) {
        // A null sender for the Clips line ends the attempt with false, before any pid lookup or
        // encoding.
        BusinessLineMessageSender sender = BusinessLineManager.INSTANCE.getMessageSender(IZmBusinessLine.Clips.ordinal());
        if (sender == null) {
            Logger2.error(TAG, "doSendMessage failed, zClipsService not ready");
            return false;
        }
        Integer senderPid = BusinessLineManager.INSTANCE.getProcessInfo().getCurrentPid();
        Integer receiverPid = BusinessLineManager.INSTANCE.getProcessInfo().getBusinessLinePid(IZmBusinessLine.Clips.ordinal());
        // Either boxed pid may be missing. Both are required by the encoder, so a null one fails
        // the send early.
        if (senderPid == null || receiverPid == null) {
            Logger2.error(TAG, "doSendMessage failed, cannot get pid");
            return false;
        }
        try {
            // One byte array carrying both pids and the payload is what the sender transmits.
            byte[] encodedMessage = IPCMessageEncoder.encode(senderPid, receiverPid, message);

            Logger2.info(getTag(), "doSendMessage, senderPid=%d, receiverPid=%d, encodedMessage.length=%d", senderPid, receiverPid, encodedMessage.length);
            sender.send(IZmBusinessLine.Clips.ordinal(), encodedMessage, IZmBusinessLineIPCMode.AIDL.ordinal(),
                    IZmBusinessLineThreadMode.Unspecified.ordinal());

            Logger2.info(getTag(), "doSendMessage end");
            return true;
        } catch (Exception e) {
            Logger2.error(getTag(), e, "doSendMessage, exception");
            return false;
        }
    }

    @Override
    public int getCurPeerPid() {
        Integer ret = BusinessLineManager.INSTANCE.getProcessInfo().getBusinessLinePid(IZmBusinessLine.Clips.ordinal());
        return ret == null ? -1 : ret;
    }

    @NonNull
    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * Accepts a null array and passes it to the inherited _sendMessage. doSendMessage declares its
     * array non-null.
     */
    public boolean sendMessage(@Nullable byte[] message) {
        return _sendMessage(message);
    }

    /**
     * Passes the readiness flag through to the base class.
     */
    public void setNativePortReady(boolean ready) {
        _setNativePortReady(ready);
    }
}

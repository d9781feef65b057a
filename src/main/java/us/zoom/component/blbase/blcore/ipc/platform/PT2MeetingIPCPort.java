/*
 * Provides one shared port per process that sends byte messages to the Meeting business line's
 * process over AIDL. Callers get the instance from getInstance and call sendMessage or
 * setNativePortReady, both of which hand straight to inherited IPCPort methods. doSendMessage is
 * the overridden send step. It looks up the Meeting sender and both process ids from
 * BusinessLineManager, packs them with the payload through IPCMessageEncoder, and sends the
 * result. Every failure along that path is logged and reported as false.
 */
package us.zoom.component.blbase.blcore.ipc.platform;

import androidx.annotation.Keep;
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

@Keep
public class PT2MeetingIPCPort extends IPCPort {

    private static final String TAG = "PT2MeetingIPCPort";

    @Nullable
    private static PT2MeetingIPCPort instance;
    private int mMeetingPid = -1;

    /**
     * Creates the instance lazily on the first call. The method is synchronized on the class, so
     * two threads arriving together still end up with the same single port.
     */
    @NonNull
    public static synchronized PT2MeetingIPCPort getInstance() {
        if (instance == null) {
            instance = new PT2MeetingIPCPort();
        }
        return instance;
    }

    private PT2MeetingIPCPort() {
        super(4);
    }

    @Override
    public boolean doSendMessage(@NonNull byte[] message) {
        // With no sender registered for the Meeting line there is nothing to send through, so the
        // method returns false instead of throwing.
        BusinessLineMessageSender sender = BusinessLineManager.INSTANCE.getMessageSender(IZmBusinessLine.Meeting.ordinal());
        if (sender == null) {
            Logger2.error(TAG, "doSendMessage failed, IZmBLMessageSender is null");
            return false;
        }
        Integer senderPid = BusinessLineManager.INSTANCE.getProcessInfo().getCurrentPid();
        Integer receiverPid = BusinessLineManager.INSTANCE.getProcessInfo().getBusinessLinePid(IZmBusinessLine.Meeting.ordinal());
        // Both pids come back as boxed Integers, and either may be null. The encoder needs both,
        // so a missing one fails the send before any encoding.
        if (senderPid == null || receiverPid == null) {
            Logger2.error(TAG, "doSendMessage failed, cannot get pid");
            return false;
        }
        try {
            // Combines sender pid, receiver pid and payload into the single byte array that goes
            // over the wire.
            byte[] encodedMessage = IPCMessageEncoder.encode(senderPid, receiverPid, message);

            Logger2.info(getTag(), "doSendMessage, senderPid=%d, receiverPid=%d, encodedMessage.length=%d", senderPid, receiverPid, encodedMessage.length);
            sender.send(IZmBusinessLine.Meeting.ordinal(), encodedMessage, IZmBusinessLineIPCMode.AIDL.ordinal(),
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
        Integer ret = BusinessLineManager.INSTANCE.getProcessInfo().getBusinessLinePid(IZmBusinessLine.Meeting.ordinal());
        return ret == null ? -1 : ret;
    }

    @NonNull
    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * Public entry that accepts a null array. It delegates to the inherited _sendMessage, whereas
     * doSendMessage itself is declared with a non-null array.
     */
    public boolean sendMessage(@Nullable byte[] message) {
        return _sendMessage(message);
    }

    /**
     * Forwards the readiness flag unchanged to the base class.
     */
    public void setNativePortReady(boolean ready) {
        _setNativePortReady(ready);
    }
}

/*
 * Provides one lazily created port that carries the Clips line's messages to the PT service over
 * AIDL, relying on IPCPort for caching and native delivery. doSendMessage prefixes each message
 * with the Clips line's pid as sender and the messenger's receiver pid as receiver, the same pair
 * the base class reads back from incoming headers. It returns false when the service or either pid
 * is missing or sending throws, and that makes the base class cache the message. The messenger's
 * receiver pid also serves as the current peer.
 */
package us.zoom.component.blbase.blcore.ipc.clips;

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

public class ZClips2PTIPCPort extends IPCPort {
    private static final String TAG = "ZClips2PTIPCPort";

    @Nullable
    private static ZClips2PTIPCPort instance = null;

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    @NonNull
    public static synchronized ZClips2PTIPCPort getInstance() {
        if (instance == null) {
            instance = new ZClips2PTIPCPort();
        }
        return instance;
    }

    private ZClips2PTIPCPort() {
        // Port type 1 identifies this port in every native call the base class makes.
        super(1); // port type
    }

    @Override
    public boolean doSendMessage(@NonNull byte[] message) {
        PtServiceProxy ptService = BusinessLineManager.INSTANCE.getPtService();

        if (ptService == null) {
            Logger2.warning(TAG, "doSendMessage failed, ptService not ready");
            return false;
        }

        BusinessLineMessenger messenger = BusinessLineManager.INSTANCE.getMessenger();
        Integer senderPid = messenger.getPidForLine(IZmBusinessLine.Clips.ordinal());
        Integer receiverPid = BusinessLineManager.INSTANCE.getMessenger().getReceiverPid();
        // A null pid means the messenger has no pid for that side yet; returning false lets the
        // base class cache the message for retry.
        if (senderPid != null && receiverPid != null) {
            try {
                message = IPCMessageEncoder.encode(senderPid.intValue(), receiverPid.intValue(), message);
                Logger2.debug(this.getTag(), "doSendMessage, senderPid=%d, receiverPid=%d, encodedMessage.length=%d", senderPid.intValue(), receiverPid.intValue(), message.length);
                ptService.sendMessage(IZmBusinessLine.Clips.ordinal(), message, IZmBusinessLineIPCMode.AIDL.ordinal(), IZmBusinessLineThreadMode.Unspecified.ordinal());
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
        Integer peerPid = BusinessLineManager.INSTANCE.getMessenger().getReceiverPid();
        if (peerPid == null) {
            // -1 is not above 0, so the base class treats the peer as not ready and caches
            // incoming messages.
            return -1;
        }

        return peerPid.intValue();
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

    public void setNativePortReady(boolean ready) {
        _setNativePortReady(ready);
    }
}

/*
 * Wraps a native Avaya call object, adding remote-party name and JID setters and dialog id and
 * GSID getters to the base call item. Each native accessor is skipped when the handle is zero, and
 * the setters also skip empty strings. A messenger contact is looked up by the peer's SIP phone
 * number. When found, its screen name overrides the base display name, and syncRemoteInfo pushes
 * that contact's JID and name into the native call.
 */
package us.zoom.zphone.zpsi.server.avaya;

import androidx.annotation.Nullable;

import us.zoom.proguard.IAvayaCall;
import us.zoom.proguard.StringUtils;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.server.ICallItemBase;

public class IAvayaCallItem extends ICallItemBase implements IAvayaCall {
    private static final String TAG = "AvayaCallItem";

    /**
     * Kept alongside the handle passed to the base class; zero means there is no native object,
     * and every native call below is skipped then.
     */
    private long nativeHandle;

    public IAvayaCallItem(long nativeHandle) {
        super(nativeHandle);
        this.nativeHandle = nativeHandle;
    }

    /**
     * check if this call is in avaya conference
     */
    @Override // IAvayaCall
    public boolean isInAvayaConference() {
        // Answers from the conference helper's active-recording state for this call id, not from
        // the native call.
        return CmmAvayaConferenceHelper.getInstance().hasActiveRecording(getCallId());
    }

    private native void setRemoteNameImpl(long nativeHandle, String remoteName);

    private native void setRemoteJidImpl(long nativeHandle, String remoteJid);

    @Override // IAvayaCall
    public void setRemoteName(@Nullable String remoteName) {
        // A null or empty name leaves the native value unchanged.
        if (nativeHandle == 0 || StringUtils.isEmpty(remoteName)) {
            return;
        }
        setRemoteNameImpl(nativeHandle, remoteName);
    }

    @Override // IAvayaCall
    public void setRemoteJid(@Nullable String remoteJid) {
        if (nativeHandle == 0 || StringUtils.isEmpty(remoteJid)) {
            return;
        }
        setRemoteJidImpl(nativeHandle, remoteJid);
    }

    @Nullable
    private ZoomBuddy getSipBuddy() {
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        // A zero handle means no contact matches the peer number.
        long buddyHandle = zoomMessenger.getBuddyWithSipPhone(getPeerNumber());
        return buddyHandle == 0 ? null : new ZoomBuddy(buddyHandle);
    }

    @Override // us.zoom.zphone.server.ICallItemBase, IAvayaCall
    @Nullable
    public String getDisplayName() {
        ZoomBuddy zoomBuddy = getSipBuddy();
        if (zoomBuddy == null) {
            return super.getDisplayName();
        }
        String remoteName = zoomBuddy.getScreenName();
        // An empty screen name falls back to the base name, just as a missing contact does.
        if (!StringUtils.isEmpty(remoteName)) {
            return remoteName;
        }
        return super.getDisplayName();
    }

    @Nullable
    private native String getDialogIdImpl(long nativeHandle);

    @Override // IAvayaCall
    public String getDialogId() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        return getDialogIdImpl(handle);
    }

    @Override // IAvayaCall
    @Nullable
    public String getGsid() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        return getGsidImpl(handle);
    }

    @Nullable
    private native String getGsidImpl(long nativeHandle);

    public void syncRemoteInfo() {
        ZoomBuddy sipBuddy = getSipBuddy();
        if (sipBuddy != null) {
            // The JID goes first, then the name; each setter ignores empty values, so one can be
            // set without the other.
            setRemoteJid(sipBuddy.getJid());
            setRemoteName(sipBuddy.getScreenName());
        }
    }
}

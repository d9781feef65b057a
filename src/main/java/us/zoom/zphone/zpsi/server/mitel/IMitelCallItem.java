/*
 * Wraps a native call object, held as the handle passed to the constructor, and links it to a
 * messenger contact found by the call's peer number. Every native read or write is skipped when
 * that handle is 0, and setters never forward null or empty values. getDisplayName prefers the
 * contact's screen name over the base name, and syncWithBuddy copies the contact's JID and screen
 * name into the native call.
 */
package us.zoom.zphone.zpsi.server.mitel;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.CallItemRemoteInfo;
import us.zoom.proguard.StringUtils;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.server.ICallItemBase;
import us.zoom.zimmsg.module.ZoomMessengerHolder;

public class IMitelCallItem extends ICallItemBase implements CallItemRemoteInfo {
    private static final String TAG = "IMitelCallItem";
    private String remoteJid;
    private long nativePtr;
    
    @Override
    public void setRemoteName(@Nullable String fakeName) {
        // A zero handle means there is no native call to write to, so the call is dropped rather
        // than passed a 0 pointer.
        if (nativePtr == 0 || StringUtils.isEmpty(fakeName)) {
            return;
        }
        setRemoteNameImpl(nativePtr, fakeName);
    }

    @Override
    @Nullable
    public PhoneProtos.MitelDiversionHeaderProto getDiversionHeader() {
        // Returns null in three cases: a zero handle, no bytes from native, or bytes that fail
        // protobuf parsing.
        if (nativePtr == 0){
            return null;
        }
        try {
            byte[] data = getDiversionImpl(nativePtr);
            if (data == null) {
                return null;
            }
            PhoneProtos.MitelDiversionHeaderProto diversionHeader = PhoneProtos.MitelDiversionHeaderProto.parseFrom(data);
            return diversionHeader;
        }catch (InvalidProtocolBufferException e){
            return null;
        }
    }

    public IMitelCallItem(long obj) {
        super(obj);
        // Kept apart from the base class so every native method here can test it for 0 first.
        nativePtr = obj;
        
    }
    
    @Nullable
    private native String getGsidImpl(long obj);

    private native byte[] getDiversionImpl(long obj);
    
    @Nullable
    private ZoomBuddy findSipBuddy() {
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        
        // A returned handle of 0 means no contact uses this peer number, so no ZoomBuddy is
        // wrapped around it.
        long buddyHandle = zoomMessenger.getBuddyWithSipPhone(getPeerNumber());
        return buddyHandle == 0 ? null : new ZoomBuddy(buddyHandle);
    }

    private native void setRemoteNameImpl(long obj, String fakeName);

    private native void setRemoteJidImpl(long obj, String fakeJid);

    @Override
    public void setRemoteJid(@Nullable String fakeJid) {
        if (nativePtr == 0 || StringUtils.isEmpty(fakeJid)) {
            return;
        }
        setRemoteJidImpl(nativePtr, fakeJid);
    }
    
    @Nullable
    @Override
    public String getDisplayName() {
        ZoomBuddy buddy = findSipBuddy();
        if (buddy == null) {
            // Falls back to the base name both when no contact matches and when the contact's
            // screen name is empty.
            return super.getDisplayName();
        }
        String name = buddy.getScreenName();
        return StringUtils.isEmpty(name) ? super.getDisplayName() : name;
    }

    @Nullable
    @Override
    public String getGsid() {
        if (nativePtr == 0){
            return null;
        }
        return getGsidImpl(nativePtr);
    }
    
    public void syncWithBuddy() {
        ZoomBuddy buddy = findSipBuddy();
        if (buddy != null) {
            // JID and name are set separately and each setter ignores empty input, so an empty JID
            // does not stop the name from being sent.
            setRemoteJid(buddy.getJid());
            setRemoteName(buddy.getScreenName());
        }
    }
}

package com.belrozo.videobox.ptapp.delegate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import us.zoom.proguard.MainboardGate;

/**
 * What the meeting asks of the main (PT) app through the native core: whether a phone call is active, whether the user may chat with a contact, declining a call with a message, the meeting-room pairing scan, presenting to a room, and the web domain.
 */
public class PTAppDelegation {
    private static final String TAG = "PTAppDelegation";

    private static final PTAppDelegation INSTANCE = new PTAppDelegation();

    private PTAppDelegation() {
    }

    @NonNull
    public static PTAppDelegation getInstance() {
        return INSTANCE;
    }

    public boolean hasActivePhoneCall() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return hasActivePhoneCallImpl();
    }

    public boolean isCanChatBuddy(@Nullable String jid) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return isCanChatBuddyImpl(jid);
    }

    public void doSendDeclineMsg(@Nullable String jid, @Nullable String message) {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        doSendDeclineMsgImpl(jid, message);
    }

    public void operateScanZR(boolean on) {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        operateScanZRImpl(on);
    }

    public void stopPresentToRoom(boolean leave) {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        stopPresentToRoomImpl(leave);
    }

    @Nullable
    public String getZoomDomain() {
        if (!MainboardGate.isLoaded()) {
            return null;
        }
        return getZoomDomainImpl();
    }

    private native boolean hasActivePhoneCallImpl();
    private native boolean isCanChatBuddyImpl(String jid);
    private native void doSendDeclineMsgImpl(String jid, String message);
    private native void operateScanZRImpl(boolean on);
    private native void stopPresentToRoomImpl(boolean leave);
    private native String getZoomDomainImpl();
}

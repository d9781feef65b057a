package us.zoom.proguard;

import androidx.annotation.Nullable;

import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCallInfo;

/** Ends a call from the in-call screen's end button. */
public class CallEndHelper {

    /**
     * Hangs the call up for this reason and returns true; a call this side hosts as a conference (role 0) is left to the
     * screen (false), which offers the host's choices first.
     */
    public static boolean endCall(@Nullable String callId, int reason) {
        CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
        SipCallInfo call = manager.getCallItem(callId);
        if (call == null || call.isConference() && call.getConferenceRole() == 0) {
            return false;
        }
        return manager.hangupCall(callId, reason);
    }
}

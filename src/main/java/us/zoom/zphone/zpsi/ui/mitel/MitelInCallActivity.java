/*
 * Adjusts the base in-call screen for Mitel calls. The current call counts as in progress when its
 * status is 1, and ending a conference call with role 0 opens a context menu instead of returning
 * success.
 */
package us.zoom.zphone.zpsi.ui.mitel;

import androidx.annotation.Nullable;

import us.zoom.proguard.CallEndHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCallInfo;
import us.zoom.zphone.zpsi.ui.PSIEnhancedInCallActivity;

public class MitelInCallActivity extends PSIEnhancedInCallActivity {
    private static final String TAG = "MitelInCallActivity";

    @Override
    public boolean isInCall() {
        if (super.isInCall()) {
            return true;
        }
        // Falls back to the call manager's current call when the base check says no; a missing
        // call item means not in a call.
        SipCallInfo call = CmmSIPCallManager.getInstance().getCallItem(CmmSIPCallManager.getInstance().getCurrentCallId());
        if (call == null) {
            return false;
        }
        return call.getCallStatus() == 1;
    }

    @Override
    public boolean onClickEndCall(@Nullable String callId, int inMeetingStatus) {
        if (StringUtils.isEmpty(callId)) {
            return false;
        }
        CmmSIPCallManager impl = CmmSIPCallManager.getInstance();
        // If CallEndHelper.endCall succeeds the method returns true at once; the conference check
        // below runs only when that attempt returns false.
        if (CallEndHelper.endCall(callId, inMeetingStatus)) {
            return true;
        }
        SipCallInfo thisCall = impl.getCallItem(callId);
        // For a conference call whose role is 0, a menu dialog is shown for this call id; the
        // method still returns false, as it does on every path that reaches here.
        if (thisCall != null && thisCall.isConference() && thisCall.getConferenceRole() == 0) {
            MitelEndCallContextMenuDialog.Companion.show(this, getSupportFragmentManager(), callId);
            return false;
        }
        return false;
    }
}

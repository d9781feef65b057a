/*
 * Extends the in-call screen so that panel item 7 moves the current phone call into a video
 * meeting. The click first ends an active call, or otherwise clears the call-in-progress flag,
 * then looks up the messenger contact for the current call's peer number and asks the main service
 * to start a conference with that contact's JID. A failed start is logged and shown in one of two
 * dialogs, and each resume also notifies CmmPSINosManager.
 */
package us.zoom.zphone.zpsi.ui;

import com.belrozo.videobox.AppHelper;

import us.zoom.module.api.IMainService;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.zmsg.dialog.InviteNotSupportDialog;
import us.zoom.zmsg.dialog.StartHangoutFailedDialog;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCallInfo;
import us.zoom.zphone.server.CallStateManager;
import us.zoom.zphone.zpsi.CmmPSINosManager;

public class PSIEnhancedInCallActivity extends PSIInCallActivity {
    private static final String TAG = "PSIEnhancedInCallActivity";

    private void onClickToMeeting() {
        if (CmmSIPCallManager.getInstance().hasActiveCall()) {
            onClickEndCall(43);
        } else {
            CallStateManager.getInstance().setCallInProgress(false);
        }

        // Runs after the hangup request; if getCurrentCall returns null at that point, no meeting
        // is started.
        startVideoCall();
    }

    private void startVideoCall() {
        SipCallInfo sipCallInfo = CmmSIPCallManager.getInstance().getCurrentCall();
        if (sipCallInfo == null) {
            return;
        }

        ZoomMessenger zm = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zm == null) {
            return;
        }

        long buddyHandle = zm.getBuddyWithSipPhone(sipCallInfo.getPeerNumber());
        if (buddyHandle == 0) {
            return;
        }
        ZoomBuddy buddy = new ZoomBuddy(buddyHandle);

        String buddyJid = buddy.getJid();
        // A conference is requested only when getConfStatus returns 0 and the contact has a JID;
        // otherwise the method ends silently with no log and no dialog.
        if (AppHelper.getConfStatus() == 0 && !StringUtils.isEmpty(buddyJid)) {
            IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
            // Starts nonzero so a missing main service takes the failure path: 11 is not 0 and not
            // 18, so StartHangoutFailedDialog is shown with 11.
            int ret = 11;
            if (mainService != null) {
                ret = mainService.startConferenceInPSI(this, buddyJid, 1);
            }
            Logger2.info(TAG, "startVideoCall: ret=%d", ret);
            if (ret != 0) {
                Logger2.error(TAG, "startVideoCall: call contact failed!");
                // Result 18 gets the invite-not-supported dialog, and every other nonzero result
                // is handed to StartHangoutFailedDialog.
                if (ret == 18) {
                    new InviteNotSupportDialog().show(getSupportFragmentManager(), InviteNotSupportDialog.class.getName());
                } else {
                    StartHangoutFailedDialog.show(getSupportFragmentManager(), StartHangoutFailedDialog.class.getName(), ret);
                }
            }
        }
    }

    @Override
    public void onPanelItemClick(int type) {
        // Type 7 is handled here and never passed to super; every other type keeps the base
        // behaviour.
        if (type == 7) {
            onClickToMeeting();
            return;
        }
        super.onPanelItemClick(type);
    }

    @Override
    public void onResume() {
        super.onResume();
        CmmPSINosManager.getInstance().onActivityResumed();
    }
}

/*
 * Gives the shared incoming-call popup its PSI behaviour. getNosManager supplies the manager, and
 * the accept, end-and-accept and end panels act on callItem through it. actionDone is set once
 * pickup or decline has reached the manager, and after that the panels do nothing, so a pushed
 * call is picked up or declined at most once. The two permission request codes keep plain accept
 * apart from end-and-accept.
 */
package us.zoom.zphone.zpsi.ui;

import androidx.annotation.NonNull;

import us.zoom.proguard.CallListenerRegistry;
import us.zoom.proguard.Logger2;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.ui.SipIncomePopBaseFragment;
import us.zoom.zphone.zpsi.CmmPSINosManager;

/**
 * The incoming-call popup of a call pushed by the third-party PBX (SIP integration): accept picks the
 * pushed call up (after the audio permissions), end declines it, end-and-accept ends the phone call
 * going on first.
 */
public class PSIIncomePopFragment extends SipIncomePopBaseFragment {
    private static final String TAG = "PSIIncomePopFragment";

    private static final int REQUEST_PERMISSION_ACCEPT = 111;
    private static final int REQUEST_PERMISSION_END_ACCEPT = 112;

    @NonNull
    @Override
    public CallListenerRegistry getNosManager() {
        return CmmPSINosManager.getInstance();
    }

    @Override
    public void checkCallStatusAndDismiss() {
        // A call item that the manager no longer treats as valid closes the popup.
        if (callItem != null && !CmmPSINosManager.getInstance().isNosSipCallValid(callItem)) {
            forceFinish();
        }
    }

    /** The manager stops the ring (the call was answered elsewhere or is gone): the popup closes. */
    @Override
    public void stopRingAndFinish() {
        forceFinish();
    }

    @Override
    public boolean isCurrentCallActive() {
        return CmmSIPCallManager.getInstance().hasActiveCall();
    }

    @Override
    public void onPanelAcceptCall() {
        if (callItem == null || actionDone) {
            return;
        }
        String[] permissions = ZmPermissionUIUtils.getMissingAudioPermissions(this);
        // With permissions missing, the method returns before setting actionDone, so the action
        // can still run once permissions are granted.
        if (permissions.length > 0) {
            zm_requestPermissions(permissions, REQUEST_PERMISSION_ACCEPT);
            return;
        }
        CmmPSINosManager.getInstance().inboundCallPushPickup(callItem, 0);
        actionDone = true;
    }

    @Override
    public void onClickEndAcceptCall() {
        if (callItem == null || actionDone) {
            return;
        }
        String[] permissions = ZmPermissionUIUtils.getMissingAudioPermissions(this);
        if (permissions.length > 0) {
            zm_requestPermissions(permissions, REQUEST_PERMISSION_END_ACCEPT);
            return;
        }
        // The other calls are ended, with reason 45 passed as given, before the pushed call is
        // picked up.
        CmmSIPCallManager.getInstance().hangupAllCalls(45);
        CmmPSINosManager.getInstance().inboundCallPushPickup(callItem, 0);
        actionDone = true;
    }

    @Override
    public void onPanelEndCall(int reason) {
        Logger2.e(TAG, "onPanelEndCall, reason:%d", reason);
        // The decline is sent only once, but the popup closes even when an action was already
        // taken.
        if (callItem != null && !actionDone) {
            CmmPSINosManager.getInstance().releaseInboundCallWithDecline(callItem);
            actionDone = true;
        }
        forceFinish();
    }
}

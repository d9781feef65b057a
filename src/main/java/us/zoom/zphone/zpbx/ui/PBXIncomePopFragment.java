package us.zoom.zphone.zpbx.ui;

import androidx.annotation.NonNull;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.CallListenerRegistry;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.NetworkUtil;
import us.zoom.proguard.SipLineManager;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.CmmSIPNosManager;

/**
 * The incoming-call popup of a call pushed by the cloud PBX: accept picks the pushed call up on its
 * line (after the audio permissions, and once the line is registered and the network is up), end
 * declines it, end-and-accept ends the phone call going on first.
 */
public class PBXIncomePopFragment extends SipIncomePopBaseFragment {
    private static final String TAG = "PBXIncomePopFragment";

    private static final int REQUEST_PERMISSION_ACCEPT = 111;
    private static final int REQUEST_PERMISSION_END_ACCEPT = 112;
    // the base fragment's pending actions, replayed when the call's line registers
    private static final int PENDING_ACTION_ACCEPT = 2;
    private static final int PENDING_ACTION_END_ACCEPT = 4;

    @NonNull
    @Override
    public CallListenerRegistry getNosManager() {
        return CmmSIPNosManager.getInstance();
    }

    /** The pushed call was released, cancelled or answered elsewhere: the popup closes. */
    @Override
    public void checkCallStatusAndDismiss() {
        if (callItem != null && !CmmSIPNosManager.getInstance().isNosSipCallValid(callItem)) {
            forceFinish();
        }
    }

    /** The manager stops the ring (the call was answered elsewhere or is gone): the popup closes. */
    @Override
    public void stopRingAndFinish() {
        forceFinish();
    }

    /** Shows the caller: the name (else the number) and the number calling. */
    @Override
    public void refreshViews() {
        super.refreshViews();
        if (callItem != null) {
            buddyNameView.setText(CmmSIPCallManager.getInstance().getCallName(callItem));
            statusView.setText(callItem.getNationalNumber());
        }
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
        if (permissions.length > 0) {
            zm_requestPermissions(permissions, REQUEST_PERMISSION_ACCEPT);
            return;
        }
        pickup(PENDING_ACTION_ACCEPT);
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
        CmmSIPCallManager.getInstance().hangupAllCalls(45);
        pickup(PENDING_ACTION_END_ACCEPT);
    }

    @Override
    public void onPanelEndCall(int reason) {
        Logger2.e(TAG, "onPanelEndCall, reason:%d", reason);
        if (callItem != null && !actionDone) {
            CmmSIPNosManager.getInstance().releaseInboundCallWithDecline(callItem);
            actionDone = true;
        }
        forceFinish();
    }

    /**
     * Picks the call up when its line is registered and the network is up, and closes; else waits,
     * and a line registration replays the accept (pendingAction).
     */
    private void pickup(int action) {
        pendingAction = action;
        if (SipLineManager.getInstance().isNosSIPCallForMyAllLine(callItem)
                && NetworkUtil.hasDataNetwork(ZmBaseApplication.getAppContext())) {
            actionDone = CmmSIPNosManager.getInstance().pickupInboundCall(callItem, 0);
            if (actionDone) {
                // the core holds the picked-up call now: its in-call screen takes over from the popup
                forceFinish();
            }
        } else {
            showWaitDialog();
        }
    }
}

/*
 * Base in-call screen that reports ringing state, hangs up calls by ID through CmmSIPCallManager
 * and refreshes its panels. A network listener is registered with the call manager in onCreate and
 * removed in onDestroy. On each network change it queues a UI refresh, schedules the error-message
 * check and dismisses any open context menu.
 */
package us.zoom.zphone.zpsi.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.receiver.NetworkStatusReceiver;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.StringUtils;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCallInfo;
import us.zoom.zphone.zpbx.ui.SipInCallBaseActivity;

public class PSIInCallActivity extends SipInCallBaseActivity {
    private static final String TAG = "PSIInCallActivity";

    @Override
    public boolean isCurrentCallInRinging() {
        SipCallInfo callInfo = CmmSIPCallManager.getInstance().getCurrentCall();
        // Ringing means the current call exists, is inbound and has status 1; an outbound call
        // with status 1 returns false.
        return callInfo != null && callInfo.isInbound() && callInfo.getCallStatus() == 1;
    }
    
    @Override
    public boolean onClickEndCall(@Nullable String callId, int state) {
        // A null, empty or whitespace-only ID returns false without reaching the call manager.
        if (StringUtils.isBlank(callId)) {
            return false;
        }
        return CmmSIPCallManager.getInstance().hangupCall(callId, state);
    }

    /**
     * Held in a field so onDestroy removes the same instance that onCreate added; a new listener
     * object would not match.
     */
    private NetworkStatusReceiver.NetworkStatusListener mNetworkStatusListener = new NetworkStatusReceiver.NetworkStatusListener() {
        @Override
        public void onNetworkStateChanged(boolean wifiOnly, int lastState, String newState, boolean blockedByFirewall, int status, String connectionInfo) {
            super.onNetworkStateChanged(wifiOnly, lastState, newState, blockedByFirewall, status, connectionInfo);
            updateUI();
            checkErrorMessageDelayed();
            
            // The dialog is held through a reference whose get() can return null, so both checks
            // come before the cast and dismiss.
            if (mContextMenuDialog != null && mContextMenuDialog.get() != null) {
                ((SimpleContextMenuDialog) mContextMenuDialog.get()).dismiss();
            }
        }
    };
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate, so callbacks can arrive only once the base activity has
        // been created.
        CmmSIPCallManager.getInstance().addNetworkListener(mNetworkStatusListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
        callManager.removeNetworkListener(mNetworkStatusListener);
    }

    @Override
    public void updateUI() {
        // With no event task manager, the refresh is skipped entirely, not run directly.
        if (getEventTaskManager() != null) {
            // The five panel updates run together as one queued task under this name, not at the
            // moment updateUI is called.
            getEventTaskManager().push("PSIInCallActivity.updateUI", new EventTask() {
                @Override
                public void run(@NonNull EventTarget eventTarget) {
                    updatePanelKeybord();
                    updatePanelBuddyInfo();
                    updatePanelCallBtns();
                    updatePanelInCall(true);
                    updateTopPanelTips();
                }
            });
        }
    }
}

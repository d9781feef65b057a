/*
 * Specializes the PSI enhanced in-call screen for Avaya conferencing: merge candidates, merging,
 * recording and the participant list all go through the CmmAvayaConferenceHelper singleton. A
 * merge starts either from the merge-select dialog or from onAction with action 1. Both paths end
 * in mergeCallForAvaya, which validates the pair again before asking the helper to merge. Panel
 * item 6 toggles recording. Helper callbacks refresh the UI and show toasts on failure, and they
 * reach this activity only between onResume and onPause, where the two listeners are added and
 * removed as a pair.
 */
package us.zoom.zphone.zpsi.ui.avaya;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import us.zoom.module.api.IMainService;
import us.zoom.proguard.ActionDialogConfig;
import us.zoom.proguard.ActionListDialog;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MergeCallItem;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCallInfo;
import us.zoom.zphone.ui.CallerInfoItem;
import us.zoom.zphone.ui.ZMListAdapter;
import us.zoom.zphone.zpbx.conference.ConferenceManager;
import us.zoom.zphone.zpsi.server.avaya.AvayaMergeValidationResult;
import us.zoom.zphone.zpsi.server.avaya.AvayaParticipant;
import us.zoom.zphone.zpsi.server.avaya.ButtonUniversalListenerUI;
import us.zoom.zphone.zpsi.server.avaya.CmmAvayaConferenceHelper;
import us.zoom.zphone.zpsi.ui.PSIEnhancedInCallActivity;

public class AvayaInCallActivity extends PSIEnhancedInCallActivity {
    private static final String TAG = "AvayaInCallActivity";

    /**
     * Avaya FNU button UI listener
     * Registered while the activity is resumed; submit results are ignored
     */
    private final ButtonUniversalListenerUI.ButtonListenerUI mFNUButtonListener = new ButtonUniversalListenerUI.ButtonListenerUI() {
        @Override
        public void onSubmitResult(@NonNull String callId, boolean isError, int errorCode, @NonNull Map<Integer, Integer> failReason) {
        }
    };

    /**
     * Avaya Conference UI listener - listens to recording and merge events
     * Registered in onResume() and removed in onPause()
     */
    private final CmmAvayaConferenceHelper.Listener mAvayaConferenceUIListener = new CmmAvayaConferenceHelper.Listener() {
        @Override
        public void onRecordingStateChanged(@NonNull String callId, boolean isRecording, boolean isInitiator) {
            // Nothing here depends on the flags; they are only logged before the whole UI is
            // refreshed.
            handleRecordingStateChanged(callId, isRecording, isInitiator);
        }

        @Override
        public void onMergeCallCompleted(boolean success, @NonNull String srcCallId, @NonNull String dstCallId) {
            handleMergeCallResult(success, srcCallId, dstCallId);
        }

        @Override
        public void onMergeCallResult(boolean success) {
            handleRecordingSubmitResult(success);
        }

    };

    /**
     * Build merge call list for Avaya features
     * Applies Avaya-specific validation on top of base filtering
     * @param sourceCallId The first call selected for merge (can be null for hold join scenario)
     * @return List of call IDs that can be merged
     */
    private List<String> buildAvayaMergeCallList(@Nullable String sourceCallId) {
        // Always returns a new mutable list, empty when there is nothing to merge; callers test
        // emptiness rather than null.
        List<String> mergeCalls = new ArrayList<>();
        CmmSIPCallManager cmmSIPCallManager = CmmSIPCallManager.getInstance();
        List<SipCallInfo> sipCallList = cmmSIPCallManager.getCallList();
        
        // No calls at all gives an empty list, so canMergeCall reports false and
        // showMergeSelectDialog returns without a dialog.
        if (sipCallList == null || sipCallList.isEmpty()) {
            return mergeCalls;
        }
        
        Logger2.info("AvayaInCallActivity", "buildAvayaMergeCallList: source=%s, isConference=%b", 
                sourceCallId, CmmAvayaConferenceHelper.getInstance().hasActiveRecording(sourceCallId));

        for (SipCallInfo sipCallInfo : sipCallList) {
            final String callIdPanel = sipCallInfo.getCallId();

            // Skips calls with an empty id, the source call itself and special call ids. For
            // example, calls [A, B, C] with source A lead to validateMerge(A, B) and
            // validateMerge(A, C) only.
            if (StringUtils.isEmpty(callIdPanel) || callIdPanel.equals(sourceCallId) || SipCallInfo.isSpecialCallId(callIdPanel)) {
                continue;
            }

            // The validation is done per pair, so a call can be mergeable with one source and not
            // with another. Candidates keep the order of getCallList.
            AvayaMergeValidationResult result = CmmAvayaConferenceHelper.getInstance()
                    .validateMerge(sourceCallId, callIdPanel);
            
            if (result.isSuccess()) {
                mergeCalls.add(callIdPanel);
                Logger2.info("AvayaInCallActivity", "buildAvayaMergeCallList: added mergeable call %s", callIdPanel);
            } else {
                // Log why this call cannot be merged (for debugging)
                Logger2.debug("AvayaInCallActivity", "buildAvayaMergeCallList: skipped non-mergeable call %s - %s", 
                        callIdPanel, result.name());
            }
        }
        
        Logger2.info("AvayaInCallActivity", "buildAvayaMergeCallList: found %d mergeable calls", mergeCalls.size());
        return mergeCalls;
    }

    /**
     * Build participant list for conference
     * Retrieves participant information from Avaya conference
     * @param callId The active call ID
     * @return List of participant items
     */
    private List<CallerInfoItem> buildAvayaParticipantList(@NonNull String callId) {
        // The result always ends with the self item, so it is never empty, even when the helper
        // reports no parties.
        List<CallerInfoItem> participants = new ArrayList<>();
        
        String sipUserId;
        // A missing main service or a null name both become "", so the "you" label can still be
        // formatted.
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null) {
            sipUserId = mainService.getMyName();
        } else {
            sipUserId = null;
        }
        if(sipUserId == null) {
            sipUserId = "";
        }
        String youDisplayName = getString(AppResources.string.zm_pbx_you_100064, sipUserId);
        String sipNumber = "";
        CmmSIPCallManager cmmSIPCallManager = CmmSIPCallManager.getInstance();
        // The self number is the display number of this call's item, or "" when there is none. It
        // is used both for the self row and to recognize self among the parties.
        String displayNumber = cmmSIPCallManager.getCallDisplayNumber(this, cmmSIPCallManager.getCallItem(callId));
        if(displayNumber != null) {
            sipNumber = displayNumber;
        }

        CallerInfoItem selfItem = new CallerInfoItem();
        selfItem.init(this, youDisplayName, sipNumber);
        
        // Get conference participants
        CmmAvayaConferenceHelper conferenceHelper = CmmAvayaConferenceHelper.getInstance();
        List<AvayaParticipant> allParticipants = conferenceHelper.getParties(callId);
        
        // Filter out self from participants
        for (AvayaParticipant participant : allParticipants) {
            String sipNum = participant.getSipUser();
            // Any party whose SIP user equals the self number is dropped. When the self number is
            // "", a party with an empty SIP user is dropped too; a null SIP user never matches.
            if (sipNumber.equals(sipNum)) {
                // Skip self, we'll add it at the end
                continue;
            }
            
            CallerInfoItem item = new CallerInfoItem();
            // Parties in a secondary role are shown with the recorder label instead of their own
            // display name. Their SIP user is still shown as the number.
            String displayName = participant.isSecondaryRole() ? getString(AppResources.string.zm_pbx_conference_recorder_975760) : participant.getDisplayName();
            item.init(this, displayName, participant.getSipUser());
            participants.add(item);
        }

        // Add self as last participant
        participants.add(selfItem);

        Logger2.info("AvayaInCallActivity", "buildAvayaParticipantList: found %d participants", participants.size());
        return participants;
    }

    /**
     * Handle merge call result notification
     */
    private void handleMergeCallResult(boolean success, @NonNull String srcCallId, @NonNull String dstCallId) {
        Logger2.info("AvayaInCallActivity", "handleMergeCallResult: success=%b, src=%s, dst=%s",
                success, srcCallId, dstCallId);
        
        // The UI is refreshed on both outcomes, so call rows reflect the merged state; only a
        // failure adds a toast.
        updateUI();
        
        if (!success) {
            ToastUtils.showToast(AppResources.string.zm_sip_merge_into_meeting_fail_108093, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Handle recording state changed notification
     */
    private void handleRecordingStateChanged(@NonNull String callId, boolean isRecording, boolean isInitiator) {
        Logger2.info("AvayaInCallActivity", "handleRecordingStateChanged: callId=%s, recording=%b, initiator=%b",
                callId, isRecording, isInitiator);
        
        updateUI();
    }

    /**
     * Handle recording submit result notification
     * Called when Avaya SDK returns the result of a recording request
     */
    private void handleRecordingSubmitResult(boolean success) {
        // Failure shows the general Avaya error toast. Either way the UI is refreshed, so the
        // recording state on screen follows the helper.
        if (!success) {
            Logger2.warn("AvayaInCallActivity", "handleRecordingSubmitResult: recording failed");
            ToastUtils.showToast(AppResources.string.zm_psi_avaya_general_error_917955, Toast.LENGTH_SHORT);
        } else {
            Logger2.info("AvayaInCallActivity", "handleRecordingSubmitResult: recording submitted successfully");
        }
        
        updateUI();
    }

    /**
     * Execute Avaya conference merge call
     */
    private void mergeCallForAvaya(@Nullable String sourceCallId, @Nullable String targetCallId) {
        // Both ids must be non-empty. Otherwise the method only logs, shows no toast and makes no
        // helper call.
        if (!StringUtils.isEmpty(sourceCallId) && !StringUtils.isEmpty(targetCallId)) {
            // ✅ Validate before merging using helper
            AvayaMergeValidationResult validationResult = CmmAvayaConferenceHelper.getInstance()
                    .validateMerge(sourceCallId, targetCallId);
            
            if (!validationResult.isSuccess()) {
                Logger2.warn("AvayaInCallActivity", "mergeCallForAvaya: Validation failed - %s", 
                        validationResult.name());
                // A message id of 0 means the result has no user-facing text, so a failed
                // validation stays silent apart from the log.
                int messageResId = validationResult.getMessageResId();
                if (messageResId != 0) {
                    ToastUtils.showToast(messageResId, Toast.LENGTH_SHORT);
                }
                return;
            }
            
            Logger2.info("AvayaInCallActivity", "mergeCallForAvaya: Merging %s -> %s", sourceCallId, targetCallId);
            // A false return means the request could not be started and gets the merge-failure
            // toast. A true return is logged as initiation only; completion is handled by
            // handleMergeCallResult when the helper calls back.
            if (!CmmAvayaConferenceHelper.getInstance().mergeCall(sourceCallId, targetCallId)) {
                Logger2.error("AvayaInCallActivity", "mergeCallForAvaya: Failed to initiate merge");
                ToastUtils.showToast(AppResources.string.zm_sip_merge_into_meeting_fail_108093, Toast.LENGTH_SHORT);
            } else {
                Logger2.info("AvayaInCallActivity", "mergeCallForAvaya: Merge initiated successfully");
            }
        } else {
            Logger2.error("AvayaInCallActivity", "mergeCallForAvaya: Invalid call IDs");
        }
    }

    /**
     * Toggle recording using Avaya Conference Helper
     */
    private void onClickRecordForAvaya() {
        CmmSIPCallManager cmmSIPCallManager = CmmSIPCallManager.getInstance();
        
        // Without a current call there is nothing to record, so the click is ignored silently.
        if (!cmmSIPCallManager.hasCurrentCall()) {
            return;
        }
        
        String callId = cmmSIPCallManager.getCurrentCallId();
        
        // Only a refused toggle is reported here. The resulting recording state arrives later
        // through onRecordingStateChanged.
        if (!CmmAvayaConferenceHelper.getInstance().toggleRecording(callId)) {
            ToastUtils.showToast(AppResources.string.zm_psi_avaya_general_error_917955, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public boolean canMergeCall(@Nullable SipCallInfo hostSipCall, @Nullable SipCallInfo pickSipCall) {
        // A missing host call can never be merged; a missing pick call switches to checking the
        // whole merge list below.
        if (hostSipCall == null) {
            return false;
        }

        CmmSIPCallManager cmmSIPCallManager = CmmSIPCallManager.getInstance();
        String hostCallId = hostSipCall.getCallId();
        // With no pick call, the join-meeting lookup below runs with an empty id.
        String pickCallId = pickSipCall != null ? pickSipCall.getCallId() : "";
        
        boolean isInHoldJoining = cmmSIPCallManager.isTransferCall(hostSipCall);
        boolean hasClientConference = cmmSIPCallManager.getJoinMeetingRequest(pickCallId) != null || cmmSIPCallManager.getJoinMeetingRequest(hostCallId) != null;
        boolean isUserJoining = cmmSIPCallManager.isPeerCallable(hostCallId);
        
        // Capability check: CMM ConferenceManager.canMergeCall() + Avaya-specific merge list
        boolean canMerge = false;
        // With a pick call, both calls must pass ConferenceManager.canMergeCall and the pick call
        // must have no active recording. Without one, the host must pass and at least one other
        // call must validate against it. For example, host A with calls B and C needs
        // validateMerge(A, B) or validateMerge(A, C) to succeed.
        if (pickSipCall != null) {
            // Direct capability check for both calls
            boolean baseCapability = ConferenceManager.getInstance().canMergeCall(hostSipCall) 
                    && ConferenceManager.getInstance().canMergeCall(pickSipCall);
            
            // ✨ Check merge target is not already a conference
            canMerge = baseCapability && !CmmAvayaConferenceHelper.getInstance()
                    .hasActiveRecording(pickCallId);
        } else {
            // ✨ Check merge list is non-empty (Avaya-specific filtering)
            boolean baseCapability = ConferenceManager.getInstance().canMergeCall(hostSipCall);
            
            // The full candidate list is rebuilt on every check, calling validateMerge once per
            // other call.
            canMerge = baseCapability && !CollectionUtils.isEmpty(buildAvayaMergeCallList(hostCallId));
        }
        
        Logger2.info(TAG, "canMergeCallForOpDisabled, isTransfer: " + isInHoldJoining
                + ",hasClientConference: ,otherJoin:" + hasClientConference
                + ",isCallingOut:" + isUserJoining
                + ",canMerge:" + canMerge);
        
        // A transfer, a pending join-meeting request on either id, or a callable host peer each
        // block the merge, whatever canMerge is.
        if (!isInHoldJoining && !hasClientConference && !isUserJoining) {
            return canMerge;
        }
        return false;
    }

    @Override
    public void onAction(String sessionId, int action) {
        // Action 1 merges the current call into the session passed in. If there is no current call
        // id, mergeCallForAvaya only logs the invalid ids.
        if (action == 1) {
            CmmSIPCallManager cmmSIPCallManager = CmmSIPCallManager.getInstance();
            String sourceCallId = cmmSIPCallManager.getCurrentCallId();
            mergeCallForAvaya(sourceCallId, sessionId);
        } else {
            super.onAction(sessionId, action);
        }
    }

    @Override
    public void showMergeSelectDialog(@Nullable String sessionId) {
        // Without a source id there is nothing to merge from, so no dialog is shown.
        if (StringUtils.isEmpty(sessionId)) {
            return;
        }

        // The dialog lists only calls that already passed validateMerge against this session.
        List<String> mergeCallList = buildAvayaMergeCallList(sessionId);
        
        // If no eligible calls for merge, don't show the dialog
        if (mergeCallList.isEmpty()) {
            Logger2.warn("AvayaInCallActivity", "showMergeSelectDialog: no mergeable calls found");
            return;
        }
        
        // Each row is keyed by its call id. The tap handler reads that id back to choose the merge
        // target.
        ZMListAdapter<MergeCallItem> adapter = new ZMListAdapter<>(this, this);
        adapter.setShowSelect(false);

        for (String callId : mergeCallList) {
            MergeCallItem item = new MergeCallItem(callId);
            item.init(getApplicationContext());
            adapter.addItem(item);
        }

        String title = getString(AppResources.string.zm_sip_merge_call_title_111496);
        ActionDialogConfig.Builder builder = new ActionDialogConfig.Builder(title, adapter);
        builder.setType(4);
        builder.setListener(new ActionListDialog.SimpleActionListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped row is looked up by position and may be null. A null row or an empty
                // id ends the tap without a merge.
                MergeCallItem mergeCallItem = adapter.getItem(position);
                if (mergeCallItem != null) {
                    String targetCallId = mergeCallItem.getId();
                    if (!StringUtils.isEmpty(targetCallId)) {
                        // The session that opened the dialog is the source and the tapped call is
                        // the target. The pair is validated again inside mergeCallForAvaya.
                        mergeCallForAvaya(sessionId, targetCallId);
                    }
                }
            }
        });
        showMoreActionDialog(builder.build());
    }

    @Override
    public void showServerConferencePListDialog(@Nullable String sessionId) {
        if (StringUtils.isEmpty(sessionId)) {
            Logger2.warn("AvayaInCallActivity", "showServerConferencePListDialog: empty call ID");
            return;
        }
        
        // Only show on active conference calls
        if (!CmmAvayaConferenceHelper.getInstance().hasActiveRecording(sessionId)) {
            Logger2.debug("AvayaInCallActivity", "showServerConferencePListDialog: not in conference");
            return;
        }
        
        Logger2.info("AvayaInCallActivity", "showServerConferencePListDialog: showing conference participants for callId=%s", sessionId);
        
        // The self row is always part of this list, appended last by buildAvayaParticipantList.
        List<CallerInfoItem> participants = buildAvayaParticipantList(sessionId);
        // If no participants found, don't show the dialog
        if (participants.isEmpty()) {
            Logger2.warn("AvayaInCallActivity", "showServerConferencePListDialog: no participants found");
            return;
        }
        
        ZMListAdapter<CallerInfoItem> adapter = new ZMListAdapter<>(this, this);
        adapter.setShowSelect(false);
        
        for (CallerInfoItem item : participants) {
            // Rows were initialized with a name and number when built; here each is initialized
            // once more with just the context before being added.
            item.init(this);
            adapter.addItem(item);
        }
        
        String title = getString(AppResources.string.zm_sip_call_item_participant_title_920903);
        ActionDialogConfig.Builder builder = new ActionDialogConfig.Builder(title, adapter);
        builder.setType(5);
        showMoreActionDialog(builder.build());
    }

    @Override
    public void onPanelItemClick(int itemId) {
        // Item 6 is handled here instead of in the base class. The UI is refreshed right after the
        // toggle request, before the helper reports the new recording state.
        if (itemId == 6) {
            onClickRecordForAvaya();
            updateUI();
            return;
        }
        super.onPanelItemClick(itemId);
    }

    @Override
    public void onPause() {
        super.onPause();
        
        // Cleanup Avaya Conference Helper listener
        CmmAvayaConferenceHelper.getInstance().removeUiListener(mAvayaConferenceUIListener);
        ButtonUniversalListenerUI.getInstance().removeListener(mFNUButtonListener);
        Logger2.info("AvayaInCallActivity", "onPause: Avaya listeners unregistered");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Register Avaya Conference Helper listener for UI updates
        CmmAvayaConferenceHelper.getInstance().addUiListener(mAvayaConferenceUIListener);
        ButtonUniversalListenerUI.getInstance().addListener(mFNUButtonListener);
        Logger2.info("AvayaInCallActivity", "onResume: Avaya listeners registered");
    }
}

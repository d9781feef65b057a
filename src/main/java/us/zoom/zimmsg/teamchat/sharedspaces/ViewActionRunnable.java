/*
 * Packs thirty unrelated deferred actions into one Runnable. The constructor stores an untyped
 * target and an index, and run casts the target to the type the chosen case expects, then calls
 * one static helper or member on it. The target's runtime type must match the index. A mismatch
 * shows up only when run executes, as a ClassCastException, and not at construction. Each case
 * returns after its single action, so no case falls through to the next.
 */
package us.zoom.zimmsg.teamchat.sharedspaces;

import com.google.android.material.textfield.TextInputLayout;

import us.zoom.zimmsg.view.mm.MMSessionDescriptionFragment;
import us.zoom.zimmsg.view.mm.MMSessionTitleAndDescriptionUpdateFragment;
import us.zoom.zmeetingmsg.fragment.ZmMeetingChatInputFragment;
import us.zoom.zmsg.list.MMListEmptyView;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zmsg.view.GiphyPreviewView;
import us.zoom.zphone.server.CallStateManager;
import us.zoom.zphone.zpbx.fragment.PhoneProblemDiagnosticsFragment;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingEmergencyCallingFragment;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingEmergencyCallingFragment.EmergencyServiceListener;
import us.zoom.zphone.zpbx.server.CmmSIPVoiceMailItem;
import us.zoom.zphone.zpbx.ptt.PttAudioManager;
import us.zoom.zphone.zpbx.ui.billing.view.BillingHoursTimePicker;
import us.zoom.zphone.zpbx.ui.chatmail.thread.PBXChatMailMessageTranscriptionView;
import us.zoom.zphone.zpbx.ui.chatmail.thread.PBXChatMailMessageTranscriptionView.SessionListener;
import us.zoom.zphone.zpbx.ui.coverview.PBXVoicemailContentView;
import us.zoom.zphone.zpbx.ui.coverview.PBXVoicemailListCoverContentView;
import us.zoom.zphone.zpbx.ui.coverview.PhonePBXListCoverTranscriptionView;
import us.zoom.zphone.zpbx.ui.coverview.PhonePBXListCoverView;
import us.zoom.zphone.zpbx.ui.coverview.summary.SummaryPresenter;
import us.zoom.zphone.zpbx.ui.efax.PBXFaxCreateFragment;
import us.zoom.zphone.zpbx.ui.efax.PBXFaxHistoryFragment;
import us.zoom.zphone.zpbx.ui.emergencycall.EmergencyCallNewLocFragment;
import us.zoom.zphone.zpbx.ui.feedback.PBXCallFeedbackFragment;
import us.zoom.zphone.zpbx.ui.p2t.PttLiveCaptionsView;
import us.zoom.zphone.zpbx.ui.voicemail.task.PBXVoicemailTaskFragment;
import us.zoom.zphone.zpsi.ui.PSIPhoneCallBaseFragment;
import us.zoom.zphone.zpsi.ui.mitel.MitelPhoneCallFragment;

import app.events3.ComposableLambdaBody;
import app.events3.StateChecker;
import app.events3.StateUpdate;

import w4.BigPictureContent;
import w4.FlowCollector;

/** Runnable that performs one posted action on {@code target}; {@code caseIndex} selects the action. */
public final class ViewActionRunnable implements Runnable {
    /**
     * Fixed at construction. Values 0 to 28 pick a labelled case, and any other value, negative or
     * above 28, runs the default TextInputLayout action.
     */
    public final int caseIndex;
    /**
     * Held as Object so one class can carry targets of unrelated types. For cases 8 and 11 the
     * target is not an instance of the class whose helper is called, but a CallStateManager and a
     * CmmSIPVoiceMailItem.
     */
    public final Object target;

    /**
     * Performs no validation: pairing a target with an index of the wrong type is found only when
     * run casts it.
     */
    public ViewActionRunnable(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                // Although this class sits beside the shared-space fragment, index 0 targets an
                // MMListEmptyView rather than the fragment.
                IMShareSpaceFragment.refreshEmptyView((MMListEmptyView) this.target);
                return;
            case 1:
                MMSessionDescriptionFragment.requestDescriptionFocus((MMSessionDescriptionFragment) this.target);
                return;
            case 2:
                MMSessionTitleAndDescriptionUpdateFragment.focusDescriptionField((MMSessionTitleAndDescriptionUpdateFragment) this.target);
                return;
            case 3:
                ZmMeetingChatInputFragment.requestFocusStatic((ZmMeetingChatInputFragment) this.target);
                return;
            case 4:
                CommandEditText.updateCommandState((CommandEditText) this.target);
                return;
            case 5:
                GiphyPreviewView.refreshPreview((GiphyPreviewView) this.target);
                return;
            case 6:
                PhoneProblemDiagnosticsFragment.refreshDiagnostics((PhoneProblemDiagnosticsFragment) this.target);
                return;
            case 7:
                // Calls a static on the nested listener type but passes the enclosing
                // emergency-calling fragment as the target.
                EmergencyServiceListener.refreshFragment((PhoneSettingEmergencyCallingFragment) this.target);
                return;
            case 8:
                // Here the target must be a CallStateManager, handed to a PttAudioManager helper,
                // not a PttAudioManager instance.
                PttAudioManager.handleBluetoothStateChange((CallStateManager) this.target);
                return;
            case 9:
                BillingHoursTimePicker.applyAccessibilityDelegates((BillingHoursTimePicker) this.target);
                return;
            case 10:
                SessionListener.verifyMessageSession((PBXChatMailMessageTranscriptionView) this.target);
                return;
            case 11:
                // The target is the voicemail item itself, not a content view; case 12 is the one
                // that takes the view.
                PBXVoicemailContentView.deleteVoicemail((CmmSIPVoiceMailItem) this.target);
                return;
            case 12:
                PBXVoicemailContentView.announceVisibilityOf((PBXVoicemailContentView) this.target);
                return;
            case 13:
                PBXVoicemailListCoverContentView.onRefreshRequested((PBXVoicemailListCoverContentView) this.target);
                return;
            case 14:
                PhonePBXListCoverTranscriptionView.retryRequestTranscript((PhonePBXListCoverTranscriptionView) this.target);
                return;
            case 15:
                PhonePBXListCoverView.updateCoverLayout((PhonePBXListCoverView) this.target);
                return;
            case 16:
                SummaryPresenter.autoHideLoading((SummaryPresenter) this.target);
                return;
            case 17:
                PBXFaxCreateFragment.onKeyboardToggle((PBXFaxCreateFragment) this.target);
                return;
            case 18:
                PBXFaxHistoryFragment.onNoteListChanged((PBXFaxHistoryFragment) this.target);
                return;
            case 19:
                EmergencyCallNewLocFragment.checkNetwork((EmergencyCallNewLocFragment) this.target);
                return;
            case 20:
                PBXCallFeedbackFragment.dismissFragment((PBXCallFeedbackFragment) this.target);
                return;
            case 21:
                PttLiveCaptionsView.release((PttLiveCaptionsView) this.target);
                return;
            case 22:
                PBXVoicemailTaskFragment.hideKeyboard((PBXVoicemailTaskFragment) this.target);
                return;
            case 23:
                PSIPhoneCallBaseFragment.selectDefaultTab((PSIPhoneCallBaseFragment) this.target);
                return;
            case 24:
                MitelPhoneCallFragment.selectVoicemailTab((MitelPhoneCallFragment) this.target);
                return;
            case 25:
                ComposableLambdaBody.runPending((ComposableLambdaBody) this.target);
                return;
            case 26:
                // Reads the update's source through StateChecker and hands the boolean result
                // straight to the update's callback. Both the check and the callback run on
                // whatever thread executes this runnable.
                StateUpdate stateUpdate = (StateUpdate) this.target;
                boolean isActive = StateChecker.check(stateUpdate.source);
                stateUpdate.callback.onResult(isActive);
                return;
            // Calls applyState with a constant true; no argument is taken from the target.
            case 27:
                ((BigPictureContent) this.target).applyState(true);
                return;
            case 28:
                FlowCollector flowCollector = (FlowCollector) this.target;
                // Samples the popup visibility once and uses that single value both for
                // updatePopupState and for lastPopupShowing. The stored flag therefore matches
                // what was just applied, even if the popup changes afterwards.
                boolean isPopupShowing = flowCollector.dropdownView.isPopupShowing();
                flowCollector.updatePopupState(isPopupShowing);
                // Assigned after updatePopupState, so any code reached from that call that reads
                // lastPopupShowing still sees the previous sample.
                flowCollector.lastPopupShowing = isPopupShowing;
                return;
            // Reached for every index outside 0 to 28. It calls requestLayout on the layout's H
            // member, so the target must be a TextInputLayout.
            default:
                ((TextInputLayout) this.target).H.requestLayout();
                return;
        }
    }
}

/*
 * Runs the in-call screen for phone-system calls on top of SipInCallBaseActivity, turning native
 * call events into panel refreshes, banners, toasts and dialogs for the current call. The listener
 * fields cover call, recording, emergency, monitoring, conference, E2EE, transcript, billing and
 * AI-summary events; they are registered in onCreate and removed in onDestroy, and most first
 * compare the event's call id with CmmSIPCallManager's current call. User actions arrive through
 * onPanelItemClick, onClick and the "more" menu. Remote call-control commands are replayed as the
 * same click handlers after a trace-id match. Dialogs are held in WeakReference fields and closed
 * before a new one of the same kind opens, and work that needs a resumed activity waits in fields
 * such as mPendingShowTranscriptCallId until onResume.
 */
package us.zoom.zphone.zpbx.ui;

import us.zoom.videomeetings.AppResources;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.receiver.NetworkStatusReceiver;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.prism.badge.BadgeStyle;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder;
import us.zoom.prism.dialog.ZMPrismDialog;
import us.zoom.prism.dialog.DialogListeners;
import us.zoom.prism.popover.ZMPrismPopover;
import us.zoom.prism.toast.ZMPrismToast;
import us.zoom.proguard.ActionListDialog;
import us.zoom.proguard.ActionDialogConfig;
import us.zoom.proguard.AddCallItem;
import us.zoom.proguard.AicUiContext;
import us.zoom.proguard.AppModuleHolder;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.BadgeBinder;
import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.BillingManager;
import us.zoom.proguard.CallAicSummaryItem;
import us.zoom.proguard.CallControlCommand;
import us.zoom.proguard.CallControlManager;
import us.zoom.proguard.CallEndHelper;
import us.zoom.proguard.CallOptionUtils;
import us.zoom.proguard.CallSummaryRepository;
import us.zoom.proguard.CallSwitchHelper;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.ConferenceParticipantInfo;
import us.zoom.proguard.ContactActions;
import us.zoom.proguard.ContactsIntegrationCallback;
import us.zoom.proguard.BaseListAdapter2;
import us.zoom.proguard.CsAudioState;
import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.DtmfNumberBean;
import us.zoom.proguard.E2EECallResult;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.InCallPanelListener;
import us.zoom.proguard.LanguageItem;
import us.zoom.proguard.LiveTranscriptManager;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MergeCallParam;
import us.zoom.proguard.MergeCallbacks;
import us.zoom.proguard.MergeSelectBottomSheet;
import us.zoom.proguard.NetworkUtil;
import us.zoom.proguard.NotificationBlockHelper;
import us.zoom.proguard.NotifyBadge;
import us.zoom.proguard.OnItemClickListener;
import us.zoom.proguard.PBXContactsHelper;
import us.zoom.proguard.ParticipantMapper;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.PhoneTransferSummaryHandler;
import us.zoom.proguard.ServiceHub;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.SipCallAicInfo;
import us.zoom.proguard.SipLineManager;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ThirdPartyReporter;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.ToolTipHelper;
import us.zoom.proguard.TransferHelper;
import us.zoom.proguard.CallMonitorEndpoints;
import us.zoom.proguard.UrlOpener;
import us.zoom.proguard.ZRDetectListener;
import us.zoom.proguard.ZappTabBase;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.popwindow.ZMPopupWindow;
import us.zoom.videomeetings.R;
import us.zoom.zcontacts.ptapp.ContactsIntegrationServiceHelperUI;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.IChatDeepLinkUIHandler;
import us.zoom.zmsg.ptapp.callback.ZoomChatDeepLinkUI;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.BaseContextMenuDialog;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zphone.server.CallStateManager;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.MeetingCallTracker;
import us.zoom.zphone.server.PBXMediaDiagnosticServiceListenerUI;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.server.SipCallInfo;
import us.zoom.zphone.ui.ZMListAdapter;
import us.zoom.zphone.zpbx.CmmSIPNosManager;
import us.zoom.zphone.zpbx.conference.ConferenceManager;
import us.zoom.zphone.zpbx.conference.ISIPConferenceEventSinkUI;
import us.zoom.zphone.zpbx.monitor.ISIPMonitorMgrEventSinkUI;
import us.zoom.zphone.zpbx.monitor.SipCallMonitorManager;
import us.zoom.zphone.zpbx.server.CmmSIPLine;
import us.zoom.zphone.zpbx.server.ICallRecordingListenerUI;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IE2EECallListenerUI;
import us.zoom.zphone.zpbx.server.IEmergencyServiceListenerUI;
import us.zoom.zphone.zpbx.server.IHandoffCallListenerUI;
import us.zoom.zphone.zpbx.server.ILiveTranscriptionCallListenerUI;
import us.zoom.zphone.zpbx.server.IMeetingIntegrationServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXCallServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.server.IPBXModuleListenerUI;
import us.zoom.zphone.zpbx.server.IPBXParkServiceListenerUI;
import us.zoom.zphone.zpbx.server.ISIPAICompanionEventSinkUI;
import us.zoom.zphone.zpbx.server.ISIPCallControlSinkUI;
import us.zoom.zphone.zpbx.server.IZPhoneCallAICEventSink;
import us.zoom.zphone.zpbx.server.IZPhoneCallAICService;
import us.zoom.zphone.zpbx.ui.billing.BillableState;
import us.zoom.zphone.zpbx.ui.billing.view.BillingDetailsViewFragment;
import us.zoom.zphone.zpbx.ui.billing.view.StartBillingContextMenuDialog;
import us.zoom.zphone.zpbx.ui.cbarge.PbxConfBargeMenuDialog;
import us.zoom.zphone.zpbx.ui.livetranscript.PBXLiveTranscriptFragment;
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXShareCallForwardFragment;

/**
 * Implements TransferToMeetingDialog.ActionType, InCallPanelListener and BillingManager.Listener
 * so those dialogs, the in-call panel and BillingManager can call back into it. Fields such as
 * mPanelInCall, mHandler, mContextMenuDialog, mDtmfNumberBean and mPanelMain are not declared
 * here; they come from the base class and are shared with its code.
 */
public class PBXInCallActivity extends SipInCallBaseActivity
    implements TransferToMeetingDialog.ActionType,
            InCallPanelListener, BillingManager.Listener {

    private static final String TAG = "PBXInCallActivity";

    /**
     * Wait dialog shown while the current call is being upgraded to a meeting. It is closed when
     * onMeetingStarted arrives, in onDestroy, or when onStartingMeeting replaces it; its own
     * button only clears this field.
     */
    @Nullable
    private Dialog mVideoMeetingWaitDialog = null;

    /**
     * The emergency panel views start null and are bound only once updatePanelEmergencyInfo
     * inflates the stub below, so every use of them checks for null first.
     */
    @Nullable
    private View mPanelEmergencyInfo;

    /**
     * Looked up in onCreate but inflated lazily, the first time an emergency call with emergency
     * info is rendered.
     */
    @Nullable
    private ViewStub mPanelEmergencyInfoStub;

    @Nullable
    private View mBlockE911Addr;

    @Nullable
    private TextView mTxtEmergencyAddrTitle;

    @Nullable
    private TextView mTxtEmergencyInfoAddr;

    @Nullable
    private TextView mTxtEmergencyElinTitle;

    @Nullable
    private TextView mTxtEmergencyElinNumber;

    /**
     * Spinner shown in place of the address block while the emergency address string is still
     * empty; it must hold an Animatable drawable for the loading branch to run.
     */
    @Nullable
    private ImageView mLoadingE911;

    /**
     * Dialog references are weak so a closed dialog can be collected. The dismiss helpers clear
     * the field after dismissing, and every reader tests both the reference and get() before use.
     */
    @Nullable
    private WeakReference<ParkContextMenuDialog> mContextMenuParkDialog;

    @Nullable
    private WeakReference<DropVoicemailContextMenuDialog> mContextMenuVoicemailDropDialog;

    @Nullable
    private WeakReference<StartBillingContextMenuDialog> mContextMenuStartBillingDialog;

    @Nullable
    private ZMPrismButton mObfuscateInfoIcon;

    @Nullable
    private WeakReference<SimpleContextMenuDialog> mLiveTranscriptLanguageSelectDialog;
    /**
     * Created on the first tap on a transfer-summary link and then reused, so summary updates from
     * the AI-companion listener reach the same sheet.
     */
    @Nullable
    private PhoneTransferSummaryHandler mPhoneTransferSummaryBottomHandler;
    @Nullable
    private WeakReference<RecordingOptionBottomSheet> mRecordingOptionSheet;
    /**
     * Held strongly, unlike the other dialogs; dismissConfBargeActionListDialog clears it only
     * when it is still showing.
     */
    @Nullable
    private PbxConfBargeMenuDialog mConfBargeActionListDialog;

    /**
     * UI context registered with the AI chat service before its page is shown, reporting the tab
     * id "phone"; it is unregistered in onDestroy when the service supports contexts.
     */
    private ZappTabBase absChatAicUIContext = new ZappTabBase() {
        @NonNull
        @Override
        public String getTabId() {
            return "phone";
        }
    };

    /**
     * Created lazily by initChatDeepLinkUIHandler and observed each time the AI page is opened;
     * onDestroy removes it from the deep-link UI.
     */
    @Nullable
    private IChatDeepLinkUIHandler chatDeepLinkUIHandler;

    /**
     * Call id whose transcript page could not open because another activity was in front;
     * handlePendingShowTranscript reads and clears it in onResume.
     */
    @Nullable
    private String mPendingShowTranscriptCallId = null;

    /**
     * Merge-select sheet callback: after the default handling, the choice goes to mergeCall, which
     * confirms through ConferenceManager and then redraws the screen.
     */
    protected MergeCallbacks.Listener mSelectMergeCallback =
            new MergeCallbacks.DefaultListener() {
                @Override
                public void onSelect(@NonNull MergeCallParam mergeCallParam, boolean isChecked) {
                    super.onSelect(mergeCallParam, isChecked);
                    mergeCall(mergeCallParam, isChecked);
                }
            };

    /**
     * Meeting-integration events: a started meeting closes the wait dialog, a join request is
     * routed through the event task queue, and a failed invite on a live call shows a toast and
     * clears the call's meeting tracking.
     */
    private final IMeetingIntegrationServiceListenerUI.IMeetingIntegrationServiceListener mMeetingIntegrationServiceListener =
            new IMeetingIntegrationServiceListenerUI.IMeetingIntegrationServiceListenerAdapter() {
                @Override
                public void onMeetingStarted(String callId, long callTotalTime, String jbhTime,
                        boolean isJBHCall) {
                    super.onMeetingStarted(callId, callTotalTime, jbhTime, isJBHCall);
                    onMeetingStartedResult(callId, callTotalTime, jbhTime, isJBHCall);
                }

                @Override
                public void onReceivedJoinMeetingRequest(String callId, long meetingId, String password,
                        int memType) {
                    super.onReceivedJoinMeetingRequest(callId, meetingId, password, memType);
                    // Runs only when an event task manager exists. The posted task gets its target
                    // from the queue; a target that is not a SipInCallBaseActivity is reported
                    // through ErrorReporter instead of handled.
                    if (getEventTaskManager() != null) {
                        getEventTaskManager().postTask("ReceivedJoinMeetingRequest", new EventTask() {
                            @Override
                            public void run(@NonNull EventTarget listener) {
                                if (listener instanceof SipInCallBaseActivity) {
                                    ((SipInCallBaseActivity) listener).onReceivedJoinMeetingRequest(callId);
                                    return;
                                }
                                ErrorReporter.report("PBXInCallActivity OnReceivedJoinMeetingRequest");
                            }
                        });
                    }
                }

                @Override
                public void onPeerJoinMeetingResultWithInvite(String callId, long meetingId, int ret, boolean sipCallEnded) {
                    super.onPeerJoinMeetingResultWithInvite(callId, meetingId, ret, sipCallEnded);
                    // Nothing is shown when ret is 0 or the SIP call has already ended; only a
                    // non-zero ret on a known, live call reaches the failure toast.
                    if (ret == 0 || sipCallEnded) {
                        return;
                    }
                    SipCallInfo item = CmmSIPCallManager.getInstance().getCallItem(callId);
                    if (item == null) {
                        return;
                    }
                    String label = CmmSIPCallManager.getInstance().getCallDisplayName(callId);
                    Context context = ZmBaseApplication.getContext();
                    // The toast needs the application context; without one the toast is skipped,
                    // but the meeting-call record is still cleared below.
                    if (context != null) {
                        CmmSIPCallManager.getInstance().showToast(context.getString(R.string.zm_pbx_invite_to_meeting_invite_failed_131469, label));
                    }
                    MeetingCallTracker.getInstance().clearMeetingCall(callId);
                }
            };

    /**
     * Handles the answer to a room-detection request made for a hand-off. Events for a call other
     * than the one stored as the detect call, or arriving when there is no current call, return
     * false and change nothing; handled events return true.
     */
    @NonNull
    private ZRDetectListener mZRDetectListener = new ZRDetectListener() {

        @Override
        public boolean onZoomRoomDetected(@Nullable String callId, int error,
                @Nullable PTAppProtos.DetectZoomRoomResponse detectZoomRoomResponse) {

            if (!StringUtils.isSameString(callId, CmmSIPCallManager.getInstance().getZRDetectCallId())
                    || StringUtils.isEmpty(CmmSIPCallManager.getInstance().getCurrentCallId())) {
                return false;
            }

            // A response object carries its own error code, which overrides the error argument;
            // the argument only counts when no response arrived.
            if (detectZoomRoomResponse != null) {
                error = detectZoomRoomResponse.getErrCode();
            }

            // Outcomes: code 0 with a room extension opens the room-info fragment; code 0 with an
            // empty extension, code 3 or code 99 produce a failure message; any other code,
            // including 0 with no response, opens the share-key dialog.
            String toastInfo = null;
            if (error == 0 && detectZoomRoomResponse != null) {
                if (StringUtils.isEmpty(detectZoomRoomResponse.getRoomExtensionNumber())) {
                    toastInfo = getString(R.string.zm_pbx_lbl_hand_off_failed_148025);
                } else {
                    // Hand-off id starts at 0 and the current call, not the detect call id, is the
                    // one handed off.
                    PBXHandoffRoomInfoFragment.RoomInfo roomInfo = new PBXHandoffRoomInfoFragment.RoomInfo();
                    roomInfo.handoffId = 0;
                    roomInfo.name = detectZoomRoomResponse.getRoomName();
                    roomInfo.domain = detectZoomRoomResponse.getDomain();
                    roomInfo.callId = CmmSIPCallManager.getInstance().getCurrentCallId();
                    roomInfo.targetNumber = detectZoomRoomResponse.getRoomExtensionNumber();
                    PBXHandoffRoomInfoFragment.show(getSupportFragmentManager(), roomInfo, R.id.panelPopFragments);
                    // While the room-info fragment covers the main panel its descendants are
                    // hidden from accessibility services; onZRInfoPanelDismiss restores them.
                    if (mPanelMain != null) {
                        mPanelMain.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    }
                }
            } else if (error == 3) {
                toastInfo = getString(R.string.zm_pbx_lbl_hand_off_not_same_account_148025);
            } else if (error == 99) {
                toastInfo = getString(R.string.zm_pbx_lbl_hand_off_other_failed_148025);
            } else {
                PbxShareKeyDialog.show(getSupportFragmentManager());
            }

            // The hand-off dialog is closed on every handled outcome, before any failure dialog
            // opens.
            dimissHandOffDialog();

            if (toastInfo != null) {
                SimpleMessageDialog.newInstance(toastInfo, getString(R.string.zm_pbx_title_hand_off_failed_148025))
                        .show(getSupportFragmentManager(), "HandOffFailed");
            }

            return true;
        }

    };

    /**
     * Delegates the hand-off to the main service with a fixed dialog tag; when no service is
     * registered nothing happens.
     */
    private void handOffZR(@Nullable String callId) {
        IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
        if (service != null) {
            service.handOffZR(this, "DIALOG_TAG_HAND_OFF", callId);
        }
    }

    /**
     * Recording events. Error toasts and panel refreshes are limited to the current call, while
     * the side-option success toasts are shown for whatever call the event names, as long as that
     * call supports the side option.
     */
    private ICallRecordingListenerUI.ICallRecordingListener mCallRecordingListener = new ICallRecordingListenerUI.ICallRecordingListenerAdapter() {
        @Override
        public void onCallRecordingResult(@Nullable String callId, int result, int errorCode) {
            super.onCallRecordingResult(callId, result, errorCode);
            // A non-zero errorCode is turned into text by the manager; an empty text shows no
            // toast, but the panel is still refreshed.
            if (callId != null && callId.equals(CmmSIPCallManager.getInstance().getCurrentCallId())) {
                if (errorCode != 0) {
                    String errorMsg = CmmSIPCallManager.getInstance().getRecordingErrorText(errorCode);
                    if (!TextUtils.isEmpty(errorMsg)) {
                        ZMPrismToast.show(PBXInCallActivity.this, errorMsg);
                    }
                }
                updatePanelInCall();
            }
        }

        @Override
        public void onCallAutoRecordingEvent(@Nullable final String callId, int status, int result) {
            super.onCallAutoRecordingEvent(callId, status, result);
            // Only a zero result can produce a toast. For auto recording, status 6 selects the
            // single-side success text and 7 the full one; other statuses show nothing.
            if (result == 0) {
                SipCallInfo item = CmmSIPCallManager.getInstance().getCallItem(callId);
                if (item != null && CmmSIPCallManager.getInstance().isAutoRecordingSideOptionSupported(item)) {
                    int successMsgRes = 0;
                    if (status == 6) {
                        successMsgRes = R.string.zm_sip_record_single_success_1093855;
                    } else if (status == 7) {
                        successMsgRes = R.string.zm_sip_record_full_success_1093855;
                    }
                    if (successMsgRes != 0) {
                        ZMPrismToast.show(PBXInCallActivity.this, successMsgRes);
                    }
                }
            }

            // The panel and its top part are refreshed for every auto-recording event, whatever
            // the result or call id.
            updatePanelInCall(true);
        }

        @Override
        public void onCallRecordingStatusUpdate(@Nullable String callId, int recordingStatus) {
            super.onCallRecordingStatusUpdate(callId, recordingStatus);
            if (callId != null && callId.equals(CmmSIPCallManager.getInstance().getCurrentCallId())) {
                updatePanelInCall();
            }
            SipCallInfo item = CmmSIPCallManager.getInstance().getCallItem(callId);
            if (item != null && CmmSIPCallManager.getInstance().isRecordingSideOptionSupported(item)) {
                int successMsgRes = 0;
                // Manual recording uses different status numbers from auto recording: here 5 maps
                // to the single-side text and 6 to the full one.
                if (recordingStatus == 5) {
                    successMsgRes = R.string.zm_sip_record_single_success_1093855;
                } else if (recordingStatus == 6) {
                    successMsgRes = R.string.zm_sip_record_full_success_1093855;
                }
                if (successMsgRes != 0) {
                    ZMPrismToast.show(PBXInCallActivity.this, successMsgRes);
                }
            }
        }
    };

    /**
     * Data-service events: a changed voicemail-drop list refreshes an open drop dialog,
     * feature-option changes and their request results both go to OnPBXFeatureOptionsChanged, and
     * a finished user-info query redraws the screen.
     */
    private final IDataServiceListenerUI.IDataServiceListener mDataServiceListener = new IDataServiceListenerUI.IDataServiceListenerAdapter() {

        @Override
        public void onVoicemailDropListUpdated() {
            super.onVoicemailDropListUpdated();
            updateDropVoicemailDialog();
        }

        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> list) {
            PBXInCallActivity.this.OnPBXFeatureOptionsChanged(list);
        }

        @Override
        public void OnRequestDoneForUpdatePBXFeatureOptions(boolean result, List<PhoneProtos.CmmPBXFeatureOptionBit> list) {
            PBXInCallActivity.this.OnRequestDoneForUpdatePBXFeatureOptions(result, list);
        }

        @Override
        public void onRequestDoneForQueryPBXUserInfo(boolean result, @Nullable final PhoneProtos.CmmPBXWebResponseProto webResponse) {
            super.onRequestDoneForQueryPBXUserInfo(result, webResponse);
            updateUI();
        }
    };

    /**
     * A change of the user's status redraws every panel through updateUI.
     */
    private final IPBXModuleListenerUI.ModuleListener mPBXModuleListener = new IPBXModuleListenerUI.ModuleListenerAdapter() {

        @Override
        public void onPBXUserStatusChange(int userStatus) {
            super.onPBXUserStatusChange(userStatus);
            updateUI();
        }
    };

    /**
     * AI-companion events: a transferred summary updates the summary sheet if one was opened, and
     * a feature request result becomes a success toast for 0 and a failure toast otherwise.
     */
    private ISIPAICompanionEventSinkUI.ConfDocsUIProxy mAICompanionListener = new ISIPAICompanionEventSinkUI.ConfDocsUIProxy() {
        @Override
        public void onQueryTransferredSummary(@NonNull String callId, @NonNull String summary, int status) {
            super.onQueryTransferredSummary(callId, summary, status);
            if (mPhoneTransferSummaryBottomHandler != null) {
                mPhoneTransferSummaryBottomHandler.updateSummary(callId, summary);
            }
        }

        @Override
        public void onRequestFeatureOP(int featureOption, int result) {
            super.onRequestFeatureOP(featureOption, result);
            Logger2.i(TAG, "OnRequestFeatureOP result " + result + " featureOption : " + featureOption);
            String toastText;
            if (result == 0) {
                toastText = getString(R.string.zm_phone_ai_companion_request_toast_success_1068965);
            } else {
                toastText = getString(R.string.zm_phone_ai_companion_request_toast_fail_1068965);
            }
            ZMPrismToast.show(PBXInCallActivity.this, toastText);
        }

        @Override
        public void onTransferSummaryShared(@NonNull String callId, int result, @NonNull String receiveId) {
            super.onTransferSummaryShared(callId, result, receiveId);
            Logger2.i(TAG, "OnTransferSummaryShared callId " + callId + " result : " + result);
        }
    };

    /**
     * Call-service events. Handlers that touch the call panel first check that the event's call id
     * is the current call, since other calls may be shown on the same screen.
     */
    private final IPBXCallServiceListenerUI.IPBXCallServiceListener mPBXCallServiceListener = new IPBXCallServiceListenerUI.IPBXCallServiceListenerAdapter() {

        @Override
        public void onSwitchCallToCarrierResult(String callId, boolean needCellularData, int result) {
            super.onSwitchCallToCarrierResult(callId, needCellularData, result);
            updatePanelInCall();
            updateTopPanelTips();
        }

        @Override
        public void onParkResult2(@Nullable String callId, CmmCallParkParamBean cmmCallParkParamBean) {
            super.onParkResult2(callId, cmmCallParkParamBean);
            // Park event 2 shows a failure banner for 5 seconds and event 1 a long toast at the
            // top with the park location; only these two events refresh the caller info and, for
            // the current call, the panel.
            int event = cmmCallParkParamBean.getCallParkEvent();
            if (event == 2) {
                String tips = getResources().getString(
                        R.string.zm_sip_park_fail_131324);
                showSipErrorMessagePanel(tips, 5000, true, false);
            } else if (event == 1) {
                String successNotify = getResources().getString(R.string.zm_sip_park_success_at_131324,
                        cmmCallParkParamBean.getLocNum());
                ToastUtils.show(successNotify, Toast.LENGTH_LONG, Integer.valueOf(Gravity.TOP));
            }

            if (event == 2 || event == 1) {
                updatePanelBuddyInfo();

                if (callId != null && callId.equals(CmmSIPCallManager.getInstance().getCurrentCallId())) {
                    updatePanelInCall();
                }
            }
        }

        @Override
        public void onCallLockResult(String callId, boolean newLockState, boolean isSuccess) {
            // On success the toast names the new state, lock or unlock, and the panel is redrawn
            // so the lock item changes; a failure is only logged.
            if (isSuccess) {
                ToastUtils.show(getString(newLockState ? R.string.zm_sip_lock_call_prompt_285599 :
                        R.string.zm_sip_unlock_call_prompt_285599), Toast.LENGTH_LONG, Integer.valueOf(Gravity.TOP), 0,
                        DisplayUtils.dip2px(PBXInCallActivity.this, 60.0F));
                updatePanelInCall();
            } else {
                Logger2.w(TAG, "lock call failed.");
            }
        }

        @Override
        public void OnCallOptionsChanged(String callId, List<PhoneProtos.SIPCallOptionFeatureBit> list) {
            PBXInCallActivity.this.OnCallOptionsChanged(callId, list);
        }

        @Override
        public void onCallPathInfoChanged(@Nullable String callId) {

            super.onCallPathInfoChanged(callId);

            // For the current call the caller info is redrawn and checkDialog runs, which in this
            // class also closes the conference barge list dialog.
            if (callId != null && callId.equals(CmmSIPCallManager.getInstance().getCurrentCallId())) {
                updatePanelBuddyInfo();
                PBXInCallActivity.this.checkDialog();
            }
        }

        @Override
        public void onAiCallSummaryResult(@Nullable final String callId, final int command, final int result) {
            super.onAiCallSummaryResult(callId, command, result);
            // Results for any call other than the current one are ignored.
            if (!StringUtils.isSameString(callId, CmmSIPCallManager.getInstance().getCurrentCallId())) {
                return;
            }

            // A result of 1 refreshes the panel whatever the command; any other result on command
            // 1 shows a failure toast. Only command 1 with result 1 goes on to open the AI page.
            if (result == 1) {
                updatePanelInCall();
            } else if (command == 1) {
                ToastUtils.show(getString(R.string.zm_pbx_call_summary_failed_611081), Toast.LENGTH_SHORT);
            }

            if (command == 1 && result == 1) {
                // Fragments can't be shown while the activity is finishing, inactive or has saved
                // its state, so the page waits for the next ON_RESUME. The observer removes itself
                // on the first one and checks the same conditions again before showing anything.
                if (isFinishing() || !isActive() || getSupportFragmentManager().isStateSaved()) {
                    // Wait until the activity can show the page again.
                    getLifecycle().addObserver(new LifecycleEventObserver() {
                        @Override
                        public void onStateChanged(@NonNull LifecycleOwner source,
                                                   @NonNull Lifecycle.Event event) {
                            if (event == Lifecycle.Event.ON_RESUME) {
                                getLifecycle().removeObserver(this);
                                if (isFinishing() || !isActive() || getSupportFragmentManager().isStateSaved()) {
                                    return;
                                }

                                // If the AI page is attached to another screen it is
                                // force-dismissed and reopened here after a 1000 ms delay on
                                // mHandler; otherwise it opens at once.
                                if (ServiceHub.INSTANCE.get().getAicPlusPage().isShowingAttachByOther(PBXInCallActivity.this)) {
                                    ServiceHub.INSTANCE.get().getAicPlusPage().forceDismissAicPlusPage();
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            autoShowAicPlusPage();
                                        }
                                    }, 1000);
                                } else {
                                    autoShowAicPlusPage();
                                }
                            }
                        }
                    });
                    return;
                }

                // Same choice as inside the observer, taken immediately because the activity can
                // show fragments now.
                if (ServiceHub.INSTANCE.get().getAicPlusPage().isShowingAttachByOther(PBXInCallActivity.this)) {
                    ServiceHub.INSTANCE.get().getAicPlusPage().forceDismissAicPlusPage();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            autoShowAicPlusPage();
                        }
                    }, 1000);
                } else {
                    autoShowAicPlusPage();
                }
            }
        }

        @Override
        public void onMyCallParkedEvent(int agentStatus, @Nullable String callId, String displayName) {
            super.onMyCallParkedEvent(agentStatus, callId, displayName);
            // A parked-call event refreshes caller info for any non-null call id but redraws the
            // panel only for the current call.
            if (callId != null) {
                updatePanelBuddyInfo();

                if (callId.equals(CmmSIPCallManager.getInstance().getCurrentCallId())) {
                    updatePanelInCall();
                }
            }
        }

        @Override
        public void onHandleVoicemailDropResult(String callId, int result) {
            // The drop result is turned into a tip by showTipsForVoicemailDropResult, which
            // ignores empty call ids.
            showTipsForVoicemailDropResult(callId, result);
        }

        @Override
        public void onCallMediaStatusUpdate(String callId, int status, String extra) {
            super.onCallMediaStatusUpdate(callId, status, extra);
            // Status 1000 shows a data-error banner only while a data network exists and is not
            // stored. Statuses 1007 to 1009 run checkPBXNetworkAlert while mCallMediaStatus still
            // holds the previous status and store the new one afterwards; every other status is
            // stored first and then checked after a delay.
            if (status == 1000) {
                if (NetworkUtil.hasDataNetwork(PBXInCallActivity.this)) {
                    showSipErrorMessagePanel(getString(R.string.zm_sip_error_data_99728), 5000, true, false);
                }
                return;
            }
            if (status != 1007 && status != 1008 && status != 1009) {
                mCallMediaStatus = status;
                checkErrorMessageDelayed();
                return;
            }
            PBXInCallActivity.this.checkPBXNetworkAlert(status);
            PBXInCallActivity.this.mCallMediaStatus = status;
        }

        @Override
        public void onSummaryTransferInfo(@Nullable String callId) {
            super.onSummaryTransferInfo(callId);
            // getCallItem can return null for an unknown id; the override of updateForwardInfo
            // below returns right after the base call when the item is null.
            updateForwardInfo(CmmSIPCallManager.getInstance().getCallItem(callId));
        }

        @Override
        public void onPbxServiceRangeChanged(int serviceRange) {
            super.onPbxServiceRangeChanged(serviceRange);
            // A changed service range only re-checks the error banners, through the delayed check.
            checkErrorMessageDelayed();
        }

        @Override
        public void onUseCellularData(String callId) {
            // The cellular-data banner is shown only for the current call; the emptiness check
            // also guards the equals call against a null id.
            if (!TextUtils.isEmpty(callId) && callId.equals(CmmSIPCallManager.getInstance().getCurrentCallId())) {
                showSipErrorMessagePanel(getString(R.string.zm_pbx_caller_use_cellular_data_982854), 5000, true, false);
            }
        }

        @Override
        public void onPbxMediaModeUpdate(@Nullable String callId, int mediaMode) {
            super.onPbxMediaModeUpdate(callId, mediaMode);
            if (callId == null || !callId.equals(CmmSIPCallManager.getInstance().getCurrentCallId())) {
                return;
            }

            // A media-mode change on the current call closes the "more" menu and rebuilds every
            // part of the panel.
            dismissContextMenuDialog();
            if (mPanelInCall != null) {
                mPanelInCall.refreshAll();
            }
        }
    };

    /**
     * Emergency events: new callout info re-renders the emergency panel when both the id and the
     * info are present; a barge status change on the current call rebuilds the panel and caller
     * info.
     */
    private IEmergencyServiceListenerUI.IEmergencyServiceListener mEmergencyServiceListener = new IEmergencyServiceListenerUI.IEmergencyServiceListenerAdapter() {

        @Override
        public void onCalloutEmergencyInfo(@Nullable String callId,
                @Nullable PhoneProtos.CmmSIPCallEmergencyInfo emInfo) {
            if (!StringUtils.isEmpty(callId) && emInfo != null) {
                updatePanelEmergencyInfo();
            }
        }

        @Override
        public void onChangeBargeEmergencyCallStatus(@Nullable String callId, long meetingNo, int action) {
            super.onChangeBargeEmergencyCallStatus(callId, meetingNo, action);
            if (callId != null && callId.equals(CmmSIPCallManager.getInstance().getCurrentCallId())) {
                if (mPanelInCall != null) {
                    mPanelInCall.refreshAll();
                }
                updatePanelBuddyInfo();
            }
        }
    };

    /**
     * Monitor events: remote-monitor info refreshes caller info for any call, while endpoint and
     * monitor-action results act only on the current call.
     */
    private ISIPMonitorMgrEventSinkUI.MonitorListener mMonitorMgrEventSink = new ISIPMonitorMgrEventSinkUI.MonitorListenerAdapter() {

        @Override
        public void onCallRemoteMonitor(final PhoneProtos.CmmSIPCallRemoteMonitorInfoProto remoteMonitorProto) {
            super.onCallRemoteMonitor(remoteMonitorProto);
            updatePanelBuddyInfo();
        }

        @Override
        public void onCallMonitorEndpoints(String callId, int remoteAction, @NonNull List<CallAicSummaryItem> curMonitorItem,
                @Nullable CallMonitorEndpoints remoteMonitorTxType) {
            super.onCallMonitorEndpoints(callId, remoteAction, curMonitorItem, remoteMonitorTxType);
            // Endpoint changes on the current call refresh caller info and the panel and close the
            // action list dialog.
            if (!StringUtils.isSameString(callId, CmmSIPCallManager.getInstance().getCurrentCallId())) {
                return;
            }
            updatePanelBuddyInfo();
            updatePanelInCall();
            dismissActionListDialog();
        }

        @Override
        public void onMonitorCallItemResult(@Nullable String callId, int action, int result) {
            super.onMonitorCallItemResult(callId, action, result);
            // Only a zero result on the current call refreshes the views; failures change nothing
            // here.
            if (result == 0 && callId != null && callId.equals(CmmSIPCallManager.getInstance().getCurrentCallId())) {
                updatePanelBuddyInfo();
                if (mPanelInCall != null) {
                    mPanelInCall.refreshAll();
                }
            }
        }
    };

    /**
     * The hand-off result closes the room-info fragment for that call and shows a 3 second toast;
     * the last argument is true only for the failure toast.
     */
    private final IHandoffCallListenerUI.HandoffCallListener mHandoffCallListener = new IHandoffCallListenerUI.HandoffCallListenerAdapter() {

        @Override
        public void onHandOffCallResult(String callId, int handoffId, int result) {
            PBXHandoffRoomInfoFragment.dismiss(getSupportFragmentManager(), callId);
            if (result == 0) {
                CmmSIPCallManager.getInstance().showToastWithDuration(getString(R.string.zm_pbx_hand_off_completed_148025), 3000, false);
            } else {
                CmmSIPCallManager.getInstance().showToastWithDuration(getString(R.string.zm_pbx_lbl_hand_off_other_failed_148025), 3000, true);
            }
        }
    };

    private final IE2EECallListenerUI.IE2EECallListener mE2EECallListener = new IE2EECallListenerUI.IE2EECallListenerAdapter() {

        // Auto E2EE start shows the connecting banner for 5 seconds with the last flag set, as
        // onStart does while E2EE is connecting.
        @Override
        public void onAutoE2EEStart(String callId) {
            showSipErrorMessagePanel(getString(R.string.zm_pbx_e2ee_call_connecting_tips_267074), 5000, false, true);
        }

        @Override
        public void onE2EECallRequest(String peerId) {
            // A request from the E2EE service runs the same path as tapping the E2EE item, with
            // the given peer id as the call id.
            onClickPanelE2EECall(peerId);
        }

        @Override
        public void onE2EECallStartedResult(String peerId, @Nullable E2EECallResult result) {
            super.onE2EECallStartedResult(peerId, result);
            // Results for other calls, null results and a current call whose E2EE status is 0 are
            // dropped without a banner.
            if (!TextUtils.equals(peerId, CmmSIPCallManager.getInstance().getCurrentCallId())) {
                return;
            }

            if (result == null) {
                return;
            }

            SipCallInfo currentCall = CmmSIPCallManager.getInstance().getCurrentCall();
            if (currentCall == null || currentCall.getE2EECallStatus() == 0) {
                return;
            }
            // Code 0 shows the answering tip and redraws caller info; 6 shows the peer-unsupported
            // tip, 7 the not-available tip, and any other code the generic failure tip for 3
            // seconds.
            if (result.getCode() == 0) {
                showSipErrorMessagePanel(getString(R.string.zm_pbx_e2ee_call_answering_tips_267074), 5000, false, false);
                updatePanelBuddyInfo();
            } else if (result.getCode() == 6) {
                showSipErrorMessagePanel(getString(R.string.zm_pbx_e2ee_call_fail_tips_for_peer_unsupport_267074), 5000, true, false);
            } else if (result.getCode() == 7) {
                showSipErrorMessagePanel(getString(R.string.zm_pbx_e2ee_call_not_available_391011), 5000, false, false);
            } else {
                showSipErrorMessagePanel(getString(R.string.zm_pbx_e2ee_call_fail_tips_267074), 3000, true, false);
            }
            // After any failure, and only with the transcript option enabled, auto-start of the
            // live transcript is re-checked 2 seconds later through checkAutoStartLiveTranscript.
            if (FeatureFlags2.isLiveTranscriptOptionEnabled() && result.getCode() != 0) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkAutoStartLiveTranscript(peerId);
                    }
                }, 2000L);
            }
            updatePanelInCall();
        }
    };

    /**
     * Instance of the static nested class below; it holds this activity and redraws the screen
     * when a transcript result arrives without error.
     */
    private ILiveTranscriptionCallListenerUI.LiveTranscriptionCallListener mLiveTranscriptionCallListener = new LiveTranscriptionListener(this);

    /**
     * Starts with no explicit language, so the default language is used when language selection is
     * enabled.
     */
    private void startLiveTranscript(@Nullable String callId) {
        startLiveTranscript(callId, null);
    }

    /**
     * An empty call id only logs. With language selection enabled a missing language falls back to
     * SipApi's default and startTranscription is used; otherwise requestTranscription is sent
     * without a language. The transcript page opens now only when this activity is in front;
     * otherwise the id is kept for onResume.
     */
    private void startLiveTranscript(@Nullable String callId, @Nullable String targetLan) {
        if (StringUtils.isEmpty(callId)) {
            Logger2.w(TAG, "[startLiveTranscript] callId is null.");
            return;
        }
        if (FeatureFlags2.isLiveTranscriptLanguageSelectEnabled()) {
            if (StringUtils.isEmpty(targetLan)) {
                targetLan = SipApi.getDefaultTranscriptLanguage();
            }
            Logger2.d(TAG, "[startLiveTranscript] target language is %s.", targetLan);
            LiveTranscriptManager.getInstance().startTranscription(callId, targetLan);
        } else {
            LiveTranscriptManager.getInstance().requestTranscription(callId);
        }
        if (ZMActivity.getFrontActivity() instanceof PBXInCallActivity) {
            showLiveTranscriptActivity(callId);
            mPendingShowTranscriptCallId = null;
        } else {
            mPendingShowTranscriptCallId = callId;
        }
    }

    @Override
    public void checkAutoStartLiveTranscript(final String callId) {
        SipCallMonitorManager monitorManager = SipCallMonitorManager.getInstance();
        SipCallInfo item = CmmSIPCallManager.getInstance().getCallItem(callId);
        if (!monitorManager.hasMonitorInfo(item) && !monitorManager.isBargeCall(item) && FeatureFlags2.isLiveTranscriptAllowed()
                && !LiveTranscriptManager.getInstance().hasStartedBefore(callId) && FeatureFlags2.isAutoLiveTranscriptOn()) {
            if (checkShowLiveTranscriptLanguageSelectDialog()) {
                showLiveTranscriptLanguageSelectDialog(callId);
            } else {
                startLiveTranscript(callId);
            }
        }
    }

    /**
     * Conference events: a participant-list delta with changes refreshes the server-conference
     * dialog for that call and the screen; a full list replacement is also reported to
     * ThirdPartyReporter and closes the action list dialog.
     */
    @NonNull
    private ISIPConferenceEventSinkUI.ConferenceEventAdapter mConferenceEventEventUIListener = new ISIPConferenceEventSinkUI.ConferenceEventAdapter() {

        @Override
        public void onPListChanges(@Nullable PhoneProtos.PListChangesProto changes) {
            super.onPListChanges(changes);
            if (changes != null && changes.getHasChanges()) {
                refreshServerConfDialog(changes.getCallId());
                updateUI();
            }
        }

        @Override
        public void onFullPListReplaced(@Nullable String call, @Nullable List<PhoneProtos.ConferenceParticipantProto> participants) {
            super.onFullPListReplaced(call, participants);
            reportResToThirdParty(call, participants);
            dismissActionListDialog();
            updateUI();
        }
    };

    /**
     * Maps each participant proto to ConferenceParticipantInfo; a null or empty list reports an
     * empty list. A null call id is sent as an empty string, with report type 2 and the conference
     * id looked up from the same call.
     */
    private void reportResToThirdParty(@Nullable String call, @Nullable List<PhoneProtos.ConferenceParticipantProto> participants) {
        ArrayList<ConferenceParticipantInfo> cachedParticipants = new ArrayList<>();
        if (participants != null && !participants.isEmpty()) {
            for (PhoneProtos.ConferenceParticipantProto conferenceParticipantProto : participants) {
                cachedParticipants.add(ParticipantMapper.toInfo(conferenceParticipantProto));
            }
        }
        Logger2.d(TAG, "cache size [OnNotifyFullPListReplaced] :" + CallControlManager.getInstance().getCacheSize());
        ThirdPartyReporter.INSTANCE.report(ConferenceManager.getInstance().getConferenceId(call), 2, call == null ? "" : call, cachedParticipants);
    }

    /**
     * A contact update redraws the caller info and asks BillingManager to refresh.
     */
    private ContactsIntegrationCallback mContactsIntergrationServiceListener = new ContactsIntegrationCallback() {
        @Override
        public void onUpdateContacts(int type, @Nullable String data, @Nullable IMProtos.CmmIntegrationContactFeedList info) {
            ContactsIntegrationCallback.super.onUpdateContacts(type, data, info);
            updatePanelBuddyInfo();
            BillingManager.INSTANCE.refresh();
        }
    };

    /**
     * AI switch events. Switching off with action 0, 1, 2 or 3 shows the turn-off prompt for the
     * current call; switching on while there is no current call, or the call is E2EE or connecting
     * E2EE, shows the summary-failure toast.
     */
    private IZPhoneCallAICEventSink.IZPhoneCallAICEventListener mIZPhoneCallAICEventSink = new IZPhoneCallAICEventSink.IZPhoneCallAICEventListenerAdapter() {
        @Override
        public void onTurnOnSwitch2(boolean isTurnOn, int action) {
            super.onTurnOnSwitch2(isTurnOn, action);
            Logger2.i(TAG, "onTurnOnSwitch isTurnOn:" + action + " actionSwitch :" + isTurnOn);

            if (!isTurnOn) {
                if (action == 0 || action == 1 || action == 2 || action == 3) {
                    CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
                    if (manager != null) {
                        String callId = manager.getCurrentCallId();
                        if (!StringUtils.isEmpty(callId)) {
                            CallSwitchHelper.showTurnOffPrompt(PBXInCallActivity.this, callId);
                        }
                    }
                }
            } else {
                SipCallInfo callItem = CmmSIPCallManager.getInstance().getCurrentCall();
                if (callItem == null || CmmSIPCallManager.getInstance().isE2EECall(callItem.getCallId())
                        || CmmSIPCallManager.getInstance().isE2EEConnectingCall(callItem.getCallId())) {
                    ToastUtils.show(R.string.zm_pbx_problem_summary_fail_by_e2e_desc_1094757, Toast.LENGTH_SHORT);
                }
            }

        }
    };

    /**
     * Network changes redraw the screen, re-check the error banners, close the "more" menu and
     * close the carrier-switch fragment.
     */
    @NonNull
    private NetworkStatusReceiver.NetworkStatusListener mNetworkStatusListener = new NetworkStatusReceiver.NetworkStatusListener() {
        @Override
        public void onNetworkStatusChanged(boolean connected, int type, String wifiSSid,
                boolean metered, int subType, String subTypeName) {
            super.onNetworkStatusChanged(connected, type, wifiSSid, metered, subType, subTypeName);

            updateUI();
            checkErrorMessageDelayed();

            if (mContextMenuDialog != null && mContextMenuDialog.get() != null) {
                mContextMenuDialog.get().dismiss();
            }
            CallToCarrierFragment.dismiss(PBXInCallActivity.this);
        }
    };

    /**
     * Remote call-control commands. A command is acted on only when its type is handled here, a
     * current call exists and the command's trace id matches that call's. It then runs through
     * CallControlManager, whose callback replays the matching click handler on this screen.
     */
    private final ISIPCallControlSinkUI.CallControlListener mSIPCallControlListener = new ISIPCallControlSinkUI.DefaultCallControlListener() {

        @Override
        public void onCallControlCommand(@Nullable final PhoneProtos.CmmPbxDirectCallControlProto protoCommand) {
            if (protoCommand == null) {
                return;
            }

            CallControlCommand command = new CallControlCommand(protoCommand);
            final int commandType = command.getCommandType();
            // Only these command types are handled on this screen.
            if (commandType != 5 && commandType != 6 && commandType != 4 && commandType != 7
                    && commandType != 11 && commandType != 12 && commandType != 13 && commandType != 14
                    && commandType != 15 && commandType != 16 && commandType != 17 && commandType != 18
                    && commandType != 19 && commandType != 20) {
                return;
            }

            final SipCallInfo currentCall = CmmSIPCallManager.getInstance().getCurrentCall();
            if (currentCall == null) {
                return;
            }
            Logger2.d(TAG, "onCallControlCommand[%d] receive callControl. traceId:%s", command.getCommandType(), command.getTraceId());
            // Commands whose trace id does not match the current call's are logged and dropped, so
            // a command sent for another call does not act here.
            if (!StringUtils.isSameNonNull(command.getTraceId(), currentCall.getTraceId())) {
                Logger2.d(TAG, "onCallControlCommand[%d] traceId not equals. currentTraceId:%s", command.getCommandType(), currentCall.getTraceId());
                return;
            }

            CallControlManager.getInstance().execute(command, new CallControlManager.CallControlCallback() {
                @Override
                public void onResult(@Nullable CallControlCommand executedCommand) {
                    final CmmSIPCallManager cmmSIPCallManager = CmmSIPCallManager.getInstance();
                    // The current call is read again in the callback rather than captured, and a
                    // missing call or command ends the callback.
                    SipCallInfo currentCall = cmmSIPCallManager.getCurrentCall();
                    if (executedCommand == null || currentCall == null) {
                        return;
                    }

                    // Every command except type 20, the DTMF one, first clears the digits, resets
                    // mDTMFCallId and hides the dialpad, so the panel leaves keypad mode before
                    // the action runs.
                    if (mPanelInCall != null && mPanelInCall.isDtmfPanelShown() && commandType != 20) {
                        clearDtmfNum();
                        mDTMFCallId = "";
                        onClickTxtHide();
                    }

                    switch (commandType) {
                        case 4:
                            // Type 4 ends the call with end reason 46.
                            onClickEndCall(46);
                            break;
                        case 5:
                        case 6: {
                            if (mPanelInCall == null || mPanelInCall.getPanelRecordView() == null) {
                                return;
                            }
                            // Types 5 and 6 both toggle recording through onClickRecord. With auto
                            // recording enabled and the event not 5, the toggle happens only when
                            // pause and resume are allowed and the event is 2 or 3; otherwise it
                            // happens when the manual status is 3 or 0.
                            int autoRecordingEvent = currentCall.getCallAutoRecordingEvent();
                            boolean isAutoRecording = autoRecordingEvent == 5;
                            if (cmmSIPCallManager.isAutoRecordingEnabled(currentCall) && !isAutoRecording) {
                                if (cmmSIPCallManager.isAutoRecordingPauseResumeEnabled(currentCall)
                                        && (autoRecordingEvent == 3 || autoRecordingEvent == 2)) {
                                    onClickRecord();
                                }
                            } else if (currentCall.getCallRecordingStatus() == 3 || currentCall.getCallRecordingStatus() == 0) {
                                onClickRecord();
                            }
                            break;
                        }
                        case 7: {
                            // Type 7 moves the call to a meeting only when panel item 7 exists,
                            // and tags the join location as 16, while a tap through
                            // onPanelItemClick tags 17.
                            if (mPanelInCall != null && mPanelInCall.getPanelItemView(7) != null) {
                                onClickToMeeting();
                                IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
                                if (service != null) {
                                    service.setJoinMeetingScenarioLocation(16);
                                }
                            }
                            break;
                        }
                        case 11: {
                            // onClickPanelHold toggles, so type 11 acts only when neither side
                            // holds and type 12 only when at least one side holds.
                            if (mPanelInCall != null && mPanelInCall.getPanelHoldView() != null
                                    && !cmmSIPCallManager.isLocalHold(currentCall)
                                    && !cmmSIPCallManager.isRemoteHold(currentCall)) {
                                onClickPanelHold();
                            }
                            break;
                        }
                        case 12: {
                            if (mPanelInCall != null && mPanelInCall.getPanelHoldView() != null
                                    && (cmmSIPCallManager.isLocalHold(currentCall)
                                    || cmmSIPCallManager.isRemoteHold(currentCall))) {
                                onClickPanelHold();
                            }
                            break;
                        }
                        case 13:
                        case 16:
                        case 17: {
                            // Transfer types need panel item 5, a non-empty target, a call that is
                            // established, remote ringing or in early media, and no transfer
                            // already merging. Type 13 is blind, 16 attended and 17 direct; the
                            // raw target is passed as both number and id, with its formatted form
                            // as the display text.
                            if (mPanelInCall == null || mPanelInCall.getPanelItemView(5) == null) {
                                break;
                            }
                            String transferTarget = executedCommand.getTransferTarget();
                            if (StringUtils.isEmpty(transferTarget)
                                    || (!cmmSIPCallManager.isCallEstablished(currentCall)
                                    && !cmmSIPCallManager.isRemoteRinging(currentCall)
                                    && !cmmSIPCallManager.isEarlyMedia(currentCall))
                                    || cmmSIPCallManager.isMerging(currentCall)) {
                                break;
                            }
                            TransferHelper transferHelper = PBXInCallActivity.this.mTransferHelper;
                            if (transferHelper != null) {
                                if (commandType == 13) {
                                    transferHelper.transferBlind(currentCall.getCallId(), transferTarget, transferTarget,
                                            PhoneNumberFormatter.formatNumber(transferTarget), false);
                                } else if (commandType == 16) {
                                    transferHelper.transferAttended(currentCall.getCallId(), transferTarget, transferTarget,
                                            PhoneNumberFormatter.formatNumber(transferTarget), false);
                                } else {
                                    transferHelper.transferDirect(currentCall.getCallId(), transferTarget, transferTarget,
                                            PhoneNumberFormatter.formatNumber(transferTarget));
                                }
                            }
                            break;
                        }
                        case 14:
                        case 15: {
                            // Types 14 and 15 complete or cancel a transfer already under way, so
                            // they require the call to be merging, the reverse of the check above.
                            if (mPanelInCall != null && mPanelInCall.getPanelItemView(5) != null
                                    && (cmmSIPCallManager.isCallEstablished(currentCall)
                                    || cmmSIPCallManager.isRemoteRinging(currentCall)
                                    || cmmSIPCallManager.isEarlyMedia(currentCall))
                                    && cmmSIPCallManager.isMerging(currentCall)) {
                                if (commandType == 14) {
                                    onClickCompleteTransfer();
                                } else {
                                    onClickCancelTransfer();
                                }
                            }
                            break;
                        }
                        case 18:
                        case 19: {
                            // Types 18 and 19 both go through onClickPanelMute, which flips the
                            // current mute state.
                            if (mPanelInCall != null && mPanelInCall.getPanelItemView(0) != null) {
                                onClickPanelMute();
                            }
                            break;
                        }
                        case 20: {
                            if (mPanelInCall != null && mPanelInCall.getPanelItemView(1) != null) {
                                // Non-empty digits are appended to mDtmfNumberBean, created empty
                                // if missing, and bound to the current call; the dialpad then
                                // opens, also for an empty digit string.
                                String dtmf = executedCommand.getDtmfNumber();
                                if (!StringUtils.isEmpty(dtmf)) {
                                    mDTMFCallId = CmmSIPCallManager.getInstance().getCurrentCallId();
                                    if (mDtmfNumberBean == null) {
                                        mDtmfNumberBean = new DtmfNumberBean("", "");
                                    }
                                    mDtmfNumberBean.append(dtmf);
                                }
                                onClickPanelDtmf();
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            });
        }
    };

    /**
     * Empties the DTMF buffer or creates an empty one, so mDtmfNumberBean is non-null afterwards.
     */
    private void clearDtmfNum() {
        if (mDtmfNumberBean != null) {
            mDtmfNumberBean.clear();
        } else {
            mDtmfNumberBean = new DtmfNumberBean("",
                    "");
        }
    }

    /**
     * Every park-group event only refreshes the park dialog, and only when it is still referenced
     * and visible.
     */
    private IPBXParkServiceListenerUI.IPBXParkServiceListener mParkServiceListener = new IPBXParkServiceListenerUI.IPBXParkServiceListener() {
        @Override
        public void onCallParkGroupDeleted(@NonNull PhoneProtos.CallParkGroupProto groupProto) {
            updateParkDialog();
        }

        @Override
        public void onSharedCallParked(final int result, @Nullable String groupId, @NonNull CmmCallParkParamBean cmmCallParkParamBean) {
            updateParkDialog();
        }

        @Override
        public void onCallParkGroupAdded(@NonNull PhoneProtos.CallParkGroupProto groupProto) {
            updateParkDialog();
        }

        @Override
        public void onCallParkGroupUpdated(@NonNull PhoneProtos.CallParkGroupProto groupProto) {
            updateParkDialog();
        }

        @Override
        public void onAimedCallParkListUpdated() {
            updateParkDialog();
        }

    };

    /**
     * Instance of the static nested class below, which shows the feedback-submission banner.
     */
    private final PBXMediaDiagnosticServiceListenerUI.PBXMediaDiagnosticServiceListenerAdapter simplePBXMediaDiagnosticServiceListener = new MediaDiagnosticListener(this);

    private void trackSwitchCallClickEvent() {
    }

    /**
     * Maps monitor type 1 to 4 to a track id and action pair; any other type sends 0 for both. The
     * last argument is 276 only for action 1321, i.e. type 1, and 269 otherwise.
     */
    private void trackMonitorCallClickEvent(int type) {
        int trackId = 0;
        int action = 0;
        if (type == 1) {
            trackId = 665;
            action = 1321;
        } else if (type == 2) {
            trackId = 696;
            action = 1320;
        } else if (type == 3) {
            trackId = 670;
            action = 1322;
        } else if (type == 4) {
            trackId = 689;
            action = 1323;
        }
        CmmSIPCallManager.getInstance().trackEvent(CmmSIPCallManager.getInstance().getCurrentCallId(), 183, 0, 42, trackId, action, action == 1321 ? 276 : 269);
    }

    private void trackMeetingInviteClickEvent() {
        CmmSIPCallManager.getInstance().trackEvent(CmmSIPCallManager.getInstance().getCurrentCallId(), 184, 0, 42, 682, 1420, 269);
    }

    /**
     * All "more" menu tracking shares track id 658 and source 42; only the event and code differ
     * per item.
     */
    private void trackMoreTabClickEvent(int event, int trackCode) {
        CmmSIPCallManager.getInstance().trackEvent(CmmSIPCallManager.getInstance().getCurrentCallId(), event, 0, 42, 658, trackCode, 269);
    }

    /**
     * The shared-line hold tip takes priority over the base tooltips. It is marked shown at once,
     * hasShowNoMeetingLicenseUserToMeetingPop is set, and the tip appears 500 ms later with any
     * exception logged rather than thrown; the base check is skipped for this round.
     */
    @Override
    public void checkShowToolTips() {
        if (needShowFirstTimeForSLAHoldPop()) {
            SipApi.markSLAHoldTipShown();
            hasShowNoMeetingLicenseUserToMeetingPop = true;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        showFirstTimeForSLAHoldPop();
                    } catch (Exception e) {
                        Logger2.w(TAG, e, "Exception in showFirstTimeForSLAHoldPop()");
                    }
                }
            }, 500L);
            return;
        }

        super.checkShowToolTips();
    }

    /**
     * The tip is wanted only when hold is enabled in the panel (or no panel exists), SipApi still
     * asks for it, and the current call sits on a known shared line; any missing piece gives
     * false.
     */
    private boolean needShowFirstTimeForSLAHoldPop() {
        if (mPanelInCall != null && !mPanelInCall.isHoldEnabled()) {
            return false;
        }
        CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
        if (!SipApi.shouldShowSLAHoldTip()) {
            return false;
        }
        SipCallInfo currentCall = manager.getCurrentCall();
        if (currentCall == null) {
            return false;
        }
        String lineId = currentCall.getLineId();
        if (TextUtils.isEmpty(lineId)) {
            return false;
        }
        CmmSIPLine line = SipLineManager.getInstance().getLine(lineId);
        if (line == null) {
            return false;
        }
        return line.isSharedLine();
    }

    /**
     * Anchors the tooltip to the image inside the hold button; without that view nothing is shown.
     * An open no-license pop is dismissed first, and when the tooltip closes checkShowToolTips
     * runs again so a later tip can be considered.
     */
    private void showFirstTimeForSLAHoldPop() {
        View inView = null;
        if (mPanelInCall != null) {
            inView = mPanelInCall.getPanelHoldView();
        }
        View firstCard = null;
        if (inView != null) {
            firstCard = inView.findViewById(R.id.panelImage);
        }
        if (firstCard == null) {
            return;
        }

        ZMPrismPopover noLicensePop = mNoMeetingLicenseUserToMeetingPop;
        if (noLicensePop != null && noLicensePop.isShowing()) {
            mNoMeetingLicenseUserToMeetingPop.dismiss();
        }
        SipApi.markSLAHoldTipShown();
        ToolTipHelper.showTooltip(this, firstCard, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                checkShowToolTips();
            }
        });
    }

    /**
     * Opens the AI page only while the activity is active and not finishing, and only when all
     * four feature flags are on. It registers the phone context if supported, shows the page, then
     * starts observing deep-link actions.
     */
    private void autoShowAicPlusPage() {
        if (isFinishing() || !isActive()) {
            return;
        }

        if (FeatureFlags2.isAicChatEnabled() && FeatureFlags2.isAiCompanionEnabled()
                && FeatureFlags2.isAicPlusAutoShowEnabled() && FeatureFlags2.isCallSummaryAutoShowEnabled()) {
            Logger2.i("autoShowAicPlusPage", "autoShowAicPlusPage");
            AicUiContext smsAicContext = ServiceHub.INSTANCE.get().getAicUIContext();

            if (smsAicContext.isSupported()) {
                smsAicContext.registerAicUIContext(absChatAicUIContext);
            }

            Logger2.i("autoShowAicPlusPage", "autoShowAicPlusPage1");
            ServiceHub.INSTANCE.get().getAicPlusPage().showAicPlusPage(this);

            initChatDeepLinkUIHandler();
            if (chatDeepLinkUIHandler != null) {
                ZoomChatDeepLinkUI.INSTANCE.observe(chatDeepLinkUIHandler);
            }
        }
    }

    /**
     * Creates the handler once. It reacts only to the "DLAct_AppLoadFinished" action by asking the
     * call AI service to trigger its call event, and does nothing when the module or service is
     * missing.
     */
    private void initChatDeepLinkUIHandler() {
        if (chatDeepLinkUIHandler == null) {
            chatDeepLinkUIHandler = new IChatDeepLinkUIHandler() {
                @Override
                public void OnActionReceived(String action, String param) {
                    IChatDeepLinkUIHandler.super.OnActionReceived(action, param);
                    if (StringUtils.isSameString(action, "DLAct_AppLoadFinished")) {
                        IPBXModule pbxModule = AppModuleHolder.getInstance().getPbxModule();
                        if (pbxModule != null) {
                            IZPhoneCallAICService callAICService = pbxModule.getZPhoneCallAICService();
                            if (callAICService != null) {
                                callAICService.triggerCallEvent();
                            }
                        }
                    }
                }
            };
        }
    }

    /**
     * Returns true only when CallEndHelper handled the end. For a conference this user hosts (role
     * 0) on several lines, the host hang-up sheet is shown once, if no end command (type 4) is
     * pending and the client flag is off, and marked shown. Every other path returns false.
     */
    @Override
    public boolean onClickEndCall(@Nullable String peerId, int endReason) {

        if (StringUtils.isBlank(peerId)) {
            return false;
        }

        final CmmSIPCallManager manager = CmmSIPCallManager.getInstance();

        boolean isAlreadyHandle = CallEndHelper.endCall(peerId, endReason);
        if (isAlreadyHandle) {
            return true;
        }
        SipCallInfo sipCallInfo = manager.getCallItem(peerId);
        if (sipCallInfo != null && sipCallInfo.isConference() && sipCallInfo.getConferenceRole() == 0) {
            boolean isMultiLine = manager.hasMultipleLines();
            boolean openZoomPhoneUsingZoomClient = FeatureFlags2.isOpenZoomPhoneUsingZoomClient();
            if (isMultiLine && !openZoomPhoneUsingZoomClient
                    && !SipApi.isHostHangupPromptShown() && !CallControlManager.getInstance().hasPendingCommand(4)) {
                SipHostHangupBottomSheet.show(this, peerId);
                SipApi.markHostHangupPromptShown();
                return false;
            }
        }

        return isAlreadyHandle;
    }

    /**
     * Result 0 reports success through MeetingCallTracker, 3 shows the extension error banner and
     * any other result the generic failure banner, both for 5 seconds; an empty call id shows
     * nothing.
     */
    private void showTipsForVoicemailDropResult(String peerId, int result) {
        if (TextUtils.isEmpty(peerId)) {
            return;
        }

        if (result == 0) {
            MeetingCallTracker.getInstance().showVoicemailDropSuccess(peerId);
        } else if (result == 3) {
            showSipErrorMessagePanel(getString(R.string.zm_pbx_voicemail_drop_ext_error_598171), 5000, true, false);

        } else {
            showSipErrorMessagePanel(getString(R.string.zm_pbx_voicemail_drop_dialog_message_fail_598171), 5000, true, false);
        }
    }

    /**
     * Only closes the wait dialog when it is showing; the meeting details are not used here.
     */
    private void onMeetingStartedResult(String callId, long meetingId, String jbhTime, boolean isJBHCall) {
        if (mVideoMeetingWaitDialog != null && mVideoMeetingWaitDialog.isShowing()) {
            mVideoMeetingWaitDialog.dismiss();
        }
    }

    /**
     * Works out what to redraw from the changed option bits. Only bit 14: optionChanged comes from
     * the fallback, the top flag is set and updatePanelInCall(true) runs. Only bit 237: forward
     * info is refreshed and no panel update happens. A null or empty list returns at once.
     */
    private void OnPBXFeatureOptionsChanged(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        final CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
        if (manager == null) {
            return;
        }

        boolean needToUpdatePanelTop = false;
        boolean needToUpdatePanel = true;
        boolean optionChanged;

        // Bit 4 counts as a change whatever its action; only action 0 can stop a running manual
        // recording.
        if (FeatureFlags2.hasFeatureOption(list, 4)) {
            PhoneProtos.CmmPBXFeatureOptionBit optionBit = FeatureFlags2.getFeatureOption(list, 4);
            if (optionBit != null && optionBit.getAction() == 0) {
                String callId = manager.getCurrentCallId();
                // Ad hoc recording was turned off while recording: stop it.
                if (manager.isCallExists() && !manager.isAutoRecordingCall(callId)) {
                    SipApi.handleRecordingBothSides(callId, 4);
                    Logger2.d(TAG, "OnPBXFeatureOptionsChanged, Ad hoc record disabled during recording, auto stop record!");
                }
            }
            optionChanged = true;
        } else {
            optionChanged = false;
        }
        // Bit 3 closes the "more" menu and counts as a change.
        if (FeatureFlags2.hasFeatureOption(list, 3)) {
            if (mContextMenuDialog != null && mContextMenuDialog.get() != null) {
                mContextMenuDialog.get().dismiss();
            }
            optionChanged = true;
        }
        if (FeatureFlags2.hasFeatureOption(list, 24)) {
            optionChanged = true;
        }

        // The top-panel bits (14, 47, 48, 49, 134, 50) are checked only when none of 4, 3 or 24
        // changed, and then their result alone decides optionChanged.
        if (!optionChanged) {
            if (FeatureFlags2.hasFeatureOption(list, 14) || FeatureFlags2.hasFeatureOption(list, 47)
                    || FeatureFlags2.hasFeatureOption(list, 48) || FeatureFlags2.hasFeatureOption(list, 49)
                    || FeatureFlags2.hasFeatureOption(list, 134) || FeatureFlags2.hasFeatureOption(list, 50)) {
                needToUpdatePanelTop = true;
            }
            optionChanged = needToUpdatePanelTop;
        }

        // Bit 9 redraws caller info in every mode; outside lite mode it also re-checks the error
        // banners and forces a top-panel update.
        if (FeatureFlags2.hasFeatureOption(list, 9)) {
            updatePanelBuddyInfo();
            if (!FeatureFlags2.isLiteMode()) {
                checkErrorMessageDelayed();
                optionChanged = true;
                needToUpdatePanelTop = true;
            }
        }

        // Without bit 44 or 54 the full update depends on optionChanged; with either of them
        // needToUpdatePanel keeps its initial true and the top part is included.
        if (!FeatureFlags2.hasFeatureOption(list, 44) && !FeatureFlags2.hasFeatureOption(list, 54)) {
            needToUpdatePanel = optionChanged;
        } else {
            needToUpdatePanelTop = true;
        }

        if (FeatureFlags2.hasFeatureOption(list, 237)) {
            updateForwardInfo(manager.getCurrentCall());
        }

        if (needToUpdatePanel) {
            updatePanelInCall(needToUpdatePanelTop);
            updatePanelCallBtns();
        }

    }

    /**
     * The request result and the success flag lead to the same handling as a pushed change; only
     * the list matters.
     */
    private void OnRequestDoneForUpdatePBXFeatureOptions(boolean success, List<PhoneProtos.CmmPBXFeatureOptionBit> list) {
        OnPBXFeatureOptionsChanged(list);
    }

    /**
     * Call-option bits: 16 redraws caller info; 64 or 256 rebuild the bottom buttons once, even
     * when both are present. A null or empty list returns at once.
     */
    private void OnCallOptionsChanged(String callId, @Nullable List<PhoneProtos.SIPCallOptionFeatureBit> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        final CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
        if (manager == null) {
            return;
        }

        if (CallOptionUtils.hasFeatureBit(list, 16L)) {
            updatePanelBuddyInfo();
            Logger2.d(TAG, "OnCallOptionsChanged featureBits: updatePanelBuddyInfo");
        }

        boolean needRefreshBottomButton = false;
        if (CallOptionUtils.hasFeatureBit(list, 64L)) {
            Logger2.d(TAG, "OnCallOptionsChanged featureBits: SIPCALL_CALL_EXCLUSION_NUMBER");
            needRefreshBottomButton = true;
        }

        if (CallOptionUtils.hasFeatureBit(list, 256L)) {
            Logger2.d(TAG, "OnCallOptionsChanged featureBits: CALL_OPTION_IS_ZCC_CALL");
            needRefreshBottomButton = true;
        }

        if (needRefreshBottomButton && mPanelInCall != null) {
            mPanelInCall.refreshBottomButtons();
        }
    }

    /**
     * Ringing here means an inbound call whose status is 1.
     */
    @Override
    public boolean isCurrentCallInRinging() {
        SipCallInfo item = CmmSIPCallManager.getInstance().getCurrentCall();
        return item != null && item.isInbound() && item.getCallStatus() == 1;
    }

    @Override
    public boolean needShowForwardInfo(@Nullable SipCallInfo item) {
        if (mTxtOneDialForwardInfoL1 == null
                || mTxtOneDialForwardInfoL2 == null
                || mTxtOneDialForwardInfoL3 == null
                || item == null) {
            return false;
        }

        boolean hasIncomingTransferPaperInfo = item.getTransferSummary() != null
                && item.getTransferTime() != 0L;

        if (hasIncomingTransferPaperInfo) {
            return true;
        }

        if (!FeatureFlags2.isForwardInfoEnabled()) {
            mTxtOneDialForwardInfoL1.setVisibility(View.GONE);
            mTxtOneDialForwardInfoL2.setVisibility(View.GONE);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Renders the emergency panel for the current call. A non-emergency call, or one without
     * emergency info, hides it. An empty address with an animatable loader shows the loader and
     * stops there; otherwise the title, address and ELIN lines are chosen from the address type.
     */
    private void updatePanelEmergencyInfo() {
        final SipCallInfo callItem = CmmSIPCallManager.getInstance().getCurrentCall();
        if (callItem == null) {
            return;
        }

        if (!callItem.isEmergencyCall()) {
            if (mPanelEmergencyInfo != null) {
                mPanelEmergencyInfo.setVisibility(View.GONE);
            }
            return;
        }

        if (mPanelEmergencyInfo != null) {
            mPanelEmergencyInfo.setVisibility(View.VISIBLE);
        }

        PhoneProtos.CmmSIPCallEmergencyInfo emInfo = callItem.getEmergencyInfo();
        if (emInfo == null) {
            if (mPanelEmergencyInfo != null) {
                mPanelEmergencyInfo.setVisibility(View.GONE);
            }
            return;
        }

        if (mPanelEmergencyInfo != null) {
            mPanelEmergencyInfo.setVisibility(View.VISIBLE);
        }

        // On the first call the panel fields are still null, so the stub is inflated here and
        // every view is bound from the inflated layout; later calls reuse them and skip this step.
        if (mPanelEmergencyInfo == null && mPanelEmergencyInfoStub != null) {
            View inflated = mPanelEmergencyInfoStub.inflate();
            if (inflated != null) {
                mPanelEmergencyInfo = inflated.findViewById(R.id.e911Addr);
                mBlockE911Addr = inflated.findViewById(R.id.blockE911Addr);
                mTxtEmergencyAddrTitle = inflated.findViewById(R.id.txtE911AddrTitle);
                mTxtEmergencyInfoAddr = inflated.findViewById(R.id.txtE911Addr);
                mTxtEmergencyElinTitle = inflated.findViewById(R.id.txtEmergencyElinTitle);
                mTxtEmergencyElinNumber = inflated.findViewById(R.id.txtEmergencyElinNumber);
                mLoadingE911 = inflated.findViewById(R.id.icLoadingE911);
            }
        }
        boolean isMarsAddr = false;
        // The loader branch needs the address block, the loader and an Animatable drawable; it
        // starts the animation while the address is empty and stops it once an address arrives.
        if (mBlockE911Addr != null && mLoadingE911 != null && mLoadingE911.getDrawable() instanceof Animatable) {
            if (StringUtils.isEmpty(emInfo.getEmAddr())) {
                mBlockE911Addr.setVisibility(View.GONE);
                mLoadingE911.setVisibility(View.VISIBLE);
                ((Animatable) mLoadingE911.getDrawable()).start();
                return;
            } else {
                mBlockE911Addr.setVisibility(View.VISIBLE);
                mLoadingE911.setVisibility(View.GONE);
                ((Animatable) mLoadingE911.getDrawable()).stop();
            }
        }

        int emInfoNumberType = emInfo.getEmAddrType();
        CharSequence formatEmAddr = PhoneNumberFormatter.formatAddress(emInfo);
        // An address of the form "a/b" holds coordinates.
        if (emInfo.getEmAddr().split("/").length == 2) {
            isMarsAddr = true;
        }
        // Types 0, 1 and 4 with non-empty formatted text show the address; any other type, or
        // empty text, shows only the no-address title and hides the address and ELIN lines.
        if (formatEmAddr.length() > 0
                && (emInfoNumberType == 1
                || emInfoNumberType == 0
                || emInfoNumberType == 4)) {
            if (mTxtEmergencyAddrTitle != null) {
                // Coordinates decide the title first: with a GPS description that text is placed
                // above the address after a blank line, e.g. "Main lobby" then an empty line then
                // the formatted address. Otherwise type 1 uses the detected-address title and
                // types 0 and 4 the default one.
                if (isMarsAddr) {
                    if (StringUtils.isEmpty(emInfo.getGpsDescription())) {
                        mTxtEmergencyAddrTitle.setText(R.string.zm_sip_emergency_coordinates_475046);
                    } else {
                        mTxtEmergencyAddrTitle.setText(R.string.zm_sip_emergency_detected_location_613379);
                        formatEmAddr = emInfo.getGpsDescription() + "\n\n" + formatEmAddr;
                    }
                } else if (emInfoNumberType == 1) {
                    mTxtEmergencyAddrTitle.setText(R.string.zm_sip_emergency_addr_detected_166817);
                } else {
                    mTxtEmergencyAddrTitle.setText(R.string.zm_sip_emergency_addr_default_767418);
                }
            }
            if (mTxtEmergencyInfoAddr != null) {
                mTxtEmergencyInfoAddr.setText(formatEmAddr);
            }

            if (mTxtEmergencyAddrTitle != null) {
                mTxtEmergencyAddrTitle.setVisibility(View.VISIBLE);
            }
            if (mTxtEmergencyInfoAddr != null) {
                mTxtEmergencyInfoAddr.setVisibility(View.VISIBLE);
            }

            String elinNumber = emInfo.getElinNumber();
            // The ELIN line is hidden for coordinate addresses even when an ELIN number is
            // present.
            if (!StringUtils.isEmpty(elinNumber) && !isMarsAddr) {
                if (mTxtEmergencyElinTitle != null) {
                    mTxtEmergencyElinTitle.setVisibility(View.VISIBLE);
                }

                if (mTxtEmergencyElinNumber != null) {
                    mTxtEmergencyElinNumber.setText(PhoneNumberFormatter.formatElin(elinNumber));
                    mTxtEmergencyElinNumber.setVisibility(View.VISIBLE);
                }
            } else {
                if (mTxtEmergencyElinTitle != null) {
                    mTxtEmergencyElinTitle.setVisibility(View.GONE);
                }
                if (mTxtEmergencyElinNumber != null) {
                    mTxtEmergencyElinNumber.setVisibility(View.GONE);
                }
            }
        } else {
            if (mTxtEmergencyAddrTitle != null) {
                mTxtEmergencyAddrTitle.setVisibility(View.VISIBLE);
                mTxtEmergencyAddrTitle.setText(getString(R.string.zm_sip_e911_no_addr_166977));
            }
            if (mTxtEmergencyInfoAddr != null) {
                mTxtEmergencyInfoAddr.setVisibility(View.GONE);
            }
            if (mTxtEmergencyElinTitle != null) {
                mTxtEmergencyElinTitle.setVisibility(View.GONE);
            }
            if (mTxtEmergencyElinNumber != null) {
                mTxtEmergencyElinNumber.setVisibility(View.GONE);
            }
        }
    }

    /**
     * prepareAddCall runs before the barge check. The add-call menu is used when enabled and the
     * call is not barged, otherwise the base behaviour runs; the tap is tracked in both cases.
     */
    @Override
    public void onClickPanelAddCall() {
        SipCallInfo currentCall = CmmSIPCallManager.getInstance().getCurrentCall();
        SipCallMonitorManager.getInstance().prepareAddCall(currentCall);
        boolean isBarge = SipCallMonitorManager.getInstance().isBargeCall(currentCall);

        if (FeatureFlags2.isAddCallMenuEnabled() && !isBarge) {
            showAddCallMenuDialog();
        } else {
            super.onClickPanelAddCall();
        }
        CmmSIPCallManager.getInstance().trackEvent(CmmSIPCallManager.getInstance().getCurrentCallId(), 293, 0, 42, 651, 1418, 269);
    }

    /**
     * Builds the add-call menu from AddCallItem.createItems for the current call. Disabled items
     * ignore taps; actions 12 and 11 are tracked with codes 1416 and 1417 and any other action
     * with 0.
     */
    private void showAddCallMenuDialog() {
        SipCallInfo callItem = CmmSIPCallManager.getInstance().getCurrentCall();
        if (callItem == null) {
            return;
        }

        String title = getString(R.string.zm_sip_conf_rolling_call_dialog_title_703744);
        ZMListAdapter<AddCallItem> adapter = new ZMListAdapter<>(this, null);
        adapter.addAllItems(AddCallItem.createItems(callItem, this));

        ActionListDialog.SimpleActionListener actionListener = new ActionListDialog.SimpleActionListener() {
            @Override
            public void onItemClick(int position) {
                super.onItemClick(position);
                AddCallItem item = (AddCallItem) adapter.getItem(position);
                if (item == null || item.disabled) {
                    return;
                }
                doAddCallAction(item.getActionId());
                int trackCode;
                if (item.getActionId() == 12) {
                    trackCode = 1416;
                } else if (item.getActionId() == 11) {
                    trackCode = 1417;
                } else {
                    trackCode = 0;
                }
                CmmSIPCallManager.getInstance().trackEvent(CmmSIPCallManager.getInstance().getCurrentCallId(), 293, 0, 42, 651, trackCode, 269);
            }
        };
        showMoreActionDialog(new ActionDialogConfig.Builder(title, adapter).setType(1).setListener(actionListener).build());

    }

    /**
     * The proximity screen-off lock is held only while the window has focus, the speaker is off,
     * no wired or Bluetooth headset is connected and a context exists; every other case releases
     * it. E.g. the handset at the ear with focus acquires it, and turning on the speaker releases
     * it on the next check.
     */
    @Override
    public void checkProximityScreenOffWakeLock() {
        final boolean isWindowFocus = hasWindowFocus();
        final boolean isSpeakerOn = CallStateManager.getInstance().isSpeakerActive();
        final boolean isPlugged = CallStateManager.getInstance().isWiredHeadsetConnected()
                || CallStateManager.getInstance().isBluetoothConnected();
        Logger2.d(TAG, "[checkProximityScreenOffWakeLock],hasWindowFocus:%b,isSpeakerOn:%b,isHeadsetOn:%b",
                isWindowFocus, isSpeakerOn, isPlugged);
        Context context = ZmBaseApplication.getContext();
        if (isWindowFocus && !isSpeakerOn && !isPlugged && context != null) {
            DisplayUtils.acquireScreenOffWakeLock(context);
            return;
        }
        DisplayUtils.releaseScreenOffWakeLock();
    }

    /**
     * Same rule, read from the carrier-call audio state; onWindowFocusChanged uses this variant
     * for carrier calls.
     */
    @Override
    public void checkProximityScreenOffWakeLockForCS() {
        final boolean isWindowFocus = hasWindowFocus();
        final boolean isSpeakerOn = CsAudioState.INSTANCE.isSpeakerOn();
        final boolean isPlugged = (CsAudioState.INSTANCE.isWiredHeadsetOn() || CsAudioState.INSTANCE.isBluetoothOn());
        Logger2.d(TAG, "[checkProximityScreenOffWakeLockForCS],hasWindowFocus:%b,isSpeakerOn:%b,isHeadsetOn:%b",
                isWindowFocus, isSpeakerOn, isPlugged);
        if (isWindowFocus && !isSpeakerOn && !isPlugged) {
            Context context = ZmBaseApplication.getContext();
            if (context != null) {
                DisplayUtils.acquireScreenOffWakeLock(context);
            }
            return;
        }
        DisplayUtils.releaseScreenOffWakeLock();
    }

    /**
     * Returns true when the call is held on either side and a confirm dialog was shown instead;
     * its continue button toggles hold through onClickPanelHold and then starts E2EE. Callers
     * start E2EE themselves only on false, and a null call or manager gives false.
     */
    private boolean checkHoldOnStartE2EE(@Nullable SipCallInfo callItem) {
        if (callItem == null) {
            return false;
        }

        CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
        if (callManager == null) {
            return false;
        }

        if (callManager.isLocalHold(callItem) || callManager.isRemoteHold(callItem)) {
            final String callId = callItem.getCallId();
            DialogUtils.showConfirmDialog(this,
                    getString(R.string.zm_pbx_e2ee_call_hold_alert_title_267074),
                    getString(R.string.zm_pbx_e2ee_call_hold_alert_message_267074),
                    R.string.zm_btn_continue, R.string.zm_btn_cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PBXInCallActivity.this.onClickPanelHold();
                            startE2EECall(callId);
                        }
                    });
            return true;
        }
        return false;
    }

    /**
     * Offers full recording (option 0) and single-side recording (option 1); the choice goes to
     * onRecordingOptionSelected and the sheet is kept weakly.
     */
    private void showRecordingOptionsDialog() {

        String title = getString(R.string.zm_sip_record_290287);
        String fullName = getString(R.string.zm_sip_record_full_label_1093855);
        String fullDescription = getString(R.string.zm_sip_record_full_sublabel_1093855);
        String partialName = getString(R.string.zm_sip_record_single_label_1093855);
        String partialDescription = getString(R.string.zm_sip_record_single_sublabel_1093855);

        ArrayList<RecordingOptionBottomSheet.Option> options = new ArrayList<>();
        options.add(new RecordingOptionBottomSheet.Option(fullName, fullDescription, 0));
        options.add(new RecordingOptionBottomSheet.Option(partialName, partialDescription, 1));

        RecordingOptionBottomSheet sheet = RecordingOptionBottomSheet.newInstance(this, title, options);
        sheet.setOnOptionSelectedListener(option -> onRecordingOptionSelected(option));
        sheet.show(getSupportFragmentManager());
        mRecordingOptionSheet = new WeakReference<>(sheet);
    }

    /**
     * Option 0 starts with sendToOtherSide false and option 1 with true; any other value is
     * ignored.
     */
    private void onRecordingOptionSelected(int option) {
        if (option == 0) {
            startRecordingWithSideOption(false);
            return;
        }
        if (option == 1) {
            startRecordingWithSideOption(true);
        }
    }

    /**
     * When the call's summary status is 2 the user is asked first; continue toggles the summary
     * through onClickAISummary and calls startE2EECall again. Returns true when the dialog was
     * shown, false when the manager, the AI info or status 2 is missing.
     */
    private boolean checkCallSummaryStatusOnStartE2EE(@Nullable final String callId) {
        CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
        if (manager == null) {
            return false;
        }

        SipCallAicInfo aicInfo = manager.getCallAicInfo(callId);
        if (aicInfo == null) {
            return false;
        }

        if (aicInfo.getSummaryStatus() == 2) {
            DialogUtils.showConfirmDialog(this,
                    getString(R.string.zm_pbx_stop_call_summary_when_e2ee_tip_title_611081),
                    getString(R.string.zm_pbx_stop_call_summary_when_e2ee_tip_message_611081),
                    R.string.zm_btn_continue, R.string.zm_btn_cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onClickAISummary();
                            startE2EECall(callId);
                        }
                    });
            return true;
        }

        return false;
    }

    private void startE2EECall(String callId) {
        if (checkCallSummaryStatusOnStartE2EE(callId)) {
            return;
        }

        CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
        if (manager.startE2EECall(callId)) {
            // The connecting banner is shown with duration 0 and the last flag true, unlike the 3
            // second failure banner; the panel is redrawn in both cases.
            showSipErrorMessagePanel(getString(R.string.zm_pbx_e2ee_call_connecting_tips_267074), 0, false, true);
        } else {
            showSipErrorMessagePanel(getString(R.string.zm_pbx_e2ee_call_fail_tips_267074), 3000, true, false);
        }
        updatePanelInCall();
    }

    /**
     * The picker is needed only when language selection is on, it has not been shown before and
     * more than one language exists; with 0 or 1 language the transcript starts without asking.
     */
    private boolean checkShowLiveTranscriptLanguageSelectDialog() {
        List<PhoneProtos.PhoneTranscriptionLanguageDetailProto> languageDetailProtos =
                SipApi.getTranscriptionLanguages();
        return FeatureFlags2.isLiveTranscriptLanguageSelectEnabled()
                && !SipApi.isTranscriptLanguageSelectShown()
                && languageDetailProtos != null
                && languageDetailProtos.size() > 1;
    }

    /**
     * The picker is marked shown before it appears, so it is not offered again even if dismissed.
     * Any earlier picker is closed first. A chosen language starts with its id, a null item falls
     * back to the default language, and cancel starts with the default.
     */
    private void showLiveTranscriptLanguageSelectDialog(@NonNull final String callId) {
        SipApi.setTranscriptLanguageSelectShown(true);
        dismissLiveTranscriptLanguageSelectDialog();

        BaseListAdapter2<LanguageItem> languageAdapter = new BaseListAdapter2<LanguageItem>(this) {
            @Override
            public String getItemText(@Nullable Object obj) {
                return AvatarUtils.getMenuText(ZoomMessengerHolder.getInstance(), obj);
            }
        };
        languageAdapter.addAll(LiveTranscriptManager.getInstance().getLanguageItems(this));

        View titleView = DialogFactory.createTitleView(this, null,
                getString(R.string.zm_pbx_live_transcript_select_speaking_language_819583));
        SimpleContextMenuDialog dialog = SimpleContextMenuDialog.builder(this)
                .setAdapter(languageAdapter, (view, position) -> {
                    LanguageItem item = (LanguageItem) languageAdapter.getItem(position);
                    startLiveTranscript(callId, item != null ? item.getLanguageId() : null);
                })
                .setAnchorView(titleView)
                .setOnCancelListener(dialogInterface -> startLiveTranscript(callId))
                .setDismissible(true).build();
        dialog.showDialog(getSupportFragmentManager());
        mLiveTranscriptLanguageSelectDialog = new WeakReference<>(dialog);
    }

    /**
     * With the AI companion off but requests allowed, offers to send a request, where send calls
     * requestSummary(1) and learn more opens a help page. Otherwise the summary is started and the
     * AI question page opened, after a 1000 ms delay when the page is attached to another screen.
     */
    private void checkToAISummaryRequest() {
        boolean isAiCompanionAvailable = FeatureFlags2.isAiCompanionEnabled();
        boolean isAiCompanionRequestAvailable = FeatureFlags2.isAiCompanionRequestEnabled();

        if (!isAiCompanionAvailable && isAiCompanionRequestAvailable) {
            new ZMPrismAlertDialogBuilder(this)
                    .setTitle(getString(R.string.zm_phone_ai_companion_request_dialog_title_1068965))
                    .setMessage(getString(
                            R.string.zm_phone_ai_companion_request_dialog_desc_1068965))
                    .setPositiveButton(getString(
                            R.string.zm_phone_ai_companion_request_dialog_send_1068965),
                            new DialogListeners.OnDialogClickListener() {
                                @Override
                                public void onClick(ZMPrismDialog dialog, int which) {
                                    CallSummaryRepository.getInstance()
                                            .requestSummary(1);
                                }
                            })
                    .setNeutralButton(getString(
                            R.string.zm_btn_learn_more_115072),
                            new DialogListeners.OnDialogClickListener() {
                                @Override
                                public void onClick(ZMPrismDialog dialog, int which) {
                                    UrlOpener.openUrl(PBXInCallActivity.this,
                                            "https://support.example/hc/en/article?id=kb&sysparm_article=KB0074868", "");
                                }
                            })
                    .setNegativeButton(getString(R.string.zm_btn_cancel_160917), null)
                    .show();
        } else {
            openAISummary();
            if (ServiceHub.INSTANCE.get().getAicPlusPage().isShowingAttachByOther(this)) {
                ServiceHub.INSTANCE.get().getAicPlusPage().forceDismissAicPlusPage();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onClickAiQuestion();
                    }
                }, 1000);
            } else {
                onClickAiQuestion();
            }
        }
    }

    /**
     * Starts the summary with action 1 for the current call, when the AI companion is enabled and
     * a current call id exists.
     */
    private void openAISummary() {
        if (FeatureFlags2.isAiCompanionEnabled()) {
            CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
            if (manager != null) {
                String callId = manager.getCurrentCallId();
                if (!StringUtils.isEmpty(callId)) {
                    SipApi.runAiCallSummary(callId, 1, false);
                }
            }
        }
    }

    /**
     * Toggles the summary: a running summary sends action 2, status 0 or 4 sends action 1, and any
     * other status sends nothing. The panel is redrawn only when SipApi accepts the action.
     */
    private void onClickAISummary() {
        if (FeatureFlags2.isAiCompanionEnabled()) {
            CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
            if (manager != null) {
                String callId = manager.getCurrentCallId();
                if (!StringUtils.isEmpty(callId)) {
                    SipCallAicInfo aicInfo = manager.getCallAicInfo(callId);
                    if (aicInfo == null) {
                        return;
                    }
                    int actionType = -1;
                    if (aicInfo.isSummaryRunning()) {
                        actionType = 2;
                    } else if (aicInfo.getSummaryStatus() == 0 || aicInfo.getSummaryStatus() == 4) {
                        actionType = 1;
                    }
                    if (actionType > 0 && SipApi.runAiCallSummary(callId, actionType, false)) {
                        updatePanelInCall();
                    }
                }
            }
        }
    }

    /**
     * Sends AI action 4 for the current call, registers the phone context when supported, shows
     * the AI page and starts observing deep-link actions; nothing happens while finishing or
     * inactive.
     */
    private void onClickAiQuestion() {
        if (isFinishing() || !isActive()) {
            return;
        }

        if (FeatureFlags2.isAicChatEnabled()) {
            CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
            if (manager != null) {
                String callId = manager.getCurrentCallId();
                if (!StringUtils.isEmpty(callId)) {
                    SipApi.requestAiAction(callId, 4, false);
                    AicUiContext smsAicContext = ServiceHub.INSTANCE.get().getAicUIContext();

                    if (smsAicContext.isSupported()) {
                        smsAicContext.registerAicUIContext(absChatAicUIContext);
                    }

                    ServiceHub.INSTANCE.get().getAicPlusPage().showAicPlusPage(PBXInCallActivity.this);
                    initChatDeepLinkUIHandler();
                    if (chatDeepLinkUIHandler != null) {
                        ZoomChatDeepLinkUI.INSTANCE.observe(chatDeepLinkUIHandler);
                    }
                }
            }
        }
    }

    /**
     * measure(0, 0) passes unspecified specs, so the popup gets its natural size. It is centred
     * horizontally and placed 10dp below the icon's bottom: a 1080px screen and a 600px popup give
     * x = 240. Without the icon, y stays 0.
     */
    private void onClickObfuscateInfoIcon() {
        View contentView = View.inflate(this, R.layout.zm_pbx_in_call_obfuscate_tooltip, null);
        if (contentView == null) {
            return;
        }
        int screenWidth = DisplayUtils.getDisplayWidth(this);
        contentView.measure(0, 0);

        PopupWindow popupWindow = new ZMPopupWindow(contentView, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        int[] location = new int[2];
        int iconBottomY = 0;
        if (mObfuscateInfoIcon != null) {
            mObfuscateInfoIcon.getLocationInWindow(location);
            iconBottomY = location[1] + DisplayUtils.dip2px(10.0f) + mObfuscateInfoIcon.getHeight();
        }
        popupWindow.showAtLocation(mPanelMain, Gravity.NO_GRAVITY, (screenWidth - contentView.getMeasuredWidth()) / 2,
                iconBottomY);
    }

    private void showStartBillingToast() {
        Logger2.i(TAG, "show start billing toast");
        showSipErrorMessagePanel(getString(R.string.zm_pbx_start_tracking_billable_hours_for_this_call_827443), 3000, false, false);
    }

    /**
     * START closes the start-billing dialog and shows a 3 second banner; every state then
     * refreshes the billing part of the panel.
     */
    @Override
    public void onBillableStateUpdated(@NonNull BillableState state) {
        if (state == BillableState.START) {
            dismissContextMenuStartBillingDialog();
            showStartBillingToast();
        }
        if (mPanelInCall != null) {
            mPanelInCall.refreshBillingState(true);
        }
    }

    /**
     * Replaces the items of an open drop dialog in place with freshly built voicemail items.
     */
    private void updateDropVoicemailDialog() {
        Logger2.d(TAG, "[DropVoicemail] updateDropVoicemailDialog");
        if (mContextMenuVoicemailDropDialog != null && mContextMenuVoicemailDropDialog.get() != null) {
            mContextMenuVoicemailDropDialog.get().updateItems(
                    DropVoicemailContextMenuDialog.createVoicemailItems(this));
        }
    }

    /**
     * Pausing and resuming act on the current call id and close the "more" menu afterwards.
     */
    private void onClickPauseTrackingBillableHours() {
        Logger2.i(TAG, "click pause tracking billable hours item");
        String callId = CmmSIPCallManager.getInstance().getCurrentCallId();
        BillingManager.INSTANCE.pauseBilling(callId);
        dismissContextMenuDialog();
    }

    private void onClickResumeTrackingBillableHours() {
        Logger2.i(TAG, "click resume tracking billable hours item");
        String callId = CmmSIPCallManager.getInstance().getCurrentCallId();
        BillingManager.INSTANCE.resumeBilling(callId);
        dismissContextMenuDialog();
    }

    private void onClickViewBillingDetails() {
        Logger2.i(TAG, "click view billing detail item");
        String callId = CmmSIPCallManager.getInstance().getCurrentCallId();
        BillingDetailsViewFragment.Companion.show(this, callId);
    }

    /**
     * Needs a current call; closes the "more" menu and any earlier start-billing dialog before
     * opening a new one, which is kept weakly so onBillableStateUpdated can close it.
     */
    private void onClickStartTrackingBillableHours() {
        Logger2.i(TAG, "click start tracking billable hours item");
        CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
        if (manager == null || manager.getCurrentCall() == null) {
            return;
        }

        dismissContextMenuDialog();
        dismissContextMenuStartBillingDialog();
        FragmentManager fm = getSupportFragmentManager();
        StartBillingContextMenuDialog dialog = new StartBillingContextMenuDialog.Builder()
                .setContext(this)
                .setInfoView(
                        DialogFactory.createInfoView(this, null,
                                getString(R.string.zm_pbx_start_billing_827443))
                ).build();
        Logger2.i(TAG, "show start billing dialog");
        dialog.showDialog(fm);
        mContextMenuStartBillingDialog = new WeakReference<>(dialog);
    }

    /**
     * Opens the drop dialog only when a current call exists.
     */
    private void onClickDropVoicemail() {
        final CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
        if (callManager == null) {
            return;
        }
        final SipCallInfo callItem = callManager.getCurrentCall();
        if (callItem == null) {
            return;
        }
        showDropVoicemailDialog();
    }

    /**
     * Closes the "more" menu and any earlier drop dialog first; the weak reference lets
     * updateDropVoicemailDialog refresh this one later.
     */
    private void showDropVoicemailDialog() {
        dismissContextMenuDialog();
        dismissContextMenuVoicemailDropDialog();
        FragmentManager fm = getSupportFragmentManager();
        DropVoicemailContextMenuDialog dialog = DropVoicemailContextMenuDialog.builder(this).build();
        dialog.showDialog(fm);
        mContextMenuVoicemailDropDialog = new WeakReference<>(dialog);
    }

    /**
     * Refreshes the park list only while the dialog is still referenced and visible.
     */
    private void updateParkDialog() {
        if (mContextMenuParkDialog == null || mContextMenuParkDialog.get() == null) {
            return;
        }
        ParkContextMenuDialog dialog = mContextMenuParkDialog.get();
        if (dialog.isVisible()) {
            dialog.refreshList();
        }
    }

    /**
     * Each dismiss helper clears its field only when the dialog is still referenced; a collected
     * dialog leaves an empty reference, which every reader treats like null.
     */
    private void dismissContextMenuParkDialog() {
        if (mContextMenuParkDialog != null && mContextMenuParkDialog.get() != null) {
            mContextMenuParkDialog.get().dismiss();
            mContextMenuParkDialog = null;
        }
    }

    private void dismissContextMenuVoicemailDropDialog() {
        if (mContextMenuVoicemailDropDialog != null && mContextMenuVoicemailDropDialog.get() != null) {
            mContextMenuVoicemailDropDialog.get().dismiss();
            mContextMenuVoicemailDropDialog = null;
        }
    }

    private void dismissContextMenuStartBillingDialog() {
        Logger2.i(TAG, "dismiss start billing dialog");
        if (mContextMenuStartBillingDialog != null && mContextMenuStartBillingDialog.get() != null) {
            mContextMenuStartBillingDialog.get().dismiss();
            mContextMenuStartBillingDialog = null;
        }
    }

    private void dismissLiveTranscriptLanguageSelectDialog() {
        if (mLiveTranscriptLanguageSelectDialog != null && mLiveTranscriptLanguageSelectDialog.get() != null) {
            mLiveTranscriptLanguageSelectDialog.get().dismiss();
            mLiveTranscriptLanguageSelectDialog = null;
        }
    }

    private void dismissContextMenuDialog() {
        if (mContextMenuDialog != null && mContextMenuDialog.get() != null) {
            mContextMenuDialog.get().dismiss();
            mContextMenuDialog = null;
        }
    }

    /**
     * Enqueues the redraw under a fixed task name instead of running it inline; the panels refresh
     * in a fixed order ending with the top tips. Nothing runs when there is no event task manager.
     */
    @Override
    public void updateUI() {
        if (getEventTaskManager() != null) {
            getEventTaskManager().enqueueTask("PBXInCallActivity.updateUI", new EventTask() {
                @Override
                public void run(@NonNull EventTarget listener) {
                    updatePanelKeybord();
                    updatePanelBuddyInfo();
                    updatePanelEmergencyInfo();
                    updatePanelCallBtns();
                    updatePanelInCall(true);
                    updateTopPanelTips();
                }
            });
        }
    }

    @Override
    public void updateForwardInfo(@Nullable SipCallInfo item) {
        super.updateForwardInfo(item);

        if (mTxtOneDialForwardInfoL3 == null
                || mTxtOneDialForwardInfoL2 == null
                || item == null) {
            return;
        }
        if (!FeatureFlags2.isForwardInfoEnabled()) {
            mTxtOneDialForwardInfoL2.setVisibility(View.GONE);
        }
        boolean hasIncomingTransferPaperInfo = item.getTransferSummary() != null
                && item.getTransferTime() != 0L;

        if (hasIncomingTransferPaperInfo) {
            mTxtOneDialForwardInfoL3.setVisibility(View.VISIBLE);

            mTxtOneDialForwardInfoL3.setText(R.string.zm_pbx_call_summary_history_view_summary_611081);
            // The icon is set to 14dp square and the padding of 8 is in pixels; without the
            // drawable no text style or click listener is set.
            Drawable drawable = getDrawable(R.drawable.zm_transfer_summary_icon);
            if (drawable != null) {
                drawable.setBounds(0, 0, DisplayUtils.dip2px(this, 14.0F),
                        DisplayUtils.dip2px(this, 14.0F));
                mTxtOneDialForwardInfoL3.setCompoundDrawables(drawable, null,
                        null, null);
                mTxtOneDialForwardInfoL3.setCompoundDrawablePadding(8);
                mTxtOneDialForwardInfoL3.setTextColor(getColor(R.color.zm_v2_text_btn_blue_pressed));
                mTxtOneDialForwardInfoL3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The summary sheet handler is created on the first tap and reused; it
                        // shows the item, then the AI companion manager is asked to send the
                        // summary for that call.
                        if (mPhoneTransferSummaryBottomHandler == null) {
                            mPhoneTransferSummaryBottomHandler = new PhoneTransferSummaryHandler(PBXInCallActivity.this);
                        }
                        mPhoneTransferSummaryBottomHandler.show(item);
                        IPBXModule module = AppModuleHolder.getInstance().getPbxModule();
                        if (module != null && module.getAICompanionMgr() != null && item.getCallId() != null) {
                            module.getAICompanionMgr().sendSummary(item.getCallId());
                        }
                    }
                });
            }

        } else {
            mTxtOneDialForwardInfoL3.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        Logger2.d(TAG, "finish()");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mObfuscateInfoIcon = findViewById(R.id.obfuscateInfoIcon);
        if (mObfuscateInfoIcon != null) {
            mObfuscateInfoIcon.setOnClickListener(this);
        }
        mPanelEmergencyInfoStub = findViewById(R.id.panelEmergencyInfoStub);

        // Every listener added here is removed in onDestroy, and a new listener needs both sides.
        // BillingManager calls back onBillableStateUpdated.
        IMeetingIntegrationServiceListenerUI.getInstance().addListener(mMeetingIntegrationServiceListener);
        ICallRecordingListenerUI.getInstance().addListener(mCallRecordingListener);
        IDataServiceListenerUI.getInstance().addListener(mDataServiceListener);
        IPBXModuleListenerUI.getInstance().addListener(mPBXModuleListener);
        IPBXCallServiceListenerUI.getInstance().addListener(mPBXCallServiceListener);
        IEmergencyServiceListenerUI.getInstance().addListener(mEmergencyServiceListener);
        ISIPMonitorMgrEventSinkUI.getInstance().addListener(mMonitorMgrEventSink);
        IHandoffCallListenerUI.getInstance().addListener(mHandoffCallListener);
        IE2EECallListenerUI.getInstance().addListener(mE2EECallListener);
        ILiveTranscriptionCallListenerUI.getInstance().addListener(mLiveTranscriptionCallListener);

        CmmSIPCallManager.getInstance().addNetworkListener(mNetworkStatusListener);
        IZPhoneCallAICEventSink.getInstance().addListener(mIZPhoneCallAICEventSink);
        IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
        if (service != null) {
            service.addZRDetectListener(mZRDetectListener);
        }
        CallControlManager.getInstance().addCallControlListener(mSIPCallControlListener);
        ConferenceManager.getInstance().addEventListener(mConferenceEventEventUIListener);
        IPBXParkServiceListenerUI.getInstance().addListener(mParkServiceListener);
        ContactsIntegrationServiceHelperUI.getInstance().addListener(mContactsIntergrationServiceListener);
        BillingManager.INSTANCE.addListener(this);
        ISIPAICompanionEventSinkUI.getInstance().addListener(mAICompanionListener);

        PBXMediaDiagnosticServiceListenerUI.getInstance().addListener(simplePBXMediaDiagnosticServiceListener);
    }

    /**
     * Besides removing each listener, closes the wait dialog, unregisters the AI UI context when
     * supported, removes the deep-link handler and dismisses the AI page for this activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mVideoMeetingWaitDialog != null && mVideoMeetingWaitDialog.isShowing()) {
            mVideoMeetingWaitDialog.dismiss();
            mVideoMeetingWaitDialog = null;
        }

        IMeetingIntegrationServiceListenerUI.getInstance().removeListener(mMeetingIntegrationServiceListener);
        ICallRecordingListenerUI.getInstance().removeListener(mCallRecordingListener);
        IDataServiceListenerUI.getInstance().removeListener(mDataServiceListener);
        IPBXModuleListenerUI.getInstance().removeListener(mPBXModuleListener);
        IPBXCallServiceListenerUI.getInstance().removeListener(mPBXCallServiceListener);
        IEmergencyServiceListenerUI.getInstance().removeListener(mEmergencyServiceListener);
        ISIPMonitorMgrEventSinkUI.getInstance().removeListener(mMonitorMgrEventSink);
        IHandoffCallListenerUI.getInstance().removeListener(mHandoffCallListener);
        IE2EECallListenerUI.getInstance().removeListener(mE2EECallListener);
        ILiveTranscriptionCallListenerUI.getInstance().removeListener(mLiveTranscriptionCallListener);

        CmmSIPCallManager.getInstance().removeNetworkListener(mNetworkStatusListener);
        IZPhoneCallAICEventSink.getInstance().removeListener(mIZPhoneCallAICEventSink);

        IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
        if (service != null) {
            service.removeZRDetectListener(mZRDetectListener);
        }
        CallControlManager.getInstance().removeCallControlListener(mSIPCallControlListener);
        ConferenceManager.getInstance().removeEventListener(mConferenceEventEventUIListener);
        IPBXParkServiceListenerUI.getInstance().removeListener(mParkServiceListener);
        ContactsIntegrationServiceHelperUI.getInstance().removeListener(mContactsIntergrationServiceListener);
        BillingManager.INSTANCE.removeListener(this);
        ISIPAICompanionEventSinkUI.getInstance().removeListener(mAICompanionListener);
        PBXMediaDiagnosticServiceListenerUI.getInstance().removeListener(simplePBXMediaDiagnosticServiceListener);
        AicUiContext smsAicContext = ServiceHub.INSTANCE.get().getAicUIContext();
        if (smsAicContext.isSupported()) {
            smsAicContext.unregisterAicUIContext();
        }
        if (chatDeepLinkUIHandler != null) {
            ZoomChatDeepLinkUI.INSTANCE.remove(chatDeepLinkUIHandler);
        }
        ServiceHub.INSTANCE.get().getAicPlusPage().dismissAicPlusPage(this);
    }

    @Override
    public void onClick(@Nullable View v) {
        super.onClick(v);

        if (v != null) {
            if (v.getId() == R.id.obfuscateInfoIcon) {
                onClickObfuscateInfoIcon();
            } else if (v.getId() == R.id.btnCompleteMeetingInvite) {
                onClickCompleteMeetingInvite();
            }
        }
    }

    /**
     * Merges the current call into the meeting and then completes the invite when
     * MeetingCallTracker still reports it as inviting.
     */
    private void onClickCompleteMeetingInvite() {
        String callId = CmmSIPCallManager.getInstance().getCurrentCallId();
        if (!StringUtils.isEmpty(callId)) {
            onMergeIntoMeeting(callId);
            if (MeetingCallTracker.getInstance().isInviting(callId)) {
                MeetingCallTracker.getInstance().completeInvite(callId);
            }
        }
    }

    /**
     * Offers contact type 1001 when personal contacts use option 1, creation is allowed and the
     * number is not already a personal contact, and type 1000 when the main service allows cloud
     * contacts. Without a messenger nothing is shown; a null number is passed on as is.
     */
    private void onClickCreateContact() {
        SipCallInfo callInfo = CmmSIPCallManager.getInstance().getCurrentCall();
        String number = null;
        if (callInfo != null) {
            number = callInfo.getPeerNumber();
        }

        ArrayList<Integer> contactList = new ArrayList<>();
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (messenger == null) {
            return;
        }
        if (messenger.personalContactsGetOption() == 1 &&
                messenger.enableCreatePersonalContacts()) {
            if (!PBXContactsHelper.INSTANCE.isPersonalContact(number)) {
                contactList.add(1001);
            }
        }

        IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
        if (service != null && service.enableCloudContact()) {
            contactList.add(1000);
        }

        ContactActions.showCreateContact(this, contactList, number);
    }

    /**
     * Same list rules as onClickCreateContact, opening the add-to-existing flow instead.
     */
    private void onClickAddToExistingContact() {
        SipCallInfo callInfo = CmmSIPCallManager.getInstance().getCurrentCall();
        String number = null;
        if (callInfo != null) {
            number = callInfo.getPeerNumber();
        }

        ArrayList<Integer> contactList = new ArrayList<>();
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (messenger == null) {
            return;
        }
        if (messenger.personalContactsGetOption() == 1 &&
                messenger.enableCreatePersonalContacts()) {
            if (!PBXContactsHelper.INSTANCE.isPersonalContact(number)) {
                contactList.add(1001);
            }
        }

        IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
        if (service != null && service.enableCloudContact()) {
            contactList.add(1000);
        }

        ContactActions.showAddToContact(this, contactList, number);
    }

    /**
     * With a meeting already running the end-meeting dialog opens with type 1; otherwise the call
     * is upgraded to a new meeting.
     */
    @Override
    public void onNewMeeting(String callId) {
        if (CmmSIPCallManager.getInstance().isMeetingRunning()) {
            EndMeetingInPBXDialog.show(this, callId, 1);
        } else {
            onStartingMeeting();
        }
    }

    /**
     * Checks in order: a data network, a meeting restriction on the current call, then a running
     * meeting, which opens the transfer dialog; only when all pass does the upgrade start.
     */
    private void onClickToMeeting() {
        if (!NetworkUtil.hasDataNetwork(this)) {
            ToastUtils.show(R.string.zm_sip_error_network_unavailable_99728, Toast.LENGTH_LONG);
            return;
        }

        SipCallInfo callInfo = CmmSIPCallManager.getInstance().getCurrentCall();

        if (callInfo != null && CallOptionUtils.isMeetingRestricted(callInfo)) {
            new ZMPrismAlertDialogBuilder(this).setTitle(R.string.zm_title_call2meeting_830731)
                    .setMessage(R.string.zm_msg_call2meeting_830731).setPositiveButton(R.string.zm_btn_ok, null).show();
            return;
        }

        if (CmmSIPCallManager.getInstance().isMeetingRunning()) {
            TransferToMeetingDialog.show(this, CmmSIPCallManager.getInstance().getCurrentCallId());
        } else {
            onStartingMeeting();
        }
    }

    /**
     * On a successful upgrade any old wait dialog is replaced by a new non-cancelable one; on
     * failure a toast is shown.
     */
    private void onStartingMeeting() {
        if (startMeeting()) {
            if (mVideoMeetingWaitDialog != null && mVideoMeetingWaitDialog.isShowing()) {
                mVideoMeetingWaitDialog.dismiss();
                mVideoMeetingWaitDialog = null;
            }
            mVideoMeetingWaitDialog = new ZmAlertDialog.Builder(
                    this).setMessage(R.string.zm_sip_upgrade_to_meeting_callout_progress_53992)
                    .setNegativeButton(R.string.zm_msg_waiting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mVideoMeetingWaitDialog = null;
                        }
                    }).setCancelable(false).create();
            mVideoMeetingWaitDialog.show();
        } else {
            ToastUtils.show(R.string.zm_sip_upgrade_to_meeting_failed_53992, Toast.LENGTH_LONG);
        }
    }

    /**
     * Upgrades the current call and shows a failure toast when the manager refuses.
     */
    private boolean startMeeting() {
        Logger2.d(TAG, "startMeeting");
        CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
        String callId = callManager.getCurrentCallId();
        boolean isStartSuccess = callManager.upgradeToMeeting(callId);
        if (!isStartSuccess) {
            ToastUtils.show(R.string.zm_sip_upgrade_to_meeting_failed_53992, Toast.LENGTH_LONG);
            return false;
        }
        return true;
    }

    /**
     * ConferenceManager asks for confirmation and merges; the runnable redraws the screen
     * afterwards.
     */
    private void mergeCall(@NonNull MergeCallParam mergeCallParam, boolean isChecked) {
        ConferenceManager.getInstance().confirmAndMergeBean(this, mergeCallParam, isChecked, new Runnable() {
            @Override
            public void run() {
                updateUI();
            }
        });
    }

    /**
     * Result 1 means no meeting info, 3 a general failure, and 2 either an invite error for an
     * already invited call or no meeting; each shows a 5 second banner. Any other result posts
     * finishMeetingMerge to mHandler so it runs after the current message.
     */
    private void mergeIntoMeeting(@NonNull String callId) {
        int result = CmmSIPCallManager.getInstance().mergeIntoMeeting(callId);
        String errorMsg;
        if (result == 1) {
            errorMsg = getString(R.string.zm_sip_merge_into_meeting_fail_get_meeting_info_108093);
        } else if (result == 2) {
            SipCallInfo callItem = CmmSIPCallManager.getInstance().getCallItem(callId);
            if (callItem != null && callItem.isMeetingInvited()) {
                errorMsg = getString(R.string.zm_sip_error_invite_to_meeting_error_250011,
                        CmmSIPCallManager.getInstance().getCallDisplayName(callId));
            } else {
                errorMsg = getString(R.string.zm_sip_merge_into_meeting_fail_no_meeting_108093);
            }
        } else if (result == 3) {
            errorMsg = getString(R.string.zm_sip_merge_into_meeting_fail_108093);
        } else {
            errorMsg = null;
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            showSipErrorMessagePanel(errorMsg, 5000, true, false);
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                CmmSIPCallManager.getInstance().finishMeetingMerge();
            }
        });
    }

    /**
     * A barged call asks for confirmation first unless the E2EE meeting alert was skipped;
     * otherwise, and for all other calls, the merge starts at once.
     */
    @Override
    public void onMergeIntoMeeting(@Nullable String callId) {
        if (StringUtils.isEmpty(callId)) {
            return;
        }
        SipCallInfo callItem = CmmSIPCallManager.getInstance().getCallItem(callId);
        if (callItem != null && SipCallMonitorManager.getInstance().isBargeCall(callItem)
                && !SipApi.isE2EEMeetingAlertSkipped()) {
            DialogUtils.showConfirmDialog(this,
                    getString(R.string.zm_pbx_e2ee_call_meeting_alert_title_267074),
                    getString(R.string.zm_pbx_e2ee_call_meeting_alert_message_267074),
                    R.string.zm_btn_continue, R.string.zm_btn_cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mergeIntoMeeting(callId);
                        }
                    });
            return;
        }
        mergeIntoMeeting(callId);
    }

    /**
     * When transfer summaries are enabled and the item has one, the dialog gets a view-summary
     * action that closes the list, opens the summary sheet and sends the summary. A visible badge
     * on the info button is reset to 0 and hidden.
     */
    @Override
    public void handleDialogL3Logic(ActionDialogConfig.Builder builder, @Nullable SipCallInfo item, @Nullable View panelInfoButton) {
        if (item == null) {
            return;
        }
        if (CmmSIPCallManager.getInstance().isTransferSummaryEnabled() && item.getTransferSummary() != null) {
            builder.setExtraActionText(getString(R.string.zm_pbx_call_summary_history_view_summary_611081));
            builder.setListener(new ActionListDialog.SimpleActionListener() {
                @Override
                public void onExtraActionClick() {
                    super.onExtraActionClick();
                    dismissActionListDialog();
                    if (mPhoneTransferSummaryBottomHandler == null) {
                        mPhoneTransferSummaryBottomHandler = new PhoneTransferSummaryHandler(PBXInCallActivity.this);
                    }
                    mPhoneTransferSummaryBottomHandler.show(item);
                    IPBXModule module = AppModuleHolder.getInstance().getPbxModule();
                    if (module != null && module.getAICompanionMgr() != null && item.getCallId() != null) {
                        module.getAICompanionMgr().sendSummary(item.getCallId());
                    }
                }
            });
        }

        if (panelInfoButton != null) {
            Object object = panelInfoButton.getTag();
            if (object instanceof NotifyBadge) {
                NotifyBadge notifyBadge = (NotifyBadge) object;
                if (notifyBadge.isVisible()) {
                    notifyBadge.setNumber(0);
                    notifyBadge.setInvisible(true);
                }
            }
        }
    }

    /**
     * Maps panel item ids to handlers, tracking most taps with their own codes; unknown ids go to
     * the base class.
     */
    @Override
    public void onPanelItemClick(int id) {
        switch (id) {
            case 6:
                onClickRecord();
                break;
            case 7:
                onClickToMeeting();

                IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
                if (service != null) {
                    service.setJoinMeetingScenarioLocation(17);
                }
                trackMeetingInviteClickEvent();

                break;
            case 10:
                onClickPanelSwitchToCarrier();
                trackMoreTabClickEvent(310, 1328);
                break;
            case 11:
                onClickPanelPark();
                trackMoreTabClickEvent(249, 1294);
                break;
            case 12:
                onClickPanelBarge();
                trackMonitorCallClickEvent(3);
                break;
            case 13:
                onClickPanelInviteToMeeting();
                trackMoreTabClickEvent(250, 1300);
                break;
            case 14:
                onClickPanelWhisper();
                trackMonitorCallClickEvent(2);
                break;
            case 15:
                onClickPanelTakeover();
                trackMonitorCallClickEvent(4);
                break;
            case 16:
                onClickPanelHandoff();
                break;
            case 17:
                onClickPanelE2EECall(null);
                CmmSIPCallManager.getInstance().trackEvent(CmmSIPCallManager.getInstance().getCurrentCallId(), 0, 188, 42, 658, 1329, 269);
                break;
            case 18:
                onClickPanelLockCall();
                break;
            case 19:
                onClickPanelLiveTranscript();
                break;
            case 20:
                onClickPanelViewTranscript();
                break;
            case 28:
                onClickShareCallDetails();
                break;
            case 29:
                onClickDropVoicemail();
                break;
            case 30:
                checkToAISummaryRequest();
                break;
            case 31:
                onClickStartTrackingBillableHours();
                break;
            case 34:
                onClickPauseTrackingBillableHours();
                break;
            case 35:
                onClickResumeTrackingBillableHours();
                break;
            case 36:
                onClickViewBillingDetails();
                break;
            case 37:
                onClickCreateContact();
                break;
            case 38:
                onClickAddToExistingContact();
                break;
            case 39:
                onClickAISummary();
                break;

            default:
                super.onPanelItemClick(id);
                break;
        }

    }

    /**
     * Tablets show the share page as a dialog, other devices as an activity; the tap is tracked
     * either way.
     */
    private void onClickShareCallDetails() {
        if (ZmDeviceUtils.isTabletNew(this)) {
            PBXShareCallForwardFragment.showInDialog(getSupportFragmentManager());
        } else {
            PBXShareCallForwardFragment.showInActivity(this);
        }
        CmmSIPCallManager.getInstance().trackEvent(CmmSIPCallManager.getInstance().getCurrentCallId(), 190, 0, 42, 658, 1423, 269);
    }

    /**
     * Parks directly when park groups are off and either shared park or park location is off; e.g.
     * groups off, shared on, location off parks directly, while groups off with both on opens the
     * park menu.
     */
    private void onClickPanelPark() {
        if (!FeatureFlags2.isCallParkGroupEnabled()
                && (!FeatureFlags2.isSharedParkEnabled() || !FeatureFlags2.isParkLocationEnabled())) {
            SipApi.parkCall(CmmSIPCallManager.getInstance().getCurrentCallId(), false, null, null);

            return;
        }

        showCallParkGroupMenu();
    }

    private void onClickPanelInviteToMeeting() {
        IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
        if (service != null) {
            service.showInviteToMeetingFragment(this);
        }
    }

    /**
     * Closes any earlier park dialog and keeps the new one weakly so park events can refresh it.
     */
    private void showCallParkGroupMenu() {
        dismissContextMenuParkDialog();
        mContextMenuParkDialog = new WeakReference<>(ParkContextMenuDialog.Companion.show(this, getSupportFragmentManager()));
    }

    /**
     * When switching to carrier is disabled an error toast is shown instead of the fragment.
     */
    private void onClickPanelSwitchToCarrier() {
        if (!FeatureFlags2.isSwitchToCarrierEnabled()) {
            showSwitchToCarrierRestrictedTips();
            return;
        }
        CallToCarrierFragment.show(this, CmmSIPCallManager.getInstance().getCurrentCallId());
    }

    private void showSwitchToCarrierRestrictedTips() {
        String errorReason = getString(R.string.zm_pbx_switching_to_carrier_disable_102668);
        CmmSIPCallManager.getInstance().showErrorToast(errorReason);
    }

    /**
     * Redraws the panel and top tips once a carrier-switch request has been sent.
     */
    public void switchToCarrierSendSuccess() {
        updatePanelInCall();
        updateTopPanelTips();
    }

    /**
     * Toggles the live transcript for the current call. A running transcript stops. Otherwise, on
     * the first tap ever the prompt is marked shown and, when auto-start is off, a dialog offers
     * automatic or manual mode, both of which then start; if auto-start is already on, that first
     * tap starts nothing. Later taps start directly.
     */
    private void onClickPanelLiveTranscript() {
        final CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
        if (callManager == null) {
            return;
        }
        SipCallInfo callInfo = callManager.getCurrentCall();
        if (callInfo == null) {
            return;
        }
        String callId = callInfo.getCallId();
        if (StringUtils.isEmpty(callId)) {
            return;
        }
        LiveTranscriptManager liveTranscriptManager = LiveTranscriptManager.getInstance();
        if (liveTranscriptManager.isTranscriptionRunning(callId)) {
            liveTranscriptManager.stopTranscript(callId);
            callManager.trackEvent(callManager.getCurrentCallId(), 255, 0, 42, 658, 1393, 269);
        } else {
            boolean isPromptShown = SipApi.isAutoTranscriptPromptShown();
            if (!isPromptShown) {
                SipApi.setAutoTranscriptPromptShown(true);
                if (!FeatureFlags2.isAutoLiveTranscriptOn()) {
                    DialogUtils.showConfirmDialog(this,
                            getString(R.string.zm_pbx_auto_live_transcript_dialog_title_288876),
                            getString(R.string.zm_pbx_auto_live_transcript_dialog_msg_288876),
                            R.string.zm_pbx_auto_live_transcript_dialog_automatically_288876,
                            R.string.zm_pbx_auto_live_transcript_dialog_manually_288876,
                            true,
                            (dialog, which) -> {
                                // Choosing automatic enables auto-start before starting, so later
                                // calls start on their own through checkAutoStartLiveTranscript.
                                liveTranscriptManager.enableAutoStart();
                                if (checkShowLiveTranscriptLanguageSelectDialog()) {
                                    showLiveTranscriptLanguageSelectDialog(callId);
                                } else {
                                    startLiveTranscript(callId);
                                }
                                callManager.trackEvent(callManager.getCurrentCallId(), 255, 0, 42, 668, 1395, 269);
                            },
                            (dialog, which) -> {
                                if (checkShowLiveTranscriptLanguageSelectDialog()) {
                                    showLiveTranscriptLanguageSelectDialog(callId);
                                } else {
                                    startLiveTranscript(callId);
                                }
                                callManager.trackEvent(callManager.getCurrentCallId(), 255, 0, 42, 668, 1394, 269);
                            });
                }
            } else {
                if (checkShowLiveTranscriptLanguageSelectDialog()) {
                    showLiveTranscriptLanguageSelectDialog(callId);
                } else {
                    startLiveTranscript(callId);
                }
            }
            callManager.trackEvent(callManager.getCurrentCallId(), 255, 0, 42, 658, 1422, 269);
        }
    }

    /**
     * Opens the transcript page for the current call, which viewLiveTranscript allows only while a
     * transcript is running.
     */
    private void onClickPanelViewTranscript() {
        final CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
        if (callManager == null) {
            return;
        }
        SipCallInfo callInfo = callManager.getCurrentCall();
        if (callInfo == null) {
            return;
        }
        viewLiveTranscript(callInfo.getCallId());
    }

    /**
     * Passing the inverse of the locked state flips it; nothing is sent when the call can't be
     * locked.
     */
    private void onClickPanelLockCall() {
        final CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
        if (callManager == null) {
            return;
        }
        SipCallInfo callInfo = callManager.getCurrentCall();
        if (callInfo == null) {
            return;
        }
        if (CmmSIPCallManager.getInstance().canLockCall(callInfo)) {
            CmmSIPCallManager.getInstance().unlockCall(callInfo, !callInfo.isLocked());
        }
    }

    /**
     * Missing permissions are requested with next action 3, so onRequestPermissionsResult calls
     * this again once they are granted.
     */
    private void onClickPanelHandoff() {
        String[] permissions = ZmPermissionUIUtils.getMissingPermissions(this);
        if (permissions.length > 0) {
            requestPermissionWithNextAction(permissions, 100, 3);

        } else {
            IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
            if (service != null) {
                service.onClickHandoff(this, "DIALOG_TAG_HAND_OFF",
                        R.id.panelPopFragments, mPanelMain);
            }
        }
    }

    /**
     * Toggles recording. It returns early when notifications are blocked, no call exists,
     * recording is disabled (with a tip), call option 64 is set or the record item or view is
     * missing. Auto recording: without pause/resume a toast explains it; event 2 stops the record
     * view and event 3 starts it. Manual: status 3 starts, with a side choice when supported, and
     * status 0 stops with action 4.
     */
    private void onClickRecord() {
        if (NotificationBlockHelper.isBlocked()) {
            return;
        }
        final CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
        if (!manager.isCallExists()) {
            return;
        }

        SipCallInfo curCall = manager.getCurrentCall();
        // Auto-recording event 5 counts as not being in the auto-recording state, so such calls
        // follow the manual branch.
        boolean isAutoRecording = curCall != null && curCall.getCallAutoRecordingEvent() == 5;
        boolean isAutoRecordingEnable = manager.isAutoRecordingEnabled(curCall) && !isAutoRecording;
        if (!FeatureFlags2.isAdHocRecordingEnabled() && !isAutoRecordingEnable) {
            showAdHocRecordDisable();
            return;
        }

        if (CallOptionUtils.hasCallOption(curCall, 64L)) {
            return;
        }

        if (mPanelInCall == null || curCall == null) {
            return;
        }
        BaseMenuItem recordMenuItem = mPanelInCall.getMenuItem(6);
        View recordView = mPanelInCall.getPanelRecordView();
        if (recordMenuItem == null || !(recordView instanceof SipInCallPanelRecordView)) {
            return;
        }

        int autoRecordingStatus = curCall.getCallAutoRecordingEvent();
        int recordingStatus = curCall.getCallRecordingStatus();
        if (isAutoRecordingEnable) {
            if (!manager.isAutoRecordingPauseResumeEnabled(curCall)) {
                manager.showErrorToast(getString(R.string.zm_pbx_auto_recording_104213));
                return;
            }
            if (autoRecordingStatus == 2) {
                if (SipApi.handleAutoRecording(curCall.getCallId(), 2)) {
                    ((SipInCallPanelRecordView) recordView).stopRecording();
                    manager.trackEvent(manager.getCurrentCallId(), 192, 0, 42, 686, 1297, 269);
                    recordMenuItem.setSubLabel("");
                    recordView.setContentDescription(getResources().getString(R.string.zm_accessibility_sip_call_keypad_44057,
                            getResources().getString(R.string.zm_sip_stop_record_for_audio_667196)));
                }
            } else if (autoRecordingStatus == 3 && SipApi.handleAutoRecording(curCall.getCallId(), 3)) {
                ((SipInCallPanelRecordView) recordView).startRecording();
                manager.trackEvent(manager.getCurrentCallId(), 192, 0, 42, 686, 1296, 269);
                recordMenuItem.setSubLabel(getResources().getString(R.string.zm_sip_record_preparing_37980));
            }
        } else {
            if (recordingStatus == 3) {
                if (manager.isRecordingSideOptionSupported(curCall)) {
                    showRecordingOptionsDialog();
                } else {
                    startRecordingWithSideOption(false);
                }
            } else if (recordingStatus == 0 && SipApi.handleRecordingBothSides(curCall.getCallId(), 4)) {
                ((SipInCallPanelRecordView) recordView).stopRecording();
                recordMenuItem.setSubLabel("");
                recordView.setContentDescription(getResources().getString(R.string.zm_accessibility_sip_call_keypad_44057,
                        getResources().getString(R.string.zm_sip_stop_record_for_audio_667196)));
                manager.trackEvent(manager.getCurrentCallId(), 192, 0, 42, 686, 1297, 269);
            }
        }

        updatePanelInCall();
    }

    /**
     * The tip is skipped when the manager says so.
     */
    public void showAdHocRecordDisable() {
        if (CmmSIPCallManager.getInstance().shouldSkipRecordingDisabledTip()) {
            return;
        }

        String errorReason = getString(R.string.zm_pbx_lbl_call_recording_disable_101955);
        CmmSIPCallManager.getInstance().showErrorToast(errorReason);
    }

    /**
     * Starts only from manual status 3 with the record item and view present. The third argument
     * is the inverse of sendToOtherSide: single-side (option 1) passes true and so sends false. On
     * success the item shows the preparing label.
     */
    private void startRecordingWithSideOption(boolean sendToOtherSide) {
        if (mPanelInCall == null) {
            return;
        }
        CmmSIPCallManager sipCallManager = CmmSIPCallManager.getInstance();
        if (!sipCallManager.isCallExists()) {
            return;
        }

        SipCallInfo callItem = sipCallManager.getCurrentCall();
        if (callItem == null) {
            return;
        }

        BaseMenuItem recordMenuItem = mPanelInCall.getMenuItem(6);
        View recordView = mPanelInCall.getPanelRecordView();
        if (recordMenuItem == null || !(recordView instanceof SipInCallPanelRecordView)) {
            return;
        }

        if (callItem.getCallRecordingStatus() != 3) {
            return;
        }
        boolean onResult = SipApi.handleRecording(callItem.getCallId(), 1, !sendToOtherSide);
        if (onResult) {
            recordMenuItem.setSubLabel(getResources().getString(
                    R.string.zm_sip_record_preparing_37980));
            ((SipInCallPanelRecordView) recordView).startRecording();
            sipCallManager.trackEvent(
                    callItem.getCallId(),
                    192,
                    0, 42,
                    686,
                    1296,
                    269
            );
        }
    }

    /**
     * Builds and shows the "more" menu. Missing permissions are requested first with next action
     * 2. Each action's enabled state is computed from the call's state below; items with no panel
     * item are skipped.
     */
    @Override
    public void onClickPanelMore() {

        String[] permissions = ZmPermissionUIUtils.getMissingPermissions(this);
        if (permissions.length > 0) {
            requestPermissionWithNextAction(permissions, 100, 2);
            return;
        }

        if (mPanelInCall == null) {
            return;
        }
        final List<Integer> moreActionItemList = new ArrayList<>(mPanelInCall.getMoreActionList());
        if (CollectionUtils.isEmpty(moreActionItemList)) {
            return;
        }

        String callId = CmmSIPCallManager.getInstance().getCurrentCallId();
        SipCallInfo currentCall = CmmSIPCallManager.getInstance().getCallItem(callId);
        if (currentCall == null) {
            return;
        }
        CmmSIPCallManager sipCallManager = CmmSIPCallManager.getInstance();
        String aLineId = currentCall.getLineId();
        boolean isConferenceCall = currentCall.isConference();
        boolean isJoinedConference = currentCall.isJoinedConference();
        boolean isMultiLine = isConferenceCall || isJoinedConference;
        // A call without a line id depends on overall SIP registration, one with a line id on that
        // line's registration; both also need a data network.
        boolean isLineAvailable = (TextUtils.isEmpty(aLineId) ? sipCallManager.isSipRegistered()
                : SipLineManager.getInstance().isLineRegistered(aLineId))
                && NetworkUtil.hasDataNetwork(ZmBaseApplication.getContext());
        boolean isConnectingOrHeld = sipCallManager.isConnecting(currentCall) || sipCallManager.isLocalHold(currentCall)
                || sipCallManager.isRemoteHold(currentCall);
        boolean isCallSupportTransfer = sipCallManager.isCallEstablished(currentCall) || sipCallManager.isEarlyMedia(currentCall);
        boolean isAutoCalling = sipCallManager.isAutoCalling(callId);
        boolean isZCCCall = currentCall.isZCCCall();
        // E.g. an established call on a registered line with data, not auto-calling and not a ZCC
        // call, gives canTransferCall true; inviting to a meeting also needs transfer not to be
        // restricted.
        boolean canTransferCall = (isCallSupportTransfer || isConnectingOrHeld) && isLineAvailable
                && !isAutoCalling && !isZCCCall;
        boolean canInviteToMeeting = canTransferCall && !CmmSIPCallManager.isTransferRestricted();
        boolean isThisCallMerging = sipCallManager.isMerging(currentCall);
        boolean isThisCallMonitoring = sipCallManager.isMonitoring(callId);
        boolean isThisCallMonitored = sipCallManager.isMonitored(callId);
        boolean isThisCallBarged = SipCallMonitorManager.getInstance().isBargeCall(currentCall);
        boolean isThisCallTransferred = CallOptionUtils.isTransferredCall(currentCall);
        boolean isCurrentCallExcluded = CallOptionUtils.isExclusionCall(currentCall.getCallOptions());

        final List<Object> moreActionItems = new ArrayList<>(moreActionItemList.size());
        Context context = ZmBaseApplication.getContext();
        for (Integer action : moreActionItemList) {
            SipInCallPanelView.MoreActionItem panelItem = context == null ? null : SipInCallPanelView.createItem(context, action.intValue());
            if (panelItem == null) {
                continue;
            }
            // Per-action rules: 28 is always enabled; 18, 19 and 20 also change labels and icons
            // to match the lock and transcript state.
            if (action.intValue() == 10) {
                panelItem.setEnabled(canTransferCall && !isThisCallMerging && !isMultiLine
                        && !isThisCallMonitoring && FeatureFlags2.isSwitchToCarrierEnabled() && !isThisCallBarged);
            } else if (action.intValue() == 11) {
                panelItem.setEnabled(isCallSupportTransfer && !isThisCallMerging && !isMultiLine
                        && !isThisCallMonitoring && !isAutoCalling && !isZCCCall
                        && (FeatureFlags2.isSharedParkEnabled() || sipCallManager.isParkAllowed(currentCall))
                        && !isThisCallMonitored && !isThisCallBarged && !isThisCallTransferred);
            } else if (action.intValue() == 13) {
                panelItem.setEnabled(!isCurrentCallExcluded && canInviteToMeeting && !isThisCallMerging
                        && !isThisCallMonitoring && !isThisCallTransferred);
            } else if (action.intValue() == 29) {
                panelItem.setEnabled(isCallSupportTransfer && !isThisCallMerging && !isMultiLine
                        && !isThisCallMonitoring && !isZCCCall && !isAutoCalling && !isThisCallTransferred
                        && FeatureFlags2.isDropVoicemailEnabled());
            } else if (action.intValue() == 28) {
                panelItem.setEnabled(true);
            } else if (action.intValue() == 16) {
                panelItem.setEnabled(canTransferCall && !isThisCallMerging && !isThisCallMonitoring
                        && !isJoinedConference && (!isConferenceCall || currentCall.getConferenceRole() != 0)
                        && !isThisCallBarged);
            } else if (action.intValue() == 17) {
                // E2EE is enabled when allowed and not a joined conference. Enabled and not barged
                // shows the disable or peer-unsupported subtitle; otherwise the enable subtitle.
                panelItem.setEnabled(sipCallManager.isE2EEAllowed(currentCall) && !isJoinedConference);
                if (panelItem.isEnabled() && !isThisCallBarged) {
                    if (sipCallManager.isPeerE2EEUnsupported(currentCall)) {
                        panelItem.setSubLabel(getString(R.string.zm_pbx_e2ee_call_title_desc_not_supported_391011));
                    } else {
                        panelItem.setSubLabel(getString(R.string.zm_pbx_e2ee_call_title_desc_disable_267074));
                    }
                } else {
                    panelItem.setSubLabel(getString(R.string.zm_pbx_e2ee_call_title_desc_enable_267074));
                }
            } else if (action.intValue() == 18) {
                boolean isLocked = currentCall.isLocked();
                int title;
                int icon;
                if (isLocked) {
                    title = R.string.zm_sip_unlock_call_285599;
                    icon = R.drawable.ic_call_locked;
                } else {
                    title = R.string.zm_sip_lock_call_285599;
                    icon = R.drawable.ic_call_unlocked;
                }
                panelItem.setLabel(getResources().getString(title), isLocked);
                panelItem.setIcon(icon);
            } else if (action.intValue() == 19) {
                int title;
                int subTitle;
                int icon;
                if (LiveTranscriptManager.getInstance().isTranscriptionRunning(callId)) {
                    title = R.string.zm_pbx_disable_transcript_288876;
                    subTitle = R.string.zm_pbx_menu_disable_transcript_sub_label_288876;
                    icon = R.drawable.ic_menu_disable_live_transcript;
                } else {
                    title = R.string.zm_pbx_menu_live_transcript_288876;
                    subTitle = R.string.zm_pbx_menu_live_transcript_sub_label_288876;
                    icon = R.drawable.ic_menu_live_transcript;
                }
                panelItem.setLabel(getResources().getString(title));
                panelItem.setSubLabel(getResources().getString(subTitle));
                panelItem.setIcon(icon);
                panelItem.setEnabled(canTransferCall && !isThisCallMerging && !isThisCallMonitoring
                        && !isThisCallBarged && !FeatureFlags2.isLiteMode());
            } else if (action.intValue() == 20) {
                panelItem.setLabel(getResources().getString(R.string.zm_pbx_view_transcript_288876));
                panelItem.setSubLabel(getResources().getString(
                        R.string.zm_pbx_menu_view_transcript_sub_label_288876));
                panelItem.setIcon(R.drawable.ic_menu_view_live_transcript);
            } else if (action.intValue() == 31) {
                panelItem.setEnabled(canTransferCall && !isThisCallMerging && !isThisCallMonitoring);
                panelItem.setLabel(getResources()
                        .getString(R.string.zm_pbx_start_tracking_billable_hours_title_827443));
                panelItem.setSubLabel(getResources()
                        .getString(R.string.zm_pbx_start_tracking_billable_hours_desc_827443));
                panelItem.setIcon(R.drawable.zm_sip_ic_billing_hours);

                Logger2.i(TAG,
                        "start tracking billable hours item setEnable: " +
                                (canTransferCall && !isThisCallMerging && !isThisCallMonitoring));
            } else if (action.intValue() == 37) {
                panelItem.setEnabled(canTransferCall && !isThisCallMerging && !isThisCallMonitoring
                        && !isThisCallBarged);
                panelItem.setLabel(getResources()
                        .getString(R.string.zm_mm_contact_menu_item_create_title_836058));
                panelItem.setSubLabel(getResources()
                        .getString(R.string.zm_mm_contact_create_fragment_title_836058));
                panelItem.setIcon(R.drawable.ic_menu_create_contact);
            } else if (action.intValue() == 38) {
                panelItem.setEnabled(canTransferCall && !isThisCallMerging && !isThisCallMonitoring
                        && !isThisCallBarged);
                panelItem.setLabel(getResources()
                        .getString(R.string.zm_mm_contact_menu_item_add_to_contact_859197));
                panelItem.setSubLabel(getResources()
                        .getString(R.string.zm_mm_contact_menu_item_add_to_existing_desc_836058));
                panelItem.setIcon(R.drawable.ic_menu_add_to_contact);
            }
            moreActionItems.add(panelItem);
        }

        dismissContextMenuDialog();
        String callLabel = null;
        if (CmmSIPCallManager.getInstance().getCurrentCall() != null) {
            callLabel = SipLineManager.getInstance().getCallLabel(currentCall);
        }
        BaseListAdapter2 panelDialogListAdapter = new SipHistoryListAdapter(this, callLabel) {
            @NonNull
            @Override
            public String getItemText(@Nullable Object obj) {
                return AvatarUtils.getMenuText(ZoomMessengerHolder.getInstance(), obj);
            }
        };
        panelDialogListAdapter.addAll(moreActionItems);

        // The previous dialog was closed just above; the reference is replaced by the new dialog
        // below.
        if (mContextMenuDialog != null && mContextMenuDialog.get() != null) {
            mContextMenuDialog = null;
        }

        final FragmentManager fm = getSupportFragmentManager();
        BaseContextMenuDialog dialog = SimpleContextMenuDialog.builder(this)
                .setAdapter(panelDialogListAdapter, new OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        // A tap runs onPanelItemClick only for an enabled item or one marked
                        // always clickable.
                        if (position >= 0 && position < moreActionItemList.size()) {
                            SipInCallPanelView.ActionItem item = (SipInCallPanelView.ActionItem) moreActionItems.get(position);
                            if (item.isAlwaysClickable() || item.isEnabled()) {
                                onPanelItemClick(item.getAction());
                            }
                        }
                    }

                })
                .setAnchorView(DialogFactory.createInfoView(this, null, getString(R.string.zm_pbx_action_more_102668)))
                .setCancelable(true)
                .build();
        dialog.showDialog(fm);
        mContextMenuDialog = new WeakReference<>(dialog);
        sipCallManager.trackEvent(callId, 189, 0, 42, 0, 1267, 269);

    }

    /**
     * The target state is computed before any change; the panel is set first, then the manager.
     * Tracking reads the state after the change, so muting sends 694 and 1291.
     */
    private void onClickPanelMute() {

        CmmSIPCallManager cmmSIPCallManager = CmmSIPCallManager.getInstance();

        boolean target = !cmmSIPCallManager.isMuted();
        if (mPanelInCall != null) {
            mPanelInCall.setMuted(target);
        }
        cmmSIPCallManager.setMuted(target, true);
        cmmSIPCallManager.trackEvent(cmmSIPCallManager.getCurrentCallId(), 191, 0, 42,
                cmmSIPCallManager.isMuted() ? 694 : 684, cmmSIPCallManager.isMuted() ? 1291 : 1290, 269);
    }

    /**
     * Needs a current call and permissions, requested with next action 6. An emergency call is
     * barged through bargeEmergencyCall and redraws on success; any other call is monitored with
     * type 3.
     */
    private void onClickPanelBarge() {
        SipCallInfo curCall = CmmSIPCallManager.getInstance().getCurrentCall();
        if (curCall == null) {
            return;
        }

        String[] permissions = ZmPermissionUIUtils.getMissingPermissions(this);
        if (permissions.length > 0) {
            requestPermissionWithNextAction(permissions, 100, 6);

        } else {
            if (curCall.isEmergencyCall()) {
                if (CmmSIPCallManager.getInstance().bargeEmergencyCall(CmmSIPCallManager.getInstance().getCurrentCallId())) {
                    if (mPanelInCall != null) {
                        mPanelInCall.refreshAll();
                    }
                    updatePanelBuddyInfo();
                }
                return;
            }

            boolean onResult = SipCallMonitorManager.getInstance().monitorCurrentCall(3);
            Logger2.d(TAG, "[onClickPanelBarge]result:%b", onResult);
        }
    }

    /**
     * Whisper uses monitor type 2, requesting missing permissions with next action 5.
     */
    private void onClickPanelWhisper() {

        String[] permissions = ZmPermissionUIUtils.getMissingPermissions(this);
        if (permissions.length > 0) {
            requestPermissionWithNextAction(permissions, 100, 5);

        } else {
            boolean onResult = SipCallMonitorManager.getInstance().monitorCurrentCall(2);
            Logger2.d(TAG, "[onClickPanelWhisper]result:%b", onResult);
        }
    }

    /**
     * Takeover uses monitor type 4, requesting missing permissions with next action 7.
     */
    private void onClickPanelTakeover() {

        String[] permissions = ZmPermissionUIUtils.getMissingPermissions(this);
        if (permissions.length > 0) {
            requestPermissionWithNextAction(permissions, 100, 7);

        } else {
            boolean onResult = SipCallMonitorManager.getInstance().monitorCurrentCall(4);
            Logger2.d(TAG, "[onClickPanelTakeover],result:%b", onResult);
        }

    }

    /**
     * Prepares and starts E2EE for the given call, or the current call when the id is empty. Any
     * running recording or transcript is stopped first, asking the user when needed, and every
     * path ends with checkHoldOnStartE2EE, which starts E2EE directly unless the call is held.
     */
    private void onClickPanelE2EECall(String peerId) {
        final CmmSIPCallManager manager = CmmSIPCallManager.getInstance();

        if (manager == null) {
            return;
        }

        if (TextUtils.isEmpty(peerId)) {
            peerId = manager.getCurrentCallId();
        }

        if (TextUtils.isEmpty(peerId)) {
            return;
        }

        SipCallInfo curCall = manager.getCurrentCall();
        if (curCall == null) {
            return;
        }

        LiveTranscriptManager liveTranscriptManager = LiveTranscriptManager.getInstance();
        boolean isTranscriptionOn = liveTranscriptManager.isTranscriptionRunning(peerId);

        final String callId = peerId;
        final int autoRecordingEvent = curCall.getCallAutoRecordingEvent();
        final boolean isRecording = autoRecordingEvent == 5;
        boolean isAutoRecordingEnable = manager.isAutoRecordingEnabled(curCall) && !isRecording;
        Logger2.d(TAG,
                "[onClickPanelE2EECall]autoRecordingEvent:%d,recordingStatus:%d,isAutoRecordingPauseResumeEnable:%b",
                autoRecordingEvent, curCall.getCallRecordingStatus(),
                manager.isAutoRecordingPauseResumeEnabled(curCall));

        // Auto recording active: without the always-stop setting and with event 2 or 997, a
        // three-button dialog offers stop this time, always stop or cancel. Otherwise auto
        // recording is stopped with action 4, after a confirm only when a transcript is running.
        if (isAutoRecordingEnable) {
            if (!SipApi.isAlwaysStopRecording()
                    && (autoRecordingEvent == 2 || autoRecordingEvent == 997)) {
                String title = isTranscriptionOn ?
                        getString(R.string.zm_pbx_live_transcript_record_stop_dialog_title_288876) :
                        getString(R.string.zm_pbx_e2ee_call_recording_alert_title_267074);
                String msg = isTranscriptionOn ?
                        getString(R.string.zm_pbx_live_transcript_record_stop_dialog_msg_288876) :
                        getString(R.string.zm_pbx_e2ee_call_auto_recording_alert_message_288884);
                DialogInterface.OnClickListener stopRecordingListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SipApi.setAlwaysStopRecording(false);
                        SipApi.handleAutoRecording(callId, 4);
                        if (isTranscriptionOn) {
                            liveTranscriptManager.stopTranscript(callId);
                        }
                        if (!checkHoldOnStartE2EE(curCall)) {
                            startE2EECall(callId);
                        }
                    }
                };
                DialogInterface.OnClickListener alwaysStopRecordingListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SipApi.setAlwaysStopRecording(true);
                        SipApi.handleAutoRecording(callId, 4);
                        if (isTranscriptionOn) {
                            liveTranscriptManager.stopTranscript(callId);
                        }
                        if (!checkHoldOnStartE2EE(curCall)) {
                            startE2EECall(callId);
                        }
                    }
                };
                DialogUtils.showThreeButtonDialog(PBXInCallActivity.this, true,
                        title, msg, R.string.zm_pbx_e2ee_call_stop_recording_this_time_391011,
                        stopRecordingListener,
                        R.string.zm_pbx_e2ee_call_always_stop_recording_391011,
                        alwaysStopRecordingListener,
                        R.string.zm_btn_cancel,
                        null);
            } else {
                if (isTranscriptionOn) {
                    DialogUtils.showConfirmDialog(PBXInCallActivity.this,
                            getString(R.string.zm_pbx_live_transcript_stop_dialog_title_288876),
                            getString(R.string.zm_pbx_live_transcript_stop_dialog_msg_288876),
                            R.string.zm_btn_continue,
                            R.string.zm_btn_cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    SipApi.handleAutoRecording(callId, 4);
                                    liveTranscriptManager.stopTranscript(callId);
                                    if (!checkHoldOnStartE2EE(curCall)) {
                                        startE2EECall(callId);
                                    }
                                }
                            });
                } else {
                    SipApi.handleAutoRecording(callId, 4);
                    if (!checkHoldOnStartE2EE(curCall)) {
                        startE2EECall(callId);
                    }
                }
            }
        } else {
            // Manual recording: statuses other than 0 and 1 have no recording to stop, so only a
            // running transcript needs a confirm.
            int recordingStatus = curCall.getCallRecordingStatus();
            if (recordingStatus != 0 && recordingStatus != 1) {
                if (isTranscriptionOn) {
                    DialogUtils.showConfirmDialog(PBXInCallActivity.this,
                            getString(R.string.zm_pbx_live_transcript_stop_dialog_title_288876),
                            getString(R.string.zm_pbx_live_transcript_stop_dialog_msg_288876),
                            R.string.zm_btn_continue,
                            R.string.zm_btn_cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    liveTranscriptManager.stopTranscript(callId);
                                    if (!checkHoldOnStartE2EE(curCall)) {
                                        startE2EECall(callId);
                                    }
                                }
                            });
                } else {
                    if (!checkHoldOnStartE2EE(curCall)) {
                        startE2EECall(callId);
                    }
                }
            } else {
                // Statuses 0 and 1 stop recording through onClickRecord, asking with the
                // three-button dialog unless always-stop is set.
                if (!SipApi.isAlwaysStopRecording()) {
                    String title = isTranscriptionOn ?
                            getString(R.string.zm_pbx_live_transcript_record_stop_dialog_title_288876) :
                            getString(R.string.zm_pbx_e2ee_call_recording_alert_title_267074);
                    String msg = isTranscriptionOn ?
                            getString(R.string.zm_pbx_live_transcript_record_stop_dialog_msg_288876) :
                            getString(R.string.zm_pbx_e2ee_call_recording_alert_message_267074);
                    DialogInterface.OnClickListener stopRecordingListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SipApi.setAlwaysStopRecording(false);
                            onClickRecord();
                            if (isTranscriptionOn) {
                                liveTranscriptManager.stopTranscript(callId);
                            }
                            if (!checkHoldOnStartE2EE(curCall)) {
                                startE2EECall(callId);
                            }
                        }
                    };
                    DialogInterface.OnClickListener alwaysStopRecordingListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SipApi.setAlwaysStopRecording(true);
                            onClickRecord();
                            if (isTranscriptionOn) {
                                liveTranscriptManager.stopTranscript(callId);
                            }
                            if (!checkHoldOnStartE2EE(curCall)) {
                                startE2EECall(callId);
                            }
                        }
                    };
                    DialogUtils.showThreeButtonDialog(PBXInCallActivity.this, true,
                            title, msg, R.string.zm_pbx_e2ee_call_stop_recording_this_time_391011,
                            stopRecordingListener,
                            R.string.zm_pbx_e2ee_call_always_stop_recording_391011,
                            alwaysStopRecordingListener,
                            R.string.zm_btn_cancel,
                            null);
                } else {
                    if (isTranscriptionOn) {
                        DialogUtils.showConfirmDialog(PBXInCallActivity.this,
                                getString(R.string.zm_pbx_live_transcript_stop_dialog_title_288876),
                                getString(R.string.zm_pbx_live_transcript_stop_dialog_msg_288876),
                                R.string.zm_btn_continue,
                                R.string.zm_btn_cancel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        onClickRecord();
                                        liveTranscriptManager.stopTranscript(callId);
                                        if (!checkHoldOnStartE2EE(curCall)) {
                                            startE2EECall(callId);
                                        }
                                    }
                                });
                    } else {
                        onClickRecord();
                        if (!checkHoldOnStartE2EE(curCall)) {
                            startE2EECall(callId);
                        }
                    }
                }
            }
        }
    }

    /**
     * Conference barge calls show the barge participant list instead of the base caller-id dialog.
     */
    @Override
    public void showCallerIdDialog(@Nullable SipCallInfo callInfo, @Nullable View panelParticipantView) {
        CallMonitorEndpoints txType = callInfo != null ? callInfo.getMonitorEndpoints() : null;
        if (SipCallMonitorManager.getInstance().isConfBargeType(txType) && callInfo != null) {
            showConfBargeListDialog(callInfo.getCallId());
        } else {
            super.showCallerIdDialog(callInfo, panelParticipantView);
        }
    }

    /**
     * The merge sheet uses select mode 4, can't be dragged, and reports choices to
     * mSelectMergeCallback.
     */
    @Override
    public void showMergeSelectDialog(@Nullable String callId) {
        if (StringUtils.isEmpty(callId)) {
            return;
        }
        MergeSelectBottomSheet mergeSheet = new MergeSelectBottomSheet(this, callId, false);
        mergeSheet.setSelectMode(4);
        mergeSheet.setBackgroundColor(getColor(R.color.zm_v2_bottom_sheet_bg));
        mergeSheet.getBehavior().setDraggable(false);
        mergeSheet.setCallback(mSelectMergeCallback);
        mergeSheet.show();
    }

    /**
     * Closes an earlier barge list before opening a new one for the given call; an empty id opens
     * nothing.
     */
    private void showConfBargeListDialog(@Nullable String peerId) {
        if (TextUtils.isEmpty(peerId)) {
            return;
        }
        dismissConfBargeActionListDialog();
        mConfBargeActionListDialog = PbxConfBargeMenuDialog.newInstance(peerId);
        mConfBargeActionListDialog.showDialog(this.getSupportFragmentManager());
    }

    private void dismissConfBargeActionListDialog() {
        if (mConfBargeActionListDialog != null && mConfBargeActionListDialog.isDialogShowing()) {
            mConfBargeActionListDialog.dismiss();
            mConfBargeActionListDialog = null;
        }
    }

    /**
     * For request code 100, the first denied permission stops the loop; if the system would not
     * show a rationale, an unable-access dialog names it. That path returns before super is
     * called. When all are granted, next actions 3, 5, 6 and 7 are replayed, with the monitor taps
     * tracked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 100) {
            for (int i = 0; i < permissions.length; ++i) {
                if (grantResults[i] != 0) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                            permissions[i])) {
                        PermissionUnableAccessDialog.showDialog(getSupportFragmentManager(),
                                permissions[i]);
                    }
                    return;
                }
            }
            switch (requestPermissionNextAction) {
                case 3:
                    onClickPanelHandoff();
                    break;
                case 5:
                    onClickPanelWhisper();
                    trackMonitorCallClickEvent(2);
                    break;
                case 6:
                    onClickPanelBarge();
                    trackMonitorCallClickEvent(3);
                    break;
                case 7:
                    onClickPanelTakeover();
                    trackMonitorCallClickEvent(4);
                    break;
                default:
                    break;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * With two calls, the first line's badge uses the current call and the other line's badge the
     * next call; with more than two the current call is used. A badge appears only when that call
     * has a transfer summary.
     */
    @Override
    public void setMultiMoreState(final boolean isFirstLine, @Nullable SipCallInfo callItem, @Nullable SipCallInfo nextCallItem) {
        super.setMultiMoreState(isFirstLine, callItem, nextCallItem);
        CmmSIPCallManager sipCallManager = CmmSIPCallManager.getInstance();
        if (callItem != null) {
            int totalCallCount = sipCallManager.getCallCount();
            if (totalCallCount == 2) {
                if (isFirstLine) {
                    if (callItem.getTransferSummary() != null) {
                        showNotifyBadgeDrawable(mBtnMultiMore1,
                                CmmSIPCallManager.getInstance().getBadgeText(this, callItem));
                    }
                } else {
                    if (nextCallItem != null && nextCallItem.getTransferSummary() != null) {
                        showNotifyBadgeDrawable(mBtnMultiMore1,
                                CmmSIPCallManager.getInstance().getBadgeText(this, nextCallItem));
                    }
                }
            } else if (totalCallCount > 2) {
                if (callItem.getTransferSummary() != null) {
                    showNotifyBadgeDrawable(mBtnMultiMore1,
                            CmmSIPCallManager.getInstance().getBadgeText(this, callItem));
                }
            }
        }
    }

    /**
     * Adds closing the conference barge list to the base dialog check.
     */
    @Override
    public void checkDialog() {
        super.checkDialog();
        dismissConfBargeActionListDialog();
    }

    /**
     * Reuses a badge stored in the view tag unless it is visible, in which case nothing changes.
     * The same text on an attached badge is also left alone. A new badge shows the text in white
     * with number 1 and is stored back in the tag.
     */
    private void showNotifyBadgeDrawable(View target, String text) {
        NotifyBadge badge = null;
        Object tagBadge = target.getTag();
        if (tagBadge != null && tagBadge instanceof NotifyBadge) {
            NotifyBadge tempBadge = (NotifyBadge) tagBadge;

            if (tempBadge.isVisible()) {
                return;
            }

            badge = tempBadge;
        }

        if (badge == null) {
            badge = new NotifyBadge(this);
        }

        if (StringUtils.isSameNonNull(text, badge.getText()) && badge.isAttached()) {
            return;
        }

        badge.setSize(BadgeStyle.Kind.Size.TEXT);
        badge.setTextColor(-1);
        badge.setNumber(1);
        badge.setText(text);

        // Shift the badge left by 5dp from the anchor's right edge.
        BadgeBinder.attach(badge, target, (width, height) -> new int[]{width - DisplayUtils.dip2px(5.0F), 0});
        target.setTag(badge);
    }

    /**
     * True only when the DTMF buffer exists and holds digits.
     */
    private boolean isDtmfBeanNotEmptyOrNull() {
        return mDtmfNumberBean != null && !mDtmfNumberBean.isEmpty();
    }

    @Override
    public void onOneCall() {
        super.onOneCall();
        boolean show = mPanelInCall != null && mPanelInCall.isDtmfPanelShown() && isDtmfBeanNotEmptyOrNull() && isDtmfObfuscated;
        if (mObfuscateInfoIcon != null) {
            mObfuscateInfoIcon.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onMultiCalls() {
        super.onMultiCalls();
        boolean show = mPanelInCall != null && mPanelInCall.isDtmfPanelShown() && isDtmfBeanNotEmptyOrNull() && isDtmfObfuscated;
        if (mObfuscateInfoIcon != null) {
            mObfuscateInfoIcon.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * An open room-info fragment absorbs the back press; otherwise the base class handles it.
     */
    @Override
    public void onBackPressed() {
        Logger2.d(TAG, "onBackPressed");
        if (PBXHandoffRoomInfoFragment.dismissIfShown(getSupportFragmentManager())) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * The park dialog is closed before the base pause runs.
     */
    @Override
    public void onPause() {
        dismissContextMenuParkDialog();
        super.onPause();
    }

    /**
     * After the base resume, a waiting income notification is shown and a pending transcript page
     * is opened.
     */
    @Override
    public void onResume() {
        super.onResume();

        CmmSIPNosManager.getInstance().showIncomeNotificationIfNeeded();
        handlePendingShowTranscript();
    }

    /**
     * Restores the connecting banner when the activity comes back while E2EE is still connecting.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (CmmSIPCallManager.getInstance().isE2EEConnecting()) {
            showSipErrorMessagePanel(getString(R.string.zm_pbx_e2ee_call_connecting_tips_267074), 5000, false, true);
        }
    }

    /**
     * Carrier calls use the carrier audio state for the proximity lock; other calls use the app's
     * own audio state.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Logger2.d(TAG, "[onWindowFocusChanged],hasWindowFocus:%b,", hasFocus);
        if (CmmSIPCallManager.getInstance().isCarrierCall()) {
            checkProximityScreenOffWakeLockForCS();
            return;
        }
        checkProximityScreenOffWakeLock();
    }

    /**
     * Restores accessibility for the main panel that the room-detect handler hid, unless the
     * activity is finishing.
     */
    public void onZRInfoPanelDismiss() {
        if (!isFinishing() && mPanelMain != null) {
            mPanelMain.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    /**
     * Clears the pending id before checking it, so it is used once. The page opens only if that
     * call is still the current call.
     */
    private void handlePendingShowTranscript() {
        String callId = mPendingShowTranscriptCallId;
        mPendingShowTranscriptCallId = null;
        if (StringUtils.isEmpty(callId)) {
            return;
        }

        CmmSIPCallManager sipCallManager = CmmSIPCallManager.getInstance();
        if (sipCallManager == null) {
            return;
        }

        SipCallInfo sipCallInfo = sipCallManager.getCurrentCall();
        if (sipCallInfo != null && StringUtils.isSameString(callId, sipCallInfo.getCallId())) {
            showLiveTranscriptActivity(callId);
        }
    }

    /**
     * Opens the transcript page only while a transcript for the call is running.
     */
    private void viewLiveTranscript(String callId) {
        if (StringUtils.isEmpty(callId)) {
            return;
        }

        LiveTranscriptManager liveTranscriptManager = LiveTranscriptManager.getInstance();
        if (!liveTranscriptManager.isTranscriptionRunning(callId)) {
            return;
        }

        showLiveTranscriptActivity(callId);
    }

    /**
     * No transcript page for E2EE or E2EE-connecting calls; tablets get a dialog, other devices an
     * activity.
     */
    private void showLiveTranscriptActivity(String callId) {
        if (CmmSIPCallManager.getInstance().isE2EECall(callId)
                || CmmSIPCallManager.getInstance().isE2EEConnectingCall(callId)) {
            return;
        }
        if (ZmDeviceUtils.isTabletNew(this)) {
            PBXLiveTranscriptFragment.showDialog(getSupportFragmentManager(), callId);
        } else {
            PBXLiveTranscriptFragment.openActivity(this, callId);
        }
    }

    /**
     * Holds the activity directly and posts updateUI on its handler when a result arrives with
     * error code 0; null results and errors are ignored.
     */
    private static class LiveTranscriptionListener extends ILiveTranscriptionCallListenerUI.LiveTranscriptionCallListenerAdapter {
        private final PBXInCallActivity activity;

        LiveTranscriptionListener(PBXInCallActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLiveTranscriptionResultReceived(String callID, @Nullable PhoneProtos.CmmSIPCallLiveTranscriptionResultProto liveTranscriptionResult) {
            if (liveTranscriptionResult == null) {
                return;
            }

            int errorCode = liveTranscriptionResult.getErrorCode();
            if (errorCode == 0) {
                activity.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateUI();
                    }
                });
            }
        }

        private void updateUI() {
            activity.updateUI();
        }
    }

    /**
     * Shows the result of a feedback submission in the activity's feedback banner, if one exists.
     */
    private static class MediaDiagnosticListener extends PBXMediaDiagnosticServiceListenerUI.PBXMediaDiagnosticServiceListenerAdapter {
        private final PBXInCallActivity activity;

        MediaDiagnosticListener(PBXInCallActivity activity) {
            this.activity = activity;
        }

        /**
         * Banner type 1 is used for both outcomes; code 0 gives the success title with sentiment
         * 1, any other code the failure title with sentiment 3. The close button hides the banner
         * through hideFeedbackAlert.
         */
        private void showSubmitResult(int code) {
            if (activity.mFeedbackAlert == null) {
                return;
            }

            int backgroundType = 1;
            int title;
            activity.mFeedbackAlert.setBannerType(backgroundType);
            activity.mFeedbackAlert.setCloseListener(view -> hideFeedbackAlert(view));

            if (code == 0) {
                title = AppResources.string.zm_pbx_problem_report_success_content_1061771;
                activity.mFeedbackAlert.setTitle(title);
                activity.mFeedbackAlert.setContentDescription(activity.getString(title));
                activity.mFeedbackAlert.setBannerSentiment(1);
            } else {
                title = AppResources.string.zm_pbx_problem_report_fail_during_call_content_1061771;
                activity.mFeedbackAlert.setTitle(title);
                activity.mFeedbackAlert.setContentDescription(activity.getString(title));
                activity.mFeedbackAlert.setBannerSentiment(3);
            }

            activity.mFeedbackAlert.show();
        }

        /**
         * Cancels the pending auto-dismiss before dismissing, and only when the banner is shown.
         */
        private void hideFeedbackAlert(View view) {
            if (activity.mFeedbackAlert != null && activity.mFeedbackAlert.isShown()) {
                activity.mFeedbackAlert.cancelPendingDismiss();
                activity.mFeedbackAlert.dismiss();
            }
        }


        /**
         * Logs the request id, code and message, then shows the banner for the error code.
         */
        @Override
        public void onSubmitNpsFeedbackDone(String reqId, int errorCode, String errorMessage) {
            super.onSubmitNpsFeedbackDone(reqId, errorCode, errorMessage);
            Logger2.log("PBXInCallActivity", "onSubmitNpsFeedbackDone reqId : %s, res: %d, errMsg: %s", reqId, errorCode, errorMessage);
            showSubmitResult(errorCode);
        }
    }
}

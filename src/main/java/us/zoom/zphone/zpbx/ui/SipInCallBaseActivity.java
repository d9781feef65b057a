package us.zoom.zphone.zpbx.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import us.zoom.prism.banner.ZMPrismBannerView;
import us.zoom.prism.popover.ZMPrismPopover;
import us.zoom.proguard.ActionDialogConfig;
import us.zoom.proguard.ActionListDialog;
import us.zoom.proguard.AddCallItem;
import us.zoom.proguard.AppModuleHolder;
import us.zoom.proguard.CallEndHelper;
import us.zoom.proguard.DtmfNumberBean;
import us.zoom.proguard.InCallPanelListener;
import us.zoom.proguard.NetworkUtil;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TransferHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmSipInCallBinding;
import us.zoom.zmsg.view.BaseContextMenuDialog;
import us.zoom.zphone.server.CallStateManager;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ICallService;
import us.zoom.zphone.server.SIPCallEventListenerUI;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.server.SipCallInfo;
import us.zoom.zphone.ui.IZMListItemView;

/**
 * The in-call screen's common part (the PBX and third-party PBX screens extend it): the one or two calls at the top,
 * the button grid, the keypad, the error banner and the list dialogs. Call events from the call manager refresh it,
 * and it closes when the last call has ended.
 */
public class SipInCallBaseActivity extends ZMActivity
        implements View.OnClickListener, InCallPanelListener, IZMListItemView.ItemListener {

    private static final long ERROR_CHECK_DELAY_MS = 1000L;
    private static final String DIALOG_TAG_HAND_OFF = "DIALOG_TAG_HAND_OFF";

    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    @Nullable
    protected ZmSipInCallBinding mBinding;
    @Nullable
    protected View mPanelMain;
    @Nullable
    protected SipInCallPanelView mPanelInCall;
    @Nullable
    protected TextView mTxtOneDialForwardInfoL1;
    @Nullable
    protected TextView mTxtOneDialForwardInfoL2;
    @Nullable
    protected TextView mTxtOneDialForwardInfoL3;
    @Nullable
    protected View mBtnMultiMore1;
    @Nullable
    protected ZMPrismBannerView mFeedbackAlert;

    @Nullable
    protected WeakReference<BaseContextMenuDialog> mContextMenuDialog;
    @Nullable
    private ActionListDialog mActionListDialog;
    /** The type of the list dialog shown (ActionDialogConfig.getType). */
    private int mActionListDialogType;

    @Nullable
    protected ZMPrismPopover mNoMeetingLicenseUserToMeetingPop;
    protected boolean hasShowNoMeetingLicenseUserToMeetingPop;

    /** The call the typed keypad digits went to. */
    @Nullable
    protected String mDTMFCallId;
    /** The digits sent to that call (a call controller's too). */
    @Nullable
    protected DtmfNumberBean mDtmfNumberBean;
    @Nullable
    protected TransferHelper mTransferHelper = new TransferHelper();
    protected boolean isDtmfObfuscated;
    /** The last media status the call service reported for the current call (0: fine). */
    protected int mCallMediaStatus;
    /** What to do once the permissions asked with requestPermissionWithNextAction are granted. */
    protected int requestPermissionNextAction;

    private final Runnable mErrorCheck = this::checkErrorMessage;
    private final Runnable mHideError = () -> {
        if (mBinding != null) {
            mBinding.panelSipError.hide();
        }
    };

    private final SIPCallEventListenerUI.SIPCallEventListener mCallEventListener =
            new SIPCallEventListenerUI.SimpleListener() {
                @Override
                public void onCallListChanged() {
                    mHandler.post(new ActivityCallStateRunnable(
                            new ActivityCallStateHolder(SipInCallBaseActivity.this, currentCallStatus())));
                }

                @Override
                public void onCallStatusUpdated() {
                    mHandler.post(new ActivityCallRefreshRunnable(
                            new ActivityCallRefresher(SipInCallBaseActivity.this, currentCallStatus())));
                }
            };

    /** A call was added or ended: the screen closes with the last call, else shows the calls anew. */
    static void applyCallState(@NonNull SipInCallBaseActivity activity, int callStatus) {
        if (activity.isFinishing()) {
            return;
        }
        if (CmmSIPCallManager.getInstance().getCallCount() == 0 || SipCallInfo.isCallStateEnded(callStatus)
                && !CmmSIPCallManager.getInstance().hasActiveCall()) {
            activity.finish();
            return;
        }
        activity.updateUI();
    }

    /** A call's status changed: its rows and buttons are redrawn. */
    static void applyCallRefresh(@NonNull SipInCallBaseActivity activity, int callStatus) {
        if (activity.isFinishing()) {
            return;
        }
        activity.updatePanelBuddyInfo();
        activity.updatePanelCallBtns();
        activity.updatePanelInCall(false);
    }

    private static int currentCallStatus() {
        SipCallInfo call = CmmSIPCallManager.getInstance().getCurrentCall();
        return call == null ? SipCallInfo.CALL_STATUS_TERMINATED : call.getCallStatus();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ZmSipInCallBinding binding = ZmSipInCallBinding.inflate(getLayoutInflater());
        mBinding = binding;
        setContentView(binding.getRoot());
        mPanelMain = binding.panelMain;
        mPanelInCall = binding.panelInCall;
        mTxtOneDialForwardInfoL1 = binding.txtOneDialForwardInfoL1;
        mTxtOneDialForwardInfoL2 = binding.txtOneDialForwardInfoL2;
        mTxtOneDialForwardInfoL3 = binding.txtOneDialForwardInfoL3;
        mBtnMultiMore1 = binding.btnMultiMore1;
        mFeedbackAlert = binding.feedbackAlert;

        for (View button : new View[] {binding.btnEndCall, binding.btnMinimize, binding.btnHideKeyboard,
                binding.btnCompleteTransfer, binding.btnCancelTransfer, binding.btnOneMore, binding.btnMultiMore1,
                binding.btnMultiMore2, binding.btnMore}) {
            button.setOnClickListener(this);
        }
        binding.panelInCall.setInCallPanelListener(this);
        binding.keyboard.setOnKeyDialListener(this::onKeyDial);

        CmmSIPCallManager.getInstance().registerListener(mCallEventListener);
        updateUI();
    }

    @Override
    public void onDestroy() {
        CmmSIPCallManager.getInstance().unregisterListener(mCallEventListener);
        mHandler.removeCallbacksAndMessages(null);
        dismissActionListDialog();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUI();
        checkErrorMessageDelayed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            checkShowToolTips();
        }
    }

    /** Asks for the permissions; once granted, the subclass runs nextAction (see onRequestPermissionsResult). */
    protected void requestPermissionWithNextAction(@NonNull String[] permissions, int requestCode, int nextAction) {
        requestPermissionNextAction = nextAction;
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void onClick(@Nullable View v) {
        if (v == null || mBinding == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btnEndCall) {
            onClickEndCall(0);
        } else if (id == R.id.btnMinimize) {
            finish();
        } else if (id == R.id.btnHideKeyboard) {
            onClickTxtHide();
        } else if (id == R.id.btnCompleteTransfer) {
            onClickCompleteTransfer();
        } else if (id == R.id.btnCancelTransfer) {
            onClickCancelTransfer();
        } else if (id == R.id.btnMore) {
            onClickPanelMore();
        } else if (id == R.id.btnOneMore) {
            showCallerIdDialog(CmmSIPCallManager.getInstance().getCurrentCall(), v);
        } else if (id == R.id.btnMultiMore1 || id == R.id.btnMultiMore2) {
            List<SipCallInfo> calls = topTwoCalls();
            int row = id == R.id.btnMultiMore1 ? 0 : 1;
            showCallerIdDialog(row < calls.size() ? calls.get(row) : null, v);
        }
    }

    @Override
    public void onPanelItemClick(int action) {
        switch (action) {
            case 0:
                CmmSIPCallManager.getInstance().setMuted(!CmmSIPCallManager.getInstance().isMuted(), true);
                updatePanelInCall(false);
                break;
            case 1:
                onClickPanelDtmf();
                break;
            case 2:
                CallStateManager.getInstance().setSpeakerOn(!CallStateManager.getInstance().isSpeakerActive());
                break;
            case 3:
                onClickPanelAddCall();
                break;
            case 8:
                onClickPanelMore();
                break;
            default:
                break;
        }
    }

    /** A call row's action (from the list dialogs' rows). */
    @Override
    public void onAction(@Nullable String id, int action) {
    }

    /** Ends the current call for this reason. */
    public void onClickEndCall(int reason) {
        onClickEndCall(CmmSIPCallManager.getInstance().getCurrentCallId(), reason);
    }

    /** Ends the call; true when it was ended here. */
    public boolean onClickEndCall(@Nullable String callId, int reason) {
        if (StringUtils.isEmpty(callId)) {
            return false;
        }
        return CallEndHelper.endCall(callId, reason);
    }

    public boolean isInCall() {
        return CmmSIPCallManager.getInstance().isInCall(CmmSIPCallManager.getInstance().getCurrentCall());
    }

    public boolean isCurrentCallInRinging() {
        return CmmSIPCallManager.getInstance().isIncomingCall(CmmSIPCallManager.getInstance().getCurrentCall());
    }

    /** Opens the keypad over the call state. */
    protected void onClickPanelDtmf() {
        if (mPanelInCall != null) {
            mPanelInCall.setDTMFMode(true);
        }
        updatePanelKeybord();
    }

    /** Closes the keypad. */
    protected void onClickTxtHide() {
        if (mPanelInCall != null) {
            mPanelInCall.setDTMFMode(false);
        }
        updatePanelKeybord();
    }

    private void onKeyDial(@NonNull String key) {
        String callId = CmmSIPCallManager.getInstance().getCurrentCallId();
        if (SipApi.sendDtmf(callId, key)) {
            mDTMFCallId = callId;
        }
    }

    /** Holds the current call, or takes it off hold. */
    protected void onClickPanelHold() {
        SipCallInfo call = CmmSIPCallManager.getInstance().getCurrentCall();
        if (call != null) {
            CmmSIPCallManager.getInstance().holdCall(call.getCallId(), !call.isHeld());
        }
        updatePanelInCall(false);
    }

    /** A row of the add-call menu: merge the other calls into this one, or a new call. */
    protected void doAddCallAction(int actionId) {
        if (actionId == AddCallItem.ACTION_MERGE_CALLS) {
            showMergeSelectDialog(CmmSIPCallManager.getInstance().getCurrentCallId());
        } else if (actionId == AddCallItem.ACTION_NEW_CALL) {
            SipDialKeyboardFragment.showDialog(getSupportFragmentManager(), false);
        }
    }

    /** The call's media is poor (1007, 1008) or good again (1009): the banner says so, or goes. */
    protected void checkPBXNetworkAlert(int mediaStatus) {
        if (mediaStatus == 1007 || mediaStatus == 1008) {
            showSipErrorMessagePanel(getString(R.string.zm_sip_call_indicator_network_connection_poor_1007298), 0, true, false);
        } else if (mBinding != null && (mCallMediaStatus == 1007 || mCallMediaStatus == 1008)) {
            mBinding.panelSipError.hide();
        }
    }

    /** The warm transfer of the current call goes through. */
    protected void onClickCompleteTransfer() {
        String callId = CmmSIPCallManager.getInstance().getCurrentCallId();
        ICallService service = AppModuleHolder.getInstance().getCurrentCallService();
        if (service != null && callId != null) {
            service.completeWarmTransfer(callId);
        }
        updateUI();
    }

    /** The warm transfer is dropped and the call goes on. */
    protected void onClickCancelTransfer() {
        ICallService service = AppModuleHolder.getInstance().getCurrentCallService();
        if (service != null) {
            service.cancelWarmTransfer();
        }
        updateUI();
    }

    /** Add call: the dial pad opens over the call and calls the number typed. */
    public void onClickPanelAddCall() {
        SipDialKeyboardFragment.showDialog(getSupportFragmentManager(), false);
    }

    /** The actions behind More, in a list; a tapped one runs as a tapped button would. */
    public void onClickPanelMore() {
        if (mPanelInCall == null) {
            return;
        }
        final List<Integer> actions = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (int action : mPanelInCall.getMoreActionList()) {
            SipInCallPanelView.MoreActionItem item = SipInCallPanelView.createItem(this, action);
            if (item != null) {
                actions.add(action);
                labels.add(item.getLabel());
            }
        }
        showMoreActionDialog(new ActionDialogConfig.Builder(getString(R.string.zm_btn_more_3943),
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels))
                .setListener(new ActionListDialog.SimpleActionListener() {
                    @Override
                    public void onItemClick(int position) {
                        onPanelItemClick(actions.get(position));
                    }
                }).build());
    }

    /** Shows the list dialog of this config, in place of the one shown before. */
    public void showMoreActionDialog(@NonNull ActionDialogConfig config) {
        dismissActionListDialog();
        ActionListDialog dialog = new ActionListDialog(this);
        dialog.setTitle(config.getTitle());
        dialog.setAdapter(config.getAdapter());
        dialog.setListener(config.getListener());
        dialog.setExtraAction(config.getExtraActionText());
        mActionListDialog = dialog;
        mActionListDialogType = config.getType();
        dialog.show();
    }

    /** The conference's participant list (type 5), when it is the list shown, is built anew for the call's new list. */
    public void refreshServerConfDialog(@Nullable String callId) {
        if (mActionListDialog != null && mActionListDialog.isShowing() && mActionListDialogType == 5) {
            showServerConferencePListDialog(callId);
        }
    }

    /** Closes the hand-off dialog (shown under its tag by the main service's handOffZR). */
    protected void dimissHandOffDialog() {
        Fragment dialog = getSupportFragmentManager().findFragmentByTag(DIALOG_TAG_HAND_OFF);
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }

    public void dismissActionListDialog() {
        if (mActionListDialog != null && mActionListDialog.isShowing()) {
            mActionListDialog.dismiss();
        }
        mActionListDialog = null;
    }

    /** The call's name and number, in the list dialog. */
    public void showCallerIdDialog(@Nullable SipCallInfo callInfo, @Nullable View panelParticipantView) {
        if (callInfo == null) {
            return;
        }
        List<String> lines = new ArrayList<>();
        lines.add(callerName(callInfo));
        if (!StringUtils.isEmpty(callInfo.getFormattedNumber())) {
            lines.add(callInfo.getFormattedNumber());
        }
        ActionDialogConfig.Builder builder = new ActionDialogConfig.Builder(callerName(callInfo),
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
        handleDialogL3Logic(builder, callInfo, panelParticipantView);
        showMoreActionDialog(builder.build());
    }

    /** Adds what the subclass shows more in the caller dialog. */
    public void handleDialogL3Logic(@NonNull ActionDialogConfig.Builder builder, @Nullable SipCallInfo item,
            @Nullable View panelInfoButton) {
    }

    public void showMergeSelectDialog(@Nullable String callId) {
    }

    public void showServerConferencePListDialog(@Nullable String callId) {
    }

    public boolean canMergeCall(@Nullable SipCallInfo hostCall, @Nullable SipCallInfo pickCall) {
        return false;
    }

    public void onReceivedJoinMeetingRequest(@Nullable String callId) {
        updateUI();
    }

    public void checkDialog() {
        if (CmmSIPCallManager.getInstance().getCallCount() == 0) {
            dismissActionListDialog();
        }
    }

    public void checkShowToolTips() {
    }

    public void checkAutoStartLiveTranscript(@Nullable String callId) {
    }

    /** The whole screen anew. */
    public void updateUI() {
        updatePanelKeybord();
        updatePanelBuddyInfo();
        updatePanelCallBtns();
        updatePanelInCall(true);
        updateTopPanelTips();
    }

    /** The keypad and its close button show while the grid is in keypad mode. */
    protected void updatePanelKeybord() {
        if (mBinding == null || mPanelInCall == null) {
            return;
        }
        int visibility = mPanelInCall.isDtmfPanelShown() ? View.VISIBLE : View.GONE;
        mBinding.keyboard.setVisibility(visibility);
        mBinding.btnHideKeyboard.setVisibility(visibility);
    }

    /** One call: its name and state; two or more: the two top calls, one a row. */
    protected void updatePanelBuddyInfo() {
        ZmSipInCallBinding binding = mBinding;
        if (binding == null) {
            return;
        }
        List<SipCallInfo> calls = topTwoCalls();
        boolean multi = calls.size() > 1;
        binding.panelOneBuddy.setVisibility(multi ? View.GONE : View.VISIBLE);
        binding.panelMultiBuddy.setVisibility(multi ? View.VISIBLE : View.GONE);
        if (!multi) {
            SipCallInfo call = CmmSIPCallManager.getInstance().getCurrentCall();
            binding.txtOneBuddyName.setText(call == null ? "" : callerName(call));
            bindCallState(binding.txtOneDialState, binding.txtOneDialTimer, call);
            if (needShowForwardInfo(call)) {
                updateForwardInfo(call);
            }
            onOneCall();
            return;
        }
        binding.txtMultiBuddyName1.setText(callerName(calls.get(0)));
        bindCallState(binding.txtMultiDialState1, binding.txtMultiDialTimer1, calls.get(0));
        binding.txtMultiBuddyName2.setText(callerName(calls.get(1)));
        bindCallState(binding.txtMultiDialState2, binding.txtMultiDialTimer2, calls.get(1));
        setMultiMoreState(true, calls.get(0), calls.get(1));
        onMultiCalls();
    }

    /** The current call and the one before it on the call stack (the current call first). */
    @NonNull
    private List<SipCallInfo> topTwoCalls() {
        CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
        List<SipCallInfo> calls = new ArrayList<>();
        SipCallInfo current = manager.getCurrentCall();
        if (current != null) {
            calls.add(current);
        }
        List<String> ids = manager.getCallIdStack();
        for (int i = ids.size() - 1; i >= 0 && calls.size() < 2; i--) {
            SipCallInfo call = manager.getCallItem(ids.get(i));
            if (call != null && (current == null || !StringUtils.isSameString(call.getCallId(), current.getCallId()))) {
                calls.add(call);
            }
        }
        return calls;
    }

    @NonNull
    private static String callerName(@NonNull SipCallInfo call) {
        String name = call.getDisplayName();
        if (StringUtils.isEmpty(name)) {
            name = call.getFallbackDisplayName();
        }
        return name == null ? "" : name;
    }

    /** A call in progress shows its running time; else its state (ringing, calling, on hold). */
    private void bindCallState(@NonNull TextView state, @NonNull Chronometer timer, @Nullable SipCallInfo call) {
        CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
        boolean running = call != null && manager.isInCall(call) && !call.isHeld();
        timer.setVisibility(running ? View.VISIBLE : View.GONE);
        state.setVisibility(running ? View.GONE : View.VISIBLE);
        if (running) {
            timer.setBase(SystemClock.elapsedRealtime() - manager.getCallElapsedSeconds(call) * 1000L);
            timer.start();
            return;
        }
        timer.stop();
        if (call == null) {
            state.setText("");
        } else if (call.isHeld()) {
            state.setText(R.string.zm_sip_call_on_hold_61381);
        } else if (manager.isIncomingCall(call) || call.isRinging()) {
            state.setText(R.string.zm_pbx_peer_ringing_658026);
        } else {
            state.setText(R.string.zm_mm_msg_sip_calling_14480);
        }
    }

    public void onOneCall() {
    }

    public void onMultiCalls() {
    }

    public void setMultiMoreState(boolean isFirstLine, @Nullable SipCallInfo callItem, @Nullable SipCallInfo nextCallItem) {
    }

    public boolean needShowForwardInfo(@Nullable SipCallInfo item) {
        return false;
    }

    public void updateForwardInfo(@Nullable SipCallInfo item) {
    }

    /** The end button shows while the current call can be hung up. */
    protected void updatePanelCallBtns() {
        if (mBinding == null) {
            return;
        }
        CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
        mBinding.btnEndCall.setVisibility(manager.canHangUp(manager.getCurrentCall()) ? View.VISIBLE : View.GONE);
    }

    protected void updatePanelInCall() {
        updatePanelInCall(false);
    }

    /** The button grid, with the mute button as it stands; the top tips too when asked. */
    protected void updatePanelInCall(boolean refreshTop) {
        if (mPanelInCall == null) {
            return;
        }
        mPanelInCall.setMuted(CmmSIPCallManager.getInstance().isMuted());
        if (refreshTop) {
            updateTopPanelTips();
        }
    }

    /** The complete/cancel transfer bar shows while the current call is in a warm transfer. */
    protected void updateTopPanelTips() {
        if (mBinding == null) {
            return;
        }
        SipCallInfo call = CmmSIPCallManager.getInstance().getCurrentCall();
        mBinding.panelTransferOption.setVisibility(call != null && call.isTransferring() ? View.VISIBLE : View.GONE);
    }

    /** Checks for an error to show a moment from now (a later request replaces an earlier one). */
    protected void checkErrorMessageDelayed() {
        mHandler.removeCallbacks(mErrorCheck);
        mHandler.postDelayed(mErrorCheck, ERROR_CHECK_DELAY_MS);
    }

    private void checkErrorMessage() {
        if (isFinishing() || mBinding == null) {
            return;
        }
        if (!NetworkUtil.hasDataNetwork(this)) {
            showSipErrorMessagePanel(getString(R.string.zm_sip_error_network_unavailable_99728), 0, true, false);
        } else {
            mBinding.panelSipError.hide();
        }
    }

    /** Shows the message in the banner, for durationMs (0: until replaced); an error shows as one. */
    protected void showSipErrorMessagePanel(@Nullable String message, int durationMs, boolean isError, boolean loading) {
        if (mBinding == null || StringUtils.isEmpty(message)) {
            return;
        }
        ZMAlertView banner = mBinding.panelSipError;
        banner.setMessageType(isError ? ZMAlertView.MessageType.ERROR : ZMAlertView.MessageType.INFO);
        banner.setText(message);
        banner.show();
        mHandler.removeCallbacks(mHideError);
        if (durationMs > 0) {
            mHandler.postDelayed(mHideError, durationMs);
        }
    }

    public void checkProximityScreenOffWakeLock() {
    }

    public void checkProximityScreenOffWakeLockForCS() {
    }
}

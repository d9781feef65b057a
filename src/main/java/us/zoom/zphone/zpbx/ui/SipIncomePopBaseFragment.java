/*
 * Shows the incoming phone-call popup as a dialog fragment and turns its button taps, back presses
 * and outside events into accept, decline or end-and-accept actions that subclasses carry out. The
 * static factories pick the PSI or PBX subclass from whether SIP calling is enabled, add it over
 * the activity content, and may mark the arguments so the call is accepted as soon as setup runs.
 * initFromArguments, run from onActivityCreated, loads the call item, registers five listeners
 * (line registration, messenger, call-listener registry, call state, call service) that onDestroy
 * removes again. Those listeners refresh the caller views or retry the pending action once the
 * call's line registers.
 */
package us.zoom.zphone.zpbx.ui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.cmmlib.MemLogEx;

import java.io.Serializable;

import us.zoom.module.api.IMainService;
import us.zoom.prism.badge.ZMPrismTextBadgeImageView;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.CallListenerRegistry;
import us.zoom.proguard.CallerIdentityHelper;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.SipCallListener;
import us.zoom.proguard.SipLineManager;
import us.zoom.proguard.SipRegisterResult;
import us.zoom.proguard.SipTraceLogger;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.view.PresenceStateView;
import us.zoom.zphone.server.CallStateManager;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.server.NosSIPCallItem;
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI;
import us.zoom.zphone.zpsi.ui.PSIIncomePopFragment;

/**
 * Subclasses supply the call-specific steps (accept, end, end-and-accept, status check, listener
 * registry) while this class owns the layout, lifecycle, listeners and permission flow.
 */
public abstract class SipIncomePopBaseFragment extends ZMDialogFragment implements View.OnClickListener, SipCallListener, SipIncomePopActivity.IncomePopListener {
    private static final String TAG = "SipIncomePopBaseFragment";

    /**
     * Message code for the deferred view refresh; the handler ignores every other code.
     */
    private final static int MSG_UPDATE_UI = 10;
    /**
     * Set by subclasses once the user's choice has been carried out; kept across recreation
     * through the "mActionDone" key and checked before a deferred action runs on line
     * registration.
     */
    protected boolean actionDone = false;
    @NonNull
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what != MSG_UPDATE_UI) {
                return;
            }
            refreshViews();
        }
    };

    // UI components
    protected TextView buddyNameView;
    protected TextView statusView;
    protected SipIncomeAvatar avatar;
    private View acceptPanel;
    protected ImageView acceptIcon;
    protected TextView acceptText;
    private View endCallPanel;
    protected ImageView endCallIcon;
    protected TextView endCallText;
    protected View endAcceptPanel;
    protected ImageView endAcceptIcon;
    protected TextView endAcceptText;
    protected TextView toLineNameView;
    protected TextView toLineNumberView;
    protected TextView lastFromLineView;

    // presence state view
    protected PresenceStateView presenceStateView;

    @Nullable
    protected ZMPrismTextBadgeImageView callTypeBadge;

    @Nullable
    protected ZmBuddyMetaInfo buddyMetaInfo;

    @Nullable
    protected NosSIPCallItem callItem;

    /**
     * Code of the action to replay when the call's line registers: 1 abandon, 2 accept, 3 end with
     * reason 28, 4 end-and-accept; other values run nothing.
     */
    protected int pendingAction;

    /**
     * Created lazily by showWaitDialog and reused, so repeated calls never stack a second dialog.
     */
    @Nullable
    private WaitingDialog waitingDialog = null;
    @NonNull
    private ISIPLineMgrEventSinkUI.LineMgrEventSink lineMgrEventSink =
            new ISIPLineMgrEventSinkUI.LineMgrEventSink() {
                /***
                 * 线路注册结果
                 * @param sipLineId 线路ID
                 * @param registerResult SipRegisterResult
                 */
                @Override
                public void onRegisterResult(String sipLineId, SipRegisterResult registerResult) {
                    // The log line is written before any filter, so every registration result for
                    // the call is traced, including ones that are then ignored.
                    super.onRegisterResult(sipLineId, registerResult);
                    if (callItem != null) {
                        SipTraceLogger.getInstance()
                                .log(
                                        0,
                                        callItem.getSid(),
                                        callItem.getTraceId(),
                                        "SipIncomePopBaseFragment.OnRegisterResult()," + sipLineId + "," + registerResult.getRespCode());
                    }

                    // Registrations that failed, that arrive after the action is done, or that
                    // belong to another line leave the popup untouched.
                    if (!registerResult.isRegistered()) {
                        Logger2.e("SipIncomePopBaseFragment", "OnRegisterResult, not isRegistered");
                        return;
                    }

                    if (actionDone) {
                        Logger2.e("SipIncomePopBaseFragment", "OnRegisterResult, not isDone");
                        return;
                    }

                    if (!SipLineManager.getInstance().isLineMatchesNosSIPCall(sipLineId, callItem)) {
                        Logger2.e("SipIncomePopBaseFragment", "OnRegisterResult, not isLineMatchesNosSIPCall");
                        return;
                    }

                    // run the action that was pending on the line registration
                    switch (pendingAction) {
                        case 1:
                            onCallAbandoned();
                            break;
                        case 2:
                            onPanelAcceptCall();
                            break;
                        case 3:
                            onPanelEndCall(28);
                            break;
                        case 4:
                            onClickEndAcceptCall();
                            break;
                    }
                }
            };
    @NonNull
    private ICallServiceListenerUI.ICallServiceListener callServiceListener = new ICallServiceListenerUI.ICallServiceListenerAdapter() {

        @Override
        public void OnCallStatusUpdate(@NonNull String sid, int result) {
            super.OnCallStatusUpdate(sid, result);
            refreshViews();
        }

        @Override
        public void OnCallTerminate(@NonNull String sid, int result) {
            super.OnCallTerminate(sid, result);
            refreshViews();
        }
    };
    // refreshes requested within 1s of a pending one are skipped
    @Nullable
    private IZoomMessengerUIListener messengerUIListener = new SimpleZoomMessengerUIListener() {

        @Override
        public void onWebSearchByphoneNumber(String phoneNumber, String serach_key, String itemID,
                                             int pageIndex) {
            // If a refresh is already queued, this event is folded into it: events at 0 ms and 400
            // ms give a single refresh at 1000 ms.
            if (getHandler(SipIncomePopBaseFragment.this).hasMessages(MSG_UPDATE_UI)) {
                return;
            }
            getHandler(SipIncomePopBaseFragment.this).sendEmptyMessageDelayed(
                    MSG_UPDATE_UI, 1000L);
        }

        @Override
        public void onIndicateInfoUpdatedWithJID(String jid) {
            if (getHandler(SipIncomePopBaseFragment.this).hasMessages(MSG_UPDATE_UI)) {
                return;
            }
            getHandler(SipIncomePopBaseFragment.this).sendEmptyMessageDelayed(
                    MSG_UPDATE_UI, 1000L);
        }
    };
    @NonNull
    private CallStateManager.CallStateListener callStateListener = new CallStateManager.CallStateListener() {
        @Override
        public void onCallStateChanged() {
            if (!CallStateManager.getInstance().isCallActive()) {
                onCallAbandoned();
            }
        }

        @Override
        public void onCallStateReset() {
            // Do nothing
        }
    };

    @Nullable
    public static SipIncomePopBaseFragment create(@Nullable ZMActivity activity, Bundle bundle) {
        if (activity == null) {
            return null;
        } else {
            SipIncomePopBaseFragment fragment;
            // SIP calling enabled selects the PSI popup; otherwise the PBX popup is used.
            if (CmmSIPCallManager.getInstance().isSipCallEnabled()) {
                fragment = new PSIIncomePopFragment();
            } else {
                fragment = new PBXIncomePopFragment();
            }

            fragment.setArguments(bundle);
            FragmentTransactionRunner transactionRunner =
                    new FragmentTransactionRunner(activity.getSupportFragmentManager());
            transactionRunner.run(transaction -> doAttach(fragment, transaction));

            return fragment;
        }
    }

    @Nullable
    public static SipIncomePopBaseFragment createAccept(@Nullable ZMActivity activity, @Nullable Bundle args) {
        if (activity == null) {
            return null;
        }

        if (args == null) {
            args = new Bundle();
        }

        SipIncomePopBaseFragment fragment;
        if (CmmSIPCallManager.getInstance().isSipCallEnabled()) {
            fragment = new PSIIncomePopFragment();
        } else {
            fragment = new PBXIncomePopFragment();
        }

        args.putString("sip_action", "ACCEPT");
        fragment.setArguments(args);
        FragmentTransactionRunner transactionRunner = new FragmentTransactionRunner(activity.getSupportFragmentManager());
        transactionRunner.run(transaction -> doAttachOnly(fragment, transaction));

        return fragment;
    }

    private static void doAttach(SipIncomePopBaseFragment fragment, FragmentTransactionHelper transaction) {
        // The fragment is added over the window content under a fixed tag; reordering lets the
        // fragment manager optimise the transaction.
        transaction.setReorderingAllowed(true);
        transaction.add(android.R.id.content, fragment, "SipIncomePopBaseFragment");
    }

    /**
     * Same steps as doAttach.
     */
    private static void doAttachOnly(SipIncomePopBaseFragment fragment, FragmentTransactionHelper transaction) {
        transaction.setReorderingAllowed(true);
        transaction.add(android.R.id.content, fragment, "SipIncomePopBaseFragment");
    }

    @Override
    public void onCallItemAccepted(NosSIPCallItem item) {
        this.callItem = item;

        Bundle arguments = this.getArguments();
        if (arguments != null) {
            arguments.putString("sip_action", "ACCEPT");
        }

        if (this.acceptPanel != null) {
            this.accept();
        }
    }

    @Override
    public void onEndRequested(int reason) {
        if (this.endCallPanel == null) {
            return;
        }

        this.endCallPanel.post(new Runnable() {
            @Override
            public void run() {
                onPanelEndCall(reason);
            }
        });
    }

    /**
     * Handles permission results: any denied permission stops the flow, and the action tied to the
     * request code runs only when all are granted.
     */
    public void handleRequestPermissionResult(int requestCode, @Nullable String[] permissions,
                                              @Nullable int[] grantResults) {
        SipTraceLogger.getInstance().log(3, callItem != null ? callItem.getSid() : "NULL",
                callItem != null ? callItem.getTraceId() : "NULL", "SipIncomePopBaseFragment.handleRequestPermissionResult()");
        MemLogEx.memlog("2EyD0h4b5yk", 1010, 2, "SipIncomePopBaseFragment.handleRequestPermissionResult() ", ",sid=", callItem != null ? StringUtils.safeString(callItem.getSid()) : "NULL");
        if (permissions != null && grantResults != null) {
            for (int i = 0; i < permissions.length; ++i) {
                // On the first denial, the "cannot access" dialog is shown when the system will
                // not show a rationale again, and no call action is taken.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    FragmentActivity activity = this.getActivity();
                    if (activity != null &&
                            !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                        PermissionUnableAccessDialog.showDialog(activity.getSupportFragmentManager(), permissions[i]);
                    }

                    return;
                }
            }

            // Code 111 comes from accepting and 112 from ending the current call and accepting;
            // the call-state manager is told permission is now granted after the action.
            if (requestCode == 111) {
                this.onPanelAcceptCall();
                CallStateManager.getInstance().onPermissionGranted();
            } else if (requestCode == 112) {
                this.onClickEndAcceptCall();
                CallStateManager.getInstance().onPermissionGranted();
            }

            return;
        }
    }

    /**
     * Dismisses only a dialog that exists and is showing, so it can be called from onDestroy at
     * any time.
     */
    private void dismissWaitDialog() {
        if (this.waitingDialog != null && this.waitingDialog.isShowing()) {
            this.waitingDialog.dismiss();
        }
    }

    /**
     * Exposes the refresh handler to the listener inner classes and callers outside this class.
     */
    public static Handler getHandler(SipIncomePopBaseFragment fragment) {
        return fragment.handler;
    }

    @NonNull
    private String getCallState() {
        if (CmmSIPCallManager.getInstance().hasActiveCall()) {
            return "on_call";
        } else {
            return this.callItem != null && this.callItem.isCallQueue() ? "call_queue" : "default";
        }
    }

    private void adjustDialogWidth() {
        Activity activity = getActivity();

        if (activity != null) {
            WindowManager.LayoutParams param = activity.getWindow().getAttributes();
            // Width is 90% of the display, for example 972 px on a 1080 px wide screen.
            param.width = (int) ((float) DisplayUtils.getDisplayWidth(getActivity()) * 0.9F);

            getActivity().getWindow().setAttributes(param);
        }
    }

    /**
     * Records a push interaction for the shown call with fixed event values; without a call item
     * nothing is tracked.
     */
    private void trackCallAction() {
        if (this.callItem == null) {
            return;
        } else {
            this.getCallState();
            CmmSIPCallManager.getInstance().trackPushInteraction(this.callItem, 182, 0, 42, 717, 1239, 290);
        }
    }

    /**
     * Order matters: the call item is read before the status check and the first refresh, and
     * listeners are registered before a requested accept, so line registration can still replay
     * it.
     */
    private void initFromArguments(@Nullable Bundle savedInstanceState) {
        String newAction = null;

        // check if the passed arguments are valid,abort if failed
        if (this.getArguments() != null) {
            Bundle arguments = this.getArguments();

            Serializable serializable = arguments.getSerializable("ARG_NOS_SIP_CALL_ITEM");
            // Arguments without a call item close the activity and return before any listener is
            // added or the view is drawn.
            if (!(serializable instanceof NosSIPCallItem)) {
                this.forceFinish();
                return;
            }

            this.callItem = (NosSIPCallItem) serializable;
            // Missing "sip_action" reads as an empty string, which never matches "ACCEPT".
            newAction = arguments.getString("sip_action", "");

            this.checkCallStatusAndDismiss();
        }

        if (savedInstanceState != null) {
            this.actionDone = savedInstanceState.getBoolean("mActionDone");
        }

        this.adjustDialogWidth();
        this.refreshViews();

        SipLineManager.getInstance().addListener(this.lineMgrEventSink);
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(this.messengerUIListener);
        this.getNosManager().addNosCallListener(this);
        CallStateManager.getInstance().addListener(this.callStateListener);
        ICallServiceListenerUI.getInstance().addListener(this.callServiceListener);

        if ("ACCEPT".equals(newAction)) {
            this.accept();
        }

        // Logs how long passed between the call's timestamp and popup creation, e.g. a timestamp
        // 1500 ms in the past gives an elapsed value of 1500.
        if (this.callItem != null) {
            long timeElapsed = System.currentTimeMillis() - this.callItem.getTimestamp();
            SipTraceLogger.getInstance().log(0, this.callItem.getSid(), this.callItem.getTraceId(), "SipIncomePopBaseFragment.OnCreate()" + ",pbx:" + this.callItem.getTimestamp() + ",pbx elapse:" + timeElapsed, timeElapsed);
            MemLogEx.memlog("2EyD0h4JUqe", 1010, 2, "SipIncomePopBaseFragment.OnCreate", ",sid=", StringUtils.safeString(this.callItem.getSid()), ",traceId=", StringUtils.safeString(this.callItem.getTraceId()), ", timestamp=", this.callItem.getTimestamp(), ",pbxElapse=", timeElapsed);
        }
    }

    abstract public void checkCallStatusAndDismiss();

    /**
     * Base version is always false, so the accept button accepts directly unless a subclass
     * reports an active current call.
     */
    public boolean isCurrentCallActive() {
        return false;
    }

    public static void attachOnly(SipIncomePopBaseFragment fragment, FragmentTransactionHelper transaction) {
        doAttachOnly(fragment, transaction);
    }

    public static void attach(SipIncomePopBaseFragment fragment, FragmentTransactionHelper transaction) {
        doAttach(fragment, transaction);
    }

    @Override
    public void onCallCancelled(String sid) {
        Logger2.e(TAG, "cancel, sid:%s, mCallItem.sid:%s", sid, this.callItem != null && this.callItem.getSid() != null ? this.callItem.getSid() : "empty");
        if (this.callItem != null && this.callItem.getSid() != null && this.callItem.getSid().equals(sid)) {
            this.forceFinish();
        }
    }

    @NonNull
    abstract public CallListenerRegistry getNosManager();

    /**
     * Records abandon as the pending action before finishing, so the code is set even if the
     * activity is already gone.
     */
    public void onCallAbandoned() {
        this.pendingAction = 1;
        this.trackCallAction();
        this.forceFinish();
    }

    abstract public void onPanelAcceptCall();

    abstract public void onClickEndAcceptCall();

    /**
     * Needs an attached activity; it creates the dialog once with the waiting text and shows it
     * only when it is not already showing.
     */
    public void showWaitDialog() {
        Logger2.e(TAG, "showWaitDialog");
        if (this.getActivity() != null) {
            SipTraceLogger.getInstance().log(3, this.callItem != null ? this.callItem.getSid() : "NULL", this.callItem != null ? this.callItem.getTraceId() : "NULL", "SipIncomePopBaseFragment.showWaitDialog()");
            MemLogEx.memlog("2EyD0h4b5yl", 1010, 2, "SipIncomePopBaseFragment.showWaitDialog() ", ",sid=", this.callItem != null ? StringUtils.safeString(this.callItem.getSid()) : "NULL");
            if (this.waitingDialog == null || !this.waitingDialog.isShowing()) {
                if (this.waitingDialog == null) {
                    this.waitingDialog = WaitingDialog.newInstance(this.getString(AppResources.string.zm_msg_waiting));
                }

                this.waitingDialog.show(this.getActivity().getSupportFragmentManager(), "WaitingDialog");
                return;
            }
        }
    }

    /**
     * Does nothing until a call item is loaded. A verified caller that is not a threat call gets
     * the verified icon and left padding the size of the largest padding for it; any other caller
     * has the padding reset to zero.
     */
    public void refreshViews() {
        if (this.callItem == null) return;

        if (this.avatar != null) {
            this.avatar.bindCallItem(this.callItem);
        }

        if (CallerIdentityHelper.isVerifiedCaller(this.callItem.getFrom(), this.callItem.getAttestLevel(), this.callItem.getSpamType()) && !this.callItem.isThreatCall()) {
            CallerIdentityHelper.showVerifiedIcon(this.getActivity(), this.buddyNameView, AppResources.dimen.zm_padding_largest);
            this.buddyNameView.setPadding(this.getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_largest), 0, 0, 0);
            return;
        }

        this.buddyNameView.setPadding(0, 0, 0, 0);
    }

    abstract public void onPanelEndCall(int reason);

    @Override
    public void accept() {
        if (this.acceptPanel == null) {
            return;
        }

        this.acceptPanel.post(new Runnable() {
            @Override
            public void run() {
                onPanelAcceptCall();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup waits for this callback so that the host activity, which adjustDialogWidth needs,
        // is available.
        this.initFromArguments(savedInstanceState);
    }

    @Override
    public boolean onBackPressed() {
        // Back press ends the call with reason 39 and returns false.
        this.onPanelEndCall(39);
        return false;
    }

    @Override
    public void onClick(@Nullable View view) {
        Logger2.e(TAG, "onClick");
        if (view == null) {
            return;
        } else {
            int viewId = view.getId();

            // Close abandons the call and tracks the interaction only when a call item exists;
            // abandon has already finished the activity by then.
            if (viewId == AppResources.ViewIds.iv_close) {
                this.onCallAbandoned();
                if (this.callItem != null) {
                    CmmSIPCallManager.getInstance().trackPushInteraction(this.callItem, 182, 0,
                            42, 660, 1239, 275);
                }
            } else if (viewId == AppResources.ViewIds.btnAcceptCall) {
                // With another call active the accept button ends it and accepts; otherwise it
                // just accepts.
                if (this.isCurrentCallActive()) {
                    this.onClickEndAcceptCall();
                } else {
                    this.onPanelAcceptCall();
                }
            } else if (viewId == AppResources.ViewIds.btnEndCall) {
                this.onPanelEndCall(28);
            } else if (viewId == AppResources.ViewIds.btnEndAcceptCall) {
                this.onClickEndAcceptCall();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Logger2.e(TAG, "onCreate");
        if (this.getActivity() != null) {
            Window window = this.getActivity().getWindow();
            // These flags let the popup appear over the lock screen, turn the screen on and keep
            // it on, and ignore cheek presses while the call rings.
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            window.addFlags(WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. Click listeners are set on the icons, while the panels are
        // only used as posting targets by accept and onEndRequested.
        View view = inflater.inflate(AppResources.layout.zm_sip_income_pop, null);

        this.buddyNameView = (TextView) view.findViewById(AppResources.ViewIds.tvBuddyName);
        this.statusView = (TextView) view.findViewById(AppResources.ViewIds.tvStatus);
        this.avatar = (SipIncomeAvatar) view.findViewById(AppResources.ViewIds.avatar);
        this.acceptPanel = view.findViewById(AppResources.ViewIds.panelAcceptCall);
        this.acceptIcon = (ImageView) view.findViewById(AppResources.ViewIds.btnAcceptCall);
        this.acceptText = (TextView) view.findViewById(AppResources.ViewIds.txtAccpetCall);
        this.endCallPanel = view.findViewById(AppResources.ViewIds.panelEndCall);
        this.endCallIcon = (ImageView) view.findViewById(AppResources.ViewIds.btnEndCall);
        this.endCallText = (TextView) view.findViewById(AppResources.ViewIds.txtEndCall);
        this.endAcceptPanel = view.findViewById(AppResources.ViewIds.panelEndAcceptCall);
        this.endAcceptIcon = (ImageView) view.findViewById(AppResources.ViewIds.btnEndAcceptCall);
        this.endAcceptText = (TextView) view.findViewById(AppResources.ViewIds.txtEndAcceptCall);
        this.toLineNameView = (TextView) view.findViewById(AppResources.ViewIds.to_line_name);
        this.toLineNumberView = (TextView) view.findViewById(AppResources.ViewIds.to_line_number);
        this.lastFromLineView = (TextView) view.findViewById(AppResources.ViewIds.last_from_line);
        this.presenceStateView = (PresenceStateView) view.findViewById(AppResources.ViewIds.presence_state_view);
        this.callTypeBadge = (ZMPrismTextBadgeImageView) view.findViewById(AppResources.ViewIds.badgeCallType);

        view.findViewById(AppResources.ViewIds.iv_close).setOnClickListener(this);
        this.endAcceptIcon.setOnClickListener(this);
        this.acceptIcon.setOnClickListener(this);
        this.endCallIcon.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        Logger2.e(TAG, "onDestroy");
        SipTraceLogger.getInstance().log(0, this.callItem != null ? this.callItem.getSid() : "NULL", this.callItem != null ? this.callItem.getTraceId() : "NULL", "SipIncomePopBaseFragment.onDestroy()");
        MemLogEx.memlog("2EyD0h4JUqf", 1010, 2, "SipIncomePopBaseFragment.onDestroy() ", ",sid=", this.callItem != null ? StringUtils.safeString(this.callItem.getSid()) : "NULL");
        // Queued refresh messages are removed first so no refresh runs after the fragment is
        // destroyed.
        this.handler.removeCallbacksAndMessages(null);
        this.getNosManager().removeNosCallListener(this);
        super.onDestroy();

        // Every listener added in initFromArguments is removed here, and an open waiting dialog is
        // dismissed.
        SipLineManager.getInstance().removeListener(this.lineMgrEventSink);
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(this.messengerUIListener);
        CallStateManager.getInstance().removeListener(this.callStateListener);
        ICallServiceListenerUI.getInstance().removeListener(this.callServiceListener);
        this.dismissWaitDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.e(TAG, "SipIncomePopFragment onPause");
        SipTraceLogger.getInstance().log(0, this.callItem != null ? this.callItem.getSid() : "NULL", this.callItem != null ? this.callItem.getTraceId() : "NULL", "SipIncomePopBaseFragment.onPause()");
        MemLogEx.memlog("2EyD0h4b5yj", 1010, 2, "SipIncomePopBaseFragment.onPause() ", ",sid=", this.callItem != null ? StringUtils.safeString(this.callItem.getSid()) : "NULL");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is posted as an event task rather than handled inline; the task acts only
        // when its target is one of these popups.
        this.getEventTaskManager().post("SipIncomePopBaseFragmentPermissionResult", new EventTask("SipIncomePopFragmentPermissionResult") {
            @Override
            public void run(@NonNull EventTarget target) {
                if (target instanceof SipIncomePopBaseFragment) {
                    ((SipIncomePopBaseFragment) target).handleRequestPermissionResult(requestCode, permissions, grantResults);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.e(TAG, "SipIncomePopBaseFragment onResume");
        SipTraceLogger.getInstance().log(0, this.callItem != null ? this.callItem.getSid() : "NULL", this.callItem != null ? this.callItem.getTraceId() : "NULL", "SipIncomePopBaseFragment.onResume()");
        MemLogEx.memlog("2EyD0h4b5yi", 1010, 2, "SipIncomePopBaseFragment.onResume() ", ",sid=", this.callItem != null ? StringUtils.safeString(this.callItem.getSid()) : "NULL");
        // Each resume tracks the shown call and re-checks its status, so a call that ended while
        // the popup was hidden can dismiss it.
        if (this.callItem != null) {
            SipTraceLogger.getInstance().log(0, this.callItem.getSid(), this.callItem.getTraceId(), "SipIncomePopBaseFragment.onResume()");
            this.getCallState();
            CmmSIPCallManager.getInstance().trackPushInteraction(this.callItem, 182, 0, 44,
                    0, 1358, 290);
        }

        this.checkCallStatusAndDismiss();

        if (this.callItem != null) {
            // Asks the call manager for a fresh update of the caller's number, tagged "PBXClient_"
            // plus the class tag.
            CmmSIPCallManager.getInstance().notifyCallUpdate(this.callItem.getFrom(), "PBXClient_" + TAG);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves actionDone so a recreated popup does not repeat a deferred action after the user's
        // choice was carried out.
        outState.putBoolean("mActionDone", this.actionDone);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger2.e(TAG, "onStart");
        // The avatar follows the host's start and stop so it can start and stop its own work with
        // the fragment.
        if (this.avatar != null) {
            this.avatar.onHostStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.e(TAG, "onStop");
        if (this.avatar != null) {
            this.avatar.onHostStop();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With touch exploration on, focus moves to the avatar after 300 ms, giving the view time
        // to be laid out.
        if (AccessibilityUtils.isTouchExplorationEnabled(this.requireContext())) {
            View avatar = this.avatar;
            if (avatar != null) {
                avatar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AccessibilityUtils.requestAccessibilityFocus(SipIncomePopBaseFragment.this.avatar);
                    }
                }, 300L);
            }
        }

    }

    @Override
    public void forceFinish() {
        Logger2.e(TAG, "forceFinish");
        if (this.getActivity() != null) {
            IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
            if (mainService != null) {
                mainService.removeSipIncomeNotification();
                mainService.stopZoomPhoneRing();
            }
            this.getActivity().finish();
        }
    }
}

/*
 * Shows a row of call indicator icons for the tracked call id, plus a popup menu that describes
 * them. updateUI is the single refresh path, driven by the call-service, PBX, transcription,
 * merge, E2EE, data-service and network listeners registered while attached, and by a main-looper
 * task that re-posts itself every REFRESH_DELAY_MS. Each refresh builds a fresh IndicatorStatus
 * snapshot from CmmSIPCallManager, rebuilds the open popup's items if key fields differ from the
 * previous snapshot in mStatus, then sets each icon and the whole view's visibility. A click
 * lazily creates the popup and its adapter from mStatus, and releasePopupResources drops both so
 * the next click rebuilds them.
 */
package us.zoom.zphone.zpbx.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.receiver.NetworkStatusReceiver;
import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.BillingManager;
import us.zoom.proguard.E2EECallResult;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.LiveTranscriptManager;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.NetworkUtil;
import us.zoom.proguard.PbxFragmentHost;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.SipCallAicInfo;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TextColorSpan;
import us.zoom.proguard.VisibilityChangedListener;
import us.zoom.uicommon.widget.listview.ZMMenuListView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.server.ICallSessionSummary;
import us.zoom.zphone.server.IMergeCallControllerListenerUI;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.server.SipCallInfo;
import us.zoom.zphone.ui.NetworkStatisticsTableView;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IE2EECallListenerUI;
import us.zoom.zphone.zpbx.server.ILiveTranscriptionCallListenerUI;
import us.zoom.zphone.zpbx.server.IPBXCallServiceListenerUI;
import us.zoom.zphone.zpbx.server.PBXCallItem;
import us.zoom.zphone.zpbx.ui.aic.SipCallAicEnabledListBottomSheet;

/**
 * SIP Call Indicator Status View
 *
 * This view manages the display and interaction of various call status indicators
 * including P2P connection, encryption, HD quality, call quality, and emergency status.
 * It handles real-time updates of call status information and provides a popup menu
 * for detailed status information and actions.
 *
 * Key Features:
 * - Real-time call quality monitoring and display
 * - Encryption status indication with visual feedback
 * - P2P call mode indication
 * - HD quality indicator
 * - Emergency status display
 * - Interactive popup menu with detailed call information
 * - Integration with SIP call service for real-time updates
 */
public class SipCallIndicatorStatusView extends FrameLayout {
    
    private static final String TAG = "SipCallIndicatorStatusView";
    /**
     * The refresh loop re-posts itself at this interval while the view is attached or visible, so
     * the indicators are refreshed about once a second.
     */
    private static final long REFRESH_DELAY_MS = 1000;

    /**
     * Listener for SIP call service events
     * Handles call status updates, session summaries, and indicator status changes
     */
    private final ICallServiceListenerUI.ICallServiceListener callServiceListener = new ICallServiceListenerUI.ICallServiceListenerAdapter() {
        // Follows the manager's current call: if it reports a different non-null id, that id
        // becomes mCallId before refreshing. A null current id leaves the tracked id unchanged,
        // and the callback's own callId is only logged.
        @Override
        public void OnCallStatusUpdate(@NonNull String callId, int status) {
            super.OnCallStatusUpdate(callId, status);
            Logger2.info(TAG, "[OnCallStatusUpdate],mCallId:%s,callId:%s,status:%d",
                    mCallId, callId, status);
            String current = CmmSIPCallManager.getInstance().getCurrentCallId();
            if (current != null && !current.equals(mCallId)) {
                mCallId = current;
            }
            updateUI();
        }

        // Uses the same id hand-over as OnCallStatusUpdate. After a termination the view switches
        // to whichever call the manager now reports as current, or keeps the old id if it reports
        // none.
        @Override
        public void OnCallTerminate(@NonNull String callId, int reason) {
            super.OnCallTerminate(callId, reason);
            String current = CmmSIPCallManager.getInstance().getCurrentCallId();
            if (current != null && !current.equals(mCallId)) {
                mCallId = current;
            }
            updateUI();
        }

        @Override
        public void OnNewCallGenerated(@NonNull String callId, int inviteType) {
            // A new call closes any open popup and drops its adapter, so the next click builds the
            // menu afresh. mCallId is not changed here.
            super.OnNewCallGenerated(callId, inviteType);
            releasePopupResources();
        }

        @Override
        public void OnUpdateCallSessionSummary(String sessId) {
            super.OnUpdateCallSessionSummary(sessId);
            if (!StringUtils.isEmpty(sessId) && StringUtils.isSameString(sessId, mCallId)) {
                SipCallInfo call = SipApi.getCallItemById(sessId);
                if (call != null) {
                    long handle = call.getSummaryHandle();
                    ICallSessionSummary summary = ICallSessionSummary.Companion.create(handle);
                    if (summary != null) {
                        updateNetworkStatistics(summary, sessId);
                    }
                }
            }
        }

        @Override
        public void OnUpdateIndicatorStatus(@NonNull String callId, @NonNull PhoneProtos.CmmIndicatorStatus status) {
            super.OnUpdateIndicatorStatus(callId, status);
            Logger2.info(TAG, "[OnUpdateIndicatorStatus],mCallId:%s,callId:%s",
                    mCallId, callId);
            if (callId.equals(mCallId)) {
                updateUI();
            }
        }

    };

    /**
     * Listener for merge call controller events
     * Updates UI when a call merge succeeds
     */
    private final IMergeCallControllerListenerUI.IMergeCallControllerListener mergeCallListener = new IMergeCallControllerListenerUI.DefaultListener() {
        @Override
        public void onMergeCallResult(boolean success, @NonNull String callId, @NonNull String errorMessage) {
            super.onMergeCallResult(success, callId, errorMessage);
            if (success) {
                updateUI();
            }
        }
    };

    /**
     * Listener for E2EE call events
     * Updates UI when end-to-end encryption status changes for the current call
     */
    private final IE2EECallListenerUI.IE2EECallListener e2eeListener = new IE2EECallListenerUI.IE2EECallListenerAdapter() {
        @Override
        public void onE2EECallStartedResult(String callId, @Nullable E2EECallResult result) {
            super.onE2EECallStartedResult(callId, result);
            if (StringUtils.isSameString(callId, mCallId) && result != null && result.getCode() == 0) {
                updateUI();
            }
        }
    };

    /**
     * Listener for live transcription events
     * Updates UI when live transcription status changes for the current call
     */
    private final ILiveTranscriptionCallListenerUI.LiveTranscriptionCallListener liveTranscriptionCallListener = new ILiveTranscriptionCallListenerUI.LiveTranscriptionCallListenerAdapter() {
        @Override
        public void onLiveTranscriptionResultReceived(String callId, @Nullable PhoneProtos.CmmSIPCallLiveTranscriptionResultProto result) {
            super.onLiveTranscriptionResultReceived(callId, result);
            if (StringUtils.isEqualOrNull(callId, mCallId) && result != null && result.getErrorCode() == 0) {
                liveTranscriptView.post(new Runnable() {
                    @Override
                    public void run() {
                        updateUI();
                    }
                });
            }
        }
    };

    /**
     * Listener for data service events
     * Updates UI when one of the relevant PBX feature options changes
     */
    private final IDataServiceListenerUI.IDataServiceListener dataServiceListener = new IDataServiceListenerUI.IDataServiceListenerAdapter() {
        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> featureOptionBits) {
            super.OnPBXFeatureOptionsChanged(featureOptionBits);
            boolean e2eeBitsChanged = FeatureFlags2.hasFeatureOption(featureOptionBits, 11) || 
                                    FeatureFlags2.hasFeatureOption(featureOptionBits, 82) ||
                                    FeatureFlags2.hasFeatureOption(featureOptionBits, 134);
            if (e2eeBitsChanged) {
                updateUI();
            }
        }
    };

    /**
     * Listener for PBX call service events
     * Updates UI when AI call summary or question status changes
     */
    private final IPBXCallServiceListenerUI.IPBXCallServiceListener pbxCallServiceListener = new IPBXCallServiceListenerUI.IPBXCallServiceListenerAdapter() {

        @Override
        public void onAiCallSummaryPeerNotify(@Nullable String callId, @Nullable PhoneProtos.PBXAICallSummaryInfoProto info) {
            super.onAiCallSummaryPeerNotify(callId, info);
            updateUI();
        }

        @Override
        public void onAiCallQuestionPeerNotify(String callId, PhoneProtos.CmmSIPAICallQuestionInfoProto infoProto) {
            super.onAiCallQuestionPeerNotify(callId, infoProto);
            updateUI();
        }

        @Override
        public void onAiCallSummaryResult(@Nullable String callId, int requestType, int resultStatus) {
            super.onAiCallSummaryResult(callId, requestType, resultStatus);
            if (resultStatus == 1) {
                updateUI();
            }
        }

        @Override
        public void onAiCallQuestionResult(String callId, int requestType, int resultStatus) {
            super.onAiCallQuestionResult(callId, requestType, resultStatus);
            updateUI();
        }
    };

    
    /**
     * Network status listener for real-time network connectivity changes
     * Updates UI when network state changes to reflect current connectivity status
     */
    @NonNull
    NetworkStatusReceiver.NetworkStatusListener networkStatusListener = new NetworkStatusReceiver.NetworkStatusListener() {
        @Override
        public void onNetworkStatusChanged(boolean connected, int networkType, String networkSubType,
                                           boolean isAvailable, int networkError, String networkErrorMsg) {
            super.onNetworkStatusChanged(connected, networkType, networkSubType, isAvailable, networkError, networkErrorMsg);
            updateUI();
        }
    };

    /**
     * Created on the first click by showMenuPopup and reset to null by releasePopupResources. Null
     * means the next click builds a new popup.
     */
    @Nullable
    private PbxFragmentHost menuPopup;

    /**
     * Created together with menuPopup and cleared with it. updateNetworkStatistics and
     * refreshMenuItems do nothing while it is null.
     */
    @Nullable
    private SipIndicatorAdapter adapter;

    /**
     * Icon views looked up in initViews; they stay null if no inflater was available there.
     */
    private View p2pView;
    private View hdView;
    private View liveTranscriptView;
    private ImageView encryptView;
    private ImageView qualityView;
    private View noEmergencyView;
    private ImageView billableHoursView;
    private View summaryView;
    /**
     * The call every refresh reads. It is seeded from the manager's current call in initViews and
     * switched by the call-service callbacks.
     */
    @Nullable
    private String mCallId;
    /**
     * Main-looper handler and self-rescheduling task created by initRefreshTask; both are null
     * until initViews reaches that call.
     */
    private Handler refreshHandler;
    private Runnable refreshRunnable;
    /**
     * Last snapshot applied by updateUI. refreshMenuIfChanged compares a new snapshot against it
     * and showMenuPopup builds the menu from it. It stays null until updateUI first gets past all
     * its checks.
     */
    private IndicatorStatus mStatus;
    /**
     * At most one SipCallAicEnabledListBottomSheet is kept; showCallDialog dismisses the previous
     * one before creating another.
     */
    @Nullable
    private SipCallAicEnabledListBottomSheet mCallDialog;
    /**
     * Stored so that adapters created later in showMenuPopup receive a listener set before the
     * popup existed.
     */
    private SipIndicatorAdapter.ReportIssueListener mReportIssueListener;
    private SipIndicatorAdapter.TableViewExpandListener mTableViewExpandListener;
    private VisibilityChangedListener mVisibilityChangedListener;

    /**
     * Call status indicator holder
     * Manages and holds all call-related status information for UI display
     */
    public class IndicatorStatus {

        private String callId; // Current call ID

        /**
         * -1 when no indicator status was read. 1 is the value that shows the P2P icon and menu
         * item.
         */
        private int callMode;

        /**
         * Bucketed by updateIndicators and buildMenuItems: [0,2) is poor, [2,4) is average, 4 and
         * up is strong, and a negative value hides the quality icon. It stays 0 (poor) when no
         * status was read.
         */
        private float callQuality;

        private boolean hasHdFlag;

        private boolean liveTranscript;

        private boolean emergency;

        private boolean hasEncryptFlag;

        private boolean hasE2EEncryptFlag;

        private boolean hasPqE2EFlag = false;

        private boolean billableHours;

        private boolean hasSummary;

        /**
         * Constructor for indicator status
         * Initializes and calculates call status information based on current call state
         * 
         * @param callId The call ID to get status for
         */
        public IndicatorStatus(String callId) {
            // These are the values kept when the call or its indicator status is missing: mode -1,
            // quality 0, every flag false, and callId left null.
            callMode = -1;
            hasPqE2EFlag = false;
            SipCallInfo call = CmmSIPCallManager.getInstance().getCallItem(callId);
            if (call != null) {
                PhoneProtos.CmmIndicatorStatus status = call.getIndicatorStatus();
                if (status != null) {
                    callQuality = status.getCallQuality();
                    hasHdFlag = status.getHasHdFlag();
                    hasEncryptFlag = status.getHasEncryptFlag();
                    callMode = status.getCallMode();
                    hasE2EEncryptFlag = status.getHasE2EEncryptFlag();
                    hasPqE2EFlag = status.getHasPqE2EFlag();
                    // Live transcript comes from LiveTranscriptManager, not from the indicator
                    // status proto.
                    liveTranscript = LiveTranscriptManager.getInstance().isTranscriptionRunning(callId);
                    // && binds before ||, so this is true whenever isUnifiedCallUi is false.
                    // Otherwise it is true only when isLegacyCallUi is false and the displayed
                    // number is an emergency number.
                    emergency = !FeatureFlags2.isUnifiedCallUi() || !FeatureFlags2.isLegacyCallUi() && PhoneNumberFormatter.isEmergencyNumber(CmmSIPCallManager.getInstance().getCallDisplayNumber(getContext(), call));
                    // With the AI companion flag on, a running summary sets hasSummary.
                    if (FeatureFlags2.isAiCompanionEnabled()) {
                        SipCallAicInfo sipCallAic = CmmSIPCallManager.getInstance().getCallAicInfo(callId);
                        hasSummary = sipCallAic != null && sipCallAic.isSummaryRunning();
                    }
                    // This lookup runs whatever the AI companion flag says, so with the flag off
                    // it is the only way hasSummary becomes true.
                    if (!hasSummary) {
                        SipCallAicInfo externalAic = CmmSIPCallManager.getInstance().getCallAicInfo(callId);
                        hasSummary = externalAic != null && externalAic.isSummaryRunning();
                    }
                    // Aggregation happens only for a conference call whose conference role is 0;
                    // any other call keeps its own values.
                    if (!call.isConference() || call.getConferenceRole() != 0) {
                        // nothing to aggregate
                    } else {
                        // average quality and combine flags over all member calls
                        int memberCount = call.getChildCallCount();
                        // Each member with an indicator status adds its quality and can only clear
                        // the HD, encryption and E2EE flags. Those flags stay true only if the
                        // parent and every such member have them. The PQ E2EE flag is not
                        // combined.
                        for (int i = 0; i < memberCount; i++) {
                            String memberCallId = call.getChildCallId(i);
                            PhoneProtos.CmmIndicatorStatus memberStatus = null;
                            SipCallInfo memberCall = CmmSIPCallManager.getInstance().getCallItem(memberCallId);
                            if (memberCall != null && (memberStatus = memberCall.getIndicatorStatus()) != null) {
                                callQuality += memberStatus.getCallQuality();
                                hasHdFlag = hasHdFlag && memberStatus.getHasHdFlag();
                                hasEncryptFlag = hasEncryptFlag && memberStatus.getHasEncryptFlag();
                                // The mode is taken from a member only while it is still 1; once a
                                // member supplies another value, later members no longer change
                                // it.
                                if (callMode == 1) {
                                    callMode = memberStatus.getCallMode();
                                }

                                hasE2EEncryptFlag = hasE2EEncryptFlag && memberStatus.getHasE2EEncryptFlag();
                            }
                        }
                        // The divisor counts every member plus the parent, including members
                        // skipped for a missing status. Example: parent 4.0 with members 3.0 and
                        // 2.0 gives 9 / 3 = 3.0, the average bucket. If the 2.0 member had no
                        // status, the result is (4 + 3) / 3 ≈ 2.33. With no members the quality is
                        // divided by 1 and unchanged.
                        callQuality = callQuality / (float)(memberCount + 1);
                    }
                    // Without a data network the quality is forced to 0, the poor bucket, whatever
                    // the members reported.
                    if (!NetworkUtil.hasDataNetwork(getContext())) {
                        callQuality = 0;
                    }
                    // billableHours is only ever set to true here. Each snapshot is a new object,
                    // so an earlier true cannot carry over.
                    if (BillingManager.INSTANCE.getBillableItem(callId) != null) {
                        billableHours = true;
                    }
                    // callId is recorded only when a status was read, so toString shows null for a
                    // call without status.
                    this.callId = callId;
                    Logger2.info(TAG, toString());
                }
            }
        }

        public int getCallMode() {
            return callMode;
        }

        public float getCallQuality() {
            return callQuality;
        }

        public boolean hasHd() {
            return hasHdFlag;
        }

        public boolean hasLiveTranscript() {
            return liveTranscript;
        }

        public boolean hasEncrypt() {
            return hasEncryptFlag;
        }

        public boolean hasPqE2E() {
            return hasPqE2EFlag;
        }

        public boolean hasE2EEncrypt() {
            return hasE2EEncryptFlag;
        }

        public boolean isEmergency() {
            return emergency;
        }

        public boolean hasBillableHours() {
            return billableHours;
        }

        public boolean hasSummary() {
            return hasSummary;
        }

        @Override
        @NonNull
        public String toString() {
            return String.format("callId:%s,quality:%f,hd:%b,en:%b,mode:%d",
                    callId, callQuality, hasHdFlag, hasEncryptFlag, callMode);
        }

    }

    /**
     * Constructor for SipCallIndicatorStatusView
     * @param context The context for the view
     */
    public SipCallIndicatorStatusView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Constructor for SipCallIndicatorStatusView
     * @param context The context for the view
     * @param attrs The attribute set
     */
    public SipCallIndicatorStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Constructor for SipCallIndicatorStatusView
     * @param context The context for the view
     * @param attrs The attribute set
     * @param defStyleAttr The default style attribute
     */
    public SipCallIndicatorStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Constructor for SipCallIndicatorStatusView
     * @param context The context for the view
     * @param attrs The attribute set
     * @param defStyleAttr The default style attribute
     * @param defStyleRes The default style resource
     */
    public SipCallIndicatorStatusView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Initialize the view, load layout and all reference view.
     */
    private void initViews(@NonNull Context context) {
        // Without an inflater the method returns at once, leaving the icon views null, no click
        // listener, no refresh task and mCallId unset.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        // Inflating with this view as the parent attaches the layout to it and returns this view,
        // so the ids are looked up among its children.
        View root = inflater.inflate(AppResources.layout.zm_sip_call_indicator_status, this);
        this.p2pView = root.findViewById(AppResources.ViewIds.ivSipCallP2p);
        this.hdView = root.findViewById(AppResources.ViewIds.ivSipCallHd);
        this.liveTranscriptView = root.findViewById(AppResources.ViewIds.ivSipCallLiveTranscript);
        this.encryptView = root.findViewById(AppResources.ViewIds.ivSipCallEncrypt);
        this.qualityView = root.findViewById(AppResources.ViewIds.ivSipCallQuality);
        this.noEmergencyView = root.findViewById(AppResources.ViewIds.ivSipCallNoEmergency);
        this.summaryView = root.findViewById(AppResources.ViewIds.ivSummary);
        this.billableHoursView = root.findViewById(AppResources.ViewIds.ivBillableHours);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenuPopup();
            }
        });
        // updateUI runs here before initRefreshTask. Any startRefresh or stopRefresh it triggers
        // through setVisibility finds refreshHandler null and does nothing, and the loop actually
        // starts in onAttachedToWindow.
        mCallId = CmmSIPCallManager.getInstance().getCurrentCallId();
        updateUI();
        initRefreshTask();
    }

    @Override
    public void onAttachedToWindow() {
        // Registers the seven listeners that onDetachedFromWindow removes. A listener added here
        // must also be removed there, or it stays registered after the view is detached.
        // Refreshing starts with an immediate run.
        super.onAttachedToWindow();
        ICallServiceListenerUI.getInstance().addListener(callServiceListener);
        IPBXCallServiceListenerUI.getInstance().addListener(pbxCallServiceListener);
        ILiveTranscriptionCallListenerUI.getInstance().addListener(liveTranscriptionCallListener);
        IMergeCallControllerListenerUI.getInstance().addListener(mergeCallListener);
        IE2EECallListenerUI.getInstance().addListener(e2eeListener);
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener);
        CmmSIPCallManager.getInstance().addNetworkListener(networkStatusListener);
        startRefresh();
    }

    @Override
    public void onDetachedFromWindow() {
        // Teardown mirrors onAttachedToWindow. It then stops the loop, closes the popup and drops
        // its adapter, and dismisses any call dialog before the superclass detaches.
        ICallServiceListenerUI.getInstance().removeListener(callServiceListener);
        IPBXCallServiceListenerUI.getInstance().removeListener(pbxCallServiceListener);
        ILiveTranscriptionCallListenerUI.getInstance().removeListener(liveTranscriptionCallListener);
        IMergeCallControllerListenerUI.getInstance().removeListener(mergeCallListener);
        IE2EECallListenerUI.getInstance().removeListener(e2eeListener);
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener);
        CmmSIPCallManager.getInstance().removeNetworkListener(networkStatusListener);
        stopRefresh();
        releasePopupResources();
        dismissDialog();
        super.onDetachedFromWindow();
    }

    /**
     * If a popup adapter already exists it receives the listener now; otherwise the stored value
     * is applied when showMenuPopup creates one.
     */
    public void setOnReportIssueListener(SipIndicatorAdapter.ReportIssueListener listener) {
        mReportIssueListener = listener;
        if (adapter != null) {
            adapter.setOnReportIssueListener(listener);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        int oldVisibility = this.getVisibility();
        super.setVisibility(visibility);
        if (this.getVisibility() == VISIBLE) {
            startRefresh();
        } else {
            stopRefresh();
        }
        if (visibility != oldVisibility) {
            VisibilityChangedListener listener = mVisibilityChangedListener;
            if (listener != null) {
                listener.onVisibilityChanged(this.getId(), oldVisibility, visibility);
            }
        }
    }

    public void setVisibilityChangedListener(VisibilityChangedListener listener) {
        this.mVisibilityChangedListener = listener;
    }

    /**
     * Package-private so RequestLayoutTask can re-check the popup and the adapter at the moment it
     * runs.
     */
    @Nullable
    PbxFragmentHost getMenuPopup() {
        return menuPopup;
    }

    @Nullable
    SipIndicatorAdapter getAdapter() {
        return adapter;
    }

    /**
     * Called for popup item clicks, so it expects menuPopup and adapter to exist. Code 1 opens the
     * security-code dialog and code 2 the call dialog, each then closing the popup. Code 3 only
     * toggles the adapter and leaves the popup open, and other codes do nothing.
     */
    private void handleMenuAction(BaseMenuItem action) {

        switch (action.getAction()) {
            case 1:
                showSecurityCodeDialog();
                menuPopup.dismiss();
                break;
            case 2:
                showCallDialog();
                menuPopup.dismiss();
                break;
            case 3:
                adapter.toggleClick();
                break;
        }

    }

    /**
     * Builds the handler and the task only; nothing is scheduled until startRefresh posts it.
     */
    private void initRefreshTask() {
        refreshHandler = new Handler(Looper.getMainLooper());
        refreshRunnable = new Runnable() {
            @Override
            public void run() {

                String cur = mCallId;
                // The refresh runs only while a call id is tracked, but the task keeps rescheduling
                // regardless.
                if (cur != null && !StringUtils.isEmpty(cur)) {
                    updateUI();
                }
                // The re-post comes after updateUI, so a setVisibility(GONE) made inside updateUI
                // does not end the loop: stopRefresh finds nothing pending then, and the delayed
                // run is queued anyway. Only a stopRefresh call made outside a run, as from
                // onDetachedFromWindow, ends it.
                Handler handler = refreshHandler;
                if (handler != null) {
                    // updateUI may queue an immediate run through setVisibility; keep only the delayed one.
                    handler.removeCallbacks(this);
                    handler.postDelayed(this, REFRESH_DELAY_MS);
                }
            }
        };
    }

    @NonNull
    private List<BaseMenuItem> buildMenuItems(@NonNull IndicatorStatus status) {
        List<BaseMenuItem> items = new ArrayList<>();
        if (status.hasBillableHours()) {
            String title = getResources().getString(AppResources.string.zm_pbx_billable_hours_827443);
            items.add(new BaseMenuItem(36, title, getResources().getDrawable(AppResources.drawable.zm_ic_sip_billing_hours)));
            Logger2.debug(TAG, "add billable hours item");
        }

        if (status.hasLiveTranscript()) {
            String title = getResources().getString(AppResources.string.zm_pbx_live_transcript_288876);
            items.add(new BaseMenuItem(title, getResources().getDrawable(AppResources.drawable.zm_ic_sip_call_indicator_live_transcript)));
        }

        if (status.getCallMode() == 1) {
            String title = getResources().getString(AppResources.string.zm_sip_call_indicator_call_mode_p2p_127988);
            items.add(new BaseMenuItem(title, getResources().getDrawable(AppResources.drawable.zm_ic_sip_call_indicator_p2p)));
        }

        // The E2EE entry needs hasE2EEncrypt, and the PQ flag only swaps its title.
        // updateIndicators, by contrast, also shows the E2EE icon for the PQ flag alone.
        if (status.hasE2EEncrypt()) {
            String title = getResources().getString(AppResources.string.zm_pbx_e2ee_call_title_267074);
            if (status.hasPqE2E()) {
                title = getResources().getString(AppResources.string.zm_pbx_pqe2ee_call_title_727057);
            }
            BaseMenuItem item = new BaseMenuItem(title, getResources().getDrawable(AppResources.drawable.zm_ic_sip_e2ee_status));
            item.setDisplayMode(1);
            items.add(item);
        } else if (status.hasEncrypt()) {
            String title = getResources().getString(AppResources.string.zm_lbl_encryption_gcm_155209);
            items.add(new BaseMenuItem(title, getResources().getDrawable(AppResources.drawable.zm_ic_sip_encryption)));
        }

        if (status.hasHd()) {
            String title = getResources().getString(AppResources.string.zm_sip_call_indicator_hd_127988);
            items.add(new BaseMenuItem(title, getResources().getDrawable(AppResources.drawable.zm_ic_sip_call_indicator_hd)));
        }

        if (status.hasSummary()) {
            String tapHere = getResources().getString(AppResources.string.zm_pbx_call_summary_status_pop_menu_item_new_tap_here_996198);
            String content = getResources().getString(AppResources.string.zm_pbx_call_summary_status_pop_menu_item_new_996198, tapHere);
            // The tap-here text is located inside the formatted sentence, and only that range gets
            // the action colour. The item carries both the plain string and the spannable, with
            // display mode 2.
            int tapIndex = content.indexOf(tapHere);
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            TextColorSpan span = new TextColorSpan(
                        getResources().getColor(AppResources.color.zm_v2_txt_action));
            builder.setSpan(span, tapIndex, tapIndex + tapHere.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            BaseMenuItem item = new BaseMenuItem(builder.toString(), getResources().getDrawable(AppResources.drawable.zm_ic_call_history_summary));
            item.setSpannable(builder);
            item.setDisplayMode(2);
            items.add(item);
        }

        // Uses the same buckets as updateIndicators: [0,2) poor, [2,4) average, 4 and above
        // strong. A negative or NaN quality adds no item. Example: 3.0 gives the average item.
        float quality = status.getCallQuality();
        if (quality >= 0 && quality < 2) {
            String title = getResources().getString(AppResources.string.zm_sip_call_indicator_network_connection_poor_1007298);
            items.add(new BaseMenuItem(3, title, getResources().getDrawable(AppResources.drawable.zm_ic_sip_call_indicator_quality_low)));
        } else if (quality >= 2 && quality < 4) {
            String title = getResources().getString(AppResources.string.zm_sip_call_indicator_network_connection_average_1007298);
            items.add(new BaseMenuItem(3, title, getResources().getDrawable(AppResources.drawable.zm_ic_sip_call_indicator_quality_ave)));
        } else if (quality >= 4) {
            String title = getResources().getString(AppResources.string.zm_sip_call_indicator_network_connection_strong_1007298);
            items.add(new BaseMenuItem(3, title, getResources().getDrawable(AppResources.drawable.zm_ic_sip_call_indicator_quality_high)));
        }

        if (status.isEmergency()) {
            String title = getResources().getString(AppResources.string.zm_sip_no_emergency_service_warning_385399);
            items.add(new BaseMenuItem(title, getResources().getDrawable(AppResources.drawable.zm_sip_ic_no_emergency_service)));
        }

        return items;
    }

    /**
     * refreshMenuIfChanged runs first so it compares against the previous mStatus before this
     * method replaces it at the end. A missing call item returns without changing visibility,
     * while no data network or an unaccepted call status hides the view. Otherwise a new snapshot
     * drives the icons and becomes mStatus.
     */
    public void updateUI() {
        Logger2.info(TAG, "[updateUI],mCallId:%s", mCallId);
        refreshMenuIfChanged();

        SipCallInfo call = CmmSIPCallManager.getInstance().getCallItem(mCallId);
        if (call == null) {
            return;
        }

        if (!NetworkUtil.hasDataNetwork(getContext())) {
            setVisibility(GONE);
            return;
        }

        if (!isValidCallStatus(call.getCallStatus())) {
            setVisibility(GONE);
            return;
        }

        IndicatorStatus status = new IndicatorStatus(mCallId);

        updateIndicators(status);

        mStatus = status;

    }

    /**
     * Accepts only the six listed status codes. Any other status hides the view in updateUI and
     * closes the popup in refreshMenuIfChanged.
     */
    private boolean isValidCallStatus(int status) {
        Logger2.info(TAG, "[validCallStatus],mCallId:%s,status:%d",mCallId, status);
        int[] validStatuses = {7, 12, 9, 11, 10, 14};
        for (int s : validStatuses) {
            if (status == s) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cloud PBX and the phone tab must both be enabled, or the whole view is hidden before the
     * snapshot is looked at.
     */
    private void updateIndicators(@Nullable SipCallIndicatorStatusView.IndicatorStatus status) {

        // check feature PBX
        if (!CmmSIPCallManager.getInstance().isCloudPbxEnabled()) {
            setVisibility(GONE);
            return;
        }

        // check available
        if (!CmmSIPCallManager.getInstance().isEnablePhoneTab()) {
            setVisibility(GONE);
            return;
        }

        if (status == null) {
            return;
        }

        // hiddenCount starts at 1, counting the P2P icon as hidden, and drops to 0 when that icon
        // is shown. Every other hidden icon adds 1. The live transcript icon is not counted, so on
        // its own it never keeps the view visible.
        int hiddenCount = 1;

        if (status.getCallMode() == 1) {
            p2pView.setVisibility(VISIBLE);
            p2pView.setContentDescription(getResources().getString(AppResources.string.zm_sip_call_indicator_call_mode_p2p_127988));
            hiddenCount--;
        } else {
            p2pView.setVisibility(GONE);
        }

        // Read from LiveTranscriptManager at this point rather than from the snapshot's
        // liveTranscript field.
        boolean liveTranscript = LiveTranscriptManager.getInstance().isTranscriptionRunning(mCallId);

        liveTranscriptView.setVisibility(liveTranscript ? VISIBLE : GONE);

        // E2EE & PQE2E & Encryption
        if (status.hasE2EEncrypt() || status.hasPqE2E() ) {
            encryptView.setVisibility(VISIBLE);
            encryptView.setImageResource(AppResources.drawable.zm_ic_sip_e2ee_status);
        } else if (status.hasEncrypt()) {
            encryptView.setVisibility(VISIBLE);
            encryptView.setImageResource(AppResources.drawable.zm_ic_sip_encryption);
        } else {
            encryptView.setVisibility(GONE);
            hiddenCount ++;
        }

        if (status.hasHd()) {
            hdView.setVisibility(VISIBLE);
        } else {
            hdView.setVisibility(GONE);
            hiddenCount ++;
        }

        if (status.hasSummary()) {
            summaryView.setVisibility(VISIBLE);
        } else {
            summaryView.setVisibility(GONE);
            hiddenCount ++;
        }

        float quality = status.getCallQuality();
        if (quality >= 0 && quality < 2) {
            qualityView.setImageResource(AppResources.drawable.zm_ic_sip_call_indicator_quality_low);
            qualityView.setContentDescription(getResources().getString(AppResources.string.zm_sip_call_indicator_network_connection_poor_1007298));
            qualityView.setVisibility(VISIBLE);
        } else if (quality >= 2 && quality < 4) {
            qualityView.setImageResource(AppResources.drawable.zm_ic_sip_call_indicator_quality_ave);
            qualityView.setContentDescription(getResources().getString(AppResources.string.zm_sip_call_indicator_network_connection_average_1007298));
            qualityView.setVisibility(VISIBLE);
        } else if (quality >= 4) {
            qualityView.setImageResource(AppResources.drawable.zm_ic_sip_call_indicator_quality_high);
            qualityView.setContentDescription(getResources().getString(AppResources.string.zm_sip_call_indicator_network_connection_strong_1007298));
            qualityView.setVisibility(VISIBLE);
        } else {
            qualityView.setVisibility(GONE);
            hiddenCount ++;
        }

        // The emergency and billable icons may be absent from the layout; when null they are
        // neither shown nor counted.
        if (noEmergencyView != null) {
            if (status.isEmergency()) {
                noEmergencyView.setVisibility(VISIBLE);
            } else {
                noEmergencyView.setVisibility(GONE);
                hiddenCount ++;
            }
        }

        if (billableHoursView != null) {
            if (status.hasBillableHours()) {
                billableHoursView.setVisibility(VISIBLE);
            } else {
                billableHoursView.setVisibility(GONE);
                hiddenCount ++;
            }
        }

        // The 5 counts P2P, encryption, HD, summary and quality, plus one for each optional icon
        // present. Example: with both optional icons present and nothing to show, hiddenCount
        // reaches 1 + 6 = 7 = totalCount and the view is hidden. Any one visible counted icon
        // keeps it visible.
        int totalCount = 5 + (noEmergencyView != null ? 1 : 0) + (billableHoursView != null ? 1 : 0);
        setVisibility(hiddenCount == totalCount ? GONE : VISIBLE);

    }

    /**
     * Removing before posting keeps a single pending run, which executes immediately. The null
     * check covers calls made before initRefreshTask, such as the first updateUI in initViews.
     */
    private void startRefresh() {
        if (refreshHandler != null && refreshRunnable != null) {
            refreshHandler.removeCallbacks(refreshRunnable);
            refreshHandler.post(refreshRunnable);
        }
    }

    private void stopRefresh() {
        if (refreshHandler != null && refreshRunnable != null) {
            refreshHandler.removeCallbacks(refreshRunnable);
        }
    }

    /**
     * The popup and adapter are built once and reused on later clicks until releasePopupResources
     * clears them. The items start from mStatus at creation time and are afterwards kept current
     * by refreshMenuIfChanged.
     */
    private void showMenuPopup() {

        if (menuPopup == null) {

            adapter = new SipIndicatorAdapter(getContext(), true);
            adapter.setOnReportIssueListener(mReportIssueListener);
            // Built from the last snapshot, so updateUI must have completed once for mStatus to be
            // set.
            List<BaseMenuItem> items = buildMenuItems(mStatus);
            adapter.addAll(items);

            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // If no inflater is available the adapter stays assigned but no popup is created, so
            // nothing is shown.
            if (inflater == null) {
                return;
            }
            View popupView = inflater.inflate(AppResources.layout.zm_sip_call_indicator_status_pop, null);
            ZMMenuListView listView = popupView.findViewById(AppResources.ViewIds.menuListView);
            adapter.setOnTableViewExpandListener(new SipIndicatorAdapter.TableViewExpandListener() {
                @Override
                public void onTableViewExpand(boolean isExpanded) {
                    adjustPopupListHeight(isExpanded, listView);
                }
            });

            // The host needs an Activity context, since getContext is cast here. Status changes
            // from the popup are forwarded to its listener when one is set.
            menuPopup = new PbxFragmentHost((Activity) getContext(), getContext(), popupView, adapter, this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {
                @Override
                public void onStatusChanged(@NonNull BaseMenuItem state) {
                    if (listener != null) {
                        listener.onStatusChanged(state);
                    }
                }
            };
            // Dismissal by any route releases the popup and adapter, so the next click builds new
            // ones.
            menuPopup.setOnDismissListener(new PbxFragmentHost.OnDismissListener() {
                @Override
                public void onDismiss(PbxFragmentHost fragmentHost) {
                    releasePopupResources();
                }
            });
            menuPopup.setOnMenuItemClickListener(this::handleMenuAction);
        }

        // The popup is anchored top-end with a y offset of this view's top in the window plus 1.2
        // times its measured height; e.g. a top of 100 and a height of 50 give 100 + 60 = 160.
        int[] location = new int[2];
        getLocationInWindow(location);

        menuPopup.show(
                Gravity.TOP | Gravity.END,
                0,
                location[1] + (int) (getMeasuredHeight() * 1.2f));
    }

    /**
     * Requires a FragmentActivity context and a non-empty call id; otherwise nothing happens. An
     * earlier bottom sheet is dismissed first so only one is kept in mCallDialog.
     */
    private void showCallDialog() {
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            if (!StringUtils.isEmpty(mCallId)) {
                dismissDialog();
                mCallDialog = new SipCallAicEnabledListBottomSheet(context, mCallId, SipCallAicEnabledListBottomSheet.TYPE_PBX_CALL);
                mCallDialog.show();
            }
        }
    }

    /**
     * The security code dialog opens only when the call has an E2EE result whose code is 0 and the
     * context is a FragmentActivity. It is shown through the activity's support fragment manager.
     */
    private void showSecurityCodeDialog() {
        PBXCallItem callItem = CmmSIPCallManager.getInstance().getCallItem(mCallId);
        if (callItem != null) {
            E2EECallResult e2eeCallInfo = null;
            if (callItem.getE2EEResult() != null) {
                e2eeCallInfo = new E2EECallResult(callItem.getE2EEResult());
            }
            if (e2eeCallInfo != null && e2eeCallInfo.getCode() == 0) {
                Context context = getContext();
                if (context instanceof FragmentActivity) {
                    FragmentActivity activity = (FragmentActivity) context;
                    FragmentManager childFragmentManager = activity.getSupportFragmentManager();
                    PbxE2EEVerifySecurityCodeDialog.show(childFragmentManager, e2eeCallInfo.getSecurityCode());
                }
            }
        }
    }

    /**
     * The task is posted so it runs after the table view inside the list has updated.
     * RequestLayoutTask repeats the validity check because the popup may close before the task
     * runs.
     */
    private void adjustPopupListHeight(boolean isExpanded,
                                               ListView menuListView) {
        if (isPopupValid(menuPopup, adapter, menuListView)) {
            try {
                // set listView's layout later than table view updated
                menuListView.post(new RequestLayoutTask(this, menuListView));
            } catch (Exception e) {
                Logger2.error(TAG, androidx.appcompat.widget.a.g(e, new StringBuilder("Error accessing popup content view: ")));
            }
        }
    }

    private boolean isPopupValid(@Nullable PbxFragmentHost popup,
                                        @Nullable SipIndicatorAdapter adapter,
                                        @Nullable View listView) {
        return popup != null && popup.isShowing() && adapter != null && listView != null;
    }

    /**
     * Rates get one decimal, losses two decimals and a percent sign, and jitter whole
     * milliseconds; e.g. 12.345 gives "12.3 kb/s" and 0.5 gives "0.50%". String.format uses the
     * default locale, so the decimal separator can be a comma.
     */
    private void updateNetworkStatistics(@NonNull ICallSessionSummary summary, String sessId) {
        if (adapter == null) {
            return;
        }
        String sendRate = String.format("%.1f kb/s", summary.getSendBandwidth());
        String recvRate = String.format("%.1f kb/s", summary.getReceiveBandwidth());
        String sendLoss = String.format("%.2f%%", summary.getSendPacketLoss());
        String recvLoss = String.format("%.2f%%", summary.getReceivePacketLoss());
        String sendJitter = String.format("%d ms", summary.getSendJitter());
        String recvJitter = String.format("%d ms", summary.getReceiveJitter());
        NetworkStatisticsTableView.NetworkStatisticsData data = new NetworkStatisticsTableView.NetworkStatisticsData(sendRate, recvRate, sendLoss, recvLoss, sendJitter, recvJitter);
        adapter.updateNetworkStatisticsData(data, sessId);
    }
    /**
     * The reference is cleared even when the dialog was not showing.
     */
    private void dismissDialog() {
        if (mCallDialog != null && mCallDialog.isShowing()) {
            mCallDialog.dismiss();
        }
        mCallDialog = null;
    }

    /**
     * Closes the popup when the call has no data network or its status is no longer accepted,
     * mirroring the hide rules in updateUI. Otherwise, only while the popup is showing, it
     * rebuilds the items if mode, quality, any encryption flag, HD, billable hours or summary
     * differ from mStatus. A change in live transcript or emergency alone does not rebuild the
     * menu.
     */
    private void refreshMenuIfChanged() {
        SipCallInfo call = CmmSIPCallManager.getInstance().getCallItem(mCallId);
        if (call == null) {
            return;
        }

        if (!NetworkUtil.hasDataNetwork(getContext())) {
            releasePopupResources();
            return;
        }

        if (!isValidCallStatus(call.getCallStatus())) {
            releasePopupResources();
            return;
        }

        if (menuPopup == null || !menuPopup.isShowing()) {
            return;
        }

        IndicatorStatus newStatus = new IndicatorStatus(mCallId);
        if (newStatus.getCallMode() != mStatus.getCallMode()) {
            refreshMenuItems(newStatus);
        } else if (newStatus.getCallQuality() != mStatus.getCallQuality()) {
            refreshMenuItems(newStatus);
        } else if (newStatus.hasE2EEncrypt() != mStatus.hasE2EEncrypt()) {
            refreshMenuItems(newStatus);
        } else if (newStatus.hasPqE2E() != mStatus.hasPqE2E()) {
            refreshMenuItems(newStatus);
        } else if (newStatus.hasEncrypt() != mStatus.hasEncrypt()) {
            refreshMenuItems(newStatus);
        } else if (newStatus.hasHd() != mStatus.hasHd()) {
            refreshMenuItems(newStatus);
        } else if (newStatus.hasBillableHours() != mStatus.hasBillableHours()) {
            refreshMenuItems(newStatus);
        } else if (
                newStatus.hasSummary() != mStatus.hasSummary()
        ) {
            refreshMenuItems(newStatus);
        }
    }

    /**
     * Replaces every adapter item with a freshly built list and notifies the list view; skipped
     * when no adapter exists.
     */
    private void refreshMenuItems(@NonNull IndicatorStatus status) {
        if (adapter == null) {
            return;
        }
        adapter.clear();
        adapter.addAll(buildMenuItems(status));
        adapter.notifyDataSetChanged();
    }

    /**
     * Dismisses only a showing popup but always drops both references. The next showMenuPopup then
     * rebuilds the popup and adapter, and updates that need the adapter do nothing meanwhile.
     */
    private void releasePopupResources() {
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }
        menuPopup = null;
        adapter = null;
    }
}

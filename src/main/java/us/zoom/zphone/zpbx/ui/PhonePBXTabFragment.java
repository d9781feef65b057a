package us.zoom.zphone.zpbx.ui;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belrozo.videobox.ptapp.PhoneProtos;
import java.util.HashMap;
import java.util.List;
import us.zoom.annotation.ZmRoute;
import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.prism.banner.ZMPrismBannerView;
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.prism.toast.ZMPrismToast;
import us.zoom.proguard.SearchBarOwner;
import us.zoom.proguard.PTAppEventListener;
import us.zoom.proguard.FileViewerReopenListener;
import us.zoom.proguard.RingOutSession;
import us.zoom.proguard.PbxTabHost;
import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.PbxTabHandler;
import us.zoom.proguard.SearchCallbacks;
import us.zoom.proguard.CallForwardingManager;
import us.zoom.proguard.CallAICNavigator;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PermissionsSwitchCallListener;
import us.zoom.proguard.CallForwardingInfo;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.AppContextHolder2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.PbxTabActionListener;
import us.zoom.proguard.CallPeerParam;
import us.zoom.proguard.MoreMenuProvider;
import us.zoom.proguard.PbxBannerController;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.ActivityProvider;
import us.zoom.proguard.CallErrorReport;
import us.zoom.proguard.PbxTabPagerAdapter;
import us.zoom.proguard.PbxTabViewModel;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.CoverRepository;
import us.zoom.proguard.PhoneProblemFixViewModel;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.FragmentDelegate;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.model.pbx.AdditionalNumber;
import us.zoom.zmsg.ptapp.IChatDeepLinkUIHandler;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.server.IModuleBaseListenerUI;
import us.zoom.zphone.server.PBXMediaDiagnosticServiceListenerUI;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.server.SipCallEventNotifier;
import us.zoom.zphone.server.SipCallInfo;
import us.zoom.zphone.zpbx.diagnostics.bean.CallBeanFrom;
import us.zoom.zphone.zpbx.history.CmmCallLogServiceSinkUI;
import us.zoom.zphone.zpbx.ptt.CmmPttManager;
import us.zoom.zphone.zpbx.server.CmmVoicemailServiceSinkUI;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IEmergencyServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXModuleListenerUI;
import us.zoom.zphone.zpbx.server.IZPhoneCallAICEventSink;
import us.zoom.zphone.zpbx.ui.coverview.PBXVoicemailListCoverView;
import us.zoom.zphone.zpbx.ui.coverview.PhonePBXListCoverView;
import us.zoom.zphone.zpbx.ui.coverview.summary.SummaryPresenter;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabBannerView;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabTopBannerType;
import us.zoom.zphone.zpbx.ui.switchcap.PhoneCAPNewUXTabTitleView;

/**
 * Phone tab screen built on ZMDialogFragment. It holds a pager with chip tabs, list and voicemail
 * cover views, banners and a call bar, plus listener objects for SIP, messenger, call log,
 * voicemail, emergency and PBX data events. Each listener guards its own work, and the guards
 * differ from one callback to the next.
 */
@ZmRoute(path = "/videobox/fragment/phonePBXTab")
public class PhonePBXTabFragment extends ZMDialogFragment
        implements View.OnClickListener, FileViewerReopenListener, FragmentDelegate.Callback,
        PermissionsSwitchCallListener, PbxTabHost,
        MoreMenuProvider, SearchBarOwner, SearchCallbacks, PbxTabActionListener,
        ZMPrismChipTabLayout.ChipTabSelectListener, SummaryPresenter.Callbacks, ActivityProvider {

    private boolean pendingRefresh = false;

    private static final String TAG = "PhonePBXTabFragment";

    private static final String PHONE_NUMBER_KEY = "phone_number";
    private static final String DISPLAY_NAME_KEY = "display_name";

    public static final String RELOAD_USER_CONFIG_KEY = "reload_user_config";
    public static final String SUSPEND_ACCOUNT_KEY = "suspend_account";

    /**
     * 5000 ms, that is 5 seconds.
     */
    public static final long RELOAD_DELAY_MS = 5000L;
    /**
     * 30 * 1000 = 30000 ms, that is 30 seconds.
     */
    public static final int ACTIVE_TIMEOUT_MS = 30 * 1000;

    public static final int CODE_11 = 11;
    public static final int pbxTabRequestCode = 13;
    public static final int BUBBLE_LIMIT = 14;
    public static final int CODE_15 = 15;
    public static final int CODE_16 = 16;
    public static final int CODE_17 = 17;

    private static final int LOAD_STATE_ONE = 1;

    private static final int LOAD_STATE_TWO = 2;

    private static final int TAB_STATE_ONE = 1;

    private static final int TAB_STATE_TWO = 2;

    private static final int LOAD_STATE_THREE = 3;

    private static final int LOAD_STATE_FOUR = 4;

    private static final int TAB_STATE_FIVE = 5;
    private static final int TAB_STATE_SIX = 6;

    private static final int MAX_TABS = 7;

    @Nullable
    private ZmAlertDialog dialog;


    @Nullable
    private ZMPrismToast toast;

    @Nullable
    private View contentView;

    @Nullable
    private TextView headerText;

    @Nullable
    private TextView clearAllText;

    @Nullable
    private TextView deleteButton;

    @Nullable
    private TextView headerTextFour;

    private View btnBackToCall;

    @Nullable
    private View callForwardView;

    @Nullable
    private PbxTabPagerAdapter pagerAdapter;

    @Nullable
    private ZMPrismChipTabLayout chipTabLayout;

    @Nullable
    private ViewStub errorViewStub;

    @Nullable
    private SipIndiaKYCConnectZMAlertView errorView2;

    @Nullable
    private ZMAlertView mImStateAlertView;

    @Nullable
    private ViewStub alertViewStub;

    @Nullable
    private ZMPrismBannerView bannerView;

    @Nullable
    private PhoneTabTopBannerType statusType2;

    @Nullable
    private PhoneTabBannerView bannerView2;

    @Nullable
    private PhonePBXTopBarViewInNavView topBarView;

    @Nullable
    private View coverContainer;
    @Nullable
    private View footerView;

    @Nullable
    private View errorView;

    @Nullable
    private FloatingActionButton addFab;

    @Nullable
    private View callForwardOptionView;

    @Nullable
    private TextView badgeView;

    @Nullable
    private View callBarView;

    @Nullable
    private ImageView ringOutIcon;

    @Nullable
    private TextView durationText;

    @Nullable
    private Chronometer callTimer;

    @Nullable
    private TextView nameText;

    @Nullable
    private ViewStub coverViewStub;

    @Nullable
    private ViewStub queueStub;

    @Nullable
    private PhonePBXListCoverView listCoverView;

    @Nullable
    private PBXVoicemailListCoverView voicemailCoverView;

    @Nullable
    private PhoneCAPNewUXTabTitleView tabTitleView;

    @Nullable
    private ZMViewPager viewPager;

    @Nullable
    private PbxTabHandler handlerPBX;

    @Nullable
    private PbxTabViewModel tabViewModel;

    @Nullable
    private PbxBannerController bannerController;

    @Nullable
    private CallPeerParam selectedCallInfo;

    @Nullable
    private IChatDeepLinkUIHandler chatMailDeepLinkHandler;

    private boolean isPaused;

    private boolean hasShow = false;

    private boolean isLoading = false;

    @NonNull
    private FragmentDelegate fragmentDelegate = new FragmentDelegate(this);

    /**
     * A Handler built without a Looper binds to the looper of the thread that constructs the
     * fragment.
     */
    @NonNull
    private Handler handler = new Handler();

    @NonNull
    private final SummaryPresenter mSummaryHelper = new SummaryPresenter(this);

    private boolean locationOn = false;

    /**
     * Non-static inner class, so it keeps a reference to this fragment. Each run refreshes the PBX
     * state.
     */
    public class RefreshRunnable implements Runnable {


        @Override
        public void run() {
            refreshPbxState(PhonePBXTabFragment.this);
        }
    }

    private final PTAppEventListener ptAppEventListener = new PTAppEventListener() {
        @Override
        public void onPTAppEvent(int eventType, long errorCode) {
            // Any nonzero error code drops the event entirely, including the dismiss for event 1.
            if (errorCode != 0) {
                return;
            }

            if (eventType == 1) {
                dismiss();
            } else if (eventType == 0) {
                // onResume is called directly only while resumed, so resume work is never replayed
                // on a paused fragment. The title refresh below runs either way.
                if (isResumed()) {
                    onResume();
                }
                PhoneCAPNewUXTabTitleView tabTitleView1 = getTabTitleView(PhonePBXTabFragment.this);
                if (tabTitleView1 != null) {
                    tabTitleView1.refreshTitle();
                }
            }
        }
    };

    private boolean hasLoaded = false;

    private boolean isFirstLoad = true;

    /**
     * Fixed at six slots, so indexes must stay within 0 to 5.
     */
    private final View[] tabViews = new View[6];

    private HashMap<String, RingOutSession> monitorMap = new HashMap<>();

    @NonNull
    private RefreshRunnable refreshRunnable = new RefreshRunnable();

    /**
     * Read once when the fragment is constructed. Later changes in CoverRepository are not
     * reflected in this field.
     */
    private boolean faxEnabled = CoverRepository.INSTANCE.isFaxEnabled();

    private CmmPttManager.ChannelUpdateAdapter pttChannelListener = new CmmPttManager.ChannelUpdateAdapter() {
        @Override
        public void onPttStateChanged() {
            // The availability result is discarded here; all tabs are refreshed on every PTT state
            // change.
            invokeIsAvailable(PhonePBXTabFragment.this);
            invokeRefreshAllTabs(PhonePBXTabFragment.this);
        }
    };

    @NonNull
    private Runnable callTaskRunnable = new Runnable() {
        @Override
        public void run() {
            CmmSIPCallManager.getInstance().scheduleUserPbxCheck(0L, 6);
        }
    };

    @NonNull
    private final Runnable reloadRunnable = new Runnable() {
        @Override
        public void run() {
            refreshHistoryView(PhonePBXTabFragment.this);
        }
    };

    @NonNull
    private SimpleZoomMessengerUIListener messengerListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void Notify_RequestAADContactProfileDone(@Nullable String jid, boolean isSuccessful,
                @Nullable ZmBuddyMetaInfo zmBuddyMetaInfo, boolean hasError) {
            super.Notify_RequestAADContactProfileDone(jid, isSuccessful, zmBuddyMetaInfo, hasError);
            Logger2.info(TAG, "[Notify_RequestAADContactProfileDone ");
            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            // Nothing happens unless the messenger exists, the request succeeded without error,
            // buddy info is present and the jid is an AAD contact.
            if (zoomMessenger == null || !isSuccessful || zmBuddyMetaInfo == null
                    || !zoomMessenger.isAADContact(zmBuddyMetaInfo.getJid()) || hasError) {
                return;
            }
            CallForwardingInfo info = CallForwardingManager.getInstance().getCallForwardingInfo();
            IBuddyExtendInfo extendInfo = zmBuddyMetaInfo.getBuddyExtendInfo();
            if (info != null && extendInfo != null) {
                Object additionalNumbersObject = extendInfo.getProfileAdditionalNumbersObj();
                // The additional numbers arrive as an untyped object. Only a List is walked, and
                // only its AdditionalNumber elements are compared.
                if (additionalNumbersObject != null && additionalNumbersObject instanceof List) {
                    for (Object o2 : (List) additionalNumbersObject) {
                        if (o2 instanceof AdditionalNumber && StringUtils.isSameString(info.getForwardNumber(),
                                ((AdditionalNumber) o2).getPhoneNumber())) {

                            // The first number equal to the forward number sets the title. The
                            // screen name is used when it is non-empty, otherwise the generic
                            // forward title. The return stops later duplicates from overwriting
                            // it.
                            String displayName = zmBuddyMetaInfo.getScreenName();
                            if (!StringUtils.isEmptyOrNull(displayName)) {
                                getTitleText(PhonePBXTabFragment.this)
                                        .setText(getString(AppResources.string.zm_pbx_call_forward_setting_state_356266, displayName));
                            } else {
                                getTitleText(PhonePBXTabFragment.this)
                                        .setText(getString(AppResources.string.zm_pbx_call_forward_title_356266));
                            }
                            return;
                        }
                    }
                }
            }

        }
    };

    private IZPhoneCallAICEventSink.IZPhoneCallAICEventListener aicEventListener = new IZPhoneCallAICEventSink.IZPhoneCallAICEventListenerAdapter() {
        @Override
        public void onTurnOnSwitch2(boolean actionSwitch, int switchType) {
            super.onTurnOnSwitch2(actionSwitch, switchType);
            Logger2.debug(TAG,
                    androidx.camera.core.s.i(switchType, "onTurnOnSwitch isTurnOn:", " actionSwitch :", actionSwitch));
            // With actionSwitch false, switch types 0 to 3 open the AIC screen for the current
            // call id, but only if the id is non-empty and an activity is attached. Other types do
            // nothing. The method returns in every case.
            if (!actionSwitch) {
                if (switchType == 0 || switchType == 1 || switchType == 2 || switchType == 3) {
                    CmmSIPCallManager sipCallManager = CmmSIPCallManager.getInstance();
                    if (sipCallManager != null) {
                        String id = sipCallManager.getCurrentCallId();
                        if (!StringUtils.isEmptyOrNull(id) && getActivity() != null) {
                            CallAICNavigator.open(getActivity(), id);
                        }
                    }
                }
                return;
            }
            // With actionSwitch true, the switch-on handler runs only for a current call that the
            // call manager reports as neither active nor marked. Every other case, including no
            // current call, shows the failure toast.
            SipCallInfo currentSipCall = CmmSIPCallManager.getInstance().getCurrentCall();
            if (currentSipCall != null
                    && !CmmSIPCallManager.getInstance().isCallActive(currentSipCall.getCallId())
                    && !CmmSIPCallManager.getInstance().isCallMarked(currentSipCall.getCallId())) {
                handleAICSwitchOn(PhonePBXTabFragment.this);
                return;
            }
            ToastUtils.show(AppResources.string.zm_pbx_problem_summary_fail_by_e2e_desc_1094757, 1);
        }
    };

    private final IModuleBaseListenerUI.ModuleBaseListener moduleBaseListener = new IModuleBaseListenerUI.ModuleBaseListenerAdapter() {
        @Override
        public void onSIPCallServiceStopped(boolean start) {
            super.onSIPCallServiceStopped(start);
            // The view is updated only while the fragment is attached.
            if (!isAdded()) {
                return;
            }
            updateUI(PhonePBXTabFragment.this);
        }
    };

    private final ICallServiceListenerUI.ICallServiceListener callServiceListener = new CallEventListener(this);

    private final PBXMediaDiagnosticServiceListenerUI.PBXMediaDiagnosticServiceListenerAdapter mediaDiagnosticListener = new PBXMediaDiagnosticServiceListenerUI.PBXMediaDiagnosticServiceListenerAdapter() {
        @Override
        public void onNpsFeedbackDone(String reqId, int res, String errMsg) {
            super.onNpsFeedbackDone(reqId, res, errMsg);
            Logger2.debug(TAG,
                    "onSubmitNpsFeedbackDone reqId : %s, res: %d, errMsg: %s", reqId, res, errMsg);
            // The view model comes from the app-level ViewModelStoreOwner, not this fragment. The
            // report data read here is therefore the value stored in that shared owner.
            PhoneProblemFixViewModel viewModel = new ViewModelProvider(AppContextHolder2.INSTANCE.getViewModelStoreOwner()).get(PhoneProblemFixViewModel.class);
            CallErrorReport callRecord = (CallErrorReport) viewModel.getReportData().getValue();
            // No toast when there is no report or it came from DURING_CALL. A res of 0 shows the
            // success toast; any other value shows the failure toast.
            if (callRecord != null && callRecord.getFrom() != CallBeanFrom.DURING_CALL) {
                if (res == 0) {
                    ZMPrismToast.make(requireContext(),
                            getString(AppResources.string.zm_pbx_problem_report_success_content_1061771), 0)
                            .setSentimentIcon(1)
                            .setCloseVisible(true)
                            .show();
                } else {
                    ZMPrismToast.make(requireContext(),
                            getString(AppResources.string.zm_pbx_problem_report_fail_content_1061771), 0)
                            .setSentimentIcon(3)
                            .setCloseVisible(true)
                            .show();
                }
            }
        }
    };

    private final IDataServiceListenerUI.IDataServiceListener dataServiceListener = new IDataServiceListenerUI.IDataServiceListenerAdapter() {
        @Override
        public void onRequestDoneForQueryPBXUserInfo(boolean success, @Nullable PhoneProtos.CmmPBXWebResponseProto resp) {
            super.onRequestDoneForQueryPBXUserInfo(success, resp);
            if (!isAdded()) {
                return;
            }
            if (success) {
                EventTaskManager taskExecutor = getEventTaskManager();
                if (taskExecutor != null) {
                    taskExecutor.addTask("updateUIOnRequestDoneForQueryPBXUserInfo", new EventTask("updateUIOnRequestDoneForQueryPBXUserInfo") {
                        @Override
                        public void run(@NonNull EventTarget iUIElement) {
                            // The task checks the target type and availability when it runs, so
                            // the update is skipped if the fragment is no longer available at that
                            // point.
                            if (iUIElement instanceof PhonePBXTabFragment
                                    && invokeIsAvailable(PhonePBXTabFragment.this)) {
                                updateUI(PhonePBXTabFragment.this);
                                invokeRefreshAllTabs(PhonePBXTabFragment.this);
                            }
                        }
                    });
                }
            }
            // refreshPbxState runs whether or not the query succeeded. Only the UI update and the
            // tab refresh depend on success, and those are routed through the event task manager.
            refreshPbxState(PhonePBXTabFragment.this);
        }

        @Override
        public void onCallQueueSettingUpdated(List<PhoneProtos.CmmPBXCallQueueConfig> previous, List<PhoneProtos.CmmPBXCallQueueConfig> current, int result) {
            // A change is reported only while resumed, with a nonzero result and a non-empty new
            // list. Any other combination is dropped silently.
            if (!isResumed() || result == 0 || CollectionUtils.isEmpty(current)) {
                return;
            }
            // Each old entry with a non-empty queue id is matched by id against the new list. A
            // state update is sent only when the enable flag differs. For example, queue A enabled
            // before and disabled now gives one invokeUpdateState(false, nameOfA). Null entries
            // are skipped on both sides. The cost is old size times new size comparisons.
            for (PhoneProtos.CmmPBXCallQueueConfig currentConfig : previous) {
                if (currentConfig == null) {
                    continue;
                }
                String id = currentConfig.getUserCallQueueId();
                if (StringUtils.isEmptyOrNull(id)) {
                    continue;
                }
                for (PhoneProtos.CmmPBXCallQueueConfig loopConfig : current) {
                    if (loopConfig == null) {
                        continue;
                    }
                    if (StringUtils.isEqualString(id, loopConfig.getUserCallQueueId())) {
                        if (currentConfig.getEnable() != loopConfig.getEnable()) {
                            invokeUpdateState(PhonePBXTabFragment.this, loopConfig.getEnable(), loopConfig.getCallQueueName());
                        }
                    }
                }
            }
        }

        @Override
        public void onCallOutInfoUpdate(int type, PhoneProtos.PBXCallOutInfoProto callOutInfoProto) {
            super.onCallOutInfoUpdate(type, callOutInfoProto);

            // Only type 3 refreshes the ring-out tip; other types change nothing here.
            if (type == 3) {
                invokeUpdateRingOutTip(PhonePBXTabFragment.this);
            }
        }

        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> list) {
            super.OnPBXFeatureOptionsChanged(list);
            // Monitor list updates are applied only while attached.
            if (!isAdded()) {
                return;
            }
            setMonitorList(PhonePBXTabFragment.this, list);
        }

        @Override
        public void OnRequestDoneForUpdatePBXFeatureOptions(boolean success, List<PhoneProtos.CmmPBXFeatureOptionBit> featureOptions) {
            super.OnRequestDoneForUpdatePBXFeatureOptions(success, featureOptions);
            if (!isAdded()) {
                return;
            }
            // A failed update request leaves the monitor list untouched.
            if (success) {
                setMonitorList(PhonePBXTabFragment.this, featureOptions);
            }
        }

        @Override
        public void onRequestDoneForQueryStaticProfile(boolean z) {
            super.onRequestDoneForQueryStaticProfile(z);
            refreshProfileViews(PhonePBXTabFragment.this);
        }

        @Override
        public void onRestrictByIPControl(boolean z) {
            super.onRestrictByIPControl(z);
            updateUI(PhonePBXTabFragment.this);
        }
    };

    private final IEmergencyServiceListenerUI.IEmergencyServiceListener emergencyListener = new IEmergencyServiceListenerUI.IEmergencyServiceListenerAdapter() {

        @Override
        public void onCheckNomadic911Result(boolean result, PhoneProtos.CmmSIPCallNomadicLocation location) {
            super.onCheckNomadic911Result(result, location);
            updateEmergencyBanner(PhonePBXTabFragment.this);
        }

        @Override
        public void onUpdateEmergencyInfoByWeb(@Nullable PhoneProtos.CmmSIPCallEmergencyInfo originEmergencyInfo, @Nullable PhoneProtos.CmmSIPCallAddressDetailProto originDetail) {
            super.onUpdateEmergencyInfoByWeb(originEmergencyInfo, originDetail);
            updateEmergencyBanner(PhonePBXTabFragment.this);
        }

        @Override
        public void onShowLocationPermissionSettings(boolean isPause) {
            super.onShowLocationPermissionSettings(isPause);
            // The paused flag is always stored, but badges are refreshed only when pausing.
            setPaused(PhonePBXTabFragment.this, isPause);
            if (isPause) {
                refreshTabBadges(PhonePBXTabFragment.this);
            }
        }
    };

    private final IPBXModuleListenerUI.ModuleListener pbxModuleListener = new IPBXModuleListenerUI.ModuleListenerAdapter() {
        @Override
        public void onFeedBackReport(long errorCode) {
            Logger2.info(TAG, "[OnFeedBackReport] error code: " + errorCode);
            // A code SipApi already reports is handled here and added again with true. Any other
            // code is only added with false, and the handler is not invoked for it.
            if (SipApi.hasFeedbackErrorCode(errorCode)) {
                invokeHandleLong(PhonePBXTabFragment.this, errorCode);
                SipApi.addFeedbackErrorCode(errorCode, true);
                return;
            }
            SipApi.addFeedbackErrorCode(errorCode, false);
        }
    };

    @NonNull
    private SipCallEventNotifier.SimpleListener sipCallListener = new SipCallEventNotifier.SimpleListener() {
        @Override
        public void onUpdate() {
            super.onUpdate();
            // Selection mode is left before every redraw, so a selection never survives a SIP call
            // update.
            exitSelectMode();
            updateUI(PhonePBXTabFragment.this);
        }
    };

    private final CmmCallLogServiceSinkUI.CallLogListener2 callLogSink = new CmmCallLogServiceSinkUI.EmptyCallLogListener() {
        @Override
        public void onUnreadCountChanged(int count) {
            super.onUnreadCountChanged(count);
            updateHistoryBadge();
        }

        @Override
        public void onRequestDeleteCallLogDone(@Nullable String reqId, int result, @Nullable List<String> logIdList) {
            // Failed deletes and a null id list are ignored.
            if (result != 0 || logIdList == null) {
                return;
            }
            // A redraw happens only if the list cover view is expanded and shows an item that was
            // just deleted.
            if (getListCoverView(PhonePBXTabFragment.this) != null
                    && getListCoverView(PhonePBXTabFragment.this).isExpanded()
                    && logIdList.contains(getListCoverView(PhonePBXTabFragment.this).getItemId())) {
                updateUI(PhonePBXTabFragment.this);
            }
        }

        @Override
        public void onRequestClearUnreadCountDone(@Nullable String reqId, int result) {
            updateHistoryBadge();
        }

        @Override
        public void onQualifiedCallSummary(@Nullable String callId, @Nullable String summary) {
            invokeHandleStrings(PhonePBXTabFragment.this, callId, summary);
        }
    };

    private final CmmVoicemailServiceSinkUI.CmmVoicemailServiceSinkListener voicemailSink = new CmmVoicemailServiceSinkUI.CmmVoicemailServiceSinkListenerAdapter() {

        @Override
        public void onVoicemailShared(String reqId, @Nullable PhoneProtos.CmmPbxShareMemberList selectedList, int buddyId, int code) {
            // A null selection is ignored.
            if (selectedList == null) {
                return;
            }
            // A nonzero buddyId is treated as failure: the code is logged and the share members
            // are shown again. Zero resets the voicemail state.
            if (buddyId != 0) {
                Logger2.error(TAG, "share voicemail failed, error_code= " + code);
                invokeShowShareMembers(PhonePBXTabFragment.this, reqId, code, selectedList);
                return;
            }
            Logger2.info(TAG, "share voicemail success.");
            resetVoicemailState(PhonePBXTabFragment.this);
        }

        @Override
        public void onVoiceMailDeleted(List<String> deletedList, boolean result, int failCode) {
            super.onVoiceMailDeleted(deletedList, result, failCode);
            if (result) {
                // Only a successful delete that removed the item shown in the expanded voicemail
                // cover view triggers a redraw.
                if (getVoicemailCoverView(PhonePBXTabFragment.this) != null && getVoicemailCoverView(PhonePBXTabFragment.this).isExpanded() && deletedList.contains(getVoicemailCoverView(PhonePBXTabFragment.this).getItemId())) {
                    updateUI(PhonePBXTabFragment.this);
                }
            }
        }

        @Override
        public void onTotalUnreadVoiceMailCountChanged(int unreadCount) {
            super.onTotalUnreadVoiceMailCountChanged(unreadCount);
            updateChatMailBadge();
        }
    };
}

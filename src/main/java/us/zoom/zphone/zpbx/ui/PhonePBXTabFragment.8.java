package us.zoom.zphone.zpbx.ui;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import com.belrozo.videobox.AppHelper;
import us.zoom.annotation.ZmRoute;
import us.zoom.libtools.receiver.NetworkStatusReceiver;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.prism.badge.NotifierBadgeStyle;
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.proguard.ActionMenu;
import us.zoom.proguard.ActivityProvider;
import us.zoom.proguard.AppContext3;
import us.zoom.proguard.AppEventBus;
import us.zoom.proguard.BlockNumberManager;
import us.zoom.proguard.CallForwardingManager;
import us.zoom.proguard.CallPeerParam;
import us.zoom.proguard.CoverRepository;
import us.zoom.proguard.FaxFollowUpCallback;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.FeatureToggle;
import us.zoom.proguard.FileViewerReopenListener;
import us.zoom.proguard.LayoutPreloader;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MoreMenuProvider;
import us.zoom.proguard.PbxPagerAdapter;
import us.zoom.proguard.PermissionsSwitchCallListener;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.PhoneTabCallbacks;
import us.zoom.proguard.PhoneTabFabHost;
import us.zoom.proguard.PrismMenuItem;
import us.zoom.proguard.RingOutManager;
import us.zoom.proguard.SearchBarOwner;
import us.zoom.proguard.SearchCallbacks;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.SipLineManager;
import us.zoom.proguard.SwitchCallPanel;
import us.zoom.uicommon.fragment.LazyLoadHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.server.IModuleBaseListenerUI;
import us.zoom.zphone.server.PBXMediaDiagnosticServiceListenerUI;
import us.zoom.zphone.server.SipCallListenerManager;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.chatmail.CmmChatMailManager;
import us.zoom.zphone.zpbx.chatmail.CmmChatMailSessionServiceSinkUI;
import us.zoom.zphone.zpbx.efax.IPBXFaxEventSinkUI;
import us.zoom.zphone.zpbx.history.PbxCallHistoryManager;
import us.zoom.zphone.zpbx.monitor.ISIPMonitorMgrEventSinkUI;
import us.zoom.zphone.zpbx.monitor.SipCallMonitorManager;
import us.zoom.zphone.zpbx.ptt.CmmPttManager;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IEmergencyServiceListenerUI;
import us.zoom.zphone.zpbx.server.IMobileMemberAvailabilityEventSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI;
import us.zoom.zphone.zpbx.server.IPBXModuleListenerUI;
import us.zoom.zphone.zpbx.server.ISIPAICompanionEventSinkUI;
import us.zoom.zphone.zpbx.server.ISIPLocationMgrEventSinkUI;
import us.zoom.zphone.zpbx.server.IZPhoneCallAICEventSink;
import us.zoom.zphone.zpbx.ui.cellular.PbxCellularCompanionMgr;
import us.zoom.zphone.zpbx.ui.coverview.PBXVoicemailListCoverView;
import us.zoom.zphone.zpbx.ui.coverview.PhonePBXListCoverView;
import us.zoom.zphone.zpbx.ui.coverview.summary.SummaryPresenter;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabBannerView;
import us.zoom.zphone.zpbx.ui.sms.view.PhonePbxSMSTopBarBannerView;

@ZmRoute(path = "/videobox/fragment/phonePBXTab")
public class PhonePBXTabFragment extends ZMDialogFragment implements View.OnClickListener, FileViewerReopenListener, LazyLoadHelper.LazyLoadListener, PermissionsSwitchCallListener, PhoneTabCallbacks, MoreMenuProvider, SearchBarOwner, SearchCallbacks, PhoneTabFabHost, ZMPrismChipTabLayout.ChipTabSelectListener, SummaryPresenter.Callbacks, ActivityProvider {

    private static final String TAG = "PhonePBXTabFragment";
    private static final String KEY_DATA = "mCallPeerDataBean";
    private static final String KEY_HAS_SHOW = "mHasShow";
    private static final String KEY_FRAGMENT_INDEX = "pbx_fragment_index";
    public static final int pbxTabRequestCode = 13;

    @Nullable
    private PbxPagerAdapter pagerAdapter;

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
    private View anchorView;

    @Nullable
    private ViewStub errorViewStub;

    @Nullable
    private ZMAlertView alertView;

    @Nullable
    private ViewStub topBannerViewStub;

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
    private ZMViewPager viewPager;
    @Nullable
    private SwitchCallPanel pbxCallHandler;
    @Nullable
    private CallPeerParam callInfo;
    private boolean hasShow = false;
    @NonNull
    private LazyLoadHelper fragmentDelegate = new LazyLoadHelper(this);
    private boolean locationOn = false;
    private boolean faxEnabled = CoverRepository.INSTANCE.isFaxEnabled();
    private CmmPttManager.ChannelUpdateListener pttChannelListener = new CmmPttManager.ChannelUpdateListener() {
        @Override
        public void onChannelUpdated() {
            PhonePBXTabFragment.refreshPttView(PhonePBXTabFragment.this);
            PhonePBXTabFragment.refreshPttMenu(PhonePBXTabFragment.this);
        }
    };
    private final IModuleBaseListenerUI.ModuleBaseListener moduleBaseListener = new IModuleBaseListenerUI.ModuleBaseListenerAdapter() {
        @Override
        public void onSIPCallServiceStopped(boolean clearInSubThread) {
            super.onSIPCallServiceStopped(clearInSubThread);

            if (!isAdded()) {
                return;
            }
            PhonePBXTabFragment.refreshCallViews(PhonePBXTabFragment.this);
        }
    };
    private final ICallServiceListenerUI.ICallServiceListener callServiceListener = new CallEventListener(this);

    @NonNull
    private SipCallListenerManager.SimpleListener sipCallListener = new SipCallListenerManager.SimpleListener() {
        @Override
        public void onSipServiceChanged() {
            super.onSipServiceChanged();

            exitSelectMode();
            PhonePBXTabFragment.refreshCallViews(PhonePBXTabFragment.this);
        }
    };

    @NonNull
    private NetworkStatusReceiver.SimpleNetworkStatusListener networkStatusListener = new NetworkStatusReceiver.SimpleNetworkStatusListener() {
        @Override
        public void onNetworkStateChanged(boolean available, int curNetActType, String curNetName, boolean atStartup, int networkDriver, String networkDriverVersion) {
            super.onNetworkStateChanged(available, curNetActType, curNetName, atStartup, networkDriver, networkDriverVersion);
            PhonePBXTabFragment.refreshNetworkViews(PhonePBXTabFragment.this);
        }
    };
    @NonNull
    ISIPMonitorMgrEventSinkUI.MonitorListenerAdapter monitorListener = new ISIPMonitorMgrEventSinkUI.MonitorListenerAdapter() {
        @Override
        public void onAgentDeleted(@Nullable List<String> agentList) {
            super.onAgentDeleted(agentList);
            PhonePBXTabFragment.refreshMonitorViews(PhonePBXTabFragment.this);
        }
    };
    @NonNull
    private IPBXMessageEventSinkUI.MessageEventListener messageEventListener = new IPBXMessageEventSinkUI.SimpleMessageEventListener() {
        @Override
        public void onUnreadCountChanged() {
            super.onUnreadCountChanged();
            updateSmsBadge();
        }
    };

    @NonNull
    private FaxFollowUpCallback faxEventListener = new FaxFollowUpCallback() {
        @Override
        public void onFaxUnreadChanged() {
            super.onFaxUnreadChanged();
            updateSummaryBadge();
        }
    };

    private int bannerState = 0;
    private boolean needRefresh = false;

    public interface TabCallback {
        void onTabShown();

        void onTabHidden();
    }

    @Nullable
    public PhonePBXVoiceMailFragment getVoiceMailFragment() {
        if (viewPager == null) {
            return null;
        }
        PbxPagerAdapter adapter = pagerAdapter;
        if (adapter == null) {
            return null;
        }
        Fragment item = adapter.getItem(adapter.getPositionByType(1));
        if (item instanceof PhonePBXVoiceMailFragment) {
            return (PhonePBXVoiceMailFragment) item;
        }
        return null;
    }

    public boolean isListCoverViewShowing() {
        return listCoverView != null && listCoverView.isCoverShowing();
    }

    @Override
    @NonNull
    public String fabContentDescription() {
        return getString(R.string.zm_sip_keypad_desc_117773);
    }

    public boolean isVoicemailCoverViewShowing() {
        return voicemailCoverView != null && voicemailCoverView.isCoverShowing();
    }

    public void updateSummaryBadge() {
        ZMPrismChipTabLayout.ChipTabItem tabItem = getChipTabAt(4);
        if (tabItem == null) {
            return;
        }
        tabItem.setBadgeStyle(NotifierBadgeStyle.NUMBER);
        tabItem.setBadgeCount(Math.max(0, CoverRepository.INSTANCE.getUnreadCount()));
        updatePhoneTabBubble();
    }

    public void updateSmsBadge() {
        if (!isAdded()) {
            return;
        }
        if (!FeatureToggle.isSmsEnabled()) {
            return;
        }
        int remoteUnread = CmmSIPMessageManager.getInstance().getRemoteUnreadCount();
        int localUnread = CmmSIPMessageManager.getInstance().getLocalUnreadCount();
        int totalUnread = remoteUnread + localUnread;
        ZMPrismChipTabLayout.ChipTabItem tabItem = getChipTabAt(3);
        if (tabItem != null) {
            if (totalUnread > 0 || !CmmSIPMessageManager.getInstance().hasMarkedUnread()) {
                tabItem.setBadgeStyle(NotifierBadgeStyle.NUMBER);
                tabItem.setBadgeCount(totalUnread);
            } else {
                tabItem.setBadgeStyle(NotifierBadgeStyle.DOT);
                tabItem.setBadgeCount(1);
            }
        }
        updatePhoneTabBubble();
    }

    public void updateChatMailBadge() {
        if (!isAdded()) {
            return;
        }
        int totalUnreadCount = BlockNumberManager.getInstance().getUnreadCount();
        int totalCount = CmmChatMailManager.getInstance().getUnreadCount() + totalUnreadCount;
        ZMPrismChipTabLayout.ChipTabItem tabItem = getChipTabAt(1);
        if (tabItem != null) {
            tabItem.setBadgeCount(totalCount);
        }
        updatePhoneTabBubble();
    }

    public void updateHistoryBadge() {
        if (!isAdded()) {
            return;
        }
        int missedCallCount = PbxCallHistoryManager.obtainInstance().getMissedCallCount();
        ZMPrismChipTabLayout.ChipTabItem tabItem = getChipTabAt(0);
        if (tabItem != null) {
            tabItem.setBadgeCount(missedCallCount);
        }
        updatePhoneTabBubble();
    }

    @Override
    public boolean isAicPlusEnabled() {
        IMainService mainService = (IMainService) ServiceLocator2.getInstance().getService(IMainService.class);
        return mainService != null && mainService.isAicPlusEnabled();
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    @NonNull
    public LazyLoadHelper getLazyLoadHelper() {
        return this.fragmentDelegate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        int tabIndex = PhoneNumberFormatter.readInt(KEY_FRAGMENT_INDEX, 0);
        selectTab(tabIndex);
        if (viewPager != null) {
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    if (getContext() == null) {
                        return;
                    }
                    if (PhonePBXTabFragment.shouldShowTip(PhonePBXTabFragment.this)) {
                        PhonePBXTabFragment.showTip(PhonePBXTabFragment.this);
                    }
                }
            });
        }
        checkIndiaPermission();
    }

    public boolean onBackPressed() {
        boolean shouldBack = false;
        if (isBackHandled()) {
            dismissActionPanel();
            shouldBack = true;
        } else {
            shouldBack = exitSelectMode();
        }
        if (listCoverView != null && listCoverView.isCoverShowing()) {
            dismissCoverView();
            shouldBack = true;
        }
        if (voicemailCoverView != null && voicemailCoverView.isCoverShowing()) {
            dismissCoverView();
            return true;
        }
        return shouldBack;
    }

    @Override
    public void onClick(View v) {
        if (v == deleteButton) {
            handleUnfavoriteToggle();
        } else if (v == clearAllText) {
            handleFavoriteToggle();
        } else if (v == headerText) {
            announceCurrentTab();
        } else if (v == btnBackToCall) {
            CmmSIPCallManager.getInstance().backToCall();
        } else if (v == alertView) {
            // sip unavailable
            navigateToSipSettings();
        } else if (v == addFab) {
            // add one unknown location
            showLocationSettings(true);
        } else if (v == headerTextFour) {
            refreshCallTab();
        } else if (v == callForwardOptionView) {
            clearPendingCalls();
        } else if (v == nameText) {
            hideRingOut();
        } else if (v == footerView) {
            disableFeatureOption();
        } else if (v == errorView) {
            updateCallerSettings();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!isPhoneTabVisible()) {
            return;
        }
        openKeypad();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowsDialog(false);
        CmmSIPCallManager.getInstance().checkLoadSipCallBeforeWebLogin();
    }

    @Override
    public List<List<PrismMenuItem>> onCreateMenuItems(Fragment fragment, ActionMenu menu) {
        ArrayList<List<PrismMenuItem>> groups = new ArrayList<>();

        List<PrismMenuItem> firstGroup = new ArrayList<>();

        List<PrismMenuItem> secondGroup = new ArrayList<>();
        menu.setOnBindListener(new PhonePBXTabListener(this));

        // New Call
        if (!PhoneNumberFormatter.isCallingRestricted()) {
            PrismMenuItem newCallItem = createMenuItem(1, R.string.zm_pbx_tab_menu_new_call_901290, R.drawable.zm_ic_pbx_tab_menu_new_call);
            firstGroup.add(newCallItem);
        }

        // New Messages
        if (FeatureToggle.isSmsEnabled()) {
            PrismMenuItem menuItem = createMenuItem(2, R.string.zm_pbx_tab_menu_new_sms_901290, R.drawable.zm_ic_pbx_tab_menu_new_sms);
            firstGroup.add(menuItem);
        }

        // New Fax
        if (CmmSIPCallManager.getInstance().isSipAllowed() && faxEnabled) {
            PrismMenuItem menuItem = createMenuItem(6, R.string.zm_pbx_fax_title_new_fax_644913, R.drawable.zm_ic_pbx_tab_menu_new_fax);
            firstGroup.add(menuItem);
        }

        // Queue Management
        if (FeatureFlags2.isQueueManagementEnabled()) {
            PrismMenuItem menuItem = createMenuItem(7, R.string.zm_pbx_tab_menu_queue_management_1044420, R.drawable.zm_ic_pbx_cq_manage);
            secondGroup.add(menuItem);
        }

        // Location Status
        if (bannerState > 0) {
            PrismMenuItem menuItem = createMenuItem(3, R.string.zm_sip_unknown_location_205370, R.drawable.zm_ic_pbx_tab_menu_location_settings);
            secondGroup.add(menuItem);
        }

        // Priority Voicemail
        if (FeatureFlags2.isVoicemailEnabled() && FeatureFlags2.isVoicemailPriorityEnabled()) {
            PrismMenuItem menuItem = createMenuItem(4, R.string.zm_pbx_tab_menu_voicemail_priority_901290, R.drawable.zm_ic_pbx_tab_menu_voicemail_priority);
            secondGroup.add(menuItem);
        }

        // Cellular Mode switch
        if (PbxCellularCompanionMgr.INSTANCE.isCellularModeAvailable()
            && !CmmSIPCallManager.getInstance().hasCurrentCall()) {
            PrismMenuItem menuItem = createToggleMenuItem(5, R.string.zm_pbx_menu_cellular_mode_network_access_957453,
                R.drawable.zm_ic_pbx_tab_menu_celluar_mode_cellular, R.drawable.zm_ic_pbx_tab_menu_celluar_mode_wifi);
            secondGroup.add(menuItem);
        }
        groups.add(firstGroup);
        groups.add(secondGroup);
        return groups;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger2.e(TAG, "onCreateView,%s", this);
        View root = LayoutPreloader.Companion.getInstance().inflate(inflater, container, R.layout.zm_fragment_phone_pbx_tab_new_nag);
        viewPager = root.findViewById(R.id.pbxViewPager);
        if (viewPager != null) {
            viewPager.setDisableHorizontalScroll(true);
            viewPager.setOffscreenPageLimit(5);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int i) {
                    PhonePBXTabFragment.updateChipSelection(PhonePBXTabFragment.this);
                    PhonePBXTabFragment.refreshCallViews(PhonePBXTabFragment.this);
                    PhoneNumberFormatter.readInt(KEY_FRAGMENT_INDEX, 0);
                    PhoneNumberFormatter.writeInt(KEY_FRAGMENT_INDEX, i);
                    dismissActionPanel();
                    exitSelectMode();
                    PhonePBXTabFragment.showTip(PhonePBXTabFragment.this);
                    PhonePBXTabFragment.updateFeatureView(PhonePBXTabFragment.this);
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });

        }

        anchorView = root.findViewById(R.id.contentContainer);
        btnBackToCall = root.findViewById(R.id.btn_back_to_call);
        AppContext3.runSafely(this, "PhonePBXTabFragment.onCreateView",
                new PhonePBXFunctionAdapter(0, this, root));
        bannerView2 = root.findViewById(R.id.bannerContainer);
        topBarView = root.findViewById(R.id.top_bar_in_nav_view);
        errorViewStub = root.findViewById(R.id.view_stub_india_kyc_alert);
        alertView = root.findViewById(R.id.txtSipUnavailable);
        topBannerViewStub = root.findViewById(R.id.view_stub_panel_top_banner_view);
        coverContainer = root.findViewById(R.id.panelVoicemailTopicPopup);
        footerView = root.findViewById(R.id.btnVoicemailTopicPopupClose);
        errorView = root.findViewById(R.id.btnVoicemailTopicPopupGoSetting);
        addFab = root.findViewById(R.id.fabUnknownLoc);
        callForwardOptionView = root.findViewById(R.id.optionCallForwardTurnOnState);
        badgeView = root.findViewById(R.id.txtBannerInfo);
        callBarView = root.findViewById(R.id.optionRingOutTurnOnState);
        ringOutIcon = root.findViewById(R.id.imgRingOutIcon);
        durationText = root.findViewById(R.id.txtRingOutTurnOnInfo);
        callTimer = root.findViewById(R.id.txtRingOutTimer);
        nameText = root.findViewById(R.id.txtRingOutTurnOff);
        coverViewStub = root.findViewById(R.id.coverviewStub);
        queueStub = root.findViewById(R.id.voicemailCoverViewStub);
        pbxCallHandler = new SwitchCallPanel((ViewStub) root.findViewById(R.id.view_stub_switch_call_layout), getActivity(), this);
        IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
        Activity activity = null;
        if (service != null) {
            activity = service.getIMActivity();
        }
        if (topBarView != null && activity != null) {
            topBarView.setShowView(new PhonePbxSMSTopBarBannerView(activity, PhonePbxSMSTopBarBannerView.Type.PHONE_PBX_TAB_BANNER));
        }
        if (btnBackToCall != null) {
            btnBackToCall.setOnClickListener(this);
        }
        if (alertView != null) {
            alertView.setOnClickListener(this);
        }
        if (callForwardOptionView != null) {
            callForwardOptionView.setOnClickListener(this);
        }
        if (nameText != null) {
            nameText.setOnClickListener(this);
        }
        if (addFab != null) {
            addFab.setOnClickListener(this);
        }
        if (footerView != null) {
            footerView.setOnClickListener(this);
        }
        if (errorView != null) {
            errorView.setOnClickListener(this);
        }
        setupViewPager();
        initBannerViews();
        if (savedInstanceState != null) {
            locationOn = savedInstanceState.getBoolean("mIsLocationOn", false);
        } else {
            locationOn = ZmDeviceUtils.isLocationServiceOpened(requireContext()) && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
        IModuleBaseListenerUI.getInstance().addListener(moduleBaseListener);
        IPBXModuleListenerUI.getInstance().addListener(pbxModuleListener);
        ICallServiceListenerUI.getInstance().addListener(callServiceListener);
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener);
        IEmergencyServiceListenerUI.getInstance().addListener(emergencyListener);
        IPBXFaxEventSinkUI.Companion.getInstance().addListener(faxEventListener);
        CmmSIPCallManager.getInstance().registerListener(sipCallListener);
        BlockNumberManager.getInstance().addListener(voicemailSink);
        PbxCallHistoryManager.obtainInstance().addListener(callLogSink);
        CmmSIPCallManager.getInstance().addNetworkListener(networkStatusListener);
        SipLineManager.getInstance().addListener(sipLineListener);
        CmmSIPMessageManager.getInstance().addEventListener(messageEventListener);
        SipCallMonitorManager.getInstance().addEventListener(monitorListener);
        CallForwardingManager.getInstance().addListener(forwardingSink);
        ISIPAICompanionEventSinkUI.getInstance().addListener(companionSink);
        ISIPLocationMgrEventSinkUI.getInstance().addListener(locationSink);
        RingOutManager.INSTANCE.addListener(ringOutMgrSink);
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(messengerListener);
        AppEventBus.getInstance().register(this);
        CmmPttManager.INSTANCE.addChannelUpdateListener(pttChannelListener);
        IMobileMemberAvailabilityEventSinkUI.getInstance().addListener(memberAvailabilityListener);
        CmmChatMailSessionServiceSinkUI.getInstance().addListener(chatMailSink);
        PBXMediaDiagnosticServiceListenerUI.getInstance().addListener(mediaDiagnosticListener);
        IZPhoneCallAICEventSink.getInstance().addListener(aicEventListener);
        if (savedInstanceState != null) {
            callInfo = savedInstanceState.getParcelable(KEY_DATA);
            hasShow = savedInstanceState.getBoolean(KEY_HAS_SHOW);
        }
        IMainService ptuiService = (IMainService) AppHelper.findService(TAG, "onCreateView end", new Object[0], IMainService.class);
        if (ptuiService != null) {
            ptuiService.addPTUIListener(ptAppEventListener);
        }
        return root;
    }

}

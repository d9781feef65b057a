package us.zoom.zphone.zpbx.ui;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.accessibility.AccessibilityManager;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.annotation.ZmRoute;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.zoomdocs.IPtZoomDocsService;
import us.zoom.module.api.zoomdocs.IZoomDocsService;
import us.zoom.prism.badge.NotifierBadgeStyle;
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.prism.toast.ZMPrismToast;
import us.zoom.prism.topbar.ZMPrismMainScreenTopBar;
import us.zoom.proguard.FeatureToggle;
import us.zoom.proguard.SearchBarOwner;
import us.zoom.proguard.CallSummaryBean;
import us.zoom.proguard.FileViewerReopenListener;
import us.zoom.proguard.RingOutSession;
import us.zoom.proguard.DocInfoBean;
import us.zoom.proguard.TabActionListener;
import us.zoom.proguard.VoicemailTabUpdate;
import us.zoom.proguard.NewUxFlags;
import us.zoom.proguard.VoicemailHelper;
import us.zoom.proguard.SearchCallbacks;
import us.zoom.proguard.MenuItemIcon;
import us.zoom.proguard.BaseListAdapter2;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.NavigationItem;
import us.zoom.proguard.PermissionsSwitchCallListener;
import us.zoom.proguard.ZmUiHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.OnItemClickListener;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.DocsUniteParams;
import us.zoom.proguard.EmergencyNumberUtils;
import us.zoom.proguard.CallSummaryRepository;
import us.zoom.proguard.PrismMenuItem;
import us.zoom.proguard.FaxContact;
import us.zoom.proguard.PhoneTabBannerBean;
import us.zoom.proguard.TabSelectionListener;
import us.zoom.proguard.BlockNumberParams;
import us.zoom.proguard.CallPeerParam;
import us.zoom.proguard.MoreMenuProvider;
import us.zoom.proguard.ItemTapBar;
import us.zoom.proguard.PBXCallHistory;
import us.zoom.proguard.FaxFollowUpCallback;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.ActivityProvider;
import us.zoom.proguard.TabPagerAdapter;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.StateChangeEvent;
import us.zoom.proguard.TabViewModel;
import us.zoom.proguard.ConsumableEvent;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.FragmentEventHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.history.CallLogEntry;
import us.zoom.zphone.zpbx.history.PbxCallHistoryManager;
import us.zoom.zphone.zpbx.ui.coverview.CoverExpandType;
import us.zoom.zphone.zpbx.ui.coverview.PBXVoicemailListCoverView;
import us.zoom.zphone.zpbx.ui.coverview.PhonePBXListCoverView;
import us.zoom.zphone.zpbx.ui.coverview.summary.SummaryPresenter;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabBannerView;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabTopBannerType;
import us.zoom.zphone.zpbx.ui.switchcap.PhoneCAPNewUXTabTitleView;
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXVoicemailForwardFragment;

import ya.A_2;

@ZmRoute(path = "/videobox/fragment/phonePBXTab")
public class PhonePBXTabFragment extends ZMDialogFragment implements View.OnClickListener,
        FileViewerReopenListener, FragmentEventHelper.EventListener, PermissionsSwitchCallListener, TabActionListener,
        MoreMenuProvider, SearchBarOwner, SearchCallbacks, TabSelectionListener,
        ZMPrismChipTabLayout.ChipTabSelectListener, SummaryPresenter.Callbacks, ActivityProvider {
    /**
     * Delay between showing the summary toast and the history reload, which is 5 seconds.
     */
    public static final long RELOAD_DELAY_MS = 5000L;
    public static final int ACTIVE_TIMEOUT_MS = 30000;
    @Nullable
    private TabPagerAdapter pagerAdapter;
    @Nullable
    private ZMPrismToast toast;
    @Nullable
    private View contentView;
    @Nullable
    private View anchorView;
    @Nullable
    private ZMPrismChipTabLayout chipTabLayout;
    @Nullable
    private ViewStub viewStub;
    @Nullable
    private PhoneTabBannerView bannerView2;
    @Nullable
    private TextView badgeView;
    @Nullable
    private Chronometer callTimer;
    @Nullable
    private ViewStub coverViewStub;
    @Nullable
    private PhonePBXListCoverView listCoverView;
    @Nullable
    private PBXVoicemailListCoverView voicemailCoverView;
    @Nullable
    private PhoneCAPNewUXTabTitleView tabTitleView;
    @Nullable
    private ZMViewPager viewPager;
    @Nullable
    private VoicemailHelper pbxHelper;
    @Nullable
    private TabViewModel tabViewModel;
    @Nullable
    private CallPeerParam callInfo;
    private boolean hasShow = false;
    private boolean isLoading = false;
    @NonNull
    private Handler handler = new Handler();
    @NonNull
    private final SummaryPresenter summaryHelper = new SummaryPresenter(this);
    private boolean hasLoaded = false;
    /**
     * Posted by showCallSummaryToast. Removing it before reposting keeps at most one reload
     * pending.
     */
    @NonNull
    private final Runnable reloadRunnable = () -> refreshHistoryView(PhonePBXTabFragment.this);
    /**
     * The parent callback runs first, then the badge is recomputed.
     */
    @NonNull
    private FaxFollowUpCallback faxEventListener = new FaxFollowUpCallback() {
        @Override
        public void onSummaryChanged() {
            super.onSummaryChanged();
            updateSummaryBadge();
        }
    };
    /**
     * A positive value makes a zero unread count show as a dot badge.
     */
    private int bannerState = 0;
    private boolean isPending = false;

    /**
     * Adds the fragment over the activity's content view, tagged with this class name so it can be
     * found later.
     */
    private static void addToContent(PhonePBXTabFragment phonePBXTabFragment, FragmentTransactionHelper transactionHelper) {
        transactionHelper.setReorderingAllowed(true);
        transactionHelper.add(android.R.id.content, phonePBXTabFragment, PhonePBXTabFragment.class.getName());
    }

    /**
     * Prefers the anchor view's context and falls back to the fragment's. Without either, nothing
     * is set up, but A_2.a is still returned.
     */
    private A_2 setupTopBar(View view, DocsUniteParams mf) {
        Context context = mf.getAnchorView() != null ? mf.getAnchorView().getContext() : getContext();
        if (context == null) {
            return A_2.a;
        }
        ItemTapBar tapBar = mf.getTapBar();
        tapBar.setAlertView(new ConnectAlertNewNavView(context));
        if (NewUxFlags.CapUx.isEnabled()) {
            ZMPrismMainScreenTopBar topBarView = tapBar.getTopBarView();
            if (topBarView != null) {
                tabTitleView = (PhoneCAPNewUXTabTitleView) LayoutInflater.from(context).inflate(R.layout.zm_pbx_cap_new_ux_tab_title_view, null, false);
                topBarView.setCustomTitleView(tabTitleView);
            }
        }
        // Without an inline tab bar, the top bar's chip layout is used. Otherwise the layout
        // inside this fragment's view is used and made visible.
        if (!mf.getTabHost().hasInlineTabBar()) {
            tapBar.showChipTabLayout();
            chipTabLayout = tapBar.getChipTabLayout();
        } else {
            chipTabLayout = view.findViewById(R.id.tab_bar_layout);
            chipTabLayout.setVisibility(View.VISIBLE);
        }
        if (chipTabLayout != null) {
            chipTabLayout.setBadgeStyle(NotifierBadgeStyle.NUMBER);
            chipTabLayout.setOnChipTabSelectListener(this);
        }
        // Registered on every successful setup. removeTabListener is the matching removal.
        mf.getTabHost().addTabSelectionListener((TabSelectionListener) this);
        return A_2.a;
    }

    public interface ListPageCallbacks {
        void onItemsUpdated();

        void onPageHidden();

        boolean hasPendingItems();

        void onItemSelected();

        void onListChanged();

        View getListView();

        void onListCleared();

        void onLoadStart();

        void onEmptyState();

        void onDataLoaded();

        void onListReset();
    }

    public interface DelayElapsedCallback {

        void onDelayElapsed(long delayMs);
    }

    public interface CoverExpandListener {

        public void onActionStart();

        public void onActionEnd();

    }

    /**
     * Returns true only when permissions were still missing and have been requested with the given
     * requestCode.
     */
    @Override
    public boolean handleViewClick(int requestCode) {
        String[] permissions = ZmPermissionUIUtils.b(this);
        if (permissions.length > 0) {
            zm_requestPermissions(permissions, requestCode);
            return true;
        }
        return false;
    }

    /**
     * Branch order matters. A negative count shows a dot. A zero count shows a dot when
     * bannerState is positive or data storage is enabled. Any other count is shown as a number, so
     * 3 gives NUMBER 3. A zero with neither condition gives NUMBER 0.
     */
    private A_2 updateTabBadge(DocsUniteParams mf) {
        NavigationItem item = mf.getItem();
        // Passes true only when the host tab id is exactly "phone".
        int unreadCount = CmmSIPCallManager.getInstance().getUnreadCallsCount("phone".equals(mf.getTabHost().getTabId()));
        if (unreadCount < 0) {
            item.getBadge().setStyle(NotifierBadgeStyle.DOT);
            item.getBadge().setCount(1);
        } else if (unreadCount == 0 && bannerState > 0) {
            item.getBadge().setStyle(NotifierBadgeStyle.DOT);
            item.getBadge().setCount(1);
        } else if (unreadCount <= 0 && CmmSIPMessageManager.getInstance().isDataStorageEnabled()) {
            item.getBadge().setStyle(NotifierBadgeStyle.DOT);
            item.getBadge().setCount(1);
        } else {
            item.getBadge().setStyle(NotifierBadgeStyle.NUMBER);
            item.getBadge().setCount(unreadCount);
        }
        return A_2.a;
    }

    /**
     * Null or empty option lists are ignored.
     */
    private void handleFeatureOptions(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> options) {
        if (options == null || options.size() == 0) {
            return;
        }

        final boolean exitVmmode = FeatureFlags2.hasOption(options, 10);

        boolean modeChanged = false;

        // Any of these option bits leaves select mode and recomputes the target tab. All tabs are
        // refreshed only if the tab actually switched.
        if (exitVmmode || FeatureFlags2.hasOption(options, 17) || FeatureFlags2.hasOption(options, 46)
                || FeatureFlags2.hasOption(options, 124) || FeatureFlags2.hasOption(options, 168)
                || FeatureFlags2.hasOption(options, 199) || FeatureFlags2.hasOption(options, 200)
                || FeatureFlags2.hasOption(options, 205) || FeatureFlags2.hasOption(options, 109)
                || FeatureFlags2.hasOption(options, 230)) {
            exitSelectMode();
            int targetTabIndex = this.computeTabIndex(options);
            modeChanged = this.selectTabIfAvailable(targetTabIndex);
            if (modeChanged) {
                this.refreshAllTabs();
            }

            if (FeatureFlags2.hasOption(options, 46) || FeatureFlags2.hasOption(options, 199) || FeatureFlags2.hasOption(options, 200)) {
                dismissCoverView();
                updateErrorBanner();
            }

            if (FeatureFlags2.hasOption(options, 46)) {
                updatePhoneTabBubble();
            }
            if (FeatureFlags2.hasOption(options, 230)) {
                // The preference is written only under the toggle, but the top banner is updated
                // either way.
                if (FeatureToggle.isEnabled()) {
                    PhoneNumberFormatter.saveBoolean("pbx_sms_first_show_sms_move_to_global_nav_bar_banner", false);
                }
                updateTopBanner(PhoneTabTopBannerType.SmsIsInGlobalNavBar);
            }
        }

        // Runs only when no tab switch happened above and the current tab type is 0.
        if (!modeChanged && getCurrentTabType() == 0
                && (FeatureFlags2.hasOption(options, 24) || FeatureFlags2.hasOption(options, 134))) {
            exitSelectMode();
            dismissCoverView();
        }

        if (FeatureFlags2.hasOption(options, 40)) {
            this.tryShowTrashTips();
        }

        if (FeatureFlags2.hasOption(options, 11) ||
                FeatureFlags2.hasOption(options, 12) ||
                FeatureFlags2.hasOption(options, 20)) {
            updateLocationBanner();
        }

        if (FeatureFlags2.hasOption(options, 126)) {
            updateRingOutTip();
        }

        if (FeatureFlags2.hasOption(options, 178)) {
            if (pbxHelper != null) {
                pbxHelper.refresh();
            }
        }
    }

    /**
     * The select-mode state lives in isLoading. It is set by enterSelectMode and cleared by
     * exitSelectMode.
     */
    public boolean isSelectModeActive() {
        return isLoading;
    }

    /**
     * Returns false and does nothing when not in select mode. The flag is cleared first, so
     * anything the pages or the view model query through isSelectModeActive during the callbacks
     * below already sees false.
     */
    public boolean exitSelectMode() {
        if (isLoading) {
            isLoading = false;
            ListPageCallbacks callTabFragment = getCallTabFragment();
            if (callTabFragment != null) {
                callTabFragment.onListCleared();
            }
            PhonePBXVoiceMailFragment voiceMailFragment = getVoiceMailFragment();
            if (voiceMailFragment != null) {
                voiceMailFragment.onListCleared();
            }
            if (tabViewModel != null) {
                tabViewModel.onSelectModeExited(getCurrentTabType());
            }

            removeSelectPanel();
            refreshAllTabs();
            IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
            if (mainService != null) {
                mainService.imActivityExitSelectMode(getActivity());
            }
            return true;
        }
        return false;
    }

    public void onVoicemailUpdate(@NonNull PBXCallHistory item) {
        if (voicemailCoverView != null && voicemailCoverView.isShowing()) {
            voicemailCoverView.setItem(item);
        }
    }

    public void onPhoneListUpdate(@NonNull PBXCallHistory item) {
        if (listCoverView != null && listCoverView.isShowing()) {
            listCoverView.updateItem(item);
        }
    }

    /**
     * targetIndex is mapped to a pager position. An unknown tab (-1) falls back to 0, and a
     * position past the end is clamped to count - 1, so with 3 pages a position of 5 becomes 2.
     * Nothing happens unless the page fragment is added and the pager exists.
     */
    private void selectTab(int targetIndex, boolean smooth) {
        int finalIndex = pagerAdapter != null ? pagerAdapter.getPositionForTab(targetIndex) : -1;
        if (finalIndex == -1) {
            finalIndex = 0;
        }
        if (finalIndex > ((pagerAdapter != null ? pagerAdapter.getCount() : 0) - 1)) {
            finalIndex = (pagerAdapter != null ? pagerAdapter.getCount() : 0) - 1;
        }
        Fragment selectedFragment = pagerAdapter != null ? pagerAdapter.getItem(finalIndex) : null;
        if (selectedFragment == null || !selectedFragment.isAdded() || viewPager == null) {
            return;
        }
        if (smooth) {
            viewPager.setCurrentItem(finalIndex);
        } else {
            // Passing false switches pages without the scroll animation.
            viewPager.setCurrentItem(finalIndex, false);
        }
        onPageFragmentSelected(selectedFragment);
    }

    public boolean hasShown() {
        return hasShow;
    }

    public void showListCoverForVoicemail() {
    }

    /**
     * Only one cover is shown at a time, so the voicemail cover is dismissed first. The list cover
     * is inflated from its stub once, and the view model and registration are attached only at
     * that point.
     */
    private void showListCover(@NonNull PBXCallHistory item, View anchorView, @NonNull View coverParent, boolean autoPlay, CoverExpandType expandType) {
        if (voicemailCoverView != null) {
            voicemailCoverView.dismiss();
        }
        if (listCoverView == null) {
            if (coverViewStub != null) {
                listCoverView = (PhonePBXListCoverView) coverViewStub.inflate();
            }
            if (listCoverView == null) {
                return ;
            }
            listCoverView.setTabViewModel(tabViewModel);
            registerCoverView(listCoverView);
        }

        // A new cover is not started while its animation is still running.
        if (listCoverView.isAnimRunning()) {
            return;
        }

        getCurrentFragment();
        if (viewPager != null && AccessibilityUtils.isSpokenFeedbackEnabled(getContext())) {
            // With spoken feedback on, the pager and its children are hidden from accessibility
            // while the cover is up (IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS).
            viewPager.setImportantForAccessibility(4);
        }

        // The cover attaches to the field anchorView, while the parameter is used only as the
        // selected list item view.
        listCoverView.attachTo(coverParent, this.anchorView);
        listCoverView.setSelectListItemView(anchorView);
        listCoverView.bindItem(item, autoPlay, expandType);
        listCoverView.start();
    }

    /**
     * The flag is set before the panel is shown and the current page is told, so both see select
     * mode as active.
     */
    public void enterSelectMode(boolean shouldShowSelectView) {
        isLoading = true;
        if (shouldShowSelectView) {
            showSelectView();
        }
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof ListPageCallbacks) {
            ((ListPageCallbacks) currentFragment).onEmptyState();
        }
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.imActivityEnterSelectMode(getActivity());
        }
    }

    /**
     * contentView being non-null marks the select panel as present. The panel is added or removed
     * only when that state disagrees with the cover's visibility.
     */
    public void onCoverVisibilityChanged(boolean isVisible) {
        if (isVisible && this.contentView == null) {
            showSelectView();
        } else if (!isVisible && this.contentView != null) {
            removeSelectPanel();
        }
    }

    public void showCallNotice(@Nullable String noticeText, String displayName) {
        this.startCall(noticeText, displayName, null);
    }

    /**
     * Matches the dialog click listener signature. Its arguments are unused, and it always stores
     * false.
     */
    private static void disableFullScreenNotification(DialogInterface dialogInterface, int action) {
        PreferenceUtil.saveBooleanValue("pbx_show_full_screen_notification", false);
    }

    @NonNull
    private PrismMenuItem createMenuItem(int itemId, @StringRes int titleRes, @DrawableRes int iconRes) {
        PrismMenuItem menuItem = new PrismMenuItem(getString(titleRes));
        menuItem.setId(itemId);
        menuItem.setIcon(new MenuItemIcon(iconRes));
        return menuItem;
    }

    /**
     * Shows the summary toast only when the fragment is added, the docs service is available, and
     * both ids are non-empty. If no summary is cached, a placeholder is built from the call id
     * alone. The toast is skipped when the doc is already generated, or when the log entry or its
     * display name is missing.
     */
    private void showCallSummaryToast(@Nullable String callId, @Nullable String callLogId) {
        IZoomDocsService docsService;
        if (!this.isAdded()
                || (docsService = (IPtZoomDocsService) ServiceLocator2.getInstance().getService(IPtZoomDocsService.class)) == null
                || !docsService.isZoomDocsAvailable() || StringUtils.isEmptyOrNull(callId) || StringUtils.isEmptyOrNull(callLogId)
        ) {
            return;
        }

        CallSummaryBean callSummaryBean = CallSummaryRepository.getInstance().getSummary(callId);
        if (callSummaryBean == null) {
            PhoneProtos.CallSummaryDetailProto proto = PhoneProtos.CallSummaryDetailProto.newBuilder()
                    .setId(callId)
                    .build();
            callSummaryBean = new CallSummaryBean(proto);
        }
        DocInfoBean docInfoBean = callSummaryBean.getDocInfo();
        if (docInfoBean != null && docInfoBean.isGenerated()) {
            return;
        }
        CallLogEntry callLogEntry = PbxCallHistoryManager.getInstance().getCallHistory(callLogId);
        if (callLogEntry == null) {
            return;
        }

        String displayName = callLogEntry.getDisplayName();
        if (StringUtils.isEmptyOrNull(displayName)) {
            return;
        }
        String title = this.getString(R.string.zm_pbx_call_summary_toast_title_1048616, displayName);
        this.summaryHelper.initialize(requireContext(), callId);
        if (this.toast == null) {
            // The action listener is attached only when the toast is first created. It keeps the
            // log entry and doc info from that first call, and later calls change only the title.
            toast = ZMPrismToast.make(requireContext(), title, -2)
                    .setSentimentIcon(0)
                    .setAction(R.string.zm_pbx_call_summary_toast_button_1048616, false, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PhonePBXTabFragment.getSummaryView(PhonePBXTabFragment.this).handleDocInfo(callLogEntry.getDisplayName(), callLogEntry.getPeerNumber(), docInfoBean);
                        }
                    });
        } else {
            toast.setText(title);
        }
        toast.show();
        // restart the timer that runs after the toast has been shown
        handler.removeCallbacks(reloadRunnable);
        handler.postDelayed(reloadRunnable, RELOAD_DELAY_MS);
    }

    /**
     * Acts only when the accessibility manager is enabled. A showing list cover takes priority,
     * then a showing voicemail cover, then the current page if it implements DelayElapsedCallback.
     */
    private void scrollCoverTo(long targetTimeMs) {
        if (getContext() == null) {
            return;
        }
        AccessibilityManager accessibilityManager = (AccessibilityManager)getContext().getSystemService("accessibility");
        if (accessibilityManager == null || !accessibilityManager.isEnabled()) {
            return;
        }

        if (listCoverView != null && listCoverView.isShowing()) {
            listCoverView.scrollTo(targetTimeMs);
            return ;
        }

        if (voicemailCoverView != null && voicemailCoverView.isShowing()) {
            voicemailCoverView.scrollTo(targetTimeMs);
            return ;
        }

        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof DelayElapsedCallback) {
            ((DelayElapsedCallback) currentFragment).onDelayElapsed(targetTimeMs);
        }

    }

    /**
     * The timer is stopped and hidden for every result. Call forwarding is refreshed only for
     * results other than -1 and 0.
     */
    private void onRingOutSessionEnded(RingOutSession session) {
        hasLoaded = false;
        updateRingOutTip();
        if (callTimer != null) {
            callTimer.stop();
            callTimer.setVisibility(View.GONE);
        }
        if (session.getResult() == -1 || session.getResult() == 0) {
            return ;
        }
        refreshCallForwarding();
    }

    /**
     * A null activity is ignored. Each call adds a new instance.
     */
    public static void show(@Nullable FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        PhonePBXTabFragment fragment = new PhonePBXTabFragment();
        new FragmentTransactionRunner(activity.getSupportFragmentManager()).run(transactionHelper -> addToContent(fragment, transactionHelper));
    }

    private A_2 removeTabListener(DocsUniteParams mf) {
        mf.getTabHost().removeTabSelectionListener((TabSelectionListener) this);
        return A_2.a;
    }

    /**
     * If the forward fragment is open, it receives the failure. Otherwise a dialog is shown only
     * when the host is a ZMActivity. A null message becomes empty, and both buttons only dismiss.
     */
    private void onVoicemailForwardFailed(@Nullable String callId, @Nullable String msg) {
        PBXVoicemailForwardFragment fragment = this.findVoicemailForwardFragment();
        if (fragment != null) {
            fragment.onShareFailed(callId, msg);
            return;
        }
        FragmentActivity activity = this.getActivity();
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        String message = msg == null ? "" : msg;
        String title = this.getString(R.string.zm_pbx_voicemail_forward_failed_title_330349);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) { }
        };
        DialogUtils.showAlertDialog((ZMActivity) activity, title, message, R.string.zm_btn_ok, R.string.zm_btn_cancel, listener);
    }

    /**
     * The tab update runs 200 ms later on the fragment's handler.
     */
    public void showBannerDelayed(@Nullable VoicemailTabUpdate update) {
        handler.postDelayed(() -> updateVoicemailTab(update), 200L);
    }

    /**
     * For emergency numbers the call type is set to 1. The nomadic location is attached only when
     * that feature is enabled and a location exists.
     */
    public void startCall(@Nullable String number, String displayName, String phoneNumber) {
        CallPeerParam callPeerParam = new CallPeerParam();
        callPeerParam.setDisplayName(displayName);
        callPeerParam.setPeerNumber(number);
        callPeerParam.setPhoneNumber(phoneNumber);
        if (EmergencyNumberUtils.isEmergencyNumber(number)) {
            callPeerParam.setCallType(1);
            if (ZmUiHelper.getInstance().isNomadicLocationEnabled()) {
                PhoneProtos.CmmSIPCallNomadicLocation nomadicLocation = ZmUiHelper.getInstance().getNomadicLocation();
                if (nomadicLocation != null) {
                    callPeerParam.setNomadicLocation(nomadicLocation);
                }
            }
        }
        this.callPeer(callPeerParam);
    }

    /**
     * Events for other tab types are ignored. The panel is shown unless the event is silent, and
     * forceShowPanel overrides silence.
     */
    private void handleStateEvent(StateChangeEvent event) {
        if (event.getTabType() == this.getCurrentTabType()) {
            if (event.isEntering()) {
                enterSelectMode(!event.isSilent() || event.isForceShowPanel());
                return;
            }
            exitSelectMode();
        }
    }

    /**
     * The event content is consumed once, so a repeat delivery yields null and is dropped. The
     * contact's secondary number is passed as the third startCall argument.
     */
    private void handleSummaryUpdate(ConsumableEvent event) {
        FaxContact contact = (FaxContact) event.getContentIfNotHandled();
        if (contact == null) {
            return ;
        }
        if (contact.getTabType() == this.getCurrentTabType()) {
            final String phoneNumber = contact.getNumber();
            final String displayName = contact.getDisplayName();
            final String action = contact.getSecondaryNumber();
            this.startCall(phoneNumber, displayName, action);
        }
    }

    private void updateBanner(PhoneTabBannerBean bean) {
        if (bannerView2 != null && bean != null) {
            bannerView2.bindBean(bean);
        }
    }

    private void setBannerVisible(Boolean isVisible) {
        if (bannerView2 != null) {
            bannerView2.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Does nothing unless the context is a ZMActivity. Item types are 0 for spam, 1 for threat and
     * 2 for other. If every flag is off, the menu is shown empty.
     */
    private void showBlockMenu(@NonNull final BlockNumberParams params) {
        if (!(getContext() instanceof ZMActivity)) {
            return;
        }

        final BaseListAdapter2 adapter = new BaseListAdapter2(getContext()) {
            @Override
            @NonNull
            public String getItemLabel(@Nullable Object sortKey) {
                return AvatarUtils.formatLabel(us.zoom.zimmsg.module.ZoomMessengerHolder.getMessenger(), sortKey);
            }
        };

        String reason1 = getContext().getString(R.string.zm_sip_block_number_reason_spam_125232);
        String reason2 = getContext().getString(R.string.zm_sip_block_number_reason_spam_messages_136908);
        String reason3 = getContext().getString(R.string.zm_sip_block_number_reason_other_125232);
        String reason4 = getContext().getString(R.string.zm_sip_block_number_reason_threat_359118);
        String reason5 = getContext().getString(R.string.zm_sip_block_number_reason_threat_msg_359118);

        final List<ParcelableListItem> items = new ArrayList<>();
        int blockType = params.getBlockType();
        if (blockType == 0 || blockType == 1) {
            ParcelableListItem item1 = new ParcelableListItem();
            if (FeatureFlags2.isSpamBlockEnabled()) {
                item1.setLabel(reason1);
                item1.setType(0);
                items.add(item1);
            }
            // The threat reason needs both the threat and the other-reason flags.
            if (FeatureFlags2.isThreatBlockEnabled() && FeatureFlags2.isBlockOtherEnabled()) {
                ParcelableListItem item2 = new ParcelableListItem();
                item2.setLabel(reason4);
                item2.setType(1);
                items.add(item2);
            }
        } else {
            ParcelableListItem item = new ParcelableListItem();
            if (FeatureFlags2.isSpamBlockEnabled()) {
                // Block types other than 0 and 1 use the message wording unless the type is 3.
                item.setLabel(blockType != 3 ? reason2 : reason1);
                item.setType(0);
                items.add(item);
            }
            if (FeatureFlags2.isThreatBlockEnabled() && FeatureFlags2.isBlockOtherEnabled()) {
                ParcelableListItem threatItem = new ParcelableListItem();
                threatItem.setLabel(blockType != 3 ? reason5 : reason4);
                threatItem.setType(1);
                items.add(threatItem);
            }
        }

        if (FeatureFlags2.isBlockOtherEnabled()) {
            ParcelableListItem item3 = new ParcelableListItem();
            item3.setLabel(reason3);
            item3.setType(2);
            items.add(item3);
        }
        adapter.addAll(items);

        final FragmentManager fragmentManager = ((ZMActivity) getContext()).getSupportFragmentManager();
        SimpleContextMenuDialog.builder(getContext()).setAdapter(adapter, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ParcelableListItem item = (ParcelableListItem) adapter.getItem(position);
                if (item != null && !item.isDisabled()) {
                    // Types 0 and 2 open the same block-number dialog with the chosen item. Type 1
                    // opens the threat dialog.
                    switch (item.getType()) {
                        case 0:
                            if (!(getActivity() instanceof ZMActivity)) {
                                break;
                            }
                            PBXBlockNumberDialogFragment.show((ZMActivity) getActivity(), params, item);
                            break;
                        case 1:
                            PBXBlockThreatCallDialogFragment.newInstance(params, item)
                                    .show(fragmentManager, PBXBlockThreatCallDialogFragment.class.getName());
                            break;
                        case 2:
                            if (!(getActivity() instanceof ZMActivity)) {
                                break;
                            }
                            PBXBlockNumberDialogFragment.show((ZMActivity) getActivity(), params, item);
                    }
                    // Reported for every enabled item, even when no dialog could be opened.
                    onBlockReasonSelected(PhonePBXTabFragment.this, item);
                }
            }
        }).build().show(fragmentManager);
    }
}

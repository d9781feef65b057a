/*
 * Hosts the phone call screen as an embedded fragment: a two-page pager of call-history lists
 * driven by two chips, a voicemail menu button with a waiting-message badge, an error banner and a
 * floating dial-pad action. Listeners registered in onCreateView and removed in onDestroyView feed
 * line, network, call, module and service events into refreshTabSelection, refreshErrorMessage and
 * the badge updaters. Chip ids are always the pager index plus one, which keeps chip selection and
 * page position in step. Dialing goes through dialWithPermissionCheck, which parks the number in
 * the pending fields until permissions are granted.
 */
package us.zoom.zphone.zpsi.ui;

import org.greenrobot.eventbus.Subscribe;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.business.tab.ZMTabAction;
import us.zoom.libtools.receiver.NetworkStatusReceiver;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.prism.badge.NotifierBadgeDrawable;
import us.zoom.prism.badge.NotifierBadgeStyle;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.chip.ZMPrismChipLayout;
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import com.belrozo.videobox.SimpleActivity;
import us.zoom.proguard.SearchBarOwner;
import us.zoom.proguard.FileViewerReopenListener;
import us.zoom.proguard.FloatingActionProvider;
import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.MenuItemIcon;
import us.zoom.proguard.SipRegisterResult;
import us.zoom.proguard.SipLineManager;
import us.zoom.proguard.NavigationItem;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ActionMenu;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.DocsUniteParams;
import us.zoom.proguard.NestedBackHandler;
import us.zoom.proguard.PrismMenuItem;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.BaseDrawable;
import us.zoom.proguard.BadgeBinder;
import us.zoom.proguard.TabContentListener;
import us.zoom.proguard.ZmEventBus;
import us.zoom.proguard.TabSelectedEvent;
import us.zoom.proguard.MoreMenuProvider;
import us.zoom.proguard.ItemTapBar;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.TabHostUtils;
import us.zoom.proguard.ActivityProvider;
import us.zoom.proguard.FragmentListAdapter;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.IMSessionParams;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.IModuleBaseListenerUI;
import us.zoom.zphone.server.SIPCallEventListenerUI;
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI;
import us.zoom.zphone.zpbx.ui.ConnectAlertNewNavView;
import us.zoom.zphone.zpbx.ui.SipBatteryOptDialog;
import us.zoom.zphone.zpbx.ui.SipDialKeyboardFragment;
import us.zoom.zphone.zpsi.CmmPSIServiceHelper;
import us.zoom.zphone.zpsi.server.CallHistoryMgr;
import us.zoom.zphone.zpsi.server.IPSICallServiceListenerUI;
import us.zoom.zphone.zpsi.server.mitel.MitelServiceHelper;

import kotlin.Unit;

public class PSIPhoneCallBaseFragment extends ZMDialogFragment implements View.OnClickListener, FileViewerReopenListener, FloatingActionProvider, MoreMenuProvider, ZMPrismChipTabLayout.ChipTabSelectListener, TabContentListener, SearchBarOwner, ActivityProvider {
    private static final String TAG = "PSIPhoneCallBaseFragment";
    private static final int PERMISSION_REQUEST_CALL = 11;
    private static final int PERMISSION_REQUEST_BLUETOOTH = 13;
    private static final int TAB_ALL = 1;
    private static final int TAB_MISSED = 2;
    public static final int PAGE_CALL_HISTORY = 0;
    public static final int PAGE_VOICEMAIL = 1;
    private static final int DEFAULT_CHIP_INDEX = 1;

    /**
     * Number and name held while call permissions are being requested; handlePermissionResult
     * dials them once everything is granted. Only one pending call is kept, so a second request
     * before the result overwrites the first.
     */
    @Nullable
    public String pendingPhoneNumber;
    @Nullable
    public String pendingDisplayName;
    /**
     * Banner assigned in onCreateView; refreshErrorMessage uses it without a null check, so that
     * method must not run before the view is created.
     */
    public ZMAlertView errorMsgView;
    /**
     * Set when the SIP service unloads with status 0 while cloud PBX is off; while true it takes
     * priority over every other error text.
     */
    public boolean hasConflict;
    @Nullable
    public ViewPager2 contentPager;
    /**
     * Last page index seen by the page-change callback, used to detect when the user leaves page
     * 1.
     */
    private int currentPosition = 0;
    @Nullable
    public FragmentListAdapter pagerAdapter;
    @Nullable
    private ZMPrismChipTabLayout tabLayout;
    @Nullable
    private ZMPrismButton menuButton;
    /**
     * Mirrors the last onWMIActive value; it gates both the voicemail icon menu and the badge.
     */
    private boolean wmiActive = false;
    /**
     * Encoded waiting-message state: a positive value is the unread count, -1 means messages exist
     * without an unread count, and 0 means none.
     */
    private int waitingMsgCount;
    /**
     * Badge currently attached to menuButton; updateVoiceMailBadge detaches it before attaching a
     * new one so that two badges never stack.
     */
    @Nullable
    private NotifierBadgeDrawable countBadge;

    // Handler for UI-thread tasks
    @NonNull
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Reacts only to registration results for lines this user owns, refreshing status and the
     * error banner.
     */
    @NonNull
    private ISIPLineMgrEventSinkUI.LineMgrEventSink lineMgrListener = new ISIPLineMgrEventSinkUI.LineMgrEventSink() {

        @Override
        public void onRegisterResult(String lineId, SipRegisterResult sipRegisterResult) {
            super.onRegisterResult(lineId, sipRegisterResult);
            if (SipLineManager.getInstance().isOwnLine(lineId)) {
                onStatusChanged();
                refreshErrorMessage();
            }
        }
    };

    /**
     * Any connectivity change re-runs the status hook, which does nothing in this class.
     */
    @NonNull
    NetworkStatusReceiver.NetworkStatusListener networkListener = new NetworkStatusReceiver.NetworkStatusListener() {
        @Override
        public void onNetworkStateChanged(boolean isConnected, int type, String wifiSsid, boolean isWifiConnecting, int wifiState, String detail) {
            super.onNetworkStateChanged(isConnected, type, wifiSsid, isWifiConnecting, wifiState, detail);
            onStatusChanged();
        }
    };

    /**
     * Both call-state callbacks resync the selected chip, the missed badge and the banner through
     * refreshTabSelection.
     */
    @NonNull
    private SIPCallEventListenerUI.SimpleListener callManagerListener = new SIPCallEventListenerUI.SimpleListener() {
        @Override
        public void onCallStateChanged() {
            super.onCallStateChanged();
            refreshTabSelection();
        }

        @Override
        public void onCallStatusUpdated() {
            super.onCallStatusUpdated();
            refreshTabSelection();
        }

    };
    private IModuleBaseListenerUI.ModuleBaseListener moduleListener = new IModuleBaseListenerUI.ModuleBaseListenerAdapter() {

        @Override
        public void onSIPCallServiceStopped(boolean isSIPLineAvailable) {
            super.onSIPCallServiceStopped(isSIPLineAvailable);
            onStatusChanged();
        }

        @Override
        public void onUnloadSIPService(int loadStatus) {
            super.onUnloadSIPService(loadStatus);
            // Status 0 with cloud PBX disabled is treated as a conflict, and the banner switches
            // to the conflict message.
            if (loadStatus == 0 && !CmmSIPCallManager.getInstance().isCloudPbxEnabled()) {
                hasConflict = true;
                refreshErrorMessage();
            }
        }
    };

    protected IPSICallServiceListenerUI.IPSICallServiceListener psiCallListener = new IPSICallServiceListenerUI.IPSICallServiceListener() {

        @Override
        public void onSipInfoUpdated() {
            refreshErrorMessage();
        }

        @Override
        public void onWMIMessageCountChanged(int oldMsgCount, int unreadMsgCount, boolean hasMessage) {
            Logger2.info(TAG, "OnWMIMessageCountChanged() called with: oldMsgCount = [" + oldMsgCount + "], newMsgCount = [" + unreadMsgCount + "], hasMessage = [" + hasMessage + "]");
            // Example: hasMessage true with an unread count of 0 stores -1, so the badge later
            // shows a dot; hasMessage false stores 0 and hides the badge.
            if (hasMessage) {
                if (unreadMsgCount > 0) {
                    PSIPhoneCallBaseFragment.this.waitingMsgCount = unreadMsgCount;
                } else {
                    PSIPhoneCallBaseFragment.this.waitingMsgCount = -1;
                }
            } else {
                PSIPhoneCallBaseFragment.this.waitingMsgCount = 0;
            }
            updateVoiceMailBadge();
            updatePhoneTabBubble();
        }

        @Override
        public void onWMIActive(boolean isWMIActive) {
            Logger2.info(TAG, "OnWMIActive() called with: active_or_not = [" + isWMIActive + "]");
            // The state is stored before the updaters run because updateVoiceMailBadge and
            // onCreateIconMenu both read wmiActive.
            wmiActive = isWMIActive;
            updateVoiceMailState();
            updateVoiceMailBadge();
            updatePhoneTabBubble();
        }
    };

    /**
     * Runs as the TabHostUtils.runWithTabParams callback, which is why it returns Unit. It
     * installs the alert view on the tap bar, subscribes this fragment to tab selection, and fills
     * the chip layout with the All chip (id 1) and the Missed chip (id 2). The context comes from
     * the anchor view when there is one, otherwise from the fragment; with neither, nothing is set
     * up.
     */
    private Unit setupTabLayout(View root, DocsUniteParams args) {
        Context context = args.getAnchorView() != null ? args.getAnchorView().getContext() : getContext();
        if (context == null) {
            return Unit.INSTANCE;
        }
        ItemTapBar root2 = args.getTapBar();
        ConnectAlertNewNavView layout = new ConnectAlertNewNavView(context);
        root2.setAlertView(layout);
        args.getTabHost().addTabSelectionListener((TabContentListener) this);

        // Set up the Chip tab layout if enabled
        if (args.getTabHost().hasInlineTabBar()) {
            // With an inline tab bar the chips live in this fragment's own layout; otherwise the
            // tap bar's chip layout is shown and reused, which is why it is cleared before chips
            // are added.
            tabLayout = root.findViewById(R.id.tab_bar_layout);
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            root2.showChipTabLayout();
            tabLayout = root2.getChipTabLayout();
        }
        if (tabLayout != null) {
            tabLayout.clearChips();
            ZMPrismChipTabLayout.ChipTabItem itemAll = new ZMPrismChipTabLayout.ChipTabItem(getString(R.string.zm_tab_call_all_14480));
            itemAll.setChipId(TAB_ALL);
            tabLayout.addChip(itemAll);
            ZMPrismChipTabLayout.ChipTabItem itemMissed = new ZMPrismChipTabLayout.ChipTabItem(getString(R.string.zm_tab_call_missed_14480));
            itemMissed.setChipId(TAB_MISSED);
            // The Missed chip starts with the current unread-call count; updateMissedBubble keeps
            // it current afterwards.
            itemMissed.setBadgeCount(getMissedCount());
            tabLayout.addChip(itemMissed);
            tabLayout.setBadgeStyle(NotifierBadgeStyle.NUMBER);
            this.tabLayout.setOnChipTabSelectListener(this);
        }
        return Unit.INSTANCE;
    }

    /**
     * Places the badge 9 dp in from the right edge of the item and flush with its top. Example: a
     * 120 px wide button at density 2 gives {102, 0}. The height argument is not used.
     */
    private static int[] computeBadgeOffset(Integer itemWidth, Integer itemHeight) {
        return new int[]{itemWidth.intValue() - DisplayUtils.dip2px(9.0f), DisplayUtils.dip2px(0.0f)};
    }

    /**
     * Delivered through ZmEventBus once onCreateView registers this fragment; it is ignored while
     * the fragment is not visible.
     */
    @Subscribe
    public void onPhoneTabEvent(@NonNull TabSelectedEvent event) {
        if (!isVisible()) {
            return;
        }
        // A selection event for either phone tab tag scrolls the current page to its top when that
        // page is a call-history list.
        if ("Phone".equals(event.getTabTag()) || "TabletTabPhone".equals(event.getTabTag())) {
            Fragment currentFragment = getCurrentFragment();
            if (currentFragment instanceof PSICallHistoryFragment) {
                ((PSICallHistoryFragment) currentFragment).scrollToTop();
            }
        }
    }

    /**
     * Handles the deferred permission result. The first denied permission other than Bluetooth
     * stops processing and leaves the pending call in place; if the system will no longer show a
     * rationale, a dialog explaining the lost access is shown instead. The loop indexes
     * grantResults by permissions' positions, so both arrays must be the same length.
     */
    public void handlePermissionResult(int requestCode, @Nullable String[] permissions, @Nullable int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }

        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                // FragmentActivity is needed for shouldShowRequestPermissionRationale
                FragmentActivity act = getActivity();
                if (act == null) {
                    return;
                }
                // This check comes after the activity check, so a denied Bluetooth permission
                // still returns early when no activity is attached.
                if ("android.permission.BLUETOOTH_CONNECT".equals(permissions[i])) {
                    // A denied Bluetooth permission does not block the pending call.
                    continue;
                }
                boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(act, permissions[i]);
                if (!shouldShowRequestPermissionRationale) {
                    PermissionUnableAccessDialog.showDialog(act.getSupportFragmentManager(), permissions[i]);
                }
                return;
            }
        }
        // Reached only when every permission except Bluetooth is granted; the Bluetooth request
        // code never dials.
        if (requestCode == PERMISSION_REQUEST_CALL) {
            // Execute the deferred dial action now that permission is granted
            if (pendingPhoneNumber != null) {
                dialNumber(pendingPhoneNumber, pendingDisplayName);
            }
            // Pending fields are cleared even when no number was stored, so an old number cannot
            // be dialed by a later grant.
            pendingPhoneNumber = null;
            pendingDisplayName = null;
        }
    }

    /**
     * Chip id 1 shows page 0 and chip id 2 shows page 1; any other id is ignored.
     */
    @Override
    public void onChipSelected(@NonNull ZMPrismChipTabLayout.ChipTabItem chip, @NonNull ZMPrismChipTabLayout parent) {
        int type = chip.getChipId();
        if (type != TAB_ALL) {
            if (type == TAB_MISSED) {
                showMissedCalls();
                return;
            }
            return;
        }
        showAllCallsInternal();
    }

    /**
     * Sets the phone navigation badge from the service's total unread count. A negative total
     * means unread items with no known count, shown as a dot with count 1; zero or more is shown
     * as a number.
     */
    private static Unit updateBadge(DocsUniteParams docsUniteParams) {
        NavigationItem item = docsUniteParams.getItem();
        int totalUnreadCount = CmmPSIServiceHelper.getInstance().getTotalUnreadCount();
        if (totalUnreadCount < 0) {
            item.getBadge().setStyle(NotifierBadgeStyle.DOT);
            item.getBadge().setCount(1);
            return Unit.INSTANCE;
        }
        item.getBadge().setStyle(NotifierBadgeStyle.NUMBER);
        item.getBadge().setCount(totalUnreadCount);
        return Unit.INSTANCE;
    }

    /**
     * Selects the All chip (id 1), but only while the fragment is still added, because this runs
     * from a delayed post.
     */
    private void selectTabChip() {
        if (isAdded()) {
            ZMPrismChipLayout selectedChipLayout = getTabLayout();
            if (selectedChipLayout != null) {
                selectedChipLayout.selectChipById(1);
            }
        }
    }

    /**
     * Clears missed calls through the main service's call history manager; if the service or
     * manager is absent, nothing happens.
     */
    private void resetMissedCalls() {
        // Resolve service from ServiceLocator
        IMainService iMainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (iMainService == null) {
            return;
        }

        CallHistoryMgr manager = (CallHistoryMgr) iMainService.getCallHistoryMgr();
        if (manager != null) {
            manager.resetMissedCalls();
        }
    }

    /**
     * Static entry point that dials at once, with no permission, network or debounce checks.
     */
    public static Unit startCall(String phone, String name) {
        return dialNow(phone, name);
    }

    private int getMissedCount() {
        return CmmSIPCallManager.getInstance().getUnreadCallsCount(true);
    }

    /**
     * Page 0 pairs with the All chip; the page switch is not animated, and refreshTabSelection
     * then syncs the chip and badges.
     */
    private void showAllCallsInternal() {
        // Return nested detail screens to top before switching tabs.
        handleNestedBackPress();
        ViewPager2 pager = this.contentPager;
        if (pager != null) {
            pager.setCurrentItem(0, false);
        }
        refreshTabSelection();
    }

    private void showMissedCalls() {
        // Return nested detail screens to top before switching tabs.
        handleNestedBackPress();
        if (this.contentPager != null) {
            this.contentPager.setCurrentItem(1, false);
        }
        refreshTabSelection();
    }

    /**
     * Dials the voicemail number from the SIP phone integration, using the number as both number
     * and display name; with no integration or an empty number it does nothing.
     */
    private void callVoiceMail() {
        handleNestedBackPress();
        PhoneProtos.SipPhoneIntegration sipintegration = SipLineManager.getInstance().getSipPhoneIntegration();
        if (sipintegration != null) {
            String voiceMail = sipintegration.getVoiceMail();
            if (!StringUtils.isEmpty(voiceMail)) {
                dialWithPermissionCheck(voiceMail, voiceMail);
            }
        }
    }

    /**
     * Tablets get the keypad as a dialog on the fragment manager returned for type 1; other
     * devices get it shown from this fragment.
     */
    private void openDialPad() {
        if (ZmDeviceUtils.isTabletNew(getContext())) {
            SipDialKeyboardFragment.showDialog(getFragmentManagerByType(1), true);
        } else {
            SipDialKeyboardFragment.show(this);
        }
    }

    /**
     * Returns true when call permissions were missing and a request was issued under requestCode,
     * so the caller must wait for the result; returns false when nothing is missing.
     */
    private boolean requestPermissionsIfNeeded(int requestCode) {
        String[] permissions = ZmPermissionUIUtils.getMissingCallPermissions(this);
        if (permissions.length > 0) {
            zm_requestPermissions(permissions, requestCode);
            return true;
        }
        return false;
    }


    /**
     * Asks the tap bar to rebuild its more menu, which makes the icon menu reflect the current WMI
     * state.
     */
    private static Unit clearTabBadge(DocsUniteParams docsUniteParams) {
        ItemTapBar item = docsUniteParams.getTapBar();
        item.refreshMoreMenu();
        return Unit.INSTANCE;
    }

    /**
     * Builds a menu item from string and drawable resources; its id is what onMenuItemClick
     * compares against.
     */
    @NonNull
    private PrismMenuItem createIconMenuItem(int itemId, @StringRes int titleRes, @DrawableRes int iconRes) {
        PrismMenuItem menuItem = new PrismMenuItem(getString(titleRes));
        menuItem.setId(itemId);
        menuItem.setIcon(new MenuItemIcon(iconRes));
        return menuItem;
    }

    /**
     * These static wrappers expose private helpers in a form that can be passed as method
     * references or called from outside.
     */
    public static Unit applyTabBadge(DocsUniteParams docsUniteParams) {
        return updateBadge(docsUniteParams);
    }

    public static Unit hideTabBadge(DocsUniteParams docsUniteParams) {
        return clearTabBadge(docsUniteParams);
    }

    public static int[] getBadgeOffset(Integer itemWidth, Integer itemHeight) {
        return computeBadgeOffset(itemWidth, itemHeight);
    }

    public static Unit initTabLayout(PSIPhoneCallBaseFragment fragment, View root, DocsUniteParams args) {
        return fragment.setupTabLayout(root, args);
    }

    /**
     * Dials only when the call manager reports a usable network, and routes the dial through the
     * helper's debounce with a 1000 ms window so that repeated taps collapse.
     */
    private void dialNumber(@NonNull String phoneNumber, String displayName) {
        if (CmmSIPCallManager.getInstance().checkNetworkAvailable(getContext())) {
            CmmPSIServiceHelper.getInstance().debounce(1000L, () -> dialNow(phoneNumber, displayName));
        }
    }

    private static Unit dialNow(String phoneNumber, String displayName) {
        CmmSIPCallManager cmmSIPCallManager = CmmSIPCallManager.getInstance();
        cmmSIPCallManager.startCallWithNumber(phoneNumber, displayName);
        return null;
    }

    /**
     * True only when SIP calling is enabled and cloud PBX is not; either cloud PBX or disabled SIP
     * calling gives false.
     */
    @Override
    public boolean isSipPhoneMode() {
        CmmSIPCallManager mgr = CmmSIPCallManager.getInstance();
        boolean isPbxOnly = mgr.isSipCallEnabled();
        if (mgr.isCloudPbxEnabled() || !isPbxOnly) {
            return false;
        }
        return true;
    }

    /**
     * Empty hook called at the end of onCreateView, after listeners are registered.
     */
    public void onViewReady() {

    }

    @Nullable
    public ZMPrismChipTabLayout getTabLayout() {
        return this.tabLayout;
    }

    /**
     * Returns the fragment at the pager's current index, or null before the pager and adapter are
     * set up.
     */
    @Nullable
    public Fragment getCurrentFragment() {
        // Resolve current page by index.
        ViewPager2 pager = this.contentPager;
        return (pager == null || this.pagerAdapter == null) ? null : pagerAdapter.getFragment(pager.getCurrentItem());
    }

    /**
     * Builds the two history pages in chip order: index 0 for the All chip and index 1 for the
     * Missed chip.
     */
    @NonNull
    public ArrayList<Fragment> createTabFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(PSICallHistoryFragment.newInstance(false));
        fragments.add(PSICallHistoryFragment.newInstance(true));
        return fragments;
    }

    /**
     * Hook read by updateVoiceMailBadge; when it returns false the badge count becomes 0 and no
     * new badge is attached.
     */
    public boolean isBadgeEnabled() {
        return true;
    }

    /**
     * Chooses one banner text by priority: the conflict message, then the registration error from
     * MitelServiceHelper when that service is enabled and its registration is invalid, then the
     * SIP-unavailable text. An empty result hides the banner. It does nothing without an activity
     * and finishes by refreshing the more menu.
     */
    public void refreshErrorMessage() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        String errormsg = null;
        if (hasConflict) {
            errormsg = getString(R.string.zm_sip_conflict_error_msg_124988);
        } else if (CmmSIPCallManager.getInstance().isMitelServiceEnabled() && !MitelServiceHelper.getInstance().isRegistrationValid()) {
            errormsg = MitelServiceHelper.getInstance().getRegistrationErrorMsg();
        } else if (CmmSIPCallManager.getInstance().isSipUnavailable()) {
            errormsg = CmmSIPCallManager.getInstance().getSipUserId();
        }
        if (StringUtils.isEmpty(errormsg)) {
            errorMsgView.hideAlert();
        } else {
            errorMsgView.setText(errormsg);
            errorMsgView.showAlert();
        }
        updateVoiceMailState();
    }

    /**
     * Falls back to the interface default icon when the fragment has no context.
     */
    @Override
    @Nullable
    public Drawable getFloatingActionIcon() {
        Context context = getContext();
        if (context == null) {
            return FloatingActionProvider.super.getFloatingActionIcon();
        }
        return context.getDrawable(R.drawable.ic_pbx_dial_pad);
    }

    /**
     * Rebuilds the page list into the existing adapter and keeps every page off-screen-resident;
     * it does nothing for parts not yet created.
     */
    public void setupPager() {
        // Build fragment adapter based on tab configuration
        final ArrayList<Fragment> fragments = createTabFragments();
        final ViewPager2 pager = this.contentPager;
        if (pager != null) {
            this.contentPager.setOffscreenPageLimit(fragments.size());
        }
        final FragmentListAdapter adapter = this.pagerAdapter;
        if (adapter != null) {
            adapter.setFragments(fragments);
        }
    }

    public void onViewDestroyedHook() {

    }

    /**
     * Posts to the main looper 200 ms later so the chip is selected after the current tab action
     * finishes.
     */
    public void switchToHistoryDelayed() {
        this.uiHandler.postDelayed(() -> selectTabChip(), 200);
    }

    /**
     * Refreshes the Missed chip's count and then the phone navigation badge; if the layout or chip
     * does not exist, both are skipped.
     */
    public void updateMissedBubble() {
        // update unread count
        ZMPrismChipLayout chipLayout = getTabLayout();
        if (chipLayout != null) {
            ZMPrismChipTabLayout.ChipTabItem chipItem = (ZMPrismChipTabLayout.ChipTabItem) chipLayout.getChipById(TAB_MISSED);
            if (chipItem != null) {
                chipItem.setBadgeCount(getMissedCount());
                updatePhoneTabBubble();
            }
        }

    }

    /**
     * Runs updateBadge with the current tab parameters; the string labels the call site.
     */
    public void updatePhoneTabBubble() {
        // Refresh the unread badge on the phone tab
        TabHostUtils.runWithTabParams(this, "PSIPhoneCallBaseFragment.updatePhoneTabBubble", PSIPhoneCallBaseFragment::updateBadge);
    }

    public void onStatusChanged() {

    }

    /**
     * Rebuilds the voicemail badge on the menu button. It needs menuButton, which is set only
     * after onCreateIconMenu has run with WMI active. Example: WMI active with waitingMsgCount -1
     * gives a medium dot with no number and count 1, while 5 gives a numeric badge showing 5.
     */
    public void updateVoiceMailBadge() {
        // Update the toolbar voicemail badge from waiting-message state.
        if (this.menuButton == null) {
            return;
        }
        // The badge is hidden when there are no waiting messages or WMI is inactive; the old badge
        // is detached but the field is kept.
        boolean showBadge = (this.waitingMsgCount == 0 || !this.wmiActive) ? false : true;
        if (!showBadge) {
            NotifierBadgeDrawable notifierBadgeDrawable = this.countBadge;
            if (notifierBadgeDrawable != null) {
                notifierBadgeDrawable.setShowNumber(false);
                this.countBadge.detach();
                return;
            }
            return;
        }
        // The previous badge is detached before a new one is made, so repeated updates never leave
        // two badges on the button.
        BaseDrawable oldBadge = this.countBadge;
        if (oldBadge != null) {
            oldBadge.detach();
        }
        // The count is read after the detach, so disabling badges leaves the button with no badge
        // at all.
        int badgeCount = isBadgeEnabled() ? this.waitingMsgCount : 0;
        // Recreate voicemail badge only when waiting messages exist and WMI is active.
        if (badgeCount != 0 && this.wmiActive) {
            // Show dot for -1, numeric count for positive values.
            this.countBadge = new NotifierBadgeDrawable(this.menuButton.getContext());
            this.countBadge.setDotSize(NotifierBadgeDrawable.DOT_SIZE_MEDIUM);
            this.countBadge.setShowNumber(badgeCount > 0);
            NotifierBadgeDrawable notifierBadgeDrawable2 = this.countBadge;
            // A negative count such as -1 becomes 1, and the dot style set above hides the number.
            if (badgeCount < 0) {
                badgeCount = PAGE_VOICEMAIL;
            }
            notifierBadgeDrawable2.setCount(badgeCount);
            // computeBadgeOffset positions the badge near the button's top-right corner.
            BadgeBinder.attach(this.countBadge, this.menuButton, PSIPhoneCallBaseFragment::computeBadgeOffset);
        }
    }

    /**
     * Runs only while the fragment is user-visible, added and has a pager; otherwise the call is
     * ignored.
     */
    public void refreshTabSelection() {
        if (getUserVisibleHint() && isAdded() && this.contentPager != null) {
            int currentPos = this.contentPager.getCurrentItem();
            ZMPrismChipLayout chipLayout = getTabLayout();
            if (chipLayout != null) {
                // Converts the page index to a chip id. Example: page 1 gives chip 2 (Missed).
                currentPos++;
                // If no chip is selected or the wrong one is, the matching chip is selected; if it
                // already matches, only the missed badge is refreshed.
                if (chipLayout.getSelectedChip() == null || ((ZMPrismChipTabLayout.ChipTabItem) chipLayout.getSelectedChip()).getChipId() != currentPos) {
                    chipLayout.selectChipById(currentPos);
                } else {
                    updateMissedBubble();
                }
            }
            // The status hook and the banner are refreshed on every accepted call, whether or not
            // the chip changed.
            onStatusChanged();
            refreshErrorMessage();
        }
    }

    /**
     * Refreshes the tap bar's more menu through clearTabBadge, using the current tab parameters.
     */
    public void updateVoiceMailState() {
        TabHostUtils.runWithTabParams(this, "PSIPhoneCallBaseFragment.updateVoiceMailState", PSIPhoneCallBaseFragment::clearTabBadge);
    }

    @Override
    @NonNull
    public String fabContentDescription() {
        // Return the content description for the FloatingActionButton
        return getString(R.string.zm_sip_keypad_desc_117773);
    }

    /**
     * False when no main service is registered.
     */
    @Override
    public boolean isAicPlusEnabled() {
        IMainService iMainService = ServiceLocator2.getInstance().getService(IMainService.class);
        return iMainService != null && iMainService.isAicPlusEnabled();
    }

    /**
     * Offers the battery-optimisation dialog only when it is due and SIP calling is enabled;
     * getActivity is assumed non-null here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (SipBatteryOptDialog.shouldShowBatteryOptDialog() && CmmSIPCallManager.getInstance().isSipCallEnabled()) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            SipBatteryOptDialog batteryOptDialog = SipBatteryOptDialog.newInstance();
            batteryOptDialog.show(fragmentManager, SipBatteryOptDialog.class.getName());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of -1 is Activity.RESULT_OK; the returned number then goes through the
        // permission-checked dial path.
        if (requestCode == 1090 && resultCode == -1 && data != null) {
            String strPhoneNumber = data.getStringExtra("RESULT_PHONE_NUMBER");
            String strDisplayName = data.getStringExtra("RESULT_DISPLAY_NAME");
            if (!TextUtils.isEmpty(strPhoneNumber)) {
                dialWithPermissionCheck(strPhoneNumber, strDisplayName);
            }
        }
    }

    /**
     * Returns true only when the current page is back-aware and consumes the press.
     */
    public boolean onBackPressed() {
        // Delegate back handling to the current pager fragment when it is back-aware.
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof SimpleActivity.SimpleActivityCallback) {
            return ((SimpleActivity.SimpleActivityCallback) currentFragment).onBackPressed();
        }
        return false;
    }

    /**
     * Maps panel views to the two pages and the voicemail view to a voicemail call; other ids are
     * ignored.
     */
    @Override
    public void onClick(@Nullable View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.panelTabAll) {
            showAllCallsInternal();
        } else if (id == R.id.panelTabMissed) {
            showMissedCalls();
        } else if (id == R.id.email) {
            callVoiceMail();
        }
    }

    /**
     * setShowsDialog(false) makes this dialog fragment draw inline as ordinary content instead of
     * in a dialog window.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowsDialog(false);
    }

    /**
     * Shows the voicemail icon only while WMI is active. It also stores the button, and
     * updateVoiceMailBadge needs that before it can attach a badge.
     */
    @Override
    @Nullable
    public PrismMenuItem onCreateIconMenu(@NonNull ZMPrismButton button) {
        // Create the icon menu for voicemail if WMI is active
        if (!wmiActive) {
            return null;
        }
        this.menuButton = button;
        return createIconMenuItem(PAGE_VOICEMAIL, R.string.zm_sip_voicemail_74435, R.drawable.zm_ic_psi_call_voicemail);
    }

    @Override
    public List<List<PrismMenuItem>> onCreateMenuItems(Fragment fragment, ActionMenu actionMenu) {
        return Collections.emptyList();
    }

    /**
     * Inflates the layout, sets up chips through the tab parameters, wires the pager to a fresh
     * adapter and registers every listener that onDestroyView later removes. errorMsgView is
     * assigned before any listener is registered, so refreshErrorMessage callbacks find it set.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.zm_sip_call_new_nav, container, false);
        TabHostUtils.runWithTabParams(this, "PSIPhoneCallBaseFragment.onCreateView", params -> setupTabLayout(root, params));
        ArrayList<Fragment> fragments = createTabFragments();
        contentPager = root.findViewById(R.id.contentPager);
        // Swiping is disabled, so pages change only through chips, panel clicks or code.
        contentPager.setUserInputEnabled(false);
        // Keeping both pages resident stops a history list from being recreated when the user
        // switches chips.
        this.contentPager.setOffscreenPageLimit(fragments.size());
        errorMsgView = root.findViewById(R.id.txtErrorMsg);


        FragmentListAdapter localAdapter = new FragmentListAdapter(this, fragments);
        this.pagerAdapter = localAdapter;
        if (this.contentPager != null) {
            this.contentPager.setAdapter(localAdapter);
            // Leaving page 1 (the Missed page) for any other page resets missed calls and
            // refreshes the missed badge; currentPosition is updated afterwards so the comparison
            // uses the previous page.
            this.contentPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    int oldPosition = PSIPhoneCallBaseFragment.this.currentPosition;
                    if (oldPosition == PAGE_VOICEMAIL && oldPosition != position) {
                        resetMissedCalls();
                        updateMissedBubble();
                    }
                    PSIPhoneCallBaseFragment.this.currentPosition = position;
                }
            });
        }
        // Register Listeners
        IPSICallServiceListenerUI.getInstance().addListener(this.psiCallListener);
        SipLineManager.getInstance().addListener(this.lineMgrListener);
        CmmSIPCallManager.getInstance().addNetworkListener(networkListener);
        CmmSIPCallManager.getInstance().registerListener(callManagerListener);
        IModuleBaseListenerUI.getInstance().addListener(moduleListener);
        IMainService iMainService = ServiceLocator2.getInstance().getService(IMainService.class);
        ZmEventBus.getInstance().register(this);
        onViewReady();
        return root;
    }

    /**
     * Removes the same five listeners and the event bus registration added in onCreateView, then
     * runs the destroy hook before the superclass tears the view down.
     */
    @Override
    public void onDestroyView() {
        // Release listeners to avoid callbacks after the view is gone.
        CmmSIPCallManager.getInstance().removeNetworkListener(this.networkListener);
        SipLineManager.getInstance().removeListener(this.lineMgrListener);
        IPSICallServiceListenerUI.getInstance().removeListener(this.psiCallListener);
        CmmSIPCallManager.getInstance().unregisterListener(this.callManagerListener);
        IModuleBaseListenerUI.getInstance().removeListener(this.moduleListener);
        ZmEventBus.getInstance().unregister(this);
        onViewDestroyedHook();
        super.onDestroyView();
    }

    @Override
    public void onFloatingActionClicked() {
        openDialPad();
    }

    public void onKeyboardClosed() {

    }

    public void onKeyboardOpen() {

    }

    @Override
    public void onMenuItemClick(@NonNull Fragment fragment, @NonNull PrismMenuItem prismMenuItem) {
        // Handle menu item click events
        if (prismMenuItem.getId() == PAGE_VOICEMAIL) {
            callVoiceMail();
        }
    }

    /**
     * Handling is queued as a named event task instead of run inline; the task acts only on a
     * target that is this fragment type and still added, and then runs handlePermissionResult.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EventTaskManager eventTaskMgr = getEventTaskManager();
        if (eventTaskMgr != null) {
            eventTaskMgr.pushLater("PhoneCallFragmentPermissionResult", new EventTask("PhoneCallFragmentPermissionResult") {
                @Override
                public void run(@NonNull EventTarget target) {
                    if (target instanceof PSIPhoneCallBaseFragment) {
                        PSIPhoneCallBaseFragment fragment = (PSIPhoneCallBaseFragment) target;
                        if (fragment.isAdded()) {
                            fragment.handlePermissionResult(requestCode, permissions, grantResults);
                        }
                    }
                }
            });
        }
    }


    /**
     * Resync on resume covers state that changed while the fragment was paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshTabSelection();
    }

    @Override
    public void onSearch(String text) {

    }

    /**
     * Re-selecting this tab refreshes the phone navigation badge.
     */
    @Override
    public void onSelected(@NonNull String tabId) {
        updatePhoneTabBubble();
    }

    /**
     * Back is not consumed when the view does not exist.
     */
    @Override
    public boolean onZMTabBackPressed() {
        if (getView() == null) {
            return false;
        }
        return onBackPressed();
    }

    @Override
    public int onZMTabGetPAAPNavigateLocate() {
        return 3;
    }

    /**
     * Only the switch-to-history action is acted on, and only while the view exists; false is
     * returned in every case.
     */
    @Override
    public boolean onZMTabHandleTabAction(@Nullable ZMTabAction action, @Nullable IMSessionParams sessionParams) {
        // Switch to the call history tab when requested
        if (action != null && getView() != null && action == ZMTabAction.TAB_ACTION_SWITCH_TO_HISTORY) {
            switchToHistoryDelayed();
        }
        return false;
    }

    @Override
    public void onZMTabKeyboardClosed() {
        if (getView() == null) {
            return;
        }
        onKeyboardClosed();
    }

    @Override
    public void onZMTabKeyboardOpen() {
        if (getView() == null) {
            return;
        }
        onKeyboardOpen();
    }

    /**
     * Entry point for dialing. An empty number is ignored. If permissions must be requested, the
     * number and name are parked in the pending fields and dialed from handlePermissionResult;
     * otherwise dialNumber runs at once.
     */
    public void dialWithPermissionCheck(@Nullable String phoneNumber, String displayName) {
        if (StringUtils.isEmpty(phoneNumber)) {
            return;
        }
        if (requestPermissionsIfNeeded(PERMISSION_REQUEST_CALL)) {
            pendingPhoneNumber = phoneNumber;
            pendingDisplayName = displayName;
            return;
        }
        dialNumber(phoneNumber, displayName);
    }

    /**
     * Becoming visible resyncs the chips and also requests missing call permissions under the
     * Bluetooth code, which never triggers a dial.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isAdded()) {
            refreshTabSelection();
            requestPermissionsIfNeeded(PERMISSION_REQUEST_BLUETOOTH);
        }
    }

    @Override
    public boolean shouldShowFakeSearchBar() {
        return false;
    }

    @Override
    public boolean shouldShowFloatingActionButton() {
        return true;
    }

    @Override
    public boolean shouldShowMoreMenu() {
        return false;
    }

    /**
     * Closes the current page's nested detail screen if it can handle back, returning true; the
     * tab-switch methods call it first and ignore the result.
     */
    public boolean handleNestedBackPress() {
        // Let the current child fragment handle nested back navigation first.
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof NestedBackHandler) {
            NestedBackHandler nestedBackHandler = (NestedBackHandler) currentFragment;
            if (nestedBackHandler.canHandleBack()) {
                nestedBackHandler.handleBack();
                return true;
            }
        }
        return false;
    }

}

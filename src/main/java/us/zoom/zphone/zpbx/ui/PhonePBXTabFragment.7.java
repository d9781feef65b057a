package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.belrozo.videobox.ptapp.PhoneProtos;

import app.ptt.detail.DialogRetryListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import us.zoom.annotation.ZmRoute;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.prism.chip.ZMPrismChipLayout;
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.ActionSheetDialog;
import us.zoom.proguard.ActionSheetItem;
import us.zoom.proguard.ActivityProvider;
import us.zoom.proguard.BannerController;
import us.zoom.proguard.BannerState;
import us.zoom.proguard.ConsumableEvent;
import us.zoom.proguard.ContextMenuAdapter;
import us.zoom.proguard.ContextMenuItem;
import us.zoom.proguard.DocsUniteParams;
import us.zoom.proguard.FabIconProvider;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.FeatureToggle;
import us.zoom.proguard.FileViewerReopenListener;
import us.zoom.proguard.IntentUtils;
import us.zoom.proguard.LocationPermissionRequester;
import us.zoom.proguard.MenuItemFormatter;
import us.zoom.proguard.MoreMenuProvider;
import us.zoom.proguard.ParentFragmentCaller;
import us.zoom.proguard.PermissionsSwitchCallListener;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.PhoneTabManager;
import us.zoom.proguard.PhoneTabPagerAdapter;
import us.zoom.proguard.PhoneTabViewModel;
import us.zoom.proguard.RingOutSession;
import us.zoom.proguard.SearchBarOwner;
import us.zoom.proguard.SearchCallbacks;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TabPageHost;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCallConfigHelper;
import us.zoom.zphone.zpbx.server.ISIPCallConfigration;
import us.zoom.zphone.zpbx.ui.callqueue.CallQueueManageFragment;
import us.zoom.zphone.zpbx.ui.coverview.PBXVoicemailListCoverView;
import us.zoom.zphone.zpbx.ui.coverview.PhonePBXListCoverView;
import us.zoom.zphone.zpbx.ui.coverview.summary.SummaryPresenter;
import us.zoom.zphone.zpbx.ui.efax.FaxContactCache;
import us.zoom.zphone.zpbx.ui.efax.PBXFaxCreateFragment;
import us.zoom.zphone.zpbx.ui.emergencycall.EmergencyCallNewLocFragment;
import us.zoom.zphone.zpbx.ui.history.PhonePBXHistoryNewFragment;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabBannerView;

import result.Unit;

/*
 * Fragment that drives the PBX phone tab: tab and chip selection, dialing and fax entry points,
 * emergency location handling, and the banner and tip refresh helpers.
 */
@ZmRoute(path = "/videobox/fragment/phonePBXTab")
public class PhonePBXTabFragment extends ZMDialogFragment
        implements View.OnClickListener, FileViewerReopenListener,
        us.zoom.uicommon.fragment.ZMFragmentCallbacks.Listener, PermissionsSwitchCallListener, FabIconProvider,
        MoreMenuProvider, SearchBarOwner, SearchCallbacks, TabPageHost, ZMPrismChipTabLayout.ChipTabSelectListener,
        SummaryPresenter.Callbacks, ActivityProvider {
    private static final int MAX_TABS = 7;
    public static final long RELOAD_DELAY_MS = 5000L;
    public static final int BUBBLE_LIMIT = 14;
    @Nullable
    private PhoneTabPagerAdapter pagerAdapter;
    @Nullable
    private TextView headerText;
    @Nullable
    private ZMPrismChipTabLayout chipTabLayout;
    @Nullable
    private ZMAlertView alertView;
    @Nullable
    private ViewStub viewStub;
    @Nullable
    private PhoneTabBannerView bannerView;
    @Nullable
    private View coverContainer;
    @Nullable
    private View footerView;
    @Nullable
    private View errorView;

    @Nullable
    private View callBarView;
    @Nullable
    private ImageView ringOutIcon;
    @Nullable
    private TextView durationText;
    @Nullable
    private TextView nameText;
    @Nullable
    private PhonePBXListCoverView listCoverView;
    @Nullable
    private PBXVoicemailListCoverView voicemailCoverView;
    @Nullable
    private ZMViewPager viewPager;
    @Nullable
    private PhoneTabViewModel tabViewModel;

    @Nullable
    private BannerController bannerController;
    /**
     * Created with no explicit Looper, so it binds to the Looper of the thread that builds the
     * fragment, and all delayed posts run there.
     */
    @NonNull
    private Handler handler = new Handler();
    private boolean hasLoaded = false;
    /**
     * A single shared instance, so reloadUserConfig can cancel a pending run with removeCallbacks
     * before posting it again.
     */
    @NonNull
    private Runnable callTaskRunnable = new Runnable() {
        @Override
        public void run() {
            // Both arguments are passed as they stand; the check runs whenever this runnable
            // fires, which is delayed by reloadUserConfig.
            CmmSIPCallManager.getInstance().scheduleUserPbxCheck(0L, 6);
        }
    };
    private boolean coverDismissed = false;

    /** Implemented by the pages shown in the phone tab. */
    public interface ListPageCallbacks {
        void exitSelectMode();

        void onSecondaryButtonClick();

        boolean isInSelectMode();

        void onListChanged();

        void onPrimaryButtonClick();

        View getListView();

        void onPageShown();

        void onMenuButtonClick();

        void onPageHidden();

        void onPageSelected();

        void scrollToTop();
    }

    // Static entry points used by the listener and runnable classes of this fragment.

    public static void runDismissCoverView(PhonePBXTabFragment fragment) {
        fragment.dismissCoverView();
    }

    private void onE911LearnMoreClick(View view) {
        openE911LearnMore();
        CmmSIPCallManager.getInstance().isFeatureEnabled(0);
        BannerController controller = bannerController;
        if (controller != null) {
            controller.hide();
        }
    }

    /**
     * False when the sign service is not registered.
     */
    private boolean isUserLoggedIn() {
        IZmSignService service = ServiceLocator2.getInstance().getService(IZmSignService.class);
        if (service != null) {
            return service.getLoginApp().isLoggedIn();
        }
        return false;
    }

    private void updatePhoneTabFab() {
        ParentFragmentCaller.call(this, "PhonePBXTabFragment.updatePhoneTabFAB",
                new us.zoom.zimmsg.teamchat.tab.TabCallback(4));
    }

    public static void runResetBanner(PhonePBXTabFragment fragment) {
        fragment.resetBanner();
    }

    private void onE911DismissClick(View view) {
        CmmSIPCallManager.getInstance().isFeatureEnabled(0);
        BannerController controller = bannerController;
        if (controller != null) {
            controller.hide();
        }
    }

    /**
     * Shows the ring-out bar with an empty number, no icon and the name visible. This happens only
     * when a configuration exists, the call-me tip is on and ring-out is supported.
     */
    private void updateRingOutTip() {
        if (SipCallConfigHelper.getConfiguration() != null
                && SipCallConfigHelper.getConfiguration().isCallMeTipEnabled()
                && FeatureFlags2.isRingOutSupported()) {
            // Once hasLoaded is true, an enabled tip leaves the bar's current state untouched;
            // only the disabled branch below changes it.
            if (!hasLoaded) {
                View barView = callBarView;
                if (barView != null) {
                    // 0 and 8 are View.VISIBLE and View.GONE.
                    barView.setVisibility(0);
                }
                ImageView icon = ringOutIcon;
                if (icon != null) {
                    icon.setVisibility(8);
                }
                TextView tipText = durationText;
                if (tipText != null) {
                    tipText.setText(getString(R.string.zm_pbx_call_me_on_tab_ring_out_tip_658026, ""));
                }
                View name = nameText;
                if (name != null) {
                    name.setVisibility(0);
                    return;
                }
            }
        } else {
            View barView = callBarView;
            if (barView != null) {
                barView.setVisibility(8);
            }
        }
    }

    public static void runUpdateCallButtonVisibility(PhonePBXTabFragment fragment) {
        fragment.updateCallButtonVisibility();
    }

    private void onBannerActionClick(View view) {
        handleBannerAction();
    }

    private boolean isTabletMode() {
        return ZmDeviceUtils.inTabletMode();
    }

    private void selectCurrentChip() {
        ZMPrismChipLayout layout = chipTabLayout;
        if (layout != null) {
            layout.selectChip(getCurrentTabType());
        }
    }

    public static void runRegisterChatDeepLink(PhonePBXTabFragment fragment) {
        fragment.registerChatDeepLink(true);
    }

    public static void runShowCustomBanner(PhonePBXTabFragment fragment) {
        fragment.showCustomBanner();
    }

    private boolean isWebSignedOn() {
        IZmSignService service = ServiceLocator2.getInstance().getService(IZmSignService.class);
        if (service != null) {
            return service.getLoginApp().isWebSignedOn();
        }
        return false;
    }

    public static void runOpenKeypad(PhonePBXTabFragment fragment) {
        fragment.openKeypad();
    }

    private static void endCallSession() {
        CmmSIPCallManager.getInstance().isFeatureEnabled(3);
    }

    public static void runUpdateLocationBanner(PhonePBXTabFragment fragment) {
        fragment.updateLocationBanner();
    }

    public static void runHandleFeatureEvent(PhonePBXTabFragment fragment, ConsumableEvent event) {
        fragment.handleFeatureEvent(event);
    }

    /**
     * Selecting chip 0 is followed by a direct onPageSelected on the history page. The view model
     * is told only when that page is a PhonePBXHistoryNewFragment. Nothing happens while the
     * fragment is detached.
     */
    private void selectHistoryTab() {
        if (isAdded()) {
            ZMPrismChipLayout layout = chipTabLayout;
            if (layout != null) {
                layout.selectChip(0);
            }
            PhoneTabPagerAdapter adapter = pagerAdapter;
            if (adapter != null) {
                Fragment item = adapter.getItem(adapter.indexOfTab(0));
                if (item instanceof ListPageCallbacks) {
                    ((ListPageCallbacks) item).onPageSelected();
                }
                if (item instanceof PhonePBXHistoryNewFragment) {
                    PhoneTabViewModel viewModel = tabViewModel;
                    if (viewModel != null) {
                        viewModel.onPageSelected(0);
                    }
                }
            }
        }
    }

    public static void runUpdateErrorBanner(PhonePBXTabFragment fragment) {
        fragment.updateErrorBanner();
    }

    /**
     * Repeats the selectHistoryTab steps, then opens the dialog. Keep the two in step when
     * changing either.
     */
    private void selectHistoryTabAndShowLocationSettings() {
        // The early return also keeps the location dialog from opening on a detached fragment.
        if (!isAdded()) {
            return;
        }
        ZMPrismChipLayout layout = chipTabLayout;
        if (layout != null) {
            layout.selectChip(0);
        }
        PhoneTabPagerAdapter adapter = pagerAdapter;
        if (adapter != null) {
            Fragment item = adapter.getItem(adapter.indexOfTab(0));
            if (item instanceof ListPageCallbacks) {
                ((ListPageCallbacks) item).onPageSelected();
            }
            if (item instanceof PhonePBXHistoryNewFragment) {
                PhoneTabViewModel viewModel = tabViewModel;
                if (viewModel != null) {
                    viewModel.onPageSelected(0);
                }
            }
        }
        showLocationSettingsDialog();
    }

    /**
     * The chip is selected before the badge, banner and tip updates, and updateFeatureTip reads
     * the current tab type. The FAB is refreshed last.
     */
    private void refreshAll() {
        selectCurrentChip();
        updateHistoryBadge();
        updateChatMailBadge();
        updateSmsBadge();
        updateSummaryBadge();
        updateE911Banner();
        updateLocationBanner();
        showCustomBanner();
        clearPendingNotifications();
        updateFeatureTip();
        updatePhoneTabFab();
    }

    public static void runShowForwardError(PhonePBXTabFragment fragment, String target, int type,
            PhoneProtos.CmmPbxShareMemberList members) {
        fragment.showForwardError(target, type, members);
    }

    private void selectVoicemailsTab() {
        if (isAdded()) {
            ZMPrismChipLayout layout = chipTabLayout;
            if (layout != null) {
                layout.selectChip(2);
            }
        }
    }

    /**
     * Does nothing unless the cover, error and footer views all exist. The tip shows only on tab
     * type 1, and only while tip 8192 has not been dismissed.
     */
    private void updateFeatureTip() {
        if (coverContainer != null && errorView != null && footerView != null) {
            boolean supported = FeatureFlags2.isFeatureTipSupported();
            int gone = 8;
            if (supported && FeatureFlags2.isFeatureTipEnabled() && getCurrentTabType() == 1) {
                ISIPCallConfigration configuration = SipCallConfigHelper.getConfiguration();
                // With no configuration on tab type 1, the cover keeps whatever visibility it
                // already had.
                if (configuration != null) {
                    // The 8192L key must match the one dismissFeatureTip writes, or dismissing
                    // would not hide the tip on the next refresh.
                    boolean dismissed = configuration.isTipDismissed(8192L);
                    coverContainer.setVisibility(!dismissed ? 0 : gone);
                    return;
                }
            } else {
                coverContainer.setVisibility(8);
            }
        }
    }

    public static void runRefreshRingOutStatus(PhonePBXTabFragment fragment, HashMap map) {
        fragment.refreshRingOutStatus(map);
    }

    public static void runHandleSummaryUpdate(PhonePBXTabFragment fragment, ConsumableEvent event) {
        fragment.handleSummaryUpdate(event);
    }

    /**
     * CA and US get one learn-more string; every other country code, including an unmatched one,
     * gets the other.
     */
    private void openE911LearnMore() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            String countryCode = SipCallConfigHelper.getCountryCode();
            if (!StringUtils.isEqual(countryCode, "CA") && !StringUtils.isEqual(countryCode, "US")) {
                IntentUtils.openUrl(activity, getString(R.string.zm_zoom_E911_learn_more_new_731644));
                return;
            }
            IntentUtils.openUrl(activity, getString(R.string.zm_zoom_E911_learn_more));
        }
    }

    public static void runOnCallStateChanged(PhonePBXTabFragment fragment, RingOutSession session) {
        fragment.onCallStateChanged(session);
    }

    public static Unit runRemoveTabListener(PhonePBXTabFragment fragment, DocsUniteParams params) {
        return fragment.removeTabListener(params);
    }

    /**
     * Does nothing unless the call manager allows it for this context. Both the current page and
     * the view model get the click.
     */
    private void onMenuButtonClick() {
        if (CmmSIPCallManager.getInstance().canProceed(getContext())) {
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof ListPageCallbacks) {
                ((ListPageCallbacks) fragment).onMenuButtonClick();
            }
            PhoneTabViewModel viewModel = tabViewModel;
            if (viewModel != null) {
                viewModel.onMenuButtonClick(getCurrentTabType());
            }
        }
    }

    public static void runOnMenuItemSelected(PhonePBXTabFragment fragment, PhoneTabMenuAction action) {
        fragment.onMenuItemSelected(action);
    }

    public static void runOnLocationOptionSelected(PhonePBXTabFragment fragment, ActionSheetItem item) {
        fragment.onLocationOptionSelected(item);
    }

    /**
     * Scrolls both the page and the view model to the top. When accessibility is on, it then reads
     * out the header's content description.
     */
    private void onTitleClick() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof ListPageCallbacks) {
            ((ListPageCallbacks) fragment).scrollToTop();
        }
        PhoneTabViewModel viewModel = tabViewModel;
        if (viewModel != null) {
            viewModel.scrollToTop(getCurrentTabType());
        }
        View view = headerText;
        if (view != null && AccessibilityUtils.isEnabled(view.getContext())) {
            View title = headerText;
            AccessibilityUtils.announce(title, title.getContentDescription(), false);
        }
    }

    public static boolean runSelectCurrentTab(PhonePBXTabFragment fragment) {
        return fragment.selectCurrentTab();
    }

    public static void runOnRefreshClick(PhonePBXTabFragment fragment, View view) {
        fragment.onRefreshClick(view);
    }

    /**
     * This is the reverse layout of updateRingOutTip: the icon is shown and the name is hidden.
     * The number fills the same tip string.
     */
    private void showRingOutTip(String number) {
        View barView = callBarView;
        if (barView != null) {
            barView.setVisibility(0);
        }
        ImageView icon = ringOutIcon;
        if (icon != null) {
            icon.setVisibility(0);
        }
        TextView tipText = durationText;
        if (tipText != null) {
            tipText.setText(getString(R.string.zm_pbx_call_me_on_tab_ring_out_tip_658026, number));
        }
        View name = nameText;
        if (name != null) {
            name.setVisibility(8);
        }
    }

    /**
     * In select mode, the click leaves select mode instead of running the page's primary action.
     * The page and the view model are each handled on their own.
     */
    private void onPrimaryButtonClick() {
        if (CmmSIPCallManager.getInstance().canProceed(getContext())) {
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof ListPageCallbacks) {
                ListPageCallbacks callbacks = (ListPageCallbacks) fragment;
                if (callbacks.isInSelectMode()) {
                    callbacks.exitSelectMode();
                } else {
                    callbacks.onPrimaryButtonClick();
                }
            }
            PhoneTabViewModel viewModel = tabViewModel;
            if (viewModel != null) {
                if (viewModel.isSelectMode()) {
                    tabViewModel.exitSelectMode(getCurrentTabType());
                    return;
                }
                tabViewModel.onPrimaryButtonClick(getCurrentTabType());
            }
        }
    }

    public static void runUpdatePhoneTabFab(PhonePBXTabFragment fragment) {
        fragment.updatePhoneTabFab();
    }

    private void onSecondaryButtonClick() {
        if (CmmSIPCallManager.getInstance().canProceed(getContext())) {
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof ListPageCallbacks) {
                ListPageCallbacks callbacks = (ListPageCallbacks) fragment;
                if (callbacks.isInSelectMode()) {
                    callbacks.exitSelectMode();
                } else {
                    callbacks.onSecondaryButtonClick();
                }
            }
            PhoneTabViewModel viewModel = tabViewModel;
            if (viewModel != null) {
                if (viewModel.isSelectMode()) {
                    tabViewModel.exitSelectMode(getCurrentTabType());
                    return;
                }
                tabViewModel.onSecondaryButtonClick(getCurrentTabType());
            }
        }
    }

    public static void runUpdateRingOutTip(PhonePBXTabFragment fragment) {
        fragment.updateRingOutTip();
    }

    public static void runUpdateBanner(PhonePBXTabFragment fragment, BannerState banner) {
        fragment.updateBanner(banner);
    }

    private void showEmergencyAddressMenu() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        ContextMenuAdapter adapter = new ContextMenuAdapter<ContextMenuItem>(context) {
            @Override
            @NonNull
            public String getItemText(@Nullable Object item) {
                return MenuItemFormatter.format(us.zoom.zimmsg.module.MessengerModule.getInstance(), item);
            }
        };
        // A single entry, created with id -1.
        adapter.add(new ContextMenuItem(-1, getString(R.string.zm_pbx_emergency_calling_enter_curr_addr_475046)));
        SimpleContextMenuDialog.builder(context).setAdapter(adapter, new PhonePBXTabMenuListener(this)).build()
                .show(fragmentManager);
    }

    public static boolean runIsTabletMode(PhonePBXTabFragment fragment) {
        return fragment.isTabletMode();
    }

    /**
     * Tablets get the new-location page as a dialog; other devices get the full page.
     */
    private void showNewLocationPage() {
        if (isTabletMode()) {
            EmergencyCallNewLocFragment.showAsDialog(this);
            return;
        }
        EmergencyCallNewLocFragment.show(this);
    }

    public static void runSelectCurrentChip(PhonePBXTabFragment fragment) {
        fragment.selectCurrentChip();
    }

    public static void runSelectVoicemailsTab(PhonePBXTabFragment fragment) {
        fragment.selectVoicemailsTab();
    }

    /**
     * The "use location" option is offered only if location services are off or
     * ACCESS_FINE_LOCATION is not granted (0 is PERMISSION_GRANTED). Entering an address is always
     * offered.
     */
    private void showLocationSettingsDialog() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        ArrayList list = new ArrayList<>();
        if (!ZmDeviceUtils.isLocationServiceOpened(requireContext())
                || checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != 0) {
            ActionSheetItem item = new ActionSheetItem(
                    getString(R.string.zm_pbx_e911_unknown_location_prompt_use_location_475046));
            // Actions 1 and 2 are the values PhonePBXTabMenuListener receives for these two
            // options.
            item.setAction(1);
            list.add(item);
        }
        ActionSheetItem item = new ActionSheetItem(getString(R.string.zm_pbx_emergency_calling_enter_curr_addr_475046));
        item.setAction(2);
        list.add(item);
        new ActionSheetDialog.Builder(context).setTitle(R.string.zm_pbx_tab_location_settings_901290)
                .setMessage(R.string.zm_pbx_tab_location_settings_message_901290).setItems(list)
                .setOnItemClickListener(new PhonePBXTabMenuListener(this)).build().show();
    }

    public static void runShowCallQueueDialog(PhonePBXTabFragment fragment, boolean flag, String text) {
        fragment.showCallQueueDialog(flag, text);
    }

    private void refreshPhoneData() {
        PhoneTabManager.getInstance().refresh();
    }

    public static void runRefreshAll(PhonePBXTabFragment fragment) {
        fragment.refreshAll();
    }

    public static Unit runApplyEnabledState(PhonePBXTabFragment fragment, boolean enabled, DocsUniteParams params) {
        return fragment.applyEnabledState(enabled, params);
    }

    /**
     * Turning the tip off in the configuration keeps updateRingOutTip from showing it again.
     * Without a configuration, only the bar is hidden.
     */
    private void dismissRingOutTip() {
        if (SipCallConfigHelper.getConfiguration() != null) {
            SipCallConfigHelper.getConfiguration().setCallMeTipEnabled(false);
        }
        View barView = callBarView;
        if (barView != null) {
            barView.setVisibility(8);
        }
    }

    public static void runShowFeedbackDialog(PhonePBXTabFragment fragment, long value) {
        fragment.showFeedbackDialog(value);
    }

    public static Unit runInitTabLayout(PhonePBXTabFragment fragment, View view, DocsUniteParams params) {
        return fragment.initTabLayout(view, params);
    }

    private void showCallQueueManage() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity) {
            CallQueueManageFragment.show((ZMActivity) activity);
        }
    }

    public static void runUpdateFeatureTip(PhonePBXTabFragment fragment) {
        fragment.updateFeatureTip();
    }

    private void reloadUserConfig() {
        View view = alertView;
        // Only an alert tagged "reload_user_config" triggers the reload; any other alert is left
        // showing and nothing is scheduled.
        if (view != null && "reload_user_config".equals(view.getTag())) {
            alertView.dismiss();
            // Removing before posting keeps at most one pending check, so repeated calls within
            // 500 ms collapse into a single run.
            handler.removeCallbacks(callTaskRunnable);
            handler.postDelayed(callTaskRunnable, 500L);
        }
    }

    public static void runShowRingOutTip(PhonePBXTabFragment fragment) {
        fragment.showRingOutTip("");
    }

    /**
     * If services are on and permission is already granted, this opens the app settings page
     * instead of requesting again. The value 13 is passed as it stands.
     */
    private void onUseLocationClick() {
        if (!CmmSIPCallManager.getInstance().isLocationFeatureEnabled()) {
            return;
        }
        if (ZmDeviceUtils.isLocationServiceOpened(requireContext())
                && checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0) {
            IntentUtils.openAppSettings(requireContext(), requireContext().getPackageName());
            return;
        }
        LocationPermissionRequester.getInstance().request(this, 13);
    }

    public static void runShowSummaryToast(PhonePBXTabFragment fragment, String first, String second) {
        fragment.showSummaryToast(first, second);
    }

    private void dismissFeatureTip() {
        ISIPCallConfigration configuration = SipCallConfigHelper.getConfiguration();
        if (configuration != null) {
            // The dismissal is stored under the same key updateFeatureTip reads. With no
            // configuration, nothing is stored and the cover is left as is.
            configuration.setTipDismissed(8192L, true);
            View view = coverContainer;
            if (view != null) {
                view.setVisibility(8);
            }
        }
    }

    public static void runForwardVoicemail(PhonePBXTabFragment fragment, String first, String second) {
        fragment.forwardVoicemail(first, second);
    }

    @Override
    public boolean isPbxAvailable() {
        return CmmSIPCallManager.getInstance().isCloudPbxAvailable() && !FeatureFlags2.isPbxRestricted();
    }

    /**
     * Restricted dialing shows nothing and tracks nothing. On tablets the keyboard opens through
     * fragment manager type 1; otherwise it opens from this fragment.
     */
    public void showDialKeyboard() {
        if (PhoneNumberFormatter.isDialRestricted()) {
            return;
        }
        if (isTabletMode()) {
            SipDialKeyboardFragment.show(getFragmentManagerByType(1), true);
        } else {
            SipDialKeyboardFragment.show(this);
        }
        // The interaction is tracked only when the current tab type is 3; the numeric arguments
        // are passed as they stand.
        if (3 == getCurrentTabType()) {
            CmmSIPCallManager.getInstance().trackPhoneInteraction((String) null, 199, 127, 42, 732, 1307, 281);
        }
    }

    /**
     * The create page opens only if at least one cached contact matches the predicate. A null
     * cache or no match shows the explanatory dialog instead.
     */
    public void showFaxCreateDialog() {
        Collection collection = FaxContactCache.Companion.getContacts();
        if (collection != null
                && collection.stream().anyMatch(new us.zoom.zmeetingmsg.fragment.MatchPredicate(5))) {
            PBXFaxCreateFragment.openFromTab(this, 100);
            return;
        }
        Context context = getContext();
        if (context != null) {
            ZMPrismAlertDialogBuilder builder = new ZMPrismAlertDialogBuilder(context);
            builder.setTitle(R.string.zm_pbx_fax_new_fax_no_number_dialog_title_833177)
                    .setMessage(R.string.zm_pbx_fax_new_fax_unable_create_dialog_msg_907157)
                    .setPositiveButton(R.string.zm_btn_ok, new DialogRetryListener(5));
            builder.create().show();
        }
    }

    public void openSmsActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity && FeatureToggle.isSmsEnabled()) {
            PBXSMSActivity.showAsToNumbers((ZMActivity) activity, null);
        }
    }

    /**
     * Chip ids and tab types share numbers here (selectCurrentChip passes the tab type as a chip
     * id), so an already current tab 4 is not reselected.
     */
    public void selectRecentTab() {
        if (!isAdded() || chipTabLayout == null) {
            return;
        }
        int index = getCurrentTabType();
        if (index != 4) {
            chipTabLayout.selectChip(4);
        }
    }

    /**
     * The 200 ms delay defers the switch to a later message on the handler's Looper. The
     * runnable's second argument picks the target: 1 here, 0 for history, 2 for voicemail.
     */
    public void scheduleSwitchToDialPad() {
        handler.postDelayed(new PhonePBXTabRunnable(this, 1), 200L);
    }

    public void scheduleSwitchToHistory() {
        handler.postDelayed(new PhonePBXTabRunnable(this, 0), 200L);
    }

    /**
     * Falls back to the interface's default icon when the fragment has no context.
     */
    @Nullable
    @Override
    public Drawable getFabIcon() {
        Context context = getContext();
        if (context == null) {
            return FabIconProvider.super.getFabIcon();
        }
        return context.getDrawable(R.drawable.ic_pbx_dial_pad);
    }

    public void scheduleSwitchToVoicemail() {
        handler.postDelayed(new PhonePBXTabRunnable(this, 2), 200L);
    }

    /**
     * Returns null until the view pager exists, even if the adapter is already set. Tab type 0
     * maps to this page through indexOfTab.
     */
    @Nullable
    public ListPageCallbacks getCallTabFragment() {
        if (viewPager == null) {
            return null;
        }
        PhoneTabPagerAdapter adapter = pagerAdapter;
        if (adapter == null) {
            return null;
        }
        Fragment fragment = adapter.getItem(adapter.indexOfTab(0));
        return fragment instanceof ListPageCallbacks ? (ListPageCallbacks) fragment : null;
    }

    public void selectContactsTab() {
        if (!isAdded() || chipTabLayout == null) {
            return;
        }
        chipTabLayout.selectChip(5);
    }

    /**
     * The list cover takes precedence over the voicemail cover when both are showing; null when
     * neither shows.
     */
    @Nullable
    public String getSelectedItemId() {
        if (listCoverView != null && listCoverView.isShowing()) {
            return listCoverView.getItemId();
        }

        if (voicemailCoverView != null && voicemailCoverView.isShowing()) {
            return voicemailCoverView.getItemId();
        }

        return null;
    }

    public void selectSmsTab() {
        if (!isAdded() || chipTabLayout == null) {
            return;
        }
        chipTabLayout.selectChip(3);
    }

    /**
     * Becoming visible dismisses the cover only on tab type 0, and becoming hidden only on tab
     * type 1.
     */
    public void onVisibilityChanged(boolean isVisible) {
        int type = getCurrentTabType();
        if (isVisible) {
            if (type == 0) {
                dismissCoverView();
            }
        } else {
            if (type == 1) {
                dismissCoverView();
            }
        }
    }

    /**
     * The pager position is used directly as the adapter index, while the other lookups map a tab
     * type through indexOfTab.
     */
    @Nullable
    public Fragment getCurrentFragment() {
        if (viewPager == null || pagerAdapter == null) {
            return null;
        }
        return pagerAdapter.getItem(viewPager.getCurrentItem());
    }

    @Nullable
    public PhonePBXSmsFragment getSmsFragment() {
        if (viewPager == null) {
            return null;
        }
        PhoneTabPagerAdapter adapter = pagerAdapter;
        if (adapter == null) {
            return null;
        }
        Fragment fragment = adapter.getItem(adapter.indexOfTab(3));
        return fragment instanceof PhonePBXSmsFragment ? (PhonePBXSmsFragment) fragment : null;
    }

    /**
     * Notifies the history page, the voicemail page and the view model; each step is skipped when
     * its target is missing.
     */
    public void onListChanged() {
        ListPageCallbacks cbs = getCallTabFragment();
        if (cbs != null) {
            cbs.onListChanged();
        }
        PhonePBXVoiceMailFragment vm = getVoiceMailFragment();
        if (vm != null) {
            vm.onListChanged();
        }

        PhoneTabViewModel vm2 = tabViewModel;
        if (vm2 != null) {
            vm2.onListChanged(getCurrentTabType());
        }
    }
}

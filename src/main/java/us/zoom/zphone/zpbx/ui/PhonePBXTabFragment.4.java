package us.zoom.zphone.zpbx.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belrozo.videobox.ptapp.PhoneProtos;

import app.media.CallbackHub;
import us.zoom.annotation.ZmRoute;
import us.zoom.module.api.IMainService;
import us.zoom.prism.badge.NotifierBadgeDrawable;
import us.zoom.prism.banner.ZMPrismBannerView;
import us.zoom.prism.chip.ZMPrismChipLayout;
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.prism.dialog.ZMPrismDialog;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.ActionSheetItem;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.ActivityProvider;
import us.zoom.proguard.AppModuleHolder;
import us.zoom.proguard.BadgeBinder;
import us.zoom.proguard.BannerAction;
import us.zoom.proguard.BlockNumberManager;
import us.zoom.proguard.BlockNumberParams;
import us.zoom.proguard.CallPeerParam;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.DocsUniteParams;
import us.zoom.proguard.FaxFollowUpCallback;
import us.zoom.proguard.FeatureToggle;
import us.zoom.proguard.FileViewerReopenListener;
import us.zoom.proguard.LocaleUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MoreMenuProvider;
import us.zoom.proguard.NetworkUtil;
import us.zoom.proguard.PBXCallHistory;
import us.zoom.proguard.PBXTabEventListener;
import us.zoom.proguard.PbxCallHandler;
import us.zoom.proguard.PermissionsSwitchCallListener;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.PhoneTabBanner;
import us.zoom.proguard.PhoneTabBannerHost;
import us.zoom.proguard.PhoneTabPagerAdapter;
import us.zoom.proguard.PhoneTabViewModel;
import us.zoom.proguard.PrismMenuAdapter;
import us.zoom.proguard.PrismMenuItem;
import us.zoom.proguard.SearchBarOwner;
import us.zoom.proguard.SearchCallbacks;
import us.zoom.proguard.SelectModeEvent;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.VoicemailOpenParam;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZMFragmentCallbacks;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.zpbx.server.CmmSIPVoiceMailItem;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.server.IZPhoneCallAICService;
import us.zoom.zphone.zpbx.ui.cellular.PbxCellularCompanionMgr;
import us.zoom.zphone.zpbx.ui.coverview.CoverExpandType;
import us.zoom.zphone.zpbx.ui.coverview.PBXVoicemailListCoverView;
import us.zoom.zphone.zpbx.ui.coverview.PhonePBXListCoverView;
import us.zoom.zphone.zpbx.ui.coverview.summary.SummaryPresenter;
import us.zoom.zphone.zpbx.ui.history.PhonePBXHistoryNewFragment;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabBannerType;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabTopBannerType;
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXVoicemailForwardFragment;

import ya.A_2;

/**
 * Hosts the phone sub-pages in a pager driven by chip tabs, and owns the cover views, top banners
 * and permission results shared by those pages.
 */
@ZmRoute(path = "/videobox/fragment/phonePBXTab")
public class PhonePBXTabFragment extends ZMDialogFragment implements View.OnClickListener,
        FileViewerReopenListener, ZMFragmentCallbacks.Listener, PermissionsSwitchCallListener, PBXTabEventListener,
        SearchBarOwner, SearchCallbacks, ActivityProvider, PhoneTabBannerHost,
        ZMPrismChipTabLayout.ChipTabSelectListener, SummaryPresenter.Callbacks, MoreMenuProvider {

    @Nullable
    private PhoneTabPagerAdapter pagerAdapter;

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

    @Nullable
    private View anchorView;

    @Nullable
    private ZMPrismChipTabLayout chipTabLayout;

    @Nullable
    private ViewStub bannerStub;

    @Nullable
    private ZMPrismBannerView bannerView;

    @Nullable
    private PhoneTabTopBannerType topBannerType;

    @Nullable
    private FloatingActionButton addFab;

    @Nullable
    private ViewStub queueStub;

    @Nullable
    private PhonePBXListCoverView listCoverView;

    @Nullable
    private PBXVoicemailListCoverView voicemailCoverView;

    @Nullable
    private ZMViewPager viewPager;

    @Nullable
    private PbxCallHandler pbxCallHandler;

    @Nullable
    private PhoneTabViewModel tabViewModel;

    @Nullable
    private CallPeerParam callInfo;

    /**
     * Refreshes the summary badge after the base callback has run.
     */
    @NonNull
    private FaxFollowUpCallback faxEventListener = new FaxFollowUpCallback() {
        @Override
        public void onUpdated() {
            super.onUpdated();
            PhonePBXTabFragment.this.updateSummaryBadge();
        }
    };

    /**
     * Used as the badge count on menu item 3, and as the threshold for enabling in
     * applyEnabledState, where only values above zero enable.
     */
    private int bannerState = 0;

    private boolean coverDismissed = false;

    /**
     * Implemented by pages that react when the call-history cover expands or collapses.
     */
    public interface CoverExpandListener {
        void onActionStart();
        void onActionEnd();
    }

    @Override
    public void onChipSelected(ZMPrismChipTabLayout.ChipTabItem item, ZMPrismChipTabLayout tabLayout) {
        // Reselecting the active chip does nothing, so listeners are notified only on a real tab
        // change.
        int tabType = item.getTabType();
        if (getCurrentTabType() != tabType) {
            notifyTabSelected();
            selectAndShowTab(tabType);
        }
    }

    @G4.f
    public void onSelectModeChanged(@NonNull SelectModeEvent msg) {
        Logger2.e("PhonePBXTabFragment", "[onEventInSelectMode],event:%s", msg.toString());
        // Events that arrive while the fragment is detached or outside select mode are dropped.
        if (!isAdded() || !isSelectModeActive()) {
            return;
        }
        if (contentView == null) {
            return;
        }
        if (clearAllText != null) {
            // Clear-all is hidden once anything is selected or the list is empty, so it never
            // appears next to the delete button.
            clearAllText.setVisibility(msg.getSelectedCount() > 0 || msg.isListEmpty() ? View.GONE : View.VISIBLE);
            // Re-applied with the same text only to refresh the accessibility description.
            setButtonText(clearAllText, clearAllText.getText());
        }
        if (deleteButton != null) {
            deleteButton.setVisibility(msg.getSelectedCount() > 0 ? View.VISIBLE : View.GONE);
            setButtonText(deleteButton, getString(R.string.zm_btn_delete_count_169819, msg.getSelectedCount()));
        }
        if (headerTextFour != null) {
            setButtonText(headerTextFour, msg.getSelectedCount() > 0 ? getString(R.string.zm_pbx_recover_232709, msg.getSelectedCount()) : getString(R.string.zm_pbx_recover_all_232709));
        }
        // State 2 means every item is selected, so the button offers to unselect them.
        if (msg.getSelectState() == 2) {
            setButtonText(headerText, getString(R.string.zm_sip_unselect_all_169819));
        } else {
            setButtonText(headerText, getString(R.string.zm_sip_select_all_61381));
        }
    }

    /**
     * Keeps the accessibility description in step with the visible text; a null view is ignored.
     */
    private void setButtonText(@Nullable TextView textView, CharSequence text) {
        if (textView == null) {
            return;
        }
        textView.setText(text);
        textView.setContentDescription(getString(R.string.zm_accessibility_button_99142, textView.getText()));
    }

    public void showCoverView(@NonNull PBXCallHistory item, View clickedView,
            @NonNull View coverRoot, boolean isReplay, CoverExpandType type) {
        // Offline, only items already downloaded can open; anything else gets an alert instead of
        // a cover.
        if (!NetworkUtil.isNetworkAvailable(getContext()) && !item.isDownloaded()) {
            if (getContext() == null) {
                return;
            }
            new ZmAlertDialog.AlertDialogBuilder(getContext())
                    .setMessage(R.string.zm_sip_error_network_unavailable_99728)
                    .setPositiveButton(R.string.zm_btn_ok, null)
                    .show();
            return;
        }
        // Call-history items use the list cover and everything else uses the voicemail cover.
        if (item.isCallHistory) {
            showListCover(item, clickedView, coverRoot, isReplay, type);
        } else {
            showVoicemailCover(item, clickedView, coverRoot, isReplay);
        }
    }

    private void showVoicemailCover(@NonNull PBXCallHistory item, View clickedView, @NonNull View coverRoot, boolean isReplay) {
        // Only one cover is shown at a time, so the list cover is closed first.
        if (listCoverView != null) {
            listCoverView.dismiss();
        }
        // The stub is inflated at most once; later calls reuse the cached view, because a ViewStub
        // is removed from its parent after inflation and cannot be inflated again.
        if (voicemailCoverView == null) {
            if (queueStub != null) {
                voicemailCoverView = (PBXVoicemailListCoverView)queueStub.inflate();
            }
            if (voicemailCoverView == null) {
                return;
            }
            // The view model and expand listener are set only on first inflation.
            voicemailCoverView.setTabViewModel(tabViewModel);
            setVoicemailExpandListener(voicemailCoverView);
        }
        // A tap during the open or close animation is ignored rather than restarting it.
        if (voicemailCoverView.isAnimRunning()) {
            return;
        }
        getCurrentFragment();
        // With spoken feedback on, the pager's contents are hidden from accessibility so the
        // screen reader stays on the cover.
        if (viewPager != null && AccessibilityUtils.isSpokenFeedbackEnabled(getContext())) {
            viewPager.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        voicemailCoverView.attachViews(coverRoot, anchorView);
        voicemailCoverView.setSelectListItemView(clickedView);
        voicemailCoverView.showItem(item, isReplay);
        voicemailCoverView.start();
    }

    private void setPbxListExpandListener(@Nullable PhonePBXListCoverView view) {
        if (view == null) {
            return;
        }
        view.setExpandListener(new ListCoverView.ExpandListener() {
            @Override
            public void onExpand() {
                // The current page is looked up at event time, so the callback reaches whichever
                // tab is showing when the cover moves.
                Fragment fragment = getCurrentFragment();
                if (fragment instanceof CoverExpandListener) {
                    ((CoverExpandListener)fragment).onActionStart();
                }
            }

            @Override
            public void onCollapse() {
                Fragment fragment = getCurrentFragment();
                if (fragment instanceof CoverExpandListener) {
                    ((CoverExpandListener)fragment).onActionEnd();
                }
            }

            @Override
            public void onExpandAnimEnd() {

            }

            @Override
            public void onCollapseAnimEnd() {

            }
        });
    }

    private void setVoicemailExpandListener(@Nullable PBXVoicemailListCoverView view) {
        if (view == null) {
            return;
        }
        view.setExpandListener(new ListCoverView.ExpandListener() {
            @Override
            public void onExpand() {
                // Unlike the list cover, this always targets the voicemail page, whatever tab is
                // showing.
                PhonePBXVoiceMailFragment fragment = getVoiceMailFragment();
                if (fragment != null) {
                    fragment.onActionStart();
                }
            }

            @Override
            public void onCollapse() {
                PhonePBXVoiceMailFragment fragment = getVoiceMailFragment();
                if (fragment != null) {
                    fragment.onActionEnd();
                }
            }

            @Override
            public void onExpandAnimEnd() {

            }

            @Override
            public void onCollapseAnimEnd() {

            }
        });
    }

    private void updateVoicemailTab(VoicemailOpenParam mailInfo) {
        if (!isAdded()) {
            return;
        }

        ZMPrismChipLayout chipLayout = chipTabLayout;
        if (chipLayout != null) {
            // Chip 1 and tab type 1 are used together; the steps after the list-page refresh run
            // only if that page is a PhonePBXVoiceMailFragment.
            chipLayout.selectChip(1);
        }
        if (pagerAdapter == null) {
            return;
        }
        Fragment currentFragment = pagerAdapter.getItem(pagerAdapter.getPositionByTabType(1));
        // The page is refreshed even when mailInfo is null.
        if (currentFragment instanceof ListPageCallbacks) {
            ((ListPageCallbacks)currentFragment).onDataLoaded();
        }
        if (!(currentFragment instanceof PhonePBXVoiceMailFragment)) {
            return;
        }
        PhonePBXVoiceMailFragment voiceMailFragment = (PhonePBXVoiceMailFragment)currentFragment;
        if (mailInfo == null) {
            return;
        }
        // A voicemail id takes precedence; the call id with its line id is used only when no
        // voicemail id is present.
        if (mailInfo.hasVoicemailId()) {
            voiceMailFragment.flashVoicemail(mailInfo.getVoicemailId());
        } else if (mailInfo.hasCallId()) {
            voiceMailFragment.focusVoicemailById(mailInfo.getCallId(), mailInfo.getLineId());
        }
    }

    public void startSipCall(@Nullable CallPeerParam callPeerParam) {
        if (callPeerParam == null || StringUtils.isEmptyOrNull(callPeerParam.getPeerNumber())) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // When callNumber reports true the call is already handled and no permission check
        // follows.
        if (CmmSIPCallManager.getInstance().callNumber(activity, callPeerParam.getPeerNumber())) {
            return;
        }
        String[] missingPermissions = ZmPermissionUIUtils.getMissingCallPermissions(this);
        if (missingPermissions.length > 0) {
            // The peer is kept so that request code 11 in handlePermissionResult can retry the
            // call after the grant.
            callInfo = callPeerParam;
            zm_requestPermissions(missingPermissions, 11);
        } else {
            CmmSIPCallManager.getInstance().callPeer(callPeerParam);
            // Cleared once placed so a later permission result cannot redial.
            callInfo = null;
        }
    }

    public void handlePermissionResult(int requestCode, @Nullable String[] permissions,
            @Nullable int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }
        // A result of 0 is PackageManager.PERMISSION_GRANTED; any other value is a denial.
        for (int i = 0; i < permissions.length; i++) {
            // The location result is passed on for every request code, before any denial handling
            // can return.
            if (permissions[i].equals("android.permission.ACCESS_FINE_LOCATION")) {
                SipApi.updateLocationPermission(grantResults[i] == 0);
            }
            if (grantResults[i] != 0) {
                // For request 13 any denial ends handling silently, and for request 15 denials are
                // ignored and the loop continues.
                if (requestCode == 13) {
                    return;
                }
                if (requestCode != 15) {
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }

                    // A denied Bluetooth permission does not stop the remaining checks.
                    if (!"android.permission.BLUETOOTH_CONNECT".equals(permissions[i])) {
                        // The settings dialog appears only when the system will not show a
                        // rationale; either way the first denial ends handling, so no retry runs.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                            PermissionUnableAccessDialog.show(activity.getSupportFragmentManager(), permissions[i]);
                        }
                        return;
                    }
                }
            }
        }

        // Reached only when every non-Bluetooth permission was granted, or for request 15 whatever
        // was denied; request 11 retries through startSipCall, which checks the permissions again.
        if (requestCode == 11) {
            if (callInfo != null) {
                startSipCall(callInfo);
            }
        }
        else if (requestCode == 16 ||
            requestCode == 17) {
            if (pbxCallHandler != null) {
                pbxCallHandler.onPermissionsGranted(requestCode);
            }
        }
    }

    private void updateTopBanner(@Nullable PhoneTabTopBannerType bannerType) {
        if (!isAdded()) {
            return;
        }

        // A null type removes any banner shown.
        if (bannerType == null) {
            resetBanner();
            return;
        }
        if (bannerStub == null) {
            return;
        }
        String title = null;
        String email = null;
        // Inflated at most once, like the voicemail cover.
        if (bannerView == null) {
            bannerView = (ZMPrismBannerView)bannerStub.inflate();
        }
        if (bannerView == null) {
            return;
        }
        if (bannerType == PhoneTabTopBannerType.SmsIsInGlobalNavBar) {
            // The SMS banner is shown only once: the stored flag is set right after the first
            // showing and blocks later ones.
            if (FeatureToggle.isSmsMoveBannerEnabled()
                    && !PhoneNumberFormatter.getBoolean("pbx_sms_first_show_sms_move_to_global_nav_bar_banner", false)) {
                bannerView.setBannerType(1);
                title = getString(R.string.zm_mm_sms_customize_sms_tab_to_home_bar_title_973680);
                email = getString(R.string.zm_mm_sms_customize_sms_tab_to_home_bar_content_973680);
                String buttonText = getString(R.string.zm_mm_sms_customize_sms_tab_to_home_bar_btn_973680);
                bannerView.setCloseListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhonePBXTabFragment.dismissTopBanner(PhonePBXTabFragment.this);
                    }
                });
                bannerView.setActionButton(buttonText, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
                        // Without the main service the banner is left open and nothing happens.
                        if (service == null) {
                            return;
                        }
                        PhonePBXTabFragment.dismissTopBanner(PhonePBXTabFragment.this);
                        service.showSMSTab(100L);
                    }
                });
                PhoneNumberFormatter.putBoolean("pbx_sms_first_show_sms_move_to_global_nav_bar_banner", true);
                topBannerType = bannerType;
            } else if (FeatureToggle.isSmsInGlobalNavBar()
                       && topBannerType == bannerType) {
                resetBanner();
                return;
            }
        }
        // With neither title nor message set, as for other banner types or after the one-time
        // banner, nothing is shown.
        if (StringUtils.isEmptyOrNull(title) && StringUtils.isEmptyOrNull(email)) {
            return;
        }
        bannerView.setTitle(title);
        bannerView.setMessage(email);
        bannerView.show();
    }

    private void notifyAiTabChanged(Fragment fragment) {
        IPBXModule module = AppModuleHolder.getInstance().getPBXModule(true);
        if (module == null) {
            return;
        }
        IZPhoneCallAICService service = module.getCallAICService();
        if (service == null) {
            return;
        }
        int tabType;
        if (fragment instanceof PhonePBXHistoryNewFragment) {
            tabType = 1;
        } else if (fragment instanceof PhonePBXVoiceMailFragment) {
            tabType = 2;
        } else if (fragment instanceof PhonePBXSmsFragment) {
            tabType = 4;
        } else if (fragment instanceof PhonePBXLinesFragment) {
            tabType = 3;
        } else {
            tabType = 0;
        }
        service.selectPhoneSubTab(tabType, true);
    }

    /**
     * The signature matches DialogInterface.OnClickListener; both arguments are unused.
     */
    private void openFullScreenIntentSettings(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT");
        // Settings expects a "package:" URI naming this app.
        intent.setData(Uri.fromParts("package", requireActivity().getPackageName(), null));
        ActivityLauncher.startActivity(this, intent);
    }

    public void showBlockReasonMenu(@NonNull BlockNumberParams blockNumberParams) {
        showBlockMenu(blockNumberParams);
    }

    @Nullable
    private PhoneTabBanner buildBanner(PhoneTabBannerType bannerType) {
        PhoneTabBanner.Builder builder = new PhoneTabBanner.Builder();
        builder.setType(bannerType);
        if (bannerType == PhoneTabBannerType.E911) {
            builder.setMessage(getString(R.string.zm_sip_e911_servic_new_754280));
            // Each action gets its own index, 0 to 5 across all types, which is what
            // PhonePBXTabClickListener receives to tell the buttons apart.
            builder.addAction(new BannerAction(getString(R.string.zm_sip_e911_servic_learn_more_54263), new PhonePBXTabClickListener(this, 0)));
            builder.addAction(new BannerAction(getString(R.string.zm_btn_got_it), new PhonePBXTabClickListener(this, 1)));
        } else if (bannerType == PhoneTabBannerType.UnknownLocation) {
            builder.setMessage(getString(R.string.zm_pbx_e911_unknown_location_prompt_text_901290));
            builder.addAction(new BannerAction(getString(R.string.zm_pbx_e911_unknown_location_prompt_later_475046), new PhonePBXTabClickListener(this, 2)));
            builder.addAction(new BannerAction(getString(R.string.zm_pbx_tab_location_settings_901290), new PhonePBXTabClickListener(this, 3)));
            builder.setCallback(new CallbackHub(26));
        } else if (bannerType == PhoneTabBannerType.Custom) {
            PhoneProtos.CustomDisclaimerProto customDisclaimerProto = SipApi.getCustomDisclaimer();
            if (customDisclaimerProto == null) {
                return null;
            }
            builder.setTitle(customDisclaimerProto.getTitle());
            builder.setMessage(customDisclaimerProto.getBody());
            builder.setNotice(getString(R.string.zm_sip_custom_disclaimer_notice_754280));
            builder.addAction(new BannerAction(getString(R.string.zm_btn_got_it), new PhonePBXTabClickListener(this, 4)));
        } else if (bannerType == PhoneTabBannerType.CallDisable) {
            builder.setMessage(getString(R.string.zm_pbx_call_disabled_by_admin_toast_827398));
            builder.setCheckboxText(getString(R.string.zm_pbx_call_disabled_by_admin_checkbox_text_827398));
            builder.addAction(new BannerAction(getString(R.string.zm_btn_got_it), new PhonePBXTabClickListener(this, 5)));
        }
        return builder.build();
    }

    private A_2 applyEnabledState(boolean z, DocsUniteParams docsUniteParams) {
        // Enabled only while bannerState is above zero and the flag is false; for example,
        // bannerState 2 with false enables, bannerState 0 never does.
        docsUniteParams.getState().setEnabled(bannerState > 0 && !z);
        return A_2.a;
    }

    private void onStatusChanged(ActionSheetItem item) {
        int action = item.getAction();
        // Actions other than 1 and 2 are ignored.
        if (action == 1) {
            checkLocationPermission();
        } else if (action == 2) {
            openEmergencyCallLocation();
        }
    }

    /**
     * Both arguments are ignored; any change opens the emergency call location.
     */
    private void onViewIndexChanged(View view, int i2) {
        openEmergencyCallLocation();
    }

    private void showForwardError(String str, int i2,
            @Nullable PhoneProtos.CmmPbxShareMemberList list) {
        // An open forward screen handles the response itself, and no dialog is shown.
        PBXVoicemailForwardFragment fragment = findVoicemailForwardFragment();
        if (fragment != null) {
            fragment.onShareResponse(str, i2, list);
            return;
        }
        FragmentActivity activity = getActivity();
        // The dialog needs a ZMActivity; otherwise the error is dropped.
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        String title;
        String msg;
        // Error code 2 means the user has no permission to forward.
        if (i2 == 2) {
            title = getString(R.string.zm_pbx_voicemail_forward_permission_failed_tab_title_330349);
            msg = getString(R.string.zm_pbx_voicemail_forward_permission_failed_tab_msg_330349);
        } else {
            CmmSIPVoiceMailItem voiceMailItem = BlockNumberManager.getInstance().getVoiceMailItem(str);
            String displayName = null;
            if (voiceMailItem != null) {
                // Anonymous senders get a fixed label; if no name results, the raw id in str is
                // shown.
                displayName = voiceMailItem.isAnonymous()
                        ? getString(R.string.zm_sip_anonymous_display_name_778065)
                        : voiceMailItem.getFromUserName();
            }

            if (StringUtils.isEmptyOrNull(displayName)) {
                displayName = str;
            }
            title = getString(R.string.zm_pbx_voicemail_forward_failed_title_330349);
            // The message includes both the name and the numeric error code.
            msg = getString(R.string.zm_pbx_voicemail_forward_failed_msg_330349, displayName, i2);
        }
        ZMActivity zmActivity = (ZMActivity) activity;
        DialogUtils.showSimpleDialog(
                zmActivity,
                title,
                msg, R.string.zm_btn_ok, R.string.zm_btn_cancel, (dialog, which) -> {});
    }

    @NonNull
    private PrismMenuItem createCellularItem(int id, @StringRes int titleRes, @DrawableRes int iconRes, @DrawableRes int subIconRes) {
        PrismMenuItem item = new PrismMenuItem(getString(titleRes));
        item.setId(id);
        // This layout is what bindCellularItem checks before drawing the mode icons for item 5.
        item.getLayoutConfig().setLayoutRes(R.layout.zm_cellular_mode_both_slot_layout);
        return item;
    }

    private void bindCellularItem(PrismMenuAdapter.ViewHolder holder, PrismMenuItem item, int position) {
        // The badge is skipped in right-to-left layouts, where the fixed offset would not fit.
        if (item.getId() == 3 && !LocaleUtils.isRtl(requireContext())) {
            // Show the number badge at the top right of the menu item.
            NotifierBadgeDrawable notifierBadge = new NotifierBadgeDrawable(holder.itemView.getContext());
            // The count passed is bannerState.
            notifierBadge.setMaxCount(-1);
            notifierBadge.setCount(bannerState);
            BadgeBinder.attach(notifierBadge, holder.getBadgeAnchor(), PhonePBXTabFragment::getBadgeOffset);
        }
        if (item.getId() == 5 && item.getLayoutConfig().getLayoutRes() == R.layout.zm_cellular_mode_both_slot_layout) {
            View cellularIcon = holder.getContentView().findViewById(R.id.cellularIcon);
            View wifiIcon = holder.getContentView().findViewById(R.id.wifiIcon);
            PbxCellularCompanionMgr cellularMgr = PbxCellularCompanionMgr.INSTANCE;
            if (cellularMgr.isEnabled()) {
                if (cellularIcon != null && cellularMgr.isCellularMode()) {
                    cellularIcon.setVisibility(View.VISIBLE);
                }
                if (wifiIcon != null && cellularMgr.isWifiMode()) {
                    wifiIcon.setVisibility(View.VISIBLE);
                }
                // Description precedence: both modes, then cellular only, then Wi-Fi.
                if (cellularMgr.isCellularMode() && cellularMgr.isWifiMode()) {
                    holder.itemView.setContentDescription(getString(R.string.zm_accessibility_button_99142,
                            getString(R.string.zm_pbx_cellular_acc_both_mode_957453)));
                    return;
                }
                if (cellularMgr.isCellularMode()) {
                    holder.itemView.setContentDescription(getString(R.string.zm_accessibility_button_99142,
                            getString(R.string.zm_pbx_cellular_acc_cellular_mode_957453)));
                    return;
                }
                holder.itemView.setContentDescription(getString(R.string.zm_accessibility_button_99142,
                        getString(R.string.zm_pbx_cellular_acc_wifi_mode_957453)));
                return;
            }
            // With the companion disabled, only the Wi-Fi icon and description are shown.
            if (cellularIcon != null) {
                cellularIcon.setVisibility(View.GONE);
            }
            if (wifiIcon != null) {
                wifiIcon.setVisibility(View.VISIBLE);
            }
            holder.itemView.setContentDescription(getString(R.string.zm_accessibility_button_99142,
                    getString(R.string.zm_pbx_cellular_acc_wifi_mode_957453)));
        }
    }

    /**
     * Both arguments are ignored; the offsets are fixed at 15dp and 6dp, converted to pixels.
     */
    private static int[] getBadgeOffset(Integer num, Integer num2) {
        return new int[] { -DisplayUtils.dip2px(15.0f), DisplayUtils.dip2px(6.0f) };
    }

    private static void dismissDialog(ZMPrismDialog dialog, int option) {
        dialog.dismiss();
    }

    /**
     * Implemented by the pager pages; updateVoicemailTab calls onDataLoaded on the page for tab
     * type 1.
     */
    public interface ListPageCallbacks {
        void onLoadStart();
        void onPageHidden();
        boolean hasPendingItems();
        void onListChanged();
        void onItemSelected();
        View getListView();
        void onListCleared();
        void onListReset();
        void onEmptyState();
        void onDataLoaded();
        void onItemsUpdated();
    }


}

package us.zoom.zphone.zpbx.ui;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.belrozo.videobox.confapp.qa.FragmentResultHelper;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import us.zoom.annotation.ZmRoute;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.prism.chip.ZMPrismChipLayout;
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.prism.dialog.ZMPrismDialog;
import us.zoom.prism.toast.ZMPrismBaseToast;
import us.zoom.prism.toast.ZMPrismToast;
import us.zoom.proguard.FeatureToggle;
import us.zoom.proguard.SearchBarOwner;
import us.zoom.proguard.FileViewerReopenListener;
import us.zoom.proguard.RingOutSession;
import us.zoom.proguard.PbxTabHost;
import us.zoom.proguard.SearchCallbacks;
import us.zoom.proguard.PhoneTabEvent;
import us.zoom.proguard.LocationPermissionRequester;
import us.zoom.proguard.BadgeManager;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PermissionsSwitchCallListener;
import us.zoom.proguard.RegionFlags;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TabletLayoutHelper;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.MonitorAgent;
import us.zoom.proguard.PbxCoverViewListener;
import us.zoom.proguard.MoreMenuProvider;
import us.zoom.proguard.PhoneTabBannerController;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.ActivityProvider;
import us.zoom.proguard.TabRefreshListener;
import us.zoom.proguard.ChipTabBadgeView;
import us.zoom.proguard.CoverRepository;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.FragmentListeners;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.filecontent.DialogClickDispatcher;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.zpbx.IntergreatedPhoneFragment;
import us.zoom.zphone.zpbx.monitor.SipCallMonitorManager;
import us.zoom.zphone.zpbx.server.ISIPCallConfigration;
import us.zoom.zphone.zpbx.ui.cellular.CellularModeSettingDialog;
import us.zoom.zphone.zpbx.ui.coverview.PBXVoicemailListCoverView;
import us.zoom.zphone.zpbx.ui.coverview.PhonePBXListCoverView;
import us.zoom.zphone.zpbx.ui.coverview.summary.SummaryPresenter;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabBannerType;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabBannerView;
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXVoicemailForwardFragment;
import us.zoom.zphone.zpbx.ui.voicemail.prioritization.PBXVoicemailPrioritizationManageFragment;

@ZmRoute(path = "/videobox/fragment/phonePBXTab")
public class PhonePBXTabFragment extends ZMDialogFragment implements View.OnClickListener,
        FileViewerReopenListener,
        FragmentListeners.OnFragmentResultListener, PermissionsSwitchCallListener,
        PbxTabHost, MoreMenuProvider,
        SearchBarOwner, SearchCallbacks, PbxCoverViewListener, ZMPrismChipTabLayout.ChipTabSelectListener,
        SummaryPresenter.Callbacks, ActivityProvider {
    @Nullable
    private ZmAlertDialog fullScreenNotificationDialog;
    @Nullable
    private ZMPrismToast toast;
    @Nullable
    private View selectView;
    @Nullable
    private TextView selectAllView;
    @Nullable
    private TextView clearAllView;
    @Nullable
    private TextView deleteView;
    @Nullable
    private TextView recoverView;
    @Nullable
    private ZMPrismChipTabLayout chipTabLayout;
    @Nullable
    private ZMAlertView alertView;
    @Nullable
    private PhoneTabBannerView bannerView;
    @Nullable
    private View coverContainer;
    @Nullable
    private FloatingActionButton addFab;
    @Nullable
    private View actionPanel;
    @Nullable
    private TextView titleView;
    @Nullable
    private TextView subtitleView;
    @Nullable
    private PhonePBXListCoverView listCoverView;
    @Nullable
    private PBXVoicemailListCoverView voicemailCoverView;
    @Nullable
    private ZMViewPager viewPager;
    @Nullable
    private TabRefreshListener tabRefreshListener;
    @Nullable
    private PhoneTabBannerController bannerController;
    private boolean mShowLocationSettings;
    /**
     * new Handler() binds to the Looper of the thread that constructs the fragment. All posted
     * dialogs and requests run there.
     */
    @NonNull
    private Handler handler = new Handler();
    private boolean locationOn = false;
    private boolean showFullScreenNotification = true;
    private HashMap<String, RingOutSession> callSessions = new HashMap<>();
    @NonNull
    private RefreshRunnable refreshRunnable = new RefreshRunnable();
    /**
     * This is a snapshot taken at construction. Only updateFaxTabSelection refreshes it.
     */
    private boolean faxTabEnabled = CoverRepository.Companion.isFaxTabEnabled();
    /**
     * Starts at 0 and becomes 1 in showErrorState.
     */
    private int bannerState = 0;
    private boolean editMode = false;

    public class RefreshRunnable implements Runnable {
        @Override
        public void run() {
            PhonePBXTabFragment.runRefresh(PhonePBXTabFragment.this);
        }
    }

    private void reportBlockReason(ParcelableListItem parcelableListItem) {
        int currentTabType = getCurrentTabType();
        String label = parcelableListItem.getLabel();
        int type = parcelableListItem.getType();
        // Labels are matched against localized strings, so they must come from the same resources
        // in the current locale.
        String string = getContext().getString(R.string.zm_sip_block_number_reason_spam_125232);
        String string2 = getContext().getString(R.string.zm_sip_block_number_reason_spam_messages_136908);
        int i = 1429;
        int i2;
        // Only tab types 0, 1 and 3 report anything. Every other tab returns without an event.
        if (currentTabType != 0) {
            if (currentTabType != 1) {
                if (currentTabType != 3) {
                    return;
                }
                i2 = 281;
                // On tab 3, a type 0 item must carry the spam-messages label and reports 1428. A
                // type 2 item reports with any label and keeps 1429.
                if (type == 0) {
                    if (!string2.equals(label)) {
                        return;
                    }
                    i = 1428;
                } else if (2 != type) {
                    return;
                }
            } else {
                // On tab 1, only a type 2 item carrying the spam-messages label is reported.
                if (2 != type || !string2.equals(label)) {
                    return;
                }
                i2 = 282;
            }
        } else {
            i2 = 274;
            // On tab 0, a type 0 item must carry the spam label and reports 1277. A type 2 item
            // reports with any label and keeps 1429.
            if (type == 0) {
                if (!string.equals(label)) {
                    return;
                }
                i = 1277;
            } else if (2 != type) {
                return;
            }
        }
        CmmSIPCallManager.getInstance().reportEvent((String) null, 180, 0, 42, 658, i, i2);
    }

    public static void dispatchTransaction(PhonePBXTabFragment fragment, FragmentTransactionHelper helper) {
        handleTransaction(fragment, helper);
    }

    private void updateCallerSettings() {
        if (isPhoneTabVisible()) {
            // The cover container is hidden before the integrated phone screen opens.
            if (coverContainer != null) {
                coverContainer.setVisibility(View.GONE);
            }
            ISIPCallConfigration iSIPCallConfigration = SipApi.getCallConfiguration();
            if (iSIPCallConfigration != null) {
                // The flag is set before either screen opens. If there is no call configuration,
                // nothing opens.
                iSIPCallConfigration.setFlag(8192L, true);
                IntergreatedPhoneFragment.showFragment(this);
            }
        } else {
            ISIPCallConfigration iSIPCallConfigration2 = SipApi.getCallConfiguration();
            if (iSIPCallConfigration2 != null) {
                iSIPCallConfigration2.setFlag(8192L, true);
                PBXVoicemailPrioritizationManageFragment.show(this);
            }
        }
    }

    public static void dispatchFeatureOptions(PhonePBXTabFragment fragment, List list) {
        fragment.updateFeatureOptions(list);
    }

    private void tryShowTrashTipsDialog() {
        if (this.getUserVisibleHint() && this.isVisible()) {
            // This only checks whether the tips were shown. Marking them as shown is not done
            // here.
            if (isResumed() && !FeatureFlags2.hasShownTrashTips()) {
                showTrashTipsDialog();
            }
        }
    }

    public static void dispatchRefreshPhoneTab(PhonePBXTabFragment fragment) {
        fragment.refreshPhoneTab();
    }

    private void handleVoicemailForwardSaved() {
        PBXVoicemailForwardFragment fragment = findVoicemailForwardFragment();
        if (fragment != null) {
            fragment.finishForward();
        }
        CmmSIPCallManager.getInstance()
                .showTopToast((CharSequence) getString(R.string.zm_pbx_voicemail_shared_voicemail_top_toast_for_330349));
    }

    public static void dispatchPrismDialogClick(ZMPrismDialog dialog, int which) {
        onPrismDialogClick(dialog, which);
    }

    private void showCellularModeSettingDialog() {
        // getParentFragmentManager throws when the fragment is not attached, so the dialog is
        // skipped in that state.
        if (!isAdded()) {
            return;
        }
        CellularModeSettingDialog.show(getParentFragmentManager());
    }

    // The fax tab sits at index 4, so the selection shifts when it appears or disappears.
    private void updateFaxTabSelection() {
        // The pager's current item is treated as an index in the previous tab set and shifted into
        // the new one.
        faxTabEnabled = CoverRepository.Companion.isFaxTabEnabled();
        ViewPager pager = viewPager;
        int currentItem;
        if (pager != null) {
            currentItem = pager.getCurrentItem();
        } else {
            currentItem = 0;
        }
        // With fax now off, index 4 falls back to 0 and index 5 moves to 4. With fax on, index 4
        // moves to 5. Indexes below 4 never move.
        if (!faxTabEnabled) {
            if (currentItem == 4) {
                currentItem = 0;
            } else if (currentItem > 4) {
                currentItem--;
            }
        } else if (currentItem >= 4) {
            currentItem++;
        }
        selectTab(Math.max(0, currentItem));
    }

    public static void dispatchResetGlobalState() {
        resetGlobalState();
    }

    private void checkIndiaNeedPhonePermission() {
        Logger2.debug("PhonePBXTabFragment", "checkIndiaNeedPhonePermission: ");
        // The check is skipped entirely while RegionFlags.skipPhonePermissionCheck is set.
        if (!RegionFlags.skipPhonePermissionCheck) {
            FeatureFlags2.checkIndiaPhonePermission();
        }
    }

    public static void dispatchUpdateTabs(PhonePBXTabFragment fragment) {
        fragment.updateTabs();
    }

    private void checkLocationServiceForFirstTime() {
        Logger2.info("PhonePBXTabFragment",
                "[checkLocationServiceForFirstTime], userVisibleHint:%b, isVisible:%b,isResumed:%b,mIsLocationOn:%b",
                Boolean.valueOf(getUserVisibleHint()), Boolean.valueOf(isVisible()), Boolean.valueOf(isResumed()),
                Boolean.valueOf(locationOn));
        if (getUserVisibleHint() && isVisible() && isResumed() && !locationOn && !SipApi.isLocationCheckDisabled()) {
            boolean firstCheckSettings = PreferenceUtil.readBooleanValue("PBX_FIRST_CHECK_LOCATION_SETTINGS", true);
            boolean firstRequestPermission = PreferenceUtil.readBooleanValue("PBX_FIRST_REQUEST_LOCATION_PERMISSION", true);
            if (firstCheckSettings && firstRequestPermission && CmmSIPCallManager.getInstance().isLocationCheckEnabled()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The flags are read again when the posted task runs, because they can
                        // change between posting and running. The prompt appears only if both are
                        // still true.
                        boolean firstCheckSettings = PreferenceUtil.readBooleanValue("PBX_FIRST_CHECK_LOCATION_SETTINGS",
                                true);
                        boolean firstRequestPermission = PreferenceUtil.readBooleanValue("PBX_FIRST_REQUEST_LOCATION_PERMISSION",
                                true);
                        if (firstCheckSettings && firstRequestPermission) {
                            LocationPermissionRequester.getInstance().requestLocation(PhonePBXTabFragment.this, 13, false);
                        }
                    }
                });
            }
        }
    }

    public static void dispatchViewClicked(PhonePBXTabFragment fragment, View view) {
        fragment.onViewClicked(view);
    }

    private void checkLocationServiceForNotify() {
        Logger2.info("PhonePBXTabFragment",
                "[checkLocationServiceForNotify], userVisibleHint:%b, isVisible:%b,isResumed:%b,mShowLocationSettings:%b",
                Boolean.valueOf(getUserVisibleHint()), Boolean.valueOf(isVisible()), Boolean.valueOf(isResumed()),
                Boolean.valueOf(mShowLocationSettings));
        if (getUserVisibleHint() && isVisible() && isResumed() && !locationOn && mShowLocationSettings) {
            // The request is consumed here, before the location-check-enabled test. It stays
            // one-shot even when no prompt is posted.
            mShowLocationSettings = false;
            if (CmmSIPCallManager.getInstance().isLocationCheckEnabled()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LocationPermissionRequester.getInstance().requestLocation(PhonePBXTabFragment.this, 13, true);
                    }
                });
            }
        }
    }

    /**
     * Unlike dismissCoverView, this only calls onHide on showing covers. It neither refreshes nor
     * touches accessibility.
     */
    private void dismissCoverViews() {
        if (listCoverView != null && listCoverView.isShowing()) {
            listCoverView.onHide();
        }
        if (voicemailCoverView != null && voicemailCoverView.isShowing()) {
            voicemailCoverView.onHide();
        }
    }

    public static HashMap getCallSessions(PhonePBXTabFragment fragment) {
        return fragment.callSessions;
    }

    private void checkShowDeleteMonitorAgentDialog() {
        Logger2.info("PhonePBXTabFragment",
                "[checkShowDeleteMonitorAgentDialog], userVisibleHint:%b, isVisible:%b,isResumed:%b,mShowLocationSettings:%b",
                Boolean.valueOf(getUserVisibleHint()), Boolean.valueOf(isVisible()), Boolean.valueOf(isResumed()),
                Boolean.valueOf(mShowLocationSettings));
        if (getUserVisibleHint() && isVisible() && isResumed()) {
            List<MonitorAgent> list = SipCallMonitorManager.getInstance().getRemovedAgents();
            if (!CollectionUtils.isEmpty((Collection) list)) {
                // Names the first two agents and sums up the rest as "& N others".
                StringBuilder builder = new StringBuilder();
                int size = list.size();
                for (int index = 0; index < size && index < 3; index++) {
                    MonitorAgent agent = list.get(index);
                    // A null entry ends the list, and only the names before it are shown.
                    if (agent == null) {
                        break;
                    }
                    if (index < 2) {
                        builder.append(",\"");
                        builder.append(agent.getName());
                        builder.append("\"");
                    } else {
                        builder.append(" & ");
                        int remaining = size - 2;
                        if (remaining == 1) {
                            builder.append("\"");
                            builder.append(agent.getName());
                            builder.append("\"");
                        } else {
                            builder.append(remaining);
                            builder.append(" ");
                            builder.append(getResources()
                                    .getString(R.string.zm_sip_monitor_remove_agent_others_226028));
                        }
                    }
                }
                // The removed agents are cleared before the early returns, so a list is reported
                // at most once, even when no dialog ends up shown.
                SipCallMonitorManager.getInstance().clearRemovedAgents();
                // A null first agent stops the loop with nothing appended. This check then skips
                // the dialog.
                if (builder.length() <= 1) {
                    return;
                }
                String message = getString(R.string.zm_sip_monitor_remove_agent_226028, builder.delete(0, 1).toString());
                if (StringUtils.isEmpty(message)) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.showMessage((ZMActivity) PhonePBXTabFragment.this.requireActivity(), message, R.string.zm_btn_ok);
                    }
                });
                return;
            }
        }
    }

    private void updateChipTabs() {
        boolean voicemailEnabled = CmmSIPCallManager.getInstance().isVoicemailEnabled();
        boolean limitedMode = PhoneNumberFormatter.isLimitedMode();
        boolean smsEnabled = FeatureToggle.isSmsEnabled();
        // Fax is offered only when isPhoneTabVisible() is false, the fax feature is enabled, and
        // the cached fax-tab flag is set.
        boolean showFax = !isPhoneTabVisible() && CmmSIPCallManager.getInstance().isFaxEnabled() && faxTabEnabled;
        boolean keypadEnabled = CmmSIPCallManager.getInstance().isKeypadTabEnabled();
        boolean showPtt = CmmSIPCallManager.getInstance().isPttEnabled() && !PhoneNumberFormatter.isLimitedMode()
                && !CmmSIPCallManager.getInstance().isPttHidden();
        ZMPrismChipLayout layout = chipTabLayout;
        if (layout != null) {
            // All chips are rebuilt from scratch on every call. The chip ids are tab types, so
            // selectChip below can find the current tab by its type.
            layout.removeAllChips();
            // Keypad gets id 6 but is added first, so its position in the layout does not match
            // its id.
            if (keypadEnabled) {
                ZMPrismChipLayout.ChipItem<ChipTabBadgeView> keypadChip = new ZMPrismChipTabLayout.TabChip(getString(R.string.zm_btn_keypad_61381));
                keypadChip.setId(6);
                layout.addChip(keypadChip);
            }
            ZMPrismChipLayout.ChipItem<ChipTabBadgeView> historyChip = new ZMPrismChipTabLayout.TabChip(getString(R.string.zm_sip_call_history_61381));
            historyChip.setId(0);
            layout.addChip(historyChip);
            // Each badge update runs right after its chip is added, so the chip exists when the
            // badge is set.
            updateCallHistoryBadge();
            if (voicemailEnabled) {
                ZMPrismChipLayout.ChipItem<ChipTabBadgeView> chip = new ZMPrismChipTabLayout.TabChip(getString(R.string.zm_sip_voicemail_37980));
                chip.setId(1);
                layout.addChip(chip);
                updateVoicemailBadge();
            }
            if (!limitedMode) {
                ZMPrismChipLayout.ChipItem<ChipTabBadgeView> chip = new ZMPrismChipTabLayout.TabChip(getString(R.string.zm_sip_sla_lines_82852));
                chip.setId(2);
                layout.addChip(chip);
            }
            if (smsEnabled) {
                ZMPrismChipLayout.ChipItem<ChipTabBadgeView> chip = new ZMPrismChipTabLayout.TabChip(getString(R.string.zm_pbx_tab_title_sms_125214));
                chip.setId(3);
                layout.addChip(chip);
                updateSmsBadge();
            }
            if (showFax) {
                ZMPrismChipLayout.ChipItem<ChipTabBadgeView> chip = new ZMPrismChipTabLayout.TabChip(getString(R.string.zm_pbx_tab_title_fax_644913));
                chip.setId(4);
                layout.addChip(chip);
                updateFaxBadge();
            }
            if (showPtt) {
                ZMPrismChipLayout.ChipItem<ChipTabBadgeView> chip = new ZMPrismChipTabLayout.TabChip(getString(R.string.zm_ptt_title_name_570522));
                chip.setId(5);
                layout.addChip(chip);
            }
            int currentTabType = getCurrentTabType();
            // A negative tab type leaves every chip unselected.
            if (currentTabType >= 0) {
                layout.selectChip(currentTabType);
            }
        }
    }

    public static RefreshRunnable getRefreshRunnable(PhonePBXTabFragment fragment) {
        return fragment.refreshRunnable;
    }

    private boolean hasRecentlyDeleted() {
        // Both conditions must hold: Recently Deleted must be available and trash 0 must not be
        // empty.
        return CmmSIPCallManager.getInstance().isRecentlyDeletedAvailable() && !CmmSIPCallManager.getInstance().isTrashEmpty(0);
    }

    private void showTrashTipsDialog() {
        Context context = getContext();
        if (context == null || !isAdded()) {
            return;
        }

        String msg = context.getString(R.string.zm_pbx_trash_tips_admin_disabled_recently_deleted_function_232709);
        // The dialog cannot be cancelled, so only OK closes it. The OK handler does nothing beyond
        // closing.
        new ZmAlertDialog.AlertDialogBuilder(context)
                .setMessage((CharSequence) msg)
                .setCancelable(false)
                .setPositiveButton(
                        R.string.zm_btn_ok,
                        (dialog, id) -> {
                        })
                .create()
                .show();
    }

    public static ZMAlertView getAlertView(PhonePBXTabFragment fragment) {
        return fragment.alertView;
    }

    private void checkLocationAndMonitorDialogs() {
        // Each check posts its dialog or request to the handler, so the posted work runs in this
        // order after the current call returns.
        checkLocationServiceForNotify();
        checkShowDeleteMonitorAgentDialog();
        checkLocationServiceForFirstTime();
    }

    private void showCallOutFailedToast() {
        ToastUtils.show(R.string.zm_sip_callout_failed_27110, 1);
    }

    public static PhoneTabBannerView getBannerView(PhonePBXTabFragment fragment) {
        return fragment.bannerView;
    }

    private void syncLocationState() {
        boolean isEnabled = false;
        // Location counts as on only when the location service is enabled and ACCESS_FINE_LOCATION
        // is granted.
        if (ZmDeviceUtils.isLocationServiceOpened(requireContext()) && checkSelfPermission(
                "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            isEnabled = true;
        }

        // The field only follows the device state while emergency addresses are enabled. Otherwise
        // it keeps its last value, which starts as false.
        if (this.locationOn != isEnabled && CmmSIPCallManager.getInstance().isEmergencyAddressEnabled()) {
            this.locationOn = isEnabled;
        }
    }

    private void showFullScreenNotificationDialog() {
        Context context = getContext();
        if (context != null && ZmOsUtils.isAtLeastU()) {
            showFullScreenNotification = PreferenceUtil.readBooleanValue("pbx_show_full_screen_notification", true);
            // The prompt appears only while full-screen intents are unavailable and the preference
            // still allows it.
            if (!BadgeManager.canUseFullScreenIntent(context) && showFullScreenNotification) {
                String title = getString(R.string.zm_title_fullscreen_notification_dialog_591222);
                String message = getString(R.string.zm_message_fullscreen_notification_dialog_591222);
                FragmentActivity activity = getActivity();
                if (activity instanceof ZMActivity) {
                    fullScreenNotificationDialog = DialogUtils.showThreeButtonDialog((ZMActivity) activity, true, title, message,
                            R.string.zm_btn_fullscreen_notification_dialog_ok_591222,
                            (dialog, which) -> onFullScreenNotificationConfirm((DialogInterface) dialog, which),
                            R.string.zm_btn_fullscreen_notification_dialog_neutral_591222,
                            new DialogClickDispatcher(26),
                            R.string.zm_btn_fullscreen_notification_dialog_cancel_591222,
                            new DialogClickDispatcher(27));
                    return;
                }
            } else if (BadgeManager.canUseFullScreenIntent(context) && !showFullScreenNotification) {
                // Once full-screen intents are available again, the preference is reset to true,
                // so a later loss of access prompts again.
                PreferenceUtil.saveBooleanValue("pbx_show_full_screen_notification", true);
            }
        }
    }

    public static View getCoverContainer(PhonePBXTabFragment fragment) {
        return fragment.coverContainer;
    }

    private void refreshHistoryTab() {
        // Only the history tab (type 0) is refreshed. Other tabs are left alone.
        if (getCurrentTabType() == 0) {
            TabRefreshListener listener = tabRefreshListener;
            if (listener != null) {
                listener.onRefreshTab(getCurrentTabType());
            }
        }
    }

    private void showInSelectView() {
        if (getActivity() != null) {
            if (!(getActivity() instanceof ZMActivity)) {
                ErrorReporter.report(new ClassCastException("PhonePBXTabFragment-> showInSelectView: " + getActivity()));
                return;
            }
            ZMActivity activity = (ZMActivity) getActivity();
            if (activity != null) {
                // Any previous overlay is removed first, so two select bars are never stacked in
                // the window.
                if (selectView != null) {
                    removeSelectView();
                }
                TextView selectAll = (TextView) (selectView = View.inflate(getActivity(), R.layout.zm_sip_select_all, null))
                        .findViewById(R.id.select_all);
                selectAllView = selectAll;
                if (selectAll != null) {
                    selectAll.setOnClickListener(this);
                }
                TextView delete = (TextView) selectView.findViewById(R.id.delete);
                deleteView = delete;
                if (delete != null) {
                    delete.setOnClickListener(this);
                }
                TextView clearAll = (TextView) selectView.findViewById(R.id.clear_all);
                clearAllView = clearAll;
                if (clearAll != null) {
                    clearAll.setOnClickListener(this);
                }
                TextView recover = (TextView) selectView.findViewById(R.id.recover);
                recoverView = recover;
                if (recover != null) {
                    recover.setOnClickListener(this);
                    // Recover is shown only when canRecover() allows it. The other actions always
                    // stay visible.
                    recoverView.setVisibility(canRecover() ? View.VISIBLE : View.GONE);
                }
                ViewManager windowManager = getActivity().getWindowManager();
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.format = 1;
                // not focusable, not touch modal, laid out in screen, fullscreen
                params.flags |= 0x528;
                if (isPhoneTabVisible()) {
                    // When isPhoneTabVisible() holds, the bar is aligned to the content area's
                    // left edge and is 2dp narrower than it. Otherwise -1 makes it span the window
                    // width.
                    DisplayUtils.Bounds bounds = TabletLayoutHelper.getContentBounds(activity, DisplayUtils.getDisplayWidth(activity));
                    params.width = bounds.getWidth() - DisplayUtils.dip2px(2.0F);
                    params.x = bounds.getLeft();
                } else {
                    params.width = -1;
                }
                params.height = getResources().getDimensionPixelSize(R.dimen.zm_prism_navigation_bar_height);
                // bottom | left
                params.gravity = 83;
                // The bar is added to the window rather than to the fragment's layout. It sits at
                // the bottom with the height of the navigation bar.
                windowManager.addView(selectView, params);
                // The type 0 event is sent only after the bar is in the window.
                PhoneTabEvent event = new PhoneTabEvent();
                event.setType(0);
                handlePhoneTabEvent(event);
            }
        }
    }

    public static View getActionPanel(PhonePBXTabFragment fragment) {
        return fragment.actionPanel;
    }

    private void dismissToast() {
        // The reference is cleared after dismissing, so a second call does nothing.
        ZMPrismBaseToast currentToast = toast;
        if (currentToast != null) {
            currentToast.dismiss();
            toast = null;
        }
    }

    private void showErrorState() {
        if (addFab != null) {
            PhoneTabBannerController controller = bannerController;
            if (controller != null) {
                controller.show(PhoneTabBannerType.UnknownLocation);
                // Banner state 1 is recorded only when the FAB and banner controller exist, and
                // the navigation settings are updated after it changes.
                this.bannerState = 1;
                updateNavigationSettings();
            }
        }
    }

    public static TextView getTitleView(PhonePBXTabFragment fragment) {
        return fragment.titleView;
    }

    private void dismissCoverView() {
        Logger2.info("PhonePBXTabFragment", "dismissCoverView");
        PhonePBXListCoverView listView = listCoverView;
        boolean dismissed;
        boolean listDismissed;
        if (listView != null && listView.isShowing()) {
            listCoverView.dismiss();
            listDismissed = true;
        } else {
            listDismissed = false;
        }
        PBXVoicemailListCoverView voicemailView = voicemailCoverView;
        if (voicemailView != null && voicemailView.isShowing()) {
            voicemailCoverView.dismiss();
            dismissed = true;
        } else {
            // Dismissing either cover counts. The refresh and accessibility reset run once, even
            // when both covers were showing.
            dismissed = listDismissed;
        }
        if (dismissed) {
            if (viewPager != null && AccessibilityUtils.isEnabled(getContext())) {
                // Resets the pager's importantForAccessibility to auto (0) only while
                // accessibility is enabled.
                viewPager.setImportantForAccessibility(0);
            }
            // The refresh is scheduled only when a cover was actually dismissed.
            scheduleRefresh(1000L);
        }
    }

    public static boolean isEditMode(PhonePBXTabFragment fragment) {
        return fragment.editMode;
    }

    private void hideTabletKeyboard() {
        FragmentManager fragmentManagerByType = getFragmentManagerByType(1);
        // Without a fragment manager for type 1, no hide-keyboard action is sent.
        if (fragmentManagerByType != null) {
            FragmentResultHelper.sendAction(fragmentManagerByType, "tablet_phone_action", "action_hide_keyboard",
                    "tablet_phone_fragment_keyboard");
        }
    }
}

package us.zoom.zphone.zpbx.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import java.util.List;
import java.util.Map;
import us.zoom.annotation.ZmRoute;
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService;
import us.zoom.business.tab.ZMTabAction;
import us.zoom.libtools.receiver.NetworkStatusReceiver;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.prism.toast.ZMPrismToast;
import us.zoom.proguard.AppContext3;
import us.zoom.proguard.ActivityProvider;
import us.zoom.proguard.CmmSIPCallRequest;
import us.zoom.proguard.CurrentUserProvider;
import us.zoom.proguard.EventBus;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.FeatureToggle;
import us.zoom.proguard.FileTransferListener;
import us.zoom.proguard.FileViewerReopenListener;
import us.zoom.proguard.IMSessionParams;
import us.zoom.proguard.MediaCacheManager;
import us.zoom.proguard.MenuItemModel;
import us.zoom.proguard.ModuleServiceProvider;
import us.zoom.proguard.MoreMenuProvider;
import us.zoom.proguard.PathReplacement;
import us.zoom.proguard.PbxCallHandler;
import us.zoom.proguard.PermissionsSwitchCallListener;
import us.zoom.proguard.RingOutHelper;
import us.zoom.proguard.SearchBarOwner;
import us.zoom.proguard.SearchCallbacks;
import us.zoom.proguard.SearchListener;
import us.zoom.proguard.SettingsCenter;
import us.zoom.proguard.SettingsHolder;
import us.zoom.proguard.SipLineManager;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToolbarStateProvider;
import us.zoom.proguard.VisibilityAware;
import us.zoom.proguard.VoicemailTabParams;
import us.zoom.proguard.ChatNavigator;
import us.zoom.searchapp.TabSource;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.FragmentCallbacks;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R_2;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zimmsg.search.IMSearchTabFragment;
import us.zoom.zmsg.ptapp.IChatDeepLinkUIHandler;
import us.zoom.zmsg.ptapp.callback.ZoomChatDeepLinkUI;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.server.IModuleBaseListenerUI;
import us.zoom.zphone.server.PBXMediaDiagnosticServiceListenerUI;
import us.zoom.zphone.server.SipCallEventSink;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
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
import us.zoom.zphone.zpbx.ui.coverview.summary.SummaryPresenter;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabTopBannerType;
import us.zoom.zphone.zpbx.ui.voicemail.prioritization.PBXVoicemailPrioritizationManageFragment;

/**
 * This path is also hard-coded in PhonePBXTabPathReplaceService.replace, so the two must change
 * together.
 */
@ZmRoute(path = "/videobox/fragment/phonePBXTab")
public class PhonePBXTabFragment extends ZMDialogFragment implements View.OnClickListener,
        FileViewerReopenListener,
        FragmentCallbacks.FragmentCallback, PermissionsSwitchCallListener, ToolbarStateProvider, MoreMenuProvider,
        SearchBarOwner,
        SearchCallbacks, SearchListener, ZMPrismChipTabLayout.ChipTabSelectListener, SummaryPresenter.Callbacks,
        ActivityProvider {

    private static final String DISPLAY_NAME_KEY = "display_name";

    public static final String RELOAD_USER_CONFIG_KEY = "reload_user_config";

    /**
     * Saved under "mHasShow" along with "mIsLocationOn" and "mCallPeerDataBean".
     */
    private boolean hasShow = false;

    @Nullable
    private SipIndiaKYCConnectZMAlertView kycAlertView;

    @Nullable
    private ZmAlertDialog dialog;

    @Nullable
    private ZMPrismToast toast;

    @Nullable
    private PbxCallHandler pbxCallHandler;

    @Nullable
    private CmmSIPCallRequest callInfo;

    @Nullable
    private IChatDeepLinkUIHandler deepLinkHandler;

    @NonNull
    private Handler handler = new Handler();

    @NonNull
    private final Runnable reloadRunnable = new Runnable() {
        @Override
        public void run() {
            PhonePBXTabFragment.reload(PhonePBXTabFragment.this);
        }
    };

    private boolean locationOn = false;

    @Nullable
    private View coverContainer;

    private CmmPttManager.ChannelUpdateListener pttChannelListener = new CmmPttManager.ChannelUpdateListener() {
        @Override
        public void onChannelUpdated() {
            PhonePBXTabFragment.refreshPttTabs(PhonePBXTabFragment.this);
            PhonePBXTabFragment.refreshPttBadge(PhonePBXTabFragment.this);
        }
    };

    private final IModuleBaseListenerUI.ModuleBaseListener moduleBaseListener = new IModuleBaseListenerUI.ModuleBaseListenerAdapter() {
        @Override
        public void onSIPCallServiceStopped(boolean isClosed) {
            super.onSIPCallServiceStopped(isClosed);
            // Stop events that arrive after detach are ignored, so the refresh never touches a
            // fragment that is not added.
            if (!isAdded()) {
                return;
            }
            PhonePBXTabFragment.refreshPhoneState(PhonePBXTabFragment.this);
        }
    };

    private final ICallServiceListenerUI.CallServiceListener callServiceListener = new CallEventListener(this);

    @NonNull
    private SipCallEventSink.SipCallListener sipCallListener = new SipCallEventSink.SipCallListener() {
        @Override
        public void onSipStateChanged() {
            super.onSipStateChanged();
            updateSipState();
            PhonePBXTabFragment.refreshPhoneState(PhonePBXTabFragment.this);
        }
    };


    @NonNull
    private NetworkStatusReceiver.NetworkStatusListener networkStatusListener = new NetworkStatusReceiver.NetworkStatusListener() {

        @Override
        public void onNetworkStatusChanged(boolean connected, int type, String netType, boolean isRetry, int attempts, String msg) {
            super.onNetworkStatusChanged(connected, type, netType, isRetry, attempts, msg);
            PhonePBXTabFragment.refreshErrorBanner(PhonePBXTabFragment.this);
        }

    };


    @NonNull
    ISIPMonitorMgrEventSinkUI.MonitorListenerAdapter monitorListener = new ISIPMonitorMgrEventSinkUI.MonitorListenerAdapter() {

        @Override
        public void onAgentDeleted(@Nullable List<String> agentIds) {
            super.onAgentDeleted(agentIds);
            PhonePBXTabFragment.updateTabContent(PhonePBXTabFragment.this);
        }
    };

    @NonNull
    private IPBXMessageEventSinkUI.MessageListener messageEventListener = new IPBXMessageEventSinkUI.MessageListenerAdapter() {
        @Override
        public void onMessageEvent() {
            super.onMessageEvent();
            updateSmsBadge();
        }
    };

    @NonNull
    private FileTransferListener faxEventListener = new FileTransferListener() {
        @Override
        public void onFileTransferDone() {
            super.onFileTransferDone();
            updateSummaryBadge();
        }
    };

    private boolean coverDismissed = false;

    @Override
    public void onDestroyView() {
        // Each listener removed here must match one registered for this view. A listener left out
        // would keep calling back into a destroyed fragment.
        IModuleBaseListenerUI.getInstance().removeListener(moduleBaseListener);
        IPBXModuleListenerUI.getInstance().removeListener(pbxModuleListener);
        ICallServiceListenerUI.getInstance().removeListener(callServiceListener);
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener);
        IEmergencyServiceListenerUI.getInstance().removeListener(emergencyListener);
        IPBXFaxEventSinkUI.Companion.getInstance().removeListener(faxEventListener);
        CmmSIPCallManager.getInstance().unregisterListener(sipCallListener);
        MediaCacheManager.getInstance().removeListener(voicemailSink);
        PbxCallHistoryManager.obtainInstance().removeCallLogListener(callLogSink);
        CmmSIPCallManager.getInstance().removeNetworkStatusListener(networkStatusListener);
        SipLineManager.getInstance().removeListener(lineMgrSink);
        CmmSIPMessageManager.getInstance().removeEventListener(messageEventListener);
        SipCallMonitorManager.getInstance().removeEventListener(monitorListener);
        SettingsCenter.getInstance().removeListener(forwardingSink);
        ISIPAICompanionEventSinkUI.getInstance().removeListener(companionSink);
        ISIPLocationMgrEventSinkUI.getInstance().removeListener(locationSink);
        RingOutHelper.INSTANCE.removeListener(ringOutMgrSink);
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(messengerListener);
        CmmPttManager.INSTANCE.removeChannelUpdateListener(pttChannelListener);
        IMobileMemberAvailabilityEventSinkUI.getInstance().removeListener(memberAvailabilitySink);
        CmmChatMailSessionServiceSinkUI.getInstance().removeListener(chatMailSink);
        PBXMediaDiagnosticServiceListenerUI.getInstance().removeListener(mediaDiagnosticListener);
        IZPhoneCallAICEventSink.getInstance().removeListener(aicEventListener);
        // Reads the field once into a local so the null check and the removal act on the same
        // handler.
        IChatDeepLinkUIHandler deepLinkLocal = deepLinkHandler;
        if (deepLinkLocal != null) {
            ZoomChatDeepLinkUI.INSTANCE.remove(deepLinkLocal);
        }
        // Same single read as above; release() is only called when a call handler was created.
        PbxCallHandler pbxHandlerLocal = pbxCallHandler;
        if (pbxHandlerLocal != null) {
            pbxHandlerLocal.release();
        }
        // Removal is skipped when no PT listener was set or the main service is not available, so
        // neither case throws here.
        if (ptAppEventListener != null) {
            IMainService service = ModuleServiceProvider.getInstance().getService(IMainService.class);
            if (service != null) {
                service.removePTUIListener(ptAppEventListener);
            }
        }
        // Clears every pending post on this handler, including reloadRunnable and any
        // RefreshRunnable, so none of them runs after the view is gone.
        EventBus.getInstance().unregister(this);
        handler.removeCallbacksAndMessages(null);

        dismissToast();

        View contentView = getContentView();

        if (contentView != null) {
            // Pairs with the add in onViewCreated. Both look up the same content view, so a null
            // view skips both.
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }

        // Runs before super.onDestroyView() so the release step still sees this fragment's state.
        // The label only tags the call.
        AppContext3.runWithContext(this, "PhonePBXTabFragment.onDestroyView", value -> releaseOnDestroy(this, value));

        super.onDestroyView();
    }

    @Override
    public void onFloatingActionClicked() {
        showDialKeyboard();
    }

    /**
     * Called from onZMTabKeyboardClosed only when a view exists.
     */
    public void onKeyboardClosed() {

    }

    /**
     * Called from onZMTabKeyboardOpen only when a view exists.
     */
    public void onKeyboardOpen() {

    }

    @Override
    public void onMenuItemClick(Fragment anchor, MenuItemModel menuItem) {
        // Ids outside 1 to 7 fall to default and do nothing.
        switch (menuItem.getItemId()) {
            case 1:
                showDialKeyboard();
                break;
            case 2:
                openSmsActivity();
                break;
            case 3:
                showLocationSettingsDialog();
                break;
            case 4:
                PBXVoicemailPrioritizationManageFragment.show(anchor);
                break;
            case 5:
                showCellularSettingDialog();
                break;
            case 6:
                showFaxCreateDialog();
                break;
            case 7:
                openCallQueueManage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cover views are closed whenever the fragment pauses, so none stay open while it is off
        // screen.
        dismissCoverViews();
        notifyTabSelected();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @androidx.annotation.NonNull String[] permissions, @androidx.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EventTaskManager eventTaskManager = getEventTaskManager();
        if (eventTaskManager != null) {
            // The result is queued on the event task manager, not handled inline. If there is no
            // manager, the result is dropped.
            eventTaskManager.post(
                    "PhonePBXTabFragmentPermissionResult",
                    new EventTask("PhonePBXTabFragmentPermissionResult") {
                        @Override
                        public void run(@androidx.annotation.NonNull EventTarget target) {
                            // The task re-checks the target's type and that it is still added,
                            // because it may run after the fragment has detached.
                            if (target instanceof PhonePBXTabFragment) {
                                PhonePBXTabFragment fragment = (PhonePBXTabFragment) target;
                                if (fragment.isAdded()) {
                                    fragment.handlePermissionResult(requestCode, permissions, grantResults);
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume and saved under "mHasShow".
        hasShow = true;
        updateTabPosition();
        refreshAllTabs();
        updateRingOutTip();
        updateErrorBanner();
        updateTopBanner(PhoneTabTopBannerType.SmsIsInGlobalNavBar);
        scrollCoverTo(3000L);
        checkPendingStates();
        syncLocationState();
        showFullScreenNotificationDialog();
        // Only a current child that implements VisibilityAware is told it is shown.
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof VisibilityAware) {
            ((VisibilityAware)fragment).onShow();
        }
    }

    @Override
    public void onSaveInstanceState(@androidx.annotation.NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back on restore. callInfo may be null.
        outState.putParcelable("mCallPeerDataBean", this.callInfo);
        outState.putBoolean("mHasShow", this.hasShow);
        outState.putBoolean("mIsLocationOn", this.locationOn);
    }

    @Override
    public void onSearch(String query) {
        // On tab type 3, the SMS page's own search takes over and nothing below runs. Every other
        // case goes on to the shared checks.
        if (getCurrentTabType() == 3) {
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof PhonePBXSmsFragment) {
                ((PhonePBXSmsFragment) fragment).openSearch();
                return;
            }
        }

        if (!isErrorCheckAllowed()) {
            return;
        }

        if (!isPhoneTabVisible()) {
            ChatNavigator.navigate(getActivity(), this, ZoomMessengerHolder.getInstance().getZoomMessenger(), TabSource.MainTab.DEFAULT);
        } else {
            Bundle bundle = androidx.appcompat.widget.a.b(0, "search_type");
            bundle.putString("route_classname", IMSearchTabFragment.class.getName());
            bundle.putBoolean("arg_set_primary_navigation_fragment", false);
            bundle.putString("route_action", "fragment_route_add_to_left");
            bundle.putBoolean("tablet_fragment_show_animation", true);
            // The bundle is only sent when this manager exists and a tablet flag is on. The phone
            // route wins if both flags are set. With neither flag, the search request is built but
            // never delivered.
            FragmentManager fragmentManagerByType = getFragmentManagerByType(1);
            if (fragmentManagerByType != null) {
                if (FeatureToggle.isTabletPhone()) {
                    fragmentManagerByType.setFragmentResult("tablet_phone_fragment_route", bundle);
                } else if (FeatureToggle.isTabletSms()) {
                    fragmentManagerByType.setFragmentResult("tablet_sms_fragment_route", bundle);
                }
            }
        }
    }

    @Override
    public void onSearchBegin() {

    }

    @Override
    public void onSearchCancel() {

    }

    @Override
    public void onSearchDone(CharSequence query) {

    }

    @Override
    public void onSearchTextChanged(CharSequence query) {

    }

    @Override
    public void onSelected(String tag) {
        // The dial keyboard opens only for the "phone" tag and only while SIP call mode is
        // enabled. Other tags are ignored.
        if (StringUtils.isEqual(tag, "phone")) {
            if (CmmSIPCallManager.getInstance().isSipCallModeEnabled()) {
                showDialKeyboard();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses the dialog but keeps the reference, so a later onStop dismisses the same
        // dialog again.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View contentView = getContentView();

        if (contentView != null) {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }

        observeViewModels();
    }

    @Override
    public boolean onZMTabBackPressed() {
        // With no view, false is returned so the host handles back itself.
        if (getView() == null) {
            return false;
        }
        return onBackPressed();
    }

    @Override
    public int onZMTabGetPAAPNavigateLocate() {
        return 3;
    }

    @Override
    public boolean onZMTabHandleTabAction(@Nullable ZMTabAction action, @Nullable IMSessionParams imSessionParams) {
        // Every branch still returns false, even when an action was handled. A null action or a
        // missing view does nothing.
        if (action != null) {
            if (getView() == null) {
                return false;
            }

            if (action == ZMTabAction.TAB_ACTION_SWITCH_TO_HISTORY) {
                scheduleSwitchToHistory();
            } else if (action == ZMTabAction.TAB_ACTION_SWITCH_TO_VOICEMAIL) {
                // A null or any other params type passes null, so the banner is still scheduled
                // without voicemail details.
                if (imSessionParams instanceof VoicemailTabParams) {
                    showBannerDelayed((VoicemailTabParams) imSessionParams);
                } else {
                    showBannerDelayed((VoicemailTabParams) null);
                }
            } else if (action == ZMTabAction.TAB_ACTION_SWITCH_TO_PBX_LINE) {
                scheduleSwitchToVoicemail();
            } else if (action == ZMTabAction.TAB_ACTION_SWITCH_TO_PBX_SMS_HISTORY) {
                selectFaxTab();
            } else if (action == ZMTabAction.TAB_ACTION_SWITCH_TO_PBX_PTT) {
                selectContactsTab();
            } else if (action == ZMTabAction.TAB_ACTION_OUT_SELF_TAB_DO_CLICK_FAX) {
                selectRecentTab();
            } else if (action == ZMTabAction.TAB_ACTION_SWITCH_TO_PHONE_LOCATION_SETTINGS) {
                scheduleSwitchToDialPad();
            }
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

    @Override
    public void setDocLoadingState(boolean loading) {
        // Does nothing when detached or when no toast is showing.
        if (!isAdded()) {
            return;
        }

        if (toast == null) {
            return;
        }

        // A pending reload is cancelled in both branches, so it cannot fire after the loading
        // state changes.
        handler.removeCallbacks(reloadRunnable);

        if (loading) {
            // While loading, the toast stays up and only its action button changes: disabled,
            // neutral text color and loading text. A view without that button is left as is.
            View view = toast.getView();
            if (view != null) {
                View action = view.findViewById(R_2.id_2.action);
                if (action instanceof ZMPrismButton) {
                    ZMPrismButton button = (ZMPrismButton) action;

                    button.setEnabled(false);
                    button.setTextColor(getResources().getColor(R_2.color.text_text_neutral));
                    button.setText(R_2.string.zm_pbx_mitel_voicemail_loading_button_acc_957189);
                }
            }
        } else {
            // Loading finished, so the toast is removed rather than restored.
            dismissToast();
        }
    }

    @Override
    public boolean shouldShowFakeSearchBar() {
        // A signed-in user never gets the fake bar. Otherwise it shows when the phone tab is
        // hidden, or on tablet phone even when the tab is visible.
        if (isZoomSignedIn()) {
            return false;
        }

        return !isPhoneTabVisible() || FeatureToggle.isTabletPhone();
    }

    @Override
    public boolean shouldShowFloatingActionButton() {
        // The button shows only when the cover was not dismissed, no user is logged in and SIP
        // call mode is off. Any one of these hides it.
        return !(coverDismissed || CurrentUserProvider.isLoggedIn() || CmmSIPCallManager.getInstance().isSipCallModeEnabled());
    }

    @Override
    public boolean shouldShowMoreMenu() {
        return !SettingsHolder.INSTANCE.isEnabled();
    }

    @Override
    public boolean shouldShowSearchBar() {
        return !isZoomSignedIn();
    }

    @Override
    public void refreshActivity() {
        // The interface default runs first, then the chat deep link is registered again with
        // false.
        ActivityProvider.super.refreshActivity();

        registerChatDeepLink(false);
    }

    /**
     * An inner class, so each instance holds this fragment until the handler drops it.
     */
    public class RefreshRunnable implements Runnable {
        @Override
        public void run() {
            PhonePBXTabFragment.refreshErrorBanner(PhonePBXTabFragment.this);
        }
    }

    public interface CoverExpandListener {
        void onActionStart();

        void onActionEnd();
    }

    public interface DelayElapsedCallback {
        void onDelayElapsed(long flags);
    }

    public interface ListPageCallbacks {
        void onLoadStart();

        void onListChanged();

        boolean hasPendingItems();

        void onListCleared();

        void onListReset();

        void onPageHidden();

        void onDataLoaded();

        void onItemSelected();

        void onItemsUpdated();

        void onEmptyState();

        View getListView();
    }


    /**
     * Registered under its own route, so the interceptor map can be filled without creating the
     * fragment.
     */
    @ZmRoute(path = "/videobox/service/pathReplaceForPhonePBXTab")
    public static class PhonePBXTabPathReplaceService implements PathReplaceInterceptorRegisterService {

        @Override
        public void registerPathReplaceInterceptor(Map<String, PathReplacement> map) {
            // watch() accepts every path, so any lookup of this page's key is rewritten.
            map.put(ExportablePageEnum.PHONE_PBX_TAB.getUiVal(),
                    new PathReplacement() {
                        @Override
                        public boolean watch(@NonNull String matchPath) {
                            return true;
                        }

                        @Nullable
                        @Override
                        public String replace(@NonNull String originPath) {
                            // Must stay equal to this class's @ZmRoute path, or the rewritten
                            // route leads nowhere.
                            return "/videobox/fragment/phonePBXTab";
                        }
                    });
        }

    }

}

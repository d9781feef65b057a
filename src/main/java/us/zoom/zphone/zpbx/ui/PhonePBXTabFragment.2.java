package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Chronometer;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.HashMap;
import java.util.List;
import us.zoom.annotation.ZmRoute;
import us.zoom.libtools.receiver.NetworkStatusReceiver;
import us.zoom.module.api.IMainService;
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.prism.toast.ZMPrismToast;
import us.zoom.proguard.FeatureToggle;
import us.zoom.proguard.SearchBarOwner;
import us.zoom.proguard.FileViewerReopenListener;
import us.zoom.proguard.RingOutSession;
import us.zoom.proguard.NavigationOwner;
import us.zoom.proguard.BannerInfo;
import us.zoom.proguard.SearchCallbacks;
import us.zoom.proguard.CallForwardingFormatter;
import us.zoom.proguard.SipRegisterResult;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PermissionsSwitchCallListener;
import us.zoom.proguard.CallForwardingInfo;
import us.zoom.proguard.PhoneTabModel;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.MemberAvailabilityManager;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.DocsUniteParams;
import us.zoom.proguard.PrismMenuItem;
import us.zoom.proguard.ToolbarProvider;
import us.zoom.proguard.MoreMenuProvider;
import us.zoom.proguard.BannerController;
import us.zoom.proguard.FaxFollowUpCallback;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.ActivityProvider;
import us.zoom.proguard.PhoneTabPagerAdapter;
import us.zoom.proguard.PhoneStateEvent;
import us.zoom.proguard.ConsumableEvent;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.CoverRepository;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.IntergreatedPhoneFragment;
import us.zoom.zphone.zpbx.chatmail.CmmChatMailSessionServiceSinkUI;
import us.zoom.zphone.zpbx.monitor.ISIPMonitorMgrEventSinkUI;
import us.zoom.zphone.zpbx.server.CmmPBXCallForwardingEventSinkUI;
import us.zoom.zphone.zpbx.server.IMobileMemberAvailabilityEventSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI;
import us.zoom.zphone.zpbx.server.ISIPAICompanionEventSinkUI;
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI;
import us.zoom.zphone.zpbx.server.ISIPLocationMgrEventSinkUI;
import us.zoom.zphone.zpbx.server.ISIPRingOutMgrEventSink;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabBannerView;

import ya.A_2;

@ZmRoute(path = "/videobox/fragment/phonePBXTab")
public class PhonePBXTabFragment extends ZMDialogFragment implements View.OnClickListener,
        FileViewerReopenListener, us.zoom.uicommon.fragment.FragmentHelper.Callback,
        PermissionsSwitchCallListener, NavigationOwner,
        MoreMenuProvider, SearchBarOwner, SearchCallbacks, ToolbarProvider,
        ZMPrismChipTabLayout.ChipTabSelectListener,
        us.zoom.zphone.zpbx.ui.coverview.summary.SummaryHelper.Listener,
        ActivityProvider {

    private static final String DISPLAY_NAME_KEY = "display_name";
    public static final int BUBBLE_LIMIT = 14;
    private static final int LOAD_STATE_FOUR = 4;

    @Nullable
    private PhoneTabPagerAdapter pagerAdapter;

    @Nullable
    private PhoneTabBannerView bannerView;

    @Nullable
    private View contentView;

    @Nullable
    private Chronometer callTimer;

    @Nullable
    private ZMViewPager viewPager;

    @Nullable
    private BannerController bannerController;

    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that creates
     * the fragment. The delayed refresh runs there.
     */
    @NonNull
    private Handler handler = new Handler();

    private boolean hasLoaded = false;

    private boolean faxEnabled = CoverRepository.INSTANCE.isFaxEnabled();

    private final CmmChatMailSessionServiceSinkUI.ChatMailSessionListener chatMailSink = new CmmChatMailSessionServiceSinkUI.ChatMailSessionListener2() {
        @Override
        public void onShareChatMailResult(boolean success, @Nullable PhoneProtos.CmmChatMailGroupProto cmmChatMailGroupProto, @Nullable String str, @Nullable String str2) {
            super.onShareChatMailResult(success, cmmChatMailGroupProto, str, str2);
            // A null group is ignored, even when the share failed.
            if (cmmChatMailGroupProto == null) {
                return;
            }
            // On failure the error text is logged and passed on with str. The success path is not
            // reached.
            if (!success) {
                Logger2.error("PhonePBXTabFragment", "share chatmail failed, error_msg: " + str2);
                PhonePBXTabFragment.onShareChatMailFailed(PhonePBXTabFragment.this, str, str2);
                return;
            }
            PhonePBXTabFragment.onChatMailShared(PhonePBXTabFragment.this);
        }

        @Override
        public void onUnreadCountChanged(int count) {
            super.onUnreadCountChanged(count);
            PhonePBXTabFragment.this.updateChatMailBadge();
        }
    };

    @NonNull
    private NetworkStatusReceiver.StatusListener networkStatusListener = new NetworkStatusReceiver.StatusListener() {
        @Override
        public void onNetworkStateChanged(boolean z, int i, String str, boolean z2, int i2, String str2) {
            super.onNetworkStateChanged(z, i, str, z2, i2, str2);
            // Any network change, in either direction, triggers a full refresh.
            PhonePBXTabFragment.refresh(PhonePBXTabFragment.this);
        }
    };

    @NonNull
    private ISIPLineMgrEventSinkUI.LineMgrEventSink lineMgrSink = new ISIPLineMgrEventSinkUI.LineMgrEventSink() {
        @Override
        public void onRegisterResult(String str, SipRegisterResult result) {
            super.onRegisterResult(str, result);
            PhonePBXTabFragment fragment = PhonePBXTabFragment.this;
            // Debounces the refresh. A burst of register results cancels the pending refresh and
            // reposts it, so the refresh runs once, 500 ms after the last result.
            PhonePBXTabFragment.getHandler(fragment).removeCallbacks(PhonePBXTabFragment.getRefreshRunnable(fragment));
            PhonePBXTabFragment fragment1 = PhonePBXTabFragment.this;
            PhonePBXTabFragment.getHandler(fragment1).postDelayed(PhonePBXTabFragment.getRefreshRunnable(fragment1), 500L);
        }
    };

    @NonNull
    ISIPMonitorMgrEventSinkUI.MonitorListenerAdapter monitorListener = new ISIPMonitorMgrEventSinkUI.MonitorListenerAdapter() {
        @Override
        public void onMonitorChanged(@Nullable List<String> list) {
            super.onMonitorChanged(list);
            PhonePBXTabFragment.updateMonitor(PhonePBXTabFragment.this);
        }
    };

    @NonNull
    private IPBXMessageEventSinkUI.MessageEventListener messageEventListener = new IPBXMessageEventSinkUI.MessageEventAdapter() {
        @Override
        public void onMessageUpdated() {
            super.onMessageUpdated();
            PhonePBXTabFragment.this.updateSmsBadge();
        }
    };

    @NonNull
    private FaxFollowUpCallback faxEventListener = new FaxFollowUpCallback() {
        @Override
        public void onFaxUpdated() {
            super.onFaxUpdated();
            PhonePBXTabFragment.this.updateSummaryBadge();
        }
    };

    @NonNull
    private CmmPBXCallForwardingEventSinkUI.EmptyListener forwardingSink = new CmmPBXCallForwardingEventSinkUI.EmptyListener() {
        @Override
        public void onCurrentForwardingCountDownFinish() {
            Logger2.info("PhonePBXTabFragment", "OnCurrentForwardingCountDownFinish");
            PhonePBXTabFragment.getCallForwardPanel(PhonePBXTabFragment.this).setVisibility(View.GONE);
            PhonePBXTabFragment.getCallForwardTitle(PhonePBXTabFragment.this).setText("");
        }

        @Override
        public void onCurrentForwardingInActive(@NonNull CallForwardingInfo callForwardingInfo) {
            // getString needs the fragment to be attached. A detached fragment skips the update,
            // and the panel stays as it was.
            if (!PhonePBXTabFragment.this.isAdded()) {
                return;
            }
            PhonePBXTabFragment.getCallForwardPanel(PhonePBXTabFragment.this).setVisibility(View.VISIBLE);
            String forwardTo = CallForwardingFormatter.getInstance().formatForwardTarget(callForwardingInfo);
            // With an empty target, the generic title is shown instead of the formatted state
            // text.
            if (!StringUtils.isEmpty(forwardTo)) {
                PhonePBXTabFragment fragment = PhonePBXTabFragment.this;
                PhonePBXTabFragment.getCallForwardTitle(fragment)
                        .setText(fragment.getString(R.string.zm_pbx_call_forward_setting_state_356266, forwardTo));
            } else {
                PhonePBXTabFragment fragment = PhonePBXTabFragment.this;
                PhonePBXTabFragment.getCallForwardTitle(fragment)
                        .setText(fragment.getString(R.string.zm_pbx_call_forward_title_356266));
            }
            Logger2.info("PhonePBXTabFragment", "OnCurrentForwardingInActive forwardTo" + forwardTo);
        }
    };

    private ISIPAICompanionEventSinkUI.CallSummaryListener companionSink = new ISIPAICompanionEventSinkUI.CallSummaryListener() {
        @Override
        public void onShareCallSummaryResult(int i, @Nullable String str, @Nullable String str2, @Nullable PhoneProtos.CallSummaryShareRecipientProtoList callSummaryShareRecipientProtoList) {
            ZMActivity frontActivity = ZMActivity.getFrontActivity();
            // The toast and summary refresh happen only for result 0 while some activity is in
            // front. Otherwise nothing is refreshed.
            if (frontActivity != null && i == 0) {
                ZMPrismToast.show(frontActivity, PhonePBXTabFragment.this.getResources().getString(R.string.zm_pbx_history_summary_share_successful_611081), 0);
                PhonePBXTabFragment.refreshSummary(PhonePBXTabFragment.this);
            }
        }

        @Override
        public void onCallSummaryChanged(int i, @Nullable String str, @Nullable String str2) {
            // Refreshes only for result 0, and only while the list cover view exists.
            if (i == 0) {
                PhonePBXTabFragment fragment = PhonePBXTabFragment.this;
                if (PhonePBXTabFragment.getListCoverView(fragment) != null) {
                    PhonePBXTabFragment.refreshSummary(fragment);
                }
            }
        }
    };

    private ISIPLocationMgrEventSinkUI.EmptyLocationListener locationSink = new ISIPLocationMgrEventSinkUI.EmptyLocationListener() {
        @Override
        public void onAddressDetailUpdated(int i, int i2, @Nullable PhoneProtos.CmmSIPAddressDetailProto cmmSIPAddressDetailProto, int i3) {
            super.onAddressDetailUpdated(i, i2, cmmSIPAddressDetailProto, i3);
            PhonePBXTabFragment.updateLocation(PhonePBXTabFragment.this);
        }
    };

    private ISIPRingOutMgrEventSink.EmptyRingOutListener ringOutMgrSink = new ISIPRingOutMgrEventSink.EmptyRingOutListener() {

        @Override
        public void onRingOutStart(PhoneProtos.RingOutParam ringOutParam) {
            super.onRingOutStart(ringOutParam);
            SipInCallOutActivity.show(PhonePBXTabFragment.this.getContext(), ringOutParam.getCallPeerNumber());
        }

        @Override
        public void onRingOutStatusChanged(PhoneProtos.RingOutStatus ringOutStatus) {
            super.onRingOutStatusChanged(ringOutStatus);
            // Status 5 removes the session from the map. If that empties the map, a fresh session
            // built from this status is handled directly and updateMap is skipped. Otherwise
            // updateMap still runs on the remaining sessions.
            if (ringOutStatus.getRingOutStatus() == 5) {
                PhonePBXTabFragment.getRingOutSessions(PhonePBXTabFragment.this).remove(ringOutStatus.getRingOutParam().getSessionId());
                if (PhonePBXTabFragment.getRingOutSessions(PhonePBXTabFragment.this).size() == 0) {
                    PhoneProtos.RingOutParam ringOutParam = ringOutStatus.getRingOutParam();
                    RingOutSession ringOutSession = new RingOutSession(ringOutParam.getSessionId());
                    ringOutSession.updateStatus(ringOutStatus);
                    PhonePBXTabFragment.handleRingOutSession(PhonePBXTabFragment.this, ringOutSession);
                    return;
                }
            } else if (PhonePBXTabFragment.getRingOutSessions(PhonePBXTabFragment.this)
                    .containsKey(ringOutStatus.getRingOutParam().getSessionId())) {
                RingOutSession ringOutSession2 = (RingOutSession) PhonePBXTabFragment.getRingOutSessions(PhonePBXTabFragment.this)
                        .get(ringOutStatus.getRingOutParam().getSessionId());
                if (ringOutSession2 != null) {
                    ringOutSession2.updateStatus(ringOutStatus);
                }
            } else {
                PhoneProtos.RingOutParam ringOutParam = ringOutStatus.getRingOutParam();
                RingOutSession ringOutSession3 = new RingOutSession(ringOutParam.getSessionId());
                ringOutSession3.updateStatus(ringOutStatus);
                PhonePBXTabFragment.getRingOutSessions(PhonePBXTabFragment.this).put(ringOutSession3.getSessionId(), ringOutSession3);
            }
            PhonePBXTabFragment fragment = PhonePBXTabFragment.this;
            PhonePBXTabFragment.updateMap(fragment, PhonePBXTabFragment.getRingOutSessions(fragment));
        }

        @Override
        public void onRingOutResult(String str, int i) {
            super.onRingOutResult(str, i);
            // Result 0 refreshes the state and the banner. Results 1 and 2 are reported as
            // failures, and any other code is ignored.
            if (i != 0) {
                if (i != 1 && i != 2) {
                    return;
                }
                PhonePBXTabFragment.onRingOutFailed(PhonePBXTabFragment.this);
                return;
            }
            PhonePBXTabFragment fragment = PhonePBXTabFragment.this;
            PhonePBXTabFragment.updateRingOutState(fragment);
            PhonePBXTabFragment.updateRingOutBanner(fragment);
        }
    };

    private IMobileMemberAvailabilityEventSinkUI.IMobileMemberAvailabilityEventSinkAdapter memberAvailabilitySink = new IMobileMemberAvailabilityEventSinkUI.IMobileMemberAvailabilityEventSinkAdapter() {
        @Override
        public void onMemberAvailabilityChanged(int i, @NonNull String str, @NonNull String str2, @NonNull String str3, int i2) {
            super.onMemberAvailabilityChanged(i, str, str2, str3, i2);
            MemberAvailabilityManager.getInstance().showMemberAvailabilityAlert(PhonePBXTabFragment.this.getContext(), i, str, str2, str3, i2);
        }
    };

    // Re-lays out the tab content when any banner or cover view starts or stops being shown.
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            PhonePBXTabFragment fragment = PhonePBXTabFragment.this;
            View banner = PhonePBXTabFragment.getBannerView(fragment);
            // Does nothing while none of the four views exists.
            if (banner != null || PhonePBXTabFragment.getStatusBarView(fragment) != null
                    || PhonePBXTabFragment.getListCoverView(fragment) != null
                    || PhonePBXTabFragment.getVoicemailCoverView(fragment) != null) {
                boolean z;
                if (banner != null && banner.isShown()) {
                    z = true;
                } else {
                    View statusBarView = PhonePBXTabFragment.getStatusBarView(PhonePBXTabFragment.this);
                    if (statusBarView != null && statusBarView.isShown()) {
                        z = true;
                    } else {
                        View listCoverView = PhonePBXTabFragment.getListCoverView(PhonePBXTabFragment.this);
                        if (listCoverView != null && listCoverView.isShown()) {
                            z = true;
                        } else {
                            View voicemailCoverView = PhonePBXTabFragment.getVoicemailCoverView(PhonePBXTabFragment.this);
                            z = voicemailCoverView != null && voicemailCoverView.isShown();
                        }
                    }
                }
                PhonePBXTabFragment fragment1 = PhonePBXTabFragment.this;
                // Only a change in visibility triggers a content refresh. Without this check,
                // every global layout pass would refresh the tabs again.
                if (PhonePBXTabFragment.isCoverShown(fragment1) != z) {
                    PhonePBXTabFragment.setCoverShown(fragment1, z);
                    PhonePBXTabFragment.refreshTabContent(fragment1);
                }
            }
        }
    };

    private int bannerState = 0;

    private boolean shouldInterceptBannerClick = false;

    /**
     * The static methods below take the fragment or dialog as their first argument and only
     * forward it to the matching instance or private method.
     */
    public static void updateViewAt(PhonePBXTabFragment fragment, View view, int i) {
        fragment.updateView(view, i);
    }

    public static void handleViewClick(PhonePBXTabFragment fragment, View view) {
        fragment.onDismissAction(view);
    }

    public static A_2 runSessionTask(DocsUniteParams params) {
        return stopSession(params);
    }

    /**
     * Only refreshes the ring-out tip and timer. An empty map changes nothing.
     */
    private void refreshRingOutStatus(@NonNull HashMap<String, RingOutSession> hashMap) {
        int size = hashMap.size();
        int i = 0;
        if (size == 1) {
            RingOutSession ringOutSession = hashMap.values().iterator().next();
            int status = ringOutSession.getStatus();
            // Status 5 on the only remaining session shows its total time instead of a running
            // timer.
            if (status == 5) {
                updateTotalTime(ringOutSession);
                return;
            }
            // Any status other than 5 or 100 clears the tip and leaves the timer untouched.
            if (status != 100) {
                showRingOutTip("");
                return;
            }
            this.hasLoaded = true;
            showRingOutTip("-");
            int elapsedSeconds = ringOutSession.getElapsedSeconds();
            // Backdates the chronometer by the elapsed time so it resumes mid-call. For example, a
            // timestamp of 100000 ms and 30 s elapsed give a base of 70000.
            long base = ringOutSession.getTimestamp() - elapsedSeconds * 1000;
            Chronometer timer = this.callTimer;
            // Without a timer view, this falls through and returns with the tip already set to
            // "-".
            if (timer != null) {
                timer.setBase(base);
                this.callTimer.start();
                this.callTimer.setVisibility(View.VISIBLE);
                return;
            }
        } else if (hashMap.size() > 1) {
            // With several sessions, one timer cannot represent them, so it is stopped and hidden.
            Chronometer timer = this.callTimer;
            if (timer != null) {
                timer.stop();
                this.callTimer.setVisibility(View.GONE);
            }
            for (RingOutSession ringOutSession2 : hashMap.values()) {
                if (ringOutSession2.getStatus() == 100) {
                    i++;
                }
            }
            // Only sessions with status 100 are counted. For example, 3 sessions with 2 at status
            // 100 show "-" plus the plural text for 2. If none are at 100, or there is no context,
            // the tip is cleared.
            if (i > 0 && getContext() != null) {
                showRingOutTip("-" + getContext().getResources().getQuantityString(R.plurals.zm_pbx_call_out_tab_ring_out_active_count_553196, i, Integer.valueOf(i)));
                return;
            }
            showRingOutTip("");
        }
    }

    private static void onDialogDismiss(DialogInterface dialogInterface, int i) {
    }

    private static A_2 stopSession(DocsUniteParams params) {
        params.getSession().stop();
        return A_2.a;
    }

    public static void onCancelClick(DialogInterface dialog, int which) {
        onDialogDismiss(dialog, which);
    }

    public static void onEndCallClick(PhonePBXTabFragment fragment, View view) {
        fragment.onEmergencyCallAction(view);
    }

    public static void onDismissClick(PhonePBXTabFragment fragment, View view) {
        fragment.onCloseAction(view);
    }

    public static void onRetryClick(PhonePBXTabFragment fragment, View view) {
        fragment.onRetryAction(view);
    }

    public static void onFeedbackDismiss(DialogInterface dialog, int i) {
        onNotificationDialogClick(dialog, i);
    }

    public static int[] toIntArrayPair(Integer x, Integer y) {
        return getBannerMargins(x, y);
    }

    public static void handlePhoneStateEvent(PhonePBXTabFragment fragment, PhoneStateEvent event) {
        fragment.onEvent(event);
    }

    public static void applyTabChange(PhonePBXTabFragment fragment, PhoneTabModel.TabInfo currentTab, PrismMenuItem item, int state) {
        fragment.bindCellularItem(currentTab, item, state);
    }

    public static A_2 runSessionTaskFor(PhonePBXTabFragment fragment, DocsUniteParams params) {
        return fragment.updateBadge(params);
    }

    public static void applyBooleanState(PhonePBXTabFragment fragment, Boolean isVisible) {
        fragment.setBannerVisible(isVisible);
    }

    /**
     * Events with no content, or for another tab index, are dropped.
     */
    private void handleBannerEvent(ConsumableEvent event) {
        BannerInfo bannerInfo = (BannerInfo) event.getContent();
        if (bannerInfo != null && bannerInfo.getTabIndex() == getTabIndex()) {
            onEvent(bannerInfo.getData());
        }
    }

    private void onRefreshClick(View v) {
        updateNavigationRows();
    }

    /**
     * Does nothing without a banner controller. The SIP call config is enabled only when there is
     * a banner to hide.
     */
    private void onEndCallAction(View v) {
        if (bannerController != null) {
            CmmSIPCallManager.getInstance().enableSipCallConfig();
            bannerController.hide();
        }
    }

    /**
     * Needs both the controller and the banner view. In forwarding mode the SIP configuration is
     * re-enabled before the banner is hidden.
     */
    private void onDismissAction(View v) {
        if (bannerController != null) {
            PhoneTabBannerView banner = bannerView;
            if (banner != null) {
                if (banner.isForwardingMode()) {
                    CmmSIPCallManager.getInstance().enableSipConfiguration();
                }
                bannerController.hide();
            }
        }
    }

    private void showCallQueueDialog(boolean z, @Nullable String str) {
        // Skips an empty or null name and a fragment that is not both added and resumed. Only a
        // ZMActivity host can show the dialog.
        if (!StringUtils.isEmpty(str) && isAdded() && isResumed()) {
            FragmentActivity activity = getActivity();
            if (activity instanceof ZMActivity) {
                int messageId = z ? R.string.zm_dialog_call_queue_status_turn_on_msg_319850
                        : R.string.zm_dialog_call_queue_status_turn_off_msg_319850;
                // The first click listener only dismisses. The second opens
                // IntergreatedPhoneFragment from this fragment.
                DialogUtils.showConfirmDialog((ZMActivity) activity, null, getString(messageId, str), R.string.zm_btn_ok,
                        R.string.zm_dialog_call_queue_status_go_to_setting_319850, true,
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        IntergreatedPhoneFragment.showFragment(PhonePBXTabFragment.this);
                    }
                });
            }
        }
    }

    private void showFeedbackDialog(long feedbackId) {
        Context context = getContext();
        if (isAdded() && context != null) {
            // The dialog is not cancelable and ignores outside touches. It closes only through a
            // button or the close control.
            ZmAlertDialog build = new ZmAlertDialog.AlertDialogBuilder(context)
                    .setTitle(R.string.zm_call_feedback_dialog_title_264870)
                    .setMessage(R.string.zm_call_feedback_dialog_message_264870).setCancelable(false).setCloseVisible(true)
                    .setPositiveButton(R.string.zm_call_feedback_dialog_positive_button_264870,
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    IMainService iMainService = ServiceLocator2.getInstance().getService(IMainService.class);
                    // Feedback is uploaded only if the main service can be located. Otherwise the
                    // click just closes the dialog.
                    if (iMainService != null) {
                        iMainService.uploadFeedback(feedbackId);
                    }
                }
            }).setNegativeButton(R.string.zm_call_feedback_dialog_negative_button_264870, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            }).build();
            build.setCanceledOnTouchOutside(false);
            build.show();
        }
    }

    // Maps the current page to its position in the tab set that results from the given feature options.
    private int computeTabIndex(@NonNull List<PhoneProtos.CmmPBXFeatureOptionBit> featureOptions) {
        // Both the SIP permission and the fax setting must hold for the fax page to count as
        // present. faxEnabled is read once when the fragment is built, so later changes to it are
        // not seen here.
        boolean faxTabEnabled = CmmSIPCallManager.getInstance().isSipAllowed() && faxEnabled;
        boolean isDocsTabAvailable = FeatureToggle.isDocsTabAvailable();
        boolean isFlagEnabled = FeatureFlags2.isFlagEnabled();
        ViewPager pager = viewPager;
        int currentTabPosition;
        if (pager != null) {
            currentTabPosition = pager.getCurrentItem();
        } else {
            currentTabPosition = 0;
        }
        // Every block below compares against the original currentTabPosition, not against
        // requestedTabIndex. When several blocks apply, the last matching one sets the result, and
        // the shifts do not add up.
        int requestedTabIndex = currentTabPosition;

        // Fax page at position 4. When it is hidden, a page on 4 maps to 0 and later pages move
        // down one. When it is shown, pages at 4 or later move up one. For example, 6 becomes 5
        // when hidden and 7 when shown.
        if (FeatureFlags2.hasFeatureOption(featureOptions, 109) || FeatureFlags2.hasFeatureOption(featureOptions, 234)) {
            if (!faxTabEnabled) {
                if (currentTabPosition == 4) {
                    requestedTabIndex = 0;
                } else if (currentTabPosition > 4) {
                    requestedTabIndex = currentTabPosition - 1;
                }
            } else if (currentTabPosition >= 4) {
                requestedTabIndex = currentTabPosition + 1;
            }
        }

        // Docs page at position 3, with the same rule as above. Any of the four options triggers
        // the remap, but option 200 counts only when the feature is supported. For example, with
        // docs hidden, 5 becomes 4 and 3 becomes 0.
        if (FeatureFlags2.hasFeatureOption(featureOptions, 10) ||
                (FeatureFlags2.isSupportedFeature() && FeatureFlags2.hasFeatureOption(featureOptions, 200)) ||
                FeatureFlags2.hasFeatureOption(featureOptions, 46) ||
                FeatureFlags2.hasFeatureOption(featureOptions, 230)) {
            if (!isDocsTabAvailable) {
                if (currentTabPosition == 3) {
                    requestedTabIndex = 0;
                } else if (currentTabPosition > 3) {
                    requestedTabIndex = currentTabPosition - 1;
                }
            } else if (currentTabPosition >= 3) {
                requestedTabIndex = currentTabPosition + 1;
            }
        }

        boolean isNumberFormatEnabled = PhoneNumberFormatter.isNumberFormatEnabled();
        // Page at position 2, keyed on isNumberFormatEnabled. A true value here removes the page,
        // which is the reverse of the fax and docs blocks. For example, with the flag on, 4
        // becomes 3 and 2 becomes 0. With it off, 2 becomes 3.
        if ((FeatureFlags2.isSupportedFeature() && FeatureFlags2.hasFeatureOption(featureOptions, 199)) ||
                FeatureFlags2.hasFeatureOption(featureOptions, 46)) {
            if (isNumberFormatEnabled) {
                if (currentTabPosition == 2) {
                    requestedTabIndex = 0;
                } else if (currentTabPosition > 2) {
                    requestedTabIndex = currentTabPosition - 1;
                }
            } else if (currentTabPosition >= 2) {
                requestedTabIndex = currentTabPosition + 1;
            }
        }

        // Page at position 1. It follows the same reversed sense as the block above, keyed on
        // isFlagEnabled. For example, with the flag on, 1 becomes 0 and 3 becomes 2.
        if (FeatureFlags2.hasFeatureOption(featureOptions, 17)) {
            if (isFlagEnabled) {
                if (currentTabPosition == 1) {
                    requestedTabIndex = 0;
                } else if (currentTabPosition > 1) {
                    requestedTabIndex = currentTabPosition - 1;
                }
            } else if (currentTabPosition >= 1) {
                requestedTabIndex = currentTabPosition + 1;
            }
        }

        // Never goes below 0. The result is also 0 when there is no pager.
        return Math.max(0, requestedTabIndex);
    }
}

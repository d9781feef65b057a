package us.zoom.zphone.zpbx.ui;

import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewManager;
import android.view.ViewStub;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belrozo.videobox.confapp.qa.BundleBuilder;
import com.belrozo.videobox.ptapp.PhoneProtos;
import java.util.HashMap;
import java.util.List;
import us.zoom.annotation.ZmRoute;
import us.zoom.prism.banner.ZMPrismBannerView;
import us.zoom.prism.chip.ZMPrismChipLayout;
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.ActivityProvider;
import us.zoom.proguard.AppContext3;
import us.zoom.proguard.AppModuleHolder;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.FileViewerReopenListener;
import us.zoom.proguard.LocaleUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MoreMenuProvider;
import us.zoom.proguard.NetworkUtil;
import us.zoom.proguard.PbxNotificationManager;
import us.zoom.proguard.PermissionsSwitchCallListener;
import us.zoom.proguard.PhoneTabBannerViewModel;
import us.zoom.proguard.PhoneTabHost;
import us.zoom.proguard.PhoneTabListener;
import us.zoom.proguard.PhoneTabPagerAdapter;
import us.zoom.proguard.PhoneTabViewModel;
import us.zoom.proguard.RingOutSession;
import us.zoom.proguard.SearchBarOwner;
import us.zoom.proguard.SearchCallbacks;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TextLinkUtil;
import us.zoom.proguard.UrlOpener;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.FragmentCallbacks;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZmContainerDialogFragment;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.ptapp.IChatDeepLinkUIHandler;
import us.zoom.zmsg.ptapp.callback.ZoomChatDeepLinkUI;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneTabFragment;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.server.ISIPRingOutMgrAPI;
import us.zoom.zphone.zpbx.server.IZPhoneCallAICService;
import us.zoom.zphone.zpbx.ui.coverview.PBXVoicemailListCoverView;
import us.zoom.zphone.zpbx.ui.coverview.PhonePBXListCoverView;
import us.zoom.zphone.zpbx.ui.coverview.summary.SummaryPresenter;
import us.zoom.zphone.zpbx.ui.history.PhonePBXHistoryNewFragment;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabBannerType;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabTopBannerType;
import us.zoom.zphone.zpbx.ui.switchcap.PhoneCAPNewUXTabTitleView;
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXVoicemailForwardFragment;

/**
 * Phone tab screen that hosts the tab pages in a view pager and shows the error alert, banners,
 * add button and back-to-call button. The public static accessors below give code outside this
 * class access to its private fields and refresh methods.
 */
@ZmRoute(path = "/videobox/fragment/phonePBXTab")
public class PhonePBXTabFragment extends ZMDialogFragment
    implements View.OnClickListener, FileViewerReopenListener,
    FragmentCallbacks.Listener, PermissionsSwitchCallListener, PhoneTabHost, MoreMenuProvider, SearchBarOwner, SearchCallbacks, PhoneTabListener, ZMPrismChipTabLayout.ChipTabSelectListener,
    SummaryPresenter.Callbacks, ActivityProvider {
  private static final int FIVE_TABS = 5;
  private static final int SIX_TABS_AI = 7;
  private static final int TAB_STATE_ONE = 1;
  private static final int TAB_STATE_TWO = 2;
  public static final int ACTIVE_TIMEOUT_MS = 30000;
  public static final int BUBBLE_LIMIT = 14;
  private static final int THREE_TABS = 3;

  @Nullable
  private PhoneTabPagerAdapter pagerAdapter;
  @Nullable
  private View contentView;
  @Nullable
  private TextView clearAllText;
  @Nullable
  private TextView headerTextFour;
  @Nullable
  private TextView deleteButton;
  @Nullable
  private TextView headerText;
  private View btnBackToCall;
  @Nullable
  private ZMPrismChipTabLayout chipTabLayout;
  @Nullable
  private ViewStub errorViewStub;
  @Nullable
  private SipIndiaKYCConnectZMAlertView kycAlertView;
  @Nullable
  private ZMAlertView alertView;
  @Nullable
  private ZMPrismBannerView bannerView;
  @Nullable
  private PhoneTabTopBannerType topBannerType;
  @Nullable
  private PhonePBXTopBarViewInNavView topBarView;
  @Nullable
  private View footerView;
  @Nullable
  private View errorView;
  @Nullable
  private View topBarContainer;
  @Nullable
  private FloatingActionButton addFab;
  @Nullable
  private View badgeContainer;
  @Nullable
  private TextView badgeView;
  @Nullable
  private PhonePBXListCoverView listCoverView;
  @Nullable
  private PBXVoicemailListCoverView voicemailCoverView;
  @Nullable
  private PhoneCAPNewUXTabTitleView tabTitleView;
  @Nullable
  private ZMViewPager viewPager;
  @Nullable
  private PhoneTabViewModel tabViewModel;
  @Nullable
  private PhoneTabBannerViewModel bannerController;
  @Nullable
  private IChatDeepLinkUIHandler deepLinkHandler;
  private boolean paused;
  @NonNull
  private Handler handler = new Handler();
  @NonNull
  private final SummaryPresenter summaryHelper = new SummaryPresenter(this);
  private boolean hasLoaded = false;
  private HashMap<String, RingOutSession> monitorMap = new HashMap<>();
  private int bannerState = 0;
  private boolean coverDismissed = false;

  public interface ListPageCallbacks {
    void onDataLoaded();

    void onEmptyState();

    boolean hasPendingItems();

    void onItemsUpdated();

    void onListChanged();

    View getListView();

    void onListCleared();

    void onLoadStart();

    void onItemSelected();

    void onPageHidden();

    void onPageShown();
  }

  public static PhonePBXListCoverView getListCoverView(PhonePBXTabFragment fragment) {
    return fragment.listCoverView;
  }

  private void hideTopBanner() {
    // The banner state is changed only while the banner is shown; otherwise topBannerType is kept.
    View view = bannerView;
    if (view != null && view.isShown()) {
      topBannerType = null;
      bannerView.dismiss();
      bannerView.reset();
    }
  }

  public static PBXVoicemailListCoverView getVoicemailCoverView(PhonePBXTabFragment fragment) {
    return fragment.voicemailCoverView;
  }

  /**
   * On the history page, select mode from the view model counts as pending. If the view model is
   * null, the check falls back to the ListPageCallbacks test.
   */
  private boolean hasPendingItems() {
    Fragment fragment = getCurrentFragment();
    if (fragment instanceof PhonePBXHistoryNewFragment) {
      PhoneTabViewModel viewModel = tabViewModel;
      if (viewModel != null) {
        return viewModel.isInSelectMode();
      }
    }
    if (fragment instanceof ListPageCallbacks) {
      return ((ListPageCallbacks) getCurrentFragment()).hasPendingItems();
    }
    return false;
  }

  @Nullable
  private PBXVoicemailForwardFragment findVoicemailForwardFragment() {
    PBXVoicemailForwardFragment voicemailForwardFragment = null;
    if (isPhoneTabVisible()) {
      Fragment parentFragment = getParentFragment();
      if (parentFragment instanceof PhoneTabFragment) {
        FragmentManager fragmentManager = ((PhoneTabFragment)parentFragment).getFragmentManagerByType(2);
        if (fragmentManager == null) {
          return null;
        }

        Fragment forwardFrag = fragmentManager.findFragmentByTag(ZmContainerDialogFragment.class.getName());
        if (!(forwardFrag instanceof ZmContainerDialogFragment)) {
          return null;
        }

        Fragment f = forwardFrag.getChildFragmentManager().findFragmentByTag(PBXVoicemailForwardFragment.class.getName());
        if (f instanceof PBXVoicemailForwardFragment) {
          voicemailForwardFragment = (PBXVoicemailForwardFragment)f;
        }
      }
    } else {
      FragmentActivity frontActivity = ZMActivity.getFrontActivity();
      if (frontActivity == null) {
        return null;
      }

      Fragment forwardFrag = frontActivity.getSupportFragmentManager().findFragmentByTag(PBXVoicemailForwardFragment.class.getName());
      if (forwardFrag instanceof PBXVoicemailForwardFragment) {
        voicemailForwardFragment = (PBXVoicemailForwardFragment)forwardFrag;
      }
    }

    return voicemailForwardFragment;
  }

  public static PhoneCAPNewUXTabTitleView getTabTitleView(PhonePBXTabFragment fragment) {
    return fragment.tabTitleView;
  }

  public static Handler getHandler(PhonePBXTabFragment fragment) {
    return fragment.handler;
  }

  public static SummaryPresenter getSummaryHelper(PhonePBXTabFragment fragment) {
    return fragment.summaryHelper;
  }

  /**
   * Shown only while the call manager reports an active call.
   */
  private void updateCallButtonVisibility() {
    if (btnBackToCall != null) {
        btnBackToCall.setVisibility(CmmSIPCallManager.getInstance().hasActiveCall() ? View.VISIBLE : View.GONE);
    }
  }

  public static void setCoverDismissed(PhonePBXTabFragment fragment, boolean dismissed) {
    fragment.coverDismissed = dismissed;
  }

  /**
   * Passes an UnknownLocation banner and isShowtab to updateBanner, then hides the add button.
   * Does nothing if either the controller or the button is missing.
   */
  private void hideUnknownLocationBanner(boolean isShowtab) {
    if (addFab == null || bannerController == null) {
      return;
    }
    bannerController.updateBanner(buildBanner(PhoneTabBannerType.UnknownLocation), isShowtab);
    addFab.internalSetVisibility(View.GONE, true);
  }

  /**
   * Returns -1 when the fragment is not added or there is no adapter. Page 0 is used when the
   * pager is missing.
   */
  private int getCurrentTabType() {
    if (!isAdded()) {
      return -1;
    }

    int currentItem = viewPager != null ? viewPager.getCurrentItem() : 0;
    return pagerAdapter != null ? pagerAdapter.getTabType(currentItem) : -1;
  }

  private void clearPendingNotifications() {
    PbxNotificationManager.getInstance().cancelPendingNotifications();
  }

  public static void setPaused(PhonePBXTabFragment fragment, boolean paused) {
    fragment.paused = paused;
  }

  /**
   * Runs only when both AI flags are on and the current call id is non-empty and neither active
   * nor marked. The handler is created once and reused, so later calls observe the same instance.
   */
  private void registerChatDeepLink(boolean isAutoSummary) {
    if (!FeatureFlags2.isAiCompanionEnabled() || !FeatureFlags2.isAiCallSummaryEnabled()) {
      return;
    }

    CmmSIPCallManager sipCallManager = CmmSIPCallManager.getInstance();
    if (sipCallManager != null) {
      String callId = sipCallManager.getCurrentCallId();
      if (StringUtils.isEmptyOrNull(callId) || CmmSIPCallManager.getInstance().isCallActive(callId) || CmmSIPCallManager.getInstance().isCallMarked(callId)) {
        return;
      }

      if (deepLinkHandler == null) {
        deepLinkHandler = new IChatDeepLinkUIHandler() {
          @Override
          public void OnActionReceived(String action, String params) {
            IChatDeepLinkUIHandler.super.OnActionReceived(action, params);
            // Only the "DLAct_AppLoadFinished" action triggers the AI call event. The super call
            // keeps the default handling for every action.
            if (StringUtils.isSameString(action, "DLAct_AppLoadFinished")) {
              IPBXModule pbxModule = AppModuleHolder.getInstance().getPBXModule(true);
              if (pbxModule != null) {
                IZPhoneCallAICService aiService = pbxModule.getCallAICService();
                if (aiService != null) {
                  aiService.triggerCallEvent();
                }
              }
            }
          }
        };
      }

      // Both summary requests are issued before the handler starts observing.
      if (isAutoSummary) {
        SipApi.runAiCallSummary(callId, 1, false);
        SipApi.runAiCallSummaryWithDelete(callId, 4, false);
      }
      ZoomChatDeepLinkUI.INSTANCE.observe(deepLinkHandler);
    }
  }

  private void showCustomBanner() {
    // Skipped when the flag is off, when isCallConfigEnabled2() is true, or when there is no
    // controller.
    if (!FeatureFlags2.isCustomBannerEnabled() || CmmSIPCallManager.getInstance().isCallConfigEnabled2() || bannerController == null) {
      return;
    }
    bannerController.addBanner(buildBanner(PhoneTabBannerType.Custom));
  }

  public static void setLoaded(PhonePBXTabFragment fragment) {
    fragment.hasLoaded = true;
  }

  /**
   * Returns null without a layout. The cast assumes every chip in the layout is a ChipTab.
   */
  @Nullable
  private ZMPrismChipTabLayout.ChipTab getChipTab(int index) {
    ZMPrismChipLayout layout = chipTabLayout;
    if (layout != null) {
      return (ZMPrismChipTabLayout.ChipTab) layout.getChipAt(index);
    }
    return null;
  }

  /**
   * Adds or removes the E911 banner, so repeated calls settle on the current state.
   */
  private void updateE911Banner() {
    if (bannerController == null) {
      return;
    }

    if (needShowE911Banner()) {
      bannerController.addBanner(buildBanner(PhoneTabBannerType.E911));
      return;
    }

    bannerController.removeBanner(PhoneTabBannerType.E911);
  }

  public static void invokeRefreshTabState(PhonePBXTabFragment fragment) {
    fragment.refreshTabState();
  }

  /**
   * Negative positions are ignored. Larger ones are clamped to the last page, so with 4 pages a
   * request for 6 selects page 3.
   */
  private void setCurrentTab(int position) {
    if (position < 0 || viewPager == null) {
      return;
    }

    int maxTab = pagerAdapter != null ? pagerAdapter.getCount() - 1 : -1;
    if (position > maxTab) {
      position = maxTab;
    }

    viewPager.setCurrentItem(position);
    Fragment fragment = pagerAdapter.getItem(position);
    if (fragment != null) {
      notifyAiTabChanged(fragment);
    }
  }

  /**
   * For tab types equal to THREE_TABS or FIVE_TABS the keyboard is hidden. Any other tab posts a
   * fragment result asking to show it. The request key and values must match those of the
   * listener.
   */
  private void openKeypad() {
    if (getContext() == null || !isPhoneTabVisible()) {
      return;
    }
    int currentTab = getCurrentTabType();
    if (currentTab == THREE_TABS || currentTab == FIVE_TABS) {
      hideKeyboardAction();
    } else {
      FragmentManager fragmentManager = getFragmentManagerByType(1);
      if (fragmentManager != null) {
        BundleBuilder.setFragmentResult(fragmentManager, "tablet_phone_action", "action_show_keyboard",
            "tablet_phone_fragment_keyboard");
      }
    }
  }

  /**
   * When special calls can't be shown, the location banner and add button are cleared and
   * bannerState returns to 0. That branch ends early only when both the controller and the button
   * exist; otherwise it falls through.
   */
  private void updateLocationBanner() {
    if (!isAdded()) {
      return;
    }
    boolean isConfigEnabled = CmmSIPCallManager.getInstance().isConfigEnabled(3);
    if (!CmmSIPCallManager.getInstance().canShowSpecialCall(requireContext())) {
      if (bannerController != null && addFab != null) {
        bannerController.removeBanner(PhoneTabBannerType.UnknownLocation);
        addFab.internalSetVisibility(View.GONE, true);
        bannerState = 0;
        updateNavigationSettings();
        return;
      }
    }
    // Acts only while no UnknownLocation banner is present, so an existing banner is never rebuilt
    // here.
    if (bannerController != null && !bannerController.hasBanner(PhoneTabBannerType.UnknownLocation)) {
      if (!isConfigEnabled) {
        hideUnknownLocationBanner(false);
        return;
      }
      onLocationConfigEnabled();
    }
  }

  public static void invokeRefreshBanners(PhonePBXTabFragment fragment) {
    fragment.refreshBanners();
  }

  private void selectAndShowTab(int tabPosition) {
    selectTab(tabPosition, true);
    logTabAnalytics(tabPosition);
  }

  /**
   * The panel is attached through the window manager, so it must be removed the same way. If the
   * reference was lost, the view is found by id. All panel references are cleared even when no
   * view was found.
   */
  private void removeSelectPanel() {
    if (getActivity() == null) {
      return;
    }
    // A host that is not a ZMActivity is reported and left unchanged.
    if (!(getActivity() instanceof ZMActivity)) {
      ErrorReporter.report(new ClassCastException("PhonePBXTabFragment-> hideInSelectView: " + getActivity()));
      return;
    }
    ZMActivity activity = (ZMActivity) getActivity();
    if (activity != null) {
      ViewManager windowManager = activity.getWindowManager();
      if (contentView == null) {
        contentView = activity.findViewById(AppResources.ViewIds.panelDeleteAll);
      }
      if (contentView != null) {
        windowManager.removeView(contentView);
      }
      contentView = null;
      clearAllText = null;
      headerTextFour = null;
      deleteButton = null;
      headerText = null;
    }
  }

  /**
   * Only one message wins, in this order: the KYC alert (status 2 with a data network), then the
   * blocked-call cases, then the SIP-unavailable cases, then the call and SMS restrictions. Any
   * path that shows a message hides the views it replaces.
   */
  private void updateErrorBanner() {
    if (!isErrorCheckAllowed() || !isAdded()) {
      return;
    }
    Logger2.info("PhonePBXTabFragment", "updateErrorMessage: ");

    if (errorViewStub != null) {
      PhoneProtos.CmmPBXKYCStatusProto statusData = SipApi.getIndiaKycStatus();
      if (statusData != null && statusData.getStatus() == 2 && NetworkUtil.hasDataNetwork(getContext())) {
        if (kycAlertView == null) {
          kycAlertView = (SipIndiaKYCConnectZMAlertView) errorViewStub.inflate();
        }
        // A KYC error takes the place of the general alert, so the alert is hidden and nothing
        // below runs.
        if (kycAlertView != null) {
          kycAlertView.showError(statusData.getErrorMessage(), statusData.getData());
          if (alertView != null) {
            alertView.hide();
          }
          return;
        }
      } else if (kycAlertView != null) {
        kycAlertView.hideError();
      }
    }

    CmmSIPCallManager sipCallManager = CmmSIPCallManager.getInstance();
    if (sipCallManager.isCallBlocked()) {
      PhoneProtos.CmmPBXKYCStatusProto kycStatus = SipApi.getIndiaKycStatus();
      PhoneProtos.CmmPhoneAccountSuspendDataProto suspendStatus = SipApi.getAccountSuspendStatusData();

      if (suspendStatus != null && suspendStatus.getIsAccountSuspended()) {
        if (suspendStatus.getNeedShowBanner() && alertView != null) {
          String bannerLinkPage = suspendStatus.getBannerLinkPage();
          String moreUrl = suspendStatus.hasHasAdminRole()
              ? getString(AppResources.string.zm_pbx_notification_for_suspend_account_1031749)
              : getString(AppResources.string.zm_pbx_notification_for_suspend_account_976780);

          alertView.setMovementMethod(LinkMovementMethod.getInstance());
          CharSequence text = TextLinkUtil.buildLinkText(getContext(), moreUrl,
              (textView, prefix, data) -> UrlOpener.openUrl(PhonePBXTabFragment.this, bannerLinkPage, null),
              AppResources.color.zm_v2_txt_action
          );
          alertView.setText(text);

          alertView.setBtnCancel(true);
          // Closing the banner is recorded through SipApi, not only hidden on screen.
          alertView.setBtnCancelClickListener(v -> {
            SipApi.setAccountSuspendBannerClosed(true);
          });

          alertView.setGravity(ZMAlertView.GravityType.LEFT);
          alertView.setTag("suspend_account");
          // The same alert view is reused for other messages with other tags. The cancel button is
          // removed only while the tag is still "suspend_account", so a later message keeps its
          // own button state.
          alertView.setVisibilityListener(new ZMAlertView.VisibilityListener() {
            @Override
            public void onDismiss() {
              ZMAlertView.VisibilityListener.super.onDismiss();
              if ("suspend_account".equals(PhonePBXTabFragment.getAlertView(PhonePBXTabFragment.this).getTag())) {
                PhonePBXTabFragment.getAlertView(PhonePBXTabFragment.this).setBtnCancel(false);
                PhonePBXTabFragment.getAlertView(PhonePBXTabFragment.this).setBtnCancelClickListener(null);
              }
            }
          });

          alertView.show();
        }
      } else if (kycStatus != null && kycStatus.getStatus() == 1 && NetworkUtil.hasDataNetwork(getContext())) {
        if (alertView != null) {
          alertView.hide();
        }
      } else {
        // With a pending auth error and call config off, a CallDisable banner is shown instead of
        // the alert. The return only happens when a banner controller exists.
        if (CmmSIPCallManager.getInstance().isPendingAuthError() && !CmmSIPCallManager.getInstance().isCallConfigEnabled()) {
          if (bannerController != null) {
            bannerController.addBanner(buildBanner(PhoneTabBannerType.CallDisable));
            return;
          }
        }

        if (alertView != null) {
          alertView.show();
          alertView.setText(AppResources.string.zm_sip_error_user_configuration_681556);
          alertView.setTag("reload_user_config");
          // Focus is moved and the text announced only when spoken feedback is on and the alert
          // has text.
          if (AccessibilityUtils.isSpokenFeedbackEnabled(getContext()) && alertView.getText() != null) {
            AccessibilityUtils.sendFocusEvent(alertView);
            AccessibilityUtils.announceForAccessibility((View) alertView, (CharSequence) alertView.getText().toString());
          }
        }
      }
    } else if (sipCallManager.isSipUnavailable()) {
      // With no data network, any SIP error is hidden instead of shown.
      if (!NetworkUtil.hasDataNetwork(requireContext())) {
        if (alertView != null) {
          alertView.hide();
        }
        return;
      }

      String errorStr = CmmSIPCallManager.getInstance().getSipErrorMessage();
      if (errorStr == null) {
        if (alertView != null) {
          alertView.hide();
        }
      } else if (alertView != null) {
        alertView.show();
        alertView.setText(errorStr);
        alertView.setTag(null);
        if (AccessibilityUtils.isSpokenFeedbackEnabled(getContext())) {
          AccessibilityUtils.announceForAccessibility((View) alertView, (CharSequence) errorStr);
        }
      }
    } else {
      if (!FeatureFlags2.isCallAndSmsDisabled() && !FeatureFlags2.isCallRestricted() && !FeatureFlags2.isSmsRestricted()) {
        if (alertView != null) {
          alertView.hide();
        }
      } else {
        String callAndSmsStr = null;
        // && binds tighter than ||, so isCallAndSmsDisabled() alone is enough to pick the combined
        // message.
        if (FeatureFlags2.isRestrictionEnabled() && FeatureFlags2.isCallRestricted() && FeatureFlags2.isSmsRestricted() || FeatureFlags2.isCallAndSmsDisabled()) {
          // disable call and sms
          callAndSmsStr = getString(AppResources.string.zm_sip_restrictions_not_allow_call_and_sms_error_msg_894328);
        } else if (FeatureFlags2.isRestrictionEnabled()) {
          if (FeatureFlags2.isCallRestricted()) {
            // disable call
            callAndSmsStr = getString(AppResources.string.zm_sip_restrictions_not_allow_call_error_msg_894328);
          } else if (FeatureFlags2.isSmsRestricted()) {
            // disable sms
            callAndSmsStr = getString(AppResources.string.zm_sip_restrictions_not_allow_sms_error_msg_894328);
          }
        }

        // callAndSmsStr stays null when restrictions are not enabled. In that case the alert is
        // left as it was.
        if (alertView != null && !StringUtils.isEmptyOrNull(callAndSmsStr)) {
          alertView.show();
          alertView.setText(callAndSmsStr);
        }
      }
    }
  }

  public static void invokeRefreshErrorBanner(PhonePBXTabFragment fragment) {
    fragment.refreshErrorBanner();
  }

  /**
   * Only tabs 0 to 2 are tracked; any other tab logs nothing.
   */
  private void logTabAnalytics(int tab) {
    int event;
    int viewId;
    int buttonId;
    int resultId;

    switch (tab) {
      case 0:
        event = 181;
        viewId = 730;
        buttonId = 1426;
        resultId = 274;
        break;
      case 1:
        event = 198;
        viewId = 731;
        buttonId = 1427;
        resultId = 282;
        break;
      case 2:
        event = 185;
        viewId = 729;
        buttonId = 1425;
        resultId = 276;
        break;
      default:
        return;
    }
    CmmSIPCallManager.getInstance().trackPhoneInteraction((String) null, event, 0, 42, viewId, buttonId, resultId);
  }

  /**
   * Pending fragments are released before the new adapter is made. No adapter is created when the
   * fragment manager is missing.
   */
  private void setupViewPager() {
    releasePendingFragments();

    FragmentManager fm = getFragmentManagerByType(2);
    if (fm == null) {
      return;
    }
    pagerAdapter = new PhoneTabPagerAdapter(fm);
    if (viewPager != null) {
      viewPager.setAdapter(pagerAdapter);
    }
  }

  /**
   * The location state is read now but applied through runWhenActive, so the update waits until
   * the fragment is active.
   */
  private void updateNavigationSettings() {
    updatePhoneTabBubble();
    boolean locationEnabled = LocaleUtils.isLocationEnabled(requireContext());
    AppContext3.runWhenActive(this, "PhonePBXTabFragment.updateNewNavigationLocationSettings",
        new com.belrozo.videobox.conference.ui.share.view.DeferredCallback(this, locationEnabled, 3));
  }

  public static void invokeRefreshTopBar(PhonePBXTabFragment fragment) {
    fragment.refreshTopBar();
  }

  /**
   * Pending fragments are released before tabs are reloaded. The page is restored only when
   * loadTabs returns true, and setCurrentTab clamps it to the new page count.
   */
  private boolean reloadTabsAt(int position) {
    if (pagerAdapter != null) {
      releasePendingFragments();
      if (pagerAdapter.loadTabs(getFragmentManagerByType(2), true)) {
        setCurrentTab(position);
        return true;
      }
    }
    return false;
  }

  /**
   * Statuses equal to 5 are skipped. The map is keyed by session id, so a reload overwrites
   * existing keys; the map itself is not cleared here.
   */
  private void loadRingOutSessions() {
    ISIPRingOutMgrAPI api = SipApi.getRingOutMgrAPI();
    if (api == null) {
      return;
    }
    List<PhoneProtos.RingOutStatus> statusList = api.getRingOutStatusList();
    if (statusList != null) {
      for (PhoneProtos.RingOutStatus status : statusList) {
        if (status.getRingOutStatus() == 5) {
          continue;
        }
        PhoneProtos.RingOutParam ringOutParam = status.getRingOutParam();
        RingOutSession session = new RingOutSession(ringOutParam.getSessionId());
        session.update(status);
        monitorMap.put(session.getSessionId(), session);
      }
    }
    updateRingOutSessions(monitorMap);
  }

  /**
   * Reloads while keeping the current page.
   */
  private boolean reloadTabs() {
    if (viewPager == null) {
      return false;
    }
    return reloadTabsAt(viewPager.getCurrentItem());
  }

  public static void invokeRefreshRingOutState(PhonePBXTabFragment fragment) {
    fragment.refreshRingOutState();
  }

  /**
   * The view models are scoped to this fragment. Each observer gets a distinct index, which picks
   * the LiveData it handles.
   */
  private void initViewModels() {
    tabViewModel = new ViewModelProvider(this).get(PhoneTabViewModel.class);
    tabViewModel.getTabsLiveData().observe(this, new PhonePBXTabFragmentObserver(this, 0));
    tabViewModel.getSelectionLiveData().observe(this, new PhonePBXTabFragmentObserver(this, 1));
    tabViewModel.getCallStateLiveData().observe(this, new PhonePBXTabFragmentObserver(this, 2));
    tabViewModel.getSettingsLiveData().observe(this, new PhonePBXTabFragmentObserver(this, 3));
    bannerController = new ViewModelProvider(this).get(PhoneTabBannerViewModel.class);
    bannerController.getBanners().observe(this, new PhonePBXTabFragmentObserver(this, 4));
    bannerController.getTopBanner().observe(this, new PhonePBXTabFragmentObserver(this, 5));
  }

  /**
   * Deferred through runWhenActive for the same reason as the navigation update.
   */
  private void updatePhoneTabBubble() {
    AppContext3.runWhenActive(this, "PhonePBXTabFragment.updatePhoneTabBubble", new PhonePBXTabFragmentTask(this, 1));
  }
}

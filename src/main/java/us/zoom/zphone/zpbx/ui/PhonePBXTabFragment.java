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
import us.zoom.proguard.TabContentListener;
import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.SearchCallbacks;
import us.zoom.proguard.CallForwardingManager;
import us.zoom.proguard.SipCallerIdInfo;
import us.zoom.proguard.CallAICNavigator;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PermissionsSwitchCallListener;
import us.zoom.proguard.CallForwardingInfo;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.FloatingActionProvider;
import us.zoom.proguard.CallActionRequest;
import us.zoom.proguard.CallPeerParam;
import us.zoom.proguard.MoreMenuProvider;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.ActivityProvider;
import us.zoom.proguard.CallErrorReport;
import us.zoom.proguard.PhoneTabSharedViewModel;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.CoverRepository;
import us.zoom.proguard.PhoneProblemFixViewModel;
import us.zoom.uicommon.dialog.ZmAlertDialog;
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
import us.zoom.zphone.server.SIPCallEventListenerUI;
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
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewTreeObserver;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import us.zoom.libtools.receiver.NetworkStatusReceiver;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.FeatureToggle;
import us.zoom.proguard.BannerInfo;
import us.zoom.proguard.SipRegisterResult;
import us.zoom.proguard.MemberAvailabilityManager;
import us.zoom.proguard.EmergencyNumberUtils;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.DocsUniteParams;
import us.zoom.proguard.PrismMenuItem;
import us.zoom.proguard.FaxFollowUpCallback;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.PhoneTabPagerAdapter;
import us.zoom.proguard.ConsumableEvent;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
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
import android.view.LayoutInflater;
import android.view.accessibility.AccessibilityManager;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import java.util.ArrayList;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.module.api.zoomdocs.IPtZoomDocsService;
import us.zoom.module.api.zoomdocs.IZoomDocsService;
import us.zoom.prism.badge.NotifierBadgeStyle;
import us.zoom.prism.topbar.ZMPrismMainScreenTopBar;
import us.zoom.proguard.CallSummaryBean;
import us.zoom.proguard.DocInfoBean;
import us.zoom.proguard.NewUxFlags;
import us.zoom.proguard.VoicemailHelper;
import us.zoom.proguard.MenuItemIcon;
import us.zoom.proguard.BaseListAdapter2;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.NavigationItem;
import us.zoom.proguard.ZmUiHelper;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.OnItemClickListener;
import us.zoom.proguard.CallSummaryRepository;
import us.zoom.proguard.FaxContact;
import us.zoom.proguard.PhoneTabBannerBean;
import us.zoom.proguard.BlockNumberParams;
import us.zoom.proguard.ItemTapBar;
import us.zoom.proguard.PBXCallHistory;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.StateChangeEvent;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.history.CallLogEntry;
import us.zoom.zphone.zpbx.history.PbxCallHistoryManager;
import us.zoom.zphone.zpbx.ui.coverview.CoverExpandType;
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXVoicemailForwardFragment;
import android.content.Intent;
import android.net.Uri;
import androidx.core.app.ActivityCompat;
import us.zoom.prism.badge.NotifierBadgeDrawable;
import us.zoom.prism.chip.ZMPrismChipLayout;
import us.zoom.prism.dialog.ZMPrismDialog;
import us.zoom.proguard.ActionSheetItem;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.AppModuleHolder;
import us.zoom.proguard.BadgeBinder;
import us.zoom.proguard.PhoneTabBannerTextAction;
import us.zoom.proguard.BlockNumberManager;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.LocaleUtils;
import us.zoom.proguard.NetworkUtil;
import us.zoom.proguard.PbxCallHandler;
import us.zoom.proguard.PhoneTabBanner;
import us.zoom.proguard.PrismMenuAdapter;
import us.zoom.proguard.SelectModeEvent;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.zphone.zpbx.server.CmmSIPVoiceMailItem;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.server.IZPhoneCallAICService;
import us.zoom.zphone.zpbx.ui.cellular.PbxCellularCompanionMgr;
import us.zoom.zphone.zpbx.ui.history.PhonePBXHistoryNewFragment;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabBannerType;
import android.content.pm.PackageManager;
import android.view.ViewManager;
import android.view.WindowManager;
import java.util.Collection;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.prism.toast.ZMPrismBaseToast;
import us.zoom.proguard.PhoneTabEvent;
import us.zoom.proguard.LocationPermissionRequester;
import us.zoom.proguard.BadgeManager;
import us.zoom.proguard.RegionFlags;
import us.zoom.proguard.TabletLayoutHelper;
import us.zoom.proguard.MonitorAgent;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.TabRefreshListener;
import us.zoom.proguard.ChipTabBadgeView;
import us.zoom.zphone.zpbx.monitor.SipCallMonitorManager;
import us.zoom.zphone.zpbx.server.ISIPCallConfigration;
import us.zoom.zphone.zpbx.ui.cellular.CellularModeSettingDialog;
import us.zoom.zphone.zpbx.ui.voicemail.prioritization.PBXVoicemailPrioritizationManageFragment;
import android.text.method.LinkMovementMethod;
import com.belrozo.videobox.confapp.qa.BundleBuilder;
import us.zoom.proguard.AppContext3;
import com.belrozo.videobox.util.NotificationMgr;
import us.zoom.proguard.PhoneTabBannerViewModel;
import us.zoom.proguard.TextLinkUtil;
import us.zoom.proguard.UrlOpener;
import us.zoom.uicommon.fragment.ZmContainerDialogFragment;
import us.zoom.zmsg.ptapp.callback.ZoomChatDeepLinkUI;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneTabFragment;
import us.zoom.zphone.zpbx.server.ISIPRingOutMgrAPI;
import android.graphics.drawable.Drawable;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder;
import us.zoom.proguard.ListDialog;
import us.zoom.proguard.ContextMenuItem;
import us.zoom.proguard.AppSettingsOpener;
import us.zoom.zphone.zpbx.ui.callqueue.CallQueueManageFragment;
import us.zoom.zphone.zpbx.ui.efax.FaxContactCache;
import us.zoom.zphone.zpbx.ui.efax.PBXFaxCreateFragment;
import us.zoom.zphone.zpbx.ui.emergencycall.EmergencyCallNewLocFragment;
import kotlin.Unit;
import android.Manifest;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.ViewGroup;
import com.belrozo.videobox.AppHelper;
import us.zoom.proguard.ActionMenu;
import us.zoom.proguard.LayoutPreloader;
import us.zoom.proguard.SipLineManager;
import us.zoom.proguard.SwitchCallPanel;
import us.zoom.uicommon.fragment.LazyLoadHelper;
import us.zoom.zphone.zpbx.chatmail.CmmChatMailManager;
import us.zoom.zphone.zpbx.efax.IPBXFaxEventSinkUI;
import us.zoom.zphone.zpbx.ui.sms.view.PhonePbxSMSTopBarBannerView;
import java.util.Map;
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService;
import us.zoom.business.tab.ZMTabAction;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.proguard.ZmEventBus;
import us.zoom.proguard.IMSessionParams;
import us.zoom.proguard.ModuleServiceProvider;
import us.zoom.proguard.PathReplaceInterceptor;
import us.zoom.proguard.SettingsHolder;
import us.zoom.proguard.VisibilityAware;
import us.zoom.proguard.VoicemailTabParams;
import us.zoom.proguard.ChatNavigator;
import us.zoom.searchapp.TabSource;
import us.zoom.videomeetings.R_2;
import us.zoom.zimmsg.search.IMSearchTabFragment;
import org.greenrobot.eventbus.Subscribe;
import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.utils.meeting.ZmDynamicShortcutManager;
import us.zoom.proguard.NavigationExtraListener;

/**
 * Reached under the route path in its annotation; PhonePBXTabPathReplaceService at the end of the
 * class sends the exported phone page to that same path. The interfaces it implements let the host
 * screen drive it from outside: chip selection, search, the more menu, the floating button, the
 * summary toast's loading state, navigation extras and permission checks before switching a call.
 * onCreate turns dialog mode off, so it is shown as an ordinary fragment even though it extends a
 * dialog fragment.
 */
@ZmRoute(path = "/videobox/fragment/phonePBXTab")
public class PhonePBXTabFragment extends ZMDialogFragment
        implements View.OnClickListener, FileViewerReopenListener, LazyLoadHelper.Host,
        PermissionsSwitchCallListener, TabContentListener,
        MoreMenuProvider, SearchBarOwner, SearchCallbacks, FloatingActionProvider,
        ZMPrismChipTabLayout.ChipTabSelectListener, SummaryPresenter.Callbacks, ActivityProvider, NavigationExtraListener {

    private boolean pendingRefresh = false;

    private static final String TAG = "PhonePBXTabFragment";

    /**
     * Bundle key that onNewNavigationExtra reads to get the number placed in the keypad page's
     * field when a new-call navigation arrives.
     */
    public static final String PHONE_NUMBER_KEY = "phone_number";
    private static final String DISPLAY_NAME_KEY = "display_name";

    /**
     * Same text as the tag updateErrorBanner puts on alertView for the user configuration error;
     * reloadUserConfig acts on a tap only while the tag equals it. SUSPEND_ACCOUNT_KEY likewise
     * matches the tag set for the suspended-account banner, whose dismiss listener checks that tag
     * before removing the cancel button.
     */
    public static final String RELOAD_USER_CONFIG_KEY = "reload_user_config";
    public static final String SUSPEND_ACCOUNT_KEY = "suspend_account";

    /**
     * Delay between showing a call-summary toast and running reloadRunnable: 5000 ms, five
     * seconds, after which the history page is refreshed if it is the current one.
     */
    public static final long RELOAD_DELAY_MS = 5000L;
    /**
     * 30 * 1000 gives 30000 milliseconds, that is thirty seconds.
     */
    public static final int ACTIVE_TIMEOUT_MS = 30 * 1000;

    /**
     * Permission request codes. The methods pass these numbers as literals: startSipCall asks with
     * 11 and retries the call when the result comes back, location requests use 13 and end quietly
     * on a denial, a denial under 15 is passed over, and 16 or 17 are handed to the switch-call
     * panel once the loop finds no blocking denial.
     */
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


    /**
     * The call-summary toast currently shown. showCallSummaryToast replaces it, setDocLoadingState
     * turns its action button into a loading state or dismisses it, and dismissToast sets the
     * field back to null so a second dismiss does nothing.
     */
    @Nullable
    private ZMPrismToast toast;

    /**
     * The select-mode bar while it is attached to the activity window, null otherwise.
     * showInSelectView sets it after addView and removeSelectPanel clears it, so
     * onCoverVisibilityChanged and onDestroyView use it to decide whether a window view has to be
     * removed.
     */
    @Nullable
    private View contentView;

    /**
     * headerText, clearAllText, deleteButton and headerTextFour point at the select-all,
     * clear-all, delete and recover buttons of the select bar, the same views that selectAllView,
     * clearAllView, deleteView and recoverView hold. showInSelectView fills both sets;
     * removeSelectPanel nulls only these four, and onSelectModeChanged updates only these four.
     */
    @Nullable
    private TextView headerText;

    @Nullable
    private TextView clearAllText;

    @Nullable
    private TextView deleteButton;

    @Nullable
    private TextView headerTextFour;

    /**
     * Back-to-call button. updateCallButtonVisibility shows it only while the call manager reports
     * an active call, and onClick sends a tap to backToCall.
     */
    private View btnBackToCall;

    @Nullable
    private View callForwardView;

    /**
     * Built anew by setupViewPager over the fragment manager from getFragmentManagerByType(2). It
     * converts between pager positions and tab types (indexOfTab, getTabType), so almost every
     * page lookup, chip badge and tab switch in this class goes through it; while it is null those
     * lookups return null or -1.
     */
    @Nullable
    private PhoneTabPagerAdapter pagerAdapter;

    /**
     * Either the host top bar's chip layout or the inline tab_bar_layout in this fragment's
     * layout, chosen in setupTopBar. The chip ids are tab types, so selectChipById and getChipById
     * take a tab type, not a pager position.
     */
    @Nullable
    private ZMPrismChipTabLayout chipTabLayout;

    /**
     * Stub for the KYC alert; updateErrorBanner inflates it into kycAlertView the first time
     * status 2 is reported with a data network.
     */
    @Nullable
    private ViewStub errorViewStub;

    @Nullable
    private SipIndiaKYCConnectZMAlertView errorView2;

    @Nullable
    private ZMAlertView mImStateAlertView;

    @Nullable
    private ViewStub alertViewStub;

    /**
     * Top banner inflated from bannerStub the first time updateTopBanner has something to show;
     * hideTopBanner dismisses and resets it and forgets topBannerType.
     */
    @Nullable
    private ZMPrismBannerView bannerView;

    @Nullable
    private PhoneTabTopBannerType statusType2;

    /**
     * Banner container from the layout. PhoneTabBannerViewModel's live data fills it: updateBanner
     * binds each bean and setBannerVisible shows or hides it. The global layout listener counts it
     * as a shown cover, and onDismissAction reads its checkbox.
     */
    @Nullable
    private PhoneTabBannerView bannerView2;

    /**
     * Top bar inside the navigation view; onCreateView gives it an SMS top-bar banner view when
     * the main service can supply the IM activity.
     */
    @Nullable
    private PhonePBXTopBarViewInNavView topBarView;

    /**
     * The voicemail tip popup panel. updateFeatureTip shows it only on the voicemail page (tab
     * type 1) while configuration option bit 8192 is not set; dismissFeatureTip and
     * updateCallerSettings set that bit, which keeps it hidden afterwards.
     */
    @Nullable
    private View coverContainer;
    /**
     * Close button of the tip popup; onClick routes it to dismissFeatureTip.
     */
    @Nullable
    private View footerView;

    /**
     * The popup's go-to-setting button (btnVoicemailTopicPopupGoSetting); onClick routes it to
     * updateCallerSettings.
     */
    @Nullable
    private View errorView;

    /**
     * Floating unknown-location button. updatePhoneTabFab shows it only while bannerState is above
     * 0, and a tap opens the history page with the location settings list.
     */
    @Nullable
    private FloatingActionButton addFab;

    /**
     * Call-forwarding state option; a tap runs clearPendingCalls, which empties the ring-out
     * session map.
     */
    @Nullable
    private View callForwardOptionView;

    @Nullable
    private TextView badgeView;

    /**
     * Views of the ring-out bar: callBarView is the whole bar, ringOutIcon its icon, durationText
     * the tip text, callTimer a chronometer for a running session, and nameText the turn-off link
     * whose tap runs dismissRingOutTip.
     */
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

    /**
     * Inflated once, by showListCover, into listCoverView; after that the stub is not used again
     * because the view field is no longer null.
     */
    @Nullable
    private ViewStub coverViewStub;

    /**
     * Inflated once, by showVoicemailCover, into voicemailCoverView.
     */
    @Nullable
    private ViewStub queueStub;

    /**
     * Expanding cover for call history rows. Only one of it and voicemailCoverView is open at a
     * time, because each show method dismisses the other first.
     */
    @Nullable
    private PhonePBXListCoverView listCoverView;

    /**
     * Expanding cover for voicemail rows. A delete that includes its item while it is expanded, a
     * back press, or a call change closes it through dismissCoverView.
     */
    @Nullable
    private PBXVoicemailListCoverView voicemailCoverView;

    /**
     * Custom title view created in setupTopBar only when the new UX flag is on and the host top
     * bar exists; app event 0 asks it to refresh its title.
     */
    @Nullable
    private PhoneCAPNewUXTabTitleView tabTitleView;

    /**
     * The pager of tab pages. Horizontal swiping is turned off in onCreateView, so pages change
     * only through chips and code, and each change runs the page-change listener set there.
     */
    @Nullable
    private ZMViewPager viewPager;

    /**
     * View model shared with the pages, scoped to this fragment. Commands such as select all,
     * delete, clear all, recover, scroll to top and the bar buttons reach the pages through it,
     * keyed by the current tab type.
     */
    @Nullable
    private PhoneTabSharedViewModel tabViewModel;

    /**
     * View model that holds the banner list and top-banner visibility; addBanner, removeBanner,
     * updateBanner, show and hide change them and initViewModels observes the results.
     */
    @Nullable
    private PhoneTabBannerViewModel bannerController;

    @Nullable
    private CallPeerParam selectedCallInfo;

    @Nullable
    private IChatDeepLinkUIHandler chatMailDeepLinkHandler;

    private boolean isPaused;

    /**
     * Set on every resume and saved in the instance state under mHasShow, so hasShown stays true
     * after the fragment is recreated.
     */
    private boolean hasShow = false;

    /**
     * The select-mode flag: enterSelectMode sets it, exitSelectMode clears it and
     * isSelectModeActive returns it. onSelectModeChanged ignores bus events while it is false.
     */
    private boolean isLoading = false;

    /**
     * Returned by getLazyLoadHelper for the LazyLoadHelper.Host contract; the host's lazyLoadData
     * below is empty.
     */
    @NonNull
    private LazyLoadHelper fragmentDelegate = new LazyLoadHelper(this);

    /**
     * The handler for every delayed step of the fragment: refreshes, reloads, tab switches and
     * dialogs. It is created with the looper of the thread that builds the fragment. onDestroyView
     * drops all its callbacks and messages, so nothing posted runs after the view is gone.
     */
    @NonNull
    private Handler handler = new Handler();

    @NonNull
    private final SummaryPresenter mSummaryHelper = new SummaryPresenter(this);

    /**
     * Whether location service is on and fine-location permission is granted, as last checked.
     * onCreateView sets it or restores it, syncLocationState updates it only while emergency
     * addresses are enabled, and onSaveInstanceState writes it as mIsLocationOn. Both location
     * check dialogs run only while it is false.
     */
    private boolean locationOn = false;

    /**
     * The refresh task: run calls refreshAll through the static bridge. Being an inner class, each
     * instance holds the fragment.
     */
    public class RefreshRunnable implements Runnable {


        @Override
        public void run() {
            runRefreshAll(PhonePBXTabFragment.this);
        }
    }

    /**
     * App-level event listener added through the main service at the end of onCreateView. Any
     * event with a nonzero error code is ignored; event 1 dismisses the fragment and event 0
     * redoes the resume work.
     */
    private final PTAppEventListener ptAppEventListener = new PTAppEventListener() {
        @Override
        public void onPTAppEvent(int eventType, long errorCode) {
            if (errorCode != 0) {
                return;
            }

            if (eventType == 1) {
                dismiss();
            } else if (eventType == 0) {
                if (isResumed()) {
                    // Calls onResume directly, not through the lifecycle, to redo the resume
                    // refreshes; the isResumed check keeps it from running while the fragment is
                    // not resumed.
                    onResume();
                }
                // The title view exists only when setupTopBar created it, so the refresh is
                // skipped otherwise.
                PhoneCAPNewUXTabTitleView tabTitleView1 = getTabTitleView(PhonePBXTabFragment.this);
                if (tabTitleView1 != null) {
                    tabTitleView1.refreshTitle();
                }
            }
        }
    };

    /**
     * True while exactly one ring-out session with status 100 drives the timer. updateRingOutTip
     * leaves the bar alone while it is set, setLoaded sets it from outside, and
     * onRingOutSessionEnded clears it.
     */
    private boolean hasLoaded = false;

    private boolean isFirstLoad = true;

    private final View[] tabViews = new View[6];

    /**
     * Created with the fragment and never replaced, so getRefreshRunnable hands listeners the same
     * object that scheduleRefresh posts; removeCallbacks on it therefore cancels any post still
     * pending.
     */
    @NonNull
    private RefreshRunnable refreshRunnable = new RefreshRunnable();

    /**
     * Read once when the fragment is built; computeTabIndex and the more menu's new-fax item use
     * it. faxTabEnabled further down starts from the same source but updateFaxTabSelection reads
     * it again.
     */
    private boolean faxEnabled = CoverRepository.INSTANCE.isFaxTabEnabled();

    /**
     * Push-to-talk channel updates call isPbxAvailable and then redraw all chips, badges and
     * banners.
     */
    private CmmPttManager.SimpleOnChannelUpdateListener pttChannelListener = new CmmPttManager.SimpleOnChannelUpdateListener() {
        @Override
        public void onChannelInfoUpdate() {
            PhonePBXTabFragment.this.isPbxAvailable();
            runRefreshAll(PhonePBXTabFragment.this);
        }
    };

    /**
     * Posted 500 ms after a tap on the configuration error by reloadUserConfig; asks the call
     * manager to schedule a PBX user check with delay 0 and argument 6.
     */
    @NonNull
    private Runnable callTaskRunnable = new Runnable() {
        @Override
        public void run() {
            CmmSIPCallManager.getInstance().scheduleUserPbxCheck(0L, 6);
        }
    };

    /**
     * Refreshes the history page when it is current. showCallSummaryToast posts it RELOAD_DELAY_MS
     * after the toast; setDocLoadingState and the next toast remove it first.
     */
    @NonNull
    private final Runnable reloadRunnable = new Runnable() {
        @Override
        public void run() {
            PhonePBXTabFragment.this.refreshHistoryTab();
        }
    };

    /**
     * Updates the call-forwarding title once a directory contact profile arrives, so a forward to
     * one of that contact's numbers can show the contact's name.
     */
    @NonNull
    private SimpleZoomMessengerUIListener messengerListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void Notify_RequestAADContactProfileDone(@Nullable String jid, boolean isSuccessful,
                @Nullable ZmBuddyMetaInfo zmBuddyMetaInfo, boolean hasError) {
            super.Notify_RequestAADContactProfileDone(jid, isSuccessful, zmBuddyMetaInfo, hasError);
            Logger2.info(TAG, "[Notify_RequestAADContactProfileDone ");
            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            // Nothing is done unless the messenger exists, the request succeeded without an error
            // flag, the profile is present, and the messenger reports its jid as a directory
            // contact.
            if (zoomMessenger == null || !isSuccessful || zmBuddyMetaInfo == null
                    || !zoomMessenger.isAADContact(zmBuddyMetaInfo.getJid()) || hasError) {
                return;
            }
            CallForwardingInfo info = CallForwardingManager.getInstance().getCurrentForwarding();
            IBuddyExtendInfo extendInfo = zmBuddyMetaInfo.getBuddyExtendInfo();
            // Also needs a current forwarding and a title view; the title view is the same one the
            // forwarding listener writes.
            if (info != null && extendInfo != null && getTitleView(PhonePBXTabFragment.this) != null) {
                Object additionalNumbersObject = extendInfo.getProfileAdditionalNumbersObj();
                // The additional numbers arrive as a plain Object, so the list and each element
                // are type-checked before each phone number is compared with the forwarding number
                // through StringUtils.isSameString.
                if (additionalNumbersObject != null && additionalNumbersObject instanceof List) {
                    for (Object additionalNumber : (List) additionalNumbersObject) {
                        if (additionalNumber instanceof AdditionalNumber && StringUtils.isSameString(info.getForwardNumber(),
                                ((AdditionalNumber) additionalNumber).getPhoneNumber())) {

                            String displayName = zmBuddyMetaInfo.getScreenName();
                            // An empty screen name falls back to the generic forwarding title
                            // instead of leaving a blank name in the text.
                            if (!StringUtils.isEmpty(displayName)) {
                                getTitleView(PhonePBXTabFragment.this)
                                        .setText(getString(AppResources.string.zm_pbx_call_forward_setting_state_356266, displayName));
                            } else {
                                getTitleView(PhonePBXTabFragment.this)
                                        .setText(getString(AppResources.string.zm_pbx_call_forward_title_356266));
                            }
                            // Stops at the first matching number; a contact without a match leaves
                            // the title as it was.
                            return;
                        }
                    }
                }
            }

        }
    };

    /**
     * Reacts to the switch events from the call service whose listener it extends; the log line
     * prints the switch type after the words isTurnOn.
     */
    private IZPhoneCallAICEventSink.IZPhoneCallAICEventListener aicEventListener = new IZPhoneCallAICEventSink.IZPhoneCallAICEventListenerAdapter() {
        @Override
        public void onTurnOnSwitch2(boolean actionSwitch, int switchType) {
            super.onTurnOnSwitch2(actionSwitch, switchType);
            Logger2.debug(TAG,
                    "onTurnOnSwitch isTurnOn:" + switchType + " actionSwitch :" + actionSwitch);
            // actionSwitch false: switch types 0 through 3 open CallAICNavigator for the current
            // call id when that id is not empty and an activity is attached; other types do
            // nothing. In both cases the method ends here.
            if (!actionSwitch) {
                if (switchType == 0 || switchType == 1 || switchType == 2 || switchType == 3) {
                    CmmSIPCallManager sipCallManager = CmmSIPCallManager.getInstance();
                    if (sipCallManager != null) {
                        String id = sipCallManager.getCurrentCallId();
                        if (!StringUtils.isEmpty(id) && getActivity() != null) {
                            CallAICNavigator.open(getActivity(), id);
                        }
                    }
                }
                return;
            }
            // actionSwitch true: registerChatDeepLink(true) runs only for a current call that
            // SipApi reports as not active by id and that the call manager has not marked. Without
            // such a call, the failure toast from the string resource is shown for the long
            // duration.
            SipCallInfo currentSipCall = CmmSIPCallManager.getInstance().getCurrentCall();
            if (currentSipCall != null
                    && !SipApi.isCallActiveById(currentSipCall.getCallId())
                    && !CmmSIPCallManager.getInstance().isCallMarked(currentSipCall.getCallId())) {
                handleAICSwitchOn(PhonePBXTabFragment.this);
                return;
            }
            ToastUtils.show(AppResources.string.zm_pbx_problem_summary_fail_by_e2e_desc_1094757, 1);
        }
    };

    /**
     * When the SIP call service stops, any open cover is closed; the isAdded check keeps it from
     * touching views of a detached fragment.
     */
    private final IModuleBaseListenerUI.ModuleBaseListener moduleBaseListener = new IModuleBaseListenerUI.ModuleBaseListenerAdapter() {
        @Override
        public void onSIPCallServiceStopped(boolean start) {
            super.onSIPCallServiceStopped(start);
            if (!isAdded()) {
                return;
            }
            PhonePBXTabFragment.runDismissCoverView(PhonePBXTabFragment.this);
        }
    };

    private final ICallServiceListenerUI.ICallServiceListener callServiceListener = new CallEventListener(this);

    /**
     * Reports the result of a problem-report submission as a toast.
     */
    private final PBXMediaDiagnosticServiceListenerUI.PBXMediaDiagnosticServiceListenerAdapter mediaDiagnosticListener = new PBXMediaDiagnosticServiceListenerUI.PBXMediaDiagnosticServiceListenerAdapter() {
        @Override
        public void onSubmitNpsFeedbackDone(String reqId, int res, String errMsg) {
            super.onSubmitNpsFeedbackDone(reqId, res, errMsg);
            Logger2.debug(TAG,
                    "onSubmitNpsFeedbackDone reqId : %s, res: %d, errMsg: %s", reqId, res, errMsg);
            // The report is read from the PhoneProblemFixViewModel of the app-wide view model
            // store owner, so it is the same instance that other screens fill, not one tied to
            // this fragment.
            PhoneProblemFixViewModel viewModel = new ViewModelProvider(AppContextHolder.getViewModelStoreOwner()).get(PhoneProblemFixViewModel.class);
            CallErrorReport callRecord = (CallErrorReport) viewModel.getCallErrorReport().getValue();
            // Reports made during a call get no toast here; result 0 shows the success text with
            // sentiment icon 1, anything else the failure text with icon 3.
            if (callRecord != null && callRecord.getCallFrom() != CallBeanFrom.DURING_CALL) {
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
                    // The task is added under a fixed name; its run gets the target and acts only
                    // when the target is this fragment type and isPbxAvailable holds.
                    taskExecutor.addTask("updateUIOnRequestDoneForQueryPBXUserInfo", new EventTask("updateUIOnRequestDoneForQueryPBXUserInfo") {
                        @Override
                        public void run(@NonNull EventTarget iUIElement) {
                            if (iUIElement instanceof PhonePBXTabFragment
                                    && PhonePBXTabFragment.this.isPbxAvailable()) {
                                PhonePBXTabFragment.runDismissCoverView(PhonePBXTabFragment.this);
                                runRefreshAll(PhonePBXTabFragment.this);
                            }
                        }
                    });
                }
            }
            // This refresh runs on every completion, success or not, besides the queued task.
            runRefreshAll(PhonePBXTabFragment.this);
        }

        @Override
        public void onCallQueueSettingUpdated(List<PhoneProtos.CmmPBXCallQueueConfig> previous, List<PhoneProtos.CmmPBXCallQueueConfig> current, int result) {
            // Shows a dialog for each call queue whose enable flag changed. Skipped when not
            // resumed, when result is 0, or when the current list is null or empty. Queues are
            // matched by user call queue id; entries that are null or have an empty id are
            // skipped. Example: previous holds Q1 on and Q2 on, current holds Q1 on and Q2 off, so
            // one dialog is shown, with the turned-off text and Q2's current name.
            if (!isResumed() || result == 0 || CollectionUtils.isEmpty(current)) {
                return;
            }
            for (PhoneProtos.CmmPBXCallQueueConfig currentConfig : previous) {
                if (currentConfig == null) {
                    continue;
                }
                String id = currentConfig.getUserCallQueueId();
                if (StringUtils.isEmpty(id)) {
                    continue;
                }
                for (PhoneProtos.CmmPBXCallQueueConfig loopConfig : current) {
                    if (loopConfig == null) {
                        continue;
                    }
                    if (StringUtils.isSameString(id, loopConfig.getUserCallQueueId())) {
                        if (currentConfig.getEnable() != loopConfig.getEnable()) {
                            runShowCallQueueDialog(PhonePBXTabFragment.this, loopConfig.getEnable(), loopConfig.getCallQueueName());
                        }
                    }
                }
            }
        }

        @Override
        public void onCallOutInfoUpdate(int type, PhoneProtos.PBXCallOutInfoProto callOutInfoProto) {
            super.onCallOutInfoUpdate(type, callOutInfoProto);

            // Only type 3 redraws the ring-out tip; other types change nothing here.
            if (type == 3) {
                runUpdateRingOutTip(PhonePBXTabFragment.this);
            }
        }

        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> changedBits) {
            // Feature option changes, pushed by the service or confirmed by an update request, all
            // go through handleFeatureOptions; a failed update request is ignored.
            super.OnPBXFeatureOptionsChanged(changedBits);
            if (!isAdded()) {
                return;
            }
            dispatchFeatureOptions(PhonePBXTabFragment.this, changedBits);
        }

        @Override
        public void OnRequestDoneForUpdatePBXFeatureOptions(boolean success, List<PhoneProtos.CmmPBXFeatureOptionBit> featureOptions) {
            super.OnRequestDoneForUpdatePBXFeatureOptions(success, featureOptions);
            if (!isAdded()) {
                return;
            }
            if (success) {
                dispatchFeatureOptions(PhonePBXTabFragment.this, featureOptions);
            }
        }

        @Override
        public void onRequestDoneForQueryStaticProfile(boolean isOk) {
            super.onRequestDoneForQueryStaticProfile(isOk);
            // A new static profile only redraws the voicemail tip popup.
            refreshProfileViews(PhonePBXTabFragment.this);
        }

        @Override
        public void onRestrictByIPControl(boolean isRestrict) {
            super.onRestrictByIPControl(isRestrict);
            // A change in IP-based restriction closes any open cover, whichever way the
            // restriction went.
            PhonePBXTabFragment.runDismissCoverView(PhonePBXTabFragment.this);
        }
    };

    /**
     * Emergency service events: a nomadic location check and a web update of the emergency info
     * both redraw the E911 banner.
     */
    private final IEmergencyServiceListenerUI.IEmergencyServiceListener emergencyListener = new IEmergencyServiceListenerUI.IEmergencyServiceListenerAdapter() {

        @Override
        public void onCheckNomadic911Result(boolean result, PhoneProtos.CmmSIPCallNomadicLocation location) {
            super.onCheckNomadic911Result(result, location);
            invokeRefreshBanners(PhonePBXTabFragment.this);
        }

        @Override
        public void onUpdateEmergencyInfoByWeb(@Nullable PhoneProtos.CmmSIPCallEmergencyInfo originEmergencyInfo, @Nullable PhoneProtos.CmmSIPCallAddressDetailProto originDetail) {
            super.onUpdateEmergencyInfoByWeb(originEmergencyInfo, originDetail);
            invokeRefreshBanners(PhonePBXTabFragment.this);
        }

        @Override
        public void onShowLocationPermissionSettings(boolean isPause) {
            super.onShowLocationPermissionSettings(isPause);
            // Stores the pause flag first; pausing also redraws the phone tab badge.
            setPaused(PhonePBXTabFragment.this, isPause);
            if (isPause) {
                updatePhoneTabBubble();
            }
        }
    };

    /**
     * Shows the feedback dialog only for an error code that hasFeedbackErrorCode reports, and then
     * records the code with true; other codes are recorded with false and get no dialog.
     */
    private final IPBXModuleListenerUI.ModuleListener pbxModuleListener = new IPBXModuleListenerUI.ModuleListenerAdapter() {
        @Override
        public void onFeedBackReport(long errorCode) {
            Logger2.info(TAG, "[OnFeedBackReport] error code: " + errorCode);
            if (SipApi.hasFeedbackErrorCode(errorCode)) {
                runShowFeedbackDialog(PhonePBXTabFragment.this, errorCode);
                SipApi.addFeedbackErrorCode(errorCode, true);
                return;
            }
            SipApi.addFeedbackErrorCode(errorCode, false);
        }
    };

    /**
     * Any change of call state, call list or call status leaves select mode and closes any open
     * cover, so a call cannot leave a row half-selected or expanded under it.
     */
    @NonNull
    private SIPCallEventListenerUI.SimpleListener sipCallListener = new SIPCallEventListenerUI.SimpleListener() {
        @Override
        public void onCallStateChanged() {
            super.onCallStateChanged();
            exitSelectMode();
            PhonePBXTabFragment.runDismissCoverView(PhonePBXTabFragment.this);
        }
        @Override
        public void onCallListChanged() {
            super.onCallListChanged();

            exitSelectMode();
            PhonePBXTabFragment.runDismissCoverView(PhonePBXTabFragment.this);
        }
        @Override
        public void onCallStatusUpdated() {
            super.onCallStatusUpdated();
            exitSelectMode();
            PhonePBXTabFragment.runDismissCoverView(PhonePBXTabFragment.this);
        }
    };

    /**
     * Call log service events: unread counts redraw the history badge, deletes close a cover
     * showing a deleted entry, and a qualified summary can raise the summary toast.
     */
    private final CmmCallLogServiceSinkUI.CallLogListener2 callLogSink = new CmmCallLogServiceSinkUI.EmptyCallLogListener() {
        @Override
        public void onUnreadCountChanged(int count) {
            super.onUnreadCountChanged(count);
            updateHistoryBadge();
        }

        @Override
        public void onRequestDeleteCallLogDone(@Nullable String reqId, int result, @Nullable List<String> logIdList) {
            // A failed delete or a missing id list changes nothing. Example: ids a1 and a2 deleted
            // while the expanded history cover shows a2, so the cover is closed; if it shows a3 it
            // stays open.
            if (result != 0 || logIdList == null) {
                return;
            }
            if (getListCoverView(PhonePBXTabFragment.this) != null
                    && getListCoverView(PhonePBXTabFragment.this).isExpanded()
                    && logIdList.contains(getListCoverView(PhonePBXTabFragment.this).getItemId())) {
                PhonePBXTabFragment.runDismissCoverView(PhonePBXTabFragment.this);
            }
        }

        @Override
        public void onRequestClearUnreadCountDone(@Nullable String reqId, int result) {
            updateHistoryBadge();
        }

        @Override
        public void onQualifiedCallSummary(@Nullable String callId, @Nullable String summary) {
            // callId and summary are passed on as showCallSummaryToast's call id and call log id.
            runShowSummaryToast(PhonePBXTabFragment.this, callId, summary);
        }
    };

    private final CmmVoicemailServiceSinkUI.CmmVoicemailServiceSinkListener voicemailSink = new CmmVoicemailServiceSinkUI.CmmVoicemailServiceSinkListenerAdapter() {

        // A null member list is ignored. A nonzero buddyId is handled as a failure and passes code
        // on to showForwardError; zero counts as success, which closes the forward screen and
        // shows the shared toast.
        @Override
        public void onVoicemailShared(String reqId, @Nullable PhoneProtos.CmmPbxShareMemberList selectedList, int buddyId, int code) {
            if (selectedList == null) {
                return;
            }
            if (buddyId != 0) {
                Logger2.error(TAG, "share voicemail failed, error_code= " + code);
                runShowForwardError(PhonePBXTabFragment.this, reqId, code, selectedList);
                return;
            }
            Logger2.info(TAG, "share voicemail success.");
            PhonePBXTabFragment.this.handleVoicemailForwardSaved();
        }

        @Override
        public void onVoiceMailDeleted(List<String> deletedList, boolean result, int failCode) {
            super.onVoiceMailDeleted(deletedList, result, failCode);
            // Only a successful delete can close the voicemail cover, and only while it is
            // expanded and shows one of the deleted ids.
            if (result) {
                if (getVoicemailCoverView(PhonePBXTabFragment.this) != null && getVoicemailCoverView(PhonePBXTabFragment.this).isExpanded() && deletedList.contains(getVoicemailCoverView(PhonePBXTabFragment.this).getItemId())) {
                    PhonePBXTabFragment.runDismissCoverView(PhonePBXTabFragment.this);
                }
            }
        }

        // Voicemail unread changes redraw the voicemail chip, whose badge adds the voicemail and
        // chat mail unread counts.
        @Override
        public void onTotalUnreadVoiceMailCountChanged(int unreadCount) {
            super.onTotalUnreadVoiceMailCountChanged(unreadCount);
            updateChatMailBadge();
        }
    };

    /**
     * Chat mail events: a share to a new group ends like a voicemail forward, and unread count
     * changes redraw the voicemail chip badge.
     */
    private final CmmChatMailSessionServiceSinkUI.SinkListener chatMailSink = new CmmChatMailSessionServiceSinkUI.EmptyListener() {
        @Override
        public void onShareChatMailToNewGroup(boolean success, @Nullable PhoneProtos.CmmChatMailGroupProto cmmChatMailGroupProto, @Nullable String sharedChatmailId, @Nullable String errorMessage) {
            super.onShareChatMailToNewGroup(success, cmmChatMailGroupProto, sharedChatmailId, errorMessage);
            // A null group proto ends the handler before success or failure is looked at.
            if (cmmChatMailGroupProto == null) {
                return;
            }
            // On failure the error text is logged and passed on with sharedChatmailId. The success path is not
            // reached.
            if (!success) {
                Logger2.error("PhonePBXTabFragment", "share chatmail failed, error_msg: " + errorMessage);
                PhonePBXTabFragment.runForwardVoicemail(PhonePBXTabFragment.this, sharedChatmailId, errorMessage);
                return;
            }
            PhonePBXTabFragment.this.handleVoicemailForwardSaved();
        }

        @Override
        public void onChatMailUnreadCountUpdated(int count) {
            super.onChatMailUnreadCountUpdated(count);
            PhonePBXTabFragment.this.updateChatMailBadge();
        }
    };

    /**
     * Network changes: a connection change redraws everything through refreshAll, while a status
     * change redraws only the error banner.
     */
    @NonNull
    private NetworkStatusReceiver.NetworkStatusListener networkStatusListener = new NetworkStatusReceiver.NetworkStatusListener() {
        @Override
        public void onNetworkStateChanged(boolean curConnected, int curType, String curIp, boolean lastConnected, int lastType, String lastIp) {
            super.onNetworkStateChanged(curConnected, curType, curIp, lastConnected, lastType, lastIp);
            PhonePBXTabFragment.runRefreshAll(PhonePBXTabFragment.this);
        }

        @Override
        public void onNetworkStatusChanged(boolean connected, int type, String netType, boolean isRetry, int attempts, String msg) {
            super.onNetworkStatusChanged(connected, type, netType, isRetry, attempts, msg);
            PhonePBXTabFragment.runUpdateErrorBanner(PhonePBXTabFragment.this);
        }
    };

    @NonNull
    private ISIPLineMgrEventSinkUI.LineMgrEventSink lineMgrSink = new ISIPLineMgrEventSinkUI.LineMgrEventSink() {
        // Debounces line registration results: each result cancels the pending refresh and posts a
        // new one 500 ms later. Example: three lines registering 100 ms apart give one refresh,
        // 500 ms after the third.
        @Override
        public void onRegisterResult(String lineId, SipRegisterResult result) {
            super.onRegisterResult(lineId, result);
            PhonePBXTabFragment fragment = PhonePBXTabFragment.this;
            PhonePBXTabFragment.getHandler(fragment).removeCallbacks(PhonePBXTabFragment.getRefreshRunnable(fragment));
            PhonePBXTabFragment fragment1 = PhonePBXTabFragment.this;
            PhonePBXTabFragment.getHandler(fragment1).postDelayed(PhonePBXTabFragment.getRefreshRunnable(fragment1), 500L);
        }
    };

    /**
     * Monitor agents: an update redraws everything, a delete may show the removed-agent dialog.
     */
    @NonNull
    ISIPMonitorMgrEventSinkUI.MonitorListenerAdapter monitorListener = new ISIPMonitorMgrEventSinkUI.MonitorListenerAdapter() {
        @Override
        public void onAgentUpdated(@Nullable List<String> agentIdList) {
            super.onAgentUpdated(agentIdList);
            PhonePBXTabFragment.updateMonitor(PhonePBXTabFragment.this);
        }
        @Override
        public void onAgentDeleted(@Nullable List<String> agentList) {
            super.onAgentDeleted(agentList);
            PhonePBXTabFragment.this.checkShowDeleteMonitorAgentDialog();
        }
    };

    /**
     * Each message event, whether an update, an unread count change or a new message, redraws the
     * SMS chip badge and the phone tab badge.
     */
    @NonNull
    private IPBXMessageEventSinkUI.Listener messageEventListener = new IPBXMessageEventSinkUI.SimpleListener() {
        @Override
        public void onMessagesUpdated(int result, @Nullable String sessionId, @Nullable String messageId, @Nullable List<String> messageIds) {
            super.onMessagesUpdated(result, sessionId, messageId, messageIds);
            PhonePBXTabFragment.this.updateSmsBadge();
        }
        @Override
        public void onSessionUnreadCountChanged(@Nullable PhoneProtos.PBXSessionUnreadCountList unreadCounts) {
            super.onSessionUnreadCountChanged(unreadCounts);
            updateSmsBadge();
        }
        @Override
        public void onNewMessageReceived(@Nullable String sessionId, @Nullable String messageId) {
            super.onNewMessageReceived(sessionId, messageId);
            updateSmsBadge();
        }
    };

    /**
     * Every fax history change and every download result redraws the fax chip badge (chip id 4)
     * and, through it, the phone tab badge.
     */
    @NonNull
    private FaxFollowUpCallback faxEventListener = new FaxFollowUpCallback() {
        @Override
        public void onFaxHistoryUpdated(@Nullable byte[] updatedFax) {
            FaxFollowUpCallback.super.onFaxHistoryUpdated(updatedFax);
            PhonePBXTabFragment.this.updateSummaryBadge();
        }
        @Override
        public void onFaxHistoryDeleted(@Nullable List<String> deletedFaxId) {
            FaxFollowUpCallback.super.onFaxHistoryDeleted(deletedFaxId);
            updateSummaryBadge();
        }
        @Override
        public void onFaxHistoryAdded(@Nullable byte[] addedFax) {
            FaxFollowUpCallback.super.onFaxHistoryAdded(addedFax);
            PhonePBXTabFragment.this.updateSummaryBadge();
        }
        @Override
        public void onUnreadCountUpdated() {
            FaxFollowUpCallback.super.onUnreadCountUpdated();
            updateSummaryBadge();
        }
        @Override
        public void onFileTransferDownloaded(@Nullable String faxId, boolean result) {
            FaxFollowUpCallback.super.onFileTransferDownloaded(faxId, result);
            updateSummaryBadge();
        }
    };

    @NonNull
    private CmmPBXCallForwardingEventSinkUI.EmptyListener forwardingSink = new CmmPBXCallForwardingEventSinkUI.EmptyListener() {
        // When the forwarding countdown ends, the forwarding panel is hidden and its title
        // cleared; without both views nothing happens.
        @Override
        public void onCountDownFinish() {
            Logger2.info("PhonePBXTabFragment", "OnCurrentForwardingCountDownFinish");
            if (PhonePBXTabFragment.getActionPanel(PhonePBXTabFragment.this) == null
                    || PhonePBXTabFragment.getTitleView(PhonePBXTabFragment.this) == null) {
                return;
            }
            PhonePBXTabFragment.getActionPanel(PhonePBXTabFragment.this).setVisibility(View.GONE);
            PhonePBXTabFragment.getTitleView(PhonePBXTabFragment.this).setText("");
        }

        // An inactive forwarding shows the panel with the target's name in the title, or the
        // generic title when the manager gives no name.
        @Override
        public void onCurrentForwardingInactive(@NonNull CallForwardingInfo callForwardingInfo) {
            if (!PhonePBXTabFragment.this.isAdded()
                    || PhonePBXTabFragment.getActionPanel(PhonePBXTabFragment.this) == null
                    || PhonePBXTabFragment.getTitleView(PhonePBXTabFragment.this) == null) {
                return;
            }
            PhonePBXTabFragment.getActionPanel(PhonePBXTabFragment.this).setVisibility(View.VISIBLE);
            String forwardTo = CallForwardingManager.getInstance().getForwardingTargetName(callForwardingInfo);
            if (!StringUtils.isEmpty(forwardTo)) {
                PhonePBXTabFragment fragment = PhonePBXTabFragment.this;
                PhonePBXTabFragment.getTitleView(fragment)
                        .setText(fragment.getString(R.string.zm_pbx_call_forward_setting_state_356266, forwardTo));
            } else {
                PhonePBXTabFragment fragment = PhonePBXTabFragment.this;
                PhonePBXTabFragment.getTitleView(fragment)
                        .setText(fragment.getString(R.string.zm_pbx_call_forward_title_356266));
            }
            Logger2.info("PhonePBXTabFragment", "OnCurrentForwardingInActive forwardTo" + forwardTo);
        }
    };

    /**
     * AI summary events. A share with requestId 0 shows a success toast on the front activity and
     * reloads the history cover's summary; nothing happens without a front activity.
     */
    private ISIPAICompanionEventSinkUI.AbsDocsUIProxy companionSink = new ISIPAICompanionEventSinkUI.ConfDocsUIProxy() {
        @Override
        public void onRequestShareCallSummary(int requestId, @Nullable String callId, @Nullable String summaryRowID, @Nullable PhoneProtos.CallSummaryShareRecipientProtoList callSummaryShareRecipientProtoList) {
            ZMActivity frontActivity = ZMActivity.getFrontActivity();
            if (frontActivity != null && requestId == 0) {
                ZMPrismToast.show(frontActivity, PhonePBXTabFragment.this.getResources().getString(R.string.zm_pbx_history_summary_share_successful_611081), 0);
                PhonePBXTabFragment.refreshSummary(PhonePBXTabFragment.this);
            }
        }

        @Override
        public void onRequestEditCallSummary(int requestId, @Nullable String callId, @Nullable String summaryRowID) {
            // An edit with requestId 0 reloads the summary in the history cover when that cover
            // exists.
            if (requestId == 0) {
                PhonePBXTabFragment fragment = PhonePBXTabFragment.this;
                if (PhonePBXTabFragment.getListCoverView(fragment) != null) {
                    PhonePBXTabFragment.refreshSummary(fragment);
                }
            }
        }
    };

    /**
     * A created location redraws the unknown-location banner, whatever the result code.
     */
    private ISIPLocationMgrEventSinkUI.EmptyLocationListener locationSink = new ISIPLocationMgrEventSinkUI.EmptyLocationListener() {
        @Override
        public void onCreateLocationResult(int requestType, int code, @Nullable PhoneProtos.CmmSIPAddressDetailProto addressDetailProto, int page) {
            super.onCreateLocationResult(requestType, code, addressDetailProto, page);
            PhonePBXTabFragment.runUpdateLocationBanner(PhonePBXTabFragment.this);
        }
    };

    private ISIPRingOutMgrEventSink.EmptyRingOutListener ringOutMgrSink = new ISIPRingOutMgrEventSink.EmptyRingOutListener() {

        // A ring-out action result opens SipInCallOutActivity with the peer number from the param.
        @Override
        public void onRingOutActionResult(PhoneProtos.RingOutParam ringOutParam) {
            super.onRingOutActionResult(ringOutParam);
            SipInCallOutActivity.show(PhonePBXTabFragment.this.getContext(), ringOutParam.getCallPeerNumber());
        }

        // Keeps callSessions in step with status updates, keyed by session id.
        @Override
        public void onRingOutStatusUpdate(PhoneProtos.RingOutStatus ringOutStatus) {
            super.onRingOutStatusUpdate(ringOutStatus);
            // Status 5 removes the session. When the map is left empty, a session object is built
            // from this status for onRingOutSessionEnded, and the status refresh below is skipped.
            // Example: sessions a and b, status 5 for a leaves b, so the refresh below runs with
            // one session; status 5 for b then ends ring-out.
            if (ringOutStatus.getRingOutStatus() == 5) {
                PhonePBXTabFragment.getCallSessions(PhonePBXTabFragment.this).remove(ringOutStatus.getRingOutParam().getSessionId());
                if (PhonePBXTabFragment.getCallSessions(PhonePBXTabFragment.this).size() == 0) {
                    PhoneProtos.RingOutParam ringOutParam = ringOutStatus.getRingOutParam();
                    RingOutSession ringOutSession = new RingOutSession(ringOutParam.getSessionId());
                    ringOutSession.updateStatus(ringOutStatus);
                    PhonePBXTabFragment.runOnCallStateChanged(PhonePBXTabFragment.this, ringOutSession);
                    return;
                }
            } else if (PhonePBXTabFragment.getCallSessions(PhonePBXTabFragment.this)
                    .containsKey(ringOutStatus.getRingOutParam().getSessionId())) {
                RingOutSession ringOutSession = (RingOutSession) PhonePBXTabFragment.getCallSessions(PhonePBXTabFragment.this)
                        .get(ringOutStatus.getRingOutParam().getSessionId());
                if (ringOutSession != null) {
                    ringOutSession.updateStatus(ringOutStatus);
                }
            } else {
                PhoneProtos.RingOutParam ringOutParam = ringOutStatus.getRingOutParam();
                RingOutSession ringOutSession = new RingOutSession(ringOutParam.getSessionId());
                ringOutSession.updateStatus(ringOutStatus);
                PhonePBXTabFragment.getCallSessions(PhonePBXTabFragment.this).put(ringOutSession.getSessionId(), ringOutSession);
            }
            PhonePBXTabFragment fragment = PhonePBXTabFragment.this;
            PhonePBXTabFragment.runRefreshRingOutStatus(fragment, PhonePBXTabFragment.getCallSessions(fragment));
        }

        @Override
        public void onRingOutResult(String callId, int result) {
            // Result 0 reloads the sessions and the tip; results 1 and 2 show the call-out failure
            // toast; any other result is ignored.
            super.onRingOutResult(callId, result);
            if (result != 0) {
                if (result != 1 && result != 2) {
                    return;
                }
                PhonePBXTabFragment.this.showCallOutFailedToast();
                return;
            }
            PhonePBXTabFragment fragment = PhonePBXTabFragment.this;
            PhonePBXTabFragment.invokeRefreshRingOutState(fragment);
            PhonePBXTabFragment.runUpdateRingOutTip(fragment);
        }
    };

    /**
     * Member availability alerts are passed on unchanged, with this fragment's context, to
     * MemberAvailabilityManager, which shows them.
     */
    private IMobileMemberAvailabilityEventSinkUI.IMobileMemberAvailabilityEventSinkAdapter memberAvailabilitySink = new IMobileMemberAvailabilityEventSinkUI.IMobileMemberAvailabilityEventSinkAdapter() {
        @Override
        public void onMemberAvailabilityAlertReceived(int alertType, @NonNull String cqName, @NonNull String triggerCondition, @NonNull String triggerValue, int severityType) {
            super.onMemberAvailabilityAlertReceived(alertType, cqName, triggerCondition, triggerValue, severityType);
            MemberAvailabilityManager.getInstance().showMemberAvailabilityAlert(PhonePBXTabFragment.this.getContext(), alertType, cqName, triggerCondition, triggerValue, severityType);
        }
    };

    // Re-lays out the tab content when any banner or cover view starts or stops being shown.
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            PhonePBXTabFragment fragment = PhonePBXTabFragment.this;
            View banner = PhonePBXTabFragment.getBannerView(fragment);
            // The check runs only once at least one of the four views exists; before any banner or
            // cover is created the layout passes do nothing.
            if (banner != null || PhonePBXTabFragment.getCoverContainer(fragment) != null
                    || PhonePBXTabFragment.getListCoverView(fragment) != null
                    || PhonePBXTabFragment.getVoicemailCoverView(fragment) != null) {
                boolean coverShown;
                // coverShown is true if any of these is on screen, checked in the order banner
                // container, tip popup panel, history cover, voicemail cover; the first shown one
                // ends the search.
                if (banner != null && banner.isShown()) {
                    coverShown = true;
                } else {
                    View statusBarView = PhonePBXTabFragment.getCoverContainer(PhonePBXTabFragment.this);
                    if (statusBarView != null && statusBarView.isShown()) {
                        coverShown = true;
                    } else {
                        View listCoverView = PhonePBXTabFragment.getListCoverView(PhonePBXTabFragment.this);
                        if (listCoverView != null && listCoverView.isShown()) {
                            coverShown = true;
                        } else {
                            View voicemailCoverView = PhonePBXTabFragment.getVoicemailCoverView(PhonePBXTabFragment.this);
                            coverShown = voicemailCoverView != null && voicemailCoverView.isShown();
                        }
                    }
                }
                PhonePBXTabFragment fragment1 = PhonePBXTabFragment.this;
                // isEditMode returns coverDismissed; only a change of the shown state writes the
                // flag and redraws the floating button, so repeated layout passes with the same
                // state do nothing more. shouldShowFloatingActionButton also reads this flag.
                if (PhonePBXTabFragment.isEditMode(fragment1) != coverShown) {
                    PhonePBXTabFragment.setCoverDismissed(fragment1, coverShown);
                    PhonePBXTabFragment.runUpdatePhoneTabFab(fragment1);
                }
            }
        }
    };

    /**
     * 1 while the unknown-location banner has been added, 0 after updateLocationBanner removes it.
     * It drives the phone tab dot, the floating location button, the location menu item, that
     * item's badge count, and the top bar badge.
     */
    private int bannerState = 0;

    private boolean shouldInterceptBannerClick = false;

    /**
     * Static bridges like this one let lambdas, listener classes and method references reach
     * private methods. updateViewAt ignores its view and position and opens the new-location page.
     */
    public static void updateViewAt(PhonePBXTabFragment fragment, View view, int position) {
        fragment.onViewIndexChanged(view, position);
    }

    public static void handleViewClick(PhonePBXTabFragment fragment, View view) {
        fragment.onDismissAction(view);
    }

    /**
     * Hides the loading indicator carried in the params and returns Unit, the return type that the
     * Kotlin callbacks expect.
     */
    public static Unit runSessionTask(DocsUniteParams params) {
        return stopSession(params);
    }

    /**
     * Redraws the ring-out bar from the session map. An empty map changes nothing.
     */
    private void refreshRingOutStatus(@NonNull HashMap<String, RingOutSession> hashMap) {
        int size = hashMap.size();
        int activeCount = 0;
        // One session: status 5 freezes the timer on the total time, any status other than 100
        // shows the tip with an empty number, and 100 starts the live timer.
        if (size == 1) {
            RingOutSession ringOutSession = hashMap.values().iterator().next();
            int status = ringOutSession.getStatus();
            if (status == 5) {
                updateTotalTime(ringOutSession);
                return;
            }
            if (status != 100) {
                showRingOutTip("");
                return;
            }
            this.hasLoaded = true;
            showRingOutTip("-");
            // The chronometer shows elapsedRealtime minus its base, so moving the base back by the
            // elapsed time makes it continue where the session is. Example: elapsedSeconds 42
            // gives a base 42000 ms before the session timestamp; if that timestamp is now, the
            // timer reads 00:42 and keeps counting.
            int elapsedSeconds = ringOutSession.getElapsedSeconds();
            long base = ringOutSession.getTimestamp() - elapsedSeconds * 1000;
            Chronometer timer = this.callTimer;
            if (timer != null) {
                timer.setBase(base);
                this.callTimer.start();
                this.callTimer.setVisibility(View.VISIBLE);
                return;
            }
        } else if (hashMap.size() > 1) {
            Chronometer timer = this.callTimer;
            if (timer != null) {
                timer.stop();
                this.callTimer.setVisibility(View.GONE);
            }
            for (RingOutSession ringOutSession2 : hashMap.values()) {
                if (ringOutSession2.getStatus() == 100) {
                    activeCount++;
                }
            }
            if (activeCount > 0 && getContext() != null) {
                showRingOutTip("-" + getContext().getResources().getQuantityString(R.plurals.zm_pbx_call_out_tab_ring_out_active_count_553196, activeCount, Integer.valueOf(activeCount)));
                return;
            }
            showRingOutTip("");
        }
    }

    /** The timer stops on the session's total time: what setBase shows is now minus the base. */
    private void updateTotalTime(@NonNull RingOutSession session) {
        Chronometer timer = this.callTimer;
        if (timer == null) {
            return;
        }
        timer.stop();
        // The product is computed in long here. Example: 95 elapsed seconds sets the base 95000 ms
        // before now, so the stopped timer reads 01:35.
        timer.setBase(SystemClock.elapsedRealtime() - session.getElapsedSeconds() * 1000L);
        timer.setVisibility(View.VISIBLE);
    }

    /**
     * No-op click handler; the full-screen notification dialog's cancel button reaches it through
     * onCancelClick, so that button only closes the dialog.
     */
    private static void onDialogDismiss(DialogInterface dialogInterface, int which) {
    }

    private static Unit stopSession(DocsUniteParams params) {
        params.loadingIndicator().hide();
        return Unit.INSTANCE;
    }

    public static void onCancelClick(DialogInterface dialog, int which) {
        onDialogDismiss(dialog, which);
    }

    /**
     * Bridge to onE911LearnMoreClick, which opens the learn-more link and hides the banner.
     */
    public static void onEndCallClick(PhonePBXTabFragment fragment, View view) {
        fragment.onE911LearnMoreClick(view);
    }

    public static void onDismissClick(PhonePBXTabFragment fragment, View view) {
        fragment.onE911DismissClick(view);
    }

    public static void onRetryClick(PhonePBXTabFragment fragment, View view) {
        fragment.onRefreshClick(view);
    }

    /**
     * The full-screen notification dialog's neutral button: saves false under
     * pbx_show_full_screen_notification, so showFullScreenNotificationDialog stops offering the
     * dialog while full-screen intents stay unavailable.
     */
    public static void onFeedbackDismiss(DialogInterface dialog, int which) {
        disableFullScreenNotification(dialog, which);
    }

    /**
     * Both inputs are ignored; the result is the fixed badge offset from getBadgeOffset.
     */
    public static int[] toIntArrayPair(Integer x, Integer y) {
        return getBadgeOffset(x, y);
    }

    /**
     * Bound as the more menu's bind listener in onCreateMenuItems, so each menu row passes through
     * bindCellularItem as it is drawn.
     */
    public static void applyTabChange(PhonePBXTabFragment fragment, PrismMenuAdapter.ViewHolder currentTab, PrismMenuItem item, int state) {
        fragment.bindCellularItem(currentTab, item, state);
    }

    /**
     * Used as the callback that updatePhoneTabBubble gives to workWithNavigationItem; returns
     * whatever updateTabBadge returns.
     */
    public static Unit runSessionTaskFor(PhonePBXTabFragment fragment, DocsUniteParams params) {
        return fragment.updateTabBadge(params);
    }

    public static void applyBooleanState(PhonePBXTabFragment fragment, Boolean isVisible) {
        fragment.setBannerVisible(isVisible);
    }

    /**
     * Acts only on banner events for the pager position now showing; the event's data is passed to
     * onEvent, which redraws everything and does not read it.
     */
    private void handleBannerEvent(ConsumableEvent event) {
        BannerInfo bannerInfo = (BannerInfo) event.getContent();
        if (bannerInfo != null && bannerInfo.getTabIndex() == getTabIndex()) {
            onEvent(bannerInfo.getData());
        }
    }

    /**
     * The unknown-location banner's later action. It only redraws the phone tab badge and the top
     * bar badge; the banner itself is not removed here.
     */
    private void onRefreshClick(View v) {
        updateNavigationRows();
    }

    /**
     * The custom disclaimer's got-it action: turns the SIP call configuration on, then hides the
     * banner. Without a banner controller neither step runs.
     */
    private void onEndCallAction(View v) {
        if (bannerController != null) {
            CmmSIPCallManager.getInstance().enableSipCallConfig();
            bannerController.hide();
        }
    }

    /**
     * The call-disabled banner's got-it action: the configuration is turned on only when the
     * banner's checkbox is checked, and the banner is hidden either way, as long as the banner
     * view exists.
     */
    private void onDismissAction(View v) {
        if (bannerController != null) {
            PhoneTabBannerView banner = bannerView2;
            if (banner != null) {
                if (banner.isChecked()) {
                    CmmSIPCallManager.getInstance().enableSipCallConfig();
                }
                bannerController.hide();
            }
        }
    }

    private void showCallQueueDialog(boolean enabled, @Nullable String callQueueName) {
        // Needs a queue name and a resumed, added fragment inside a ZMActivity; otherwise no
        // dialog. OK only closes it, and the other button opens IntergreatedPhoneFragment.
        if (!StringUtils.isEmpty(callQueueName) && isAdded() && isResumed()) {
            FragmentActivity activity = getActivity();
            if (activity instanceof ZMActivity) {
                int messageId = enabled ? R.string.zm_dialog_call_queue_status_turn_on_msg_319850
                        : R.string.zm_dialog_call_queue_status_turn_off_msg_319850;
                DialogUtils.showConfirmDialog((ZMActivity) activity, null, getString(messageId, callQueueName), R.string.zm_btn_ok,
                        R.string.zm_dialog_call_queue_status_go_to_setting_319850, true,
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        IntergreatedPhoneFragment.show(PhonePBXTabFragment.this);
                    }
                });
            }
        }
    }

    private void showFeedbackDialog(long feedbackId) {
        Context context = getContext();
        // The feedback dialog cannot be cancelled by back or by an outside tap, only by its
        // buttons or close button. The positive button uploads the feedback for the given id
        // through the main service, when that service is found.
        if (isAdded() && context != null) {
            ZmAlertDialog build = new ZmAlertDialog.AlertDialogBuilder(context)
                    .setTitle(R.string.zm_call_feedback_dialog_title_264870)
                    .setMessage(R.string.zm_call_feedback_dialog_message_264870).setCancelable(false).setShowCloseButton(true)
                    .setPositiveButton(R.string.zm_call_feedback_dialog_positive_button_264870,
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    IMainService iMainService = ServiceLocator2.getInstance().getService(IMainService.class);
                    if (iMainService != null) {
                        iMainService.uploadFeedback(feedbackId);
                    }
                }
            }).setNegativeButton(R.string.zm_call_feedback_dialog_negative_button_264870, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                }
            }).build();
            build.setCanceledOnTouchOutside(false);
            build.show();
        }
    }

    // Maps the current page to its position in the tab set that results from the given feature options.
    private int computeTabIndex(@NonNull List<PhoneProtos.CmmPBXFeatureOptionBit> featureOptions) {
        // Each block below checks whether the option list holds bits that affect one tab and
        // whether that tab now exists. If the tab at slot P is gone, position P falls back to 0
        // and positions above P move down by one; if it exists, positions at or above P move up by
        // one. Every block reads the same currentTabPosition, so a later block overwrites an
        // earlier result rather than adding to it. Example: position 5 with bits 109 and 17, fax
        // enabled (gives 6) and the flag enabled (gives 4), returns 4.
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
        int requestedTabIndex = currentTabPosition;

        // Fax slot, position 4, present when SIP is allowed and faxEnabled is set. Example:
        // position 4 with fax off gives 0, position 6 gives 5; with fax on, position 4 gives 5.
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

        // Slot at position 3, present when FeatureToggle.isDocsTabAvailable holds.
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

        // Slot at position 2, treated as gone while PhoneNumberFormatter.isNumberFormatEnabled
        // returns true and as present while it returns false.
        boolean isNumberFormatEnabled = PhoneNumberFormatter.isNumberFormatEnabled();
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

        // Slot at position 1, treated as gone while FeatureFlags2.isFlagEnabled returns true.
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

        // Keeps the result at 0 or above; values past the last page are clamped later by
        // setCurrentTab.
        return Math.max(0, requestedTabIndex);
    }
    /**
     * The contentContainer view from the layout. Both covers are attached with it as their anchor,
     * while the row that was tapped is passed separately as the selected item view.
     */
    @Nullable
    private View anchorView;
    @Nullable
    private ViewStub viewStub;
    @Nullable
    private VoicemailHelper pbxHelper;
    /**
     * A call waiting for permissions. startSipCall stores it when call permissions are missing and
     * clears it after placing a call; handlePermissionResult retries it for request code 11. It is
     * saved in the instance state under mCallPeerDataBean and restored in onCreateView.
     */
    @Nullable
    private CallPeerParam callInfo;
    /**
     * The presenter used by the call-summary toast: initialized for the call id before the toast
     * is built, and its handleDocInfo runs when the toast's button is tapped.
     */
    @NonNull
    private final SummaryPresenter summaryHelper = new SummaryPresenter(this);
    private boolean isPending = false;

    private static void addToContent(PhonePBXTabFragment phonePBXTabFragment, FragmentTransactionHelper transactionHelper) {
        // The class name is used as the tag, and reordering is allowed for this transaction.
        transactionHelper.setReorderingAllowed(true);
        transactionHelper.add(android.R.id.content, phonePBXTabFragment, PhonePBXTabFragment.class.getName());
    }

    /**
     * Prefers the anchor view's context and falls back to the fragment's. Without either, nothing
     * is set up, but Unit.INSTANCE is still returned.
     */
    private Unit setupTopBar(View view, DocsUniteParams params) {
        // The context for inflating comes from the anchor view when the params carry one,
        // otherwise from the fragment.
        Context context = params.getAnchorView() != null ? params.getAnchorView().getContext() : getContext();
        if (context == null) {
            return Unit.INSTANCE;
        }
        ItemTapBar tapBar = params.getTapBar();
        // The alert view is set on the tap bar before the chip layout is chosen.
        tapBar.setAlertView(new ConnectAlertNewNavView(context));
        if (NewUxFlags.CapUx.isEnabled()) {
            ZMPrismMainScreenTopBar topBarView = tapBar.getTopBarView();
            if (topBarView != null) {
                // The title is inflated without a parent and handed to the host top bar as its
                // custom title view.
                tabTitleView = (PhoneCAPNewUXTabTitleView) LayoutInflater.from(context).inflate(R.layout.zm_pbx_cap_new_ux_tab_title_view, null, false);
                topBarView.setCustomTitleView(tabTitleView);
            }
        }
        // A host with no inline tab bar supplies its own chip layout; otherwise this layout's
        // tab_bar_layout is made visible and used.
        if (!params.getTabHost().hasInlineTabBar()) {
            tapBar.showChipTabLayout();
            chipTabLayout = tapBar.getChipTabLayout();
        } else {
            chipTabLayout = view.findViewById(R.id.tab_bar_layout);
            chipTabLayout.setVisibility(View.VISIBLE);
        }
        // The chips are built only after the listener is set, and updateChipTabs needs
        // chipTabLayout already assigned, which is why it runs last here.
        if (chipTabLayout != null) {
            chipTabLayout.setBadgeStyle(NotifierBadgeStyle.NUMBER);
            chipTabLayout.setOnChipTabSelectListener(this);
            updateChipTabs();
        }
        // onDestroyView removes this listener again through removeTabListener.
        params.getTabHost().addTabSelectionListener((TabContentListener) this);
        return Unit.INSTANCE;
    }

    /**
     * Calls the fragment makes on pages that implement this. enterSelectMode calls onEmptyState,
     * exitSelectMode calls onListCleared on the history and voicemail pages, selecting a chip from
     * code calls onPageSelected, onListChanged is passed down from the fragment's own
     * onListChanged, and isSelectModeActive is read by hasPendingItems and the bar buttons.
     */
    public interface ListPageCallbacks {
        void onItemsUpdated();

        boolean isSelectModeActive();

        void onItemSelected();

        void onListChanged();

        View getListView();

        void onListCleared();

        void onEmptyState();

    void onPageShown();
        void exitSelectMode();

        void onPageSelected();
    }

    /** The bar buttons, title and hiding of a page that takes them itself. */
    public interface ListPageActions extends ListPageCallbacks {
        void onPageHidden();

        void onSecondaryButtonClick();

        void onPrimaryButtonClick();

        void onMenuButtonClick();

        void scrollToTop();
    }

    /**
     * A page that implements this gets the delay from scrollCoverTo when no cover is showing and
     * accessibility is on; onResume passes 3000.
     */
    public interface DelayElapsedCallback {

        void onDelayElapsed(long delayMs);
    }

    /**
     * The history cover's expand and collapse are passed to whichever current page implements
     * this.
     */
    public interface CoverExpandListener {

        public void onActionStart();

        public void onActionEnd();

    }

    @Override
    public boolean hasPermission(int requestCode) {
        // Requests any missing call permissions under the given code. Returns true when a request
        // was started, meaning permissions were missing, and false when all were already granted.
        String[] permissions = ZmPermissionUIUtils.getMissingCallPermissions(this);
        if (permissions.length > 0) {
            zm_requestPermissions(permissions, requestCode);
            return true;
        }
        return false;
    }

    private Unit updateTabBadge(DocsUniteParams params) {
        NavigationItem item = params.getItem();
        // The unread count is asked for with a flag that is true when the host tab id is phone.
        int unreadCount = CmmSIPCallManager.getInstance().getUnreadCallsCount("phone".equals(params.getTabHost().getTabId()));
        // A dot with count 1 is shown for a negative count, for zero while the unknown-location
        // banner is up, or for zero or less while SMS has an unread session; otherwise the number
        // itself. Example: 3 gives number 3; 0 with bannerState 1 gives a dot; 0 with no banner
        // and no unread SMS gives number 0.
        if (unreadCount < 0) {
            item.getBadge().setStyle(NotifierBadgeStyle.DOT);
            item.getBadge().setCount(1);
        } else if (unreadCount == 0 && bannerState > 0) {
            item.getBadge().setStyle(NotifierBadgeStyle.DOT);
            item.getBadge().setCount(1);
        } else if (unreadCount <= 0 && CmmSIPMessageManager.getInstance().hasUnreadSession()) {
            item.getBadge().setStyle(NotifierBadgeStyle.DOT);
            item.getBadge().setCount(1);
        } else {
            item.getBadge().setStyle(NotifierBadgeStyle.NUMBER);
            item.getBadge().setCount(unreadCount);
        }
        return Unit.INSTANCE;
    }

    private void handleFeatureOptions(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> options) {
        // A null or empty list changes nothing.
        if (options == null || options.size() == 0) {
            return;
        }

        final boolean exitVmmode = FeatureFlags2.hasFeatureOption(options, 10);

        boolean modeChanged = false;

        // Any of these bits can add or remove a tab: select mode ends and the pager is reloaded at
        // the position computeTabIndex gives.
        if (exitVmmode || FeatureFlags2.hasFeatureOption(options, 17) || FeatureFlags2.hasFeatureOption(options, 46)
                || FeatureFlags2.hasFeatureOption(options, 124) || FeatureFlags2.hasFeatureOption(options, 168)
                || FeatureFlags2.hasFeatureOption(options, 199) || FeatureFlags2.hasFeatureOption(options, 200)
                || FeatureFlags2.hasFeatureOption(options, 205) || FeatureFlags2.hasFeatureOption(options, 109)
                || FeatureFlags2.hasFeatureOption(options, 230)) {
            exitSelectMode();
            int targetTabIndex = this.computeTabIndex(options);
            // reloadTabsAt returns true only when the adapter reports that the tabs changed; then
            // everything is redrawn and modeChanged stays true for the check further down.
            modeChanged = this.reloadTabsAt(targetTabIndex);
            if (modeChanged) {
                this.refreshAll();
            }

            // For these bits any open cover is closed and the error banner redrawn, whether or not
            // the tabs changed.
            if (FeatureFlags2.hasFeatureOption(options, 46) || FeatureFlags2.hasFeatureOption(options, 199) || FeatureFlags2.hasFeatureOption(options, 200)) {
                dismissCoverView();
                updateErrorBanner();
            }

            if (FeatureFlags2.hasFeatureOption(options, 46)) {
                updatePhoneTabBubble();
            }
            if (FeatureFlags2.hasFeatureOption(options, 230)) {
                if (FeatureToggle.isSmsEnabled()) {
                    // With SMS enabled the first-shown preference is reset to false, which lets
                    // updateTopBanner show the SMS-moved banner again.
                    PreferenceUtil.saveBooleanValue("pbx_sms_first_show_sms_move_to_global_nav_bar_banner", false);
                }
                updateTopBanner(PhoneTabTopBannerType.SmsIsInGlobalNavBar);
            }
        }

        // On the history page (tab type 0), bits 24 or 134 also end select mode and close covers,
        // but only when the tabs were not reloaded above.
        if (!modeChanged && getCurrentTabType() == 0
                && (FeatureFlags2.hasFeatureOption(options, 24) || FeatureFlags2.hasFeatureOption(options, 134))) {
            exitSelectMode();
            dismissCoverView();
        }

        // The remaining bits are independent: 40 may show the trash tips dialog, 11, 12 and 20
        // redraw the location banner, 126 the ring-out tip, and 178 refreshes the voicemail helper
        // when one exists.
        if (FeatureFlags2.hasFeatureOption(options, 40)) {
            this.tryShowTrashTipsDialog();
        }

        if (FeatureFlags2.hasFeatureOption(options, 11) ||
                FeatureFlags2.hasFeatureOption(options, 12) ||
                FeatureFlags2.hasFeatureOption(options, 20)) {
            updateLocationBanner();
        }

        if (FeatureFlags2.hasFeatureOption(options, 126)) {
            updateRingOutTip();
        }

        if (FeatureFlags2.hasFeatureOption(options, 178)) {
            if (pbxHelper != null) {
                pbxHelper.refresh();
            }
        }
    }

    public boolean isSelectModeActive() {
        return isLoading;
    }

    /**
     * Returns true only when select mode was on, which onBackPressed takes as a handled back
     * press. The history and voicemail pages clear their selection, the view model hears about the
     * exit, the select bar is removed, everything is redrawn and the main service is told.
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
            refreshAll();
            IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
            if (mainService != null) {
                mainService.imActivityExitSelectMode(getActivity());
            }
            return true;
        }
        return false;
    }

    /**
     * Pushes a changed item into the voicemail cover only while it is showing; onPhoneListUpdate
     * below does the same for the history cover.
     */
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

    private void selectTab(int targetIndex, boolean smooth) {
        // targetIndex is a tab type; indexOfTab turns it into a pager position, and an unknown
        // type falls back to position 0.
        int finalIndex = pagerAdapter != null ? pagerAdapter.indexOfTab(targetIndex) : -1;
        if (finalIndex == -1) {
            finalIndex = 0;
        }
        // Clamps to the last page. Example: with 4 pages a position of 5 becomes 3. Without an
        // adapter the count is 0, the position becomes -1, and the null checks below end the
        // method.
        if (finalIndex > ((pagerAdapter != null ? pagerAdapter.getCount() : 0) - 1)) {
            finalIndex = (pagerAdapter != null ? pagerAdapter.getCount() : 0) - 1;
        }
        Fragment selectedFragment = pagerAdapter != null ? pagerAdapter.getItem(finalIndex) : null;
        // The pager moves only when the page fragment exists and is added; smooth chooses an
        // animated move or a jump.
        if (selectedFragment == null || !selectedFragment.isAdded() || viewPager == null) {
            return;
        }
        if (smooth) {
            viewPager.setCurrentItem(finalIndex);
        } else {
            viewPager.setCurrentItem(finalIndex, false);
        }
        // After moving, the sub-tab kind is reported to the AI service through notifyAiTabChanged.
        notifyAiTabChanged(selectedFragment);
    }

    public boolean hasShown() {
        return hasShow;
    }

    public void showListCoverForVoicemail() {
    }

    private void showListCover(@NonNull PBXCallHistory item, View anchorView, @NonNull View coverParent, boolean autoPlay, CoverExpandType expandType) {
        if (voicemailCoverView != null) {
            // The voicemail cover is dismissed first, so the two covers never show together.
            voicemailCoverView.dismiss();
        }
        // The cover is inflated from its stub once and, on that first use, wired to the shared
        // view model and to the expand listener.
        if (listCoverView == null) {
            if (coverViewStub != null) {
                listCoverView = (PhonePBXListCoverView) coverViewStub.inflate();
            }
            if (listCoverView == null) {
                return ;
            }
            listCoverView.setTabViewModel(tabViewModel);
            setPbxListExpandListener(listCoverView);
        }

        // A tap while the cover is still animating is ignored.
        if (listCoverView.isAnimRunning()) {
            return;
        }

        getCurrentFragment();
        // While touch exploration is on, the pager is set to importance 4 (no, hide descendants),
        // so accessibility services skip the pages under the cover; dismissCoverView sets it back
        // to auto.
        if (viewPager != null && AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
            viewPager.setImportantForAccessibility(4);
        }

        // this.anchorView is the field, the content container; the parameter of the same name is
        // the tapped row and goes to setSelectListItemView.
        listCoverView.attachTo(coverParent, this.anchorView);
        listCoverView.setSelectListItemView(anchorView);
        listCoverView.bindItem(item, autoPlay, expandType);
        listCoverView.start();
    }

    public void enterSelectMode(boolean shouldShowSelectView) {
        // Sets the select-mode flag, adds the window bar unless the caller asked for none, tells
        // the current page through onEmptyState and tells the main service.
        isLoading = true;
        if (shouldShowSelectView) {
            showInSelectView();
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

    public void onCoverVisibilityChanged(boolean isVisible) {
        // Keeps the select bar in step: it is added when asked for and missing, and removed when
        // not wanted and present; otherwise nothing changes.
        if (isVisible && this.contentView == null) {
            showInSelectView();
        } else if (!isVisible && this.contentView != null) {
            removeSelectPanel();
        }
    }

    public void showCallNotice(@Nullable String noticeText, String displayName) {
        // The notice text becomes the number to call and no caller id is set.
        this.startCall(noticeText, displayName, null);
    }

    private static void disableFullScreenNotification(DialogInterface dialogInterface, int action) {
        PreferenceUtil.saveBooleanValue("pbx_show_full_screen_notification", false);
    }

    @NonNull
    private PrismMenuItem createMenuItem(int itemId, @StringRes int titleRes, @DrawableRes int iconRes) {
        // Menu items carry ids 1 to 7, which onMenuItemClick turns back into actions.
        PrismMenuItem menuItem = new PrismMenuItem(getString(titleRes));
        menuItem.setId(itemId);
        menuItem.setIcon(new MenuItemIcon(iconRes));
        return menuItem;
    }

    private void showCallSummaryToast(@Nullable String callId, @Nullable String callLogId) {
        IZoomDocsService docsService;
        // Nothing is shown unless the fragment is added, the docs service is found and available,
        // and both ids are present.
        if (!this.isAdded()
                || (docsService = (IPtZoomDocsService) ServiceLocator2.getInstance().getService(IPtZoomDocsService.class)) == null
                || !docsService.isZoomDocsAvailable() || StringUtils.isEmpty(callId) || StringUtils.isEmpty(callLogId)
        ) {
            return;
        }

        CallSummaryBean callSummaryBean = CallSummaryRepository.getInstance().getCallSummary(callId);
        // A call with no stored summary gets a placeholder bean holding only the call id, so the
        // doc-ready check below still has a bean to ask.
        if (callSummaryBean == null) {
            PhoneProtos.CallSummaryDetailProto proto = PhoneProtos.CallSummaryDetailProto.newBuilder()
                    .setId(callId)
                    .build();
            callSummaryBean = new CallSummaryBean(proto);
        }
        DocInfoBean docInfoBean = callSummaryBean.getDocInfo();
        // No toast once the summary document is ready, nor without a log entry and a display name
        // for the title.
        if (docInfoBean != null && docInfoBean.isDocReady()) {
            return;
        }
        CallLogEntry callLogEntry = PbxCallHistoryManager.getInstance().getCallLogDetail(callLogId);
        if (callLogEntry == null) {
            return;
        }

        String displayName = callLogEntry.getDisplayName();
        if (StringUtils.isEmpty(displayName)) {
            return;
        }
        String title = this.getString(R.string.zm_pbx_call_summary_toast_title_1048616, displayName);
        // The presenter is initialized for this call and any earlier toast dismissed before the
        // new one is built.
        this.summaryHelper.initialize(requireContext(), callId);
        dismissToast();
        // The action listener is attached when the toast is created, with this call's log
        // entry and doc info.
        toast = ZMPrismToast.make(requireContext(), title, -2)
                .setSentimentIcon(0)
                .setAction(R.string.zm_pbx_call_summary_toast_button_1048616, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhonePBXTabFragment.getSummaryHelper(PhonePBXTabFragment.this).handleDocInfo(callLogEntry.getDisplayName(), callLogEntry.getCallStartTime(), docInfoBean);
                    }
                });
        toast.show();
        // restart the timer that runs after the toast has been shown
        handler.removeCallbacks(reloadRunnable);
        handler.postDelayed(reloadRunnable, RELOAD_DELAY_MS);
    }

    /**
     * Runs only while an accessibility service is enabled. An open cover gets the delay; with no
     * cover open, the current page gets it when it implements DelayElapsedCallback.
     */
    private void scrollCoverTo(long targetTimeMs) {
        if (getContext() == null) {
            return;
        }
        // accessibility is the system service name for AccessibilityManager.
        AccessibilityManager accessibilityManager = (AccessibilityManager)getContext().getSystemService("accessibility");
        if (accessibilityManager == null || !accessibilityManager.isEnabled()) {
            return;
        }

        if (listCoverView != null && listCoverView.isShowing()) {
            listCoverView.showDelayed(targetTimeMs);
            return ;
        }

        if (voicemailCoverView != null && voicemailCoverView.isShowing()) {
            voicemailCoverView.showDelayed(targetTimeMs);
            return ;
        }

        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof DelayElapsedCallback) {
            ((DelayElapsedCallback) currentFragment).onDelayElapsed(targetTimeMs);
        }

    }

    private void onRingOutSessionEnded(RingOutSession session) {
        // Clears hasLoaded first, so updateRingOutTip can draw the idle tip, then hides the timer.
        hasLoaded = false;
        updateRingOutTip();
        if (callTimer != null) {
            callTimer.stop();
            callTimer.setVisibility(View.GONE);
        }
        // Results -1 and 0 end here; any other result asks the forwarding manager for fresh
        // forwarding info.
        if (session.getResult() == -1 || session.getResult() == 0) {
            return ;
        }
        refreshCallForwarding();
    }

    public static void show(@Nullable FragmentActivity activity) {
        // A null activity is ignored; otherwise a new instance is added over the activity's
        // content view.
        if (activity == null) {
            return;
        }
        PhonePBXTabFragment fragment = new PhonePBXTabFragment();
        new FragmentTransactionRunner(activity.getSupportFragmentManager()).run(transactionHelper -> addToContent(fragment, transactionHelper));
    }

    private Unit removeTabListener(DocsUniteParams params) {
        params.getTabHost().removeTabSelectionListener((TabContentListener) this);
        return Unit.INSTANCE;
    }

    private void onVoicemailForwardFailed(@Nullable String callId, @Nullable String msg) {
        // An open forward screen handles the failure itself; otherwise an alert with the failure
        // title and the message, or an empty message when msg is null, is shown on a ZMActivity,
        // and both of its buttons only close it.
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

    public void showBannerDelayed(@Nullable VoicemailTabParams update) {
        // After 200 ms selects the voicemail chip and focuses the given voicemail through
        // updateVoicemailTab; a null params only selects the page.
        handler.postDelayed(() -> updateVoicemailTab(update), 200L);
    }

    public void startCall(@Nullable String number, String displayName, String phoneNumber) {
        CallPeerParam callPeerParam = new CallPeerParam();
        callPeerParam.setPeerName(displayName);
        callPeerParam.setPeerNumber(number);
        callPeerParam.setSpecifyCallerId(phoneNumber);
        // Emergency numbers are sent with call type 1 and, when a nomadic location is known, with
        // that location attached.
        if (EmergencyNumberUtils.isEmergencyNumber(number)) {
            callPeerParam.setEmCallType(1);
            if (ZmUiHelper.getInstance().hasNomadicLocation()) {
                PhoneProtos.CmmSIPCallNomadicLocation nomadicLocation = ZmUiHelper.getInstance().getNomadicLocation();
                if (nomadicLocation != null) {
                    callPeerParam.setNomadicInfo(nomadicLocation);
                }
            }
        }
        CmmSIPCallManager.getInstance().callPeer(callPeerParam);
    }

    public static void handleTabStateEvent(PhonePBXTabFragment fragment, StateChangeEvent event) {
        fragment.handleStateEvent(event);
    }

    private void handleStateEvent(StateChangeEvent event) {
        // Events for other tab types are ignored. Entering shows the select bar unless the event
        // is silent, and a silent event still shows it when it forces the panel.
        if (event.getTabType() == this.getCurrentTabType()) {
            if (event.isEntering()) {
                enterSelectMode(!event.isSilent() || event.isForceShowPanel());
                return;
            }
            exitSelectMode();
        }
    }

    private void handleSummaryUpdate(ConsumableEvent event) {
        // The contact is consumed once, so a replayed event does not call twice; the call starts
        // only when the contact's tab type is the current one, with its secondary number as caller
        // id.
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

    private void showBlockMenu(@NonNull final BlockNumberParams params) {
        // Only runs inside a ZMActivity, whose fragment manager hosts the dialogs.
        if (!(getContext() instanceof ZMActivity)) {
            return;
        }

        final BaseListAdapter2 adapter = new BaseListAdapter2(getContext()) {
            @Override
            @NonNull
            public String getItemText(@Nullable Object sortKey) {
                return AvatarUtils.getMenuText(us.zoom.zimmsg.module.ZoomMessengerHolder.getInstance(), sortKey);
            }
        };

        String spamReason = getContext().getString(R.string.zm_sip_block_number_reason_spam_125232);
        String spamMessagesReason = getContext().getString(R.string.zm_sip_block_number_reason_spam_messages_136908);
        String otherReason = getContext().getString(R.string.zm_sip_block_number_reason_other_125232);
        String threatReason = getContext().getString(R.string.zm_sip_block_number_reason_threat_359118);
        String threatMessagesReason = getContext().getString(R.string.zm_sip_block_number_reason_threat_msg_359118);

        final List<ParcelableListItem> items = new ArrayList<>();
        int blockType = params.getLabelType();
        // Label types 0 and 1 use the call wording. Other types use the message wording, except
        // type 3, which uses the call wording. Example: type 2 with all flags on lists spam
        // messages, threat messages, then other; type 3 lists spam, threat, then other.
        if (blockType == 0 || blockType == 1) {
            ParcelableListItem item1 = new ParcelableListItem();
            if (FeatureFlags2.isNormalBlockEnabled()) {
                item1.setLabel(spamReason);
                item1.setType(0);
                items.add(item1);
            }
            if (FeatureFlags2.isThreatBlockEnabled() && FeatureFlags2.isBlockNumberEnabled()) {
                ParcelableListItem item2 = new ParcelableListItem();
                item2.setLabel(threatReason);
                item2.setType(1);
                items.add(item2);
            }
        } else {
            ParcelableListItem item = new ParcelableListItem();
            if (FeatureFlags2.isNormalBlockEnabled()) {
                item.setLabel(blockType != 3 ? spamMessagesReason : spamReason);
                item.setType(0);
                items.add(item);
            }
            if (FeatureFlags2.isThreatBlockEnabled() && FeatureFlags2.isBlockNumberEnabled()) {
                ParcelableListItem threatItem = new ParcelableListItem();
                threatItem.setLabel(blockType != 3 ? threatMessagesReason : threatReason);
                threatItem.setType(1);
                items.add(threatItem);
            }
        }

        // The other reason, item type 2, is added whenever blocking is enabled, after the type 0
        // and type 1 items.
        if (FeatureFlags2.isBlockNumberEnabled()) {
            ParcelableListItem item3 = new ParcelableListItem();
            item3.setLabel(otherReason);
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
                    // Item types 0 and 2 open the block number dialog, type 1 the threat dialog;
                    // disabled items are ignored, and each chosen item is then passed to
                    // reportBlockReason.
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
                    PhonePBXTabFragment.this.reportBlockReason(item);
                }
            }
        }).build().showDialog(fragmentManager);
    }

    @Nullable
    private ViewStub bannerStub;

    @Nullable
    private PhoneTabTopBannerType topBannerType;

    @Nullable
    private PbxCallHandler pbxCallHandler;

    private boolean coverDismissed = false;

    @Override
    public void onChipSelected(ZMPrismChipTabLayout.ChipTabItem item, ZMPrismChipTabLayout tabLayout) {
        // The chip id is a tab type. Reselecting the current chip does nothing; otherwise the
        // current page is told it is hidden, the page is switched and the choice tracked.
        int tabType = item.getChipId();
        if (getCurrentTabType() != tabType) {
            notifyTabSelected();
            selectAndShowTab(tabType);
        }
    }

    @Subscribe
    public void onSelectModeChanged(@NonNull SelectModeEvent msg) {
        Logger2.e("PhonePBXTabFragment", "[onEventInSelectMode],event:%s", msg.toString());
        // Bus event from the pages. It is ignored unless the fragment is added, select mode is on
        // and the select bar exists.
        if (!isAdded() || !isSelectModeActive()) {
            return;
        }
        if (contentView == null) {
            return;
        }
        if (clearAllText != null) {
            // Example: 3 items selected hides clear all and shows delete with 3 and recover with
            // 3; nothing selected on a non-empty list shows clear all and hides delete.
            clearAllText.setVisibility(msg.getSelectedCount() > 0 || msg.isListEmpty() ? View.GONE : View.VISIBLE);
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
        if (msg.getState() == 2) {
            setButtonText(headerText, getString(R.string.zm_sip_unselect_all_169819));
        } else {
            setButtonText(headerText, getString(R.string.zm_sip_select_all_61381));
        }
    }

    private void setButtonText(@Nullable TextView textView, CharSequence text) {
        // The content description wraps the text read back from the view, so it matches what is
        // displayed.
        if (textView == null) {
            return;
        }
        textView.setText(text);
        textView.setContentDescription(getString(R.string.zm_accessibility_button_99142, textView.getText()));
    }

    public void showCoverView(@NonNull PBXCallHistory item, View clickedView,
            @NonNull View coverRoot, boolean isReplay, CoverExpandType type) {
        // Offline, a row whose file is not downloaded cannot be opened: an alert is shown instead
        // of a cover. A downloaded file opens offline.
        if (!NetworkUtil.hasDataNetwork(getContext()) && !item.isFileDownloaded()) {
            if (getContext() == null) {
                return;
            }
            new ZmAlertDialog.AlertDialogBuilder(getContext())
                    .setMessage(R.string.zm_sip_error_network_unavailable_99728)
                    .setPositiveButton(R.string.zm_btn_ok, null)
                    .show();
            return;
        }
        // History rows open the list cover, all other rows the voicemail cover.
        if (item.isCallLogItem()) {
            showListCover(item, clickedView, coverRoot, isReplay, type);
        } else {
            showVoicemailCover(item, clickedView, coverRoot, isReplay);
        }
    }

    private void showVoicemailCover(@NonNull PBXCallHistory item, View clickedView, @NonNull View coverRoot, boolean isReplay) {
        // Mirror of showListCover for voicemail rows: the other cover is closed, the stub inflated
        // once, taps during animation ignored, and the pager hidden from touch exploration.
        if (listCoverView != null) {
            listCoverView.dismiss();
        }
        if (voicemailCoverView == null) {
            if (queueStub != null) {
                voicemailCoverView = (PBXVoicemailListCoverView)queueStub.inflate();
            }
            if (voicemailCoverView == null) {
                return;
            }
            voicemailCoverView.setTabViewModel(tabViewModel);
            setVoicemailExpandListener(voicemailCoverView);
        }
        if (voicemailCoverView.isAnimRunning()) {
            return;
        }
        getCurrentFragment();
        if (viewPager != null && AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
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
        // Expand and collapse are sent to the current page only if it implements
        // CoverExpandListener; the animation-end callbacks do nothing.
        view.setExpandListener(new ListCoverView.ExpandListener() {
            @Override
            public void onExpand() {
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
        // Unlike the history cover, these go to the voicemail page whichever page is current, when
        // that page exists.
        view.setExpandListener(new ListCoverView.ExpandListener() {
            @Override
            public void onExpand() {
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

    private void updateVoicemailTab(VoicemailTabParams mailInfo) {
        if (!isAdded()) {
            return;
        }

        ZMPrismChipLayout chipLayout = chipTabLayout;
        if (chipLayout != null) {
            chipLayout.selectChipById(1);
        }
        if (pagerAdapter == null) {
            return;
        }
        Fragment currentFragment = pagerAdapter.getItem(pagerAdapter.indexOfTab(1));
        if (currentFragment instanceof ListPageCallbacks) {
            ((ListPageCallbacks)currentFragment).onPageSelected();
        }
        if (!(currentFragment instanceof PhonePBXVoiceMailFragment)) {
            return;
        }
        PhonePBXVoiceMailFragment voiceMailFragment = (PhonePBXVoiceMailFragment)currentFragment;
        if (mailInfo == null) {
            return;
        }
        // A voicemail id wins over a call id; a call id is searched together with its line id.
        if (mailInfo.hasVoicemailId()) {
            voiceMailFragment.flashVoicemail(mailInfo.getVoicemailId());
        } else if (mailInfo.hasCallId()) {
            voiceMailFragment.focusVoicemailById(mailInfo.getCallId(), mailInfo.getLineId());
        }
    }

    /** A page asks to call a row back: the call goes to the row's number under its name. */
    public void handleCallAction(@NonNull CallActionRequest request) {
        // Only the number and the name are set, so the call goes out with no caller id chosen.
        CallPeerParam callPeerParam = new CallPeerParam();
        callPeerParam.setPeerNumber(request.getNumber());
        callPeerParam.setPeerName(request.getDisplayName());
        startSipCall(callPeerParam);
    }

    public void startSipCall(@Nullable CallPeerParam callPeerParam) {
        // A missing number or activity ends the request quietly.
        if (callPeerParam == null || StringUtils.isEmpty(callPeerParam.getPeerNumber())) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // When callNumber returns true the call manager has taken the number itself, and nothing
        // more is done here.
        if (CmmSIPCallManager.getInstance().callNumber(activity, callPeerParam.getPeerNumber())) {
            return;
        }
        // Missing permissions park the params in callInfo and ask under code 11; the retry comes
        // back through handlePermissionResult.
        String[] missingPermissions = ZmPermissionUIUtils.getMissingCallPermissions(this);
        if (missingPermissions.length > 0) {
            callInfo = callPeerParam;
            zm_requestPermissions(missingPermissions, 11);
        } else {
            CmmSIPCallManager.getInstance().callPeer(callPeerParam);
            callInfo = null;
        }
    }

    public void handlePermissionResult(int requestCode, @Nullable String[] permissions,
            @Nullable int[] grantResults) {
        // Null arrays end the method. The fine-location result is always passed to SipApi before
        // any denial is looked at.
        if (permissions == null || grantResults == null) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals("android.permission.ACCESS_FINE_LOCATION")) {
                SipApi.updateLocationPermission(grantResults[i] == 0);
            }
            // At the first denial: code 13 ends quietly; under 15 the denial is passed over; for
            // other codes a Bluetooth denial is passed over, while any other denied permission
            // shows the unable-to-access dialog when no rationale is to be shown, and ends.
            // Example: code 11 with audio granted and Bluetooth denied still places the parked
            // call.
            if (grantResults[i] != 0) {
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
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                            PermissionUnableAccessDialog.showDialog(activity.getSupportFragmentManager(), permissions[i]);
                        }
                        return;
                    }
                }
            }
        }

        // Only when no denial ended the loop: 11 retries the parked call, 16 and 17 go to the
        // switch-call panel.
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

        // A null type hides the top banner; a missing stub or an inflate that gives null ends the
        // method.
        if (bannerType == null) {
            hideTopBanner();
            return;
        }
        if (bannerStub == null) {
            return;
        }
        String title = null;
        String email = null;
        if (bannerView == null) {
            bannerView = (ZMPrismBannerView)bannerStub.inflate();
        }
        if (bannerView == null) {
            return;
        }
        // Shows the SMS-moved banner once: the preference is written true right after the views
        // are set. If already shown and SMS is in the navigation bar, a banner of the same type
        // still up is hidden.
        if (bannerType == PhoneTabTopBannerType.SmsIsInGlobalNavBar) {
            if (FeatureToggle.isSmsMoveBannerEnabled()
                    && !PreferenceUtil.readBooleanValue("pbx_sms_first_show_sms_move_to_global_nav_bar_banner", false)) {
                bannerView.setBannerType(1);
                title = getString(R.string.zm_mm_sms_customize_sms_tab_to_home_bar_title_973680);
                email = getString(R.string.zm_mm_sms_customize_sms_tab_to_home_bar_content_973680);
                String buttonText = getString(R.string.zm_mm_sms_customize_sms_tab_to_home_bar_btn_973680);
                bannerView.setCloseListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhonePBXTabFragment.this.hideTopBanner();
                    }
                });
                bannerView.setActionButton(buttonText, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
                        if (service == null) {
                            return;
                        }
                        PhonePBXTabFragment.this.hideTopBanner();
                        service.showSMSTab(100L);
                    }
                });
                PreferenceUtil.saveBooleanValue("pbx_sms_first_show_sms_move_to_global_nav_bar_banner", true);
                topBannerType = bannerType;
            } else if (FeatureToggle.isSmsInGlobalNavBar()
                       && topBannerType == bannerType) {
                hideTopBanner();
                return;
            }
        }
        // With neither title nor message set no banner is shown, which is the case for every type
        // other than the SMS-moved one.
        if (StringUtils.isEmpty(title) && StringUtils.isEmpty(email)) {
            return;
        }
        bannerView.setTitle(title);
        bannerView.setMessage(email);
        bannerView.show();
    }

    private void notifyAiTabChanged(Fragment fragment) {
        IPBXModule module = AppModuleHolder.getInstance().getPbxModule();
        if (module == null) {
            return;
        }
        IZPhoneCallAICService service = module.getZPhoneCallAICService();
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

    private void openFullScreenIntentSettings(DialogInterface dialogInterface, int which) {
        // Opens the system page for this package's full-screen intent permission.
        Intent intent = new Intent("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT");
        intent.setData(Uri.fromParts("package", requireActivity().getPackageName(), null));
        ActivityLauncher.startActivity(this, intent);
    }

    public void showBlockReasonMenu(@NonNull BlockNumberParams blockNumberParams) {
        showBlockMenu(blockNumberParams);
    }

    @Nullable
    private PhoneTabBanner buildBanner(PhoneTabBannerType bannerType) {
        // Each type gets its message and buttons; a type not handled below gets a banner with only
        // its type.
        PhoneTabBanner.Builder builder = new PhoneTabBanner.Builder();
        builder.setType(bannerType);
        if (bannerType == PhoneTabBannerType.E911) {
            builder.setMessage(getString(R.string.zm_sip_e911_servic_new_754280));
            builder.addAction(new PhoneTabBannerTextAction(getString(R.string.zm_sip_e911_servic_learn_more_54263), this::onE911LearnMoreClick));
            builder.addAction(new PhoneTabBannerTextAction(getString(R.string.zm_btn_got_it), this::onE911DismissClick));
        } else if (bannerType == PhoneTabBannerType.UnknownLocation) {
            builder.setMessage(getString(R.string.zm_pbx_e911_unknown_location_prompt_text_901290));
            builder.addAction(new PhoneTabBannerTextAction(getString(R.string.zm_pbx_e911_unknown_location_prompt_later_475046), this::onRefreshClick));
            builder.addAction(new PhoneTabBannerTextAction(getString(R.string.zm_pbx_tab_location_settings_901290), this::onBannerActionClick));
            // The unknown-location banner's callback runs cleanupCalls, which passes the banner to
            // updateBanner again without the tab flag.
            builder.setCallback(() -> cleanupCalls());
        } else if (bannerType == PhoneTabBannerType.Custom) {
            PhoneProtos.CustomDisclaimerProto customDisclaimerProto = SipApi.getCustomDisclaimer();
            // With no custom disclaimer from SipApi, null is returned and the caller adds nothing
            // real.
            if (customDisclaimerProto == null) {
                return null;
            }
            builder.setTitle(customDisclaimerProto.getTitle());
            builder.setMessage(customDisclaimerProto.getBody());
            builder.setNotice(getString(R.string.zm_sip_custom_disclaimer_notice_754280));
            builder.addAction(new PhoneTabBannerTextAction(getString(R.string.zm_btn_got_it), this::onEndCallAction));
        } else if (bannerType == PhoneTabBannerType.CallDisable) {
            builder.setMessage(getString(R.string.zm_pbx_call_disabled_by_admin_toast_827398));
            builder.setCheckboxText(getString(R.string.zm_pbx_call_disabled_by_admin_checkbox_text_827398));
            builder.addAction(new PhoneTabBannerTextAction(getString(R.string.zm_btn_got_it), this::onDismissAction));
        }
        return builder.build();
    }

    private Unit applyEnabledState(boolean enabled, DocsUniteParams docsUniteParams) {
        // The top bar badge shows only while the unknown-location banner is up and location is
        // off.
        docsUniteParams.getTapBar().setBadgeVisible(bannerState > 0 && !enabled);
        return Unit.INSTANCE;
    }

    private void onStatusChanged(ActionSheetItem item) {
        // Action 1 leads to the use-location flow and action 2 to the new address page; other
        // actions do nothing.
        int action = item.getAction();
        if (action == 1) {
            onUseLocationClick();
        } else if (action == 2) {
            showNewLocationPage();
        }
    }

    private void onViewIndexChanged(View view, int position) {
        showNewLocationPage();
    }

    private void showForwardError(String voicemailId, int errorCode,
            @Nullable PhoneProtos.CmmPbxShareMemberList memberList) {
        // An open forward screen shows the error itself; otherwise a dialog is shown on a
        // ZMActivity.
        PBXVoicemailForwardFragment fragment = findVoicemailForwardFragment();
        if (fragment != null) {
            fragment.onShareResponse(voicemailId, errorCode, memberList);
            return;
        }
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        String title;
        String msg;
        // Error code 2 means the user has no permission to forward.
        if (errorCode == 2) {
            title = getString(R.string.zm_pbx_voicemail_forward_permission_failed_tab_title_330349);
            msg = getString(R.string.zm_pbx_voicemail_forward_permission_failed_tab_msg_330349);
        } else {
            CmmSIPVoiceMailItem voiceMailItem = BlockNumberManager.getInstance().getVoicemailItem(voicemailId);
            String displayName = null;
            if (voiceMailItem != null) {
                // Anonymous senders get a fixed label; if no name results, the raw id in voicemailId is
                // shown.
                displayName = voiceMailItem.isAnonymous()
                        ? getString(R.string.zm_sip_anonymous_display_name_778065)
                        : voiceMailItem.getFromUserName();
            }

            // Example: an anonymous voicemail shows the anonymous label; a sender with an empty
            // name shows the voicemail id in the failure text together with the error code.
            if (StringUtils.isEmpty(displayName)) {
                displayName = voicemailId;
            }
            title = getString(R.string.zm_pbx_voicemail_forward_failed_title_330349);
            msg = getString(R.string.zm_pbx_voicemail_forward_failed_msg_330349, displayName, errorCode);
        }
        ZMActivity zmActivity = (ZMActivity) activity;
        DialogUtils.showSimpleDialog(
                zmActivity,
                title,
                msg, R.string.zm_btn_ok, R.string.zm_btn_cancel, (dialog, which) -> {});
    }

    @NonNull
    private PrismMenuItem createCellularItem(int id, @StringRes int titleRes, @DrawableRes int iconRes, @DrawableRes int subIconRes) {
        // The two icon ids are not used; the item is marked by its layout resource, which
        // bindCellularItem checks before drawing the two mode icons.
        PrismMenuItem item = new PrismMenuItem(getString(titleRes));
        item.setId(id);
        item.getLayoutConfig().setLayoutRes(R.layout.zm_cellular_mode_both_slot_layout);
        return item;
    }

    private void bindCellularItem(PrismMenuAdapter.ViewHolder holder, PrismMenuItem item, int position) {
        // Item 3, the location item, gets a number badge holding bannerState, unless the layout is
        // right-to-left; setMaxCount(-1) is passed to the badge as well.
        if (item.getId() == 3 && !LocaleUtils.isRtl(requireContext())) {
            // Show the number badge at the top right of the menu item.
            NotifierBadgeDrawable notifierBadge = new NotifierBadgeDrawable(holder.itemView.getContext());
            notifierBadge.setMaxCount(-1);
            notifierBadge.setCount(bannerState);
            BadgeBinder.attach(notifierBadge, holder.getBadgeAnchor(), PhonePBXTabFragment::getBadgeOffset);
        }
        if (item.getId() == 5 && item.getLayoutConfig().getLayoutRes() == R.layout.zm_cellular_mode_both_slot_layout) {
            View cellularIcon = holder.getContentView().findViewById(R.id.cellularIcon);
            View wifiIcon = holder.getContentView().findViewById(R.id.wifiIcon);
            PbxCellularCompanionMgr cellularMgr = PbxCellularCompanionMgr.INSTANCE;
            // When cellular calls can be placed, the icon of each verified mode is shown and the
            // spoken description names both modes, cellular only, or Wi-Fi. Example: both verified
            // shows both icons and the both-modes text.
            if (cellularMgr.checkCanPlaceCellularCall()) {
                if (cellularIcon != null && cellularMgr.isVerifiedCellularMode()) {
                    cellularIcon.setVisibility(View.VISIBLE);
                }
                if (wifiIcon != null && cellularMgr.isVerifiedWifiMode()) {
                    wifiIcon.setVisibility(View.VISIBLE);
                }
                if (cellularMgr.isVerifiedCellularMode() && cellularMgr.isVerifiedWifiMode()) {
                    holder.itemView.setContentDescription(getString(R.string.zm_accessibility_button_99142,
                            getString(R.string.zm_pbx_cellular_acc_both_mode_957453)));
                    return;
                }
                if (cellularMgr.isVerifiedCellularMode()) {
                    holder.itemView.setContentDescription(getString(R.string.zm_accessibility_button_99142,
                            getString(R.string.zm_pbx_cellular_acc_cellular_mode_957453)));
                    return;
                }
                holder.itemView.setContentDescription(getString(R.string.zm_accessibility_button_99142,
                        getString(R.string.zm_pbx_cellular_acc_wifi_mode_957453)));
                return;
            }
            // Otherwise only the Wi-Fi icon is shown, with the Wi-Fi description.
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

    private static int[] getBadgeOffset(Integer x, Integer y) {
        // Fixed offset, whatever the inputs: minus 15 dp on the first axis and 6 dp on the second.
        return new int[] { -DisplayUtils.dip2px(15.0f), DisplayUtils.dip2px(6.0f) };
    }

    private static void dismissDialog(ZMPrismDialog dialog, int option) {
        dialog.dismiss();
    }
    /**
     * Holds the last full-screen notification dialog shown.
     */
    @Nullable
    private ZmAlertDialog fullScreenNotificationDialog;
    /**
     * Root of the select bar inflated by showInSelectView; the same view goes into contentView
     * once it is added to the window.
     */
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
    /**
     * The error and restriction alert (txtSipUnavailable). Its tag records which message is
     * showing: reload_user_config, suspend_account or null.
     */
    @Nullable
    private ZMAlertView alertView;
    /**
     * The forwarding panel and its title, written by the forwarding and messenger listeners; a
     * back press hides the panel while it is visible.
     */
    @Nullable
    private View actionPanel;
    @Nullable
    private TextView titleView;
    @Nullable
    private TextView subtitleView;
    /**
     * Called by refreshHistoryTab with the current tab type when the history page is current.
     */
    @Nullable
    private TabRefreshListener tabRefreshListener;
    /**
     * One-shot request for the location notice: checkLocationServiceForNotify runs only while it
     * is set and clears it.
     */
    private boolean mShowLocationSettings;
    private boolean showFullScreenNotification = true;
    /**
     * Ring-out sessions by session id, filled by status updates and loadRingOutSessions and
     * emptied by clearPendingCalls.
     */
    private HashMap<String, RingOutSession> callSessions = new HashMap<>();
    private boolean faxTabEnabled = CoverRepository.INSTANCE.isFaxTabEnabled();
    private boolean editMode = false;

    private void reportBlockReason(ParcelableListItem parcelableListItem) {
        // Only some choices are tracked, and the current tab chooses the feature number. Labels
        // are compared with the reason strings.
        int currentTabType = getCurrentTabType();
        String label = parcelableListItem.getLabel();
        int type = parcelableListItem.getType();
        String spamReason = getContext().getString(R.string.zm_sip_block_number_reason_spam_125232);
        String spamMessagesReason = getContext().getString(R.string.zm_sip_block_number_reason_spam_messages_136908);
        int element = 1429;
        int feature;
        // Tab type 0 tracks item type 0 with the spam label as element 1277 and item type 2 as
        // 1429. Tab type 3 tracks type 0 with the spam-messages label as 1428 and type 2 as 1429.
        // Tab type 1 tracks only type 2 with the spam-messages label. Other tabs track nothing.
        if (currentTabType != 0) {
            if (currentTabType != 1) {
                if (currentTabType != 3) {
                    return;
                }
                feature = 281;
                if (type == 0) {
                    if (!spamMessagesReason.equals(label)) {
                        return;
                    }
                    element = 1428;
                } else if (2 != type) {
                    return;
                }
            } else {
                if (2 != type || !spamMessagesReason.equals(label)) {
                    return;
                }
                feature = 282;
            }
        } else {
            feature = 274;
            if (type == 0) {
                if (!spamReason.equals(label)) {
                    return;
                }
                element = 1277;
            } else if (2 != type) {
                return;
            }
        }
        // The feature and element numbers are passed unchanged to trackEvent with the fixed values
        // before them.
        CmmSIPCallManager.getInstance().trackEvent((String) null, 180, 0, 42, 658, element, feature);
    }

    public static void dispatchTransaction(PhonePBXTabFragment fragment, FragmentTransactionHelper helper) {
        addToContent(fragment, helper);
    }

    private void updateCallerSettings() {
        // Both layouts set configuration option bit 8192, the bit updateFeatureTip reads, so the
        // tip stays hidden after this. The tablet path also hides the popup and opens
        // IntergreatedPhoneFragment; the phone path opens the voicemail priority screen. Without a
        // configuration nothing opens.
        if (isTabletMode()) {
            if (coverContainer != null) {
                coverContainer.setVisibility(View.GONE);
            }
            ISIPCallConfigration iSIPCallConfigration = SipApi.getCallConfiguration();
            if (iSIPCallConfigration != null) {
                iSIPCallConfigration.setOptionBitEnabled(8192L, true);
                IntergreatedPhoneFragment.show(this);
            }
        } else {
            ISIPCallConfigration iSIPCallConfigration = SipApi.getCallConfiguration();
            if (iSIPCallConfigration != null) {
                iSIPCallConfigration.setOptionBitEnabled(8192L, true);
                PBXVoicemailPrioritizationManageFragment.show(this);
            }
        }
    }

    public static void dispatchFeatureOptions(PhonePBXTabFragment fragment, List featureOptions) {
        fragment.handleFeatureOptions(featureOptions);
    }

    private void tryShowTrashTipsDialog() {
        // The tip shows only while the fragment is visible, resumed and the tip was not shown
        // before.
        if (this.getUserVisibleHint() && this.isVisible()) {
            if (isResumed() && !FeatureFlags2.hasShownTrashTips()) {
                showTrashTipsDialog();
            }
        }
    }

    public static void dispatchRefreshPhoneTab(PhonePBXTabFragment fragment) {
        fragment.refreshPhoneData();
    }

    private void handleVoicemailForwardSaved() {
        // Closes an open forward screen and shows the shared toast.
        PBXVoicemailForwardFragment fragment = findVoicemailForwardFragment();
        if (fragment != null) {
            fragment.dismissSelf();
        }
        CmmSIPCallManager.getInstance()
                .showToast((CharSequence) getString(R.string.zm_pbx_voicemail_shared_voicemail_top_toast_for_330349));
    }

    public static void dispatchPrismDialogClick(ZMPrismDialog dialog, int which) {
        dismissDialog(dialog, which);
    }

    private void showCellularModeSettingDialog() {
        // Not shown unless the fragment is added.
        if (!isAdded()) {
            return;
        }
        CellularModeSettingDialog.showDialog(getParentFragmentManager());
    }

    // The fax tab sits at index 4, so the selection shifts when it appears or disappears.
    private void updateFaxTabSelection() {
        // Example: with fax now off, position 6 becomes 5 and position 4 becomes 0; with fax now
        // on, position 4 becomes 5; position 3 stays 3 either way.
        faxTabEnabled = CoverRepository.INSTANCE.isFaxTabEnabled();
        ViewPager pager = viewPager;
        int currentItem;
        if (pager != null) {
            currentItem = pager.getCurrentItem();
        } else {
            currentItem = 0;
        }
        if (!faxTabEnabled) {
            if (currentItem == 4) {
                currentItem = 0;
            } else if (currentItem > 4) {
                currentItem--;
            }
        } else if (currentItem >= 4) {
            currentItem++;
        }
        setCurrentTab(Math.max(0, currentItem));
    }

    public static void dispatchResetGlobalState() {
        endCallSession();
    }

    private void checkIndiaNeedPhonePermission() {
        // The India phone check runs unless RegionFlags says to skip it.
        Logger2.debug("PhonePBXTabFragment", "checkIndiaNeedPhonePermission: ");
        if (!RegionFlags.skipPhonePermissionCheck) {
            FeatureFlags2.checkIndiaPhonePermission();
        }
    }

    public static void dispatchUpdateTabs(PhonePBXTabFragment fragment) {
        fragment.setupViewPager();
    }

    private void checkLocationServiceForFirstTime() {
        Logger2.info("PhonePBXTabFragment",
                "[checkLocationServiceForFirstTime], userVisibleHint:%b, isVisible:%b,isResumed:%b,mIsLocationOn:%b",
                Boolean.valueOf(getUserVisibleHint()), Boolean.valueOf(isVisible()), Boolean.valueOf(isResumed()),
                Boolean.valueOf(locationOn));
        // Runs once per install: both first-time preferences must still be true, the fragment
        // visible and resumed, location off, and the location check enabled.
        if (getUserVisibleHint() && isVisible() && isResumed() && !locationOn && CmmSIPCallManager.getInstance().isLocationCheckEnabled()) {
            boolean firstCheckSettings = PreferenceUtil.readBooleanValue("PBX_FIRST_CHECK_LOCATION_SETTINGS", true);
            boolean firstRequestPermission = PreferenceUtil.readBooleanValue("PBX_FIRST_REQUEST_LOCATION_PERMISSION", true);
            if (firstCheckSettings && firstRequestPermission && CmmSIPCallManager.getInstance().isLocationCheckEnabled()) {
                // The preferences are read again inside the posted task, so a request that set
                // them in between stops the prompt.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        boolean firstCheckSettings = PreferenceUtil.readBooleanValue("PBX_FIRST_CHECK_LOCATION_SETTINGS",
                                true);
                        boolean firstRequestPermission = PreferenceUtil.readBooleanValue("PBX_FIRST_REQUEST_LOCATION_PERMISSION",
                                true);
                        if (firstCheckSettings && firstRequestPermission) {
                            LocationPermissionRequester.getInstance().checkLocationPermission(PhonePBXTabFragment.this, 13, false);
                        }
                    }
                });
            }
        }
    }

    public static void dispatchViewClicked(PhonePBXTabFragment fragment, View view) {
        fragment.onEndCallAction(view);
    }

    private void checkLocationServiceForNotify() {
        Logger2.info("PhonePBXTabFragment",
                "[checkLocationServiceForNotify], userVisibleHint:%b, isVisible:%b,isResumed:%b,mShowLocationSettings:%b",
                Boolean.valueOf(getUserVisibleHint()), Boolean.valueOf(isVisible()), Boolean.valueOf(isResumed()),
                Boolean.valueOf(mShowLocationSettings));
        // Clears mShowLocationSettings before posting, so the notice is asked for once per
        // request.
        if (getUserVisibleHint() && isVisible() && isResumed() && !locationOn && mShowLocationSettings) {
            mShowLocationSettings = false;
            if (CmmSIPCallManager.getInstance().isLocationCheckEnabled()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LocationPermissionRequester.getInstance().checkLocationPermission(PhonePBXTabFragment.this, 13, true);
                    }
                });
            }
        }
    }

    private void dismissCoverViews() {
        // Calls onHide on an open cover rather than dismiss; onPause and releasePendingFragments
        // use it.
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
            // Only when visible and resumed; the removed-agent list from the monitor manager is
            // emptied below once read.
            List<MonitorAgent> removedAgents = SipCallMonitorManager.getInstance().getRemovedAgents();
            if (!CollectionUtils.isEmpty((Collection) removedAgents)) {
                // Names the first two agents and sums up the rest as "& N others".
                StringBuilder builder = new StringBuilder();
                int size = removedAgents.size();
                // Example: agents A and B give "A","B"; A, B and C give "A","B" & "C"; A to E give
                // "A","B" & 3 and the others text. A null agent stops the loop and keeps what was
                // built.
                for (int index = 0; index < size && index < 3; index++) {
                    MonitorAgent agent = removedAgents.get(index);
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
                // The removed list is cleared even if no message is shown.
                SipCallMonitorManager.getInstance().clearRemovedAgents();
                // An empty builder means no name was added; otherwise its leading comma is removed
                // before the text goes into the message.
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
        // Chip ids are tab types: 6 keypad, 0 history, 1 voicemail, 2 lines, 3 SMS, 4 fax, 5
        // push-to-talk, added in that order when each is enabled.
        boolean voicemailEnabled = CmmSIPCallManager.getInstance().isVoicemailEnabled();
        boolean limitedMode = PhoneNumberFormatter.isRestrictedMode();
        boolean smsEnabled = FeatureToggle.isSmsEnabled();
        // Fax is offered only when isTabletMode() is false, the fax feature is enabled, and
        // the cached fax-tab flag is set.
        boolean showFax = !isTabletMode() && CmmSIPCallManager.getInstance().isFaxEnabled() && faxTabEnabled;
        boolean keypadEnabled = CmmSIPCallManager.getInstance().isKeypadTabEnabled();
        boolean showPtt = CmmSIPCallManager.getInstance().isPttEnabled() && !PhoneNumberFormatter.isRestrictedMode()
                && !CmmSIPCallManager.getInstance().isPttHidden();
        ZMPrismChipLayout layout = chipTabLayout;
        if (layout != null) {
            // All chips are rebuilt from scratch on every call. The chip ids are tab types, so
            // selectChipById below can find the current tab by its type.
            layout.clearChips();
            if (keypadEnabled) {
                ZMPrismChipLayout.ChipItem<ChipTabBadgeView> keypadChip = new ZMPrismChipTabLayout.ChipTabItem(getString(R.string.zm_btn_keypad_61381));
                keypadChip.setChipId(6);
                layout.addChip(keypadChip);
            }
            ZMPrismChipLayout.ChipItem<ChipTabBadgeView> historyChip = new ZMPrismChipTabLayout.ChipTabItem(getString(R.string.zm_sip_call_history_61381));
            historyChip.setChipId(0);
            layout.addChip(historyChip);
            // Each badge is redrawn right after its chip is added, because the badge methods find
            // the chip by its id.
            updateHistoryBadge();
            if (voicemailEnabled) {
                ZMPrismChipLayout.ChipItem<ChipTabBadgeView> chip = new ZMPrismChipTabLayout.ChipTabItem(getString(R.string.zm_sip_voicemail_37980));
                chip.setChipId(1);
                layout.addChip(chip);
                updateChatMailBadge();
            }
            if (!limitedMode) {
                ZMPrismChipLayout.ChipItem<ChipTabBadgeView> chip = new ZMPrismChipTabLayout.ChipTabItem(getString(R.string.zm_sip_sla_lines_82852));
                chip.setChipId(2);
                layout.addChip(chip);
            }
            if (smsEnabled) {
                ZMPrismChipLayout.ChipItem<ChipTabBadgeView> chip = new ZMPrismChipTabLayout.ChipTabItem(getString(R.string.zm_pbx_tab_title_sms_125214));
                chip.setChipId(3);
                layout.addChip(chip);
                updateSmsBadge();
            }
            if (showFax) {
                ZMPrismChipLayout.ChipItem<ChipTabBadgeView> chip = new ZMPrismChipTabLayout.ChipTabItem(getString(R.string.zm_pbx_tab_title_fax_644913));
                chip.setChipId(4);
                layout.addChip(chip);
                updateSummaryBadge();
            }
            if (showPtt) {
                ZMPrismChipLayout.ChipItem<ChipTabBadgeView> chip = new ZMPrismChipTabLayout.ChipTabItem(getString(R.string.zm_ptt_title_name_570522));
                chip.setChipId(5);
                layout.addChip(chip);
            }
            // The chip of the current page is selected again; -1, with no adapter or fragment not
            // added, is skipped.
            int currentTabType = getCurrentTabType();
            if (currentTabType >= 0) {
                layout.selectChipById(currentTabType);
            }
        }
    }

    public static RefreshRunnable getRefreshRunnable(PhonePBXTabFragment fragment) {
        return fragment.refreshRunnable;
    }

    private boolean hasRecentlyDeleted() {
        // True only when recently deleted is available and trash 0 is not empty; showInSelectView
        // uses it to show recover.
        return CmmSIPCallManager.getInstance().isRecentlyDeletedAvailable() && !CmmSIPCallManager.getInstance().isTrashEmpty(0);
    }

    private void showTrashTipsDialog() {
        // A single OK dialog that cannot be cancelled, telling the user the admin turned recently
        // deleted off.
        Context context = getContext();
        if (context == null || !isAdded()) {
            return;
        }

        String msg = context.getString(R.string.zm_pbx_trash_tips_admin_disabled_recently_deleted_function_232709);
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
        // Resume runs the location notice, then the removed-agent dialog, then the first-time
        // location prompt.
        checkLocationServiceForNotify();
        checkShowDeleteMonitorAgentDialog();
        checkLocationServiceForFirstTime();
    }

    private void showCallOutFailedToast() {
        ToastUtils.show(R.string.zm_sip_callout_failed_27110, 1);
    }

    public static PhoneTabBannerView getBannerView(PhonePBXTabFragment fragment) {
        return fragment.bannerView2;
    }

    private void syncLocationState() {
        boolean isEnabled = false;
        // Enabled means location service on and fine-location permission granted.
        if (ZmDeviceUtils.isLocationServiceOpened(requireContext()) && checkSelfPermission(
                "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            isEnabled = true;
        }

        // locationOn follows the device only while emergency addresses are enabled; otherwise it
        // keeps its last value.
        if (this.locationOn != isEnabled && CmmSIPCallManager.getInstance().isEmergencyAddressEnabled()) {
            this.locationOn = isEnabled;
        }
    }

    private void showFullScreenNotificationDialog() {
        Context context = getContext();
        // Only on OS versions that ZmOsUtils.isAtLeastU accepts.
        if (context != null && ZmOsUtils.isAtLeastU()) {
            showFullScreenNotification = PreferenceUtil.readBooleanValue("pbx_show_full_screen_notification", true);
            // Without full-screen intent permission and with the preference true, a three-button
            // dialog offers the settings page, never asking again, or cancel.
            if (!BadgeManager.canUseFullScreenIntent(context) && showFullScreenNotification) {
                String title = getString(R.string.zm_title_fullscreen_notification_dialog_591222);
                String message = getString(R.string.zm_message_fullscreen_notification_dialog_591222);
                FragmentActivity activity = getActivity();
                if (activity instanceof ZMActivity) {
                    fullScreenNotificationDialog = DialogUtils.showThreeButtonDialog((ZMActivity) activity, true, title, message,
                            R.string.zm_btn_fullscreen_notification_dialog_ok_591222,
                            (dialog, which) -> openFullScreenIntentSettings((DialogInterface) dialog, which),
                            R.string.zm_btn_fullscreen_notification_dialog_neutral_591222,
                            PhonePBXTabFragment::onFeedbackDismiss,
                            R.string.zm_btn_fullscreen_notification_dialog_cancel_591222,
                            PhonePBXTabFragment::onCancelClick);
                    return;
                }
            } else if (BadgeManager.canUseFullScreenIntent(context) && !showFullScreenNotification) {
                PreferenceUtil.saveBooleanValue("pbx_show_full_screen_notification", true);
            }
        }
    }

    public static View getCoverContainer(PhonePBXTabFragment fragment) {
        return fragment.coverContainer;
    }

    private void refreshHistoryTab() {
        // Only the history page is refreshed, through tabRefreshListener when one is set.
        if (getCurrentTabType() == 0) {
            TabRefreshListener listener = tabRefreshListener;
            if (listener != null) {
                listener.onRefreshTab(getCurrentTabType());
            }
        }
    }

    private void showInSelectView() {
        // Non-ZMActivity hosts are reported and skipped.
        if (getActivity() != null) {
            if (!(getActivity() instanceof ZMActivity)) {
                ErrorReporter.report(new ClassCastException("PhonePBXTabFragment-> showInSelectView: " + getActivity()));
                return;
            }
            ZMActivity activity = (ZMActivity) getActivity();
            if (activity != null) {
                // An existing bar is removed first, so the window holds at most one.
                if (selectView != null) {
                    removeSelectPanel();
                }
                TextView selectAll = (TextView) (selectView = View.inflate(getActivity(), R.layout.zm_sip_select_all, null))
                        .findViewById(R.id.select_all);
                selectAllView = selectAll;
                headerText = selectAll;
                if (selectAll != null) {
                    selectAll.setOnClickListener(this);
                }
                TextView delete = (TextView) selectView.findViewById(R.id.delete);
                deleteView = delete;
                deleteButton = delete;
                if (delete != null) {
                    delete.setOnClickListener(this);
                }
                TextView clearAll = (TextView) selectView.findViewById(R.id.clear_all);
                clearAllView = clearAll;
                clearAllText = clearAll;
                if (clearAll != null) {
                    clearAll.setOnClickListener(this);
                }
                TextView recover = (TextView) selectView.findViewById(R.id.recover);
                recoverView = recover;
                headerTextFour = recover;
                if (recover != null) {
                    recover.setOnClickListener(this);
                    // Recover is shown only when hasRecentlyDeleted() allows it. The other actions always
                    // stay visible.
                    recoverView.setVisibility(hasRecentlyDeleted() ? View.VISIBLE : View.GONE);
                }
                // The bar is added straight to the activity window, not to this fragment's views;
                // removeSelectPanel and onDestroyView remove it again.
                ViewManager windowManager = getActivity().getWindowManager();
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.format = 1;
                // not focusable, not touch modal, laid out in screen, fullscreen
                params.flags |= 0x528;
                if (isTabletMode()) {
                    // When isTabletMode() holds, the bar is aligned to the content area's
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
                windowManager.addView(selectView, params);
                // After adding, a PhoneTabEvent of type 0 is posted on the event bus.
                contentView = selectView;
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
        // Clears the field after dismissing, so a later call finds nothing to dismiss.
        ZMPrismBaseToast currentToast = toast;
        if (currentToast != null) {
            currentToast.dismiss();
            toast = null;
        }
    }

    private void showErrorState() {
        // Needs both the floating button and the banner controller; then shows the
        // unknown-location banner, sets bannerState to 1 and redraws the badges.
        if (addFab != null) {
            PhoneTabBannerViewModel controller = bannerController;
            if (controller != null) {
                controller.show(PhoneTabBannerType.UnknownLocation);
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
        // Both covers are checked, so dismissed is true when either was open.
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
            dismissed = listDismissed;
        }
        // Only when something closed: the pager's accessibility importance goes back to auto (0)
        // and a full refresh runs after 1 second.
        if (dismissed) {
            if (viewPager != null && AccessibilityUtils.isEnabled(getContext())) {
                viewPager.setImportantForAccessibility(0);
            }
            scheduleRefresh(1000L);
        }
    }

    /** The tab's refresh runs once, delayMs from the last request. */
    private void scheduleRefresh(long delayMs) {
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, delayMs);
    }

    public static boolean isEditMode(PhonePBXTabFragment fragment) {
        // Returns the flag the global layout listener keeps, true while a banner or cover is
        // shown.
        return fragment.coverDismissed;
    }

    private void hideTabletKeyboard() {
        // Sends the hide-keyboard result to the fragment manager of type 1.
        FragmentManager fragmentManagerByType = getFragmentManagerByType(1);
        if (fragmentManagerByType != null) {
            BundleBuilder.setFragmentResult(fragmentManagerByType, "tablet_phone_action", "action_hide_keyboard",
                    "tablet_phone_fragment_keyboard");
        }
    }
  /**
   * Compared with tab types in openKeypad: 3 and 5 are the SMS and push-to-talk chips.
   */
  private static final int FIVE_TABS = 5;
  private static final int SIX_TABS_AI = 7;
  private static final int THREE_TABS = 3;
  /**
   * KYC alert inflated from errorViewStub by updateErrorBanner.
   */
  @Nullable
  private SipIndiaKYCConnectZMAlertView kycAlertView;
  @Nullable
  private View topBarContainer;
  @Nullable
  private View badgeContainer;
  /**
   * Deep-link handler created once by registerChatDeepLink; onDestroyView removes it from the
   * observer.
   */
  @Nullable
  private IChatDeepLinkUIHandler deepLinkHandler;
  /**
   * Written through setPaused by the emergency listener.
   */
  private boolean paused;

  public static PhonePBXListCoverView getListCoverView(PhonePBXTabFragment fragment) {
    return fragment.listCoverView;
  }

  /** A summary was edited or shared: the history cover shows it again. */
  public static void refreshSummary(PhonePBXTabFragment fragment) {
    if (fragment.listCoverView != null) {
      fragment.listCoverView.refreshSummary();
    }
  }

  private void hideTopBanner() {
    // Acts only while the banner is shown; also forgets the remembered type, so the next SMS-moved
    // check starts over.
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

  private boolean hasPendingItems() {
    // The history page keeps its select mode in the shared view model; other list pages report
    // their own.
    Fragment fragment = getCurrentFragment();
    if (fragment instanceof PhonePBXHistoryNewFragment) {
      PhoneTabSharedViewModel viewModel = tabViewModel;
      if (viewModel != null) {
        return viewModel.isSelectMode();
      }
    }
    if (fragment instanceof ListPageCallbacks) {
      return ((ListPageCallbacks) getCurrentFragment()).isSelectModeActive();
    }
    return false;
  }

  @Nullable
  private PBXVoicemailForwardFragment findVoicemailForwardFragment() {
    PBXVoicemailForwardFragment voicemailForwardFragment = null;
    // In tablet mode the forward screen sits inside the container dialog found in the parent's
    // type-2 fragment manager; otherwise it is looked up by tag in the front activity's fragment
    // manager. Anything missing gives null.
    if (isTabletMode()) {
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

        Fragment childFragment = forwardFrag.getChildFragmentManager().findFragmentByTag(PBXVoicemailForwardFragment.class.getName());
        if (childFragment instanceof PBXVoicemailForwardFragment) {
          voicemailForwardFragment = (PBXVoicemailForwardFragment)childFragment;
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

  private void updateCallButtonVisibility() {
    // Visible only while the call manager has an active call.
    if (btnBackToCall != null) {
        btnBackToCall.setVisibility(CmmSIPCallManager.getInstance().hasActiveCall() ? View.VISIBLE : View.GONE);
    }
  }

  public static void setCoverDismissed(PhonePBXTabFragment fragment, boolean dismissed) {
    fragment.coverDismissed = dismissed;
  }

  private void hideUnknownLocationBanner(boolean isShowtab) {
    // Passes a freshly built unknown-location banner to updateBanner with the tab flag, and hides
    // the floating button.
    if (addFab == null || bannerController == null) {
      return;
    }
    bannerController.updateBanner(buildBanner(PhoneTabBannerType.UnknownLocation), isShowtab);
    addFab.internalSetVisibility(View.GONE, true);
  }

  private int getCurrentTabType() {
    // -1 when the fragment is not added or has no adapter; otherwise the type of the page at the
    // pager's position.
    if (!isAdded()) {
      return -1;
    }

    int currentItem = viewPager != null ? viewPager.getCurrentItem() : 0;
    return pagerAdapter != null ? pagerAdapter.getTabType(currentItem) : -1;
  }

  private void clearPendingNotifications() {
    // Removes the voicemail notification whenever everything is redrawn.
    NotificationMgr.cancelNotification(getContext(), NotificationMgr.ID_VOICEMAIL);
  }

  public static void setPaused(PhonePBXTabFragment fragment, boolean paused) {
    fragment.paused = paused;
  }

  private void registerChatDeepLink(boolean isAutoSummary) {
    // Both AI flags must be on.
    if (!FeatureFlags2.isAiCompanionEnabled() || !FeatureFlags2.isAiCallSummaryEnabled()) {
      return;
    }

    CmmSIPCallManager sipCallManager = CmmSIPCallManager.getInstance();
    if (sipCallManager != null) {
      String callId = sipCallManager.getCurrentCallId();
      // Needs a current call id for a call that SipApi reports as not active and that is not
      // marked.
      if (StringUtils.isEmpty(callId) || SipApi.isCallActiveById(callId) || CmmSIPCallManager.getInstance().isCallMarked(callId)) {
        return;
      }

      // The handler is created once and kept; on the app-load-finished action it tells the AI
      // service to trigger its call event.
      if (deepLinkHandler == null) {
        deepLinkHandler = new IChatDeepLinkUIHandler() {
          @Override
          public void OnActionReceived(String action, String params) {
            IChatDeepLinkUIHandler.super.OnActionReceived(action, params);
            if (StringUtils.isSameString(action, "DLAct_AppLoadFinished")) {
              IPBXModule pbxModule = AppModuleHolder.getInstance().getPbxModule();
              if (pbxModule != null) {
                IZPhoneCallAICService aiService = pbxModule.getZPhoneCallAICService();
                if (aiService != null) {
                  aiService.triggerCallEvent();
                }
              }
            }
          }
        };
      }

      // With auto summary, two summary runs start for the call, with arguments 1 and 4.
      if (isAutoSummary) {
        SipApi.runAiCallSummary(callId, 1, false);
        SipApi.runAiCallSummaryWithDelete(callId, 4, false);
      }
      // The handler is observed on every call that gets this far; onDestroyView removes it.
      ZoomChatDeepLinkUI.INSTANCE.observe(deepLinkHandler);
    }
  }

  private void showCustomBanner() {
    // Skipped when the flag is off, when the call configuration is in use, or when there is no
    // controller.
    if (!FeatureFlags2.isCustomBannerEnabled() || FeatureFlags2.isSipCallConfigEnabled() || bannerController == null) {
      return;
    }
    // Adds the custom disclaimer banner built by buildBanner.
    bannerController.addBanner(buildBanner(PhoneTabBannerType.Custom));
  }

  public static void setLoaded(PhonePBXTabFragment fragment) {
    fragment.hasLoaded = true;
  }

  @Nullable
  private ZMPrismChipTabLayout.ChipTabItem getChipTabAt(int tabType) {
    ZMPrismChipLayout layout = chipTabLayout;
    if (layout != null) {
      return (ZMPrismChipTabLayout.ChipTabItem) layout.getChipById(tabType);
    }
    return null;
  }

  private void updateE911Banner() {
    if (bannerController == null) {
      return;
    }

    // The E911 banner is added once while emergency calling is on and removed otherwise.
    if (needShowE911Banner()) {
      if (!bannerController.hasBanner(PhoneTabBannerType.E911)) {
        bannerController.addBanner(buildBanner(PhoneTabBannerType.E911));
      }
      return;
    }

    bannerController.removeBanner(PhoneTabBannerType.E911);
  }

  public static void invokeRefreshTabState(PhonePBXTabFragment fragment) {
    fragment.updateChipTabs();
  }

  private void setCurrentTab(int position) {
    // position is a pager position, not a tab type; negative values are ignored.
    if (position < 0 || viewPager == null) {
      return;
    }

    // Clamped to the last page. Example: 7 with 5 pages becomes 4.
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

  private void openKeypad() {
    // Tablet only.
    if (getContext() == null || !isTabletMode()) {
      return;
    }
    int currentTab = getCurrentTabType();
    // Tab types 3 and 5 hide the tablet keypad; every other tab asks the type-1 fragment manager
    // to show it.
    if (currentTab == THREE_TABS || currentTab == FIVE_TABS) {
      hideTabletKeyboard();
    } else {
      FragmentManager fragmentManager = getFragmentManagerByType(1);
      if (fragmentManager != null) {
        BundleBuilder.setFragmentResult(fragmentManager, "tablet_phone_action", "action_show_keyboard",
            "tablet_phone_fragment_keyboard");
      }
    }
  }

  private void updateLocationBanner() {
    if (!isAdded()) {
      return;
    }
    // Configuration 3 decides between showing the banner and the other branch.
    boolean isConfigEnabled = CmmSIPCallManager.getInstance().isConfigEnabled(3);
    // When the special call check fails and both controller and button exist, the banner is
    // removed, the button hidden, bannerState set to 0 and the badges redrawn.
    if (!CmmSIPCallManager.getInstance().canShowSpecialCall(requireContext())) {
      if (bannerController != null && addFab != null) {
        bannerController.removeBanner(PhoneTabBannerType.UnknownLocation);
        addFab.internalSetVisibility(View.GONE, true);
        bannerState = 0;
        updateNavigationSettings();
        return;
      }
    }
    // Otherwise the banner is added only if not there yet: configuration 3 on adds it and sets
    // bannerState to 1; off passes it to hideUnknownLocationBanner.
    if (bannerController != null && !bannerController.hasBanner(PhoneTabBannerType.UnknownLocation)) {
      if (!isConfigEnabled) {
        hideUnknownLocationBanner(false);
        return;
      }
      onLocationConfigEnabled();
    }
  }

  public static void invokeRefreshBanners(PhonePBXTabFragment fragment) {
    fragment.updateE911Banner();
  }

  private void selectAndShowTab(int tabPosition) {
    // Animated switch to the given tab type, then the analytics event.
    selectTab(tabPosition, true);
    logTabAnalytics(tabPosition);
  }

  private void removeSelectPanel() {
    // Non-ZMActivity hosts are reported and skipped.
    if (getActivity() == null) {
      return;
    }
    if (!(getActivity() instanceof ZMActivity)) {
      ErrorReporter.report(new ClassCastException("PhonePBXTabFragment-> hideInSelectView: " + getActivity()));
      return;
    }
    ZMActivity activity = (ZMActivity) getActivity();
    if (activity != null) {
      ViewManager windowManager = activity.getWindowManager();
      // Without the field, the bar is looked up by its panel id in the activity before removing
      // it.
      if (contentView == null) {
        contentView = activity.findViewById(AppResources.ViewIds.panelDeleteAll);
      }
      if (contentView != null) {
        windowManager.removeView(contentView);
      }
      // The four select-bar aliases are cleared with it.
      contentView = null;
      clearAllText = null;
      headerTextFour = null;
      deleteButton = null;
      headerText = null;
    }
  }

  private void updateErrorBanner() {
    // Checks in order: KYC, then blocked calls, then SIP unavailable, then restrictions; the first
    // that applies decides what the alert shows.
    if (!isErrorCheckAllowed() || !isAdded()) {
      return;
    }
    Logger2.info("PhonePBXTabFragment", "updateErrorMessage: ");

    if (errorViewStub != null) {
      PhoneProtos.CmmPBXKYCStatusProto statusData = SipApi.getIndiaKycStatus();
      // KYC status 2 with a data network shows the KYC alert and hides the other alert; any other
      // status hides the KYC alert if present.
      if (statusData != null && statusData.getStatus() == 2 && NetworkUtil.hasDataNetwork(getContext())) {
        if (kycAlertView == null) {
          kycAlertView = (SipIndiaKYCConnectZMAlertView) errorViewStub.inflate();
        }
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

      // A suspended account shows its banner text, with the admin or member wording, a link that
      // opens the link page, and a cancel button that records the banner as closed.
      if (suspendStatus != null && suspendStatus.getIsAccountSuspended()) {
        if (suspendStatus.getNeedShowBanner() && alertView != null) {
          String bannerLinkPage = suspendStatus.getBannerLinkPage();
          String moreUrl = suspendStatus.getHasAdminRole()
              ? getString(AppResources.string.zm_pbx_notification_for_suspend_account_1031749)
              : getString(AppResources.string.zm_pbx_notification_for_suspend_account_976780);

          alertView.setMovementMethod(LinkMovementMethod.getInstance());
          CharSequence text = TextLinkUtil.buildLinkText(getContext(), moreUrl,
              (textView, prefix, data) -> UrlOpener.openUrl(PhonePBXTabFragment.this, bannerLinkPage, null),
              AppResources.color.zm_v2_txt_action
          );
          alertView.setText(text);

          alertView.setBtnCancel(true);
          alertView.setBtnCancelClickListener(v -> {
            SipApi.setAccountSuspendBannerClosed(true);
          });

          alertView.setGravity(ZMAlertView.GravityType.LEFT);
          alertView.setTag("suspend_account");
          // On dismiss, the cancel button and its listener are removed, but only if the alert
          // still carries the suspend tag.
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
        // A pending auth error while the call configuration flag is off adds the call-disabled
        // banner instead of the alert.
        if (CmmSIPCallManager.getInstance().isPendingAuthError() && !FeatureFlags2.isSipCallConfigEnabled()) {
          if (bannerController != null) {
            bannerController.addBanner(buildBanner(PhoneTabBannerType.CallDisable));
            return;
          }
        }

        // Otherwise the configuration error is shown with its tag, which makes a tap reload the
        // user configuration, and it is spoken when touch exploration is on.
        if (alertView != null) {
          alertView.show();
          alertView.setText(AppResources.string.zm_sip_error_user_configuration_681556);
          alertView.setTag("reload_user_config");
          if (AccessibilityUtils.isTouchExplorationEnabled(getContext()) && alertView.getText() != null) {
            AccessibilityUtils.sendFocusEvent(alertView);
            AccessibilityUtils.announceForAccessibility((View) alertView, (CharSequence) alertView.getText().toString());
          }
        }
      }
    } else if (sipCallManager.isSipUnavailable()) {
      // Offline the SIP error alert is hidden; online the service's error text is shown, or the
      // alert hidden when there is none.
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
        if (AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
          AccessibilityUtils.announceForAccessibility((View) alertView, (CharSequence) errorStr);
        }
      }
    } else {
      // No restriction hides the alert. Calls and SMS both restricted, or both disabled, give one
      // message; otherwise the single restricted one gets its message. An empty message leaves the
      // alert as it was.
      if (!FeatureFlags2.isCallAndSmsDisabled() && !FeatureFlags2.isCallRestricted() && !FeatureFlags2.isSmsRestricted()) {
        if (alertView != null) {
          alertView.hide();
        }
      } else {
        String callAndSmsStr = null;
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

        if (alertView != null && !StringUtils.isEmpty(callAndSmsStr)) {
          alertView.show();
          alertView.setText(callAndSmsStr);
        }
      }
    }
  }

  public static void invokeRefreshErrorBanner(PhonePBXTabFragment fragment) {
    fragment.updateErrorBanner();
  }

  private void logTabAnalytics(int tab) {
    int event;
    int viewId;
    int buttonId;
    int resultId;

    // Only tab types 0 to 2 are tracked; others return without an event.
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
    CmmSIPCallManager.getInstance().trackEvent((String) null, event, 0, 42, viewId, buttonId, resultId);
  }

  private void setupViewPager() {
    // Open covers are hidden before the adapter is replaced.
    releasePendingFragments();

    FragmentManager fm = getFragmentManagerByType(2);
    if (fm == null) {
      return;
    }
    // Without the type-2 fragment manager no adapter is built and the pager keeps its old one.
    pagerAdapter = new PhoneTabPagerAdapter(fm);
    if (viewPager != null) {
      viewPager.setAdapter(pagerAdapter);
    }
  }

  private void updateNavigationSettings() {
    // Redraws the phone tab badge, then the top bar badge using whether location is enabled.
    updatePhoneTabBubble();
    boolean locationEnabled = LocaleUtils.isLocationEnabled(requireContext());
    AppContext3.workWithNavigationItem(this, "PhonePBXTabFragment.updateNewNavigationLocationSettings",
        params -> applyEnabledState(locationEnabled, params));
  }

  public static void invokeRefreshTopBar(PhonePBXTabFragment fragment) {
    fragment.updateNavigationSettings();
  }

  private boolean reloadTabsAt(int position) {
    // Returns true only when loadTabs reports a change; then the pager moves to the given
    // position.
    if (pagerAdapter != null) {
      releasePendingFragments();
      if (pagerAdapter.loadTabs(getFragmentManagerByType(2), true)) {
        setCurrentTab(position);
        return true;
      }
    }
    return false;
  }

  private void loadRingOutSessions() {
    ISIPRingOutMgrAPI api = SipApi.getRingOutMgrApi();
    if (api == null) {
      return;
    }
    List<PhoneProtos.RingOutStatus> statusList = api.getRingOutStatuses();
    if (statusList != null) {
      for (PhoneProtos.RingOutStatus status : statusList) {
        // Finished sessions, status 5, are skipped; the others are added to the map, replacing any
        // with the same id, and the bar is redrawn. The map is not emptied first.
        if (status.getRingOutStatus() == 5) {
          continue;
        }
        PhoneProtos.RingOutParam ringOutParam = status.getRingOutParam();
        RingOutSession session = new RingOutSession(ringOutParam.getSessionId());
        session.updateStatus(status);
        callSessions.put(session.getSessionId(), session);
      }
    }
    refreshRingOutStatus(callSessions);
  }

  private boolean reloadTabs() {
    // Reloads keeping the current pager position.
    if (viewPager == null) {
      return false;
    }
    return reloadTabsAt(viewPager.getCurrentItem());
  }

  public static void invokeRefreshRingOutState(PhonePBXTabFragment fragment) {
    fragment.loadRingOutSessions();
  }

  private void initViewModels() {
    // Both view models are scoped to this fragment, so they live as long as it does.
    tabViewModel = new ViewModelProvider(this).get(PhoneTabSharedViewModel.class);
    // Observers take an index 0 to 3 for tabs, selection, call state and settings.
    tabViewModel.getTabsLiveData().observe(this, new PhonePBXObserver(this, 0));
    tabViewModel.getSelectionLiveData().observe(this, new PhonePBXObserver(this, 1));
    tabViewModel.getCallStateLiveData().observe(this, new PhonePBXObserver(this, 2));
    tabViewModel.getSettingsLiveData().observe(this, new PhonePBXObserver(this, 3));
    // Block number requests are consumed once, so a replay after recreation does not reopen the
    // menu.
    tabViewModel.blockNumberEvent().observe(this, event -> {
        BlockNumberParams params = event.getContentIfNotHandled();
        if (params != null) {
            showBlockReasonMenu(params);
        }
    });
    bannerController = new ViewModelProvider(this).get(PhoneTabBannerViewModel.class);
    bannerController.getBanners().observe(this, this::updateBanner);
    bannerController.getTopBanner().observe(this, this::setBannerVisible);
  }

  private void updatePhoneTabBubble() {
    // updateTabBadge runs with the navigation item that workWithNavigationItem supplies.
    AppContext3.workWithNavigationItem(this, "PhonePBXTabFragment.updatePhoneTabBubble", params -> updateTabBadge(params));
  }

    // Static entry points used by the listener and runnable classes of this fragment.

    public static void runDismissCoverView(PhonePBXTabFragment fragment) {
        fragment.dismissCoverView();
    }

    private void onE911LearnMoreClick(View view) {
        // Opens the learn-more link and hides the banner.
        openE911LearnMore();
        CmmSIPCallManager.getInstance().isFeatureEnabled(0);
        PhoneTabBannerViewModel controller = bannerController;
        if (controller != null) {
            controller.hide();
        }
    }

    private boolean isUserLoggedIn() {
        // False when the sign service is missing.
        IZmSignService service = ServiceLocator2.getInstance().getService(IZmSignService.class);
        if (service != null) {
            return service.getLoginApp().isLoggedIn();
        }
        return false;
    }

    private void updatePhoneTabFab() {
        // Visible only while bannerState is above 0.
        if (addFab != null) {
            addFab.internalSetVisibility(bannerState > 0 ? View.VISIBLE : View.GONE, true);
        }
    }

    public static void runResetBanner(PhonePBXTabFragment fragment) {
        fragment.hideTopBanner();
    }

    private void onE911DismissClick(View view) {
        CmmSIPCallManager.getInstance().isFeatureEnabled(0);
        PhoneTabBannerViewModel controller = bannerController;
        if (controller != null) {
            controller.hide();
        }
    }

    private void updateRingOutTip() {
        // The idle tip needs the configuration's tip flag and ring-out support; otherwise the bar
        // is hidden.
        if (SipApi.getCallConfiguration() != null
                && SipApi.getCallConfiguration().isCallMeTipEnabled()
                && FeatureFlags2.isRingOutSupported()) {
            // While one session drives the timer (hasLoaded) the bar is left alone; otherwise it
            // shows with the icon hidden, the tip with an empty number and the turn-off link
            // visible.
            if (!hasLoaded) {
                View barView = callBarView;
                if (barView != null) {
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
        showEmergencyAddressMenu();
    }

    private boolean isTabletMode() {
        return ZmDeviceUtils.inTabletMode();
    }

    private void selectCurrentChip() {
        // Selects the chip of the current tab type.
        ZMPrismChipLayout layout = chipTabLayout;
        if (layout != null) {
            layout.selectChipById(getCurrentTabType());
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
        fragment.handleBannerEvent(event);
    }

    private void selectHistoryTab() {
        // Selects the history chip and tells that page, and the view model when that page is the
        // history fragment, that it was selected.
        if (isAdded()) {
            ZMPrismChipLayout layout = chipTabLayout;
            if (layout != null) {
                layout.selectChipById(0);
            }
            PhoneTabPagerAdapter adapter = pagerAdapter;
            if (adapter != null) {
                Fragment item = adapter.getItem(adapter.indexOfTab(0));
                if (item instanceof ListPageCallbacks) {
                    ((ListPageCallbacks) item).onPageSelected();
                }
                if (item instanceof PhonePBXHistoryNewFragment) {
                    PhoneTabSharedViewModel viewModel = tabViewModel;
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

    private void selectHistoryTabAndShowLocationSettings() {
        // Same steps as selectHistoryTab, then opens the location settings list.
        if (!isAdded()) {
            return;
        }
        ZMPrismChipLayout layout = chipTabLayout;
        if (layout != null) {
            layout.selectChipById(0);
        }
        PhoneTabPagerAdapter adapter = pagerAdapter;
        if (adapter != null) {
            Fragment item = adapter.getItem(adapter.indexOfTab(0));
            if (item instanceof ListPageCallbacks) {
                ((ListPageCallbacks) item).onPageSelected();
            }
            if (item instanceof PhonePBXHistoryNewFragment) {
                PhoneTabSharedViewModel viewModel = tabViewModel;
                if (viewModel != null) {
                    viewModel.onPageSelected(0);
                }
            }
        }
        showLocationSettingsDialog();
    }

    private void refreshAll() {
        // The order of one full redraw: chip, four badges, three banners, the voicemail
        // notification, the tip popup and the floating button.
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
        // Selects the chip with id 2, which updateChipTabs gives to the lines chip.
        if (isAdded()) {
            ZMPrismChipLayout layout = chipTabLayout;
            if (layout != null) {
                layout.selectChipById(2);
            }
        }
    }

    private void updateFeatureTip() {
        // All three popup views must exist. On the voicemail page with the tip supported and
        // enabled, the popup shows while option bit 8192 is not set; on other pages it is hidden.
        if (coverContainer != null && errorView != null && footerView != null) {
            boolean supported = FeatureFlags2.isFeatureTipSupported();
            int gone = 8;
            if (supported && FeatureFlags2.isFeatureTipEnabled() && getCurrentTabType() == 1) {
                ISIPCallConfigration configuration = SipApi.getCallConfiguration();
                if (configuration != null) {
                    boolean dismissed = configuration.isOptionBitEnabled(8192L);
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

    private void openE911LearnMore() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            String countryCode = SipApi.getPbxCountry();
            // PBX countries US and CA get one link, every other country the other.
            if (!StringUtils.isSameString(countryCode, "CA") && !StringUtils.isSameString(countryCode, "US")) {
                AppSettingsOpener.openUrl(activity, getString(R.string.zm_zoom_E911_learn_more_new_731644));
                return;
            }
            AppSettingsOpener.openUrl(activity, getString(R.string.zm_zoom_E911_learn_more));
        }
    }

    public static void runOnCallStateChanged(PhonePBXTabFragment fragment, RingOutSession session) {
        fragment.onRingOutSessionEnded(session);
    }

    public static Unit runRemoveTabListener(PhonePBXTabFragment fragment, DocsUniteParams params) {
        return fragment.removeTabListener(params);
    }

    private void onMenuButtonClick() {
        // Only with a network: the current page's menu action, then the view model's.
        if (CmmSIPCallManager.getInstance().checkNetworkAvailable(getContext())) {
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof ListPageActions) {
                ((ListPageActions) fragment).onMenuButtonClick();
            }
            PhoneTabSharedViewModel viewModel = tabViewModel;
            if (viewModel != null) {
                viewModel.onMenuButtonClick(getCurrentTabType());
            }
        }
    }

    public static void runOnMenuItemSelected(PhonePBXTabFragment fragment, PrismMenuItem action) {
        fragment.onMenuItemClick(fragment, action);
    }

    public static void runOnLocationOptionSelected(PhonePBXTabFragment fragment, ActionSheetItem item) {
        fragment.onStatusChanged(item);
    }

    private void onTitleClick() {
        // Scrolls the current page and the view model's page to the top, then speaks the title
        // when accessibility is on.
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof ListPageActions) {
            ((ListPageActions) fragment).scrollToTop();
        }
        PhoneTabSharedViewModel viewModel = tabViewModel;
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
        return fragment.reloadTabs();
    }

    public static void runOnRefreshClick(PhonePBXTabFragment fragment, View view) {
        fragment.onRefreshClick(view);
    }

    private void showRingOutTip(String number) {
        // Shows the bar with its icon and the given number in the tip, and hides the turn-off
        // link.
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

    private void onPrimaryButtonClick() {
        // Only with a network. A page in select mode leaves it instead of running its button; the
        // same holds for the view model.
        if (CmmSIPCallManager.getInstance().checkNetworkAvailable(getContext())) {
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof ListPageActions) {
                ListPageActions callbacks = (ListPageActions) fragment;
                if (callbacks.isSelectModeActive()) {
                    callbacks.exitSelectMode();
                } else {
                    callbacks.onPrimaryButtonClick();
                }
            }
            PhoneTabSharedViewModel viewModel = tabViewModel;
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
        // Same as the primary button but for the secondary action.
        if (CmmSIPCallManager.getInstance().checkNetworkAvailable(getContext())) {
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof ListPageActions) {
                ListPageActions callbacks = (ListPageActions) fragment;
                if (callbacks.isSelectModeActive()) {
                    callbacks.exitSelectMode();
                } else {
                    callbacks.onSecondaryButtonClick();
                }
            }
            PhoneTabSharedViewModel viewModel = tabViewModel;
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

    public static void runUpdateBanner(PhonePBXTabFragment fragment, PhoneTabBannerBean banner) {
        fragment.updateBanner(banner);
    }

    private void showEmergencyAddressMenu() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        // A single menu entry, id -1, for entering the current address.
        BaseListAdapter2 adapter = new BaseListAdapter2<ContextMenuItem>(context) {
            @Override
            @NonNull
            public String getItemText(@Nullable Object item) {
                return AvatarUtils.getMenuText(us.zoom.zimmsg.module.ZoomMessengerHolder.getInstance(), item);
            }
        };
        adapter.add(new ContextMenuItem(-1, getString(R.string.zm_pbx_emergency_calling_enter_curr_addr_475046)));
        SimpleContextMenuDialog.builder(context).setAdapter(adapter, new PhonePBXTabListener(this)).build()
                .showDialog(fragmentManager);
    }

    public static boolean runIsTabletMode(PhonePBXTabFragment fragment) {
        return fragment.isTabletMode();
    }

    private void showNewLocationPage() {
        // Tablet attaches the new-location page to this fragment's parent; phone shows it on its
        // own.
        if (isTabletMode()) {
            EmergencyCallNewLocFragment.attachToParent(this);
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

    private void showLocationSettingsDialog() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        ArrayList items = new ArrayList<>();
        // The use-location option is listed only while location is off or not granted; the
        // enter-address option is always listed.
        if (!ZmDeviceUtils.isLocationServiceOpened(requireContext())
                || checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != 0) {
            ActionSheetItem item = new ActionSheetItem(
                    getString(R.string.zm_pbx_e911_unknown_location_prompt_use_location_475046));
            // Actions 1 and 2 are the values PhonePBXTabListener receives for these two
            // options.
            item.setAction(1);
            items.add(item);
        }
        ActionSheetItem item = new ActionSheetItem(getString(R.string.zm_pbx_emergency_calling_enter_curr_addr_475046));
        item.setAction(2);
        items.add(item);
        new ListDialog.ListDialogBuilder(context).setTitle(R.string.zm_pbx_tab_location_settings_901290)
                .setMessage(R.string.zm_pbx_tab_location_settings_message_901290).setItems(items)
                .setOnItemClickListener(new PhonePBXTabListener(this)).build().show();
    }

    public static void runShowCallQueueDialog(PhonePBXTabFragment fragment, boolean flag, String text) {
        fragment.showCallQueueDialog(flag, text);
    }

    private void refreshPhoneData() {
        refreshAll();
    }

    public static void runRefreshAll(PhonePBXTabFragment fragment) {
        fragment.refreshAll();
    }

    public static Unit runApplyEnabledState(PhonePBXTabFragment fragment, boolean enabled, DocsUniteParams params) {
        return fragment.applyEnabledState(enabled, params);
    }

    private void dismissRingOutTip() {
        // Turns the tip flag off in the configuration, so updateRingOutTip keeps the bar hidden
        // afterwards.
        if (SipApi.getCallConfiguration() != null) {
            SipApi.getCallConfiguration().setCallMeTipEnabled(false);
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
        return fragment.setupTopBar(view, params);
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
        // Only the configuration error, tagged reload_user_config, reacts: the alert closes and
        // the user check is posted after 500 ms, replacing any pending one.
        View view = alertView;
        if (view != null && "reload_user_config".equals(view.getTag())) {
            alertView.dismiss();
            handler.removeCallbacks(callTaskRunnable);
            handler.postDelayed(callTaskRunnable, 500L);
        }
    }

    public static void runShowRingOutTip(PhonePBXTabFragment fragment) {
        fragment.showRingOutTip("");
    }

    private void onUseLocationClick() {
        // With location on and granted, the app settings page opens; otherwise permission is asked
        // under code 13.
        if (!CmmSIPCallManager.getInstance().isLocationFeatureEnabled()) {
            return;
        }
        if (ZmDeviceUtils.isLocationServiceOpened(requireContext())
                && checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0) {
            AppSettingsOpener.openAppSettings(requireContext(), requireContext().getPackageName());
            return;
        }
        LocationPermissionRequester.getInstance().checkLocationPermission(this, 13, true);
    }

    public static void runShowSummaryToast(PhonePBXTabFragment fragment, String first, String second) {
        fragment.showCallSummaryToast(first, second);
    }

    private void dismissFeatureTip() {
        // Sets option bit 8192 and hides the popup; without a configuration nothing changes.
        ISIPCallConfigration configuration = SipApi.getCallConfiguration();
        if (configuration != null) {
            configuration.setOptionBitEnabled(8192L, true);
            View view = coverContainer;
            if (view != null) {
                view.setVisibility(8);
            }
        }
    }

    public static void runForwardVoicemail(PhonePBXTabFragment fragment, String first, String second) {
        fragment.onVoicemailForwardFailed(first, second);
    }

    public boolean isPbxAvailable() {
        // PBX must be available in the cloud and not restricted.
        return CmmSIPCallManager.getInstance().isCloudPbxAvailable() && !FeatureFlags2.isPbxRestricted();
    }

    public void showDialKeyboard() {
        // Nothing when calls are disabled. Tablet shows the keypad as a dialog in the type-1
        // fragment manager; phone pushes it. Opening it from the SMS tab is tracked.
        if (PhoneNumberFormatter.isCallDisabled()) {
            return;
        }
        if (isTabletMode()) {
            SipDialKeyboardFragment.showDialog(getFragmentManagerByType(1), true);
        } else {
            SipDialKeyboardFragment.show(this);
        }
        if (3 == getCurrentTabType()) {
            CmmSIPCallManager.getInstance().trackEvent((String) null, 199, 127, 42, 732, 1307, 281);
        }
    }

    public void showFaxCreateDialog() {
        // New fax only when a cached caller id can send fax; otherwise an alert explains that none
        // can.
        Collection collection = FaxContactCache.Companion.getSipContacts();
        if (collection != null
                && collection.stream().anyMatch(contact -> ((SipCallerIdInfo) contact).canSendFax())) {
            PBXFaxCreateFragment.openFromTab(this, 100);
            return;
        }
        Context context = getContext();
        if (context != null) {
            ZMPrismAlertDialogBuilder builder = new ZMPrismAlertDialogBuilder(context);
            builder.setTitle(R.string.zm_pbx_fax_new_fax_no_number_dialog_title_833177)
                    .setMessage(R.string.zm_pbx_fax_new_fax_unable_create_dialog_msg_907157)
                    .setPositiveButton(R.string.zm_btn_ok, null);
            builder.create().show();
        }
    }

    public void openSmsActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity && FeatureToggle.isSmsEnabled()) {
            PBXSMSActivity.showAsToNumbers((ZMActivity) activity, null);
        }
    }

    public void selectRecentTab() {
        // Selects chip id 4, the fax chip, unless it is already current.
        if (!isAdded() || chipTabLayout == null) {
            return;
        }
        int index = getCurrentTabType();
        if (index != 4) {
            chipTabLayout.selectChipById(4);
        }
    }

    /**
     * A new call (the New call shortcut, a call from the system dialler, a phone link): the keypad page, its field
     * holding the number given under PHONE_NUMBER_KEY. Deferred as scheduleSwitchToHistory, so the pager has its pages.
     */
    @Override
    public void onNewNavigationExtra(@NonNull Bundle extra) {
        if (ZmDynamicShortcutManager.FEATURE_NEW_CALL.equals(extra.getString(IMActivity.ARG_FEATURE))) {
            // After 200 ms, so the pager has its pages, the keypad page opens with the number from
            // the extra.
            handler.postDelayed(() -> showKeypadPage(extra.getString(PHONE_NUMBER_KEY)), 200L);
        }
    }

    private void showKeypadPage(@Nullable String number) {
        // Acts only when the keypad page exists and is the keypad fragment; the switch is not
        // animated.
        Fragment keypad = pagerAdapter != null
                ? pagerAdapter.getItem(pagerAdapter.indexOfTab(PhoneTabPagerAdapter.TAB_KEYPAD)) : null;
        if (keypad instanceof SipDialKeyboardFragment) {
            selectTab(PhoneTabPagerAdapter.TAB_KEYPAD, false);
            ((SipDialKeyboardFragment) keypad).onPickNumber(number, null);
        }
    }

    public void scheduleSwitchToHistory() {
        // Waits 200 ms before selecting the history chip.
        handler.postDelayed(this::selectHistoryTab, 200L);
    }

    @Nullable
    @Override
    public Drawable getFloatingActionIcon() {
        // The dial pad icon, or the interface default when there is no context.
        Context context = getContext();
        if (context == null) {
            return FloatingActionProvider.super.getFloatingActionIcon();
        }
        return context.getDrawable(R.drawable.ic_pbx_dial_pad);
    }

    public void scheduleSwitchToVoicemail() {
        handler.postDelayed(this::selectVoicemailsTab, 200L);
    }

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
        // Selects chip id 5, the push-to-talk chip.
        if (!isAdded() || chipTabLayout == null) {
            return;
        }
        chipTabLayout.selectChipById(5);
    }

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
        // Selects chip id 3, the SMS chip.
        if (!isAdded() || chipTabLayout == null) {
            return;
        }
        chipTabLayout.selectChipById(3);
    }

    public void onVisibilityChanged(boolean isVisible) {
        // Becoming visible on the history page, or hidden on the voicemail page, closes any open
        // cover.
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

    public void onListChanged() {
        // Passes a list change to the history and voicemail pages and to the view model.
        ListPageCallbacks cbs = getCallTabFragment();
        if (cbs != null) {
            cbs.onListChanged();
        }
        PhonePBXVoiceMailFragment vm = getVoiceMailFragment();
        if (vm != null) {
            vm.onListChanged();
        }

        PhoneTabSharedViewModel sharedViewModel = tabViewModel;
        if (sharedViewModel != null) {
            sharedViewModel.onListChanged(getCurrentTabType());
        }
    }
    /**
     * Instance state keys; onSaveInstanceState writes the first two as literals plus
     * mIsLocationOn, and the pager position lives in preferences under the third.
     */
    private static final String KEY_DATA = "mCallPeerDataBean";
    private static final String KEY_HAS_SHOW = "mHasShow";
    private static final String KEY_FRAGMENT_INDEX = "pbx_fragment_index";

    @Nullable
    private ViewStub topBannerViewStub;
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
        PhoneTabPagerAdapter adapter = pagerAdapter;
        if (adapter == null) {
            return null;
        }
        Fragment item = adapter.getItem(adapter.indexOfTab(1));
        if (item instanceof PhonePBXVoiceMailFragment) {
            return (PhonePBXVoiceMailFragment) item;
        }
        return null;
    }

    public boolean isListCoverViewShowing() {
        return listCoverView != null && listCoverView.isShowing();
    }

    @Override
    @NonNull
    public String fabContentDescription() {
        return getString(R.string.zm_sip_keypad_desc_117773);
    }

    public boolean isVoicemailCoverViewShowing() {
        return voicemailCoverView != null && voicemailCoverView.isShowing();
    }

    public void updateSummaryBadge() {
        // Fax chip, id 4; negative unread counts are shown as 0.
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
        // Unread sessions and unread scheduled messages are added. Example: 2 and 1 give number 3;
        // 0 with an unread session flag gives a dot; 0 without gives number 0.
        int remoteUnread = CmmSIPMessageManager.getInstance().getUnreadSessionCount();
        int localUnread = CmmSIPMessageManager.getInstance().getUnreadScheduleCount();
        int totalUnread = remoteUnread + localUnread;
        ZMPrismChipTabLayout.ChipTabItem tabItem = getChipTabAt(3);
        if (tabItem != null) {
            if (totalUnread > 0 || !CmmSIPMessageManager.getInstance().hasUnreadSession()) {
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
        // The voicemail chip's count adds voicemail unread and chat mail unread.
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
        // The history chip shows the missed call count.
        int missedCallCount = PbxCallHistoryManager.getInstance().getMissedCallCount();
        ZMPrismChipTabLayout.ChipTabItem tabItem = getChipTabAt(0);
        if (tabItem != null) {
            tabItem.setBadgeCount(missedCallCount);
        }
        updatePhoneTabBubble();
    }

    @Override
    public boolean isSipPhoneMode() {
        // This page runs the app's phone system's calls; third-party SIP lines have their own page.
        return false;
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
        // The saved pager position is restored first; the tip popup is redrawn after the pager's
        // next layout, only if the fragment is resumed by then.
        super.onActivityCreated(savedInstanceState);
        int tabIndex = PreferenceUtil.readIntValue(KEY_FRAGMENT_INDEX, 0);
        setCurrentTab(tabIndex);
        if (viewPager != null) {
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    if (getContext() == null) {
                        return;
                    }
                    if (PhonePBXTabFragment.shouldShowTip(PhonePBXTabFragment.this)) {
                        PhonePBXTabFragment.runUpdateFeatureTip(PhonePBXTabFragment.this);
                    }
                }
            });
        }
        checkIndiaNeedPhonePermission();
    }

    public boolean onBackPressed() {
        // A visible forwarding panel is hidden; otherwise select mode is left if on. An open
        // history cover also closes and counts as handled; an open voicemail cover closes and
        // returns true at once.
        boolean shouldBack = false;
        if (isBackHandled()) {
            dismissActionPanel();
            shouldBack = true;
        } else {
            shouldBack = exitSelectMode();
        }
        if (listCoverView != null && listCoverView.isShowing()) {
            dismissCoverView();
            shouldBack = true;
        }
        if (voicemailCoverView != null && voicemailCoverView.isShowing()) {
            dismissCoverView();
            return true;
        }
        return shouldBack;
    }

    /** The select bar's delete button: the current page deletes its selected rows. */
    private void handleUnfavoriteToggle() {
        if (tabViewModel != null) {
            tabViewModel.deleteSelected(getCurrentTabType());
        }
    }

    /** The select bar's clear all. */
    private void handleFavoriteToggle() {
        if (tabViewModel != null) {
            tabViewModel.clearAll(getCurrentTabType());
        }
    }

    /** The select bar's recover (in recently deleted). */
    private void refreshCallTab() {
        if (tabViewModel != null) {
            tabViewModel.recover(getCurrentTabType());
        }
    }

    @Override
    public void onClick(View v) {
        // The select bar buttons come first; the select-all view is also held in headerText, and
        // the earlier branch takes it.
        if (v == deleteButton) {
            handleUnfavoriteToggle();
        } else if (v == clearAllText) {
            handleFavoriteToggle();
        } else if (v == selectAllView) {
            if (tabViewModel != null) {
                tabViewModel.selectAll(getCurrentTabType());
            }
        } else if (v == headerText) {
            onTitleClick();
        } else if (v == btnBackToCall) {
            CmmSIPCallManager.getInstance().backToCall();
        } else if (v == alertView) {
            // sip unavailable
            reloadUserConfig();
        } else if (v == addFab) {
            // add one unknown location
            selectHistoryTabAndShowLocationSettings();
        } else if (v == headerTextFour) {
            refreshCallTab();
        } else if (v == callForwardOptionView) {
            clearPendingCalls();
        } else if (v == nameText) {
            dismissRingOutTip();
        } else if (v == footerView) {
            dismissFeatureTip();
        } else if (v == errorView) {
            updateCallerSettings();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Tablet only: the keypad is shown or hidden again for the current tab.
        if (!isTabletMode()) {
            return;
        }
        openKeypad();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown as a plain fragment; the SIP call load check runs before web login.
        setShowsDialog(false);
        CmmSIPCallManager.getInstance().checkLoadSipCallBeforeWebLogin();
    }

    @Override
    public List<List<PrismMenuItem>> onCreateMenuItems(Fragment fragment, ActionMenu menu) {
        // Two groups: new call, SMS and fax first; queue, location, voicemail priority and
        // cellular mode second.
        ArrayList<List<PrismMenuItem>> groups = new ArrayList<>();

        List<PrismMenuItem> firstGroup = new ArrayList<>();

        List<PrismMenuItem> secondGroup = new ArrayList<>();
        // Every row is bound through applyTabChange, which draws the location badge and the
        // cellular icons.
        menu.setOnBindListener((holder, item, position) -> applyTabChange(this, holder, item, position));

        // New Call
        if (!PhoneNumberFormatter.isCallDisabled()) {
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
        if (CmmSIPCallManager.getInstance().isVoicemailEnabled() && FeatureFlags2.isVoicemailPrioritizationEnabled()) {
            PrismMenuItem menuItem = createMenuItem(4, R.string.zm_pbx_tab_menu_voicemail_priority_901290, R.drawable.zm_ic_pbx_tab_menu_voicemail_priority);
            secondGroup.add(menuItem);
        }

        // Cellular Mode switch
        if (PbxCellularCompanionMgr.INSTANCE.checkCanUseCellularMode()
            && !CmmSIPCallManager.getInstance().hasActiveCall()) {
            PrismMenuItem menuItem = createCellularItem(5, R.string.zm_pbx_menu_cellular_mode_network_access_957453,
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
        // The layout comes through the preloader, which may hand back a view inflated ahead of
        // time.
        View root = LayoutPreloader.Companion.getInstance().inflate(inflater, container, R.layout.zm_fragment_phone_pbx_tab_new_nag);
        viewPager = root.findViewById(R.id.pbxViewPager);
        if (viewPager != null) {
            viewPager.setDisableHorizontalScroll(true);
            viewPager.setOffscreenPageLimit(6); // every page beside the current one: seven tab types at most
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // A page change reselects the chip, closes covers, saves the position, hides
                    // the forwarding panel, leaves select mode and redraws the popup and
                    // back-to-call button.
                    PhonePBXTabFragment.runSelectCurrentChip(PhonePBXTabFragment.this);
                    PhonePBXTabFragment.runDismissCoverView(PhonePBXTabFragment.this);
                    PreferenceUtil.readIntValue(KEY_FRAGMENT_INDEX, 0);
                    PreferenceUtil.saveIntValue(KEY_FRAGMENT_INDEX, position);
                    dismissActionPanel();
                    exitSelectMode();
                    PhonePBXTabFragment.runUpdateFeatureTip(PhonePBXTabFragment.this);
                    PhonePBXTabFragment.updateFeatureView(PhonePBXTabFragment.this);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

        }

        anchorView = root.findViewById(R.id.contentContainer);
        btnBackToCall = root.findViewById(R.id.btn_back_to_call);
        // The top bar and chip tabs are set up through the navigation item.
        AppContext3.workWithNavigationItem(this, "PhonePBXTabFragment.onCreateView",
                params -> setupTopBar(root, params));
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
        // The switch-call panel gets its stub, the activity and this fragment.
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
        // The pager adapter and the E911 and location banners are set up before listeners are
        // registered.
        setupViewPager();
        initBannerViews();
        // locationOn is restored when there is saved state, otherwise read from the device.
        if (savedInstanceState != null) {
            locationOn = savedInstanceState.getBoolean("mIsLocationOn", false);
        } else {
            locationOn = ZmDeviceUtils.isLocationServiceOpened(requireContext()) && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
        // Registers every service listener; onDestroyView removes each one.
        IModuleBaseListenerUI.getInstance().addListener(moduleBaseListener);
        IPBXModuleListenerUI.getInstance().addListener(pbxModuleListener);
        ICallServiceListenerUI.getInstance().addListener(callServiceListener);
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener);
        IEmergencyServiceListenerUI.getInstance().addListener(emergencyListener);
        IPBXFaxEventSinkUI.Companion.getInstance().addListener(faxEventListener);
        CmmSIPCallManager.getInstance().registerListener(sipCallListener);
        BlockNumberManager.getInstance().addListener(voicemailSink);
        PbxCallHistoryManager.getInstance().addCallLogListener(callLogSink);
        CmmSIPCallManager.getInstance().addNetworkListener(networkStatusListener);
        SipLineManager.getInstance().addListener(lineMgrSink);
        CmmSIPMessageManager.getInstance().addMessageEventListener(messageEventListener);
        SipCallMonitorManager.getInstance().addEventListener(monitorListener);
        CallForwardingManager.getInstance().addListener(forwardingSink);
        ISIPAICompanionEventSinkUI.getInstance().addListener(companionSink);
        ISIPLocationMgrEventSinkUI.getInstance().addListener(locationSink);
        ISIPRingOutMgrEventSink.getInstance().addListener(ringOutMgrSink);
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(messengerListener);
        ZmEventBus.getInstance().register(this);
        CmmPttManager.INSTANCE.addChannelUpdateListener(pttChannelListener);
        IMobileMemberAvailabilityEventSinkUI.getInstance().addListener(memberAvailabilitySink);
        CmmChatMailSessionServiceSinkUI.getInstance().addListener(chatMailSink);
        PBXMediaDiagnosticServiceListenerUI.getInstance().addListener(mediaDiagnosticListener);
        IZPhoneCallAICEventSink.getInstance().addListener(aicEventListener);
        // Restores the parked call and the shown flag.
        if (savedInstanceState != null) {
            callInfo = savedInstanceState.getParcelable(KEY_DATA);
            hasShow = savedInstanceState.getBoolean(KEY_HAS_SHOW);
        }
        IMainService ptuiService = (IMainService) AppHelper.logAndGetService(TAG, "onCreateView end", new Object[0], IMainService.class);
        if (ptuiService != null) {
            ptuiService.addPTUIListener(ptAppEventListener);
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        // Each listener added in onCreateView is removed here.
        IModuleBaseListenerUI.getInstance().removeListener(moduleBaseListener);
        IPBXModuleListenerUI.getInstance().removeListener(pbxModuleListener);
        ICallServiceListenerUI.getInstance().removeListener(callServiceListener);
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener);
        IEmergencyServiceListenerUI.getInstance().removeListener(emergencyListener);
        IPBXFaxEventSinkUI.Companion.getInstance().removeListener(faxEventListener);
        CmmSIPCallManager.getInstance().unregisterListener(sipCallListener);
        BlockNumberManager.getInstance().removeListener(voicemailSink);
        PbxCallHistoryManager.getInstance().removeCallLogListener(callLogSink);
        CmmSIPCallManager.getInstance().removeNetworkListener(networkStatusListener);
        SipLineManager.getInstance().removeListener(lineMgrSink);
        CmmSIPMessageManager.getInstance().removeMessageEventListener(messageEventListener);
        SipCallMonitorManager.getInstance().removeEventListener(monitorListener);
        CallForwardingManager.getInstance().removeListener(forwardingSink);
        ISIPAICompanionEventSinkUI.getInstance().removeListener(companionSink);
        ISIPLocationMgrEventSinkUI.getInstance().removeListener(locationSink);
        ISIPRingOutMgrEventSink.getInstance().removeListener(ringOutMgrSink);
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(messengerListener);
        CmmPttManager.INSTANCE.removeChannelUpdateListener(pttChannelListener);
        IMobileMemberAvailabilityEventSinkUI.getInstance().removeListener(memberAvailabilitySink);
        CmmChatMailSessionServiceSinkUI.getInstance().removeListener(chatMailSink);
        PBXMediaDiagnosticServiceListenerUI.getInstance().removeListener(mediaDiagnosticListener);
        IZPhoneCallAICEventSink.getInstance().removeListener(aicEventListener);
        // The deep-link handler, the switch-call panel and the app event listener are released
        // next; the main service is looked up again through ModuleServiceProvider.
        IChatDeepLinkUIHandler deepLinkLocal = deepLinkHandler;
        if (deepLinkLocal != null) {
            ZoomChatDeepLinkUI.INSTANCE.remove(deepLinkLocal);
        }
        PbxCallHandler pbxHandlerLocal = pbxCallHandler;
        if (pbxHandlerLocal != null) {
            pbxHandlerLocal.release();
        }
        if (ptAppEventListener != null) {
            IMainService service = ModuleServiceProvider.getInstance().getService(IMainService.class);
            if (service != null) {
                service.removePTUIListener(ptAppEventListener);
            }
        }
        ZmEventBus.getInstance().unregister(this);
        // All pending handler work is dropped before the toast and select bar go.
        handler.removeCallbacksAndMessages(null);

        dismissToast();
        // The select panel is a window of its own, so it is removed with the view it belongs to.
        if (this.contentView != null) {
            removeSelectPanel();
        }

        View contentView = getView();

        if (contentView != null) {
            // Removes the layout listener added in onViewCreated, then the tab selection listener.
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }

        AppContext3.workWithNavigationItem(this, "PhonePBXTabFragment.onDestroyView", params -> removeTabListener(params));

        super.onDestroyView();
    }

    @Override
    public void onFloatingActionClicked() {
        showDialKeyboard();
    }

    public void onKeyboardClosed() {

    }

    public void onKeyboardOpen() {

    }

    @Override
    public void onMenuItemClick(Fragment anchor, PrismMenuItem menuItem) {
        switch (menuItem.getId()) {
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
                showCellularModeSettingDialog();
                break;
            case 6:
                showFaxCreateDialog();
                break;
            case 7:
                showCallQueueManage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Covers are hidden and the current page told it is hidden.
        dismissCoverViews();
        notifyTabSelected();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @androidx.annotation.NonNull String[] permissions, @androidx.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The result is queued as a task and handled only if the target is still this fragment and
        // added.
        EventTaskManager eventTaskManager = getEventTaskManager();
        if (eventTaskManager != null) {
            eventTaskManager.post(
                    "PhonePBXTabFragmentPermissionResult",
                    new EventTask("PhonePBXTabFragmentPermissionResult") {
                        @Override
                        public void run(@androidx.annotation.NonNull EventTarget target) {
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
        // Marks the tab shown, restores the pager position and redraws everything, then runs the
        // checks and dialogs, then tells the current page it is shown.
        hasShow = true;
        updateTabPosition();
        refreshAll();
        updateRingOutTip();
        updateErrorBanner();
        updateTopBanner(PhoneTabTopBannerType.SmsIsInGlobalNavBar);
        scrollCoverTo(3000L);
        checkLocationAndMonitorDialogs();
        syncLocationState();
        showFullScreenNotificationDialog();
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof VisibilityAware) {
            ((VisibilityAware)fragment).onShow();
        }
    }

    /**
     * The current page is told it is left, before another chip's page is shown and when the tab
     * pauses (onResume tells it it is shown).
     */
    private void notifyTabSelected() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof VisibilityAware) {
            ((VisibilityAware) fragment).onHide();
        }
    }

    @Override
    public void onSaveInstanceState(@androidx.annotation.NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The parked call, the shown flag and locationOn.
        outState.putParcelable("mCallPeerDataBean", this.callInfo);
        outState.putBoolean("mHasShow", this.hasShow);
        outState.putBoolean("mIsLocationOn", this.locationOn);
    }

    @Override
    public void onSearch(String query) {
        // On the SMS page the page's own search opens.
        if (getCurrentTabType() == 3) {
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof PhonePBXSmsFragment) {
                ((PhonePBXSmsFragment) fragment).openSearch();
                return;
            }
        }

        // Other pages open the shared search only while the fragment is added; on tablet it is
        // routed to the phone or SMS fragment route.
        if (!isErrorCheckAllowed()) {
            return;
        }

        if (!isTabletMode()) {
            ChatNavigator.openSearch(getActivity(), this, ZoomMessengerHolder.getInstance().getZoomMessenger(), TabSource.MainTab.DEFAULT);
        } else {
            Bundle bundle = androidx.appcompat.widget.a.b(0, "search_type");
            bundle.putString("route_classname", IMSearchTabFragment.class.getName());
            bundle.putBoolean("arg_set_primary_navigation_fragment", false);
            bundle.putString("route_action", "fragment_route_add_to_left");
            bundle.putBoolean("tablet_fragment_show_animation", true);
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
        // Reselecting the phone tab opens the keypad while SIP calls are enabled.
        if (StringUtils.isSameString(tag, "phone")) {
            if (CmmSIPCallManager.getInstance().isSipCallEnabled()) {
                showDialKeyboard();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // An open dialog is dismissed on stop.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View contentView = getView();

        if (contentView != null) {
            // Adds the global layout listener, then creates the view models.
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }

        initViewModels();
    }

    @Override
    public boolean onZMTabBackPressed() {
        // Without a view the back press is not handled.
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
        // Each action switches the tab or opens a page; null or no view does nothing. The method
        // returns false in every case.
        if (action != null) {
            if (getView() == null) {
                return false;
            }

            if (action == ZMTabAction.TAB_ACTION_SWITCH_TO_HISTORY) {
                scheduleSwitchToHistory();
            } else if (action == ZMTabAction.TAB_ACTION_SWITCH_TO_VOICEMAIL) {
                if (imSessionParams instanceof VoicemailTabParams) {
                    showBannerDelayed((VoicemailTabParams) imSessionParams);
                } else {
                    showBannerDelayed((VoicemailTabParams) null);
                }
            } else if (action == ZMTabAction.TAB_ACTION_SWITCH_TO_PBX_LINE) {
                scheduleSwitchToVoicemail();
            } else if (action == ZMTabAction.TAB_ACTION_SWITCH_TO_PBX_SMS_HISTORY) {
                selectSmsTab();
            } else if (action == ZMTabAction.TAB_ACTION_SWITCH_TO_PBX_PTT) {
                selectContactsTab();
            } else if (action == ZMTabAction.TAB_ACTION_OUT_SELF_TAB_DO_CLICK_FAX) {
                selectRecentTab();
            } else if (action == ZMTabAction.TAB_ACTION_SWITCH_TO_PHONE_LOCATION_SETTINGS) {
                selectHistoryTabAndShowLocationSettings();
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
        // Only while added and a toast exists; the pending reload is cancelled either way.
        if (!isAdded()) {
            return;
        }

        if (toast == null) {
            return;
        }

        handler.removeCallbacks(reloadRunnable);

        // Loading disables the toast's action button with a neutral color and loading text;
        // finished dismisses the toast.
        if (loading) {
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
            dismissToast();
        }
    }

    @Override
    public boolean shouldShowFakeSearchBar() {
        // No fake search bar when logged in; otherwise on phone, or on tablet with tablet phone
        // on.
        if (isUserLoggedIn()) {
            return false;
        }

        return !isTabletMode() || FeatureToggle.isTabletPhone();
    }

    @Override
    public boolean shouldShowFloatingActionButton() {
        // The floating button shows only when no cover is up, the user is not logged in and SIP
        // calls are off.
        return !(coverDismissed || isUserLoggedIn() || CmmSIPCallManager.getInstance().isSipCallEnabled());
    }

    @Override
    public boolean shouldShowMoreMenu() {
        // More menu shown only while SettingsHolder is not enabled.
        return !SettingsHolder.INSTANCE.isEnabled();
    }

    public boolean shouldShowSearchBar() {
        return !isUserLoggedIn();
    }

    @Override
    public void refreshActivity() {
        // Refreshing the activity registers the deep link without starting summaries.
        ActivityProvider.super.refreshActivity();

        registerChatDeepLink(false);
    }


    private static void handleAICSwitchOn(PhonePBXTabFragment fragment) {
        // Registers the deep link and starts the summary runs.
        fragment.registerChatDeepLink(true);
    }

    private static void refreshProfileViews(PhonePBXTabFragment fragment) {
        // Redraws the voicemail tip popup.
        fragment.updateFeatureTip();
    }

    private static void updateMonitor(PhonePBXTabFragment fragment) {
        // Redraws everything.
        fragment.refreshAll();
    }

    private static boolean shouldShowTip(PhonePBXTabFragment fragment) {
        // The delayed tip check runs only while resumed.
        return fragment.isResumed();
    }

    private static void updateFeatureView(PhonePBXTabFragment fragment) {
        // Redraws the back-to-call button.
        fragment.updateCallButtonVisibility();
    }

    private int getTabIndex() {
        // The pager position, or -1 without a pager.
        return viewPager != null ? viewPager.getCurrentItem() : -1;
    }

    /** A banner or state event for this tab: the tab's banners and badges are drawn again. */
    private void onEvent(@Nullable Object event) {
        // The event is not read; everything is redrawn.
        refreshAll();
    }

    private void updateNavigationRows() {
        // Redraws both badges.
        updateNavigationSettings();
    }

    private void refreshCallForwarding() {
        // Requests fresh forwarding info.
        CallForwardingManager.getInstance().requestForwardingInfo();
    }

    private void cleanupCalls() {
        // Passes the unknown-location banner to updateBanner without the tab flag.
        hideUnknownLocationBanner(false);
    }

    private boolean needShowE911Banner() {
        // True while emergency calling is on and a banner controller exists.
        return FeatureFlags2.isEmergencyCallingEnabled() && bannerController != null;
    }

    private void onLocationConfigEnabled() {
        // Adds the unknown-location banner, sets bannerState to 1 and redraws badges.
        if (bannerController != null) {
            bannerController.addBanner(buildBanner(PhoneTabBannerType.UnknownLocation));
            bannerState = 1;
            updateNavigationSettings();
        }
    }

    private boolean isErrorCheckAllowed() {
        // Allowed while the fragment is added.
        return isAdded();
    }

    private void releasePendingFragments() {
        // Hides open covers before tabs are rebuilt.
        dismissCoverViews();
    }

    private boolean isBackHandled() {
        // Handled while the forwarding panel is visible.
        return actionPanel != null && actionPanel.getVisibility() == View.VISIBLE;
    }

    private void dismissActionPanel() {
        if (actionPanel != null) {
            actionPanel.setVisibility(View.GONE);
        }
    }

    private void clearPendingCalls() {
        // Drops all ring-out sessions; the bar is not redrawn here.
        callSessions.clear();
    }

    private void initBannerViews() {
        // Sets up the E911 banner, then the location banner.
        updateE911Banner();
        updateLocationBanner();
    }

    private void handlePhoneTabEvent(PhoneTabEvent event) {
        // Posts the event on the event bus.
        ZmEventBus.getInstance().post(event);
    }

    private void updateTabPosition() {
        // Moves to the pager position saved in preferences.
        setCurrentTab(PreferenceUtil.readIntValue(KEY_FRAGMENT_INDEX, 0));
    }

    @ZmRoute(path = "/videobox/service/pathReplaceForPhonePBXTab")
    public static class PhonePBXTabPathReplaceService implements PathReplaceInterceptorRegisterService {

        @Override
        public void registerPathReplaceInterceptor(Map<String, PathReplaceInterceptor> map) {
            // The exported page's UI value is mapped to an interceptor that matches every path and
            // sends it to this fragment's route.
            map.put(ExportablePageEnum.PHONE_PBX_TAB.getUiVal(),
                    new PathReplaceInterceptor() {
                        @Override
                        public boolean watch(@NonNull String matchPath) {
                            return true;
                        }

                        @Nullable
                        @Override
                        public String replace(@NonNull String originPath) {
                            return "/videobox/fragment/phonePBXTab";
                        }
                    });
        }

    }
}









package com.belrozo.videobox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.confapp.meeting.premeeting.joinscene.ZMStartF2FMeeting;
import com.belrozo.videobox.fragment.profile.MainProfileFragment;
import com.belrozo.videobox.fragment.profile.ZmSettingsV2Fragment;
import com.belrozo.videobox.fragment.tablet.home.ZmHomeFragment;
import com.belrozo.videobox.fragment.whiteboard.ZMPtWbFragment;
import com.belrozo.videobox.login.ZmOTPNotificationDialog;
import com.belrozo.videobox.utils.meeting.ZmDynamicShortcutManager;
import com.belrozo.videobox.view.meetinglist.ZmStartVoiceRecorderBottomSheetFragment;
import com.belrozo.videobox.viewmodel.ZmPMCBubbleViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import us.zoom.android.navigation.NavigationItemId;
import us.zoom.android.navigation.NavigationPage;
import us.zoom.android.navigation.NavigationTab;
import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.android.navigation.ZmNavigationSupervisor;
import us.zoom.android.navigation.ZmNavigationViewModel;
import us.zoom.proguard.BubbleViewHolder;
import us.zoom.proguard.ChatNavigator;
import us.zoom.proguard.FeatureToggle;
import us.zoom.proguard.HybridFragmentDelegate;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.NavBarRouterHolder;
import us.zoom.proguard.NavigationFragmentFactory;
import us.zoom.proguard.NavigationItem;
import us.zoom.proguard.OrientationManager;
import us.zoom.proguard.ProctoringHelper;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.TeamChatViewModel;
import us.zoom.proguard.WebAppUrlProvider;
import us.zoom.proguard.ZmUserLoginData;
import us.zoom.booking.ZmBookingFragment;
import us.zoom.frontline.fragment.shifts.ZmFrontLineShiftsFragment;
import us.zoom.frontline.fragment.today.ZmFrontLineTodayFragment;
import us.zoom.module.api.clinicalnotes.IZClinicalNoteService;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.module.api.wfm.IZoomWFMService;
import us.zoom.module.api.zoomdocs.IPtZoomDocsService;
import us.zoom.module.api.zoomtasks.IZoomTasksService;
import us.zoom.module.api.zra.IZRAService;
import us.zoom.premeeting.ui.ZmMeetingListFragment;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.NavigationContainerBinding;
import us.zoom.videomeetings.databinding.ZmImMainScreenBinding;
import us.zoom.videomeetings.databinding.ZmPmcBubbleNotInChatTabViewBinding;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zapp.onzoom.eventslist.ZMEventsEntryFragment;
import us.zoom.zclips.viewer.entrance.ZClipsViewerEntryFragment;
import us.zoom.zimmsg.teamchat.IMTeamChatFragment;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.sticker.StickerPickerView;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneTabFragment;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment;
import us.zoom.zphone.zpbx.ui.sms.SmsTabFragment;
import us.zoom.zphone.zpsi.ui.PhoneCallFragment;
import us.zoom.zphone.zpsi.ui.avaya.AvayaPhoneCallFragment;
import us.zoom.zphone.zpsi.ui.mitel.MitelPhoneCallFragment;
import us.zoom.zspaces.view.ZmSpacesFragment;

/**
 * The main screen of a signed-in user (zm_im_main_screen): the navigation (ZmNavigationSupervisor) shows the main
 * tabs in the navigation fragment layout - the bottom bar and, per tab, the tab's page. A feature picked from a
 * home-screen shortcut arrives as {@link #ARG_FEATURE}: its tab is opened with the feature in its extras.
 */
public class IMActivity extends ZMActivity {
    private static final String TAG = "IMActivity";

    public static final String ARG_FEATURE = "feature";

    /** Tab ids as the navigation's first-commit users name them (NavigationTabEnum: "meetings", "teamchat", "settings"; phone tab: "phone"). */
    public static final String TAB_MEETINGS = "meetings";
    public static final String TAB_TEAM_CHAT = "teamchat";
    public static final String TAB_PHONE = "phone";
    public static final String TAB_MORE = "settings";
    /**
     * Pages of the main navigation beyond the bar's tabs, listed in the More sheet: a page other modules open by name
     * has its ExportablePageEnum alias as its id, the others the alias of their own route.
     */
    public static final String PAGE_SMS = "sms";
    public static final String PAGE_FRONTLINE_TODAY = ZmFrontLineTodayFragment.PAGE_ALIAS;
    public static final String PAGE_FRONTLINE_SHIFTS = "frontlineShifts";
    public static final String PAGE_EVENTS = "events";
    public static final String PAGE_BOOKING = "booking";
    public static final String PAGE_CLIPS = ZClipsViewerEntryFragment.PAGE_ALIAS;
    /** Extras of the router's start (route /videobox/activity/mmChatInIM): the tab to show and its extras. */
    public static final String ARG_INIT_TAB_CODE = "mInitTabCodeInHome";
    public static final String ARG_INIT_TAB_EXTRA = "mInitTabExtraInHome";
    /** A sign-in approval push's fields (its notice's tap): the approve dialog asks to allow or deny the sign-in. */
    public static final String ARG_OTP_NOTIFICATION = "otpNotification";

    private static final int REQUEST_START_VOICE_RECORDER = 1001;

    @Nullable
    private ZmNavigationSupervisor mSupervisor;
    @Nullable
    private ZmPMCBubbleViewModel mBubble;

    public static void show(@NonNull Context context, boolean clearTop) {
        show(context, clearTop, null, null);
    }

    /**
     * Opens the main tabs; {@code clearTop} closes the screens above an existing main screen. A new call's number comes
     * as the tel: data.
     */
    public static void show(@NonNull Context context, boolean clearTop, @Nullable String feature, @Nullable Uri data) {
        Intent intent = new Intent(context, IMActivity.class);
        intent.putExtra(ARG_FEATURE, feature);
        intent.setData(data);
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navigation bar's router (NavBarRouterFactory) comes up with the main screen: it registers the pages
        // the bar and the profile open (settings, the profile editor).
        NavBarRouterHolder.getFactoryService();
        ZmImMainScreenBinding binding = ZmImMainScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        NavigationContainerBinding.inflate(getLayoutInflater(), binding.zmNavigationFragmentLayout, true);
        ZmNavigationSupervisor supervisor = new ZmNavigationSupervisor(this, context -> Unit.INSTANCE);
        mSupervisor = supervisor;
        // Each main screen numbers its entries anew, so their order is the order they are added in.
        NavigationItemId.Companion.resetCounters();
        // The main tabs in bar order.
        addTab(supervisor, TAB_MEETINGS, R.string.meetings, R.drawable.zm_ic_nav_tab_meetings, ZmHomeFragment::new);
        addTab(supervisor, TAB_TEAM_CHAT, R.string.zm_tab_content_team_chat_419860, R.drawable.zm_ic_nav_tab_team_chat,
                IMTeamChatFragment::new);
        // Tablets host the phone pages in PhoneTabFragment; a phone shows the page it would pick.
        addTab(supervisor, TAB_PHONE, R.string.zm_tab_phone, R.drawable.zm_ic_nav_tab_phone,
                () -> FeatureToggle.isTabletPhone() ? new PhoneTabFragment() : phonePage());
        addTab(supervisor, TAB_MORE, R.string.zm_btn_settings, R.drawable.zm_ic_nav_tab_settings, ZmSettingsV2Fragment::new);
        addPages(supervisor);
        // The bar's "More" tab opens the sheet of the entries the bar has no room for.
        supervisor.addMoreItem(R.string.zm_btn_more_3943, R.drawable.zm_ic_nav_tab_more);
        if (savedInstanceState != null) {
            supervisor.restoreState(savedInstanceState);
        }
        ZmUserLoginData user = signedInUser();
        if (user != null) {
            getNavigationViewModel().setUserData(user);
        }
        openFeature(getIntent().getStringExtra(ARG_FEATURE), getIntent().getData());
        openTab(getIntent());
        if (savedInstanceState == null) {
            showOtpNotification(getIntent());
        }
        // The tip that points at the chat tab when a meeting with a meeting chat ends.
        mBubble = new ViewModelProvider(this).get(ZmPMCBubbleViewModel.class);
        mBubble.setStickerView(new StickerPickerView(this));
        mBubble.setBubbleHolder(new ChatTabBubbleHolder());
        mBubble.registerInst(ZoomMessengerHolder.getInstance());
        mBubble.registerOrientationListener();
    }

    @Override
    protected void onDestroy() {
        if (mBubble != null) {
            StickerPickerView sticker = mBubble.getStickerView();
            if (sticker != null && sticker.isShowing()) {
                sticker.dismiss();
            }
            mBubble.unregisterOrientationListener();
            mBubble.unregisterInst(ZoomMessengerHolder.getInstance());
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openFeature(intent.getStringExtra(ARG_FEATURE), intent.getData());
        openTab(intent);
        showOtpNotification(intent);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mSupervisor != null) {
            mSupervisor.saveState(outState);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mSupervisor != null) {
            mSupervisor.onConfigurationChanged(newConfig);
        }
        OrientationManager.getInstance().onOrientationChanged(newConfig.orientation);
    }

    /** Whether the main screen shows the tab: team chat while chat is on for the user, phone while the account has it. */
    public static boolean isTabEnabled(@NonNull String tab) {
        switch (tab) {
            case TAB_TEAM_CHAT:
                return !ZoomMessengerHolder.getInstance().isIMDisabled();
            case TAB_PHONE:
                return CmmSIPCallManager.getInstance().isEnablePhoneTab();
            default:
                return true;
        }
    }

    @NonNull
    private NavigationViewModel getNavigationViewModel() {
        return new ViewModelProvider(this).get(NavigationViewModel.class);
    }

    private void addTab(@NonNull ZmNavigationSupervisor supervisor, @NonNull String id, @StringRes int label,
            @DrawableRes int icon, @NonNull NavigationFragmentFactory page) {
        addPage(supervisor, id, label, icon, () -> isTabEnabled(id), page);
    }

    /**
     * A phone's Phone tab, as PhoneTabFragment picks it on a tablet: a third-party PBX account (SIP calls, no cloud PBX)
     * gets its vendor's calls page, any other account the cloud PBX's tab.
     */
    @NonNull
    private static Fragment phonePage() {
        CmmSIPCallManager calls = CmmSIPCallManager.getInstance();
        if (calls.isCloudPbxEnabled() || !calls.isSipCallEnabled()) {
            return new PhonePBXTabFragment();
        }
        if (calls.isAvayaSipEnabled()) {
            return new AvayaPhoneCallFragment();
        }
        return calls.isMitelServiceEnabled() ? new MitelPhoneCallFragment() : new PhoneCallFragment();
    }

    /**
     * The pages of the main navigation that the modules offer (each is its module's main-tab page), each shown while
     * the core's switch for it is on; a page whose module names no switch is offered while its module is there.
     */
    private void addPages(@NonNull ZmNavigationSupervisor supervisor) {
        ServiceLocator2 services = ServiceLocator2.getInstance();
        addPage(supervisor, PAGE_SMS, R.string.zm_nav_page_sms, R.drawable.zm_ic_pbx_tab_menu_new_sms,
                () -> isTabEnabled(TAB_PHONE) && FeatureToggle.isSmsEnabled() && FeatureToggle.isSmsInGlobalNavBar(),
                SmsTabFragment::new);
        addPage(supervisor, ExportablePageEnum.WHITEBOARD.getUiVal(), R.string.zm_nav_page_whiteboards,
                R.drawable.zm_ic_nav_page_whiteboards, ProctoringHelper::isCloudWhiteboardAvailable,
                ZMPtWbFragment::newInstance);
        IPtZoomDocsService docs = services.getService(IPtZoomDocsService.class);
        addPage(supervisor, ExportablePageEnum.DOCS.getUiVal(), R.string.zm_nav_page_docs, R.drawable.zm_ic_nav_page_docs,
                FeatureToggle::isDocsTabAvailable, () -> docs.getZoomDocsFragment());
        IZoomTasksService tasks = services.getService(IZoomTasksService.class);
        addPage(supervisor, ExportablePageEnum.TASKS.getUiVal(), R.string.zm_nav_page_tasks, R.drawable.zm_ic_nav_page_tasks,
                () -> tasks != null && tasks.isZoomTaskEnabled() && tasks.getZoomTasksFragment() != null,
                () -> tasks.getZoomTasksFragment());
        IZoomWFMService wfm = services.getService(IZoomWFMService.class);
        addPage(supervisor, ExportablePageEnum.WFM.getUiVal(), R.string.zm_nav_page_wfm, R.drawable.zm_ic_nav_page_wfm,
                () -> wfm != null && Boolean.TRUE.equals(wfm.isZoomWFMEnabled()) && wfm.getModule() != null,
                () -> wfm.getZoomWFMFragment());
        addPage(supervisor, ExportablePageEnum.WORKSPACES.getUiVal(), R.string.zm_nav_page_workspaces,
                R.drawable.zm_ic_nav_page_workspaces, () -> true, ZmSpacesFragment::newInstance);
        IZClinicalNoteService notes = services.getService(IZClinicalNoteService.class);
        addPage(supervisor, ExportablePageEnum.CLINICAL_NOTES.getUiVal(), R.string.zm_nav_page_clinical_notes,
                R.drawable.zm_ic_nav_page_clinical_notes, () -> notes != null, () -> notes.getClinicalNotesFragment());
        IZRAService zra = services.getService(IZRAService.class);
        addPage(supervisor, ExportablePageEnum.ZRA.getUiVal(), R.string.zm_nav_page_zra, R.drawable.zm_ic_nav_page_zra,
                () -> zra != null, () -> zra.getZRATabFragment());
        addPage(supervisor, PAGE_FRONTLINE_TODAY, R.string.zm_nav_page_frontline_today,
                R.drawable.zm_ic_nav_page_frontline_today, () -> true,
                () -> withHomeUrl(new ZmFrontLineTodayFragment(), WebAppUrlProvider.getHomeUrl(PAGE_FRONTLINE_TODAY)));
        addPage(supervisor, PAGE_FRONTLINE_SHIFTS, R.string.zm_nav_page_frontline_shifts,
                R.drawable.zm_ic_nav_page_frontline_shifts, () -> true,
                () -> withHomeUrl(new ZmFrontLineShiftsFragment(), WebAppUrlProvider.getHomeUrl(PAGE_FRONTLINE_SHIFTS)));
        addPage(supervisor, PAGE_EVENTS, R.string.zm_nav_page_events, R.drawable.zm_ic_nav_page_events, () -> true,
                () -> ZMEventsEntryFragment.newInstance(new Bundle()));
        addPage(supervisor, PAGE_BOOKING, R.string.zm_nav_page_booking, R.drawable.zm_ic_nav_page_booking, () -> true,
                () -> withHomeUrl(new ZmBookingFragment(), ZmBookingFragment.getHomeUrl()));
        addPage(supervisor, PAGE_CLIPS, R.string.zm_nav_page_clips, R.drawable.zm_ic_nav_page_clips, () -> true,
                () -> withHomeUrl(new ZClipsViewerEntryFragment(), WebAppUrlProvider.getHomeUrl(PAGE_CLIPS)));
    }

    /** A web page of the main navigation on the home page the core names for it. */
    @NonNull
    private static Fragment withHomeUrl(@NonNull Fragment page, @Nullable String homeUrl) {
        Bundle args = new Bundle();
        args.putString(HybridFragmentDelegate.ARG_ROOT_URL, homeUrl);
        page.setArguments(args);
        return page;
    }

    private void addPage(@NonNull ZmNavigationSupervisor supervisor, @NonNull String id, @StringRes int label,
            @DrawableRes int icon, @NonNull Function0<Boolean> enabled, @NonNull NavigationFragmentFactory page) {
        supervisor.addItem(id, label, NavigationItemId.Companion.newLeafItemId(), () -> false, (item, data) -> {
            data.setIsEnabled(enabled);
            data.setItemTab(new NavigationTab.NavigationTabBuilder(item).setIcon(icon).build());
            data.setItemPage(new NavigationPage.NavigationPageBuilder(item).build(page));
            return Unit.INSTANCE;
        });
    }

    /**
     * Opens the tab of a shortcut's feature (new call or SMS: the phone tab; new message: team chat; else meetings) with
     * the feature (and a new call's number, from its tel: data) in its extras, and what the feature names: a new chat, a
     * new SMS, the QR scanner (on the profile page), today's meetings (the meeting list) or the voice recorder's start sheet.
     */
    private void openFeature(@Nullable String feature, @Nullable Uri data) {
        if (feature == null) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putString(ARG_FEATURE, feature);
        extras.putString(PhonePBXTabFragment.PHONE_NUMBER_KEY, data == null ? null : data.getSchemeSpecificPart());
        Logger2.info(TAG, "openFeature: " + feature);
        boolean phone = ZmDynamicShortcutManager.FEATURE_NEW_CALL.equals(feature)
                || ZmDynamicShortcutManager.FEATURE_NEW_SMS.equals(feature);
        boolean chat = ZmDynamicShortcutManager.FEATURE_NEW_MESSAGE.equals(feature);
        getNavigationViewModel().navigateTo(phone ? TAB_PHONE : chat ? TAB_TEAM_CHAT : TAB_MEETINGS, extras);
        switch (feature) {
            case ZmDynamicShortcutManager.FEATURE_NEW_MESSAGE:
                TeamChatViewModel.getInstance(this).startNewChat();
                break;
            case ZmDynamicShortcutManager.FEATURE_SCAN_QR_CODE:
                MainProfileFragment.showProfileWithQrScan(this);
                break;
            case ZmDynamicShortcutManager.FEATURE_SHOW_UPCOMING_MEETING:
                ZmMeetingListFragment.showIn(getSupportFragmentManager());
                break;
            case ZmDynamicShortcutManager.FEATURE_NEW_SMS:
                PBXSMSActivity.showAsToNumbers(this, null);
                break;
            case ZmDynamicShortcutManager.FEATURE_START_VOICE_RECORDER:
                // The tip is a page of its own over the main screen: its Continue closes that page
                // (CalendarFeatureUtil.exitActivity), and the recorder starts when it comes back OK.
                SimpleActivity.show(this, ZmStartVoiceRecorderBottomSheetFragment.class.getName(), null,
                        REQUEST_START_VOICE_RECORDER, SimpleActivity.BOTTOM_TOP_ANIMA);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_START_VOICE_RECORDER && resultCode == RESULT_OK) {
            // The voice recorder is an in-person meeting of no calendar event, in the main conference instance.
            new ZMStartF2FMeeting(1, "").startConfrence(this);
        }
    }

    /** Shows the tab a router start names (a page of another module opened on the main screen). */
    private void openTab(@NonNull Intent intent) {
        String tab = intent.getStringExtra(ARG_INIT_TAB_CODE);
        if (tab == null || tab.isEmpty()) {
            return;
        }
        Bundle extras = intent.getBundleExtra(ARG_INIT_TAB_EXTRA);
        Logger2.info(TAG, "openTab: " + tab);
        getNavigationViewModel().navigateTo(tab, extras != null ? extras : new Bundle());
    }

    private void showOtpNotification(@NonNull Intent intent) {
        Bundle otp = intent.getBundleExtra(ARG_OTP_NOTIFICATION);
        if (otp == null) {
            return;
        }
        ZmOTPNotificationDialog.show(getSupportFragmentManager(), otp.getLong("operateTime"), otp.getString("browser"),
                otp.getString("os"), otp.getString("location"), otp.getString("code"), otp.getString("from"));
    }

    /** The post-meeting chat tip on the main screen: it points at the chat tab; the chat list in front shows its own. */
    private class ChatTabBubbleHolder implements BubbleViewHolder {
        @NonNull
        @Override
        public View getTooltipView() {
            return ZmPmcBubbleNotInChatTabViewBinding.inflate(getLayoutInflater()).getRoot();
        }

        @Nullable
        @Override
        public View getAnchorView() {
            NavigationItem item = getNavigationViewModel().getItem(TAB_TEAM_CHAT);
            return item != null && item.getItemTab() instanceof NavigationTab
                    ? ((NavigationTab) item.getItemTab()).getTabView() : null;
        }

        @Override
        public boolean shouldDeferTooltip() {
            return TAB_TEAM_CHAT.equals(getNavigationViewModel().getCurrentUniqueId());
        }

        @Override
        public void openChatTab() {
            getNavigationViewModel().navigateTo(TAB_TEAM_CHAT, new Bundle());
        }

        @Override
        public void openChat(@NonNull String sessionId) {
            ChatNavigator.openSession(sessionId);
        }

        @Override
        public void goToChat(@NonNull String sessionId) {
            ChatNavigator.openSession(sessionId);
        }
    }

    /** The signed-in user as the navigation keeps it (name, avatar, ids of the chat account), null before sign-in. */
    @Nullable
    private static ZmUserLoginData signedInUser() {
        if (!LauncherActivity.isSignedIn()) {
            return null;
        }
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        ZoomBuddy myself = messenger == null ? null : messenger.getMyself();
        if (myself == null) {
            return null;
        }
        String jid = myself.getJid();
        if (jid == null) {
            return null;
        }
        String name = myself.getScreenName();
        String userId = messenger.getZoomMeetUserId(jid);
        return new ZmUserLoginData(jid, name == null ? "" : name, myself.getLocalPicturePath(),
                userId == null ? jid : userId);
    }
}

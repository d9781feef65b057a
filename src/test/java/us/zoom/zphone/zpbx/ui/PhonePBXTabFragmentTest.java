package us.zoom.zphone.zpbx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.LauncherActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.android.navigation.ZmNavigationParentFragment;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.module.api.IMainService;
import us.zoom.nativecore.ShadowCmmSIPCallManager;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ISIPUrlActionSinkUI;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.PhoneTabPagerAdapter;
import us.zoom.videomeetings.R;
import us.zoom.prism.text.textfield.ZMPrismTextField;
import us.zoom.zphone.zpbx.IntergreatedPhoneFragment;
import us.zoom.zphone.zpbx.fragment.PhoneProblemReportFragment;
import us.zoom.zphone.zpbx.fragment.PhoneProblemSelectionFragment;
import us.zoom.zphone.zpbx.ui.feedback.PBXCallFeedbackActivity;
import us.zoom.zphone.zpbx.ui.billing.view.BillingDetailsEditFragment;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingCallForwardFragment;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingEmergencyCallingFragment;
import us.zoom.zphone.zpbx.ui.callqueue.CallQueueManageFragment;
import us.zoom.zphone.zpbx.ui.cellular.CellularModeSettingDialog;
import us.zoom.zphone.zpbx.ui.efax.PBXFaxHistoryFragment;
import us.zoom.zphone.zpbx.ui.history.PhonePBXHistoryNewFragment;
import us.zoom.zphone.zpbx.ui.p2t.PhonePbxPTTFragment;
import us.zoom.zphone.zpsi.ui.PSICallHistoryFragment;
import us.zoom.zphone.zpsi.fragment.SipIntergreatedPhoneFragment;
import us.zoom.zphone.zpsi.ui.PSIEnhancedInCallActivity;
import us.zoom.zphone.zpsi.ui.PhoneCallFragment;
import us.zoom.zphone.zpsi.ui.mitel.MitelCallForwardFragment;
import us.zoom.zphone.zpsi.ui.mitel.MitelPhoneCallFragment;
import us.zoom.zphone.zpsi.ui.mitel.MitelVoicemailFragment;

/**
 * PHONE-1: the main tabs' Phone tab, after a sign-in from the launcher, opens on its pages (call history first, then
 * the lines page the account has); the lines page's settings button opens the phone settings, as Settings > Phone
 * does; the voicemail, SMS, fax and push-to-talk chips open their pages (the SMS page with no conversation says so),
 * and from the last of them the Keypad chip its keys; the tab's menu opens queue management and network access.
 * Numbers dialled on the keypad open the in-call screen with the number; Hang up returns to the tab and the calls
 * show in Call history, where a row's menu blocks its number and opens its call's billing details, and its Report a
 * problem takes a picked problem to the core; in a call the top bar's More opens the call's more actions; a call of a
 * minute opens Rate the call once hung up. A third-party PBX account's tab shows its call history and its keypad's
 * numbers open its in-call screen, connected with a running timer; a Mitel account's keypad numbers open that screen
 * and, hung up, go to its call history; its voicemail and call forwarding pages open with their words, and its call
 * forwarding keeps a number saved. A call from the system
 * dialler and a phone link open the tab's keypad holding their number, which its call button dials. Taps are on a screen
 * laid out at 1080x1920.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PhonePBXTabFragmentTest {

    private static final int[] KEYS = {R.id.btnKey0, R.id.btnKey1, R.id.btnKey2, R.id.btnKey3, R.id.btnKey4,
            R.id.btnKey5, R.id.btnKey6, R.id.btnKey7, R.id.btnKey8, R.id.btnKey9};

    /**
     * Each test starts as a fresh install does: the Phone tab opens on its first page (the page it remembers is kept
     * from test to test by the preferences' cache).
     */
    @Before
    public void setUp() {
        PreferenceUtil.saveIntValue("pbx_fragment_index", 0);
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> screen : opened) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        System.clearProperty(ShadowCmmSIPCallManager.ACCOUNT_KIND_PROPERTY);
        SignInSupport.closeMainTabs();
    }

    /** Signs in from the launcher and taps the main tabs' Phone tab; returns the tab's page. */
    static PhonePBXTabFragment openPhoneTab() {
        return openPhoneTab(SignInSupport.openMainTabs());
    }

    private static PhonePBXTabFragment openPhoneTab(IMActivity main) {
        ArrayList<View> tabs = new ArrayList<>();
        main.findViewById(R.id.navigationTabs).findViewsWithText(tabs, "Phone", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, tabs.size());
        tabs.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (PhonePBXTabFragment) new ViewModelProvider(main).get(NavigationViewModel.class)
                .getFragment(IMActivity.TAB_PHONE);
    }

    /**
     * Signs in from the launcher, opens the Phone tab, taps its top bar's more button and the menu's row of that title;
     * returns the main screen.
     */
    public static IMActivity tapPhoneMenuRow(int title) {
        IMActivity main = SignInSupport.openMainTabs();
        tapPhoneMenuRow(main, openPhoneTab(main), title);
        return main;
    }

    /** Taps the Phone tab's top-bar more button and the menu's row of that title. */
    private static void tapPhoneMenuRow(IMActivity main, PhonePBXTabFragment tab, int title) {
        ArrayList<View> buttons = new ArrayList<>();
        ((ZmNavigationParentFragment) tab.getParentFragment()).getTopBarView().findViewsWithText(buttons,
                main.getString(R.string.zm_btn_more_3943), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals("the top bar's more button", 1, buttons.size());
        buttons.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the more menu", menu != null && menu.isShowing());
        View content = menu.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(menu.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        ArrayList<View> rows = new ArrayList<>();
        content.findViewsWithText(rows, main.getString(title), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(main.getString(title), 1, rows.size());
        View row = rows.get(0);
        assertTrue("the row has a size", row.getWidth() > 0 && row.getHeight() > 0);
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen started in SimpleActivity; asserts it shows that fragment class. */
    private static Intent nextPage(Class<?> fragment) {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !SimpleActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(fragment.getSimpleName() + " opens", next);
        assertEquals(fragment.getName(), next.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        return next;
    }

    /** Turns the phone tab's pager to its lines page; returns that page. */
    static PhonePBXLinesFragment showLinesPage(PhonePBXTabFragment tab) {
        ViewPager pager = tab.requireView().findViewById(R.id.pbxViewPager);
        PhoneTabPagerAdapter pages = (PhoneTabPagerAdapter) pager.getAdapter();
        pager.setCurrentItem(pages.indexOfTab(PhoneTabPagerAdapter.TAB_LINES), false);
        shadowOf(Looper.getMainLooper()).idle();
        return (PhonePBXLinesFragment) pages.getItem(pages.indexOfTab(PhoneTabPagerAdapter.TAB_LINES));
    }

    @Test
    public void tabShowsHistoryAndLinesPagesAndOpensSettings() {
        PhonePBXTabFragment tab = openPhoneTab();
        ViewPager pager = tab.requireView().findViewById(R.id.pbxViewPager);
        PhoneTabPagerAdapter pages = (PhoneTabPagerAdapter) pager.getAdapter();
        assertTrue(pages.getItem(pages.indexOfTab(PhoneTabPagerAdapter.TAB_HISTORY)) instanceof PhonePBXHistoryNewFragment);

        View settings = showLinesPage(tab).requireView().findViewById(R.id.ibSettings);
        assertEquals(tab.getString(R.string.zm_btn_settings), settings.getContentDescription().toString());
        SignInSupport.tap(tab.requireActivity(), settings);
        nextPage(IntergreatedPhoneFragment.class);
    }

    /**
     * Settings > Phone lists the phone settings as labelled rows at phone size; call forwarding and emergency calling
     * open their pages from a tap.
     */
    @Test
    public void settingsPhoneRowsOpenCallForwardingAndEmergencyCalling() {
        IMActivity main = SignInSupport.openMainTabs();
        ArrayList<View> tabs = new ArrayList<>();
        main.findViewById(R.id.navigationTabs).findViewsWithText(tabs, main.getString(R.string.zm_btn_settings),
                View.FIND_VIEWS_WITH_TEXT);
        SignInSupport.tap(main, tabs.get(0));
        SignInSupport.tap(main, new ViewModelProvider(main).get(NavigationViewModel.class)
                .getFragment(IMActivity.TAB_MORE).requireView().findViewById(R.id.phoneLayout));
        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, nextPage(IntergreatedPhoneFragment.class))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SignInSupport.layOut(page.getWindow().getDecorView());
        TextView title = page.findViewById(R.id.txtCallForwardTitle);
        assertEquals("Call forwarding", title.getText().toString());
        assertTrue("the call forwarding row's title shows", title.isShown() && title.getWidth() > 0 && title.getHeight() > 0);

        SignInSupport.tap(page, R.id.optionCallForward);
        nextPage(PhoneSettingCallForwardFragment.class);
        SignInSupport.tap(page, R.id.optionEmergencyCalling);
        nextPage(PhoneSettingEmergencyCallingFragment.class);
    }

    /** The Phone tab's menu offers Queue management and Network access (cellular mode); each opens its page. */
    @Test
    public void menuOpensQueueManagementAndNetworkAccess() {
        IMActivity main = SignInSupport.openMainTabs();
        PhonePBXTabFragment tab = openPhoneTab(main);
        tapPhoneMenuRow(main, tab, R.string.zm_pbx_tab_menu_queue_management_1044420);
        nextPage(CallQueueManageFragment.class);

        tapPhoneMenuRow(main, tab, R.string.zm_pbx_menu_cellular_mode_network_access_957453);
        assertTrue("the network access sheet shows", tab.getParentFragmentManager()
                .findFragmentByTag(CellularModeSettingDialog.TAG) instanceof CellularModeSettingDialog);
    }

    @Test
    public void voicemailSmsFaxAndPushToTalkChipsOpenTheirPages() {
        PhonePBXTabFragment tab = openPhoneTab();
        ViewPager pager = tab.requireView().findViewById(R.id.pbxViewPager);
        PhoneTabPagerAdapter pages = (PhoneTabPagerAdapter) pager.getAdapter();
        View screen = tab.requireActivity().getWindow().getDecorView();
        assertTrue(showChip(screen, pager, pages, R.string.zm_sip_voicemail_37980) instanceof PhonePBXVoiceMailFragment);
        // the core lists no conversation: the SMS page says so in readable text
        Fragment sms = showChip(screen, pager, pages, R.string.zm_pbx_tab_title_sms_125214);
        assertTrue(sms instanceof PhonePBXSmsFragment);
        SignInSupport.layOut(screen);
        TextView empty = sms.requireView().findViewById(R.id.tvEmptyTitle);
        assertEquals(screen.getContext().getString(R.string.zm_pbx_sms_list_empty_main), empty.getText().toString());
        assertTrue("the empty text shows", empty.isShown() && empty.getWidth() > 0 && empty.getHeight() > 0
                && empty.getTextSize() >= 12 * screen.getResources().getDisplayMetrics().scaledDensity);
        assertTrue(showChip(screen, pager, pages, R.string.zm_pbx_tab_title_fax_644913) instanceof PBXFaxHistoryFragment);
        assertTrue(showChip(screen, pager, pages, R.string.zm_ptt_title_name_570522) instanceof PhonePbxPTTFragment);
        // from push-to-talk, the last of seven pages, the Keypad chip shows the keys, which dial
        hangUp(dial((IMActivity) tab.requireActivity(), "4085550123"));
    }

    /** Taps the chip of that title on the screen laid out at phone size; returns the page the pager settles on. */
    public static Fragment showChip(View screen, ViewPager pager, PhoneTabPagerAdapter pages, int title) {
        SignInSupport.layOut(screen);
        ArrayList<View> chips = new ArrayList<>();
        screen.findViewsWithText(chips, screen.getContext().getString(title), View.FIND_VIEWS_WITH_TEXT);
        // the chip's label is the title itself; other texts only contain it
        chips.removeIf(v -> !(v instanceof android.widget.TextView)
                || !((android.widget.TextView) v).getText().toString().equals(screen.getContext().getString(title)));
        assertEquals(screen.getContext().getString(title), 1, chips.size());
        View chip = chips.get(0);
        assertTrue("the chip shows", chip.isShown() && chip.getWidth() > 0 && chip.getHeight() > 0);
        while (!chip.hasOnClickListeners() && chip.getParent() instanceof View) {
            chip = (View) chip.getParent();
        }
        chip.performClick();
        settle(screen);
        Fragment page = pages.getItem(pager.getCurrentItem());
        assertTrue("the page shows", page.requireView().isShown());
        return page;
    }

    /** The screen is drawn frame by frame for a second, so a page scroll a tap started finishes. */
    public static void settle(View screen) {
        for (int frame = 0; frame < 60; frame++) {
            SignInSupport.layOut(screen);
            screen.draw(new Canvas());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** The one view that shows this text in this screen (laid out at 1080x1920), asserting it shows with a size. */
    private static View shownText(View screen, String text) {
        settle(screen);
        ArrayList<View> found = new ArrayList<>();
        screen.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !(v instanceof TextView) || !text.equals(((TextView) v).getText().toString()));
        assertEquals(text, 1, found.size());
        View target = found.get(0);
        assertTrue(text + " shows", target.isShown() && target.getWidth() > 0 && target.getHeight() > 0);
        return target;
    }

    /** Taps the view that shows this text in this screen (laid out at 1080x1920) and has a size. */
    private static void tapText(View screen, String text) {
        View target = shownText(screen, text);
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the number on the keypad page and taps dial; returns the in-call screen the app opens. */
    private static ActivityController<PBXInCallActivity> dial(IMActivity main, String number) {
        tapText(main.getWindow().getDecorView(), main.getString(R.string.zm_btn_keypad_61381));
        settle(main.getWindow().getDecorView());
        for (char key : number.toCharArray()) {
            SignInSupport.tap(main, KEYS[key - '0']);
        }
        SignInSupport.tap(main, R.id.btnDial);
        return inCallScreen(PBXInCallActivity.class, number);
    }

    /** The in-call screen of that class the app opens, which shows the number dialled. */
    private static <A extends Activity> ActivityController<A> inCallScreen(Class<A> screen, String number) {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !screen.getName().equals(next.getComponent().getClassName()));
        assertNotNull("the in-call screen opens", next);
        ActivityController<A> call = Robolectric.buildActivity(screen, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        SignInSupport.layOut(call.get().getWindow().getDecorView());
        TextView shown = call.get().findViewById(R.id.txtOneBuddyName);
        assertTrue(shown.getText() + " shows " + number, shown.getText().toString().replaceAll("\\D", "").endsWith(number)
                && shown.isShown() && shown.getWidth() > 0 && shown.getHeight() > 0);
        return call;
    }

    /** The call goes on for two seconds; Hang up closes the in-call screen. */
    private static void hangUp(ActivityController<? extends Activity> call) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        SignInSupport.tap(call.get(), R.id.btnEndCall);
        assertTrue("Hang up returns to the tab", call.get().isFinishing());
        call.pause().stop().destroy();
    }

    /** Taps the Call history chip; returns the rows of the list it shows, top to bottom. */
    private static List<View> historyRows(IMActivity main, PhonePBXTabFragment tab) {
        ViewPager pager = tab.requireView().findViewById(R.id.pbxViewPager);
        Fragment history = showChip(main.getWindow().getDecorView(), pager, (PhoneTabPagerAdapter) pager.getAdapter(),
                R.string.zm_sip_call_history_61381);
        settle(main.getWindow().getDecorView());
        return numberRows(history.requireView().findViewById(R.id.historyListView));
    }

    /** The list's rows that show a call's number, top to bottom; each number shows. */
    private static List<View> numberRows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView number = list.getChildAt(i).findViewById(R.id.txtCallNo);
            if (number != null) {
                assertTrue("the row's number shows", number.isShown() && number.getWidth() > 0 && number.getHeight() > 0);
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private static String number(View row) {
        return ((TextView) row.findViewById(R.id.txtCallNo)).getText().toString().replaceAll("\\D", "");
    }

    @Test
    public void dialledNumbersOpenTheInCallScreenAndGoToCallHistory() {
        IMActivity main = SignInSupport.openMainTabs();
        PhonePBXTabFragment tab = openPhoneTab(main);
        hangUp(dial(main, "4085550123"));
        hangUp(dial(main, "6505550187"));

        List<View> rows = historyRows(main, tab);
        assertEquals(2, rows.size());
        assertTrue(number(rows.get(0)).endsWith("6505550187"));
        assertTrue(number(rows.get(1)).endsWith("4085550123"));
    }

    /**
     * A call from the system dialler and a phone link the core parsed, each with a made-up number, open the main screen
     * on the Phone tab's keypad holding the number; its call button dials it.
     */
    @Test
    public void diallerCallAndPhoneLinkShowTheirNumberOnTheKeypad() {
        IMActivity main = SignInSupport.openMainTabs();
        ServiceLocator2.getInstance().getService(IMainService.class).showLauncherActivityForDefaultPhoneApp(main, "4085550142");
        hangUp(dialShownNumber("4085550142"));
        ISIPUrlActionSinkUI.getInstance().HandleUrlAction(1, "6505550173");
        hangUp(dialShownNumber("6505550173"));
        assertTrue(ShadowCmmSIPCallManager.placedCalls().containsAll(List.of("4085550142", "6505550173")));
    }

    /** The launcher the app started opens the main screen, whose keypad holds the number; taps its call button. */
    private ActivityController<PBXInCallActivity> dialShownNumber(String number) {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !LauncherActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull("the launcher opens", next);
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class, next).setup();
        ActivityController<IMActivity> screen = Robolectric.buildActivity(IMActivity.class,
                shadowOf(launcher.get()).getNextStartedActivity()).setup();
        opened.add(launcher);
        opened.add(screen);
        IMActivity main = screen.get();
        settle(main.getWindow().getDecorView());
        TextView field = main.findViewById(R.id.txtDialNum);
        assertTrue(field.getText() + " shows " + number, field.getText().toString().equals(number) && field.isShown());
        SignInSupport.tap(main, R.id.btnDial);
        return inCallScreen(PBXInCallActivity.class, number);
    }

    /** Taps the row's more button; returns the screen of the menu that opens over the tab. */
    private static View openRowMenu(IMActivity main, View row) {
        SignInSupport.tap(main, row.findViewById(R.id.showDialog));
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue("the row's menu shows", menu != null && menu.isShowing());
        return menu.getWindow().getDecorView();
    }

    /**
     * A dialled call's row in Call history: its menu's Block number asks for the reason and, once confirmed, the core's
     * call history blocks the number (the menu then offers to unblock it); its Billing details opens the call's billing
     * page.
     */
    @Test
    public void historyRowMenuBlocksItsNumberAndOpensBillingDetails() {
        IMActivity main = SignInSupport.openMainTabs();
        PhonePBXTabFragment tab = openPhoneTab(main);
        hangUp(dial(main, "4085550123"));
        List<String> placed = ShadowCmmSIPCallManager.placedCalls();
        String called = placed.get(placed.size() - 1);
        assertEquals(0, ShadowCmmSIPCallManager.blockType(called));

        List<View> rows = historyRows(main, tab);
        assertEquals(1, rows.size());
        tapText(openRowMenu(main, rows.get(0)), main.getString(R.string.zm_sip_block_number_233217));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                main.getString(R.string.zm_sip_block_number_reason_spam_125232));
        Dialog confirm = ShadowDialog.getLatestDialog();
        shownText(confirm.getWindow().getDecorView(), main.getString(R.string.zm_sip_block_number_title_125232,
                ((TextView) rows.get(0).findViewById(R.id.txtCallNo)).getText().toString()));
        tapText(confirm.getWindow().getDecorView(), main.getString(R.string.zm_sip_block_number_button_125232));
        assertTrue("the number is blocked in the core", ShadowCmmSIPCallManager.blockType(called) != 0);

        View menu = openRowMenu(main, historyRows(main, tab).get(0));
        shownText(menu, main.getString(R.string.zm_sip_unblock_number_233217));
        tapText(menu, main.getString(R.string.zm_pbx_billing_details_title_827443));
        SimpleActivity billing = Robolectric.buildActivity(SimpleActivity.class, nextPage(BillingDetailsEditFragment.class))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = (TextView) shownText(billing.getWindow().getDecorView(),
                main.getString(R.string.zm_pbx_billing_details_title_827443));
        assertEquals("the page's title", R.id.tv_title, title.getId());
        shownText(billing.getWindow().getDecorView(), main.getString(R.string.zm_btn_save));
    }

    /** With the core's account a third-party PBX one, the Phone tab is that PBX's calls page with its call history. */
    @Test
    public void thirdPartyPbxAccountsTabShowsItsCallHistory() {
        System.setProperty(ShadowCmmSIPCallManager.ACCOUNT_KIND_PROPERTY, ShadowCmmSIPCallManager.KIND_THIRD_PARTY_PBX);
        IMActivity main = openThirdPartyPhoneTab();
        PhoneCallFragment page = (PhoneCallFragment) new ViewModelProvider(main).get(NavigationViewModel.class)
                .getFragment(IMActivity.TAB_PHONE);
        View history = ((PSICallHistoryFragment) page.getCurrentFragment()).requireView();
        assertTrue("its call history shows", history.isShown() && history.getWidth() > 0 && history.getHeight() > 0);
    }

    /** In a call, the top bar's More opens the call's more actions. */
    @Test
    public void inCallMoreOpensTheCallsMoreActions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_CONNECT);
        IMActivity main = SignInSupport.openMainTabs();
        openPhoneTab(main);
        ActivityController<PBXInCallActivity> call = dial(main, "4085550123");
        SignInSupport.tap(call.get(), R.id.btnMore);
        shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                main.getString(R.string.zm_sip_more_share_call_details_1093855));
    }

    /**
     * A history row's Report a problem lists the problems the core names; the one picked, with the user's words, goes
     * to the core's media diagnostic service on Send.
     */
    @Test
    public void historyRowReportsAProblemToTheCore() {
        IMActivity main = SignInSupport.openMainTabs();
        PhonePBXTabFragment tab = openPhoneTab(main);
        hangUp(dial(main, "4085550123"));
        tapText(openRowMenu(main, historyRows(main, tab).get(0)), main.getString(R.string.zm_pbx_problem_report_title_1061771));
        SimpleActivity pick = Robolectric.buildActivity(SimpleActivity.class, nextPage(PhoneProblemSelectionFragment.class))
                .setup().get();
        tapText(pick.getWindow().getDecorView(), main.getString(R.string.zm_pbx_problem_report_diagnostics_packet_title_1061771));
        SimpleActivity report = Robolectric.buildActivity(SimpleActivity.class, nextPage(PhoneProblemReportFragment.class))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ZMPrismTextField) report.findViewById(R.id.edtProblemDescription)).setText("The caller sounded robotic");
        SignInSupport.tap(report, R.id.btnSubmitReport);
        List<String> sent = ShadowCmmSIPCallManager.ShadowPBXMediaDiagnosticService.problemReports();
        String last = sent.get(sent.size() - 1);
        assertTrue(last, last.contains("The caller sounded robotic"));
        assertTrue("the report closes once the core took it", report.isFinishing());
    }

    /** A call of a minute, hung up: the core asks for its feedback and the rate-a-call page opens with its choices. */
    @Test
    public void aMinuteLongCallOpensRateTheCall() {
        IMActivity main = SignInSupport.openMainTabs();
        openPhoneTab(main);
        ActivityController<PBXInCallActivity> call = dial(main, "4085550123");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        hangUp(call);
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !PBXCallFeedbackActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull("rate the call opens", next);
        PBXCallFeedbackActivity page = Robolectric.buildActivity(PBXCallFeedbackActivity.class, next).setup().get();
        shownText(page.getWindow().getDecorView(), main.getString(R.string.zm_pbx_call_feedback_had_issues_1093855));
    }

    /**
     * A third-party PBX account's keypad places two calls; each opens that PBX's in-call screen with its number,
     * connected with its timer running, and Hang up ends it.
     */
    @Test
    public void thirdPartyPbxAccountsDialledNumbersOpenTheInCallScreen() {
        System.setProperty(ShadowCmmSIPCallManager.ACCOUNT_KIND_PROPERTY, ShadowCmmSIPCallManager.KIND_THIRD_PARTY_PBX);
        SimpleActivity pad = openThirdPartyKeypad(openThirdPartyPhoneTab());
        for (String number : List.of("4085550123", "6505550187")) {
            for (char key : number.toCharArray()) {
                SignInSupport.tap(pad, KEYS[key - '0']);
            }
            SignInSupport.tap(pad, R.id.btnDial);
            ActivityController<PSIEnhancedInCallActivity> call = inCallScreen(PSIEnhancedInCallActivity.class, number);
            // the window shows, as on a device (the test host reports its windows hidden, which stops a timer's ticks)
            call.get().getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            SignInSupport.layOut(call.get().getWindow().getDecorView());
            TextView timer = call.get().findViewById(R.id.txtOneDialTimer);
            assertTrue("connected, its timer running: " + timer.getText(), timer.isShown() && timer.getWidth() > 0
                    && timer.getText().toString().matches("00:0[12]")
                    && !call.get().findViewById(R.id.txtOneDialState).isShown());
            SignInSupport.tap(call.get(), R.id.btnEndCall);
            assertTrue("Hang up closes the in-call screen", call.get().isFinishing());
            call.pause().stop().destroy();
        }
        assertTrue(ShadowCmmSIPCallManager.placedCalls().containsAll(List.of("4085550123", "6505550187")));
        assertEquals("Hang up ends each call", 0, CmmSIPCallManager.getInstance().getCallCount());
    }

    /**
     * A Mitel account's keypad places nothing for an empty number; two numbers dialled each open the third-party
     * in-call screen with the number, Hang up ends the call, and both are then listed in the tab's call history, the newest on top.
     */
    @Test
    public void mitelAccountsDialledNumbersOpenTheInCallScreenAndGoToCallHistory() {
        System.setProperty(ShadowCmmSIPCallManager.ACCOUNT_KIND_PROPERTY, ShadowCmmSIPCallManager.KIND_MITEL);
        IMActivity main = openThirdPartyPhoneTab();
        SimpleActivity pad = openThirdPartyKeypad(main);
        SignInSupport.tap(pad, R.id.btnDial);
        assertEquals("an empty number places nothing", 0, CmmSIPCallManager.getInstance().getCallCount());
        for (String number : List.of("3605550129", "9715550104")) {
            for (char key : number.toCharArray()) {
                SignInSupport.tap(pad, KEYS[key - '0']);
            }
            SignInSupport.tap(pad, R.id.btnDial);
            hangUp(inCallScreen(PSIEnhancedInCallActivity.class, number));
        }
        assertEquals("Hang up ends each call", 0, CmmSIPCallManager.getInstance().getCallCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the history reloads a second after a call ends
        settle(main.getWindow().getDecorView());
        MitelPhoneCallFragment page = (MitelPhoneCallFragment) new ViewModelProvider(main).get(NavigationViewModel.class)
                .getFragment(IMActivity.TAB_PHONE);
        List<String> listed = new ArrayList<>();
        for (View row : numberRows(((PSICallHistoryFragment) page.getCurrentFragment()).requireView()
                .findViewById(R.id.recyclerViewCallHistory))) {
            listed.add(number(row));
        }
        assertEquals("the newest call on top", List.of("9715550104", "3605550129"), listed);
    }

    /**
     * A Mitel account: the Phone tab's Voicemail and Settings > Phone > Call forwarding open their pages with words;
     * forwarding turned on to a number given none is refused at its field, and with a number is kept: Save closes the
     * page and the page opened again shows it, and Settings > Phone reads it On; turned off, the row reads Off again.
     */
    @Test
    public void mitelAccountsVoicemailAndCallForwardingOpenWithTheirWords() {
        System.setProperty(ShadowCmmSIPCallManager.ACCOUNT_KIND_PROPERTY, ShadowCmmSIPCallManager.KIND_MITEL);
        IMActivity main = openThirdPartyPhoneTab();
        View screen = main.getWindow().getDecorView();
        tapText(screen, main.getString(R.string.zm_sip_voicemail_37980));
        MitelPhoneCallFragment page = (MitelPhoneCallFragment) new ViewModelProvider(main).get(NavigationViewModel.class)
                .getFragment(IMActivity.TAB_PHONE);
        assertTrue(page.getCurrentFragment() instanceof MitelVoicemailFragment);
        shownText(screen, main.getString(R.string.zm_btn_select));

        ArrayList<View> tabs = new ArrayList<>();
        main.findViewById(R.id.navigationTabs).findViewsWithText(tabs, main.getString(R.string.zm_btn_settings),
                View.FIND_VIEWS_WITH_TEXT);
        SignInSupport.tap(main, tabs.get(0));
        SignInSupport.tap(main, new ViewModelProvider(main).get(NavigationViewModel.class)
                .getFragment(IMActivity.TAB_MORE).requireView().findViewById(R.id.phoneLayout));
        ActivityController<SimpleActivity> settingsPage = Robolectric.buildActivity(SimpleActivity.class,
                nextPage(SipIntergreatedPhoneFragment.class)).setup();
        SimpleActivity settings = settingsPage.get();
        shadowOf(Looper.getMainLooper()).idle();
        SignInSupport.tap(settings, R.id.optionCallForward);
        SimpleActivity forwarding = Robolectric.buildActivity(SimpleActivity.class,
                nextPage(MitelCallForwardFragment.class)).setup().get();
        shownText(forwarding.getWindow().getDecorView(), main.getString(R.string.zm_pbx_call_forward_setting_title_356266));
        shownText(forwarding.getWindow().getDecorView(), main.getString(R.string.zm_psi_cf_always_p3));

        SignInSupport.tap(forwarding, R.id.tvAlwaysAllType);
        View types = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tapText(types, "number");
        tapText(types, main.getString(R.string.zm_btn_save));
        SignInSupport.tap(forwarding, R.id.switchAlwaysAllInput);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        SignInSupport.tap(forwarding, R.id.btnSave);
        shownText(forwarding.getWindow().getDecorView(), "Enter a number to forward to.");
        assertTrue("a refused submit leaves the page open", !forwarding.isFinishing());

        ((TextView) forwarding.findViewById(R.id.etAlwaysAll)).setText("4085550142");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        SignInSupport.tap(forwarding, R.id.btnSave);
        assertTrue("Save closes the page", forwarding.isFinishing());
        settingsPage.pause().resume();
        TextView state = (TextView) shownText(settings.getWindow().getDecorView(),
                main.getString(R.string.zm_switch_on_186458));
        SignInSupport.tap(settings, R.id.optionCallForward);
        SimpleActivity reopened = Robolectric.buildActivity(SimpleActivity.class,
                nextPage(MitelCallForwardFragment.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4085550142", ((TextView) reopened.findViewById(R.id.etAlwaysAll)).getText().toString());
        assertTrue(((CompoundButton) reopened.findViewById(R.id.switchAlwaysAllInput)).isChecked());

        SignInSupport.tap(reopened, R.id.switchAlwaysAllInput);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        SignInSupport.tap(reopened, R.id.btnSave);
        assertTrue("Save closes the page", reopened.isFinishing());
        settingsPage.pause().resume();
        assertEquals(main.getString(R.string.zm_switch_off_186458), state.getText().toString());
    }

    /** Taps the third-party PBX tab's keypad button; returns the keypad page that opens. */
    private static SimpleActivity openThirdPartyKeypad(IMActivity main) {
        ArrayList<View> keypad = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(keypad, main.getString(R.string.zm_sip_keypad_desc_117773),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        SignInSupport.tap(main, keypad.get(0));
        return Robolectric.buildActivity(SimpleActivity.class, nextPage(SipDialKeyboardFragment.class)).setup().get();
    }

    /** Signs in (the core's account as set), taps the Phone tab and waits for its page. */
    private static IMActivity openThirdPartyPhoneTab() {
        IMActivity main = SignInSupport.openMainTabs();
        ArrayList<View> tabs = new ArrayList<>();
        main.findViewById(R.id.navigationTabs).findViewsWithText(tabs, "Phone", View.FIND_VIEWS_WITH_TEXT);
        SignInSupport.tap(main, tabs.get(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle(main.getWindow().getDecorView());
        return main;
    }
}

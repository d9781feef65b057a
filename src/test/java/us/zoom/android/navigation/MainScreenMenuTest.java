/*
 * Drives the signed-in main screen through its top bar, floating button and More sheet, and checks
 * which page or activity each tap opens. Each test starts from SignInSupport.openMainTabs and
 * finds views by their visible text or content description, the way a user would. After each click
 * the main looper is idled so posted work runs before the checks. The static helpers
 * (openFromMoreSheet, tapMoreTab, openTab, openMoreMenu, tapRow, laidOut) are shared with the
 * other navigation tests. Each helper asserts its own step, so a failure names the view that could
 * not be found.
 */
package us.zoom.android.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.fragment.whiteboard.ZMPtWbFragment;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.mainboard.module.ZmBaseMainModule;

import java.util.ArrayList;

import app.scanqr.ScanQRCodeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.booking.ZmBookingFragment;
import us.zoom.bridge.core.BridgeRouter;
import us.zoom.clinical.notes.pt.CNotePtListFragment;
import us.zoom.docs.ui.pt.ZoomDocsPtFragment;
import us.zoom.frontline.fragment.shifts.ZmFrontLineShiftsFragment;
import us.zoom.frontline.fragment.today.ZmFrontLineTodayFragment;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.revenueaccelerator.ui.ZoomRevenueAcceleratorFragment;
import us.zoom.videomeetings.R;
import us.zoom.zapp.onzoom.eventslist.ZMEventsEntryFragment;
import us.zoom.zclips.viewer.entrance.ZClipsViewerEntryFragment;
import us.zoom.zoomtasks.ui.ZmTasksFragment;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;
import us.zoom.zphone.zpbx.ui.sms.SmsTabFragment;
import us.zoom.zspaces.view.ZmSpacesFragment;

/**
 * The main screen's top bar and More sheet: the top bar's more button opens the shown page's more menu and the chosen
 * row runs on the page (the Phone tab's New SMS opens the SMS compose page); a page's floating button runs its action
 * (the SMS page's opens a new message); the bar's More tab lists the pages of the main navigation the core allows,
 * and each row opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenMenuTest {
    /**
     * Every test opens the main tabs and may register bridge routes, so both are undone here;
     * without this the next test in the same sandbox would start on a screen that is already open.
     */
    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
        BridgeRouter.reset();
    }

    @Test
    public void phoneTabMenuNewSmsOpensTheSmsComposePage() {
        // The Phone tab's page lives inside a ZmNavigationParentFragment, which owns the top bar
        // that holds the more button.
        IMActivity main = SignInSupport.openMainTabs();
        ZmNavigationParentFragment phone = openTab(main, R.string.zm_tab_phone, IMActivity.TAB_PHONE);
        PopupWindow menu = openMoreMenu(main, phone);
        tapRow(menu, main.getString(R.string.zm_pbx_tab_menu_new_sms_901290));
        // The shadow keeps the intents the activity started in order; a null here means the row
        // ran no startActivity at all.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull("New SMS opens a page", started);
        assertEquals(PBXSMSActivity.class.getName(), started.getComponent().getClassName());
        // A tapped row must also dismiss the popup, not just start the SMS page.
        assertTrue("the menu closes", !menu.isShowing());
    }

    /** A page's icon menu goes on the top bar: the Events page's scan icon shows there and opens the QR scanner. */
    @Test
    public void eventsPageScanIconOpensTheScanner() {
        IMActivity main = SignInSupport.openMainTabs();
        Fragment events = openFromMoreSheet(main, R.string.zm_nav_page_events, IMActivity.PAGE_EVENTS);
        // The scan icon has no text, so it is matched by content description on the parent
        // fragment's top bar, not on the Events page's own view.
        ArrayList<View> icons = new ArrayList<>();
        ((ZmNavigationParentFragment) events.getParentFragment()).getTopBarView().findViewsWithText(icons,
                main.getString(R.string.zm_qr_scan_code_289199), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals("the top bar's scan icon", 1, icons.size());
        View icon = icons.get(0);
        // Widths and heights stay 0 until a layout pass, so the size checks below would fail
        // without it.
        SignInSupport.layOut(main.getWindow().getDecorView());
        assertTrue("the scan icon shows", icon.isShown() && icon.getWidth() > 0 && icon.getHeight() > 0);
        icon.performClick();
        // The click may post its work, so the looper is idled before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull("the scan icon opens a page", started);
        // The scanner is not its own activity: it opens in SimpleActivity, which names the
        // fragment to host in an extra.
        assertEquals(ScanQRCodeFragment.class.getName(), started.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
    }

    @Test
    public void smsPageFloatingButtonOpensANewMessage() {
        IMActivity main = SignInSupport.openMainTabs();
        Fragment sms = openFromMoreSheet(main, R.string.zm_nav_page_sms, IMActivity.PAGE_SMS);
        assertTrue(sms instanceof SmsTabFragment);
        // The floating button belongs to the parent fragment's layout, so it is looked up there
        // rather than in the SMS page's view.
        View fab = ((ZmNavigationParentFragment) sms.getParentFragment()).requireView().findViewById(R.id.fab);
        assertTrue("the floating button shows", fab.isShown());
        assertEquals(main.getString(R.string.zm_pbx_tab_menu_new_sms_901290), fab.getContentDescription());
        fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull("the floating button opens a page", started);
        assertEquals(PBXSMSActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void moreSheetOpensEachPageOfTheMainNavigation() {
        // A test before in this sandbox may have replaced the services that the app's start gave modules to (see
        // ZmSDKMainModuleTest): the main module hands the Docs and Tasks services theirs, as at the app's start.
        ZmBaseMainModule module = ReflectionHelpers.callInstanceMethod(ZmMainBoardMgr.getMainboard().getSdkMainBoard(),
                "getMainModule");
        // Runs before openMainTabs so the Docs and Tasks pages already have their services when
        // the sheet opens them.
        module.registerModules();
        IMActivity main = SignInSupport.openMainTabs();
        // Each call reopens the More sheet, because opening a page closes it; pages are keyed by
        // their exportable id or by the activity's page constant.
        assertPage(main, R.string.zm_nav_page_whiteboards, ExportablePageEnum.WHITEBOARD.getUiVal(), ZMPtWbFragment.class);
        assertPage(main, R.string.zm_nav_page_docs, ExportablePageEnum.DOCS.getUiVal(), ZoomDocsPtFragment.class);
        assertPage(main, R.string.zm_nav_page_tasks, ExportablePageEnum.TASKS.getUiVal(), ZmTasksFragment.class);
        assertPage(main, R.string.zm_nav_page_workspaces, ExportablePageEnum.WORKSPACES.getUiVal(), ZmSpacesFragment.class);
        assertPage(main, R.string.zm_nav_page_clinical_notes, ExportablePageEnum.CLINICAL_NOTES.getUiVal(),
                CNotePtListFragment.class);
        assertPage(main, R.string.zm_nav_page_zra, ExportablePageEnum.ZRA.getUiVal(), ZoomRevenueAcceleratorFragment.class);
        assertPage(main, R.string.zm_nav_page_frontline_today, IMActivity.PAGE_FRONTLINE_TODAY, ZmFrontLineTodayFragment.class);
        assertPage(main, R.string.zm_nav_page_frontline_shifts, IMActivity.PAGE_FRONTLINE_SHIFTS,
                ZmFrontLineShiftsFragment.class);
        assertPage(main, R.string.zm_nav_page_events, IMActivity.PAGE_EVENTS, ZMEventsEntryFragment.class);
        assertPage(main, R.string.zm_nav_page_booking, IMActivity.PAGE_BOOKING, ZmBookingFragment.class);
        assertPage(main, R.string.zm_nav_page_clips, IMActivity.PAGE_CLIPS, ZClipsViewerEntryFragment.class);

    }

    /** The page opens and, on the screen laid out at phone size, is named once: by the top bar, not by a bar of its own. */
    private static void assertPage(IMActivity main, int label, String id, Class<? extends Fragment> page) {
        // openFromMoreSheet has already checked that this id is the current page and that the
        // sheet is hidden.
        Fragment shown = openFromMoreSheet(main, label, id);
        // Being resumed with a view means the page actually became visible, not just that it was
        // created.
        assertTrue(id + ": " + shown, page.isInstance(shown) && shown.isResumed() && shown.getView() != null);
        SignInSupport.layOut(main.getWindow().getDecorView());
        ArrayList<View> names = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(names, main.getString(label), View.FIND_VIEWS_WITH_TEXT);
        // Only views shown with a real size count as names, so hidden rows with the same label,
        // such as those of the closed sheet, drop out; one name left means the top bar's title.
        names.removeIf(v -> !v.isShown() || v.getWidth() == 0 || v.getHeight() == 0);
        assertEquals(id + " is named once", 1, names.size());
        // A page layout without this bar gives null, which also passes.
        View ownBar = shown.requireView().findViewById(R.id.zm_unite_common_title_bar_fl);
        assertTrue(id + " shows no title bar of its own", ownBar == null || !ownBar.isShown());
    }

    /** Taps the row with this label in the More sheet: its page becomes the current one. */
    static Fragment openFromMoreSheet(IMActivity main, int label, String id) {
        // Opens the sheet and lays it out so its rows can be found and clicked.
        tapMoreTab(main);
        ArrayList<View> rows = new ArrayList<>();
        main.findViewById(R.id.moreSheetContainer).findViewsWithText(rows, main.getString(label), View.FIND_VIEWS_WITH_TEXT);
        // Exactly one row must carry the label; two would make the tap ambiguous.
        assertEquals(main.getString(label), 1, rows.size());
        View row = rows.get(0);
        // The text often sits on a child TextView while the click listener is on the row around
        // it, so the search climbs to the first ancestor with a listener and stops at the root.
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A provider on the activity returns the same NavigationViewModel instance the main screen
        // uses, so its current id reflects the tap.
        NavigationViewModel navigation = new ViewModelProvider(main).get(NavigationViewModel.class);
        assertEquals(id, navigation.getCurrentUniqueId());
        assertTrue("the sheet closes", main.findViewById(R.id.moreSheetContainer).getVisibility() != View.VISIBLE);
        // Returns the page fragment registered under the id, whose parent is the
        // ZmNavigationParentFragment with the top bar.
        return navigation.getFragment(id);
    }

    /**
     * Taps the More tab in the bottom bar and leaves the sheet shown and laid out.
     */
    static void tapMoreTab(IMActivity main) {
        ArrayList<View> tabs = new ArrayList<>();
        // The bar's More tab is matched by its visible text, and must be the only match.
        main.findViewById(R.id.navigationTabs).findViewsWithText(tabs, main.getString(R.string.zm_btn_more_3943),
                View.FIND_VIEWS_WITH_TEXT);
        assertEquals("the bar's More tab", 1, tabs.size());
        tabs.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = main.findViewById(R.id.moreSheetContainer);
        assertTrue("the More sheet shows", sheet.isShown());
        // The first layout may post work that the idle runs; the second pass sizes whatever that
        // work added or changed, so callers can check row sizes.
        SignInSupport.layOut(main.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
        SignInSupport.layOut(main.getWindow().getDecorView());
    }

    /**
     * Taps the bar tab with this label and returns the tab page's parent fragment, which holds the
     * top bar; the tab id is the key the view model stores the page under.
     */
    static ZmNavigationParentFragment openTab(IMActivity main, int label, String tab) {
        ArrayList<View> views = new ArrayList<>();
        main.findViewById(R.id.navigationTabs).findViewsWithText(views, main.getString(label), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(main.getString(label), 1, views.size());
        views.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = new ViewModelProvider(main).get(NavigationViewModel.class).getFragment(tab);
        assertNotNull(tab, page);
        return (ZmNavigationParentFragment) page.getParentFragment();
    }

    /** Taps the top bar's more button of the page and returns the menu it opens. */
    static PopupWindow openMoreMenu(IMActivity main, ZmNavigationParentFragment page) {
        // The more button is an icon, so it is matched by content description on this page's top
        // bar only.
        ArrayList<View> buttons = new ArrayList<>();
        page.getTopBarView().findViewsWithText(buttons, main.getString(R.string.zm_btn_more_3943),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals("the top bar's more button", 1, buttons.size());
        assertTrue(buttons.get(0).isShown());
        buttons.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu is a PopupWindow, not part of the activity's views, so it is taken from the
        // application shadow's most recent popup.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the more menu", menu);
        assertTrue(menu.isShowing());
        return menu;
    }

    /**
     * Taps the one row of an open popup menu whose text equals title.
     */
    static void tapRow(PopupWindow menu, String title) {
        // The content is measured and laid out first so the rows have their real sizes when
        // searched and clicked.
        View content = laidOut(menu);
        ArrayList<View> rows = new ArrayList<>();
        content.findViewsWithText(rows, title, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(title, 1, rows.size());
        View row = rows.get(0);
        // Same climb as in openFromMoreSheet: the listener may sit on the row's container, not on
        // the text view.
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The menu's rows laid out at the menu's width on the phone's screen. */
    public static View laidOut(PopupWindow menu) {
        // Width is fixed to the menu's own width and height may grow up to 1920 px, the phone
        // display's height; for example a 600 px wide menu measures at exactly 600 wide and at
        // most 1920 tall.
        View content = menu.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(menu.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // The content is placed at the origin at its measured size; it is never attached to a real
        // window here.
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        return content;
    }
}

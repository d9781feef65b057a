package com.belrozo.videobox.fragment.tablet.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import java.util.ArrayList;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.zr.ZmScanQRCodeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import us.zoom.android.navigation.MainScreenMenuTest;
import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.android.navigation.ZmNavigationParentFragment;
import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMeetingService;
import us.zoom.proguard.ConfContext2;
import us.zoom.videomeetings.R;

/**
 * The Meetings tab on a phone held upright (1080x1920): the upcoming card under the meeting buttons opens the meeting
 * list within the tab, whose top bar then offers the list's more menu; Join lays out its number, name and Join and
 * joins the number typed. The list's menu rows of a signed-in user run (call a room, scan).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MeetingsTabOnAPhoneTest {

    @After
    public void tearDown() {
        MeetingSupport.endMeeting();
        SignInSupport.closeMainTabs();
    }

    @Test
    public void theUpcomingCardOpensTheMeetingListWithItsMenuInTheTopBar() {
        IMActivity main = SignInSupport.openMainTabs();
        Fragment home = new ViewModelProvider(main).get(NavigationViewModel.class).getFragment(IMActivity.TAB_MEETINGS);
        ZmNavigationParentFragment page = (ZmNavigationParentFragment) home.getParentFragment();
        SignInSupport.tap(main, home.requireView().findViewById(R.id.upCommingMeetings).findViewById(R.id.imageView));

        Fragment list = page.getChildFragmentManager().findFragmentById(R.id.navigation_fragment);
        assertTrue("the meeting list shows in the tab", list.getView() instanceof ComposeView && list.isResumed());
        SignInSupport.layOut(main.getWindow().getDecorView());
        assertTrue(list.requireView().isShown() && list.requireView().getHeight() > 0);

        menuRow(openMoreMenu(main, page), main.getString(R.string.zm_qr_scan_code_289199));

        // Back closes the list and the home page's own top bar comes back.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        main.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getChildFragmentManager().findFragmentById(R.id.navigation_fragment) == home);
    }

    @Test
    public void theListMenuRowsOfASignedInUserRun() {
        IMActivity main = SignInSupport.openMainTabs();
        Fragment home = new ViewModelProvider(main).get(NavigationViewModel.class).getFragment(IMActivity.TAB_MEETINGS);
        ZmNavigationParentFragment page = (ZmNavigationParentFragment) home.getParentFragment();
        SignInSupport.tap(main, home.requireView().findViewById(R.id.upCommingMeetings).findViewById(R.id.imageView));

        // The signed-in user's rows: call a room, scan, recurring meetings and transfer.
        View content = openMoreMenu(main, page);
        for (int text : new int[] {R.string.zm_btn_call_room_71390, R.string.zm_qr_scan_code_289199,
                R.string.zm_meeting_list_menu_anytime_981625, R.string.zm_meeting_transfer_title_981625}) {
            menuRow(content, main.getString(text));
        }

        // Call a room opens the page that calls a room system, with its Call button.
        tapRow(menuRow(content, main.getString(R.string.zm_btn_call_room_71390)));
        ZmCallRoomDialogFragment callRoom =
                (ZmCallRoomDialogFragment) page.getChildFragmentManager().findFragmentByTag("ZmCallRooDialogFragment");
        assertTrue("the call room page", callRoom != null && callRoom.requireDialog().isShowing());
        View callRoot = callRoom.requireDialog().getWindow().getDecorView();
        SignInSupport.layOut(callRoot);
        View call = callRoot.findViewById(R.id.btnCall);
        assertTrue(call.isShown() && call.getWidth() > 0 && call.getHeight() > 0);
        callRoom.dismissNow();

        // Scan opens the room pairing QR scanner.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tapRow(menuRow(openMoreMenu(main, page), main.getString(R.string.zm_qr_scan_code_289199)));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ZmScanQRCodeActivity.class.getName(), started.getComponent().getClassName());
    }

    /** Opens the top bar's more menu of the page shown and lays its rows out at the menu's width. */
    private static View openMoreMenu(IMActivity main, ZmNavigationParentFragment page) {
        ArrayList<View> buttons = new ArrayList<>();
        page.getTopBarView().findViewsWithText(buttons, main.getString(R.string.zm_btn_more_3943),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals("the top bar's more button", 1, buttons.size());
        SignInSupport.tap(main, buttons.get(0));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the list's more menu", menu != null && menu.isShowing());
        return MainScreenMenuTest.laidOut(menu);
    }

    /** The menu row showing text, with a size. */
    private static View menuRow(View content, String text) {
        ArrayList<View> found = new ArrayList<>();
        content.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals("the row " + text, 1, found.size());
        View row = found.get(0);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        assertTrue(text + " has a size", row.getWidth() > 0 && row.getHeight() > 0);
        return row;
    }

    private static void tapRow(View row) {
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void joinShowsItsFieldsAndJoinsTheNumberTyped() {
        IMActivity main = SignInSupport.openMainTabs();
        Fragment home = new ViewModelProvider(main).get(NavigationViewModel.class).getFragment(IMActivity.TAB_MEETINGS);
        SignInSupport.tap(main, home.requireView().findViewById(R.id.btnJoin));
        ZmJoinConfDialogFragment dialog =
                (ZmJoinConfDialogFragment) home.getParentFragmentManager().findFragmentByTag("ZmJoinConfDialogFragment");
        View root = dialog.requireDialog().getWindow().getDecorView();
        SignInSupport.layOut(root);
        shadowOf(Looper.getMainLooper()).idle();
        SignInSupport.layOut(root);
        EditText number = root.findViewById(R.id.edtConfNumber);
        EditText name = root.findViewById(R.id.edtScreenName);
        View join = root.findViewById(R.id.btnJoin);
        for (View field : new View[] {number, name, join}) {
            assertTrue(field + " shows with a size", field.isShown() && field.getWidth() > 0 && field.getHeight() > 0);
        }
        number.setText("987654321");
        name.setText("Jane");
        // The join goes to the core once the dialog has handed it on; the meeting service binds as the host's does.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(main, ZmMeetingService.class), new Binder());
        join.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the dialog closes", home.getParentFragmentManager().findFragmentByTag("ZmJoinConfDialogFragment") == null);
        MeetingSupport.reachMeetingScreen();
        CmmConfContext context = ConfContext2.getInstance().getDefaultConfInst().getConfContext();
        assertEquals(987654321L, context.getConfNumber());
    }
}

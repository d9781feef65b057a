package us.zoom.component.businessline.meeting.feature.bar.tool.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ZmPollingActivity;
import com.belrozo.videobox.conference.ui.more.ZmNewMoreMenu;
import com.belrozo.videobox.view.ZmMobilePollingListFragment;

import com.belrozo.videobox.login.SignInSupport;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.CustomEvent;
import us.zoom.proguard.FeatureItem;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.proguard.MeetingPageLoaders;
import us.zoom.videomeetings.R;

/**
 * On a phone the toolbar's more button opens the more sheet over the meeting screen; its polls button opens the polls
 * (the host's poll list), and every row of the sheet is reached by paging through it and opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolbarMoreSheetTest {

    @After
    public void tearDown() {
        MeetingSupport.endMeeting();
        SignInSupport.closeMainTabs();
    }

    /** The user hosts the meeting they started, so the sheet offers its polls, which open on the host's poll list. */
    @Test
    public void theMoreButtonOpensTheMoreSheetWhosePollsButtonOpensThePolls() {
        ZmMainMeetingActivity activity = MeetingSupport.startFromMeetingsTab().get();
        // A tap on the meeting brings the toolbar.
        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(), new CustomEvent.ClickGlobalArea(10f, 10f));
        idle();

        MeetingControllerProvider.INSTANCE.getToolbarPageController().getItemsFlow().getValue().getMenuItem().getOnClick().invoke();
        idle();

        ZmNewMoreMenu sheet = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ZmNewMoreMenu) {
                sheet = (ZmNewMoreMenu) fragment;
            }
        }
        assertNotNull(sheet);
        assertTrue(MeetingSupport.click(MeetingSupport.root(sheet.getDialog().getWindow().getDecorView()),
            activity.getString(R.string.zm_accessibility_button_99142, activity.getString(R.string.zm_msg_polling_233656))));
        idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZmPollingActivity.class.getName(), started.getComponent().getClassName());
        // The host's poll list page, with its Create button; the core holds no polls, so it says there are none.
        ZmPollingActivity polls = Robolectric.buildActivity(ZmPollingActivity.class, started).setup().get();
        idle();
        DialogFragment list = (DialogFragment) polls.getSupportFragmentManager()
            .findFragmentByTag(ZmMobilePollingListFragment.class.getCanonicalName());
        assertNotNull(list);
        SignInSupport.layOut(list.requireDialog().getWindow().getDecorView());
        String[] words = {polls.getString(R.string.zm_btn_polling_create_mfmore),
            polls.getString(R.string.zm_msg_no_polls_quizzes_tips_331151)};
        int[] views = {R.id.btnRight, R.id.noPollTxt};
        for (int i = 0; i < views.length; i++) {
            TextView view = list.requireView().findViewById(views[i]);
            assertTrue(words[i] + " shows at a size", view.getText().toString().startsWith(words[i]) && view.isShown()
                && view.getWidth() > 0 && view.getHeight() > 0);
        }
    }

    /**
     * The sheet laid out at a phone's size pages through its rows (a swipe on its grid): each row the toolbar puts in it
     * is reached there and opens its page (a screen, a window or a panel of the meeting screen).
     */
    @Test
    public void everyRowIsReachedByPagingTheSheetAndOpensItsPage() {
        ZmMainMeetingActivity activity = MeetingSupport.joinFromWelcome("123456789", "Jane").get();
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the screens the join opened
        }
        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(), new CustomEvent.ClickGlobalArea(10f, 10f));
        idle();
        List<FeatureItem> items = new ArrayList<>(
            MeetingControllerProvider.INSTANCE.getToolbarPageController().getVisibleItemsFlow().getValue());
        assertTrue(items.toString(), items.size() > 8);
        // The user joined by number as an attendee: none of the host's rows.
        assertFalse(showsAHostRow(activity));
        for (FeatureItem item : items) {
            String row = activity.getString(item.getLabel());
            int windows = windows().size();
            int fragments = activity.getSupportFragmentManager().getFragments().size();
            Object panel = MeetingPageLoaders.INSTANCE.getPhoneLoader().getFeatureState().getValue();
            List<String> labels = labels(activity);
            tapRow(activity, row);
            // a screen, a sheet or window, a panel of the meeting screen, or the button's own new state (Raise hand reads Lower
            // hand)
            assertTrue(row + " opens its page", shadowOf(activity).getNextStartedActivity() != null || windows().size() > windows
                || activity.getSupportFragmentManager().getFragments().size() > fragments
                || !panel.equals(MeetingPageLoaders.INSTANCE.getPhoneLoader().getFeatureState().getValue())
                || !labels.equals(labels(activity)));
        }
    }

    /**
     * In the meeting the user started from the Meetings tab the sheet offers the host's rows (Security, Record, Polls, Breakout
     * rooms), and they open their pages however often the sheet opened and closed before: Meeting settings, Q&A, Meeting
     * settings again, each page closed and the controls' auto-hide time passing with the sheet up before each row. Each
     * round starts with a tap on the meeting and More before the next frame, so the sheet also opens as the controls hide.
     */
    @Test
    public void eachRowOpensItsPageEveryTimeTheSheetOpens() {
        ActivityController<ZmMainMeetingActivity> screen = MeetingSupport.startFromMeetingsTab();
        ZmMainMeetingActivity activity = screen.get();
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the screens the join opened
        }
        for (int row : new int[] {R.string.zm_title_setting_meeting, R.string.zm_btn_qa, R.string.zm_title_setting_meeting}) {
            AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(), new CustomEvent.ClickGlobalArea(10f, 10f));
            shadowOf(Looper.getMainLooper()).runOneTask();
            MeetingControllerProvider.INSTANCE.getToolbarPageController().getItemsFlow().getValue().getMenuItem().getOnClick().invoke();
            idle();
            tapRow(activity, activity.getString(row));
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertNotNull(activity.getString(row) + " opens its page", page);
            // The page shows over the meeting screen, then closes.
            screen.pause().stop();
            Robolectric.buildActivity(SimpleActivity.class, page).setup().pause().stop().destroy();
            screen.restart().resume();
            idle();
        }
        for (int row : new int[] {R.string.zm_title_setting_security_725380, R.string.zm_record_btn_start_record, R.string.zm_bo_btn_breakout,
                R.string.zm_msg_polling_233656}) {
            assertTrue(activity.getString(row), labels(activity).contains(activity.getString(row)));
        }
    }

    /**
     * Raise hand in the sheet raises the user's hand in the meeting: the row then reads Lower hand, whose tap lowers it;
     * with the sheet closed the controls hide after their time.
     */
    @Test
    public void raiseHandInTheSheetRaisesTheHandAndLowerHandLowersIt() {
        ZmMainMeetingActivity activity = MeetingSupport.joinFromWelcome("123456789", "Jane").get();
        String raise = activity.getString(R.string.zm_btn_raise_hand);
        String lower = activity.getString(R.string.zm_btn_lower_hand);
        tapRow(activity, raise);
        assertTrue(labels(activity).contains(lower));
        tapRow(activity, lower);
        assertTrue(labels(activity).contains(raise));
        // The sheet closed with the tap: the controls hide again once their time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(MeetingControllerProvider.INSTANCE.getMeetingControlPageController().getControlState().getValue().isVisible());
    }

    /** A meeting joined by a personal link name, even one like the ids of started meetings, is the user's as attendee. */
    @Test
    public void aMeetingJoinedByPersonalLinkNameShowsNoHostRow() {
        ZmMainMeetingActivity activity = MeetingSupport.joinFromWelcome("start-studio", "Pia Lund").get();
        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(), new CustomEvent.ClickGlobalArea(10f, 10f));
        idle();
        assertFalse(showsAHostRow(activity));
    }

    private static boolean showsAHostRow(ZmMainMeetingActivity activity) {
        List<String> labels = labels(activity);
        return labels.contains(activity.getString(R.string.zm_title_setting_security_725380))
            || labels.contains(activity.getString(R.string.zm_record_btn_start_record))
            || labels.contains(activity.getString(R.string.zm_bo_btn_breakout))
            || labels.contains(activity.getString(R.string.zm_msg_polling_233656));
    }

    private static List<String> labels(ZmMainMeetingActivity activity) {
        List<String> labels = new ArrayList<>();
        for (FeatureItem item : MeetingControllerProvider.INSTANCE.getToolbarPageController().getVisibleItemsFlow().getValue()) {
            labels.add(activity.getString(item.getLabel()));
        }
        return labels;
    }

    /**
     * Opens the more sheet from the toolbar's More button, lays it out at phone size, pages it to the row [label] and
     * taps it.
     */
    public static void tapRow(ZmMainMeetingActivity activity, String label) {
        // The toolbar's More button opens the sheet; a tap on the meeting brings the toolbar where it hides.
        for (int taps = 0; sheet(activity) == null; taps++) {
            assertTrue("the more sheet opens", taps < 2);
            if (!MeetingControllerProvider.INSTANCE.getMeetingControlPageController().getControlState().getValue().isVisible()) {
                AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(), new CustomEvent.ClickGlobalArea(10f, 10f));
                idle();
            }
            MeetingControllerProvider.INSTANCE.getToolbarPageController().getItemsFlow().getValue().getMenuItem().getOnClick().invoke();
            idle();
        }
        // The controls' auto-hide time (5 s) passes while the sheet shows: they stay, and so does what runs the rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(MeetingControllerProvider.INSTANCE.getMeetingControlPageController().getControlState().getValue().isVisible());
        View window = sheet(activity).getDialog().getWindow().getDecorView();
        String row = activity.getString(R.string.zm_accessibility_button_99142, label);
        SemanticsNode root = layOut(window);
        for (int page = 0; !MeetingSupport.shows(root, row); page++) {
            assertTrue(label + " is on a page of the sheet", page < 10);
            pageRight(pager(root));
            root = layOut(window);
        }
        assertTrue(MeetingSupport.click(root, row));
        idle();
    }

    private static List<View> windows() {
        return new ArrayList<>(ReflectionHelpers.<List<View>>getField(
            ReflectionHelpers.callStaticMethod(WindowManagerGlobal.class, "getInstance"), "mViews"));
    }

    private static ZmNewMoreMenu sheet(ZmMainMeetingActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ZmNewMoreMenu) {
                return (ZmNewMoreMenu) fragment;
            }
        }
        return null;
    }

    /** The sheet's window laid out at a phone's size (Robolectric runs no layout pass by itself); its semantics. */
    private static SemanticsNode layOut(View window) {
        SignInSupport.layOut(window);
        idle();
        return MeetingSupport.root(window);
    }

    /** The sheet's grid of pages: the node a horizontal swipe pages. */
    private static SemanticsNode pager(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getPageRight())) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = pager(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static void pageRight(SemanticsNode pager) {
        ((AccessibilityAction<Function0<Boolean>>) pager.getConfig().get(SemanticsActions.INSTANCE.getPageRight()))
            .getAction().invoke();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}

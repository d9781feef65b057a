/*
 * Robolectric tests, on a 360 by 640 dp xxhdpi screen, that walk the team chat pages the way a
 * user would. Each tap starts a SimpleActivity page; open() builds that page from the started
 * intent and records its controller in screens, and tearDown destroys these newest first before
 * closing the main tabs. Groups and files pushed through ShadowMessengerGroups and
 * ShadowMessengerFiles feed the pages, and the groups and drafts those shadows record are what the
 * tests check. Helpers find a list row by its text, type into a chat and leave it, schedule a
 * message or cancel one through the picker dialog, and require a text to be laid out visibly with
 * a nonzero size.
 */
package us.zoom.zimmsg.view.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import us.zoom.nativecore.ShadowMessengerFiles;
import us.zoom.nativecore.ShadowMessengerGroups;
import us.zoom.proguard.TimeFormatUtil;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.filecontentv2.MMContentFragment;
import us.zoom.zimmsg.fragment.ChatFromChatListTest;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zimmsg.teamchat.IMTeamChatFragment;
import us.zoom.zimmsg.teamchat.TeamChatTabs;
import us.zoom.zimmsg.teamchat.chatlist.all.CLAllFragment;
import us.zoom.zimmsg.teamchat.drafts.IMDraftsFragment;
import us.zoom.zimmsg.teamchat.drafts.IMDraftsStandaloneActivity;
import us.zoom.zimmsg.teamchat.drafts.IMDraftsSubDraftFragment;
import us.zoom.zimmsg.teamchat.drafts.IMDraftsSubScheduleFragment;
import us.zoom.zimmsg.teamchat.more.MoreTabListFragment;
import us.zoom.zmsg.fragment.MMScheduledMessageDateTimePickerFragment;

/**
 * CHAT-10, CHAT-63: signed in, with a group chat whose settings the account locked, the user opens the group from
 * the team chat's list, its title, its info's More options and Advanced permissions; the posting setting opens the
 * new-channel page (its title, the name, Private or Public, Next), whose name and type reach the core through the
 * member picker's OK. The chat list fills the page's width, and More -> Files lists the user's files by name across
 * the page (a tap opens a file's page); its Filter's chips switch to the files others shared with the user.
 * CHAT-13, CHAT-5: in the group's chat two emoji picked on the emoji panel stand in the box; two messages scheduled at
 * different times are kept by the core and listed with their texts and times (not on the Drafts tab), and an empty one
 * is not scheduled. CHAT-5: text left in two chats is listed on the Drafts tab under each chat and is back in each box
 * (opened from the list or the Drafts tab), once, its schedule cancelled or not; a chat left with an empty box keeps
 * no draft.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MMCreateGroupFragmentTest {

    /**
     * Controllers of the pages built by open() or directly by a test, in opening order; leave()
     * removes the last one when its chat closes.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @After
    public void tearDown() {
        // Newest first, so each page is destroyed before the page that opened it.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        SignInSupport.closeMainTabs();
    }

    /** The page the screen opened last (the fragment host). */
    private SimpleActivity open(Activity from) {
        // Skips started intents for other activities and takes the first one for SimpleActivity;
        // if none was started the assertion fails.
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && !SimpleActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("a page opens", next);
        ActivityController<SimpleActivity> screen = Robolectric.buildActivity(SimpleActivity.class, next).setup();
        screens.add(screen);
        // Runs the page's queued main-looper work so its fragment and views exist for the caller.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    private void assertShows(Activity screen, String text) {
        assertShows(screen.getWindow().getDecorView(), text);
    }

    /**
     * Checks the first view whose text contains the given text, ignoring case. It throws
     * IndexOutOfBoundsException when no view matches, and fails when the match is hidden or not
     * yet laid out with a nonzero size.
     */
    private static void assertShows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        assertTrue(text + " shows", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
    }

    /** The server pushes a group chat (its settings locked or not); signed in, the user opens it from the team chat's list. */
    private SimpleActivity openGroupChat(boolean locked) {
        ShadowMessengerGroups.pushGroup("design@conference.example.com",
                IMProtos.zGroupProperty.newBuilder().setName("Design review").build(), true, locked);
        return openChat(TeamChatTabs.open(), "Design review");
    }

    /** Taps the chat's row in the team chat's list; the chat's page. */
    private SimpleActivity openChat(IMTeamChatFragment teamChat, String name) {
        RecyclerView list = chatList(teamChat);
        // Waits up to five real seconds, idling 50 ms at a time, for the list to bind its first
        // row before the name is looked up.
        long end = System.currentTimeMillis() + 5000;
        while (list.findViewHolderForAdapterPosition(0) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        SignInSupport.tap(teamChat.requireActivity(), row(list, name));
        return open(teamChat.requireActivity());
    }

    /** The list's row that shows the text. */
    private static View row(RecyclerView list, String text) {
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        // Climbs from the matching text view to the list's direct child, which is the whole row
        // and the view that gets the tap.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * Types the text in the chat's box, then leaves the chat by its back button (the page closes); the user's next tap
     * comes a second later (not a double tap).
     */
    private void leave(SimpleActivity chat, String text) {
        ((TextView) chat.findViewById(R.id.inflatedCommandEditText)).setText(text);
        SignInSupport.tap(chat, R.id.btnBack);
        // The back tap must finish the chat page; the chat must be the last page in screens,
        // because its controller is removed from the end and destroyed here.
        assertTrue(chat.isFinishing());
        screens.remove(screens.size() - 1).pause().stop().destroy();
        // idleFor moves the looper's clock forward one second and also runs the tasks that come
        // due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String box(SimpleActivity chat) {
        return ((TextView) chat.findViewById(R.id.inflatedCommandEditText)).getText().toString();
    }

    /** The drafts page's Drafts tab: its list, once the page has read the core's drafts. */
    private static RecyclerView draftsList(FragmentManager page) {
        // Uses the first IMDraftsSubDraftFragment in the given fragment manager, then idles half a
        // second so its list has read the drafts before it is returned.
        RecyclerView list = TeamChatTabs.find(page, IMDraftsSubDraftFragment.class).get(0).requireView()
                .findViewById(R.id.draft_recycler_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return list;
    }

    /** Taps a view of a dialog laid out at phone size; the view must show there. */
    private static void tapIn(Dialog dialog, View view) {
        // Lays the dialog's window out first; views in a dialog that was never measured have zero
        // size and would fail the check below.
        SignInSupport.layOut(dialog.getWindow().getDecorView());
        assertTrue(view + " shows", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text in the chat's box, taps the schedule icon, on the picker a day later where asked, then Save. */
    private static MMScheduledMessageDateTimePickerFragment schedule(SimpleActivity chat, String text, boolean dayLater) {
        ((TextView) chat.findViewById(R.id.inflatedCommandEditText)).setText(text);
        SignInSupport.tap(chat, R.id.btnEditSchedule);
        // The picker is looked up under the tag MMChatInputFragment; if no picker is held there,
        // the cast or requireDialog fails.
        MMScheduledMessageDateTimePickerFragment picker = (MMScheduledMessageDateTimePickerFragment)
                chat.getSupportFragmentManager().findFragmentByTag("MMChatInputFragment");
        if (dayLater) {
            tapIn(picker.requireDialog(), picker.requireView().findViewById(R.id.date_layout));
            DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // Starts from the date the dialog shows and adds one day through GregorianCalendar,
            // which rolls over month and year, so 31 December becomes 1 January of the next year;
            // months stay zero-based on both sides.
            Calendar day = new GregorianCalendar(date.getDatePicker().getYear(), date.getDatePicker().getMonth(),
                    date.getDatePicker().getDayOfMonth());
            day.add(Calendar.DAY_OF_MONTH, 1);
            date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            // Confirms the new date with the date dialog's positive button.
            tapIn(date, date.getButton(DialogInterface.BUTTON_POSITIVE));
        }
        // Save is tapped whatever the text, and the picker is returned so the caller can inspect
        // it, for example the error shown for an empty message.
        tapIn(picker.requireDialog(), picker.requireView().findViewById(R.id.save_button));
        return picker;
    }

    /** Types the text in the chat's box, taps the schedule icon, then Cancel on the picker. */
    private static void cancelSchedule(SimpleActivity chat, String text) {
        ((TextView) chat.findViewById(R.id.inflatedCommandEditText)).setText(text);
        SignInSupport.tap(chat, R.id.btnEditSchedule);
        MMScheduledMessageDateTimePickerFragment picker = (MMScheduledMessageDateTimePickerFragment)
                chat.getSupportFragmentManager().findFragmentByTag("MMChatInputFragment");
        // Cancel closes the picker without scheduling; the typed text stays in the box for leave()
        // to keep as a draft.
        tapIn(picker.requireDialog(), picker.requireView().findViewById(R.id.cancel_button));
    }

    private static RecyclerView chatList(IMTeamChatFragment teamChat) {
        // Uses the first CLAllFragment among the team chat's child fragments and returns its chat
        // list.
        CLAllFragment all = TeamChatTabs.find(teamChat.getChildFragmentManager(), CLAllFragment.class).get(0);
        return all.requireView().findViewById(R.id.chatsListView);
    }

    @Test
    public void aLockedGroupsPostingSettingOpensTheNewChannelPageWhoseNameReachesTheCore() {
        SimpleActivity chat = openGroupChat(true);
        // Goes through the title, the info page, More options, Advanced permissions and then the
        // posting setting; each tap starts the next page, which open() builds.
        SignInSupport.tap(chat, R.id.panelTitleCenter);
        SimpleActivity info = open(chat);
        SignInSupport.tap(info, R.id.optionMoreOptions);
        SimpleActivity moreOptions = open(info);
        SignInSupport.tap(moreOptions, R.id.advancedPermissionBtn);
        SimpleActivity permissions = open(moreOptions);
        SignInSupport.tap(permissions, R.id.postByAllPanel);
        SimpleActivity page = open(permissions);
        // Lays out the page so that assertShows can require a nonzero size.
        SignInSupport.layOut(page.getWindow().getDecorView());
        for (String text : new String[] {"New channel", "Private", "Public", "Cancel"}) {
            assertShows(page, text);
        }

        // Next starts disabled while the name field is empty.
        assertFalse(page.findViewById(R.id.btnNext).isEnabled());
        ((EditText) page.findViewById(R.id.edtGroupName)).setText("Design team");
        // After the name is typed, Public is picked, and Next must then be laid out and visible.
        SignInSupport.tap(page, R.id.panelPublicGroup);
        assertShows(page, "Next");
        SignInSupport.tap(page, R.id.btnNext);
        SimpleActivity picker = open(page);
        SignInSupport.tap(picker, R.id.btnOK);

        // The first group that ShadowMessengerGroups recorded as made, after OK was tapped on the
        // member picker.
        PTAppProtos.MakeGroupParam channel = ShadowMessengerGroups.madeGroups.get(0);
        assertEquals("Design team", channel.getGroupName());
        // public (option bit 2; a private channel's options lack it)
        assertEquals(2L, channel.getOption() & 2L);
    }

    @Test
    public void theChatListFillsThePageAndMoreFilesListsTheUsersFilesAndFiltersThem() {
        // The first file has no sharer and the second is shared by another user; only the second
        // is expected under Shared with me.
        ShadowMessengerFiles.pushFile("wf-1", "Budget.xlsx", null);
        ShadowMessengerFiles.pushFile("wf-2", "Roadmap.pdf", "ana@xmpp.example.com");
        IMTeamChatFragment teamChat = TeamChatTabs.open();
        Activity main = teamChat.requireActivity();
        SignInSupport.layOut(main.getWindow().getDecorView());
        // 360 dp at xxhdpi is 360 times 3, or 1080 pixels, so the list fills the whole screen
        // width.
        assertEquals(1080, chatList(teamChat).getWidth());

        MoreTabListFragment more = TeamChatTabs.tap(teamChat,
                main.getString(R.string.zm_cl_customize_tab_order_more_bar_868475), MoreTabListFragment.class);
        RecyclerView tabs = more.requireView().findViewById(R.id.tab_list_rv);
        // Polls for up to three real seconds, 100 ms per step, until the More list has items to
        // match.
        long end = System.currentTimeMillis() + 3000;
        while (tabs.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        SignInSupport.layOut(main.getWindow().getDecorView());
        ArrayList<View> found = new ArrayList<>();
        tabs.findViewsWithText(found, "Files", View.FIND_VIEWS_WITH_TEXT);
        // The tap goes to the parent of the Files label, not to the label itself.
        SignInSupport.tap(main, (View) found.get(0).getParent());
        View files = TeamChatTabs.find(teamChat.getChildFragmentManager(), MMContentFragment.class).get(0).requireView();
        SignInSupport.layOut(main.getWindow().getDecorView());
        TextView filter = files.findViewById(R.id.btnFilter);
        assertEquals("Filter", filter.getText().toString());
        assertTrue(filter.isShown() && filter.getWidth() > 0 && filter.getHeight() > 0);
        View area = files.findViewById(R.id.listContainer);
        // The file list area must also be 1080 pixels wide, the full screen width.
        assertEquals(1080, area.getWidth());
        assertTrue(area.isShown() && area.getHeight() > 0);
        assertShows(main, "Budget.xlsx");
        assertShows(main, "Roadmap.pdf");

        SignInSupport.tap(main, filter);
        ArrayList<View> chip = new ArrayList<>();
        files.findViewById(R.id.chipFilter).findViewsWithText(chip, "Shared with me", View.FIND_VIEWS_WITH_TEXT);
        // As with Files, the tap goes to the chip's parent view rather than its label.
        SignInSupport.tap(main, (View) chip.get(0).getParent());
        RecyclerView shared = files.findViewById(R.id.listViewSharedFiles);
        SignInSupport.layOut(main.getWindow().getDecorView());
        // With Shared with me picked, the personal list is hidden and the shared list holds one
        // row, Roadmap.pdf, the file pushed with a sharer.
        assertFalse(files.findViewById(R.id.listViewPersonalFiles).isShown());
        assertEquals(1, shared.getChildCount());
        assertShows(main, "Roadmap.pdf");

        // Tapping the only shared row opens the file's page, which must show the file's name.
        SignInSupport.tap(main, shared.getChildAt(0));
        SimpleActivity viewer = open(main);
        SignInSupport.layOut(viewer.getWindow().getDecorView());
        assertShows(viewer, "Roadmap.pdf");
    }

    @Test
    public void twoEmojiPickedOnTheChatsEmojiPanelStandInTheMessageBox() {
        SimpleActivity chat = openGroupChat(false);
        SignInSupport.tap(chat, R.id.btnEmoji);
        // Idles 100 ms after the emoji tap, then lays out the chat so the grid's cells have sizes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        SignInSupport.layOut(chat.getWindow().getDecorView());
        GridView grid = ChatFromChatListTest.find(chat.findViewById(R.id.emojiPanel), GridView.class);
        StringBuilder picked = new StringBuilder();
        // Takes the first two laid-out cells, appends each one's text and clicks it, passing the
        // position as both position and id; the box must then hold both emoji in tap order.
        for (int position = 0; position < 2; position++) {
            TextView cell = (TextView) grid.getChildAt(position);
            assertTrue(cell.isShown() && cell.getWidth() > 0 && cell.getHeight() > 0);
            picked.append(cell.getText());
            grid.performItemClick(cell, position, position);
        }

        assertEquals(picked.toString(), box(chat));
    }

    @Test
    public void textLeftInTwoChatsIsListedOnTheDraftsTabAndIsBackInTheirBoxes() {
        // Three chats and the text left in each; Travel's text is empty and should leave no draft,
        // so two draft rows are expected.
        String[][] chats = {{"Design review", "Half-written note about the budget"}, {"Ops", "Ask who covers the rota"},
                {"Travel", ""}};
        for (String[] chat : chats) {
            ShadowMessengerGroups.pushGroup(chat[0].toLowerCase().replace(' ', '-') + "@conference.example.com",
                    IMProtos.zGroupProperty.newBuilder().setName(chat[0]).build(), true, false);
        }
        IMTeamChatFragment teamChat = TeamChatTabs.open();
        Activity main = teamChat.requireActivity();
        for (String[] chat : chats) {
            SimpleActivity page = openChat(teamChat, chat[0]);
            // Only the first chat also opens the schedule picker and cancels it before its text is
            // left, which checks that a cancelled schedule still leaves a draft.
            if (chat == chats[0]) {
                cancelSchedule(page, chat[1]);
            }
            leave(page, chat[1]);
        }
        // Reopens the first two chats, each of whose boxes must show the text it was left with.
        // The second chat's text is replaced and its schedule cancelled before it is left, so its
        // expected draft becomes the new text.
        for (int i = 0; i < 2; i++) {
            SimpleActivity chat = openChat(teamChat, chats[i][0]);
            assertEquals(chats[i][1], box(chat));
            if (i == 1) {
                chats[i][1] = "Ask who covers the weekend rota";
                cancelSchedule(chat, chats[i][1]);
            }
            leave(chat, box(chat));
        }

        // Opens the Drafts tab, where the two chats that had text should give one row each.
        TeamChatTabs.tap(teamChat, "Drafts", IMDraftsFragment.class);
        RecyclerView drafts = draftsList(teamChat.getChildFragmentManager());
        SignInSupport.layOut(main.getWindow().getDecorView());
        assertEquals("a draft each, a schedule cancelled or not; the chat left empty has none", 2, drafts.getChildCount());
        // Each row, found by its draft text, must also show its chat's name. Opening the row must
        // restore the text in the box, and leaving with an empty box should remove that draft.
        for (int i = 0; i < 2; i++) {
            View row = row(drafts, chats[i][1]);
            assertShows(row, chats[i][0]);
            SignInSupport.tap(main, row);
            SimpleActivity chat = open(main);
            assertEquals(chats[i][1], box(chat));
            leave(chat, "");
        }
        assertEquals("emptied drafts leave the list", 0, drafts.getAdapter().getItemCount());
        TeamChatTabs.tap(teamChat, "All", CLAllFragment.class);
        assertEquals("an emptied box keeps no draft", "", box(openChat(teamChat, chats[0][0])));
    }

    @Test
    public void twoMessagesScheduledAtDifferentTimesAreListedAndAnEmptyOneIsNotScheduled() {
        SimpleActivity chat = openGroupChat(false);
        // Clears earlier started intents so that the one read after the second Save comes from
        // scheduling.
        shadowOf(chat).clearNextStartedActivities();
        schedule(chat, "Ship it on Monday", false);
        schedule(chat, "Call the printer", true);
        // Keeps the intent that the saves started; it is used below to build
        // IMDraftsStandaloneActivity directly.
        Intent scheduled = shadowOf(chat).getNextStartedActivity();
        // Cleared again so that the assertNull below sees only what the empty message starts.
        shadowOf(chat).clearNextStartedActivities();
        MMScheduledMessageDateTimePickerFragment empty = schedule(chat, "", false);
        TextView error = empty.requireView().findViewById(R.id.error_message_textview);
        assertTrue(error.isShown());
        assertEquals(chat.getString(R.string.zm_msg_schedule_failed_normal_or_timeout), error.getText().toString());
        assertNull("the empty message opens no page", shadowOf(chat).getNextStartedActivity());

        ActivityController<IMDraftsStandaloneActivity> screen = Robolectric.buildActivity(IMDraftsStandaloneActivity.class,
                scheduled).setup();
        screens.add(screen);
        IMDraftsSubScheduleFragment page = TeamChatTabs.find(screen.get().getSupportFragmentManager(),
                IMDraftsSubScheduleFragment.class).get(0);
        RecyclerView list = page.requireView().findViewById(R.id.schedule_recycler_view);
        long end = System.currentTimeMillis() + 5000;
        // Waits up to five real seconds, in 50 ms steps, until both scheduled messages are in the
        // list.
        while (list.getAdapter().getItemCount() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        SignInSupport.layOut(screen.get().getWindow().getDecorView());
        assertEquals(2, list.getChildCount());
        // Reads the session's drafts from the core; the second has the later scheduled time
        // because its day was moved forward by one.
        List<ZMsgProtos.DraftItemInfo> kept = ZoomMessengerHolder.getInstance().getZoomMessenger().getDraftMessageMgr()
                .getSessionDrafts("design@conference.example.com");
        assertTrue(kept.get(1).getScheduledTime() > kept.get(0).getScheduledTime());
        for (ZMsgProtos.DraftItemInfo message : kept) {
            // Each kept message's text, and its time formatted with
            // TimeFormatUtil.formatScheduleTime as the page formats it, must be shown in the list.
            assertShows(list, message.getDraft());
            assertShows(list, TimeFormatUtil.formatScheduleTime(page.requireContext(), message.getScheduledTime()));
        }
        // The Drafts tab of the same page must list none of them, since scheduled messages are
        // held apart from drafts.
        TeamChatTabs.tapText(screen.get().findViewById(R.id.tabLayout), "Drafts");
        assertEquals("scheduled messages are not drafts", 0,
                draftsList(screen.get().getSupportFragmentManager()).getAdapter().getItemCount());
    }
}

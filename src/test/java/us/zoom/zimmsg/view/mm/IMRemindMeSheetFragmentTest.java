/*
 * Robolectric tests of the Remind me flow, from the main tabs through a chat, its info page and
 * its Bookmarks list to the reminder sheet. ShadowMessenger and ShadowSession replace the native
 * messenger and session calls that this path reaches. ShadowMessenger records the reminder it is
 * asked to set in the static field set, which setUp clears before each test. remindMe() opens each
 * page by building a SimpleActivity from the intent the previous page started, and keeps every
 * controller in pages so tearDown can destroy them newest first. It then fires the action and
 * returns the sheet's laid-out row list, which the tests click.
 */
package us.zoom.zimmsg.view.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatSessionNative;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.ChatMessageItem;
import us.zoom.proguard.ChatNavigator;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.MMBookmarkFragment;
import us.zoom.zmsg.view.mm.RemindMeSheetFragment;

/**
 * CHAT-6: "Remind me" on a message (here one of a chat's bookmarks, reached from the main tabs) sets its reminder the
 * picked time ahead; Custom opens the custom sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {IMRemindMeSheetFragmentTest.ShadowMessenger.class, IMRemindMeSheetFragmentTest.ShadowSession.class})
public class IMRemindMeSheetFragmentTest {

    /** The menu's "Remind me" action. */
    private static final int REMIND_ME = 45;

    // Holds sessionId/serverTime/timeout from the last setReminderImpl call, or null if no
    // reminder was set since setUp; it is static because Robolectric creates the shadow instances
    // itself.
    static String set;

    // Reminders are enabled with a limit of 10, session s1 has one starred server time, 10, and a
    // session lookup returns a fixed handle whatever the id.
    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected int setReminderImpl(String sessionId, long serverTime, int timeout, String note) {
            // For example, a message at server time 10 with a 3600-second timeout is recorded as
            // s1/10/3600; the note is left out.
            set = sessionId + "/" + serverTime + "/" + timeout;
            return 0;
        }

        @Implementation
        protected boolean isReminderEnabledImpl() {
            return true;
        }

        @Implementation
        protected int getReminderMaxNumberImpl() {
            return 10;
        }

        @Implementation
        protected Object starMessageGetAllImpl() {
            // One session with one starred time, so the Bookmarks list has the single message that
            // remindMe() waits for and takes at index 0.
            return Map.of("s1", List.of(10L));
        }

        @Implementation
        protected long getSessionByIdImpl(String sessionId) {
            return 4;
        }
    }

    // Turns any server time into a message id built from it, so 10 becomes m10, and turns any id
    // into a fixed handle.
    @Implements(ZmChatSessionNative.class)
    public static class ShadowSession {
        @Implementation
        protected String getMessageByServerTimeImpl(String sessionId, long serverTime, boolean strictMatching) {
            return "m" + serverTime;
        }

        @Implementation
        protected long getMessageByIdImpl(String sessionId, String guid) {
            return 7;
        }
    }

    // Controllers of every page that open() built, in opening order; tearDown walks them
    // backwards.
    private final List<ActivityController<SimpleActivity>> pages = new ArrayList<>();
    private SimpleActivity bookmarks;
    // Set by remindMe() to the first bookmark; the one-hour test compares against its server time.
    private ChatMessageItem message;

    @Before
    public void setUp() {
        // Cleared so that a recorded value can only come from this test's click.
        set = null;
        ActivityLauncher.prepare();
    }

    @After
    public void tearDown() {
        for (int i = pages.size() - 1; i >= 0; i--) {
            pages.get(i).pause().stop().destroy();
        }
        // Closes the main tabs that remindMe() opened through SignInSupport.openMainTabs.
        SignInSupport.closeMainTabs();
    }

    // Builds and fully starts a SimpleActivity from an intent that another page started, records
    // its controller for tearDown, and runs queued main-looper work so the page's fragment exists
    // before the caller looks up its views.
    private SimpleActivity open(Intent intent) {
        ActivityController<SimpleActivity> page = Robolectric.buildActivity(SimpleActivity.class, intent).setup();
        pages.add(page);
        ShadowLooper.idleMainLooper();
        ActivityLauncher.prepare(); // the next page starts SimpleActivity again at once
        return page.get();
    }

    /** From the main tabs: chat s1, its info page's Bookmarks, the starred message's "Remind me"; the sheet's rows. */
    private RecyclerView remindMe() {
        IMActivity main = SignInSupport.openMainTabs();
        ChatNavigator.openSession("s1");
        SimpleActivity chat = open(shadowOf(main).getNextStartedActivity());
        chat.findViewById(R.id.panelTitleCenter).performClick();
        SimpleActivity info = open(shadowOf(chat).getNextStartedActivity());
        info.findViewById(R.id.optionStarredMessage).performClick();
        bookmarks = open(shadowOf(info).getNextStartedActivity());
        MMBookmarkFragment page = (MMBookmarkFragment) bookmarks.findMainFragment();
        // Polls the main looper in 50 ms steps for at most five real seconds until the bookmarks
        // load; if they never do, get(0) below throws.
        long end = System.currentTimeMillis() + 5000;
        while (page.getMessageList().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        message = page.getMessageList().get(0);

        // Fires the Remind me action on the fragment's action controller, then idles so the
        // sheet's transaction commits and the sheet can be found by its tag.
        page.getMessageActionController().onAction(page, REMIND_ME, message);
        ShadowLooper.idleMainLooper();
        RemindMeSheetFragment sheet = (RemindMeSheetFragment) bookmarks.getSupportFragmentManager()
                .findFragmentByTag("RemindMeSheetFragment");
        RecyclerView rows = sheet.requireView().findViewById(R.id.remind_me_time_recyclerview);
        // A RecyclerView binds no view holders until it is laid out, so without the 1000 by 2000
        // pixel layout findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows;
    }

    @Test
    public void pickingInOneHourSetsTheReminder() {
        // Row 0 is the one-hour choice: a timeout of 60 times 60, or 3600 seconds, for session s1
        // at the bookmark's server time.
        remindMe().findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("s1/" + message.serverSideTime + "/3600", set);
    }

    @Test
    public void customOpensTheCustomSheet() {
        RecyclerView rows = remindMe();
        // The last row is Custom; after idling, the fragment held under the sheet's tag must be
        // the custom reminder sheet.
        rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(bookmarks.getSupportFragmentManager().findFragmentByTag("RemindMeSheetFragment")
                instanceof IMCustomReminderSheetFragment);
    }
}

/*
 * Robolectric test that walks from the main tabs through a group's chat and info pages to its
 * member list, then checks that the list has one row per member. The messenger shadow resolves
 * team@conf and two member JIDs to handles. The group shadow reports two members at those handles,
 * and the buddy shadow derives each member's JID and name from its native handle. Each page is
 * built by open() from the intent the previous page started: it records the controller, idles the
 * main looper and re-prepares ActivityLauncher. tearDown destroys the pages newest first and then
 * closes the tabs.
 */
package us.zoom.zimmsg.view.mm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;

import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLooper;

import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatGroupNative;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.ChatNavigator;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;

/** CHAT-10: a group's member list shows one row per member the messenger resolves. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MMSessionMembersListFragmentTest.ShadowMessenger.class, MMSessionMembersListFragmentTest.ShadowGroup.class,
        MMSessionMembersListFragmentTest.ShadowBuddy.class})
public class MMSessionMembersListFragmentTest {

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getGroupByIdImpl(String groupId) {
            // Only team@conf resolves; every other ID gets handle 0.
            return "team@conf".equals(groupId) ? 9 : 0;
        }

        @Implementation
        protected long getBuddyWithJIDImpl(String jid) {
            // Maps the two JIDs that ShadowBuddy reports back to handles 4 and 5, so position, JID
            // and handle agree for each member; any other JID gets 0.
            return "ann@chat".equals(jid) ? 4 : "bob@chat".equals(jid) ? 5 : 0;
        }
    }

    @Implements(ZmChatGroupNative.class)
    public static class ShadowGroup {
        @Implementation
        protected int getBuddyCountImpl(String groupId) {
            // Two members for every group ID, which is the row count asserted below.
            return 2;
        }

        @Implementation
        protected long getBuddyAtImpl(String groupId, int position) {
            // Position 0 gives 4 and every other position gives 5; with a count of 2, that yields
            // 4 and then 5.
            return position == 0 ? 4 : 5;
        }
    }

    /** The buddy wrapper, not its native facade: the facade object is shared by every test of the run. */
    @Implements(ZoomBuddy.class)
    public static class ShadowBuddy {
        /**
         * Robolectric injects the ZoomBuddy being shadowed, so the methods below can read its
         * native handle.
         */
        @RealObject
        private ZoomBuddy real;

        @Implementation
        protected String getJid() {
            // Handle 4 is Ann; every other handle, including 5, is Bob, which matches the mapping
            // in ShadowMessenger.
            return real.getNativeHandle() == 4 ? "ann@chat" : "bob@chat";
        }

        @Implementation
        protected String getScreenName() {
            return real.getNativeHandle() == 4 ? "Ann" : "Bob";
        }
    }

    // Controllers in the order the pages were opened; tearDown relies on this order.
    private final List<ActivityController<SimpleActivity>> pages = new ArrayList<>();

    @Before
    public void setUp() {
        // Prepared before the first page starts; open() prepares it again after each page.
        ActivityLauncher.prepare();
    }

    @After
    public void tearDown() {
        // Walks backwards so the newest page is paused, stopped and destroyed first, the way a
        // back stack unwinds.
        for (int i = pages.size() - 1; i >= 0; i--) {
            pages.get(i).pause().stop().destroy();
        }
        SignInSupport.closeMainTabs();
    }

    private SimpleActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume using the intent captured
        // from the previous page.
        ActivityController<SimpleActivity> page = Robolectric.buildActivity(SimpleActivity.class, intent).setup();
        pages.add(page);
        // Runs work the new page posted to the main looper, so its views and any activity it
        // starts are ready before the test reads them.
        ShadowLooper.idleMainLooper();
        ActivityLauncher.prepare(); // the next page starts SimpleActivity again at once
        return page.get();
    }

    @Test
    public void listsTheGroupsMembers() {
        // From the main tabs: team@conf opened as the chat list does, its title, then the info page's members row.
        IMActivity main = SignInSupport.openMainTabs();
        // Starts the chat page the way the chat list does; the next line fetches the intent that
        // main started.
        ChatNavigator.openSession("team@conf");
        // getNextStartedActivity takes the intent main started, and open() builds the chat page
        // from it.
        SimpleActivity chat = open(shadowOf(main).getNextStartedActivity());
        // Tapping the title starts the group's info page.
        chat.findViewById(R.id.panelTitleCenter).performClick();
        SimpleActivity info = open(shadowOf(chat).getNextStartedActivity());
        // The members row starts the member list page.
        info.findViewById(R.id.members_count_layout).performClick();
        Intent opened = shadowOf(info).getNextStartedActivity();
        // Confirms the started SimpleActivity will host the member list fragment before it is
        // opened.
        assertEquals(MMSessionMembersListFragment.class.getName(), opened.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        MMSessionMembersListFragment page = (MMSessionMembersListFragment) open(opened).findMainFragment();

        RecyclerView list = page.requireView().findViewById(R.id.members_recycler_view);
        // Two rows: the group shadow reports two members and both resolve through the messenger
        // and buddy shadows.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}

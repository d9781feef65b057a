/*
 * Tests the "sent by" member picker for a group. Shadows provide a group, "team@conf", with two
 * members, Ann (handle 4) and Bob (handle 5). The messenger maps the group id and the jids to
 * these handles, the group returns a handle for each position, and the buddy shadow maps each
 * handle to a jid and a screen name. The test lays the list out, taps a row, and checks the jid in
 * the activity's result.
 */
package us.zoom.zimmsg.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLooper;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatGroupNative;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;

/** The search filters' "sent by" picker lists the group's members; the one tapped goes back to the filters page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MMSearchMembersListFragmentTest.ShadowMessenger.class, MMSearchMembersListFragmentTest.ShadowGroup.class,
        MMSearchMembersListFragmentTest.ShadowBuddy.class})
public class MMSearchMembersListFragmentTest {

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getGroupByIdImpl(String groupId) {
            // Any other group id gets handle 0.
            return "team@conf".equals(groupId) ? 9 : 0;
        }

        @Implementation
        protected long getBuddyWithJIDImpl(String jid) {
            // Jids map to the same handles the group hands out, so a jid looked up for a member
            // finds that member again.
            return "ann@chat".equals(jid) ? 4 : "bob@chat".equals(jid) ? 5 : 0;
        }
    }

    @Implements(ZmChatGroupNative.class)
    public static class ShadowGroup {
        @Implementation
        protected int getBuddyCountImpl(String groupId) {
            return 2;
        }

        @Implementation
        protected long getBuddyAtImpl(String groupId, int position) {
            // Position 0 is Ann (4). Every other position, here only 1, is Bob (5).
            return position == 0 ? 4 : 5;
        }
    }

    @Implements(ZoomBuddy.class)
    public static class ShadowBuddy {
        @RealObject
        private ZoomBuddy real;

        @Implementation
        protected String getJid() {
            // Every handle except 4 is read as Bob.
            return real.getNativeHandle() == 4 ? "ann@chat" : "bob@chat";
        }

        @Implementation
        protected String getScreenName() {
            return real.getNativeHandle() == 4 ? "Ann" : "Bob";
        }
    }

    @Before
    public void setUp() {
        // The SDK is rebuilt so its facades are made for this class's shadows.
        ZmMessageSDKMgr.INSTANCE.release();
        ZmMessageSDKMgr.INSTANCE.resetSessionHolder();
        ZmMessageSDKMgr.INSTANCE.initialize(0);
    }

    @After
    public void tearDown() {
        ZmMessageSDKMgr.INSTANCE.release();
    }

    @Test
    public void tappedMemberGoesBackAsTheSender() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        MMSearchMembersListFragment page = new MMSearchMembersListFragment();
        Bundle args = new Bundle();
        args.putString(MMSearchMembersListFragment.ARG_GROUP_JID, "team@conf");
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = page.requireView().findViewById(R.id.members_recycler_view);
        list.measure(0, 0);
        // Laying out the `RecyclerView` creates its view holders. Without it,
        // `findViewHolderForAdapterPosition` returns null.
        list.layout(0, 0, 1080, 1920);
        // Idling runs any posted work that fills the adapter before its count is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.getAdapter().getItemCount());

        // Position 1 goes to group handle 5, then to the jid "bob@chat", which is the value the
        // result must carry.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("bob@chat", shadowOf(activity).getResultIntent()
                .getStringExtra(MMSearchMembersListFragment.RESULT_SELECTED_BUDDY_JID));
    }
}

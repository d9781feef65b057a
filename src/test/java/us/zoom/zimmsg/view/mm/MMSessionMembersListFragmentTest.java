package us.zoom.zimmsg.view.mm;

import static org.junit.Assert.assertEquals;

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

/** CHAT-10: a group's member list shows one row per member the messenger resolves. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MMSessionMembersListFragmentTest.ShadowMessenger.class, MMSessionMembersListFragmentTest.ShadowGroup.class,
        MMSessionMembersListFragmentTest.ShadowBuddy.class})
public class MMSessionMembersListFragmentTest {

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getGroupByIdImpl(String groupId) {
            return "team@conf".equals(groupId) ? 9 : 0;
        }

        @Implementation
        protected long getBuddyWithJIDImpl(String jid) {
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
            return position == 0 ? 4 : 5;
        }
    }

    /** The buddy wrapper, not its native facade: the facade object is shared by every test of the run. */
    @Implements(ZoomBuddy.class)
    public static class ShadowBuddy {
        @RealObject
        private ZoomBuddy real;

        @Implementation
        protected String getJid() {
            return real.getNativeHandle() == 4 ? "ann@chat" : "bob@chat";
        }

        @Implementation
        protected String getScreenName() {
            return real.getNativeHandle() == 4 ? "Ann" : "Bob";
        }
    }

    @Before
    public void setUp() {
        // The message SDK's facades are made anew for this test's shadows (another test may have left them).
        ZmMessageSDKMgr.INSTANCE.release();
        ZmMessageSDKMgr.INSTANCE.resetSessionHolder();
        ZmMessageSDKMgr.INSTANCE.initialize(0);
    }

    @After
    public void tearDown() {
        ZmMessageSDKMgr.INSTANCE.release();
    }

    @Test
    public void listsTheGroupsMembers() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        MMSessionMembersListFragment page = new MMSessionMembersListFragment();
        Bundle args = new Bundle();
        args.putString(MMSessionMembersListFragment.ARG_GROUP_JID, "team@conf");
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ShadowLooper.idleMainLooper();

        RecyclerView list = page.requireView().findViewById(R.id.members_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}

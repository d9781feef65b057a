/*
 * Reaches a mention group's members page the way a user would: from the main tabs through the
 * chat, its info page and its mention-groups list. Native messenger, buddy and mention-group calls
 * are replaced by shadows. These give out fixed handles and one group, grp-1, named design, with
 * two members, ann@chat and me@chat, and they record a removed member in the static field deleted.
 * The test checks the title, the member count and the Leave label, then clicks the button and
 * expects me@chat to be removed from grp-1. Each opened activity is kept so teardown can destroy
 * them newest first.
 */
package us.zoom.zmsg.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.IMProtos;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.ChatNavigator;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.fragment.IMMMentionGroupMembersFragment;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.mgr.MentionGroupMgr;

/** CHAT-7: a mention group's page lists its members, and Leave takes the user out of the group. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MentionGroupMembersFragmentTest.ShadowMessenger.class, MentionGroupMembersFragmentTest.ShadowBuddy.class,
        MentionGroupMembersFragmentTest.ShadowMentionGroupMgr.class})
public class MentionGroupMembersFragmentTest {

    // Set by the mention group shadow as group/jid when a member is removed, and reset in setUp
    // because it is static.
    static String deleted;

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getMentionGroupMgrImpl() {
            // Fixed handles: 7 for the mention group manager, 1 for any group id, 3 for the user.
            return 7;
        }

        @Implementation
        protected long getGroupByIdImpl(String groupId) {
            return 1;
        }

        @Implementation
        protected long getMyselfImpl() {
            return 3;
        }

        @Implementation
        protected long getBuddyWithJIDImpl(String jid) {
            // Maps me@chat to 3, the same handle getMyselfImpl returns, ann@chat to 4, and any
            // other jid to 0.
            return "me@chat".equals(jid) ? 3 : "ann@chat".equals(jid) ? 4 : 0;
        }
    }

    @Implements(ZoomBuddy.class)
    public static class ShadowBuddy {
        @RealObject
        private ZoomBuddy real;

        @Implementation
        protected String getJid() {
            // Any handle other than 3 reads as ann@chat, so the user is told apart from the other
            // member by handle 3 alone.
            return real.getNativeHandle() == 3 ? "me@chat" : "ann@chat";
        }

        @Implementation
        protected String getScreenName() {
            return real.getNativeHandle() == 3 ? "Me" : "Ann";
        }
    }

    @Implements(MentionGroupMgr.class)
    public static class ShadowMentionGroupMgr {
        @Implementation
        protected byte[][] getMentionGroupsForChannelImpl(long handle, String sessionId) {
            // One serialized group; its count of 2 is what the title later shows as (2).
            return new byte[][] {IMProtos.MentionGroupInfo.newBuilder().setId("grp-1").setName("design").setCount(2)
                    .build().toByteArray()};
        }

        @Implementation
        protected byte[] getMentionGroupInfoImpl(long handle, String groupId) {
            return IMProtos.MentionGroupInfo.newBuilder().setId(groupId).setName("design").setCount(2).build().toByteArray();
        }

        @Implementation
        protected List<String> getMentionGroupMembersImpl(long handle, String groupId) {
            // Includes me@chat, the jid the test later expects to be removed.
            return Arrays.asList("ann@chat", "me@chat");
        }

        @Implementation
        protected boolean deleteMentionGroupMemberImpl(long handle, String groupId, String jid) {
            // Joins group and jid with a slash, so the expected record is grp-1/me@chat.
            deleted = groupId + "/" + jid;
            return true;
        }
    }

    // Activity controllers opened by the test, in opening order.
    private final List<ActivityController<SimpleActivity>> pages = new ArrayList<>();

    @Before
    public void setUp() {
        deleted = null;
        ActivityLauncher.prepare();
    }

    @After
    public void tearDown() {
        // Destroys pages newest first, the reverse of the order they were opened.
        for (int i = pages.size() - 1; i >= 0; i--) {
            pages.get(i).pause().stop().destroy();
        }
        SignInSupport.closeMainTabs();
    }

    private SimpleActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume.
        ActivityController<SimpleActivity> page = Robolectric.buildActivity(SimpleActivity.class, intent).setup();
        pages.add(page);
        // Runs what the new page posted to the main looper before it is returned.
        ShadowLooper.idleMainLooper();
        ActivityLauncher.prepare(); // the next page starts SimpleActivity again at once
        return page.get();
    }

    @Test
    public void listsMembersAndLeaves() {
        // From the main tabs: channel@conf opened as the chat list does, its info page's mention groups, the group.
        IMActivity main = SignInSupport.openMainTabs();
        ChatNavigator.openSession("channel@conf");
        // Each hop builds the next page from the intent the previous page recorded as started.
        SimpleActivity chat = open(shadowOf(main).getNextStartedActivity());
        chat.findViewById(R.id.panelTitleCenter).performClick();
        SimpleActivity info = open(shadowOf(chat).getNextStartedActivity());
        info.findViewById(R.id.mention_groups_layout).performClick();
        SimpleActivity groups = open(shadowOf(info).getNextStartedActivity());
        RecyclerView groupList = groups.findMainFragment().requireView().findViewById(R.id.mention_groups_recycler_view);
        // The list needs a size before it has view holders; without measure and layout, position 0
        // would have none to click.
        groupList.measure(0, 0);
        groupList.layout(0, 0, 1000, 2000);
        groupList.findViewHolderForAdapterPosition(0).itemView.performClick();
        SimpleActivity activity = open(shadowOf(groups).getNextStartedActivity());
        IMMMentionGroupMembersFragment page = (IMMMentionGroupMembersFragment) activity.findMainFragment();

        // The title is the group name after @, with the member count from the stubbed info in
        // parentheses.
        assertEquals("@design (2)", ((TextView) page.requireView().findViewById(R.id.txtTitle)).getText().toString());
        RecyclerView list = page.requireView().findViewById(R.id.mg_members_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());

        Button join = page.requireView().findViewById(R.id.btnJoin);
        assertEquals(activity.getString(R.string.zm_btn_leave), join.getText().toString());
        join.performClick();
        // The removal used the group's id and the user's own jid, me@chat.
        assertEquals("grp-1/me@chat", deleted);
    }
}

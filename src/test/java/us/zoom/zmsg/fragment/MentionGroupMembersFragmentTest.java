package us.zoom.zmsg.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.IMProtos;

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

import java.util.Arrays;
import java.util.List;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.fragment.IMMMentionGroupMembersFragment;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.mgr.MentionGroupMgr;

/** CHAT-7: a mention group's page lists its members, and Leave takes the user out of the group. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MentionGroupMembersFragmentTest.ShadowMessenger.class, MentionGroupMembersFragmentTest.ShadowBuddy.class,
        MentionGroupMembersFragmentTest.ShadowMentionGroupMgr.class})
public class MentionGroupMembersFragmentTest {

    static String deleted;

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getMentionGroupMgrImpl() {
            return 7;
        }

        @Implementation
        protected long getMyselfImpl() {
            return 3;
        }

        @Implementation
        protected long getBuddyWithJIDImpl(String jid) {
            return "me@chat".equals(jid) ? 3 : "ann@chat".equals(jid) ? 4 : 0;
        }
    }

    @Implements(ZoomBuddy.class)
    public static class ShadowBuddy {
        @RealObject
        private ZoomBuddy real;

        @Implementation
        protected String getJid() {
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
        protected byte[] getMentionGroupInfoImpl(long handle, String groupId) {
            return IMProtos.MentionGroupInfo.newBuilder().setId(groupId).setName("design").setCount(2).build().toByteArray();
        }

        @Implementation
        protected List<String> getMentionGroupMembersImpl(long handle, String groupId) {
            return Arrays.asList("ann@chat", "me@chat");
        }

        @Implementation
        protected boolean deleteMentionGroupMemberImpl(long handle, String groupId, String jid) {
            deleted = groupId + "/" + jid;
            return true;
        }
    }

    @Before
    public void setUp() {
        deleted = null;
        // The messenger facades are made anew under this test's shadows (another test may have made them).
        ZmMessageSDKMgr.INSTANCE.release();
        ZmMessageSDKMgr.INSTANCE.resetSessionHolder();
        ZmMessageSDKMgr.INSTANCE.initialize(0);
    }

    @After
    public void tearDown() {
        ZmMessageSDKMgr.INSTANCE.release();
    }

    @Test
    public void listsMembersAndLeaves() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        IMMMentionGroupMembersFragment page = new IMMMentionGroupMembersFragment();
        page.setArguments(MentionGroupMembersFragment.newArgs("channel@conf", "grp-1"));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ShadowLooper.idleMainLooper();

        assertEquals("@design (2)", ((TextView) page.requireView().findViewById(R.id.txtTitle)).getText().toString());
        RecyclerView list = page.requireView().findViewById(R.id.mg_members_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());

        Button join = page.requireView().findViewById(R.id.btnJoin);
        assertEquals(activity.getString(R.string.zm_btn_leave), join.getText().toString());
        join.performClick();
        assertEquals("grp-1/me@chat", deleted);
    }
}

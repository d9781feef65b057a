package us.zoom.zimmsg.chats.chatinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.fragment.IMMMentionGroupMembersFragment;
import us.zoom.zmsg.ptapp.mgr.MentionGroupMgr;

/** CHAT-10: a channel's mention groups are listed by name, and a tapped group opens its members page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MentionGroupListFragmentTest.ShadowMessenger.class, MentionGroupListFragmentTest.ShadowMentionGroupMgr.class})
public class MentionGroupListFragmentTest {

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getMentionGroupMgrImpl() {
            return 7;
        }
    }

    @Implements(MentionGroupMgr.class)
    public static class ShadowMentionGroupMgr {
        @Implementation
        protected byte[][] getMentionGroupsForChannelImpl(long handle, String sessionId) {
            return new byte[][] {
                    IMProtos.MentionGroupInfo.newBuilder().setId("g-z").setName("zeta").setCount(3).build().toByteArray(),
                    IMProtos.MentionGroupInfo.newBuilder().setId("g-a").setName("Alpha").setCount(2).build().toByteArray()};
        }
    }

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(ActivityLauncher.class, "sLastComponent", null);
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
    public void listsGroupsByNameAndOpensOne() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        MentionGroupListFragment page = new MentionGroupListFragment();
        Bundle args = new Bundle();
        args.putString(MentionGroupListFragment.SESSION_ID_ARG, "channel@conf");
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ShadowLooper.idleMainLooper();

        RecyclerView list = page.requireView().findViewById(R.id.mention_groups_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("Alpha", ((TextView) first.itemView.findViewById(R.id.txt_mention_group_name)).getText().toString());

        first.itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IMMMentionGroupMembersFragment.class.getName(), next.getStringExtra(com.belrozo.videobox.SimpleActivity.ARG_FRAGMENT_CLASS));
    }
}

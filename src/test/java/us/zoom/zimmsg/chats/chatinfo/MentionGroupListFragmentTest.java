/*
 * Walks from the main tabs through a channel's chat page and info page to its mention group list,
 * then checks the order of the list and what a tapped row opens. The messenger shadow returns a
 * mention group manager handle and a group handle. The manager shadow hands back two serialized
 * MentionGroupInfo protobuf messages for any channel. Each started intent is built into a
 * SimpleActivity by open, which keeps the controller in pages for tearDown and calls
 * ActivityLauncher.prepare after each page.
 */
package us.zoom.zimmsg.chats.chatinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.IMProtos;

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
import org.robolectric.shadows.ShadowLooper;

import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.ChatNavigator;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.fragment.IMMMentionGroupMembersFragment;
import us.zoom.zmsg.ptapp.mgr.MentionGroupMgr;

/** CHAT-10: a channel's mention groups are listed by name, and a tapped group opens its members page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MentionGroupListFragmentTest.ShadowMessenger.class, MentionGroupListFragmentTest.ShadowMentionGroupMgr.class})
public class MentionGroupListFragmentTest {

    // Both handles are fixed non-zero values returned for any input, so neither lookup reaches the
    // native library.
    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getMentionGroupMgrImpl() {
            return 7;
        }

        @Implementation
        protected long getGroupByIdImpl(String groupId) {
            return 1;
        }
    }

    @Implements(MentionGroupMgr.class)
    public static class ShadowMentionGroupMgr {
        @Implementation
        protected byte[][] getMentionGroupsForChannelImpl(long handle, String sessionId) {
            // The groups arrive in the order zeta then Alpha, with ids g-z and g-a and counts 3
            // and 2, each as the byte form of a MentionGroupInfo message; the handle and session
            // id are ignored.
            return new byte[][] {
                    IMProtos.MentionGroupInfo.newBuilder().setId("g-z").setName("zeta").setCount(3).build().toByteArray(),
                    IMProtos.MentionGroupInfo.newBuilder().setId("g-a").setName("Alpha").setCount(2).build().toByteArray()};
        }
    }

    private final List<ActivityController<SimpleActivity>> pages = new ArrayList<>();

    @Before
    public void setUp() {
        ActivityLauncher.prepare();
    }

    @After
    public void tearDown() {
        // Counts down so the last page opened is destroyed first, before the main tabs close.
        for (int i = pages.size() - 1; i >= 0; i--) {
            pages.get(i).pause().stop().destroy();
        }
        SignInSupport.closeMainTabs();
    }

    private SimpleActivity open(Intent intent) {
        ActivityController<SimpleActivity> page = Robolectric.buildActivity(SimpleActivity.class, intent).setup();
        pages.add(page);
        // Runs work the page posted while starting, before the test reads it.
        ShadowLooper.idleMainLooper();
        ActivityLauncher.prepare(); // the next page starts SimpleActivity again at once
        return page.get();
    }

    @Test
    public void listsGroupsByNameAndOpensOne() {
        // From the main tabs: channel@conf opened as the chat list does, its title, then the info page's mention groups.
        IMActivity main = SignInSupport.openMainTabs();
        ChatNavigator.openSession("channel@conf");
        SimpleActivity chat = open(shadowOf(main).getNextStartedActivity());
        chat.findViewById(R.id.panelTitleCenter).performClick();
        SimpleActivity info = open(shadowOf(chat).getNextStartedActivity());
        // The mention groups row on the info page starts MentionGroupListFragment in a
        // SimpleActivity; the fragment class is checked before that activity is built.
        info.findViewById(R.id.mention_groups_layout).performClick();
        Intent opened = shadowOf(info).getNextStartedActivity();
        assertEquals(MentionGroupListFragment.class.getName(), opened.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        SimpleActivity activity = open(opened);
        MentionGroupListFragment page = (MentionGroupListFragment) activity.findMainFragment();

        RecyclerView list = page.requireView().findViewById(R.id.mention_groups_recycler_view);
        // A RecyclerView creates view holders only after a measure and layout pass. A 0 measure
        // spec is unspecified, and the 1000 by 2000 pixel bounds make room for both rows, so
        // findViewHolderForAdapterPosition can return row 0.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Alpha was given second yet sits at position 0, which shows the page orders rows by name
        // instead of keeping the order it was given.
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("Alpha", ((TextView) first.itemView.findViewById(R.id.txt_mention_group_name)).getText().toString());

        // Tapping the row starts the members page; only the fragment class named in the intent is
        // checked.
        first.itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IMMMentionGroupMembersFragment.class.getName(), next.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
    }
}

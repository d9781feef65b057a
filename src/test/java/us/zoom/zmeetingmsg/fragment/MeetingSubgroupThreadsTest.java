/*
 * Runs the meeting's subgroup chat pages end to end, with shadows standing in for the native
 * layers. The messenger knows two chats, meet@conf and sub1@conf, and maps sub1@conf to the core
 * group g1, which the sub chat manager names "Design". Each chat holds one message, t1, and that
 * message is a thread. Sent messages and added reactions are recorded in the static lists that
 * setUp empties. Each test first calls pressTheMeetingsChatButton, which keeps the opened activity
 * in chat. It then sends text through sendInTheBox or taps a thread, and tearDown destroys the
 * activities and ends the meeting.
 */
package us.zoom.zmeetingmsg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmConfInst;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.subchat.SubChatMgr;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.component.features.chat.UI.fragment.MMChatInputFragment;
import us.zoom.component.features.chat.UI.message.action.MessageItemAction;
import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView;
import us.zoom.component.features.chat.UI.thread.MMThreadsRecyclerView;
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmMeetingChatUniversalUINative;
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatMessageNative;
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatSessionNative;
import us.zoom.component.sdk.messagesdk.jni.chat.ZmThreadDataProviderNative;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.nativecore.ShadowCmmConfInst;
import us.zoom.nativecore.ShadowMessengerSettings;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.CustomEvent;
import us.zoom.proguard.FeatureItem;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.proguard.ReactionLabelEvent;
import us.zoom.videomeetings.R;

/**
 * CHAT-2: in a meeting whose chat the core runs through the messenger, the toolbar's chat button opens the subgroup
 * chat page; its list holds Everyone and the meeting's sub chat "Design", and text typed after a tap on "Design" goes
 * to the sub chat's session; so does text typed after "Design" is picked in the list of all subgroups. A thread tapped
 * there opens the subgroup's comments page, where a tapped reaction reaches the core.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MeetingSubgroupThreadsTest.ShadowUniversalUI.class, MeetingSubgroupThreadsTest.ShadowMessenger.class,
        MeetingSubgroupThreadsTest.ShadowSubChat.class, MeetingSubgroupThreadsTest.ShadowConfInst.class,
        MeetingSubgroupThreadsTest.ShadowConfContext.class, MeetingSubgroupThreadsTest.ShadowSession.class,
        MeetingSubgroupThreadsTest.ShadowMessage.class, MeetingSubgroupThreadsTest.ShadowThreads.class})
public class MeetingSubgroupThreadsTest {
    // Static because shadow methods write it; each entry is the raw MessageInput bytes handed to
    // sendMessageImpl, and sendInTheBox parses the last one.
    static final List<byte[]> sent = new ArrayList<>();
    // Entries read channel/emoji key, so a reaction "X" in meet@conf is recorded as
    // "meet@conf/key:X".
    static final List<String> reacted = new ArrayList<>();

    /** The core runs the meeting's chat through the messenger and shows its subgroups. */
    @Implements(ZmMeetingChatUniversalUINative.class)
    public static class ShadowUniversalUI {
        /**
         * Answers true whatever conf info is passed.
         */
        @Implementation
        protected boolean isNewMeetingChatImpl(byte[] confInstInfo) {
            return true;
        }

        @Implementation
        protected boolean isNeedShowSubGroupListImpl(byte[] confInstInfo) {
            return true;
        }
    }

    /** The meeting chat is meet@conf; its sub chat sub1@conf is the core's group g1 (the rest is the stand-in's). */
    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger extends ShadowMessengerSettings {
        /**
         * Also the channel that the reaction in the comments test is recorded under.
         */
        @Implementation
        protected String getZoomMeetChannelIDImpl() {
            return "meet@conf";
        }

        @Implementation
        protected int getGroupCountImpl() {
            // Matches getGroupAtImpl: index 0 is the meeting chat and every other index is
            // sub1@conf, which gives the subgroup list its two rows.
            return 2;
        }

        @Implementation
        protected String getGroupAtImpl(int index) {
            return index == 0 ? "meet@conf" : "sub1@conf";
        }

        @Implementation
        protected long getGroupByIdImpl(String groupId) {
            // Every group id and every session id below gets a nonzero handle, so no lookup comes
            // back empty.
            return 1;
        }

        @Implementation
        protected long getSessionByIdImpl(String sessionId) {
            return 2;
        }

        @Implementation
        protected boolean IsMeetChatSubChatGroupImpl(String jid) {
            return "sub1@conf".equals(jid);
        }

        /**
         * These two methods are inverses for sub1@conf and g1 only; any other input gives false or
         * an empty string. The all-subgroups test returns "g1" and relies on it mapping back to
         * sub1@conf.
         */
        @Implementation
        protected String getMeetChatSubChatGroupIdFromJidImpl(String jid) {
            return "sub1@conf".equals(jid) ? "g1" : "";
        }

        @Implementation
        protected String getMeetChatSubChatJidFromGroupIdImpl(String groupId) {
            return "g1".equals(groupId) ? "sub1@conf" : "";
        }

        @Implementation
        protected boolean isConnectionGoodImpl() {
            return true;
        }

        @Implementation
        protected long getThreadDataProviderImpl() {
            return 5;
        }

        /**
         * Records the bytes, writes "m1" into the first slot of the passed array and reports 0.
         */
        @Implementation
        protected int sendMessageImpl(byte[] message, Object[] attachments, byte[] extra, String reqId) {
            sent.add(message);
            ((String[]) attachments)[0] = "m1";
            return 0;
        }
    }

    /** The core's group g1 is named "Design". */
    @Implements(SubChatMgr.class)
    public static class ShadowSubChat {
        @Implementation
        protected byte[] getSubChatGroupByIdImpl(String groupId) {
            // Only g1 has group info; any other id gets null.
            return "g1".equals(groupId) ? ConfAppProtos.CmmSubChatGroupInfo.newBuilder().setGroupId("g1")
                    .setGroupName("Design").setGroupType(1).build().toByteArray() : null;
        }
    }

    /** Each chat holds one message, t1 ... */
    @Implements(ZmChatSessionNative.class)
    public static class ShadowSession {
        /**
         * Every session has one message with id t1, and any guid resolves to the same handle.
         */
        @Implementation
        protected int getMessageCountImpl(String sessionId) {
            return 1;
        }

        @Implementation
        protected String getMessageByIndexImpl(String sessionId, int index) {
            return "t1";
        }

        @Implementation
        protected long getMessageByIdImpl(String sessionId, String guid) {
            return 3;
        }
    }

    /** ... which starts a thread. */
    @Implements(ZmChatMessageNative.class)
    public static class ShadowMessage {
        @Implementation
        protected boolean isThreadImpl(byte[] message) {
            // Every message counts as a thread, which is why a row in the thread list opens the
            // comments page.
            return true;
        }
    }

    /** The core takes each reaction added. */
    @Implements(ZmThreadDataProviderNative.class)
    public static class ShadowThreads {
        @Implementation
        protected String addEmojiForMessageImpl(String channel, String msg, String emoji, String msgContent, String fileId) {
            reacted.add(channel + "/" + emoji);
            return "req1";
        }

        /**
         * The key is the input with a "key:" prefix, and that prefix shows up in the recorded
         * reaction.
         */
        @Implementation
        protected String getEmojiStrKeyImpl(String input) {
            return "key:" + input;
        }
    }

    /** The meeting has a context ... */
    @Implements(CmmConfInst.class)
    public static class ShadowConfInst extends ShadowCmmConfInst {
        /**
         * Returns a nonzero context for any conf instance type.
         */
        @Implementation
        protected static long getConfContextImpl(int confInstType) {
            return 1;
        }
    }

    /** ... whose attendees may chat. */
    @Implements(CmmConfContext.class)
    public static class ShadowConfContext {
        @Implementation
        protected boolean isAllowAttendeeOrWaitingRoomerChatImpl(long nativeHandle) {
            return true;
        }
    }

    // JUnit creates a new instance for each test, so commentsPage stays null except in the
    // comments test; tearDown checks both fields for null.
    private ActivityController<SimpleActivity> chat;
    private ActivityController<SimpleActivity> commentsPage;

    @Before
    public void setUp() {
        sent.clear();
        reacted.clear();
        // Gives the active network the internet capability, so code that checks it sees a
        // connection.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm.getNetworkCapabilities(cm.getActiveNetwork())).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    @After
    public void tearDown() {
        if (commentsPage != null) {
            // The comments page is destroyed before the chat page that started it, and the meeting
            // is ended last.
            commentsPage.pause().stop().destroy();
        }
        if (chat != null) {
            chat.pause().stop().destroy();
        }
        MeetingSupport.endMeeting();
    }

    @Test
    public void theChatButtonOpensTheSubgroupsWhereTextTypedInATappedSubgroupGoesToItsSession() throws Exception {
        MeetingSubgroupThreadsFragment page = pressTheMeetingsChatButton();

        RecyclerView groups = page.requireView().findViewById(R.id.subgroupRecyclerView);
        RecyclerView.Adapter adapter = groups.getAdapter();
        // Two rows: the meeting chat and the "Design" sub chat.
        assertEquals(2, adapter.getItemCount());
        // Row 1 is created and bound by hand, so no layout pass is needed to read its name or
        // click it.
        RecyclerView.ViewHolder design = adapter.createViewHolder(groups, adapter.getItemViewType(1));
        adapter.bindViewHolder(design, 1);
        assertEquals("Design", ((TextView) design.itemView.findViewById(R.id.txtGroupName)).getText().toString());
        design.itemView.performClick();
        idle();

        // Both sends go to sub1@conf, so the tapped subgroup stays chosen after the first send;
        // the count of two shows that each send reached the messenger once.
        assertEquals("sub1@conf", sendInTheBox(page, "Mockups are in").getSessionID());
        assertEquals("sub1@conf", sendInTheBox(page, "Review at 3").getSessionID());
        assertEquals(2, sent.size());
    }

    @Test
    public void aSubgroupPickedInTheListOfAllSubgroupsIsOpened() throws Exception {
        MeetingSubgroupThreadsFragment page = pressTheMeetingsChatButton();

        page.requireView().findViewById(R.id.btnShowAllGroups).performClick();
        // The button starts an activity hosting SubgroupAllListFragment; the test then returns
        // RESULT_OK with group g1, which the page maps to sub1@conf through the shadow.
        Intent all = shadowOf(chat.get()).getNextStartedActivity();
        assertEquals(SubgroupAllListFragment.class.getName(), all.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        shadowOf(chat.get()).receiveResult(all, Activity.RESULT_OK, new Intent().putExtra("EXTRA_CHOOSE_GROUP", "g1"));
        idle();

        assertEquals("sub1@conf", sendInTheBox(page, "Agenda").getSessionID());
    }

    @Test
    public void aThreadTappedOnTheSubgroupPageOpensTheSubgroupsCommentsPageWhereATappedReactionIsSent() {
        MeetingSubgroupThreadsFragment page = pressTheMeetingsChatButton();

        // Searched in the view tree because the list has no id lookup here.
        MMThreadsRecyclerView list = findList(page.requireView());
        // One row, for the thread t1.
        assertEquals(1, list.getAdapter().getItemCount());
        // Without layout, findViewByPosition(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        AbsMessageView row = (AbsMessageView) list.getLinearLayoutManager().findViewByPosition(0);
        row.clickMessage(row.getMessageItem());

        // The tap starts an activity for the comments page, and the test builds it from that same
        // intent.
        Intent opened = shadowOf(chat.get()).getNextStartedActivity();
        assertEquals(MeetingSubgroupCommentsFragment.class.getName(), opened.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        commentsPage = Robolectric.buildActivity(SimpleActivity.class, opened).setup();
        idle();
        MeetingCommentsFragment comments = (MeetingCommentsFragment) commentsPage.get().findMainFragment();
        // No subgroup was tapped, so the thread comes from meet@conf and the reaction is recorded
        // under that channel.
        comments.onMessageAction(MessageItemAction.ReactionClickReactionLabel,
                new ReactionLabelEvent(comments.getCommentsRecyclerView().getThreadItem(), "X"));
        assertEquals(List.of("meet@conf/key:X"), reacted);
    }

    // Depth-first search, checking the view itself before its children; returns the first match in
    // that order, or null if there is none.
    private static MMThreadsRecyclerView findList(View view) {
        if (view instanceof MMThreadsRecyclerView) {
            return (MMThreadsRecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MMThreadsRecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Joins a meeting from the welcome screen and presses the toolbar's chat button: the page it opens. */
    private MeetingSubgroupThreadsFragment pressTheMeetingsChatButton() {
        ZmMainMeetingActivity meeting = MeetingSupport.joinFromWelcome("123456789", "Jane").get();
        // Posts a click at (10, 10) to the global area on the app's event bus before the toolbar
        // items are read; idling lets its handlers run.
        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(), new CustomEvent.ClickGlobalArea(10f, 10f));
        idle();
        // Invokes every primary item with id btn_chat; if there is none, no activity starts and
        // the intent lookup below fails.
        for (FeatureItem item : MeetingControllerProvider.INSTANCE.getToolbarPageController().getItemsFlow().getValue().getPrimaryItems()) {
            if ("btn_chat".equals(item.getId())) {
                item.getOnClick().invoke();
            }
        }
        idle();
        Intent opened = shadowOf(meeting).getNextStartedActivity();
        assertEquals(MeetingSubgroupThreadsFragment.class.getName(), opened.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        // Kept in a field so tearDown can destroy it and the all-subgroups test can deliver a
        // result to it.
        chat = Robolectric.buildActivity(SimpleActivity.class, opened).setup();
        idle();
        MeetingSubgroupThreadsFragment page = null;
        // If no fragment matches, page stays null and the assertion below fails.
        for (Fragment f : chat.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MeetingSubgroupThreadsFragment) {
                page = (MeetingSubgroupThreadsFragment) f;
            }
        }
        assertNotNull(page);
        return page;
    }

    /** Sends the text from the page's message box, which shows on the phone's screen: what reached the messenger. */
    private static ZMsgProtos.MessageInput sendInTheBox(MeetingSubgroupThreadsFragment page, String text) throws Exception {
        MMChatInputFragment box = (MMChatInputFragment) page.getChildFragmentManager().findFragmentById(R.id.panelActions);
        TextView field = box.requireView().findViewById(R.id.inflatedCommandEditText);
        // Laying out the whole window gives the field its size; the assertion then requires it to
        // be shown with a nonzero width.
        SignInSupport.layOut(page.requireActivity().getWindow().getDecorView());
        assertTrue(field.isShown() && field.getWidth() > 0);
        field.setText(text);
        box.requireView().findViewById(R.id.btnSend).performClick();
        // Reads only the last recorded send; if the click sent nothing, this is an earlier message
        // or an empty list, and the checks fail.
        ZMsgProtos.MessageInput input = ZMsgProtos.MessageInput.parseFrom(sent.get(sent.size() - 1));
        assertEquals(text, input.getBody());
        return input;
    }

    private static void idle() {
        // Advances the main looper's clock by 500 ms, running every task that falls due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}

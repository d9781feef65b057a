package us.zoom.zmeetingmsg.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.component.features.chat.UI.message.action.MessageItemAction;
import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView;
import us.zoom.component.features.chat.UI.thread.MMThreadsRecyclerView;
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatMessageNative;
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatSessionNative;
import us.zoom.component.sdk.messagesdk.jni.chat.ZmThreadDataProviderNative;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.proguard.ReactionLabelEvent;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.chats.IMThreadsFragmentTest;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;

/** CHAT-1: a meeting chat thread tapped on the threads page opens its comments page, where a tapped reaction is sent. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MeetingThreadsFragmentTest.ShadowMessenger.class, MeetingThreadsFragmentTest.ShadowSession.class,
        MeetingThreadsFragmentTest.ShadowMessage.class, MeetingThreadsFragmentTest.ShadowThreads.class})
public class MeetingThreadsFragmentTest {
    static final List<String> added = new ArrayList<>();

    /** meet@conf is the meeting chat's group. */
    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getGroupByIdImpl(String groupId) {
            return 1;
        }

        @Implementation
        protected long getSessionByIdImpl(String sessionId) {
            return 2;
        }

        @Implementation
        protected long getThreadDataProviderImpl() {
            return 5;
        }
    }

    /** The chat holds one message, t1. */
    @Implements(ZmChatSessionNative.class)
    public static class ShadowSession {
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
            return true;
        }
    }

    /** The core takes each reaction added. */
    @Implements(ZmThreadDataProviderNative.class)
    public static class ShadowThreads {
        @Implementation
        protected String addEmojiForMessageImpl(String channel, String msg, String emoji, String msgContent, String fileId) {
            added.add(channel + "/" + emoji);
            return "req1";
        }

        @Implementation
        protected String getEmojiStrKeyImpl(String input) {
            return "key:" + input;
        }
    }

    @Before
    public void setUp() throws ReflectiveOperationException {
        ZmMessageSDKMgr.INSTANCE.release();
        ZmMessageSDKMgr.INSTANCE.resetSessionHolder();
        ZmMessageSDKMgr.INSTANCE.initialize(0);
        MeetingMessengerHolder.getInstance().initialize();
        IMThreadsFragmentTest.forgetLastLaunch();
        added.clear();
    }

    @After
    public void tearDown() {
        MeetingMessengerHolder.getInstance().unInitialize();
        ZmMessageSDKMgr.INSTANCE.release();
    }

    @Test
    public void aThreadTappedOpensItsCommentsWhereATappedReactionIsSent() {
        ZMActivity front = Robolectric.buildActivity(ZMActivity.class).setup().get();
        MeetingThreadsFragment threads = new MeetingThreadsFragment();
        Bundle args = new Bundle();
        args.putString("sessionID", "meet@conf");
        args.putBoolean("isGroup", true);
        threads.setArguments(args);
        front.getSupportFragmentManager().beginTransaction().add(android.R.id.content, threads).commitNow();
        ShadowLooper.idleMainLooper();

        MMThreadsRecyclerView list = findList(threads.requireView());
        AbsMessageView row = (AbsMessageView) list.getLinearLayoutManager().findViewByPosition(0);
        row.clickMessage(row.getMessageItem());

        ShadowActivity.IntentForResult opened = shadowOf(front).getNextStartedActivityForResult();
        assertEquals(MeetingCommentsFragment.class.getName(), opened.intent.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, opened.intent).setup().get();
        ShadowLooper.idleMainLooper();
        MeetingCommentsFragment comments = (MeetingCommentsFragment) page.findMainFragment();
        comments.onMessageAction(MessageItemAction.ReactionClickReactionLabel,
                new ReactionLabelEvent(comments.getCommentsRecyclerView().getThreadItem(), "X"));
        assertEquals(List.of("meet@conf/key:X"), added);
    }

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
}

package us.zoom.zimmsg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.ZMsgProtos;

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

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.proguard.ChatNavigator;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.IMThreadsFragment;
import us.zoom.zimmsg.chats.IMThreadsFragmentTest;
import us.zoom.zimmsg.teamchat.drafts.IMDraftsStandaloneActivity;
import us.zoom.zmsg.fragment.MMScheduledMessageDateTimePickerFragment;
import us.zoom.zmsg.ptapp.mgr.DraftMessageMgr;

/** CHAT-5: a chat's schedule button keeps the typed text as a draft sent at the picked time, then shows the scheduled messages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ScheduleMessageTest.ShadowMessenger.class, ScheduleMessageTest.ShadowDrafts.class})
public class ScheduleMessageTest {
    static final List<ZMsgProtos.DraftItemInfo> drafts = new ArrayList<>();

    /** team@conf is a channel the user can open. */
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
        protected long getDraftMessageMgrImpl() {
            return 1L;
        }
    }

    /** The core keeps each draft written, by id. */
    @Implements(DraftMessageMgr.class)
    public static class ShadowDrafts {
        @Implementation
        protected boolean updateDraftImpl(long handle, byte[] draft) throws Exception {
            drafts.add(ZMsgProtos.DraftItemInfo.parseFrom(draft));
            return true;
        }

        @Implementation
        protected byte[] getDraftInfoImpl(long handle, String draftId) {
            for (int i = drafts.size() - 1; i >= 0; i--) {
                if (drafts.get(i).getDraftId().equals(draftId)) {
                    return drafts.get(i).toByteArray();
                }
            }
            return null;
        }
    }

    private ActivityController<ZMActivity> front;
    private ActivityController<SimpleActivity> page;

    @Before
    public void setUp() throws ReflectiveOperationException {
        drafts.clear();
        ZmMessageSDKMgr.INSTANCE.release();
        ZmMessageSDKMgr.INSTANCE.resetSessionHolder();
        ZmMessageSDKMgr.INSTANCE.initialize(0);
        BridgeRouter.reset();
        IMThreadsFragmentTest.forgetLastLaunch();
    }

    @After
    public void tearDown() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        front.pause().stop().destroy();
        ZmMessageSDKMgr.INSTANCE.release();
        BridgeRouter.reset();
    }

    @Test
    public void scheduledTextBecomesADraftWithItsSendTimeAndTheScheduledMessagesShow() {
        front = Robolectric.buildActivity(ZMActivity.class).setup();
        BridgeRouter.init(front.get());
        ChatNavigator.openSession("team@conf");
        page = Robolectric.buildActivity(SimpleActivity.class, shadowOf(front.get()).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        IMThreadsFragment chat = (IMThreadsFragment) page.get().findMainFragment();
        ZmIMChatInputFragment box = (ZmIMChatInputFragment) chat.getChildFragmentManager().findFragmentById(R.id.panelActions);
        ((TextView) box.requireView().findViewById(R.id.inflatedCommandEditText)).setText("Ship it on Monday");

        box.requireView().findViewById(R.id.btnEditSchedule).performClick();
        ShadowLooper.idleMainLooper();
        MMScheduledMessageDateTimePickerFragment picker = (MMScheduledMessageDateTimePickerFragment)
                page.get().getSupportFragmentManager().findFragmentByTag("MMChatInputFragment");
        picker.requireView().findViewById(R.id.save_button).performClick();
        ShadowLooper.idleMainLooper();

        ZMsgProtos.DraftItemInfo scheduled = drafts.get(drafts.size() - 1);
        assertEquals("team@conf", scheduled.getSessionId());
        assertEquals("Ship it on Monday", scheduled.getDraft());
        assertTrue(scheduled.getScheduledTime() > scheduled.getModifiedTime());
        assertFalse(scheduled.getActiveDraft());
        Intent opened = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(new ComponentName(page.get(), IMDraftsStandaloneActivity.class), opened.getComponent());
        assertTrue(opened.getBooleanExtra(IMDraftsStandaloneActivity.START_SCHEDULE_TAB, false));
    }
}

package com.belrozo.videobox.confapp.joinflow.waitingroom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.fragment.NormalConfChatFragment;

import kotlinx.coroutines.CoroutineScopeKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;

/** ACCOUNT-9 [CORE]: in the waiting room, the chat button opens the meeting chat page over the screen. */
@RunWith(RobolectricTestRunner.class)
public class ZmWaitingRoomApiImplOldTest {

    @After
    public void tearDown() {
        // The launcher drops a repeat of the same start within a short time: a later test opening the chat starts anew.
        ActivityLauncher.prepare();
    }

    @Test
    public void chatButtonOpensTheMeetingChat() {
        ActivityLauncher.prepare();
        ZMActivity screen = Robolectric.buildActivity(ZMActivity.class).setup().get();
        ZmWaitingRoomApiImplOld api = new ZmWaitingRoomApiImplOld(RuntimeEnvironment.getApplication(),
                CoroutineScopeKt.MainScope(), new ZmMeetingEventBus(), ZmMeetingSDKMgr.INSTANCE);

        api.onClickChat(screen, 0);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SimpleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(NormalConfChatFragment.class.getName(), next.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
    }
}

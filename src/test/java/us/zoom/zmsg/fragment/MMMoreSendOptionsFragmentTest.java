/*
 * Shows the more send options sheet for a session and a thread, clicks Schedule message, and
 * catches the resulting ZMMoreSendEvent on the event bus with a plain subscriber. The event must
 * carry OPEN_SCHEDULER with the same session and thread ids, and the sheet must no longer be
 * added. The subscriber is registered before the sheet is shown and unregistered in finally, so it
 * does not stay on the shared bus after the test, even when an assertion fails.
 */
package us.zoom.zmsg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import us.zoom.proguard.ZmEventBus;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.eventbus.ZMMoreSendEvent;

/** CHAT-5: "Schedule message" on the more send options sheet asks the chat to open the scheduler for its session. */
@RunWith(RobolectricTestRunner.class)
public class MMMoreSendOptionsFragmentTest {

    public static class Receiver {
        /**
         * Last event received; stays null if nothing is posted.
         */
        ZMMoreSendEvent event;

        @Subscribe
        public void onEvent(ZMMoreSendEvent event) {
            this.event = event;
        }
    }

    @Test
    public void scheduleAsksForSchedulerOfTheSession() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Receiver receiver = new Receiver();
        ZmEventBus.getInstance().register(receiver);
        try {
            MMMoreSendOptionsFragment sheet = new MMMoreSendOptionsFragment();
            // These session and thread ids are the ones the event must carry back.
            sheet.setSessionInfo("session-1", "thread-1", ZoomMessengerHolder.getInstance(), true);
            sheet.show(activity.getSupportFragmentManager(), "more");
            ShadowLooper.idleMainLooper();

            // A reply cannot be sent to several chats.
            assertEquals(View.GONE, sheet.requireView().findViewById(R.id.send_to_multiple_button).getVisibility());
            sheet.requireView().findViewById(R.id.schedule_message_button).performClick();
            ShadowLooper.idleMainLooper();

            assertNotNull(receiver.event);
            assertEquals(ZMMoreSendEvent.Command.OPEN_SCHEDULER, receiver.event.command);
            assertEquals("session-1", receiver.event.sessionId);
            assertEquals("thread-1", receiver.event.threadId);
            // Clicking schedule dismisses the sheet as well as posting the event.
            assertFalse(sheet.isAdded());
        } finally {
            ZmEventBus.getInstance().unregister(receiver);
        }
    }
}

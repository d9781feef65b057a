/*
 * Drives the quick-start callback singleton with a success code and then a failure code. A success
 * must launch an activity whose intent carries the start-conference wrapper, after the main looper
 * runs. A failure must clear the application's preloaded flag at once. A registered listener must
 * see the end state true and then false.
 */
package com.belrozo.videobox.confapp.meeting.premeeting.joinscene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMConfIntentWrapper;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMStartConfrenceConfIntentWrapper;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * PREMEETING-3 [CORE]: the core's answer to a face-to-face quick start. Success opens the conference screen with the
 * start request; a failure tells the listeners and drops the preloaded conference screen.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickStartF2FMeetingTest {

    @Test
    public void coreAnswerOpensTheConferenceOrReportsTheFailure() {
        ZMActivity front = Robolectric.buildActivity(ZMActivity.class).setup().get();
        // The callback is a process-wide singleton, so a listener added here stays registered
        // beyond this test unless the finally block removes it.
        ZmQuickStartF2FMeetingCallback callback = ZmQuickStartF2FMeetingCallback.getInstance();
        List<Boolean> ends = new ArrayList<>();
        ZmQuickStartF2FMeetingCallback.IStartVoiceRecorderMeetingStateListener listener =
                new ZmQuickStartF2FMeetingCallback.IStartVoiceRecorderMeetingStateListener() {
                    @Override
                    public void onStartVoiceRecorderMeetingStateEnd(boolean b) {
                        // Each result notification is expected to add exactly one entry, and the
                        // final assertion depends on both that count and that order.
                        ends.add(b);
                    }

                    @Override
                    public void onStartVoiceRecorderMeetingStateStart(boolean b) {
                    }
                };
        callback.addStartVoiceRecorderMeetingStateListener(listener);
        try {
            // Result code 0 with empty strings is the success case; the activity start is expected
            // to be posted to the main thread, so the looper is idled before the started
            // activities are read.
            callback.NotifyStartF2FMeetingResult(0, "", "");
            shadowOf(Looper.getMainLooper()).idle();
            // Takes the next start request off the shadow's record of activity starts; null means
            // no start was recorded.
            Intent next = shadowOf(front).getNextStartedActivity();
            assertNotNull("the conference screen opens", next);
            assertTrue(next.getParcelableExtra(ZMConfIntentWrapper.EXTRA_CONF_INTENT)
                    instanceof ZMStartConfrenceConfIntentWrapper);

            // The flag is set first, so a false read afterwards can only come from the failure
            // path clearing it.
            VideoBoxApplication.getNonNullSelfInstance().setConfUIPreloaded(true);
            // Code 5 is a failure; no idle comes before the checks, so the flag change and the
            // listener call must happen within this call.
            callback.NotifyStartF2FMeetingResult(5, "", "cannot start");
            assertFalse(VideoBoxApplication.getNonNullSelfInstance().isConfUIPreloaded());
            // true comes from the success call and false from the failure call, in that order.
            assertEquals(List.of(true, false), ends);
        } finally {
            // Removing in finally keeps the singleton free of this listener even when an assertion
            // fails.
            callback.removeStartVoiceRecorderMeetingStateListener(listener);
        }
    }
}

/*
 * Exercises PBXChatMailVoiceRecordView inside a Robolectric activity with the record-audio
 * permission granted. The listener keeps only the path and length passed to onRecordingFinished.
 * Each recording is a start click, a stretch of idle main-looper time and an end click. The
 * recorded length therefore depends on how far the main looper's clock is moved between the
 * clicks.
 */
package us.zoom.zphone.zpbx.ui.chatmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Chat-mail voice message: a recording of a second or more is handed to the thread with its length; a shorter one is
 * dropped and the recorder goes back to its start button.
 */
@RunWith(RobolectricTestRunner.class)
public class PBXChatMailVoiceRecordViewTest {

    /**
     * Listener that stores the result of onRecordingFinished and does nothing for the other
     * callbacks.
     */
    static class Recorded implements PBXChatMailVoiceRecordView.RecordListener {
        String path;
        /**
         * -1 means onRecordingFinished has not been called yet.
         */
        int seconds = -1;

        @Override
        public void onRecordingStarted() {
        }

        @Override
        public void onError(String error) {
        }

        @Override
        public void onRecordingFinished(String filePath, int duration) {
            path = filePath;
            seconds = duration;
        }

        @Override
        public void onSend(String filePath, ChatMailRecordingPrivateState privateState) {
        }

        @Override
        public void onSendCleared() {
        }
    }

    /**
     * The first idle runs work posted by the start click; idleFor then moves the paused looper
     * clock by millis before the end click.
     */
    private static void record(PBXChatMailVoiceRecordView view, long millis) {
        view.findViewById(R.id.btnStartRecord).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        view.findViewById(R.id.btnEnd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRecordingOfASecondOrMoreReachesTheThreadAndAShorterOneIsDropped() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        PBXChatMailVoiceRecordView view = new PBXChatMailVoiceRecordView(host);
        ((FrameLayout) host.findViewById(android.R.id.content)).addView(view);
        Recorded recorded = new Recorded();
        view.setRecordListener(recorded);

        // 600 ms is under a second, so the listener gets no path and the start button is shown
        // again.
        record(view, 600);
        assertNull(recorded.path);
        assertEquals(android.view.View.VISIBLE, view.findViewById(R.id.btnStartRecord).getVisibility());

        // The same view records again after the dropped attempt, this time for 2100 ms.
        record(view, 2100);
        assertNotNull(recorded.path);
        // 2100 ms is reported as 2 seconds, not 3.
        assertEquals(2, recorded.seconds);
    }
}

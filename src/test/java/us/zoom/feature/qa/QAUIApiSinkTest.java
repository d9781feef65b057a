/*
 * Registers a Recorder on the QAUIApi singleton, fires events directly into the sink, and checks
 * what the recorder logged. Removal happens in finally, so a failed assertion never leaves the
 * listener on the shared singleton. A last event sent after removal shows delivery has stopped.
 */
package us.zoom.feature.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrozo.videobox.confapp.ConfAppProtos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The Q&A sink hands each native event to the registered Q&A screens. */
@RunWith(RobolectricTestRunner.class)
public class QAUIApiSinkTest {

    private static class Recorder extends ZmAbsQAUIApi.SimpleQAUIListener {
        /**
         * Each callback adds exactly one string, so the list size counts deliveries.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onAddQuestion(ConfAppProtos.QAUserInfo userInfo, String questionId) {
            // Logs the question id and whether a non-null user object was handed over.
            events.add("add:" + questionId + ":" + (userInfo != null));
        }

        @Override
        public void onRecvQuestions(List<String> questionIds) {
            // Records only the size; the test expects a null list from the native side to arrive
            // as an empty one.
            events.add("recv:" + questionIds.size());
        }
    }

    @Test
    public void eventsReachEachScreenOnceUntilItIsRemoved() {
        QAUIApi sink = QAUIApi.getInstance();
        Recorder screen = new Recorder();
        // A screen that resumes twice is still told once.
        sink.addListener(screen);
        // Adding the same listener twice must not double the deliveries; the size of 2 below
        // checks that.
        sink.addListener(screen);
        try {
            sink.onAddQuestion(new byte[] {(byte) 0xff, 0x01}, "q1");
            // A null question list is passed in, and "recv:0" below shows it reaches the listener
            // as an empty list.
            sink.onRecvQuestions(null);
            assertEquals(2, screen.events.size());
            // An unreadable user blob still delivers the event, with the empty user.
            assertEquals("add:q1:true", screen.events.get(0));
            assertEquals("recv:0", screen.events.get(1));
        } finally {
            sink.removeListener(screen);
        }
        // The screen has been removed by now, so this event must leave the log at two entries.
        sink.onAddQuestion(null, "q2");
        assertEquals(2, screen.events.size());
        assertTrue(!screen.events.contains("add:q2:true"));
    }
}

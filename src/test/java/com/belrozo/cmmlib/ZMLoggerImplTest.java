/*
 * Tests that the logger caches lines before native logging starts, the format used to replay them,
 * and that the PII log writes only the safe message.
 */
package com.belrozo.cmmlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** BASE-5: lines logged before the native logger is ready are kept and replayed, in order, once it is. */
@RunWith(RobolectricTestRunner.class)
public class ZMLoggerImplTest {

    /** Records what reaches the native writer. */
    static class RecordingLogger extends ZMLoggerImpl {
        final List<String> written = new ArrayList<>();

        @Override
        protected void writeLogImpl(int level, String tag, String msg) {
            // Joins level, tag and message with | so each assertion can match one written call.
            written.add(level + "|" + tag + "|" + msg);
        }
    }

    @Test
    public void cachedLinesAreReplayedWhenNativeLogStarts() {
        RecordingLogger logger = new RecordingLogger();
        logger.setProcessTypeName("Meeting");
        logger.log(Log.INFO, "A", "first", null);
        logger.log(Log.WARN, "B", "second", new IllegalStateException("boom"));
        assertTrue(logger.written.isEmpty());

        logger.startNativeLog(true);
        // Log.INFO is 4. A replayed line carries Cached and an HH:mm:ss.SSS time before its tag,
        // and the message gets the [Meeting] process prefix.
        assertTrue(logger.written.get(0).matches("4\\|Cached \\d\\d:\\d\\d:\\d\\d\\.\\d{3} A\\|\\[Meeting] first"));
        assertTrue(logger.written.get(1).matches("5\\|Cached .* B\\|\\[Meeting] second"));
        // The throwable comes out as a third line at the WARN level (5), ending in its message.
        assertEquals("5", logger.written.get(2).split("\\|")[0]);
        assertTrue(logger.written.get(2).endsWith("|boom"));

        int before = logger.written.size();
        logger.startNativeLog(true);
        assertEquals("the cache is emptied by the replay", before, logger.written.size());
        logger.log(Log.ERROR, "C", "third", null);
        // Once started, lines go straight through: ERROR is 6 and there is no Cached prefix.
        assertEquals("6|C|[Meeting] third", logger.written.get(before));
    }

    @Test
    public void piiLogWritesTheSafeMessageWithOnePrefix() {
        RecordingLogger logger = new RecordingLogger();
        logger.setProcessTypeName("Meeting");
        logger.startNativeLog(true);
        logger.tsPiiLog(Log.INFO, "T", "user signed in", "jane@example.com");
        // The second argument is not written, and the process prefix appears once.
        assertEquals(Collections.singletonList("4|T|[Meeting] user signed in"), logger.written);
    }
}

/*
 * Checks that the SMS event hub answers the core's subscribe-request query from its listeners and
 * forwards session-engagement changes with both payloads parsed. One listener acts as an open
 * conversation. It claims subscribe requests only for session s-open. It records each engagement
 * change as the session, whether the old state was null, and whether the new state was set. The
 * listener is removed in a finally block.
 */
package us.zoom.zphone.zpbx.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PHONE-8: the SMS events of the core reach the screens; an open session takes over its new-message notification. */
@RunWith(RobolectricTestRunner.class)
public class IPBXMessageEventSinkUITest {

    @Test
    public void eventsReachListenersAndOpenSessionTakesNotification() {
        List<String> got = new ArrayList<>();
        IPBXMessageEventSinkUI.SimpleListener openSession = new IPBXMessageEventSinkUI.SimpleListener() {
            @Override
            public boolean onNotifySubscribeRequest(@Nullable String sessionId, @Nullable String messageId) {
                return "s-open".equals(sessionId);
            }

            @Override
            public void onSessionEngagedChanged(@Nullable String sessionId, @Nullable PhoneProtos.PBXSessionEngaged oldEngaged,
                                                @Nullable PhoneProtos.PBXSessionEngaged newEngaged) {
                got.add(sessionId + ":" + (oldEngaged == null) + ":" + (newEngaged != null));
            }
        };
        IPBXMessageEventSinkUI sink = IPBXMessageEventSinkUI.getInstance();
        // With no listener added, the hub answers false, so no screen takes the notification.
        assertFalse(sink.OnNotifySubscribeRequest("s-open", "m1"));
        sink.addListener(openSession);
        try {
            // Once the listener is added, the answer follows the listener's return value: true for
            // s-open, and false for s-other on the next line.
            assertTrue(sink.OnNotifySubscribeRequest("s-open", "m1"));
            assertFalse(sink.OnNotifySubscribeRequest("s-other", "m1"));
            // Unreadable bytes reach the listener as no data; readable ones as the proto.
            sink.OnSessionEngagedChanged("s-open", new byte[] {(byte) 0xff},
                    PhoneProtos.PBXSessionEngaged.newBuilder().setExpirationTime(5).build().toByteArray());
            // s-open:true:true means the old state arrived as null because its bytes did not
            // parse, and the new state, built with expiration time 5, arrived parsed.
            assertEquals(List.of("s-open:true:true"), got);
        } finally {
            sink.removeListener(openSession);
        }
    }
}

/*
 * Registers a listener on the schedule channel meeting callback singleton, then pushes one
 * serialized attendee event through the premeeting sink twice: once while the compact relay
 * observes the sink and once after it stops. Only the first reaches the listener, so the relay
 * forwards sink events only between startObserve and stopObserve. The listener is removed in
 * finally so the singleton keeps no test listener.
 */
package us.zoom.zmsg.ptapp.callback;

import static org.junit.Assert.assertEquals;

import com.belrozo.videobox.ptapp.IMProtos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.premeetingsdk.sink.ZmScheduleChannelMeetingUISink;

/** The core's attendee search answer reaches the schedule pages' listeners while the relay observes the sink. */
@RunWith(RobolectricTestRunner.class)
public class ZmOldScheduleChannelMeetingUICallbackCompactTest {

    @Test
    public void attendeeSearchReachesListenersWhileObserving() {
        List<String> seen = new ArrayList<>();
        ScheduleChannelMeetingUICallback.IZoomScheduleChannelMeetingUIListener listener =
                new ScheduleChannelMeetingUICallback.SimpleScheduleChannelMeetingUIListener() {
                    @Override
                    public void OnSearchMeetingAttendeesV2(String key, IMProtos.ChannelMeetingAttendeeEvent result) {
                        // The attendees arrive parsed from the bytes, so the one attendee prints
                        // as "[a@x]".
                        seen.add(key + " " + result.getAttendeesList());
                    }
                };
        ScheduleChannelMeetingUICallback.getInstance().addListener(listener);
        byte[] content = IMProtos.ChannelMeetingAttendeeEvent.newBuilder().addAttendees("a@x").build().toByteArray();
        try {
            ZmOldScheduleChannelMeetingUICallbackCompact.INSTANCE.startObserve();
            ZmScheduleChannelMeetingUISink.INSTANCE.onSearchMeetingAttendeesV2("req1", content);
            ZmOldScheduleChannelMeetingUICallbackCompact.INSTANCE.stopObserve();
            // Sent after stopObserve; it must not add a "req2" entry.
            ZmScheduleChannelMeetingUISink.INSTANCE.onSearchMeetingAttendeesV2("req2", content);
        } finally {
            ScheduleChannelMeetingUICallback.getInstance().removeListener(listener);
        }
        assertEquals(List.of("req1 [a@x]"), seen);
    }
}

/*
 * Checks the path of a native multi-conference callback. The callback arrives as encoded bytes, is
 * decoded, and reaches observers registered through the meeting services. The SDK's conference
 * context must then hold the joined conference as current and cache it under 7. Bytes the codec
 * cannot decode must reach no observer and cache nothing, and a leave event must remove the cached
 * entry. The observer is unregistered in a finally block because the services hang off the
 * singleton SDK manager.
 */
package us.zoom.component.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMultiConfEventSink;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.MultiConfObserver;
import us.zoom.proguard.SdkConfContext;

/**
 * Job CORE-7: a native multi-conference callback reaches the observers registered through the meeting
 * SDK's services, decoded from its bytes, and the SDK's conference context follows the sub-conference.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingSinkWiringTest {

    @Test
    public void subConferenceEventsReachObserversAndTheContext() {
        List<String> seen = new ArrayList<>();
        MultiConfObserver observer = new MultiConfObserver() {
            @Override
            public void OnJoinSub(ConfInstInfo confInstInfo, int nRoomID, int errorCode) {
                // Records type, room and error as "type/room/error", so ConfInstInfo(2, 7) joining
                // room 7 with error 0 reads "join 2/7/0".
                seen.add("join " + confInstInfo.getConfInstType() + "/" + nRoomID + "/" + errorCode);
            }
        };
        ZmMeetingSDKMgr.INSTANCE.getMeetingServices().multiConfEvents().observe(observer);
        try {
            ConfInstInfo breakout = new ConfInstInfo(2, 7);
            // The sink takes the conference in the codec's byte form, so the test encodes it
            // first.
            ZmMultiConfEventSink.INSTANCE.OnJoinSub(ConfInstInfoCodec.Encoder.encode(breakout), 7, 0);
            assertEquals(List.of("join 2/7/0"), seen);
            SdkConfContext context = ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext();
            assertEquals(breakout, context.getCurrentConfInstInfo());
            // The cache key is 7, which here is both the room ID argument and the second value of
            // the info.
            assertEquals(breakout, context.getConfInstCache().get(7));

            // bytes the codec cannot read are dropped before any observer hears of them
            ZmMultiConfEventSink.INSTANCE.OnJoinSub(new byte[]{9, 9}, 8, 0);
            // Still one entry: the undecodable call added nothing, and nothing is cached under
            // room 8.
            assertEquals(1, seen.size());
            assertNull(context.getConfInstCache().get(8));

            // Leaving with the same encoded info and room 7 removes the cached entry.
            ZmMultiConfEventSink.INSTANCE.OnLeaveSub(ConfInstInfoCodec.Encoder.encode(breakout), 7, 0);
            assertNull(context.getConfInstCache().get(7));
        } finally {
            // Unobserving in finally stops this observer from hearing later tests' events, even
            // when an assertion above fails.
            ZmMeetingSDKMgr.INSTANCE.getMeetingServices().multiConfEvents().unobserve(observer);
        }
    }
}

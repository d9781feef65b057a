/*
 * Encodes pin callback protos to bytes and feeds them to the native messenger UI sink, then checks
 * that a registered listener gets them parsed, each with its session id. The listener extends the
 * simple listener base, so it overrides only the three pin callbacks. The listener reads fields
 * from typed protos, which shows the sink decodes the byte arrays before dispatch. The listener is
 * removed in finally because the manager comes from the holder.
 */
package us.zoom.zmsg.ptapp;

import static org.junit.Assert.assertEquals;

import com.belrozo.videobox.ptapp.IMProtos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.zimmsg.module.ZoomMessengerHolder;

/** The core's pin events (a message pinned on top, a pin removed, the sessions' top pins) reach the chat pages' listeners. */
@RunWith(RobolectricTestRunner.class)
public class PinMessageEventsTest {

    @Test
    public void pinEventsReachListenersWithTheirSession() {
        List<String> seen = new ArrayList<>();
        IZoomMessengerUIListener listener = new SimpleZoomMessengerUIListener() {
            @Override
            public void Indicate_TopPinMessage(IMProtos.PinMessageCallBackInfo info, String sessionId) {
                // Reads the first pinned entry's guid, so the top-pin payload must hold at least
                // one pin entry, as the one built below does.
                seen.add("top " + sessionId + " " + info.getPinMsgs().getPinMessageInfo(0).getMessage().getGuid());
            }

            @Override
            public void Indicate_RemovePinMessage(IMProtos.PinMessageCallBackInfo info, String sessionId) {
                seen.add("removed " + sessionId + " " + info.getRemovedTopMsgID());
            }

            @Override
            public void Indicate_SyncTopPinMessages(String reqID, int result, Map<String, IMProtos.PinMessageInfo> pins) {
                // The sync map is keyed by session id, and "s2" must be in it, or get returns null
                // and the call throws.
                seen.add("sync " + pins.get("s2").getMessage().getGuid());
            }
        };
        // Session "s1" with one pinned message "g1" at server time 5; the listener is expected to
        // record "top s1 g1".
        IMProtos.PinMessageCallBackInfo top = IMProtos.PinMessageCallBackInfo.newBuilder().setSessionID("s1")
                .setPinMsgs(IMProtos.PinMessageCallBackInfo.PinMsgsProto.newBuilder().addPinMessageInfo(
                        IMProtos.PinMessageCallBackInfo.PinMsgsProto.PinMessageInfoProto.newBuilder().setMessage(
                                IMProtos.PinMessageCallBackInfo.PinMsgsProto.PinMessageInfoProto.MessageProto.newBuilder()
                                        .setGuid("g1").setSvrTime(5)))).build();
        // The removal of top message "g1" in session "s1", with the has-removed flag set; the
        // listener records the removed id.
        IMProtos.PinMessageCallBackInfo removed = IMProtos.PinMessageCallBackInfo.newBuilder().setSessionID("s1")
                .setHasRemovedTop(true).setRemovedTopMsgID("g1").build();
        IMProtos.PinMessageInfo s2Pin = IMProtos.PinMessageInfo.newBuilder().setMessage(
                IMProtos.PinMessageInfo.MessageProto.newBuilder().setGuid("g2").setSvrTime(7)).build();
        ZoomMessengerUIListenerMgr mgr = ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr();
        mgr.addListener(listener);
        try {
            ZmMessengerUISink.INSTANCE.Indicate_TopPinMessage(top.toByteArray());
            ZmMessengerUISink.INSTANCE.Indicate_RemovePinMessage(removed.toByteArray());
            // Each session's pin goes in as its own serialized PinMessageInfo inside a map, and
            // the listener gets them decoded under the same keys.
            ZmMessengerUISink.INSTANCE.Indicate_SyncTopPinMessages("r1", 0, Map.of("s2", s2Pin.toByteArray()));
        } finally {
            mgr.removeListener(listener);
        }
        assertEquals(List.of("top s1 g1", "removed s1 g1", "sync g2"), seen);
    }
}

/*
 * Checks that voicemail list controller events are parsed and forwarded to the universal hub's
 * listeners, tagged with the isDefault flag each controller listener was constructed with. Two
 * controller listeners are used, one built with false and one with true, and the recorded strings
 * show which flag each passed on. An operate event with a one-byte payload still reaches the
 * listener, with null in place of the message. The listener is added to the singleton hub before
 * any event and removed in finally.
 */
package us.zoom.zphone.zpsi.server.mitel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PHONE-26: third-party PBX voicemail list events reach the listeners, tagged with their mailbox. */
@RunWith(RobolectricTestRunner.class)
public class MitelVoicemailListEventsTest {

    @Test
    public void controllerEventsAreParsedAndTaggedWithMailbox() {
        List<String> events = new ArrayList<>();
        List<PhoneProtos.MitelVMMessageOpDataProto> ops = new ArrayList<>();
        IMitelVoicemailListControllerUniversalListenerUI.MessageListener2 listener =
                new IMitelVoicemailListControllerUniversalListenerUI.MessageListener2() {
                    @Override
                    public void onMessageDeleted(String deletedId, int pos, boolean isDefault) {
                        // Folds id, position and flag into one string, so the order and content of
                        // every event can be checked against a single list.
                        events.add(deletedId + "@" + pos + ":" + isDefault);
                    }

                    @Override
                    public void onOperateMessage(String reqId, int retCode, PhoneProtos.MitelVMMessageOpDataProto input, boolean isDefault) {
                        events.add(reqId + ":" + retCode + ":" + isDefault);
                        ops.add(input);
                    }
                };
        IMitelVoicemailListControllerUniversalListenerUI hub = IMitelVoicemailListControllerUniversalListenerUI.getInstance();
        hub.addListener(listener);
        try {
            // Built with false, so both of its events arrive with isDefault false.
            IMitelVoicemailListControllerListenerUI filtered = new IMitelVoicemailListControllerListenerUI(false);
            filtered.OnMessageDeleted("vm-1", 3);
            // A serialized operation with a message id and a heard flag, which the controller
            // parses back before forwarding it.
            byte[] op = PhoneProtos.MitelVMMessageOpDataProto.newBuilder().setMessageId("vm-2").setOp(1).setIsHeard(true).build().toByteArray();
            new IMitelVoicemailListControllerListenerUI(true).OnOperateMessage("req-1", 0, op);
            filtered.OnOperateMessage("req-2", 5, new byte[] {(byte) 0xff});

            // The three strings show each event in order with the flag of the controller that sent
            // it: the true one only for req-1.
            assertEquals(List.of("vm-1@3:false", "req-1:0:true", "req-2:5:false"), events);
            assertEquals("vm-2", ops.get(0).getMessageId());
            assertTrue(ops.get(0).getIsHeard());
            // The second operate event still arrived, with null in place of the message.
            assertNull(ops.get(1));
        } finally {
            hub.removeListener(listener);
        }
    }
}

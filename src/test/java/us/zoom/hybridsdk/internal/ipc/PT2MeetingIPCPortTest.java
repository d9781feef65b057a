/*
 * Checks that the port holds messages until a sender is set, then sends them framed and in order.
 * Before setMessageSender, doSendMessage returns false and sendMessage keeps the payload. Once a
 * sender is set, the held message goes out first, followed by the new one. Each frame begins with
 * a header that decodes to this process's pid and the value passed to initialize.
 */
package us.zoom.hybridsdk.internal.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.IPCMessageEncoder;

/** WEBAPPS-13: the PT side of the hybrid conference frames its IPC messages and hands them to the host's sender. */
@RunWith(RobolectricTestRunner.class)
public class PT2MeetingIPCPortTest {

    @Test
    public void messagesWaitForTheSenderThenGoOutFramedInOrder() {
        PT2MeetingIPCPort port = new PT2MeetingIPCPort();
        // The value passed here comes back as the second field of each frame's header.
        port.initialize(4321);
        assertFalse(port.doSendMessage(new byte[] {1}));
        port.sendMessage(new byte[] {1});

        List<byte[]> sent = new ArrayList<>();
        List<Boolean> waitAck = new ArrayList<>();
        port.setMessageSender((isWaitAck, data) -> {
            waitAck.add(isWaitAck);
            sent.add(data);
        });
        // Setting the sender sends the held message. This send returns true and its frame comes
        // second.
        assertTrue(port.sendMessage(new byte[] {2, 3}));

        assertEquals(2, sent.size());
        Pair<Integer, Integer> header = IPCMessageEncoder.decodeHeader(sent.get(0));
        assertEquals(Process.myPid(), (int) header.first);
        assertEquals(4321, (int) header.second);
        // The header takes 8 bytes. The one-byte payload {1} gives 8+1 = 9 bytes, with the payload
        // at index 8. The payload {2, 3} gives 8+2 = 10 bytes, with its last byte at index 9.
        assertEquals(9, sent.get(0).length);
        assertEquals(1, sent.get(0)[8]);
        assertEquals(10, sent.get(1).length);
        assertEquals(3, sent.get(1)[9]);
        // The held message is handed over with no wait for an acknowledgement.
        assertFalse(waitAck.get(0));
    }
}

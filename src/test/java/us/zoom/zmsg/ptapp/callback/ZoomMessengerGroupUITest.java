/*
 * Builds a messenger instance backed by the ZoomMessenger singleton, takes its group UI (the same
 * object each call), and feeds it a serialized join-channel notification. The listener gets a
 * group action built from the proto and a message id that the test expects to be null. After the
 * listener is removed, the same notification adds nothing.
 */
package us.zoom.zmsg.ptapp.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.belrozo.videobox.ptapp.IMProtos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The core's "joined a channel" notification reaches the messenger's group listeners (what a share-link join waits for);
 * the system message id is absent while the core takes no message.
 */
@RunWith(RobolectricTestRunner.class)
public class ZoomMessengerGroupUITest {

    @Test
    public void joinNotificationReachesGroupListeners() {
        MessengerInstance inst = new MessengerInstance() {
            @Override
            public ZoomMessenger getZoomMessenger() {
                return ZoomMessenger.getInstance();
            }
        };
        ZoomMessengerGroupUI ui = inst.getMessengerGroupUI();
        assertSame(ui, inst.getMessengerGroupUI());
        List<String> seen = new ArrayList<>();
        ZoomMessengerGroupUI.IZoomMessengerGroupUIListener listener = (action, messageId) -> {
            // The expected "3 ch1 me@x" shows that the action type comes from the proto's total
            // (3), the group id from the channel id, and the owner from the action owner's jid.
            seen.add(action.getActionType() + " " + action.getGroupId() + " " + action.getActionOwnerId());
            // The notification carries msgId "m1", yet the listener must still get null as the
            // message id.
            assertNull(messageId);
        };
        ui.addListener(listener);
        byte[] joined = IMProtos.ZJoinChannelForZPNSNotificationCallBack.newBuilder()
                .setActionOwner(IMProtos.ZJoinChannelForZPNSNotificationCallBack.ActionOwnerProto.newBuilder().setJid("me@x"))
                .setChannelId("ch1").setTotal(3).setMsgId("m1").build().toByteArray();
        ui.On_JoinChannelForZPNSNotification(joined);
        assertEquals(List.of("3 ch1 me@x"), seen);
        ui.removeListener(listener);
        // The same bytes after removal; the count stays at one.
        ui.On_JoinChannelForZPNSNotification(joined);
        assertEquals(1, seen.size());
    }
}

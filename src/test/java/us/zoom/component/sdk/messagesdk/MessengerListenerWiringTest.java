package us.zoom.component.sdk.messagesdk;

import static org.junit.Assert.assertEquals;

import com.belrozo.videobox.ptapp.IMProtos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;

/**
 * The team chat's screens hear the native messenger callbacks: a listener registered with the chat
 * messenger's listener manager gets them from the native sink, byte payloads parsed into their proto;
 * a payload that does not parse reaches nobody, and an unregistered listener hears nothing more.
 */
@RunWith(RobolectricTestRunner.class)
public class MessengerListenerWiringTest {

    @Test
    public void nativeCallbacksReachRegisteredChatListeners() {
        List<String> seen = new ArrayList<>();
        IZoomMessengerUIListener listener = new SimpleZoomMessengerUIListener() {
            @Override
            public void Indicate_BuddyPresenceChanged(String jid) {
                seen.add("presence " + jid);
            }

            @Override
            public void Notify_ChatSessionMarkUnreadUpdate(IMProtos.SessionMessageInfoMap info) {
                seen.add("unread " + info.getInfos(0).getSession());
            }
        };
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(listener);
        try {
            ZmMessengerUISink.INSTANCE.Indicate_BuddyPresenceChanged("a@chat");
            byte[] map = IMProtos.SessionMessageInfoMap.newBuilder()
                    .addInfos(IMProtos.SessionMessageInfo.newBuilder().setSession("s1")).build().toByteArray();
            ZmMessengerUISink.INSTANCE.Notify_ChatSessionMarkUnreadUpdate(map);
            ZmMessengerUISink.INSTANCE.Notify_ChatSessionMarkUnreadUpdate(new byte[] {(byte) 0xff});
        } finally {
            ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(listener);
        }
        ZmMessengerUISink.INSTANCE.Indicate_BuddyPresenceChanged("b@chat");
        assertEquals(List.of("presence a@chat", "unread s1"), seen);
    }
}

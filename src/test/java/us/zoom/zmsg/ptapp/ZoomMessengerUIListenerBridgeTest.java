/*
 * Drives five native sink callbacks (file status, online buddies, message received, message
 * deleted, fetched sent invitations) and checks that a listener on the holder's UI listener
 * manager sees each one once, in call order. Sink and listener names differ:
 * Indicate_MessageRecieved arrives as onIndicateMessageReceived, and
 * On_FetchSentInvitationListForXMS arrives as OnFetchSentInvitationListForXMS with the list
 * already parsed.
 */
package us.zoom.zmsg.ptapp;

import static org.junit.Assert.assertEquals;

import com.belrozo.videobox.ptapp.IMProtos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.proguard.MessengerInstance;
import us.zoom.zimmsg.module.ZoomMessengerHolder;

/** Events the native sink hands on under its on* observer names reach the chat screens' listeners: files, presence, messages, channel invitations. */
@RunWith(RobolectricTestRunner.class)
public class ZoomMessengerUIListenerBridgeTest {

    @Test
    public void fileAndPresenceEventsReachListeners() {
        List<String> seen = new ArrayList<>();
        IZoomMessengerUIListener listener = new SimpleZoomMessengerUIListener() {
            @Override
            public void Indicate_FileStatusUpdated(String fileId) {
                seen.add("file " + fileId);
            }

            @Override
            public void Indicate_OnlineBuddies(List<String> jids) {
                seen.add("online " + jids);
            }

            // The test returns false and checks only that the call arrives with its session and
            // message ids.
            @Override
            public boolean onIndicateMessageReceived(String sessionId, String senderJid, String messageId) {
                seen.add("received " + sessionId + "/" + messageId);
                return false;
            }

            // The listener gets the message id first, though the sink call below passes the
            // session first; the recorded text puts the session first again, giving "deleted
            // s1/m1".
            @Override
            public void Indicate_MessageDeleted(String msgId, String sessionId, MessengerInstance inst) {
                seen.add("deleted " + sessionId + "/" + msgId);
            }

            @Override
            public void OnFetchSentInvitationListForXMS(IMProtos.SentInvitationList list, String requestId, int result) {
                seen.add("invitations " + requestId + " " + list.getInvitationListCount());
            }
        };
        ZoomMessengerUIListenerMgr mgr = ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr();
        mgr.addListener(listener);
        try {
            ZmMessengerUISink.INSTANCE.Indicate_FileStatusUpdated("f1");
            ZmMessengerUISink.INSTANCE.Indicate_OnlineBuddies(List.of("a@chat"));
            ZmMessengerUISink.INSTANCE.Indicate_MessageRecieved("s1", "b@chat", "m1");
            ZmMessengerUISink.INSTANCE.Indicate_MessageDeleted("s1", "m1");
            // One serialized invitation, so the parsed list's count is 1 and the entry reads
            // "invitations req1 1".
            ZmMessengerUISink.INSTANCE.On_FetchSentInvitationListForXMS(IMProtos.SentInvitationList.newBuilder()
                    .addInvitationList(IMProtos.SentInvitation.newBuilder().setUserJidOrEmail("c@chat")).build().toByteArray(), "req1", 0);
        } finally {
            mgr.removeListener(listener);
        }
        // A list prints with brackets, so the one-element online list is recorded as "online
        // [a@chat]".
        assertEquals(List.of("file f1", "online [a@chat]", "received s1/m1", "deleted s1/m1", "invitations req1 1"), seen);
    }
}

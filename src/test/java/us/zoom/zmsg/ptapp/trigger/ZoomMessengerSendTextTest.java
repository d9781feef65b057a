/*
 * Replaces the native send with a Robolectric shadow that captures the serialized message and
 * hands back message id "m1", then sends a threaded reply with one bold style and one mention
 * through the holder's ZoomMessenger. The captured bytes are parsed back as a MessageInput to
 * check the session, thread id, font style and mention list. Main tabs are opened before each test
 * and closed after it.
 */
package us.zoom.zmsg.ptapp.trigger;

import static org.junit.Assert.assertEquals;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import com.belrozo.videobox.login.SignInSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.zimmsg.module.ZoomMessengerHolder;

/** A styled reply with a mention reaches the core with its thread, its styles and the mentioned people. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ZoomMessengerSendTextTest.ShadowMessenger.class})
public class ZoomMessengerSendTextTest {

    // Static because Robolectric, not the test, creates the shadow, so this list outlives each
    // test object and setUp clears it.
    static final List<byte[]> sent = new ArrayList<>();

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected int sendMessageImpl(byte[] message, Object[] attachments, byte[] extra, String reqId) {
            sent.add(message);
            ((String[]) attachments)[0] = "m1";
            return 0;
        }
    }

    @Before
    public void setUp() {
        sent.clear();
        SignInSupport.openMainTabs();
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void styledReplyKeepsThreadStylesAndMentions() throws Exception {
        // One style item from position 0 to 4 with type 1; the parsed input must hold an equal
        // style.
        ZMsgProtos.FontStyle bold = ZMsgProtos.FontStyle.newBuilder()
                .addItem(ZMsgProtos.FontStyleItem.newBuilder().setStartpos(0).setEndpos(4).setType(1)).build();
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();

        // Thread id "t1" and session "room@conference" go in with the text, the style and one
        // mentioned jid; the test checks only these in the captured input.
        String id = messenger.sendText("t1", "room@conference", "hello @Bo", false, null, bold, false,
                Collections.singletonList("bo@chat"));

        assertEquals("m1", id);
        // The first captured message is this send; setUp emptied the list beforehand.
        ZMsgProtos.MessageInput input = ZMsgProtos.MessageInput.parseFrom(sent.get(0));
        assertEquals("room@conference", input.getSessionID());
        assertEquals("t1", input.getCommentInfo().getThrId());
        assertEquals(bold, input.getFontStyte());
        assertEquals(Collections.singletonList("bo@chat"), input.getVecMessageAtListList());
    }
}

/*
 * Adds a listener to the IM callback UI taken from the messenger holder, pushes serialized contact
 * and channel search responses through the native IM sink, and checks that the listener sees the
 * decoded jids and channel name. After the listener is removed, one more call with a null payload
 * must reach nobody, so the list stays at two entries.
 */
package us.zoom.zmsg.ptapp.callback;

import static org.junit.Assert.assertEquals;

import com.belrozo.videobox.ptapp.IMProtos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.messagesdk.sink.chat.ZmImUISink;
import us.zoom.zimmsg.module.ZoomMessengerHolder;

/** The team chat's search screens get the native IM sink's search answers, parsed, until they stop listening. */
@RunWith(RobolectricTestRunner.class)
public class IMCallbackUITest {

    @Test
    public void searchAnswersReachRegisteredScreens() {
        List<String> seen = new ArrayList<>();
        IMCallbackUI.IIMCallbackUIListener listener = new IMCallbackUI.SimpleIMCallbackUIListener() {
            @Override
            public void Indicate_LocalSearchContactResponse(String reqId, List<String> jids) {
                // The jids arrive decoded from the ContactSearchResponse bytes and print with
                // brackets, as "r1 [a@chat]".
                seen.add(reqId + " " + jids);
            }

            @Override
            public void Indicate_SearchChannelResponse(String reqId, int result, IMProtos.ChannelSearchResponse rsp) {
                // Reads the first channel's name, so the response must carry at least one channel,
                // as the one built below does.
                seen.add(reqId + " " + result + " " + rsp.getChannelInfo(0).getName());
            }
        };
        IMCallbackUI ui = ZoomMessengerHolder.getInstance().getIMCallbackUI();
        ui.addListener(listener);
        try {
            byte[] contacts = IMProtos.ContactSearchResponse.newBuilder().addJid("a@chat").build().toByteArray();
            ZmImUISink.INSTANCE.Indicate_LocalSearchContactResponse("r1", contacts);
            byte[] channels = IMProtos.ChannelSearchResponse.newBuilder()
                    .addChannelInfo(IMProtos.ChannelSearchResult.newBuilder().setName("General")).build().toByteArray();
            ZmImUISink.INSTANCE.Indicate_SearchChannelResponse("r2", 0, channels);
        } finally {
            ui.removeListener(listener);
        }
        // Sent after removal with a null payload; the test expects it to finish without throwing
        // and to add no entry.
        ZmImUISink.INSTANCE.Indicate_LocalSearchContactResponse("r3", null);
        assertEquals(List.of("r1 [a@chat]", "r2 0 General"), seen);
    }
}

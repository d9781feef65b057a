/*
 * Checks that the SMS search hub hands search results and message-context answers to a registered
 * listener, with the message list parsed from bytes. The listener records each search as one
 * string. It records each context answer as a string followed by the list object itself, so the
 * list's nullness can be checked by position. The test makes three calls and expects exactly three
 * entries.
 */
package us.zoom.zphone.zpbx.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PHONE-8: business SMS search results and message context reach the search screen. */
@RunWith(RobolectricTestRunner.class)
public class IPBXMessageSearchSinkUITest {

    @Test
    public void searchResultsAndContextReachListener() {
        List<Object> got = new ArrayList<>();
        IPBXMessageSearchSinkUI.DefaultViewContextListener listener = new IPBXMessageSearchSinkUI.DefaultViewContextListener() {
            @Override
            public void onSearchSessionOrSenderResponse(String reqId, boolean isFinished, int count, List<String> items) {
                // List.toString renders the items as [sess-a, sess-b], which the first assertion
                // depends on.
                got.add(reqId + ":" + isFinished + ":" + count + ":" + items);
            }

            @Override
            public void onViewContextResponse(String reqId, boolean isForward, String itemId, String sessionId, PhoneProtos.PBXMessageList msgList) {
                got.add(reqId + ":" + itemId + ":" + sessionId);
                // The list itself is stored, not its text, so assertNull can tell a missing list
                // from an empty one.
                got.add(msgList);
            }
        };
        IPBXMessageSearchSinkUI sink = IPBXMessageSearchSinkUI.getInstance();
        sink.addListener(listener);
        try {
            sink.IndicateSearchSessionOrSenderResponse("s1", true, 2, List.of("sess-a", "sess-b"));
            // Bytes that do not parse still reach the listener, with a null message list; this
            // call produces entries 1 and 2.
            sink.IndicateViewContextResponse("s2", false, "msg-9", "sess-a", new byte[] {(byte) 0xff});
            // A null payload, unlike unreadable bytes, must add nothing: the size check of 3
            // leaves no room for an s3 entry.
            sink.IndicateViewContextResponse("s3", false, "msg-9", "sess-a", null);

            assertEquals(3, got.size());
            assertEquals("s1:true:2:[sess-a, sess-b]", got.get(0));
            assertEquals("s2:msg-9:sess-a", got.get(1));
            assertNull(got.get(2));
        } finally {
            sink.removeListener(listener);
        }
    }
}

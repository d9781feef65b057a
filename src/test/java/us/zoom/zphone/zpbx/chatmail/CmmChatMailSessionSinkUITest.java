/*
 * Checks that the chat-mail session sink singleton decodes the serialized transcript-edit response
 * and passes it to a listener it holds, along with the values of a finished transcript. The
 * listener turns each callback into a string, so one ordered list comparison covers the decoded
 * fields, the empty-input case and the pass-through of the four transcript arguments. The listener
 * is removed in a finally block because the sink is shared with other tests.
 */
package us.zoom.zphone.zpbx.chatmail;

import static org.junit.Assert.assertEquals;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PHONE-10: a chat mail's transcript edit result and its finished transcript reach the voice-thread screen. */
@RunWith(RobolectricTestRunner.class)
public class CmmChatMailSessionSinkUITest {

    @Test
    public void transcriptEditResultAndTranscriptReachListener() {
        List<String> got = new ArrayList<>();
        CmmChatMailSessionSinkUI.EmptyChatMailSessionListener listener = new CmmChatMailSessionSinkUI.EmptyChatMailSessionListener() {
            @Override
            public void onEditTranscriptTask(PhoneProtos.CmmEditChatMailTranscriptTaskResponseProto response) {
                // A null response is recorded as "edit:null", so the test can tell a missing
                // message apart from one with empty fields.
                got.add(response == null ? "edit:null" : "edit:" + response.getChatmailId() + ":" + response.getResult());
            }

            @Override
            public void onChatMailTranscriptDone(int result, String id, String transcript, int asrEngineType) {
                got.add("done:" + result + ":" + id + ":" + transcript + ":" + asrEngineType);
            }
        };
        CmmChatMailSessionSinkUI ui = CmmChatMailSessionSinkUI.getInstance();
        ui.addListener(listener);
        try {
            // The sink receives the response as serialized bytes and decodes them itself before
            // calling the listener, so id "m1" and result 2 must come back as "edit:m1:2".
            ui.OnEditChatMailTranscriptTask(PhoneProtos.CmmEditChatMailTranscriptTaskResponseProto.newBuilder()
                    .setChatmailId("m1").setResult(2).build().toByteArray());
            // An empty array must reach the listener as null, not as a decoded message with
            // default fields, as the expected "edit:null" requires.
            ui.OnEditChatMailTranscriptTask(new byte[0]);
            ui.OnRequestDoneForChatMailTranscript(0, "m1", "hello", 1);
            assertEquals(List.of("edit:m1:2", "edit:null", "done:0:m1:hello:1"), got);
        } finally {
            ui.removeListener(listener);
        }
    }
}

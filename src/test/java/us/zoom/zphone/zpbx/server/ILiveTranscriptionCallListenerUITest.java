/*
 * Checks that the live-transcription listener hub passes a parsed sentence to a registered adapter
 * and drops a payload that does not parse. The test registers an anonymous adapter that records
 * each call, feeds it one good sentence and one unreadable one, compares what was recorded, and
 * unregisters the adapter in a finally block.
 */
package us.zoom.zphone.zpbx.server;

import static org.junit.Assert.assertEquals;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PHONE-20: live transcript sentences of a call reach the transcript screen; unreadable ones are dropped. */
@RunWith(RobolectricTestRunner.class)
public class ILiveTranscriptionCallListenerUITest {

    @Test
    public void sentencesAreDeliveredAndUnreadableOnesDropped() {
        List<String> got = new ArrayList<>();
        ILiveTranscriptionCallListenerUI.LiveTranscriptionCallListenerAdapter listener =
                new ILiveTranscriptionCallListenerUI.LiveTranscriptionCallListenerAdapter() {
                    @Override
                    public void onLiveTranscriptionSentence(String callId, int action, int index, PhoneProtos.CmmLiveTranscriptionSentenceProto sentence) {
                        // Call id, action, index and text are packed into one string, so a single
                        // list comparison checks all four arguments and their order.
                        got.add(callId + "/" + action + "/" + index + ":" + sentence.getTxt());
                    }
                };
        ILiveTranscriptionCallListenerUI ui = ILiveTranscriptionCallListenerUI.getInstance();
        ui.addListener(listener);
        try {
            byte[] sentence = PhoneProtos.CmmLiveTranscriptionSentenceProto.newBuilder().setId("s1").setSeq(1).setTxt("hello there").build().toByteArray();
            // Call call-1, action 0, index 4 and the text "hello there" should be recorded as
            // call-1/0/4:hello there.
            ui.onReceivedLiveTranscriptSentence("call-1", 0, 4, sentence);
            // Action 1 and index 5 carry unreadable bytes; nothing for them is expected in the
            // list, so the hub must drop the sentence rather than pass on null.
            ui.onReceivedLiveTranscriptSentence("call-1", 1, 5, new byte[] {(byte) 0xff, 0x7f});
            assertEquals(List.of("call-1/0/4:hello there"), got);
        } finally {
            // Removing the adapter in finally keeps it from staying registered on the instance
            // when an assertion fails.
            ui.removeListener(listener);
        }
    }
}

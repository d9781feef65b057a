package us.zoom.zphone.zpbx.ui.p2t;

import static org.junit.Assert.assertEquals;

import com.belrozo.videobox.ptapp.PhoneProtos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * Push-to-talk captions: a sentence shows as "speaker: text", a later piece of the same turn replaces it, and an empty
 * sentence clears the captions.
 */
@RunWith(RobolectricTestRunner.class)
public class PttLiveCaptionsViewTest {
    private static PhoneProtos.CmmLiveTranscriptionSentenceProto sentence(int seq, String txt) {
        return PhoneProtos.CmmLiveTranscriptionSentenceProto.newBuilder().setId("s1").setSeq(seq).setTxt(txt)
                .addSpeakers(PhoneProtos.CmmLiveTranscriptionSentenceProto.SpeakerProto.newBuilder().setName("Ann"))
                .build();
    }

    @Test
    public void sentenceShowsAndClears() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        PttLiveCaptionsView captions = new PttLiveCaptionsView(host);
        assertEquals("", captions.getText());

        captions.setSentence(sentence(1, "Hello"));
        assertEquals("Ann: Hello", captions.getText());
        captions.setSentence(sentence(2, "Hello there"));
        assertEquals("Ann: Hello there", captions.getText());

        captions.setSentence(sentence(3, ""));
        assertEquals("", captions.getText());
    }
}

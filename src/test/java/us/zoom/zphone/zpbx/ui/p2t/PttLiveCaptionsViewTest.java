/*
 * Tests the push-to-talk live captions view directly, hosted on a plain activity that has been set
 * up. One test feeds three sentences with the same id and a rising seq, reading getText after
 * each. The other test caps the view's height below its default dimension and then measures it.
 */
package us.zoom.zphone.zpbx.ui.p2t;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belrozo.videobox.ptapp.PhoneProtos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Push-to-talk captions: a sentence shows as "speaker: text", a later piece of the same turn replaces it, and an empty
 * sentence clears the captions.
 */
@RunWith(RobolectricTestRunner.class)
public class PttLiveCaptionsViewTest {
    private static PhoneProtos.CmmLiveTranscriptionSentenceProto sentence(int seq, String txt) {
        // A fixed id and speaker make each call one piece of the same turn; only seq and text
        // vary.
        return PhoneProtos.CmmLiveTranscriptionSentenceProto.newBuilder().setId("s1").setSeq(seq).setTxt(txt)
                .addSpeakers(PhoneProtos.CmmLiveTranscriptionSentenceProto.SpeakerProto.newBuilder().setName("Ann"))
                .build();
    }

    @Test
    public void sentenceShowsAndClears() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        PttLiveCaptionsView captions = new PttLiveCaptionsView(host);
        // A new view shows nothing before it gets a sentence.
        assertEquals("", captions.getText());

        captions.setSentence(sentence(1, "Hello"));
        assertEquals("Ann: Hello", captions.getText());
        // Seq 2 replaces the text shown for seq 1 instead of adding to it.
        captions.setSentence(sentence(2, "Hello there"));
        assertEquals("Ann: Hello there", captions.getText());

        // Empty text clears the whole caption, including the speaker prefix.
        captions.setSentence(sentence(3, ""));
        assertEquals("", captions.getText());
    }

    /** A cap below the default height lets the captions shrink to their content. */
    @Test
    public void capBelowTheDefaultHeightWrapsTheContent() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        PttLiveCaptionsView captions = new PttLiveCaptionsView(host);
        // The cap is one pixel below the default height, so the cap, not the default, is what
        // limits the view.
        int cap = host.getResources().getDimensionPixelSize(R.dimen.zm_ptt_live_captions_default_height) - 1;
        captions.setMaxHeight(cap);

        // With AT_MOST 1920 the view may pick any height up to that limit, so the assertion holds
        // only if it wraps its content below the cap.
        captions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        assertTrue(captions.getMeasuredHeight() < cap);
    }
}

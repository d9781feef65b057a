/*
 * Round-trips mention spans through the font style protocol: collectStyleItems turns spans in the
 * text into FontStyleItem entries, and applyFontStyle turns such entries back into spans on plain
 * text. Two AtNotInChannelSpan mentions are set up. The label of one matches the text it covers
 * and the label of the other does not, and only the matching one is expected to survive both steps
 * at its original offsets.
 */
package us.zoom.proguard;

import static org.junit.Assert.assertEquals;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.msgapp.model.AtNotInChannelSpan;

@RunWith(RobolectricTestRunner.class)
public class FontStyleHelperTest {

    @Before
    public void setUp() {
        SignInSupport.openMainTabs();
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void mentionOutsideChannelIsKeptAndComesBackButAnEditedOneIsDropped() {
        SpannableStringBuilder text = new SpannableStringBuilder("hi @Ann and @Bob");
        // Offsets 3 to 7 cover exactly '@Ann', which matches the label given to the span.
        text.setSpan(new AtNotInChannelSpan("ann@x", "@Ann"), 3, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Offsets 12 to 16 cover '@Bob', but the span's label is '@Bobby', so the covered text no
        // longer matches the mention.
        text.setSpan(new AtNotInChannelSpan("bob@x", "@Bobby"), 12, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        List<ZMsgProtos.FontStyleItem> items = new ArrayList<>();

        // The third argument bounds the scan to the whole text, whose length is 16.
        FontStyleHelper.collectStyleItems(text, items, text.length(), ZoomMessengerHolder.getInstance());

        assertEquals(1, items.size());
        // getType returns a long, so the expected literal carries the L suffix to pick the long
        // overload of assertEquals.
        assertEquals(65536L, items.get(0).getType());
        Spanned shown = (Spanned) FontStyleHelper.applyFontStyle(text.toString(),
                ZMsgProtos.FontStyle.newBuilder().addAllItem(items).build(), ZoomMessengerHolder.getInstance());
        AtNotInChannelSpan[] spans = shown.getSpans(0, shown.length(), AtNotInChannelSpan.class);
        assertEquals(1, spans.length);
        assertEquals("ann@x", spans[0].jId);
        // The restored span sits on the same 3..7 range, so the item's stored offsets are reused
        // against the same string.
        assertEquals(3, shown.getSpanStart(spans[0]));
        assertEquals(7, shown.getSpanEnd(spans[0]));
    }
}

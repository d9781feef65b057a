/*
 * Subclasses the abstract message row anonymously with an empty bind, because the code-span
 * replacement is all that is exercised. It then passes in text with two monospace spans and checks
 * the returned text and the span types it carries.
 */
package us.zoom.component.features.chat.UI.message.messageview;

import static org.junit.Assert.assertEquals;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.proguard.ChatMessageData;
import us.zoom.proguard.CodeBlockSpan;

/** Chat message rows: each code block of a message's text is drawn as one block in place of its text. */
@RunWith(RobolectricTestRunner.class)
public class ZmAbsMessageViewTest {

    @Test
    public void eachCodeBlockBecomesOneDrawnBlock() {
        ZmAbsMessageView view = new ZmAbsMessageView(RuntimeEnvironment.getApplication()) {
            @Override
            public void bind(ChatMessageData messageItem, boolean isTalkingItem) {
            }
        };
        SpannableString text = new SpannableString("see x = 1 and y = 2");
        text.setSpan(new TypefaceSpan("monospace"), 4, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The spans cover [4,9) "x = 1" and [14,19) "y = 2" of the 19-character string. Each
        // covered range collapses to one character, giving "see " + "&" + " and " + "&", which is
        // the expected "see & and &".
        text.setSpan(new TypefaceSpan("monospace"), 14, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        CharSequence shown = view.replaceCodeSpans(text, TypefaceSpan.class,
                new TextView(RuntimeEnvironment.getApplication()), false);

        assertEquals("see & and &", shown.toString());
        Spanned spanned = (Spanned) shown;
        CodeBlockSpan[] blocks = spanned.getSpans(0, shown.length(), CodeBlockSpan.class);
        assertEquals(2, blocks.length);
        // No TypefaceSpan survives, so the replacement removes the source spans rather than
        // leaving them next to the new CodeBlockSpans.
        assertEquals(0, spanned.getSpans(0, shown.length(), TypefaceSpan.class).length);
    }
}

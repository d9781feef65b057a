/*
 * Calls TextCommandHelper directly on plain strings and spannable builders. One test checks where
 * "@" may begin a mention. The other checks that colored highlights are stripped from text with no
 * slash command while the characters stay unchanged.
 */
package us.zoom.component.features.chat.UI.thread.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.proguard.CommandSpan;

/** The chat input's command rules: when "@" opens a mention, and when command highlights go. */
@RunWith(RobolectricTestRunner.class)
public class TextCommandHelperTest {

    @Test
    public void mentionStartsOnlyAfterANonWordCharacter() {
        TextCommandHelper helper = new TextCommandHelper();
        assertTrue(helper.isMentionStart("hi @", 3, 0, 1, null, 0));
        // In "hi @" the character before index 3 is a space. In "name@" the "@" at index 4 follows
        // the letter "e", so only the first string counts as a mention start.
        assertFalse(helper.isMentionStart("name@", 4, 0, 1, null, 0));
    }

    @Test
    public void highlightsAreDroppedWithoutASlashCommand() {
        SpannableStringBuilder text = new SpannableStringBuilder("hello [x]");
        text.setSpan(new TextCommandHelper.ColoredBackgroundSpan(0xff00ff00), 6, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        new TextCommandHelper().clearInvalidSpans(text, 5, 0, 1, text);
        assertEquals(0, text.getSpans(0, text.length(), TextCommandHelper.ColoredBackgroundSpan.class).length);
        assertEquals("hello [x]", text.toString());
    }
}

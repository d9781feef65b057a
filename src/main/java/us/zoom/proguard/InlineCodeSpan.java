package us.zoom.proguard;

import android.text.style.TypefaceSpan;

/**
 * Marks an inline code run: drawn in a monospace face; EmojiTextView paints its rounded background.
 */
public class InlineCodeSpan extends TypefaceSpan {
    public InlineCodeSpan() {
        super("monospace");
    }
}

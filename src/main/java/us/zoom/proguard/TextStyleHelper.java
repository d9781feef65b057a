package us.zoom.proguard;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrozo.videobox.emoji.EmojiParseHandler;

/** Gives text views the look of the chat's emoji. */
public final class TextStyleHelper {
    private TextStyleHelper() {
    }

    /** Draws the view's text in the emoji typeface of source; the view keeps its face while none is loaded. */
    public static void applyEmojiStyle(@NonNull EmojiParseHandler source, @NonNull TextView textView) {
        Typeface typeface = source.getEmojiTypeface();
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }
}

package us.zoom.proguard;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import androidx.annotation.NonNull;

import com.belrozo.videobox.emoji.EmojiParseHandler;

/**
 * Draws the emoji characters it covers in the emoji typeface of EmojiParseHandler (the family name
 * is only a label; without a loaded typeface the text keeps its own face).
 */
public class EmojiTypefaceSpan extends TypefaceSpan {
    public EmojiTypefaceSpan(@NonNull String family) {
        super(family);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        applyEmojiTypeface(ds);
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint paint) {
        applyEmojiTypeface(paint);
    }

    static void applyEmojiTypeface(@NonNull Paint paint) {
        Typeface typeface = EmojiParseHandler.getInstance().getEmojiTypeface();
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
    }
}

package us.zoom.proguard;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

/**
 * Covers an emoji that SpecialEmojiParser put in place of its ":name:" code; keeps that code and
 * draws the emoji in the emoji typeface.
 */
public class EmojiTextSpan extends MetricAffectingSpan {
    @NonNull
    private final String code;

    public EmojiTextSpan(@NonNull String code) {
        this.code = code;
    }

    @NonNull
    public String getCode() {
        return code;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        EmojiTypefaceSpan.applyEmojiTypeface(ds);
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint paint) {
        EmojiTypefaceSpan.applyEmojiTypeface(paint);
    }
}

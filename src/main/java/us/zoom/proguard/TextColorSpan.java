package us.zoom.proguard;

import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;

/** Colors the text it spans, as the in-call status rows' "tap here" link. */
public class TextColorSpan extends ForegroundColorSpan {
    public TextColorSpan(@ColorInt int color) {
        super(color);
    }
}

package us.zoom.proguard;

import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/** Mention span of everyone in the chat ("@all"): the at-all jid it stands for and its label. */
public class AtAllSpan extends ForegroundColorSpan {
    @Nullable
    public String jId;
    @Nullable
    public String label;

    public AtAllSpan(@ColorInt int color, @Nullable String jId, @Nullable String label) {
        super(color);
        this.jId = jId;
        this.label = label;
    }
}

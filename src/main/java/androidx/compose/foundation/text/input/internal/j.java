/*
 * Static helpers around android.text types. i builds a GraphemeClusterSegmentFinder from the text
 * and its paint, j narrows an Object to SegmentFinder, and r has an empty body.
 */
package androidx.compose.foundation.text.input.internal;

import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;

public abstract class j {
    public static GraphemeClusterSegmentFinder i(CharSequence charSequence, TextPaint textPaint) {
        return new GraphemeClusterSegmentFinder(charSequence, textPaint);
    }

    /**
     * A plain cast: a non-SegmentFinder throws ClassCastException, while null passes through
     * unchanged.
     */
    public static SegmentFinder j(Object obj) {
        return (SegmentFinder) obj;
    }

    public static void r() {
    }
}

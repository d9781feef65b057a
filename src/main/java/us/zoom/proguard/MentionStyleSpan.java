package us.zoom.proguard;

import android.text.style.BackgroundColorSpan;

/**
 * The background a mention of someone who is not in the channel is drawn on.
 */
public class MentionStyleSpan extends BackgroundColorSpan implements ChatSpanMarker {

    public MentionStyleSpan(int color) {
        super(color);
    }
}

package us.zoom.proguard;

import android.text.style.ForegroundColorSpan;

/**
 * The text colour of a mention of someone who is not in the channel: the name stands in the text
 * until the person is added, when it becomes a regular mention.
 */
public class MentionPlaceholderSpan extends ForegroundColorSpan implements ChatSpanMarker {

    public MentionPlaceholderSpan(int color) {
        super(color);
    }
}

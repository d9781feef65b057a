package us.zoom.zmsg.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.widget.view.ZMEllipsisTextView;

/**
 * Single-line name/title view of the chat lists (contact names, session titles, draft titles).
 * It is an {@link ZMEllipsisTextView}, so "name (You)"-style templates keep their suffix visible;
 * emoji in names are shown by the platform's emoji font.
 */
public class ZMSimpleEmojiTextView extends ZMEllipsisTextView {

    public ZMSimpleEmojiTextView(@NonNull Context context) {
        super(context);
    }

    public ZMSimpleEmojiTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMSimpleEmojiTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The layouts' name for {@link ZMEllipsisTextView} (a text cut with an ellipsis and a suffix kept). */
public class ZMEllipsizeTextView extends ZMEllipsisTextView {
    public ZMEllipsizeTextView(@NonNull Context context) {
        super(context);
    }

    public ZMEllipsizeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMEllipsizeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

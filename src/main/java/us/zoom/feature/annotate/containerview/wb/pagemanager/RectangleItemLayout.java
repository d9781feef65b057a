package us.zoom.feature.annotate.containerview.wb.pagemanager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of zm_multi_pages_for_whiteboard_item{,_old} (their bindings); no behaviour is written for it: no line of the code gives one. */
public class RectangleItemLayout extends FrameLayout {

    public RectangleItemLayout(@NonNull Context context) {
        super(context);
    }

    public RectangleItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RectangleItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of activity_foldable_conf* (ActivityFoldableConf{,Tablet,Multitasking}Binding); no behaviour is written for it: no line of the code gives one. */
public class ZmFoldableLayout extends FrameLayout {

    public ZmFoldableLayout(@NonNull Context context) {
        super(context);
    }

    public ZmFoldableLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmFoldableLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

package us.zoom.unite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of zm_unite_web_layout (ZmUniteWebLayoutBinding); no behaviour is written for it: no line of the code gives one. */
public class ZmUniteWebLayout extends FrameLayout {

    public ZmUniteWebLayout(@NonNull Context context) {
        super(context);
    }

    public ZmUniteWebLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmUniteWebLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

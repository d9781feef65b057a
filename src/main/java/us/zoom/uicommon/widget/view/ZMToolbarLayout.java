package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The row of meeting toolbar buttons: the visible buttons share the row's width equally (a button hidden
 * with GONE gives its share to the others), centred vertically.
 */
public class ZMToolbarLayout extends LinearLayout {
    public ZMToolbarLayout(@NonNull Context context) {
        this(context, null);
    }

    public ZMToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZMToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        LayoutParams params = super.generateLayoutParams(attrs);
        if (params.weight == 0) {
            params.width = 0;
            params.weight = 1;
        }
        return params;
    }
}

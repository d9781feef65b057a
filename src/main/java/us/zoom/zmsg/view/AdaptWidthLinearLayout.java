package us.zoom.zmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * LinearLayout whose width never exceeds a maximum set by the message list (the bubble width), so
 * link previews and link rows shrink to fit the bubble instead of overflowing it. A maximum of 0
 * or less means no limit.
 */
public class AdaptWidthLinearLayout extends LinearLayout {

    private int maximumWidth;

    public AdaptWidthLinearLayout(@NonNull Context context) {
        super(context);
    }

    public AdaptWidthLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdaptWidthLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Maximum width in pixels (the spelling is the one the message binders use). */
    public void setMaximunWidth(int maxWidth) {
        if (maximumWidth != maxWidth) {
            maximumWidth = maxWidth;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maximumWidth > 0) {
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            int size = MeasureSpec.getSize(widthMeasureSpec);
            if (mode == MeasureSpec.UNSPECIFIED) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(maximumWidth, MeasureSpec.AT_MOST);
            } else if (size > maximumWidth) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(maximumWidth, mode);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

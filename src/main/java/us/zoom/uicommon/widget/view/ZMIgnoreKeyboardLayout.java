package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Frame that can keep its full height while the soft keyboard is open: with ignore-keyboard on, a
 * height smaller by more than a sixth than the tallest seen at the same width is taken for the
 * keyboard and the content is measured at the tallest height instead, so it is covered rather than
 * squeezed.
 */
public class ZMIgnoreKeyboardLayout extends FrameLayout {
    private boolean mIgnoreKeyboardOpen = false;
    private int mMaxHeight = 0;
    private int mLastWidth = 0;

    public ZMIgnoreKeyboardLayout(Context context) {
        super(context);
    }

    public ZMIgnoreKeyboardLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMIgnoreKeyboardLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIgnoreKeyboardOpen(boolean ignore) {
        if (mIgnoreKeyboardOpen != ignore) {
            mIgnoreKeyboardOpen = ignore;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (width != mLastWidth) {
            mLastWidth = width;
            mMaxHeight = 0;
        }
        if (height > mMaxHeight) {
            mMaxHeight = height;
        }
        if (mIgnoreKeyboardOpen && View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.UNSPECIFIED
                && mMaxHeight - height > mMaxHeight / 6) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

/*
 * A RelativeLayout that caps its measured width at a maximum read from the rl_max_width attribute;
 * when the attribute is 0 or absent, measuring is unchanged.
 */
package us.zoom.zmsg.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;

/**
 * 控制View 大小
 */
public class MaxWidthRelativeLayout extends RelativeLayout {
    /**
     * In pixels; 0 disables the cap.
     */
    private int maxWidth = 0;

    public MaxWidthRelativeLayout(Context context) {
        this(context, null);
    }

    public MaxWidthRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxWidthRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxWidthRelativeLayout,
                defStyle, 0);
        // Reads the value as whole pixels and defaults to 0 when the attribute is missing.
        maxWidth = typedArray
                .getDimensionPixelSize(R.styleable.MaxWidthRelativeLayout_rl_max_width, 0);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int initialWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Only the width changes. For example, with maxWidth 400 and an offered 1080 px, the spec
        // becomes EXACTLY 400, while an offered 300 passes through unchanged, keeping its original
        // mode.
        if (maxWidth > 0 && initialWidthSize > maxWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

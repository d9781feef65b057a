/*
 * Sizes the image view by applying its width constraint to both dimensions, so the height is
 * measured under the same spec as the width. Everything else is left to AppCompatImageView.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/** Image view that is always as tall as it is wide (grid thumbnails). */
public class ZMSquareImageView extends AppCompatImageView {
    public ZMSquareImageView(@NonNull Context context) {
        super(context);
    }

    public ZMSquareImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMSquareImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed in both places. An EXACTLY 120 px width, for example, also
        // makes the height EXACTLY 120 px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}

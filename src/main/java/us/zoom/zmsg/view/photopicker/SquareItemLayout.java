package us.zoom.zmsg.view.photopicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A cell of the photo picker's grid: as tall as it is wide, whatever its layout height says. */
public class SquareItemLayout extends RelativeLayout {
    public SquareItemLayout(@NonNull Context context) {
        super(context);
    }

    public SquareItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}

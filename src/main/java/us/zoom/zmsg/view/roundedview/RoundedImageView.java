package us.zoom.zmsg.view.roundedview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import us.zoom.proguard.DisplayUtils;

/**
 * An image (photo, video preview, attachment, avatar) drawn inside rounded corners: the drawing is
 * clipped to a rounded rectangle the size of the view.
 */
public class RoundedImageView extends AppCompatImageView {
    /** Corner radius in dp used by the chat's image cells. */
    private static final float CORNER_RADIUS_DP = 8f;

    @NonNull
    private final Path clipPath = new Path();
    @NonNull
    private final RectF bounds = new RectF();
    private final float cornerRadius;

    public RoundedImageView(@NonNull Context context) {
        this(context, null);
    }

    public RoundedImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cornerRadius = DisplayUtils.dip2px(CORNER_RADIUS_DP);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}

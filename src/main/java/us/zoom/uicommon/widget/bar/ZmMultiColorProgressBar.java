package us.zoom.uicommon.widget.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A horizontal bar made of coloured parts (a poll answer's share of the votes, split by kind): each
 * part takes its value's share of the max, drawn one after the other from the start over the track
 * colour, in a bar with round ends.
 */
public class ZmMultiColorProgressBar extends View {
    @NonNull
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @NonNull
    private final RectF rect = new RectF();
    @NonNull
    private final Path clip = new Path();
    @ColorInt
    private int trackColor = Color.LTGRAY;
    @NonNull
    private float[] values = new float[0];
    @NonNull
    private int[] colors = new int[0];
    private float max = 100f;

    public ZmMultiColorProgressBar(@NonNull Context context) {
        super(context);
    }

    public ZmMultiColorProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmMultiColorProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    public void setTrackColor(@ColorInt int color) {
        trackColor = color;
        invalidate();
    }

    /** values[i] is drawn in colors[i]; the two arrays must be of one length. */
    public void setProgress(@NonNull float[] values, @NonNull int[] colors) {
        if (values.length != colors.length) {
            throw new IllegalArgumentException("values and colors differ in length");
        }
        this.values = values.clone();
        this.colors = colors.clone();
        invalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (right <= left || bottom <= top) return;
        float radius = (bottom - top) / 2f;
        rect.set(left, top, right, bottom);
        clip.reset();
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        paint.setColor(trackColor);
        canvas.drawRect(rect, paint);
        float x = left;
        float width = right - left;
        for (int i = 0; i < values.length && max > 0; i++) {
            float w = width * Math.max(0f, values[i]) / max;
            float end = Math.min(right, x + w);
            if (end > x) {
                paint.setColor(colors[i]);
                canvas.drawRect(x, top, end, bottom, paint);
            }
            x = end;
        }
        canvas.restore();
    }
}

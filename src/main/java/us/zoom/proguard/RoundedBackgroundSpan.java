package us.zoom.proguard;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Text drawn on a rounded box (a quoted or highlighted run). The view that shows it may draw one box
 * for all such runs itself and turn each span's own box off with {@link #setBackgroundVisible}.
 */
public class RoundedBackgroundSpan extends ReplacementSpan {
    /** Corner radius of the box, in pixels. */
    public static final float CORNER_RADIUS = 8f;
    private static final float PADDING = 6f;

    @ColorInt
    private final int backgroundColor;
    private boolean backgroundVisible = true;

    public RoundedBackgroundSpan(@ColorInt int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundVisible(boolean visible) {
        this.backgroundVisible = visible;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end) + 2 * PADDING);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     @NonNull Paint paint) {
        float width = paint.measureText(text, start, end) + 2 * PADDING;
        if (backgroundVisible) {
            int color = paint.getColor();
            paint.setColor(backgroundColor);
            canvas.drawRoundRect(new RectF(x, top, x + width, bottom), CORNER_RADIUS, CORNER_RADIUS, paint);
            paint.setColor(color);
        }
        canvas.drawText(text, start, end, x + PADDING, y, paint);
    }
}

/*
 * setProgress clamps the value and repaints only when it changes. onDraw recomputes the ring's
 * bounds from the current size and padding on every pass, then paints the track and the arc. The
 * two paints get their stroke, cap and colour once, in the constructor.
 */
package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.DisplayUtils;

/**
 * The ring drawn over a file or video while it uploads or downloads: a faint full circle and, over
 * it, an arc for the percent done (0..100), starting at the top and running clockwise.
 */
public class MessageSimpleCircularProgressView extends View {
    private static final float STROKE_DP = 3f;

    @NonNull
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @NonNull
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @NonNull
    private final RectF arcBounds = new RectF();
    private int progress;

    public MessageSimpleCircularProgressView(@NonNull Context context) {
        // The one- and two-argument constructors chain to the three-argument one, so the paints
        // are set up however the view is created.
        this(context, null);
    }

    public MessageSimpleCircularProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageSimpleCircularProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stroke width is converted from dp to pixels once, so it does not follow later
        // density changes.
        float stroke = DisplayUtils.dip2px(STROKE_DP);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        // ARGB colour: white at partial alpha, which keeps the track faint under the white
        // progress arc.
        trackPaint.setColor(0x66FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    /** Sets the percent done; values outside 0..100 are held to that range. */
    public void setProgress(int progress) {
        int value = Math.max(0, Math.min(100, progress));
        // Clamping happens first, so setProgress(150) after 100 leaves the value unchanged and
        // skips the repaint.
        if (value != this.progress) {
            this.progress = value;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the bounds are inset by half its width; without this
        // the ring's outer edge would be clipped at the view's edges. A 6 px stroke gives a 3 px
        // inset.
        float half = trackPaint.getStrokeWidth() / 2f;
        arcBounds.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(arcBounds, 0f, 360f, false, trackPaint);
        // Angle 0 points right, so -90 starts the arc at the top; progress 25 sweeps 90 degrees,
        // ending at the right. A view that is not square draws an ellipse.
        canvas.drawArc(arcBounds, -90f, 360f * progress / 100f, false, progressPaint);
    }
}

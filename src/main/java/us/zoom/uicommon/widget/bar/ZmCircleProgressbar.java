/*
 * Draws a grey ring with a blue arc for the fraction of progress left, and animates that value
 * linearly down to 0. progress is the state shared by the animator and onDraw: each animation
 * frame updates it and invalidates the view. The listener hears each change of the rounded-up
 * whole value. A new start, setProgress or detaching from the window cancels the running
 * countdown.
 */
package us.zoom.uicommon.widget.bar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A ring that counts down: the arc shows the progress left (100 = full ring). {@link #start()}
 * runs it down from the current progress to 0 over that share of {@link #setTimeMill(long)} (the
 * time of a full ring), telling the listener each whole percent; 0 means the time is up.
 */
public class ZmCircleProgressbar extends View {
    public interface OnProgressUpdateListener {
        void onProgressUpdate(int progress);
    }

    /**
     * Progress of a full ring; the arc covers 360 * progress / MAX degrees.
     */
    private static final int MAX = 100;

    @NonNull
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @NonNull
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @NonNull
    private final RectF bounds = new RectF();
    private long timeMill;
    /**
     * Starts full, so a first start runs for the whole timeMill.
     */
    private float progress = MAX;
    /**
     * -1 matches no progress value, so the first animation frame is always reported.
     */
    private int lastReported = -1;
    @Nullable
    private ValueAnimator animator;
    @Nullable
    private OnProgressUpdateListener listener;

    public ZmCircleProgressbar(@NonNull Context context) {
        this(context, null);
    }

    public ZmCircleProgressbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZmCircleProgressbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.rgb(0x0E, 0x72, 0xED));
    }

    /** The time a full ring (progress 100) takes to run down. */
    public void setTimeMill(long timeMill) {
        this.timeMill = timeMill;
    }

    /** The progress left, 0-100; stops a countdown in progress. */
    public void setProgress(int progress) {
        stopAnimator();
        // Clamped to the ring's range: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        // The float progress is rounded here, while listeners get it rounded up.
        return Math.round(progress);
    }

    public void setOnProgressUpdateListener(@Nullable OnProgressUpdateListener listener) {
        this.listener = listener;
    }

    /** Runs the ring down from the current progress to 0. */
    public void start() {
        stopAnimator();
        // Reset so the new countdown reports its first value even when it matches the last one
        // reported.
        lastReported = -1;
        ValueAnimator countdown = ValueAnimator.ofFloat(progress, 0f);
        // Only the share that is left takes time: timeMill 10000 at progress 40 runs for 4000ms.
        // setTimeMill does not change a countdown already running.
        countdown.setDuration((long) (timeMill * progress / MAX));
        countdown.setInterpolator(new LinearInterpolator());
        countdown.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
            // Rounding up means 39.2 is reported as 40, so 0 is reported only when the animated
            // value reaches exactly 0.
            int whole = (int) Math.ceil(progress);
            if (whole != lastReported) {
                lastReported = whole;
                if (listener != null) {
                    listener.onProgressUpdate(whole);
                }
            }
        });
        animator = countdown;
        countdown.start();
    }

    private void stopAnimator() {
        if (animator != null) {
            // Listeners are removed before cancel, so a stopped countdown sends no more progress
            // reports or redraws.
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the countdown so it no longer invalidates or reports after the view has left the
        // window.
        stopAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so insetting by half its width keeps the whole
        // stroke inside the padding.
        float inset = progressPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset, getWidth() - getPaddingRight() - inset,
                getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(bounds, trackPaint);
        // -90 degrees is the top of the ring and the sweep runs clockwise: progress 25 gives a
        // 90-degree arc ending at the right.
        canvas.drawArc(bounds, -90f, 360f * progress / MAX, false, progressPaint);
    }
}

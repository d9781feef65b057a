/*
 * Draws a row of rounded vertical bars that scrolls to the left, one bar per volume sample.
 * start() seeds a sample and posts a message to WaveHandler. Each message appends the latest
 * volume, which callers supply through setVolume or setVolumeScaled, to the shared sample list,
 * drops the oldest samples once the row is full, schedules the next message and redraws. The first
 * onDraw computes the bar count and tick delay from the view size, so start() should follow the
 * first draw; otherwise the first tick sees a zero bar count and calls stop().
 */
package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.DisplayUtils;
import us.zoom.videomeetings.R;

public class VoiceWaveView extends View {

    private static final String TAG = "VoiceWaveView";

    /**
     * Cleared after the first onDraw, so layout values keep the size the view had at that draw.
     */
    private boolean needsInit = true;

    @ColorInt
    private int waveColor;
    private int waveLineWidth;
    private int waveLineHeight;
    private int waveSpaceWidth;
    /**
     * Static, so a value read from one instance's attributes applies to every instance.
     */
    private static int waveMaxTime = 1000;
    private int waveRatio = 3;

    private int drawHeight;

    private int totalDrawNumber;
    private float volume;
    private int delayTime;

    private int itemWidth;
    private int paddingLeft;

    @NonNull
    private final Handler handler = new WaveHandler(this);

    @Nullable
    private final ArrayList<Float> volumeList;

    @Nullable
    private final Paint paint;

    public VoiceWaveView(@NonNull Context context) {
        this(context, null);
    }

    public VoiceWaveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceWaveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context baseApplication = ZmBaseApplication.getAppContext();
        waveColor = getResources().getColor(R.color.fill_fill_primary);
        waveLineWidth = DisplayUtils.dip2px(baseApplication, 3.0f);
        waveLineHeight = DisplayUtils.dip2px(baseApplication, 33.0f);
        waveSpaceWidth = DisplayUtils.dip2px(baseApplication, 3.0f);

        if (attrs != null) {
            try {
                TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VoiceWaveView);
                waveColor = typedArray.getColor(R.styleable.VoiceWaveView_zm_waveColor, getResources().getColor(R.color.fill_fill_primary));
                waveLineWidth = typedArray.getDimensionPixelSize(R.styleable.VoiceWaveView_zm_waveLineWidth, DisplayUtils.dip2px(baseApplication, 3.0f));
                waveLineHeight = typedArray.getDimensionPixelSize(R.styleable.VoiceWaveView_zm_waveLineHeight, DisplayUtils.dip2px(baseApplication, 33.0f));
                waveSpaceWidth = typedArray.getDimensionPixelSize(R.styleable.VoiceWaveView_zm_waveSpaceWidth, DisplayUtils.dip2px(baseApplication, 3.0f));
                waveMaxTime = typedArray.getInt(R.styleable.VoiceWaveView_zm_waveMaxTime, 1000);
                waveRatio = typedArray.getInt(R.styleable.VoiceWaveView_zm_waveRatio, 3);
                typedArray.recycle();
            } catch (Exception e) {
                Logger2.logError(TAG, "VoiceWaveView obtainStyledAttributes error ", e);
            }
        }

        // Horizontal step from one bar to the next; for example, a 3px bar plus 3px spacing gives
        // 6px.
        itemWidth = waveSpaceWidth + waveLineWidth;

        volumeList = new ArrayList<>();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }


    private void updateDrawParams() {
        int totalLength = getWidth();
        int realWidth = totalLength - getPaddingLeft() - getPaddingRight();

        drawHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        paddingLeft = getPaddingLeft();
        // With 300px of usable width and a 6px step, 50 bars fit and the tick delay is 1000 / 50 =
        // 20ms. A full row then turns over in about waveMaxTime milliseconds.
        totalDrawNumber = realWidth / itemWidth;
        delayTime = totalDrawNumber > 0 ? waveMaxTime / totalDrawNumber : 0;

        Logger2.log(TAG, "mRealWidth:%d, mTotalDrawNumber: %d, mDelayTime:%d", realWidth, totalDrawNumber, delayTime);
    }

    public void start() {
        if (volumeList == null) {
            return;
        }
        // Clears old samples and cancels any pending tick, so only one message chain runs.
        stop();
        volume = 0.1f;
        // Seeds one low bar so something shows before the first tick.
        volumeList.add(0.1f);
        handler.sendEmptyMessageDelayed(WaveHandler.MSG_WAVE, delayTime);
        invalidate();
    }

    public void stop() {
        if (volumeList == null) {
            return;
        }
        volumeList.clear();
        // A null token removes every pending message for this handler.
        handler.removeCallbacksAndMessages(null);
        invalidate();
    }

    public void setVolume(float volume) {
        Logger2.log(TAG, "volume:%f", volume);
        if (volumeList == null) {
            return;
        }
        this.volume = volume;
        // The 0.05 floor keeps a stub bar visible during silence.
        if (volume < 0.05) {
            this.volume = 0.05f;
        }
    }

    public void setVolumeScaled(float volume) {
        Logger2.log(TAG, "volume:%f", volume);
        if (volumeList == null) {
            return;
        }
        // Small inputs are boosted by 50: 0.005 becomes 0.25. Larger inputs use waveRatio instead:
        // 0.02 gives 1.0, which is not below 0.4, so the volume is 0.02 * 3 = 0.06.
        float temp = volume * 50;
        if (temp < 0.4) {
            this.volume = temp;
        } else {
            this.volume = volume * waveRatio;
        }
        if (this.volume < 0.05) {
            this.volume = 0.05f;
        }
    }

    /**
     * Draws one vertically centered rounded bar per recorded volume sample.
     */
    @Override
    public synchronized void onDraw(@NonNull Canvas canvas) {
        if (paint == null || volumeList == null) {
            return;
        }
        if (needsInit) {
            updateDrawParams();
            needsInit = false;
        }
        paint.setColor(waveColor);
        paint.setStrokeWidth(waveLineWidth);
        // Writes back to the field, so the bar height stays clamped to the drawable height.
        if (waveLineHeight > drawHeight) {
            waveLineHeight = drawHeight;
        }
        int center = drawHeight / 2;

        for (int i = 0; i < volumeList.size(); i++) {
            float startX = paddingLeft + i * itemWidth;
            // A sample of 1.0 spans the full waveLineHeight around the center line, and a sample
            // of 0.5 spans half of it.
            float startY = center - waveLineHeight / 2f * volumeList.get(i);
            float endX = startX + waveLineWidth;
            float endY = center + waveLineHeight / 2f * volumeList.get(i);
            canvas.drawRoundRect(startX, startY, endX, endY, waveLineWidth / 2f,
                    waveLineWidth / 2f, paint);
        }
    }

    public void setWaveColor(@ColorInt int color) {
        waveColor = color;
    }

    public static class WaveHandler extends Handler {

        private static final int MSG_WAVE = 1;

        /**
         * A weak reference, so delayed messages do not keep the view reachable. Ticks return early
         * once the view is gone.
         */
        private final WeakReference<VoiceWaveView> viewRef;

        private WaveHandler(@NonNull VoiceWaveView view) {
            viewRef = new WeakReference<>(view);
        }

        private void advance() {
            VoiceWaveView view = viewRef.get();
            if (view == null) {
                return;
            }
            if (view.volumeList == null) {
                return;
            }

            if (view.totalDrawNumber > 0) {
                // Trims to one below capacity before the append, so the list never holds more than
                // totalDrawNumber samples and older bars shift left.
                while (view.volumeList.size() >= view.totalDrawNumber) {
                    view.volumeList.remove(0);
                }
                view.volumeList.add(view.volume);
                // Drops any queued tick before rescheduling, so two chains cannot run at once.
                removeCallbacksAndMessages(null);
                sendEmptyMessageDelayed(MSG_WAVE, view.delayTime);
                view.invalidate();
            } else {
                // When no bar fits in the width, the animation clears itself instead of looping.
                view.stop();
            }
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_WAVE) {
                advance();
            }
        }
    }
}

package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmPieViewBinding;

/**
 * The direction pad of far-end camera control (zm_pie_view): a circle cut into four quarters. Pressing
 * a quarter lights its focus image and reports that direction as pressed (the camera moves while it
 * is held); sliding to another quarter switches direction; lifting the finger, or leaving the circle,
 * reports it released. The centre of the circle is dead.
 */
public class ZMPieView extends FrameLayout {
    public static final int DIRECTION_NONE = 0;
    public static final int DIRECTION_UP = 1;
    public static final int DIRECTION_DOWN = 2;
    public static final int DIRECTION_LEFT = 3;
    public static final int DIRECTION_RIGHT = 4;

    /** Share of the radius around the centre that presses nothing. */
    private static final float DEAD_ZONE = 0.25f;

    public interface OnDirectionListener {
        void onDirectionPressed(int direction);

        void onDirectionReleased(int direction);
    }

    @NonNull
    private final ZmPieViewBinding binding;
    @Nullable
    private OnDirectionListener listener;
    private int pressed = DIRECTION_NONE;

    public ZMPieView(@NonNull Context context) {
        this(context, null);
    }

    public ZMPieView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZMPieView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ZmPieViewBinding.inflate(LayoutInflater.from(context), this, true);
        showFocus(DIRECTION_NONE);
    }

    public void setOnDirectionListener(@Nullable OnDirectionListener listener) {
        this.listener = listener;
    }

    /** The direction held now, or DIRECTION_NONE. */
    public int getPressedDirection() {
        return pressed;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                press(directionAt(event.getX(), event.getY()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                press(DIRECTION_NONE);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The quarter of the circle under (x, y); none in the centre or outside the circle. */
    public int directionAt(float x, float y) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float dx = x - cx;
        float dy = y - cy;
        float distance = (float) Math.hypot(dx, dy);
        if (radius <= 0 || distance < radius * DEAD_ZONE || distance > radius) return DIRECTION_NONE;
        if (Math.abs(dx) > Math.abs(dy)) {
            return dx > 0 ? DIRECTION_RIGHT : DIRECTION_LEFT;
        }
        return dy > 0 ? DIRECTION_DOWN : DIRECTION_UP;
    }

    private void press(int direction) {
        if (direction == pressed) return;
        int old = pressed;
        pressed = direction;
        showFocus(direction);
        if (listener == null) return;
        if (old != DIRECTION_NONE) listener.onDirectionReleased(old);
        if (direction != DIRECTION_NONE) listener.onDirectionPressed(direction);
    }

    private void showFocus(int direction) {
        binding.imgFocusUp.setVisibility(direction == DIRECTION_UP ? View.VISIBLE : View.INVISIBLE);
        binding.imgFocusDown.setVisibility(direction == DIRECTION_DOWN ? View.VISIBLE : View.INVISIBLE);
        binding.imgFocusLeft.setVisibility(direction == DIRECTION_LEFT ? View.VISIBLE : View.INVISIBLE);
        binding.imgFocusRight.setVisibility(direction == DIRECTION_RIGHT ? View.VISIBLE : View.INVISIBLE);
    }
}

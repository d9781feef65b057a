/*
 * Works as a state machine driven by onTouchEvent, with fields that carry state from one touch
 * event to the next. One finger can become a long click, a drag once it moves past touchSlop, or a
 * tap. Taps go through onTap, which holds each click back for the double-tap timeout so that a
 * second tap can turn the pair into a double click. A second finger ends any one-finger drag and
 * starts a multi-finger drag and a zoom together. Both are fed by the focus and span that
 * updateMultiTouch computes. Long click and held-back click are posted to a main-looper handler,
 * so they arrive after the touch event that scheduled them.
 */
package us.zoom.libtools.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Turns touch events into the gestures of the app's floating and render views: click (sent once
 * no second tap follows), double click, long click, a one-finger drag (offsets since the drag
 * began plus the step of each event), and with two or more fingers a multi-finger drag and a zoom.
 */
public class ZmGestureDetector {
    public interface OnGestureListener {
        void onClick(float x, float y);

        void onDoubleClick(float x, float y);

        void onLongClick(float x, float y);

        void onDragBegan(float x, float y);

        /** offsetX/Y: since the drag began; onceOffsetX/Y: since the previous event. */
        void onDragging(float offsetX, float offsetY, float onceOffsetX, float onceOffsetY);

        void onDragFinished(float x, float y);

        void onMultiDragBegan(float x, float y, int count);

        void onMultiDragging(float x, float y, float distanceX, float distanceY, int count);

        void onMultiDragFinished();

        void onZoomBegan(float x, float y);

        /** scale: the finger span now over the span at the previous event. */
        void onZooming(float focusX, float focusY, float dx, float dy, float scale);

        void onZoomFinished();
    }

    /** A listener that ignores every gesture; override the ones you need. */
    public static class GestureListener implements OnGestureListener {
        @Override
        public void onClick(float x, float y) {
        }

        @Override
        public void onDoubleClick(float x, float y) {
        }

        @Override
        public void onLongClick(float x, float y) {
        }

        @Override
        public void onDragBegan(float x, float y) {
        }

        @Override
        public void onDragging(float offsetX, float offsetY, float onceOffsetX, float onceOffsetY) {
        }

        @Override
        public void onDragFinished(float x, float y) {
        }

        @Override
        public void onMultiDragBegan(float x, float y, int count) {
        }

        @Override
        public void onMultiDragging(float x, float y, float distanceX, float distanceY, int count) {
        }

        @Override
        public void onMultiDragFinished() {
        }

        @Override
        public void onZoomBegan(float x, float y) {
        }

        @Override
        public void onZooming(float focusX, float focusY, float dx, float dy, float scale) {
        }

        @Override
        public void onZoomFinished() {
        }
    }

    @NonNull
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Distance in pixels that a finger must move from the down point before a drag starts.
     */
    private final int touchSlop;
    /**
     * Largest distance between two taps that still counts as a double click.
     */
    private final int doubleTapSlop;
    @Nullable
    private OnGestureListener listener;
    private boolean longPressEnabled = true;

    /**
     * Gesture start. Drag offsets are measured from here, and the long click reports it.
     */
    private float downX;
    private float downY;
    /**
     * Position at the previous move, used for the per-event step of onDragging.
     */
    private float lastX;
    private float lastY;
    private boolean dragging;
    /**
     * Once set, the current gesture can no longer become a drag or a tap. endMultiTouch sets it
     * too.
     */
    private boolean longPressed;
    private boolean multiTouch;
    /**
     * Mean finger distance from the focus and the focus itself, written by updateMultiTouch.
     */
    private float lastSpan;
    private float lastFocusX;
    private float lastFocusY;
    /**
     * A tap is waiting to learn whether a second tap follows. clickX and clickY hold its position.
     */
    private boolean clickPending;
    private float clickX;
    private float clickY;

    @NonNull
    private final Runnable longPressTask = () -> {
        longPressed = true;
        if (listener != null) {
            listener.onLongClick(downX, downY);
        }
    };

    @NonNull
    private final Runnable clickTask = () -> {
        clickPending = false;
        if (listener != null) {
            listener.onClick(clickX, clickY);
        }
    };

    public ZmGestureDetector(@NonNull Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        doubleTapSlop = configuration.getScaledDoubleTapSlop();
    }

    public void setOnGestureListener(@Nullable OnGestureListener listener) {
        this.listener = listener;
    }

    public void setLongPressEnabled(boolean enabled) {
        longPressEnabled = enabled;
    }

    /** Always true: the detector takes the whole gesture. */
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        OnGestureListener l = listener;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                longPressed = false;
                multiTouch = false;
                if (longPressEnabled) {
                    handler.postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // getX() reads pointer 0, so the finished drag reports the first finger's
                // position.
                handler.removeCallbacks(longPressTask);
                if (dragging) {
                    dragging = false;
                    if (l != null) {
                        l.onDragFinished(x, y);
                    }
                }
                // Only the switch into multi-touch begins both gestures. A further finger just
                // refreshes focus and span, so the next move's step does not jump by the new
                // finger's weight.
                if (!multiTouch) {
                    multiTouch = true;
                    updateMultiTouch(event);
                    if (l != null) {
                        l.onMultiDragBegan(lastFocusX, lastFocusY, event.getPointerCount());
                        l.onZoomBegan(lastFocusX, lastFocusY);
                    }
                } else {
                    updateMultiTouch(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (multiTouch) {
                    // Previous values are saved before the update, so dx, dy and scale measure the
                    // change between consecutive events.
                    float prevX = lastFocusX;
                    float prevY = lastFocusY;
                    float prevSpan = lastSpan;
                    updateMultiTouch(event);
                    if (l != null) {
                        float dx = lastFocusX - prevX;
                        float dy = lastFocusY - prevY;
                        l.onMultiDragging(lastFocusX, lastFocusY, dx, dy, event.getPointerCount());
                        // Example: span 100 then 120 gives scale 1.2. A previous span of 0 (all
                        // fingers on one point) gives 1 instead of dividing by zero.
                        l.onZooming(lastFocusX, lastFocusY, dx, dy, prevSpan > 0 ? lastSpan / prevSpan : 1f);
                    }
                    break;
                }
                // Example: with touchSlop 16, a move from (0,0) to (10,13) is 16.4 away and starts
                // the drag. onDragBegan reports the down point, not the current one.
                if (!dragging && !longPressed && Math.hypot(x - downX, y - downY) > touchSlop) {
                    dragging = true;
                    handler.removeCallbacks(longPressTask);
                    if (l != null) {
                        l.onDragBegan(downX, downY);
                    }
                }
                if (dragging && l != null) {
                    // Example: down (100,100), last (110,100), now (115,104) gives offset (15,4)
                    // and step (5,4).
                    l.onDragging(x - downX, y - downY, x - lastX, y - lastY);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The lifting finger is still counted in this event. Two fingers minus one leaves
                // 1, so the pinch ends. Three minus one leaves 2, so it goes on without the
                // leaving finger.
                if (multiTouch && event.getPointerCount() - 1 < 2) {
                    endMultiTouch(l);
                } else if (multiTouch) {
                    updateMultiTouch(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(longPressTask);
                if (multiTouch) {
                    endMultiTouch(l);
                } else if (dragging) {
                    dragging = false;
                    if (l != null) {
                        l.onDragFinished(x, y);
                    }
                } else if (!longPressed) {
                    // Reached only when the gesture had no drag, no long press and no second
                    // finger.
                    onTap(l, x, y);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture finishes any drag or pinch but never produces a tap.
                handler.removeCallbacks(longPressTask);
                if (multiTouch) {
                    endMultiTouch(l);
                } else if (dragging) {
                    dragging = false;
                    if (l != null) {
                        l.onDragFinished(x, y);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void onTap(@Nullable OnGestureListener l, float x, float y) {
        // Example: a pending tap at (50,50) and a new tap at (55,52) within doubleTapSlop give one
        // double click and no clicks.
        if (clickPending && Math.hypot(x - clickX, y - clickY) <= doubleTapSlop) {
            clickPending = false;
            handler.removeCallbacks(clickTask);
            if (l != null) {
                l.onDoubleClick(x, y);
            }
            return;
        }
        // A second tap too far from the first delivers the first click now, then waits on its own.
        if (clickPending) {
            handler.removeCallbacks(clickTask);
            clickTask.run();
        }
        clickPending = true;
        clickX = x;
        clickY = y;
        handler.postDelayed(clickTask, ViewConfiguration.getDoubleTapTimeout());
    }

    private void endMultiTouch(@Nullable OnGestureListener l) {
        multiTouch = false;
        // The fingers left after a pinch start no drag of their own.
        longPressed = true;
        if (l != null) {
            l.onMultiDragFinished();
            l.onZoomFinished();
        }
    }

    private void updateMultiTouch(@NonNull MotionEvent event) {
        int count = event.getPointerCount();
        // On ACTION_POINTER_UP the leaving pointer is still in the event. Skipping it makes focus
        // and span describe only the fingers that stay.
        int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        int used = skip >= 0 ? count - 1 : count;
        float sumX = 0;
        float sumY = 0;
        for (int i = 0; i < count; i++) {
            if (i == skip) {
                continue;
            }
            sumX += event.getX(i);
            sumY += event.getY(i);
        }
        // Example: fingers at (0,0) and (100,0) give focus (50,0) and span (50+50)/2 = 50.
        lastFocusX = sumX / used;
        lastFocusY = sumY / used;
        float span = 0;
        for (int i = 0; i < count; i++) {
            if (i == skip) {
                continue;
            }
            span += (float) Math.hypot(event.getX(i) - lastFocusX, event.getY(i) - lastFocusY);
        }
        // For two fingers the span is half their distance apart, which is enough because scale
        // only uses ratios of spans.
        lastSpan = span / used;
    }
}

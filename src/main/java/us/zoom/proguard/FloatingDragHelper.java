package us.zoom.proguard;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.helper.ZmGestureDetector;

/**
 * Moves a floating window with the finger: the window's top-left corner follows the drag and
 * stays on the display. Each new position goes to the callback, which updates the window's
 * layout params.
 */
public class FloatingDragHelper extends ZmGestureDetector.GestureListener {
    public interface FloatingWindowCallback {
        /** The window's new top-left corner, in pixels. */
        void onDragPositionChanged(int x, int y);

        /** A tap on the window (not a drag), at (x, y) in the window. */
        default void onTap(float x, float y) {
        }
    }

    @NonNull
    private final Context context;
    @NonNull
    private final View view;
    @NonNull
    private final WindowManager.LayoutParams params;
    @NonNull
    private final WindowManager windowManager;
    @Nullable
    private FloatingWindowCallback callback;
    private boolean dragEnabled = true;
    private boolean dragging;
    private int startX;
    private int startY;

    public FloatingDragHelper(@NonNull Context context, @NonNull View view, @NonNull WindowManager.LayoutParams params,
            @NonNull WindowManager windowManager) {
        this.context = context;
        this.view = view;
        this.params = params;
        this.windowManager = windowManager;
    }

    public void setFloatingWindowCallbackEvent(@Nullable FloatingWindowCallback callback) {
        this.callback = callback;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
        if (!enabled) {
            stopDragging();
        }
    }

    public boolean isDragging() {
        return dragging;
    }

    /** Ends a drag in progress; later moves of that gesture are ignored. */
    public void stopDragging() {
        dragging = false;
    }

    /** Places the window at (x, y); with keepOnScreen the corner is first moved onto the display. */
    public void moveTo(int x, int y, boolean keepOnScreen) {
        int newX = x;
        int newY = y;
        if (keepOnScreen) {
            DisplayMetrics metrics = DisplayUtils.getDisplayMetrics(context);
            if (metrics != null) {
                newX = Math.max(0, Math.min(x, metrics.widthPixels - view.getWidth()));
                newY = Math.max(0, Math.min(y, metrics.heightPixels - view.getHeight()));
            }
        }
        if (callback != null) {
            callback.onDragPositionChanged(newX, newY);
        }
    }

    @Override
    public void onClick(float x, float y) {
        if (callback != null) {
            callback.onTap(x, y);
        }
    }

    @Override
    public void onDragBegan(float x, float y) {
        if (!dragEnabled) {
            return;
        }
        dragging = true;
        startX = params.x;
        startY = params.y;
    }

    @Override
    public void onDragging(float offsetX, float offsetY, float onceOffsetX, float onceOffsetY) {
        if (dragging) {
            moveTo(startX + Math.round(offsetX), startY + Math.round(offsetY), true);
        }
    }

    @Override
    public void onDragFinished(float x, float y) {
        dragging = false;
    }
}

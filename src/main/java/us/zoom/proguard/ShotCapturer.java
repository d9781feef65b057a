/*
 * Captures a view by drawing it into a new ARGB bitmap on the main looper and hands each frame to
 * the callback as a ShotFrame. start posts captureTask. For LOOP, the task reposts itself every
 * options interval; otherwise it clears running after one capture. stop removes any pending post.
 * All of this runs on the main thread, where running and the handler queue are the shared state,
 * and start always stops a previous run first.
 */
package us.zoom.proguard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.screenshot.ShotType;
import us.zoom.libtools.screenshot.ZmShotLayout;

/**
 * Draws a view (a ZmShotLayout with a shared web page) into bitmaps on the main thread: one frame, or one per
 * interval until stopped. Each frame goes to the callback, which releases it.
 */
public class ShotCapturer {
    private static final String TAG = "ShotCapturer";

    @NonNull
    private final Handler handler = new Handler(Looper.getMainLooper());
    @NonNull
    private View target;
    @NonNull
    private ShotOptions options = new ShotOptions.Builder().build();
    @Nullable
    private Callback callback;
    @NonNull
    private ShotType type = ShotType.ONCE;
    private boolean running;

    private final Runnable captureTask = new Runnable() {
        @Override
        public void run() {
            // A post may already be queued when stop runs, so running is checked before capturing.
            // It is checked again after capture because the callback may itself call stop.
            if (!running) {
                return;
            }
            capture();
            if (running && type == ShotType.LOOP) {
                handler.postDelayed(this, options.getInterval());
            } else {
                running = false;
            }
        }
    };

    public ShotCapturer(@NonNull ZmShotLayout layout) {
        this.target = layout;
    }

    public void setOptions(@NonNull ShotOptions.Builder options) {
        this.options = options.build();
    }

    public void init(@NonNull Context context, @NonNull View target) {
        this.target = target;
    }

    /** Starts capturing; immediately: the first frame now, else after one interval. */
    public void start(@NonNull Callback callback, @NonNull ShotType type, boolean immediately) {
        // Stopping first drops any queued capture, so two loops never run at once. The old
        // callback is then replaced below.
        stop(false);
        this.callback = callback;
        this.type = type;
        running = true;
        if (immediately) {
            handler.post(captureTask);
        } else {
            // With the default interval of 1000 ms, a start that isn't immediate delivers its
            // first frame about one second later.
            handler.postDelayed(captureTask, options.getInterval());
        }
    }

    public boolean isRunning() {
        return running;
    }

    /** Stops the loop; clearCallback also forgets the callback. */
    public void stop(boolean clearCallback) {
        running = false;
        handler.removeCallbacks(captureTask);
        if (clearCallback) {
            callback = null;
        }
    }

    public void release(boolean clearCallback) {
        stop(clearCallback);
    }

    private void capture() {
        int width = target.getWidth();
        int height = target.getHeight();
        Callback cb = callback;
        // A view that hasn't been laid out yet has width or height 0, and createBitmap throws for
        // that size. The frame is skipped instead, and in LOOP mode the next tick tries again.
        if (cb == null || width <= 0 || height <= 0) {
            Logger2.debug(TAG, "capture skipped: no callback or empty view");
            return;
        }
        // Each frame gets a fresh bitmap sized to the view at that moment. For example, 1080x1920
        // at 4 bytes per pixel is about 8 MB, which is why frames are released by the callback.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        target.draw(new Canvas(bitmap));
        cb.onFrame(new ShotFrame(bitmap));
    }

    public interface Callback {
        void onFrame(@NonNull ShotFrame frame);
    }
}

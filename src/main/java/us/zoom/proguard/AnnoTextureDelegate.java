package us.zoom.proguard;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * What a render layer of an annotation instance draws with: the surface of its texture, an
 * offscreen frame of the same size for snapshots, and its size from the instance's screen rect.
 */
public class AnnoTextureDelegate {
    @NonNull
    protected final CompatAnnoInst annoInst;

    @Nullable
    private Surface surface;

    @Nullable
    private Bitmap currentBitmap;

    public AnnoTextureDelegate(@NonNull CompatAnnoInst annoInst) {
        this.annoInst = annoInst;
    }

    /**
     * Sizes the layer to the instance's screen rect, then runs onUpdated. An empty rect leaves the
     * layout params as they are.
     */
    public void updateLayout(@Nullable ViewGroup.LayoutParams params, @NonNull Runnable onUpdated) {
        if (params != null) {
            annoInst.runWithRect(rectHolder -> {
                Rect rect = rectHolder.getRect();
                if (rect.width() > 0 && rect.height() > 0) {
                    params.width = rect.width();
                    params.height = rect.height();
                }
            });
        }
        onUpdated.run();
    }

    @Nullable
    public Surface getSurface() {
        return surface;
    }

    @Nullable
    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    public void onSurfaceAvailable(@Nullable SurfaceTexture surfaceTexture, int width, int height) {
        if (surfaceTexture != null) {
            surface = new Surface(surfaceTexture);
        }
        resizeFrame(width, height);
    }

    public void onSurfaceSizeChanged(@Nullable SurfaceTexture surfaceTexture, int width, int height) {
        resizeFrame(width, height);
    }

    /**
     * Releases the surface and the frame; the texture view may then release its SurfaceTexture.
     */
    public boolean onSurfaceDestroyed(@Nullable SurfaceTexture surfaceTexture) {
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (currentBitmap != null) {
            currentBitmap.recycle();
            currentBitmap = null;
        }
        return true;
    }

    public boolean isSurfaceAvailable() {
        return surface != null;
    }

    private void resizeFrame(int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        if (currentBitmap != null && currentBitmap.getWidth() == width
                && currentBitmap.getHeight() == height) {
            return;
        }
        if (currentBitmap != null) {
            currentBitmap.recycle();
        }
        currentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }
}

package us.zoom.proguard;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/** One captured frame. While locked (being sent) release leaves the bitmap alone. */
public class ShotFrame {
    @Nullable
    private Bitmap bitmap;
    private boolean locked;

    public ShotFrame(@Nullable Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Nullable
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    /** Frees the bitmap (not while locked). */
    public void release() {
        if (locked) {
            return;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }
}

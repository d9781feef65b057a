package us.zoom.proguard;

import android.graphics.Rect;

import androidx.annotation.NonNull;

/**
 * The screen rect of an annotation instance, in the bounds of its render container. Read and
 * written only through CompatAnnoInst.runWithRect.
 */
public final class AnnoRectHolder {
    @NonNull
    private final Rect rect = new Rect();

    @NonNull
    public Rect getRect() {
        return rect;
    }

    public void setBounds(int left, int top, int right, int bottom) {
        rect.set(left, top, right, bottom);
    }
}

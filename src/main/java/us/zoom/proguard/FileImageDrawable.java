package us.zoom.proguard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An image file drawn over the drawable's bounds, decoded once its largest area is set
 * (setMaxArea, in pixels), so a list row never holds the full-size picture.
 */
public class FileImageDrawable extends Drawable {
    @Nullable
    private final String path;
    @Nullable
    private Bitmap bitmap;
    @NonNull
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public FileImageDrawable(@Nullable String path) {
        this.path = path;
    }

    /** Decodes the file at the largest power-of-two reduction that keeps it within maxArea pixels. */
    public void setMaxArea(int maxArea) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sampleSize = 1;
        while (maxArea > 0 && (long) (bounds.outWidth / sampleSize) * (bounds.outHeight / sampleSize) > maxArea) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        bitmap = path == null ? null : BitmapFactory.decodeFile(path, options);
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap != null ? bitmap.getWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap != null ? bitmap.getHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

package us.zoom.proguard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

/**
 * Decodes an image file within a pixel budget: the image is subsampled by powers of two until
 * width x height fits maxPixels (-1 or 0: no budget). Optionally the bitmap is mutable, and turned
 * upright by the file's EXIF orientation.
 */
public final class BitmapDecoder {

    private BitmapDecoder() {
    }

    @Nullable
    public static Bitmap decodeFile(@Nullable String path, int maxPixels, boolean mutable, boolean applyExifOrientation) {
        if (StringUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        if (maxPixels > 0) {
            while ((long) (bounds.outWidth / sampleSize) * (bounds.outHeight / sampleSize) > maxPixels) {
                sampleSize *= 2;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        options.inMutable = mutable;
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            Logger2.error("BitmapDecoder", "decodeFile out of memory: " + path);
            return null;
        }
        if (bitmap == null || !applyExifOrientation) {
            return bitmap;
        }
        int degrees = exifRotation(path);
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /** A bitmap that can be drawn: present, not recycled, not empty. */
    public static boolean isValid(@Nullable Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
    }

    private static int exifRotation(String path) {
        try {
            return new ExifInterface(path).getRotationDegrees();
        } catch (IOException e) {
            return 0;
        }
    }
}

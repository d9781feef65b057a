/*
 * Turns an image file into a flat array of packed color ints plus its width and height. The file
 * is decoded to a Bitmap under a pixel-area cap, and the pixels are copied out row by row. Once
 * decoding succeeds, every path recycles the Bitmap, so only the int array is handed back inside
 * an ImageData holder.
 */
package us.zoom.hybridsdk.host.utils;

import android.graphics.Bitmap;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import us.zoom.proguard.BitmapDecoder;
import us.zoom.proguard.Logger2;

@Keep
public class ZmHybridSDKJniUtils {
    private static final String TAG = "ZmHybridSDKJniUtils";
    /**
     * Area cap passed to the decoder: 640 * 1920 = 1,228,800 pixels.
     */
    private static final int MAX_BITMAP_DECODE_AREA = 640 * 1920;

    /**
     * Returns null for a null path, a failed decode, a non-positive size or a failed array
     * allocation; otherwise the caller owns the returned holder and its array.
     */
    public static @Nullable
    ImageData parseImageForBitmapResource(@Nullable String filePath) {
        Logger2.debug(TAG, "parseImageForBitmapResource called, filePath=" + filePath);
        if (filePath == null) {
            Logger2.debug(TAG, "parseImageForBitmapResource return null, filePath == null");
            return null;
        }

        Bitmap bitmap = BitmapDecoder.decodeFile(filePath, MAX_BITMAP_DECODE_AREA,
                false, false);
        if (bitmap == null) {
            Logger2.debug(TAG, "parseImageForBitmapResource return null, bitmap == null");
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= 0 || height <= 0) {
            Logger2.debug(TAG, "parseImageForBitmapResource return null, width <= 0 || height <= 0");
            bitmap.recycle();
            return null;
        }

        int[] pixels;
        try {
            // For a 640x1920 image this is 1,228,800 ints, about 4.9 MB, so an OutOfMemoryError is
            // caught here and reported as null instead of propagating.
            pixels = new int[width * height];
        } catch (OutOfMemoryError e) {
            Logger2.debug(TAG, "parseImageForBitmapResource return null, OutOfMemoryError");
            bitmap.recycle();
            return null;
        }
        // Stride equals width, so row y starts at index y * width; for example, pixel (3, 2) of a
        // 10-wide image lands at index 23.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        ImageData imageData = new ImageData();
        imageData.width = width;
        imageData.height = height;
        imageData.pixels = pixels;

        // Recycling only after getPixels has copied the data keeps the read valid.
        bitmap.recycle();
        Logger2.debug(TAG, "parseImageForBitmapResource success, width=" + width + ", height=" + height);
        return imageData;
    }

    @Keep
    public static class ImageData {
        public int[] pixels;
        public int width;
        public int height;
    }
}

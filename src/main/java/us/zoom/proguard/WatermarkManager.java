package us.zoom.proguard;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * The watermark image an app embedding the meeting SDK gives for its video units; while one is set,
 * the units show their watermark.
 */
public class WatermarkManager {
    private static final WatermarkManager INSTANCE = new WatermarkManager();

    @Nullable
    private volatile Bitmap mSdkWatermarkBitmap;

    public static WatermarkManager getInstance() {
        return INSTANCE;
    }

    public void setSdkWatermarkBitmap(@Nullable Bitmap bitmap) {
        mSdkWatermarkBitmap = bitmap;
    }

    @Nullable
    public Bitmap getSdkWatermarkBitmap() {
        return mSdkWatermarkBitmap;
    }

    public boolean isSdkWatermarkEnabled() {
        return mSdkWatermarkBitmap != null;
    }
}

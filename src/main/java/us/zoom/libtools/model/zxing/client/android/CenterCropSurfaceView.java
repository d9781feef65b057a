/*
 * Scales a preview surface so it fills its layout slot without distortion, with the overflow split
 * equally between opposite sides. setPreViewSize takes the preview's aspect ratio, computes an
 * enlarged size and a per-side offset, stores them in the fields and requests a layout. onMeasure
 * then reports the enlarged size, and layout widens the assigned bounds by the offset so the
 * surface stays centered over its slot.
 */
package us.zoom.libtools.model.zxing.client.android;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.SurfaceView;

import androidx.annotation.Nullable;

import us.zoom.proguard.Logger2;

public class CenterCropSurfaceView extends SurfaceView {
    private static final String TAG = "CenterCropSurfaceView";
    /**
     * These stay zero until setPreViewSize succeeds. After that, scaledWidth minus twice offsetX
     * equals the base view width, and the same holds for height, because only one axis is enlarged
     * and its offset is half the excess.
     */
    private double scaledHeight = 0;
    private double scaledWidth = 0;
    private double offsetX = 0;
    private double offsetY = 0;

    public CenterCropSurfaceView(Context context) {
        super(context);
    }

    public CenterCropSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterCropSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CenterCropSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        // Grows the assigned box by the truncated offset on every side, so the enlarged surface is
        // centered over the slot.
        super.layout(l - (int) offsetX, t - (int) offsetY, r + (int) offsetX, b + (int) offsetY);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Before any successful setPreViewSize, or when the base size was zero, normal measuring
        // applies. Otherwise the stored size is reported, truncated, whatever the specs say.
        if (scaledWidth > 0 && scaledHeight > 0) {
            setMeasuredDimension((int)scaledWidth, (int)scaledHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setPreViewSize(@Nullable Point size) {
        // A null or non-positive size leaves the earlier scaling in place.
        if (size == null || size.x <= 0 || size.y <= 0)
            return;
        // The ratio is always the long side over the short side, so it is at least 1 and ignores
        // the preview's own orientation.
        double imageAspectRatio;
        if (size.x < size.y) {
            // 竖版
            imageAspectRatio = (double) size.y / size.x;
        } else {
            // 横版
            imageAspectRatio = (double) size.x / size.y;
        }
        try {
            // Subtracting the offsets recovers the base size from an earlier call, so repeated
            // calls do not compound the scaling. Only the first call reads the measured size,
            // which is 0 before measuring, and later calls keep that base.
            final int defaultPreviewWidth = scaledWidth > 0 && scaledHeight > 0
                    ? (int) Math.round(scaledWidth - 2 * offsetX) : getMeasuredWidth();
            final int defaultPreviewHeight = scaledWidth > 0 && scaledHeight > 0
                    ? (int) Math.round(scaledHeight - 2 * offsetY) : getMeasuredHeight();
            scaledWidth = defaultPreviewWidth;
            scaledHeight = defaultPreviewHeight;
            offsetX = 0;
            offsetY = 0;
            // A square view takes the landscape branch.
            boolean isPortrait = defaultPreviewHeight > defaultPreviewWidth;
            // In portrait views the ratio is compared with height over width, and the
            // height is the side scaled up first.
            if (isPortrait) {
                if (imageAspectRatio > (double) defaultPreviewHeight / defaultPreviewWidth) {
                    // 图片高度比例>屏幕预览高度/屏幕预览宽度
                    // 图片高度会超出屏幕预览高度, 需要裁掉超出的部分
                    scaledHeight = imageAspectRatio * defaultPreviewWidth; //通过宽度得到此时的高度
                    offsetY = (scaledHeight - defaultPreviewHeight) / 2.0;
                } else {
                    // 图片宽度会超出屏幕预览宽度, 需要裁掉超出的部分
                    scaledWidth = defaultPreviewHeight / imageAspectRatio;
                    // Example: a ratio of 1.33 in a 1080x1920 view is below 1.78, so scaledWidth
                    // is 1440 and offsetX is 180 per side.
                    offsetX = (scaledWidth - defaultPreviewWidth) / 2.0;
                }
            } else {
                // Example: a 1920x1080 preview in a 1200x900 view gives 1.78 > 1.33, so
                // scaledWidth is about 1600 and offsetX is about 200 per side.
                if (imageAspectRatio > (double) defaultPreviewWidth / defaultPreviewHeight) {
                    // 图片宽度比例>屏幕预览宽度/屏幕预览高度
                    // 图片宽度会超出屏幕预览宽度, 需要裁掉超出的部分
                    scaledWidth = imageAspectRatio * defaultPreviewHeight;
                    offsetX = (scaledWidth - defaultPreviewWidth) / 2.0;
                } else {
                    // 图片高度会超出屏幕预览高度, 需要裁掉超出的部分
                    scaledHeight = defaultPreviewWidth / imageAspectRatio;
                    offsetY = (scaledHeight - defaultPreviewHeight) / 2.0;
                }
            }

            // Triggers onMeasure and layout, which apply the new size and offsets.
            requestLayout();
        } catch (Exception ie) {
            Logger2.e(TAG, "setPreViewSize failed", ie);
        }
    }
}

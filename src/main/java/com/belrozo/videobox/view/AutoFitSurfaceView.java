package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The camera screen's preview surface: once the preview size is known (setAspectRatio), it keeps that
 * width:height ratio and fills the space it is given, cropping the overflow, like a centre-crop image.
 */
public class AutoFitSurfaceView extends SurfaceView {
    private float aspectRatio = 0f;

    public AutoFitSurfaceView(@NonNull Context context) {
        super(context);
    }

    public AutoFitSurfaceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFitSurfaceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAspectRatio(int width, int height) {
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Size cannot be negative or zero");
        }
        aspectRatio = (float) width / height;
        getHolder().setFixedSize(width, height);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (aspectRatio == 0f || width == 0 || height == 0) {
            setMeasuredDimension(width, height);
            return;
        }
        // The ratio is taken the way the view stands (a landscape preview size shown upright is turned).
        float ratio = width < height ? Math.min(aspectRatio, 1f / aspectRatio) : Math.max(aspectRatio, 1f / aspectRatio);
        int newWidth;
        int newHeight;
        if (width < height * ratio) {
            newHeight = height;
            newWidth = Math.round(height * ratio);
        } else {
            newWidth = width;
            newHeight = Math.round(width / ratio);
        }
        setMeasuredDimension(newWidth, newHeight);
    }
}

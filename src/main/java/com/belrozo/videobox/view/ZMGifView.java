package com.belrozo.videobox.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import java.io.File;

/**
 * Image view that plays animated GIF files (other images are shown as still pictures) and can clip
 * its content to rounded corners. Corner radii are given in pixels, in the order top-left,
 * top-right, bottom-right, bottom-left.
 */
public class ZMGifView extends AppCompatImageView {

    @NonNull
    private final float[] radii = new float[8];
    private boolean rounded;
    @NonNull
    private final Path clipPath = new Path();
    @NonNull
    private final RectF bounds = new RectF();

    public ZMGifView(@NonNull Context context) {
        super(context);
    }

    public ZMGifView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMGifView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Same radius on all four corners. */
    public void setRadius(int radius) {
        setRadius(new int[] {radius, radius, radius, radius});
    }

    /** Radii for top-left, top-right, bottom-right, bottom-left; missing entries count as 0. */
    public void setRadius(@Nullable int[] cornerRadii) {
        rounded = false;
        for (int i = 0; i < 4; i++) {
            float r = cornerRadii != null && i < cornerRadii.length ? Math.max(0, cornerRadii[i]) : 0f;
            radii[2 * i] = r;
            radii[2 * i + 1] = r;
            rounded |= r > 0;
        }
        invalidate();
    }

    /** Shows the image file at {@code path}; animated GIFs start playing. */
    public void setGifResourse(@Nullable String path) {
        loadImage(path, null, null);
    }

    /**
     * Loads the image file at {@code path}. {@code placeholder} is shown while there is nothing to
     * show, {@code error} when the file cannot be decoded (either may be null).
     */
    public void loadImage(@Nullable String path, @Nullable Drawable placeholder, @Nullable Drawable error) {
        stopAnimation();
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            setImageDrawable(placeholder);
            return;
        }
        Drawable drawable = decode(path);
        if (drawable == null) {
            setImageDrawable(error != null ? error : placeholder);
            return;
        }
        setImageDrawable(drawable);
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    @Nullable
    private Drawable decode(@NonNull String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                return ImageDecoder.decodeDrawable(ImageDecoder.createSource(new File(path)));
            } catch (Exception | OutOfMemoryError ignored) {
                // fall back to a still picture
            }
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap == null ? null : new android.graphics.drawable.BitmapDrawable(getResources(), bitmap);
    }

    private void stopAnimation() {
        Drawable current = getDrawable();
        if (current instanceof Animatable) {
            ((Animatable) current).stop();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Drawable current = getDrawable();
        if (current instanceof Animatable && !((Animatable) current).isRunning()) {
            ((Animatable) current).start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        if (!rounded) {
            super.onDraw(canvas);
            return;
        }
        int save = canvas.save();
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}

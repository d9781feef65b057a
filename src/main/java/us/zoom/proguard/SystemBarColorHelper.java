/*
 * Holds two bar colours for a host view and paints them as strips in its draw. A helper can be
 * built directly or with create, which reads the colours from XML attributes and returns null when
 * neither attribute is set. Each setter stores a new colour and invalidates the view, and the next
 * draw paints the strips from the root window insets.
 */
package us.zoom.proguard;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Paints the status bar and navigation bar areas of an edge-to-edge container: the top strip as
 * high as the status bar inset in the status bar colour, the bottom strip as high as the
 * navigation bar inset in the navigation bar colour. The host calls draw from onDraw.
 */
public class SystemBarColorHelper {
    @NonNull
    private final View mView;
    @ColorInt
    private int mStatusBarColor;
    @ColorInt
    private int mNavigationBarColor;
    @NonNull
    private final Paint mPaint = new Paint();

    public SystemBarColorHelper(@NonNull View view) {
        mView = view;
        // Without this, a view that skips drawing by default, such as a ViewGroup, would never
        // reach onDraw, and the strips would not be painted.
        view.setWillNotDraw(false);
    }

    /** A helper with the android:statusBarColor / android:navigationBarColor of attrs, or null when neither is set. */
    @Nullable
    public static SystemBarColorHelper create(@NonNull View view, @Nullable AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        // The attribute order in this array gives the indexes read below: 0 is statusBarColor and
        // 1 is navigationBarColor.
        TypedArray a = view.getContext().obtainStyledAttributes(attrs,
                new int[]{android.R.attr.statusBarColor, android.R.attr.navigationBarColor}, defStyleAttr, defStyleRes);
        try {
            // If only one attribute is set, the other colour is read as 0, and draw skips a strip
            // whose colour is 0.
            if (!a.hasValue(0) && !a.hasValue(1)) {
                return null;
            }
            SystemBarColorHelper helper = new SystemBarColorHelper(view);
            helper.mStatusBarColor = a.getColor(0, 0);
            helper.mNavigationBarColor = a.getColor(1, 0);
            return helper;
        } finally {
            // Runs on every return path, including the early null return, so the TypedArray is
            // always released.
            a.recycle();
        }
    }

    /** The factory under the name some hosts use. */
    public static final class SystemBarColorHelperFactory {
        private SystemBarColorHelperFactory() {
        }

        @Nullable
        public static SystemBarColorHelper fromAttributes(@NonNull View view, @Nullable AttributeSet attrs,
                int defStyleAttr, int defStyleRes) {
            return create(view, attrs, defStyleAttr, defStyleRes);
        }
    }

    @ColorInt
    public int getStatusBarColor() {
        return mStatusBarColor;
    }

    @ColorInt
    public int statusBarColor() {
        return mStatusBarColor;
    }

    public void setStatusBarColor(@ColorInt int color) {
        // Invalidates only when the colour actually changes, to avoid needless redraws.
        if (mStatusBarColor != color) {
            mStatusBarColor = color;
            mView.invalidate();
        }
    }

    @ColorInt
    public int getNavigationBarColor() {
        return mNavigationBarColor;
    }

    @ColorInt
    public int navigationBarColor() {
        return mNavigationBarColor;
    }

    public void setNavigationBarColor(@ColorInt int color) {
        if (mNavigationBarColor != color) {
            mNavigationBarColor = color;
            mView.invalidate();
        }
    }

    /**
     * Same as draw, under another name.
     */
    public void drawSystemBars(@NonNull Canvas canvas) {
        draw(canvas);
    }

    public void draw(@NonNull Canvas canvas) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(mView);
        // Insets are null while the view is not attached, and nothing is painted then.
        if (insets == null) {
            return;
        }
        Insets status = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        Insets nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        int width = mView.getWidth();
        int height = mView.getHeight();
        // Example: a status inset top of 63 paints the rectangle from (0, 0) to (width, 63). A
        // colour of 0 or an inset of 0 skips the strip.
        if (mStatusBarColor != 0 && status.top > 0) {
            mPaint.setColor(mStatusBarColor);
            canvas.drawRect(0, 0, width, status.top, mPaint);
        }
        if (mNavigationBarColor != 0 && nav.bottom > 0) {
            mPaint.setColor(mNavigationBarColor);
            // Example: with a height of 2400 and a navigation inset bottom of 126, the strip
            // covers y from 2274 to 2400 across the full width.
            canvas.drawRect(0, height - nav.bottom, width, height, mPaint);
        }
    }
}

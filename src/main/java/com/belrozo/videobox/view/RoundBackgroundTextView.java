/*
 * Keeps one GradientDrawable as the view's background, holding whatever colour setBackgroundColor
 * receives and a rounded corner radius. A colour background that is set when the view is built is
 * moved into that drawable by the constructor. Any other kind of drawable background is left as it
 * is until setBackgroundColor is called.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text bubble (the live transcription lines): its background colour is drawn as a rounded
 * rectangle with the corner radius given in dp (8 by default).
 */
public class RoundBackgroundTextView extends AppCompatTextView {
    private static final float DEFAULT_CORNER_DP = 8f;

    @NonNull
    private final GradientDrawable roundBackground = new GradientDrawable();

    public RoundBackgroundTextView(@NonNull Context context) {
        this(context, null);
    }

    public RoundBackgroundTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RoundBackgroundTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 8 dp times the screen density, e.g. 16 px at a density of 2.0.
        roundBackground.setCornerRadius(DEFAULT_CORNER_DP * getResources().getDisplayMetrics().density);
        Drawable bg = getBackground();
        // Only a plain colour background is converted; its colour goes through the override below
        // so it becomes rounded.
        if (bg instanceof ColorDrawable) {
            setBackgroundColor(((ColorDrawable) bg).getColor());
        }
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        // The same drawable instance is reused for each colour, so a radius set earlier is kept.
        roundBackground.setColor(color);
        setBackground(roundBackground);
    }

    /**
     * Takes pixels, not dp. invalidate is needed because the drawable object stays the same and
     * only its shape changes.
     */
    public void setCornerRadius(float radiusPx) {
        roundBackground.setCornerRadius(radiusPx);
        invalidate();
    }
}

/*
 * Styles a text view in its constructor as white text on a rounded, translucent black box, with
 * padding scaled by screen density. Its visibility stays tied to its text: after any setText it is
 * GONE when the text is null or empty and VISIBLE otherwise.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * One line of closed captions (the original or the translated text): white text on a translucent
 * dark rounded box so it stays readable over any video; hidden while it has no text.
 */
public class CaptionTextView extends AppCompatTextView {
    /**
     * An ARGB colour: alpha 0xB3 (179 of 255, about 70% opaque) over black.
     */
    private static final int CAPTION_BACKGROUND = 0xB3000000;
    private static final float CORNER_DP = 4f;
    private static final float PADDING_H_DP = 8f;
    private static final float PADDING_V_DP = 4f;

    public CaptionTextView(@NonNull Context context) {
        this(context, null);
    }

    public CaptionTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CaptionTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The dp constants are scaled by density; at density 2.0 the corners are 8 px, with 16 px
        // of padding at the sides and 8 px at top and bottom.
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(CAPTION_BACKGROUND);
        bg.setCornerRadius(CORNER_DP * density);
        setBackground(bg);
        setTextColor(Color.WHITE);
        int h = Math.round(PADDING_H_DP * density);
        int v = Math.round(PADDING_V_DP * density);
        setPadding(h, v, h, v);
        // Makes a view created without text start GONE.
        updateVisibility(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // TextView's setText overloads end in this one, so overriding it covers them all.
        super.setText(text, type);
        updateVisibility(text);
    }

    private void updateVisibility(@Nullable CharSequence text) {
        setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }
}

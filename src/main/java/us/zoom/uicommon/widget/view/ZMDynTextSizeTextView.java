/*
 * Before each measure pass, fitText shrinks the text size in 1-pixel steps from the remembered
 * full size. It stops once the text fits the available width or the size reaches 60% of full.
 * mFullTextSize holds that full size: public setTextSize calls update it, while fitText's own
 * resizing, guarded by mAdjusting, does not.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line title that shrinks its text size, down to 60% of the size it was given, until the
 * text fits the width; a longer text is then ellipsized as usual. Setting a text size explicitly
 * makes that the new full size.
 */
public class ZMDynTextSizeTextView extends AppCompatTextView {
    private static final float MIN_SCALE = 0.6f;

    /**
     * Text size in pixels that fitting starts from; it is first read from getTextSize after
     * construction.
     */
    private float mFullTextSize;
    /**
     * True only while fitText applies its own size, so that the setTextSize override does not
     * adopt the shrunk size as the new full size.
     */
    private boolean mAdjusting = false;

    public ZMDynTextSizeTextView(Context context) {
        this(context, null);
    }

    public ZMDynTextSizeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ZMDynTextSizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFullTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (!mAdjusting) {
            mFullTextSize = getTextSize();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int available = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Fitting needs a width limit; with an unspecified width or no room left after padding,
        // the current size is kept.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && available > 0) {
            fitText(available);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void fitText(int available) {
        CharSequence text = getText();
        if (mFullTextSize <= 0 || text == null || text.length() == 0) {
            return;
        }
        TextPaint paint = new TextPaint(getPaint());
        float size = mFullTextSize;
        float min = mFullTextSize * MIN_SCALE;
        paint.setTextSize(size);
        // Example: full size 20 px gives a minimum of 12 px. A text wider than the available width
        // tries 19, 18 and so on, and stops at the first size that fits or at 12 px.
        while (size > min && paint.measureText(text, 0, text.length()) > available) {
            size = Math.max(min, size - 1f);
            paint.setTextSize(size);
        }
        // Skips the call when the size is already right, so no extra layout is requested from
        // inside measuring.
        if (size != getTextSize()) {
            mAdjusting = true;
            // Uses pixels because the paint was measured in pixels.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            mAdjusting = false;
        }
    }
}

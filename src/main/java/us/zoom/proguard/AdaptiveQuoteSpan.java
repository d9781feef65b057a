package us.zoom.proguard;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A quote block quoteWidth pixels wide. It draws nothing itself: for each line it covers it asks
 * its listener (the text view) to draw the quote box from the line's left edge. A width-adaptive
 * quote has its width cut down to the view's text width when measured (EmojiTextView.onMeasure).
 */
public class AdaptiveQuoteSpan implements LineBackgroundSpan {

    public interface OnQuoteDrawListener {
        void onQuoteDraw(@NonNull Canvas canvas, int top, int left, int right, int bottom, @NonNull Paint paint);
    }

    private int quoteWidth;
    private final boolean widthAdaptive;
    @Nullable
    private OnQuoteDrawListener onQuoteDrawListener;

    public AdaptiveQuoteSpan(int quoteWidth, boolean widthAdaptive) {
        this.quoteWidth = quoteWidth;
        this.widthAdaptive = widthAdaptive;
    }

    public void setOnQuoteDrawListener(@Nullable OnQuoteDrawListener listener) {
        this.onQuoteDrawListener = listener;
    }

    public boolean isWidthAdaptive() {
        return widthAdaptive;
    }

    public int getQuoteWidth() {
        return quoteWidth;
    }

    public void setQuoteWidth(int quoteWidth) {
        this.quoteWidth = quoteWidth;
    }

    @Override
    public void drawBackground(@NonNull Canvas canvas, @NonNull Paint paint, int left, int right, int top,
                               int baseline, int bottom, @NonNull CharSequence text, int start, int end,
                               int lineNumber) {
        if (onQuoteDrawListener != null) {
            onQuoteDrawListener.onQuoteDraw(canvas, top, left, left + quoteWidth, bottom, paint);
        }
    }
}

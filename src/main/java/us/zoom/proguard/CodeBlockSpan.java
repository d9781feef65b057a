/*
 * Stands in for its placeholder character as a box of fixed width. getSize reports that width and,
 * through the font metrics, a line height that fits the content plus padding. draw paints a filled
 * rounded rect, then its outline, then the text inside. The text comes from a StaticLayout over
 * the styled text when hasSpans is set, and otherwise from the lines array, one string per line
 * height. The layout direction should be set before drawing: RTL right-aligns the text in both
 * modes.
 */
package us.zoom.proguard;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A code block of a chat message, drawn in place of one placeholder character: a box [width] wide with a stroke, holding
 * the block's lines in a monospace face (or the block's own styled text when style marks fall inside it).
 */
public class CodeBlockSpan extends ReplacementSpan {
    /**
     * Pixel inset between the box edge and the text on every side; it counts twice in both the
     * inner width and the height.
     */
    private static final float PADDING = 12f;
    private static final float CORNER_RADIUS = 8f;

    private final int width;
    @NonNull
    private final CharSequence text;
    @ColorInt
    private final int backgroundColor;
    private final boolean hasSpans;
    @ColorInt
    private final int strokeColor;
    @ColorInt
    private final int textColor;
    @NonNull
    private final String[] lines;
    private int layoutDirection = View.LAYOUT_DIRECTION_LTR;
    private boolean replyMessage;

    public CodeBlockSpan(int width, @NonNull CharSequence text, @ColorInt int backgroundColor, boolean hasSpans,
            @ColorInt int strokeColor, @ColorInt int textColor, @NonNull String[] lines) {
        this.width = width;
        this.text = text;
        this.backgroundColor = backgroundColor;
        this.hasSpans = hasSpans;
        this.strokeColor = strokeColor;
        this.textColor = textColor;
        this.lines = lines;
    }

    public void setLayoutDirection(int layoutDirection) {
        this.layoutDirection = layoutDirection;
    }

    public void setReplyMessage(boolean replyMessage) {
        this.replyMessage = replyMessage;
    }

    @NonNull
    private TextPaint codePaint(@NonNull Paint paint) {
        TextPaint codePaint = new TextPaint(paint);
        codePaint.setTypeface(Typeface.MONOSPACE);
        codePaint.setColor(textColor);
        return codePaint;
    }

    private int innerWidth() {
        // Example: a width of 200 leaves 176 px for text. A width under 24 clamps to 0 rather than
        // giving a negative layout width.
        return Math.max(0, Math.round(width - 2 * PADDING));
    }

    @NonNull
    private StaticLayout styledLayout(@NonNull TextPaint codePaint) {
        Layout.Alignment alignment = layoutDirection == View.LAYOUT_DIRECTION_RTL
                ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
        // A new layout is built on every measure and draw call; nothing is cached between them.
        return StaticLayout.Builder.obtain(text, 0, text.length(), codePaint, innerWidth()).setAlignment(alignment).build();
    }

    private int contentHeight(@NonNull TextPaint codePaint) {
        if (hasSpans) {
            return styledLayout(codePaint).getHeight();
        }
        // In plain mode each string in lines takes exactly one line of font spacing, with no
        // wrapping.
        return lines.length * codePaint.getFontMetricsInt(null);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        if (fm != null) {
            TextPaint codePaint = codePaint(paint);
            // Example: 3 lines at 20 px spacing give 60 + 24 = 84 px.
            int height = Math.round(contentHeight(codePaint) + 2 * PADDING);
            Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
            fm.descent = metrics.descent;
            fm.bottom = metrics.descent;
            // The bottom stays at the surrounding font's descent, and the ascent is raised by the
            // whole height, so the line grows upward to hold the box. Example: descent 5 and
            // height 84 give ascent -79.
            fm.ascent = metrics.descent - height;
            fm.top = fm.ascent;
        }
        return width;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            @NonNull Paint paint) {
        TextPaint codePaint = codePaint(paint);
        // top and bottom are the bounds of the line sized by the metrics from getSize, so the box
        // fills that enlarged line.
        RectF box = new RectF(x, top, x + width, bottom);
        Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boxPaint.setStyle(Paint.Style.FILL);
        boxPaint.setColor(backgroundColor);
        canvas.drawRoundRect(box, CORNER_RADIUS, CORNER_RADIUS, boxPaint);
        // The same rect is stroked after the fill so the outline stays on top; reusing the paint
        // keeps the anti-alias flag.
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(strokeColor);
        canvas.drawRoundRect(box, CORNER_RADIUS, CORNER_RADIUS, boxPaint);

        if (hasSpans) {
            canvas.save();
            // The translate puts the layout's origin at the padded corner. save and restore keep
            // that translation from affecting later drawing on the canvas.
            canvas.translate(x + PADDING, top + PADDING);
            styledLayout(codePaint).draw(canvas);
            canvas.restore();
            return;
        }
        int lineHeight = codePaint.getFontMetricsInt(null);
        // The ascent is negative, so subtracting it places the first baseline one ascent below the
        // padded top and the glyph tops start at the padding.
        float baseline = top + PADDING - codePaint.getFontMetrics().ascent;
        for (String line : lines) {
            // RTL lines are measured and aligned to the inner right edge; LTR lines start at the
            // left padding.
            float lineX = layoutDirection == View.LAYOUT_DIRECTION_RTL
                    ? x + width - PADDING - codePaint.measureText(line) : x + PADDING;
            canvas.drawText(line, lineX, baseline, codePaint);
            baseline += lineHeight;
        }
    }
}

package com.belrozo.videobox.view;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;

import androidx.annotation.NonNull;

/**
 * Paints the background of a text run over several lines: the first line from the run's start to
 * the line's end (drawableStart), every full line between (drawableMiddle), and the last line from
 * its start to the run's end (drawableEnd). Line ends are widened by the padding; right-to-left
 * lines are mirrored.
 */
public class AbsDocsUIProxy extends BigTextContent {
    @NonNull
    private final Drawable drawableMiddle;
    @NonNull
    private final Drawable drawableEnd;

    public AbsDocsUIProxy(int horizontalPadding, int style, @NonNull Drawable drawableStart,
                          @NonNull Drawable drawableMiddle, @NonNull Drawable drawableEnd) {
        super(horizontalPadding, style, drawableStart);
        this.drawableMiddle = drawableMiddle;
        this.drawableEnd = drawableEnd;
    }

    @Override
    public void draw(@NonNull Canvas canvas, @NonNull Layout layout, int startLine, int endLine,
                     int start, int end) {
        boolean rtl = layout.getParagraphDirection(startLine) == Layout.DIR_RIGHT_TO_LEFT;
        int firstLineEnd = rtl ? (int) layout.getLineLeft(startLine) - horizontalPadding
                : (int) layout.getLineRight(startLine) + horizontalPadding;
        drawPart(canvas, drawable, Math.min(start, firstLineEnd), layout.getLineTop(startLine),
                Math.max(start, firstLineEnd), layout.getLineBottom(startLine));
        for (int line = startLine + 1; line < endLine; line++) {
            drawPart(canvas, drawableMiddle, (int) layout.getLineLeft(line) - horizontalPadding,
                    layout.getLineTop(line), (int) layout.getLineRight(line) + horizontalPadding,
                    layout.getLineBottom(line));
        }
        int lastLineStart = layout.getParagraphDirection(endLine) == Layout.DIR_RIGHT_TO_LEFT
                ? (int) layout.getLineRight(endLine) + horizontalPadding
                : (int) layout.getLineLeft(endLine) - horizontalPadding;
        drawPart(canvas, drawableEnd, Math.min(lastLineStart, end), layout.getLineTop(endLine),
                Math.max(lastLineStart, end), layout.getLineBottom(endLine));
    }
}

package com.belrozo.videobox.view;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;

import androidx.annotation.NonNull;

/**
 * Paints a background drawable behind a text run that sits on one line: from x = left to x = right
 * (already widened by the padding) and from the line's top to its bottom. AbsDocsUIProxy does runs
 * over several lines.
 */
public class BigTextContent {
    protected final int horizontalPadding;
    protected final int style;
    @NonNull
    protected final Drawable drawable;

    public BigTextContent(int horizontalPadding, int style, @NonNull Drawable drawable) {
        this.horizontalPadding = horizontalPadding;
        this.style = style;
        this.drawable = drawable;
    }

    public void draw(@NonNull Canvas canvas, @NonNull Layout layout, int startLine, int endLine,
                     int left, int right) {
        drawPart(canvas, drawable, Math.min(left, right), layout.getLineTop(startLine),
                Math.max(left, right), layout.getLineBottom(startLine));
    }

    protected static void drawPart(@NonNull Canvas canvas, @NonNull Drawable d, int left, int top,
                                   int right, int bottom) {
        d.setBounds(left, top, right, bottom);
        d.draw(canvas);
    }
}

package us.zoom.proguard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A custom emoji: the picture in the file at source, drawn size x size in place of the ":name:"
 * text it covers. Until a size is set (size <= 0), or when the file can't be decoded, the covered
 * text is drawn as it is.
 */
public class CustomEmojiSpan extends ReplacementSpan {
    @NonNull
    private final CharSequence name;
    @NonNull
    private final String source;
    private int width;
    private int height;
    @Nullable
    private Bitmap bitmap;
    private boolean decoded = false;

    public CustomEmojiSpan(@NonNull CharSequence name, @NonNull String source, int size) {
        this.name = name;
        this.source = source;
        this.width = size;
        this.height = size;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Nullable
    private Bitmap getBitmap() {
        if (!decoded) {
            decoded = true;
            bitmap = BitmapFactory.decodeFile(source);
        }
        return bitmap;
    }

    private boolean showsImage() {
        return width > 0 && height > 0 && getBitmap() != null;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                       @Nullable Paint.FontMetricsInt fm) {
        if (!showsImage()) {
            return Math.round(paint.measureText(text, start, end));
        }
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            // Keeps the text baseline and grows the line upward when the picture is taller.
            int extra = Math.max(0, height - (pfm.descent - pfm.ascent));
            fm.ascent = pfm.ascent - extra;
            fm.top = Math.min(pfm.top, fm.ascent);
            fm.descent = pfm.descent;
            fm.bottom = pfm.bottom;
        }
        return width;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top,
                     int y, int bottom, @NonNull Paint paint) {
        if (!showsImage()) {
            canvas.drawText(text, start, end, x, y, paint);
            return;
        }
        int left = Math.round(x);
        int imgBottom = y + paint.getFontMetricsInt().descent;
        canvas.drawBitmap(bitmap, null, new Rect(left, imgBottom - height, left + width, imgBottom), paint);
    }

    @NonNull
    public CharSequence getName() {
        return name;
    }
}

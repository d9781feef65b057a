package us.zoom.proguard;

import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import androidx.annotation.NonNull;

/**
 * Shows an emoji as a picture, sized by setSize (EmojiFormatHelper sizes it from the text size).
 */
public class EmojiImageSpan extends DynamicDrawableSpan {
    @NonNull
    private final Drawable drawable;

    public EmojiImageSpan(@NonNull Drawable drawable) {
        super(ALIGN_BOTTOM);
        this.drawable = drawable;
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    public void setSize(int width, int height) {
        drawable.setBounds(0, 0, width, height);
    }

    @Override
    @NonNull
    public Drawable getDrawable() {
        return drawable;
    }
}

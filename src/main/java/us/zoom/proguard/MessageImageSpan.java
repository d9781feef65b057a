/*
 * Wraps one fixed drawable for inline use in a chat message's text, together with the image URL
 * and the source text it stands for, which callers read back. The Android span machinery measures
 * and draws it through getDrawable.
 */
package us.zoom.proguard;

import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A picture in a chat message's text: drawn in place of its source text, loaded from its URL.
 */
public class MessageImageSpan extends DynamicDrawableSpan {
    @NonNull
    private final Drawable drawable;
    @Nullable
    private final String imageUrl;
    @Nullable
    private final String sourceText;

    public MessageImageSpan(@NonNull Drawable drawable, @Nullable String imageUrl, @Nullable String sourceText) {
        super(ALIGN_BOTTOM);
        this.drawable = drawable;
        this.imageUrl = imageUrl;
        this.sourceText = sourceText;
        // DynamicDrawableSpan measures the span from the drawable's bounds, so they are set once
        // here to the drawable's intrinsic size; unset bounds would make the span measure as
        // empty.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    @Override
    @NonNull
    public Drawable getDrawable() {
        return drawable;
    }

    @Nullable
    public String getImageUrl() {
        return imageUrl;
    }

    @Nullable
    public String getSourceText() {
        return sourceText;
    }
}

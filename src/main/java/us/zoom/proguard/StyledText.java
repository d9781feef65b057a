package us.zoom.proguard;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Text with styles on parts of it, the parts named by their text. */
public class StyledText extends SpannableStringBuilder {
    public StyledText(@Nullable CharSequence text) {
        super(text == null ? "" : text);
    }

    /** Applies the styles to the first occurrence of {@code part}; an absent part is left alone. */
    @NonNull
    public StyledText setStyles(@Nullable String part, @NonNull CharacterStyle[] styles) {
        if (StringUtils.isEmpty(part)) {
            return this;
        }
        int start = toString().indexOf(part);
        if (start < 0) {
            return this;
        }
        for (CharacterStyle style : styles) {
            setSpan(CharacterStyle.wrap(style), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}

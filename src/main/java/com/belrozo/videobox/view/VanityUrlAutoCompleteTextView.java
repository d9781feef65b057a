package com.belrozo.videobox.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * The join screen's personal-link field (a vanity URL name): one line of URL text without spaces,
 * with a drop-down of earlier names (the adapter the screen sets).
 */
public class VanityUrlAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public VanityUrlAutoCompleteTextView(@NonNull Context context) {
        this(context, null);
    }

    public VanityUrlAutoCompleteTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.autoCompleteTextViewStyle);
    }

    public VanityUrlAutoCompleteTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        setFilters(new InputFilter[] {NO_SPACES});
        setThreshold(1);
    }

    /** Drops whitespace from what is typed or pasted (a link name has none). */
    static final InputFilter NO_SPACES = (source, start, end, dest, dstart, dend) -> {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isWhitespace(c)) {
                if (kept == null) kept = new StringBuilder(source.subSequence(start, i));
            } else if (kept != null) {
                kept.append(c);
            }
        }
        return kept; // null keeps the source as it is
    };
}

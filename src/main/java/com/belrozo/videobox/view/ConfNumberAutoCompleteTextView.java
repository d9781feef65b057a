package com.belrozo.videobox.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * The join screen's meeting-number field: like {@link ConfNumberEditText} (digits, grouped as
 * 123 456 7890 while typing) with a drop-down of earlier numbers (the adapter the screen sets).
 */
public class ConfNumberAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public ConfNumberAutoCompleteTextView(@NonNull Context context) {
        this(context, null);
    }

    public ConfNumberAutoCompleteTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.autoCompleteTextViewStyle);
    }

    public ConfNumberAutoCompleteTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setKeyListener(DigitsKeyListener.getInstance("0123456789 "));
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(
                ConfNumberEditText.MAX_DIGITS + ConfNumberEditText.MAX_DIGITS / 3)});
        addTextChangedListener(new ConfNumberEditText.MeetingNumberWatcher());
        // The list opens from the first digit.
        setThreshold(1);
    }

    /** The digits typed, without the group spaces. */
    @NonNull
    public String getConfNumberText() {
        return ConfNumberEditText.digitsOf(getText());
    }
}

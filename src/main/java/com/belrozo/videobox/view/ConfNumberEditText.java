package com.belrozo.videobox.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import us.zoom.proguard.StringUtils;

/**
 * The meeting-number field (personal meeting ID): digits only, shown grouped as the app writes
 * meeting numbers everywhere (StringUtils.formatMeetingNo: 123 456 7890) while typing.
 */
public class ConfNumberEditText extends AppCompatEditText {
    static final int MAX_DIGITS = 11;

    public ConfNumberEditText(@NonNull Context context) {
        this(context, null);
    }

    public ConfNumberEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public ConfNumberEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setKeyListener(DigitsKeyListener.getInstance("0123456789 "));
        // Room for the digits and the spaces between their groups.
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(MAX_DIGITS + MAX_DIGITS / 3)});
        addTextChangedListener(new MeetingNumberWatcher());
    }

    /** The digits typed, without the group spaces. */
    @NonNull
    public String getConfNumberText() {
        return digitsOf(getText());
    }

    /** The number typed, or 0 when nothing (or nothing valid) is typed. */
    public long getConfNumber() {
        String digits = getConfNumberText();
        if (digits.isEmpty()) return 0;
        try {
            return Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Regroups the digits of the text it watches as a meeting number (123 456 7890) after each edit. */
    static final class MeetingNumberWatcher implements TextWatcher {
        private boolean formatting;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (formatting) return;
            String formatted = StringUtils.formatMeetingNo(digitsOf(s));
            if (formatted.contentEquals(s)) return;
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
        }
    }

    @NonNull
    static String digitsOf(@Nullable CharSequence s) {
        if (s == null) return "";
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= '0' && c <= '9') sb.append(c);
        }
        return sb.toString();
    }
}

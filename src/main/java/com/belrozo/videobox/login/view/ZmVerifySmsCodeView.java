/*
 * A digits-only code box: the constructor builds one centred number entry and watches its text,
 * and every edit goes through onCodeChanged. onCodeChanged strips, trims or clears the text,
 * writes it back, and reports a full code to the listener. The mUpdating flag is shared by clear
 * and onCodeChanged, so the text they write themselves is not processed a second time.
 */
package com.belrozo.videobox.login.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Entry of a six-digit verification code. Once six digits are in, the listener gets the code. With
 * parsing enabled, pasted text is reduced to its digits (so a pasted "Your code: 123-456" fills in).
 */
public class ZmVerifySmsCodeView extends LinearLayout {
    public static final int CODE_LENGTH = 6;

    public interface VerifyCodeListener {
        void onInputComplete(String verifyCode);
    }

    @NonNull
    private final EditText mCodeEdit;
    @Nullable
    private VerifyCodeListener mVerifyCodeListener;
    private boolean mEnableParseText = false;
    /**
     * True while this class is writing the text itself. Without it, setText inside
     * afterTextChanged would re-enter onCodeChanged.
     */
    private boolean mUpdating = false;

    public ZmVerifySmsCodeView(@NonNull Context context) {
        this(context, null);
    }

    public ZmVerifySmsCodeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mCodeEdit = new EditText(context);
        mCodeEdit.setGravity(Gravity.CENTER);
        mCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The letter spacing is in ems and spreads the six digits apart inside the single entry.
        mCodeEdit.setLetterSpacing(0.5f);
        addView(mCodeEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The layout's android:hint is the entry's hint.
        int hint = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "hint", 0);
        // getAttributeResourceValue gives 0 when android:hint is absent or is not a resource
        // reference, so a literal string hint is not applied.
        if (hint != 0) {
            mCodeEdit.setHint(hint);
        }
        mCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onCodeChanged(s);
            }
        });
        initialize();
    }

    /** Back to an empty entry; parsing pasted text stays as set. */
    public void initialize() {
        // Setting an empty filter array removes any filters set on the entry earlier.
        mCodeEdit.setFilters(new InputFilter[0]);
        clear();
    }

    public void clear() {
        mUpdating = true;
        mCodeEdit.setText("");
        mUpdating = false;
    }

    public void setEnableParseText(boolean enable) {
        mEnableParseText = enable;
    }

    public void setmVerifyCodeListener(@Nullable VerifyCodeListener listener) {
        mVerifyCodeListener = listener;
    }

    @NonNull
    public String getVerifyCode() {
        // The null check makes an entry with no text read as "".
        return mCodeEdit.getText() == null ? "" : mCodeEdit.getText().toString();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mCodeEdit.setEnabled(enabled);
    }

    private void onCodeChanged(@NonNull Editable s) {
        if (mUpdating) {
            return;
        }
        String text = s.toString();
        String digits = text.replaceAll("[^0-9]", "");
        // Without parsing, any non-digit character clears the whole entry, e.g. a pasted "12-34"
        // becomes "".
        if (!mEnableParseText && !digits.equals(text)) {
            digits = "";
        }
        // Extra digits are cut off, so "12345678" becomes "123456".
        if (digits.length() > CODE_LENGTH) {
            digits = digits.substring(0, CODE_LENGTH);
        }
        if (!digits.equals(text)) {
            mUpdating = true;
            mCodeEdit.setText(digits);
            // Keeps the caret after the last digit once the text has been replaced.
            mCodeEdit.setSelection(digits.length());
            mUpdating = false;
        }
        // This runs on every edit that leaves six digits. Typing a seventh digit, which is cut
        // off, reports the same code again.
        if (digits.length() == CODE_LENGTH && mVerifyCodeListener != null) {
            mVerifyCodeListener.onInputComplete(digits);
        }
    }
}

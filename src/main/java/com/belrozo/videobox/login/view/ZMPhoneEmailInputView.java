/*
 * Shows a one-line text field for a phone number or an email address, and shows or hides a prefix
 * view according to what was typed. Each edit passes through a TextWatcher that trims the text and
 * hides the prefix for anything matching the platform email pattern. It shows the prefix for plain
 * digits with an optional leading "+", which it strips from the field, and then passes the trimmed
 * text to an optional listener. All three constructors inflate the same layout into this
 * horizontal LinearLayout, and the other public methods forward to the inner EditText.
 */
package com.belrozo.videobox.login.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.qa.ZmInputUtils;

import us.zoom.videomeetings.AppResources;

/**
 * Define the View for input Phone or Email<br>
 *
 * This View will show the prefix view for phone, and hide it for email.
 */
public class ZMPhoneEmailInputView extends LinearLayout {
    private TextView prefixView;
    private EditText inputView;
    private PhoneEmailTextListener listener;

    private boolean textChanging = false;
    private String lastText = "";
    /**
     * Fires on every edit of inputView, including edits made by setText inside afterTextChanged,
     * so that method must guard against re-entering itself.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Writing into inputView while handling a change calls this watcher again; the flag
            // makes that nested call do nothing, so the "+" stripping runs once per edit.
            if (!textChanging) {
                textChanging = true;
                // Trimmed only for deciding the case and for the callback; the field keeps its
                // surrounding spaces unless the "+" branch rewrites it. E.g. " +123 " becomes
                // "+123", the field is set to "123" and the listener receives "123".
                String str = s.toString().trim();
                // check if the text is Email or Phone
                if (checkEmailAddress(str)) {
                    prefixView.setVisibility(GONE);
                } else if (str.matches("^\\+?\\d+$")) {
                    // only number or number prefixed by "+" is treated as phone
                    if (str.startsWith("+")) {
                        // Example: "+4412" matches the phone pattern, so the field is rewritten to
                        // "4412" and the cursor moves to its end, and the plus is not kept in the
                        // text.
                        str = str.substring(1);
                        inputView.setText(str);
                        inputView.setSelection(str.length());
                    }
                    prefixView.setVisibility(VISIBLE);
                } else {
                    // Mixed input such as "12ab" matches neither case, and neither does an empty
                    // field, because the digit pattern needs at least one digit; both hide the
                    // prefix.
                    prefixView.setVisibility(GONE);
                }
                // Cleared before the callback, so if the listener itself changes the text, the
                // watcher handles that change as a new edit.
                textChanging = false;
                // trigger the callback for change event
                if (listener != null) {
                    listener.onPhoneEmailChanged(str);
                }
            }
        }
    };

    public ZMPhoneEmailInputView(Context context) {
        super(context);
        initViews(context);
    }

    public ZMPhoneEmailInputView(Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ZMPhoneEmailInputView(Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(
                AppResources.layout.zm_signin_phone_email_view,
                this,
                true);
        prefixView = findViewById(AppResources.ViewIds.prefixView);
        inputView = findViewById(AppResources.ViewIds.inputView);
        // Plain text input lets both address characters and digits be typed; the watcher is
        // attached only after both child views are found, since it uses prefixView.
        inputView.setInputType(InputType.TYPE_CLASS_TEXT);
        inputView.addTextChangedListener(textWatcher);
    }

    private boolean checkEmailAddress(String input) {
        return Patterns.EMAIL_ADDRESS.matcher(input).matches();

    }

    public void setSelectionRange(int firstPos, int lastPos) {
        inputView.setSelection(firstPos, lastPos);
    }

    public boolean requestInputFocus() {
        return inputView.requestFocus();
    }

    public EditText getEditText() {
        return inputView;
    }

    /**
     * Reads the text through ZmInputUtils, or falls back to an empty string when the field holds
     * no Editable; the value is returned unchanged whether or not it is an email address.
     */
    public String getRealText() {
        String str = "";
        if (inputView.getText() != null) {
            str = ZmInputUtils.getInputText(inputView);
        }
        // check if the text is Email or Phone
        if (checkEmailAddress(str)) {
            return str;
        } else {
            return str;
        }
    }

    public Editable getText() {
        return inputView.getText();
    }

    public void setHint(int hint) {
        inputView.setHint(hint);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and passing null stops the
     * callbacks.
     */
    public void setPhoneEmailTextChangedListener(
            PhoneEmailTextListener listener) {
        this.listener = listener;
    }

    /**
     * Goes through the watcher just like typing, so a "+"-prefixed number passed here is stored
     * without the plus and the listener is notified.
     */
    public void setText(String text) {
        inputView.setText(text);
    }

    public interface PhoneEmailTextListener {
        void onPhoneEmailChanged(String phoneOrEmail);
    }
}

/*
 * Builds a search field in code as a horizontal row: an edit box taking all spare width, a hidden
 * result counter and a hidden clear button. Every text change and editor action of the edit box
 * goes to the single listener when one is set, while the bar itself shows the clear button only
 * while text is present. Colours come from the onDark flag and are reapplied whenever it changes,
 * and setEnabled passes through to the box and the clear button.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Search field used by the chat, phone and contact search pages: an edit box, an optional
 * "n/m" result counter and a clear button. Text changes, editor actions and the clear button are
 * reported to one {@link OnSearchBarListener}.
 */
public class ZMSearchBar extends LinearLayout {

    /** Listener for the search bar. Every method has an empty default so callers override what they need. */
    public interface OnSearchBarListener {
        default void onClearSearch() {
        }

        default void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        default void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        default void afterTextChanged(@NonNull Editable s) {
        }

        default boolean onEditorAction(TextView v, int actionId, @Nullable KeyEvent event) {
            return false;
        }
    }

    /** Variant of the listener whose clear callback is named {@link #onSearchCleared()}. */
    public interface SearchBarListener extends OnSearchBarListener {
        default void onSearchCleared() {
        }

        /**
         * Clearing reaches onSearchCleared only through this default, so an implementer who
         * overrides onClearSearch itself stops onSearchCleared from being called.
         */
        @Override
        default void onClearSearch() {
            onSearchCleared();
        }
    }

    @NonNull
    private final EditText editText;
    @NonNull
    private final TextView resultView;
    @NonNull
    private final ImageButton clearButton;
    @Nullable
    private OnSearchBarListener listener;
    /**
     * True means light text and hint colours, which is what the constructor applies before any
     * call to setOnDark.
     */
    private boolean onDark = true;

    public ZMSearchBar(@NonNull Context context) {
        this(context, null);
    }

    public ZMSearchBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZMSearchBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setBackground(null);
        // The layout's android:hint is the field's hint.
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.hint});
        editText.setHint(a.getText(0));
        a.recycle();
        // Zero width with weight 1 lets the box fill whatever space the counter and clear button
        // leave over.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // The layout's android:hint is the field's hint.
        int hint = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "hint", 0);
        // A hint given as a resource reference yields a non-zero id and replaces the text read
        // above; a literal string gives 0 and leaves that text in place.
        if (hint != 0) {
            editText.setHint(hint);
        }

        resultView = new TextView(context);
        resultView.setVisibility(GONE);
        addView(resultView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        clearButton = new ImageButton(context);
        clearButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clearButton.setBackground(null);
        clearButton.setContentDescription(context.getString(android.R.string.cancel));
        clearButton.setVisibility(GONE);
        clearButton.setOnClickListener(v -> {
            // Emptying the text first runs the watcher below, so listeners get their text
            // callbacks and the button hides itself before onClearSearch arrives.
            editText.setText("");
            clearSearchResult();
            if (listener != null) {
                listener.onClearSearch();
            }
        });
        addView(clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (listener != null) {
                    listener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs for text set in code as well as for typing, so the clear button is shown
                // only while the field holds text.
                clearButton.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
                if (listener != null) {
                    listener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.afterTextChanged(s);
                }
            }
        });
        // Without a listener the action is reported as not handled, which leaves the default
        // editor handling in place.
        editText.setOnEditorActionListener((v, actionId, event) ->
                listener != null && listener.onEditorAction(v, actionId, event));
        // Runs last because it colours all three child views, which must exist by this point.
        applyColors();
    }

    @NonNull
    public EditText getEditText() {
        return editText;
    }

    /** Current text of the search field, never null. */
    @NonNull
    public String getText() {
        Editable text = editText.getText();
        // Keeps the never-null promise by returning an empty string in place of a null Editable.
        return text == null ? "" : text.toString();
    }

    public void setText(@Nullable CharSequence text) {
        editText.setText(text);
        if (text != null) {
            // Puts the cursor after the new text; a null text skips this.
            editText.setSelection(editText.length());
        }
    }

    public void setHint(@Nullable CharSequence hint) {
        editText.setHint(hint);
    }

    public void setHint(int resId) {
        editText.setHint(resId);
    }

    public void setOnSearchBarListener(@Nullable OnSearchBarListener listener) {
        this.listener = listener;
    }

    /** Picks light text for a dark background ({@code true}) or dark text for a light one. */
    public void setOnDark(boolean onDark) {
        this.onDark = onDark;
        applyColors();
    }

    public boolean isOnDark() {
        return onDark;
    }

    /** Shows "current/total" next to the field; current is 0-based. */
    public void setSearchResult(int current, int total) {
        if (total <= 0) {
            resultView.setText("0/0");
        } else {
            // Clamps current into 0 to total-1 before showing it 1-based: current 5 with total 3
            // gives min(5,2)=2, shown as 3/3, and current -1 with total 4 gives 0, shown as 1/4.
            resultView.setText((Math.max(0, Math.min(current, total - 1)) + 1) + "/" + total);
        }
        resultView.setVisibility(VISIBLE);
    }

    public void clearSearchResult() {
        resultView.setText("");
        resultView.setVisibility(GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The children are set by hand because disabling the layout alone does not disable them;
        // the counter is left as it is.
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
        clearButton.setEnabled(enabled);
    }

    private void applyColors() {
        int text = onDark ? Color.WHITE : Color.BLACK;
        int hint = onDark ? 0xB3FFFFFF : 0x8A000000;
        editText.setTextColor(text);
        editText.setHintTextColor(hint);
        resultView.setTextColor(hint);
        // The counter and the clear icon share the hint colour, so both follow onDark together
        // with the field.
        clearButton.setColorFilter(hint);
    }

    @NonNull
    View getClearButton() {
        return clearButton;
    }
}

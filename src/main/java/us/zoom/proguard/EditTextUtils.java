package us.zoom.proguard;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

/** EditText helpers. */
public final class EditTextUtils {
    private EditTextUtils() {
    }

    /** Commits the text the keyboard is still composing, so it is part of the field's text. */
    public static void finishComposing(@Nullable EditText editText) {
        if (editText == null) {
            return;
        }
        editText.clearComposingText();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.restartInput(editText);
        }
    }
}

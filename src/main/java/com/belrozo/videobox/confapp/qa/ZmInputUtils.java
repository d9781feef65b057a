package com.belrozo.videobox.confapp.qa;

import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Text typed into input fields. */
public final class ZmInputUtils {
    private ZmInputUtils() {
    }

    /** What the user typed, without the blanks around it; "" for no field or no text. */
    @NonNull
    public static String getInputText(@Nullable EditText editText) {
        if (editText == null || editText.getText() == null) {
            return "";
        }
        return editText.getText().toString().trim();
    }
}

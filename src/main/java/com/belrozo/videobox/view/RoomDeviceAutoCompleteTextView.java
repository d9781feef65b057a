package com.belrozo.videobox.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * The room-system call-out field: the room device's address (IP, H.323 or SIP URI), one line without
 * spaces, with a drop-down of devices called before (the adapter the screen sets).
 */
public class RoomDeviceAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public RoomDeviceAutoCompleteTextView(@NonNull Context context) {
        this(context, null);
    }

    public RoomDeviceAutoCompleteTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.autoCompleteTextViewStyle);
    }

    public RoomDeviceAutoCompleteTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        setFilters(new InputFilter[] {VanityUrlAutoCompleteTextView.NO_SPACES});
        setThreshold(1);
    }
}

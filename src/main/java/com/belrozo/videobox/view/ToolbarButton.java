package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.widget.view.ZMTextView;

/**
 * One button of the meeting toolbars: a label with its icon drawn above it, centred, taking clicks and
 * focus like a button.
 */
public class ToolbarButton extends ZMTextView {

    public ToolbarButton(@NonNull Context context) {
        super(context);
        initView();
    }

    public ToolbarButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ToolbarButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return android.widget.Button.class.getName();
    }
}

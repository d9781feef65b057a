package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of zm_share_toolbar (ZmShareToolbarBinding), the row of toolbar buttons; no behaviour is written for it: no line of the code gives one. */
public class ToolbarDragView extends LinearLayout {

    public ToolbarDragView(@NonNull Context context) {
        super(context);
    }

    public ToolbarDragView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolbarDragView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

package com.belrozo.videobox.conference.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of activity_foldable_conf_tablet (ActivityFoldableConfTabletBinding); no behaviour is written for it: no line of the code gives one. */
public class ZmTabletMainControlLayout extends FrameLayout {

    public ZmTabletMainControlLayout(@NonNull Context context) {
        super(context);
    }

    public ZmTabletMainControlLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmTabletMainControlLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

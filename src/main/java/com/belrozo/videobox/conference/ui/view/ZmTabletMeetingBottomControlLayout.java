package com.belrozo.videobox.conference.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of tablet_toolbar_layout (TabletToolbarLayoutBinding); no behaviour is written for it: no line of the code gives one. */
public class ZmTabletMeetingBottomControlLayout extends FrameLayout {

    public ZmTabletMeetingBottomControlLayout(@NonNull Context context) {
        super(context);
    }

    public ZmTabletMeetingBottomControlLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmTabletMeetingBottomControlLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

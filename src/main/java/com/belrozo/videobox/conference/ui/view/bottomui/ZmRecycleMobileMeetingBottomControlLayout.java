package com.belrozo.videobox.conference.ui.view.bottomui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of mobile_toolbar_layout (MobileToolbarLayoutBinding); no behaviour is written for it: no line of the code gives one. */
public class ZmRecycleMobileMeetingBottomControlLayout extends FrameLayout {

    public ZmRecycleMobileMeetingBottomControlLayout(@NonNull Context context) {
        super(context);
    }

    public ZmRecycleMobileMeetingBottomControlLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmRecycleMobileMeetingBottomControlLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

package com.belrozo.videobox.conference.ui.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/** The view of zm_conf_content_panel (ZmConfContentPanelBinding); no behaviour is written for it: no line of the code gives one. */
public class ZmConfContentViewPager extends ViewPager {

    public ZmConfContentViewPager(@NonNull Context context) {
        super(context);
    }

    public ZmConfContentViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}

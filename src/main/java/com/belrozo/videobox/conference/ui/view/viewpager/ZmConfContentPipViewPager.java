package com.belrozo.videobox.conference.ui.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/** The view of zm_conf_content_pip_panel (ZmConfContentPipPanelBinding); no behaviour is written for it: no line of the code gives one. */
public class ZmConfContentPipViewPager extends ViewPager {

    public ZmConfContentPipViewPager(@NonNull Context context) {
        super(context);
    }

    public ZmConfContentPipViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}

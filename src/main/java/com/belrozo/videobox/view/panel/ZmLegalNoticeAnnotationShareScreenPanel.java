package com.belrozo.videobox.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of zm_share_toolbar (ZmShareToolbarBinding); no behaviour is written for it: no line of the code gives one. */
public class ZmLegalNoticeAnnotationShareScreenPanel extends FrameLayout {

    public ZmLegalNoticeAnnotationShareScreenPanel(@NonNull Context context) {
        super(context);
    }

    public ZmLegalNoticeAnnotationShareScreenPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmLegalNoticeAnnotationShareScreenPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

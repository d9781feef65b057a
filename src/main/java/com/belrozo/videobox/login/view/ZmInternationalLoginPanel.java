package com.belrozo.videobox.login.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of zm_view_international_login (ZmViewInternationalLoginBinding); no behaviour is written for it: no line of the code gives one. */
public class ZmInternationalLoginPanel extends FrameLayout {

    public ZmInternationalLoginPanel(@NonNull Context context) {
        super(context);
    }

    public ZmInternationalLoginPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmInternationalLoginPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

package com.belrozo.videobox.newcalling;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of zm_new_conf_state_call_connecting (ZmNewConfStateCallConnectingBinding); no behaviour is written for it: no line of the code gives one. */
public class ZmCallOutPreview extends LinearLayout {

    public ZmCallOutPreview(@NonNull Context context) {
        super(context);
    }

    public ZmCallOutPreview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmCallOutPreview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

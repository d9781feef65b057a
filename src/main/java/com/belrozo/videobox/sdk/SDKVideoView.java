package com.belrozo.videobox.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of zm_videoview_sdk (ZmVideoviewSdkBinding); no behaviour is written for it: no line of the code gives one. */
public class SDKVideoView extends View {

    public SDKVideoView(@NonNull Context context) {
        super(context);
    }

    public SDKVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SDKVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

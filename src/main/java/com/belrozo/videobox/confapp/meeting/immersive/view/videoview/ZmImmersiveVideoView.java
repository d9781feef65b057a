package com.belrozo.videobox.confapp.meeting.immersive.view.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of zm_immersive_layout (ZmImmersiveLayoutBinding); no behaviour is written for it: no line of the code gives one. */
public class ZmImmersiveVideoView extends View {

    public ZmImmersiveVideoView(@NonNull Context context) {
        super(context);
    }

    public ZmImmersiveVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmImmersiveVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

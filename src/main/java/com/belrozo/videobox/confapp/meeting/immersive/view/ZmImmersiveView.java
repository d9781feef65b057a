package com.belrozo.videobox.confapp.meeting.immersive.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of fragment_custom_layout (FragmentCustomLayoutBinding); no behaviour is written for it: no line of the code gives one. */
public class ZmImmersiveView extends View {

    public ZmImmersiveView(@NonNull Context context) {
        super(context);
    }

    public ZmImmersiveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmImmersiveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

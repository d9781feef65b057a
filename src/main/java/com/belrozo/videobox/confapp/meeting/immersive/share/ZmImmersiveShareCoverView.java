package com.belrozo.videobox.confapp.meeting.immersive.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view of fragment_custom_layout (FragmentCustomLayoutBinding); no behaviour is written for it: no line of the code gives one. */
public class ZmImmersiveShareCoverView extends View {

    public ZmImmersiveShareCoverView(@NonNull Context context) {
        super(context);
    }

    public ZmImmersiveShareCoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmImmersiveShareCoverView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

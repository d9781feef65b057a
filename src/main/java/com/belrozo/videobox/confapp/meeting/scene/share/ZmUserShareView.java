package com.belrozo.videobox.confapp.meeting.scene.share;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.common.render.views.ZmSingleRenderView;

/**
 * A user's shared screen in the share scene (one render unit).
 */
public class ZmUserShareView extends ZmSingleRenderView {
    public ZmUserShareView(@NonNull Context context) {
        super(context);
    }

    public ZmUserShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.belrozo.videobox.conference.ui.view.render;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.common.render.views.ZmSingleRenderView;

/**
 * One user's video, e.g. at the top of the video menu (one render unit; aspect mode, background and
 * round corners set by the caller).
 */
public class ZmUserVideoView extends ZmSingleRenderView {
    public ZmUserVideoView(@NonNull Context context) {
        super(context);
    }

    public ZmUserVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}

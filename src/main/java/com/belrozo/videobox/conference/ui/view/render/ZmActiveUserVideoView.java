package com.belrozo.videobox.conference.ui.view.render;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.common.render.views.ZmSingleRenderView;

/**
 * The active speaker's video in the meeting's main video scene (one render unit).
 */
public class ZmActiveUserVideoView extends ZmSingleRenderView {
    public ZmActiveUserVideoView(@NonNull Context context) {
        super(context);
    }

    public ZmActiveUserVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}

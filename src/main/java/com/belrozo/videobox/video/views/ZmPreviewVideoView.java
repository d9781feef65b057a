package com.belrozo.videobox.video.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.common.render.views.ZmSingleRenderView;

/**
 * The camera preview of the meeting's video screens and the join preview dialogs (rounded corners,
 * one render unit). The camera content itself waits on the camera capture engine.
 */
public class ZmPreviewVideoView extends ZmSingleRenderView {
    public ZmPreviewVideoView(@NonNull Context context) {
        super(context);
    }

    public ZmPreviewVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}

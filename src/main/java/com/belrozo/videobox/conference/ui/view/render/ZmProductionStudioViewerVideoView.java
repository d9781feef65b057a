/*
 * Declares only the two constructors, each passing straight to the single render view, so all of
 * its rendering behaviour comes from the base class.
 */
package com.belrozo.videobox.conference.ui.view.render;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.common.render.views.ZmSingleRenderView;

/**
 * The production studio viewer's video (one render unit).
 */
public class ZmProductionStudioViewerVideoView extends ZmSingleRenderView {
    public ZmProductionStudioViewerVideoView(@NonNull Context context) {
        super(context);
    }

    public ZmProductionStudioViewerVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}

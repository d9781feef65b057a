package com.belrozo.videobox.conference.ui.view.render;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.video.ZmBaseThumbnailRenderView;

/** The floating thumbnail of the meeting's video/share scenes, the dial pad and the app panel. */
public class ZmThumbnailRenderView extends ZmBaseThumbnailRenderView {
    public ZmThumbnailRenderView(@NonNull Context context) {
        super(context);
    }

    public ZmThumbnailRenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}

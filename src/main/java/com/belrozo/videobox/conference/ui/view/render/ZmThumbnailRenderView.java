package com.belrozo.videobox.conference.ui.view.render;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmUserVideoRenderUnit;
import com.belrozo.videobox.view.video.ZmBaseThumbnailRenderView;

import us.zoom.common.render.units.ZmBaseRenderUnit;

/** The floating thumbnail of the meeting's video/share scenes, the dial pad and the app panel. */
public class ZmThumbnailRenderView extends ZmBaseThumbnailRenderView {
    public ZmThumbnailRenderView(@NonNull Context context) {
        super(context);
    }

    public ZmThumbnailRenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Nullable
    @Override
    protected ZmBaseRenderUnit onGetDrawingUnit(int groupIndex, int width, int height) {
        return new ZmUserVideoRenderUnit();
    }

    /**
     * Shows user userId (1: myself) of conference instance confInstType. Stand-in: subscribing a user's video
     * to a unit is the native renderer's, and no call in the tree asks it to; the unit is only bound to the
     * user (its extensions follow the user). The share session (0 in every caller) is not drawn.
     */
    public void startRunning(final int confInstType, final long userId, long shareSessionId) {
        runWhenRendererReady(new Runnable() {
            @Override
            public void run() {
                if (mRenderingUnit instanceof ZmUserVideoRenderUnit) {
                    mRenderingUnit.instTransform(confInstType);
                    ((ZmUserVideoRenderUnit) mRenderingUnit).setUser(confInstType, userId);
                }
            }
        });
    }
}

package com.belrozo.videobox.video.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.joinflow.avpreview.ZmConfVideoPreviewCameraRenderUnit;

import java.util.List;

import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.feature.video.view.ZmCameraRenderView;
import us.zoom.proguard.VideoEffectsUtils;

/**
 * The camera preview of the meeting's video screens and the join preview dialogs (rounded corners,
 * one render unit): its unit draws the camera's preview in the video session of the instance the
 * user is in.
 */
public class ZmPreviewVideoView extends ZmCameraRenderView {
    /** Whether the next stop also takes the unit's extension views down. */
    private boolean mStopExtension = true;

    public ZmPreviewVideoView(@NonNull Context context) {
        super(context);
    }

    public ZmPreviewVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull
    @Override
    protected ZmBaseRenderUnit onGetDrawingUnit(int groupIndex, int width, int height) {
        return new ZmConfVideoPreviewCameraRenderUnit(groupIndex, width, height);
    }

    @Override
    public boolean startUnit(@NonNull ZmBaseRenderUnit unit, @NonNull String cameraId) {
        return unit instanceof ZmConfVideoPreviewCameraRenderUnit
                && ((ZmConfVideoPreviewCameraRenderUnit) unit).subscribe(cameraId);
    }

    @Override
    public boolean stopUnit(@NonNull ZmBaseRenderUnit unit) {
        return unit instanceof ZmConfVideoPreviewCameraRenderUnit
                && ((ZmConfVideoPreviewCameraRenderUnit) unit).unsubscribe(mStopExtension);
    }

    @Override
    public boolean applyAction(@NonNull ZmBaseRenderUnit unit, int action) {
        return unit instanceof ZmConfVideoPreviewCameraRenderUnit
                && ((ZmConfVideoPreviewCameraRenderUnit) unit).rotate(action);
    }

    /** Stops the preview; stopExtension false leaves the unit's extension views up. */
    public void stopRunning(boolean clearRender, boolean stopExtension) {
        mStopExtension = stopExtension;
        stopRunning(clearRender);
        mStopExtension = true;
    }

    /** Moves the preview to the device's camera at cameraIndex (in the device's camera order). */
    public void updateCamera(int cameraIndex) {
        List<String> cameraIds = new VideoEffectsUtils(getContext()).getCameraIds();
        if (cameraIndex < 0 || cameraIndex >= cameraIds.size()) {
            return;
        }
        stopRunning();
        startRunning(cameraIds.get(cameraIndex));
    }
}

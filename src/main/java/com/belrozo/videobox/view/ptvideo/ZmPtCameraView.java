package com.belrozo.videobox.view.ptvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.video.VideoRenderer;

/**
 * Stand-in for the native core's camera preview view (its renderer and the camera capture run in the core's
 * library, which is not here): it keeps the camera, rotation, mode and background it is given and whether a
 * preview runs, and draws nothing. The recording itself goes through ZMMediaClient.
 */
public class ZmPtCameraView extends View {
    public static final int RECORD_MODE_VIDEO = 1;

    /** The virtual background the preview is asked to apply. */
    public static class VirtualBkgConfig {
        private int selectedType;
        @Nullable
        private String selectedPath;

        public void setSelectedType(int selectedType) {
            this.selectedType = selectedType;
        }

        public void setSelectedPath(@Nullable String selectedPath) {
            this.selectedPath = selectedPath;
        }
    }

    @Nullable
    private VideoRenderer.Type rendererType;
    private int recordMode;
    @Nullable
    private VirtualBkgConfig virtualBkgConfig;
    @Nullable
    private String cameraId;
    private int cameraRotation;
    private boolean previewing;

    public ZmPtCameraView(@NonNull Context context) {
        super(context);
    }

    public ZmPtCameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(@NonNull Context context, @NonNull VideoRenderer.Type type) {
        rendererType = type;
    }

    public void setVideoRecordMode(int mode) {
        recordMode = mode;
    }

    public void setConfigureVirtualBkg(@Nullable VirtualBkgConfig config) {
        virtualBkgConfig = config;
    }

    /** Starts the preview of the camera cameraId (the device's default when null). */
    public void startPreview(@Nullable String cameraId) {
        this.cameraId = cameraId;
        previewing = true;
    }

    public void stopPreview() {
        previewing = false;
    }

    public void release() {
        previewing = false;
        rendererType = null;
    }

    /** Switches a running preview to the camera cameraId. */
    public void setCameraId(@Nullable String cameraId) {
        this.cameraId = cameraId;
    }

    /** The rotation the camera's picture needs on the current display. */
    public int getCameraRotation(@Nullable String cameraId) {
        return cameraRotation;
    }

    public void setCameraRotation(int rotation) {
        cameraRotation = rotation;
    }
}

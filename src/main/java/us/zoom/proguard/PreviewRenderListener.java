package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * Hears the in-meeting camera preview of the video scene: started on a camera, rotated, stopped.
 */
public interface PreviewRenderListener {
    void onPreviewStarted(@NonNull String cameraId);

    void onRotationChanged(int rotation);

    void stopRunning(boolean finished);
}

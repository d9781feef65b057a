package com.belrozo.nydus;

import androidx.annotation.Nullable;

import us.zoom.proguard.ConfCallback;
import us.zoom.proguard.MainboardGate;

/** The meeting core's camera capturer (the camera that sends this device's video or camera share). */
public final class VideoCapturer {

    private static final VideoCapturer INSTANCE = new VideoCapturer();

    private VideoCapturer() {
    }

    public static VideoCapturer getInstance() {
        return INSTANCE;
    }

    /** A camera that the capturer sends from, with its capture callbacks. */
    public interface Camera {
        void addCameraCaptureCallback(ConfCallback callback);

        void removeCameraCaptureCallback(ConfCallback callback);
    }

    /**
     * The camera the capturer sends from. Stand-in: the camera is opened and driven inside the native core, which is
     * not here, so there is none to follow.
     */
    @Nullable
    public Camera getCamera() {
        return null;
    }

    public boolean canZoomIn() {
        return MainboardGate.isLoaded() && canZoomInImpl();
    }

    public boolean canZoomOut() {
        return MainboardGate.isLoaded() && canZoomOutImpl();
    }

    public void zoomIn() {
        if (MainboardGate.isLoaded()) {
            zoomInImpl();
        }
    }

    public void zoomOut() {
        if (MainboardGate.isLoaded()) {
            zoomOutImpl();
        }
    }

    private native boolean canZoomInImpl();

    private native boolean canZoomOutImpl();

    private native void zoomInImpl();

    private native void zoomOutImpl();
}

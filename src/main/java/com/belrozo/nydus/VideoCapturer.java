package com.belrozo.nydus;

import us.zoom.proguard.MainboardGate;

/** The meeting core's camera capturer (the camera that sends this device's video or camera share). */
public final class VideoCapturer {

    private static final VideoCapturer INSTANCE = new VideoCapturer();

    private VideoCapturer() {
    }

    public static VideoCapturer getInstance() {
        return INSTANCE;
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

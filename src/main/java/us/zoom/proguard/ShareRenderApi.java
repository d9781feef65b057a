package us.zoom.proguard;

import com.belrozo.nydus.camera.ZMCameraMgr;

/**
 * The share-out render of the meeting core: the frames this device sends (camera, picture, file,
 * whiteboard) are rendered there.
 */
public final class ShareRenderApi {

    /**
     * Lets the core drop the current share-out render, so that another share source (a document
     * share) can take over.
     */
    public void release() {
        if (MainboardGate.isLoaded()) {
            releaseImpl();
        }
    }

    private boolean flashlightOn;

    /** The shared camera's flashlight: turns it on when off, off when on. */
    public void toggleFlashlight() {
        if (ZMCameraMgr.turnOnOrOffFlashlight(!flashlightOn)) {
            flashlightOn = !flashlightOn;
        }
    }

    public boolean isFlashlightOn() {
        return flashlightOn;
    }

    /** The camera share stopped, and its flashlight with it. */
    public void saveFlashlightStatus() {
        flashlightOn = false;
    }

    private static native void releaseImpl();
}

package us.zoom.proguard;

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

    private static native void releaseImpl();
}

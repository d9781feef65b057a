package us.zoom.proguard;

/** An annotation session over shared content as a share view drives it: started and shut down by the core, edited by the user. */
public interface AnnotationHandle {
    void onAnnotateStartedUp(boolean isZoomToolBarShow, long handle);

    void onAnnotateShutDown();

    void startEdit();

    void stopEdit();

    /** The share view moved or changed size. */
    void onLayoutChanged();
}

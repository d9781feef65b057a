/*
 * Each callback names the conference instance type and share source it concerns; an implementer
 * overrides only the events it handles.
 */
package us.zoom.proguard;

/** Receives the annotation-window callbacks that AnnoWindowSink relays; each has an empty default. */
public interface AnnoWindowObserver {
    /**
     * The frame arrives as left, top, right, bottom edges.
     */
    default void onSetAnnoWindowFrame(int confInstType, long shareSourceId, int left, int top, int right, int bottom) {
    }

    default void onTextBoxBeginEditing(int confInstType, long shareSourceId, int x, int y) {
    }

    default void onTextBoxEndEditing(int confInstType, long shareSourceId) {
    }

    default void onUpdatePickStatus(int confInstType, long shareSourceId, boolean hasPicked) {
    }

    default void onUpdateScreenDpiScale(int confInstType, long shareSourceId, float presenterDpi) {
    }
}

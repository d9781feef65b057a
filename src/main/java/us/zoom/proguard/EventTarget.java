package us.zoom.proguard;

/** A screen (activity, fragment, sheet) that queued EventTasks run against once it is active. */
public interface EventTarget {
    /** Refreshes the screen's UI from its current state. */
    void updateUIElement();
}

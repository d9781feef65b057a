package us.zoom.proguard;

/** Told when a view's visibility changes: the view's id, its old and its new visibility. */
public interface VisibilityChangedListener {
    void onVisibilityChanged(int viewId, int oldVisibility, int newVisibility);
}

package us.zoom.proguard;

/**
 * Told when a result list's rows changed, so its page can show or hide its own empty panel.
 */
public interface UpdateEmptyViewListener {
    /** emptyViewVisibility: whether the list has no rows now. */
    void onUpdateEmptyView(boolean emptyViewVisibility);
}

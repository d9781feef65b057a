package us.zoom.proguard;

/**
 * What the voicemail list tells its page: the data was refreshed, the empty view may change, and
 * the page was shown or hidden.
 */
public interface VoicemailListCallbacks extends VisibilityAware {
    void onDataRefresh();

    void updateEmptyView();

    void onVisibleRefresh();
}

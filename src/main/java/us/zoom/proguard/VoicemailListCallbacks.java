package us.zoom.proguard;

/**
 * What the voicemail list tells its page: the data was refreshed, select mode's views changed,
 * the empty view may change, and the page was shown or hidden.
 */
public interface VoicemailListCallbacks extends VisibilityAware {
    void onDataRefresh();

    void exitSelectModeUi();

    void enterSelectModeUi();

    void updateEmptyView();

    void onVisibleRefresh();
}

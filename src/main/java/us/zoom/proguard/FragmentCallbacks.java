package us.zoom.proguard;

/**
 * The online file viewer page as the viewer service drives it (IOnlineFileViewerService): the
 * page registers itself, and the service tells it when the document page loaded and when its
 * viewing session expired.
 */
public interface FragmentCallbacks {

    void onPageLoadFinished(boolean success);

    /** The viewing session expired: the page opens the document again. */
    void reopenOnlineFileViewer();
}

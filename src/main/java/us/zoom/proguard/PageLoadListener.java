package us.zoom.proguard;

/** Told when a list starts loading a page, whether the request went out, and whether its answer came. */
public interface PageLoadListener {
    void onLoadStart();

    void onLoadRequested(boolean success);

    void onLoadFinished(boolean success);
}

package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The native workforce-management app: its page URLs and state, and the web views showing it. */
public interface IZmWfmApp {
    String getHomeUrl();

    String getEmptyUrl();

    /** The WFM tokens (JSON) the page is given; null when there are none. */
    @Nullable
    String getTokenList();

    boolean isAvailable();

    boolean isZoomWFMEnabled();

    /** A web view (by id) now shows the WFM page. */
    void register(@NonNull String webViewId);

    void unregister(@NonNull String webViewId);
}

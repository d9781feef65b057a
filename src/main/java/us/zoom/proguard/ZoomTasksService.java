package us.zoom.proguard;

import androidx.annotation.NonNull;

/** The native tasks app: its page URL and user agent, whether tasks are on, and the web views showing it. */
public interface ZoomTasksService {
    String getUserAgentSuffix();

    boolean isCreateZoomTasksEnabled();

    boolean isZoomTasksEnabled();

    String getZoomTasksHomeUrl();

    /** A web view (by id) now shows the tasks page. */
    void register(@NonNull String webViewId);

    void unregister(@NonNull String webViewId);
}

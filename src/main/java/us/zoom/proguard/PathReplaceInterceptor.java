package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * Maps a page alias (for example an ExportablePageEnum ui value) onto a route path before the
 * router looks the path up.
 */
public abstract class PathReplaceInterceptor {

    /** True when this interceptor handles path. */
    public abstract boolean watch(@NonNull String path);

    /** The route path to use instead of path. */
    @NonNull
    public abstract String replace(@NonNull String path);
}

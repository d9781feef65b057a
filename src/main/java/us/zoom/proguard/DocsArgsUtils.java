package us.zoom.proguard;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * What a Docs page's arguments say about where it stands. "only_fragment" is set when the page fills a tab or
 * container of its host (the first page there, under the host's own bars) rather than a screen of its own; "from"
 * tells who opened it (2 = the Docs tab of the main screen).
 */
public final class DocsArgsUtils {

    public static final String ARG_ONLY_FRAGMENT = "only_fragment";
    public static final String ARG_FROM = "from";
    public static final int FROM_MAIN_TAB = 2;

    private DocsArgsUtils() {
    }

    public static boolean isFromFirstPage(@Nullable Bundle args) {
        return args != null && args.getBoolean(ARG_ONLY_FRAGMENT, false);
    }

    /** An embedded page leaves the status bar to its host, so the page gets no top inset for it. */
    public static boolean ignoresStatusBar(@Nullable Bundle args) {
        return isFromFirstPage(args);
    }

    public static boolean isFromMainTab(@Nullable Bundle args) {
        return args != null && args.getInt(ARG_FROM, 0) == FROM_MAIN_TAB;
    }
}

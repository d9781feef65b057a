package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** What an apps page's title bar shows: its style and the app shown (null on the launcher). */
public class ZappTitleBarState {

    @NonNull
    private final ZappTitleBarStyle style;
    @Nullable
    private final ZappActionAppInfo appInfo;

    public ZappTitleBarState(@NonNull ZappTitleBarStyle style, @Nullable ZappActionAppInfo appInfo) {
        this.style = style;
        this.appInfo = appInfo;
    }

    @NonNull
    public ZappTitleBarStyle getStyle() {
        return style;
    }

    @Nullable
    public ZappActionAppInfo getAppInfo() {
        return appInfo;
    }
}

package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** An app as the apps page's menus and title bar show it: id, name, home and launch urls, icon file. */
public class ZappActionAppInfo {

    @NonNull
    private final String appId;
    @NonNull
    private final String appName;
    @NonNull
    private final String homeUrl;
    @NonNull
    private final String iconPath;
    @Nullable
    private final String launchUrl;

    public ZappActionAppInfo(@NonNull String appId, @NonNull String appName, @NonNull String homeUrl,
            @NonNull String iconPath, @Nullable String launchUrl) {
        this.appId = appId;
        this.appName = appName;
        this.homeUrl = homeUrl;
        this.iconPath = iconPath;
        this.launchUrl = launchUrl;
    }

    @NonNull
    public String getAppId() {
        return appId;
    }

    @NonNull
    public String getAppName() {
        return appName;
    }

    @NonNull
    public String getHomeUrl() {
        return homeUrl;
    }

    @NonNull
    public String getIconPath() {
        return iconPath;
    }

    /** The url that opens the app elsewhere (a room system); the home url when the core gave none. */
    @NonNull
    public String getLaunchUrl() {
        return launchUrl != null ? launchUrl : homeUrl;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZappActionAppInfo(" + appId + ", " + appName + ")";
    }
}

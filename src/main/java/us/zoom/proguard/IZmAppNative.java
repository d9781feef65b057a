package us.zoom.proguard;

import androidx.annotation.NonNull;
import us.zoom.zapp.protos.ZappProtos;

/**
 * The calls that ZmAppNative answers for the rest of the app; it is the one implementation.
 */
public interface IZmAppNative {
    boolean openApp(@NonNull String appId, @NonNull ZmOpenAppParam openAppParam);

    void handleNonAppWebMessage(@NonNull String appId, @NonNull String path, int instId);

    boolean refreshApp(@NonNull String appId, int instId);

    @NonNull ZappProtos.ZoomLabAppInfo getAppInLabByIndex(int index);

    @NonNull String getHoverLinkAppInfo(@NonNull String appId);

    void cleanApp(@NonNull String appId);

    @NonNull String getLauncherAppId(int type);

    boolean openAppLauncher(@NonNull String appId, @NonNull ZmOpenLauncherParam zappLaunchParam);
}

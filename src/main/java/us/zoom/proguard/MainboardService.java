/*
 * Declares the native mainboard calls the app makes: app activity and network notices, URL
 * handling, crash handler set-up, starting and ending the mainboard, and setting up and tearing
 * down the single-process meeting module. MainboardGate holds the one instance and hands it out.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The calls that ZmMainboardNative answers for the rest of the app; it is the one implementation.
 */
public interface MainboardService {
    void notifyAppActive();

    boolean queryBooleanPolicyValueFromMemory();

    void notifyAppInactive();

    boolean notifyUrlAction(@Nullable String url);

    int installNativeCrashHandler(int sdkver, @NonNull String clientVerPrint, @NonNull String zmanifestPath);

    /**
     * Every argument here is nullable except the int flag, so callers pass null for inputs they
     * lack.
     */
    int initMainboard(@Nullable String bundleFilePath, @Nullable String url, @Nullable byte[] proxyInfo, @Nullable String[] args, int keepSelfActiveFlag);

    void notifyConfProcessExitCorrectly();

    int termMainboard(int checkTimestamp);

    boolean isValidZrc(@Nullable String url);

    void setPbxExtensionNumber(@Nullable String pbxNumber);

    boolean isTroubleshootingVersion();

    void enableDefaultLog(boolean enable, int apiVersionNumber);

    boolean initConfModule4SingleProcess(@Nullable byte[] proxyInfo, @Nullable String[] args, boolean sdkInit, boolean enableDefaultLog, boolean enableThirdLog, boolean keepSelfActiveFlag);

    boolean termConfModule4SingleProcess();

    void unInit4SingleProcess();

    @Nullable String getRunningABI();

    boolean isNeonSupported();

    void notifyNetworkState(int ipType, int networkType);
}

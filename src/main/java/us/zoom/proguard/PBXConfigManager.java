package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.module.api.IMainService;

/**
 * App-state answers the phone and activity-tracking code reads: whether the app is in use now (a screen of it is in
 * front of the user, as the main service tells).
 */
public final class PBXConfigManager {
    private static final PBXConfigManager INSTANCE = new PBXConfigManager();

    private PBXConfigManager() {
    }

    @NonNull
    public static PBXConfigManager getInstance() {
        return INSTANCE;
    }

    /** Whether SMS sessions nobody engaged in are released after a while (an account option the core holds). */
    public boolean isSessionAutoReleaseEnabled() {
        return MainboardGate.isLoaded() && isSessionAutoReleaseEnabledImpl();
    }

    private static native boolean isSessionAutoReleaseEnabledImpl();

    public boolean isAppActive() {
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        return mainService != null && mainService.isAppInFront();
    }
}

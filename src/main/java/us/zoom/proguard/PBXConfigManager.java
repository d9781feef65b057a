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

    public boolean isAppActive() {
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        return mainService != null && mainService.isAppInFront();
    }
}

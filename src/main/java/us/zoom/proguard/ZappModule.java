package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps (Zapp) module of one process: the native sub-apps it holds (side car, phone app, ...). A sub-app runs
 * while its feature is switched on (ZappModuleManager.setFeatureEnabled).
 */
public abstract class ZappModule {

    @NonNull
    private final List<ZappBaseModule> mApps = new ArrayList<>();

    protected void addApp(@NonNull ZappBaseModule app) {
        mApps.add(app);
    }

    /** Initializes (isOn) or tears down every sub-app whose feature flag is in feature. */
    public void setFeatureEnabled(int feature, boolean isOn) {
        for (ZappBaseModule app : mApps) {
            if ((app.featureFlag() & feature) == 0) {
                continue;
            }
            if (isOn) {
                app.initialize();
            } else if (app.isInitialized()) {
                app.unInitialize();
            }
        }
    }

    public void unInitialize() {
        for (ZappBaseModule app : mApps) {
            if (app.isInitialized()) {
                app.unInitialize();
            }
        }
    }
}

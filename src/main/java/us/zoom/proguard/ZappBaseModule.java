package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * One native sub-app of the apps module (side car, phone app, ...): set up once by initialize and torn down by
 * unInitialize; featureFlag names the feature bit the sub-app belongs to.
 */
public abstract class ZappBaseModule {

    private boolean mInitialized;

    @NonNull
    public abstract String getTag();

    public abstract int featureFlag();

    public void initialize() {
        mInitialized = true;
        Logger2.info(getTag(), "initialized, feature " + featureFlag());
    }

    public void unInitialize() {
        mInitialized = false;
        Logger2.info(getTag(), "uninitialized");
    }

    public boolean isInitialized() {
        return mInitialized;
    }
}

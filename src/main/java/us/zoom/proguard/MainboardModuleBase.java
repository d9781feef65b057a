package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.core.model.ZmMainboardType;

/** A module that lives with one mainboard (its name and type are given by the service creating it). */
public class MainboardModuleBase extends ZmModule {
    private static final String TAG = "MainboardModuleBase";

    public MainboardModuleBase(@NonNull String name, @NonNull ZmMainboardType mainboardType) {
        super(name, mainboardType);
    }

    @Override
    public void initialize() {
        Logger2.info(TAG, "initialize " + getName() + " on " + getMainboardType());
    }

    @Override
    public void unInitialize() {
        Logger2.info(TAG, "unInitialize " + getName() + " on " + getMainboardType());
    }
}

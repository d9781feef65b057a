package com.belrozo.videobox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.bridge.template.IZmService;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.proguard.MainboardModuleBase;
import us.zoom.proguard.MessageEvent;
import us.zoom.proguard.ZmModule;

/**
 * Base of the main app's routed feature services: each names its module and creates it once per
 * process (later calls return that module); module messages need no handling here.
 */
public abstract class ZmBaseModuleService implements IZmService {

    @NonNull
    private final String mModuleName;
    @Nullable
    private ZmModule mModule;

    protected ZmBaseModuleService(@NonNull String moduleName) {
        mModuleName = moduleName;
    }

    @NonNull
    @Override
    public String getModuleName() {
        return mModuleName;
    }

    @Nullable
    @Override
    public synchronized ZmModule createModule(@NonNull ZmMainboardType mainboardType) {
        if (mModule == null) {
            mModule = new MainboardModuleBase(mModuleName, mainboardType);
        }
        return mModule;
    }

    @Override
    public <T> void onMessageReceived(@NonNull MessageEvent<T> msg) {
    }
}

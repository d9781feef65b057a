package com.belrozo.videobox.mainboard.module;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.belrozo.mdm.ZoomMdmPolicyProvider;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.module.api.zapp.internal.IZmZappInternalService;
import us.zoom.proguard.Logger2;

/**
 * The module that wires one mainboard's components: a subclass initializes them in {@link #initialize()}
 * (calling super first) and registers the business modules of its process in {@link #registerModules()}.
 */
public abstract class ZmBaseMainModule {

    @NonNull
    protected final ZmMainBoard mMainBoard;

    @NonNull
    protected final String mTag;

    @NonNull
    protected final ZmMainboardType mMainboardType;

    private boolean mInitialized = false;

    protected ZmBaseMainModule(@NonNull ZmMainBoard mainBoard, @NonNull String tag, @NonNull ZmMainboardType mainboardType) {
        mMainBoard = mainBoard;
        mTag = tag;
        mMainboardType = mainboardType;
    }

    public void initialize() {
        Logger2.info(mTag, "initialize " + mMainboardType);
        mInitialized = true;
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    public void unInitialize() {
        Logger2.info(mTag, "unInitialize " + mMainboardType);
        mInitialized = false;
    }

    /** Registers the business modules that the process's account enables. */
    public abstract void registerModules();

    /** Called on every tick of the native timer while the board runs. */
    public abstract void callNativeTimerProc();

    @Nullable
    public IZmZappInternalService getZappInternalService() {
        return null;
    }

    @Nullable
    public ZoomMdmPolicyProvider getZoomMdmPolicyProvider() {
        return null;
    }
}

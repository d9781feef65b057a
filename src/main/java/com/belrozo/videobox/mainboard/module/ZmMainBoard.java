package com.belrozo.videobox.mainboard.module;

import androidx.annotation.NonNull;

import us.zoom.core.model.ZmMainboardType;
import us.zoom.proguard.BaseSdkMainBoard;
import us.zoom.proguard.Logger2;

/**
 * A board for one mainboard type: it owns the main module of that type and initializes it once.
 */
public abstract class ZmMainBoard extends BaseSdkMainBoard {
    private static final String TAG = "ZmMainBoard";

    @NonNull
    protected final ZmMainboardType mMainboardType;

    private boolean mInitialized = false;

    protected ZmMainBoard(@NonNull ZmMainboardType mainboardType) {
        mMainboardType = mainboardType;
    }

    @NonNull
    public ZmMainboardType getMainboardType() {
        return mMainboardType;
    }

    /** The module that wires this board's components; created on first use. */
    @NonNull
    protected abstract ZmBaseMainModule getMainModule();

    @Override
    public synchronized void initialize() {
        if (mInitialized) {
            return;
        }
        Logger2.info(TAG, "initialize " + mMainboardType);
        getMainModule().initialize();
        mInitialized = true;
    }

    @Override
    public synchronized boolean isInitialized() {
        return mInitialized;
    }

    public synchronized void unInitialize() {
        if (!mInitialized) {
            return;
        }
        Logger2.info(TAG, "unInitialize " + mMainboardType);
        getMainModule().unInitialize();
        mInitialized = false;
    }
}

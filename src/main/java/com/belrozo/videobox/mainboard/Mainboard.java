package com.belrozo.videobox.mainboard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.mainboard.module.ZmSdkMainBoard;

import us.zoom.core.model.ZmMainboardType;
import us.zoom.proguard.BaseSdkMainBoard;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MainboardGate;

/**
 * The mainboard of one process: it loads the native core, starts it for the process's mainboard type
 * and brings up the board that wires the app's components to it. Screens ask {@link #isInitialized()}
 * before they rely on the core.
 */
public class Mainboard {
    private static final String TAG = "Mainboard";

    @NonNull
    private final ZmMainboardType mType;

    @Nullable
    private final BaseSdkMainBoard mSdkMainBoard;

    private boolean mInitialized = false;

    public Mainboard(@NonNull ZmMainboardType type) {
        mType = type;
        mSdkMainBoard = type == ZmMainboardType.zSdkApp ? new ZmSdkMainBoard() : null;
    }

    @NonNull
    public ZmMainboardType getMainboardType() {
        return mType;
    }

    @Nullable
    public BaseSdkMainBoard getSdkMainBoard() {
        return mSdkMainBoard;
    }

    /** Loads and starts the native core, then initializes the board. Later calls do nothing. */
    public synchronized void initialize(@NonNull Context context) {
        if (mInitialized) {
            return;
        }
        MainboardGate.initialize();
        String[] args = {"mainboard"};
        int ret = MainboardGate.getMainboard().initMainboard(context.getPackageName(), mType.name(), null, args, 0);
        Logger2.info(TAG, "initMainboard " + mType + " returned " + ret);
        if (mSdkMainBoard != null) {
            mSdkMainBoard.initialize();
        }
        mInitialized = true;
    }

    public synchronized boolean isInitialized() {
        return mInitialized;
    }
}

package com.belrozo.videobox.mainboard.module;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.model.ZmMainboardType;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MainboardGate;

/**
 * The board of the SDK app process (zSdkApp): its module is {@link ZmSDKMainModule}, and it creates and
 * ends the conference app inside the same process.
 */
public class ZmSdkMainBoard extends ZmMainBoard {
    private static final String TAG = "ZmSdkMainBoard";

    @Nullable
    private ZmSDKMainModule mMainModule;

    private boolean mConfAppCreated = false;

    @Nullable
    private String mConnectorVersion;

    public ZmSdkMainBoard() {
        super(ZmMainboardType.zSdkApp);
    }

    @NonNull
    @Override
    protected synchronized ZmBaseMainModule getMainModule() {
        if (mMainModule == null) {
            mMainModule = new ZmSDKMainModule(this);
        }
        return mMainModule;
    }

    /**
     * Creates the conference app of this process, once. The native core takes the conf module up with
     * the connector's version as its argument.
     */
    public synchronized void createConfAppForSdk(@Nullable String connectorVersion) {
        if (mConfAppCreated) {
            Logger2.info(TAG, "createConfAppForSdk: already created");
            return;
        }
        Logger2.info(TAG, "createConfAppForSdk: connectorVersion=" + connectorVersion);
        String[] args = connectorVersion == null ? new String[0] : new String[]{connectorVersion};
        mConfAppCreated = MainboardGate.getMainboard().initConfModule4SingleProcess(null, args, true, true, false, false);
        mConnectorVersion = connectorVersion;
    }

    public synchronized void termConfAppForSDK() {
        if (!mConfAppCreated) {
            return;
        }
        Logger2.info(TAG, "termConfAppForSDK");
        MainboardGate.getMainboard().termConfModule4SingleProcess();
        mConfAppCreated = false;
        mConnectorVersion = null;
    }

    public synchronized boolean isSDKConfAppCreated() {
        return mConfAppCreated;
    }

    @Nullable
    public synchronized String getConnectorVersion() {
        return mConnectorVersion;
    }
}

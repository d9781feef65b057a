/*
 * Keeps one process-wide SDK Mainboard and gives static access to its ZmSdkMainBoard for creating,
 * ending and querying the SDK conference app. getMainboard is the single entry point. Under a
 * class lock, the first call that finds the application instance registers the common business
 * dependency with ZmBizManager, and the zSdkApp Mainboard is created lazily. The other methods go
 * through getSdkMainBoard and do nothing, or report false, when no mainboard or no ZmSdkMainBoard
 * is available.
 */
package com.belrozo.videobox.mainboard;

import androidx.annotation.Nullable;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.mainboard.module.ZmSdkMainBoard;

import us.zoom.core.model.ZmMainboardType;
import us.zoom.proguard.BaseSdkMainBoard;
import us.zoom.proguard.ZmBizManager;

public class ZmMainBoardMgr {
    /**
     * Set once the common dependency has been registered, so later calls to getMainboard skip the
     * registration.
     */
    private static boolean isInitialized = false;

    @Nullable
    private static Mainboard instanceConfMainboard = null;

    @Nullable
    private static Mainboard instanceSDKMainboard = null;

    @Nullable
    private static Mainboard instancePTMainboard = null;

    @Nullable
    public static Mainboard getMainboard() {
        // The class lock makes the first-call registration and the lazy creation happen once, even
        // when several threads call at the same time.
        synchronized (ZmMainBoardMgr.class) {
            VideoBoxApplication videoBoxApplication = VideoBoxApplication.getNonNullSelfInstance();
            // Before the application instance exists this returns null, which leaves both the
            // registration and the mainboard creation to a later call.
            if (videoBoxApplication == null) {
                return null;
            }
            if (!isInitialized) {
                ZmBizManager.INSTANCE.registerDependency(videoBoxApplication.getBizDependentProvider().getCommonDependency());
                isInitialized = true;
            }

            if (instanceSDKMainboard == null) {
                instanceSDKMainboard = new Mainboard(ZmMainboardType.zSdkApp);
            }
            return instanceSDKMainboard;
        }
    }

    public static void createConfAppForSdk(String connectorVersion) {
        ZmSdkMainBoard sdkMainBoard = getSdkMainBoard();
        if (sdkMainBoard != null) {
            sdkMainBoard.createConfAppForSdk(connectorVersion);
        }
    }

    public static void termConfAppForSDK() {
        ZmSdkMainBoard sdkMainBoard = getSdkMainBoard();
        if (sdkMainBoard != null) {
            sdkMainBoard.termConfAppForSDK();
        }
    }

    public static boolean isSDKConfAppCreated() {
        ZmSdkMainBoard sdkMainBoard = getSdkMainBoard();
        if (sdkMainBoard != null) {
            return sdkMainBoard.isSDKConfAppCreated();
        }
        return false;
    }

    /**
     * True only when a ZmSdkMainBoard exists, reports itself initialized and has its conference
     * app created.
     */
    public static boolean isSDKInitialized() {
        ZmSdkMainBoard sdkMainBoard = getSdkMainBoard();
        return sdkMainBoard != null && sdkMainBoard.isInitialized()
                && sdkMainBoard.isSDKConfAppCreated();
    }


    @Nullable
    public static ZmSdkMainBoard getSdkMainBoard() {
        Mainboard mainboard = getMainboard();
        if (mainboard == null) {
            return null;
        }
        BaseSdkMainBoard sdkMainBoard = mainboard.getSdkMainBoard();
        // Any other BaseSdkMainBoard subtype, or no board at all, gives null, which the methods
        // above treat as "not available".
        if (sdkMainBoard instanceof ZmSdkMainBoard) {
            return (ZmSdkMainBoard) sdkMainBoard;
        } else {
            return null;
        }
    }
}

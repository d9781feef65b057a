package com.belrozo.videobox;

import us.zoom.module.api.IMainService;
import us.zoom.proguard.ServiceLocator2;

/**
 * How this app runs: as the full app or as the meeting SDK inside a host app (the native core answers, through the main
 * service). The push handlers leave calls and meeting alerts to the host app in SDK mode.
 */
public final class ZmAppModeUtil {
    private ZmAppModeUtil() {
    }

    /** True when the app runs as the meeting SDK; false without the main service. */
    public static boolean isSDKMode() {
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        return mainService != null && mainService.isSDKMode();
    }
}

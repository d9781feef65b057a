/*
 * Registers the polling feature service with the router's polling group; the class adds only a
 * constructor that binds ZmFeatureService to the polling module.
 */
package com.belrozo.videobox;

import us.zoom.annotation.ZmRoute;
import us.zoom.module.ZmModules;
import us.zoom.module.api.polling.IZmPollingService;
import us.zoom.proguard.ZmFeatureService;

@ZmRoute(path = "/polling/PollingService", name = "IZmPollingService", group = "polling")
public class ZmPollingServiceImpl extends ZmFeatureService implements IZmPollingService {

    public ZmPollingServiceImpl() {
        super(ZmModules.MODULE_POLLING);
    }
}

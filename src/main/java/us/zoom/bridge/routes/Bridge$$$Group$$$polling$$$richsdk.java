/*
 * Route group polling: load adds one provider entry for ZmPollingServiceImpl at
 * /polling/PollingService, keyed by the path it stores in the route info.
 */
package us.zoom.bridge.routes;

import com.belrozo.videobox.ZmPollingServiceImpl;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$polling$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        map.put("/polling/PollingService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmPollingServiceImpl.class, "/polling/PollingService", "polling", null));
    }
}

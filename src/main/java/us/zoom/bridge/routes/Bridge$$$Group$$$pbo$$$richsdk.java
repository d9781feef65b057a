/*
 * Route group pbo: load adds one provider entry mapping /pbo/PboService to ZmPBOServiceImpl, with
 * the same path used as the key and as the stored path.
 */
package us.zoom.bridge.routes;

import us.zoom.feature.pbo.ZmPBOServiceImpl;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$pbo$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        map.put("/pbo/PboService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmPBOServiceImpl.class, "/pbo/PboService", "pbo", null));
    }
}

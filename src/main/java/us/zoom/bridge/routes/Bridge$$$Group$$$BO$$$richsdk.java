/*
 * Route group BO: load puts two provider entries into the caller's map, each keyed by the same
 * path it records in its ZmRouterInfo, for ZmBOServiceImpl and ZmNewBOServiceImpl.
 */
package us.zoom.bridge.routes;

import us.zoom.feature.bo.ZmBOServiceImpl;
import us.zoom.feature.newbo.ZmNewBOServiceImpl;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$BO$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        map.put("/BO/BOService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmBOServiceImpl.class, "/BO/BOService", "BO", null));
        // Group stays "BO" although the path starts with /NewBo; the group string is set here, not
        // taken from the path.
        map.put("/NewBo/NewBOService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmNewBOServiceImpl.class, "/NewBo/NewBOService", "BO", null));
    }
}

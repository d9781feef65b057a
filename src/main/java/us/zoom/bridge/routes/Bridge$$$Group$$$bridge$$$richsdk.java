/*
 * Route group bridge: load registers FragmentDefaultNavigationProvider as the provider at
 * /bridge/service/fragmentDefaultShow; this group is bridge, distinct from bridgeCore.
 */
package us.zoom.bridge.routes;

import us.zoom.zmsg.provider.FragmentDefaultNavigationProvider;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$bridge$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        map.put("/bridge/service/fragmentDefaultShow", ZmRouterInfo.build(ZmRouterType.PROVIDER, FragmentDefaultNavigationProvider.class, "/bridge/service/fragmentDefaultShow", "bridge", null));
    }
}

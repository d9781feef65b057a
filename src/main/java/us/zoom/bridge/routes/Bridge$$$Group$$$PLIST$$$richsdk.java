/*
 * Route group PLIST: load adds one provider entry for ZmNewPListServiceImpl under
 * /plist/PListService; any later put with the same key into this map would replace it.
 */
package us.zoom.bridge.routes;

import us.zoom.plist.newplist.ZmNewPListServiceImpl;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$PLIST$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        map.put("/plist/PListService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmNewPListServiceImpl.class, "/plist/PListService", "PLIST", null));
    }
}

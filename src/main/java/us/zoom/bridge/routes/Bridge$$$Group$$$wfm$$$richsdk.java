/*
 * Route group wfm: load adds one provider entry under a /wfm path, pointing at the single imported
 * service class, with the path used both as the map key and in the route info.
 */
package us.zoom.bridge.routes;

import us.zoom.wfm.ZoomWFMServiceImpl;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$wfm$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        map.put("/wfm/ZoomWFMService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZoomWFMServiceImpl.class, "/wfm/ZoomWFMService", "wfm", null));
    }
}

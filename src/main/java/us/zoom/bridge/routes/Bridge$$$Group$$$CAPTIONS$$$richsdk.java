/*
 * Route group CAPTIONS: load adds one provider entry mapping /captions/CaptionsService to
 * ZmCaptionServiceImpl, using that path both as the map key and in the route info.
 */
package us.zoom.bridge.routes;

import us.zoom.captions.ZmCaptionServiceImpl;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$CAPTIONS$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        map.put("/captions/CaptionsService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmCaptionServiceImpl.class, "/captions/CaptionsService", "CAPTIONS", null));
    }
}

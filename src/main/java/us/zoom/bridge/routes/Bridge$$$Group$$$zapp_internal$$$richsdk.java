/*
 * Route group zapp_internal: load adds two provider entries, for ZmZappInternalConfServiceImpl and
 * ZmZappInternalPtServiceImpl, each under a /zapp-internal path named after its class.
 */
package us.zoom.bridge.routes;

import us.zoom.zapp.ZmZappInternalConfServiceImpl;
import us.zoom.zapp.ZmZappInternalPtServiceImpl;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$zapp_internal$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        // The group string is the hyphenated zapp-internal, unlike the underscore in this class's
        // name.
        map.put("/zapp-internal/ZmZappInternalConfServiceImpl", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmZappInternalConfServiceImpl.class, "/zapp-internal/ZmZappInternalConfServiceImpl", "zapp-internal", null));
        map.put("/zapp-internal/ZmZappInternalPtServiceImpl", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmZappInternalPtServiceImpl.class, "/zapp-internal/ZmZappInternalPtServiceImpl", "zapp-internal", null));
    }
}

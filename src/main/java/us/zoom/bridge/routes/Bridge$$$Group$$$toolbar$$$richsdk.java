/*
 * Route group toolbar: load adds one provider entry mapping /meeting/ToolbarController to
 * ToolbarControllerHostImpl, keyed by the same path string it stores.
 */
package us.zoom.bridge.routes;

import com.belrozo.videobox.conference.service.ToolbarControllerHostImpl;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$toolbar$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        map.put("/meeting/ToolbarController", ZmRouterInfo.build(ZmRouterType.PROVIDER, ToolbarControllerHostImpl.class, "/meeting/ToolbarController", "toolbar", null));
    }
}

/*
 * Adds three "zra" routes to the map passed to load: the ZRAServiceImpl provider,
 * ZoomRevenueAcceleratorFragment as the main FRAGMENT, and a provider for the
 * ZMMailPathReplaceService class nested in that fragment.
 */
package us.zoom.bridge.routes;

import us.zoom.revenueaccelerator.ZRAServiceImpl;
import us.zoom.revenueaccelerator.ui.ZoomRevenueAcceleratorFragment;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$zra$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        map.put("/zra/ZRAService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZRAServiceImpl.class, "/zra/ZRAService", "zra", null));
        map.put("/zra/fragment/main", ZmRouterInfo.build(ZmRouterType.FRAGMENT, ZoomRevenueAcceleratorFragment.class, "/zra/fragment/main", "zra", null));
        // This key is all lowercase after "/zra/service/", and lookups must match it exactly.
        map.put("/zra/service/pathreplaceformain", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZoomRevenueAcceleratorFragment.ZMMailPathReplaceService.class, "/zra/service/pathreplaceformain", "zra", null));
    }
}
